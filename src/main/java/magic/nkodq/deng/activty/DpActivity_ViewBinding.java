/*
 * Assigns DpActivity's five @BindView fields from the given root view, each by id and type; a
 * missing id or a view of the wrong type fails with an exception. No listeners are attached here,
 * since DpActivity sets its own touch and click listeners in initViews.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.nkodq.deng.R;
import magic.nkodq.deng.view.MaskFilterView;

public class DpActivity_ViewBinding implements Unbinder {

	public DpActivity_ViewBinding(DpActivity activity, View view) {
		activity.ll = Utils.findRequiredViewAsType(view, R.id.ll, "field 'll'", ConstraintLayout.class);
		activity.anniu = Utils.findRequiredViewAsType(view, R.id.anniu, "field 'anniu'", ImageView.class);
		activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
		activity.ffd = Utils.findRequiredViewAsType(view, R.id.ffd, "field 'ffd'", MaskFilterView.class);
		activity.dp = Utils.findRequiredViewAsType(view, R.id.dp, "field 'dp'", ImageView.class);
	}

	/**
	 * Empty, so the bound fields keep their view references after unbind.
	 */
	@Override
	public void unbind() {
	}
}
