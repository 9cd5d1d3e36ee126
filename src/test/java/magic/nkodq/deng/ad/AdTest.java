/*
 * Tests ad behaviour through real screens, after a setup step that initialises the ad SDK and
 * drains the main looper. The first test counts the views in each screen's two banner containers
 * as the interval, adMode and adsDisabled change. It also covers screens that show no ads, and a
 * screen that counts as showing ads but has no banners. The second test checks that ad mode 2 puts
 * a watch-video prompt in front of a tool opened from MainActivity's tools tab. Both tests work
 * through shared static fields of AdConfig and AdBaseActivity, so the order of steps within each
 * test matters.
 */
package magic.nkodq.deng.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;


import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.DiancActivity;
import magic.nkodq.deng.activty.DpActivity;
import magic.nkodq.deng.activty.JgpActivity;
import magic.nkodq.deng.activty.ShouDianTongActivity;
import magic.nkodq.deng.activty.ZhiChiActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads' interval, screen hooks, banner with its dislike dialog, and the ad-mode gate. */
public class AdTest extends AppTest {

    @Before
    public void startAdSdk() throws Exception {
        // Both callbacks are empty. The looper idle that follows runs the init work the SDK left
        // queued, so screens can request ads afterwards.
        AdManager.initSdk(new TTAdSdk.InitCallback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The activity most recently opened by banners, kept so that callers can reach its views
     * afterwards.
     */
    private Activity last;

    /** Opens the screen and returns how many views its two banner containers hold once ads answered. */
    private int[] banners(Class<? extends Activity> screen) {
        last = open(screen);
        // Lets the ad answers that were queued on the main looper arrive before the containers are
        // counted.
        shadowOf(getMainLooper()).idle();
        return new int[]{((ViewGroup) last.findViewById(R.id.bannerView)).getChildCount(),
                ((ViewGroup) last.findViewById(R.id.bannerView2)).getChildCount()};
    }

    @Test
    public void adsShowOncePerIntervalAndOnlyWhereScreensAllow() {
        AdConfig.setBannerCodeId("banner");
        // With a 60 s interval, only the first open in this step shows a banner, and later opens
        // show none until lastAdShowTime is moved back.
        AdBaseActivity.adIntervalMillis = 60000;
        // Mode 0: one banner, in the first container; a tap on it offers the dislike reasons.
        assertArrayEquals(new int[]{1, 0}, banners(DiancActivity.class));
        ViewGroup container = last.findViewById(R.id.bannerView);
        container.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DislikeDialog && dialog.isShowing());
        TextView reason = (TextView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("不感兴趣", reason.getText().toString());
        // Picking a reason removes the banner from its container and dismisses the dialog.
        reason.performClick();
        assertEquals(0, container.getChildCount());
        assertFalse(dialog.isShowing());

        assertArrayEquals(new int[]{0, 0}, banners(DiancActivity.class));
        // The interval passes (System.currentTimeMillis is the real clock here).
        AdBaseActivity.lastAdShowTime -= 60000;
        // Moving lastAdShowTime back by 60000 makes the elapsed time reach the interval against
        // the real clock, so the next open shows a banner again.
        assertArrayEquals(new int[]{1, 0}, banners(DiancActivity.class));

        // An interval of 0 lets every open show ads. Mode 1 fills both containers.
        AdBaseActivity.adIntervalMillis = 0;
        AdConfig.adMode = 1;
        assertArrayEquals(new int[]{1, 1}, banners(DiancActivity.class));
        // adsDisabled overrides mode and interval, and both containers stay empty.
        AdConfig.adsDisabled = true;
        assertArrayEquals(new int[]{0, 0}, banners(DiancActivity.class));
        AdConfig.adsDisabled = false;

        // No ads at all: the interval does not start.
        AdBaseActivity.lastAdShowTime = 0;
        // lastAdShowTime was reset to 0, so the checks that follow can tell whether an open
        // started the interval.
        assertArrayEquals(new int[]{0, 0}, banners(DpActivity.class));
        assertArrayEquals(new int[]{0, 0}, banners(JgpActivity.class));
        assertEquals(0, AdBaseActivity.lastAdShowTime);
        // Ads but no banners.
        assertArrayEquals(new int[]{0, 0}, banners(ShouDianTongActivity.class));
        // ShouDianTongActivity fills no container, yet opening it still sets lastAdShowTime.
        assertTrue(AdBaseActivity.lastAdShowTime > 0);
        assertArrayEquals(new int[]{0, 0}, banners(ZhiChiActivity.class));
    }

    /** Taps the tools tab's icon at that position and returns the activity it started, if any. */
    private static String tapTool(MainActivity main, int position) {
        // The list sits in the fragment tagged "tab2". A tap that starts nothing returns null.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = nextStarted(main);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void adModeTwoAsksToWatchVideoBeforeTheTool() {
        AdConfig.setFullVideoCodeId("video");
        // Mode 2 is the gate under test. adsDisabled starts true so that the ungated path can be
        // checked first.
        AdConfig.adMode = 2;
        AdConfig.adsDisabled = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Switching to the tools tab and idling the looper lets the tab's fragment and its list
        // view exist before tapping.
        main.findViewById(R.id.tab_tools).performClick();
        shadowOf(getMainLooper()).idle();
        // Ads off: the tool opens at once.
        assertEquals(DiancActivity.class.getName(), tapTool(main, 3));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AdConfig.adsDisabled = false;
        // With ads on, the tap starts nothing and shows the prompt instead.
        assertNull(tapTool(main, 3));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(prompt).getMessage().toString());
        // Declining the prompt starts nothing.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(nextStarted(main));

        assertNull(tapTool(main, 3));
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the prompt leads on to the tool that was tapped, DiancActivity.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(DiancActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Once a video was watched, no more prompts.
        assertEquals(ShouDianTongActivity.class.getName(), tapTool(main, 4));
        // The latest dialog is still the old prompt, so the second tool opened without a new
        // prompt.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().destroy();
    }
}
