/*
 * The camera stand-in: a device, not rebuilt, played by a small program. It serves one or more
 * cameras (UID, user, password, folder of files) on the iotc.server address: sessions over TCP
 * (see com.tutk.IOTC.Session), the LAN search and Wi-Fi setup over UDP on the same port. It
 * answers the app's commands (com.renvovio.Lancensapp.Datajava2c) from each camera's state and
 * folder, streams H.264 video (org.jcodec) and mu-law audio during a live view, and counts the
 * talk audio it receives.
 *
 * Run: CameraStandIn UID,user,password,folder ... ; then, on standard input,
 * "alarm UID" raises an alarm and "sd UID N" reports SD state N (0, 6, 8 or 9).
 */
package camera;

import com.renvovio.Lancensapp.Datajava2c;
import com.renvovio.Lancensapp.RecordAudio;
import com.tutk.IOTC.Session;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraStandIn {
	public static final int VIDEO_W = 320, VIDEO_H = 240;
	/** The picture every camera sends: a solid colour, as Y, U, V. */
	public static final int VIDEO_Y = 81, VIDEO_U = 90, VIDEO_V = 240;
	static final int IOCTRL_CMD = 1284, VIDEO_START = 0x1FF, VIDEO_STOP = 0x2FF,
			AUDIO_START = 0x300, AUDIO_STOP = 0x301;

	/** One camera's state. */
	public static class Camera {
		public final String uid;
		public final File folder;
		final String startUser, startPassword;
		public volatile String user, password, wifi = "";
		public volatile int light, recording, flip, pan, tilt, lastDirection, motion, sdState;
		public volatile int[] clock = new int[2];
		public volatile int[] schedule = new int[21];
		public volatile long talkBytes;
		final List<Link> links = new CopyOnWriteArrayList<Link>();

		Camera(String uid, String user, String password, File folder) {
			this.uid = uid;
			this.user = startUser = user;
			this.password = startPassword = password;
			this.folder = folder;
		}

		public synchronized void reset() {
			user = startUser;
			password = startPassword;
			light = recording = flip = pan = tilt = lastDirection = motion = sdState = 0;
			clock = new int[2];
			schedule = new int[21];
			for (Link l : links)
				l.close();
		}

		public String[] files() {
			String[] names = folder.list();
			names = names == null ? new String[0] : names;
			Arrays.sort(names);
			return names;
		}

		int stateWord() {
			int hundreds = sdState != 0 ? sdState : recording;
			return hundreds * 100 + light * 4 + recording * 2;
		}

		public int viewers() {
			int n = 0;
			for (Link l : links)
				n += l.video ? 1 : 0;
			return n;
		}

		void sendAll(int kind, int val, int[] ints, String... strs) {
			for (Link l : links)
				if (l.loggedIn)
					l.message(kind, val, ints, strs);
		}
	}

	final Map<String, Camera> cameras = new ConcurrentHashMap<String, Camera>();
	private final ServerSocket server;
	private final DatagramSocket udp;
	private volatile boolean running = true;

	public CameraStandIn(InetSocketAddress address) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(address);
		udp = new DatagramSocket(address);
		thread("tcp", this::acceptLoop);
		thread("udp", this::udpLoop);
	}

	public Camera addCamera(String uid, String user, String password, File folder) {
		Camera c = new Camera(uid, user, password, folder);
		cameras.put(uid, c);
		return c;
	}

	public Camera camera(String uid) {
		return cameras.get(uid);
	}

	public void raiseAlarm(String uid) {
		Camera c = cameras.get(uid);
		c.sendAll(Datajava2c.MSG_ALARM, 0, new int[0], uid);
	}

	public void reportSdState(String uid, int state) {
		Camera c = cameras.get(uid);
		c.sdState = state;
		c.sendAll(Datajava2c.MSG_STATE, c.stateWord(), new int[0]);
	}

	public void stop() {
		running = false;
		try {
			server.close();
		} catch (IOException e) {
		}
		udp.close();
		for (Camera c : cameras.values())
			for (Link l : c.links)
				l.close();
	}

	static void thread(String name, Runnable r) {
		Thread t = new Thread(r, "camera " + name);
		t.setDaemon(true);
		t.start();
	}

	private void acceptLoop() {
		while (running) {
			try {
				Socket s = server.accept();
				s.setTcpNoDelay(true);
				thread("session", new Link(s)::serve);
			} catch (IOException e) {
				return;
			}
		}
	}

	private void udpLoop() {
		byte[] buf = new byte[1500];
		while (running) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
				if (text.equals("search")) {
					byte[] uids = String.join("\n", cameras.keySet()).getBytes(StandardCharsets.UTF_8);
					udp.send(new DatagramPacket(uids, uids.length, p.getSocketAddress()));
				} else if (text.startsWith("sta/")) {
					for (Camera c : cameras.values())
						c.wifi = text;
				}
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One app session with one camera. */
	class Link {
		final Socket socket;
		final java.io.DataInputStream in;
		final java.io.DataOutputStream out;
		Camera camera;
		volatile boolean loggedIn, video, audio, stopTransfer;

		Link(Socket s) throws IOException {
			socket = s;
			in = new java.io.DataInputStream(s.getInputStream());
			out = new java.io.DataOutputStream(s.getOutputStream());
		}

		void send(byte kind, int arg, byte[] data) {
			try {
				Session.write(out, kind, arg, data, data.length);
			} catch (IOException e) {
				close();
			}
		}

		void message(int kind, int val, int[] ints, String... strs) {
			byte[] buf = new byte[1000];
			int n = Datajava2c.encode(buf, kind, val, ints, ints.length, strs);
			send(Session.IOCTRL, IOCTRL_CMD, Arrays.copyOf(buf, n));
		}

		void close() {
			video = audio = false;
			stopTransfer = true;
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		void serve() {
			try {
				Session.Packet hello = Session.read(in);
				camera = cameras.get(new String(hello.data, StandardCharsets.UTF_8));
				send(Session.CONNECT, camera == null ? -1 : 0, new byte[0]);
				if (camera == null) {
					socket.close();
					return;
				}
				camera.links.add(this);
				while (running) {
					Session.Packet p = Session.read(in);
					if (p.kind == Session.LOGIN) {
						String[] login = new String(p.data, StandardCharsets.UTF_8).split("\n", 2);
						loggedIn = login[0].equals(camera.user) && login[1].equals(camera.password);
						send(Session.LOGIN, loggedIn ? 0 : -1, new byte[0]);
					} else if (!loggedIn) {
						continue;
					} else if (p.kind == Session.IOCTRL) {
						control(p.arg, p.data);
					} else if (p.kind == Session.SPEAK) {
						camera.talkBytes += p.data.length - 16;
					} else if (p.kind == Session.RDT_DATA) {
						final String name = Datajava2c.readStrings(p.data)[0];
						final int channel = p.arg;
						thread("rdt", () -> transfer(channel, name));
					} else if (p.kind == Session.RDT_DESTROY) {
						stopTransfer = true;
					}
				}
			} catch (IOException e) {
				// the app closed the session
			} finally {
				close();
				if (camera != null)
					camera.links.remove(this);
			}
		}

		void control(int type, byte[] data) {
			if (type == VIDEO_START && !video) {
				video = true;
				thread("video", this::streamVideo);
			} else if (type == VIDEO_STOP) {
				video = false;
			} else if (type == AUDIO_START && !audio) {
				audio = true;
				thread("audio", this::streamAudio);
			} else if (type == AUDIO_STOP) {
				audio = false;
			} else if (type == IOCTRL_CMD) {
				command(Datajava2c.kind(data), Datajava2c.val(data), data);
			}
		}

		void command(int code, int val, byte[] data) {
			Camera c = camera;
			int[] ints = new int[21];
			switch (code) {
			case 1: c.recording = val; c.sendAll(Datajava2c.MSG_STATE, c.stateWord(), new int[0]); break;
			case 2: snapshot(); break;
			case 3: c.light = val; c.sendAll(Datajava2c.MSG_STATE, c.stateWord(), new int[0]); break;
			case 4: c.flip = val; break;
			case 0x21: c.lastDirection = val; break;
			case 0x22:
				if (c.lastDirection == 1 || c.lastDirection == 2)
					c.tilt += c.lastDirection == 1 ? -val : val;
				else if (c.lastDirection == 3 || c.lastDirection == 4)
					c.pan += c.lastDirection == 3 ? -val : val;
				break;
			case 5: Datajava2c.readInts(data, ints); c.clock = new int[] { ints[0], ints[1] }; break;
			case 6: Datajava2c.readInts(data, ints); c.schedule = ints; c.motion = val; break;
			case 7: c.reset(); break;
			case 8: message(Datajava2c.MSG_FILE_COUNT, 0, new int[] { c.files().length }); break;
			case 9: {
				int[] all = Arrays.copyOf(c.schedule, 22);
				all[21] = c.motion;
				message(Datajava2c.MSG_SCHEDULE, 0, all);
				break;
			}
			case 10: {
				String[] names = c.files();
				int part = 20;
				for (int i = 0; i == 0 || i < names.length; i += part) {
					String[] some = Arrays.copyOfRange(names, i, Math.min(names.length, i + part));
					message(Datajava2c.MSG_FILE_LIST, i + part >= names.length ? 1 : 0, new int[0], some);
				}
				break;
			}
			case 11: {
				File f = new File(c.folder, Datajava2c.readStrings(data)[0]);
				if (f.getParentFile().equals(c.folder))
					f.delete();
				break;
			}
			case 1999: stopTransfer = false; break;
			case 2002: stopTransfer = true; break;
			case 2000: {
				String[] p = Datajava2c.readStrings(data)[0].split("/", 4);
				boolean ok = p.length == 4 && p[0].equals(c.user) && p[1].equals(c.password);
				if (ok) {
					c.user = p[2];
					c.password = p[3];
				}
				message(Datajava2c.MSG_PASSWORD, ok ? 0 : -1, new int[0]);
				break;
			}
			case 3000: message(Datajava2c.MSG_ABOUT, 0, new int[0], "IPC320_1.0.0"); break;
			default: break;
			}
		}

		void snapshot() {
			try {
				File f = new File(camera.folder, "snap_" + System.currentTimeMillis() + ".jpg");
				// The snapshot file holds only the JPEG start and end markers and no image data,
				// unlike a real camera, which stores a captured picture.
				java.nio.file.Files.write(f.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9 });
			} catch (IOException e) {
				System.out.println("snapshot " + e);
			}
		}

		/** Streams one file over RDT: its size first (100 bytes), then its bytes, until done or stopped. */
		void transfer(int channel, String name) {
			File f = new File(camera.folder, name);
			byte[] head = new byte[100];
			Datajava2c.encode(head, Datajava2c.MSG_FILE_SIZE, f.isFile() ? (int) f.length() : 0, new int[0], 0);
			send(Session.RDT_DATA, channel, head);
			if (f.isFile()) {
				try (FileInputStream in = new FileInputStream(f)) {
					byte[] chunk = new byte[4096];
					int n;
					while (!stopTransfer && (n = in.read(chunk)) > 0) {
						send(Session.RDT_DATA, channel, Arrays.copyOf(chunk, n));
						Thread.sleep(20);
					}
				} catch (IOException | InterruptedException e) {
					System.out.println("transfer " + e);
				}
			}
			send(Session.RDT_DESTROY, channel, new byte[0]);
		}

		void streamVideo() {
			H264Encoder encoder = H264Encoder.createH264Encoder();
			encoder.setKeyInterval(10);
			Picture picture = Picture.create(VIDEO_W, VIDEO_H, ColorSpace.YUV420J);
			Arrays.fill(picture.getPlaneData(0), (byte) (VIDEO_Y - 128));
			Arrays.fill(picture.getPlaneData(1), (byte) (VIDEO_U - 128));
			Arrays.fill(picture.getPlaneData(2), (byte) (VIDEO_V - 128));
			ByteBuffer buf = ByteBuffer.allocate(encoder.estimateBufferSize(picture));
			for (int frame = 0; video && !socket.isClosed(); frame++) {
				buf.clear();
				VideoEncoder.EncodedFrame f = encoder.encodeFrame(picture, buf);
				ByteBuffer data = f.getData();
				byte[] packet = new byte[16 + data.remaining()];
				packet[2] = (byte) (f.isKeyFrame() ? 1 : 0);
				packet[4] = (byte) camera.viewers();
				data.get(packet, 16, data.remaining());
				send(Session.VIDEO, frame, packet);
				pause(100);
			}
		}

		void streamAudio() {
			for (int frame = 0; audio && !socket.isClosed(); frame++) {
				byte[] packet = new byte[16 + 320];
				for (int i = 0; i < 320; i++)
					packet[16 + i] = RecordAudio.encode((short) (8000 * Math.sin(2 * Math.PI * 440 * (frame * 320 + i) / 8000.0)));
				send(Session.AUDIO, frame, packet);
				pause(40);
			}
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void main(String[] args) throws Exception {
		CameraStandIn standIn = new CameraStandIn(Session.serverAddress());
		for (String arg : args) {
			String[] p = arg.split(",", 4);
			standIn.addCamera(p[0], p[1], p[2], new File(p[3]));
			System.out.println("camera " + p[0] + " serving " + p[3]);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("alarm") && w.length == 2)
				standIn.raiseAlarm(w[1]);
			else if (w[0].equals("sd") && w.length == 3)
				standIn.reportSdState(w[1], Integer.parseInt(w[2]));
			else if (w[0].length() > 0)
				System.out.println("commands: alarm UID | sd UID STATE");
		}
		// standard input is closed: keep serving
		Thread.currentThread().join();
	}
}
