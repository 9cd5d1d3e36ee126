/*
 * Screen holding a ScaleView, a back image button and ad containers; tapping the button finishes
 * the activity. During initView it draws the ScaleView once into a new Canvas and then runs the
 * shared ad check, which with banners disabled can show only the full-screen ad.
 */
package magic.nkodq.deng.activty;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.view.ScaleView;

public class ZhiChiActivity extends AdBaseActivity {
    @BindView(R.id.sv)
    ScaleView sv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.anniu)
    ImageView anniu;

    private Canvas canvas;

    @Override
    protected boolean isBannerEnabled() {
        return false;
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhichi;
    }

    @Override
    protected void initView() {
        anniu.setOnClickListener(v -> this.onBackClick(v));

        canvas = new Canvas();
        sv.draw(canvas);
        showAdIfNeeded(bannerView, findViewById(R.id.bannerView2));
    }
}
