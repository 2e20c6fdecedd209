/*
 * A test used as a launcher: it saves the devices given, launches, keeps the main looper running
 * for the chosen time, then prints each device row with its client's connection state.
 */
package com.renvovio.Lancensapp;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

/**
 * Starts the app, doing only the Android host's part: creates MainActivity through resume, runs
 * its main looper for launch.seconds, then prints what the device list shows. launch.devices
 * ("name,UID,user,password;...") stands for the devices the phone has saved.
 */
public class AppLauncher extends AppHarness {

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		String devices = System.getProperty("launch.devices", "");
		if (devices.length() > 0)
			saveDevices(devices.split("[,;]"));
		launch();
		long end = System.currentTimeMillis() + 1000L * Long.getLong("launch.seconds", 5);
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(50);
		}
		ArrayList<HashMap<String, Object>> rows = field("deviceItems");
		System.out.println("My devices:");
		// Row i is paired with m_client[i], and any isConnected value other than 1 prints as
		// offline.
		for (int i = 0; i < rows.size(); i++)
			System.out.println(rows.get(i).get("ItemText") + "  " + rows.get(i).get("ItemText2") + "  "
					+ (MainActivity.m_client[i].isConnected == 1 ? "online" : "offline"));
	}
}
