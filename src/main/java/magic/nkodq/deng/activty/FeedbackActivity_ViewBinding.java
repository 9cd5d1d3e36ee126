/*
 * Finds FeedbackActivity's top bar and two text fields by id and type. It attaches a debouncing
 * click listener to the submit button that forwards the clicked view to onViewClick, where its id
 * selects the submit path. A missing view makes the constructor throw.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

	public FeedbackActivity_ViewBinding(FeedbackActivity target, View view) {
		target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
		target.etphonenum = Utils.findRequiredViewAsType(view, R.id.etphonenum, "field 'etphonenum'", EditText.class);
		View view2 = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
	}

	/**
	 * Does nothing; the listener and fields remain attached.
	 */
	@Override
	public void unbind() {
	}
}
