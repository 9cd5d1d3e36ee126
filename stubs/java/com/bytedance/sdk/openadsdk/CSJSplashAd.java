// Stand-in for the CSJ ad SDK's CSJSplashAd: showSplashView adds the placeholder view and reports
// onSplashAdShow; the ad closes after a 3 s countdown, or on a tap (onSplashAdClick, then close).
// Callbacks are posted on the main looper, so a listener set right after showSplashView gets them.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    private static final long COUNTDOWN_MILLIS = 3000;
    private static final int CLOSE_TYPE_COUNTDOWN = 2;
    private static final int CLOSE_TYPE_CLICK = 3;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdownEnd = () -> close(CLOSE_TYPE_COUNTDOWN);
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    CSJSplashAd(View view) {
        this.view = view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (closed) return;
            handler.removeCallbacks(countdownEnd);
            if (listener != null) listener.onSplashAdClick(this);
            close(CLOSE_TYPE_CLICK);
        });
        handler.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        handler.postDelayed(countdownEnd, COUNTDOWN_MILLIS);
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
