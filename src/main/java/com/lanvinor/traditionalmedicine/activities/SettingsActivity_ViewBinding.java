/*
 * ButterKnife binder for SettingsActivity: the constructor looks up each of the twelve bound views
 * by id under a root view and assigns it to the matching activity field, and unbind sets all
 * twelve back to null. The binder holds the activity only between these two calls.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvinor.traditionalmedicine.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form takes the window's decor view as root, so the settings layout must
    // already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class; the quoted field name identifies the binding in that error.
    target.lMenu = Utils.findRequiredViewAsType(source, R.id.lMenuSettings, "field 'lMenu'", LinearLayout.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAdSettings, "field 'lAd'", LinearLayout.class);
    target.lBack = Utils.findRequiredViewAsType(source, R.id.lBackSettings, "field 'lBack'", LinearLayout.class);
    target.lRate_us = Utils.findRequiredViewAsType(source, R.id.lRate_us_settings, "field 'lRate_us'", LinearLayout.class);
    target.lPrivacy = Utils.findRequiredViewAsType(source, R.id.lPrivacy_settings, "field 'lPrivacy'", LinearLayout.class);
    target.lType_font = Utils.findRequiredViewAsType(source, R.id.lType_font_settings, "field 'lType_font'", LinearLayout.class);
    target.lSize_font = Utils.findRequiredViewAsType(source, R.id.lSize_font_settings, "field 'lSize_font'", LinearLayout.class);
    target.lDistance_lines = Utils.findRequiredViewAsType(source, R.id.lDistance_lines_settings, "field 'lDistance_lines'", LinearLayout.class);
    target.type_font = Utils.findRequiredViewAsType(source, R.id.type_font_textview, "field 'type_font'", TextView.class);
    target.setting_sb_size = Utils.findRequiredViewAsType(source, R.id.setting_sb_size, "field 'setting_sb_size'", SeekBar.class);
    target.setting_sb_space = Utils.findRequiredViewAsType(source, R.id.setting_sb_space, "field 'setting_sb_space'", SeekBar.class);
    target.txt_show_change_settings = Utils.findRequiredViewAsType(source, R.id.txt_show_change_settings, "field 'txt_show_change_settings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are released.
    SettingsActivity target = this.target;
    // Makes unbind one-shot: target is cleared on the first call, so a second call throws instead
    // of touching an activity the binder no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lMenu = null;
    target.lAd = null;
    target.lBack = null;
    target.lRate_us = null;
    target.lPrivacy = null;
    target.lType_font = null;
    target.lSize_font = null;
    target.lDistance_lines = null;
    target.type_font = null;
    target.setting_sb_size = null;
    target.setting_sb_space = null;
    target.txt_show_change_settings = null;
  }
}
