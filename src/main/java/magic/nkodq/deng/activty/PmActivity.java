/*
 * Screen whose window brightness the user changes by flinging vertically on the ll layout, and
 * which closes when the anniu image is tapped. Touches on ll go to a GestureDetector. onFling
 * turns the vertical distance into a step, and adjustBrightness keeps the running level between 1
 * and 255 before applying it to this window only. The starting level is the system brightness
 * setting, read once in initView.
 */
package magic.nkodq.deng.activty;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;

public class PmActivity extends AdBaseActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {

    @BindView(R.id.anniu)
    ImageView anniu;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @BindView(R.id.ll)
    ConstraintLayout ll;

    /**
     * This activity is the listener, so of the gesture callbacks below only onFling acts.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);

    /**
     * Running level on the 0 to 255 system scale; after the first fling adjustBrightness keeps it
     * within 1 to 255.
     */
    int brightness = 0;

    private void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A level of 0 or below sets full brightness (1.0), not darkness; otherwise 128 maps to
        // 128 / 255, about 0.502.
        if (brightness <= 0) {
            layoutParams.screenBrightness = 1;
        } else {
            layoutParams.screenBrightness = brightness / 255.0f;
        }

        window.setAttributes(layoutParams);
    }


    private int getSystemBrightness() {
        ContentResolver contentResolver = getContentResolver();
        // Returns 0 when the setting cannot be read, which setScreenBrightness would show as full
        // brightness.
        int defVal = 0;
        try {
            return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ex) {
        }
        return defVal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm;
    }

    @Override
    protected void initView() {




        ll.setOnTouchListener(this);

        brightness = getSystemBrightness();

        anniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    public void adjustBrightness(float cha, boolean flag) {
        // Ten pixels of fling make one step. A 300 px upward fling adds 30, capped at 255; a
        // downward one subtracts, floored at 1.
        int temp = (int) (cha / 10.0f);
        if (flag) {
            if (brightness + temp <= 255) {
                brightness = brightness + temp;
            } else {
                brightness = 255;
            }

        } else {
            if (brightness - temp >= 1) {
                brightness = brightness - temp;
            } else {
                brightness = 1;
            }
        }
        setScreenBrightness(brightness);
    }



    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is where the fling started, so a larger start y means the finger moved up and
        // brightens; movement of 10 px or less either way does nothing.
        if (e1.getY() - e2.getY() > 10) {
            adjustBrightness(e1.getY() - e2.getY(), true);
        } else if (e2.getY() - e1.getY() > 10) {
            adjustBrightness(e2.getY() - e1.getY(), false);
        }
        return false;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true claims every touch on ll, so the detector sees each gesture from start to
        // end.
        return true;
    }

}
