package com.renvovio.Lancensapp;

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

public class MainActivity extends Activity implements Runnable, XListView.IXListViewListener {
	
	public static LinearLayout shujujiazai;
	/**
	 * These values are the msg.what codes handled by msgHandler2; renumbering one needs the
	 * matching case label changed too. Codes 6 and 33 have no named constant.
	 */
	final int handle_filenumber = 7;
	final int handle_closeloading = 8;
	final int handle_guanyu = 9;
	final int handle_recording = 10;
	final int handle_gridview = 11;
	final int handle_jinru_loading = 12;
	final int handle_chulai_loading = 13;
	final int handle_dev_offline = 14;
	final int handle_gengxin_download = 15;
	final int handle_downloading = 16;
	final int handle_downloading_error = 17;
	final int handle_huoquliebiaoing = 18;
	final int handle_huoquliebiaoed = 19;
	
	public LinearLayout video_tip;

	private Handler mHandler;
	private Handler progresshandler;
	ArrayAdapter<String> adapter;
	ArrayList<String> items555;
	ArrayList<String> items33 = new ArrayList<String>();
	List<String> listwifi;
	List<String> listwifi2;
	public ProgressDialog myDialog = null;
	TextView addDeviceHeadTextView;
	PendingIntent contentIntent;
	String [] banben;
	int [] banbenflag;
	SimpleAdapter adapter2;
	static SimpleAdapter saImageItems;
	static MyAdapter adapter_;
	static MyAdapter adapter2_;
	int is_impor_sd=0;//设置SD卡的时候为1，请求文件列表之后置为0
	int isbanben=0;
	int MAXCLIENTNUM = 16;
	GL2JNIView videoShowView;
	
	EditText editText;
	String file;
	File textfile;
	ContentResolver mContentResolver;
	/**
	 * Online flags indexed by device position; positions must stay below 300.
	 */
	static int[] deviceIsOnline = new int[300];
	static ArrayList<String> deviceIDArray;
	static ArrayList<String> strAccoutArray;
	static ArrayList<String> strIPArray;
	static ArrayList<String> devicePasswdArray;
	
	private int isDeviceList = 0;
	
	static int video_w = 320;
	static int video_h = 240;

	/**
	 * -1 until a device is chosen. Case 1 of msgHandler indexes m_client with it, so it must hold
	 * a valid index before that message arrives.
	 */
	static int m_currentSelectedView = -1;

	static Client[] m_client;
	static Client myclient;
	static int [] tongzhi_num;
	int down_flag=0;
	
	int jinruguankan_flag = 0;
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

	static int hengpin=0;
	static int jinruguankan_i=-1;
	
	
	ImageView imageView;
	int recordType = 0;
	/**
	 * Built once when the activity is created, under the root of external storage.
	 */
	String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + "iViews 2.0";
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
	SoundPool sp;
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	static ArrayList<HashMap<String, Object>> items_tusong = new ArrayList<HashMap<String, Object>>();
	static int static_tuisong_count=0;
	private static guangbo mHomeKeyReceiver = null;
	
	Spinner spinner;
	int tianjiafangshi = 0;
	int barHeight = 0;

	int openMenu = 0;
	int ledon = 0;
	int talkon = 0;
	int audioOn = 1;
	int recordon = 0;
	int scaleon = 0;
	int moveDetecton = 0;
	int h = 0;
	int w = 0;
	int h2 = 0;
	int w2 = 0;
	int fs = 0;
	int isLocalPlaying = 0;

	int devicecount = 0;
	int[] recordtime = new int[300];
	int shuiping = 0;
	int shuzhi = 0;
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
	private Button deviceSettingButton;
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

	private Button recordTimeOkButton;

	private Button recordTimeCancelButton;

	private Button recordTimeReturnButton;

	private RelativeLayout recordTimeLayout;

	private LinearLayout recordTimeLinearLayout10;

	private TextView recordTimeHeadTextView2;

	private LinearLayout recordTimeLinearLayout11;

	private TextView recordTimeHeadTextView3;

	private int isLan = 0;
	int isAddDevice = -1;
	private Calendar c;
	private Button scaleButton;
	private Button recodeButton;
	private Button captureButton;
	private Button talkButton;
	private Button speakButton;
	private LinearLayout photoBottomLinearLayout;

