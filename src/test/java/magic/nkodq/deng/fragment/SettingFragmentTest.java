/*
 * Robolectric tests for the settings tab (tag "tab3") and the about tab (tag "tab4") of
 * MainActivity. In both, the feedback, privacy and policy views must start FeedbackActivity,
 * PrivacyActivity with type 0 and PrivacyActivity with type 1. On the settings tab, the switch
 * icon also flips AdManager's personalised-ad flag and must show its state. tap runs the main
 * looper until idle, so fragment changes and started intents are complete before they are checked.
 */
package magic.nkodq.deng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.FeedbackActivity;
import magic.nkodq.deng.activty.PrivacyActivity;
import magic.nkodq.deng.ad.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab and the about tab. */
public class SettingFragmentTest extends AppTest {

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the tab and returns its fragment's view. */
    private static View tab(MainActivity main, int tabId, int index) {
        tap(main.findViewById(tabId));
        // getView returns null if the fragment's view is not created, and the later findViewById
        // calls would then throw.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** Feedback, privacy policy and user agreement open their pages. */
    private static void assertOpensPages(MainActivity main, View feedback, View privacy, View policy) {
        tap(feedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(privacy);
        Intent intent = nextStarted(main);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 keeps a missing extra apart from both expected types, 0 and 1.
        assertEquals(0, intent.getIntExtra("type", -1));
        tap(policy);
        intent = nextStarted(main);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    @Test
    public void settingsTabSwitchesPersonalisedAdsAndOpensPages() {
        // The flag is set before the activity starts, so the icon's first state is the closed one.
        AdManager.setPersonalizedEnabled(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = tab(main.get(), R.id.tab_setting, 3);
        ImageView notice = root.findViewById(R.id.qib_user_notice);
        // The channel is "vivo", so the switch shows, with the stored state.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        // Each tap must flip both the AdManager flag and the icon, which is checked twice to cover
        // both directions.
        tap(notice);
        assertTrue(AdManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        tap(notice);
        assertFalse(AdManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());

        assertOpensPages(main.get(), root.findViewById(R.id.feedback), root.findViewById(R.id.layoutPrivacy),
                root.findViewById(R.id.policy));
        main.pause().stop().destroy();
    }

    @Test
    public void aboutTabOpensPages() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = tab(main.get(), R.id.tab_about, 4);
        assertOpensPages(main.get(), root.findViewById(R.id.feedback), root.findViewById(R.id.privacy),
                root.findViewById(R.id.policy));
        main.pause().stop().destroy();
    }
}
