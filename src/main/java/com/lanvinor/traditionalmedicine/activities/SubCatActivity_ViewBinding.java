/*
 * Fills SubCatActivity's five view fields by looking up their ids under a root view, and sets them
 * back to null on unbind. The binding keeps the target between these two calls, and unbind works
 * only once.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvinor.traditionalmedicine.R;

public class SubCatActivity_ViewBinding implements Unbinder {
  private SubCatActivity target;

  public SubCatActivity_ViewBinding(SubCatActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be
    // attached for the lookups to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public SubCatActivity_ViewBinding(SubCatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // string names the field in that error.
    target.lMenu = Utils.findRequiredViewAsType(source, R.id.lMenuSubCat, "field 'lMenu'", LinearLayout.class);
    target.txt_title_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar_sub_cat, "field 'txt_title_toolbar'", TextView.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAdSubCat, "field 'lAd'", LinearLayout.class);
    target.lBack = Utils.findRequiredViewAsType(source, R.id.lBackSubCat, "field 'lBack'", LinearLayout.class);
    target.sub_cats_recycler = Utils.findRequiredViewAsType(source, R.id.sub_cats_recycler, "field 'sub_cats_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCatActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lMenu = null;
    target.txt_title_toolbar = null;
    target.lAd = null;
    target.lBack = null;
    target.sub_cats_recycler = null;
  }
}
