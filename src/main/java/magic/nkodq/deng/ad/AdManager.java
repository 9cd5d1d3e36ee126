/*
 * Wraps the ad SDK for the screens: it loads and shows full-screen ads and banners and reports the
 * end of each flow through EventBus. Screens call setActivity first, because dialogs and
 * full-screen ads use whichever activity was set last. The watch-ad prompt leads to a full-screen
 * video; after each close the next video is preloaded into fullScreenVideoAd so the following
 * prompt can show it without waiting for a load. AdCloseEvent lets a waiting screen go on, and
 * AdDialogCloseEvent reports that the express full-screen request was skipped.
 */
package magic.nkodq.deng.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import magic.nkodq.deng.App;
import magic.nkodq.deng.R;
import magic.nkodq.deng.util.PrefsHelper;

/**
 * Lazily created singleton wrapping the ad SDK; it keeps the last activity given to setActivity.
 * Its static part starts the SDK, hands out the SDK's manager and keeps the personalised-ads
 * switch.
 */
public class AdManager {

    /**
     * Preference file and key behind the personalised-ads switch.
     */
    private static final String PREFS_NAME = "ad";
    private static final String KEY_PERSONALIZED = "personalized";

    private static AdManager instance;
    /**
     * Replaced by each setActivity call and used by every later prompt dialog, dislike dialog and
     * full-screen show.
     */
    private Activity activity;
    /**
     * Preloaded video kept between prompts; null until a preload succeeds and again after that
     * video is closed.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private void notifyAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void notifyAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    private TTAdNative adNative;

    private AdManager() {
        adNative = getTTAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {

        if (instance == null) {
            instance = new AdManager();
        }
        // If adNative is still null, each later access tries to create it again.
        if (instance.adNative == null) instance.adNative = getTTAdManager().createAdNative(App.getContext());
        return instance;
    }

    /**
     * The result comes through the callback, on the main thread.
     */
    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.adAppId, callback);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * On until the user turns it off.
     */
    public static boolean isPersonalizedEnabled() {
        // Reads the stored switch through PrefsHelper, passing true as the default when nothing
        // was saved.
        return new PrefsHelper(App.getContext(), PREFS_NAME).getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        new PrefsHelper(App.getContext(), PREFS_NAME).putBoolean(KEY_PERSONALIZED, enabled);
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
    //插屏广告
    public void loadFullScreenExpressAd() {
        // Skipping here posts AdDialogCloseEvent so AdBaseActivity clears adDialogShowing, which
        // loadFullScreenAd set just before this call.
        if (adNative == null
        ) { notifyAdDialogClose(); return; }
        if (!AdConfig.adEnabled || AdConfig.adsDisabled) { notifyAdDialogClose(); return; }
        // Uses the express code ID but requests a full-screen video ad with a 500 by 500 accepted
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getExpressCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only logged; this path posts no event.
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                // Shown at once on the most recently set activity, without keeping the ad.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }
    //弹窗广告
    public void showFullScreenPrompt() {
        // When any switch blocks ads, AdCloseEvent is posted at once so the screen waiting on
        // pendingAdClass goes on without an ad.
        if (adNative == null
                || !AdConfig.adEnabled
                || AdConfig.adsDisabled
                || !AdBaseActivity.adEnabled) {
            notifyAdClosed();
            return;
        }
        // The dialog cannot be dismissed by back press or an outside tap, so the user must pick
        // one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // This static switch stays false until the process restarts, so later
                        // prompts skip the dialog and post AdCloseEvent right away.
                        AdBaseActivity.adEnabled = false;
                        showFullScreenVideo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling posts no event, so pendingAdClass stays set and the waiting
                        // screen's callback does not run.
                        dialog.cancel();
                    }
                })
                .create()
                .show();

    }

    private void showFullScreenVideo() {
        // Without a preloaded video it loads one and shows it on arrival; otherwise it shows the
        // cached one.
        if (fullScreenVideoAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The field is null from here until the next preload finishes, so the same ad
                    // is not shown twice.
                    fullScreenVideoAd = null;
                    notifyAdClosed();
                    // Preloading here lets the next prompt show a video without waiting for a
                    // load.
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");

                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            //在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * isShow true means a user is waiting: the ad is shown on arrival and an error posts
     * AdCloseEvent. isShow false only stores the ad in fullScreenVideoAd, and its errors pass
     * silently.
     */
    public void loadFullScreenVideo(boolean isShow) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId())
                .build();
        //请求广告，调用加载全屏视频广告请求接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Without this the screen waiting on pendingAdClass would not get its callback
                // after a failed load.
                if (isShow) notifyAdClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (!isShow) {
                    // A later preload replaces any ad already held here.
                    fullScreenVideoAd = ttFullScreenVideoAd;
                } else {
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Same close handling as the cached path: notify first, then preload
                            // the next video.
                            notifyAdClosed();
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");

                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    //在获取到广告后展示
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    //Banner
    public void showBannerAd(final ViewGroup adContainer) {
        // Returns silently, leaving the container as it was, when the SDK or the switches block
        // ads.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsDisabled) return;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(600f, 90f)//期望模板广告view的size,单位dp
                .build();
        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Up to three ads may arrive but only the first is used; an empty or null list
                // leaves the container untouched.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                //获取到广告后
                TTNativeExpressAd mTTAd = ads.get(0);
                // Rotates the banner every 3 * 1000 = 3000 ms.
                mTTAd.setSlideIntervalTime(3 * 1000);
                // The listener is bound before render so onRenderSuccess is received and the view
                // reaches the container.
                bindAdListener(mTTAd, adContainer);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad, final ViewGroup adContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                if (adContainer != null) {
                    // Removing old children first keeps a single banner in the container when
                    // banners load more than once.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }
        });
        //dislike设置
        bindDislike(ad, adContainer);
    }

    private void bindDislike(TTNativeExpressAd ad, final ViewGroup adContainer) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        // No dislike dialog is attached unless the SDK supplies at least one filter word.
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        // Uses the activity held by this manager at bind time.
        final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
        dislikeDialog.setOnItemSelectedListener(new DislikeDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(FilterWord filterword) {
                //用户选择不喜欢原因后移除广告展示
                adContainer.removeAllViews();
            }
        });
        dislikeDialog.setOnPromptClickListener(new DislikeDialog.OnPromptClickListener() {
        });
        ad.setDislikeDialog(dislikeDialog);
    }
}
