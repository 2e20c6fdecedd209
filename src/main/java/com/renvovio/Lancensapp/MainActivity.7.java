package com.renvovio.Lancensapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renvovio.iViews2.R;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class MainActivity 
		extends Activity
		implements XListView.IXListViewListener, Runnable 
{
	
	static String mainuuid = "";
	static int show = 0;
	String[] banben;
	int m_currentSeleteItem;
	protected void dialog(Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.exit_tip_text);
		builder.setTitle(R.string.exit_tip);

		builder.setPositiveButton(R.string.exit_ok,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The device list is written before the process is killed, because nothing
						// later in this path saves it.
						saveDevice();
						
						dialog.dismiss();
						NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						// These ids are the "count" values of tracked notifications. The loop
						// below also cancels ids 0 to 99 whether they are tracked or not.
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

	protected void dialog_guanyu(Context mContext) {	
	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	
	LayoutInflater factory = LayoutInflater.from(this);
	final View textEntryView = factory.inflate(R.layout.about,null);
		
		TextView a1=(TextView)textEntryView.findViewById(R.id.banben1);
		TextView a2=(TextView)textEntryView.findViewById(R.id.banben2);
		// Each banben entry is split at its first "_". For example, "ABC_1.2" gives model "ABC"
		// and version "1.2". An entry with no "_" makes substring throw.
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
	
	
	void save()
	{
		Properties cfg1 = new Properties();
		cfg1.put("account",loginAccount);
		cfg1.put("mail",loginMail);
		cfg1.put("passwd",loginPasswd);



		FileOutputStream testcfg;
		try {
			// default.cfg holds only the last login fields, and load reads them back.
			testcfg = openFileOutput("default.cfg",Context.MODE_PRIVATE);
		
		cfg1.store(testcfg, "");
		} catch (FileNotFoundException e) {
	
			Log.d("save", "FileNotFoundException");
			
			
		} catch (IOException e) {
			Log.d("save", "IOException");
		}
	}
	
	
	 /**
	  * This always returns true, so CheckDeviceOnlineThread only ever takes its first branch.
	  */
	 boolean islianwang() {
			
		  return true;	

	}
	
	
	
	void saveDevice()
	{
		
		Properties cfg = new Properties();
		
		
		// The four lists are read at the same index, so they must stay the same length. Device i
		// is stored under the keys ip<i>, uid<i>, user<i> and passwd<i>, which loadDevice reads
		// back in the same order.
		for(int i=0;i<deviceIDArray.size();i++)
		{
			
			String tmpID=deviceIDArray.get(i);
			String tmpIP=strIPArray.get(i);
			String tmpUser=strAccoutArray.get(i);
			String tmpPasswd=devicePasswdArray.get(i);
			
			cfg.put("ip"+i,tmpIP);
			cfg.put("uid"+i,tmpID);
			cfg.put("user"+i,tmpUser);
			cfg.put("passwd"+i,tmpPasswd);
		}
		
		FileOutputStream testcfg;
		try 
		{
			// Each account has its own device file named after loginAccount, so saving under
			// another account leaves this one untouched.
			testcfg = openFileOutput(loginAccount+".cfg",Context.MODE_PRIVATE);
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
	
	
	
	public static void press_home()
	{
		// Nothing happens unless a stream is being shown. When one is, the stream of the selected
		// client is stopped and the view returns to the device list.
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
	
	void loadDevice()
	{
		Properties cfg2 = new Properties();
		

		FileInputStream testcfg2;
		try {
			testcfg2 = openFileInput(loginAccount+".cfg");
			cfg2.load(testcfg2);
		} catch (FileNotFoundException e) {
			Log.d("load", "FileNotFoundException");
			// If the file is missing or unreadable, the lists are left unchanged.
			return;
		} catch (IOException e) {
			Log.d("load", "IOException");
			return;
		}
		
		// Reading stops at the first index with a missing key. getProperty returns null there,
		// toString throws, and the catch breaks. At most 200 devices are read, and they are
		// appended to the lists without clearing them first.
		for(int i=0;i<200;i++)
		{
			try 
			{
				String tmpIP = cfg2.getProperty("ip"+i).toString();
				String tmpID = cfg2.getProperty("uid"+i).toString();
				String tmpUser = cfg2.getProperty("user"+i).toString();
				String tmpPasswd = cfg2.getProperty("passwd"+i).toString();

								
				if(tmpID!=null)
				{
				
					deviceIDArray.add(tmpID);
					strIPArray.add(tmpIP);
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
	


	void load()
	{
		Properties cfg1 = new Properties();
	
		FileInputStream testcfg1;
		try {
			testcfg1 = openFileInput("default.cfg");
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
			loginAccount = (String) cfg1.getProperty("account").toString();
			loginMail = (String) cfg1.getProperty("mail").toString();
			loginPasswd = (String) cfg1.getProperty("passwd").toString();
				
		} catch (Exception e) {
			loginAccount="";
			loginMail="";
			loginPasswd="";
		}
	}	
    public static class CheckDeviceOnlineThread implements Runnable {
    	
 
    	int ret=0;
		private MainActivity avIndex;
		
		public CheckDeviceOnlineThread(MainActivity client) {
			this.avIndex = client;
		}
		
		@Override
		public void run() {
			
				// The loop runs every 200 ms and never exits, and it only writes log lines.
				while(true)
				{
					try {	
	    				Thread.sleep(200);
	    			} catch (InterruptedException e) {
	    					System.out.println(e.getMessage());
	    			}
					if (avIndex.islianwang()) 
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

    static int m_currentSelectedView = -1;
    static int jinruguankan_i = -1;
 
	int MAXCLIENTNUM ;

	String loginAccount;
	String loginMail;
	String loginPasswd;

	private NotificationManager nm;
	static ArrayList<String> strIPArray;
	 private Handler mHandler;
	//推送
	PendingIntent contentIntent;
	int h=0;
	private ArrayList<HashMap<String,Object>> items;
	int jinruguankan_flag;
	static public LinearLayout shujujiazai;
	static ArrayList<HashMap<String,Object>> items_tusong = new ArrayList<HashMap<String,Object>>();
	static int static_tuisong_count = 0;
	static int tuichuguankan = 0;
	static int preview = 0;
	public static int currentStutas = 0;
	
 	private static RelativeLayout videoControlLayout;
 	private static RelativeLayout deviceListLayout;

	static ArrayList<String> strAccoutArray;
	static ArrayList<String> devicePasswdArray;
	static ArrayList<String> deviceIDArray;
	
	static Client []m_client;
	
	 int audioOn=0;
	 int isLocalPlaying=0;
	 private Calendar c;

		void notificationMsg(String uuid)
		{
			mainuuid = uuid;
			Log.v("#$@$$%#$#", "notificationMsg");
			// The posted task reads the static mainuuid when it runs, 50 ms later. A second call
			// made before then changes which device both pending tasks handle.
			mHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					Log.v("#$@$$%#$#", "notificationMsg2");
					// no notification for the device that is being watched
					if (preview == 1 && deviceIDArray.get(jinruguankan_i).equals(mainuuid))
						return;
					Log.v("#$@$$%#$#", "notificationMsg3");
					String msg = "";
					int t = -1;
					for (int i = 0; i < deviceIDArray.size(); i++)
					{
						if (mainuuid.equals(deviceIDArray.get(i)))
						{
							t = i;
							msg = strIPArray.get(i);
							HashMap<String, Object> tuisong = new HashMap<String, Object>();
							tuisong.put("uid", mainuuid.toString());
							tuisong.put("count", static_tuisong_count);
							items_tusong.add(tuisong);
							// at the sixth notification of this device, drop its oldest one
							int count = 0;
							// Entries are appended in arrival order, so the first match for this
							// uid is the oldest one. Example: ids 0 to 4 exist for one device and
							// id 5 arrives; the entry with id 0 is cancelled and removed, which
							// leaves ids 1 to 5.
							for (int j = 0; j < items_tusong.size(); j++)
							{
								if (items_tusong.get(j).get("uid").equals(mainuuid) && ++count == 6)
								{
									for (int o = 0; o < items_tusong.size(); o++)
									{
										if (items_tusong.get(o).get("uid").equals(mainuuid))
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
						baseNF.flags |= Notification.FLAG_INSISTENT;
						baseNF.flags |= Notification.FLAG_NO_CLEAR;
						Intent intent = new Intent(MainActivity.this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						intent.putExtra("uid", items_tusong.get(items_tusong.size() - 1).get("uid").toString());
						// The request code is the device index, and FLAG_UPDATE_CURRENT is set. So
						// each device keeps a single PendingIntent, and its "uid" extra is
						// replaced by the newest notification.
						contentIntent = PendingIntent.getActivity(MainActivity.this, t, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						baseNF.setLatestEventInfo(MainActivity.this, msg, "Event...", contentIntent);
						// The id comes from static_tuisong_count, and the counter is only bumped
						// after the notify call. This keeps it equal to the "count" stored in
						// items_tusong, which later cancel calls use to find this notification.
						nm.notify(static_tuisong_count++, baseNF);
					}
				}
			}, 50);
		}

		public PendingIntent getDefalutIntent(int flags)
		{
			// The intent is empty and uses request code 1, so calls with the same flags return the
			// same PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
			return pendingIntent;
		}
	 
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// This replaces the stored intent so that onResume reads the "uid" extra of the
			// notification that was tapped, not the one that first started the activity.
			setIntent(intent);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		}
		
		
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
			// Audio is turned off only when the app has left the foreground. onResume turns it
			// back on.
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
	            		// nothing is selected.
	            		String aa = this.getIntent().getStringExtra("uid");
		            	if (aa.equals("") ) 
		            		return;
		            	for(int i=0;i<deviceIDArray.size();i++)
		    			{
		            		if(aa.equals(deviceIDArray.get(i)))
		            		{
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
		            			// The flag and index hand the chosen device to the jinruguankan
		            			// thread, which polls jinruguankan_flag.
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
	            // The app's process is matched by a name equal to the package name, and only
	            // foreground importance counts. A null process list counts as not in the
	            // foreground.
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

    int ret=0;
	private MainActivity avIndex;
	
	public jinruguankan(MainActivity client) 
	{
		this.avIndex = client;
	}
	


	@Override
	public void run() {
		
			while(true){
				try 
				{
					// The loop polls every 100 ms. An interrupt ends the wait early and falls
					// through to the checks below.
					while(avIndex.jinruguankan_flag==0)
					{
	    				Thread.sleep(100);
					}
					
    			} catch (InterruptedException e) {
    					System.out.println(e.getMessage());
    			}

				
					Log.v("#######","11111");
				
				
				// The flag is cleared only inside this branch, so a flag set while the index is -1
				// stays set.
				if(jinruguankan_i != -1)
				{
		    		Log.v("#######","11111");
					avIndex.jinruguankan_flag = 0;
					Log.v("#######","11111");
					avIndex.isLocalPlaying = 0;
					Log.v("#######","777");
					
	    			if(m_client[jinruguankan_i].isConnected==0)
					{
	    				Log.v("#######","222");
						//设备不在线
	    				for(int j = 0; j < items_tusong.size(); j++)
				 		{
				 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
				 			{
				 					NotificationManager manager = (NotificationManager) avIndex.getSystemService(Context.NOTIFICATION_SERVICE);
				 					manager.cancel(Integer.parseInt(items_tusong.get(j).get("count").toString()));
				 			}
				 		}
	    				// Removal runs as a second pass after all cancels. Each removal shifts
	    				// later entries down, and j-- makes the loop re-check the same index.
	    				for(int j = 0; j < items_tusong.size(); j++)
				 		{
				 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
				 			{
				 				items_tusong.remove(j);
				 				j--;
				 			}
				 		}
	    				jinruguankan_i = -1;
	    				
	    				avIndex.MessageNotification2(14, 0, 0);
					}
	    			else
	    			{
	    				Log.v("#######","33333");
	    				avIndex. MessageNotification2(12, 0, 0);
	    				Log.v("#######","44444444");
	    				while(tuichuguankan == 1);
	    				if(m_client[jinruguankan_i].startIpcamStream())
						{
	    	    			{
	    					 		for(int j = 0; j < items_tusong.size(); j++)
	    					 		{
	    					 			if(deviceIDArray.get(jinruguankan_i).equals(items_tusong.get(j).get("uid").toString()))
	    					 			{
	    					 					NotificationManager manager = (NotificationManager) avIndex.getSystemService(Context.NOTIFICATION_SERVICE);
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
	    	    			// These are set only after startIpcamStream succeeds. press_home and
	    	    			// onResume use preview == 1 to decide whether to stop
	    	    			// m_client[m_currentSelectedView].
	    	    			preview = 1;
	    	    			m_currentSelectedView = jinruguankan_i;

	    	    			avIndex.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	    	    			currentStutas = 3;
						}
						else
						{
							preview = 0;
							jinruguankan_i = -1;
							avIndex.MessageNotification2(13, 0, 0);
						}
					}

				}
				
			}
			
	}
}
	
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
		          holder.image = (ImageView)convertView.findViewById(R.id.ItemImage);  
		          holder.title = (TextView)convertView.findViewById(R.id.list_item_textview);
		          holder.info = (TextView)convertView.findViewById(R.id.list_item_textview2);
		          holder.viewBtn = (Button)convertView.findViewById(R.id.button3);
		          convertView.setTag(holder); 
		       }else{    
		          holder = (ViewHolder)convertView.getTag();  
		       }  
		       int kkk = position;
		       // The status icon index is clamped to MAXCLIENTNUM - 1, so rows past that reuse the
		       // last client's state.
		       if(position >= MAXCLIENTNUM)
		    	   kkk = MAXCLIENTNUM - 1;
		       if (m_client[kkk].isConnected==1)
		       {  
		    	  
		    	   holder.image.setImageResource(R.drawable.p1s);  
		       }  
		       else
		       {
		    	   holder.image.setImageResource(R.drawable.p1);
		    	   
		       }
		       holder.title.setText((String) m_items.get(position).get("ItemText"));
		       holder.info.setText((String) m_items.get(position).get("ItemText2"));
		       // In type 0 the button opens the settings menu for its row. Any other type shows a
		       // file count, or " 0" when the device is offline.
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
					// In this mode m_client is indexed by position without clamping, so the list
					// must not be longer than m_client.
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
   public final class ViewHolder{  
	   public ImageView image;  
	   public ImageView image2;  
	   public TextView title;  
	   public TextView info;  
	   public Button viewBtn;  
	} 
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
	          holder.image = (ImageView)convertView.findViewById(R.id.ItemImage);  
	          holder.image2 = (ImageView)convertView.findViewById(R.id.ItemImage2);
	          holder.title = (TextView)convertView.findViewById(R.id.list_item_textview);
	          convertView.setTag(holder); 
	       }else{    
	          holder = (ViewHolder)convertView.getTag();  
	       }  
	       int i;
	       i = position;
	       // The rows are fixed by position: 0 through 4 each get their own icon.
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
	    	   holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	    	   holder.image.setImageResource(R.drawable.network);
	    	   // Row 2 gets an image height of one sixth of h. For example, h = 1200 gives 200 px.
	    	   RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) h/6); //创建一个RelativeLayout.LayoutParams  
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
