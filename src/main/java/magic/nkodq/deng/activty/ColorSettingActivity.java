/*
 * Settings screen for the color display: a brightness seek bar, a flash toggle button and a flash
 * frequency seek bar. All three are backed by the "setting" preferences under the keys "light",
 * "flash" and "frequency", which BulingActivity reads. initViews sets up the top bar and then
 * calls initControls, which creates the PrefsHelper before loading stored values into the controls
 * and attaching listeners. Brightness is applied live while dragging but saved only when the drag
 * ends, and frequency is likewise saved on release.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.util.BrightnessUtil;
import magic.nkodq.deng.util.PrefsHelper;

public class ColorSettingActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qib_flash)
    QMUIAlphaImageButton qib_flash;
    /**
     * Created in initControls; onClick and the seek bar listeners use it, so they rely on
     * initViews having run first.
     */
    private PrefsHelper settings;
    @BindView(R.id.seek_light)
    SeekBar seek_light;
    @BindView(R.id.seek_frequency)
    SeekBar seek_frequency;

    private void initControls() {
        this.settings = new PrefsHelper(this.context, "setting");
        // Brightness range is 0..200 with a default of 100; the same value goes to
        // BrightnessUtil.setBrightness.
        seek_light.setMax(200);
        int currentLightness = this.settings.getInt("light", 100);
        this.seek_light.setProgress(currentLightness);
        // Applies the stored level on entry so the screen matches the seek bar before any drag.
        BrightnessUtil.setBrightness(this.context, currentLightness);
        boolean currentflashState = this.settings.getBoolean("flash", false);
        this.qib_flash.setSelected(currentflashState);
        // Frequency range is 0..10 with a default of 5; BulingActivity turns it into a delay of
        // (11 - frequency) * 100 ms.
        this.seek_frequency.setMax(10);
        int progress = this.settings.getInt("frequency", 5);
        this.seek_frequency.setProgress(progress);
        this.seek_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Called for every step while dragging, so brightness follows the thumb without
                // writing preferences each time.
                BrightnessUtil.setBrightness(ColorSettingActivity.this.context, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Persists only the final position, once per drag.
                ColorSettingActivity.this.settings.putInt("light", seekBar.getProgress());
            }
        });
        seek_frequency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ColorSettingActivity.this.settings.putInt("frequency", seekBar.getProgress());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_color_setting;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("设置");
        topbar.addLeftBackImageButton()
                .setOnClickListener(v -> onTopBarBack(v));
        initControls();
    }

    @OnClick(R.id.qib_flash)
    public void onClick() {
        {
            // The selected state doubles as the stored flag: it is flipped and then written as
            // "flash".
            qib_flash.setSelected(!qib_flash.isSelected());
            settings.putBoolean("flash", qib_flash.isSelected());
        }
    }
    private void onTopBarBack(View v) {
        // 关闭当前页
        finish();
    }
}
