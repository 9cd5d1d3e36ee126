/*
 * Turns the device torch on and off from a single image button, keeping the current state in
 * torchOn and swapping the button image to match. It switches the torch through CameraManager for
 * camera ID "0" and leaves the state unchanged when the camera refuses access. Banners are turned
 * off, so the shared ad check can show only the full-screen ad.
 */
package magic.nkodq.deng.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;

public class ShouDianTongActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.kaiguan)
    ImageView kaiguan;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private CameraManager cameraManager;
    /**
     * Starts false, so the first tap always tries to switch the torch on.
     */
    protected boolean torchOn = false;

    @Override
    protected boolean isBannerEnabled() {
        // With false, showAdIfNeeded skips both banner containers.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    @Override
    protected void initView() {

        topbar.setTitle("手电筒");
        topbar.setBackgroundResource(R.color.whiteno);
        //相机管理
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        //标题栏右上角按钮，点击关闭页面
        View topbarleft = topbar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn);
        topbarleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        //开关控制
        kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On CameraAccessException the catch only prints the trace, so torchOn and the
                // image keep their old values and the next tap retries the same switch.
                if (!torchOn) {
                    try {
                        cameraManager.setTorchMode("0", true);
                        // The flag and the icon change only when switching on succeeded.
                        torchOn = true;
                        kaiguan.setBackgroundResource(R.mipmap.anniuniu1);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        cameraManager.setTorchMode("0", false);
                        // The flag and the icon change only when switching off succeeded.
                        kaiguan.setBackgroundResource(R.mipmap.kaiguan);
                        torchOn = false;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // The second banner container is looked up directly because it has no bound field.
        showAdIfNeeded(bannerView, findViewById(R.id.bannerView2));
    }
}
