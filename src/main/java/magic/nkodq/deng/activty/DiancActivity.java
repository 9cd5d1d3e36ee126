/*
 * Displays the device battery level. The wave view's progress and a text line both come from
 * BatteryUtils.getBatteryCapacity, read once when initViews runs, so the screen does not update
 * while open. The top bar gets a title, a white background and a back button that finishes the
 * activity, and the two banner frames are handed to showAdIfNeeded.
 */
package magic.nkodq.deng.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.util.BatteryUtils;
import magic.nkodq.deng.view.LD_WaveView;

public final class DiancActivity extends AdBaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dianc;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewByIdCached(R.id.batteryTopBar)).setTitle("电池电量").setTextColor(getResources().getColor(R.color.black));
        ((QMUITopBarLayout) findViewByIdCached(R.id.batteryTopBar)).setBackgroundResource(R.color.whiteno);

        ((QMUITopBarLayout) findViewByIdCached(R.id.batteryTopBar)).addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            finish();
        });
        ((LD_WaveView) findViewByIdCached(R.id.waveView)).setmProgress(BatteryUtils.getBatteryCapacity(context));
        TextView tv= (TextView) findViewByIdCached(R.id.tv);
        tv.setText("手机电池电量为:\n" + BatteryUtils.getBatteryCapacity(context) + "%");

        showAdIfNeeded((FrameLayout) findViewByIdCached(R.id.bannerView), (FrameLayout) findViewByIdCached(R.id.bannerView2));
    }

    /**
     * Lazily filled id-to-view cache: the first lookup of an id calls findViewById and later ones
     * return the stored view, which covers the repeated top bar lookups in initViews.
     */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
