/*
 * Looks up AboutFragment's version, build and logo views by id in the constructor and wires the
 * logo to click() through a debouncing listener. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View logoView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvInBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'mTvInBuild'", TextView.class);
    // The logo is looked up once and used both as the mLogo field and as the click source. It is
    // kept in logoView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mLogo' and method 'click'");
    target.mLogo = Utils.castView(view, R.id.iv_logo, "field 'mLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvInBuild = null;
    target.mLogo = null;

    logoView.setOnClickListener(null);
    logoView = null;
  }
}
