/*
 * Wires the fragment's annotated view fields to views in an inflated layout and clears them again.
 * The constructor looks each one up by id and type, failing if it is missing or of the wrong
 * class; unbind nulls them.
 */
package com.calveria.apartment.v2.ui.announcements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AnnouncementsFrament_ViewBinding implements Unbinder {
  private AnnouncementsFrament target;

  @UiThread
  public AnnouncementsFrament_ViewBinding(AnnouncementsFrament target, View source) {
    // Kept only so unbind can reach the fragment's fields.
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementsFrament target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.title = null;
    target.info1 = null;
    target.previous = null;
    target.next = null;
  }
}
