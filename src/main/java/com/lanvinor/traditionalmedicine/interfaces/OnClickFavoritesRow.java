/*
 * Reports the adapter position of a favorite row being removed.
 */
package com.lanvinor.traditionalmedicine.interfaces;

public interface OnClickFavoritesRow {
    void OnClickFave(int position);
}
