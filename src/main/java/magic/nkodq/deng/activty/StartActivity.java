/*
 * Entry screen that puts the privacy dialog before the launcher. When PrivacyDialog.showIfNeeded
 * returns false the launcher opens at once; otherwise agreeing opens it and disagreeing only
 * closes this screen. Each of the three paths calls finish after its step, so this screen leaves
 * the back stack.
 */
package magic.nkodq.deng.activty;

import android.content.Intent;

import magic.nkodq.deng.R;
import magic.nkodq.deng.base.BaseActivity;
import magic.nkodq.deng.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        if (!PrivacyDialog.showIfNeeded(this,
                new PrivacyDialog.PrivacyDialogListener() {
                    @Override
                    public void onAgree() {
                        startActivity(new Intent(context, LauncherActivity.class));
                        finish();
                    }
                    @Override
                    public void onDisagree() {
                        finish();
                    }
                })) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }
}
