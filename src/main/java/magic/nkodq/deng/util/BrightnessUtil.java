package magic.nkodq.deng.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window brightness and dp-to-pixel conversion.
 */
public class BrightnessUtil {

    /**
     * Sets the brightness of the activity's window from the 0..200 setting, e.g. 100 gives 0.5.
     * The context must be an Activity.
     */
    public static void setBrightness(Context context, int brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 200 gives 1.0, the brightest; 0 gives 0.0.
        lp.screenBrightness = brightness / 200f;
        window.setAttributes(lp);
    }

    public static int dp2px(Context context, float dp) {
        // The +0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
