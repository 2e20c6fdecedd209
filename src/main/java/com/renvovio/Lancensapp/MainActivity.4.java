package com.renvovio.Lancensapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TimePicker;
import com.renvovio.iViews2.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements
		XListView.IXListViewListener,Runnable {
	int m_currentSeleteItem;
	static ArrayList<String> filenameList;
	static Client[] m_client;
	static SimpleAdapter saImageItems;
	static int m_currentSelectedView = -1;
	ArrayAdapter<String> adapter;
	Spinner spinner;	
	int w2;
	private Calendar c;
	ArrayList<String> items33;
	private Button recordTime1Button;
	private Button recordTime2Button;
	private Button recordTime3Button;
	private Button recordTime4Button;
	private Button recordTime5Button;
	private Button recordTime6Button;
	private Button recordTime7Button;
	private Button recordTime8Button;
	private Button recordTimeCheck1Button;
	private Button recordTimeCheck2Button;
	private Button recordTimeCheck3Button;
	private Button recordTimeCheck4Button;
	private Button p720CheckBox;
	private Button vgaCheckBox;
	private Button qvgaCheckBox;
	static int show = 0;
	/**
	 * Holds a selection flag for each entry of filenameList, by position. 1 marks an entry for
	 * deletion, so filenameList must never grow beyond the array's 30000 entries.
	 */
	static int deviceIsOnline2[] = new int [30000];
	int recordTime1Step;
	int recordTime2Step;
	int recordTime3Step;
	int recordTime4Step;
	int recordType;
	int[] recordtime;
	SoundPool sp;// 声明一个SoundPool
	HashMap<Integer, Integer> spMap;// 定义一个HashMap用于存放音频流的id
	
	void connectDevice(int n)
	{
	    	
	}

	void getWifiSSID() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		List<ScanResult> list = wifiManager.getScanResults();
		ArrayList<String> nameList2 = new ArrayList<String>();
		// When there are no scan results the spinner keeps its previous adapter. Duplicate SSIDs
		// are listed once per scan result.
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
		items33.clear();
		ArrayList<String> items5 = new ArrayList<String>();
		// Splits the list into entries to delete (items5) and entries to keep (items33). Every
		// flag is reset during the split, so the next selection starts empty whatever the outcome.
		for(int i = 0; i < filenameList.size(); i++)
		{
			if (deviceIsOnline2[i] == 1)
			{
				items5.add(filenameList.get(i));
			}
			else
				items33.add(filenameList.get(i));
			deviceIsOnline2[i] = 0;
			
		}
		int ii = m_currentSelectedView;
		// m_currentSelectedView starts at -1 and must hold a valid index into m_client before this
		// runs.
		if (m_client[m_currentSelectedView].deleteFileList(items5) == 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(getApplicationContext().getResources().getString(R.string.exit_tip));
			b.setTitle(getApplicationContext().getResources().getString(R.string.deletefilesuc));
			b.setPositiveButton(R.string.exit_ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// filenameList is rebuilt from the kept entries only when the delete
							// call returns 0, and only once the dialog is confirmed.
							filenameList.clear();					
							for(int ii = 0; ii < items33.size(); ii++)
							{
									filenameList.add(items33.get(ii));											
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
							for(int j = 0; j < filenameList.size(); j++)
								deviceIsOnline2[j] = 0;
							download_gengxin();	
							saImageItems.notifyDataSetChanged();
						}
					});
			b.create().show();
 
		}
	}

	void showTimeDlg() {
		c.setTimeInMillis(System.currentTimeMillis());
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// m_currentSeleteItem from 1 to 8 picks the time button and its hour and minute
				// slots. Any other value closes the picker without storing anything.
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

	void onRecordTime1() {
		// Each tap moves the step through 0, 1, 2 and back to 0. At 1 both start and end can be
		// edited. At 2 only the start can be edited and the end is reset to 00:00. At 0 the period
		// is off and both buttons are blank.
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
			// The end is zeroed so that checkRecordTime sees no end for a start-only period.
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

	void onRecordCheck1() {
		p720CheckBox.setBackgroundResource(R.drawable.selectyes);
		vgaCheckBox.setBackgroundResource(R.drawable.selectno);
		qvgaCheckBox.setBackgroundResource(R.drawable.selectno);
		// recordType 0, 1 or 2 is stored in recordtime[20] by checkRecordTime.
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
		// Layout of recordtime: slots 0, 5, 10 and 15 hold the step of periods 1 to 4, and each
		// step is followed by start hour, start minute, end hour and end minute. Slot 20 holds
		// recordType, so the array needs at least 21 entries.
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

		// lowh and lowm keep the end of the latest checked period, so each later range must end
		// after it. Because the test uses lowh == 0 alone, an end in hour 0 counts as if no
		// earlier period had been seen.
		int lowh = 0, lowm = 0;
		if (timeCheck1 == 1) {
			// Times compare as hour * 100 + minute, so 08:30 becomes 830 and 17:05 becomes 1705.
			// An end of 00:00 encodes as 0 and is treated as having no end, so it never conflicts
			// here.
			if ((timeHour1 * 100 + timeMinute1) >= (timeHour2 * 100 + timeMinute2)
					&& (timeHour2 * 100 + timeMinute2 != 0)) {
				return 1;
			} else {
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
		if (timeCheck4 == 1) {
			if ((timeHour7 * 100 + timeMinute7) >= (timeHour8 * 100 + timeMinute8)
					&& (timeHour8 * 100 + timeMinute8 != 0)) {
				return 1;
			} else {
				if (lowh == 0) {
					// The fourth period is the last one, so its end is checked against the earlier
					// periods but never stored.
					;
				} else if (lowh * 100 + lowm >= (timeHour8 * 100 + timeMinute8)) {
					return 1;
				} else {
					;
				}
			}
		}

		// The four distinct negative starting values keep unused slots from matching each other.
		// Encoded times are never negative, so only two single-time slots set to the same clock
		// time give a conflict.
		int onlyTime1 = -1;
		int onlyTime2 = -2;
		int onlyTime3 = -3;
		int onlyTime4 = -4;

		// Step 2 means only a start time is used, and only that time is compared below.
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
		// w2 is a one-shot flag: the menu is built only when it is 1, and it is cleared at once.
		// Item ids 1 and 5 are added only when the selected client is connected.
		if(w2 == 1)
		{
			w2 = 0;
			if (m_client[m_currentSeleteItem].isConnected != 0)
	    	    menu.add(0, 1, 0, getApplicationContext().getResources().getString(R.string.setting));
		    menu.add(0, 2, 0, getApplicationContext().getResources().getString(R.string.account));
		    menu.add(0, 4, 0, getApplicationContext().getResources().getString(R.string.delete));
		    if (m_client[m_currentSeleteItem].isConnected != 0)
		    	menu.add(0, 5, 0, getApplicationContext().getResources().getString(R.string.guanyu));
		}
	}
	
	public void playSounds(int sound, int number) { 
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);// 实例化AudioManager对象
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的最大音量值
		float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的音量值
		// Scales playback to the current music volume, so a volume of 7 out of a maximum of 15
		// plays at about 0.47.
		float volumnRatio = audioCurrentVolumn / audioMaxVolumn;

		// spMap must contain an entry for sound, because unboxing a missing (null) id throws here.
		sp.play(spMap.get(sound), // 播放的音乐Id
				volumnRatio, // 左声道音量
				volumnRatio, // 右声道音量
				1, // 优先级，0为最低
				0, // 循环次数，0无不循环，-1无永远循环
				1 // 回放速度 ，该值在0.5-2.0之间 1为正常速度
		);

	}




}
