/*
 * A daemon thread started after init. On each pass it looks up the selected live-view client and
 * the talkon flag, so talk follows whichever client MainActivity has selected.
 */
package com.renvovio.Lancensapp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tutk.IOTC.AVAPIs;

/**
 * While talk is on during a live view, records the microphone (8 kHz mono), encodes it as G.711
 * mu-law and sends it on the speak channel that startIpcamStream opened.
 */
public class RecordAudio extends Thread {
	static final int RATE = 8000;
	/**
	 * 320 samples is 40 ms at 8000 Hz. Each sample becomes one mu-law byte, so data holds exactly
	 * one frame.
	 */
	static final int FRAME = 320;

	public MainActivity parent = null;
	AudioRecord recorder;

	public void init() {
		int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// The buffer is at least FRAME*4 bytes, which is two frames of 16-bit samples.
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(size, FRAME * 4));
		setDaemon(true);
	}

	/** G.711 mu-law of one 16-bit sample. */
	public static byte encode(short sample) {
		int s = sample;
		int sign = s < 0 ? 0x80 : 0;
		if (s < 0)
			s = -s;
		// Capping at 32635 keeps s + 132 within 15 bits, so the exponent search can start at bit
		// 14. For example, 0 encodes to 0xff and 32767 to 0x80.
		s = Math.min(s, 32635) + 0x84;
		int exponent = 7;
		for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1)
			exponent--;
		int mantissa = (s >> (exponent + 3)) & 0x0f;
		return (byte) ~(sign | (exponent << 4) | mantissa);
	}

	@Override
	public void run() {
		short[] pcm = new short[FRAME];
		byte[] data = new byte[FRAME];
		byte[] frameInfo = new byte[16];
		boolean recording = false;
		while (!isInterrupted()) {
			Client client = MainActivity.preview == 1 && MainActivity.m_currentSelectedView >= 0
					? MainActivity.m_client[MainActivity.m_currentSelectedView] : null;
			boolean talk = parent.talkon == 1 && client != null && client.m_speakIndex >= 0;
			// The recorder is started or stopped only when talk changes, not on every pass.
			if (talk != recording) {
				recording = talk;
				if (talk)
					recorder.startRecording();
				else
					recorder.stop();
			}
			if (!talk) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					break;
				}
				continue;
			}
			// read may return fewer than FRAME samples, or a negative error; in that case nothing
			// is encoded or sent.
			int n = recorder.read(pcm, 0, FRAME);
			for (int i = 0; i < n; i++)
				data[i] = encode(pcm[i]);
			if (n > 0)
				AVAPIs.avSendAudioData(client.m_speakIndex, data, n, frameInfo, frameInfo.length);
		}
	}
}
