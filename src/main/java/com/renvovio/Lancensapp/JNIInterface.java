/*
 * Keeps the session ids, the decoder and the search results in static fields shared by every
 * caller. A LAN search runs on its own thread: searchDevice clears the UID list and one datagram
 * goes to server(). Replies are merged into the list under its lock, while
 * getSearchedDevicesNumber and getDeviceUID read it under the same lock. connectDevide first
 * closes any earlier session, so only one sid/avIndex pair exists at a time. initInterface must
 * run before video can be decoded, and decoded audio goes into a bounded queue that PlayAudio
 * drains.
 */
package com.renvovio.Lancensapp;

import android.graphics.Bitmap;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's link to the camera network: LAN search and Wi-Fi setup over UDP at the iotc.server
 * address, a one-shot login check, and the video (H.264) and audio (G.711 mu-law) decoders.
 */
public class JNIInterface {
	static final int SEARCH_MS = 1500;

	private static final ArrayList<String> searched = new ArrayList<String>();
	private static int sid = -1;
	private static int avIndex = -1;
	private static H264Decoder videoDecoder;
	/** Decoded audio, 8 kHz mono 16-bit little-endian PCM, for PlayAudio. */
	static final LinkedBlockingQueue<byte[]> decodedAudio = new LinkedBlockingQueue<byte[]>(50);

	public static void initInterface() {
		videoDecoder = new H264Decoder();
		decodedAudio.clear();
	}

	/**
	 * Splitting at the last colon keeps a host containing colons intact. A value with no colon or
	 * a non-numeric port throws.
	 */
	static InetSocketAddress server() {
		String s = System.getProperty("iotc.server", "127.0.0.1:32100");
		int colon = s.lastIndexOf(':');
		return new InetSocketAddress(s.substring(0, colon), Integer.parseInt(s.substring(colon + 1)));
	}

	/** Sends one datagram and hands each answer that comes within waitMs to the list, if any. */
	private static void sendUdp(String text, ArrayList<String> answers, int waitMs) {
		try (DatagramSocket socket = new DatagramSocket()) {
			byte[] data = text.getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(data, data.length, server()));
			long end = System.currentTimeMillis() + waitMs;
			byte[] buf = new byte[1500];
			// When answers is null the loop never runs, so setApInfo only sends.
			while (answers != null && System.currentTimeMillis() < end) {
				// The timeout is at least 1 ms, because a timeout of 0 would make receive wait
				// forever.
				socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					socket.receive(p);
				} catch (SocketTimeoutException e) {
					break;
				}
				// The lock is searched, the list searchDevice passes in. One datagram may carry
				// several UIDs separated by newlines, and empty lines and repeats are skipped.
				synchronized (searched) {
					for (String uid : new String(buf, 0, p.getLength(), StandardCharsets.UTF_8).split("\n"))
						if (uid.length() > 0 && !answers.contains(uid))
							answers.add(uid);
				}
			}
		} catch (Exception e) {
			// Send and socket errors are printed and end the exchange, and the caller is not told.
			System.out.println("udp " + e);
		}
	}

	/** Starts a LAN search and returns at once; the UIDs found come in over SEARCH_MS. */
	public static void searchDevice() {
		synchronized (searched) {
			searched.clear();
		}
		new Thread(new Runnable() {
			public void run() {
				sendUdp("search", searched, SEARCH_MS);
			}
		}, "searchDevice").start();
	}

	public static int getSearchedDevicesNumber() {
		synchronized (searched) {
			return searched.size();
		}
	}

	public static String getDeviceUID(int i) {
		synchronized (searched) {
			return searched.get(i);
		}
	}

	/** Sends "sta/<ssid>/<password>" to the camera whose access point the phone is on. */
	public static void setApInfo(String info) {
		sendUdp(info, null, 0);
	}

	/** Opens a session to the camera and logs in: 0 when both succeed. */
	public static int connectDevide(String uid, String user, String passwd) {
		stopConnectDevide();
		sid = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, IOTCAPIs.IOTC_Get_SessionID());
		// A negative result from either step is returned unchanged, so any value other than 0 is a
		// failure code.
		if (sid < 0)
			return sid;
		avIndex = AVAPIs.avClientStart(sid, user, passwd, 20000, new long[1], 0);
		return avIndex < 0 ? avIndex : 0;
	}

	public static void stopConnectDevide() {
		AVAPIs.avClientStop(avIndex);
		IOTCAPIs.IOTC_Session_Close(sid);
		avIndex = -1;
		sid = -1;
	}

	/** Waits briefly for a native event; this implementation has none to report. */
	public static int selectEvent() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return 0;
	}

	/** Decodes one H.264 frame and shows it on the live view. */
	public static synchronized void decodeVideo(byte[] data, int len) {
		// Does nothing until initInterface has created the decoder, and ignores empty input.
		if (videoDecoder == null || len <= 0)
			return;
		try {
			// The output buffers, sized for 1920x1088 YUV 4:2:0, bound the largest frame that can
			// be decoded. A null result means this data produced no picture.
			Picture yuv = videoDecoder.decodeFrame(ByteBuffer.wrap(data, 0, len),
					Picture.create(1920, 1088, ColorSpace.YUV420J).getData());
			if (yuv == null)
				return;
			Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
			Transform t = ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB);
			t.transform(yuv, rgb);
			// The bitmap uses the cropped size, but rows in the RGB plane are rgb.getWidth()
			// pixels apart with three bytes per pixel, which the index below follows.
			int w = yuv.getCroppedWidth(), h = yuv.getCroppedHeight();
			byte[] p = rgb.getPlaneData(0);
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int i = 3 * (y * rgb.getWidth() + x);
					// Each byte is read as -128..127 and raised by 128 to 0..255. For example,
					// three bytes of 72 give 0xffc8c8c8.
					pixels[y * w + x] = 0xff000000 | ((p[i] + 128) << 16) | ((p[i + 1] + 128) << 8) | (p[i + 2] + 128);
				}
			GL2JNIView.showPicture(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
		} catch (RuntimeException e) {
			System.out.println("decodeVideo " + e);
		}
	}

	/** Decodes G.711 mu-law audio into PCM for PlayAudio. */
	public static void decodeAudio(byte[] data, int len) {
		if (len <= 0)
			return;
		byte[] pcm = new byte[2 * len];
		for (int i = 0; i < len; i++) {
			// The byte is inverted first. u then holds the sign in 0x80, the exponent in 0x70 and
			// the mantissa in 0x0f. Input 0xff decodes to 0, and input 0x00 to 132 - (252 << 7) =
			// -32124.
			int u = ~data[i] & 0xff;
			int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
			int sample = (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
			// The low byte is written first, giving the little-endian 16-bit PCM that PlayAudio's
			// track plays.
			pcm[2 * i] = (byte) sample;
			pcm[2 * i + 1] = (byte) (sample >> 8);
		}
		// offer drops this chunk instead of blocking when 50 chunks are already waiting.
		decodedAudio.offer(pcm);
	}
}
