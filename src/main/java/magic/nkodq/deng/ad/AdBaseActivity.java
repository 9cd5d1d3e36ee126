/*
 * Base for ad-showing screens, throttled by static timestamps that all subclasses share.
 * showAdIfNeeded runs one round of ads per interval, choosing the full-screen ad and banners by
 * mode and subclass flags. Each instance is registered on EventBus from onCreate to onDestroy, and
 * only the instance whose class name equals pendingAdClass reacts to a close event.
 */
package magic.nkodq.deng.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import magic.nkodq.deng.base.BaseActivity;

public abstract class AdBaseActivity extends BaseActivity {

    public static boolean adEnabled = true;

    public static long adIntervalMillis = 3600000L;
    public static long lastCheckTime = 0;
    public static String pendingAdClass;
    public static long lastAdShowTime = 0;
    protected boolean adDialogShowing = false;

    private void loadFullScreenAd() {
        if (AdConfig.adMode == 0) return;
        adDialogShowing = true;
        AdManager.getInstance().setActivity(this).loadFullScreenExpressAd();
    }

    private void showBannerAd(ViewGroup adContainer) {
        AdManager.getInstance().setActivity(this).showBannerAd(adContainer);
    }

    protected void onAdClosed() {}

    /** Screens that show no ads return false. */
    protected boolean shouldShowAd() {
        return true;
    }

    /** Screens that show the full-screen ad but no banners return false. */
    protected boolean isBannerEnabled() {
        return true;
    }

    protected void showAdIfNeeded(ViewGroup primaryContainer, ViewGroup bannerContainer) {
        if (AdConfig.adsDisabled || !shouldShowAd()) return;
        // lastAdShowTime starts at 0, so the first call passes; after a round at time T, a call at
        // T plus 30 minutes does nothing and one at T plus 60 minutes runs. The stamp is set even
        // if nothing ends up shown.
        if (System.currentTimeMillis() - lastAdShowTime >= adIntervalMillis) {
            lastAdShowTime = System.currentTimeMillis();
            loadFullScreenAd();
            // The second container gets a banner only outside mode 0.
            if (AdConfig.adMode != 0 && isBannerEnabled()) showBannerAd(bannerContainer);
            if (isBannerEnabled()) showBannerAd(primaryContainer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(pendingAdClass)) {
            // Cleared first so a repeated close event cannot run onAdClosed twice.
            pendingAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
