/*
 * Binds ZhiChiActivity's ScaleView, banner container and back button by view ID;
 * findRequiredViewAsType throws when a view is absent or of another type, and unbind clears
 * nothing, so the fields keep their views.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.nkodq.deng.R;
import magic.nkodq.deng.view.ScaleView;

public class ZhiChiActivity_ViewBinding implements Unbinder {
  public ZhiChiActivity_ViewBinding(ZhiChiActivity target, View source) {
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScaleView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
