/*
 * Stand-in for the camera SDK's IOTC layer (no registry serves it): sessions are TCP connections
 * to the camera stand-in at iotc.server. A camera that is unknown or unreachable makes a connect
 * wait, as on the real network, until IOTC_Connect_Stop_BySID or CONNECT_WAIT_MS.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IOTCAPIs {
	public static final int IOTC_ER_INVALID_SID = -14;
	public static final int IOTC_ER_TIMEOUT = -13;
	static final long CONNECT_WAIT_MS = 5000;

	static final Map<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();
	private static final Map<Integer, CountDownLatch> stops = new ConcurrentHashMap<Integer, CountDownLatch>();
	private static final AtomicInteger nextSid = new AtomicInteger(0);

	/**
	 * The port is ignored and nothing is set up; the real SDK initializes its IOTC module and
	 * binds this UDP port, a random one for 0.
	 */
	public static int IOTC_Initialize2(int udpPort) {
		return 0;
	}

	/**
	 * Open sessions are left in place here, unlike the real SDK, which frees them all.
	 */
	public static int IOTC_DeInitialize() {
		return 0;
	}

	public static int IOTC_Get_SessionID() {
		int sid = nextSid.getAndIncrement();
		stops.put(sid, new CountDownLatch(1));
		return sid;
	}

	public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
		CountDownLatch stop = stops.get(sid);
		if (stop == null)
			return IOTC_ER_INVALID_SID;
		long end = System.currentTimeMillis() + CONNECT_WAIT_MS;
		try {
			while (stop.getCount() > 0) {
				Session s = Session.open(uid);
				if (s != null) {
					sessions.put(sid, s);
					return sid;
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0 || stop.await(Math.min(left, 500), TimeUnit.MILLISECONDS))
					break;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			stops.remove(sid);
		}
		return IOTC_ER_TIMEOUT;
	}

	public static int IOTC_Connect_Stop_BySID(int sid) {
		CountDownLatch stop = stops.get(sid);
		if (stop != null)
			stop.countDown();
		return 0;
	}

	public static int IOTC_Session_Channel_ON(int sid, int channel) {
		return sessions.containsKey(sid) ? 0 : IOTC_ER_INVALID_SID;
	}

	public static int IOTC_Session_Channel_OFF(int sid, int channel) {
		return sessions.containsKey(sid) ? 0 : IOTC_ER_INVALID_SID;
	}

	public static int IOTC_Session_Write(int sid, byte[] buf, int len, int channel) {
		Session s = sessions.get(sid);
		if (s == null || !s.send(Session.WRITE, channel, buf, len))
			return IOTC_ER_INVALID_SID;
		return len;
	}

	public static void IOTC_Session_Close(int sid) {
		Session s = sessions.remove(sid);
		if (s != null)
			s.close();
	}
}
