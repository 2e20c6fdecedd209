/*
 * Runs a device-viewing client whose screens are all built in code as full-screen layers under
 * rootLayout and switched by visibility, with the add-device steps tracked in currentStutas. Saved
 * devices sit in four parallel lists that share indexes with m_client, load from and save to a
 * per-account properties file, and feed the adapters rebuilt by reloadDevice. Worker threads, such
 * as the jinruguankan loop and the download and file-list threads, report through
 * MessageNotification and MessageNotification2 to msgHandler and msgHandler2 on the main thread. A
 * list tap sets jinruguankan_flag and jinruguankan_i; back, home, press_home and msgHandler2 code
 * 6 clear preview.
 */
package com.renvovio.Lancensapp;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.renvovio.iViews2.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import android.view.Gravity;
import android.view.View;
import java.lang.reflect.Field;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.view.ContextMenu;
import android.widget.TimePicker;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.CheckBox;
import com.google.zxing.common.BitMatrix;
import android.app.ActivityManager;
import android.app.Notification;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * The activity is also the Runnable whose run method polls JNIInterface.selectEvent, and the
 * XListView listener whose onRefresh and onLoadMore close the pull-to-refresh header of
 * deviceListView.
 */
public class MainActivity extends Activity implements Runnable, XListView.IXListViewListener {
	
	/**
	 * Loading overlay inflated from R.layout.asynctask in onCreate and added last to rootLayout,
	 * so when visible it covers every other layer. handle_jinru_loading shows it;
	 * handle_closeloading, handle_chulai_loading, the back and home keys, press_home and onResume
	 * hide it again.
	 */
	public static LinearLayout shujujiazai;
	/**
	 * These values are the msg.what codes handled by msgHandler2. Codes 6 and 33 have no named
	 * constant.
	 */
	final int handle_filenumber = 7;
	final int handle_closeloading = 8;
	final int handle_guanyu = 9;
	final int handle_recording = 10;
	final int handle_gridview = 11;
	/**
	 * handle_jinru_loading and handle_chulai_loading bracket one live-view attempt by the
	 * jinruguankan thread: the first swaps the device list for the video layer and shows the
	 * overlay, the second swaps them back, hides the overlay and shows a connection-error toast.
	 */
	final int handle_jinru_loading = 12;
	final int handle_chulai_loading = 13;
	final int handle_dev_offline = 14;
	final int handle_gengxin_download = 15;
	/**
	 * The download thread started in onPrepareDialog sends handle_downloading after its loop, and
	 * handle_gengxin_download plus handle_downloading_error from its failure paths; both error and
	 * completion close progressDialog on the main thread.
	 */
	final int handle_downloading = 16;
	final int handle_downloading_error = 17;
	/**
	 * handle_huoquliebiaoing and handle_huoquliebiaoed are sent by the photo-list worker thread
	 * before and after it waits for the file list, so the loading dialog spans the whole wait.
	 */
	final int handle_huoquliebiaoing = 18;
	final int handle_huoquliebiaoed = 19;
	
	/**
	 * Row of two text views placed just under the video: videoTipTextView on the left and
	 * videoTipTextView_zaixian, whose text msgHandler2 code 33 sets, on the right. setLan and
	 * setPor empty and refill it because its orientation changes between landscape and portrait.
	 */
	public LinearLayout video_tip;

	/**
	 * Main-thread Handler created in onCreate. onRefresh, onLoadMore, onRefreshData,
	 * onRefreshDeviceState and notificationMsg all post delayed tasks to it, so none of them may
	 * run before onCreate has assigned it.
	 */
	private Handler mHandler;
	private Handler progresshandler;
	ArrayAdapter<String> adapter;
	/**
	 * Names queued by photoDownloadButton for the current download. A new list is made on each
	 * click, and the thread started in onPrepareDialog walks it by index and uses its size as the
	 * file count in every progress message.
	 */
	ArrayList<String> downloadFiles;
	/**
	 * Filled by deleteFile with the names that were not selected, then copied back into
	 * filenameList by the success dialog so the grid keeps only the undeleted files.
	 */
	ArrayList<String> keptFiles = new ArrayList<String>();
	List<String> listwifi;
	List<String> listwifi2;
	public ProgressDialog myDialog = null;
	TextView addDeviceHeadTextView;
	PendingIntent contentIntent;
	/**
	 * banben and banbenflag are sized MAXCLIENTNUM in onCreate and indexed by device.
	 * banbenflag[i] becomes 1 when msgHandler2 receives handle_guanyu for that index, after which
	 * the context menu shows the about dialog from banben instead of calling getabout again.
	 */
	String [] banben;
	int [] banbenflag;
	SimpleAdapter adapter2;
	/**
	 * Grid adapter over lstImageItem, replaced each time setGridView runs. The download, delete
	 * and cancel paths refill lstImageItem in place through download_gengxin and then call
	 * notifyDataSetChanged on this adapter.
	 */
	static SimpleAdapter saImageItems;
	/**
	 * adapter_ feeds deviceListView and adapter2_ feeds devicePhotoListView. Both are replaced by
	 * reloadDevice; being static, xiaxian and msgHandler case 2 refresh them without an activity
	 * reference.
	 */
	static MyAdapter adapter_;
	static MyAdapter adapter2_;
	int is_impor_sd=0;//设置SD卡的时候为1，请求文件列表之后置为0
	int isbanben=0;
	/**
	 * Upper bound on devices: it sizes m_client, banben, banbenflag and tongzhi_num, and the tool
	 * list refuses a new device once deviceNameArray holds this many.
	 */
	int MAXCLIENTNUM = 16;
	GL2JNIView videoShowView;
	
	EditText editText;
	String file;
	File textfile;
	ContentResolver mContentResolver;
	static int[] deviceIsOnline = new int[300];
	/**
	 * deviceIDArray, strAccoutArray, deviceNameArray and devicePasswdArray are parallel: index i
	 * in each describes the same device and matches m_client[i]. Every add, edit and delete in
	 * this file changes all four at the same index to keep them aligned.
	 */
	static ArrayList<String> deviceIDArray;
	static ArrayList<String> strAccoutArray;
	static ArrayList<String> deviceNameArray;
	static ArrayList<String> devicePasswdArray;
	
	private int isDeviceList = 0;
	
	/**
	 * Source size whose ratio sets the portrait video height: for w = 1080 the view is 1080 * 240
	 * / 320 = 810 pixels tall and is centred vertically in h.
	 */
	static int video_w = 320;
	static int video_h = 240;

	/**
	 * Index of the device that the control buttons, record settings, file list, downloads and
	 * deletes act on. It starts at -1 and is set by showMenu, the photo-list tap, the device-list
	 * tap and a successful stream start.
	 */
	static int m_currentSelectedView = -1;

	/**
	 * One Client per saved device slot, sized MAXCLIENTNUM. Slots past the devices loaded in
	 * onCreate stay null until the add-device OK button creates a Client for the new index.
	 */
	static Client[] m_client;
	static Client myclient;
	/**
	 * Per-device slots filled with -1 in onCreate; close_app resets one slot for each entry of
	 * tongzhi_uid, so tongzhi_uid must not grow past MAXCLIENTNUM.
	 */
	static int [] tongzhi_num;
	int down_flag=0;
	
	int jinruguankan_flag = 0;
	/**
	 * Step of the add-device screen. 0 is the tool list, 1 the search list, 2 the manual form, 4
	 * and 6 the two AP guide pages, 5, 7 and 8 search-based forms, 12 the edit form; 3 is set
	 * while a live view runs. addDeviceReturnButton maps each step back.
	 */
	public static int currentStutas = 0;

	static ArrayList<String> tongzhi_uid;
	static int tongzhi_flag;

	static ArrayList<String> filenameList;

	int state=0;
	
	int recordTime1Step = 0;
	int recordTime2Step = 0;
	int recordTime3Step = 0;
	int recordTime4Step = 0;
	ProgressDialog progressDialog = null;
	private final int PROGRESS_DIALOG = 1;
	private final int INCREASE = 0;
	
	static String UID;
	static String User;
	static String Passwd;

	/**
	 * 1 while the live view is laid out for landscape by setLan, 0 after setPor.
	 */
	static int hengpin=0;
	/**
	 * Device index requested for live view, or -1 for none. While it is set and preview is still 0
	 * a stream is being opened, and in that window setLan returns early and the back key does
	 * nothing.
	 */
	static int jinruguankan_i=-1;
	
	
	ImageView imageView;
	int recordType = 0;
	/**
	 * Local album directory on external storage. photoDownloadButton and setGridView extend it
	 * with a "<name>_<uid>" subdirectory for the selected device, and the download thread writes
	 * into and checks names against whatever value it holds.
	 */
	String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + "iViews 2.0";
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
	SoundPool sp;
	/**
	 * Maps sound keys 1, 2 and 3 to the SoundPool ids returned by load in onCreate; playSounds
	 * takes the key, not the pool id.
	 */
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	/**
	 * One record per posted notification, each with "uid" (the device) and "count" (the
	 * notification id passed to notify). The same id is used to cancel it when the device is
	 * opened, when a sixth notification arrives or on exit.
	 */
	static ArrayList<HashMap<String, Object>> items_tusong = new ArrayList<HashMap<String, Object>>();
	/**
	 * Next notification id; notificationMsg posts with the current value and then increments it,
	 * so ids are never reused within a process.
	 */
	static int static_tuisong_count=0;
	private static guangbo mHomeKeyReceiver = null;
	
	Spinner spinner;
	/**
	 * 1 when the three password-change rows are inside addDeviceInfoLinearLayout, 0 when they are
	 * not. Each flow checks it before adding or removing the rows, so they are never added twice
	 * or removed while absent.
	 */
	int tianjiafangshi = 0;
	int barHeight = 0;

	/**
	 * Set only by showMenu. A long press on deviceListView also reaches onCreateContextMenu
	 * through registerForContextMenu, but with this still 0 no items are added.
	 */
	int openMenu = 0;
	/**
	 * ledon, talkon, recordon and rotateon mirror the toggle buttons; ledon and recordon are also
	 * overwritten from device state by msgHandler case 1 and onRefreshDeviceState.
	 */
	int ledon = 0;
	int talkon = 0;
	int audioOn = 1;
	int recordon = 0;
	int rotateon = 0;
	int moveDetecton = 0;
	/**
	 * h is the display height minus the status bar and w the display width, both measured once in
	 * onCreate in portrait. setLan shifts barHeight between them only for its own duration.
	 */
	int h = 0;
	int w = 0;
	int h2 = 0;
	/**
	 * 1 when the form offers a password change (search flow, or edit of a device that accepted a
	 * direct connection), 2 for manual input or an unreachable device. The edit branch of the OK
	 * button checks the new passwords only when this is 1.
	 */
	int fs = 0;
	int isLocalPlaying = 0;

	int devicecount = 0;
	/**
	 * Record schedule exchanged with the client. Index 0, 5, 10 and 15 hold the step of periods 1
	 * to 4; 1-4, 6-9, 11-14 and 16-19 hold start hour, start minute, end hour, end minute of each
	 * period; 20 is recordType and 21 the motion-detection flag.
	 */
	int[] recordtime = new int[300];
	/**
	 * Raw screen position at ACTION_DOWN; the touch listener compares the ACTION_UP position with
	 * it.
	 */
	int shuiping = 0;
	int shuzhi = 0;
	/**
	 * Swipe direction sent to the device: 1 down, 2 up, 3 left, 4 right, 0 when no single
	 * direction dominates. jiaodu holds the length in pixels along that direction.
	 */
	int madaflag = 0;

	static int checkRun = 0;
	static int show = 0;
	private Button moveDetectCheckBox;
	private Button p720CheckBox;
	private Button recordTimeCheck1Button;
	private Button recordTimeCheck2Button;

	private Button recordTimeCheck3Button;

	private Button recordTimeCheck4Button;
	private ImageView recordTimeCheck1ImageView;
	private ImageView recordTimeCheck2ImageView;

	private ImageView recordTimeCheck3ImageView;
	private Button qvgaCheckBox;
	private Button vgaCheckBox;
	private EditText account1EditText1;
	private EditText account2EditText1;
	private EditText account3EditText1;
	private EditText account4EditText1;
	private EditText account5EditText1;

	private LinearLayout account1LinearLayout;

	private LinearLayout account2LinearLayout1;
	private LinearLayout account3LinearLayout2;
	private LinearLayout account4LinearLayout3;
	private LinearLayout account5LinearLayout3;
	private LinearLayout account6LinearLayout3;

	private TextView account1TextView1;

	private TextView account2TextView1;
	private TextView account3TextView1;
	private TextView account4TextView1;
	private TextView account5TextView1;
	private Button accountOkButton;
	private Button accountCancelButton;
	private EditText apGuideStep1EditText1;

	private TextView apGuideStep1TextView1;
	private TextView apGuideStep1TextView2;
	private Button apGuideStep1NextButton;
	private EditText apGuideStep2EditText2;

	private TextView apGuideStep2TextView1;
	private TextView apGuideStep2TextView2;
	private TextView apGuideStep2TextView3;
	private Button apGuideStep2NextButton;
	private TextView recordTimeCheck1TextView;

	private TextView recordTimeCheck2TextView;

	private TextView recordTimeCheck3TextView;
	private RelativeLayout photoLayout;
	private LinearLayout photoLinearLayout;
	private LinearLayout photoTopLinearLayout;
	private TextView photoHeadTextView;

	private LinearLayout photoCenterLinearLayout;
	GridView photoListGridView;

	
	private GestureDetector gestureScanner;
	private Button recordTime1Button;
	
	private Button recordTime2Button;
	private Button recordTime3Button;
	private Button recordTime4Button;
	private Button recordTime5Button;
	private Button recordTime6Button;
	private Button recordTime7Button;
	private Button recordTime8Button;
	private LinearLayout recordTimeLinearLayout6;

	private LinearLayout recordTimeLinearLayout5;

	private LinearLayout recordTimeLinearLayout4;

	private LinearLayout recordTimeLinearLayout3;

	private LinearLayout recordTimeLinearLayout2;
	private LinearLayout recordTimeLinearLayout1;
	private LinearLayout recordTimeLinearLayout;

	private TextView recordTimeHeadTextView1;
	protected PlayAudio m_player;
	protected RecordAudio m_recoder;
	private NotificationManager nm;
	

	private static RelativeLayout deviceListLayout;
	private static RelativeLayout videoControlLayout;
	RelativeLayout videoShowViewLayout;
	RelativeLayout videoShowToolViewLayout;
	private LinearLayout videoShowToolLayout;
	private LinearLayout videoSettingLinearLayout;
	private RelativeLayout rootLayout;
	private Button deviceListButton;
	private Button devicePhotoButton;
	private Button photoDeleteButton;
	private Button photoDownloadButton;

	private Button photoReturnButton;

	private ImageView zhuan_jiazai;
	private AnimationDrawable animationDrawable;
	private LinearLayout accountinearLayout;
	private LinearLayout addDeviceMsgLinearLayout;
	private LinearLayout addDeviceTopBarLinearLayout;
	private LinearLayout addDeviceInfoLinearLayout;
	private LinearLayout recordTimeLinearLayout7;

	private LinearLayout recordTimeLinearLayout8;

	private LinearLayout recordTimeLinearLayout9;

	private LinearLayout recordTimeTopLinearLayout;
	private TextView recordTimeHeadTextView;
	private TextView recordTimeQvgaTextView;

	private LinearLayout lan_xiugai_head_LinearLayout;

	private TextView recordTimeVgaTextView;

	private TextView recordTimeP720TextView;

	private Button recordTimeResetButton;

	private Button recordTimeSaveButton;

	private Button recordTimeReturnButton;

	private RelativeLayout recordTimeLayout;

	private LinearLayout recordTimeLinearLayout10;

	private TextView recordTimeHeadTextView2;

	private LinearLayout recordTimeLinearLayout11;

	private TextView recordTimeHeadTextView3;

	private int isLan = 0;
	/**
	 * -1 when the form creates a device, otherwise the index of the entry it edits. The search
	 * list sets it when the picked UID is already saved, the context menu sets it for edit, and
	 * manual input and the search-list back step reset it.
	 */
	int editDeviceIndex = -1;
	private Calendar c;
	private Button rotateButton;
	private Button recordButton;
	private Button captureButton;
	private Button talkButton;
	private Button lightButton;
	private LinearLayout photoBottomLinearLayout;

	ListView toolDeviceListView;
	private ArrayList<HashMap<String, Object>> deviceItems = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> devicePhotoItems = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> searchItems = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> toolItems = new ArrayList<HashMap<String, Object>>();
	private LinearLayout deviceListNodeviceLinearLayout;
	private TextView moveDetectTextView;
	ListView searchDeviceListView;
	private LinearLayout deviceListTableLinearLayout;
	private LinearLayout deviceListTopBarLinearLayout;
	private LinearLayout deviceListBottomLinearLayout;
	private LinearLayout deviceListLinearLayout;
	private LinearLayout addDeviceLinearLayout;
	private LinearLayout addDeviceToolLinearLayout;
	private LinearLayout about_head;

	private LinearLayout apGuideStep1LinearLayout;
	private LinearLayout apGuideStep1TextView1LinearLayout;
	private LinearLayout apGuideStep1EditText1LinearLayout;
	private LinearLayout apGuideStep1TextView2LinearLayout;
	private LinearLayout apGuideStep1NextButton1LinearLayout;
	private LinearLayout apGuideStep2LinearLayout;
	private LinearLayout apGuideStep2TextView1LinearLayout;

	private LinearLayout apGuideStep2NextButton1LinearLayout;

	private LinearLayout apGuideStep2TextView3LinearLayout;

	private LinearLayout apGuideStep2TextView2LinearLayout;
	private RelativeLayout addDeviceLayout;
	private RelativeLayout accountInfoLayout;
	/**
	 * Used two ways: showMenu stores the device row here for the context menu, and the eight time
	 * buttons store which one (1 to 8) the time picker should write into recordtime.
	 */
	int m_currentSeleteItem = 0;

	private TextView videoTipTextView_zaixian;
	private TextView videoTipTextView;

	/**
	 * loginAccount names the device file, which saveDevice and loadDevice open as loginAccount +
	 * ".cfg"; save and load keep all three fields in default.cfg.
	 */
	String loginAccount = "";
	String loginMail = "";
	String loginPasswd = "";
	private TextView deviceListHeadTextView;
	private EditText createAccountNameEditText;
	private EditText createAccountPasswdEditText;
	private Button addDevicegxButton;

	private Button createAccountOkButton;
	private Button createAccountCancelButton;
	int m_currentSelectWifi = 0;
	private Button addDeviceReturnButton;
	private Button addDeviceButton;
	/**
	 * Selection marks of the album's files, 1 when selected, indexed like filenameList.
	 */
	static int [] fileSelected = new int [30000];

	static int []deviceFileNumber = new int[300];
	/**
	 * 1 only while the back-key thread runs stopIpcamStream; the jinruguankan thread waits for it
	 * to return to 0 before starting another stream.
	 */
	static int tuichuguankan = 0;
	/**
	 * 1 while a live stream is on screen; set by the jinruguankan thread after startIpcamStream
	 * succeeds.
	 */
	static int preview = 0;

	/**
	 * Last uid given to notificationMsg.
	 */
	static String mainuuid = "";

	/**
	 * Main-thread handler for MessageNotification, which puts the code in arg1 and a client index
	 * in arg2. Code 1 decodes the selected device's status, 2 refreshes both device-list adapters
	 * and 3 finishes a device search.
	 */
	@SuppressWarnings("deprecation")
	private final Handler msgHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				// Case 1 reads and rewrites the deviceState of m_currentSelectedView, but requests
				// the file list from the client named by arg2.
				Log.v(Integer.toString(m_currentSelectedView), Integer
						.toString(m_client[m_currentSelectedView].deviceState));

				// the hundreds digit of the device state carries the SD card / recording status
				int j = m_client[m_currentSelectedView].deviceState / 100;
				Log.v("23232323", Integer.toString(j));
				// Keep only the two lower decimal digits for the bit tests. For a state of 612, j
				// is 6 and deviceState becomes 12; 12 has the 4 bit set, so the light button shows
				// as on.
				m_client[m_currentSelectedView].deviceState = m_client[m_currentSelectedView].deviceState
						- (m_client[m_currentSelectedView].deviceState / 100)
						* 100;
				if ((m_client[m_currentSelectedView].deviceState & 4) != 0) {
					ledon =1;
				
					lightButton.setBackgroundResource(R.drawable.lighton);
				
				
				} else {
					ledon =0;
					
					lightButton.setBackgroundResource(R.drawable.lightoff);
				
				}
				// in states 6, 8 and 9 capture and recording are disabled
				if ((j == 6 ||j == 8||j == 9))
				{
					captureButton.setBackgroundResource(R.drawable.shoot2);
					recordButton.setBackgroundResource(R.drawable.rec2);
					captureButton.setClickable(false);
					recordButton.setClickable(false);
				
					// Remember that capture and recording were disabled, so the first later
					// message with another state refreshes the file list once and restores the
					// button images.
					is_impor_sd=1;
					Log.v("is_impor_sd1111", "#@#@#@#");
					
				} else {
					
					if (is_impor_sd==1)
	    	        { is_impor_sd=0;
	    	        	Log.v("is_impor_sd222", "#@#@#@#");
	    	        
	    			int [] buf2 =new int [800];
					m_client[msg.arg2].getFileList(buf2);
					captureButton.setBackgroundResource(R.drawable.buttoncapture);
					recordButton.setBackgroundResource(R.drawable.rec1);
	    	        }	
					captureButton.setClickable(true);
					recordButton.setClickable(true);

					// Outside states 6, 8 and 9, a hundreds digit of 0 means not recording and any
					// other value means recording, which sets both recordon and the record button
					// image.
					if (j == 0) {
						recordon =0;
						recordButton.setBackgroundResource(R.drawable.rec1);
					} else {
						recordon =1;
						recordButton.setBackgroundResource(R.drawable.rec);
					}
				}

				break;
			case 2:
				// Redraws both device lists, so online icons and file counts read from m_client
				// show the latest values.
				adapter_.notifyDataSetChanged();
				adapter2_.notifyDataSetChanged();
				break;
			case 3:
				// The search results are rebuilt from scratch with a new adapter each time, so
				// searchItems is cleared before geneItems refills it.
				myDialog.dismiss();
				searchItems.clear();
				geneItems();
			
				// Each row binds the map's ItemImage and ItemText to the image and text views of
				// list_device_item; a new adapter is made because searchItems was just rebuilt.
				SimpleAdapter listItemAdapter = new SimpleAdapter(getApplicationContext(),
						searchItems, R.layout.list_device_item,
						new String[] { "ItemImage", "ItemText" }, new int[] {
								R.id.ItemImage, R.id.list_item_textview });
				
