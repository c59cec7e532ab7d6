/*
 * Builds its rows at construction. For each Font, it inflates the platform's simple_list_item_1
 * into lFonts, shows the display name and loads the typeface from "fonts/" plus regularName. A tap
 * passes that Font to the listener and then dismisses the dialog.
 */
package com.lanvinor.traditionalmedicine.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.entities.Font;
import com.lanvinor.traditionalmedicine.interfaces.OnClickFontSettings;

/**
 * Lists the reading fonts, each in its own face; a choice is handed to the listener and closes the
 * dialog.
 */
public class SelectFontType extends Dialog {
    private static final Font[] fonts = {
            new Font("ایران یکان", "iran_yekan_medium.ttf"),
            new Font("دژاوو ضخیم", "dejavu_sans_bold.ttf"),
    };

    public SelectFontType(Context context, final OnClickFontSettings listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_select_font);
        LinearLayout lFonts = findViewById(R.id.lFonts);
        for (final Font font : fonts) {
            TextView item = (TextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, lFonts, false);
            item.setText(font.getName());
            // createFromAsset throws when the named file is missing from assets/fonts, so every
            // entry in fonts needs a matching asset.
            item.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font.getRegularName()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickFontType(font);
                    dismiss();
                }
            });
            lFonts.addView(item);
        }
    }
}
