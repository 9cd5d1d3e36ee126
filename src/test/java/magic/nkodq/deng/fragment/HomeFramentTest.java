/*
 * Robolectric tests for the home tab of MainActivity. The tab has a horizontal list of modes that
 * snaps the nearest item to its centre, a switch button, and the torch of camera "0". Each test
 * first calls openHome, which stores the controller, activity, list and camera manager in fields
 * that the helpers share. drag, tap and idle advance the main looper so that layout, snapping and
 * click handlers run before anything is checked. Torch state is read from the shadow
 * CameraManager, and light readings go in through the shadow SensorManager. Blinking is observed
 * by counting live threads that run code of HomeFrament's nested classes.
 */
package magic.nkodq.deng.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.util.ColumnUtils;
import magic.nkodq.deng.util.ColumnUtils.Column;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFramentTest extends AppTest {
    /**
     * Set by openHome; drag, centredLabel and the torch checks read these fields, so every
     * activity test must call openHome before anything else.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private CameraManager cameras;

    private void openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // requireView throws if the fragment tagged "tab0" has no view yet, so this relies on
        // setup() having driven the activity to the resumed state.
        View home = activity.getSupportFragmentManager().findFragmentByTag("tab0").requireView();
        list = home.findViewById(R.id.list);
        cameras = activity.getSystemService(CameraManager.class);
        idle(1000); // first layout pads the list, then the first mode is centred
    }

    /** Thirteen modes between blank pads, the first centred; the switch toggles a steady torch. */
    @Test
    public void switchTurnsTheTorchOnAndOffInTheCentredMode() {
        openHome();
        // The count includes the blank pads: 2 on each side plus 13 modes gives 17 positions. Each
        // label comes from a freshly bound holder, so positions that are off screen are read too.
        String[] labels = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(list, i);
        }
        assertEquals(Arrays.asList("", "", "手\n电\n筒", "感\n光\n灯", "SOS", "image", "9", "8", "7", "6", "5", "4",
                "3", "2", "1", "", ""), Arrays.asList(labels));
        // The first real mode sits at position 2, after the two leading pads.
        assertEquals("手\n电\n筒", centredLabel());

        ImageView light = activity.findViewById(R.id.iv_l);
        ImageView button = activity.findViewById(R.id.kg);
        tap(button);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.tab1_lightk, shadowOf(light.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tab1_lk, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Steady mode must start no thread of HomeFrament's nested classes, which is what
        // blinkThreads counts.
        assertEquals("steady", 0, blinkThreads());
        tap(button);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.tab1_lightg, shadowOf(light.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tab1_lg, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Auto mode, centred by a drag to the next item: the torch follows one light sensor listener, on below 50 lux,
     *  until switched off, left for another mode or the screen is destroyed. */
    @Test
    public void autoModeLightsTheTorchBelowFiftyLux() {
        openHome();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The light sensor is registered before auto mode is chosen, so tapping the switch has a
        // sensor to listen on.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowSensors.addSensor(light);
        // A 100 px drag to the left snaps the list one item onward, from position 2 to position 3.
        drag(-100);
        assertEquals("感\n光\n灯", centredLabel());

        tap(activity.findViewById(R.id.kg));
        drag(-10); // re-centred on the same mode
        // Re-centring on the same mode must not register a second listener; there is still exactly
        // one.
        assertEquals(1, shadowSensors.getListeners().size());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // Each reading is checked against the strict threshold: 10 gives on, 49.9 gives on, 50
        // gives off, 0 gives on and 300 gives off.
        for (float lux : new float[]{10, 49.9f, 50, 0, 300}) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{lux}).build());
            assertEquals("at " + lux + " lux", lux < 50, shadowOf(cameras).getTorchMode("0"));
        }
        // A dark reading lights the torch just before the switch is tapped, so the tap is seen
        // turning a lit torch off.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{10}).build());
        tap(activity.findViewById(R.id.kg));
        assertTrue(shadowSensors.getListeners().isEmpty());
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // Auto mode is switched on again so that leaving it by a drag, with the switch still on,
        // can be checked.
        tap(activity.findViewById(R.id.kg));
        drag(100); // steady: a late bright reading leaves its torch lit
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{300}).build());
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Leaving auto mode removed its listener, so the 300 lux reading reached no one.
        assertTrue(shadowSensors.getListeners().isEmpty());
        // Coming back to auto mode with the switch on registers one listener again; destroying the
        // activity must remove it.
        drag(-100);
        assertEquals(1, shadowSensors.getListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowSensors.getListeners().isEmpty());
    }

    /** A long drag stops at the last mode, not on the blanks; one blink thread toggles the torch until switched off,
     *  left for another mode or the screen is destroyed. */
    @Test
    public void blinkModeTogglesTheTorchUntilSwitchedOff() {
        openHome();
        // 2000 px overshoots the end of the list, but snapping stops on "1", the last mode before
        // the two trailing pads.
        drag(-2000);
        assertEquals("1", centredLabel());

        tap(activity.findViewById(R.id.kg));
        // The states are awaited in turn, so the torch must be seen going on, off, on, off.
        for (boolean on : new boolean[]{true, false, true, false}) {
            waitFor(() -> shadowOf(cameras).getTorchMode("0") == on);
        }
        // Dragging back one item reaches mode "2". Its blinking continues, and only one blink
        // thread is alive afterwards.
        drag(100);
        assertEquals("2", centredLabel());
        for (boolean on : new boolean[]{true, false}) {
            waitFor(() -> shadowOf(cameras).getTorchMode("0") == on);
        }
        assertEquals(1, blinkThreads());
        drag(2000); // steady stays lit once the blink thread has ended
        waitFor(() -> blinkThreads() == 0);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Back in a blink mode with the switch still on; the tap then switches off, which must end
        // the thread and leave the torch off.
        drag(-2000);
        tap(activity.findViewById(R.id.kg));
        waitFor(() -> blinkThreads() == 0);
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // Switching on again starts one thread, and destroying the activity must end it.
        tap(activity.findViewById(R.id.kg));
        waitFor(() -> blinkThreads() == 1);
        controller.pause().stop().destroy();
        waitFor(() -> blinkThreads() == 0);
    }

    /** The snap picks the nearest of three candidates; of equal distances the last wins. */
    @Test
    public void findShortestTakesTheLastOfEqualShortest() {
        // Second values 30, 10, 10 and 40: both 6 and 7 have 10, and the later one, 7, is
        // returned. In the second call 2 beats 9, giving 1.
        assertEquals(7, ColumnUtils.findShortest(Arrays.asList(new Column(5, 30), new Column(6, 10),
                new Column(7, 10), new Column(8, 40))).columnIndex);
        assertEquals(1, ColumnUtils.findShortest(Arrays.asList(new Column(1, 2), new Column(2, 9))).columnIndex);
    }

    /**
     * Creating and binding a new holder of the position's view type gives the label even for
     * positions that are not laid out.
     */
    private static String label(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return label(holder.itemView);
    }

    private static String label(View item) {
        TextView text = item.findViewById(R.id.tv_mode);
        ImageView image = item.findViewById(R.id.iv_mode);
        // An item shows either its text or its image. A visible image must be tab1_sd and is
        // reported as "image".
        if (image.getVisibility() == View.VISIBLE) {
            assertEquals(R.mipmap.tab1_sd, shadowOf(image.getDrawable()).getCreatedFromResId());
            return "image";
        }
        return text.getText().toString();
    }

    /** The label of the item whose centre is the list's centre. */
    private String centredLabel() {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Both sides use integer division and must match exactly, so a child off by one pixel
            // is not taken as centred.
            if (child.getLeft() + child.getWidth() / 2 == list.getWidth() / 2) {
                return label(child);
            }
        }
        // null when no child is exactly centred, which makes any label assertion fail.
        return null;
    }

    /** A finger dragged dx pixels along the list, held still before it lifts (no fling). */
    private void drag(int dx) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // The first move goes 20 px in the drag's own direction, so crossing the slop does not
        // reverse the drag.
        int sign = dx < 0 ? -1 : 1;
        touch(t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(t, t + 10, MotionEvent.ACTION_MOVE, x + sign * 20, y); // past the touch slop: the list takes the drag
        touch(t, t + 20, MotionEvent.ACTION_MOVE, x + sign * 20 + dx, y);
        // The last position is repeated 980 ms later. This leaves the velocity near zero, so
        // lifting does not fling and only the snap moves the list.
        touch(t, t + 1000, MotionEvent.ACTION_MOVE, x + sign * 20 + dx, y);
        touch(t, t + 1000, MotionEvent.ACTION_UP, x + sign * 20 + dx, y);
        // A second of looper time lets the snap scroll finish before any child position is read.
        idle(1000);
    }

    private void touch(long down, long time, int action, float x, float y) {
        // All events of one gesture share the same down time, with meta state 0.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view) {
        view.performClick();
        // Ten milliseconds of looper time let work posted by the click run.
        idle(10);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs the tasks that fall due.
        // Blink threads are real threads that it does not drive, hence the waitFor calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long blinkThreads() {
        // The "$" prefix matches nested and anonymous classes of HomeFrament, not HomeFrament
        // itself. The calling test thread is excluded from the count.
        String prefix = HomeFrament.class.getName() + "$";
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey() != Thread.currentThread()
                && Arrays.stream(e.getValue()).anyMatch(frame -> frame.getClassName().startsWith(prefix))).count();
    }
}
