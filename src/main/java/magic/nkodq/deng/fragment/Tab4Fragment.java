package magic.nkodq.deng.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.Pair;

import java.util.HashMap;

import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.FeedbackActivity;
import magic.nkodq.deng.activty.PrivacyActivity;
import magic.nkodq.deng.ad.AdFragment;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * About tab with feedback and privacy buttons, whose views are found through a small per-view
 * cache.
 */
public final class Tab4Fragment extends AdFragment {
    private HashMap cache;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initListeners() {

        ((QMUIAlphaImageButton) findCachedView(R.id.feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fragment fragment = Tab4Fragment.this;
                // An empty array starts the activity with no extras.
                Pair[] params = new Pair[0];
                FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.c(activity, FeedbackActivity.class, params);
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.privacy)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                PrivacyActivity.start(getContext(), 0);


            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.policy)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                PrivacyActivity.start(getContext(), 1);


            }
        });

    }

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while the fragment has no view; a found view, even null, is stored under its
     * id.
     */
    public View findCachedView(int i) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the cache never hands out views of a destroyed layout.
        clearCache();
    }
}
