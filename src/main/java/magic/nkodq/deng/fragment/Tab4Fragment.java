/*
 * Wires the feedback, privacy and policy rows of a simple menu screen to their activities once the
 * views exist. findCachedView looks each id up under the fragment's root view on first use and
 * keeps the result in a map. onDestroyView empties that map, so views from a destroyed hierarchy
 * are not reused when the view is built again.
 */
package magic.nkodq.deng.fragment;

import android.view.View;

import kotlin.Pair;

import java.util.HashMap;

import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.FeedbackActivity;
import magic.nkodq.deng.activty.PrivacyActivity;
import magic.nkodq.deng.ad.AdFragment;

import org.jetbrains.anko.internals.AnkoInternals;

public final class Tab4Fragment extends AdFragment {
    /**
     * Maps view ids to found views; it is created on first lookup and emptied when the fragment's
     * view is destroyed.
     */
    private HashMap cache;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initListeners() {

        findCachedView(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The empty Pair array starts FeedbackActivity with no intent extras.
                AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity.class, new Pair[0]);
            }
        });

        findCachedView(R.id.privacy).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Privacy opens with 0 and the policy row below with 1, the same values the
                // settings screen uses.
                PrivacyActivity.start(getContext(), 0);


            }
        });

        findCachedView(R.id.policy).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                PrivacyActivity.start(getContext(), 1);


            }
        });

    }

    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * Returns the cached view when one is stored; otherwise it searches the root view and caches
     * the result, which may be null.
     */
    public View findCachedView(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created, or after it is destroyed, there is nothing to search, so
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references into the old view tree, so the next
        // findCachedView searches the new one.
        clearCache();
    }
}
