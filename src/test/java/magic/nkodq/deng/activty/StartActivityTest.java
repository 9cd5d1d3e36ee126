/*
 * Tests the consent prompt that StartActivity shows, using Robolectric. On the first start an
 * AlertDialog shows and nothing is started. The positive button starts LauncherActivity and
 * finishes the entry, and later starts skip the prompt. The negative button finishes without
 * starting anything, and the next start asks again. ShadowAlertDialog's latest dialog shows
 * whether a start created a new prompt, so the checks depend on the order of opens in each test.
 */
package magic.nkodq.deng.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import magic.nkodq.deng.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /** The first start asks; agreeing goes on to the splash, and later starts go straight on. */
    @Test
    public void agreeingOpensLauncherAndIsRemembered() {
        StartActivity first = open(StartActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请您阅读并同意《隐私政策》和《用户协议》后使用本应用。", shadowOf(dialog).getMessage().toString());
        assertFalse(first.isFinishing());
        assertNull(nextStarted(first));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click left queued on the main looper, so the started intent and
        // the finishing state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        StartActivity later = open(StartActivity.class);
        // The latest dialog is still the first one, so the later start made no new prompt. This is
        // how the test shows that the earlier agreement was kept.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /** Disagreeing closes the entry without going on and stores nothing: the next start asks again. */
    @Test
    public void disagreeingClosesAndAsksAgainNextTime() {
        StartActivity first = open(StartActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertNull(nextStarted(first));

        StartActivity later = open(StartActivity.class);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A different, showing dialog proves that the refusal was not remembered and a fresh
        // prompt was built.
        assertTrue(again != dialog && again.isShowing());
        assertFalse(later.isFinishing());
        assertNull(nextStarted(later));
    }
}
