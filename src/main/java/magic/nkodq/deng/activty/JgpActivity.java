/*
 * Warning sign screen that makes two images flash alternately. initViews sets up the top bar with
 * a back button, gives iv2 level 1 and calls blink. blink posts a runnable on iv1 that flips iv1's
 * drawable level between 0 and 1, gives iv2 the opposite level, then calls blink again to schedule
 * the next swap. The loop stops once onDestroy clears blinking.
 */
package magic.nkodq.deng.activty;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;

public final class JgpActivity extends AdBaseActivity {
  /**
   * Checked before each repost; once it is false, a runnable already pending still runs once but
   * schedules nothing further.
   */
  private boolean blinking = true;
  private HashMap viewCache;

  @Override protected int getLayoutResId() {
    return R.layout.activity_jgp;
  }

  @Override protected void initViews() {
    ((QMUITopBarLayout) findViewByIdCached(R.id.warningTopBar)).setTitle("警告牌");
    ((QMUITopBarLayout) findViewByIdCached(R.id.warningTopBar)).setBackgroundResource(R.color.whiteno);

    ((QMUITopBarLayout) findViewByIdCached(R.id.warningTopBar)).addLeftBackImageButton()
        .setOnClickListener(v -> finish());
      ((ImageView) findViewByIdCached(R.id.iv2)).setImageLevel(1);
    // With iv1 at the default drawable level 0, giving iv2 level 1 makes the pair opposite from
    // the start.
    blink();
     showAdIfNeeded((FrameLayout) findViewByIdCached(R.id.bannerView), (FrameLayout) findViewByIdCached(R.id.bannerView2));
  }

    /**
     * Returns false, overriding the base class hook.
     */
    @Override
    protected boolean shouldShowAd() {
        return false;
    }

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

  // Swaps the drawable levels of both images every 500 ms until the activity is destroyed
  public final void blink() {
    if (blinking) {
      ImageView iv1 = (ImageView) findViewByIdCached(R.id.iv1);
      iv1.postDelayed(new Runnable() {
      @Override public final void run() {
      Drawable iv1Drawable=((ImageView)findViewByIdCached(R.id.iv1)).getDrawable();
      // Trace: iv1 at 0 gives newPicLevel 1 and iv2 gets 1^1 = 0; the next tick gives iv1 0 and
      // iv2 1.
      int newPicLevel=iv1Drawable.getLevel() == 0 ? 1 : 0;
      iv1Drawable.setLevel(newPicLevel);
      ImageView iv2 = ((ImageView) findViewByIdCached(R.id.iv2));
      Drawable iv2Drawable=iv2.getDrawable();
      iv2Drawable.setLevel(newPicLevel ^ 1);
      blink();
      } }, 500);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    blinking = false;
  }
}
