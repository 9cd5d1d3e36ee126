/*
 * Finds the view with ID splash_container in the given view and assigns it to LauncherActivity's
 * mSplashContainer, throwing if it is missing or not a FrameLayout; unbind does nothing.
 */
package magic.nkodq.deng.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.nkodq.deng.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }


  public void unbind() {
  }
}
