/*
 * Launch screen that resets shared ad timing, fetches remote settings over HTTP, then starts
 * analytics and the ad SDK and shows a full-screen splash ad before opening MainActivity. initView
 * picks one of two fetches. fetchAppConfig runs when the stored ad type is "1" or no splash code
 * ID is stored, and it loads the slot IDs as well as the flags. fetchAdConfig runs otherwise and
 * re-reads only the flags, keyed by the stored ad type. Both write static fields in AdConfig and
 * AdBaseActivity and then call startSplashFlow, which waits 500 ms before initAdSdk. Ad close,
 * load or render failure, SDK init failure and disabled ads all lead to goToMain.
 */
package magic.nkodq.deng.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.ad.AdConfig;
import magic.nkodq.deng.ad.AdManager;
import magic.nkodq.deng.ad.ScreenUtils;
import magic.nkodq.deng.base.BaseActivity;
import magic.nkodq.deng.entity.AdConfigModel;
import magic.nkodq.deng.entity.ApiConfig;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {


    /**
     * The splash ad view is attached here once it renders, and goToMain removes it again before
     * finishing.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;  //开屏容器


    /**
     * Shared by both config fetches; each failed request increments it, and once it exceeds 2 the
     * flow starts anyway, so a request is tried three times in all.
     */
    private int retryCount = 1;  //准备重试次数


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition when the launcher closes.
        overridePendingTransition(0, 0);
    }

    //实现基类抽取的功能二：设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added, so the no-title and full-screen
        // settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    //实现基类抽取的功能一：初始化数据
    @Override
    protected void initView() {
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought
        // forward rather than freshly launched, so the launcher closes without running the ad flow
        // again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Every fresh launch clears the last check and last show times and re-enables ads before
        // the new settings arrive.
        AdBaseActivity.lastCheckTime = 0L;
        AdBaseActivity.lastAdShowTime = 0L;
        AdBaseActivity.adEnabled = true;
        //开始获取广告配置信息并启动流程

        //检查AdConfig.getAdType()是否等于"1"或者AdConfig.getSplashCodeId()是否为空。如果这两个条件中任一成立，则调用 fetchAppConfig() 方法获取应用配置。
        //否则，调用 fetchAdConfig() 方法获取广告配置。
        if (!"1".equals(AdConfig.getAdType()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId()))
            fetchAdConfig();
        else
            fetchAppConfig();
    }


    //跳转主页面
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Removing the ad view before finish detaches the splash ad from the closing activity.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    private void fetchAdConfig() {
        // Posts the stored ad type as "key" and parses the reply into AdConfigModel; RxLife.toMain
        // delivers the result on the main thread and ties the subscription to this activity's
        // lifecycle.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdType())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // A reply whose code is not SUCCESSCODE, or whose obj map is null, leaves
                        // closeAd == 1 as the only ad switch.
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> mapListBean = model.getObj();
                            //判断 mapList 是否为空
                            if (mapListBean != null) {
                                //如果mapList不为空，则对 model 对象进行一系列操作，设置一些全局配置信息，包括广告模式、广告关闭状态等。
                                String status = mapListBean.get("status");
                                // Status "0" together with "1.1" (case-insensitive) under this
                                // build's channel key turns ads off outright.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(mapListBean.get(getString(R.string.channel))))
                                    AdConfig.adsDisabled = true;
                                else {
                                    String channel = getString(R.string.channel);
                                    // When closeAd is -1 or the channel is neither "huawei" nor
                                    // "vivo", the map value under the channel key decides, and ads
                                    // are off only for "1.1". For huawei or vivo with any other
                                    // closeAd, ads are off only when closeAd is 1. For example,
                                    // channel "vivo" with closeAd 0 gives false whatever the map
                                    // holds.
                                    AdConfig.adsDisabled = model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel)) ? "1.1".equalsIgnoreCase(mapListBean.get(getString(R.string.channel))) : model.getCloseAd() == 1;
                                }
                                // adMode starts from vacation and is then overridden in order:
                                // status "0" sets 0, then meizu "1" or "2" sets 1 or 2, so meizu
                                // wins over status.
                                AdConfig.adMode = model.getVacation();

                                if ("0".equals(status))
                                    AdConfig.adMode = 0;
                                String meizu = mapListBean.get("meizu");
                                if ("1".equals(meizu))
                                    AdConfig.adMode = 1;

                                else if ("2".equals(meizu))
                                    AdConfig.adMode = 2;

                                String baidu = mapListBean.get("baidu");
                                if (!TextUtils.isEmpty(baidu))
                                    try {
                                        // The baidu value is read as minutes, so "5" gives 5 * 60
                                        // * 1000 = 300000 ms. A non-number is logged and leaves
                                        // the previous interval in place.
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                            } else
                                AdConfig.adsDisabled = model.getCloseAd() == 1;
                        } else
                            AdConfig.adsDisabled = model.getCloseAd() == 1;

                        // Reached on every reply branch, so any parsed reply moves on to the
                        // splash flow.
                        startSplashFlow();
                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A retry sends a fresh request with the same key; after the third failure
                        // the flow starts with whatever AdConfig already held.
                        if (retryCount > 2)
                            startSplashFlow();

                        else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }
                });
    }

    //初始化umeng sdk
    private void initUmengSdk() {
        // Analytics are set up only from initAdSdk while ads are enabled, using AdConfig.adAppId
        // as the app key and the channel string resource as the channel.
        UMConfigure.init(this, AdConfig.adAppId, this.getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        //选择AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    //初始化广告sdk
    private void initAdSdk() {
        // Analytics and the ad SDK start only while ads are enabled; otherwise the app goes
        // straight to MainActivity.
        if (!AdConfig.adsDisabled) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            // If the SDK was already initialised earlier in this process, the ad loads at once;
            // otherwise AdManager initialises it and the success callback loads the ad.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // adsDisabled is static, so a failed init keeps ads off for the rest of
                        // the process as well as skipping this splash.
                        AdConfig.adsDisabled = true;
                        goToMain();
                    }


                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                     loadSplashAd();
                    }
                });

            }
        } else
            goToMain();
    }

    //开始加载广告
    private void loadSplashAd() {
            // Physical pixels for the image slot and dp for the express slot; the ad is sized to
            // the whole screen.
            int mWidth = ScreenUtils.getScreenWidthPx(this);

        int mHeight = ScreenUtils.getScreenHeightPx(this);
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        // Height is converted from the pixel value, while width is taken in dp directly from
        // ScreenUtils.
        float expressViewHeight = ScreenUtils.pxToDp(this, mHeight);


        //options完成对广告位的一些要求限制
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(mWidth, mHeight)
                .build();

        //获取Adnative加载广告、
        AdManager.getTTAdManager().createAdNative(this).loadSplashAd(
                adSlot, new TTAdNative.CSJSplashAdListener() {
                    // Nothing happens on load because the ad is shown only after it renders; the
                    // 3500 passed after this listener is the load timeout in milliseconds.
                    @Override
                    public void onSplashLoadSuccess() {

                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // A null ad returns early, leaving the container as it was.
                        if (csjSplashAd == null) return;
                        // The container becomes visible only once an ad has rendered.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        //把SplashView展示到当前Activity上
                        csjSplashAd.showSplashView(mSplashContainer);
                        //设置SplashView的交互监听器
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                //结束后跳转到主页
                                goToMain();
                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdShow");
                            }


                        });

                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        //开屏广告渲染失败，跳转到主页面
                        goToMain();
                    }
                }, 3500);
    }

    //获取app当前的后台配置数据
    private void fetchAppConfig() {
        // Same endpoint as fetchAdConfig, but keyed by the fixed package name, and the reply also
        // supplies the ad type and every slot ID.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "magic.nkodq.deng")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> mapListBean = model.getObj();
                            if (mapListBean != null) {
                                // Each AdConfig value comes from a map key with a different name.
                                // appName gives the ad type, huawei the splash ID, vivo the
                                // full-screen video ID, xiaomi the express ID, oppo the banner ID
                                // and three the reserved ID. A missing key passes null.
                                AdConfig.setAdType(mapListBean.get("appName"));
                                AdConfig.setSplashCodeId(mapListBean.get("huawei"));
                                AdConfig.setFullVideoCodeId(mapListBean.get("vivo"));
                                AdConfig.setExpressCodeId(mapListBean.get("xiaomi"));
                                AdConfig.setBannerCodeId(mapListBean.get("oppo"));
                                AdConfig.setReservedCodeId(mapListBean.get("three"));

                                String channel = getString(R.string.channel);
                                // Unlike fetchAdConfig, status "0" does not force ads off here.
                                // The channel value "1.1" decides when closeAd is -1 or the
                                // channel is not huawei or vivo; closeAd == 1 decides otherwise.
                                AdConfig.adsDisabled = model.getCloseAd() == -1
                                        ? "1.1".equalsIgnoreCase(mapListBean.get(getString(R.string.channel))) : (!"huawei".equals(channel) && !"vivo".equals(channel)) ? "1.1".equalsIgnoreCase(mapListBean.get(getString(R.string.channel))) : model.getCloseAd() == 1;
                                AdConfig.adMode = model.getVacation();
                                String status = mapListBean.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = mapListBean.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }
                                String baidu = mapListBean.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsDisabled = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adsDisabled = (model.getCloseAd() == 1);
                        }
                        startSplashFlow();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2)
                            startSplashFlow();

                        else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }
                });
    }

    //开始广告流程
    private void startSplashFlow() {
        // An empty splash ID turns ads off, so initAdSdk will go straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adsDisabled = true;
        }
        // new Handler() binds to the calling thread's looper, which is the main thread here
        // because replies arrive through RxLife.toMain.
        new Handler().postDelayed(() -> {
            initAdSdk();
        }, 500);
    }
}
