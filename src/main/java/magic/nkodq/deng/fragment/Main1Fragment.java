/*
 * Shows a three-column grid of items and a settings button at the top. Tapping a grid item opens
 * BulingActivity straight away with that position. Tapping settings records the view and shows an
 * ad first; onAdProceed then posts openColorSettings, which opens the colour settings only if a
 * button tap was recorded.
 */
package magic.nkodq.deng.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.BulingActivity;
import magic.nkodq.deng.activty.ColorSettingActivity;
import magic.nkodq.deng.ad.AdFragment;
import magic.nkodq.deng.adapter.MainAdapter;
import magic.nkodq.deng.decoration.GridSpacingItemDecoration;
import magic.nkodq.deng.entity.Main1Model;

public class Main1Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private MainAdapter adapter;
    /**
     * Null until the settings button is tapped; openColorSettings uses it to tell a button-driven
     * ad from any other, and nothing resets it here.
     */
    private View clickedView;

    private void initList() {
        adapter = new MainAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        list.setLayoutManager(layoutManager);

        // Three-column spacing, with 25dp and 14dp converted to pixels for the current screen
        // density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 25), QMUIDisplayHelper.dp2px(getContext(), 14));

        list.addItemDecoration(itemDecoration);

        list.setAdapter(adapter);
        // Grid taps go straight to onItemClick and show no ad first.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> Main1Fragment.this.onItemClick(baseAdapter, view, position));
        adapter.setList(Main1Model.getMain1());


    }


    @OnClick
    public void onClick(View view) {
        clickedView = view;
        showAdThenProceed();
    }






    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mani1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        topbar.setTitle("首页");
        initList();
    }

    @Override
    protected void onAdProceed() {
        super.onAdProceed();
        // Posting runs the activity start on the UI thread after the ad flow's current work has
        // finished.
        topbar.post(() -> openColorSettings());
    }

    private void openColorSettings() {
        if (clickedView != null) {
            startActivity(new Intent(getContext(), ColorSettingActivity.class));
        }
    }
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

        // The adapter position is passed unchanged to the started screen.
        BulingActivity.Companion.start(mActivity, position);

    }
}
