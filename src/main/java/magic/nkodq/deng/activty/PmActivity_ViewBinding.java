/*
 * Finds ll, anniu and bannerView in the given view by their IDs and assigns them to PmActivity's
 * fields, throwing if any is missing or of the wrong type; unbind does nothing.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.nkodq.deng.R;

public class PmActivity_ViewBinding implements Unbinder {
  public PmActivity_ViewBinding(PmActivity target, View source) {
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", ConstraintLayout.class);
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }


  public void unbind() {
  }
}
