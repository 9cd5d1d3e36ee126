/*
 * Robolectric tests for the colour tab. A tap on a grid colour must start BulingActivity, which
 * shows that colour and can cycle through all of them. The settings button must open
 * ColorSettingActivity, which stores its values. The grid's item decorations are checked as well.
 * Values are written to the "setting" preferences before an activity is built, and the activity is
 * expected to read light, frequency and flash from there. COLOURS gives the expected colour for
 * each grid position.
 */
package magic.nkodq.deng.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.activty.BulingActivity;
import magic.nkodq.deng.activty.ColorSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Main1FragmentTest extends AppTest {
    /**
     * Twelve colours in grid order, indexed by position; the flash test relies on the wrap from 11
     * back to 0.
     */
    private static final int[] COLOURS = {0xFFFF3333, 0xFF33B5FF, 0xFF33FF93, 0xFF3363FF, 0xFFFF9833, 0xFFFF33EE,
            0xFFE94890, 0xFF23E95B, 0xFF9D33FF, 0xFF0D35C8, 0xFFE42D9D, 0xFFFF5C6F};

    /** A tap on a colour opens BulingActivity, filled with that colour at the saved brightness. */
    @Test
    public void tapOnAColourFillsTheScreenWithIt() {
        // A light of 50 should give a window brightness of 50 / 200 = 0.25.
        settings().edit().putInt("light", 50).commit();
        MainActivity main = openColourTab();
        // Position 4 must show COLOURS[4].
        tap(grid(main).findViewHolderForAdapterPosition(4).itemView);

        Intent intent = nextStarted(main);
        assertEquals(BulingActivity.class.getName(), intent.getComponent().getClassName());
        BulingActivity buling = Robolectric.buildActivity(BulingActivity.class, intent).setup().get();
        assertEquals(COLOURS[4], colour(buling));
        assertEquals(0.25f, buling.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** With flash on, the colours follow each other every (11 - frequency) * 100 ms, wrap, and stop on destroy. */
    @Test
    public void flashCyclesTheColoursUntilDestroyed() {
        // A frequency of 8 gives (11 - 8) * 100 = 300 ms per colour.
        settings().edit().putBoolean("flash", true).putInt("frequency", 8).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BulingActivity.class).putExtra("position", 10);
        ActivityController<BulingActivity> controller = Robolectric.buildActivity(BulingActivity.class, intent).setup();
        BulingActivity buling = controller.get();
        assertEquals(COLOURS[10], colour(buling));
        // After 299 ms the colour is still 10. One more millisecond reaches 300 and shows 11, and
        // another 300 ms wraps to 0.
        idle(299);
        assertEquals(COLOURS[10], colour(buling));
        idle(1);
        assertEquals(COLOURS[11], colour(buling));
        idle(300);
        assertEquals(COLOURS[0], colour(buling));
        controller.pause().stop().destroy();
        // 3000 ms would be ten more steps; the colour staying at 0 shows the cycling stopped on
        // destroy.
        idle(3000);
        assertEquals(COLOURS[0], colour(buling));
    }

    /** The settings button opens colour settings; brightness, frequency and flash are kept. */
    @Test
    public void settingsButtonOpensSettingsThatKeepTheirValues() {
        MainActivity main = openColourTab();
        tap(main.findViewById(R.id.qib_setting));
        Intent intent = nextStarted(main);
        assertEquals(ColorSettingActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ColorSettingActivity> controller = Robolectric.buildActivity(ColorSettingActivity.class, intent).setup();
        ColorSettingActivity activity = controller.get();
        // With nothing stored, the expected values are light 100, frequency 5 and flash off,
        // giving a brightness of 100 / 200 = 0.5.
        assertValues(activity, 100, 5, false);
        slide(activity.findViewById(R.id.seek_light), 150);
        slide(activity.findViewById(R.id.seek_frequency), 8);
        tap(activity.findViewById(R.id.qib_flash));
        // 150 / 200 = 0.75, applied to the window while the activity is still open.
        assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(150, settings().getInt("light", -1));
        assertEquals(8, settings().getInt("frequency", -1));
        assertTrue(settings().getBoolean("flash", false));
        controller.pause().stop().destroy();

        // A new activity built from the same intent must read the stored 150, 8 and on.
        assertValues(Robolectric.buildActivity(ColorSettingActivity.class, intent).setup().get(), 150, 8, true);
    }

    /** Grid spacing: flush outer edges, the spacing between columns, top spacing from the second row. */
    @Test
    public void gridSpacesColumnsEvenlyAndRowsAfterTheFirst() {
        RecyclerView grid = grid(openColourTab());
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        View[] items = new View[6];
        for (int i = 0; i < items.length; i++) {
            items[i] = grid.findViewHolderForAdapterPosition(i).itemView;
        }
        for (int row = 0; row < 2; row++) {
            View left = items[row * 3], middle = items[row * 3 + 1], right = items[row * 3 + 2];
            assertEquals(0, layout.getLeftDecorationWidth(left));
            assertEquals(0, layout.getRightDecorationWidth(right));
            // Only the sum is checked: 14 px between neighbours, however it is split between the
            // two items.
            assertEquals(14, layout.getRightDecorationWidth(left) + layout.getLeftDecorationWidth(middle));
            assertEquals(14, layout.getRightDecorationWidth(middle) + layout.getLeftDecorationWidth(right));
            // Widths may differ by one pixel, which allows for rounding when the spacing is shared
            // out.
            assertTrue(Math.abs(left.getWidth() - middle.getWidth()) <= 1 && Math.abs(middle.getWidth() - right.getWidth()) <= 1);
            for (int column = 0; column < 3; column++) {
                // The top decoration is 0 in the first row and 25 in the second.
                assertEquals(row == 0 ? 0 : 25, layout.getTopDecorationHeight(items[row * 3 + column]));
            }
        }
    }

    private static MainActivity openColourTab() {
        MainActivity main = open(MainActivity.class);
        // The colour tab's fragment has tag "tab1". The idle lets the switch and the grid's layout
        // finish, so holders exist for the first positions.
        main.findViewById(R.id.tab_color).performClick();
        idle(1000);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").requireView().findViewById(R.id.list);
    }

    private static void assertValues(ColorSettingActivity activity, int light, int frequency, boolean flash) {
        assertEquals(light, ((SeekBar) activity.findViewById(R.id.seek_light)).getProgress());
        assertEquals(frequency, ((SeekBar) activity.findViewById(R.id.seek_frequency)).getProgress());
        assertEquals(flash, activity.findViewById(R.id.qib_flash).isSelected());
        assertEquals(light / 200f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** A finger put on the bar's start, moved to the point of the given progress and lifted. */
    private static void slide(SeekBar bar, int progress) {
        int start = bar.getPaddingLeft();
        // The touch point is paddingLeft plus the track width scaled by progress / max. The float
        // division keeps the fraction, so the bar reads back exactly the requested progress, which
        // the last line checks.
        float x = start + (bar.getWidth() - start - bar.getPaddingRight()) * progress / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at the start of the track, a move to x, then up, all with one timestamp.
        for (Object[] step : new Object[][]{{MotionEvent.ACTION_DOWN, (float) start}, {MotionEvent.ACTION_MOVE, x},
                {MotionEvent.ACTION_UP, x}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (Integer) step[0], (Float) step[1], y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(progress, bar.getProgress());
    }

    private static int colour(BulingActivity activity) {
        // The cast fails unless the colour view's background is a ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.colorView).getBackground()).getColor();
    }

    private static SharedPreferences settings() {
        // commit() writes synchronously, so values are stored before the next activity reads them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    private static void tap(View view) {
        view.performClick();
        idle(10);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
