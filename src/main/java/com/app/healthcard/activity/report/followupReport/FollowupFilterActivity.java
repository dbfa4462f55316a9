/*
 * Lets the user pick a year and a set of months, then downloads follow-up counters one level at a
 * time. Submit first checks the month selection and the network, then clears the saved follow-up
 * snapshot. It then starts getFollowupReportResponse at the user's level: Admin at VIEWS[0], SPO
 * at 1 and CMO at 2, while everyone else goes straight to viewFollowupReport. Each successful
 * response is saved and triggers the request for the next index, so the calls run strictly one
 * after another. After the last index, viewFollowupReport opens the table for the user's level, or
 * fills the state table here for Admin.
 */
package com.app.healthcard.activity.report.followupReport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportFollowupState;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Follow-up report filter: a year and one or more months. Loads the follow-up counters from the
 * user's level down to the blocks (NCDFormInputDetails/getFollowupIndicatorsInfo1) into the report
 * tables, then opens the user's top level. The state rows have no screen of their own, so for
 * Admin they are shown here, below the filter.
 */
public class FollowupFilterActivity extends ParentActivity {

    // viewData of each level, in the order they are loaded; index = the saver used.
    private static final String[] VIEWS = {"stateWise", "districtWise", "blockWise"};

    /**
     * Created on the first request and reused for each level of the chain. It is dismissed on a
     * failure or in viewFollowupReport.
     */
    private ProgressDialog progressDialog;
    private TextView spnYear, spnMonth;
    /**
     * The chosen year, starting at the current year. It is sent with every request and passed on
     * to the opened table.
     */
    private int year;
    /**
     * One flag per entry of R.array.month, indexed like Calendar.MONTH, where 0 is the first
     * month. The month dialog edits it in place.
     */
    private boolean[] checkedMonths;
    /**
     * JSON text of the selected month numbers. It is fixed at submit and reused by every level's
     * request and by the opened table.
     */
    private String jsonMonth;
    private List<String> headerList;
    /**
     * The state rows for Admin. The table on this screen shows them and the floating button
     * exports them.
     */
    private List<FollowupReport> snapshotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_filter);
        setHeader();
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.followup_report));
        spnYear = (TextView) findViewById(R.id.spnYear);
        spnMonth = (TextView) findViewById(R.id.spnMonth);

        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        spnYear.setText(String.valueOf(year));
        spnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> yearList = new ArrayList<>();
                // Rebuilt on each click, from Constants.START_YEAR up to the current year. If
                // START_YEAR were later than the current year, the list would be empty.
                for (int i = Constants.START_YEAR; i <= calendar.get(Calendar.YEAR); i++) {
                    yearList.add(String.valueOf(i));
                }
                new AlertDialog.Builder(FollowupFilterActivity.this).setTitle(getString(R.string.select_year))
                        .setItems(yearList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes yearList, so the chosen year is the parsed text at
                                // that position.
                                year = Integer.parseInt(yearList.get(which));
                                spnYear.setText(yearList.get(which));
                            }
                        }).show();
            }
        });

        final String[] months = getResources().getStringArray(R.array.month);
        checkedMonths = new boolean[months.length];
        // The current month starts checked. Calendar.MONTH is 0-based, like the array index, which
        // requires R.array.month to have an entry for every month.
        checkedMonths[calendar.get(Calendar.MONTH)] = true;
        showSelectedMonths(months);
        spnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(FollowupFilterActivity.this).setTitle(getString(R.string.select_month))
                        .setMultiChoiceItems(months, checkedMonths, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checkedMonths[which] = isChecked;
                            }
                        })
                        .setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showSelectedMonths(months);
                            }
                        }).show();
            }
        });

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // The months go on as a JSON array of Calendar.MONTH numbers, e.g. "[2,3]".
                JSONArray monthArray = new JSONArray();
                for (int i = 0; i < checkedMonths.length; i++) {
                    if (checkedMonths[i]) {
                        monthArray.put(i);
                    }
                }
                // An empty month selection is caught first, then a missing connection. Nothing is
                // cleared or requested unless both checks pass.
                if (monthArray.length() == 0) {
                    showToastMessage(getString(R.string.please_select_month));
                } else if (!Utility.isNetworkAvailable(FollowupFilterActivity.this)) {
                    showToastMessage(getString(R.string.internet_required));
                } else {
                    // jsonMonth is set before the first request, because every level of the chain
                    // reads it.
                    jsonMonth = monthArray.toString();
                    // The snapshot is cleared before any download. This also happens for the
                    // levels that go straight to viewFollowupReport.
                    new RealmController().clearRealmFollowupReportSnapshot();
                    int level = SharePrefUtil.getUserDesignationLevel(FollowupFilterActivity.this);
                    // The start index decides how many levels are loaded: Admin loads 3 (states,
                    // districts, blocks), SPO loads 2 and CMO loads 1.
                    if (level == DesignationEnum.Admin.ordinal()) {
                        getFollowupReportResponse(0);
                    } else if (level == DesignationEnum.SPO.ordinal()) {
                        getFollowupReportResponse(1);
                    } else if (level == DesignationEnum.CMO.ordinal()) {
                        getFollowupReportResponse(2);
                    } else {
                        viewFollowupReport();
                    }
                }
            }
        });

        headerList = new ArrayList<>();
        // Header of the Admin state table. It is built once here, and every later submit reuses
        // it.
        headerList.add(getString(R.string.followup_states));
        headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.followup_report_headers)));
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // Slashes in the title become underscores in the sheet and file names, as on the
                // other follow-up tables.
                String title = getString(R.string.followup_states) + " - " + getString(R.string.followup_report);
                createExcelFileFollowupReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    /**
     * Joins the checked month names in array order with ", ". For example, checked indexes 1 and 3
     * give "name1, name3". With none checked, the label falls back to the select-month prompt.
     */
    private void showSelectedMonths(String[] months) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < months.length; i++) {
            if (checkedMonths[i]) {
                text.append(text.length() > 0 ? ", " : "").append(months[i]);
            }
        }
        spnMonth.setText(text.length() > 0 ? text.toString() : getString(R.string.select_month));
    }

    // Loads VIEWS[index] in the user's scope into its report table, then the next level.
    private void getFollowupReportResponse(final int index) {
        // This ends the recursion: after the block level, the report is opened.
        if (index >= VIEWS.length) {
            viewFollowupReport();
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(FollowupFilterActivity.this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // Every request carries the user's level and ids from preferences. Only viewData
            // changes between the calls of one chain.
            jsonObject.put("designationLevel", SharePrefUtil.getUserDesignationLevel(this));
            jsonObject.put("submitBy", SharedPreference.getValue(this, "userId"));
            jsonObject.put("stateId", SharedPreference.getValue(this, "userStateId"));
            jsonObject.put("districtId", SharedPreference.getValue(this, "userDistrictId"));
            jsonObject.put("blockId", SharedPreference.getValue(this, "userBlockId"));
            jsonObject.put("formId", FormEnumId.FOLLOWUP_FORM_ID.toString());
            jsonObject.put("year", year);
            jsonObject.put("month", jsonMonth);
            jsonObject.put("viewData", VIEWS[index]);
        } catch (Exception e) {
            Utility.catchException(e);
        }
        // enqueue runs the call on OkHttp's background threads. Both callbacks therefore switch to
        // the UI thread before touching the dialog or starting the next step.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, HealthCardAPI.WEB_SERVICE_FOLLOWUP_METHOD + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure stops the chain: the levels already saved stay saved, and no
                // table is opened.
                Utility.catchException(null, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    if (response != null && response.isSuccessful()) {
                        // The body is read once as text. An empty or invalid text skips saving but
                        // still counts as a success, so the chain goes on.
                        String datas = response.body().string();
                        if (Utility.isValidString(datas)) {
                            RealmController realmController = new RealmController();
                            // index picks the saver that matches VIEWS[index]: 0 for states, 1 for
                            // districts and any other value for blocks.
                            if (index == 0) {
                                realmController.saveStateFollowupReport(new JSONArray(datas));
                            } else if (index == 1) {
                                realmController.saveDistrictFollowupReport(new JSONArray(datas));
                            } else {
                                realmController.saveBlockFollowupReport(new JSONArray(datas));
                            }
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    // A parse or save error leaves ok false. An unsuccessful HTTP status also
                    // leaves ok false, and both are reported like a network error.
                    Utility.catchException(null, e);
                }
                final boolean loaded = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            // The next level is requested only after this one was saved, so the
                            // levels are fetched strictly in order.
                            getFollowupReportResponse(index + 1);
                        } else {
                            dismissProgress();
                            showToastMessage(getString(R.string.no_network_error));
                        }
                    }
                });
            }
        });
    }

    /**
     * Null-checked because viewFollowupReport calls it even when no request ever created the
     * dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // Admin: the state rows here; SPO: its state's districts; CMO: its district's blocks; others:
    // the sub-centres of their block.
    private void viewFollowupReport() {
        // Closes the dialog left open by the last request of the chain.
        dismissProgress();
        int level = SharePrefUtil.getUserDesignationLevel(this);
        // Admin stays on this screen, and the state rows fill the table below the filter.
        if (level == DesignationEnum.Admin.ordinal()) {
            prepareStateSnapshot();
            return;
        }
        // Built for the sub-centre table by default and replaced for SPO and CMO, so the blockId
        // extra is sent only in the default case.
        Intent intent = new Intent(this, FollowupSubCenterTableActivity.class);
        intent.putExtra("blockId", SharedPreference.getValue(this, "userBlockId"));
        if (level == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(this, FollowupDistrictTableActivity.class);
            intent.putExtra("stateId", SharedPreference.getValue(this, "userStateId"));
        } else if (level == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(this, FollowupBlockTableActivity.class);
            intent.putExtra("districtId", SharedPreference.getValue(this, "userDistrictId"));
        }
        // These extras are set on whichever of the three intents was chosen.
        intent.putExtra("formId", FormEnumId.FOLLOWUP_FORM_ID.toString());
        intent.putExtra("dashboards", false);
        intent.putExtra("year", year);
        intent.putExtra("strTitle", getString(R.string.followup_report));
        intent.putExtra("followupFormActivity", true);
        intent.putExtra("month", jsonMonth);
        // If the target screen is already in the back stack, the screens above it are closed and
        // the target receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void prepareStateSnapshot() {
        // Builds rows the same way as the block and district tables, but over every saved state
        // record with no parent filter. Only stateId is kept on each row.
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmState> stateList = realm.where(RealmState.class).findAll();
            RealmResults<RealmReportFollowupState> followupList = realm.where(RealmReportFollowupState.class).findAll();
            for (RealmReportFollowupState followup : followupList) {
                String stateName = "Other";
                RealmState state = stateList.where().equalTo("id", followup.getStateId()).findFirst();
                if (state != null) {
                    stateName = state.getStateName();
                }
                FollowupReport report = getReport(stateName, year, followup.getTotalfollowupDone(), followup.getRegularFollowup(), followup.getControlled(), followup.getUnControlled(), followup.getLifeStyleModification(), followup.getDead());
                report.setStateId(followup.getStateId());
                snapshotList.add(report);
            }
            if (followupList.size() > 0) {
                snapshotList.add(getTotalReport(getString(R.string.total), year, followupList));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // The no-data toast comes after the Realm is closed. An exception thrown before any row
        // was added also ends here.
        if (snapshotList.isEmpty()) {
            showToastMessage(getString(R.string.no_data));
        }
        TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        // A new adapter is set on each submit, over the same snapshotList. The table and the
        // export button are then made visible.
        tableFixHeaders.setAdapter(new FollowupReportAdapter(this, snapshotList, headerList, FormEnumId.FOLLOWUP_FORM_ID.toString(), false, "isFromState", year, null, jsonMonth));
        tableFixHeaders.setVisibility(View.VISIBLE);
        findViewById(R.id.fab).setVisibility(View.VISIBLE);
    }

    /** One row of a follow-up table: the place's name and its counters. */
    static FollowupReport getReport(String name, int year, long total, long regular, long controlled, long unControlled, long lifeStyle, long dead) {
        // Counters are stored as decimal text, so 12 becomes "12", while year stays an int.
        FollowupReport report = new FollowupReport();
        report.setReportName(name);
        report.setYear(year);
        report.setTotalfollowupDone(String.valueOf(total));
        report.setRegularFollowup(String.valueOf(regular));
        report.setControlled(String.valueOf(controlled));
        report.setUnControlled(String.valueOf(unControlled));
        report.setLifeStyleModification(String.valueOf(lifeStyle));
        report.setDead(String.valueOf(dead));
        return report;
    }

    /** The Total row: each counter summed over the saved report rows. */
    static FollowupReport getTotalReport(String name, int year, RealmResults<?> followupList) {
        // Each name passed to sum must be an exact Realm field name of the list's class,
        // capitalisation included, because Realm throws for an unknown field. The wildcard type
        // lets the one helper total state, district and block results alike.
        return getReport(name, year, followupList.sum("TotalfollowupDone").longValue(), followupList.sum("regularFollowup").longValue(),
                followupList.sum("Controlled").longValue(), followupList.sum("UnControlled").longValue(),
                followupList.sum("lifeStyleModification").longValue(), followupList.sum("dead").longValue());
    }
}
