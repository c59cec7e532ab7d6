/*
 * Callback carrying the category that a user tapped in a list.
 */
package com.lanvinor.traditionalmedicine.interfaces;

import com.lanvinor.traditionalmedicine.entities.Category;

public interface OnClickCategory {
    void onClickCat(Category category);
}
