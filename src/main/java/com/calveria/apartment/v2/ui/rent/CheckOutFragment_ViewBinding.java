/*
 * ButterKnife binding for CheckOutFragment. The constructor finds the date button and the submit
 * view, stores the button in the fragment's mDate, and routes clicks on both views to the
 * fragment's onClick through debouncing listeners. unbind clears the field and both listeners and
 * may run only once.
 */
package com.calveria.apartment.v2.ui.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class CheckOutFragment_ViewBinding implements Unbinder {
  private CheckOutFragment target;

  private View viewDate;
  private View viewSubmit;

  @UiThread
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.date, "field 'mDate' and method 'onClick'");
    target.mDate = Utils.castView(view, R.id.date, "field 'mDate'", Button.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
