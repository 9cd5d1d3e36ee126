package magic.nkodq.deng.activty;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.view.GradienterView;

/**
 * Level screen: the accelerometer's gravity vector gives the tilt, which moves the dot of the
 * GradienterView. Listens only while the screen is resumed.
 */
public class GradienterActivity extends AdBaseActivity implements SensorEventListener {
    private GradienterView gradienterView;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gradienter;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("水平仪");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        gradienterView = findViewById(R.id.gradienterView);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        showAdIfNeeded(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the accelerometer is needed; its z value enters both angles.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Lying flat reads gravity on z only and puts the dot in the centre. Lowering the right edge
     * makes x negative and lowering the top edge makes y negative; the dot moves to the higher
     * side like a bubble.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acceleration along the device axes in m/s²; lying flat face up, z is about 9.8 and x and
        // y about 0.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Rotation about the device's y axis moves the dot across, about its x axis up and down;
        // screen y grows downwards, hence -y.
        double yDegree = limit(Math.toDegrees(Math.atan2(x, z)));
        double xDegree = limit(Math.toDegrees(Math.atan2(-y, z)));
        // Horizontal angle first, then the vertical one.
        gradienterView.setAngles(yDegree, xDegree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Limits an angle to -90..90, the range GradienterView maps onto its ring.
     */
    private double limit(double degree) {
        return Math.max(-90, Math.min(90, degree));
    }
}
