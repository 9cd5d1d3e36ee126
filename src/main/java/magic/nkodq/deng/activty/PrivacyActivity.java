/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start() sets. Type 0 fetches the policy text from the server and falls back to the bundled
 * asset page on any failure; other types load the bundled agreement page. When any page finishes
 * loading, the WebViewClient calls script functions in it to fill in the company and app names
 * and, for one channel, an extra notice.
 */
package magic.nkodq.deng.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import magic.nkodq.deng.R;
import magic.nkodq.deng.base.BaseActivity;
import magic.nkodq.deng.entity.ApiConfig;
import magic.nkodq.deng.entity.PolicyModel;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so the privacy policy is shown.
        int type = getIntent().getIntExtra("type", 0);
        // Needed because onPageFinished drives the page through evaluateJavascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The name is placed inside single quotes as the string argument of the page
                // function; the callbacks ignore the returned value.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // The notice is added only when the channel resource equals this exact name.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void loadPolicy() {
        showLoading("加载中...");
        // Sends the package name as a form field and parses the reply as PolicyModel;
        // RxLife.toMain delivers the callbacks on the main thread, tied to this activity's
        // lifecycle.
        RxHttp.postForm(ApiConfig.getPolicy)
                .add("umengid", "magic.nkodq.deng")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyModel>() {
            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                //默认地址
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onNext(PolicyModel model) {
                hideLoading();
                // A success code, a body and non-empty text must all be present, or the bundled
                // page is loaded.
                if (model.code == PolicyModel.SUCCESSCODE && model.obj != null
                        && !TextUtils.isEmpty(model.obj.privContent)) {
                    // fromHtml decodes entities and toString drops tags, so escaped text like
                    // &lt;b&gt;Hi&lt;/b&gt; becomes <b>Hi</b>, which the WebView then renders as
                    // markup.
                    String result = Html.fromHtml(model.obj.privContent).toString();
                    webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                } else {
                    //默认地址
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * position becomes the "type" extra: 0 for the privacy policy, any other value for the user
     * agreement.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", position);
        context.startActivity(intent);
    }

}
