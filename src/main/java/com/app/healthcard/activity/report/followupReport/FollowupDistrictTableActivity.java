/*
 * Builds a table of follow-up counters, with one row per district record saved in Realm,
 * optionally limited to the state in the stateId extra. Each row is named from the local district
 * list, and a Total row is appended. onCreate first reads the filters from the intent. It then
 * builds the header, fills snapshotList through prepareReportSnapshot, and gives that list to
 * FollowupReportAdapter with the "isFromDistrict" marker. The floating button exports the same
 * header and rows. Rows and totals are built by the static helpers of FollowupFilterActivity.
 */
package com.app.healthcard.activity.report.followupReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Follow-up counters by district (of the state passed as "stateId"), from the report rows the
 * filter screen loaded; a district row opens its blocks.
 */
public class FollowupDistrictTableActivity extends ParentActivity {
    /**
     * Column titles: the districts column, then the counter columns from followup_report_headers.
     * The table and the export both use this one list.
     */
    private List<String> headerList;
    /**
     * Filled in place by prepareReportSnapshot. The adapter and the export button both read this
     * same list object.
     */
    private List<FollowupReport> snapshotList = new ArrayList<>();
    private String formId, stateId, jsonMonth;
    private int year;
    private boolean dashboardTabular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            stateId = intent.getStringExtra("stateId");
            formId = intent.getStringExtra("formId");
            // year is 0 when the extra is missing, and jsonMonth stays null when "month" is
            // missing.
            year = intent.getIntExtra("year", 0);
            jsonMonth = intent.getStringExtra("month");
            // Defaults to false when the extra is absent.
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
        }
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.districts) + " - " + getString(R.string.followup_report));
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.districts));
        headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.followup_report_headers)));
        // setHeader and the row preparation both run before the adapter is set, so the table is
        // created already filled.
        setHeader();
        prepareReportSnapshot();
        TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        // The list is filled by this point. year and jsonMonth are passed on together with the
        // rows.
        tableFixHeaders.setAdapter(new FollowupReportAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromDistrict", year, null, jsonMonth));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // Slashes become underscores in the two name arguments. For example, "A/B" gives
                // "A_B" and "A_B.xls", while the unchanged title is used as the heading and inside
                // the share text.
                String title = tvTitle.getText().toString();
                createExcelFileFollowupReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    private void prepareReportSnapshot() {
        // Cleared first so that repeated calls do not duplicate the rows.
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Both result sets are read, and every row is copied out, before finally closes the
            // Realm, because Realm results cannot be used after close.
            RealmResults<RealmDistricts> districtList = realm.where(RealmDistricts.class).findAll();
            RealmResults<RealmReportFollowupDistrict> followupList = realm.where(RealmReportFollowupDistrict.class).findAll();
            // When stateId does not pass isValidString, every saved district record becomes a row.
            if (Utility.isValidString(stateId)) {
                followupList = followupList.where().equalTo("stateId", stateId).findAll();
            }
            for (RealmReportFollowupDistrict followup : followupList) {
                // A district missing from the local list is labelled "Other" and still counted.
                String districtName = "Other";
                // The name is looked up by the record's district id. With duplicate ids, findFirst
                // takes the first match.
                RealmDistricts district = districtList.where().equalTo("id", followup.getDistrictId()).findFirst();
                if (district != null) {
                    districtName = district.getDistrictName();
                }
                // getReport turns each counter into text. The state and district ids are copied
                // onto the row, but no block id is.
                FollowupReport report = FollowupFilterActivity.getReport(districtName, year, followup.getTotalfollowupDone(), followup.getRegularFollowup(), followup.getControlled(), followup.getUnControlled(), followup.getLifeStyleModification(), followup.getDead());
                report.setStateId(followup.getStateId());
                report.setDistrictId(followup.getDistrictId());
                snapshotList.add(report);
            }
            // The Total sums the same filtered set the rows came from. For example, districts with
            // 4 and 6 deaths give a total of 10.
            if (followupList.size() > 0) {
                snapshotList.add(FollowupFilterActivity.getTotalReport(getString(R.string.total), year, followupList));
            } else {
                // With no records the list stays empty and only this toast is shown.
                showToastMessage(getString(R.string.no_data));
            }
        } catch (Exception e) {
            // An exception keeps the rows added so far, and finally still closes the Realm.
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

}
