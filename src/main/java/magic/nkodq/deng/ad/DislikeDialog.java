/*
 * Builds the dislike dialog's content in code, with no layout resource. onCreate adds one padded
 * TextView for each filter word of the DislikeInfo passed to the constructor, in the order
 * getFilterWords() returns them. A tap on an entry calls the listener set through
 * setOnItemSelectedListener, so it has to be set before the user can tap.
 */
package magic.nkodq.deng.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Lists an ad's dislike reasons; picking one reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private final DislikeInfo dislikeInfo;
    private OnItemSelectedListener onItemSelectedListener;
    private OnPromptClickListener onPromptClickListener;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, for example 32 px at density 2; the same padding goes on all four sides
        // of each entry.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list of filter words gives a dialog with nothing to pick.
        for (FilterWord filterWord : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(getContext());
            item.setText(filterWord.getName());
            item.setTextSize(16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // The choice is reported first and the dialog is closed after it, so the listener
                // runs while the dialog is still showing.
                onItemSelectedListener.onItemSelected(filterWord);
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The list has no prompt entry, so the listener is kept but never called.
     */
    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.onPromptClickListener = onPromptClickListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(FilterWord filterWord);
    }

    public interface OnPromptClickListener {
    }
}
