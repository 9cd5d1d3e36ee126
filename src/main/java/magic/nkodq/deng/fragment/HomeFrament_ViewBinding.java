package magic.nkodq.deng.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import magic.nkodq.deng.R;

/**
 * Binds views by id and routes the kg button's click to onClick; ids missing from the layout fail
 * here, at bind time.
 */
public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        homeFrament.list = c.c(view, R.id.list, "field 'list'", RecyclerView.class);
        // Looked up as a plain View first so the same view can take both the field and the click
        // listener.
        View kgView = c.b(view, R.id.kg, "field 'kg' and method 'onClick'");
        homeFrament.kg = c.a(kgView, R.id.kg, "field 'kg'", QMUIAlphaImageButton.class);
        kgView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                homeFrament.onClick();
            }
        });
        homeFrament.ivL = c.c(view, R.id.iv_l, "field 'ivL'", ImageView.class);
        homeFrament.rvbg = c.c(view, R.id.rvbg, "field 'rvbg'", ImageView.class);
    }
}
