/*
 * Finds each required view by id under the given root, checks its type and stores it in the
 * matching SelectCityActivitiy field; unbind sets those fields back to null.
 */
package com.calveria.apartment.v2.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EmptyLayout;

public class SelectCityActivitiy_ViewBinding implements Unbinder {
  private SelectCityActivitiy target;

  @UiThread
  public SelectCityActivitiy_ViewBinding(SelectCityActivitiy target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchListView'", ListView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchEditText'", EditText.class);
    target.mFloatTextView = Utils.findRequiredViewAsType(source, R.id.float_text, "field 'mFloatTextView'", TextView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.indexview, "field 'mIndexView'", LetterIndexView.class);
    target.mSearchResultText = Utils.findRequiredView(source, R.id.search_result_text, "field 'mSearchResultText'");
    target.mSearchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivitiy target = this.target;
    // A second unbind throws because target is cleared on the first call. Nulling the fields means
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyLayout = null;
    target.mSearchListView = null;
    target.mSearchEditText = null;
    target.mFloatTextView = null;
    target.mIndexView = null;
    target.mSearchResultText = null;
    target.mSearchLayout = null;
  }
}
