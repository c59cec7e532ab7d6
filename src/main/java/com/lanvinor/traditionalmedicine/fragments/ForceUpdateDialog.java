/*
 * A dialog with no title bar, built from layout_force_update_dialog. Tapping the update button
 * opens the store listing and leaves the dialog showing.
 */
package com.lanvinor.traditionalmedicine.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.lanvinor.traditionalmedicine.Others.Utils;
import com.lanvinor.traditionalmedicine.R;

/**
 * Says that a newer version is out; its button opens the store listing.
 */
public class ForceUpdateDialog extends Dialog {

    public ForceUpdateDialog(final Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView; if it is called afterwards, the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_force_update_dialog);
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openAppRating(context);
            }
        });
    }
}
