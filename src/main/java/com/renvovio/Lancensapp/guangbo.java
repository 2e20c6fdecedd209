/*
 * Forwards two system broadcasts to static MainActivity methods and ignores every other action; it
 * keeps no state of its own.
 */
package com.renvovio.Lancensapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * The home key (system dialogs closing) leaves the live view; a connectivity change reconnects
 * the connected clients.
 */
public class guangbo extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant means a null action cannot throw.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
			MainActivity.press_home();
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			MainActivity.xiaxian();
		}
	}
}