				searchDeviceListView.setAdapter(listItemAdapter);
				break;
			default:
				break;
			
			}
		}
	};

	/**
	 * Main-thread handler for MessageNotification2, which puts the code in what, a value in arg1
	 * and a file count in arg2. Worker threads use it for dialogs, toasts and layer switches they
	 * must not do themselves.
	 */
	@SuppressWarnings("deprecation")
	private final Handler msgHandler2 = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				// leave the live view when the message concerns the device being previewed
				if (m_currentSelectedView == msg.arg1 && preview == 1) {
					preview = 0;
					currentStutas = 0;
					JNIInterface.stopConnectDevide();
					// This returns to the portrait device list.
					videoControlLayout.setVisibility(View.INVISIBLE);
					deviceListLayout.setVisibility(View.VISIBLE);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case handle_filenumber:
				// Here arg1 is the client index whose file count is requested.
				m_client[msg.arg1].getfileNumber();
				break;
			case handle_closeloading:
				shujujiazai.setVisibility(View.INVISIBLE);
				break;
			case handle_guanyu:
				// Marks that device's version as known so the context menu's item 5 opens the
				// dialog directly the next time.
				banbenflag[msg.arg1] = 1;
				dialog_guanyu(MainActivity.this);
				isbanben = 1;
				break;
			case handle_recording:
				// Shows the record settings screen filled from recordtime, which context menu item
				// 1 asked the client to fill.
				updateRecordTime();
				break;
			case handle_gridview:
				Log.v("@@@@@@", " case 3");
				setGridView();
				break;
			case handle_jinru_loading:
				deviceListLayout.setVisibility(View.INVISIBLE);
				videoControlLayout.setVisibility(View.VISIBLE);
				shujujiazai.setVisibility(View.VISIBLE);
				break;
			case handle_chulai_loading:
				deviceListLayout.setVisibility(View.VISIBLE);
				videoControlLayout.setVisibility(View.INVISIBLE);
				shujujiazai.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "Connect Error", Toast.LENGTH_SHORT).show();
				break;
			case handle_dev_offline:
				Toast.makeText(getApplicationContext(), "Device Offline", Toast.LENGTH_SHORT).show();
				break;
			case handle_gengxin_download:
				// The download thread has already refilled lstImageItem, so only the grid needs
				// redrawing.
				saImageItems.notifyDataSetChanged();
				break;
			case handle_downloading:
				// arg1 holds the current file number times 1000 plus its progress, arg2 the file count
				System.out.printf("progresshandler   [%d  %d   %d] \n", msg.arg2,
						msg.arg1 / 1000, msg.arg1 % 1000);
				// The bar shows the in-file progress plus one. The final message after the loop
				// carries arg1 = count * 1000 + 100; for three files that is 3100, so progress
				// reads 101 (capped at max 100) and 3100 / 1000 equals arg2 of 3, which closes the
				// dialog.
				progressDialog.setProgress(msg.arg1 % 1000 + 1);
				progressDialog.setTitle(getResources().getString(R.string.filenumber)
						+ "\uff1a" + msg.arg2 + "  "
						+ getResources().getString(R.string.currentfilenumber)
						+ " :" + msg.arg1 / 1000);
				// Both conditions are needed: a file reaching 100 percent closes the dialog only
				// when it is also the last of arg2 files.
				if (progressDialog.getProgress() >= 100 && msg.arg2 == msg.arg1 / 1000) {
					progressDialog.dismiss();
					download_gengxin();
					saImageItems.notifyDataSetChanged();
				}
				break;
			case handle_downloading_error:
				// Ends the download display; the thread has already stopped or moved on by the
				// time this runs.
				progressDialog.dismiss();
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.downloaderro), Toast.LENGTH_SHORT).show();
				break;
			case handle_huoquliebiaoing:
				photoLayout.setVisibility(View.VISIBLE);
				deviceListLayout.setVisibility(View.INVISIBLE);
				// This dialog is the one handle_huoquliebiaoed and case 3 of msgHandler dismiss, so
				// it must be shown before either of those arrives.
				myDialog = ProgressDialog.show(MainActivity.this, "",
						getText(R.string.loadfile));
				myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				break;
			case handle_huoquliebiaoed:
				myDialog.dismiss();
				break;
			case 33:
				// arg1 carries the count appended after the zaixianrenshu text.
				videoTipTextView_zaixian.setText(getApplicationContext()
						.getResources().getString(R.string.zaixianrenshu)
						+ Integer.toString(msg.arg1));
				break;
			default:
				break;
			}
		}
	};

	ListView devicePhotoListView;

	private LinearLayout lan_xiugai_pwd_LinearLayout;

	private LinearLayout lan_xiugai_okpwd_LinearLayout;

	private TextView lan_xiugai_lable_head;

	private TextView lan_xiugai_lable_pwd;

	private TextView lan_xiugai_lable_okpwd;

	private EditText lan_xiugai_edit_pwd;

	private EditText lan_xiugai_edit_okpwd;

	private EditText createAccountUserEditText;

	private EditText createAccountUIDEditText;

	private LinearLayout createAccountNameLinearLayout;

	private LinearLayout createAccountPasswdLinearLayout;

	private LinearLayout createAccountUserLinearLayout;

	private LinearLayout createAccountUIDLinearLayout;

	private TextView createAccountUserTextView;
	private TextView createAccountUIDTextView;

	private TextView createAccountNameTextView;

	private TextView createAccountPasswdTextView;

	XListView deviceListView;

	int jiaodu=0;
	/**
	 * The orientation in newConfig picks the layout: landscape gets setLan and every other value
	 * setPor.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("--Main--", "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setLan();
		} else
			setPor();
	}

	// reads the status bar height from the internal dimension resource via reflection
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// If the internal resource class or field cannot be read, the exception is printed and
			// 0 is returned, so onCreate then treats the whole display height as usable.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			int x = Integer.parseInt(c.getField("status_bar_height").get(obj)
					.toString());
			statusBarHeight = context.getResources()
					.getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return statusBarHeight;
	}

    /**
     * Lays out the live view for landscape without swapping w and h. It moves barHeight from w to
     * h for the duration: with w = 1080, h = 2280 and a bar of 60, the video gets 2340 by 1020 and
     * both fields are restored at the end.
     */
    private void setLan()
    {
        hengpin=1;

        // While a stream is being opened the layout is left alone; the next configuration change
        // after preview becomes 1 lays it out.
        if (jinruguankan_i != -1&&preview==0)
        {
            return;
        }
        /* 横屏风格 */
        int numberOfButton=7;
        w-=barHeight;
        h+=barHeight;
        // Spacing between the five buttons: with w = 1020, w / 7 = 145 and 1020 - 725 = 295, so
        // each gap is 295 / 6 = 49 pixels.
        int marginButton=(w-w/numberOfButton*5)/6;
        configVedio2(videoShowView, 0, 0, h, w, videoShowViewLayout);
        // The button column starts one button width from the right edge: 2340 - 145 = 2195 in the
        // example above.
        configLayout3(videoShowToolLayout, h-w/numberOfButton, 0, videoShowToolViewLayout);

        videoShowToolLayout.setOrientation(LinearLayout.VERTICAL);
        // A view can have only one parent, so the buttons are detached here before being added
        // again with new parameters.
        videoShowToolLayout.removeAllViews();

        // The tip row is cleared for the same reason before its two text views are re-added in
        // vertical order.
        video_tip.removeAllViews();

        video_tip.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param_text11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text11.topMargin = 0;
        param_text11.leftMargin = 0;

        video_tip.addView(videoTipTextView,param_text11);

        LinearLayout.LayoutParams param_text21 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text21.topMargin = 0;
        param_text21.leftMargin = 0;

        video_tip.addView(videoTipTextView_zaixian,param_text21);
        videoTipTextView_zaixian.setGravity(Gravity.LEFT);

        // createButton4 never uses its resID argument, so these drawable arguments leave each
        // button's current background as it is; only size and top margin change.
        createButton4(recordButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.rotate,videoShowToolLayout);
        createButton4(captureButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.lightoff,videoShowToolLayout);
        createButton4(lightButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.buttoncapture,videoShowToolLayout);
        createButton4(talkButton, marginButton,w/numberOfButton,w/numberOfButton,0,videoShowToolLayout);
        createButton4(rotateButton,marginButton,w/numberOfButton,w/numberOfButton,R.drawable.rec,videoShowToolLayout);

        // The settings strip is hidden in landscape; setPor makes it visible again.
        videoSettingLinearLayout.setVisibility(View.INVISIBLE);

        w+=barHeight;
        h-=barHeight;
    }

    /**
     * Lays out the live view for portrait: the video fills the width at a 4:3 height centred in h,
     * e.g. w = 1080 and h = 2280 give a height of 810 and a top margin of 735.
     */
    private void setPor() {
        /* 竖屏风格 */
        hengpin=0;
        int numberOfButton=7;
        int marginButton=(w-w/numberOfButton*5)/6;
        // The tool row is placed one button height above the bottom of h.
        configLayout2(videoShowToolLayout, h-w/numberOfButton, 0, videoShowToolViewLayout);
        configVedio2(videoShowView, (h - w * 240 / 320) / 2, 0, w, w * 240 / 320, videoShowViewLayout);

        videoShowToolLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Children are removed first so the same buttons can be added back in horizontal order.
        videoShowToolLayout.removeAllViews();


        video_tip.removeAllViews();

        video_tip.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams param_text11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text11.topMargin = 0;
        param_text11.leftMargin = 0;

        video_tip.addView(videoTipTextView,param_text11);

        LinearLayout.LayoutParams param_text21 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text21.topMargin = 0;
        param_text21.rightMargin = 0;

        video_tip.addView(videoTipTextView_zaixian,param_text21);
        videoTipTextView_zaixian.setGravity(Gravity.RIGHT);

        // createButton3 ignores resID as well, so the button backgrounds set elsewhere stay
        // unchanged.
        createButton3(recordButton, marginButton,w / numberOfButton, w / numberOfButton, R.drawable.rec, videoShowToolLayout);
        createButton3(captureButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.buttoncapture, videoShowToolLayout);
        createButton3(lightButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.lightoff, videoShowToolLayout);
        createButton3(talkButton, marginButton, w / numberOfButton, w / numberOfButton, 0, videoShowToolLayout);
        createButton3(rotateButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.rotate, videoShowToolLayout);

        videoSettingLinearLayout.setVisibility(View.VISIBLE);
        videoShowToolLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same lookup as the static version, but resolved against this activity's own resources;
     * onCreate uses the static one.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Called from the settings button of a device row: it records the row in both selection
     * fields, arms openMenu and opens the context menu registered on deviceListView.
     */
    public void showMenu(int i) {openMenu=1;
        m_currentSeleteItem = i;
        m_currentSelectedView= i;
        openContextMenu(deviceListView);
    }
	
	/**
	 * Builds every layer, loads saved devices, starts the audio threads, one Client per saved
	 * device and the jinruguankan thread, then attaches the listeners. The device lists get
	 * adapters before m_client exists, which works because the adapters only read m_client when
	 * rows are drawn after this method returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		banben=new String[MAXCLIENTNUM];  
		banbenflag=new int[MAXCLIENTNUM];
		
		mContentResolver = getContentResolver();
		
		// Needs mContentResolver, so the resolver must be fetched first.
		setLockPatternEnabled(false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A window feature must be requested before any content view is set, which happens further
		// down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.v("#########","1111111111111");
		
		nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The native interface and Client are initialised before any Client is constructed or any
		// JNIInterface search or connect call below.
		JNIInterface.initInterface();
		Client.initClient();
		rootLayout = new RelativeLayout(MainActivity.this);
		setContentView(rootLayout);
		barHeight = getStatusBarHeight(MainActivity.this);
		// h excludes the status bar, so all later layout arithmetic works inside the visible area.
		h = dm.heightPixels- barHeight;
		w = dm.widthPixels;
		// Up to six streams at once; keys 1, 2 and 3 in spMap then name the three loaded sounds
		// for playSounds.
		sp=new SoundPool(6,AudioManager.STREAM_MUSIC,0);
		spMap.put(1,sp.load(this,R.raw.bi,1));
		spMap.put(2,sp.load(this, R.raw.di, 1));
		spMap.put(3,sp.load(this, R.raw.shoot, 1));
		
		myclient=null;
		Log.v("#########","222222222222");
		videoControlLayout = new RelativeLayout(MainActivity.this);
		deviceListLayout = new RelativeLayout(MainActivity.this);
		addDeviceLayout = new RelativeLayout(MainActivity.this);
		recordTimeLayout = new RelativeLayout(MainActivity.this);
		photoLayout = new RelativeLayout(MainActivity.this);
		accountInfoLayout = new RelativeLayout(MainActivity.this);
		lan_xiugai_head_LinearLayout = new LinearLayout(MainActivity.this);
		lan_xiugai_pwd_LinearLayout = new LinearLayout(MainActivity.this);
		lan_xiugai_okpwd_LinearLayout = new LinearLayout(MainActivity.this);
		about_head = new LinearLayout(MainActivity.this);
		lan_xiugai_lable_head = new TextView(MainActivity.this);
		lan_xiugai_lable_pwd = new TextView(MainActivity.this);
		lan_xiugai_lable_okpwd = new TextView(MainActivity.this);
		lan_xiugai_edit_pwd = new EditText(MainActivity.this);
		lan_xiugai_edit_okpwd = new EditText(MainActivity.this);
		shujujiazai = new LinearLayout(MainActivity.this);
		LayoutInflater mainlay = LayoutInflater.from(MainActivity.this);
		// The inflated layout replaces the LinearLayout created just above; only the inflated one
		// is used.
		shujujiazai = (LinearLayout)mainlay.inflate(R.layout.asynctask, null);
		zhuan_jiazai = shujujiazai.findViewById(R.id.loadingImageView);
		// The spinning image takes the same size and vertical position as the portrait video, so
		// the loading animation sits exactly where the picture will appear.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, w*video_h/video_w);
        param.leftMargin = 0;
        param.topMargin = (h-w*video_h/video_w)/2;
		
		GradientDrawable grad2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.GRAY, Color.BLACK }); 
		zhuan_jiazai.setLayoutParams(param);
		Log.v("#########","3333333333333");
		about_head.setBackgroundDrawable(grad2);
		zhuan_jiazai.setImageResource(R.anim.progress_round);
		animationDrawable = (AnimationDrawable) zhuan_jiazai.getDrawable();
		animationDrawable.start();
		// shujujiazai is public static, so other classes can show it.
		shujujiazai.setVisibility(View.INVISIBLE);
		
		// Each layer fills rootLayout and later additions draw on top, so the loading overlay,
		// added last, covers every screen when visible.
		configRelativeLayout(videoControlLayout, rootLayout); 
		configRelativeLayout(deviceListLayout, rootLayout);
		configRelativeLayout(addDeviceLayout, rootLayout);
		configRelativeLayout(recordTimeLayout, rootLayout);
		configRelativeLayout(photoLayout,rootLayout);
		configRelativeLayout(accountInfoLayout, rootLayout);
		configRelativeLayout33(shujujiazai, rootLayout);
		spinner = new Spinner(MainActivity.this);
		deviceListLinearLayout = new LinearLayout(MainActivity.this);
		deviceListTopBarLinearLayout = new LinearLayout(MainActivity.this);
		deviceListTableLinearLayout = new LinearLayout(MainActivity.this);
		deviceListNodeviceLinearLayout = new LinearLayout(MainActivity.this);
		deviceListBottomLinearLayout = new LinearLayout(MainActivity.this);
		deviceListView = new XListView(MainActivity.this);
		devicePhotoListView = new ListView(MainActivity.this);
		addDeviceButton = new Button(MainActivity.this);
		deviceListButton = new Button(MainActivity.this);
		devicePhotoButton = new Button(MainActivity.this);
		deviceListHeadTextView = new TextView(MainActivity.this);
		deviceListHeadTextView.setText(getResources().getString(R.string.mydevice));
		deviceListHeadTextView.setTextColor(Color.WHITE);
		Log.v("#########","444444444444");

		deviceListHeadTextView.setGravity(Gravity.CENTER);
	
		// entries of the add-device menu
		for(int i = 0; i < 5; i++)
		{
    		// The position in toolItems is the arg2 tested by the toolDeviceListView click listener:
    		// 0 is local search, 1 is manual input and 4 is AP connection. Reordering these
    		// entries changes which flow a tap opens.
    		HashMap<String, Object> map3 = new HashMap<String, Object>();
    		if(i==0)
    		{
    			map3.put("ItemImage", R.drawable.search);
        			map3.put("ItemText", getResources().getString(R.string.localsearch));
        		}
        		if(i==1)
        		{
        			map3.put("ItemImage", R.drawable.edit);
        			map3.put("ItemText", getResources().getString(R.string.manualinput));
        		}
        		if(i==2)
        		{
        			map3.put("ItemImage", R.drawable.network);
        			map3.put("ItemText", getResources().getString(R.string.netconnection));
        		}
        		if(i==3)
        		{
        			map3.put("ItemImage", R.drawable.netlink1);
        			map3.put("ItemText", getResources().getString(R.string.intelligentlink));
        	    }
        		if(i==4)
        		{
        			map3.put("ItemImage", R.drawable.netlink2);
        			map3.put("ItemText", getResources().getString(R.string.apconnection));
        		}
        		
        		toolItems.add(map3);
        	}
		
		// Each bar is one fourteenth of h and the middle list takes twelve plus the remainder, so
		// the three parts fill h exactly: for h = 2280, 162 + (1944 + 12) + 162 = 2280.
		int h_linear = h/14;
		configLayout(deviceListLinearLayout, 0, 0, deviceListLayout);
		// With w = 1080 the header starts at 216 + 144 = 360 and is 360 wide; the add button then
		// follows with a margin of 144 and width 216, reaching the right edge.
		configTextView(deviceListHeadTextView,w/5+(w-w/3-w/5*2)/2,w/3,h_linear,0, deviceListTopBarLinearLayout,1,18);
		configButtonV(addDeviceButton, (w-w/3-w/5*2)/2, w/5, h_linear, R.drawable.buttonadddevice, deviceListTopBarLinearLayout, 1);
		configButtonV(deviceListButton, 0, w/5, h_linear, R.drawable.b2a, deviceListBottomLinearLayout,1);
		// The photo button's margin of w - 2w/5 (648 for w = 1080) places it flush right after the
		// 216-wide list button.
		configButtonV(devicePhotoButton, w-w/5*2, w/5, h_linear, R.drawable.b3, deviceListBottomLinearLayout,1);
	
		mHandler = new Handler();
		// 1 while deviceListView is in the middle slot and 0 while devicePhotoListView is; the two
		// bottom buttons use it so each list is added only once.
		isDeviceList = 1;
		deviceListView.setPullLoadEnable(false);
		deviceListView.setXListViewListener(this);
		
		createListView(deviceListView, 0, 0, h_linear*12+h%14, 0, deviceListTableLinearLayout);
		deviceListView.setBackgroundColor(Color.WHITE);
		deviceListView.setCacheColorHint(Color.WHITE);
		devicePhotoListView.setBackgroundColor(Color.WHITE);
		devicePhotoListView.setCacheColorHint(Color.WHITE);
	
	    GradientDrawable grad3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.WHITE, Color.BLACK }); 
		deviceListBottomLinearLayout.setBackgroundDrawable(grad3);
		deviceListTopBarLinearLayout.setBackgroundDrawable(grad2);    
		
		configLinearLayout(deviceListTopBarLinearLayout, 0, 0, deviceListLinearLayout);
		configLinearLayout(deviceListTableLinearLayout, 0, 0, deviceListLinearLayout);
		configLinearLayout(deviceListBottomLinearLayout, 0, 0, deviceListLinearLayout);
		
		deviceListLinearLayout.setOrientation(LinearLayout.VERTICAL);
		deviceListNodeviceLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		Log.v("#####","777**********777777");
		
		addDeviceLinearLayout = new LinearLayout(MainActivity.this);
		addDeviceTopBarLinearLayout = new LinearLayout(MainActivity.this);
		addDeviceMsgLinearLayout = new LinearLayout(MainActivity.this);
		addDeviceInfoLinearLayout = new LinearLayout(MainActivity.this);
		createAccountNameLinearLayout = new LinearLayout(MainActivity.this);
		createAccountUIDLinearLayout = new LinearLayout(MainActivity.this);
		createAccountUserLinearLayout = new LinearLayout(MainActivity.this);
		createAccountPasswdLinearLayout = new LinearLayout(MainActivity.this);
		addDeviceToolLinearLayout = new LinearLayout(MainActivity.this);
		createAccountCancelButton = new Button(MainActivity.this);
		createAccountOkButton = new Button(MainActivity.this);
		createAccountNameTextView = new TextView(MainActivity.this);
		createAccountUIDTextView = new TextView(MainActivity.this);
		createAccountUserTextView = new TextView(MainActivity.this);
		createAccountPasswdTextView = new TextView(MainActivity.this);
		createAccountNameEditText = new EditText(MainActivity.this);
		createAccountUIDEditText = new EditText(MainActivity.this);
		createAccountUserEditText = new EditText(MainActivity.this);
		createAccountPasswdEditText = new EditText(MainActivity.this);
		searchDeviceListView = new ListView(MainActivity.this);
		toolDeviceListView = new ListView(MainActivity.this);
		addDeviceReturnButton = new Button(MainActivity.this);
		addDevicegxButton = new Button(MainActivity.this);
		apGuideStep1LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep2LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep1TextView1LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep1EditText1LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep1TextView2LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep1NextButton1LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep2TextView1LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep2TextView2LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep2TextView3LinearLayout = new LinearLayout(MainActivity.this);
		apGuideStep2NextButton1LinearLayout = new LinearLayout(MainActivity.this);
		addDeviceHeadTextView = new TextView(MainActivity.this);
		apGuideStep1TextView1 = new TextView(MainActivity.this);
		apGuideStep1EditText1 = new EditText(MainActivity.this);
		apGuideStep1TextView2 = new TextView(MainActivity.this);
		apGuideStep2TextView1 = new TextView(MainActivity.this);
		apGuideStep2TextView2 = new TextView(MainActivity.this);
		apGuideStep2EditText2 = new EditText(MainActivity.this);
		apGuideStep2TextView3 = new TextView(MainActivity.this);
		apGuideStep1NextButton = new Button(MainActivity.this);
		apGuideStep2NextButton = new Button(MainActivity.this);
		apGuideStep1NextButton.setText(getResources().getString(R.string.nextstep));
		apGuideStep2NextButton.setText(getResources().getString(R.string.nextstep));
		// First AP guide page: explanation, SSID field, second explanation and Next button,
		// stacked vertically in apGuideStep1LinearLayout.
		configTextView(apGuideStep1TextView1,w/5/2,w*4/5,h_linear*2,0, apGuideStep1TextView1LinearLayout,1,18);
		configEditText(apGuideStep1EditText1,w/5/2,w*4/5,h_linear,0, apGuideStep1EditText1LinearLayout,1);
		configTextView(apGuideStep1TextView2,w/5/2,w*4/5,h_linear*2,0, apGuideStep1TextView2LinearLayout,1,18);
		configButtonV(apGuideStep1NextButton, w*4/5/2, w/5, h_linear, R.drawable.tbg, apGuideStep1NextButton1LinearLayout, 1);
		apGuideStep1TextView1.setText(getResources().getString(R.string.tip1));
		apGuideStep1TextView2.setText(getResources().getString(R.string.tip2));
		configLinearLayout(apGuideStep1TextView1LinearLayout, h_linear, 0, apGuideStep1LinearLayout);
		configLinearLayout(apGuideStep1EditText1LinearLayout, 0, 0, apGuideStep1LinearLayout);
		configLinearLayout(apGuideStep1TextView2LinearLayout, 0, 0, apGuideStep1LinearLayout);
		configLinearLayout(apGuideStep1NextButton1LinearLayout, 0, 0, apGuideStep1LinearLayout);
		// Second AP guide page: an SSID spinner filled by getWifiSSID, a password field, a hint
		// and Next.
		configTextView(apGuideStep2TextView1,w/5/2,w*1/5,h_linear,0, apGuideStep2TextView1LinearLayout,1,18);
		configSpinner(spinner,0,w*3/5,h_linear,0, apGuideStep2TextView1LinearLayout,1);
		configTextView(apGuideStep2TextView2,w/5/2,w*1/5,h_linear,0, apGuideStep2TextView2LinearLayout,1,18);
		configEditText(apGuideStep2EditText2,0,w*3/5,h_linear,0, apGuideStep2TextView2LinearLayout,1);
		configTextView(apGuideStep2TextView3,w/5,w*3/5,h_linear*2,0, apGuideStep2TextView3LinearLayout,1,18);
		configButtonV(apGuideStep2NextButton, w*4/5/2, w/5, h_linear, R.drawable.tbg, apGuideStep2NextButton1LinearLayout, 1);
		apGuideStep2TextView1.setText("SSID");
		apGuideStep2TextView2.setText(getResources().getString(R.string.passwd));
		apGuideStep2TextView3.setText(getResources().getString(R.string.tip3));
		configLinearLayout(apGuideStep2TextView1LinearLayout, h_linear, 0, apGuideStep2LinearLayout);
		configLinearLayout(apGuideStep2TextView2LinearLayout, 0, 0, apGuideStep2LinearLayout);
		configLinearLayout(apGuideStep2TextView3LinearLayout, 0, 0, apGuideStep2LinearLayout);
		configLinearLayout(apGuideStep2NextButton1LinearLayout, 5, 0, apGuideStep2LinearLayout);
		Log.v("#####","777**********777777");
		
		// Shared Calendar that showTimeDlg resets to the current time before each picker.
		c = Calendar.getInstance();
		
		h_linear = h/14;
		configLayout(addDeviceLinearLayout, 0, 0, addDeviceLayout);
		configButtonV(addDeviceReturnButton, 0, w/5, h_linear, R.drawable.buttonnextbutton, addDeviceTopBarLinearLayout,1);
		configTextView(addDeviceHeadTextView, 0, w/5*3, h_linear, 0, addDeviceTopBarLinearLayout,1,18);
		addDeviceHeadTextView.setGravity(Gravity.CENTER);  
		addDeviceHeadTextView.setTextColor(Color.WHITE);
		configLinearLayout(addDeviceTopBarLinearLayout, 0, 0, addDeviceLinearLayout);
		configLinearLayout(addDeviceMsgLinearLayout, 0, 0, addDeviceLinearLayout);
		createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
		toolDeviceListView.setDividerHeight(0);
		
		createAccountNameTextView.setText(getResources().getString(R.string.name));
		createAccountUIDTextView.setText("UID");
		createAccountUserTextView.setText(getResources().getString(R.string.username));
		createAccountPasswdTextView.setText(getResources().getString(R.string.passwd));
		
		lan_xiugai_lable_head.setText(getResources().getString(R.string.xiugaimima));
		lan_xiugai_lable_pwd.setText(getResources().getString(R.string.xiugaixinmima));
		lan_xiugai_lable_okpwd.setText(getResources().getString(R.string.xiugaiquedingmima));
		addDeviceHeadTextView.setText(getResources().getString(R.string.adddevice));

		// Form rows for name, UID, user and password: a label one fifth of w wide and an edit
		// field of 3w/5 + w/20 beside it.
		configTextView(createAccountNameTextView, w/10/2, w*1/5, h_linear, 0, createAccountNameLinearLayout,1,14);
		configEditText(createAccountNameEditText,0,w*3/5+w/10/2,h_linear,0, createAccountNameLinearLayout,1);
		configTextView(createAccountUIDTextView,w/10/2, w*1/5, h_linear, 0, createAccountUIDLinearLayout,1,14);
		configEditText(createAccountUIDEditText,0,w*3/5+w/10/2,h_linear,0, createAccountUIDLinearLayout,1);
		configTextView(createAccountUserTextView,w/10/2, w*1/5, h_linear, 0, createAccountUserLinearLayout,1,14);
		configEditText(createAccountUserEditText,0,w*3/5+w/10/2,h_linear,0, createAccountUserLinearLayout,1);
		configTextView(createAccountPasswdTextView,w/10/2, w*1/5, h_linear, 0, createAccountPasswdLinearLayout,1,14);
		configEditText(createAccountPasswdEditText,0,w*3/5+w/10/2,h_linear,0, createAccountPasswdLinearLayout,1);
		
		configButtonV(createAccountOkButton, (w-((w-w/3-w/5*2)/2+w*2/5))/2, w/5, h_linear, R.drawable.tbg, addDeviceToolLinearLayout,1);
		configButtonV(createAccountCancelButton, (w-w/3-w/5*2)/2, w/5, h_linear, R.drawable.tbg, addDeviceToolLinearLayout,1);
		configTextView(lan_xiugai_lable_head, w/10/2, w*1/5+w*3/5+w/10/2, h_linear, 0, lan_xiugai_head_LinearLayout,1,14);
		configTextView(lan_xiugai_lable_pwd, w/10/2, w*1/5, h_linear, 0, lan_xiugai_pwd_LinearLayout,1,14);
		configEditText(lan_xiugai_edit_pwd,0,w*3/5+w/10/2,h_linear,0, lan_xiugai_pwd_LinearLayout,1);
		configTextView(lan_xiugai_lable_okpwd, w/10/2, w*1/5, h_linear, 0, lan_xiugai_okpwd_LinearLayout,1,14);
		configEditText(lan_xiugai_edit_okpwd,0,w*3/5+w/10/2,h_linear,0, lan_xiugai_okpwd_LinearLayout,1);
		
		// The two new-password fields hide their input; the main password field gets the same type
		// only in the state 7 path.
		lan_xiugai_edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		lan_xiugai_edit_okpwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		createAccountNameEditText.setTextSize(14);
		createAccountUIDEditText.setTextSize(14);
		createAccountUserEditText.setTextSize(14);
		createAccountPasswdEditText.setTextSize(14);
		createAccountOkButton.setText(getResources().getString(R.string.exit_ok));
		createAccountCancelButton.setText(getResources().getString(R.string.exit_cancel));
		apGuideStep1LinearLayout.setOrientation(LinearLayout.VERTICAL);
		apGuideStep2LinearLayout.setOrientation(LinearLayout.VERTICAL);
		addDeviceInfoLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The form is assembled here but not attached; each flow adds addDeviceInfoLinearLayout to
		// addDeviceMsgLinearLayout when it opens and removes it when it closes.
		configLinearLayout(createAccountNameLinearLayout, h_linear, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountUIDLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountUserLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountPasswdLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(addDeviceToolLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		addDeviceTopBarLinearLayout.setBackgroundDrawable(grad2);    
		
		addDeviceLayout.setVisibility(View.INVISIBLE);
		addDeviceLinearLayout.setOrientation(LinearLayout.VERTICAL);

		Log.v("#####","777**********777777");
		accountinearLayout = new LinearLayout(MainActivity.this);
		account1LinearLayout = new LinearLayout(MainActivity.this);
		account2LinearLayout1 = new LinearLayout(MainActivity.this);
		account3LinearLayout2 = new LinearLayout(MainActivity.this);
		account4LinearLayout3 = new LinearLayout(MainActivity.this);
		account5LinearLayout3 = new LinearLayout(MainActivity.this);
		account6LinearLayout3 = new LinearLayout(MainActivity.this);
		account1TextView1 = new TextView(MainActivity.this);
		account2TextView1 = new TextView(MainActivity.this);
		account3TextView1 = new TextView(MainActivity.this);
		account4TextView1 = new TextView(MainActivity.this);
		account5TextView1 = new TextView(MainActivity.this);
		account1EditText1 = new EditText(MainActivity.this);
		account2EditText1 = new EditText(MainActivity.this);
		account3EditText1 = new EditText(MainActivity.this);
		account4EditText1 = new EditText(MainActivity.this);
		account5EditText1 = new EditText(MainActivity.this);
		accountOkButton = new Button(MainActivity.this);
		accountCancelButton = new Button(MainActivity.this);
		configLayout(accountinearLayout, 0, 0, accountInfoLayout);
		configLinearLayout(account1LinearLayout, 0, 0, accountinearLayout);
		configLinearLayout(account2LinearLayout1, 0, 0, accountinearLayout);
		configLinearLayout(account3LinearLayout2, 0, 0, accountinearLayout);
		configLinearLayout(account4LinearLayout3, 0, 0, accountinearLayout);
		configLinearLayout(account5LinearLayout3, 0, 0, accountinearLayout);
		configLinearLayout(account6LinearLayout3, 0, 0, accountinearLayout);
		accountinearLayout.setOrientation(LinearLayout.VERTICAL);
		account1TextView1.setText(getResources().getString(R.string.oldusername));
		account2TextView1.setText(getResources().getString(R.string.oldpasswd));
		account3TextView1.setText(getResources().getString(R.string.newusername));
		account4TextView1.setText(getResources().getString(R.string.newpasswd));
		account5TextView1.setText(getResources().getString(R.string.newpasswd));
		configTextView(account1TextView1,w/5/2,w*8/5/5,h_linear,0, account1LinearLayout,1,18);
		configTextView(account2TextView1,w/5/2,w*8/5/5,h_linear,0, account2LinearLayout1,1,18);
		configTextView(account3TextView1,w/5/2,w*8/5/5,h_linear,0, account3LinearLayout2,1,18);
		configTextView(account4TextView1,w/5/2,w*8/5/5,h_linear,0, account4LinearLayout3,1,18);
		configTextView(account5TextView1,w/5/2,w*8/5/5,h_linear,0, account5LinearLayout3,1,18);
		configEditText(account1EditText1,0,w*3/5+w/10/2,h_linear,0, account1LinearLayout,1);
		configEditText(account2EditText1,0,w*3/5+w/10/2,h_linear,0, account2LinearLayout1,1);
		configEditText(account3EditText1,0,w*3/5+w/10/2,h_linear,0, account3LinearLayout2,1);
		configEditText(account4EditText1,0,w*3/5+w/10/2,h_linear,0, account4LinearLayout3,1);
		configEditText(account5EditText1,0,w*3/5+w/10/2,h_linear,0, account5LinearLayout3,1);
		configButtonV(accountOkButton, w/5, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, account6LinearLayout3,1);
		configButtonV(accountCancelButton, w*3/5/5/5*3, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, account6LinearLayout3,1);
		accountOkButton.setText(getResources().getString(R.string.setting));
		accountCancelButton.setText(getResources().getString(R.string.exit_cancel));
		accountInfoLayout.setVisibility(View.INVISIBLE);
		
		recordTimeTopLinearLayout = new LinearLayout(MainActivity.this);
		recordTimeHeadTextView = new TextView(MainActivity.this);
		recordTimeReturnButton = new Button(MainActivity.this);
		recordTimeLinearLayout = new LinearLayout(MainActivity.this);
		configLayout(recordTimeLinearLayout, 0, 0, recordTimeLayout);
		recordTimeLinearLayout1 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout2 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout3 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout4 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout5 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout6 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout7 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout8 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout9 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout10 = new LinearLayout(MainActivity.this);
		recordTimeLinearLayout11 = new LinearLayout(MainActivity.this);
		configLinearLayout(recordTimeTopLinearLayout, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout1, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout2, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout3, 5, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout4, 5, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout5, 5, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout6, 5, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout7, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout8, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout9, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout11, 0, 0, recordTimeLinearLayout);
		configLinearLayout(recordTimeLinearLayout10, 0, 0, recordTimeLinearLayout);
		configButtonV(recordTimeReturnButton, 0, w/7, h_linear, R.drawable.buttonnextbutton, recordTimeTopLinearLayout,1);
		configTextView(recordTimeHeadTextView, 0, w-w/7*2, h_linear, 0, recordTimeTopLinearLayout,1,18);
		recordTimeTopLinearLayout.setBackgroundColor(Color.BLACK);
		recordTimeHeadTextView.setText(getResources().getString(R.string.recordsetting));
		recordTimeHeadTextView.setTextColor(Color.WHITE);
		recordTimeHeadTextView.setGravity(Gravity.CENTER);  
		recordTimeHeadTextView1 = new TextView(MainActivity.this);
		recordTimeHeadTextView2 = new TextView(MainActivity.this);
		recordTimeHeadTextView3 = new TextView(MainActivity.this);
		recordTimeLinearLayout.setOrientation(LinearLayout.VERTICAL);
		configTextView(recordTimeHeadTextView1,w/5/2,w*8/5/5,h_linear,0, recordTimeLinearLayout1,1,18);
		configTextView(recordTimeHeadTextView2,0,w*8/5/5,h_linear,0, recordTimeLinearLayout1,1,18);
		configTextView(recordTimeHeadTextView3,0,w*4/5/5,h_linear,0, recordTimeLinearLayout1,1,18);
		recordTimeHeadTextView1.setText(getResources().getString(R.string.begintime));
		recordTimeHeadTextView2.setText(getResources().getString(R.string.endtime));
		recordTimeHeadTextView3.setText(getResources().getString(R.string.status));
		recordTimeHeadTextView1.setGravity(Gravity.CENTER);  
		recordTimeHeadTextView2.setGravity(Gravity.CENTER);  
		recordTimeHeadTextView1.setTextColor(Color.BLACK);
		recordTimeHeadTextView2.setTextColor(Color.BLACK);
		recordTimeHeadTextView3.setTextColor(Color.BLACK);
		
		recordTime1Button = new Button(MainActivity.this);
		recordTime2Button = new Button(MainActivity.this);
		recordTime3Button = new Button(MainActivity.this);
		recordTime4Button = new Button(MainActivity.this);
		recordTime5Button = new Button(MainActivity.this);
		recordTime6Button = new Button(MainActivity.this);
		recordTime7Button = new Button(MainActivity.this);
		recordTime8Button = new Button(MainActivity.this);
		recordTime1Button.setTextColor(Color.BLACK);
		recordTime2Button.setTextColor(Color.BLACK);
		recordTime3Button.setTextColor(Color.BLACK);
		recordTime4Button.setTextColor(Color.BLACK);
		recordTime5Button.setTextColor(Color.BLACK);
		recordTime6Button.setTextColor(Color.BLACK);
		recordTime7Button.setTextColor(Color.BLACK);
		recordTime8Button.setTextColor(Color.BLACK);
		recordTimeCheck1Button = new Button(MainActivity.this);
		recordTimeCheck2Button = new Button(MainActivity.this);
		recordTimeCheck3Button = new Button(MainActivity.this);
		recordTimeCheck4Button = new Button(MainActivity.this);
		// Each of the four period rows holds a start button, an end button and a check button
		// whose image cycles through off, selected1 and selected2 as onRecordTime1 to
		// onRecordTime4 step it.
		configButtonV(recordTime1Button, w/5/2-20, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout2,1);
		configButtonV(recordTime2Button, 10, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout2,1);
		configButtonV(recordTimeCheck1Button, 10, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout2,1);
		configButtonV(recordTime3Button, w/5/2-20, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout3,1);
		configButtonV(recordTime4Button, 10, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout3,1);
		configButtonV(recordTimeCheck2Button, 10, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout3,1);
		configButtonV(recordTime5Button, w/5/2-20, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout4,1);
		configButtonV(recordTime6Button, 10, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout4,1);
		configButtonV(recordTimeCheck3Button, 10, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout4,1);
		configButtonV(recordTime7Button, w/5/2-20, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout5,1);

		configButtonV(recordTime8Button, 10, w*8/5/5, h_linear, R.drawable.tbg, recordTimeLinearLayout5,1);
		configButtonV(recordTimeCheck4Button, 10, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout5,1);

		recordTimeCheck1ImageView = new ImageView(MainActivity.this);
		recordTimeCheck2ImageView = new ImageView(MainActivity.this);
		recordTimeCheck3ImageView = new ImageView(MainActivity.this);
		
		recordTimeCheck1TextView = new TextView(MainActivity.this);
		recordTimeCheck2TextView = new TextView(MainActivity.this);
		recordTimeCheck3TextView = new TextView(MainActivity.this);
		// Legend row showing what the three check images mean: off, selected1 and selected2.
		configImageView(recordTimeCheck1ImageView, 0+w/5/2-20, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck1TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		configImageView(recordTimeCheck2ImageView, 0, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck2TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		configImageView(recordTimeCheck3ImageView, 0, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck3TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		recordTimeCheck1ImageView.setImageResource(R.drawable.off);
		recordTimeCheck2ImageView.setImageResource(R.drawable.selected1);
		recordTimeCheck3ImageView.setImageResource(R.drawable.selected2);
		recordTimeCheck1TextView.setText(getResources().getString(R.string.close));
		recordTimeCheck2TextView.setText(getResources().getString(R.string.record));
		recordTimeCheck3TextView.setText(getResources().getString(R.string.capture));

		p720CheckBox = new Button(MainActivity.this);
		vgaCheckBox = new Button(MainActivity.this);
		qvgaCheckBox = new Button(MainActivity.this);
		moveDetectCheckBox = new Button(MainActivity.this);
		recordTimeP720TextView = new TextView(MainActivity.this);
		recordTimeVgaTextView = new TextView(MainActivity.this);
		recordTimeQvgaTextView = new TextView(MainActivity.this);
		moveDetectTextView = new TextView(MainActivity.this);
		recordTimeP720TextView.setText("HD(1280*720)");
		recordTimeVgaTextView.setText("VGA(640*480)");
		recordTimeQvgaTextView.setText("QVGA(320*240)");
		moveDetectTextView.setText(getResources().getString(R.string.movedetect));
		// Resolution rows: onRecordCheck1 to onRecordCheck3 mark exactly one of the three buttons
		// and set recordType to 0, 1 or 2.
		configTextView(recordTimeP720TextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout7,1,18);
		configButtonV(p720CheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout7,1);
		configTextView(recordTimeVgaTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout8,1,18);
		configButtonV(vgaCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout8,1);
		configTextView(recordTimeQvgaTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout9,1,18);
		configButtonV(qvgaCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout9,1);
		
		configTextView(moveDetectTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout11,1,18);
		configButtonV(moveDetectCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout11,1);
		
		recordTimeResetButton = new Button(MainActivity.this);
		recordTimeSaveButton = new Button(MainActivity.this);
		recordTimeResetButton.setText(getResources().getString(R.string.reset));
		recordTimeSaveButton.setText(getResources().getString(R.string.save));
		configButtonV(recordTimeResetButton, w/5, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, recordTimeLinearLayout10,1);
		configButtonV(recordTimeSaveButton, w*3/5/5/5*3, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, recordTimeLinearLayout10,1);
		recordTimeLayout.setVisibility(View.INVISIBLE);

		photoLinearLayout = new LinearLayout(MainActivity.this);
		photoTopLinearLayout = new LinearLayout(MainActivity.this);
		photoCenterLinearLayout = new LinearLayout(MainActivity.this);
		photoHeadTextView = new TextView(MainActivity.this);
		photoReturnButton = new Button(MainActivity.this);
		photoListGridView = new GridView(MainActivity.this);
		photoBottomLinearLayout = new LinearLayout(MainActivity.this);
		photoDeleteButton = new Button(MainActivity.this);
		photoDownloadButton = new Button(MainActivity.this);
		configLayout(photoLinearLayout, 0, 0, photoLayout);
		configButtonV(photoDeleteButton, 0, w/7, h_linear, R.drawable.buttondeletefile, photoBottomLinearLayout,1);
		configButtonV(photoDownloadButton, w*5/7, w/7, h_linear, R.drawable.buttondownloadfile, photoBottomLinearLayout,1);
		configButtonV(photoReturnButton, 0, w/7, h_linear, R.drawable.buttonnextbutton, photoTopLinearLayout,1);
		configTextView(photoHeadTextView, 0, w-w/7*2, h_linear, 0, photoTopLinearLayout,1,18);
		configGridView(photoListGridView, 0, w, h_linear*12+h%h_linear, 0, photoCenterLinearLayout,1);
		photoListGridView.setNumColumns(3);
		photoListGridView.setVerticalSpacing(15);
		photoListGridView.setHorizontalSpacing(15);
		configLinearLayout(photoTopLinearLayout, 0, 0, photoLinearLayout);
		configLinearLayout(photoCenterLinearLayout, 0, 0, photoLinearLayout);
		configLinearLayout(photoBottomLinearLayout, 0, 0, photoLinearLayout);
		photoLinearLayout.setOrientation(LinearLayout.VERTICAL);
		photoLayout.setVisibility(View.INVISIBLE);
		photoTopLinearLayout.setBackgroundColor(Color.BLACK);
		photoBottomLinearLayout.setBackgroundColor(Color.BLACK);
		
		// The video view is created with the application context.
		videoShowView = new GL2JNIView(getApplication());
		videoShowViewLayout = new RelativeLayout(MainActivity.this);
		
		// -1 is the FILL_PARENT value of LayoutParams, so this layer fills videoControlLayout in
		// both directions.
		configRelativeLayout2(videoShowViewLayout, 0, 0, -1, -1, videoControlLayout);
		// Same centred 4:3 box as the loading image, so the stream and the loading animation line
		// up.
		configVedio(videoShowView, (h-w*video_h/video_w)/2, 0, w, w*video_h/video_w, videoShowViewLayout);
		lightButton = new Button(MainActivity.this);
		captureButton = new Button(MainActivity.this);

		recordButton = new Button(MainActivity.this);
		rotateButton = new Button(MainActivity.this);
		talkButton = new Button(MainActivity.this);

		videoTipTextView = new TextView(MainActivity.this);
		videoTipTextView_zaixian = new TextView(MainActivity.this);
		videoShowToolLayout = new LinearLayout(MainActivity.this);
		videoShowToolViewLayout = new RelativeLayout(MainActivity.this);
		configRelativeLayout2(videoShowToolViewLayout, 0, 0, -1, h, videoControlLayout);
		video_tip = new LinearLayout (MainActivity.this);
		// The tip row starts right below the video: its top margin is the video's top margin plus
		// its height.
		configLayout(video_tip, (h-w*video_h/video_w)/2+w*video_h/video_w, 0, videoShowToolViewLayout);
		video_tip.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams param_text1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80); 
		param_text1.topMargin=0;
		param_text1.leftMargin=0;

		video_tip.addView(videoTipTextView, param_text1);
		LinearLayout.LayoutParams param_text2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 80); 
		param_text2.topMargin=0;

		video_tip.addView(videoTipTextView_zaixian, param_text2);
		videoTipTextView_zaixian.setGravity(Gravity.RIGHT);  

		videoTipTextView.setTextColor(Color.WHITE);
		videoTipTextView.setText("");
		videoTipTextView_zaixian.setTextColor(Color.WHITE);
		videoTipTextView_zaixian.setText("");

		// The first portrait layout uses eighths of w; setPor and setLan size the buttons in
		// sevenths instead.
		final int slice=8;
		// With w = 1080: 1080 / 8 = 135, five buttons take 675, and the remaining 405 split into
		// six gaps gives 67 each.
		int gap=(w-w/slice*5)/6;
		configLayout(videoShowToolLayout, h-w/slice, 0, videoShowToolViewLayout);
		createButton2(recordButton, gap, w/slice, w/slice, R.drawable.rec1, videoShowToolLayout);
		createButton2(captureButton, gap, w/slice, w/slice, R.drawable.buttoncapture, videoShowToolLayout);
		createButton2(lightButton, gap, w/slice, w/slice, R.drawable.lightoff, videoShowToolLayout);

		createButton2(talkButton, gap, w/slice, w/slice, R.drawable.mic_off, videoShowToolLayout);
		createButton2(rotateButton, gap,  w/slice, w/slice, R.drawable.rotate, videoShowToolLayout);
		
		videoShowViewLayout.setBackgroundColor(Color.BLACK);
		videoShowToolLayout.setBackgroundColor(Color.TRANSPARENT);
		videoShowToolViewLayout.setBackgroundColor(Color.TRANSPARENT);
		videoControlLayout.setVisibility(View.INVISIBLE);
		videoSettingLinearLayout = new LinearLayout(MainActivity.this);
		videoSettingLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		int checkbox = 60;
		int text = w*6/10;
		int margin = (w-checkbox-text)/2;
		// The tool list uses MyAdapter2, which draws five fixed rows from toolItems.
		MyAdapter2 listItemAdapter = new MyAdapter2(getApplicationContext(),toolItems);
		toolDeviceListView.setAdapter(listItemAdapter);
		
		// The settings strip sits at a 16:9 height inside the video layer, 607 pixels down for w =
		// 1080.
		int video_buttons_height = w*720/1280;
		configLayout(videoSettingLinearLayout, video_buttons_height, 0, videoShowViewLayout);
		
		tongzhi_uid = new ArrayList<String>();
		tongzhi_num = new int[MAXCLIENTNUM];
		for(int num = 0; num < MAXCLIENTNUM; num++)
		{
			tongzhi_num[num] = -1;
		}
		deviceNameArray = new ArrayList<String>();
		deviceIDArray = new ArrayList<String>();
		strAccoutArray = new ArrayList<String>();
		devicePasswdArray = new ArrayList<String>();
		filenameList = new ArrayList<String>();
		
		// loadDevice fills the four lists that were just created, and reloadDevice then builds
		// both device adapters from them.
		loadDevice();
		reloadDevice();
		
		// Both audio objects get this activity as parent before init and start; this file does not
		// touch them again.
		m_player=new PlayAudio();
		m_player.parent=this;
		m_player.init();
		m_player.start();
		
		m_recoder=new RecordAudio();
		m_recoder.parent=this;
		m_recoder.init();
		m_recoder.start();
		
		m_client = new Client[MAXCLIENTNUM];
		
		// One Client per saved device is created and started first; connection details are
		// assigned in the next loop, capped at MAXCLIENTNUM entries.
		for(int ic=0;ic<deviceNameArray.size();ic++)
		{
			m_client[ic] = new Client();
			m_client[ic].parent=this;
			m_client[ic].start();
			Log.v("****************","****************");
		}
		int deviceCount;
		if(deviceIDArray.size()>MAXCLIENTNUM)
			deviceCount = MAXCLIENTNUM;
		else
			deviceCount = deviceIDArray.size();
			
		for(int ic=0;ic<deviceCount;ic++)
		{
			// Each client receives its own index with the device's UID, user and password.
			m_client[ic].setConnectInfo(ic, deviceIDArray.get(ic), strAccoutArray.get(ic), devicePasswdArray.get(ic));
		}
		getSDPath();
		// Starts the loop that waits for jinruguankan_flag and opens the requested live view.
		new Thread(new jinruguankan(MainActivity.this), "jinruguankan").start();
		Log.v("#####","777**********777777");	
		
		// a swipe longer than 30 px sends its direction and length to the camera
		 videoShowViewLayout.setOnTouchListener(new View.OnTouchListener(){
	           @Override
	            public boolean onTouch(View v, MotionEvent event) {
	               switch (event.getAction()) {
	               case MotionEvent.ACTION_DOWN:
	                   shuiping = (int)event.getRawX();  
	                   shuzhi = (int)event.getRawY();  
	                   jiaodu=0;
	                   madaflag=0;
	              
	                   break;  
	               case MotionEvent.ACTION_UP:  
	                   // A touch counts as a swipe only if some axis moved more than 30 pixels;
	                   // shorter touches send nothing.
	                   if(((int)(event.getRawX())-shuiping)-30>0||(shuiping-(int)(event.getRawX()))-30>0
	                		   ||((int)event.getRawY()-shuzhi)-30>0||(shuzhi-(int)event.getRawY())>30)
	                   {
	                   // The direction is the largest of the four signed displacements. A swipe
	                   // 120 down and 40 right gives madaflag 1 and jiaodu 120; an exact tie
	                   // between two directions matches no branch and sends 0 for both values.
	                   if(((int)event.getRawY()-shuzhi>(shuzhi-(int)event.getRawY()))&&((int)event.getRawY()-shuzhi>((int)event.getRawX()-shuiping))
	                              &&((int)event.getRawY()-shuzhi>(shuiping-(int)event.getRawX())))
	                         {
	                           jiaodu=(int)event.getRawY()-shuzhi;
	                           madaflag=1;
	                         }  
	                   else if(((shuzhi-(int)event.getRawY())>((int)event.getRawY()-shuzhi))&&((shuzhi-(int)event.getRawY())>((int)event.getRawX()-shuiping))
	                              &&((shuzhi-(int)event.getRawY())>(shuiping-(int)event.getRawX())))
	                         {
	                   		  jiaodu = shuzhi-(int)event.getRawY();
	                   		  madaflag = 2;
	                    }
	                   else if((shuiping-(int)event.getRawX())>((int)event.getRawX()-shuiping)&&(shuiping-(int)event.getRawX())>((int)event.getRawY()-shuzhi)
	                              &&(shuiping-(int)event.getRawX())>(shuzhi-(int)event.getRawY()))
	                         {
	                           jiaodu=(shuiping-(int)event.getRawX());
	                           madaflag=3;
	                         }
	                    else if(((int)event.getRawX()-shuiping>(shuiping-(int)event.getRawX()))&&(int)event.getRawX()-shuiping>((int)event.getRawY()-shuzhi)
	                           &&((int)event.getRawX()-shuiping>(shuzhi-(int)event.getRawY())))
	                      {
	                        jiaodu=(int)event.getRawX()-shuiping;
	                        madaflag=4;
	                      }
	                          
	                    Log.v("dir =" + Integer.toString(madaflag), "STEPS = " + Integer.toString(jiaodu)); 
	                    int ret, buf2[];
	                    byte buf[];
	                    buf = new byte[200];
	        			buf2=new int[200];
	        			// Two commands go out in order: 0x21 carrying madaflag, then 0x22 carrying
	        			// jiaodu. Each time changeData fills a fresh buffer and its return value
	        			// is passed with that buffer to sendControlData of the selected client.
	        			ret = Datajava2c.changeData(0x21, buf, "123", buf2, madaflag);
	        			Log.v("!!!!!",Integer.toString(ret));                   
	        			m_client[m_currentSelectedView].sendControlData(ret, buf);
	        			buf = new byte[200];
	        			buf2=new int[200];
	        			ret = Datajava2c.changeData(0x22, buf, "123", buf2, jiaodu);
	        			Log.v("!!!!!",Integer.toString(ret));
	        			m_client[m_currentSelectedView].sendControlData(ret, buf);
	        			Log.v("*********", "ok   **** *****2");
	                   }
	                   break;  
	               }   
	               // Returning true keeps the gesture, which is what makes the layout receive the
	               // ACTION_UP that follows ACTION_DOWN.
	               return true;
	          } 
	     });  


		addDeviceButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				addDeviceLayout.setVisibility(View.VISIBLE);
				deviceListLayout.setVisibility(View.INVISIBLE);
			
			}
		}); 


		deviceListButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// The guard keeps deviceListView from being added while it already sits in the
				// table.
				if(isDeviceList == 0)
				{
					isDeviceList = 1;
					int h_linear = h/14;
					deviceListHeadTextView.setText(getResources().getString(R.string.mydevice));
					addDeviceButton.setVisibility(View.VISIBLE);
					deviceListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b2a));
					devicePhotoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b3));
					deviceListTableLinearLayout.removeView(devicePhotoListView);
					createListView(deviceListView, 0, 0, h%14+h_linear*12, 0, deviceListTableLinearLayout);
				}	
			}
		});  
		

		devicePhotoButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				if(isDeviceList == 1)
				{
					isDeviceList = 0;
					int h_linear = h/14;
					addDeviceButton.setVisibility(View.INVISIBLE);
					deviceListHeadTextView.setText(getResources().getString(R.string.myphoto));
					deviceListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b2));
					devicePhotoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b3a));
					deviceListTableLinearLayout.removeView(deviceListView);
					createListView(devicePhotoListView, 0, 0, h%14+h_linear*12, 0, deviceListTableLinearLayout);
				}
			}
		});   

		
		photoDownloadButton.setOnClickListener(new Button.OnClickListener()   
		{	                                
			public void onClick(View  arg0)         
			{  
				// Nothing is queued unless external storage is mounted; otherwise a tip4 toast is
				// shown.
				boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
				Toast.makeText(MainActivity.this,Environment.getExternalStorageState(), Toast.LENGTH_SHORT).show();
				if(sdCardExist)
				{
					// ALBUM_PATH is rebuilt from the base on each click so the device subdirectory
					// is not appended twice. mkdir creates one level only, which is why the base
					// directory is made before the device one.
					ALBUM_PATH=Environment.getExternalStorageDirectory()+ File.separator + "iViews 2.0";
					File dirFirstFile=new File(ALBUM_PATH);
					if(!dirFirstFile.exists()){
			 			dirFirstFile.mkdir();
			 			// The device directory is named "<name>_<uid>" from the selected index of
			 			// deviceNameArray and deviceIDArray and ends with a separator.
			 			ALBUM_PATH=ALBUM_PATH+File.separator+deviceNameArray.get(m_currentSelectedView)+"_"+deviceIDArray.get(m_currentSelectedView)+File.separator;
			 			dirFirstFile=new File(ALBUM_PATH);
			 			if(!dirFirstFile.exists()){
			 				dirFirstFile.mkdir();
			 			}
			 		}
					else{
						ALBUM_PATH=ALBUM_PATH+File.separator+deviceNameArray.get(m_currentSelectedView)+"_"+deviceIDArray.get(m_currentSelectedView)+File.separator;
			 			dirFirstFile=new File(ALBUM_PATH);
			 			if(!dirFirstFile.exists()){
			 				dirFirstFile.mkdir();
			 			}
					}
					downloadFiles = new ArrayList<String>();
					ArrayList<String> skippedFiles = new ArrayList<String>();
					// A file marked 1 in fileSelected has its local copy deleted if present and
					// is queued in downloadFiles. Its mark is cleared. The progress dialog opens only
					// when at least one file was queued.
					for(int i=0;i<filenameList.size();i++)
					{
						if(fileSelected[i]==1)
						{
							fileSelected[i]=0;
					    	String pp = filenameList.get(i);
					    	file = ALBUM_PATH;
					    	file = file + "/" + pp;
					    	textfile = new File(file);
				            if (textfile.exists())
				                    textfile.delete();
					    	downloadFiles.add(filenameList.get(i));
						}
						else
						{
							skippedFiles.add(filenameList.get(i));
						}
					}
					if(downloadFiles.size()>0){
						// showDialog calls onCreateDialog only the first time for this id and
						// onPrepareDialog on every call, and onPrepareDialog is what starts the
						// download thread.
						showDialog(PROGRESS_DIALOG);
					}
				}
				else{
					Toast.makeText(MainActivity.this,getResources().getString(R.string.tip4), Toast.LENGTH_SHORT).show();
				}
			}
		}); 


		// A view keeps only its last click listener, so this empty one is replaced by the cancel
		// listener set further down.
		createAccountCancelButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
			}
		}); 
		
		recordTimeCheck1Button.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordTime1();
			}
		}); 
		
		recordTimeCheck2Button.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordTime2();
			}
		}); 
		
		recordTimeCheck3Button.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordTime3();
			}
		}); 
		
		recordTimeCheck4Button.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordTime4();
			}
		}); 
		
		p720CheckBox.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordCheck1();
			}
		}); 
		
		vgaCheckBox.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordCheck2();
			}
		}); 
		
		qvgaCheckBox.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				onRecordCheck3();
			}
		}); 
		
		// Sends "old user/old password/new user/new password" only when all five fields are filled
		// and both new passwords match; otherwise nothing happens and no message is shown. A
		// result of 1 from setNewUserAndPasswd counts as success.
		accountOkButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				String user = account1EditText1.getText().toString();
				String passwd = account2EditText1.getText().toString();
				String user2 = account3EditText1.getText().toString();
				String passwd2 = account4EditText1.getText().toString();
				String passwd3 = account5EditText1.getText().toString();
				if(!user.equals("")&&!passwd.equals("")&&!user2.equals("")&&!passwd2.equals("")&&!passwd3.equals("")&&passwd3.equals(passwd2))
				{
					String userPasswdString = user + "/" + passwd + "/" + user2 + "/" + passwd2;
					if(m_client[m_currentSelectedView].setNewUserAndPasswd(userPasswdString)==1)
					{
						deviceListLayout.setVisibility(View.VISIBLE);
						accountInfoLayout.setVisibility(View.INVISIBLE);
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.settingsuc), Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.settingerror), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}); 
		
		accountCancelButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				deviceListLayout.setVisibility(View.VISIBLE);
				accountInfoLayout.setVisibility(View.INVISIBLE);
			}
		}); 
		
		// Cancel restores the tool list, writes the device lists to the file, returns to the
		// device list and hides the keyboard if a view has focus.
		createAccountCancelButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
				int h_linear = h/14;
				currentStutas = 0;
				createListView(toolDeviceListView, 0, 0, h%14+h_linear*12, 0, addDeviceMsgLinearLayout);
				saveDevice();
				addDeviceLayout.setVisibility(View.INVISIBLE);
				deviceListLayout.setVisibility(View.VISIBLE);
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (im != null) {
					View v = getCurrentFocus();
					if (v != null)
						im.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}); 
		
		createAccountUIDEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            	// OK is enabled only from 20 UID characters up: 19 keeps it disabled. setText on
            	// this field also runs the watcher, so prefilled UIDs enable or disable OK as
            	// well.
            	if(createAccountUIDEditText.getText().length()>=20){
            		 createAccountOkButton.setEnabled(true);
            	}else{
            		 createAccountOkButton.setEnabled(false);
            	}
            }
        });
		
		createAccountOkButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				  // This local UID shadows the static field of the same name.
				  String name = createAccountNameEditText.getText().toString();
				  String UID = createAccountUIDEditText.getText().toString();
				  String user = createAccountUserEditText.getText().toString();
				  String passwd = createAccountPasswdEditText.getText().toString();
		
				  String pwd = lan_xiugai_edit_pwd.getText().toString();
				  String okpwd = lan_xiugai_edit_okpwd.getText().toString();
				  
				  // Built as "user/old password/user/new password", so the account name stays the
				  // same and only the password changes.
				  String userPasswdString = user + "/" + passwd + "/" + user + "/" + pwd;
				  // An empty name or password ends the handler without any message.
				  if(name.equals("")||passwd.equals(""))
				  {
					  return;
				  }
				  // editDeviceIndex -1 means a new entry. Any other value is the index of the saved
				  // entry being edited.
				  if(editDeviceIndex==-1)
				  {
					  if(passwd.equals("")||name.equals(""))
					  {
						  Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
						  return;
					  }
					  else
					  {
					  		// Exactly one of the two new-password fields filled is a mismatch;
					  		// both empty skips the password change entirely.
					  		if((!okpwd.equals("")&&pwd.equals(""))||(okpwd.equals("")&&!pwd.equals("")))
						  {
							  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
							  return;
						  }
						  if(!pwd.equals("")&&!okpwd.equals(""))
						  {
							  if(pwd.equals(okpwd))
							  {
								  	// A new device will take index deviceNameArray.size() once
								  	// appended. Its client is created in that slot first, so the
								  	// password change can run before the entry exists.
								  	int i = deviceNameArray.size();
						  			if (m_client[deviceNameArray.size()] == null) {
						  				m_client[i] = new Client();
						  				m_client[i].parent = MainActivity.this;
						  				m_client[i].start();
						  			}
						  			int ret = m_client[deviceNameArray.size()].setNew_noconn(UID, user, passwd, userPasswdString);
						  			if (ret == -1) {
						  				Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
						  				return;
						  			}
					  				// Once the device accepted the change, the new password is
					  				// what gets saved for the entry.
					  				passwd = pwd;
							  }
							  else
							  {
								  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
								  return;
							  }
						  }
					  }
					  // A new device is appended to all four lists at the same index, which is the
					  // index whose Client is set up below.
					  deviceNameArray.add(name);
					  deviceIDArray.add(UID);
					  strAccoutArray.add(user);
					  devicePasswdArray.add(passwd);
				  }
				  else
				  {
					  if(passwd.equals("")||name.equals(""))
					  {
						  Toast.makeText(getApplicationContext(), R.string.noyuanshimima, Toast.LENGTH_SHORT).show();
						  return;
					  }
					  else
					  {
						  // The password change is tried only when the form offered it (fs is 1);
						  // otherwise the entry is simply replaced with the form values.
						  if(fs == 1)
						  {
							  if((!okpwd.equals("")&&pwd.equals(""))||(okpwd.equals("")&&!pwd.equals("")))
							  {
								  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
								  return;
							  }
							  else if(!okpwd.equals("")&&!pwd.equals(""))
							  {
								  if(okpwd.equals(pwd))
								  {
									// A disconnected client changes the password through
									// setNew_noconn after zhanting. A connected one first requires
									// the typed current password to equal the saved one, then
									// sends the change over its connection.
									if(m_client[editDeviceIndex].isConnected==0)
			            			{
			            				m_client[editDeviceIndex].zhanting();
			            				int ret = m_client[editDeviceIndex].setNew_noconn(UID, user, passwd, userPasswdString);
			        	    			if (ret == -1) {
			        	    				Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
			        	    				return;
			        	    			}
			        	    			passwd = pwd;
			            			}
			            			else
			            			{
			            				if(!(devicePasswdArray.get(editDeviceIndex)).equals(passwd))
			            				{
			            					Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
			            					return;
			            				}
			            				else
			            				{
			    			    			if (m_client[editDeviceIndex].setNewUserAndPasswd(userPasswdString) == -1) {
				        	    				Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
				        	    				return;
				        	    			}
			            				}
			        	    			
			        	    			passwd = pwd;
			            			}
			            		  }
								  else
								  {
									  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
									  return;
								  }
							  }
						  }
						  
						  // Removing and re-inserting at editDeviceIndex replaces the entry in
						  // place, so no other device changes index.
						  deviceNameArray.remove(editDeviceIndex);
						  deviceIDArray.remove(editDeviceIndex);
						  strAccoutArray.remove(editDeviceIndex);
						  devicePasswdArray.remove(editDeviceIndex);
						  deviceNameArray.add(editDeviceIndex, name);
						  deviceIDArray.add(editDeviceIndex, UID);
						  strAccoutArray.add(editDeviceIndex, user);
						  devicePasswdArray.add(editDeviceIndex, passwd);
						  
					 }
				  }
				  InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				  if (im != null) {
				        View v = getCurrentFocus();
				        if (v != null)
				            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				    }
				  // Adapters are rebuilt from the updated lists before the file is written and the
				  // client is told about the new details.
				  reloadDevice();
				  addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
				  int h_linear = h/14;
				  currentStutas = 0;
				  createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
				  saveDevice();
				  // A new device is the last entry; its Client is created if the slot is empty and
				  // then gets the connection details. An edited device's existing Client gets the
				  // new ones.
				  if(editDeviceIndex==-1)
				  {
					  int ii = deviceNameArray.size()-1;
					  if(m_client[ii] == null)
					  {
						  m_client[ii] = new Client();
						  m_client[ii].parent=MainActivity.this;
						  m_client[ii].start();
					  }
					  Log.v("#####",Integer.toString(ii));
					  m_client[ii].setConnectInfo(ii, deviceIDArray.get(ii), strAccoutArray.get(ii), devicePasswdArray.get(ii));
					  Log.v("#####2"," == null");
				  }
				  else
				  {
					  m_client[editDeviceIndex].setConnectInfo(editDeviceIndex, deviceIDArray.get(editDeviceIndex), strAccoutArray.get(editDeviceIndex), devicePasswdArray.get(editDeviceIndex));
				  }
				  addDeviceLayout.setVisibility(View.INVISIBLE);
				  deviceListLayout.setVisibility(View.VISIBLE);
			}
		}); 
		
		recordTimeResetButton.setOnClickListener(new Button.OnClickListener()   
		{
			public void onClick(View arg0) {
				 dialog_fuwei(MainActivity.this);
			}
		    });
		
		recordTimeSaveButton.setOnClickListener(new Button.OnClickListener()   
		    {	                                     
				public void onClick(View  arg0)         
				{  
					// 1 means the periods conflict: an alert is shown and the screen stays open.
					// Otherwise the schedule and motion flag are sent, a toast reports whether
					// setRecordInfo returned 0, and the device list comes back.
					int ret = checkRecordTime();
					if(ret==1)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle(MainActivity.this.getApplicationContext().getResources().getString(R.string.exit_tip));
						builder.setMessage(MainActivity.this.getApplicationContext().getResources().getString(R.string.settingtimeerror));
						builder.setPositiveButton(MainActivity.this.getApplicationContext().getResources().getString(R.string.exit_ok), null);
						
						builder.create().show();
					}
					else
					{
						if(m_client[m_currentSelectedView].setRecordInfo(recordtime, moveDetecton)==0)
						{
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingsuc), Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingerror), Toast.LENGTH_SHORT).show();
						}
						recordTimeLayout.setVisibility(View.INVISIBLE);
						deviceListLayout.setVisibility(View.VISIBLE);
					}
					
				}
		    }); 
		
		captureButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				Log.v("@#@#@#@#","1212212");
				int ret;
				byte buf[];
				int[] buf2;
				buf = new byte[200];
				buf2=new int[200];
				
				// Command 0x02 is sent with the current ledon value, and sound key 3 is played.
				ret = Datajava2c.changeData(0x02, buf, "123", buf2, ledon);
				m_client[m_currentSelectedView].sendControlData(ret, buf);
				playSounds(3,1);
			
			}
		}); 

		talkButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Only the local flag and the button image change here; nothing is sent to the
				// device.
				if(talkon==1)
				{
					talkon=0;
					talkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.mic_off));
				}
				else
				{
					talkon=1;
					talkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.mic_on));
				}
			}
		}); 
		
		lightButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				int ret;
				byte buf[];
				int[] buf2;
				// ledon is flipped before the command 0x03 is built, so the command carries the
				// new state. Later status messages may set ledon again from the device.
				if(ledon==1)
					ledon=0;
				else
					ledon=1;
				
				buf = new byte[200];
				buf2=new int[200];
				
				ret = Datajava2c.changeData(0x03, buf, "124", buf2, ledon);
				m_client[m_currentSelectedView].sendControlData(ret, buf);
			}
		}); 
		
	
			recordButton.setOnClickListener(new Button.OnClickListener()   
			{	                                     
				public void onClick(View  arg0)         
				{  
					int ret;
					byte buf[];
					int[] buf2;
					// recordon is flipped first and sent with command 0x01; sound key 2 plays when
					// stopping and key 1 when starting.
					if(recordon==1)
						{
						recordon=0;
						playSounds(2,1);
						}
					else
						{
						recordon=1;
						playSounds(1,1);
						}
					buf = new byte[200];
					buf2=new int[200];
					
					ret = Datajava2c.changeData(0x01, buf, "123", buf2, recordon);
					m_client[m_currentSelectedView].sendControlData(ret, buf);
				}
			}); 
		
		rotateButton.setOnClickListener(new Button.OnClickListener()    
		{	                                     
			public void onClick(View  arg0)         
			{  
				int  ret;
				byte[] buf;
				int[] buf2;
				// The flipped rotateon value and its image are applied before command 0x04 is
				// sent.
				if(rotateon==1)
				{
					rotateon=0;
					rotateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
				}
				else
				{
					rotateon=1;
					rotateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotatea));
				}
				buf = new byte[200];
				buf2=new int[200];
				ret = Datajava2c.changeData(0x04, buf, "123", buf2, rotateon);
				m_client[m_currentSelectedView].sendControlData(ret, buf);
				
			}
		}); 
		
		
		apGuideStep1NextButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Moves to step 6 and fills the SSID spinner from the last Wi-Fi scan.
				currentStutas = 6;
				addDeviceMsgLinearLayout.removeView(apGuideStep1LinearLayout);
				configLinearLayout(apGuideStep2LinearLayout, 0, 0, addDeviceMsgLinearLayout);
				getWifiSSID();
			}
		}); 
		
		apGuideStep2NextButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				String ssid = spinner.getSelectedItem().toString();
				String passwd = apGuideStep2EditText2.getText().toString();
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            if (im != null) {
	                View v = getCurrentFocus();
	                if (v != null)
	                    im.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	            }
				// Nothing happens for an empty SSID. Otherwise "sta/<ssid>/<password>" goes to
				// setApInfo and the add screen closes back to the device list.
				if(!ssid.equals(""))
				{
					addDeviceMsgLinearLayout.removeView(apGuideStep2LinearLayout);
					int h_linear = h/14;
					JNIInterface.setApInfo("sta/"+ssid+"/"+passwd);
					currentStutas = 0;
					addDeviceLayout.setVisibility(View.INVISIBLE);
					deviceListLayout.setVisibility(View.VISIBLE);
					addDeviceMsgLinearLayout.removeView(apGuideStep1LinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
					createListView(toolDeviceListView, 0, 0, h%14+h_linear*12, 0, addDeviceMsgLinearLayout);
				}
				
			}
		}); 
		
		devicePhotoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, final int i,
					long arg3) {
            	// The list position is used directly as the m_client index. The file listing and
            	// the wait for xiazaiflag to reach 2 run on this worker thread, not the UI thread.
            	// Nothing happens if that client is not connected. handle_huoquliebiaoing is sent
            	// before the wait and handle_huoquliebiaoed after it. Exceptions are logged and
            	// dropped.
            	new Thread(new Runnable() {  
					            @Override  
					            public void run() {  
					            	try {
					            		if(m_client[i].isConnected!=0)
					            		{
						            		int numbuffer[] = new int[800];
						            		m_currentSelectedView = i;
							        		filenameList.clear();
								    		m_client[m_currentSelectedView].getFileList(numbuffer);
								    		MessageNotification2(handle_huoquliebiaoing,0,0);
								    		while(m_client[m_currentSelectedView].xiazaiflag != 2);
								    		MessageNotification2(handle_huoquliebiaoed,0,0);
					            		}
					    	  		} catch (Exception e) {
					    	  			e.printStackTrace();
									}
					            }  
					          }).start();  		
			}  
        });  
		
		
		deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
                    long arg3) {  
            	// Positions are shifted by one, so position 0 maps to -1 and is ignored. A real
            	// row only records the request; the jinruguankan thread picks it up within its 100
            	// ms poll.
            	int i = arg2 - 1;
        		if(i>=0)
        		{
        			m_currentSelectedView = i;
        			jinruguankan_flag = 1;
        			jinruguankan_i = i;
        		}
	 		}  
        }); 
		
		moveDetectCheckBox.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// The flag only changes locally; the save button sends it with the schedule
				// through setRecordInfo.
				if(moveDetecton == 1)
				{
					moveDetecton = 0;
					moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.off));
				}
				else
				{
					moveDetecton = 1;
					moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectyes));
				}
			}
		});
		
		addDevicegxButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// A new search: the dialog stays up until msgHandler case 3 arrives two seconds
				// later and rebuilds the results from scratch.
				JNIInterface.searchDevice();
			    myDialog= ProgressDialog.show(MainActivity.this, "", getText(R.string.loaduid));
				myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    		Message msg = msgHandler.obtainMessage();
	    		msg.arg1 = 3;
	    		msgHandler.sendMessageDelayed(msg, 2000);
			}
		}); 
		
		addDeviceReturnButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Back walks the add-device steps: 0 closes the screen, 1, 2 and 4 return to the
				// tool list, 5 returns to the search list, 6 to AP step 1, 7 to AP step 2, 8 to
				// the search list in step 7, and 12 closes the edit form. Step 3 only resets to 0.
				if(currentStutas == 0)
				{
					addDeviceLayout.setVisibility(View.INVISIBLE);
					deviceListLayout.setVisibility(View.VISIBLE);
				}
				else if(currentStutas == 1)
				{
					// The refresh button is in the top bar only during the search list, so it is
					// removed when leaving step 1.
					addDeviceTopBarLinearLayout.removeView(addDevicegxButton);
					currentStutas = 0;
					int h_linear = h/14;
					currentStutas = 0;
					editDeviceIndex = -1;
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
					addDeviceMsgLinearLayout.removeView(toolDeviceListView);
					addDeviceMsgLinearLayout.removeView(searchDeviceListView);
					createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
				}
				else if(currentStutas == 2)
				{
					currentStutas = 0;
					int h_linear = h/14;
					addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
					createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
				}
				else if(currentStutas == 3)
				{
					currentStutas = 0;
				}
				else if(currentStutas == 4)
				{
					currentStutas = 0;
					int h_linear = h/14;
					addDeviceMsgLinearLayout.removeView(apGuideStep1LinearLayout);
					createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
				}
				else if(currentStutas == 5)
				{
					int h_linear = h/14;
					// Step 5 came from the search list, so the refresh button and the search list
					// are put back.
					configButton3(addDevicegxButton, 0, w/5, h_linear, R.drawable.shuaxin1, addDeviceTopBarLinearLayout,1);
					currentStutas = 1;
					addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
					addDeviceMsgLinearLayout.removeView(searchDeviceListView);
					createListView(searchDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.searchdevice));
				}
				else if(currentStutas == 6)
				{
					currentStutas = 4;
					addDeviceMsgLinearLayout.removeView(apGuideStep2LinearLayout);
					configLinearLayout(apGuideStep1LinearLayout, 0, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.apconnection));
				}
				else if(currentStutas == 7)
				{
					currentStutas = 6;
					addDeviceMsgLinearLayout.removeView(searchDeviceListView);
					configLinearLayout(apGuideStep2LinearLayout, 0, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.apconnection));
				}
				else if(currentStutas == 8)
				{
					addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
					int h_linear = h/14;
					currentStutas = 7;
					createListView(searchDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.searchdevice));
				}
				else if(currentStutas == 12)
				{
					int h_linear = h/14;
					currentStutas = 0;
					addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
					createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
					addDeviceLayout.setVisibility(View.INVISIBLE);
					deviceListLayout.setVisibility(View.VISIBLE);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
				}
			}
		}); 
		searchDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
                    long arg3) {  
            	// Search flow: state 1 goes to 5, and state 7 goes to 8. The form is first filled
            	// with defaults. If the picked UID matches a saved device, that entry's values are
            	// loaded and editDeviceIndex becomes its index, so OK edits the entry instead of
            	// appending.
            	if(currentStutas == 1)
            	{
            		addDeviceTopBarLinearLayout.removeView(addDevicegxButton);
            		int h_linear = h/14;
            		currentStutas = 5;
            		addDeviceMsgLinearLayout.removeView(searchDeviceListView);
            		// The UID of the tapped row fills the form first; a saved device with that UID
            		// then overrides every field.
            		createAccountUIDEditText.setText(JNIInterface.getDeviceUID(arg2));
              	  	configLinearLayout(addDeviceInfoLinearLayout, 0, 0, addDeviceMsgLinearLayout);
             	    addDeviceHeadTextView.setText(getResources().getString(R.string.adddevice));
             	    createAccountNameEditText.setText("iViews 01");
					createAccountUserEditText.setText("admin");
            		// The user field gets a fixed name and is locked, while a fixed default
            		// password stays editable.
            		createAccountUserEditText.setEnabled(false);
            		createAccountPasswdEditText.setText("888888");
            		createAccountPasswdEditText.setEnabled(true);
            		
					lan_xiugai_edit_pwd.setText("");
	            	lan_xiugai_edit_okpwd.setText("");
					editDeviceIndex = -1;
					for(int i = 0;i<deviceIDArray.size();i++)
					{
						if(JNIInterface.getDeviceUID(arg2).equals(deviceIDArray.get(i)))
						{
							createAccountNameEditText.setText(deviceNameArray.get(i));
	    					createAccountUIDEditText.setText(deviceIDArray.get(i));
	    					createAccountUserEditText.setText(strAccoutArray.get(i));
	    					createAccountPasswdEditText.setText(devicePasswdArray.get(i));
	    					editDeviceIndex = i;
							break;
						}
					}
             	  	addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.savedevice));
            	}
            	else if(currentStutas == 7)
            	{
            		int h_linear = h/14;
            		currentStutas = 8;
            		// Same preparation for the AP path, which also resets the enabled state of
            		// every field and hides the password input.
            		createAccountNameEditText.setText("iViews 01");
     				createAccountUIDEditText.setText("");
 					createAccountUserEditText.setText("admin");
 					createAccountPasswdEditText.setText("");
 					createAccountNameEditText.setEnabled(true);
 					createAccountUIDEditText.setEnabled(true);
 					createAccountUserEditText.setEnabled(false);
 					createAccountPasswdEditText.setEnabled(true);
 					createAccountPasswdEditText.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
             		addDeviceMsgLinearLayout.removeView(searchDeviceListView);
              	  	createAccountUIDEditText.setText(JNIInterface.getDeviceUID(arg2));
              	  	configLinearLayout(addDeviceInfoLinearLayout, 0, 0, addDeviceMsgLinearLayout);
            		editDeviceIndex = -1;
					for(int i = 0;i<deviceIDArray.size();i++)
					{
						if(JNIInterface.getDeviceUID(arg2).equals(deviceIDArray.get(i)))
						{
							createAccountNameEditText.setText(deviceNameArray.get(i));
	    					createAccountUIDEditText.setText(deviceIDArray.get(i));
	    					createAccountUserEditText.setText(strAccoutArray.get(i));
	    					createAccountPasswdEditText.setText(devicePasswdArray.get(i));
	    					editDeviceIndex = i;
							break;
						}
					}
             	    addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.savedevice));
            	}
            }  
        });
		toolDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
                    long arg3) {  
            	int i = arg2;
            	if(currentStutas == 0)
            	{
            		if(i == 0)
    				{
            			// New devices are refused once MAXCLIENTNUM are saved, since each needs
            			// its own m_client slot.
            			if(deviceNameArray.size()>=MAXCLIENTNUM)
            			{
            				 Toast.makeText(getApplicationContext(), "Device num over", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{	if(tianjiafangshi == 0){
    							tianjiafangshi = 1;
    							addDeviceInfoLinearLayout.removeView(addDeviceToolLinearLayout);
            					configLinearLayout(lan_xiugai_head_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
            					configLinearLayout(lan_xiugai_pwd_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
            					configLinearLayout(lan_xiugai_okpwd_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
            					configLinearLayout(addDeviceToolLinearLayout, 0, 0, addDeviceInfoLinearLayout);
          					}
    						fs = 1;
    						createAccountUIDEditText.setEnabled(false);
    						int h_linear = h/14;
    						currentStutas = 1;
							configButton3(addDevicegxButton, 0, w/5, h_linear, R.drawable.shuaxin1, addDeviceTopBarLinearLayout,1);
    						addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.searchdevice));
    						addDeviceMsgLinearLayout.removeView(toolDeviceListView);
    						addDeviceMsgLinearLayout.removeView(searchDeviceListView);
    						createListView(searchDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
    						// The search starts together with the dialog; msgHandler case 3 shows
    						// the results after two seconds.
    						JNIInterface.searchDevice();
    						myDialog = ProgressDialog.show(MainActivity.this, "", getText(R.string.loaduid));
    						myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    						Message msg = msgHandler.obtainMessage();
    						msg.arg1 = 3;
    						msgHandler.sendMessageDelayed(msg, 2000);
            			}
    				}
    				else if(i == 1)
    				{
    					editDeviceIndex = -1;
            			if(deviceNameArray.size()>=MAXCLIENTNUM)
            			{
            				Toast.makeText(getApplicationContext(), "Device Offline", Toast.LENGTH_SHORT).show();
            			}
            			else
            			{
    						if(currentStutas == 0)
    						{
    							createAccountUIDEditText.setEnabled(true);
    							createAccountUserEditText.setEnabled(false);
    							// Manual input offers no password change, so the three rows are
    							// removed if present and fs becomes 2 below.
    							if(tianjiafangshi == 1){
    								tianjiafangshi = 0;
    								addDeviceInfoLinearLayout.removeView(lan_xiugai_head_LinearLayout);
        		                	addDeviceInfoLinearLayout.removeView(lan_xiugai_pwd_LinearLayout);
        		                	addDeviceInfoLinearLayout.removeView(lan_xiugai_okpwd_LinearLayout);
          					}
    							currentStutas = 2;
    							addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.savedevice));
    				    		createAccountNameEditText.setText("iViews 01");
    							createAccountUIDEditText.setText("");
    							createAccountUserEditText.setText("admin");
    							createAccountPasswdEditText.setText("");
    							lan_xiugai_edit_pwd.setText("");
    			            	lan_xiugai_edit_okpwd.setText("");
    							addDeviceMsgLinearLayout.removeView(toolDeviceListView);
    							fs = 2;
    							configLinearLayout(addDeviceInfoLinearLayout, 0, 0, addDeviceMsgLinearLayout);
    						}
            			}
    				}
    				else if(i == 4)
    				{
    					currentStutas = 4;
    					addDeviceMsgLinearLayout.removeView(toolDeviceListView);
    					configLinearLayout(apGuideStep1LinearLayout, 0, 0, addDeviceMsgLinearLayout);
    					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.apconnection));
    					WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
   				        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
   				        Log.d("SSID",wifiInfo.getSSID());
   				        // getSSID returns the name in double quotes when it is valid UTF-8, so the
   				        // quotes are stripped before prefilling the field.
   				        apGuideStep1EditText1.setText(wifiInfo.getSSID().replace("\"", ""));
    				}
            	}
            }  
        });
		recordTimeReturnButton.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				recordTimeLayout.setVisibility(View.INVISIBLE); 
				deviceListLayout.setVisibility(View.VISIBLE);
			}
	    });
		
		recordTime1Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				// The picker is shown before the index is stored, but its listener runs only when
				// the user confirms, by which time m_currentSeleteItem holds this button's number.
				showTimeDlg();
				m_currentSeleteItem=1;
			}
	    });
		recordTime2Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=2;
			}
	    });
		
		recordTime3Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=3;
			}
	    });
		
		recordTime4Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=4;
			}
	    });
		recordTime5Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=5;
			}
	    });
		
		recordTime6Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=6;
			}
	    });
		
		recordTime7Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=7;
			}
	    });
		recordTime8Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				m_currentSeleteItem=8;
			}
	    });
		
		photoDeleteButton.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				deletedialog(MainActivity.this);
			}
	    });
		
		photoReturnButton.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				photoLayout.setVisibility(View.INVISIBLE); 
				deviceListLayout.setVisibility(View.VISIBLE);
			}
	    });

		// Long presses on the list also reach onCreateContextMenu, which adds items only when
		// showMenu armed openMenu.
		registerForContextMenu(deviceListView); 
	}// 定义一个HashMap用于存放音频流的id
	
	void connectDevice(int n)
	{
	    	
	}

	/**
	 * Fills the AP spinner with SSIDs from the last scan in scan order, without de-duplication, so
	 * a network seen on several access points appears more than once. A null scan list leaves the
	 * spinner as it was.
	 */
	void getWifiSSID() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		List<ScanResult> list = wifiManager.getScanResults();
		ArrayList<String> nameList2 = new ArrayList<String>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ScanResult scanResult = list.get(i);
				nameList2.add(scanResult.SSID);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, nameList2);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(0);   // Set default selection
		}
	}

	void deleteFile() {
		keptFiles.clear();
		ArrayList<String> deleteFiles = new ArrayList<String>();
		// Splits the list into entries to delete (deleteFiles) and entries to keep (keptFiles). Every
		// flag is reset during the split, so the next selection starts empty whatever the outcome.
		for(int i = 0; i < filenameList.size(); i++)
		{
			if (fileSelected[i] == 1)
			{
				deleteFiles.add(filenameList.get(i));
			}
			else
				keptFiles.add(filenameList.get(i));
			fileSelected[i] = 0;
			
		}
		// A return of 0 from deleteFileList counts as success; only then is filenameList cut down
		// to the kept files.
		if (m_client[m_currentSelectedView].deleteFileList(deleteFiles) == 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(getApplicationContext().getResources().getString(R.string.exit_tip));
			b.setTitle(getApplicationContext().getResources().getString(R.string.deletefilesuc));
			b.setPositiveButton(R.string.exit_ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// lstImageItem is the list that saImageItems wraps, so
							// download_gengxin refilling it in place plus notifyDataSetChanged
							// redraws the grid without a new adapter.
							filenameList.clear();					
							for(int ii = 0; ii < keptFiles.size(); ii++)
							{
									filenameList.add(keptFiles.get(ii));											
							}
							download_gengxin();	
							saImageItems.notifyDataSetChanged();
						}
					});
			b.create().show();
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(getApplicationContext().getResources().getString(R.string.exit_tip));
			b.setTitle(getApplicationContext().getResources().getString(R.string.deletefileerror));
			b.setPositiveButton(R.string.exit_ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// On failure filenameList is kept whole and only the selection marks
							// and icons are reset.
							for(int j = 0; j < filenameList.size(); j++)
								fileSelected[j] = 0;
							download_gengxin();	
							saImageItems.notifyDataSetChanged();
						}
					});
			b.create().show();
 
		}
	}

	/**
	 * Opens a 24-hour picker at the current time. The chosen button number decides where the time
	 * goes: 1 and 2 fill recordtime 1-4, 3 and 4 fill 6-9, 5 and 6 fill 11-14, 7 and 8 fill 16-19.
	 */
	void showTimeDlg() {
		c.setTimeInMillis(System.currentTimeMillis());
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				if (m_currentSeleteItem == 1) {
					recordtime[1] = hourOfDay;
					recordtime[2] = minute;
					recordTime1Button.setText(String.format("%02d:%02d",
							recordtime[1], recordtime[2]));
				} else if (m_currentSeleteItem == 2) {
					recordtime[3] = hourOfDay;
					recordtime[4] = minute;
					recordTime2Button.setText(String.format("%02d:%02d",
							recordtime[3], recordtime[4]));
				} else if (m_currentSeleteItem == 3) {
					recordtime[6] = hourOfDay;
					recordtime[7] = minute;
					recordTime3Button.setText(String.format("%02d:%02d",
							recordtime[6], recordtime[7]));
				} else if (m_currentSeleteItem == 4) {
					recordtime[8] = hourOfDay;
					recordtime[9] = minute;
					recordTime4Button.setText(String.format("%02d:%02d",
							recordtime[8], recordtime[9]));
				} else if (m_currentSeleteItem == 5) {
					recordtime[11] = hourOfDay;
					recordtime[12] = minute;
					recordTime5Button.setText(String.format("%02d:%02d",
							recordtime[11], recordtime[12]));
				} else if (m_currentSeleteItem == 6) {
					recordtime[13] = hourOfDay;
					recordtime[14] = minute;
					recordTime6Button.setText(String.format("%02d:%02d",
							recordtime[13], recordtime[14]));
				} else if (m_currentSeleteItem == 7) {
					recordtime[16] = hourOfDay;
					recordtime[17] = minute;
					recordTime7Button.setText(String.format("%02d:%02d",
							recordtime[16], recordtime[17]));
				} else if (m_currentSeleteItem == 8) {
					recordtime[18] = hourOfDay;
					recordtime[19] = minute;
					recordTime8Button.setText(String.format("%02d:%02d",
							recordtime[18], recordtime[19]));
				}
			}
		}, mHour, mMinute, true).show();
	}

	/**
	 * Cycles the first period through three states. Step 1 enables start and end, step 2 keeps
	 * only the start and zeroes the end time, step 0 disables both; checkRecordTime treats step 1
	 * as a range and step 2 as a single time.
	 */
	void onRecordTime1() {
		if (recordTime1Step == 0) {
			recordTime1Step = 1;
	
			recordTime1Button.setEnabled(true);
			recordTime2Button.setEnabled(true);

			recordTime1Button.setText(String.format("%02d:%02d",
					recordtime[1], recordtime[2]));
			recordTime2Button.setText(String.format("%02d:%02d",
					recordtime[3], recordtime[4]));
			recordTimeCheck1Button.setBackgroundResource(R.drawable.selected1);
			
		} else if (recordTime1Step == 1) {
			recordTime1Step = 2;
			
			recordTime1Button.setEnabled(true);
			recordTime2Button.setEnabled(false);

			recordTime1Button.setText(String.format("%02d:%02d",
					recordtime[1], recordtime[2]));
			recordTime2Button.setText("");
			recordtime[3] = 0;
			recordtime[4] = 0;
			recordTimeCheck1Button.setBackgroundResource(R.drawable.selected2);
			
		} else if (recordTime1Step == 2) {
			recordTime1Step = 0;
		
			recordTime1Button.setEnabled(false);
			recordTime2Button.setEnabled(false);

			recordTime1Button.setText("");
			recordTime2Button.setText("");
			recordTimeCheck1Button.setBackgroundResource(R.drawable.off);
			
		}
	}

	/**
	 * Same three-state cycle for the second period, using recordtime 6 to 9 and the third and
	 * fourth time buttons.
	 */
	void onRecordTime2() {
		if (recordTime2Step == 0) {
			recordTime2Step = 1;
			
			recordTime3Button.setEnabled(true);
			recordTime4Button.setEnabled(true);

			recordTime3Button.setText(String.format("%02d:%02d",
					recordtime[6], recordtime[7]));
			recordTime4Button.setText(String.format("%02d:%02d",
					recordtime[8], recordtime[9]));
			recordTimeCheck2Button.setBackgroundResource(R.drawable.selected1);
			
		} else if (recordTime2Step == 1) {
			recordTime2Step = 2;
		
			recordTime3Button.setEnabled(true);
			recordTime4Button.setEnabled(false);

			recordTime3Button.setText(String.format("%02d:%02d",
					recordtime[6], recordtime[7]));
			recordTime4Button.setText("");
			recordtime[8] = 0;
			recordtime[9] = 0;
			recordTimeCheck2Button.setBackgroundResource(R.drawable.selected2);
		} else if (recordTime2Step == 2) {
			recordTime2Step = 0;
		
			recordTime3Button.setEnabled(false);
			recordTime4Button.setEnabled(false);

			recordTime3Button.setText("");
			recordTime4Button.setText("");
			recordTimeCheck2Button.setBackgroundResource(R.drawable.off);
			
		}
	}

	/**
	 * Same cycle for the third period, using recordtime 11 to 14 and the fifth and sixth time
	 * buttons.
	 */
	void onRecordTime3() {
		if (recordTime3Step == 0) {
			recordTime3Step = 1;
			recordTime5Button.setEnabled(true);
			recordTime6Button.setEnabled(true);

			recordTime5Button.setText(String.format("%02d:%02d",
					recordtime[11], recordtime[12]));
			recordTime6Button.setText(String.format("%02d:%02d",
					recordtime[13], recordtime[14]));
			recordTimeCheck3Button.setBackgroundResource(R.drawable.selected1);
			
		} else if (recordTime3Step == 1) {
			recordTime3Step = 2;
			recordTime5Button.setEnabled(true);
			recordTime6Button.setEnabled(false);

			recordTime5Button.setText(String.format("%02d:%02d",
					recordtime[11], recordtime[12]));
			recordTime6Button.setText("");
			recordtime[13] = 0;
			recordtime[14] = 0;
			recordTimeCheck3Button.setBackgroundResource(R.drawable.selected2);
			
		} else if (recordTime3Step == 2) {
			recordTime3Step = 0;
			recordTime5Button.setEnabled(false);
			recordTime6Button.setEnabled(false);

			recordTime5Button.setText("");
			recordTime6Button.setText("");
			recordTimeCheck3Button.setBackgroundResource(R.drawable.off);
			
		}
	}

	/**
	 * Same cycle for the fourth period, using recordtime 16 to 19 and the seventh and eighth time
	 * buttons.
	 */
	void onRecordTime4() {
		if (recordTime4Step == 0) {
			recordTime4Step = 1;
			recordTime7Button.setEnabled(true);
			recordTime8Button.setEnabled(true);

			recordTime7Button.setText(String.format("%02d:%02d",
					recordtime[16], recordtime[17]));
			recordTime8Button.setText(String.format("%02d:%02d",
					recordtime[18], recordtime[19]));
			recordTimeCheck4Button.setBackgroundResource(R.drawable.selected1);
			
		} else if (recordTime4Step == 1) {
			recordTime4Step = 2;
			recordTime7Button.setEnabled(true);
			recordTime8Button.setEnabled(false);

			recordTime7Button.setText(String.format("%02d:%02d",
					recordtime[16], recordtime[17]));
			recordTime8Button.setText("");
			recordtime[18] = 0;
			recordtime[19] = 0;
			recordTimeCheck4Button.setBackgroundResource(R.drawable.selected2);
			
		} else if (recordTime4Step == 2) {
			recordTime4Step = 0;
			recordTime7Button.setEnabled(false);
			recordTime8Button.setEnabled(false);

			recordTime7Button.setText("");
			recordTime8Button.setText("");
			recordTimeCheck4Button.setBackgroundResource(R.drawable.off);
			
		}
	}

	/**
	 * recordType 0 selects the HD row, 1 VGA and 2 QVGA; checkRecordTime stores it in
	 * recordtime[20].
	 */
	void onRecordCheck1() {
		p720CheckBox.setBackgroundResource(R.drawable.selectyes);
		vgaCheckBox.setBackgroundResource(R.drawable.selectno);
		qvgaCheckBox.setBackgroundResource(R.drawable.selectno);
		recordType = 0;
	}

	void onRecordCheck2() {
		p720CheckBox.setBackgroundResource(R.drawable.selectno);
		vgaCheckBox.setBackgroundResource(R.drawable.selectyes);
		qvgaCheckBox.setBackgroundResource(R.drawable.selectno);
		recordType = 1;
	}

	void onRecordCheck3() {
		p720CheckBox.setBackgroundResource(R.drawable.selectno);
		vgaCheckBox.setBackgroundResource(R.drawable.selectno);
		qvgaCheckBox.setBackgroundResource(R.drawable.selectyes);
		recordType = 2;
	}

	// Stores the current settings into recordtime and returns 1 if the
	// configured record periods conflict, 0 otherwise.
	int checkRecordTime() {
		recordtime[0] = recordTime1Step;
		recordtime[5] = recordTime2Step;
		recordtime[10] = recordTime3Step;
		recordtime[15] = recordTime4Step;
		recordtime[20] = recordType;

		int timeCheck1 = recordtime[0];
		int timeCheck2 = recordtime[5];
		int timeCheck3 = recordtime[10];
		int timeCheck4 = recordtime[15];

		int timeHour1 = recordtime[1];
		int timeHour2 = recordtime[3];

		int timeHour3 = recordtime[6];
		int timeHour4 = recordtime[8];

		int timeHour5 = recordtime[11];
		int timeHour6 = recordtime[13];

		int timeHour7 = recordtime[16];
		int timeHour8 = recordtime[18];

		int timeMinute1 = recordtime[2];
		int timeMinute2 = recordtime[4];
		int timeMinute3 = recordtime[7];
		int timeMinute4 = recordtime[9];
		int timeMinute5 = recordtime[12];
		int timeMinute6 = recordtime[14];
		int timeMinute7 = recordtime[17];
		int timeMinute8 = recordtime[19];

		int lowh = 0, lowm = 0;
		// Times compare as hour * 100 + minute, so 08:30 is 830. A range fails when its start is
		// not before its end, except that an end of 00:00 (value 0) is always accepted: 22:00 to
		// 00:00 passes.
		if (timeCheck1 == 1) {
			if ((timeHour1 * 100 + timeMinute1) >= (timeHour2 * 100 + timeMinute2)
					&& (timeHour2 * 100 + timeMinute2 != 0)) {
				return 1;
			} else {
				// lowh and lowm hold the end of the last accepted range, and each later range's
				// end must come after it. lowh 0 counts as no earlier range, including a range
				// that ended in hour 0.
				lowh = timeHour2;
				lowm = timeMinute2;
			}
		}
		if (timeCheck2 == 1) {
			if ((timeHour3 * 100 + timeMinute3) >= (timeHour4 * 100 + timeMinute4)
					&& (timeHour4 * 100 + timeMinute4 != 0)) {
				return 1;
			} else {
				if (lowh == 0) {
					lowh = timeHour4;
					lowm = timeMinute4;
				} else if (lowh * 100 + lowm >= (timeHour4 * 100 + timeMinute4)) {
					return 1;
				} else {
					lowh = timeHour4;
					lowm = timeMinute4;
				}
			}
		}
		if (timeCheck3 == 1) {
			if ((timeHour5 * 100 + timeMinute5) >= (timeHour6 * 100 + timeMinute6)
					&& (timeHour6 * 100 + timeMinute6 != 0)) {
				return 1;
			} else {
				if (lowh == 0) {
					lowh = timeHour6;
					lowm = timeMinute6;
				} else if (lowh * 100 + lowm >= (timeHour6 * 100 + timeMinute6)) {
					return 1;
				} else {
					lowh = timeHour6;
					lowm = timeMinute6;

				}
			}
		}
		// The fourth range is compared with the earlier end but nothing is stored, since no range
		// follows it.
		if (timeCheck4 == 1) {
			if ((timeHour7 * 100 + timeMinute7) >= (timeHour8 * 100 + timeMinute8)
					&& (timeHour8 * 100 + timeMinute8 != 0)) {
				return 1;
			} else {
				if (lowh == 0) {
					;
				} else if (lowh * 100 + lowm >= (timeHour8 * 100 + timeMinute8)) {
					return 1;
				} else {
					;
				}
			}
		}

		// Distinct negative defaults keep periods that are not in single-time mode from matching
		// each other. Two single-time periods at 07:00 both give 700 and are rejected.
		int onlyTime1 = -1;
		int onlyTime2 = -2;
		int onlyTime3 = -3;
		int onlyTime4 = -4;

		if (timeCheck1 == 2) {
			onlyTime1 = timeHour1 * 100 + timeMinute1;
		}

		if (timeCheck2 == 2) {
			onlyTime2 = timeHour3 * 100 + timeMinute3;
		}

		if (timeCheck3 == 2) {
			onlyTime3 = timeHour5 * 100 + timeMinute5;
		}

		if (timeCheck4 == 2) {
			onlyTime4 = timeHour7 * 100 + timeMinute7;
		}

		if (onlyTime1 == onlyTime2 || onlyTime1 == onlyTime3
				|| onlyTime1 == onlyTime4)
			return 1;
		if (onlyTime2 == onlyTime3 || onlyTime2 == onlyTime4)
			return 1;
		if (onlyTime3 == onlyTime4)
			return 1;
		return 0;
	}

	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	    {
		// openMenu is a one-shot flag: the menu is built only when it is 1, and it is cleared at once.
		// Item ids 1 and 5 are added only when the selected client is connected.
		if(openMenu == 1)
		{
			openMenu = 0;
			if (m_client[m_currentSeleteItem].isConnected != 0)
	    	    menu.add(0, 1, 0, getApplicationContext().getResources().getString(R.string.setting));
		    menu.add(0, 2, 0, getApplicationContext().getResources().getString(R.string.account));
		    menu.add(0, 4, 0, getApplicationContext().getResources().getString(R.string.delete));
		    if (m_client[m_currentSeleteItem].isConnected != 0)
		    	menu.add(0, 5, 0, getApplicationContext().getResources().getString(R.string.guanyu));
		}
	}
	
	/**
	 * sound is an spMap key (1, 2 or 3). Playback uses the current music volume as a fraction of
	 * its maximum, e.g. 7 of 15 plays at about 0.47 on both channels, once at normal speed.
	 */
	public void playSounds(int sound, int number) { 
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);// 实例化AudioManager对象
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的最大音量值
		float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的音量值
		float volumnRatio = audioCurrentVolumn / audioMaxVolumn;

		sp.play(spMap.get(sound), // 播放的音乐Id
				volumnRatio, // 左声道音量
				volumnRatio, // 右声道音量
				1, // 优先级，0为最低
				0, // 循环次数，0无不循环，-1无永远循环
				1 // 回放速度 ，该值在0.5-2.0之间 1为正常速度
		);

	}
	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}

	
	/**
	 * One guangbo instance receives both close-system-dialogs and connectivity-change broadcasts.
	 * onResume calls this on every resume, and the null check keeps it to a single registration.
	 */
	private static void registerHomeKeyReceiver(Context context) {
		Log.i("guangbo", "registerHomeKeyReceiver");
		if (mHomeKeyReceiver == null) {
			mHomeKeyReceiver = new guangbo();
			final IntentFilter homeFilter = new IntentFilter(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.registerReceiver(mHomeKeyReceiver, homeFilter); // 注册
			
			IntentFilter localIntentFilter = new IntentFilter(
	                ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(mHomeKeyReceiver, localIntentFilter);
		}
		
	}

	private static void unregisterHomeKeyReceiver(Context context) {
		Log.i("guangbo", "unregisterHomeKeyReceiver");
		if (null != mHomeKeyReceiver) {
			context.unregisterReceiver(mHomeKeyReceiver); // 解除注册
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int i;
	
		switch (item.getItemId()) {
		// Asks the client to fill recordtime and makes this device the selected one; the settings
		// screen opens later when msgHandler2 receives handle_recording.
		case 1:
			m_client[m_currentSeleteItem].getRecordInfo(recordtime);
			
			m_currentSelectedView = m_currentSeleteItem;
			
			System.out.printf("getRecordInfo  %d  %d %d \n",recordtime[0],recordtime[1],recordtime[2]);
			break;

		case 2:  // 编辑
		  // Edit runs only from step 0. A direct connection with the saved credentials decides the
		  // form: if connectDevide returns 0 the password-change rows are shown and fs is 1,
		  // otherwise they are removed and fs is 2.
		  if(currentStutas==0){
			int ps1;
			
			currentStutas=12;
			/** write the UID, User, Password to editText */
			createAccountNameEditText.setText(deviceNameArray.get(m_currentSeleteItem));
			createAccountUIDEditText.setText(deviceIDArray.get(m_currentSeleteItem));
			createAccountUserEditText.setText(strAccoutArray.get(m_currentSeleteItem));
			createAccountPasswdEditText.setText(devicePasswdArray.get(m_currentSeleteItem));
			
			/** connect the device */
			
			editDeviceIndex=m_currentSeleteItem;
			ps1 = JNIInterface.connectDevide(deviceIDArray.get(editDeviceIndex),strAccoutArray.get(editDeviceIndex), devicePasswdArray.get(editDeviceIndex));
			
			/* connect the device successfully */
			if (ps1 == 0) { 			
				   fs=1;
				  JNIInterface.stopConnectDevide();
				
				if(tianjiafangshi==0){
					tianjiafangshi=1;
					addDeviceInfoLinearLayout.removeView(addDeviceToolLinearLayout);
						configLinearLayout(lan_xiugai_head_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
						configLinearLayout(lan_xiugai_pwd_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
						configLinearLayout(lan_xiugai_okpwd_LinearLayout, 0, 0, addDeviceInfoLinearLayout);
						configLinearLayout(addDeviceToolLinearLayout, 0, 0, addDeviceInfoLinearLayout);
				}
				
												
			} else { // can not connect the device
				fs=2;
				if(tianjiafangshi==1){
					tianjiafangshi=0;
					addDeviceInfoLinearLayout.removeView(lan_xiugai_head_LinearLayout);
					addDeviceInfoLinearLayout.removeView(lan_xiugai_pwd_LinearLayout);
					addDeviceInfoLinearLayout.removeView(lan_xiugai_okpwd_LinearLayout);
					
				}
				
				
				}
			
				// The password field is emptied, so the user must type the current password again;
				// with a connected device the OK button compares it with the saved one.
				createAccountPasswdEditText.setText("");
				
				
				createAccountPasswdEditText.setEnabled(true);
				createAccountUserEditText.setEnabled(false);
				createAccountUIDEditText.setEnabled(false);
			
				addDeviceHeadTextView.setText(getResources().getString(R.string.adddevice_xiugai));
			    lan_xiugai_edit_pwd.setText("");
			    lan_xiugai_edit_okpwd.setText("");
				
				addDeviceLayout.setVisibility(View.VISIBLE);
				deviceListLayout.setVisibility(View.INVISIBLE);
			
				addDeviceMsgLinearLayout.removeView(toolDeviceListView);
				configLinearLayout(addDeviceInfoLinearLayout, 0, 0, addDeviceMsgLinearLayout);
				JNIInterface.stopConnectDevide();
			}
			break;
			
		case 3:   // 帐号
			
			accountInfoLayout.setVisibility(View.VISIBLE);
			deviceListLayout.setVisibility(View.INVISIBLE);
			break;
		
		case 4:     // 删除设备				
				
				// The entry is removed from all four lists first; delet then becomes true only
				// when the removed entry was the last one.
				deviceNameArray.remove(m_currentSeleteItem);
				deviceIDArray.remove(m_currentSeleteItem);
				strAccoutArray.remove(m_currentSeleteItem);
				
				devicePasswdArray.remove(m_currentSeleteItem);
				
				boolean delet=false;
				if(m_currentSeleteItem==deviceIDArray.size()){
					 delet=true;
				}
				
				
				// Clients are shifted down one slot: for three devices with index 0 deleted,
				// client 1 is stopped and client 0 takes the old second device, then client 2 is
				// stopped and client 1 takes the old third.
				for (i = m_currentSeleteItem; i<deviceIDArray.size(); i++) {
				m_client[i + 1].stopConnectInfo();
				m_client[i + 1].stop_conn();
				m_client[i + 1].stopClient();		
				m_client[i].setConnectInfo(i, deviceIDArray.get(i),
						strAccoutArray.get(i), devicePasswdArray.get(i));
			    
				}
				// When the last entry was deleted the loop did nothing, so that entry's own client
				// is stopped here.
				if(delet==true){
					m_client[m_currentSeleteItem].stopConnectInfo();
				m_client[m_currentSeleteItem].stop_conn();
				m_client[m_currentSeleteItem].stopClient();	
				}
				        
				reloadDevice();
			break;
			
		case 5:
			// The first request asks the device for its version; once handle_guanyu has set
			// banbenflag the stored text is shown directly.
			if(banbenflag[m_currentSeleteItem]==0){
				m_client[m_currentSeleteItem].getabout();	
			}else{
				dialog_guanyu(this);
			}
				
				
				break;
		default:
			return super.onContextItemSelected(item);
		}

		return true;
		
					
	}

	/**
	 * Shows the record settings screen and restores its controls from recordtime as filled by
	 * getRecordInfo.
	 */
	void updateRecordTime() {
		
		recordTimeLayout.setVisibility(View.VISIBLE);//显示录像时间设置
		deviceListLayout.setVisibility(View.INVISIBLE);

		recordTime1Step=recordtime[0];
		recordTime2Step=recordtime[5];
		recordTime3Step=recordtime[10];
		recordTime4Step=recordtime[15];
		
		// Each onRecordTime call advances one step, so the stored step minus one, wrapping 0 to 2,
		// is set first. A stored 1 becomes 0 and the call turns it back into 1 with the matching
		// buttons and image.
		recordTime1Step=recordTime1Step-1;
		recordTime2Step=recordTime2Step-1;
		recordTime3Step=recordTime3Step-1;
		recordTime4Step=recordTime4Step-1;
		if(recordTime1Step<0)
			recordTime1Step=2;
		if(recordTime2Step<0)
			recordTime2Step=2;
		if(recordTime3Step<0)
			recordTime3Step=2;
		if(recordTime4Step<0)
			recordTime4Step=2;
		onRecordTime1();
	    onRecordTime2();
	    onRecordTime3();
	    onRecordTime4();
	   
		
		// Values other than 0, 1 or 2 leave the resolution buttons and recordType unchanged.
		if(recordtime[20]==0)
			{
			
			onRecordCheck1();
			}
		else if(recordtime[20]==1)
		{
			
			onRecordCheck2();
			}
		else if(recordtime[20]==2)
		{
			
			onRecordCheck3();
			}
		
		
		if(recordtime[21]==0){
			moveDetecton=0;
			moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.off));
		 }else {
			moveDetecton=1;
			moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectyes));
		}
	    
	    }

	
	
		
	/**
	 * Returns the external storage root when it is mounted, otherwise null.
	 */
	public String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist)

		 {
			return Environment.getExternalStorageDirectory().toString();}
		else
			return null;

	}

	@SuppressWarnings("deprecation")
	public void saveBitmap(Bitmap bmp) {
		ContentResolver cr = this.getContentResolver();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-hh-mm-ss");
		String date = sDateFormat.format(new Date());
		String urlstr = MediaStore.Images.Media.insertImage(
				cr, bmp, date, "iViews");

		if ((urlstr != null) && (bmp != null)) {
			this.getApplicationContext()
					.sendBroadcast(
							new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.parse("file://"
											+ Environment
													.getExternalStorageDirectory())));
			DisplayToast(getApplicationContext().getResources().getString(
					R.string.capturesuc));
		} else {
			DisplayToast(getApplicationContext().getResources().getString(
					R.string.captureerror));
		}

	}
	
	/**
	 * Removes slash, colon, asterisk, question mark, angle brackets, vertical bar, double quote,
	 * newline and tab. The backslash in the pattern only escapes the colon, so "a/b:c" becomes
	 * "abc" while a backslash is kept.
	 */
	public static String stringFilter(String str)throws PatternSyntaxException{         
        String   regEx  =  "[/\\:*?<>|\"\n\t]";//要过滤掉的字符         
        Pattern   p   =  Pattern.compile(regEx);         
         Matcher   m   =  p.matcher(str);         
         return   m.replaceAll("");     
     }    
	// fill the album grid with the device's file list
	private void setGridView() {
		
		Log.v("@@@@@@", " 111111");
		String pp = Environment.getExternalStorageDirectory() + File.separator
				+ "iViews 2.0";    
		  ALBUM_PATH = pp + File.separator + deviceNameArray.get(m_currentSelectedView)
				+ "_" + deviceIDArray.get(m_currentSelectedView) + File.separator;

		lstImageItem.clear();
		Log.v("@@@@@@", " 222222");
		
		for (int i = 0; i < filenameList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Names shorter than 15 characters are removed from filenameList itself, and stepping
			// i back keeps the next name from being skipped; afterwards grid positions and
			// filenameList indexes match one to one.
			if (filenameList.get(i).length() < 15) {
				filenameList.remove(i);
				i--;

			} else {
				
				// The type comes from the last three characters, so "PEG" and "peg" cover .JPEG
				// and .jpeg. Other types get a text but no image, and the _d icon variants mark
				// files already present in ALBUM_PATH.
				String genre = (filenameList.get(i).substring(filenameList.get(i).length() - 3));
                textfile= new File(ALBUM_PATH+"/"+filenameList.get(i));				
			if (genre.equals("mp4")
					|| genre.equals("avi")) {
				
			
				if(textfile.exists()){				
				
				map.put("ItemImage", R.drawable.videoframe_d);				
				}
				
				
				else
				map.put("ItemImage", R.drawable.videoframe);
				
			} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")
					|| genre.equals("peg")) {
				
				if(textfile.exists()){				
					
					map.put("ItemImage", R.drawable.photoframe_d);
					
					}
				else
				map.put("ItemImage", R.drawable.photoframe);
				
			} else if (genre.equals("aac")) {
				if(textfile.exists()){				
					
					map.put("ItemImage", R.drawable.voice_d);
					
					}
				else
				map.put("ItemImage", R.drawable.voice);
			}
			map.put("ItemText", filenameList.get(i));
			lstImageItem.add(map);
		}

		}
