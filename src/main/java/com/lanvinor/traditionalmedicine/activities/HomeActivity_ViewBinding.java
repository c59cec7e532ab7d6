/*
 * Assigns HomeActivity's four bound view fields from the view tree by id, and nulls them again on
 * unbind.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvinor.traditionalmedicine.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not the requested
        // type; the string names the field in that error.
        target.rootLayoutHome = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'rootLayoutHome'", LinearLayout.class);
        target.lMenu = Utils.findRequiredViewAsType(source, R.id.lMenuHome, "field 'lMenu'", LinearLayout.class);
        target.lAd = Utils.findRequiredViewAsType(source, R.id.lAdHome, "field 'lAd'", LinearLayout.class);
        target.cats_recycler = Utils.findRequiredViewAsType(source, R.id.cats_recycler, "field 'cats_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Unbinding twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayoutHome = null;
        target.lMenu = null;
        target.lAd = null;
        target.cats_recycler = null;
    }
}
