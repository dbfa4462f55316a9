/*
 * Shows a follow-up table with one row per submitting user of a block plus a total row, and
 * exports it as a spreadsheet. onCreate reads the filter extras, builds the headers and creates a
 * FollowupReportAdapter over snapshotList. Later rebuilds clear and refill that same list in place
 * and then notify the adapter. When online, the server's rows are saved to Realm, and the table is
 * rebuilt from Realm after the call whether it succeeded or failed. When offline, the table is
 * built straight from rows an earlier load stored.
 */
package com.app.healthcard.activity.report.followupReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Follow-up counters by sub-centre (the ANM users who submitted the forms) of the block passed as
 * "blockId", loaded from the server on opening; level-1 users see their own row, and its tap
 * opens the patients behind it.
 */
public class FollowupSubCenterTableActivity extends ParentActivity {
    /**
     * Column titles: the sub-centre column comes first, then the follow-up counters from the
     * resource array. The same list is passed to the spreadsheet export.
     */
    private List<String> headerList;
    /**
     * The adapter is built over this list in onCreate, so rebuilds clear and refill it in place
     * rather than assigning a new list.
     */
    private List<FollowupReport> snapshotList = new ArrayList<>();
    private String formId, blockId, jsonMonth;
    private int year;
    private boolean dashboardTabular;
    private FollowupReportAdapter baseTableAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            blockId = intent.getStringExtra("blockId");
            formId = intent.getStringExtra("formId");
            // A missing year extra defaults to 0, and missing string extras stay null.
            year = intent.getIntExtra("year", 0);
            jsonMonth = intent.getStringExtra("month");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
        }
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.sub_centers) + " - " + getString(R.string.followup_report));
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.sub_centers));
        headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.followup_report_headers)));
        setHeader();
        TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        baseTableAdapter = new FollowupReportAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromVillage", year, blockId, jsonMonth);
        tableFixHeaders.setAdapter(baseTableAdapter);
        // Offline, no request is made, and the table shows whatever rows an earlier load stored in
        // Realm.
        if (Utility.isNetworkAvailable(this)) {
            getSubCenterFollowupResponse();
        } else {
            showToastMessage(getString(R.string.no_network));
            prepareReportSnapshot();
        }

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                String title = tvTitle.getText().toString();
                // Each '/' in the title is replaced by '_' to name the sheet and the .xls file,
                // e.g. 'A/B' gives 'A_B.xls'.
                createExcelFileFollowupReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    private void getSubCenterFollowupResponse() {
        Realm realm = Realm.getDefaultInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            // The block's own district is sent when the block is stored locally; otherwise the
            // user's district from preferences is sent.
            RealmBlock block = realm.where(RealmBlock.class).equalTo("id", blockId).findFirst();
            jsonObject.put("districtId", block != null ? block.getDistrictId() : SharedPreference.getValue(this, "userDistrictId"));
            // The level sent is fixed at 2 here, whatever the user's own level.
            jsonObject.put("designationLevel", 2);
            jsonObject.put("blockId", blockId);
            jsonObject.put("stateId", SharedPreference.getValue(this, "userStateId"));
            jsonObject.put("formId", formId);
            jsonObject.put("year", year);
            jsonObject.put("month", jsonMonth);
            jsonObject.put("viewData", "submitByWise");
        } catch (Exception e) {
            Utility.catchException(null, e);
        } finally {
            // Realm is closed before the network call, which is fine because only plain values
            // were copied into the JSON.
            realm.close();
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // The JSON fields become the request's query string. enqueue returns at once, and OkHttp
        // delivers the result to one of the callbacks on a background thread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, HealthCardAPI.WEB_SERVICE_FOLLOWUP_METHOD + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(null, e);
                // On failure the table is still rebuilt from previously stored rows, so the dialog
                // is dismissed in every case.
                showReport(progressDialog);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Only a successful body is stored. A body that is not a JSON array
                        // throws, is logged, and the table then shows the rows already stored.
                        new RealmController().saveSubCenterFollowupReport(new JSONArray(response.body().string()));
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
                showReport(progressDialog);
            }
        });
    }

    /**
     * Both callbacks end here. Because OkHttp calls them off the main thread, dismissing the
     * dialog and changing the adapter's list are posted to the UI thread.
     */
    private void showReport(final ProgressDialog progressDialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                prepareReportSnapshot();
                baseTableAdapter.notifyDataSetChanged();
            }
        });
    }

    private void prepareReportSnapshot() {
        // Cleared first so that a repeated load replaces the rows instead of appending to them.
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmAUserAshaMO> userList = realm.where(RealmAUserAshaMO.class).findAll();
            RealmResults<RealmReportFollowupSubCenter> followupList = realm.where(RealmReportFollowupSubCenter.class).findAll();
            // Without a valid blockId, all stored sub-centre rows are kept.
            if (Utility.isValidString(blockId)) {
                followupList = followupList.where().equalTo("blockId", blockId).findAll();
            }
            // Users at the ANM_ASHA_MO level see only the rows they submitted themselves.
            if (SharePrefUtil.getUserDesignationLevel(this) == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                followupList = followupList.where().equalTo("submitBy", SharedPreference.getValue(this, "userId")).findAll();
            }
            for (RealmReportFollowupSubCenter followup : followupList) {
                // A row whose submitter is not among the stored users is labelled 'Other'.
                String subCenterName = "Other";
                RealmAUserAshaMO user = userList.where().equalTo("id", followup.getSubmitBy()).findFirst();
                if (user != null) {
                    subCenterName = user.getName();
                }
                FollowupReport report = FollowupFilterActivity.getReport(subCenterName, year, followup.getTotalfollowupDone(), followup.getRegularFollowup(), followup.getControlled(), followup.getUnControlled(), followup.getLifeStyleModification(), followup.getDead());
                report.setStateId(followup.getStateId());
                report.setDistrictId(followup.getDistrictId());
                report.setBlockId(followup.getBlockId());
                // The submitter id doubles as the row's sub-centre id.
                report.setSubCenterId(followup.getSubmitBy());
                snapshotList.add(report);
            }
            // The total row is computed from the filtered Realm rows, not from snapshotList, and
            // is added only when at least one row exists. For example, two submitters give three
            // table rows.
            if (followupList.size() > 0) {
                snapshotList.add(FollowupFilterActivity.getTotalReport(getString(R.string.total), year, followupList));
            } else {
                showToastMessage(getString(R.string.no_data));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

}
