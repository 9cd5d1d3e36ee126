/*
 * Shows a three-column grid of tool icons, and a tapped tool opens only after an ad. A tap stores
 * the position in selectedIndex and calls showAdThenProceed; onAdProceed returns early while
 * nothing is selected, otherwise it posts openSelectedTool. That method starts the activity for
 * positions 0 to 8 and then resets the selection, so each tap opens at most one screen.
 */
package magic.nkodq.deng.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.CompassActivity;
import magic.nkodq.deng.activty.DiancActivity;
import magic.nkodq.deng.activty.DpActivity;
import magic.nkodq.deng.activty.GradienterActivity;
import magic.nkodq.deng.activty.JgpActivity;
import magic.nkodq.deng.activty.PmActivity;
import magic.nkodq.deng.activty.PmdsActivity;
import magic.nkodq.deng.activty.ShouDianTongActivity;
import magic.nkodq.deng.activty.ZhiChiActivity;
import magic.nkodq.deng.ad.AdFragment;
import magic.nkodq.deng.adapter.ToolAdapter;
import magic.nkodq.deng.util.ThemeResources;

public class Tab2Frament extends AdFragment {
    /**
     * -1 means no tool is waiting; it is set on a tap and reset after each attempt to open one.
     */
    private int selectedIndex = -1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    private void openSelectedTool() {
        Intent intent= null;
        // Adapter positions 0 to 8 map to the activities in the order listed; the icons from
        // ThemeResources are expected to follow the same order.
        switch (selectedIndex) {
            case 0:
                intent = new Intent(getActivity(), JgpActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(getActivity(), GradienterActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getActivity(), CompassActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getActivity(), DiancActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getActivity(), ShouDianTongActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), PmActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(getActivity(), PmdsActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getActivity(), DpActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(getActivity(), ZhiChiActivity.class);
                startActivity(intent);
                break;
            // Any other position starts nothing, but the selection is still cleared below.
            default:
                break;
        }
        // Clearing the selection keeps a later onAdProceed without a new tap from opening the same
        // tool again.
        selectedIndex = -1;
    }

    /**
     * Only stores the position; the activity opens after the ad flow calls onAdProceed.
     */
    private void onToolClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedIndex = position;
        showAdThenProceed();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("工具");

        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        BaseQuickAdapter adapter = new ToolAdapter();
        list.setAdapter(adapter);

        // The list contents come from ThemeResources.getIconResIds, so its order decides which
        // tool each position opens.
        adapter.setList(ThemeResources.getIconResIds());
        adapter.setOnItemClickListener((ad,view1,pos) -> onToolClicked(ad,view1,pos));


    }

    @Override
    protected void onAdProceed() {

        // Guards against an ad that proceeds without a tool tap, such as a second proceed after
        // the selection has already been cleared.
        if (selectedIndex == -1) {
            return;
        }
        // Posting runs the activity start on the UI thread, after the current ad callback has
        // returned.
        topbar.post(() -> openSelectedTool());
    }
}
