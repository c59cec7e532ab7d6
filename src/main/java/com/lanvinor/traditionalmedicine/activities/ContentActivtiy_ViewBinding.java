/*
 * Assigns a ContentActivtiy's views to its fields by resource id, and clears them again on unbind.
 * ButterKnife.bind(this) in that activity constructs this class, and unbind may be called only
 * once per binding.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvinor.traditionalmedicine.R;

public class ContentActivtiy_ViewBinding implements Unbinder {
  private ContentActivtiy target;

  public ContentActivtiy_ViewBinding(ContentActivtiy target) {
    // Searches from the window's decor view, so the layout must already be attached to the window
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContentActivtiy_ViewBinding(ContentActivtiy target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given type. When the id is missing, it fails with an
    // exception that names the field from the description string.
    target.lMenu = Utils.findRequiredViewAsType(source, R.id.lMenuContent, "field 'lMenu'", LinearLayout.class);
    target.txt_title_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar_content, "field 'txt_title_toolbar'", TextView.class);
    target.lShare = Utils.findRequiredViewAsType(source, R.id.lShareContent, "field 'lShare'", LinearLayout.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAdContent, "field 'lAd'", LinearLayout.class);
    target.lBack = Utils.findRequiredViewAsType(source, R.id.lBackContent, "field 'lBack'", LinearLayout.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc_content, "field 'txtDesc'", TextView.class);
    target.related_content_recycler = Utils.findRequiredViewAsType(source, R.id.related_content_recycler, "field 'related_content_recycler'", RecyclerView.class);
    target.fab_fave_content = Utils.findRequiredViewAsType(source, R.id.fab_fave_content, "field 'fab_fave_content'", FloatingActionButton.class);
    target.txt_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title_content, "field 'txt_title_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentActivtiy target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.lMenu = null;
    target.txt_title_toolbar = null;
    target.lShare = null;
    target.lAd = null;
    target.lBack = null;
    target.txtDesc = null;
    target.related_content_recycler = null;
    target.fab_fave_content = null;
    target.txt_title_content = null;
  }
}
