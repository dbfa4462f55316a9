/*
 * Shared base for the app's fragments: shows toasts, applies the saved language on resume, adds
 * the logout menu, and shares a file from app storage. showToastMessage also saves the last sync
 * date when the text is the sync-completed string. shareFile builds a send intent for a file in
 * the HealthCardApp folder of the app's external files directory.
 */
package com.app.healthcard.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 */
public class BaseFragment extends Fragment {

    /**
     * Show toast message.
     *
     * @param strMsg
     */
    void showToastMessage(String strMsg) {
        // Matching is on the localized text, ignoring case, so any caller that shows exactly this
        // string also records the sync date.
        if (getString(R.string.sync_completed).equalsIgnoreCase(strMsg)) {
            Utility.saveLastSyncDate(getActivity());
        }
        Utility.showToastMessage(getActivity(), strMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while attached and with a view. Any saved language other than english, null
        // included, applies hindi.
        if (getActivity() != null && getView() != null) {
            if (LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(getActivity()))) {
                Utility.setLocale(getActivity(), LanguageEnum.english.toString());
            } else {
                Utility.setLocale(getActivity(), LanguageEnum.hindi.toString());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu below add the logout menu; subclasses may turn this off after
        // calling super.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.logout, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * isImage picks the MIME type: an image type when true, the Excel type when false. strFileName
     * is relative to the HealthCardApp folder.
     */
    void shareFile(boolean isImage, String strFileName, String strSubject, String strText) {

        Intent intentshare = new Intent(Intent.ACTION_SEND);
        if (isImage) {
            intentshare.setType("image/*");
        } else {
            intentshare.setType("application/vnd.ms-excel");
        }

        // Folder under the app's external files directory; the file is not checked for existence
        // before it is shared.
        String path = new File(getActivity().getExternalFilesDir(null), "/HealthCardApp").toString();
        File file = new File(path + "/" + strFileName);

        Uri fileUri;
        // Set the URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the provider declared in the manifest, or
            // getUriForFile throws.
            fileUri = FileProvider.getUriForFile(getActivity(), "com.app.healthcard.provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }

        intentshare.putExtra(Intent.EXTRA_SUBJECT, strSubject);
        intentshare.putExtra(Intent.EXTRA_TEXT, strText);
        intentshare.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Grants the receiving app access to the content URI for this intent.
        intentshare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            // Errors such as no app handling the send, or a failure building the intent, go to
            // Utility.catchException.
            startActivity(intentshare);
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }
}