Log.v("@@@@@@", "33333");
		saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.grid_item, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.Itembutton, R.id.ItemText});
		photoListGridView.setAdapter(saImageItems); // 设置GridView
		photoListGridView.setBackgroundColor(Color.GRAY);
Log.v("@@@@@@", "7777777");
		photoListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() // 添加点击类
				{
					@SuppressWarnings("unchecked")
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						Log.v("@@@@@@", "7777771");

					/* get image name */
					HashMap<String, Object> map = (HashMap<String, Object>) parent
								.getItemAtPosition(position);
						Log.v("@@@@@@", "888888");
						String name = (String) (map.get("ItemText"));		
						File textfile= new File(ALBUM_PATH+"/"+filenameList.get(position));	
						// A tap toggles the mark at this position and swaps the icon between the
						// plain and the "2" variants, keeping the _d choice based on the local
						// copy.
						if (fileSelected[position] == 0) {
							
							Log.v("@@@@@@", "aa");
						/* determine if it is video file */
						String genre = name.substring(name.length() - 3);
						if (genre.equals("mp4")||genre.equals("avi")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.videoframe2_d);
							}
							else
							map.put("ItemImage", R.drawable.videoframe2);	
						} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")|| genre.equals("peg")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.photoframe2_d);
								}
							else
							map.put("ItemImage", R.drawable.photoframe2);	
						} else if (genre.equals("aac")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.voice2_d);	
								}
							else
							map.put("ItemImage", R.drawable.voice2);	
						}
						fileSelected[position] = 1;
					}
					
					else{
						
						Log.v("@@@@@@", "bbbb");
						String genre = name.substring(name.length() - 3);
						if (genre.equals("mp4")||genre.equals("avi")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.videoframe_d);
								}
							else
							map.put("ItemImage", R.drawable.videoframe);	
						} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")|| genre.equals("peg")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.photoframe_d);
								}
							else
							map.put("ItemImage", R.drawable.photoframe);	
						} else if (genre.equals("aac")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.voice_d);	
								}
							else
							map.put("ItemImage", R.drawable.voice);	
						}
						fileSelected[position] = 0;
					}
						  
						Log.v("@@@@@@", " 444444444");
						saImageItems.notifyDataSetChanged();
					}
				});
		
