/*
 * Receives the font that a user picked in the font chooser.
 */
package com.lanvinor.traditionalmedicine.interfaces;

import com.lanvinor.traditionalmedicine.entities.Font;

public interface OnClickFontSettings {
    void onClickFontType(Font font);
}
