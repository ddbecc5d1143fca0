/*
 * Connects NavFragment to its layout: the constructor looks up the three navigation views by id,
 * stores them as NavigationButton fields on the fragment and routes their clicks to its onClick.
 * It keeps its own references to those views so unbind can detach the click listeners and clear
 * the fragment's fields, after which the binding cannot be used again.
 */
package com.calveria.apartment.v2.ui.main.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  private View searchView;

  private View homeView;

  private View mineView;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with a message naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.nav_item_search, "field 'mNavSearch' and method 'onClick'");
    target.mNavSearch = Utils.castView(view, R.id.nav_item_search, "field 'mNavSearch'", NavigationButton.class);
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_home, "field 'mNavHome' and method 'onClick'");
    target.mNavHome = Utils.castView(view, R.id.nav_item_home, "field 'mNavHome'", NavigationButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_mine, "field 'mNavMine' and method 'onClick'");
    target.mNavMine = Utils.castView(view, R.id.nav_item_mine, "field 'mNavMine'", NavigationButton.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFragment target = this.target;
    // A second unbind fails here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavSearch = null;
    target.mNavHome = null;
    target.mNavMine = null;

    searchView.setOnClickListener(null);
    searchView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
