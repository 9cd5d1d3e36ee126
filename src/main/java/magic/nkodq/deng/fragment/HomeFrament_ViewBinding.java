/*
 * Copies the home fragment's list, button and image views out of its inflated layout by id, and
 * sends debounced clicks on the switch button to onClick.
 */
package magic.nkodq.deng.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import magic.nkodq.deng.R;

public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        homeFrament.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        // Looked up once and used twice, both cast into the kg field and given the click listener;
        // the lookup fails if the id is missing from the layout.
        View kgView = Utils.findRequiredView(view, R.id.kg, "field 'kg' and method 'onClick'");
        homeFrament.kg = Utils.castView(kgView, R.id.kg, "field 'kg'", QMUIAlphaImageButton.class);
        kgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFrament.onClick();
            }
        });
        homeFrament.ivL = Utils.findRequiredViewAsType(view, R.id.iv_l, "field 'ivL'", ImageView.class);
        homeFrament.rvbg = Utils.findRequiredViewAsType(view, R.id.rvbg, "field 'rvbg'", ImageView.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
