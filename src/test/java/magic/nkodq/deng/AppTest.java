package magic.nkodq.deng;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.ad.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import server.ConfigServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the config server stand-in on a free port of 127.0.0.1 with api.baseUrl
 * pointing at it, a device camera "0", and the app's process-wide ad state as at a cold start,
 * with no screen of an earlier test still listening for ad events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test of a class: started once in startServer and stopped in stopServer.
     */
    protected static HttpServer server;
    /** A server a test answers from instead, stopped after the test. */
    protected HttpServer other;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; pointAt reads the port actually bound.
        server = ConfigServer.start(0, Paths.get("stubs/server/data"));
        pointAt(server);
    }

    @After
    public void restoreServer() {
        // Stopped with no delay; pointAt then sends the next test back to the shared server.
        if (other != null) other.stop(0);
        pointAt(server);
    }

    /** Sends the app's requests to the given server on this machine. */
    protected static void pointAt(HttpServer target) {
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + target.getAddress().getPort() + "/m/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void resetDevice() throws Exception {
        // Screens of earlier tests are never destroyed; their subscriptions would take this test's events.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // typesBySubscriber holds every registered subscriber. Its keys are copied first because
        // unregister removes entries from that map while the loop runs.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Added before every test so that camera code finds the id "0".
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // These statics outlive a single test in the same process, so every field a test may
        // change is set back here.
        AdConfig.setAdType("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setFullVideoCodeId("");
        AdConfig.setExpressCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.adMode = 0;
        AdBaseActivity.adEnabled = true;
        // 3600000 ms is one hour.
        AdBaseActivity.adIntervalMillis = 3600000L;
        AdBaseActivity.lastAdShowTime = 0;
        AdBaseActivity.pendingAdClass = null;
    }

    /** Runs the main looper, with real time passing for the HTTP threads, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds, each of 100 ms looper time and 50 ms real sleep, so about 5 s of
        // real time before the assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more so that a condition met in the last round still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> activityClass) {
        // setup() takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(activityClass).setup().get();
    }
}
