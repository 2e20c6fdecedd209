package com.renvovio.Lancensapp;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.BitMatrix;
import com.renvovio.iViews2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity   implements XListView.IXListViewListener,Runnable{

	static MyAdapter adapter2_;
	static MyAdapter adapter_;
	
	static Client m_client[];
    /**
     * -1 means no view is selected. Code that indexes m_client with this value needs a real
     * selection first.
     */
    static int m_currentSelectedView = -1;  //当前选中的view
    
    public static LinearLayout shujujiazai;
	
 

   static int jinruguankan_i=-1;
   static int show=0;
   static int tuichuguankan=0;
   static int preview=0;
   /**
    * Sized for indexes 0 to 29999.
    */
   static int[] deviceIsOnline2=new int[30000];
   public static int  currentStutas=0;
    
    static ArrayList<String> deviceIDArray;
    static ArrayList<String> devicePasswdArray;
    static ArrayList<String> filenameList;
    static ArrayList<String> strAccoutArray;
    static ArrayList<String> strIPArray;
    static int[] tongzhi_num;
    static ArrayList<String> tongzhi_uid;
 

    
    ContentResolver mContentResolver;

    private static RelativeLayout deviceListLayout;
    private static RelativeLayout videoControlLayout;

    private Handler mHandler;

    private Button recodeButton;
    private RelativeLayout recordTimeLayout;
    private Button speakButton;

    File textfile;
    String ALBUM_PATH;
    ArrayList<HashMap<String, Object>> lstImageItem;
  

    
    /**
     * "Load more" finishes by calling onLoad() one second later on mHandler.
     */
    public  void onLoadMore() {

            mHandler.postDelayed(new Runnable() {
                public void run() {
                     onLoad();
                }
            }, 1000);

    }
    
    
    int state;
    /**
     * This polls JNIInterface.selectEvent() in a loop until this thread is interrupted.
     * Interrupting the thread is the only exit.
     */
    public void run() {
    	while (!Thread.currentThread().isInterrupted()) {    
		               int ret=JNIInterface.selectEvent();
                       // Only the remainder of ret modulo 1024 counts as the device state, and the
                       // buttons are refreshed only when it differs from the last one seen. For
                       // example, 2054 gives 2054 % 1024 = 6, so bits 4 and 2 are both set.
                       if (ret%1024 != state){
	                		state = ret%1024;
	                		onRefreshDeviceState();
	                		ret=ret/1024;
                       }
               
        
    	          	
		} 

	}
    
    int ledon,recordon;
    
    public void onRefreshDeviceState(){	
        
		// Button backgrounds change through mHandler, not on the polling thread. The runnable
		// reads the state field when it runs, 50 ms later, so a newer value written in between is
		// the one shown.
		mHandler.postDelayed(new Runnable() {
            public void run() {

    				
    				// Bit 4 of state picks the speakButton drawable (lighton or lightoff). Bit 2
    				// picks the recodeButton drawable (rec or rec1). Any other bit has no effect
    				// here.
    				if((state&4)!=0)
    					ledon=1;
    				else
    					ledon=0;
    				if(ledon==1)
    					speakButton.setBackgroundResource(R.drawable.lighton);
    				else
    					speakButton.setBackgroundResource(R.drawable.lightoff);
    				
    				
    				if((state&2)!=0)
    					recordon=1;
    				else
    					recordon=0;
    				
    				if(recordon==1)
    					recodeButton.setBackgroundResource(R.drawable.rec);
    				else
    					recodeButton.setBackgroundResource(R.drawable.rec1);
            
            }
    }, 50);
   }
    
    

	 
	   public static void xiaxian()
	   {
			// The bound comes from strIPArray. m_client, deviceIDArray, strAccoutArray and
			// devicePasswdArray must each hold at least that many entries, because the same index
			// is used for all of them.
			for (int ic = 0; ic < strIPArray.size(); ic++)
			{
				// Connect info is passed again only to clients whose isConnected is 1; the others
				// are left as they are.
				if(m_client[ic].isConnected==1){	
					m_client[ic].setConnectInfo(ic,deviceIDArray.get(ic),strAccoutArray.get(ic), devicePasswdArray.get(ic));
				}
				Log.v("****************", " xiaxian( )");
			}
	 	    adapter_.notifyDataSetChanged(); 
	 	    adapter2_.notifyDataSetChanged(); 
		   
	   }
	   
	
	
	public void close_app()
	{
		int j;
		// The notification id is the index j itself, so entry j in tongzhi_uid and tongzhi_num
		// pairs with notification j. Each uid is blanked and each count is set to -1.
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
                // Pixels are stored row by row, with i as the column and j as the row. For w = 3,
                // cell (2, 1) lands at 2 + 1*3 = 5. This matches the stride w passed to setPixels.
                rawData[i + (j * w)] = color;
            }
        }

        // RGB_565 has no alpha channel, so every cell is fully opaque, either black or white.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

	//======================================================
	    
	    public void configButton(Button button, int topMargin,int w,int h,int resID, LinearLayout parentView,int add)
	    {
	    	// A resID of 0 leaves the current background unchanged.
	    	if(resID!=0)
	    		button.setBackgroundDrawable(getResources().getDrawable(resID));   
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(w, h);
			param.topMargin = topMargin;
			// With add == 1, the button is added to parentView. Any other value only replaces its
			// layout params, so the button must already sit in a LinearLayout.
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
	    
	    /**
	     * This only replaces layout params, so the view must already be a child of a
	     * RelativeLayout, for example through configVedio.
	     */
	    public void configVedio2(GL2JNIView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			view.setLayoutParams(param);
	    }
	    
	    /**
	     * This resizes or moves a view that is already placed; nothing is added to parentView.
	     */
	    public void configVedioScale(GL2JNIView view, int topMargin,int leftMargin, int w,int h, RelativeLayout parentView)
	    {
	    	RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(w,h);
			param.topMargin = topMargin;
			param.leftMargin = leftMargin;
			view.setLayoutParams(param);
	    }
	    
	    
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
	    
	    public void configLinearLayout(LinearLayout lControlButtonLayout_,int topMargin, int resID,   LinearLayout parentView)
	    {
	    	LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			param.topMargin = topMargin;
			if(resID!=0)    
				lControlButtonLayout_.setBackgroundDrawable(getResources().getDrawable(resID));    
			parentView.addView(lControlButtonLayout_, param);       
	    }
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
			    	
			    	String datadata="123";   	
			        Datajava2c.changeData(7, buf, datadata,buf2,ledon);
			        
			        // m_currentSelectedView must already point at a valid client here, because its
			        // initial -1 would throw. A return of 0 is treated as success, and only then
			        // is the client marked as disconnected.
			        if (m_client[m_currentSelectedView].resetDevice() == 0){
						Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingsuc), Toast.LENGTH_SHORT).show();
						m_client[m_currentSelectedView].isConnected = 0;
					}
					else{
						Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.settingerror), Toast.LENGTH_SHORT).show();
					}
			            
					// Whether the reset succeeds or fails, the record-time layout is hidden and
					// the device list is shown again.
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
	    
	    
	    
	    public void createListView(ListView textView, int leftMargin, int w,int h,int resID,LinearLayout parentView)
	    {
	    	// The width always fills the parent, whatever w is.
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
	    
	    
	    
	    
	    public void setLockPatternEnabled(boolean enabled) {
	        setBoolean("lock_pattern_autolock", enabled);
	    }
	    
	    /**
	     * Writes 1 or 0 to Settings.System. mContentResolver must be set first, and the write
	     * needs the WRITE_SETTINGS permission.
	     */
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
	
	int isbanben ;
	private int isLan ;
	
	void download_gengxin()
	{
		
		// lstImageItem is cleared and rebuilt from filenameList in the same order, so item i
		// always describes filenameList.get(i).
		lstImageItem.clear();
		
		
		for(int i=0;i<filenameList.size();i++)
		{
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// deviceIsOnline2 has 30000 slots, so a filenameList longer than that throws
			// ArrayIndexOutOfBoundsException.
			deviceIsOnline2[i]=0;
			
			// The last three characters of the name serve as the extension, so a name shorter than
			// three characters throws StringIndexOutOfBoundsException. A ".JPEG" name yields
			// "PEG". A name matching none of the branches gets an ItemText but no ItemImage.
			String  newStr=filenameList.get(i).substring(filenameList.get(i).length()-3);
			
			// If the file already exists under ALBUM_PATH, the "_d" variant of the frame drawable
			// is used; otherwise the plain one is used.
			textfile = new File(ALBUM_PATH + "/"+ filenameList.get(i)); 
			
			if(newStr.equals("mp4")||newStr.equals("avi"))
			{
				if(textfile.exists())
				{
					  map.put("ItemImage",R.drawable.videoframe_d);
				}else{
					  
					    map.put("ItemImage",R.drawable.videoframe);
				}
			}else if(newStr.equals("PEG")||newStr.equals("JPG")||newStr.equals("jpg")||newStr.equals("jpeg"))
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
	
	private final Handler msgHandler;

	 
	public void MessageNotification(int msgIndex, int i)
	{
		// The index goes in arg1 and i in arg2; what stays at its default. Because sendMessage
		// queues the message on msgHandler's looper, this can be called from any thread.
		Message msg = msgHandler.obtainMessage();
		msg.arg1 = msgIndex;
		msg.arg2 = i;
		msgHandler.sendMessage(msg);
    }
	
	private final Handler msgHandler2;
	
	public void MessageNotification2(int msgIndex, int info,int filenum)
	{
		// Unlike MessageNotification, the index goes in what, with info in arg1 and filenum in
		// arg2.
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
 		 // or below that value, with flag 1 (FLAG_SHOW_UI).
 		 int currentVolume = mAudioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
 		 
        if (keyCode == KeyEvent.KEYCODE_HOME) {
        	
        	saveDevice();
        	Toast.makeText(this, "KEYCODE_HOME", Toast.LENGTH_SHORT).show();
        	
        	// When HOME is pressed during preview, the stream is stopped and the list view
        	// restored before the process is ended.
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
        	
        	
        	// Whatever the preview state, HOME always ends the process after saveDevice().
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
         		// Back does nothing while jinruguankan_i is set and preview is 0. While
         		// previewing, it returns to the device list. Otherwise it shows the dialog.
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
				
				// stopIpcamStream runs on a new thread so the UI switch above is not held up.
				// tuichuguankan is 1 for the duration of that call.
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
        	mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC,currentVolume+1,1);  
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
        {
        	mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC,currentVolume-1,1);  
        }
        // Every key is reported as consumed, so no key reaches the default Activity handling.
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
	 

	 protected void deletedialog( Context context) 
	   { 
	             final Context context2 = context;   
	             AlertDialog.Builder builder = new AlertDialog.Builder(context2); 
	             builder.setMessage(getApplicationContext().getResources().getString(R.string.exit_tip));
	             builder.setTitle(getApplicationContext().getResources().getString(R.string.deletefiletip));
	             builder.setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() { 
	                     public void onClick(DialogInterface dialog, int which) { 
	                    
	                    	 // Only confirming deletes. Cancel just lets the dialog close.
	                    	 deleteFile();
	                     } 
	             }); 
	             builder.setNegativeButton(R.string.exit_cancel , new DialogInterface.OnClickListener() { 
	                     public void onClick(DialogInterface dialog, int which) { 
	                     } 
	             }); 
	             builder.create().show(); 
	     } 
	
	
}
