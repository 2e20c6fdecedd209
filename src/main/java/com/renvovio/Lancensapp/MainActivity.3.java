package com.renvovio.Lancensapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.renvovio.iViews2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Activity that builds every screen in code, not from layout XML. Each screen is a RelativeLayout
 * inside rootLayout, and screens are switched by setVisibility, where 0 is View.VISIBLE and 4 is
 * View.INVISIBLE. A screen is only hidden, never removed, so its widgets keep their state between
 * visits.
 */
public class MainActivity extends Activity implements XListView.IXListViewListener
    , Runnable 
{
	static String UID;
	/**
	 * strIPArray, deviceIDArray, strAccoutArray and devicePasswdArray are parallel lists, and
	 * m_client is indexed the same way. Index i in each refers to the same device. Every add
	 * appends to all four, and every edit replaces the same index in all four, so the lists must
	 * always change together.
	 */
	static ArrayList<String> deviceIDArray; 
	private static RelativeLayout deviceListLayout; 
	static ArrayList<String> devicePasswdArray;
	static ArrayList<String> filenameList; 
	static Client[] m_client;
	static Client myclient;
	public static LinearLayout shujujiazai;
	/**
	 * The shown code stores the device's display name here (the name field), not an address.
	 */
	static ArrayList<String> strAccoutArray; 
	static ArrayList<String> strIPArray; 
	static int[] tongzhi_num;
	static ArrayList<String> tongzhi_uid;
	private static RelativeLayout videoControlLayout;
	/**
	 * 320x240 fixes a 4:3 aspect for the video view. Its height is w*video_h/video_w, so w=1080
	 * gives 810 px.
	 */
	static int video_w = 320;
	static int video_h = 240;
	/**
	 * Stays -1 until a device row is tapped. The video, capture, record, account and save handlers
	 * all index m_client with this value.
	 */
	static int m_currentSelectedView=-1;
	static int jinruguankan_i=-1;
	static int show = 0;
	/**
	 * Indexed by position in filenameList by the download handler, not by device. An entry of 1
	 * marks a file for processing and is reset to 0 once handled. The array length bounds how many
	 * file positions can be marked.
	 */
	static int[] deviceIsOnline2 = new int[30000];
	public static int currentStutas = 0;
	private LinearLayout about_head;
	private EditText account1EditText1;
	private LinearLayout account1LinearLayout;
	private TextView account1TextView1;
	private EditText account2EditText1;
	private LinearLayout account2LinearLayout1;
	private TextView account2TextView1;
	private EditText account3EditText1;
	private LinearLayout account3LinearLayout2;
	private TextView account3TextView1;
	private EditText account4EditText1;
	private LinearLayout account4LinearLayout3;
	private TextView account4TextView1;
	private EditText account5EditText1;
	private LinearLayout account5LinearLayout3;
	private TextView account5TextView1;
	private LinearLayout account6LinearLayout3;
	private Button accountCancelButton;
	private RelativeLayout accountInfoLayout;
	private Button accountOkButton;
	private LinearLayout accountinearLayout;
	private Button addDeviceButton;
	TextView addDeviceHeadTextView;
	private LinearLayout addDeviceInfoLinearLayout;
	private RelativeLayout addDeviceLayout;
	private LinearLayout addDeviceLinearLayout;
	private LinearLayout addDeviceMsgLinearLayout;
	private Button addDeviceReturnButton;
	private LinearLayout addDeviceToolLinearLayout;
	private LinearLayout addDeviceTopBarLinearLayout;
	private Button addDevicegxButton;
	private AnimationDrawable animationDrawable;
	private EditText apGuideStep1EditText1;
	private LinearLayout apGuideStep1EditText1LinearLayout;
	private LinearLayout apGuideStep1LinearLayout;
	private Button apGuideStep1NextButton;
	private LinearLayout apGuideStep1NextButton1LinearLayout;
	private TextView apGuideStep1TextView1;
	private LinearLayout apGuideStep1TextView1LinearLayout;
	private TextView apGuideStep1TextView2;
	private LinearLayout apGuideStep1TextView2LinearLayout;
	private EditText apGuideStep2EditText2;
	private LinearLayout apGuideStep2LinearLayout;
	private Button apGuideStep2NextButton;
	private LinearLayout apGuideStep2NextButton1LinearLayout;
	private TextView apGuideStep2TextView1;
	private LinearLayout apGuideStep2TextView1LinearLayout;
	private TextView apGuideStep2TextView2;
	private LinearLayout apGuideStep2TextView2LinearLayout;
	private TextView apGuideStep2TextView3;
	private LinearLayout apGuideStep2TextView3LinearLayout;
	String[] banben;
	int[] banbenflag;
	private Calendar c;
	private Button captureButton;
	private Button createAccountCancelButton;
	private EditText createAccountNameEditText;
	private LinearLayout createAccountNameLinearLayout;
	private TextView createAccountNameTextView;
	private Button createAccountOkButton;
	private EditText createAccountPasswdEditText;
	private LinearLayout createAccountPasswdLinearLayout;
	private TextView createAccountPasswdTextView;
	private EditText createAccountUIDEditText;
	private LinearLayout createAccountUIDLinearLayout;
	private TextView createAccountUIDTextView;
	private EditText createAccountUserEditText;
	private LinearLayout createAccountUserLinearLayout;
	private TextView createAccountUserTextView;
	private LinearLayout deviceListBottomLinearLayout;
	private Button deviceListButton;
	private TextView deviceListHeadTextView;
	private LinearLayout deviceListLinearLayout;
	private LinearLayout deviceListNodeviceLinearLayout;
	private LinearLayout deviceListTableLinearLayout;
	private LinearLayout deviceListTopBarLinearLayout;
	XListView deviceListView;
	private Button deviceSettingButton;
	ListView deviceSettingListView;
	String file;
	ArrayList<String> items555;
	private EditText lan_xiugai_edit_okpwd;
	private EditText lan_xiugai_edit_pwd;
	private LinearLayout lan_xiugai_head_LinearLayout;
	private TextView lan_xiugai_lable_head; 
	private TextView lan_xiugai_lable_okpwd; 
	private TextView lan_xiugai_lable_pwd; 
	private LinearLayout lan_xiugai_okpwd_LinearLayout;
	private LinearLayout lan_xiugai_pwd_LinearLayout;
	ContentResolver mContentResolver;
	private Handler mHandler;
	protected PlayAudio m_player;
	File textfile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		banben=new String[16];  
		banbenflag=new int[16];
		
		mContentResolver = getContentResolver();
		
		setLockPatternEnabled(false);
		// requestWindowFeature must run before setContentView further down, or Android throws once
		// content has been added. Keep this order.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.v("#########","1111111111111");
		
		nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Both static initialisers run before any Client instance is created below.
		JNIInterface.initInterface();
		Client.initClient();
		rootLayout = new RelativeLayout(MainActivity.this);
		setContentView(rootLayout);
		// h excludes the status bar and w is the full width. Every size on every screen is derived
		// from these two values, so they must be set before any config* call.
		barHeight = getStatusBarHeight(MainActivity.this);
		h = dm.heightPixels- barHeight;
		w = dm.widthPixels;
		// Sound ids are stored under keys 1 to 3, which playSounds uses. 1 plays on record start,
		// 2 on record stop and 3 on capture. SoundPool.load is asynchronous, so a sound requested
		// before loading finishes is not heard.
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
		shujujiazai = (LinearLayout)mainlay.inflate(R.layout.asynctask, null);
		zhuan_jiazai = (ImageView)shujujiazai.findViewById(R.id.loadingImageView);
		// The spinner is sized like the video and centred vertically. For example, with w=1080 and
		// h=1920 the height is 810 and topMargin is (1920-810)/2 = 555.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, w*video_h/video_w);
        param.leftMargin = 0;
        param.topMargin = (h-w*video_h/video_w)/2;
		
		GradientDrawable grad2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.GRAY, Color.BLACK }); 
		zhuan_jiazai.setLayoutParams(param);
		Log.v("#########","3333333333333");
		about_head.setBackgroundDrawable(grad2);
		zhuan_jiazai.setImageResource(R.anim.progress_round);
		// The cast requires R.anim.progress_round to be an animation-list. The animation is
		// started once here and keeps running while shujujiazai is hidden or shown.
		animationDrawable = (AnimationDrawable) zhuan_jiazai.getDrawable();
		animationDrawable.start();
		// 4 is View.INVISIBLE. shujujiazai is public static, so other classes can show it.
		shujujiazai.setVisibility(4);
		
		configRelativeLayout(videoControlLayout, rootLayout); 
		configRelativeLayout(deviceListLayout, rootLayout);
		configRelativeLayout(addDeviceLayout, rootLayout);
		configRelativeLayout(recordTimeLayout, rootLayout);
		configRelativeLayout(photoLayout,rootLayout);
		configRelativeLayout(accountInfoLayout, rootLayout);
		configRelativeLayout33(shujujiazai, rootLayout);
		int h_title = h/13;
		spinner = new Spinner(MainActivity.this);
		deviceListLinearLayout = new LinearLayout(MainActivity.this);
		deviceListTopBarLinearLayout = new LinearLayout(MainActivity.this);
		deviceListTableLinearLayout = new LinearLayout(MainActivity.this);
		deviceListNodeviceLinearLayout = new LinearLayout(MainActivity.this);
		deviceListBottomLinearLayout = new LinearLayout(MainActivity.this);
		deviceListView = new XListView(MainActivity.this);
		deviceSettingListView = new ListView(MainActivity.this);
		addDeviceButton = new Button(MainActivity.this);
		deviceListButton = new Button(MainActivity.this);
		deviceSettingButton = new Button(MainActivity.this);
		deviceListHeadTextView = new TextView(MainActivity.this);
		deviceListHeadTextView.setText(getResources().getString(R.string.mydevice));
		deviceListHeadTextView.setTextColor(Color.WHITE);
		Log.v("#########","444444444444");

		deviceListHeadTextView.setGravity(Gravity.CENTER);
	
		// entries of the add-device menu
		for(int i = 0; i < 5; i++)
		{
    		// The position in items4 is the arg2 tested by the toolDeviceListView click listener:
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
        		
        		items4.add(map3);
        	}
		
		// The height is split into 14 rows: top bar, 12 list rows plus the remainder h%14, and
		// bottom bar. Together these fill h exactly. For example, h=1860 gives h_linear=132 and a
		// list of 1584+12 = 1596, and 132+1596+132 = 1860.
		int h_linear = h/14;
		configLayout(deviceListLinearLayout, 0, 0, deviceListLayout);
		// A w/3 title and two w/5 buttons leave w-w/3-w/5*2 px. Half of that is used as spacing.
		// For example, w=1080 leaves 1080-360-432 = 288, so the spacing is 144.
		configTextView(deviceListHeadTextView,w/5+(w-w/3-w/5*2)/2,w/3,h_linear,0, deviceListTopBarLinearLayout,1,18);
		configButtonV(addDeviceButton, (w-w/3-w/5*2)/2, w/5, h_linear, R.drawable.buttonadddevice, deviceListTopBarLinearLayout, 1);
		configButtonV(deviceListButton, 0, w/5, h_linear, R.drawable.b2a, deviceListBottomLinearLayout,1);
		configButtonV(deviceSettingButton, w-w/5*2, w/5, h_linear, R.drawable.b3, deviceListBottomLinearLayout,1);
	
		// A Handler created with no arguments binds to this thread's looper, so the work it posts
		// runs on the UI thread.
		mHandler = new Handler();
		// 1 means the device list fills the table area, and 0 means the photo/settings list does.
		// The two bottom buttons swap them.
		isDeviceList = 1;
		deviceListView.setPullLoadEnable(false);
		deviceListView.setXListViewListener(this);
		
		createListView(deviceListView, 0, 0, h_linear*12+h%14, 0, deviceListTableLinearLayout);
		deviceListView.setBackgroundColor(Color.WHITE);
		deviceListView.setCacheColorHint(Color.WHITE);
		deviceSettingListView.setBackgroundColor(Color.WHITE);
		deviceSettingListView.setCacheColorHint(Color.WHITE);
	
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

		configTextView(createAccountNameTextView, w/10/2, w*1/5, h_linear, 0, createAccountNameLinearLayout,1,14);
		configEditText(createAccountNameEditText,0,w*3/5+w/10/2,h_linear,0, createAccountNameLinearLayout,1);
		configTextView(createAccountUIDTextView,w/10/2, w*1/5, h_linear, 0, createAccountUIDLinearLayout,1,14);
		configEditText(createAccountUIDEditText,0,w*3/5+w/10/2,h_linear,0, createAccountUIDLinearLayout,1);
		configTextView(createAccountUserTextView,w/10/2, w*1/5, h_linear, 0, createAccountUserLinearLayout,1,14);
		configEditText(createAccountUserEditText,0,w*3/5+w/10/2,h_linear,0, createAccountUserLinearLayout,1);
		configTextView(createAccountPasswdTextView,w/10/2, w*1/5, h_linear, 0, createAccountPasswdLinearLayout,1,14);
		configEditText(createAccountPasswdEditText,0,w*3/5+w/10/2,h_linear,0, createAccountPasswdLinearLayout,1);
		
		// Integer arithmetic with w=1080 gives an OK offset of (1080-(144+432))/2 = 252 and a
		// cancel offset of 144, each button 216 wide.
		configButtonV(createAccountOkButton, (w-((w-w/3-w/5*2)/2+w*2/5))/2, w/5, h_linear, R.drawable.tbg, addDeviceToolLinearLayout,1);
		configButtonV(createAccountCancelButton, (w-w/3-w/5*2)/2, w/5, h_linear, R.drawable.tbg, addDeviceToolLinearLayout,1);
		configTextView(lan_xiugai_lable_head, w/10/2, w*1/5+w*3/5+w/10/2, h_linear, 0, lan_xiugai_head_LinearLayout,1,14);
		configTextView(lan_xiugai_lable_pwd, w/10/2, w*1/5, h_linear, 0, lan_xiugai_pwd_LinearLayout,1,14);
		configEditText(lan_xiugai_edit_pwd,0,w*3/5+w/10/2,h_linear,0, lan_xiugai_pwd_LinearLayout,1);
		configTextView(lan_xiugai_lable_okpwd, w/10/2, w*1/5, h_linear, 0, lan_xiugai_okpwd_LinearLayout,1,14);
		configEditText(lan_xiugai_edit_okpwd,0,w*3/5+w/10/2,h_linear,0, lan_xiugai_okpwd_LinearLayout,1);
		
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
		
		configLinearLayout(createAccountNameLinearLayout, h_linear, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountUIDLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountUserLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(createAccountPasswdLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		configLinearLayout(addDeviceToolLinearLayout, 0, 0, addDeviceInfoLinearLayout);
		new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.GRAY, Color.BLACK }); 
		addDeviceTopBarLinearLayout.setBackgroundDrawable(grad2);    
		
		addDeviceLayout.setVisibility(4);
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
		// Division runs left to right. With w=1080: w*3/5 = 648, /5 = 129, /5 = 25. The width is
		// 25+258 = 283 and the cancel offset is 25*3 = 75.
		configButtonV(accountOkButton, w/5, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, account6LinearLayout3,1);
		configButtonV(accountCancelButton, w*3/5/5/5*3, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, account6LinearLayout3,1);
		accountOkButton.setText(getResources().getString(R.string.setting));
		accountCancelButton.setText(getResources().getString(R.string.exit_cancel));
		accountInfoLayout.setVisibility(4);
		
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
		// Columns are begin time, end time and status. This is why odd recordTime buttons sit
		// under begin time and even ones under end time.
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
		configImageView(recordTimeCheck1ImageView, 0+w/5/2-20, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck1TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		configImageView(recordTimeCheck2ImageView, 0, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck2TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		configImageView(recordTimeCheck3ImageView, 0, h_linear*2/3, h_linear*2/3, 0, recordTimeLinearLayout6,1);
		configTextView(recordTimeCheck3TextView,0, w*4/5/3-h_linear*2/3, h_linear, 0, recordTimeLinearLayout6,1,18);
		// Legend for the status buttons: the off image means closed, selected1 means record and
		// selected2 means capture.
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
		configTextView(recordTimeP720TextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout7,1,18);
		configButtonV(p720CheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout7,1);
		configTextView(recordTimeVgaTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout8,1,18);
		configButtonV(vgaCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout8,1);
		configTextView(recordTimeQvgaTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout9,1,18);
		configButtonV(qvgaCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout9,1);
		
		configTextView(moveDetectTextView,w/5/2-20, w*8*2/5/5, h_linear, 0, recordTimeLinearLayout11,1,18);
		configButtonV(moveDetectCheckBox, 20, h_linear*2/3, h_linear*2/3, R.drawable.off, recordTimeLinearLayout11,1);
		
		recordTimeOkButton = new Button(MainActivity.this);
		recordTimeCancelButton = new Button(MainActivity.this);
		recordTimeOkButton.setText(getResources().getString(R.string.reset));
		recordTimeCancelButton.setText(getResources().getString(R.string.save));
		configButtonV(recordTimeOkButton, w/5, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, recordTimeLinearLayout10,1);
		configButtonV(recordTimeCancelButton, w*3/5/5/5*3, w*3/5/5/5+w*3/5/5*2, h_linear, R.drawable.tbg, recordTimeLinearLayout10,1);
		recordTimeLayout.setVisibility(4);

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
		// h%h_linear equals h%14 whenever h_linear exceeds 13. This gives the grid the same height
		// as the lists.
		configGridView(photoListGridView, 0, w, h_linear*12+h%h_linear, 0, photoCenterLinearLayout,1);
		photoListGridView.setNumColumns(3);
		photoListGridView.setVerticalSpacing(15);
		photoListGridView.setHorizontalSpacing(15);
		configLinearLayout(photoTopLinearLayout, 0, 0, photoLinearLayout);
		configLinearLayout(photoCenterLinearLayout, 0, 0, photoLinearLayout);
		configLinearLayout(photoBottomLinearLayout, 0, 0, photoLinearLayout);
		photoLinearLayout.setOrientation(LinearLayout.VERTICAL);
		photoLayout.setVisibility(4);
		photoTopLinearLayout.setBackgroundColor(Color.BLACK);
		photoBottomLinearLayout.setBackgroundColor(Color.BLACK);
		
		videoShowView = new GL2JNIView(getApplication());
		videoShowViewLayout = new RelativeLayout(MainActivity.this);
		
		configRelativeLayout2(videoShowViewLayout, 0, 0, -1, -1, videoControlLayout);
		// The video is placed w*3/4 px tall and centred vertically. The tip row at the next step
		// starts right below it.
		configVedio(videoShowView, (h-w*video_h/video_w)/2, 0, w, w*video_h/video_w, videoShowViewLayout);
		speakButton = new Button(MainActivity.this);
		captureButton = new Button(MainActivity.this);

		recodeButton = new Button(MainActivity.this);
		scaleButton = new Button(MainActivity.this);
		talkButton = new Button(MainActivity.this);

		videoTipTextView = new TextView(MainActivity.this);
		videoTipTextView_zaixian = new TextView(MainActivity.this);
		videoShowToolLayout = new LinearLayout(MainActivity.this);
		videoShowToolViewLayout = new RelativeLayout(MainActivity.this);
		configRelativeLayout2(videoShowToolViewLayout, 0, 0, -1, h, videoControlLayout);
		video_tip = new LinearLayout (MainActivity.this);
		// Top offset = centring margin + video height. For example, 555+810 = 1365 with w=1080 and
		// h=1920.
		configLayout(video_tip, (h-w*video_h/video_w)/2+w*video_h/video_w, 0, videoShowToolViewLayout);
		video_tip.setOrientation(0);

		// The tip row height is a fixed 80 px and is not scaled with the screen.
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

		// Five square buttons each w/8 wide leave room for six gaps. For example, w=1080 gives 135
		// px buttons and gap (1080-675)/6 = 67. The bar sits at h-w/8, so it touches the bottom
		// edge.
		final int slice=8;
		int gap=(w-w/slice*5)/6;
		configLayout(videoShowToolLayout, h-w/slice, 0, videoShowToolViewLayout);
		createButton2(recodeButton, gap, w/slice, w/slice, R.drawable.rec1, videoShowToolLayout);
		createButton2(captureButton, gap, w/slice, w/slice, R.drawable.buttoncapture, videoShowToolLayout);
		createButton2(speakButton, gap, w/slice, w/slice, R.drawable.lightoff, videoShowToolLayout);

		createButton2(talkButton, gap, w/slice, w/slice, R.drawable.mic_off, videoShowToolLayout);
		createButton2(scaleButton, gap,  w/slice, w/slice, R.drawable.rotate, videoShowToolLayout);
		
		videoShowViewLayout.setBackgroundColor(Color.BLACK);
		videoShowToolLayout.setBackgroundColor(Color.TRANSPARENT);
		videoShowToolViewLayout.setBackgroundColor(Color.TRANSPARENT);
		videoControlLayout.setVisibility(4);
		videoSettingLinearLayout = new LinearLayout(MainActivity.this);
		videoSettingLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		int checkbox = 60;
		int text = w*6/10;
		int margin = (w-checkbox-text)/2;
		MyAdapter2 listItemAdapter = new MyAdapter2(getApplicationContext(),items4);
		toolDeviceListView.setAdapter(listItemAdapter);
		
		// A 16:9 height for the full width. For example, w=1080 gives 607.
		// videoSettingLinearLayout starts at that offset.
		int video_buttons_height = w*720/1280;
		configLayout(videoSettingLinearLayout, video_buttons_height, 0, videoShowViewLayout);
		
		tongzhi_uid = new ArrayList<String>();
		tongzhi_num = new int[16];
		// -1 marks an empty slot in all 16 entries.
		for(int num = 0; num < 16; num++)
		{
			tongzhi_num[num] = -1;
		}
		strIPArray = new ArrayList<String>();
		deviceIDArray = new ArrayList<String>();
		strAccoutArray = new ArrayList<String>();
		devicePasswdArray = new ArrayList<String>();
		filenameList = new ArrayList<String>();
		
		// The device lists must be loaded before the client loops below, because those loops size
		// themselves from the list lengths.
		loadDevice();
		reloadDevice();
		
		// parent is assigned before init and start, so the running thread already has its activity
		// reference.
		m_player=new PlayAudio();
		m_player.parent=this;
		m_player.init();
		m_player.start();
		
		m_recoder=new RecordAudio();
		m_recoder.parent=this;
		m_recoder.init();
		m_recoder.start();
		
		// Slots past the loaded devices stay null. The add-device path creates those clients on
		// demand.
		m_client = new Client[MAXCLIENTNUM];
		
		for(int ic=0;ic<strIPArray.size();ic++)
		{
			m_client[ic] = new Client();
			m_client[ic].parent=this;
			m_client[ic].start();
			Log.v("****************","****************");
		}
		// The count is clamped so setConnectInfo never indexes beyond the MAXCLIENTNUM slots of
		// m_client.
		int deviceCount;
		if(deviceIDArray.size()>MAXCLIENTNUM)
			deviceCount = MAXCLIENTNUM;
		else
			deviceCount = deviceIDArray.size();
			
		for(int ic=0;ic<deviceCount;ic++)
		{
			m_client[ic].setConnectInfo(ic, deviceIDArray.get(ic), strAccoutArray.get(ic), devicePasswdArray.get(ic));
		}
		getSDPath();
		// The device row click handler only sets jinruguankan_flag and jinruguankan_i. It opens
		// nothing itself.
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
	                   // A swipe counts only if it moves more than 30 px along either axis.
	                   // Shorter touches send nothing. For example, (100,100) to (120,110) is
	                   // ignored, while (100,100) to (100,180) is sent.
	                   if(((int)(event.getRawX())-shuiping)-30>0||(shuiping-(int)(event.getRawX()))-30>0
	                		   ||((int)event.getRawY()-shuzhi)-30>0||(shuzhi-(int)event.getRawY())>30)
	                   {
	                   // The axis with the largest movement picks madaflag: 1 when Y grew, 2 when
	                   // Y shrank, 3 when X shrank, 4 when X grew. jiaodu is the length along that
	                   // axis. For example, (100,100) to (100,180) gives madaflag 1 and jiaodu 80.
	                   // All tests are strict, so an exact diagonal such as (100,100) to (150,150)
	                   // matches no branch and keeps madaflag 0 and jiaodu 0.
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
	                    // Two messages go out in a fixed order: first the 0x21 message carrying
	                    // madaflag, then the 0x22 message carrying jiaodu. Each gets a new
	                    // 200-byte buffer. Both go to the client at m_currentSelectedView.
	                    int ret, buf2[];
	                    byte buf[];
	                    buf = new byte[200];
	        			buf2=new int[200];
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
	               return true;
	          } 
	     });  


		addDeviceButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				addDeviceLayout.setVisibility(0);
				deviceListLayout.setVisibility(4);
			
			}
		}); 


		deviceListButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// The guard makes a second tap on the active tab a no-op. The old list is removed
				// before the other is added because a view can have only one parent.
				if(isDeviceList == 0)
				{
					isDeviceList = 1;
					int h_title = h/13;
					int h_linear = h/14;
					deviceListHeadTextView.setText(getResources().getString(R.string.mydevice));
					addDeviceButton.setVisibility(View.VISIBLE);
					deviceListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b2a));
					deviceSettingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b3));
					deviceListTableLinearLayout.removeView(deviceSettingListView);
					createListView(deviceListView, 0, 0, h%14+h_linear*12, 0, deviceListTableLinearLayout);
				}	
			}
		});  
		

		deviceSettingButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				if(isDeviceList == 1)
				{
					isDeviceList = 0;
					int h_title = h/13;
					int h_linear = h/14;
					addDeviceButton.setVisibility(View.INVISIBLE);
					deviceListHeadTextView.setText(getResources().getString(R.string.myphoto));
					deviceListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b2));
					deviceSettingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b3a));
					deviceListTableLinearLayout.removeView(deviceListView);
					createListView(deviceSettingListView, 0, 0, h%14+h_linear*12, 0, deviceListTableLinearLayout);
				}
			}
		});   

		
		photoDownloadButton.setOnClickListener(new Button.OnClickListener()   
		{	                                
			public void onClick(View  arg0)         
			{  
				boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
				Toast.makeText(MainActivity.this,Environment.getExternalStorageState(), Toast.LENGTH_SHORT).show();
				if(sdCardExist)
				{
					// The album path is <external storage>/<folder>/<name>_<UID>/. File.mkdir
					// creates one level only, so the parent folder is made first. Both branches
					// end with the same path.
					ALBUM_PATH=Environment.getExternalStorageDirectory()+ File.separator + "iViews 2.0";
					File dirFirstFile=new File(ALBUM_PATH);
					if(!dirFirstFile.exists()){
			 			dirFirstFile.mkdir();
			 			ALBUM_PATH=ALBUM_PATH+File.separator+strIPArray.get(m_currentSelectedView)+"_"+deviceIDArray.get(m_currentSelectedView)+File.separator;
			 			dirFirstFile=new File(ALBUM_PATH);
			 			if(!dirFirstFile.exists()){
			 				dirFirstFile.mkdir();
			 			}
			 		}
					else{
						ALBUM_PATH=ALBUM_PATH+File.separator+strIPArray.get(m_currentSelectedView)+"_"+deviceIDArray.get(m_currentSelectedView)+File.separator;
			 			dirFirstFile=new File(ALBUM_PATH);
			 			if(!dirFirstFile.exists()){
			 				dirFirstFile.mkdir();
			 			}
					}
					items555 = new ArrayList<String>();
					ArrayList<String> items6 = new ArrayList<String>();
					// A file marked 1 in deviceIsOnline2 has its local copy deleted if present and
					// is queued in items555. Its mark is cleared. Dialog 1 opens only when at
					// least one file was queued.
					for(int i=0;i<filenameList.size();i++)
					{
						if(deviceIsOnline2[i]==1)
						{
							deviceIsOnline2[i]=0;
					    	String pp = filenameList.get(i);
					    	file = ALBUM_PATH;
					    	file = file + "/" + pp;
					    	textfile = new File(file);
				            if (textfile.exists())
				                    textfile.delete();
					    	items555.add(filenameList.get(i));
						}
						else
						{
							items6.add(filenameList.get(i));
						}
					}
					if(items555.size()>0){
						showDialog(1);
					}
				}
				else{
					Toast.makeText(MainActivity.this,getResources().getString(R.string.tip4), Toast.LENGTH_SHORT).show();
				}
			}
		}); 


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
		
		accountOkButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				String user = account1EditText1.getText().toString();
				String passwd = account2EditText1.getText().toString();
				String user2 = account3EditText1.getText().toString();
				String passwd2 = account4EditText1.getText().toString();
				String passwd3 = account5EditText1.getText().toString();
				// All five fields must be non-empty and the two new passwords must match.
				// Otherwise the tap does nothing and shows no message.
				if(!user.equals("")&&!passwd.equals("")&&!user2.equals("")&&!passwd2.equals("")&&!passwd3.equals("")&&passwd3.equals(passwd2))
				{
					// The fields are joined with '/' in the order old user, old password, new
					// user, new password. A '/' inside a value is not escaped.
					String userPasswdString = user + "/" + passwd + "/" + user2 + "/" + passwd2;
					int select = m_currentSelectedView;
					String s = deviceIDArray.get(select);
					// Here a return value of 1 means success. This differs from setRecordInfo,
					// where 0 means success.
					if(m_client[m_currentSelectedView].setNewUserAndPasswd(userPasswdString)==1)
					{
						deviceListLayout.setVisibility(0);
						accountInfoLayout.setVisibility(4);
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
				deviceListLayout.setVisibility(0);
				accountInfoLayout.setVisibility(4);
			}
		}); 
		
		createAccountCancelButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Cancel resets the add screen to the tool list and state 0 before saving and
				// leaving.
				addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
				int h_linear = h/14;
				currentStutas = 0;
				createListView(toolDeviceListView, 0, 0, h%14+h_linear*12, 0, addDeviceMsgLinearLayout);
				saveDevice();
				addDeviceLayout.setVisibility(4);
				deviceListLayout.setVisibility(0);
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
            	// OK is enabled only once the UID has at least 20 characters. setText also fires
            	// this watcher, so the prefills in the search handlers update the button too.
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
				  String name = createAccountNameEditText.getText().toString();
				  // This local UID shadows the static field, so the static is left unchanged.
				  String UID = createAccountUIDEditText.getText().toString();
				  String user = createAccountUserEditText.getText().toString();
				  String passwd = createAccountPasswdEditText.getText().toString();
		
				  String pwd = lan_xiugai_edit_pwd.getText().toString();
				  String okpwd = lan_xiugai_edit_okpwd.getText().toString();
				  
				  // The same user is sent as both old and new user. The new password comes from
				  // the first change field.
				  String userPasswdString = user + "/" + passwd + "/" + user + "/" + pwd;
				  // An empty name or password ends the handler with no message.
				  if(name.equals("")||passwd.equals(""))
				  {
					  return;
				  }
				  // isAddDevice -1 means a new entry. Any other value is the index of the saved
				  // entry being edited.
				  if(isAddDevice==-1)
				  {
					  if(passwd.equals("")||name.equals(""))
					  {
						  Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
						  return;
					  }
					  else
					  {
					  		// The two change fields must be both empty or both filled. When both
					  		// are empty, the password is stored as typed.
					  		if((!okpwd.equals("")&&pwd.equals(""))||(okpwd.equals("")&&!pwd.equals("")))
						  {
							  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
							  return;
						  }
						  if(!pwd.equals("")&&!okpwd.equals(""))
						  {
							  if(pwd.equals(okpwd.toString()))
							  {
								  	// A new device will take index strIPArray.size() once
								  	// appended. Its client is created in that slot first, so the
								  	// password change can run before the entry exists.
								  	int i = strIPArray.size();
						  			if (m_client[strIPArray.size()] == null) {
						  				m_client[i] = new Client();
						  				m_client[i].parent = MainActivity.this;
						  				m_client[i].start();
						  			}
						  			int ret = m_client[strIPArray.size()].setNew_noconn(UID, user, passwd, userPasswdString);
						  			if (ret == -1) {
						  				Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
						  				return;
						  			}
					  				// After a successful change on the device, the new password is
					  				// what gets stored.
					  				passwd = pwd;
							  }
							  else
							  {
								  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
								  return;
							  }
						  }
					  }
					  strIPArray.add(name);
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
						  // Only the search flow (fs 1) can change the device password. The manual
						  // flow (fs 2) just rewrites the saved entry.
						  if(fs == 1)
						  {
							  if((!okpwd.equals("")&&pwd.equals(""))||(okpwd.equals("")&&!pwd.equals("")))
							  {
								  Toast.makeText(getApplicationContext(), R.string.xiugailiangcicuowu, Toast.LENGTH_SHORT).show();
								  return;
							  }
							  else if(!okpwd.equals("")&&!pwd.equals(""))
							  {
								  if(okpwd.equals(pwd.toString()))
								  {
									// A disconnected client is handled with zhanting followed by
									// setNew_noconn. A connected one must first match the stored
									// password, then goes through setNewUserAndPasswd. In both
									// cases -1 means failure.
									if(m_client[isAddDevice].isConnected==0)
			            			{
			            				m_client[isAddDevice].zhanting();
			            				int ret = m_client[isAddDevice].setNew_noconn(UID, user, passwd, userPasswdString);
			        	    			if (ret == -1) {
			        	    				Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
			        	    				return;
			        	    			}
			        	    			passwd = pwd;
			            			}
			            			else
			            			{
			            				if(!(devicePasswdArray.get(isAddDevice)).equals(passwd))
			            				{
			            					Toast.makeText(getApplicationContext(), R.string.xiugaicuowu, Toast.LENGTH_SHORT).show();
			            					return;
			            				}
			            				else
			            				{
			    			    			if (m_client[isAddDevice].setNewUserAndPasswd(userPasswdString) == -1) {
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
						  
						  // Remove then add at the same index keeps the entry's position, and so
						  // its m_client slot, in all four lists.
						  strIPArray.remove(isAddDevice);
						  deviceIDArray.remove(isAddDevice);
						  strAccoutArray.remove(isAddDevice);
						  devicePasswdArray.remove(isAddDevice);
						  strIPArray.add(isAddDevice, name);
						  deviceIDArray.add(isAddDevice, UID);
						  strAccoutArray.add(isAddDevice, user);
						  devicePasswdArray.add(isAddDevice, passwd);
						  
					 }
				  }
				  InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				  if (im != null) {
				        View v = getCurrentFocus();
				        if (v != null)
				            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				    }
				  // Once the lists change, the view is reloaded and the lists are saved, and the
				  // tool list is restored in state 0.
				  reloadDevice();
				  addDeviceMsgLinearLayout.removeView(addDeviceInfoLinearLayout);
				  int h_linear = h/14;
				  currentStutas = 0;
				  createListView(toolDeviceListView, 0, 0, h_linear*12+h%14, 0, addDeviceMsgLinearLayout);
				  saveDevice();
				  if(isAddDevice==-1)
				  {
					  // The appended device is the last one, so its slot is size-1. The client is
					  // created only if that slot is still empty.
					  int ii = strIPArray.size()-1;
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
					  m_client[isAddDevice].setConnectInfo(isAddDevice, deviceIDArray.get(isAddDevice), strAccoutArray.get(isAddDevice), devicePasswdArray.get(isAddDevice));
				  }
				  addDeviceLayout.setVisibility(4);
				  deviceListLayout.setVisibility(0);
			}
		}); 
		
		recordTimeOkButton.setOnClickListener(new Button.OnClickListener()   
		{
			public void onClick(View arg0) {
				 dialog_fuwei(MainActivity.this);
			}
		    });
		
		recordTimeCancelButton.setOnClickListener(new Button.OnClickListener()   
		    {	                                     
				public void onClick(View  arg0)         
				{  
					// A return of 1 from checkRecordTime means the times are rejected. Only a
					// dialog is shown, and the screen stays open.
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
						int select = m_currentSelectedView;
						String s = deviceIDArray.get(select);
						// Sends the record times together with the current moveDetecton value. 0
						// means success.
						if(m_client[m_currentSelectedView].setRecordInfo(recordtime, moveDetecton)==0)
						{
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingsuc), Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingerror), Toast.LENGTH_SHORT).show();
						}
						recordTimeLayout.setVisibility(4);
						deviceListLayout.setVisibility(0);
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
				
				ret = Datajava2c.changeData(0x02, buf, "123", buf2, ledon);
				m_client[m_currentSelectedView].sendControlData(ret, buf);
				playSounds(3,1);
			
			}
		}); 

		talkButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Only the local flag and the icon change. Nothing is sent to the device here.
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
		
		speakButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				int ret;
				byte buf[];
				int[] buf2;
				// The flag is flipped before the send, so the message carries the new state.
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
		
	
			recodeButton.setOnClickListener(new Button.OnClickListener()   
			{	                                     
				public void onClick(View  arg0)         
				{  
					int ret;
					byte buf[];
					int[] buf2;
					// The flag is flipped first, so the sound and the message both match the new
					// state.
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
		
		scaleButton.setOnClickListener(new Button.OnClickListener()    
		{	                                     
			public void onClick(View  arg0)         
			{  
				int  ret;
				byte[] buf;
				int[] buf2;
				// The flag is flipped before the send, so the device gets the new value.
				if(scaleon==1)
				{
					scaleon=0;
					scaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
				}
				else
				{
					scaleon=1;
					scaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotatea));
				}
				buf = new byte[200];
				buf2=new int[200];
				ret = Datajava2c.changeData(0x04, buf, "123", buf2, scaleon);
				m_client[m_currentSelectedView].sendControlData(ret, buf);
				
			}
		}); 
		
		
		apGuideStep1NextButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				currentStutas = 0;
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
				// An empty SSID keeps step 2 on screen.
				if(!ssid.equals(""))
				{
					addDeviceMsgLinearLayout.removeView(apGuideStep2LinearLayout);
					int h_linear = h/14;
					// The message has the form "sta/<ssid>/<password>".
					JNIInterface.setApInfo("sta/"+ssid+"/"+passwd);
					addDeviceLayout.setVisibility(4);
					deviceListLayout.setVisibility(0);
					addDeviceMsgLinearLayout.removeView(apGuideStep1LinearLayout);
					addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.adddevice));
					createListView(toolDeviceListView, 0, 0, h%14+h_linear*12, 0, addDeviceMsgLinearLayout);
				}
				
			}
		}); 
		
		deviceSettingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, final int i,
					long arg3) {
            	// The list position is used directly as the m_client index. The file listing and
            	// the wait for xiazaiflag to reach 2 run on this worker thread, not the UI thread.
            	// Nothing happens if that client is not connected. Message 18 is sent before the
            	// wait and 19 after it. Exceptions are logged and dropped.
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
								    		MessageNotification2(18,0,0);
								    		while(m_client[m_currentSelectedView].xiazaiflag != 2);
								    		MessageNotification2(19,0,0);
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
            	// Position 0 is skipped. Other rows map to device index position-1.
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
				// Only the local flag and icon change. The value reaches the device when the
				// record settings are saved.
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
				JNIInterface.searchDevice();
			    myDialog= ProgressDialog.show(MainActivity.this, "", getText(R.string.loaduid));
				myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    		// Schedules the message with arg1 3 to run 2 s after the search starts.
	    		Message msg = msgHandler.obtainMessage();
	    		msg.arg1 = 3;
	    		msgHandler.sendMessageDelayed(msg, 2000);
			}
		}); 
		
		addDeviceReturnButton.setOnClickListener(new Button.OnClickListener()   
		{	                                     
			public void onClick(View  arg0)         
			{  
				// Back button state machine on currentStutas. 0 leaves the add screen. 1 (search
				// list) and 2 (manual form) return to the tool list. 3 only resets the state. 4
				// (AP step 1) returns to the tool list. 5 (form opened from search) goes back to
				// the search list as state 1. 6 (AP step 2) goes back to step 1 as state 4. 7 goes
				// back to AP step 2 as state 6. 8 goes back to the search list as state 7. 12
				// returns to the tool list and leaves the screen. Any other value does nothing.
				if(currentStutas == 0)
				{
					addDeviceLayout.setVisibility(4);
					deviceListLayout.setVisibility(0);
				}
				else if(currentStutas == 1)
				{
					// The refresh button only lives in the top bar while the search list is shown.
					// It is removed here and re-added when state 5 returns to state 1.
					addDeviceTopBarLinearLayout.removeView(addDevicegxButton);
					currentStutas = 0;
					int h_linear = h/14;
					currentStutas = 0;
					isAddDevice = -1;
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
					addDeviceLayout.setVisibility(4);
					deviceListLayout.setVisibility(0);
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
            	// loaded and isAddDevice becomes its index, so OK edits the entry instead of
            	// appending.
            	if(currentStutas == 1)
            	{
            		addDeviceTopBarLinearLayout.removeView(addDevicegxButton);
            		int h_linear = h/14;
            		currentStutas = 5;
            		addDeviceMsgLinearLayout.removeView(searchDeviceListView);
            		createAccountUIDEditText.setText(JNIInterface.getDeviceUID(arg2));
              	  	configLinearLayout(addDeviceInfoLinearLayout, 0, 0, addDeviceMsgLinearLayout);
             	    addDeviceHeadTextView.setText(getResources().getString(R.string.adddevice));
             	    createAccountNameEditText.setText("iViews 01");
					createAccountUserEditText.setText("admin");
            		createAccountUserEditText.setEnabled(false);
            		createAccountPasswdEditText.setText("888888");
            		createAccountPasswdEditText.setEnabled(true);
            		
					lan_xiugai_edit_pwd.setText("");
	            	lan_xiugai_edit_okpwd.setText("");
					isAddDevice = -1;
					for(int i = 0;i<deviceIDArray.size();i++)
					{
						if(JNIInterface.getDeviceUID(arg2).equals(deviceIDArray.get(i)))
						{
							createAccountNameEditText.setText(strIPArray.get(i));
	    					createAccountUIDEditText.setText(deviceIDArray.get(i));
	    					createAccountUserEditText.setText(strAccoutArray.get(i));
	    					createAccountPasswdEditText.setText(devicePasswdArray.get(i));
	    					isAddDevice = i;
							break;
						}
					}
             	  	addDeviceHeadTextView.setText(getApplicationContext().getResources().getString(R.string.savedevice));
            	}
            	else if(currentStutas == 7)
            	{
            		int h_linear = h/14;
            		currentStutas = 8;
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
            		isAddDevice = -1;
					for(int i = 0;i<deviceIDArray.size();i++)
					{
						if(JNIInterface.getDeviceUID(arg2).equals(deviceIDArray.get(i)))
						{
							createAccountNameEditText.setText(strIPArray.get(i));
	    					createAccountUIDEditText.setText(deviceIDArray.get(i));
	    					createAccountUserEditText.setText(strAccoutArray.get(i));
	    					createAccountPasswdEditText.setText(devicePasswdArray.get(i));
	    					isAddDevice = i;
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
            			// New devices are capped at 16 entries.
            			if(strIPArray.size()>=16)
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
    					isAddDevice = -1;
            			if(strIPArray.size()>=16)
            			{
            				Toast.makeText(getApplicationContext(), "Device Offline", Toast.LENGTH_SHORT).show();
            			}
            			else
            			{
    						// This is always true here, since the outer branch already requires
    						// state 0.
    						if(currentStutas == 0)
    						{
    							createAccountUIDEditText.setEnabled(true);
    							createAccountUserEditText.setEnabled(false);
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
   				        // WifiInfo.getSSID wraps a UTF-8 SSID in double quotes, so the quotes are
   				        // stripped before display.
   				        apGuideStep1EditText1.setText(wifiInfo.getSSID().replace("\"", ""));
    				}
            	}
            }  
        });
		recordTimeReturnButton.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				recordTimeLayout.setVisibility(4); 
				deviceListLayout.setVisibility(0);
			}
	    });
		
		recordTime1Button.setOnClickListener(new Button.OnClickListener()   
	    {	                                     
			public void onClick(View  arg0)         
			{
				showTimeDlg();
				// Items 1 to 8 match recordTime1Button to recordTime8Button. Odd items are begin
				// times and even items are end times.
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
				photoLayout.setVisibility(4); 
				deviceListLayout.setVisibility(0);
			}
	    });

		// A long press on a device row opens the context menu.
		registerForContextMenu(deviceListView); 
	}
}
