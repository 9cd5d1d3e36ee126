/*
 * Drives each tool screen under Robolectric and checks its visible effect. The warning lamps are
 * advanced by looper time, the torch is read through the shadow CameraManager, and the brightness
 * fling reads window attributes. The level and compass are fed fake sensor events, custom views
 * are drawn to bitmaps in native graphics mode, and the LED text is checked for scroll, colour and
 * hidden controls. The sensor helpers share one shadow SensorManager. Each test that uses sensors
 * registers them before its activity opens.
 */
package magic.nkodq.deng.activty;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.R;
import magic.nkodq.deng.view.BulletTextView;
import magic.nkodq.deng.view.GradienterView;
import magic.nkodq.deng.view.LD_WaveView;
import magic.nkodq.deng.view.MaskFilterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools' own rules. */
public class ToolsTest extends AppTest {
    /**
     * Shadow of the application's SensorManager. The sensor and send helpers use it, and so does
     * the listener check after pause.
     */
    private final ShadowSensorManager sensors =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));

    /**
     * Advances the main looper clock by the given milliseconds and runs every task that falls due
     * in that span.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Creates a shadow sensor of the given type and registers it with the shadow SensorManager, so
     * an activity that looks up that sensor type can find it.
     */
    private Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /**
     * Builds an event whose values are in axis order (x, y, z) and delivers it to every listener
     * registered with the shadow SensorManager.
     */
    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** The levels of the two warning lamps, e.g. "01". */
    private static String lamps(Activity jgp) {
        // The leading "" makes the two int levels join as text. For example, levels 0 and 1 give
        // "01" rather than the sum 1.
        return "" + ((ImageView) jgp.findViewById(R.id.iv1)).getDrawable().getLevel()
                + ((ImageView) jgp.findViewById(R.id.iv2)).getDrawable().getLevel();
    }

    @Test
    public void warningLampsSwapLevelsEvery500ms() {
        JgpActivity jgp = open(JgpActivity.class);
        assertEquals("01", lamps(jgp));
        // 400 ms is still before the first swap. Another 100 ms reaches 500 ms and gives "10", and
        // a further 500 ms swaps the levels back.
        idle(400);
        assertEquals("01", lamps(jgp));
        idle(100);
        assertEquals("10", lamps(jgp));
        idle(500);
        assertEquals("01", lamps(jgp));
    }

    @Test
    public void torchSwitchTogglesCameraZeroAndIcon() {
        ShouDianTongActivity torch = open(ShouDianTongActivity.class);
        CameraManager cameras = torch.getSystemService(CameraManager.class);
        View kaiguan = torch.findViewById(R.id.kaiguan);
        // The first click turns on the torch of camera "0" and sets the anniuniu1 background. The
        // second click turns the torch off and sets the kaiguan background.
        kaiguan.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.anniuniu1, shadowOf(kaiguan.getBackground()).getCreatedFromResId());
        kaiguan.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.kaiguan, shadowOf(kaiguan.getBackground()).getCreatedFromResId());
    }

    /** A vertical fling over the screen from fromY to toY; returns the window brightness after it. */
    private static float fling(Activity activity, float fromY, float toY) {
        // The events are down, a move to the midpoint, then up, all at x = 100 and 10 ms apart,
        // dispatched straight to the ll view.
        View ll = activity.findViewById(R.id.ll);
        long t = SystemClock.uptimeMillis();
        ll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        return activity.getWindow().getAttributes().screenBrightness;
    }

    private static void systemBrightness(int value) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, value);
    }

    @Test
    public void screenAndDeskLampBrightnessFollowFlingsWithinClamps() {
        // The system level of 100 is the starting point. A 300 px upward fling raises it to 130 of
        // 255.
        systemBrightness(100);
        PmActivity pm = open(PmActivity.class);
        assertEquals(130 / 255f, fling(pm, 400, 100), 1e-4);
        // A 3000 px fling overshoots both ways. PmActivity clamps at 1 and at 1/255, so it never
        // reaches 0. DpActivity clamps at 1 and at 0.
        assertEquals(1f, fling(pm, 3000, 0), 1e-4);
        assertEquals(1 / 255f, fling(pm, 0, 3000), 1e-4);
        DpActivity dp = open(DpActivity.class);
        assertEquals(130 / 255f, fling(dp, 400, 100), 1e-4);
        assertEquals(0f, fling(dp, 0, 3000), 1e-4);
        assertEquals(1f, fling(dp, 3000, 0), 1e-4);
        // PmActivity takes a level at or below 0 as full brightness.
        systemBrightness(-50);
        assertEquals(1f, fling(open(PmActivity.class), 300, 100), 1e-4);
    }

    /** The colour the view shows at (x, y) of its own bounds. */
    private static int pixel(View view, int x, int y) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out
        // before this is called.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelDotFollowsTiltWhileResumed() {
        // Registered before setup, so the activity finds an accelerometer when it starts.
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        ActivityController<GradienterActivity> level = Robolectric.buildActivity(GradienterActivity.class).setup();
        GradienterView view = level.get().findViewById(R.id.gradienterView);
        // With x = -4.9 and z = 8.487, atan2(-4.9, 8.487) is -30 degrees. The dot then sits near
        // 150 − 130/3 ≈ 107 px on the x axis, which is why the pixel is read at (107, 150).
        send(accelerometer, -4.9f, 0, 8.487f); // right edge 30 degrees down
        assertEquals(-30, view.getPitchAngle(), 0.1);
        assertEquals(0, view.getRollAngle(), 0.1);
        // 30 of 90 degrees: the dot a third of the 130 px ring radius left of the centre (150, 150).
        assertEquals(Color.parseColor("#5474D6"), pixel(view, 107, 150));
        send(accelerometer, 0, 4.9f, 8.487f); // top edge 30 degrees down
        assertEquals(0, view.getPitchAngle(), 0.1);
        assertEquals(-30, view.getRollAngle(), 0.1);
        level.pause();
        // The activity is itself the registered listener, and pausing removes it.
        assertFalse(sensors.hasListener(level.get()));
    }

    /** The battery's wave draws nothing until measured square; the desk lamp's glow is centred from its first measure. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void waveAndGlowDrawInTheirOwnBounds() {
        // 300 by 100 is not square, so the wave leaves the pixel at (150, 50) fully transparent
        // (0).
        LD_WaveView wave = new LD_WaveView(RuntimeEnvironment.getApplication());
        wave.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 300, 100);
        assertEquals(0, pixel(wave, 150, 50));
        MaskFilterView glow = new MaskFilterView(RuntimeEnvironment.getApplication(), null);
        glow.layout(300, 300, 900, 900); // at an offset in its parent when measured
        // A spec of 0 is UNSPECIFIED with size 0. The pixel is still read from the 600 by 600
        // layout bounds, where (300, 300) is the centre the glow took from its measured width.
        glow.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        assertEquals(Color.WHITE, pixel(glow, 300, 300));
    }

    @Test
    public void compassShowsHeadingAndTurnsDial() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity compass = open(CompassActivity.class);
        TextView heading = compass.findViewById(R.id.tvHeading);
        View dial = compass.findViewById(R.id.dial);
        // Gravity lies wholly on z, so the device is flat. A field of -22 on x puts north to the
        // left of the top edge.
        send(accelerometer, 0, 0, 9.8f);
        send(magnetic, -22, 0, -40); // flat, top towards east: north on the left
        assertEquals("90° 东", heading.getText().toString());
        // The dial turns by minus the heading.
        assertEquals(-90, dial.getRotation(), 0.5);
        // atan(3.82 / 21.67) ≈ 10°, so north is 10° right of the top edge, which gives a heading
        // of 350°. The dial rotation is -350 rather than a wrapped +10.
        send(magnetic, 3.82f, 21.67f, -40);
        assertEquals("350° 北", heading.getText().toString());
        assertEquals(-350, dial.getRotation(), 0.5);
    }

    private static float dx(BulletTextView view) throws Exception {
        // Reads the private float dx by reflection as the scroll offset. This breaks if the field
        // is renamed.
        Field dx = BulletTextView.class.getDeclaredField("dx");
        dx.setAccessible(true);
        return dx.getFloat(view);
    }

    @Test
    public void ledTextScrollsTakesColourAndHidesControls() throws Exception {
        // Frames run only as the clock moves, so idling does not play the animation to its end.
        ShadowChoreographer.setPaused(true);
        PmdsActivity leds = open(PmdsActivity.class);
        BulletTextView text = leds.findViewById(R.id.bulletTextView);
        EditText input = leds.findViewById(R.id.etInputBarrage);
        input.setText("你好世界");
        assertEquals("你好世界", text.getText());
        // The first 100 ms lets the animation start before the baseline is taken. After 2000 ms
        // more, dx must have dropped by more than 50 px, which means the text moved left.
        idle(100);
        float start = dx(text);
        idle(2000);
        assertTrue(dx(text) < start - 50);

        ((RecyclerView) leds.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(leds.getColor(R.color.color2), text.getTextColor());

        View[] controls = {leds.findViewById(R.id.foot), input, leds.findViewById(R.id.topBar)};
        // hideButton sets the footer, the input and the top bar to GONE, and a tap on the text
        // sets all three back to VISIBLE.
        leds.findViewById(R.id.hideButton).performClick();
        for (View control : controls) assertEquals(View.GONE, control.getVisibility());
        text.performClick();
        for (View control : controls) assertEquals(View.VISIBLE, control.getVisibility());
    }
}
