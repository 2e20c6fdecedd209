package com.renvovio.Lancensapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.CameraStandIn;
import com.tutk.IOTC.Session;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that talk to a camera, against the camera stand-in on loopback. */
public class CameraTest extends AppHarness {
	static final String OFFLINE = "CAMERA-00000000000009";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	CameraStandIn standIn;
	CameraStandIn.Camera camera;

	@Before
	public void startCamera() throws Exception {
		File folder = tmp.newFolder("cam1");
		Files.write(new File(folder, "video_20261215_120000.mp4").toPath(), new byte[30000]);
		Files.write(new File(folder, "photo_20261215_120500.jpg").toPath(), new byte[5000]);
		standIn = new CameraStandIn(Session.serverAddress());
		camera = standIn.addCamera(UID1, "admin", "888888", folder);
	}

	@After
	public void stopCamera() {
		standIn.stop();
	}

	/** Starts with Door (the stand-in's camera) and Yard (a camera nobody serves). */
	void startOnline() throws Exception {
		saveDevices("Door", UID1, "admin", "888888", "Yard", OFFLINE, "admin", "888888");
		launch();
		waitFor("the camera online with its file count", 20000,
				() -> MainActivity.m_client[0].isConnected == 1 && MainActivity.m_client[0].filenumber == 2);
	}

	@Test
	public void startShowsOnlineStateAndFileCounts() throws Exception {
		startOnline();
		XListView list = field("deviceListView");
		View door = list.getAdapter().getView(1, null, list);
		View yard = list.getAdapter().getView(2, null, list);
		assertEquals(com.renvovio.iViews2.R.drawable.p1s, shadowOf(((android.widget.ImageView) door.findViewById(com.renvovio.iViews2.R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		assertEquals(com.renvovio.iViews2.R.drawable.p1, shadowOf(((android.widget.ImageView) yard.findViewById(com.renvovio.iViews2.R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		ListView photos = field("deviceSettingListView");
		View row = photos.getAdapter().getView(0, null, photos);
		assertEquals(" 2", ((Button) row.findViewById(com.renvovio.iViews2.R.id.button3)).getText().toString());
	}

	@Test
	public void recordSettingsLoadSaveAndReset() throws Exception {
		startOnline();
		camera.schedule[0] = 1;
		camera.schedule[1] = 7;
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		waitFor("the schedule screen", 5000, () -> activity.recordtime[1] == 7
				&& activity.findViewById(android.R.id.content) != null
				&& getVisible("recordTimeLayout"));
		activity.recordTime1Step = 1;
		activity.recordtime[1] = 8;
		activity.recordtime[3] = 9;
		click("moveDetectCheckBox");
		click("recordTimeCancelButton");
		waitFor("the schedule on the camera", 5000, () -> camera.schedule[3] == 9 && camera.motion == 1);
		assertEquals(1, camera.schedule[0]);

		camera.light = 1;
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		click("recordTimeOkButton");
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the camera reset", 5000, () -> camera.light == 0 && camera.schedule[3] == 0);
	}

	boolean getVisible(String layout) {
		try {
			return this.<View>field(layout).getVisibility() == View.VISIBLE;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aboutShowsModelAndVersion() throws Exception {
		startOnline();
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(5));
		waitFor("the about dialog", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		View about = ShadowDialog.getLatestDialog().findViewById(com.renvovio.iViews2.R.id.banben1);
		assertEquals("model    : IPC320", ((TextView) about).getText().toString());
	}

	@Test
	public void liveViewShowsVideoAndControlsReachTheCamera() throws Exception {
		startOnline();
		clickRow(this.<XListView>field("deviceListView"), 1);
		waitFor("the live view", 10000, () -> MainActivity.preview == 1 && GL2JNIView.current != null && GL2JNIView.current.getPicture() != null
				&& MainActivity.shujujiazai.getVisibility() != View.VISIBLE);
		Bitmap picture = GL2JNIView.current.getPicture();
		int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
		assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 200 && (pixel >> 8 & 0xff) < 60 && (pixel & 0xff) < 60);
		waitFor("the viewer count", 3000, () -> getText("videoTipTextView_zaixian").endsWith("1"));

		click("recodeButton");
		waitFor("recording back on the button", 5000, () -> camera.recording == 1 && activity.recordon == 1);
		Thread.sleep(500);
		idle();
		click("speakButton");
		waitFor("the light back on the button", 5000, () -> camera.light == 1 && activity.ledon == 1);
		click("scaleButton");
		click("captureButton");
		waitFor("rotate and capture", 5000, () -> camera.flip == 1 && camera.files().length == 3);
		long t = SystemClock.uptimeMillis();
		View video = field("videoShowViewLayout");
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 180, 0));
		waitFor("the tilt", 3000, () -> camera.tilt == -80);

		standIn.reportSdState(UID1, 6);
		waitFor("capture disabled", 3000, () -> !this.<Button>fieldQuiet("captureButton").isClickable());
		standIn.reportSdState(UID1, 0);
		waitFor("capture enabled", 3000, () -> this.<Button>fieldQuiet("captureButton").isClickable());

		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		waitFor("the stream stopped", 3000, () -> camera.viewers() == 0 && MainActivity.preview == 0);
	}

	<T> T fieldQuiet(String name) {
		try {
			return field(name);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	String getText(String name) {
		return this.<TextView>fieldQuiet(name).getText().toString();
	}

	@Test
	public void offlineCameraGivesDeviceOffline() throws Exception {
		startOnline();
		clickRow(this.<XListView>field("deviceListView"), 2);
		waitFor("the offline toast", 3000, () -> "Device Offline".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(0, MainActivity.preview);
	}

	@Test
	public void albumListsSelectsAndDownloads() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		startOnline();
		click("deviceSettingButton");
		clickRow(this.<ListView>field("deviceSettingListView"), 0);
		GridView grid = field("photoListGridView");
		waitFor("the file grid", 5000, () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		clickRow(grid, 0);
		clickRow(grid, 1);
		assertEquals(1, MainActivity.deviceIsOnline2[0]);
		click("photoDownloadButton");
		File album = new File(activity.ALBUM_PATH);
		waitFor("the downloads", 20000, () -> new File(album, "photo_20261215_120500.jpg").length() == 5000
				&& new File(album, "video_20261215_120000.mp4").length() == 30000);
	}

	@Test
	public void alarmRaisesANotificationNamedAfterTheDevice() throws Exception {
		startOnline();
		NotificationManager nm = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 6; i++)
			standIn.raiseAlarm(UID1);
		waitFor("five notifications", 5000, () -> shadowOf(nm).size() == 5 && MainActivity.static_tuisong_count == 6);
		assertEquals("Door", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
	}
}
