/*
 * ButterKnife binder for SearchActivity: the constructor finds each bound view by id under the
 * given root and stores it in the activity's field, and unbind sets those fields back to null.
 * Binding must happen before the fields are used, and unbind works only once, since it clears
 * target and a second call throws.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvinor.traditionalmedicine.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form uses the window's decor view as root, so the layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.lIco_search = Utils.findRequiredViewAsType(source, R.id.lIco_search, "field 'lIco_search'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAd_search, "field 'lAd'", LinearLayout.class);
    target.search_result_recycler = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'search_result_recycler'", RecyclerView.class);
    target.progress_search_result = Utils.findRequiredViewAsType(source, R.id.progress_search_result, "field 'progress_search_result'", ProgressBar.class);
    target.txt_no_item_found = Utils.findRequiredViewAsType(source, R.id.txt_no_item_found, "field 'txt_no_item_found'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Reading target into a local first lets the field be cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lIco_search = null;
    target.edtSearch = null;
    target.lAd = null;
    target.search_result_recycler = null;
    target.progress_search_result = null;
    target.txt_no_item_found = null;
  }
}
