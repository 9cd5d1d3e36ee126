/*
 * Drives MainActivity's tab bar under Robolectric. The test opens the activity, taps each other
 * tab and then the first, and runs the main looper after every tap. After each step it checks that
 * only the tapped tab's fragment is visible and that only its label is black. At the end the first
 * home fragment must be visible again, and the manager must hold exactly one fragment per tab.
 */
package magic.nkodq.deng;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import magic.nkodq.deng.fragment.HomeFrament;
import magic.nkodq.deng.fragment.Main1Fragment;
import magic.nkodq.deng.fragment.SettingFragment;
import magic.nkodq.deng.fragment.Tab2Frament;
import magic.nkodq.deng.fragment.Tab4Fragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_color, R.id.tab_tools, R.id.tab_setting, R.id.tab_about};
    private static final Class<?>[] FRAGMENTS = {HomeFrament.class, Main1Fragment.class, Tab2Frament.class,
            SettingFragment.class, Tab4Fragment.class};

    /** Each tab shows its own fragment and hides the others; coming back reuses the fragment. */
    @Test
    public void tapOnATabShowsItsFragment() {
        MainActivity activity = open(MainActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        assertShown(activity, 0);
        Fragment home = manager.findFragmentById(R.id.container);
        // Visits every tab once, then returns to home to check that the fragment is reused.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            // Runs any work the click posted, so the check sees the final state.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, tab);
        }
        // Passes only if showTab showed the existing fragment instead of adding a new one.
        assertSame(home, visibleFragment(manager));
        assertEquals(5, manager.getFragments().size());
    }

    private static void assertShown(MainActivity activity, int tab) {
        Fragment shown = visibleFragment(activity.getSupportFragmentManager());
        assertEquals(FRAGMENTS[tab], shown.getClass());
        assertTrue(shown.requireView().isShown());
        for (int i = 0; i < TABS.length; i++) {
            TextView label = activity.findViewById(TABS[i]);
            // These are Color.BLACK and Color.GRAY, the two colours showTab puts on the labels.
            assertEquals(i == tab ? 0xFF000000 : 0xFF888888, label.getCurrentTextColor());
        }
    }

    private static Fragment visibleFragment(FragmentManager manager) {
        Fragment shown = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                // On the first visible fragment shown is still null; a second visible fragment
                // fails here.
                assertEquals("one fragment visible", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