	ListView toolDeviceListView;
	private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> items2 = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> items3 = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> items4 = new ArrayList<HashMap<String, Object>>();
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
	int m_currentSeleteItem = 0;

	private TextView videoTipTextView_zaixian;
	private TextView videoTipTextView;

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
	 * Sized separately from deviceIsOnline, so an index valid here may be out of range there.
	 */
	static int [] deviceIsOnline2 = new int [30000];

	/**
	 * Per-device file counts, indexed the same way as deviceIsOnline and capped at 300 entries.
	 */
	static int []deviceFileNumber = new int[300];
	static int tuichuguankan = 0;
	/**
	 * 1 while the live view is shown; case 6 of msgHandler2 only leaves the view when this is 1
	 * and resets it.
	 */
	static int preview = 0;

	static String mainuuid = "";

	/**
	 * Dispatches on msg.arg1 rather than msg.what, so senders must put the status code in arg1;
	 * msgHandler2 below switches on what.
	 */
	@SuppressWarnings("deprecation")
	private final Handler msgHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			int tmpStatus = msg.arg1;

			switch (tmpStatus) {
			case 1:
				Log.v(Integer.toString(m_currentSelectedView), Integer
						.toString(m_client[m_currentSelectedView].deviceState));

				// the hundreds digit of the device state carries the SD card / recording status
				int j = m_client[m_currentSelectedView].deviceState / 100;
				Log.v("23232323", Integer.toString(j));
				// Keeps only the last two digits in the stored state, e.g. 612 leaves j = 6 and
				// deviceState = 12. j must be read before this write, and a repeated message
				// without a fresh state would see a hundreds part of 0.
				m_client[m_currentSelectedView].deviceState = m_client[m_currentSelectedView].deviceState
						- (m_client[m_currentSelectedView].deviceState / 100)
						* 100;
				// Bit 4 of the remaining two digits drives the light button: 12 has it set, 9 does
				// not.
				if ((m_client[m_currentSelectedView].deviceState & 4) != 0) {
					ledon =1;
				
					speakButton.setBackgroundResource(R.drawable.lighton);
				
				
				} else {
					ledon =0;
					
					speakButton.setBackgroundResource(R.drawable.lightoff);
				
				}
				// in states 6, 8 and 9 capture and recording are disabled
				if ((j == 6 ||j == 8||j == 9))
				{
					captureButton.setBackgroundResource(R.drawable.shoot2);
					recodeButton.setBackgroundResource(R.drawable.rec2);
					captureButton.setClickable(false);
					recodeButton.setClickable(false);
				
					is_impor_sd=1;
					Log.v("is_impor_sd1111", "#@#@#@#");
					
				} else {
					
					// The flag set in states 6, 8 and 9 makes the first state after them request
					// the file list once and restore the button images. The request uses the
					// client at msg.arg2, not m_currentSelectedView.
					if (is_impor_sd==1)
	    	        { is_impor_sd=0;
	    	        	Log.v("is_impor_sd222", "#@#@#@#");
	    	        
	    			int [] buf2 =new int [800];
					m_client[msg.arg2].getFileList(buf2);
					captureButton.setBackgroundResource(R.drawable.buttoncapture);
					recodeButton.setBackgroundResource(R.drawable.rec1);
	    	        }	
					captureButton.setClickable(true);
					recodeButton.setClickable(true);

					// Outside states 6, 8 and 9, a hundreds part of 0 means not recording and any
					// other value is shown as recording.
					if (j == 0) {
						recordon =0;
						recodeButton.setBackgroundResource(R.drawable.rec1);
					} else {
						recordon =1;
						recodeButton.setBackgroundResource(R.drawable.rec);
					}
				}

				break;
			case 2:
				adapter_.notifyDataSetChanged();
				adapter2_.notifyDataSetChanged();
				break;
			case 3:
				// The search results are rebuilt from scratch with a new adapter each time, so
				// items3 is cleared before geneItems refills it.
				myDialog.dismiss();
				items3.clear();
				geneItems();
			
				SimpleAdapter listItemAdapter = new SimpleAdapter(getApplicationContext(),
						items3, R.layout.list_device_item,
						new String[] { "ItemImage", "ItemText" }, new int[] {
								R.id.ItemImage, R.id.list_item_textview });
				
				searchDeviceListView.setAdapter(listItemAdapter);
				break;
			default:
				break;
			
			}
		}
	};

	@SuppressWarnings("deprecation")
	private final Handler msgHandler2 = new Handler() {

		public void handleMessage(Message msg) {
			int tmpStatus = msg.what;

			switch (tmpStatus) {
			case 6:
				// leave the live view when the message concerns the device being previewed
				if (m_currentSelectedView == msg.arg1 && preview == 1) {
					preview = 0;
					currentStutas = 0;
					JNIInterface.stopConnectDevide();
					// Visibility 4 is INVISIBLE and 0 is VISIBLE, and orientation 1 is portrait,
					// so this returns to the portrait device list.
					videoControlLayout.setVisibility(4);
					deviceListLayout.setVisibility(0);
					setRequestedOrientation(1);
				}
				break;
			case 7:
				// arg1 is the client index and must be within m_client.
				m_client[msg.arg1].getfileNumber();
				break;
			case 8:
				shujujiazai.setVisibility(4);
				break;
			case 9:
				// arg1 is a device index into banbenflag; isbanben is set only after the dialog is
				// shown.
				banbenflag[msg.arg1] = 1;
				dialog_guanyu(MainActivity.this);
				isbanben = 1;
				break;
			case 10:
				updateRecordTime();
				break;
			case 11:
				Log.v("@@@@@@", " case 3");
				setGridView();
				break;
			case 12:
				deviceListLayout.setVisibility(4);
				videoControlLayout.setVisibility(0);
				shujujiazai.setVisibility(0);
				break;
			case 13:
				deviceListLayout.setVisibility(0);
				videoControlLayout.setVisibility(4);
				shujujiazai.setVisibility(4);
				Toast.makeText(getApplicationContext(), "Connect Error", Toast.LENGTH_SHORT).show();
				break;
			case 14:
				Toast.makeText(getApplicationContext(), "Device Offline", Toast.LENGTH_SHORT).show();
				break;
			case 15:
				saImageItems.notifyDataSetChanged();
				break;
			case 16:
				// arg1 holds the current file number times 1000 plus its progress, arg2 the file count
				System.out.printf("progresshandler   [%d  %d   %d] \n", msg.arg2,
						msg.arg1 / 1000, msg.arg1 % 1000);
				// The remainder is offset by one, so a remainder of 99 shows as 100 and can meet
				// the dismiss check below.
				progressDialog.setProgress(msg.arg1 % 1000 + 1);
				progressDialog.setTitle(getResources().getString(R.string.filenumber)
						+ "\uff1a" + msg.arg2 + "  "
						+ getResources().getString(R.string.currentfilenumber)
						+ " :" + msg.arg1 / 1000);
				// Closes only on the last file at full progress. With arg2 = 3, arg1 = 3099 gives
				// file 3 and progress 100, so it dismisses; 2099 keeps the dialog open.
				if (progressDialog.getProgress() >= 100 && msg.arg2 == msg.arg1 / 1000) {
					progressDialog.dismiss();
					// The gallery list is refreshed only after the whole batch finishes, not per
					// file.
					download_gengxin();
					saImageItems.notifyDataSetChanged();
				}
				break;
			case 17:
				progressDialog.dismiss();
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.downloaderro), Toast.LENGTH_SHORT).show();
				break;
			case 18:
				photoLayout.setVisibility(0);
				deviceListLayout.setVisibility(4);
				// This dialog is the one case 19 and case 3 of msgHandler dismiss, so it must be
				// shown before either of those arrives.
				myDialog = ProgressDialog.show(MainActivity.this, "",
						getText(R.string.loadfile));
				// Style 1 is the horizontal bar style.
				myDialog.setProgressStyle(1);
				break;
			case 19:
				myDialog.dismiss();
				break;
			case 33:
				videoTipTextView_zaixian.setText(getApplicationContext()
						.getResources().getString(R.string.zaixianrenshu)
						+ Integer.toString(msg.arg1));
				break;
			default:
				break;
			}
		}
	};

	ListView deviceSettingListView;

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
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("--Main--", "onConfigurationChanged");
		// Any orientation other than landscape, including undefined, takes the portrait layout.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setLan();
		} else
			setPor();
	}

	// reads the status bar height from the internal dimension resource via reflection
	public static int getStatusBarHeight(Context context) {
		// Stays 0 when the class, field or resource lookup throws, so callers get 0 instead of an
		// exception.
		int statusBarHeight = 0;
		try {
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

}
