/*
 * Submits the feedback form three times, with both fields filled, with no phone and with no
 * content. Each run opens a new activity, fills both EditTexts, clicks submit and idles the main
 * looper. It then looks for the expected word in the latest tip dialog and checks whether the
 * activity is finishing.
 */
package magic.nkodq.deng.activty;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback needs both fields. */
public class FeedbackActivityTest extends AppTest {

    private FeedbackActivity submit(String content, String phone) {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.etContent)).setText(content);
        ((EditText) feedback.findViewById(R.id.etphonenum)).setText(phone);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // idle runs only work that is due now, so a tip that is dismissed after a delay is still
        // showing when it is checked.
        shadowOf(getMainLooper()).idle();
        return feedback;
    }

    /** Whether the latest dialog is a showing tip with this word. */
    private static boolean tipShows(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so each assertion sees the tip from the submit just
        // before it.
        return dialog instanceof QMUITipDialog && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), word);
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for an exact text match; for example, "提交" does not match a view
        // showing "提交成功".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedbackActivity feedback = submit("亮度再高一点", "13800000000");
        assertTrue(tipShows("提交成功"));
        // A successful submit finishes the activity while its tip is still showing.
        assertTrue(feedback.isFinishing());
        // A missing phone and a missing content both give the same prompt, and the activity stays
        // open.
        feedback = submit("亮度再高一点", "");
        assertTrue(tipShows("请先填写意见或者联系方式"));
        assertFalse(feedback.isFinishing());
        feedback = submit("", "13800000000");
        assertTrue(tipShows("请先填写意见或者联系方式"));
        assertFalse(feedback.isFinishing());
    }
}
