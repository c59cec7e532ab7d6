/*
 * A confirmation dialog with no title bar, built from layout_exit_dialog. Cancelling through the
 * stay button also fires any cancel listener that has been set.
 */
package com.lanvinor.traditionalmedicine.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.interfaces.ExitApp;

/**
 * Asks whether to leave the app: exit calls exitApp(), stay cancels the dialog.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context, final ExitApp exitApp) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_exit_dialog);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before exitApp runs, so it is gone whatever the callback
                // does.
                dismiss();
                exitApp.exitApp();
            }
        });
        findViewById(R.id.btn_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