Log.v("@@@@@@", " 444444444");
	}

	/**
	 * Both paths are made canonical, so "." and ".." parts are resolved before the prefix test.
	 * With base /a/dir, "x.jpg" passes, while "../x.jpg" resolves to /a/x.jpg and fails; an empty
	 * name resolves to the directory itself and also fails.
	 */
	private static boolean isInAlbumPath(String base, String name) throws IOException {
		File dir = new File(base).getCanonicalFile();
		File target = new File(dir, name).getCanonicalFile();
		return target.getPath().startsWith(dir.getPath() + File.separator);
	}


	/*
	 * Fill searchItems with the UIDs of the devices found by the search.
	 */
	private void geneItems() {
		
		// The number of found devices is read once, then each UID is fetched by its position.
		int j=JNIInterface.getSearchedDevicesNumber();
 		// Results are appended, so callers clear searchItems first, as onRefreshData does.
 		for(int i=0;i<j;i++){   
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", R.drawable.p1s); 
			
			map.put("ItemText", JNIInterface.getDeviceUID(i));
			searchItems.add(map);
	}
		

	}
	/*
	 * reload all the devices, which are shown in deviceListView and devicePhotoListView
	 * key contents:all the devices' name, identification,Picture
	 */
	private void reloadDevice() {
		deviceItems.clear();
		devicePhotoItems.clear();
		for (int i = 0; i < deviceIDArray.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();			
			map.put("ItemImage", R.drawable.p1s); 
			map.put("ItemText", deviceNameArray.get(i));
			map.put("ItemText2", deviceIDArray.get(i));
			deviceItems.add(map);
			HashMap<String, Object> map2 = new HashMap<String, Object>();			
			map2.put("ItemImage", R.drawable.p1s);
			map2.put("ItemText", deviceNameArray.get(i));
			map2.put("ItemText2", deviceIDArray.get(i));
			devicePhotoItems.add(map2);
		}		
		
		adapter_ = new MyAdapter(this, deviceItems, 0);
		adapter2_ = new MyAdapter(this, devicePhotoItems, 1);
		deviceListView.setAdapter(adapter_);
		devicePhotoListView.setAdapter(adapter2_);
	}

	/**
	 * Closes the refresh header and the load-more footer of deviceListView.
	 */
	private void onLoad() {
		deviceListView.stopRefresh();
		deviceListView.stopLoadMore();
	}
	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(int id) {
		
		switch (id) {
			case PROGRESS_DIALOG:
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setTitle(getApplicationContext().getResources().getString(R.string.prossess));
				progressDialog.setCancelable(false);
				progressDialog.setButton(getText(R.string.exit_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								download_gengxin();
								saImageItems.notifyDataSetChanged();
								myDialog = ProgressDialog.show(MainActivity.this,
										getText(R.string.zhengzaiquxiao), getText(R.string.qingshaohou));
								myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								down_flag=1;
							}
						});
			
				break;
			default:
				break;
		}

		// For other ids the field is returned as it currently stands.
		return progressDialog;

	}

	


	@SuppressWarnings("deprecation")
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case PROGRESS_DIALOG:
				progressDialog.incrementProgressBy(-progressDialog.getProgress());
				progressDialog.setMax(100);
				new Thread() {
					@Override
					public void run() {
						for (int i1 = 0; i1 < downloadFiles.size(); i1++) {
							int clientIndex=m_currentSelectedView;
							try {
									// A name that resolves outside ALBUM_PATH is skipped without a
									// download attempt, but the loop still ends with
									// handle_downloading.
									if (!isInAlbumPath(ALBUM_PATH, downloadFiles.get(i1))) {
										continue;
									}
									int ret1 = m_client[clientIndex].startDownloadFile();
								// A failed start reports an error but the loop goes on with the
								// next name.
								if (ret1 < 0) {	
									Log.v("##############", "startDownloadFile");
									MessageNotification2(handle_downloading_error,  0+ 100+ downloadFiles.size() * 1000, downloadFiles.size());
								
								} else {
								Log.v("##############", "##############");
									 // downloadFile gets the name, the target directory, this
									 // activity, the total count, the 1-based file number and the
									 // 0-based index.
									 ret1=m_client[clientIndex].downloadFile(downloadFiles.get(i1),ALBUM_PATH, MainActivity.this,downloadFiles.size(),i1+1,i1); 
                              // A result of 2 ends the thread after the cancel button has set
                              // down_flag and shown myDialog. No final handle_downloading message
                              // is sent on this path.
                              if(ret1==2){
                            	  down_flag=0;
                            	  myDialog.dismiss();
                            	  return;                            	                             	  
                              }else if(ret1<0){
                            	  progressDialog.dismiss();
  								// After a cancel the cancelling dialog is closed here too, and
  								// down_flag returns to 0.
  								if(down_flag==1){
  									myDialog.dismiss();
  									down_flag=0;
  								}
  								
								download_gengxin();
                            	  MessageNotification2(handle_gengxin_download, 0, 0);
                            	  MessageNotification2(handle_downloading_error,  0+ 100+ downloadFiles.size() * 1000, downloadFiles.size());
                            	  return;
                            	
                              }
								}
							} catch (IOException e) {
								MessageNotification2(handle_downloading_error,  0+ 100+ downloadFiles.size() * 1000, downloadFiles.size());
							}
						}
						// arg1 = count * 1000 + 100 makes msgHandler2 see the last file at full
						// progress and close the dialog; three files give 3100.
						MessageNotification2(handle_downloading, 0+ 100+ downloadFiles.size() * 1000, downloadFiles.size());

					}
				}.start();
				break;
			default:
				break;

		}

	}
	
	
	

	/**
	 * Pull-to-refresh only waits one second, closes the header and clears checkRun.
	 */
	@Override
	public void onRefresh() {

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
				checkRun=0;
			}
		}, 1000);

	}

	/**
	 * Rebuilds the search results two seconds later on the main thread, replacing the list's
	 * adapter.
	 */
	public void onRefreshData() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				searchItems.clear();
				geneItems();

				SimpleAdapter listItemAdapter = new SimpleAdapter(getApplicationContext(),
						searchItems, R.layout.list_device_item, new String[]{"ItemImage", "ItemText"},
						new int[]{R.id.ItemImage, R.id.list_item_textview});
				
				searchDeviceListView.setAdapter(listItemAdapter);
			}
		}, 2000);
	}
  

    
    /**
     * Closes the footer after one second; loading more is disabled in onCreate.
     */
    public  void onLoadMore() {

            mHandler.postDelayed(new Runnable() {
                public void run() {
                     onLoad();
                }
            }, 1000);

    }
    /**
     * Polls selectEvent until the thread is interrupted and keeps the low ten bits (ret % 1024) as
     * state. Only a change triggers onRefreshDeviceState: 2054 gives 6, with the 2 and 4 bits set.
     */
    public void run() {
    	while (!Thread.currentThread().isInterrupted()) {    
		               int ret=JNIInterface.selectEvent();
                       if (ret%1024 != state){
	                		state = ret%1024;
	                		onRefreshDeviceState();
	                		ret=ret/1024;
                       }
               
        
    	          	
		} 

	}
    
    /**
     * The posted task reads state when it runs 50 ms later, so it shows the latest value even if
     * state changed again in between.
     */
    public void onRefreshDeviceState(){	
        
		mHandler.postDelayed(new Runnable() {
            public void run() {

    				
    				// Bit 4 of state picks the lightButton drawable (lighton or lightoff). Bit 2
    				// picks the recordButton drawable (rec or rec1). Any other bit has no effect
    				// here.
    				if((state&4)!=0)
    					ledon=1;
    				else
    					ledon=0;
    				if(ledon==1)
    					lightButton.setBackgroundResource(R.drawable.lighton);
    				else
    					lightButton.setBackgroundResource(R.drawable.lightoff);
    				
    				
    				if((state&2)!=0)
    					recordon=1;
    				else
    					recordon=0;
    				
    				if(recordon==1)
    					recordButton.setBackgroundResource(R.drawable.rec);
    				else
    					recordButton.setBackgroundResource(R.drawable.rec1);
            
            }
    }, 50);
   }
    
    

	 
	   /**
	    * Re-sends connection details for every client that reports isConnected 1, then redraws
	    * both device lists. adapter_ and adapter2_ must already exist, which reloadDevice in
	    * onCreate ensures.
	    */
	   public static void xiaxian()
	   {
			// The bound comes from deviceNameArray. m_client, deviceIDArray, strAccoutArray and
			// devicePasswdArray must each hold at least that many entries, because the same index
			// is used for all of them.
			for (int ic = 0; ic < deviceNameArray.size(); ic++)
			{
				if(m_client[ic].isConnected==1){	
					m_client[ic].setConnectInfo(ic,deviceIDArray.get(ic),strAccoutArray.get(ic), devicePasswdArray.get(ic));
				}
				Log.v("****************", " xiaxian( )");
			}
	 	    adapter_.notifyDataSetChanged(); 
	 	    adapter2_.notifyDataSetChanged(); 
		   
	   }
	   
	
	
	/**
	 * Notification ids 0 up to the size of tongzhi_uid are cancelled and their slots cleared
	 * before the process ends.
	 */
	public void close_app()
	{
		int j;
		for (j = 0; j < tongzhi_uid.size(); j++)
		{
			tongzhi_uid.set(j, "");
			tongzhi_num[j] = -1;
			NotificationManager notificationManager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(j);
		}
		
		System.exit(1);
		android.os.Process.killProcess(android.os.Process.myPid()); 	
	}
	
