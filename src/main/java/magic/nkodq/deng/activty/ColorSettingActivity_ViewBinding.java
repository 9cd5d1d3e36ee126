/*
 * Binds ColorSettingActivity's annotated fields to views found under the given root and routes
 * clicks on the flash button to onClick. Each lookup fails with an exception if the id is absent
 * from the layout or the view has the wrong type.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.nkodq.deng.R;

public class ColorSettingActivity_ViewBinding implements Unbinder {

	public ColorSettingActivity_ViewBinding(ColorSettingActivity activity, View view) {
		View view2 = Utils.findRequiredView(view, R.id.qib_flash, "field 'qib_flash' and method 'onClick'");
		activity.qib_flash = Utils.castView(view2, R.id.qib_flash, "field 'qib_flash'", QMUIAlphaImageButton.class);
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// handled, so one tap toggles flash once.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onClick();
			}
		});
		activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
		activity.seek_light = Utils.findRequiredViewAsType(view, R.id.seek_light, "field 'seek_light'", SeekBar.class);
		activity.seek_frequency = Utils.findRequiredViewAsType(view, R.id.seek_frequency, "field 'seek_frequency'", SeekBar.class);
	}

	/**
	 * Empty, so the fields and the click listener stay in place after unbind.
	 */
	@Override
	public void unbind() {
	}
}
