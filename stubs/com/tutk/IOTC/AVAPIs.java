/*
 * Stand-in for the camera SDK's AV layer (no registry serves it): login, IO controls, video and
 * audio frames and the app's speak channel, all carried on the IOTC session's TCP connection.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AVAPIs {
	public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
	public static final int AV_ER_INVALID_SID = -20010;
	public static final int AV_ER_TIMEOUT = -20011;
	public static final int AV_ER_DATA_NOREADY = -20012;
	public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
	static final int FRAME_INFO_SIZE = 16;

	private static final Map<Integer, Session> channels = new ConcurrentHashMap<Integer, Session>();
	private static final AtomicInteger nextIndex = new AtomicInteger(0);

	public static int avInitialize(int maxChannels) {
		return maxChannels;
	}

	public static int avDeInitialize() {
		return 0;
	}

	public static int avClientStart(int sid, String user, String passwd, long timeoutMs,
			long[] srvType, int channel) {
		Session s = IOTCAPIs.sessions.get(sid);
		if (s == null)
			return AV_ER_INVALID_SID;
		byte[] login = (user + "\n" + passwd).getBytes();
		if (!s.send(Session.LOGIN, channel, login, login.length))
			return AV_ER_INVALID_SID;
		Session.Packet answer = s.poll(s.login, timeoutMs);
		if (answer == null)
			return s.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
		if (answer.arg != 0)
			return AV_ER_WRONG_VIEWACCorPWD;
		return register(s);
	}

	private static int register(Session s) {
		int index = nextIndex.getAndIncrement();
		channels.put(index, s);
		return index;
	}

	public static void avClientStop(int avIndex) {
		channels.remove(avIndex);
	}

	/**
	 * The user and password are ignored and the call returns straight away with no wait for a
	 * client, so every session gets a channel; the SDK's avServStart instead waits up to the
	 * timeout for a client and accepts it only if it gives the matching view account and password.
	 */
	public static int avServStart(int sid, byte[] user, byte[] passwd, long timeoutSec,
			long servType, int channel) {
		Session s = IOTCAPIs.sessions.get(sid);
		return s == null ? AV_ER_INVALID_SID : register(s);
	}

	public static void avServStop(int avIndex) {
		channels.remove(avIndex);
	}

	public static int avSendIOCtrl(int avIndex, int ioType, byte[] buf, int len) {
		return send(avIndex, Session.IOCTRL, ioType, buf, len);
	}

	private static int send(int avIndex, byte kind, int arg, byte[] buf, int len) {
		Session s = channels.get(avIndex);
		if (s == null || len < 0)
			return AV_ER_INVALID_SID;
		return s.send(kind, arg, buf, len) ? 0 : AV_ER_SESSION_CLOSE_BY_REMOTE;
	}

	public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] buf, int max, int timeoutMs) {
		Session s = channels.get(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		Session.Packet p = s.poll(s.control, timeoutMs);
		if (p == null)
			return s.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
		ioType[0] = p.arg;
		int n = Math.min(max, p.data.length);
		System.arraycopy(p.data, 0, buf, 0, n);
		return n;
	}

	public static int avRecvFrameData2(int avIndex, byte[] buf, int max, int[] outBufSize,
			int[] outFrmSize, byte[] frameInfo, int infoMax, int[] outFrmInfoSize, int[] frameNo) {
		Session s = channels.get(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		Session.Packet p = s.video.poll();
		if (p == null)
			return s.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_DATA_NOREADY;
		return unpackFrame(p, buf, max, frameInfo, infoMax, outBufSize, outFrmSize, outFrmInfoSize, frameNo);
	}

	private static int unpackFrame(Session.Packet p, byte[] buf, int max, byte[] frameInfo,
			int infoMax, int[] outBufSize, int[] outFrmSize, int[] outFrmInfoSize, int[] frameNo) {
		int size = Math.min(max, p.data.length - FRAME_INFO_SIZE);
		System.arraycopy(p.data, 0, frameInfo, 0, Math.min(infoMax, FRAME_INFO_SIZE));
		System.arraycopy(p.data, FRAME_INFO_SIZE, buf, 0, size);
		if (outBufSize != null)
			outBufSize[0] = size;
		if (outFrmSize != null)
			outFrmSize[0] = size;
		if (outFrmInfoSize != null)
			outFrmInfoSize[0] = FRAME_INFO_SIZE;
		frameNo[0] = p.arg;
		return size;
	}

	public static int avCheckAudioBuf(int avIndex) {
		Session s = channels.get(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		if (s.closed && s.audio.isEmpty())
			return AV_ER_SESSION_CLOSE_BY_REMOTE;
		return s.audio.size();
	}

	public static int avRecvAudioData(int avIndex, byte[] buf, int max, byte[] frameInfo,
			int infoMax, int[] frameNo) {
		Session s = channels.get(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		Session.Packet p = s.audio.poll();
		if (p == null)
			return s.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_DATA_NOREADY;
		return unpackFrame(p, buf, max, frameInfo, infoMax, null, null, null, frameNo);
	}

	public static int avClientCleanAudioBuf(int avIndex) {
		Session s = channels.get(avIndex);
		if (s != null)
			s.audio.clear();
		return 0;
	}

	public static int avSendAudioData(int avIndex, byte[] data, int len, byte[] frameInfo, int infoLen) {
		byte[] packet = new byte[FRAME_INFO_SIZE + len];
		System.arraycopy(frameInfo, 0, packet, 0, Math.min(infoLen, FRAME_INFO_SIZE));
		System.arraycopy(data, 0, packet, FRAME_INFO_SIZE, len);
		return send(avIndex, Session.SPEAK, 0, packet, packet.length);
	}
}
