package magic.nkodq.deng.ad;

import android.os.Bundle;

import magic.nkodq.deng.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base that waits for a full-screen ad before running a gated action; registers with
 * EventBus for the ad close events.
 */
public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // pendingAdClass holds one class name, so only the class that asked, and only once, goes
        // on; two instances of one class would both match.
        if (this.getClass().getName().equals(AdBaseActivity.pendingAdClass)) {
            AdBaseActivity.pendingAdClass = null;
            onAdProceed();
        }
    }

    /** Called when the action waiting for an ad may go on: after the ad was closed,
     *  or right away when no ad is shown. */
    protected void onAdProceed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    /**
     * In ad mode 2, offers a full-screen ad first and calls onAdProceed() once it is closed.
     * Otherwise, or if ads are disabled, calls onAdProceed() immediately.
     */
    protected void showAdThenProceed() {
        if (AdConfig.adsDisabled) {
            onAdProceed();
            return;
        }
        // Set before showing the prompt, since AdCloseEvent can be posted synchronously when ads
        // are unavailable.
        AdBaseActivity.pendingAdClass = this.getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager am = AdManager.getInstance();
            am.setActivity(this.requireActivity());
            am.showFullScreenPrompt();
        } else {
            // Modes other than 2 skip the prompt; pendingAdClass stays set until a later
            // AdCloseEvent.
            onAdProceed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy so events never reach a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
