package com.lanvinor.traditionalmedicine.interfaces;

import com.lanvinor.traditionalmedicine.entities.Content;

public interface OnClickSubCat {
    /** A row was tapped; Id is the entry's id, which the screens pass on as the "Content" extra. */
    void onClickSubCa(int Id);

    /** The row's favorite flag was flipped and saved; content carries the new flag. */
    void onClickFave(Content content);
}
