import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric: creates the manifest's launcher activity,
 * lets the main looper run, starts each activity the app asks for, prints each one's class name
 * and saves what its screen shows as target/screens/N-Name.png. It taps nothing.
 * Run it with the README's start command (api.baseUrl pointing at the config server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The device's part: a camera "0" with a torch, as the app's torch calls assume.
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        List<Activity> started = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        int n = 0;
        while (activity != null) {
            started.add(activity);
            System.out.println(activity.getClass().getName());
            activity = waitForNext(started);
            // The screen is saved only after waitForNext has run the looper, so late layout and
            // dialogs are drawn; the last activity is saved after ten idle seconds.
            save(started.get(n), new File(dir, (n + 1) + "-" + started.get(n).getClass().getSimpleName() + ".png"));
            n++;
        }
    }

    /** Runs the main looper for up to ten seconds until one of the activities starts another. */
    private Activity waitForNext(List<Activity> started) throws Exception {
        // 100 rounds of 100 ms of looper time give ten seconds; the sleep gives background threads
        // real time as well.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Every started activity is checked, since an earlier one may start the next.
            for (Activity a : started) {
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next != null) {
                    // getNextStartedActivity removes the intent, so the same start is never
                    // followed twice.
                    return Robolectric.buildActivity(nextClass(next), next).setup().get();
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> nextClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Draws the activity's window and, centred over it, a dialog that is showing. */
    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on zero width or height, as a window not yet laid out would
        // have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Only the latest dialog is drawn; earlier ones that are still showing are left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            // Centres the dialog; the offset goes negative if the dialog is larger than the
            // window.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
