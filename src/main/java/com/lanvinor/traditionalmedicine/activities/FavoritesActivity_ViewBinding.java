/*
 * Wires each bound view field of FavoritesActivity to its view by id, and on unbind clears those
 * fields again; one instance serves one target.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvinor.traditionalmedicine.R;

public class FavoritesActivity_ViewBinding implements Unbinder {
    private FavoritesActivity target;

    public FavoritesActivity_ViewBinding(FavoritesActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the view, throwing if it
        // is absent; the quoted field name only labels that error.
        target.lMenu = Utils.findRequiredViewAsType(source, R.id.lMenuFavorites, "field 'lMenu'", LinearLayout.class);
        target.lAd = Utils.findRequiredViewAsType(source, R.id.lAdFavorites, "field 'lAd'", LinearLayout.class);
        target.lBack = Utils.findRequiredViewAsType(source, R.id.lBackFavorites, "field 'lBack'", LinearLayout.class);
        target.favorites_recycler = Utils.findRequiredViewAsType(source, R.id.favorites_recycler, "field 'favorites_recycler'", RecyclerView.class);
        target.progress_favorites = Utils.findRequiredViewAsType(source, R.id.progress_favorites, "field 'progress_favorites'", ProgressBar.class);
        target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoritesActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so its code must not touch them.
        target.lMenu = null;
        target.lAd = null;
        target.lBack = null;
        target.favorites_recycler = null;
        target.progress_favorites = null;
        target.txtEmptyList = null;
    }
}
