// Stand-in for the CSJ ad SDK's TTAdNative: loads placeholder ads (a view with the word "广告").
// Before TTAdSdk has initialised, or for an empty code id, the listener gets a load error instead.
// Every answer is posted on the main looper, as the SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private static final int ERROR_NOT_INIT = -1;
    private static final int ERROR_NO_CODE_ID = -2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The placeholder is ready at once, so the timeout never runs out.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        int error = errorCode(adSlot);
        handler.post(() -> {
            if (error != 0) {
                listener.onSplashLoadFail(new CSJAdError(error, errorMessage(error)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(placeholderView(context, Color.rgb(255, 152, 0)));
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        int error = errorCode(adSlot);
        handler.post(() -> {
            if (error != 0) {
                listener.onError(error, errorMessage(error));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * Answers with one ad whatever count the slot asks for.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        int error = errorCode(adSlot);
        handler.post(() -> {
            if (error != 0) {
                listener.onError(error, errorMessage(error));
                return;
            }
            TextView view = placeholderView(context, Color.rgb(33, 150, 243));
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(view,
                    adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight())));
        });
    }

    /**
     * 0 when an ad can be served, else the load error's code.
     */
    private static int errorCode(AdSlot adSlot) {
        if (!TTAdSdk.isInitSuccess()) return ERROR_NOT_INIT;
        return TextUtils.isEmpty(adSlot.getCodeId()) ? ERROR_NO_CODE_ID : 0;
    }

    private static String errorMessage(int code) {
        return code == ERROR_NOT_INIT ? "sdk not initialised" : "code id is empty";
    }

    private static TextView placeholderView(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
