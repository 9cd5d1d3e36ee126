/*
 * Shows a full-screen color from the Main1Model.getMain1() list, starting at the index passed as
 * the "position" extra by Companion.start. initViews reads the "setting" preferences and applies
 * the stored "light" brightness. If "flash" is on, it posts blinkTask, which paints the current
 * color through showNextColor, advances the index with wrap-around and reposts itself. Otherwise
 * it paints that one color once. onDestroy removes pending blinkTask posts so the loop ends with
 * the activity.
 */
package magic.nkodq.deng.activty;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.entity.Main1Model;
import magic.nkodq.deng.util.BrightnessUtil;
import magic.nkodq.deng.util.PrefsHelper;

import org.jetbrains.anko.internals.AnkoInternals;

public final class BulingActivity extends AdBaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Index into the Main1Model.getMain1() list of the color painted next; showNextColor keeps it
     * within 0..size-1.
     */
    private int colorIndex;
    private PrefsHelper settings;
    private int blinkInterval;
    private HashMap viewCache;

    private final Handler handler = new Handler();

    // Shows the next color and schedules itself again after the configured interval
    private final Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            showNextColor();
            handler.postDelayed(this, blinkInterval);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pmjc;
    }

    @Override
    protected void initViews() {
        colorIndex = getIntent().getIntExtra("position", 0);
        this.settings = new PrefsHelper(context, "setting");
        int currentLightness = settings.getInt("light", 100);
        BrightnessUtil.setBrightness(context, currentLightness);

        if (settings.getBoolean("flash", false)) {
            // A higher frequency gives a shorter delay: frequency 5 gives (11-5)*100 = 600 ms, 10
            // gives 100 ms, and 0 gives 1100 ms.
            blinkInterval = (11 - settings.getInt("frequency", 5)) * 100;
            handler.post(blinkTask);
        } else {
            findViewByIdCached(R.id.colorView).setBackgroundColor(Main1Model.getMain1().get(colorIndex).color);
        }
    }

    /**
     * Looks a view up once and serves later calls from viewCache, keyed by the boxed id; a null
     * result is stored too, but get returns null for it, so that lookup is simply repeated next
     * time.
     */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void showNextColor() {
        findViewByIdCached(R.id.colorView).setBackgroundColor(Main1Model.getMain1().get(colorIndex).color);
        // Wraps after the last entry: with three colors the order is 0, 1, 2, 0, and so on.
        if (colorIndex == Main1Model.getMain1().size() - 1)
            colorIndex = 0;
        else
            colorIndex++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the self-reposting blinkTask would keep running on the main looper after
        // the activity is gone.
        handler.removeCallbacks(blinkTask);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts BulingActivity with index as the "position" extra, which initViews uses as the
         * first color shown.
         */
        public final void start(Context context, int index) {
            AnkoInternals.internalStartActivity(context, BulingActivity.class, new Pair[]{TuplesKt.to("position", index)});
        }
    }
}
