/*
 * Part of the stand-in for the camera SDK (com.tutk.IOTC), which no registry serves: one P2P
 * session is one TCP connection to the camera stand-in at the iotc.server address (host:port,
 * default 127.0.0.1:32100). Every packet is a kind byte, an int argument, a length and the bytes.
 */
package com.tutk.IOTC;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Session {
	public static final byte CONNECT = 'C', LOGIN = 'L', WRITE = 'W', IOCTRL = 'I', VIDEO = 'V',
			AUDIO = 'A', SPEAK = 'S', RDT_CREATE = 'r', RDT_DATA = 'R', RDT_DESTROY = 'D';

	/** One packet: kind, argument, bytes. */
	public static class Packet {
		public final byte kind;
		public final int arg;
		public final byte[] data;

		public Packet(byte kind, int arg, byte[] data) {
			this.kind = kind;
			this.arg = arg;
			this.data = data;
		}
	}

	public static InetSocketAddress serverAddress() {
		String s = System.getProperty("iotc.server", "127.0.0.1:32100");
		int colon = s.lastIndexOf(':');
		return new InetSocketAddress(s.substring(0, colon), Integer.parseInt(s.substring(colon + 1)));
	}

	public static Packet read(DataInputStream in) throws IOException {
		byte kind = in.readByte();
		int arg = in.readInt();
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return new Packet(kind, arg, data);
	}

	public static void write(DataOutputStream out, byte kind, int arg, byte[] data, int len)
			throws IOException {
		synchronized (out) {
			out.writeByte(kind);
			out.writeInt(arg);
			out.writeInt(len);
			out.write(data, 0, len);
			out.flush();
		}
	}

	final Socket socket;
	final DataOutputStream out;
	final DataInputStream in;
	volatile boolean closed = false;
	final LinkedBlockingQueue<Packet> control = new LinkedBlockingQueue<Packet>();
	final LinkedBlockingQueue<Packet> video = new LinkedBlockingQueue<Packet>();
	final LinkedBlockingQueue<Packet> audio = new LinkedBlockingQueue<Packet>();
	final LinkedBlockingQueue<Packet> login = new LinkedBlockingQueue<Packet>();
	final Map<Integer, ByteArrayOutputStream> rdt = new HashMap<Integer, ByteArrayOutputStream>();
	final Map<Integer, Boolean> rdtOpen = new HashMap<Integer, Boolean>();

	Session(Socket socket) throws IOException {
		this.socket = socket;
		out = new DataOutputStream(socket.getOutputStream());
		in = new DataInputStream(socket.getInputStream());
	}

	/** Connects and asks for the camera; null when it does not answer yes. */
	static Session open(String uid) {
		try {
			Socket s = new Socket();
			s.connect(serverAddress(), 2000);
			s.setTcpNoDelay(true);
			Session session = new Session(s);
			byte[] id = uid.getBytes("UTF-8");
			write(session.out, CONNECT, 0, id, id.length);
			Packet answer = read(session.in);
			if (answer.kind != CONNECT || answer.arg != 0) {
				s.close();
				return null;
			}
			Thread reader = new Thread(session::readLoop, "IOTC session " + uid);
			reader.setDaemon(true);
			reader.start();
			return session;
		} catch (IOException e) {
			return null;
		}
	}

	private void readLoop() {
		try {
			while (true) {
				Packet p = read(in);
				switch (p.kind) {
				case LOGIN: login.add(p); break;
				case IOCTRL: control.add(p); break;
				case VIDEO: video.add(p); break;
				case AUDIO: audio.add(p); break;
				case RDT_DATA:
					synchronized (rdt) {
						ByteArrayOutputStream b = rdt.get(p.arg);
						if (b != null)
							b.write(p.data, 0, p.data.length);
						rdt.notifyAll();
					}
					break;
				case RDT_DESTROY:
					synchronized (rdt) {
						rdtOpen.put(p.arg, false);
						rdt.notifyAll();
					}
					break;
				default: break;
				}
			}
		} catch (IOException e) {
			close();
		}
	}

	boolean send(byte kind, int arg, byte[] data, int len) {
		if (closed)
			return false;
		try {
			write(out, kind, arg, data == null ? new byte[0] : data, data == null ? 0 : len);
			return true;
		} catch (IOException e) {
			close();
			return false;
		}
	}

	Packet poll(LinkedBlockingQueue<Packet> q, long timeoutMs) {
		try {
			return q.poll(timeoutMs, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
		}
		synchronized (rdt) {
			rdt.notifyAll();
		}
	}
}
