/*
 * Drives MainActivity end to end against a CameraStandIn server reached at
 * Session.serverAddress(). Each test gets a fresh server whose camera UID1 serves a temporary
 * folder holding one video and one photo, and the server is stopped afterwards. Tests act through
 * private fields found by name, menu item ids and simulated touches. waitFor then polls until both
 * the app's statics and the camera's fields show the result. Most tests begin with startOnline,
 * which saves two devices, only the first of them served.
 */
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.CameraStandIn;
import com.tutk.IOTC.Session;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the app does with a camera, against the camera stand-in on loopback. */
public class CameraTest extends AppHarness {
	/**
	 * This UID is never added to standIn, so it cannot be reached and its client stays offline.
	 */
	static final String OFFLINE = "CAMERA-00000000000009";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	CameraStandIn standIn;
	CameraStandIn.Camera camera;

	@Before
	public void startCamera() throws Exception {
		File folder = tmp.newFolder("cam1");
		// The sizes 30000 and 5000 let the download test check that whole files arrived. The two
		// files give the file count of 2 that startOnline waits for.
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
		// The saved order fixes the indexes: Door is client 0 and list row 1 (row 0 is the pull
		// header), and Yard is client 1 and row 2.
		saveDevices("Door", UID1, "admin", "888888", "Yard", OFFLINE, "admin", "888888");
		launch();
		// The file count is awaited as well as the connection, so later steps can rely on it.
		waitFor("the camera online with its file count", 20000,
				() -> MainActivity.m_client[0].isConnected == 1 && MainActivity.m_client[0].filenumber == 2);
	}

