package magic.nkodq.deng.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Activity base: sets the layout, binds the views, then initializes. Subclasses override either
 * getLayoutId()/initView() or getLayoutResId()/initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first because showLoading and showTip build their dialogs with it.
        context = this;
        // A non-zero getLayoutId() takes precedence over getLayoutResId().
        setContentView(getLayoutId() != 0 ? getLayoutId() : getLayoutResId());
        // Binding comes after setContentView because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        // Both hooks always run, initView first; a subclass normally overrides one of the two
        // pairs.
        initView();
        initViews();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    /**
     * Used only when getLayoutId() returns 0.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void initViews() {
    }

    protected void showLoading(String message) {
        // Each call creates a new dialog and replaces the reference, so hideLoading dismisses only
        // the latest one.
        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Null until showLoading has run once.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showSuccessTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    protected void showFailTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Shows the tip for 1.5 s. The activity may finish meanwhile (FeedbackActivity does), and a
     * dialog of a destroyed activity is already gone, so it is dismissed only while the activity
     * lives.
     */
    private void showTip(View view, String message, int iconType) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(() -> {
            if (!isDestroyed()) {
                tipDialog.dismiss();
            }
        }, 1500);
    }
}
