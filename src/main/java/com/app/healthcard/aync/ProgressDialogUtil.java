package com.app.healthcard.aync;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Caches one dialog per instance; a fresh instance gives a new dialog each time.
 */
public class ProgressDialogUtil {
    /**
     * Instance variable of progress dialog.
     */
    private ProgressDialog processDialog = null;

    /**
     * Initialize the fields and attributes of the progress dialog.
     */
    public ProgressDialog getProgressDialog(AppCompatActivity act) {
        // The dialog can't be cancelled by the user, so it must be dismissed in code.
        if (processDialog == null) {
            processDialog = new ProgressDialog(act);
            processDialog.setIndeterminate(false);
            processDialog.setCanceledOnTouchOutside(false);
            processDialog.setCancelable(false);
        }

        return processDialog;
    }

}
