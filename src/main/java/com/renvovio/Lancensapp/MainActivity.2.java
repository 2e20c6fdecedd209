package com.renvovio.Lancensapp;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renvovio.iViews2.R;
import java.lang.reflect.Field;
import java.util.Calendar;

public class MainActivity extends Activity implements XListView.IXListViewListener, Runnable {
    static int m_currentSelectedView=-1;
    static int jinruguankan_i=-1;
    static int preview=0;
    static int hengpin=0;        //1代表是横屏

    
    private Button talkButton;
    private Button speakButton;
    private Button recodeButton;
    private Button captureButton;
    private Button scaleButton;

    private TextView videoTipTextView;
    private TextView videoTipTextView_zaixian;

    public LinearLayout video_tip;

    private LinearLayout videoSettingLinearLayout;
    private LinearLayout videoShowToolLayout;

    private Calendar c;
    int w2;
    int m_currentSeleteItem;

    XListView deviceListView;

    private void setLan()
    {
        // Set before the early return, so the flag reads landscape even when the layout below is
        // skipped.
        hengpin=1;

        if (jinruguankan_i != -1&&preview==0)
        {
            return;
        }
        /* 横屏风格 */
        int numberOfButton=7;
        w-=barHeight;
        h+=barHeight;
        // Seven slots are sized but five buttons are placed, leaving six gaps. For w=700:
        // 700/7=100, 5*100=500, (700-500)/6=33.
        int marginButton=(w-w/numberOfButton*5)/6;
        configVedio2(videoShowView, 0, 0, h, w, videoShowViewLayout);
        configLayout3(videoShowToolLayout, h-w/numberOfButton, 0, videoShowToolViewLayout);

        videoShowToolLayout.setOrientation(LinearLayout.VERTICAL);
        // Clear the toolbar first so repeated rotations do not stack a second set of buttons.
        videoShowToolLayout.removeAllViews();

        // The tip views are re-added below, and a view that still has a parent cannot be added
        // again.
        video_tip.removeAllViews();

        video_tip.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param_text11 = null;
        param_text11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text11.topMargin = 0;
        param_text11.leftMargin = 0;

        video_tip.addView(videoTipTextView,param_text11);

        LinearLayout.LayoutParams param_text21 = null;
        param_text21 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text21.topMargin = 0;
        param_text21.leftMargin = 0;

        video_tip.addView(videoTipTextView_zaixian,param_text21);
        videoTipTextView_zaixian.setGravity(Gravity.LEFT);

        createButton4(recodeButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.rotate,videoShowToolLayout);
        createButton4(captureButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.lightoff,videoShowToolLayout);
        createButton4(speakButton, marginButton,w/numberOfButton,w/numberOfButton,R.drawable.buttoncapture,videoShowToolLayout);
        createButton4(talkButton, marginButton,w/numberOfButton,w/numberOfButton,0,videoShowToolLayout);
        createButton4(scaleButton,marginButton,w/numberOfButton,w/numberOfButton,R.drawable.rec,videoShowToolLayout);

        // The settings row is hidden in landscape and shown again by setPor.
        videoSettingLinearLayout.setVisibility(View.INVISIBLE);

        // Restore w and h so the next orientation change starts from the unadjusted size.
        w+=barHeight;
        h-=barHeight;
    }

    private void setPor() {
        /* 竖屏风格 */
        hengpin=0;
        int numberOfButton=7;
        int marginButton=(w-w/numberOfButton*5)/6;
        configLayout2(videoShowToolLayout, h-w/numberOfButton, 0, videoShowToolViewLayout);
        // Height is w*240/320, a 320:240 ratio, and the offset is half the remaining height. For
        // w=720, h=1280: height 540, offset (1280-540)/2=370.
        configVedio2(videoShowView, (h - w * 240 / 320) / 2, 0, w, w * 240 / 320, videoShowViewLayout);

        videoShowToolLayout.setOrientation(LinearLayout.HORIZONTAL);
        videoShowToolLayout.removeAllViews();


        video_tip.removeAllViews();

        video_tip.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams param_text11 = null;
        param_text11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text11.topMargin = 0;
        param_text11.leftMargin = 0;

        video_tip.addView(videoTipTextView,param_text11);

        LinearLayout.LayoutParams param_text21 = null;
        param_text21 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text21.topMargin = 0;
        param_text21.rightMargin = 0;

        video_tip.addView(videoTipTextView_zaixian,param_text21);
        videoTipTextView_zaixian.setGravity(Gravity.RIGHT);

        createButton3(recodeButton, marginButton,w / numberOfButton, w / numberOfButton, R.drawable.rec, videoShowToolLayout);
        createButton3(captureButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.buttoncapture, videoShowToolLayout);
        createButton3(speakButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.lightoff, videoShowToolLayout);
        createButton3(talkButton, marginButton, w / numberOfButton, w / numberOfButton, 0, videoShowToolLayout);
        createButton3(scaleButton, marginButton, w / numberOfButton, w / numberOfButton, R.drawable.rotate, videoShowToolLayout);

        videoSettingLinearLayout.setVisibility(View.VISIBLE);
        videoShowToolLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the platform's internal status bar dimension by reflection. Any failure is caught and
     * 0 is returned.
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

    public void showMenu(int i) {w2=1;
        // Both selection fields are set before the menu opens, so menu handlers read the chosen
        // item.
        m_currentSeleteItem = i;
        m_currentSelectedView= i;
        openContextMenu(deviceListView);
    }

    int barHeight;
    RelativeLayout videoShowViewLayout;
    RelativeLayout videoShowToolViewLayout;
    GL2JNIView videoShowView;

    int w,h;
}
