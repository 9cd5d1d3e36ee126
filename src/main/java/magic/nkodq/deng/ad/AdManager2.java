package magic.nkodq.deng.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import magic.nkodq.deng.App;
import magic.nkodq.deng.util.PrefsHelper;

/**
 * Starts the ad SDK, hands out its manager and keeps the personalised-ads switch.
 */
public class AdManager2 {

    private static final String PREFS_NAME = "ad";
    private static final String KEY_PERSONALIZED = "personalized";

    /**
     * The result comes through the callback, on the main thread.
     */
    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.adAppId, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * On until the user turns it off.
     */
    public static boolean isPersonalizedEnabled() {
        return new PrefsHelper(App.getContext(), PREFS_NAME).getBoolean2(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        new PrefsHelper(App.getContext(), PREFS_NAME).putBoolean2(KEY_PERSONALIZED, enabled);
    }
}
