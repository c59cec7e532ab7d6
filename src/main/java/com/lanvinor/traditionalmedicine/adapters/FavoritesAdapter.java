package com.lanvinor.traditionalmedicine.adapters;

import android.content.Context;

import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickFavoritesRow;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

/**
 * The favorite rows: the icon clears the flag, saves it, hands on the entry and asks the screen to
 * drop the row.
 */
public class FavoritesAdapter extends SubCatAdapter {
    private OnClickFavoritesRow rowListener;

    public FavoritesAdapter(ArrayList<Content> contents, Context context, OnClickSubCat listener, OnClickFavoritesRow rowListener) {
        super(contents, context, listener);
        this.rowListener = rowListener;
    }

    @Override
    protected void onClickFave(int position) {
        Content content = contents.get(position);
        content.setFavorite(0);
        save_fave(content);
        listener.onClickFave(content);
        rowListener.OnClickFave(position);
    }
}