//==============================二维码=============================
	
	private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)){	
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

	//======================================================
	    
	    public void configButton(Button button, int topMargin,int w,int h,int resID, LinearLayout parentView,int add)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));   
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.topMargin = topMargin;
			if(add==1)
				parentView.addView(button, param);
			else
				button.setLayoutParams(param);
	    }	  
	    public void configButtonV(Button button, int leftMargin,int w,int h,int resID, LinearLayout parentView,int add)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));   
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			if(add==1)
				parentView.addView(button,param);
			else
				button.setLayoutParams(param);
	    }	  

	    /**
	     * Sets the right margin instead; the search refresh button is added with it.
	     */
	    public void configButton3(Button button, int rightMargin,int w,int h,int resID, LinearLayout parentView,int add)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));   
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.rightMargin = rightMargin;
			if(add==1)
				parentView.addView(button, param);
			else
				button.setLayoutParams(param);      
	    }
	    
	  
	    public void createTextView2(TextView button, int leftMargin, int w,int h, int resID,LinearLayout parentView)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));    
	    	
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;

	    	
			parentView.addView(button, param);      
	    }
	  
	    /**
	     * resID is accepted but not used; edit fields keep their default background.
	     */
	    public void configEditText(EditText button, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add)
	    {
	    
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			if(add==1)
				parentView.addView(button, param);
			else
				button.setLayoutParams(param);      
	    }
	    
	    public void configSpinner(Spinner button, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add)
	    {
	    
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			if(add==1)
				parentView.addView(button, param);
			else
				button.setLayoutParams(param);     
	    }
	    
	    public void configImageView(ImageView button, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));  
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			if(add==1)
				parentView.addView(button, param);
			else
				button.setLayoutParams(param);     
	    }
	    
	    
	    /**
	     * Always adds the button; the drawable is applied only when resID is not 0.
	     */
	    public void createButton2(Button button, int leftMargin, int w,int h,int resID,LinearLayout parentView)
	    {
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));    

	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;

			parentView.addView(button, param);      
	    }
	    
	    
	    
	    public void createButton3(Button button, int leftMargin, int w,int h,int resID,LinearLayout parentView)
	    {
	    	
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			parentView.addView(button, param);     
	    }
	    
	    public void createButton4(Button button, int topMargin,int w,int h,int resID,LinearLayout parentView)
	    {
	    	
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.topMargin = topMargin;
			parentView.addView(button,param);       
	    }
		    
	    /**
	     * configVedio attaches the video view; configVedio2 and configVedioScale only replace its
	     * parameters, for a view already in its parent.
	     */
	    public void configVedio(GL2JNIView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			parentView.addView(view, param);
	    }
	    public void configTextView(TextView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			parentView.addView(view, param);
	    }
	    
	    public void configVedio2(GL2JNIView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			view.setLayoutParams(param);
	    }
	    
	    public void configVedioScale(GL2JNIView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			view.setLayoutParams(param);
	    }
	    
	    
	    /**
	     * Attaches the layout; the Scale variant only replaces its parameters.
	     */
	    public void configRelativeLayout2(RelativeLayout lControlPlayButtonLayout_, int topMargin, int leftMargin, int w,int h,RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			parentView.addView(lControlPlayButtonLayout_, param);     
	    }
	    
	    public void configRelativeLayoutScale(RelativeLayout lControlPlayButtonLayout_, int topMargin, int leftMargin, int w,int h,RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			lControlPlayButtonLayout_.setLayoutParams(param);
	    }
	    
	    /**
	     * Full width, content height and an optional background. The view must not already have a
	     * parent, which is why callers remove a page before adding another.
	     */
	    public void configLinearLayout(LinearLayout lControlButtonLayout_,int topMargin, int resID,   LinearLayout parentView)
	    {
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			param.topMargin = topMargin;
			if(resID!=0)    
				lControlButtonLayout_.setBackgroundDrawable(getResources().getDrawable(resID));    
			parentView.addView(lControlButtonLayout_, param);       
	    }
	    /**
	     * h and resID are not used; the view is added at full width and content height.
	     */
	    public void configLinearLayoutH(LinearLayout lControlButtonLayout_,  int h, int resID,   LinearLayout parentView)
	    {
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			parentView.addView(lControlButtonLayout_, param);       
	    }
	    protected void dialog_fuwei( Context context) 
		 {
			    AlertDialog.Builder builder = new AlertDialog.Builder(context);

			    builder.setMessage(R.string.fuweitishi);

			    builder.setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
			    @Override
			          public void onClick(DialogInterface dialog, int which) {

			    	byte[] buf=new byte[200];
					int[] buf2=new int[200];
			    	
			        Datajava2c.changeData(7, buf, "123",buf2,ledon);
			        
			        // A return of 0 from resetDevice counts as success and marks the client as
			        // disconnected; in both cases the settings screen closes back to the device
			        // list.
			        if (m_client[m_currentSelectedView].resetDevice() == 0){
						Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingsuc), Toast.LENGTH_SHORT).show();
						m_client[m_currentSelectedView].isConnected = 0;
					}
					else{
						Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingerror), Toast.LENGTH_SHORT).show();
					}
			            
					recordTimeLayout.setVisibility(View.INVISIBLE);  
					deviceListLayout.setVisibility(View.VISIBLE);	
			        }
			    });

			    builder.setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
			    	
			    @Override
			          public void onClick(DialogInterface dialog, int which) {
			        	 
			        	 dialog.dismiss();

			          }
			    });

			        builder.create().show();
		 }
	    
	    /**
	     * Attaches at full width and content height with the given top margin; configLayout3 and
	     * configLayout2 only replace parameters.
	     */
	    public void configLayout(LinearLayout lControlButtonLayout_,int topMargin, int resID,   RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			param.topMargin = topMargin;
			parentView.addView(lControlButtonLayout_, param);       
	    }
	    
	    public void configLayout3(LinearLayout lControlButtonLayout_,int leftMargin, int resID,   RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			param.leftMargin = leftMargin;
			lControlButtonLayout_.setLayoutParams(param);     
	    }
	    
	    public void configLayout2(LinearLayout lControlButtonLayout_,int topMargin, int resID,   RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			param.topMargin = topMargin;
			lControlButtonLayout_.setLayoutParams(param);       
	    }
	    
	    public void UpdataAdapter()
		{
			
		}
	   
	    /**
	     * Sets the text size in scaled pixels as well as the size and left margin.
	     */
	    public void configTextView(TextView textView, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add, int size)
	    {
	    
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			textView.setTextSize(size);
			if(add==1)
				parentView.addView(textView, param);
			else
				textView.setLayoutParams(param);     
	    }
	    public void configGridView(GridView textView, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add)
	    {
	    
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			if(add==1)
				parentView.addView(textView, param);
			else
				textView.setLayoutParams(param);     
	    }
	    public void configCheckBox(CheckBox textView, int leftMargin,int w,int h, int resID,LinearLayout parentView,int add, int size)
	    {
	    
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.leftMargin = leftMargin;
			textView.setTextSize(size);
			if(add==1)
				parentView.addView(textView, param);
			else
				textView.setLayoutParams(param);     
	    }
	    
	    
	    
	    /**
	     * Width is always full and w and resID are not used; h is the list's height.
	     */
	    public void createListView(ListView textView, int leftMargin, int w,int h,int resID,LinearLayout parentView)
	    {
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(FILL_PARENT, h);
			param.leftMargin = leftMargin;

			parentView.addView(textView, param);      
	    }
	    
	    public void configRelativeLayout33(LinearLayout lControlPlayButtonLayout_,  RelativeLayout parentView)
	    {
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			parentView.addView(lControlPlayButtonLayout_, param);     
	    }
	    
	    public void configRelativeLayout(RelativeLayout lControlPlayButtonLayout_,  RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			parentView.addView(lControlPlayButtonLayout_, param);     
	    }
	    public void configRelativeLayoutScale(RelativeLayout lControlPlayButtonLayout_,  RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			lControlPlayButtonLayout_.setLayoutParams(param);   
	    }
	    
	    
	    
	    
	    /**
	     * Writes 1 or 0 under lock_pattern_autolock in system settings.
	     */
	    public void setLockPatternEnabled(boolean enabled) {
	        setBoolean("lock_pattern_autolock", enabled);
	    }
	    
	    private void setBoolean(String systemSettingKey, boolean enabled) {
	        Settings.System.putInt(mContentResolver,
	                systemSettingKey, enabled ? 1 : 0);
	    }
	    
	    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Refills lstImageItem in place from filenameList and clears every selection mark, choosing
	 * icons by the same type and local-copy rules as setGridView. Unlike setGridView it removes no
	 * short names.
	 */
	void download_gengxin()
	{
		
		lstImageItem.clear();
		
		
		for(int i=0;i<filenameList.size();i++)
		{
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// fileSelected has 30000 slots, so a filenameList longer than that throws
			// ArrayIndexOutOfBoundsException.
			fileSelected[i]=0;
			
			String  newStr=filenameList.get(i).substring(filenameList.get(i).length()-3);
			
			textfile = new File(ALBUM_PATH + "/"+ filenameList.get(i)); 
			
			if(newStr.equals("mp4")||newStr.equals("avi"))
			{
				if(textfile.exists())
				{
					  map.put("ItemImage",R.drawable.videoframe_d);
				}else{
					  
					    map.put("ItemImage",R.drawable.videoframe);
				}
			}else if(newStr.equals("PEG")||newStr.equals("JPG")||newStr.equals("jpg")||newStr.equals("peg"))
			{
				if(textfile.exists())
				{
					  map.put("ItemImage",R.drawable.photoframe_d);
				}else{
					  
					    map.put("ItemImage",R.drawable.photoframe);
				}
			}else if(newStr.equals("aac"))
			{
				if(textfile.exists())
				{
					  map.put("ItemImage",R.drawable.voice_d);
				}else{
					  
					  	map.put("ItemImage",R.drawable.voice);
				}
			}
            map.put("ItemText",filenameList.get(i));//添加图像标题 
			lstImageItem.add(map);  
		}
	}

	 
	/**
	 * Posts to msgHandler with the code in arg1 and a client index in arg2.
	 */
	public void MessageNotification(int msgIndex, int i)
	{
		Message msg = msgHandler.obtainMessage();
		msg.arg1 = msgIndex;
		msg.arg2 = i;
		msgHandler.sendMessage(msg);
    }
	
	/**
	 * Posts to msgHandler2 with the code in what, a value in arg1 and a file count in arg2;
	 * callable from any thread.
	 */
	public void MessageNotification2(int msgIndex, int info,int filenum)
	{
		Message msg = msgHandler2.obtainMessage();
		msg.arg1 = info;
		msg.arg2 = filenum;
		msg.what = msgIndex;
		msgHandler2.sendMessage(msg);//将任务加入到进程中，进入排队。
		
	}
  //=========================================================
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
 		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

 		 // The volume is read before the key is handled. Up and down then set it to one step above
 		 // or below that value, with FLAG_SHOW_UI.
 		 int currentVolume = mAudioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
 		 
        if (keyCode == KeyEvent.KEYCODE_HOME) {
        	
        	saveDevice();
        	Toast.makeText(this, "KEYCODE_HOME", Toast.LENGTH_SHORT).show();
        	
        	if(preview==1)
        	{  
        		Toast.makeText(this, "preview", Toast.LENGTH_SHORT).show();
				currentStutas=0;
				jinruguankan_i=-1;
        		preview=0;
        		m_client[m_currentSelectedView].stopIpcamStream();
        		
        		shujujiazai.setVisibility(View.INVISIBLE); 
				videoControlLayout.setVisibility(View.INVISIBLE);
				deviceListLayout.setVisibility(View.VISIBLE);
				
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     
        	
        	}
        	
        	
        	System.exit(1);
        	android.os.Process.killProcess(android.os.Process.myPid()); 
        	
        	
        }else if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
            //监听到返回按钮点击事件
            Log.v("#####", "back");
            Log.v("#####", Integer.toString(isbanben));
            Log.v("#####", Integer.toString(isLan));
            Log.v("#####", Integer.toString(jinruguankan_i));
            Log.v("#####", Integer.toString(preview));
            
            //按下返回键
        
         	{    
         		// While a stream is being opened the back key does nothing; during live view it
         		// returns to the list, and otherwise it asks whether to exit.
         		if(jinruguankan_i!=-1&&preview==0)
         		{
       	
         			
         		}
         		else	
         		{
         			 
          			if(preview==1)
        	{
        		preview=0;
        		currentStutas=0;
        		jinruguankan_i=-1;
        		
        		shujujiazai.setVisibility(View.INVISIBLE); 
				videoControlLayout.setVisibility(View.INVISIBLE);
				
				deviceListLayout.setVisibility(View.VISIBLE);
				
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     
				
				// Stopping runs off the main thread. tuichuguankan stays 1 until stopIpcamStream
				// returns, and the jinruguankan thread waits on it before starting another stream.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try
						{
							
							tuichuguankan=1;
							m_client[m_currentSelectedView].stopIpcamStream();
							tuichuguankan=0;
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						
						
					}
				}).start();

        	}else {
				dialog(MainActivity.this);
         		}
        		
	 
       }
        
            }          
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_UP)
        {
        	// One step above or below the volume read before the key was handled, with the system
        	// volume UI shown.
        	mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC,currentVolume+1,AudioManager.FLAG_SHOW_UI);  
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
        {
        	mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC,currentVolume-1,AudioManager.FLAG_SHOW_UI);  
        }
        return true;
    }
	
	
	//===================================================
	 public void dialog2(int cam){
		    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		    builder.setTitle("dfjd dfj ");
		    builder.setPositiveButton("dfjfgh fghf", new DialogInterface.OnClickListener() {
		    @Override
		          public void onClick(DialogInterface dialog, int which) {
		    	  
		           dialog.dismiss();
		     
		   
		           }
		    });
		    builder.setNegativeButton("fgmdfghsd", new DialogInterface.OnClickListener() {
		    @Override
		          public void onClick(DialogInterface dialog, int which) {
		          dialog.dismiss();
		        }
		    });
		    builder.create().show();
		    
		  }
	 public void dialog3(){
		    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		    builder.setTitle("sdfghdsj");
		    builder.setPositiveButton("fdjfgh", new DialogInterface.OnClickListener() {
		    @Override
		          public void onClick(DialogInterface dialog, int which) {
		          dialog.dismiss();
		          }
		    });
		    builder.setNegativeButton("dfghdjgh", new DialogInterface.OnClickListener() {
		    @Override
		          public void onClick(DialogInterface dialog, int which) {
		          dialog.dismiss();
		        }
		    });
		    builder.create().show();
		    
		  }
	 

	 /**
	  * Confirming runs deleteFile on the current selection; cancelling does nothing.
	  */
	 protected void deletedialog( Context context) 
	   { 
	             AlertDialog.Builder builder = new AlertDialog.Builder(context); 
	             builder.setMessage(getApplicationContext().getResources().getString(R.string.exit_tip));
	             builder.setTitle(getApplicationContext().getResources().getString(R.string.deletefiletip));
	             builder.setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() { 
	                     public void onClick(DialogInterface dialog, int which) { 
	                    
	                    	 deleteFile();
	                     } 
	             }); 
	             builder.setNegativeButton(R.string.exit_cancel , new DialogInterface.OnClickListener() { 
	                     public void onClick(DialogInterface dialog, int which) { 
	                     } 
	             }); 
	             builder.create().show(); 
	     }
	/**
	 * Confirming saves the device lists, cancels every notification id kept in items_tusong plus
	 * ids 0 to 99, and ends the process.
	 */
	protected void dialog(Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.exit_tip_text);
		builder.setTitle(R.string.exit_tip);

		builder.setPositiveButton(R.string.exit_ok,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						saveDevice();
						
						dialog.dismiss();
						NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						for(int o = 0; o < items_tusong.size(); o ++)
						{
							manager.cancel(Integer.parseInt(items_tusong.get(o).get("count").toString()));
						}
						for(int k = 0; k < 100; k ++)
							manager.cancel(k);
						System.exit(1);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		
		builder.setNegativeButton(R.string.exit_cancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * The device's banben text is split at its first underscore, "ab_1.2" giving model "ab" and
	 * version "1.2". An entry without an underscore makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	protected void dialog_guanyu(Context mContext) {	
	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	
	LayoutInflater factory = LayoutInflater.from(this);
	final View textEntryView = factory.inflate(R.layout.about,null);
		
		TextView a1=textEntryView.findViewById(R.id.banben1);
		TextView a2=textEntryView.findViewById(R.id.banben2);
		a1.setText("model    : " + banben[m_currentSeleteItem].substring(0,banben[m_currentSeleteItem].indexOf("_")));
		a2.setText("version  : " + banben[m_currentSeleteItem].substring(banben[m_currentSeleteItem].indexOf("_")+1,banben[m_currentSeleteItem].length()));
		builder.setIcon(R.drawable.ic_launcher);
        
        builder.setView(textEntryView);

		builder.setTitle(R.string.guanyu);

        builder.setPositiveButton(R.string.exit_ok,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
			builder.create().show();

	}
	
	
	/**
	 * Writes the three login fields as properties to default.cfg in private storage, replacing the
	 * previous file; load reads them back.
	 */
	void save()
	{
		Properties cfg1 = new Properties();
		cfg1.put("account",loginAccount);
		cfg1.put("mail",loginMail);
		cfg1.put("passwd",loginPasswd);



		try (FileOutputStream testcfg = openFileOutput("default.cfg",Context.MODE_PRIVATE)) {
		
		cfg1.store(testcfg, "");
		} catch (FileNotFoundException e) {
	
			Log.d("save", "FileNotFoundException");
			
			
		} catch (IOException e) {
			Log.d("save", "IOException");
		}
	}
	
	
	 /**
	  * Always true, so CheckDeviceOnlineThread logs only its first branch.
	  */
	 boolean islianwang() {
			
		  return true;	

	}
	
	
	
	/**
	 * Writes each device as ip<i>, uid<i>, user<i> and passwd<i>, the name going under the ip key.
	 * The private file is rewritten whole, so deleted devices disappear from it.
	 */
	void saveDevice()
	{
		
		Properties cfg = new Properties();
		
		
		for(int i=0;i<deviceIDArray.size();i++)
		{
			
			String tmpID=deviceIDArray.get(i);
			String tmpName=deviceNameArray.get(i);
			String tmpUser=strAccoutArray.get(i);
			String tmpPasswd=devicePasswdArray.get(i);
			
			cfg.put("ip"+i,tmpName);
			cfg.put("uid"+i,tmpID);
			cfg.put("user"+i,tmpUser);
			cfg.put("passwd"+i,tmpPasswd);
		}
		
		try (FileOutputStream testcfg = openFileOutput(loginAccount+".cfg",Context.MODE_PRIVATE))
		{
			cfg.store(testcfg, "");
		} 
		catch (FileNotFoundException e) 
		{
	
			Log.d("save", "FileNotFoundException");
		} 
		catch (IOException e) 
		{
			Log.d("save", "IOException");
		}
	
	}
	
	
	
	/**
	 * Same teardown as the home key without changing orientation; being static it works through
	 * the static fields only.
	 */
	public static void press_home()
	{
		if (preview == 1) 
		{
    		preview = 0;
    		currentStutas = 0;
    		jinruguankan_i = -1;
    		
    		m_client[m_currentSelectedView].stopIpcamStream();
    		
    		shujujiazai.setVisibility(View.INVISIBLE);
    		videoControlLayout.setVisibility(View.INVISIBLE);
    		deviceListLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reads entries from index 0 up and stops at the first missing key, where getProperty returns
	 * null and toString throws into the catch. A file with entries 0, 1 and 3 loads two devices;
	 * at most 200 are read.
	 */
	void loadDevice()
	{
		Properties cfg2 = new Properties();
		

		try (FileInputStream testcfg2 = openFileInput(loginAccount+".cfg")) {
			cfg2.load(testcfg2);
		} catch (FileNotFoundException e) {
			Log.d("load", "FileNotFoundException");
			return;
		} catch (IOException e) {
			Log.d("load", "IOException");
			return;
		}
		
		for(int i=0;i<200;i++)
		{
			try 
			{
				String tmpName = cfg2.getProperty("ip"+i).toString();
				String tmpID = cfg2.getProperty("uid"+i).toString();
				String tmpUser = cfg2.getProperty("user"+i).toString();
				String tmpPasswd = cfg2.getProperty("passwd"+i).toString();

								
				if(tmpID!=null)
				{
				
					deviceIDArray.add(tmpID);
					deviceNameArray.add(tmpName);
					strAccoutArray.add(tmpUser);
					devicePasswdArray.add(tmpPasswd);				
				}
				else 
				break;
				
			} 
			catch (Exception e) 
			{
				break;
			}
		}	
	}
	


	/**
	 * A missing file leaves the fields unchanged; a missing key resets all three to empty strings.
	 */
	void load()
	{
		Properties cfg1 = new Properties();
	
		try (FileInputStream testcfg1 = openFileInput("default.cfg")) {
			cfg1.load(testcfg1);
		} catch (FileNotFoundException e) {
			Log.d("load", "FileNotFoundException");
			return;
		} catch (IOException e) {
			Log.d("load", "IOException");
			return;
		}
		
		try 
		{			
			loginAccount = cfg1.getProperty("account").toString();
			loginMail = cfg1.getProperty("mail").toString();
			loginPasswd = cfg1.getProperty("passwd").toString();
				
		} catch (Exception e) {
			loginAccount="";
			loginMail="";
			loginPasswd="";
		}
	}	
    /**
     * Loops forever, sleeping 200 ms and logging the result of islianwang.
     */
    public static class CheckDeviceOnlineThread implements Runnable {
    	
 
    	int ret=0;
		private MainActivity activity;
		
		public CheckDeviceOnlineThread(MainActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void run() {
			
				while(true)
				{
					try {	
	    				Thread.sleep(200);
	    			} catch (InterruptedException e) {
	    					System.out.println(e.getMessage());
	    			}
					if (activity.islianwang()) 
					{
						Log.v("33333","lan  ok ");
				  	}
					else 
					{
						Log.v("4444444","lan   ok ");
					
					}

				}
				
		}
	}

		/**
		 * Posts a notification for the saved device whose UID equals uuid and keeps at most five
		 * records per device.
		 */
		void notificationMsg(final String uuid)
		{
			mainuuid = uuid;
			Log.v("#$@$$%#$#", "notificationMsg");
			// The posted task runs 50 ms later with this call's uuid, so each call handles its
			// own device.
			mHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					Log.v("#$@$$%#$#", "notificationMsg2");
					// no notification for the device that is being watched
					if (preview == 1 && deviceIDArray.get(jinruguankan_i).equals(uuid))
						return;
					Log.v("#$@$$%#$#", "notificationMsg3");
					String msg = "";
					// Every saved entry with this UID adds a record; when none matches, t stays -1
					// and nothing is posted.
					int t = -1;
					for (int i = 0; i < deviceIDArray.size(); i++)
					{
						if (uuid.equals(deviceIDArray.get(i)))
						{
							t = i;
							msg = deviceNameArray.get(i);
							HashMap<String, Object> tuisong = new HashMap<String, Object>();
							tuisong.put("uid", uuid);
							tuisong.put("count", static_tuisong_count);
							items_tusong.add(tuisong);
							// at the sixth notification of this device, drop its oldest one
							int count = 0;
							for (int j = 0; j < items_tusong.size(); j++)
							{
								if (items_tusong.get(j).get("uid").equals(uuid) && ++count == 6)
								{
									for (int o = 0; o < items_tusong.size(); o++)
									{
										if (items_tusong.get(o).get("uid").equals(uuid))
										{
											NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
											manager.cancel(Integer.parseInt(items_tusong.get(o).get("count").toString()));
											items_tusong.remove(o);
											break;
										}
									}
								}
							}
						}
					}
					Log.v("#$@$$%#$#", "notificationMsg1");
					if (t != -1)
					{
						Notification baseNF = new Notification();
						baseNF.tickerText = "";
						baseNF.icon = R.drawable.nticon;
						baseNF.defaults |= Notification.DEFAULT_SOUND;
						baseNF.defaults |= Notification.DEFAULT_VIBRATE;
						baseNF.defaults |= Notification.DEFAULT_LIGHTS;
						// FLAG_INSISTENT repeats the alert until the user responds, and
						// FLAG_NO_CLEAR keeps clear-all from removing it.
						baseNF.flags |= Notification.FLAG_INSISTENT;
						baseNF.flags |= Notification.FLAG_NO_CLEAR;
						Intent intent = new Intent(MainActivity.this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						// The newest record's uid travels as an extra; onResume reads it to open
						// that device's live view.
						intent.putExtra("uid", items_tusong.get(items_tusong.size() - 1).get("uid").toString());
						// The request code is the device index, so FLAG_UPDATE_CURRENT replaces
						// the extra only of that device's earlier pending intent.
						contentIntent = PendingIntent.getActivity(MainActivity.this, t, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						baseNF.setLatestEventInfo(MainActivity.this, msg, "Event...", contentIntent);
						nm.notify(static_tuisong_count++, baseNF);
					}
				}
			}, 50);
		}

		public PendingIntent getDefalutIntent(int flags)
		{
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
			return pendingIntent;
		}
	 
		/**
		 * Storing the new intent lets onResume, which runs after this, read the uid extra of the
		 * tapped notification.
		 */
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			setIntent(intent);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		}
		
		
		/**
		 * Removes the receiver registered in onResume before the activity is torn down.
		 */
		public void onDestroy() {
			//取消HOME键监听
			unregisterHomeKeyReceiver(MainActivity.this);
			super.onDestroy();
		}


		
		
		protected void onPause() {
			super.onPause();
		 
		}
	
			
		
		protected void onStop()
		{
			super.onStop();
			// audioOn drops to 0 only when no process of this package is in the foreground;
			// onResume sets it back to 1.
			if(!isAppOnForeground())
			{
				audioOn = 0;
			}
		}

		
	    protected void onResume() {
	    	super.onResume();
	    	audioOn = 1;
		
	    	
	            	registerHomeKeyReceiver(MainActivity.this);
	            	Log.w("notificationId  ...#######  ","ffdfdfddfddf");
	            	try
	            	{
	            		// When the activity was not opened from a notification, this extra is
	            		// null. The equals call then throws, the catch below handles it, and
	            		// nothing is selected. The extra is used once, so a later resume opens
	            		// nothing.
	            		String aa = this.getIntent().getStringExtra("uid");
	            		this.getIntent().removeExtra("uid");
		            	if (aa.equals("") ) 
		            		return;
		            	for(int i=0;i<deviceIDArray.size();i++)
		    			{
		            		if(aa.equals(deviceIDArray.get(i)))
		            		{
		    					// An open live view is stopped first and the selection moves to
		    					// the tapped device before the jinruguankan thread is asked to
		    					// open it.
		    					if (preview == 1) 
		    					{
		    			    		preview = 0;
		    			    		currentStutas = 0;
		    			    		jinruguankan_i = -1;
		    			    		m_client[m_currentSelectedView].stopIpcamStream();
		    			    		shujujiazai.setVisibility(View.INVISIBLE);
		    			    		m_currentSelectedView = i;
		    			    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    			    		
		    						
		    					}
		            			jinruguankan_flag = 1;
		            			jinruguankan_i = i;
		            			break;
		            		}
		    			}
	            	}
	            	catch(Exception e)
	            	{
	            		e.printStackTrace();
	            	}
	} 
	

	    /**
	     * True when a running process with this package name has foreground importance; a null
	     * process list gives false.
	     */
	    public boolean isAppOnForeground()
	    {
	        ActivityManager activityManager =
	                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

	        String packageName = getApplicationContext().getPackageName();

	        List<ActivityManager.RunningAppProcessInfo> appProcesses =
	                activityManager.getRunningAppProcesses();
	        if (appProcesses == null)
	        {
	            return false;
	        }

	        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
	        {
	            if (appProcess.processName.equals(packageName)
	                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
	            {
	                return true;
	            }
	        }

	        return false;
	    }

	//影音播放线程 
	 
public static class jinruguankan implements Runnable 
{

    /**
     * The thread keeps waiting for jinruguankan_flag and handles one request per wake-up, reading
     * the index from the static jinruguankan_i.
     */
    int ret=0;
	private MainActivity activity;
	
	public jinruguankan(MainActivity activity) 
	{
		this.activity = activity;
	}
	


	@Override
	public void run() {
		
			while(true){
				try 
				{
					// Sleeps in 100 ms steps until a tap or notification sets the flag.
					while(activity.jinruguankan_flag==0)
					{
	    				Thread.sleep(100);
					}
					
    			} catch (InterruptedException e) {
    					System.out.println(e.getMessage());
    			}

				
					Log.v("#######","11111");
				
				
				if(jinruguankan_i != -1)
				{
		    		Log.v("#######","11111");
					activity.jinruguankan_flag = 0;
					Log.v("#######","11111");
					activity.isLocalPlaying = 0;
					Log.v("#######","777");
					
	    			// An offline device gets no stream: its notifications are cancelled, its
	    			// records removed, the request cleared and a Device Offline toast requested.
	    			if(m_client[jinruguankan_i].isConnected==0)
					{
	    				Log.v("#######","222");
						//设备不在线
	    				for(int j = 0; j < items_tusong.size(); j++)
				 		{
				 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
				 			{
				 					NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
				 					manager.cancel(Integer.parseInt(items_tusong.get(j).get("count").toString()));
				 			}
				 		}
	    				// Records are removed in a second pass, stepping j back after each removal
	    				// so the next record is not skipped.
	    				for(int j = 0; j < items_tusong.size(); j++)
				 		{
				 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
				 			{
				 				items_tusong.remove(j);
				 				j--;
				 			}
				 		}
	    				jinruguankan_i = -1;
	    				
	    				activity.MessageNotification2(activity.handle_dev_offline, 0, 0);
					}
	    			else
	    			{
	    				Log.v("#######","33333");
	    				activity.MessageNotification2(activity.handle_jinru_loading, 0, 0);
	    				Log.v("#######","44444444");
	    				while(tuichuguankan == 1);
	    				// On success the device's notifications go away, preview becomes 1, the
	    				// selection moves to it and rotation is unlocked so setLan and setPor take
	    				// over; on failure the loading layer is undone through
	    				// handle_chulai_loading.
	    				if(m_client[jinruguankan_i].startIpcamStream())
						{
	    	    			{
	    					 		for(int j = 0; j < items_tusong.size(); j++)
	    					 		{
	    					 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
	    					 			{
	    					 					NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	    					 					manager.cancel(Integer.parseInt(items_tusong.get(j).get("count").toString()));
	    					 			}
	    					 		}
	    					 		for(int j = 0; j < items_tusong.size(); j++)
	    					 		{
	    					 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
	    					 			{
	    					 				items_tusong.remove(j);
	    					 				j--;
	    					 			}
	    					 		}
	    					}
	    	    			preview = 1;
	    	    			m_currentSelectedView = jinruguankan_i;

	    	    			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	    	    			currentStutas = 3;
						}
						else
						{
							preview = 0;
							jinruguankan_i = -1;
							activity.MessageNotification2(activity.handle_chulai_loading, 0, 0);
						}
					}

				}
				
			}
			
	}
}
	
   /**
    * Draws device rows for both lists. Type 0 shows a settings button that opens the context menu
    * through showMenu; type 1 shows the client's file count instead. getItem returns null and
    * getItemId 0 for every row.
    */
   public class MyAdapter extends BaseAdapter {
		    private LayoutInflater mInflater;
		    private ArrayList<HashMap<String,Object>> m_items;
		    int type;
		    public MyAdapter(Context context,  ArrayList<HashMap<String,Object>> items,int k) {        
		       mInflater = LayoutInflater.from(context);
		       m_items = items;
		       type = k;
		    }   
		    public int getCount() {
		       return m_items.size();
		    }    
		    public Object getItem(int position) {
		       return null;
		    }    
		    public long getItemId(int position) {
		       return 0;
		    }    
		    public View getView(final int position, View convertView, ViewGroup parent) { 
		       ViewHolder holder;  
		       if (convertView == null) {  
		          holder = new ViewHolder();    
		          convertView = mInflater.inflate(R.layout.list_item, null);  
		          holder.image = convertView.findViewById(R.id.ItemImage);  
		          holder.title = convertView.findViewById(R.id.list_item_textview);
		          holder.info = convertView.findViewById(R.id.list_item_textview2);
		          holder.viewBtn = convertView.findViewById(R.id.button3);
		          convertView.setTag(holder); 
		       }else{    
		          holder = (ViewHolder)convertView.getTag();  
		       }  
		       // The online icon reads a client index capped at MAXCLIENTNUM - 1, so rows past the
		       // limit show the last slot's state.
		       int clientIndex = position;
		       if(position >= MAXCLIENTNUM)
		    	   clientIndex = MAXCLIENTNUM - 1;
		       if (m_client[clientIndex].isConnected==1)
		       {  
		    	  
		    	   holder.image.setImageResource(R.drawable.p1s);  
		       }  
		       else
		       {
		    	   holder.image.setImageResource(R.drawable.p1);
		    	   
		       }
		       holder.title.setText((String) m_items.get(position).get("ItemText"));
		       holder.info.setText((String) m_items.get(position).get("ItemText2"));
		       if(type == 0)
		       {	    	   
			       holder.viewBtn.setBackgroundResource(R.drawable.buttonsetting);
			       holder.viewBtn.setTag(Integer.valueOf(position));
			       holder.viewBtn.setOnClickListener(new View.OnClickListener() 
			       { 
			    	   public void onClick(View v) {  
			    		   showMenu(position);
			           } 
			        });
		       }
		       else
		       {
					holder.viewBtn.setBackgroundResource(R.drawable.b5);
					// A disconnected client shows 0 files; otherwise its filenumber field is
					// shown.
					if (m_client[position].isConnected==0)
					{  
						holder.viewBtn.setText(" 0");  
					}
					else
					{
						holder.viewBtn.setText(" "+m_client[position].filenumber);
					}
		       }
		       return convertView; 
		       }
	} 
   /**
    * Views of one row, kept in the row's tag so reused rows skip findViewById; image2 is used only
    * by MyAdapter2.
    */
   public final class ViewHolder{  
	   public ImageView image;  
	   public ImageView image2;  
	   public TextView title;  
	   public TextView info;  
	   public Button viewBtn;  
	} 
   /**
    * Draws the five fixed tool rows. Icons depend only on position, matching the order of
    * toolItems built in onCreate.
    */
   public class MyAdapter2 extends BaseAdapter {
	    private LayoutInflater mInflater;
	    private ArrayList<HashMap<String,Object>> m_items;
	    int type;
	    public MyAdapter2(Context context,  ArrayList<HashMap<String,Object>> items) {        
	       mInflater = LayoutInflater.from(context);
	       m_items = items;
	    }   
	    public int getCount() {
	       return m_items.size();
	    }    
	    public Object getItem(int position) {
	       return null;
	    }    
	    public long getItemId(int position) {
	       return 0;
	    }    
	    public View getView(final int position, View convertView, ViewGroup parent) { 
	       ViewHolder holder;  
	       if (convertView == null) {  
	          holder = new ViewHolder();    
	          convertView = mInflater.inflate(R.layout.list_tool_item, null);  
	          holder.image = convertView.findViewById(R.id.ItemImage);  
	          holder.image2 = convertView.findViewById(R.id.ItemImage2);
	          holder.title = convertView.findViewById(R.id.list_item_textview);
	          convertView.setTag(holder); 
	       }else{    
	          holder = (ViewHolder)convertView.getTag();  
	       }  
	       int i = position;
	       if(i == 0)
	       {
	    	   holder.image.setImageResource(R.drawable.search);
	    	   holder.image2.setBackgroundColor(Color.BLACK);
	       }
	       if(i == 1)
	       {
	    	   holder.image.setImageResource(R.drawable.edit);
	    	   holder.image2.setBackgroundColor(Color.BLACK);
	       }
	       if(i == 2)
	       {
	    	   // Row 2 becomes a full-width banner h / 6 tall with its title at the bottom left;
	    	   // for h = 2280 the image is 380 pixels high.
	    	   holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	    	   holder.image.setImageResource(R.drawable.network);
	    	   RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, h/6); //创建一个RelativeLayout.LayoutParams  
	    	   holder.image.setLayoutParams(linearParams); 
	    	   convertView.setBackgroundColor(Color.WHITE);
	    	   RelativeLayout.LayoutParams linearParams1 =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	    	   linearParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    	   linearParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
	    	   holder.title.setLayoutParams(linearParams1);
	    	   holder.image2.setBackgroundColor(Color.TRANSPARENT);
	       }
	       if(i == 3)
	       {
	    	   holder.image2.setBackgroundColor(Color.BLACK);
	    	   holder.image.setImageResource(R.drawable.netlink1);

	       }
	       if(i == 4)
	       {
	    	   holder.image.setImageResource(R.drawable.netlink2);
	    	   holder.image2.setBackgroundColor(Color.BLACK);
	       }
	       
	       holder.title.setText((String) m_items.get(position).get("ItemText"));
	       return convertView; 
	       }
	  
}
}
