/*
 * Builds request messages in a caller's byte array and reads fields from the camera's messages,
 * all through changeData. Writing goes through encode, which puts each field straight after the
 * one before. Reading uses fixed offsets: kind at 0, val at 4 and the int count at 8, and strings
 * are found by skipping past the ints. Parsed strings are not returned. They are kept in a
 * per-thread map, so getStringData sees only what changeData parsed on the same thread.
 */
package com.renvovio.Lancensapp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The command codec. Every message, in both directions, is laid out as: int kind, int val, int
 * count of ints, the ints, int count of strings, then each string as a short length and its UTF-8
 * bytes (little endian). A request's kind is its code; a camera message's kind tells Client.run
 * what it is. Strings read from a message stay for getStringData, one set per thread.
 */
public class Datajava2c {

	/** Kinds of the camera's messages. */
	public static final int MSG_ALARM = 2001, MSG_SCHEDULE = 158, MSG_FILE_COUNT = 202,
			MSG_STATE = 114, MSG_FILE_LIST = 203, MSG_ABOUT = 3000, MSG_PASSWORD = 2000,
			MSG_FILE_SIZE = 1001;

	/**
	 * Each thread has its own map. Case 102 clears every key, including 0 and 10000, and then
	 * stores names under 0, 1, 2 and so on, so key 0 is shared with case 10233.
	 */
	private static final ThreadLocal<HashMap<Integer, String>> strings = new ThreadLocal<HashMap<Integer, String>>() {
		@Override
		protected HashMap<Integer, String> initialValue() {
			return new HashMap<Integer, String>();
		}
	};

	/** Writes one message into buf and returns its length. */
	public static int encode(byte[] buf, int kind, int val, int[] ints, int intCount, String... strs) {
		// buf must hold the whole message, or put throws BufferOverflowException, and ints must
		// hold at least intCount values (21 for code 6). For example, kind 5 with two ints takes
		// 4+4+4+8+4 = 24 bytes, and a string "abc" adds 2+3 more.
		ByteBuffer b = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(kind).putInt(val).putInt(intCount);
		for (int i = 0; i < intCount; i++)
			b.putInt(ints[i]);
		b.putInt(strs.length);
		for (String s : strs) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			b.putShort((short) bytes.length).put(bytes);
		}
		return b.position();
	}

	public static int kind(byte[] buf) {
		return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
	}

	public static int val(byte[] buf) {
		return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).getInt(4);
	}

	/** The message's ints, copied into ints as far as it holds them. */
	public static int readInts(byte[] buf, int[] ints) {
		ByteBuffer b = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
		int n = b.getInt(8);
		// The return value is the count stated in the message, so a result larger than ints.length
		// means some ints were not copied.
		for (int i = 0; i < n && i < ints.length; i++)
			ints[i] = b.getInt(12 + 4 * i);
		return n;
	}

	public static String[] readStrings(byte[] buf) {
		ByteBuffer b = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
		// Strings begin after the 12-byte header plus 4 bytes per int. With three ints that is
		// offset 24, where the string count is read.
		b.position(12 + 4 * b.getInt(8));
		String[] strs = new String[b.getInt()];
		for (int i = 0; i < strs.length; i++) {
			byte[] bytes = new byte[b.getShort()];
			b.get(bytes);
			strs[i] = new String(bytes, StandardCharsets.UTF_8);
		}
		return strs;
	}

	/**
	 * Requests (codes 1 to 11, 0x21, 0x22, 1000, 1999, 2000, 2002, 3000) are written into buf and
	 * their length returned; the other codes read the camera's message in buf.
	 */
	public static int changeData(int code, byte[] buf, String str, int[] ints, int val) {
		switch (code) {
		case 5:
			return encode(buf, code, val, ints, 2);
		case 6:
			return encode(buf, code, val, ints, 21);
		case 11:
		case 1000:
		case 2000:
			return encode(buf, code, val, ints, 0, str);
		case 20000:
			return kind(buf);
		case 2500:
			strings.get().put(10000, readStrings(buf)[0]);
			return 0;
		case 101:
		case 100:
			return readInts(buf, ints);
		case 102: {
			String[] names = readStrings(buf);
			HashMap<Integer, String> s = strings.get();
			s.clear();
			for (int j = 0; j < names.length; j++)
				s.put(j, names[j]);
			ints[0] = val(buf);
			return names.length;
		}
		case 10233:
			strings.get().put(0, readStrings(buf)[0]);
			return 0;
		case 114:
		case 2001:
		case 1001:
			return val(buf);
		default:
			return encode(buf, code, val, ints, 0);
		}
	}

	public static String getStringData(int index) {
		return strings.get().get(index);
	}
}
