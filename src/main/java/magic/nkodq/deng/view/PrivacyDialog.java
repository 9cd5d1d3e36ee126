package magic.nkodq.deng.view;

import android.app.Activity;
import android.app.AlertDialog;

import magic.nkodq.deng.util.PrefsHelper;

/**
 * Asks the user to agree to the privacy policy and user agreement, until they have agreed once.
 */
public class PrivacyDialog {

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false, showing nothing, once the user has agreed; the agreement is kept in the
     * "privacy" preferences.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyDialogListener listener) {
        // The same file and key are read here and written when the user agrees.
        PrefsHelper prefs = new PrefsHelper(activity, "privacy");
        if (prefs.getBoolean("agreed", false)) return false;
        // Not cancelable, so the user must press one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("请您阅读并同意《隐私政策》和《用户协议》后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before the callback, so a listener that checks again already sees the
                    // agreement.
                    prefs.putBoolean("agreed", true);
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
        // True once the dialog is up, before the user has answered; disagreeing saves nothing, so
        // the dialog shows again next time.
        return true;
    }
}
