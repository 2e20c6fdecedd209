package com.renvovio.Lancensapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.renvovio.iViews2.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements XListView.IXListViewListener,Runnable {
	
	// Variable declaration
	private RelativeLayout addDeviceLayout, recordTimeLayout;
	private static RelativeLayout deviceListLayout;
	private RelativeLayout accountInfoLayout;
	public ProgressDialog myDialog;
	int down_flag;
	int recordTime1Step,recordTime2Step,recordTime3Step,recordTime4Step;
	int m_currentSeleteItem;
	int isAddDevice;
	int tianjiafangshi;
	int[] banbenflag;
	ProgressDialog progressDialog;
	
	private LinearLayout addDeviceMsgLinearLayout,addDeviceToolLinearLayout,addDeviceInfoLinearLayout;
	private LinearLayout lan_xiugai_head_LinearLayout,lan_xiugai_pwd_LinearLayout,lan_xiugai_okpwd_LinearLayout;
	private Button moveDetectCheckBox ;		                          // 动态检测checkBox
    private EditText createAccountNameEditText,lan_xiugai_edit_okpwd,lan_xiugai_edit_pwd,createAccountPasswdEditText;
    private EditText createAccountUIDEditText,createAccountUserEditText;
    ListView searchDeviceListView,deviceSettingListView,toolDeviceListView;
	static int m_currentSelectedView = -1;  // 当前选中的行号
	
	private Handler mHandler;
	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}
	TextView addDeviceHeadTextView;
	
	
	static MyAdapter adapter_;
	static MyAdapter adapter2_;
	private ArrayList<HashMap<String, Object>> items;
	private ArrayList<HashMap<String, Object>> items2;
	private ArrayList<HashMap<String, Object>> items3;
	private static guangbo mHomeKeyReceiver = null;
	
	XListView deviceListView; // 设备列表
	GridView photoListGridView; // 相册列表显示图片
	static SimpleAdapter saImageItems;
	ArrayList<HashMap<String, Object>> lstImageItem;
	
	static int checkRun=0;
	static int show = 0;
	int fs;
	int h;
	int moveDetecton;
	String  ALBUM_PATH;
	public static int currentStutas = 0;
	File textfile;
	int[] recordtime;

	
	/**
	 * Registers only when no receiver exists yet. One receiver listens for both system-dialog
	 * close and connectivity changes.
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
	
		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		
		switch (item.getItemId()) {
		case 1:
			m_client[m_currentSeleteItem].getRecordInfo(recordtime);
			
			// Later album and download code reads this field to pick the device.
			m_currentSelectedView = m_currentSeleteItem;
			
			System.out.printf("getRecordInfo  %d  %d %d \n",recordtime[0],recordtime[1],recordtime[2]);
			break;

		case 2:  // 编辑
		  if(currentStutas==0){
			int ps1;
			
				int time23w=0;
				
				time23w =  h/14;
			    
			currentStutas=12;
			/** write the UID, User, Password to editText */
			createAccountNameEditText.setText(strIPArray.get(m_currentSeleteItem));
			createAccountUIDEditText.setText(deviceIDArray.get(m_currentSeleteItem));
			createAccountUserEditText.setText(strAccoutArray.get(m_currentSeleteItem));
			createAccountPasswdEditText.setText(devicePasswdArray.get(m_currentSeleteItem));
			
			/** connect the device */
			
			isAddDevice=m_currentSeleteItem;
			// A return of 0 means the connection succeeded. The connection is stopped again in
			// both branches.
			ps1 = JNIInterface.connectDevide(deviceIDArray.get(isAddDevice),strAccoutArray.get(isAddDevice), devicePasswdArray.get(isAddDevice));
			
			/* connect the device successfully */
			if (ps1 == 0) { 			
				   fs=1;
				  JNIInterface.stopConnectDevide();
				
				// tianjiafangshi records whether the password rows are in the layout, so they are
				// added or removed only once. The tool row is removed and re-added so that it
				// stays last.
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
				
				strIPArray.remove(m_currentSeleteItem);
				deviceIDArray.remove(m_currentSeleteItem);
				strAccoutArray.remove(m_currentSeleteItem);
				
				devicePasswdArray.remove(m_currentSeleteItem);
				
				boolean delet=false;
				// This is checked after removal, so it is true only when the last entry was
				// deleted. In that case the loop below does not run.
				if(m_currentSeleteItem==deviceIDArray.size()){
					 delet=true;
				}
				
				
				// After removal, each client i takes the entry that moved down into slot i, and
				// client i + 1 is stopped. For example, with 3 devices and index 0 deleted, client
				// 0 gets the old entry 1, client 1 gets the old entry 2, and client 2 ends
				// stopped. m_client needs at least size + 1 slots.
				for (i = m_currentSeleteItem; i<deviceIDArray.size(); i++) {
				m_client[i + 1].stopConnectInfo();
				m_client[i + 1].stop_conn();
				m_client[i + 1].stopClient();		
				m_client[i].setConnectInfo(i, deviceIDArray.get(i),
						strAccoutArray.get(i), devicePasswdArray.get(i));
			    
				}
				if(delet==true){
					m_client[m_currentSeleteItem].stopConnectInfo();
				m_client[m_currentSeleteItem].stop_conn();
				m_client[m_currentSeleteItem].stopClient();	
				}
				        
				reloadDevice();
			break;
			
		case 5:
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

	void updateRecordTime() {
		
		recordTimeLayout.setVisibility(View.VISIBLE);//显示录像时间设置
		deviceListLayout.setVisibility(View.INVISIBLE);

		// Slots 0, 5, 10 and 15 hold the four settings. Each is stored minus one, and values that
		// go below 0 become 2. For example, 1→0, 3→2, 0→2.
		recordTime1Step=recordtime[0];
		recordTime2Step=recordtime[5];
		recordTime3Step=recordtime[10];
		recordTime4Step=recordtime[15];
		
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
	   
		
		// Slot 20 selects one of three checks. Values other than 0 to 2 leave the current check
		// unchanged.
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
		
		
		// Slot 21 is the motion flag; any nonzero value counts as on.
		if(recordtime[21]==0){
			moveDetecton=0;
			moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.off));
		 }else {
			moveDetecton=1;
			moveDetectCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectyes));
		}
	    
	    }

	
	
		
	public String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist)

		 {
			// Returns null when external storage is not mounted.
			return Environment.getExternalStorageDirectory().toString();}
		else
			return null;

	}

	@SuppressWarnings("deprecation")
	public void saveBitmap(Bitmap bmp) {
		ContentResolver cr = this.getContentResolver();
		// "hh" is a 12-hour clock with no AM/PM marker, so 01:00 and 13:00 give the same title.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-hh-mm-ss");
		String date = sDateFormat.format(new Date());
		String urlstr = MediaStore.Images.Media.insertImage(
				cr, bmp, date, "iViews");

		// insertImage returns null when the image could not be stored, and that case shows the
		// error toast.
		if ((urlstr != null) && (bmp != null)) {
			this.getApplicationContext()
					.sendBroadcast(
							new Intent(
									Intent.ACTION_MEDIA_MOUNTED,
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


	static Client[] m_client;

	static ArrayList<String> devicePasswdArray;

	static ArrayList<String> deviceIDArray;

	static ArrayList<String> strAccoutArray;

	static ArrayList<String> filenameList;                // 相册

	static ArrayList<String> strIPArray;
	
	public static String stringFilter(String str)throws PatternSyntaxException{         
        // Removes / : * ? < > | " as well as newline and tab. For example, "a/b:c" becomes "abc".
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
		  ALBUM_PATH = pp + File.separator + strIPArray.get(m_currentSelectedView)
				+ "_" + deviceIDArray.get(m_currentSelectedView) + File.separator;

		lstImageItem.clear();
		Log.v("@@@@@@", " 222222");
		
		for (int i = 0; i < filenameList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Names shorter than 15 characters are removed from filenameList itself, and i--
			// revisits the slot the next name shifted into. This keeps filenameList and
			// lstImageItem index-aligned, which onItemClick relies on.
			if (filenameList.get(i).toString().length() < 15) {
				filenameList.remove(i);
				i--;

			} else {
				
				// The type comes from the last three characters only, so "PEG" matches names
				// ending in "JPEG".
				String genre = (filenameList.get(i).substring(filenameList.get(i).length() - 3));
                // A "_d" drawable is chosen when a local copy already exists under ALBUM_PATH.
                textfile= new File(ALBUM_PATH+"/"+filenameList.get(i));				
			if (genre.equals("mp4")
					|| genre.equals("avi")) {
				
			
				if(textfile.exists()){				
				
				map.put("ItemImage", R.drawable.videoframe_d);				
				}
				
				
				else
				map.put("ItemImage", R.drawable.videoframe);
				
			} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")
					|| genre.equals("jpeg")) {
				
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
						// Each grid position toggles between 0 and 1 on every tap, switching to
						// the "2" drawables and back. The array holds 30000 positions.
						if (deviceIsOnline2[position] == 0) {
							
							Log.v("@@@@@@", "aa");
						/* determine if it is video file */
						String genre = name.substring(name.length() - 3);
						if (genre.equals("mp4")||genre.equals("avi")) {
							if(textfile.exists()){
								map.put("ItemImage", R.drawable.videoframe2_d);
							}
							else
							map.put("ItemImage", R.drawable.videoframe2);	
						} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")|| genre.equals("jpeg")) {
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
						deviceIsOnline2[position] = 1;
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
						} else if (genre.equals("PEG")|| genre.equals("JPG")||genre.equals("jpg")|| genre.equals("jpeg")) {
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
						deviceIsOnline2[position] = 0;
					}
						  
						Log.v("@@@@@@", " 444444444");
						saImageItems.notifyDataSetChanged();
					}
				});
		
Log.v("@@@@@@", " 444444444");
	}
	


	static int[] deviceIsOnline2 = new int[30000];

	/**
	 * Both paths are made canonical first, so ".." parts and links are resolved before the check.
	 * The separator is appended so that only entries strictly inside the folder pass. For example,
	 * base "/x/a" rejects "../b.jpg" (it becomes "/x/b.jpg"), the sibling "/x/ab", and the folder
	 * itself.
	 */
	private static boolean isInAlbumPath(String base, String name) throws IOException {
		File dir = new File(base).getCanonicalFile();
		File target = new File(dir, name).getCanonicalFile();
		return target.getPath().startsWith(dir.getPath() + File.separator);
	}

	

	ArrayList<String> items555;


	/*
	 * Fill items3 with the UIDs of the devices found by the search.
	 */
	private void geneItems() {
		
		int j=0;
		 j=JNIInterface.getSearchedDevicesNumber();
		 int i=0;		 
 		// Results are appended, so callers clear items3 first, as onRefreshData does.
 		for(i=0;i<j;i++){   
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", R.drawable.p1s); 
			
			map.put("ItemText", JNIInterface.getDeviceUID(i));
			items3.add(map);
	}
		

	}
	/*
	 * reload all the devices, which are shown in deviceListView and deviceSettingListView
	 * key contents:all the devices' name, identification,Picture
	 */
	private void reloadDevice() {
		items.clear();
		items2.clear();
		int i=0;
		for (i = 0; i < deviceIDArray.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();			
			map.put("ItemImage", R.drawable.p1s); 
			map.put("ItemText", strIPArray.get(i));
			map.put("ItemText2", deviceIDArray.get(i));
			items.add(map);
			HashMap<String, Object> map2 = new HashMap<String, Object>();			
			map2.put("ItemImage", R.drawable.p1s);
			map2.put("ItemText", strIPArray.get(i));
			map2.put("ItemText2", deviceIDArray.get(i));
			items2.add(map2);
		}		
		
		// Each list gets its own maps and a freshly built adapter; the last argument tells the two
		// lists apart.
		adapter_ = new MyAdapter(this, items, 0);
		adapter2_ = new MyAdapter(this, items2, 1);
		deviceListView.setAdapter(adapter_);
		deviceSettingListView.setAdapter(adapter2_);
	}

	private void onLoad() {
	}
	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(int id) {
		
		switch (id) {
			case 1:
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
								// Setting down_flag lets the download thread know that myDialog is
								// open and must be dismissed when it stops.
								down_flag=1;
								
								dialog.cancel();
								download_gengxin();
								saImageItems.notifyDataSetChanged();
								myDialog = ProgressDialog.show(MainActivity.this,
										getText(R.string.zhengzaiquxiao), getText(R.string.qingshaohou));
								myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							}
						});
			
				break;
			default:
				break;
		}

		// For ids other than 1 the field is returned as it currently stands.
		return progressDialog;

	}

	


	@SuppressWarnings("deprecation")
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 1:
				// onCreateDialog runs once per id, but this method runs on every show. Subtracting
				// the current progress puts the bar back to 0 each time.
				progressDialog.incrementProgressBy(-progressDialog.getProgress());
				progressDialog.setMax(100);
				new Thread() {
					@Override
					public void run() {
						// The device index is re-read from the static selection on every file, so
						// changing the selection mid-run changes the target client.
						for (int i1 = 0; i1 < items555.size(); i1++) {
							int clienIndex=m_currentSelectedView;
							try {
									// A name that resolves outside ALBUM_PATH is skipped without a
									// download attempt, but the loop still ends with message 16.
									if (!isInAlbumPath(ALBUM_PATH, items555.get(i1))) {
										continue;
									}
									int ret1 = -1;
									ret1 = m_client[clienIndex].startDownloadFile();
								if (ret1 < 0) {	
									Log.v("##############", "startDownloadFile");
									// The second argument is 100 + count * 1000, so 3 queued files
									// give 3100.
									MessageNotification2(17,  0+ 100+ items555.size() * 1000, items555.size());
								
								} else {
								Log.v("##############", "##############");
									 ret1=m_client[clienIndex].downloadFile(items555.get(i1),ALBUM_PATH, MainActivity.this,items555.size(),i1+1,i1); 
                              // A result of 2 ends the thread after the cancel button has set
                              // down_flag and shown myDialog. No final 16 message is sent on this
                              // path.
                              if(ret1==2){
                            	  down_flag=0;
                            	  myDialog.dismiss();
                            	  return;                            	                             	  
                              }else if(ret1<0){
                            	  // On a download error both dialogs are closed. myDialog is
                            	  // closed only if the cancel button had opened it (down_flag ==
                            	  // 1).
                            	  progressDialog.dismiss();
  								if(down_flag==1){
  									myDialog.dismiss();
  									down_flag=0;
  								}
  								
								download_gengxin();
                            	  MessageNotification2(15, 0, 0);
                            	  MessageNotification2(17,  0+ 100+ items555.size() * 1000, items555.size());
                            	  return;
                            	
                              }
								}
							} catch (IOException e) {
								MessageNotification2(17,  0+ 100+ items555.size() * 1000, items555.size());
							}
						}
						MessageNotification2(16, 0+ 100+ items555.size() * 1000, items555.size());

					}
				}.start();
				break;
			default:
				break;

		}

	}
	
	
	

	@Override
	public void onRefresh() {

		// Resets checkRun one second after a pull-to-refresh.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
				checkRun=0;
			}
		}, 1000);

	}

	public void onRefreshData() {
		// The search list is rebuilt two seconds later on the handler's thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				items3.clear();
				geneItems();

				SimpleAdapter listItemAdapter = new SimpleAdapter(getApplicationContext(),
						items3, R.layout.list_device_item, new String[]{"ItemImage", "ItemText"},
						new int[]{R.id.ItemImage, R.id.list_item_textview});
				
				searchDeviceListView.setAdapter(listItemAdapter);
			}
		}, 2000);
	}

	
}
