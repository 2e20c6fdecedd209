/*
 * Shared base for the Robolectric tests. Before each test it resets MainActivity's static fields,
 * and launch builds the activity through resume. After each test every Client thread is told to
 * stop, interrupted, then joined. Private members are read by name through reflection. The helpers
 * run the main looper on the test thread, so work posted to the UI actually executes.
 */
package com.renvovio.Lancensapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches MainActivity as the program does and ends its Client threads after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	static final String UID1 = "CAMERA-00000000000001";
	static final String UID2 = "CAMERA-00000000000002";

	MainActivity activity;
	org.robolectric.android.controller.ActivityController<MainActivity> controller;

	@Before
	public void resetStatics() throws Exception {
		MainActivity.preview = 0;
		MainActivity.currentStutas = 0;
		MainActivity.m_currentSelectedView = -1;
		MainActivity.jinruguankan_i = -1;
		MainActivity.items_tusong.clear();
		MainActivity.static_tuisong_count = 0;
		// mHomeKeyReceiver is a private static field, so it is cleared through reflection with a
		// null target.
		Field receiver = MainActivity.class.getDeclaredField("mHomeKeyReceiver");
		receiver.setAccessible(true);
		receiver.set(null, null);
	}

	@After
	public void stopClients() throws InterruptedException {
		// All clients are signalled first and joined afterwards, so the waits overlap; each join
		// gives up after 3 seconds.
		if (MainActivity.m_client != null)
			for (Client c : MainActivity.m_client)
				if (c != null) {
					c.stopConnectInfo();
					c.interrupt();
				}
		if (MainActivity.m_client != null)
			for (Client c : MainActivity.m_client)
				if (c != null)
					c.join(3000);
	}

	/** Saves devices as the app does: name, UID, user and password for each. */
	static void saveDevices(String... entries) throws Exception {
		Properties p = new Properties();
		// Entries come in groups of four, and the integer division ignores a trailing incomplete
		// group. Two devices become keys ip0 to passwd0 and ip1 to passwd1.
		for (int i = 0; i < entries.length / 4; i++) {
			p.put("ip" + i, entries[4 * i]);
			p.put("uid" + i, entries[4 * i + 1]);
			p.put("user" + i, entries[4 * i + 2]);
			p.put("passwd" + i, entries[4 * i + 3]);
		}
		Context c = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = c.openFileOutput(".cfg", Context.MODE_PRIVATE)) {
			p.store(out, null);
		}
	}

	static Properties savedDevices() throws Exception {
		Properties p = new Properties();
		p.load(RuntimeEnvironment.getApplication().openFileInput(".cfg"));
		return p;
	}

	MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(activity);
	}

	void click(String button) throws Exception {
		this.<View>field(button).performClick();
		idle();
	}

	static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds. */
	static void waitFor(String what, long ms, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Advances the main looper by 20 ms so posted work runs, then sleeps 20 ms of real
			// time so background threads can progress. fail is reached only if the condition never
			// held.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
