// Stand-in for the CSJ ad SDK's TTNativeExpressAd (banner): render() reports onRenderSuccess with
// the placeholder view (onAdShow once it is attached); a tap on the view reports onAdClicked and
// opens the dislike dialog set on the ad. Render is posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class TTNativeExpressAd {

    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Width and height in dp; the view fills its container's width at that height.
     */
    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                view.getResources().getDisplayMetrics());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            // A tap opens the dialog here; the SDK opens it from the ad's close button.
            if (dislikeDialog != null) dislikeDialog.show();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, INTERACTION_TYPE_LANDING_PAGE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * The placeholder has one slide, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public DislikeInfo getDislikeInfo() {
        // Always the same three reasons; the SDK gives those sent with each ad.
        return new DislikeInfo(Arrays.asList(
                new FilterWord("1", "不感兴趣"),
                new FilterWord("2", "内容质量差"),
                new FilterWord("3", "重复看到")));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }
}
