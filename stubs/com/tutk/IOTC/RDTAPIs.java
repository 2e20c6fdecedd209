/*
 * Stand-in for the camera SDK's RDT layer (no registry serves it): a reliable byte stream on one
 * channel of the IOTC session's TCP connection.
 */
package com.tutk.IOTC;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RDTAPIs {
	public static final int RDT_ER_TIMEOUT = -10007;
	public static final int RDT_ER_RDT_DESTROYED = -10008;
	public static final int RDT_ER_INVALID_RDT_ID = -10013;

	private static final Map<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();
	private static final Map<Integer, Integer> channels = new ConcurrentHashMap<Integer, Integer>();
	private static final AtomicInteger nextIndex = new AtomicInteger(0);

	public static int RDT_Initialize() {
		return 1;
	}

	/**
	 * The timeout is ignored and this returns as soon as the create packet is sent, while the real
	 * SDK waits up to timeoutMs for the remote side to create the same channel.
	 */
	public static int RDT_Create(int sid, int timeoutMs, int channel) {
		Session s = IOTCAPIs.sessions.get(sid);
		if (s == null)
			return RDT_ER_INVALID_RDT_ID;
		synchronized (s.rdt) {
			s.rdt.put(channel, new ByteArrayOutputStream());
			s.rdtOpen.put(channel, true);
		}
		if (!s.send(Session.RDT_CREATE, channel, null, 0))
			return RDT_ER_INVALID_RDT_ID;
		int index = nextIndex.getAndIncrement();
		sessions.put(index, s);
		channels.put(index, channel);
		return index;
	}

	public static int RDT_Write(int index, byte[] buf, int len) {
		Session s = sessions.get(index);
		if (s == null)
			return RDT_ER_INVALID_RDT_ID;
		return s.send(Session.RDT_DATA, channels.get(index), buf, len) ? len : RDT_ER_RDT_DESTROYED;
	}

	public static int RDT_Read(int index, byte[] buf, int max, int timeoutMs) {
		Session s = sessions.get(index);
		if (s == null)
			return RDT_ER_INVALID_RDT_ID;
		int channel = channels.get(index);
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (s.rdt) {
			while (true) {
				ByteArrayOutputStream b = s.rdt.get(channel);
				if (b.size() > 0) {
					byte[] all = b.toByteArray();
					int n = Math.min(max, all.length);
					System.arraycopy(all, 0, buf, 0, n);
					b.reset();
					b.write(all, n, all.length - n);
					return n;
				}
				long left = end - System.currentTimeMillis();
				if (s.closed || !s.rdtOpen.get(channel))
					return RDT_ER_RDT_DESTROYED;
				if (left <= 0)
					return RDT_ER_TIMEOUT;
				try {
					s.rdt.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return RDT_ER_TIMEOUT;
				}
			}
		}
	}

	public static int RDT_Status_Check(int index, St_RDT_Status status) {
		Session s = sessions.get(index);
		if (s == null)
			return RDT_ER_INVALID_RDT_ID;
		int channel = channels.get(index);
		synchronized (s.rdt) {
			int waiting = s.rdt.get(channel).size();
			status.BufSizeInRecvQueue = waiting;
			return waiting > 0 || (!s.closed && s.rdtOpen.get(channel)) ? 0 : RDT_ER_RDT_DESTROYED;
		}
	}

	public static int RDT_Destroy(int index) {
		Session s = sessions.remove(index);
		Integer channel = channels.remove(index);
		if (s == null)
			return RDT_ER_INVALID_RDT_ID;
		s.send(Session.RDT_DESTROY, channel, null, 0);
		synchronized (s.rdt) {
			s.rdt.remove(channel);
			s.rdtOpen.remove(channel);
		}
		return 0;
	}
}
