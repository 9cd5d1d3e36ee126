package magic.nkodq.deng.activty;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;

/**
 * Compass screen: the heading from the accelerometer and the magnetic field sensor turns the dial
 * so that its 北 points north, and the text shows the degrees and the direction.
 */
public class CompassActivity extends AdBaseActivity implements SensorEventListener {
    /**
     * Eight directions of 45 degrees each, clockwise from north.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private View dial;
    private TextView tvHeading;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Last readings of each sensor; null until that sensor has reported once.
     */
    private float[] gravity;
    private float[] geomagnetic;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("指南针");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        dial = findViewById(R.id.dial);
        tvHeading = findViewById(R.id.tvHeading);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null on a device without that sensor.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        showAdIfNeeded(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and released in onPause, so the sensors run only while the screen
        // is shown.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this listener from both sensors at once.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the framework may reuse the event's values array for later events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity == null || geomagnetic == null) {
            return;
        }
        // A 3x3 matrix; getRotationMatrix also accepts a 4x4 one of 16 values.
        float[] rotation = new float[9];
        // False when the two vectors give no rotation, e.g. in free fall; the dial stays then.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth is -180..180 degrees; 0..360 clockwise from north for display.
        float heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // Turned the opposite way so the dial's 北 keeps pointing north; facing east, heading 90,
        // turns the dial by -90.
        dial.setRotation(-heading);
        // Rounding can give 360, e.g. 359.6, which % 360 shows as 0.
        int degree = Math.round(heading) % 360;
        // The 22.5 shift centres each sector on its direction: 10 gives 32.5 / 45 = 0, 北; 30 gives
        // 52.5 / 45 = 1, 东北; 350 gives 372.5 / 45 = 8, which % 8 wraps back to 北.
        tvHeading.setText(degree + "° " + DIRECTIONS[(int) ((heading + 22.5F) / 45) % 8]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
