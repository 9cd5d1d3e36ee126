/*
 * Lets the user dim or brighten this window by flinging vertically on the ll layout. onTouch hands
 * every event on ll to a GestureDetector whose listener is the activity itself, and only onFling
 * acts. It turns the vertical distance of a fling into a step of the brightness field, clamped to
 * 0..255. setScreenBrightness then writes that value as this window's screen brightness. The field
 * starts from the system brightness setting read in initViews, and the anniu image closes the
 * screen.
 */
package magic.nkodq.deng.activty;

import android.content.ContentResolver;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.view.MaskFilterView;

public class DpActivity extends AdBaseActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {
    @BindView(R.id.anniu)
    ImageView anniu;
    @BindView(R.id.ffd)
    MaskFilterView ffd;
    @BindView(R.id.dp)
    ImageView dp;
    @BindView(R.id.ll)
    ConstraintLayout ll;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;




    /**
     * Built in the constructor with this activity as the OnGestureListener, so its callbacks are
     * the overrides below.
     */
    private GestureDetector gestureDetector;
    /**
     * Current level on the 0..255 scale of the system setting; adjustBrightness keeps it within
     * that range.
     */
    int brightness = 0;
    public DpActivity() {
        gestureDetector = new GestureDetector(this);
    }
    private void setScreenBrightness(int brightness) {
        ffd.setBlurType(1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Scales 0..255 to the 0..1 window range: 128 gives about 0.502 and 255 gives 1.0. This
        // changes only this window, not the system setting.
        float f = brightness / 255.0f;
        if (brightness <= 0) f = 0;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }
    private int readSystemBrightness() {
        ContentResolver resolver = this.getContentResolver();
        // If the setting is missing, the exception is swallowed and 0 is returned, so flings then
        // start from fully dark.
        int defVal = 0;
        int systemScreenBrightness = defVal;
        try {
            systemScreenBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {}
        ffd.setBlurType(1);
        return systemScreenBrightness;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dp;
    }
    @Override
    protected void initViews() {
        ll.setOnTouchListener(this);
        brightness = readSystemBrightness();
        anniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showAdIfNeeded(bannerView, findViewById(R.id.bannerView2));
    }
    /**
     * Returns false, overriding the base class hook.
     */
    @Override
    protected boolean shouldShowAd() {
        return false;
    }
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;

    }
    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }
    /**
     * Changes the level by one step per 10 px of fling: a 300 px upward fling adds 30, and from
     * 240 that would give 270, so it is clamped to 255. The int cast drops fractions, so an 11..19
     * px fling changes the level by 1.
     */
    public void adjustBrightness(float yHope,boolean isAddBrightness){
        int ds = (int) (yHope / 10);
        if (isAddBrightness) {
            if (brightness + ds > 255) {
                brightness = 255;
            }else {
                brightness = brightness + ds;
            }
        }else {
            if (brightness - ds < 0) {
                brightness = 0;
            }else {
                brightness = brightness - ds;
            }
        }
        setScreenBrightness(brightness);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through DpActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Flings of 10 px or less in either direction are ignored; only the vertical distance
        // between the down event and the final event counts.
        if (motionEvent.getY() - motionEvent1.getY()>10)//此时是向上滑动，增加亮度
        {
            adjustBrightness( motionEvent.getY() - motionEvent1.getY(),true);
        }
        else if(motionEvent1.getY()-motionEvent.getY()>10)
        {
            adjustBrightness(motionEvent1.getY()-motionEvent.getY(),false);
        }
        // The return value has no effect here because onTouch already consumes the event.
        return false;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes ACTION_DOWN, which ll needs in order to receive the later move
        // and up events that make up a fling.
        return true;
    }
}
