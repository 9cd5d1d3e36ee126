/*
 * Copies the first screen's list and top bar views out of its layout, and sends debounced clicks
 * on the settings button to onClick with the clicked view.
 */
package magic.nkodq.deng.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;

public class Main1Fragment_ViewBinding implements Unbinder {
    public Main1Fragment_ViewBinding(Main1Fragment main1Fragment, View view) {
        main1Fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        main1Fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // The settings button is not kept in a field; it is looked up only to attach the listener,
        // and the clicked view is passed on so the fragment can record it.
        Utils.findRequiredView(view, R.id.qib_setting, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                main1Fragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
