/*
 * Scrolling-banner screen: text typed into etInputBarrage is shown in a BulletTextView rotated 270
 * degrees and moved by an endless linear animation of its "dx" property. A five-column grid of
 * colours sets the text colour. The hide button hides the input, footer and top bar, and tapping
 * the text brings them back. Views are looked up through findCachedView, which keeps findViewById
 * results in a map, and the animator is kept in scrollAnimator so the text watcher can restart it
 * and onDestroy can cancel it.
 */
package magic.nkodq.deng.activty;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.adapter.ColorAdapter;
import magic.nkodq.deng.entity.SettingsBean;
import magic.nkodq.deng.util.TextWatcherAdapter;
import magic.nkodq.deng.util.ThemeResources;
import magic.nkodq.deng.view.BulletTextView;

public final class PmdsActivity extends AdBaseActivity {

    private ArrayList<Integer> emptyIntegerList = new ArrayList(0);
    /**
     * startScrolling reads only getDuration from this object.
     */
    private SettingsBean
            settings = new SettingsBean(10000, 200, Color.WHITE, Color.BLACK, 2,
            emptyIntegerList, 0, 1);
    private HashMap viewCache;
    private ObjectAnimator scrollAnimator;


    private void startScrolling() {
        // dx runs from one screen width to minus the text width plus screen width, so the text
        // starts off one edge and fully leaves the other. For example, width 1080 and text 500
        // give 1080 down to -1580.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findCachedView(R.id.bulletTextView), "dx", 1.0F * getResources().getDisplayMetrics().widthPixels, -(((BulletTextView) findCachedView(R.id.bulletTextView)).getTextWidth()) - 1.0F * getResources().getDisplayMetrics().widthPixels);

        animator.setInterpolator(new LinearInterpolator());
        // The 2000 ms fallback applies only when settings is null.
        animator.setDuration(settings != null ? settings.getDuration() : 2000L);
        // Repeats forever, each cycle from the beginning; onDestroy cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator = animator;
        if (animator != null) {
            animator.start();
        }


    }

    private void setupInputWatcher() {
        ((EditText) this.findCachedView(R.id.etInputBarrage)).addTextChangedListener(new TextWatcherAdapter() {
            public void afterTextChanged(Editable editable) {
                BulletTextView textView = (BulletTextView) findCachedView(R.id.bulletTextView);
                if (textView != null) {
                    textView.setText(String.valueOf(editable));
                }

                if (scrollAnimator != null) {
                    // After each edit the range is reset to start at the screen height instead of
                    // the width and to end at minus the new text width; start then replays the
                    // animation from that first value.
                    scrollAnimator.setFloatValues(1.0F * getResources().getDisplayMetrics().heightPixels, -(((BulletTextView) PmdsActivity.this.findCachedView(R.id.bulletTextView)).getTextWidth()));
                }

                if (scrollAnimator != null) {
                    scrollAnimator.start();
                }

            }
        });
    }

    protected int getLayoutId() {
        return R.layout.activity_pmd;
    }



    protected void initView() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out); // 设置动画效果
        BulletTextView textView = (BulletTextView) findCachedView(R.id.bulletTextView);
        textView.setDegrees(270);
        // startScrolling runs before the watcher is attached, so scrollAnimator is already set by
        // the first edit.
        this.startScrolling();
        this.setupInputWatcher();
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new ColorAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
        adapter.setList(ThemeResources.getColorResIds());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
                BulletTextView textView = (BulletTextView) PmdsActivity.this.findCachedView(R.id.bulletTextView);
                if (textView != null) {
                    // position indexes the same colour list given to the adapter, so getColor
                    // resolves the clicked cell's colour resource.
                    textView.setTextColor(PmdsActivity.this.getColor(ThemeResources.getColorResIds().get(position)));
                }

            }
        });
        this.findCachedView(R.id.hideButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintLayout foot = (ConstraintLayout) PmdsActivity.this.findCachedView(R.id.foot);
                // Hiding the footer, input and top bar leaves only the scrolling text; the text's
                // own click listener below shows them again.
                foot.setVisibility(View.GONE);
                EditText etInputBarrage = (EditText) PmdsActivity.this.findCachedView(R.id.etInputBarrage);
                etInputBarrage.setVisibility(View.GONE);
                QMUITopBarLayout topBar = (QMUITopBarLayout) PmdsActivity.this.findCachedView(R.id.topBar);
                topBar.setVisibility(View.GONE);
            }
        });
        this.findCachedView(R.id.bulletTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                ConstraintLayout foot = (ConstraintLayout) PmdsActivity.this.findCachedView(R.id.foot);
                foot.setVisibility(View.VISIBLE);
                EditText etInputBarrage = (EditText) PmdsActivity.this.findCachedView(R.id.etInputBarrage);
                etInputBarrage.setVisibility(View.VISIBLE);
                QMUITopBarLayout topBar = (QMUITopBarLayout) PmdsActivity.this.findCachedView(R.id.topBar);
                topBar.setVisibility(View.VISIBLE);
            }
        });
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {// 关闭
                PmdsActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setBackgroundResource(R.color.whiteno);
        this.showAdIfNeeded((FrameLayout) this.findCachedView(R.id.firstAdContainer), (FrameLayout) this.findCachedView(R.id.secondAdContainer));
    }

    /**
     * The raw HashMap boxes the int ID as its key. A null lookup result is stored too, but it
     * counts as a miss, so findViewById runs again next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObjectAnimator animator = this.scrollAnimator;
        if (animator != null) {
            animator.cancel();
        }

    }
}
