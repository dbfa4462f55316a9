/*
 * Settings screen that shows the last sync time, offers a manual sync to certain roles, and links
 * to a store listing and to help. A sync tap runs syncData, which checks stored flags and the
 * network. startSyncService then launches the sync service with a syncSettingData action, shows a
 * blocking progress dialog and registers DataRefreshReceiver for broadcasts with that action. The
 * receiver dismisses the dialog on an error or on completion, and after a success it rereads the
 * stored last sync date. The receiver is unregistered when the view is destroyed.
 */
package com.app.healthcard.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.healthcard.R;
import com.app.healthcard.activity.help.HelpActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.SyncHealthcardIntervalService;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsFragment extends BaseFragment {

    /**
     * Created anew for each sync that starts and dismissed only through
     * showRefreshProgress(false); it stays null until the first sync starts.
     */
    private ProgressDialog progressDialog;
    private TextView tvLastSyncDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        tvLastSyncDate = rootView.findViewById(R.id.tvLastSyncDate);
        setSyncDate();
        String designation = SharePrefUtil.getUserDesignation(getActivity());
        int designationId = SharePrefUtil.getUserDesignationLevel(getActivity());
        // The sync row is shown for the ANM_ASHA_MO and BMO levels (compared by ordinal) and for
        // the MGR and NC designation strings, ignoring case; every other user has it hidden.
        if (designationId == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            rootView.findViewById(R.id.llSync).setVisibility(View.VISIBLE);
        } else if (designation.equalsIgnoreCase("MGR")) {
            rootView.findViewById(R.id.llSync).setVisibility(View.VISIBLE);
        } else if (designationId == DesignationEnum.BMO.ordinal()) {
            rootView.findViewById(R.id.llSync).setVisibility(View.VISIBLE);
        } else if ("NC".equalsIgnoreCase(designation)) {
            rootView.findViewById(R.id.llSync).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llSync).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.llSync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncData();
            }
        });
        rootView.findViewById(R.id.llRemoteAccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.anydesk.anydeskandroid"));
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.llHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.llSyncDB).setVisibility(View.GONE);
        rootView.findViewById(R.id.llSyncDB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView;

    }


    private void syncData() {
        Utility.firebaseLogEvent("Sync Data to Server", "Sync Data to Server", "Sync Data to Server");
        // A sync starts only when syncDone is true, the network is up and syncInProcess is false.
        // Each refused path writes syncInProcess false before showing its message. So when
        // syncDone is true, a second tap after the in-progress toast passes that check and reaches
        // startSyncService, which still refuses while the service runs.
        if (SharedPreference.getBoolValue(getActivity(), "syncDone")) {
            if (!Utility.isNetworkAvailable(getActivity())) {
                SharedPreference.saveBoolValue(getActivity(), "syncInProcess", false);
                showToastMessage(getString(R.string.no_network));
            } else {
                if (!SharedPreference.getBoolValue(getActivity(), "syncInProcess")) {
                    startSyncService();
                } else {
                    SharedPreference.saveBoolValue(getActivity(), "syncInProcess", false);
                    showToastMessage(getString(R.string.sync_in_progress));
                }
            }
        } else {
            SharedPreference.saveBoolValue(getActivity(), "syncInProcess", false);
            showToastMessage(getString(R.string.sync_in_progress));
        }
    }


    private void startSyncService() {
        // The running-service check prevents a second concurrent run; when the service is running,
        // only a toast is shown.
        if (!Utility.isMyServiceRunning(getActivity(), SyncHealthcardIntervalService.class)) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.syncing_data));
            progressDialog.show();
            // Back presses and outside taps cannot dismiss the dialog, so it stays until the
            // receiver reports an error or completion.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            Intent intentRefresh = new Intent(getActivity(), SyncHealthcardIntervalService.class);
            intentRefresh.putExtra("syncAction", "syncSettingData");

            // From Android O, starting a service from the background is restricted, so
            // startForegroundService is used, and the service must then call startForeground
            // within the platform time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(getActivity(), intentRefresh);
            } else {
                getActivity().startService(intentRefresh);
            }

            if (dataRefreshReceiver == null)
                dataRefreshReceiver = new DataRefreshReceiver();

            // The filter listens for the syncSettingData action, the same value passed as the
            // syncAction extra. Later syncs register the same receiver object again.
            IntentFilter filter = new IntentFilter();
            filter.addAction("syncSettingData");
            getActivity().registerReceiver(dataRefreshReceiver, filter);
            showRefreshProgress(true);

        } else {
            showToastMessage(getString(R.string.sync_already_in_processing));
        }
    }

    private DataRefreshReceiver dataRefreshReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregistering is swallowed, which covers a view destroyed before any
        // sync registered the receiver.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(dataRefreshReceiver);
            }
        } catch (Exception e) {
        }
    }

    private class DataRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads syncError first, then syncCompleted (false when absent). A "logout" error
            // closes the dialog without a message, and any other error that Utility.isValidString
            // accepts closes it and shows the text. With no error, a true completion refreshes the
            // date label and shows the completed toast, while false keeps the dialog open.
            Bundle b = intent.getExtras();
            String error = b.getString("syncError");
            if ("logout".equalsIgnoreCase(error)) {
                showRefreshProgress(false);
                return;
            }

            if (Utility.isValidString(error)) {
                showRefreshProgress(false);
                Utility.showToastMessage(getActivity(), error);
            } else {
                boolean isCompleted = b.getBoolean("syncCompleted");
                if (isCompleted) {
                    setSyncDate();
                    Utility.showToastMessage(getActivity(), getString(R.string.sync_completed));
                    showRefreshProgress(false);
                } else {
                    showRefreshProgress(true);
                }
            }
        }
    }


    /**
     * Only the false case acts: it dismisses the current dialog if one exists, and true leaves the
     * dialog as it is.
     */
    private void showRefreshProgress(boolean isShow) {
        if (!isShow) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    private void setSyncDate() {
        // Parses the lastSyncDate preference with a pattern whose 'Z' is a literal, so no zone is
        // parsed and the value is read in the device's default time zone rather than UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Date mSyncLastDate = null;
        try {
            mSyncLastDate = dateFormat.parse(SharedPreference.getValue(getActivity(), "lastSyncDate"));
        } catch (ParseException e) {
            Utility.catchException(e);
        }
        // When parsing fails, the label is set to an empty string. Otherwise it shows the
        // last-sync string, " - ", and the date formatted by Constants.format10.
        String strLastDate = "";
        if (mSyncLastDate != null) {
            strLastDate = Constants.format10.format(mSyncLastDate);
            strLastDate = getString(R.string.last_sync_date) + " - " + strLastDate;
        }
        tvLastSyncDate.setText(strLastDate);
    }

}
