/*
 * Shows the settings screen: a personalised-recommendation toggle, feedback, and two privacy
 * pages. The toggle's icon is set from AdManager's stored flag when the views are built, and the
 * toggle is shown only when the channel resource equals "vivo". viewClick picks its action from
 * the clicked view's id: it flips the flag, swaps the icon and shows a toast, or it opens the
 * feedback screen or a privacy page.
 */
package magic.nkodq.deng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdManager;
import magic.nkodq.deng.activty.FeedbackActivity;
import magic.nkodq.deng.activty.PrivacyActivity;
import magic.nkodq.deng.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");

        // The icon shows the stored state at the moment the views are built, so it matches
        // whatever an earlier tap saved.
        if (AdManager.isPersonalizedEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // "vivo" is the left operand, so equals returns false rather than failing on a null
        // string.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);

        }

    }

    @OnClick
    public void viewClick(View view) {

        // Every bound view calls this one handler; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.qib_user_notice://个性化推荐
                // Reads the current flag, then writes the opposite, so icon, stored value and
                // toast always change together.
                if (AdManager.isPersonalizedEnabled()) {//个性化推荐开启状态
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();

                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));

                break;
            case R.id.layoutPrivacy:
                // PrivacyActivity is opened with 0 for this row and 1 for the policy row.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;

        }


    }
}
