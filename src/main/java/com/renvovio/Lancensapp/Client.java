/*
 * Keeps one device connection alive and turns the device's control messages into MainActivity
 * notifications. setConnectInfo stores the credentials and sets isNeeding. The run() loop then
 * calls startConnect, which opens an IOTC session, starts the AV client and launches VideoThread
 * and AudioThread. Once connected, run() polls avRecvIOCtrl and dispatches each message through
 * Datajava2c. The command methods build a payload with Datajava2c.changeData and send it on
 * m_videoIndex, so they need a live connection. checkIsOnline and setNew_noconn open and close
 * their own short sessions, while downloadFile borrows the current session for an RDT channel.
 */
package com.renvovio.Lancensapp;

import android.util.Log;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_RDT_Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class Client extends Thread {
	int m_nRDTIndex = -1;

	/**
	 * Set to 0 just before a parallel connect starts and to 1 once it returns, whatever the
	 * outcome; CheckDeviceOnlineThread reads it to decide whether to abort the attempt.
	 */
	int connect_flag = 0;

	/**
	 * Message codes passed as the first argument of MainActivity.MessageNotification2.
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
	int m_videoIndex = -1;
	/**
	 * Index of the selected device, also sent along with notifications; while it is -1, run()
	 * starts no connection.
	 */
	volatile int m_Index = -1;
	int m_speakIndex = -1;
	int m_sid = -1;
	/**
	 * Session ID reserved for the connect that is in progress, kept so stop_conn can abort that
	 * connect from another thread.
	 */
	int m_sid_lj = -1;
	String m_uid = null;
	String m_user = null;
	String m_passwd = null;

	/**
	 * Rolling counter written into the first byte of the checkIsOnline probe; it wraps from 29
	 * back to 0.
	 */
	byte sendAVCount = 0;
	byte sendRDTCount = 60;
	/**
	 * VideoThread and AudioThread loop only while this is 1; startConnect sets it, and stopClient,
	 * a failed connect or a receive error in run() clear it.
	 */
	int Running = 0;
	int Running2 = 0;
	/**
	 * 1 while run() should open or keep the connection; 0 makes run() idle or tear the link down.
	 */
	int isNeeding = 0;
	int isConnected = 0;
	int filenumber = 0;
	int deviceState = 0;
	/**
	 * Set to 1 when a file-list part arrives and to 2 after the part that ends the list.
	 */
	volatile int xiazaiflag = 0;
	String banben = "";

	public MainActivity parent = null;

	/**
	 * The AV layer is initialized only when the IOTC initialization returns 0 and RDT_Initialize
	 * returns a positive value; otherwise the method returns quietly and later connects fail.
	 */
	public static void initClient() {
		int ret = 0;
		System.out.println("StreamClient start...");

		ret = IOTCAPIs.IOTC_Initialize2(0);
		System.out.printf("IOTC_Initialize() ret = %d\n", ret);
		if (ret != 0) {
			System.out.printf("IOTCAPIs_Device exit...!!\n");
			return;
		}

		int rdtCh = RDTAPIs.RDT_Initialize();
		if (rdtCh > 0) {
			AVAPIs.avInitialize(5);
		}

	}

	/**
	 * Stops the AV client and closes the session before de-initializing AV and then IOTC, in the
	 * reverse of the order initClient set them up; another initClient call is needed before
	 * reconnecting.
	 */
	public void destroyClient() {
		AVAPIs.avClientStop(m_videoIndex);
		IOTCAPIs.IOTC_Session_Close(m_sid);
		AVAPIs.avDeInitialize();
		IOTCAPIs.IOTC_DeInitialize();
	}

	/**
	 * Only sends the request and returns 0 once it is queued, or -1 if the send fails; nothing is
	 * read back here, because run() reads all incoming control messages.
	 */
	public int getFileList(int[] buf2) {
		boolean debug_flag = true;
		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;
		byte[] buf = new byte[2000];
		int dataLen;
		dataLen = Datajava2c.changeData(10, buf, "sdaf", buf2, 0);
		if (debug_flag)
			System.out.printf("getFileList send get command \n");
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				dataLen);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		} else {
			if (debug_flag)
				System.out
						.printf("getFileList send get command  ...... \n");
		}

		return 0;
	}

	/**
	 * Sends one delete message per name and stops at the first failed send, so the names before it
	 * may already be gone when -1 is returned. An empty list sends nothing and returns 0.
	 */
	public int deleteFileList(ArrayList<String> list) {
		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;
		int[] buf2 = new int[1000];
		byte[] buf = new byte[2000];
		int dataLen;
		for (int i = 0; i < list.size(); i++) {
			dataLen = Datajava2c.changeData(11, buf, list.get(i), buf2, 0);
			System.out.printf("deleteFileList send get command \n");
			ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
					dataLen);
			if (ret < 0) {
				System.out.printf("start_ipcam_stream failed[%d]\n", ret);
				return -1;
			}
		}
		System.out.printf("deleteFileList send get command  ...... \n");

		return 0;
	}

	/**
	 * The local speaker server is stopped first, then the video, audio and speaker stop commands
	 * go out in that order. The method returns false at the first failed send, and the commands
	 * after it are never sent.
	 */
	public boolean stopIpcamStream() {
		int ret = 0;
		int IOTYPE_USER_IPCAM_STOP = 0x02FF;

		if (m_speakIndex >= 0) {
			AVAPIs.avServStop(m_speakIndex);
			m_speakIndex = -1;
		}

		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_STOP,
				new byte[8], 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		int IOTYPE_USER_IPCAM_AUDIOSTOP = 0x0301;
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_AUDIOSTOP,
				new byte[8], 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		int IOTYPE_USER_IPCAM_SPEAKERSTOP = 0x0351;

		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_SPEAKERSTOP,
				new byte[8], 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		} else {
			System.out.printf("public boolean stopIpcamStream()--ok\n");
		}

		return true;
	}

	/**
	 * Sends the start commands in a fixed order and returns false at the first failed send. It
	 * then starts the speaker server, or reuses it if it is already open, and finally pushes the
	 * phone's clock to the device.
	 */
	public boolean startIpcamStream() {
		final int BUF_SIZE = 8;
		int ret = 0;
		int IOTYPE_USER_IPCAM_START = 0x01FF;

		Log.v("$$$$$$$$$$$$", "11111111111");
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, 255,
				new byte[2], 2);
		Log.v("$$$$$$$$$$$$", "22222222222");
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_START,
				new byte[BUF_SIZE], BUF_SIZE);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		Log.v("$$$$$$$$$$$$", "333333333333");
		int IOTYPE_USER_IPCAM_AUDIOSTART = 0x0300;
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_AUDIOSTART,
				new byte[BUF_SIZE], BUF_SIZE);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		Log.v("$$$$$$$$$$$$", "44444444444");
		int IOTYPE_USER_IPCAM_SPEAKERSTART = 0x0350;
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_IPCAM_SPEAKERSTART,
				new byte[BUF_SIZE], BUF_SIZE);
		Log.v("$$$$$$$$$$$$", "555555555555");
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		Log.v("$$$$$$$$$$$$", "6666666666666");
		// A failed avServStart is logged and reset to -1 so the next call tries again, but it does
		// not make this method return false.
		if (m_speakIndex == -1) {
			m_speakIndex = AVAPIs.avServStart(m_sid, null, null,
					20L, 0L, 5);
		}
		if (m_speakIndex < 0) {
			Log.v("^^^^^^^^^^^^^^^^^", Integer.toString(m_speakIndex));
			m_speakIndex = -1;
		}

		Log.v("$$$$$$$$$$$$", "777777777777");
		// 时间同步
		{
			Calendar c = Calendar.getInstance();
			int[] buf2 = new int[100];
			// Calendar.MONTH counts from 0, so adding 100 makes the month 1-based. For MONTH 2 and
			// day 5 the low digits become 200 + 100 + 5 = 305, that is month 03, day 05.
			buf2[0] = c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100
					+ 100 + c.get(Calendar.DAY_OF_MONTH);
			// Packs the time as HHMMSS; for example 14:07:09 gives 14*10000 + 7*100 + 9 = 140709.
			buf2[1] = c.get(Calendar.HOUR_OF_DAY) * 10000
					+ c.get(Calendar.MINUTE) * 100 + c.get(Calendar.SECOND);
			byte[] buf = new byte[100];
			// changeData returns the payload length, and the send below uses it as the byte count.
			ret = Datajava2c.changeData(5, buf, "123", buf2, 0);

			int IOTYPE_USER_CMD_MAX = 1284;
			ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
					ret);
			if (ret < 0) {
				System.out.printf("start_ipcam_stream failed[%d]\n", ret);
				return false;
			}

		}

		return true;
	}

	/**
	 * If a link is open, it is torn down first, so the new credentials take effect on run()'s next
	 * connect attempt, which starts once isNeeding is set to 1.
	 */
	public void setConnectInfo(int inde, String uid, String user, String passwd) {
		m_Index = inde;
		m_uid = uid;
		m_user = user;
		m_passwd = passwd;
		System.out.printf("setConnectInfo (%s %s).......\n", uid, user);
		if (isConnected == 1) {
			System.out.printf("zhanting*******************");
			AVAPIs.avClientStop(m_videoIndex);
			IOTCAPIs.IOTC_Session_Close(m_sid);
			m_videoIndex = -1;
			m_sid = -1;
			isNeeding = 0;
			isConnected = 0;
		}
		isNeeding = 1;

	}

	/**
	 * Closes the current AV client and session and stops run() from reconnecting; isConnected and
	 * Running are left unchanged.
	 */
	public void zhanting() {
		System.out.printf("zhanting*******************");
		AVAPIs.avClientStop(m_videoIndex);
		IOTCAPIs.IOTC_Session_Close(m_sid);
		m_videoIndex = -1;
		m_sid = -1;
		isNeeding = 0;
	}

	/**
	 * run() only goes idle; the open session and media threads are not touched.
	 */
	public void stopConnectInfo() {
		isNeeding = 0;
	}

	/**
	 * Aborts the IOTC_Connect_ByUID_Parallel call that startConnect is blocked in, using the
	 * session ID it reserved in m_sid_lj.
	 */
	public void stop_conn() {
		IOTCAPIs.IOTC_Connect_Stop_BySID(m_sid_lj);
	}

	/**
	 * Watchdog that shares the Client's connect_flag and isConnected fields and calls stop_conn
	 * when a connect takes too long.
	 */
	public static class CheckDeviceOnlineThread implements Runnable {
		private Client client;
		int ret = 0;

		public CheckDeviceOnlineThread(Client client) {
			this.client = client;
		}

		@Override
		public void run() {
			// This thread never ends; an interrupt is logged and the loop goes on. It waits a second
			// at a time unless a connect is pending.
			while (true) {
				try {
					if (client.isConnected == 1 || client.connect_flag == 1) {
						Thread.sleep(1000);
						continue;
					}
					// give a pending connect about four seconds, then abort it
					int i = 0;
					while (client.connect_flag != 1) {
						if (i == 4) {
							client.stop_conn();
							break;
						}
						i++;
						Thread.sleep(1000);
					}

				} catch (InterruptedException e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns 0 when connected, a negative avClientStart code on login failure, or -1 when the
	 * IOTC connect or a probe write fails.
	 */
	public int startConnect(String uid, String user, String passwd) {
		long[] srvType = new long[1];
		int sid = -1;
		int avIndex = -1;
		boolean debug_flag = true;

		// The ID is stored in the field before connecting, so the watchdog thread can stop this
		// exact attempt.
		m_sid_lj = IOTCAPIs.IOTC_Get_SessionID();
		connect_flag = 0;

		sid = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, m_sid_lj);

		if (debug_flag)
			System.out.printf("###############=(%d).......\n", sid);
		// Set whether or not the connect succeeded, so the watchdog stops counting as soon as the
		// call returns.
		connect_flag = 1;
		if (sid >= 0) {
			byte[] buf = new byte[2000];
			int ret = 0;
			int count = 0;
			IOTCAPIs.IOTC_Session_Channel_ON(sid, 1);

			// Writes a 1-byte probe on channel 1 ten times with 50 ms pauses, about half a second
			// in all. Any failed write closes the session and returns -1 before the AV client
			// starts.
			while (true) {
				ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);

				if (ret < 0) {
					IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
					IOTCAPIs.IOTC_Session_Close(sid);
					return -1;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					System.out.println(e.getMessage());
				}
				count++;

				if (count == 10) {
					break;
				}
			}

			IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
			System.out.printf("c55555\n");

			avIndex = AVAPIs.avClientStart(sid, user, passwd, 20000, srvType,
					0);

			if (debug_flag)
				System.out.printf("Step 2: call avClientStart(%d).......\n",
						avIndex);
			// The negative avIndex is returned as is, so callers can tell errors apart; run()
			// checks for AV_ER_WRONG_VIEWACCorPWD.
			if (avIndex < 0) {
				if (debug_flag)
					System.out.printf("avClientStart failed[%d]\n", avIndex);

				IOTCAPIs.IOTC_Session_Close(sid);
				m_videoIndex = -1;
				Running = 0;
				m_sid = -1;
				return avIndex;
			} else {
				// The indexes and Running are set before the threads start, because both threads
				// exit at once if Running is not 1.
				m_videoIndex = avIndex;
				m_sid = sid;
				Running = 1;

				Thread videoThread = new Thread(
						new VideoThread(avIndex, this), "Video Thread");
				Thread audioThread = new Thread(
						new AudioThread(avIndex, this), "Audio Thread");

				videoThread.start();

				audioThread.start();
				return 0;
			}
		}
		// Reached only when the IOTC connect returned a negative session ID.
		return -1;

	}

	/**
	 * Sends only while isConnected is nonzero; when disconnected it returns 0 without sending, the
	 * same value as a successful send.
	 */
	public int getfileNumber() {

		int IOTYPE_USER_CMD_MAX = 1284;
		int ret = 0;
		int[] buf2 = new int[200];
		byte[] buf = new byte[1000];
		int dataLen;
		dataLen = Datajava2c.changeData(8, buf, "gfd", buf2, 0);
		System.out.printf("getfileNumber  [%d]\n", m_videoIndex);

		if (isConnected != 0) {
			ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
					dataLen);
			if (ret < 0) {
				System.out.printf(" getfileNumber failed[%d]\n", ret);
				return -1;
			} else

				System.out.printf(" getfileNumber suc[%d]\n", ret);
		}

		return 0;
	}

	/**
	 * Same flow as getfileNumber, with opcode 3000, and it logs the getfileNumber messages.
	 */
	public int getabout() {

		int IOTYPE_USER_CMD_MAX = 1284;
		int ret = 0;
		int[] buf2 = new int[200];
		byte[] buf = new byte[1000];
		int dataLen;
		dataLen = Datajava2c.changeData(3000, buf, "gfd", buf2, 0);

		if (isConnected != 0) {
			ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
					dataLen);
			if (ret < 0) {
				System.out.printf(" getfileNumber failed[%d]\n", ret);
				return -1;
			} else

				System.out.printf(" getfileNumber suc[%d]\n", ret);
		}

		return 0;
	}

	/**
	 * Sends len bytes of a payload the caller has already encoded; returns 0 or -1.
	 */
	public int sendControlData(int len, byte[] buf) {
		int ret = 0;
		AVAPIs avAPI = new AVAPIs();
		int IOTYPE_USER_CMD_MAX = 1284;
		ret = avAPI.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				len);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		}

		return 0;
	}

	public int stopDownloadFile() {

		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;

		int[] buf2 = new int[100];
		byte[] buf = new byte[100];
		// The changeData return is the payload length passed to the send below.
		ret = Datajava2c.changeData(2002, buf, "123", buf2, 0);

		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf, ret);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		}

		return 0;
	}

	public int startDownloadFile() {

		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;

		int[] buf2 = new int[100];
		byte[] buf = new byte[100];
		ret = Datajava2c.changeData(1999, buf, "123", buf2, 0);

		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf, ret);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		}

		return 0;

	}

	/**
	 * Returns 0 once the message is sent or -1 on a send error; it does not wait for any reply.
	 */
	public int resetDevice() {
		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;
		byte[] buf = new byte[200];
		int[] buf2 = new int[200];
		int dataLen;
		dataLen = Datajava2c.changeData(7, buf, "sdaf", buf2, 0);

		System.out.printf("getRecordInfo send get command \n");
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				dataLen);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		}
		return 0;
	}

	/**
	 * channelid is passed to changeData along with the values in buf2.
	 */
	public int setRecordInfo(int[] buf2, int channelid) {
		int ret = 0;
		byte[] buf = new byte[200];
		int IOTYPE_USER_CMD_MAX = 1284;
		int dataLen;
		dataLen = Datajava2c.changeData(6, buf, "sdaf", buf2, channelid);

		System.out.printf("getRecordInfo send get command \n");
		ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				dataLen);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		}
		return 0;
	}

	/**
	 * No result is returned; a failed send is only logged.
	 */
	public void getRecordInfo(int[] buf2) {
		int IOTYPE_USER_CMD_MAX = 1284;
		byte[] buf = new byte[200];

		int dataLen;
		dataLen = Datajava2c.changeData(9, buf, "sdaf", buf2, 0);

		System.out.printf("getRecordInfo send get command \n");
		int ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				dataLen);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
		}
		System.out.printf("getRecordInfo send get command \n");
	}

	/**
	 * Returns the payload length on success, so a zero-length payload would also return 0, and
	 * returns -1 on a failed send.
	 */
	public int setNewUserAndPasswd(String stringData) {
		int dataLen;
		int IOTYPE_USER_CMD_MAX = 1284;
		byte[] buf = new byte[200];
		int[] buf2 = new int[200];

		dataLen = Datajava2c.changeData(2000, buf, stringData, buf2, 0);

		System.out.printf("setNewUserAndPasswd send get command \n");
		int ret = AVAPIs.avSendIOCtrl(m_videoIndex, IOTYPE_USER_CMD_MAX, buf,
				dataLen);
		System.out.printf("````````````````````\n");

		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return -1;
		} else {
			System.out.printf("setNewUserAndPasswd send get command \n");
		}

		return dataLen;
	}

	/**
	 * Uses its own session rather than the current connection. It connects, writes three probes
	 * 300 ms apart, logs in, sends the opcode 2000 payload and waits up to 30000 ms for one reply.
	 * Every path after a successful connect closes that session before returning.
	 */
	public int setNew_noconn(String uid, String user, String passwd,
			String stringData) {
		int ret = 0;
		int IOTYPE_USER_CMD_MAX = 1284;
		int dataLen;
		int avIndex = -1;
		int sid = -1;
		int tmpSID = IOTCAPIs.IOTC_Get_SessionID();
		sid = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, tmpSID);

		System.out.printf("Step getRecordInfo 2: call IOTC_Connect_ByUID(%s).......\n",
				uid);

		if (sid < 0) {
			System.out.printf("IOTCAPIs.IOTC_Connect_ByUID %d\n", sid);

			IOTCAPIs.IOTC_Session_Close(sid);
			return -1;
		} else

		{

			long[] srvType = new long[1];

			byte[] buf = new byte[200];

			IOTCAPIs.IOTC_Session_Channel_ON(sid, 1);

			// The result of this first write is not checked; only the two later writes can end the
			// method with -1.
			IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}

			ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);

			if (ret < 0) {

				IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;
			}

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}


			ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);
			if (ret < 0) {
				IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;

			}

			IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);

			avIndex = AVAPIs.avClientStart(sid, user, passwd, 20000, srvType,
					0);

			System.out.printf("Step getRecordInfo  2: call avClientStart(%d).......\n",
					avIndex);

			if (avIndex < 0) {

				System.out.printf("avClientStart failed[%d]\n", avIndex);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;
			} else {

				AVAPIs avAPI = new AVAPIs();

				int[] buf2 = new int[200];

				int dataLen2 = Datajava2c.changeData(2000, buf, stringData,
						buf2, 0);

				System.out.printf("getRecordInfo send get command \n");


				ret = avAPI.avSendIOCtrl(avIndex, IOTYPE_USER_CMD_MAX, buf,
						dataLen2);

				if (ret < 0) {

					System.out.printf("start_ipcam_stream failed[%d]\n", ret);

					AVAPIs.avClientStop(avIndex);

					System.out.printf("avClientStop OK\n");

					IOTCAPIs.IOTC_Session_Close(sid);

					return -1;

				} else {

					System.out.printf("getRecordInfo send get command \n");

					// avRecvIOCtrl puts the reply type in buf2[0] and its bytes in buf; changeData
					// with 2001 then decodes the reply, and its result is returned.
					ret = AVAPIs.avRecvIOCtrl(avIndex, buf2, buf, 200, 30000);

					if (ret < 0) {

						System.out.printf("start_ipcam_stream failed[%d]\n",

						ret);

						AVAPIs.avClientStop(avIndex);

						System.out.printf("avClientStop OK\n");

						IOTCAPIs.IOTC_Session_Close(sid);

						return -1;
					} else {
						System.out.printf("getRecordInfo  %d %d\n", buf2[0],
								ret);
						dataLen = Datajava2c.changeData(2001, buf, "123",
								buf2, 0);
						AVAPIs.avClientStop(avIndex);
						System.out.printf("avClientStop OK\n");
						IOTCAPIs.IOTC_Session_Close(sid);
						System.out.printf("IOTC_Session_Close OK\n");
						Log.v("return **********return", "return **********return");
						return dataLen;
					}

				}
			}
		}

	}

	/**
	 * Returns -1 if the device cannot be reached or rejects the login. Otherwise it returns the
	 * file count that changeData decodes into buf2[0], or 0 when no reply came within 30000 ms.
	 * The local filenumber hides the field, so the field is not updated.
	 */
	public int checkIsOnline(String uid, String user, String passwd) {
		int ret = 0;
		int filenumber = -1;
		int sid = -1;
		int tmpSID = IOTCAPIs.IOTC_Get_SessionID();
		sid = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, tmpSID);

		System.out.printf(" checkIsOnline Step 1: call IOTC_Connect_ByUID(%s).......\n",
		uid);
		if (sid < 0) {
			System.out.printf("checkIsOnline IOTCAPIs.IOTC_Connect_ByUID %d\n",
			sid);

			return -1;

		} else {
			long[] srvType = new long[1];
			byte[] buf = new byte[200];

			// The probe byte carries sendAVCount, which takes the values 0 to 29 in turn; the byte
			// is checked after the increment.
			buf[0] = sendAVCount;
			sendAVCount++;
			if (sendAVCount >= 30)
				sendAVCount = 0;
			IOTCAPIs.IOTC_Session_Channel_ON(sid, 1);
			ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);
			if (ret < 0) {
				IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;

			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}



			ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);
			if (ret < 0) {

				IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;

			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}

			ret = IOTCAPIs.IOTC_Session_Write(sid, buf, 1, 1);
			if (ret < 0) {

				IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;

			}


			IOTCAPIs.IOTC_Session_Channel_OFF(sid, 1);

			int avIndex = AVAPIs.avClientStart(sid, user, passwd, 20000,
							srvType, 0);

			System.out.printf(
					"checkIsOnline Step 2: call avClientStart(%d).......\n",
					avIndex);

			if (avIndex < 0) {
				System.out.printf(
						"checkIsOnline avClientStart failed[%d]\n", avIndex);
				IOTCAPIs.IOTC_Session_Close(sid);
				return -1;
			} else {
				filenumber = 0;
				AVAPIs avAPI = new AVAPIs();

				int IOTYPE_USER_CMD_MAX = 1284;

				int[] buf2 = new int[200];

				int dataLen = Datajava2c.changeData(8, buf, "gfd", buf2, 0);

				// A failed send is only logged; the receive below still runs and can time out.
				ret = avAPI.avSendIOCtrl(avIndex, IOTYPE_USER_CMD_MAX, buf,
						dataLen);
				if (ret < 0) {
					System.out.printf(
							"checkIsOnline start_ipcam_stream failed[%d]\n",
							ret);
				}

				ret = AVAPIs.avRecvIOCtrl(avIndex, buf2, buf, 200, 30000);
				if (ret < 0) {
					System.out.printf(
							"checkIsOnline start_ipcam_stream failed[%d]\n",
							ret);
				} else {
					dataLen = Datajava2c.changeData(100, buf, "asdf", buf2, 0);
					filenumber = buf2[0];
				}
				System.out.printf("checkIsOnline filenumber  %d \n", buf2[0]);
				AVAPIs.avClientStop(avIndex);

				System.out.printf("checkIsOnline avClientStop OK\n");

				IOTCAPIs.IOTC_Session_Close(sid);

				System.out.printf("checkIsOnline IOTC_Session_Close OK\n");

				return filenumber;
			}

		}

	}

	/**
	 * Only clears Running; the media threads exit at the top of their next loop pass, and the
	 * session stays open.
	 */
	public void stopClient() {
		Running = 0;
	}

	/**
	 * Starts the watchdog once and then loops, holding the connection for m_Index whenever
	 * isNeeding is set. Each disconnected pass calls startConnect; each connected pass waits up to
	 * 1000 ms for one control message and dispatches it by type.
	 */
	@Override
	public void run() {
		int ret = 0;
		int ret2 = 0;
		Running2 = 1;

		Thread checkDeviceOnlineThread = new Thread(
				new CheckDeviceOnlineThread(this), "checkDeviceOnlineThread");
		checkDeviceOnlineThread.start();

		int[] ioType = new int[1];
		byte[] buf = new byte[1000];
		int[] buf2 = new int[1000];
		final int AV_ER_TIMEOUT = -20011;
		System.out.printf("Client  run  \u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002  \n");
		while (true) {
			if (m_Index != -1) {
				if (isNeeding == 0) {
					System.out.printf("Client AVAPIs.avRecvIOCtrl sleep    \n");
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						System.out.println(e.getMessage());
						// An interrupt during the idle sleep is the only path out of this loop.
						break;
					}
				} else {

					if (isConnected == 0) {
						ret = startConnect(m_uid, m_user, m_passwd);
						Log.v(")))))))))))))))))", "22222222222");
						if (ret == 0) {
							Log.v(")))))))))))))))))", "1111111111");
							// MainActivity is notified before isConnected is set, so on the next
							// pass the loop switches to receiving messages.
							parent.MessageNotification(2, 0);

							parent.MessageNotification2(handle_filenumber,
									m_Index, 0);

							isConnected = 1;
						} else {

							isConnected = 0;
							// A wrong user or password is reported with code 2; all other
							// connect failures are reported with 6.
							if (ret == AVAPIs.AV_ER_WRONG_VIEWACCorPWD) {
								System.out.printf("connect   01 \n");
								parent.MessageNotification2(2, m_Index, 0);
							} else
								parent.MessageNotification2(6, m_Index, 0);

						}
					} else {

						ret = AVAPIs.avRecvIOCtrl(m_videoIndex, ioType, buf,
								1000, 1000);

						if (ret >= 0) {
							// changeData with opcode 20000 classifies the received bytes, and its
							// return selects the branch below.
							ret2 = Datajava2c.changeData(20000, buf, "asdf",
									buf2, 0);

							{

								if (ret2 == Datajava2c.MSG_ALARM) {

									ret2 = Datajava2c.changeData(2500, buf,
											"asdf", buf2, 0);
									parent.notificationMsg(Datajava2c
											.getStringData(10000));

								} else if (ret2 == Datajava2c.MSG_SCHEDULE) {

									// Decodes the schedule straight into parent.recordtime, which
									// MainActivity owns.
									Datajava2c.changeData(101, buf,
											"asdf", parent.recordtime, 0);
									parent.MessageNotification2(
											handle_recording, 0, 0);

								} else if (ret2 == Datajava2c.MSG_FILE_COUNT) {

									Datajava2c.changeData(100, buf,
											"asdf", buf2, 0);
									filenumber = buf2[0];
									parent.MessageNotification(2, 0);
									System.out.printf(
											"Update filenumber %d\n",
											filenumber);

								} else if (ret2 == Datajava2c.MSG_STATE) {
									Log.v("1111111111111111",
											"111111111111111");

									// The changeData return is kept as the device state;
									// MainActivity is told only while MainActivity.preview is 1.
									deviceState = Datajava2c
											.changeData(114, buf, "asdf",
													buf2, 0);

									if (MainActivity.preview == 1) {
										parent.MessageNotification(1, m_Index);
									}
								} else if (ret2 == Datajava2c.MSG_FILE_LIST) {

									// Here ret becomes the number of names decoded from this part,
									// and each is appended to the shared static
									// MainActivity.filenameList without clearing it first.
									ret = Datajava2c.changeData(102, buf,
											"sdaf", buf2, 0);
									xiazaiflag = 1;
									for (int j = 0; j < ret; j++) {

										MainActivity.filenameList
												.add(Datajava2c
														.getStringData(j));

										System.out.printf(
												"RESPONSE_GET_FILES_LIST [%s]\n",
												Datajava2c.getStringData(j));
									}

									// buf2[0] == 1 marks the last part of the list
									if (buf2[0] == 1) {

										System.out
												.printf("RESPONSE_GET_FILES_LIST over \n");
										parent.MessageNotification2(
												handle_gridview, 0, 0);
										xiazaiflag = 2;
									} else {
										System.out
												.printf("RESPONSE_GET_FILES_LIST no over \n");
										parent.MessageNotification2(
												handle_gridview, 0, 0);
									}

								} else if (ret2 == Datajava2c.MSG_ABOUT) {

									Log.v("##############@@@@@@@@@@@@@",
											Integer.toString(ret2));

									ret = Datajava2c.changeData(10233, buf,
											"sdaf", buf2, 0);

									// The version string is stored in the slot for MainActivity's
									// currently selected item, not at m_Index.
									parent.banben[parent.m_currentSeleteItem] = Datajava2c
											.getStringData(0);

									System.out.printf("benban [%s]\n",
											Datajava2c.getStringData(0));
									System.out
											.printf("RESPONSE_GET_FILES_LIST over \n");
									parent.MessageNotification2(
											handle_guanyu,
											m_Index, 0);
								}

								System.out
										.printf("Client AVAPIs.avRecvIOCtrl some date %d \n", ret2);
							}

						}

						// A timeout or a message keeps the link only while isNeeding is set. For
						// example, ret -20011 with isNeeding 1 loops again, but the same ret with
						// isNeeding 0 falls through to the teardown below.
						if ((AV_ER_TIMEOUT == ret || ret >= 0) && isNeeding != 0)
							continue;

						System.out.printf("Client AVAPIs.avRecvIOCtrl error %d \n", ret);

						// Running is cleared first so the media threads stop, then the AV client
						// and session are closed. With isConnected back at 0, the next pass
						// reconnects if isNeeding is still set.
						Running = 0;
						AVAPIs.avClientStop(m_videoIndex);
						IOTCAPIs.IOTC_Session_Close(m_sid);
						m_videoIndex = -1;
						m_sid = -1;
						isConnected = 0;
						parent.MessageNotification(2, 0);
						parent.MessageNotification2(6, m_Index, 0);

						System.out.printf("Client  connect break  OK\n");

					}
				}
			}
		}

	}

	/**
	 * Pulls video frames for one AV index and passes them to JNIInterface.decodeVideo until
	 * Running leaves 1 or the switch ends the loop.
	 */
	public static class VideoThread implements Runnable {
		static final int FRAME_INFO_SIZE = 16;
		static final int VIDEO_BUF_SIZE = 100000;

		private int avIndex;
		Client parent;

		public VideoThread(int avIndex, Client p) {

			this.avIndex = avIndex;

			parent = p;
		}

		@Override
		public void run() {
			System.out.printf("[%s] Start\n", Thread.currentThread().getName());
			byte[] frameInfo = new byte[FRAME_INFO_SIZE];
			byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];
			int[] frameNumber = new int[1];

			int[] outBufSize = new int[1];
			int[] outFrmSize = new int[1];
			int[] outFrmInfoBufSize = new int[1];
			int[] pFrmNo = new int[1];
			int isFrame = 0;

			while (parent.Running == 1) {

				int ret = AVAPIs.avRecvFrameData2(avIndex, videoBuffer,
						VIDEO_BUF_SIZE, outBufSize, outFrmSize, frameInfo,
						FRAME_INFO_SIZE, outFrmInfoBufSize, pFrmNo);
				// This runs before ret is checked, so a failed read still forwards byte 4 of the
				// frame header with message code 33 whenever byte 0 or byte 4 is nonzero.
				if ((frameInfo[4] & 0xFF) != 0 || (frameInfo[0] & 0xff) != 0) {
					parent.parent.MessageNotification2(
							33,
							frameInfo[4] & 0xFF, 0);
				}

				// A break inside the switch only leaves the switch; the break after it ends the
				// loop. So the three disconnect cases, any other error and an interrupted sleep
				// stop the thread.
				switch (ret) {
				case AVAPIs.AV_ER_DATA_NOREADY:
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						System.out.println(e.getMessage());
						break;
					}
					continue;

				case -20014:

					// Clearing isFrame makes the decoder wait for the next frame whose header byte
					// 2 is 1, as it does after an incomplete frame.
					isFrame = 0;
					System.out.printf("[%s] Lost video frame number[%d]\n",
							Thread.currentThread().getName(), frameNumber[0]);

					continue;

				case -20013:

					isFrame = 0;
					System.out.printf("[%s] Incomplete video frame number[%d]\n",
							Thread.currentThread().getName(), frameNumber[0]);

					continue;

				case AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE:
					System.out.printf(
							"[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread
									.currentThread().getName());
					break;
				case -20016:
					System.out.printf(
							"[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread
									.currentThread().getName());
					break;
				case AVAPIs.AV_ER_INVALID_SID:
					System.out.printf(
							"[%s] Session cant be used anymore\n", Thread
									.currentThread().getName());
					break;
				default:
					if (ret < 0) {
						System.out.printf(
								"[%s] other error = %d\n", Thread
										.currentThread().getName(), ret);
						break;
					}

					// A frame with header byte 2 equal to 1 is always decoded and sets isFrame.
					// Other frames are decoded only while isFrame is 1, and each of them also
					// sends handle_closeloading.
					if (frameInfo[2] == 1) {

						isFrame = 1;
						JNIInterface.decodeVideo(videoBuffer, outFrmSize[0]);
						System.out
								.printf("get buf outBufSize,outFrmSize,outFrmInfoBufSize, pFrmNo  %d",
										frameInfo[2]);

					} else {
						if (isFrame == 1) {
							parent.parent.MessageNotification2(
									parent.handle_closeloading, 0, 0);
							JNIInterface.decodeVideo(videoBuffer, outFrmSize[0]);

						}

					}

					continue;
				}

				break;
			}
			System.out.printf("[%s] Exit\n", Thread.currentThread().getName());
		}
	}

	/**
	 * Downloads one file over RDT channel 6 of the current session, which must already be
	 * connected. It sends a 100-byte request, reads a 100-byte reply holding the file size, then
	 * reads the file in pieces of at most 200000 bytes and reports progress to MainActivity.
	 */
	int downloadFile(final String fileName, final String dir, final MainActivity parent, int file, int currentFile, int d)
			throws IOException {
		int ret = -1;

		int result = -1;
		int SID = m_sid;
		int nDownloadChannel = 6;

		// Names that resolve outside dir are refused with -1 before any channel is opened.
		if (fileName == null || !isInsideDir(dir, dir + fileName)) {
			Log.v("#######", "invalid file name");
			return result;
		}

		IOTCAPIs.IOTC_Session_Channel_ON(SID, nDownloadChannel);

		Log.v("#######", "111111111111");
		int nRDTIndex = RDTAPIs.RDT_Create(SID, 8000, nDownloadChannel);

		if (nRDTIndex < 0) {
			Log.v("#######", Integer.toString(nRDTIndex));
			IOTCAPIs.IOTC_Session_Channel_OFF(SID, nDownloadChannel);
			return result;
		}

		int size = 0;
		int[] buf = new int[100];

		Log.v("#######", "22222222");
		// 300000 bytes, so the 100-byte request and reply and every read of up to 200000 bytes
		// fit.
		byte[] buf3 = new byte[100 * 3000];


		Datajava2c.changeData(1000, buf3, fileName, buf, 0);
		ret = RDTAPIs.RDT_Write(nRDTIndex, buf3, 100);

		if (ret < 0) {
			Log.v("#######", Integer.toString(ret));
			RDTAPIs.RDT_Destroy(nRDTIndex);
			IOTCAPIs.IOTC_Session_Channel_OFF(SID, nDownloadChannel);
			Log.v("222222222", "2222222222");

			return result;
		}


		Log.v("#######", "33333333");
		ret = RDTAPIs.RDT_Read(nRDTIndex, buf3, 100, 30000);
		if (ret < 0) {

			Log.v("3333333333", "33333333333");
			RDTAPIs.RDT_Destroy(nRDTIndex);
			IOTCAPIs.IOTC_Session_Channel_OFF(SID, nDownloadChannel);
			return result;
		}


		Log.v("#######", "44444444444");
		// The size reply is decoded with opcode 1001; a size of 0 or less skips the transfer and
		// creates no file.
		ret = Datajava2c.changeData(1001, buf3, fileName, buf, 0);

		size = ret;


		St_RDT_Status rdtStatus = new St_RDT_Status();

		int countTemp = 0;
		int totalSize = ret;


		if (size > 0) {


			String fileName2 = dir + fileName;


			FileOutputStream fos = new FileOutputStream(fileName2, false);

			int remainReadSize = totalSize;
			int nTmpReadSize = 0;


			Log.v("#######", "5555555555");

			// Runs once; any break in the inner loop ends the transfer.
			for (int i = 0; i < 1; i++) {

				while (RDTAPIs.RDT_Status_Check(nRDTIndex, rdtStatus) >= 0) {
					Log.v("################", " xiazaiing");
					// The cancel flag is checked before each read; it tells the device to stop and
					// sets result to 2.
					if (parent.down_flag == 1) {
						Log.v("################", "return xiazai");
						stopDownloadFile();
						Log.v("################", "stopDownloadFile ok ");
						result =2;
						break;}

					if (remainReadSize < 200000) {

						nTmpReadSize = RDTAPIs.RDT_Read(nRDTIndex, buf3,

						remainReadSize, 30000);

					} else {

						nTmpReadSize = RDTAPIs.RDT_Read(nRDTIndex, buf3,

						200000, 30000);
					}
					// progress in percent
					int counttmp = 0;
					// Dividing by 1000 first keeps the product within int range for large files.
					// For example, total 5000000 with 3000000 left gives (5000 - 3000) * 100 /
					// 5000 = 40 percent.
					if (totalSize > 1000) {
						counttmp = ((totalSize / 1000) - (remainReadSize / 1000)) * 100
								/ (totalSize / 1000);
					} else {
						counttmp = (totalSize - remainReadSize) * 100
								/ totalSize;
					}
					if (counttmp != countTemp) {
						countTemp = counttmp;
						System.out.printf("MessageNotification2.................. %d   %d   %d   %d  \n", remainReadSize,totalSize,currentFile*1000+countTemp,file);
						// The progress value is currentFile*1000 plus the percentage, so file 2 at
						// 40 percent is sent as 2040, with the file count as the second argument.
						parent.MessageNotification2(handle_downloading,
								currentFile*1000+countTemp, file);

					}

					if (nTmpReadSize > 0) {

						try {
							fos.write(buf3, 0, nTmpReadSize);
						} catch (IOException e) {
							// On a write error the stream, RDT channel and session channel are
							// released before the exception is rethrown.
							fos.close();
							RDTAPIs.RDT_Destroy(nRDTIndex);
							IOTCAPIs.IOTC_Session_Channel_OFF(SID, nDownloadChannel);
							throw e;
						}
					} else {
						System.out.printf("RDTAPIs.RDT_Read   %d  \n", nTmpReadSize);

					}

					// A timed-out read does not end the transfer; the loop tries again on the next
					// pass. Any other negative result stops it, and only positive reads lower
					// remainReadSize.
					if ((nTmpReadSize < 0) && (nTmpReadSize != RDTAPIs.RDT_ER_TIMEOUT)) {
						break;
					}

					if (nTmpReadSize > 0)
						remainReadSize -= nTmpReadSize;
					if (remainReadSize == 0) {
						break;
					}

				}

			}

			fos.close();
			// A transfer that ended before the last byte is a failed download.
			if (result != 2 && remainReadSize > 0) {
				result = -2;
			} else {
				countTemp = 100;
				parent.MessageNotification2(handle_downloading, currentFile*1000+countTemp, file);
			}

		}

		// Every path that reaches this point releases the channel and then waits 3 seconds; the
		// earlier error returns skip the wait.
		RDTAPIs.RDT_Destroy(nRDTIndex);
		IOTCAPIs.IOTC_Session_Channel_OFF(SID, nDownloadChannel);
		Log.v("################", "RDT_Destroy");

		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			System.out.println(e.getMessage());
		}

		// Returns 2 when cancelled, -2 when the file came short, and 0 otherwise once the RDT
		// channel was created; the earlier failures return -1.
		if (result == 2)
			{Log.v("################", "return 2");}
		else if (result != -2)
			{Log.v("################", "xiazai  ok");
			result = 0;}

		return result;
	}

	/**
	 * Returns whether path resolves, after canonicalization, inside dir. When dir does not end in
	 * a separator, its parent is used as the base, and a null or empty dir means the current
	 * directory. For example, dir /sdcard/cam/ with ../x gives /sdcard/x, which is refused, while
	 * dir /sdcard/cam with /sdcard/camx.mp4 is accepted under /sdcard/.
	 */
	private static boolean isInsideDir(String dir, String path) throws IOException {
		String d = dir == null ? "" : dir;
		File base = new File(d.length() == 0 ? "." : d);
		if (d.length() > 0 && !d.endsWith("/") && !d.endsWith(File.separator)) {
			File p = base.getAbsoluteFile().getParentFile();
			if (p != null)
				base = p;
		}
		String basePath = base.getCanonicalPath();
		// The trailing separator makes /data/a reject /data/ab, which a plain prefix test would
		// accept.
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		String target = new File(path).getCanonicalPath();
		return target.startsWith(basePath);
	}

	/**
	 * Plays audio frames for one AV index through JNIInterface.decodeAudio while Running is 1 and
	 * MainActivity has audio turned on.
	 */
	public static class AudioThread implements Runnable {
		private int avIndex;
		static final int FRAME_INFO_SIZE = 16;
		static final int AUDIO_BUF_SIZE = 4096;
		Client parent = null;

		public AudioThread(int avIndex, Client p) {
			this.avIndex = avIndex;
			parent = p;
		}

		@Override
		public void run() {
			System.out.printf("[%s] Start\n", Thread.currentThread().getName());
			byte[] frameInfo = new byte[FRAME_INFO_SIZE];
			byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];

			while (parent.Running == 1) {
				// While audio is off, nothing is read and the loop goes straight back to its
				// condition.
				if (parent.parent.audioOn == 0)
					continue;

				int ret = AVAPIs.avCheckAudioBuf(avIndex);

				// Frames are read only when 3 to 10 are buffered: more than 10 are cleared to drop
				// the backlog, and fewer than 3 wait 120 ms.
				if (ret > 10) {
					AVAPIs.avClientCleanAudioBuf(avIndex);
					Log.v("$$$$$$$$$$$", "audioOn  == 0");
					continue;
				}
				if (ret < 0) {
					System.out.printf("[%s] avCheckAudioBuf() failed: %d\n",
							Thread.currentThread().getName(), ret);
					break;
				}
				if (ret < 3) {
					try {
						Thread.sleep(120);
					} catch (InterruptedException e) {
						System.out.println(e.getMessage());
						break;
					}
					continue;
				}

				int[] frameNumber = new int[1];
				ret = AVAPIs.avRecvAudioData(avIndex, audioBuffer,
						AUDIO_BUF_SIZE, frameInfo, FRAME_INFO_SIZE, frameNumber);

				// Unlike the video thread, an unlisted negative result only logs and keeps going;
				// just the three disconnect codes and a failed buffer check end the thread.
				switch (ret) {

				case AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE:
					System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n",
							Thread.currentThread().getName());
					break;
				case -20016:
					System.out.printf(
							"[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread
									.currentThread().getName());
					break;
				case AVAPIs.AV_ER_INVALID_SID:
					System.out.printf("[%s] Session cant be used anymore\n",
							Thread.currentThread().getName());
					break;
				case -20014:
					continue;
				default:
					if (ret < 0) {
						System.out.printf("[%s] other error = %d\n", Thread
								.currentThread().getName(), ret);
						continue;
					}

					JNIInterface.decodeAudio(audioBuffer, ret);
					continue;
				}
				break;
			}

			System.out.printf("[%s] Exit\n", Thread.currentThread().getName());
		}
	}


}