	@Test
	public void startShowsOnlineStateAndFileCounts() throws Exception {
		startOnline();
		XListView list = field("deviceListView");
		View door = list.getAdapter().getView(1, null, list);
		View yard = list.getAdapter().getView(2, null, list);
		// Online and offline rows are told apart by the icon resource: p1s for Door and p1 for
		// Yard.
		assertEquals(com.renvovio.iViews2.R.drawable.p1s, shadowOf(((android.widget.ImageView) door.findViewById(com.renvovio.iViews2.R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		assertEquals(com.renvovio.iViews2.R.drawable.p1, shadowOf(((android.widget.ImageView) yard.findViewById(com.renvovio.iViews2.R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		ListView photos = field("devicePhotoListView");
		View row = photos.getAdapter().getView(0, null, photos);
		// The photo row's button shows the camera's file count with a leading space.
		assertEquals(" 2", ((Button) row.findViewById(com.renvovio.iViews2.R.id.button3)).getText().toString());
	}

	@Test
	public void recordSettingsLoadSaveAndReset() throws Exception {
		startOnline();
		// These preset values show whether loading reads the camera: recordtime[1] becoming 7
		// proves schedule[1] was read.
		camera.schedule[0] = 1;
		camera.schedule[1] = 7;
		activity.showMenu(0);
		// Menu item id 1 opens the schedule screen that the wait below checks for.
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		waitFor("the schedule screen", 5000, () -> activity.recordtime[1] == 7
				&& activity.findViewById(android.R.id.content) != null
				&& getVisible("recordTimeLayout"));
		// Values 10 and 9 must be refused with the settingtimeerror dialog, leaving the camera's
		// schedule[3] at 0. Changing 10 to 8 lets the next save through.
		activity.recordTime1Step = 1;
		activity.recordtime[1] = 10;
		activity.recordtime[3] = 9;
		click("recordTimeSaveButton");
		assertEquals(activity.getString(com.renvovio.iViews2.R.string.settingtimeerror),
				shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(0, camera.schedule[3]);
		activity.recordtime[1] = 8;
		// Ticking motion detection is sent with the save and shows up as camera.motion being 1.
		click("moveDetectCheckBox");
		click("recordTimeSaveButton");
		waitFor("the schedule on the camera", 5000, () -> camera.schedule[3] == 9 && camera.motion == 1);
		// schedule[0], set before loading and never edited, is still 1 after the save.
		assertEquals(1, camera.schedule[0]);

		camera.light = 1;
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		// Reset asks for confirmation first. After the positive button confirms it, light and
		// schedule[3] return to 0 on the camera.
		click("recordTimeResetButton");
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the camera reset", 5000, () -> camera.light == 0 && camera.schedule[3] == 0);
	}

	/**
	 * Turns the reflection exception into an AssertionError so the helper can be used inside a
	 * BooleanSupplier, which cannot throw checked exceptions; fieldQuiet does the same.
	 */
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
		// Item id 5 is About. The model line is compared exactly, spacing included.
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(5));
		waitFor("the about dialog", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		View about = ShadowDialog.getLatestDialog().findViewById(com.renvovio.iViews2.R.id.banben1);
		assertEquals("model    : IPC320", ((TextView) about).getText().toString());
	}

	@Test
	public void liveViewShowsVideoAndControlsReachTheCamera() throws Exception {
		startOnline();
		clickRow(this.<XListView>field("deviceListView"), 1);
		// Row 1 opens Door's live view. The wait requires a decoded picture on the view and the
		// shujujiazai view hidden, not only preview set.
		waitFor("the live view", 10000, () -> MainActivity.preview == 1 && GL2JNIView.current != null && GL2JNIView.current.picture != null
				&& MainActivity.shujujiazai.getVisibility() != View.VISIBLE);
		Bitmap picture = GL2JNIView.current.picture;
		int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
		// The centre of the frame must be strongly red: red above 200, green and blue below 60.
		// The pixel's hex form is the failure message.
		assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 200 && (pixel >> 8 & 0xff) < 60 && (pixel & 0xff) < 60);
		// The viewer count shown with the video ends in 1 for this single viewer.
		waitFor("the viewer count", 3000, () -> getText("videoTipTextView_zaixian").endsWith("1"));

		click("recordButton");
		// Both sides are checked: the camera is recording and recordon in the app follows it.
		waitFor("recording back on the button", 5000, () -> camera.recording == 1 && activity.recordon == 1);
		Thread.sleep(500);
		idle();
		click("lightButton");
		waitFor("the light back on the button", 5000, () -> camera.light == 1 && activity.ledon == 1);
		click("rotateButton");
		click("captureButton");
		waitFor("rotate and capture", 5000, () -> camera.flip == 1 && camera.files().length == 3);
		// A touch down at y 100 and up at y 180 on the video is an 80-pixel downward swipe. It
		// reaches the camera as a tilt of -80.
		long t = SystemClock.uptimeMillis();
		View video = field("videoShowViewLayout");
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 180, 0));
		waitFor("the tilt", 3000, () -> camera.tilt == -80);

		// SD state 6 from the camera makes capture unclickable, and state 0 makes it clickable
		// again.
		standIn.reportSdState(UID1, 6);
		waitFor("capture disabled", 3000, () -> !this.<Button>fieldQuiet("captureButton").isClickable());
		standIn.reportSdState(UID1, 0);
		waitFor("capture enabled", 3000, () -> this.<Button>fieldQuiet("captureButton").isClickable());

		// Back leaves the live view: the camera ends with no viewers and preview returns to 0.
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
		// Row 2 is Yard, which no server answers, so only a Device Offline toast appears and the
		// live view never opens.
		clickRow(this.<XListView>field("deviceListView"), 2);
		waitFor("the offline toast", 3000, () -> "Device Offline".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, MainActivity.preview);
	}

	@Test
	public void albumListsSelectsAndDownloads() throws Exception {
		startOnline();
		openAlbum();
		GridView grid = field("photoListGridView");
		// Two taps select two files, and fileSelected[0] records the first. The download must then
		// bring in both files at their full source lengths.
		clickRow(grid, 0);
		clickRow(grid, 1);
		assertEquals(1, MainActivity.fileSelected[0]);
		click("photoDownloadButton");
		File album = new File(activity.ALBUM_PATH);
		waitFor("the downloads", 20000, () -> new File(album, "photo_20261215_120500.jpg").length() == 5000
				&& new File(album, "video_20261215_120000.mp4").length() == 30000);
	}

	@Test
	public void alarmRaisesANotificationNamedAfterTheDevice() throws Exception {
		startOnline();
		NotificationManager nm = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Six alarms leave five notifications in the manager while static_tuisong_count reaches
		// six. The notification's title is the saved device name.
		for (int i = 0; i < 6; i++)
			standIn.raiseAlarm(UID1);
		waitFor("five notifications", 5000, () -> shadowOf(nm).size() == 5 && MainActivity.static_tuisong_count == 6);
		assertEquals("Door", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
	}

	List<String> menuItems(int row) {
		activity.showMenu(row);
		idle();
		// showMenu opens an AlertDialog list. Its titles are read and the dialog is dismissed, so
		// a later call finds its own menu as the latest dialog.
		android.app.Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = ((android.app.AlertDialog) menu).getListView();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < items.getAdapter().getCount(); i++)
			titles.add(items.getAdapter().getItem(i).toString());
		menu.dismiss();
		return titles;
	}

	@Test
	public void rowMenuOffersSettingsAndAboutOnlyWhenOnline() throws Exception {
		startOnline();
		assertEquals(Arrays.asList("Settings", "Edit", "Delete", "About"), menuItems(0));
		assertEquals(Arrays.asList("Edit", "Delete"), menuItems(1));
	}

	/**
	 * Menu item id 2 opens the edit form, and fs must be 1. The old, new and confirmed passwords
	 * are then typed and OK is clicked.
	 */
	void changePassword(String old, String newPassword) throws Exception {
		activity.showMenu(0);
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(2));
		idle();
		assertEquals(1, activity.fs);
		this.<EditText>field("createAccountPasswdEditText").setText(old);
		this.<EditText>field("lan_xiugai_edit_pwd").setText(newPassword);
		this.<EditText>field("lan_xiugai_edit_okpwd").setText(newPassword);
		click("createAccountOkButton");
	}

	@Test
	public void editChecksTheOldPasswordAndChangesIt() throws Exception {
		startOnline();
		// A wrong old password gives the xiugaicuowu toast and leaves the camera's password
		// unchanged.
		changePassword("999999", "newpass");
		assertEquals(activity.getString(com.renvovio.iViews2.R.string.xiugaicuowu), ShadowToast.getTextOfLatestToast());
		assertEquals("888888", camera.password);

		// With the right old password, the camera, the devicePasswdArray entry and a reconnected
		// client must all reflect the change.
		changePassword("888888", "newpass");
		waitFor("the new password on the camera and the client back", 15000, () -> camera.password.equals("newpass")
				&& MainActivity.devicePasswdArray.get(0).equals("newpass") && MainActivity.m_client[0].isConnected == 1);

		// with the client offline the change goes through a one-shot session
		MainActivity.m_client[0].stopConnectInfo();
		waitFor("the client offline", 5000, () -> MainActivity.m_client[0].isConnected == 0);
		// These are asserted right after the click with no wait, so the offline change completes
		// before the click returns.
		changePassword("newpass", "third");
		assertEquals("third", camera.password);
		assertEquals("third", MainActivity.devicePasswdArray.get(0));
	}

	@Test
	public void deleteMovesLaterClientsDownOntoTheirCameras() throws Exception {
		// A second camera serving its own empty folder makes both saved devices reachable.
		standIn.addCamera(UID2, "admin", "888888", tmp.newFolder("cam2"));
		saveDevices("Door", UID1, "admin", "888888", "Yard", UID2, "admin", "888888");
		launch();
		waitFor("both online", 20000, () -> MainActivity.m_client[0].isConnected == 1 && MainActivity.m_client[1].isConnected == 1);
		activity.showMenu(0);
		// Item id 4 deletes row 0 (Door). Client 0 must then reconnect using Yard's UID, and
		// client 1 must be left offline.
		activity.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(4));
		waitFor("client 0 on Yard, client 1 stopped", 20000, () -> MainActivity.m_client[0].isConnected == 1
				&& UID2.equals(MainActivity.m_client[0].m_uid) && MainActivity.m_client[1].isConnected == 0);
	}

	void openAlbum() throws Exception {
		// External storage is reported as mounted before the album opens. The grid is ready once
		// it lists as many entries as the camera has files.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		click("devicePhotoButton");
		clickRow(this.<ListView>field("devicePhotoListView"), 0);
		GridView grid = field("photoListGridView");
		waitFor("the file grid", 5000, () -> grid.getAdapter() != null && grid.getAdapter().getCount() == camera.files().length);
	}

	/** Starts downloading a 3 MB file and returns it once its first bytes are written. */
	File startLongDownload() throws Exception {
		startOnline();
		// This 3,000,000-byte file keeps the transfer running while the tests act on it. Grid
		// position 2 is the entry selected for it.
		Files.write(new File(camera.folder, "video_20261215_130000.mp4").toPath(), new byte[3000000]);
		openAlbum();
		clickRow(this.<GridView>field("photoListGridView"), 2);
		click("photoDownloadButton");
		File part = new File(activity.ALBUM_PATH, "video_20261215_130000.mp4");
		// Any bytes in the target file show the transfer has begun.
		waitFor("the download under way", 10000, () -> part.length() > 0);
		return part;
	}

	@Test
	public void cancelStopsADownload() throws Exception {
		File part = startLongDownload();
		// The progress dialog's positive button cancels the download. down_flag is 1 straight
		// after the click and drops to 0 once the transfer stops, leaving a shorter file.
		activity.progressDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, activity.down_flag);
		waitFor("the download cancelled", 10000, () -> activity.down_flag == 0);
		assertTrue(part.length() < 3000000);
	}

	@Test
	public void aCameraGoneMidDownloadGivesTheDownloadError() throws Exception {
		startLongDownload();
		// Stopping the server mid-transfer must end in the downloaderro toast within 15 seconds.
		standIn.stop();
		waitFor("the download error", 15000,
				() -> activity.getString(com.renvovio.iViews2.R.string.downloaderro).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void deleteRemovesSelectedFilesOnTheCamera() throws Exception {
		startOnline();
		openAlbum();
		clickRow(this.<GridView>field("photoListGridView"), 0);
		// Grid position 0 is deleted after confirmation, and a result dialog titled deletefilesuc
		// follows. Only the video remains, which shows position 0 was the photo.
		click("photoDeleteButton");
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		android.app.AlertDialog result = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(com.renvovio.iViews2.R.string.deletefilesuc), shadowOf(result).getTitle().toString());
		waitFor("the file gone from the camera", 5000, () -> camera.files().length == 1);
		assertEquals("video_20261215_120000.mp4", camera.files()[0]);
	}

	@Test
	public void tappingTheAlarmOpensThatDevicesLiveView() throws Exception {
		startOnline();
		NotificationManager nm = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		standIn.raiseAlarm(UID1);
		waitFor("the notification", 5000, () -> shadowOf(nm).size() == 1);
		// The notification's saved intent is delivered as a new intent between pause and resume,
		// as when it is tapped, and opens client 0's live view.
		android.content.Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		controller.pause();
		controller.newIntent(tap);
		controller.resume();
		waitFor("the live view", 10000, () -> MainActivity.preview == 1 && MainActivity.m_currentSelectedView == 0);
		// the tap opens the live view once: leaving and coming back keeps the list
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		waitFor("the stream stopped", 3000, () -> MainActivity.preview == 0);
		controller.pause();
		controller.resume();
		assertEquals(-1, MainActivity.jinruguankan_i);
	}

	@Test
	public void lanSearchPicksACameraAndAddsItWithANewPassword() throws Exception {
		launch();
		// Tool list position 0 starts the LAN search, which must find exactly one camera.
		// addDevicegxButton searches again and replaces the adapter with a new one.
		click("addDeviceButton");
		clickRow(this.<ListView>field("toolDeviceListView"), 0);
		ListView found = field("searchDeviceListView");
		waitFor("the search result", 5000, () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		android.widget.ListAdapter first = found.getAdapter();
		click("addDevicegxButton");
		waitFor("the search repeated", 5000, () -> found.getAdapter() != first && found.getAdapter().getCount() == 1);
		clickRow(found, 0);
		// Picking the result fills in the UID, the user and the camera's current password.
		assertEquals(UID1, this.<EditText>field("createAccountUIDEditText").getText().toString());
		assertEquals("admin", this.<EditText>field("createAccountUserEditText").getText().toString());
		assertEquals("888888", this.<EditText>field("createAccountPasswdEditText").getText().toString());
		this.<EditText>field("lan_xiugai_edit_pwd").setText("newpass");
		this.<EditText>field("lan_xiugai_edit_okpwd").setText("newpass");
		click("createAccountOkButton");
		// These are checked without waiting, so the password change and the saved passwd0 both
		// happen before the click returns.
		assertEquals("newpass", camera.password);
		assertEquals("newpass", savedDevices().getProperty("passwd0"));
		waitFor("the new camera online", 15000, () -> MainActivity.m_client[0].isConnected == 1);
	}

	@Test
	public void apSetupSendsTheNetworkToTheCamera() throws Exception {
		// Robolectric's Wi-Fi reports the phone joined to CameraAP, with the SSID quoted as
		// Android returns it, and a scan that shows HomeNet.
		android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("\"CameraAP\"");
		shadowOf(wifi).setConnectionInfo(info);
		android.net.wifi.ScanResult home = new android.net.wifi.ScanResult();
		home.SSID = "HomeNet";
		shadowOf(wifi).setScanResults(Arrays.asList(home));
		launch();
		click("addDeviceButton");
		clickRow(this.<ListView>field("toolDeviceListView"), 4);
		// Tool list position 4 starts AP setup, whose first step shows the current SSID without
		// quotes.
		assertEquals("CameraAP", this.<EditText>field("apGuideStep1EditText1").getText().toString());
		click("apGuideStep1NextButton");
		this.<EditText>field("apGuideStep2EditText2").setText("secret");
		click("apGuideStep2NextButton");
		// The camera receives the setApInfo text built from the scanned network and the typed
		// password, and currentStutas ends at 0.
		waitFor("the Wi-Fi setting on the camera", 3000, () -> camera.wifi.equals("sta/HomeNet/secret"));
		assertEquals(0, MainActivity.currentStutas);
	}

	@Test
	public void liveAudioPlaysAndTalkReachesTheCamera() throws Exception {
		// Every PCM buffer the app writes to an AudioTrack is collected. The listener is
		// registered statically on ShadowAudioTrack, so it is removed in finally.
		List<byte[]> played = java.util.Collections.synchronizedList(new ArrayList<byte[]>());
		org.robolectric.shadows.ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.add(data);
		org.robolectric.shadows.ShadowAudioTrack.addAudioDataListener(listener);
		try {
			startOnline();
			clickRow(this.<XListView>field("deviceListView"), 1);
			waitFor("the camera's tone played", 10000, () -> {
				synchronized (played) {
					// Samples are rebuilt from little-endian byte pairs. Any sample with a
					// magnitude above 4000 shows that the camera's audio is playing rather than
					// silence.
					for (byte[] pcm : played)
						for (int i = 0; i + 1 < pcm.length; i += 2)
							if (Math.abs((short) (pcm[i] & 0xff | pcm[i + 1] << 8)) > 4000)
								return true;
				}
				return false;
			});
			click("talkButton");
			// Once talk is switched on, the test passes as soon as any mu-law bytes reach the
			// camera.
			waitFor("talk audio on the camera", 5000, () -> camera.talkBytes > 0);
		} finally {
			org.robolectric.shadows.ShadowAudioTrack.removeAudioDataListener(listener);
		}
	}
}
