/*
 * Drives the app's main activity under Robolectric through the harness helpers, reaching its views
 * by field name and checking its static state (device arrays, clients, screen state) after each
 * user action. Tests that need stored devices call saveDevices before launch. The tests cover the
 * saved-device list, the manual add form, deleting, back navigation across the add screens,
 * recording-time checks, pull-to-refresh, the broadcast receivers, rotation and key handling.
 */
package com.renvovio.Lancensapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovio.iViews2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceListTest extends AppHarness {

	@Test
	public void savedDevicesAppearOnStart() throws Exception {
		saveDevices("Door", UID1, "admin", "888888", "Yard", UID2, "admin", "888888");
		launch();
		XListView list = field("deviceListView");
		// The list carries header rows ahead of the devices, so they are subtracted to count only
		// the two saved devices.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// Position 1 is asked for because position 0 is taken by the header, so the first saved
		// device is the second adapter row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Door", ((TextView) row.findViewById(R.id.list_item_textview)).getText());
		assertEquals(UID1, ((TextView) row.findViewById(R.id.list_item_textview2)).getText());
	}

	/**
	 * Row 1 of the tool list opens the manual entry form, which puts the screen state at 2 (see
	 * addScreensBackButtonWalksBack); row 4 opens the AP guide instead.
	 */
	private void openManualForm() throws Exception {
		click("addDeviceButton");
		clickRow(this.<ListView>field("toolDeviceListView"), 1);
	}

	private void fillForm(String name, String uid, String passwd) throws Exception {
		this.<EditText>field("createAccountNameEditText").setText(name);
		this.<EditText>field("createAccountUIDEditText").setText(uid);
		this.<EditText>field("createAccountPasswdEditText").setText(passwd);
	}

	@Test
	public void manualAddChecksTheFormSavesAndCapsAtSixteen() throws Exception {
		launch();
		openManualForm();
		Button ok = field("createAccountOkButton");
		// Dropping the first character leaves a malformed UID, so the OK button must stay disabled
		// even with a name and password filled in.
		fillForm("Door", "CAMERA-0000000000001".substring(1), "888888");
		assertFalse(ok.isEnabled());
		// A valid UID alone enables OK, but the click must still save nothing because the name is
		// empty, so that check happens on click, not on the button state.
		fillForm("", UID1, "888888");
		assertTrue(ok.isEnabled());
		ok.performClick();
		assertEquals(0, MainActivity.deviceIDArray.size());
		fillForm("Door", UID1, "888888");
		ok.performClick();
		assertEquals(UID1, savedDevices().getProperty("uid0"));
		assertEquals("Door", MainActivity.deviceNameArray.get(0));
		assertEquals(View.VISIBLE, this.<RelativeLayout>field("deviceListLayout").getVisibility());

		// Adds 15 more devices to reach 16, each with its own UID, e.g. i = 1 gives
		// "CAMERA-00000000000011", so no UID repeats within the loop.
		for (int i = 1; i < 16; i++) {
			openManualForm();
			fillForm("Cam" + i, String.format("CAMERA-%014d", i + 10), "888888");
			ok.performClick();
		}
		assertEquals(16, MainActivity.deviceIDArray.size());
		// With 16 devices, opening the form again only shows the toast text the app uses for this
		// limit, and nothing is added.
		openManualForm();
		assertEquals("Device Offline", ShadowToast.getTextOfLatestToast());
		assertEquals(16, MainActivity.deviceIDArray.size());
	}

	@Test
	public void deleteRemovesTheEntry() throws Exception {
		saveDevices("Door", UID1, "admin", "888888", "Yard", UID2, "admin", "888888");
		launch();
		// Opens the context menu for device 0; item id 4 is the delete entry.
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(4));
		idle();
		assertEquals(java.util.Arrays.asList(UID2), MainActivity.deviceIDArray);
		// After the delete, the remaining device moves down into client slot 0, and slot 1 is left
		// no longer needing a connection.
		assertEquals(UID2, MainActivity.m_client[0].m_uid);
		assertEquals(0, MainActivity.m_client[1].isNeeding);
	}

	@Test
	public void addScreensBackButtonWalksBack() throws Exception {
		launch();
		openManualForm();
		// The first back from the manual form returns to state 0 with the tool list re-attached;
		// the second back hides the add screen and shows the device list.
		assertEquals(2, MainActivity.currentStutas);
		click("addDeviceReturnButton");
		assertEquals(0, MainActivity.currentStutas);
		assertEquals(View.VISIBLE, this.<View>field("toolDeviceListView").getVisibility());
		assertTrue(this.<ListView>field("toolDeviceListView").getParent() != null);
		click("addDeviceReturnButton");
		assertEquals(View.INVISIBLE, this.<RelativeLayout>field("addDeviceLayout").getVisibility());
		assertEquals(View.VISIBLE, this.<RelativeLayout>field("deviceListLayout").getVisibility());

		// AP step 2 goes back to step 1, then to the tool list
		click("addDeviceButton");
		clickRow(this.<ListView>field("toolDeviceListView"), 4);
		click("apGuideStep1NextButton");
		click("addDeviceReturnButton");
		// Back from AP step 2 lands in state 4 with step 1 attached and step 2 detached; one more
		// back returns to the tool list.
		assertEquals(4, MainActivity.currentStutas);
		assertTrue(this.<View>field("apGuideStep1LinearLayout").getParent() != null);
		assertTrue(this.<View>field("apGuideStep2LinearLayout").getParent() == null);
		click("addDeviceReturnButton");
		assertTrue(this.<ListView>field("toolDeviceListView").getParent() != null);
	}

	/**
	 * The first two values switch periods 1 and 2 on or off; the rest are written into recordtime
	 * from index 1 on, e.g. check(1, 0, 8, 0, 9, 0) sets time[1..4] to 8, 0, 9, 0. The array is
	 * zeroed first so values from the previous call cannot leak in. The result is 0 when accepted
	 * and 1 when refused.
	 */
	private int check(int... steps) throws Exception {
		int[] time = activity.recordtime;
		java.util.Arrays.fill(time, 0);
		activity.recordTime1Step = steps[0];
		activity.recordTime2Step = steps[1];
		for (int i = 2; i < steps.length; i++)
			time[i - 1] = steps[i];
		return activity.checkRecordTime();
	}

	@Test
	public void checkRecordTimeRefusesConflicts() throws Exception {
		launch();
		// period 1 recording 08:00-09:00: fine; ends before it starts: refused
		assertEquals(0, check(1, 0, 8, 0, 9, 0));
		assertEquals(1, check(1, 0, 9, 0, 8, 0));
		// an end of 00:00 counts as no end
		assertEquals(0, check(1, 0, 9, 0, 0, 0));
		// period 2 must end after period 1
		assertEquals(0, check(1, 1, 8, 0, 9, 0, 0, 10, 0, 11, 0));
		// Period 1 now ends at 12:00, after period 2's 10:00-11:00, so the pair is refused.
		assertEquals(1, check(1, 1, 8, 0, 12, 0, 0, 10, 0, 11, 0));
		// a period that is off is not checked
		assertEquals(0, check(0, 1, 9, 0, 8, 0, 0, 10, 0, 11, 0));
	}

	@Test
	public void pullToRefreshEndsAfterOnLoad() throws Exception {
		launch();
		XListView list = field("deviceListView");
		View header = list.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A 300-pixel downward drag followed by release pulls the header far enough to start a
		// refresh.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		// Set after the release and before the looper runs, so the reset to 0 checked below can
		// only come from the refresh finishing.
		MainActivity.checkRun = 1;
		assertEquals(XListView.REFRESH_HEIGHT, header.getLayoutParams().height);
		// One second on the main looper lets the delayed load finish, which collapses the header
		// to height 0.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(0, header.getLayoutParams().height);
		assertEquals(0, MainActivity.checkRun);
	}

	@Test
	public void receiverLeavesLiveViewAndReconnects() throws Exception {
		saveDevices("Door", UID1, "admin", "888888");
		launch();
		// Puts the activity in live view (preview on, list hidden) so the close-dialogs broadcast
		// has a view to leave.
		MainActivity.preview = 1;
		MainActivity.m_currentSelectedView = 0;
		this.<RelativeLayout>field("deviceListLayout").setVisibility(View.INVISIBLE);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idle();
		assertEquals(0, MainActivity.preview);
		assertEquals(View.VISIBLE, this.<RelativeLayout>field("deviceListLayout").getVisibility());

		Client client = MainActivity.m_client[0];
		// A connected client that needs nothing is the case the connectivity broadcast must turn
		// into a reconnect: marked as needing and no longer connected.
		client.isConnected = 1;
		client.isNeeding = 0;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(1, client.isNeeding);
		assertEquals(0, client.isConnected);
	}

	@Test
	public void rotationLaysTheLiveViewOut() throws Exception {
		launch();
		Configuration c = new Configuration();
		c.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(c);
		// Landscape sets hengpin to 1 and stacks the live-view tool bar vertically; portrait
		// reverses both.
		assertEquals(1, MainActivity.hengpin);
		assertEquals(android.widget.LinearLayout.VERTICAL, this.<android.widget.LinearLayout>field("videoShowToolLayout").getOrientation());
		c.orientation = Configuration.ORIENTATION_PORTRAIT;
		activity.onConfigurationChanged(c);
		assertEquals(0, MainActivity.hengpin);
		assertEquals(android.widget.LinearLayout.HORIZONTAL, this.<android.widget.LinearLayout>field("videoShowToolLayout").getOrientation());
	}

	@Test
	public void backOnTheListAsksBeforeExit() throws Exception {
		launch();
		// Back on the device list must not close the activity at once but show the exit
		// confirmation dialog.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit_tip_text), shadowOf(dialog).getMessage());
	}

	@Test
	public void volumeKeysChangeMusicVolume() throws Exception {
		launch();
		AudioManager am = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
		// Starts at 5 so that each volume key is seen to move the music stream by exactly one
		// step, to 6 and back.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
