/*
 * Robolectric test for the tools tab (tag "tab2"). Each of its nine items, tapped in order, must
 * start the matching activity, and each of those activities is run through setup and teardown.
 */
package magic.nkodq.deng.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.CompassActivity;
import magic.nkodq.deng.activty.DiancActivity;
import magic.nkodq.deng.activty.DpActivity;
import magic.nkodq.deng.activty.GradienterActivity;
import magic.nkodq.deng.activty.JgpActivity;
import magic.nkodq.deng.activty.PmActivity;
import magic.nkodq.deng.activty.PmdsActivity;
import magic.nkodq.deng.activty.ShouDianTongActivity;
import magic.nkodq.deng.activty.ZhiChiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class Tab2FramentTest extends AppTest {

    /** Each of the nine icons of the tools tab, past the ad gate, opens its tool, which opens. */
    @Test
    @SuppressWarnings("unchecked")
    public void eachToolIconOpensItsTool() {
        // The order must match the adapter positions, since the item at index i is expected to
        // start tools[i].
        Class<?>[] tools = {JgpActivity.class, GradienterActivity.class, CompassActivity.class,
                DiancActivity.class, ShouDianTongActivity.class, PmActivity.class, PmdsActivity.class,
                DpActivity.class, ZhiChiActivity.class};
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_tools).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.get().getSupportFragmentManager().findFragmentByTag("tab2").getView()
                .findViewById(R.id.list);
        assertEquals(tools.length, list.getAdapter().getItemCount());
        for (int i = 0; i < tools.length; i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so all nine items must be on screen after the idle.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(getMainLooper()).idle();
            Intent intent = nextStarted(main.get());
            assertEquals(tools[i].getName(), intent.getComponent().getClassName());
            // The tool is built from the intent that was actually started, so it is created and
            // destroyed with its real extras; this is the unchecked cast that is suppressed.
            Robolectric.buildActivity((Class<Activity>) tools[i], intent).setup().pause().stop().destroy();
        }
        // Once the nine intents have been taken, no further started activity is expected.
        assertNull(nextStarted(main.get()));
        main.pause().stop().destroy();
    }
}
