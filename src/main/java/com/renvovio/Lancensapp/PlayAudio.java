/*
 * A daemon thread that, once init has created the track, takes PCM chunks from
 * JNIInterface.decodedAudio and writes them to the track.
 */
package com.renvovio.Lancensapp;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.TimeUnit;

/**
 * Plays the camera's decoded audio (8 kHz mono PCM from JNIInterface.decodeAudio) through an
 * AudioTrack while parent.audioOn is 1.
 */
public class PlayAudio extends Thread {
	static final int RATE = 8000;

	public MainActivity parent = null;
	AudioTrack track;

	public void init() {
		int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
		setDaemon(true);
	}

	@Override
	public void run() {
		track.play();
		try {
			while (true) {
				// Chunks are taken and dropped while audioOn is not 1, so old audio does not pile
				// up in the queue. The 200 ms wait lets the loop come round even when no data
				// arrives.
				byte[] pcm = JNIInterface.decodedAudio.poll(200, TimeUnit.MILLISECONDS);
				if (pcm != null && parent.audioOn == 1)
					track.write(pcm, 0, pcm.length);
			}
		} catch (InterruptedException e) {
			// Interrupting the thread is the only way out of the loop.
			track.stop();
		}
	}
}
