package com.app.healthcard.activity.parent;

import androidx.appcompat.app.AppCompatActivity;

import com.app.healthcard.util.Utility;

/**
 * This class represents the parent of the screens shown before login: no header and no menu.
 */
public class MainParentActivity extends AppCompatActivity {

    /**
     * Shows a toast through Utility, with this activity as context.
     */
    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(this, strMsg);
    }
}
