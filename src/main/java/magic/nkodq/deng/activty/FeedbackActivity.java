/*
 * Feedback form with a content field and a phone number field. The submit button, wired through
 * FeedbackActivity_ViewBinding, checks that both fields are filled. If they are, it shows a
 * success tip, clears the content and finishes; otherwise it shows a failure tip and keeps the
 * screen open.
 */
package magic.nkodq.deng.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;

    private void onTopBarBack(View v){
        finish();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        // The left button finishes the activity through onTopBarBack.
        topBar.addLeftImageButton(R.mipmap.back_icon,R.id.topbar_right_btn)
                .setOnClickListener(v->onTopBarBack(v));
    }

    @OnClick({
            R.id.btnSubmit
    })
    public void onViewClick(View view){
        if(view.getId()== R.id.btnSubmit){
            // Both fields must be non-empty; whitespace-only text counts as filled, since
            // TextUtils.isEmpty checks only for null or zero length.
            if (!TextUtils.isEmpty(etphonenum.getText()) && !TextUtils.isEmpty(etContent.getText())) {
                showSuccessTip(etContent,"提交成功");
                etContent.setText("");
                finish();
            }else {
                showFailTip(etContent,"请先填写意见或者联系方式");
            }
        }
    }
}
