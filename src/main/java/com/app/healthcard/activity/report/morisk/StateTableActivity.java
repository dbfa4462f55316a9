/*
 * Builds the state-wise NCD breakup table with a total row and exports it as a spreadsheet.
 * onCreate picks the source: Admin users on a dashboard fetch from the server, and every other
 * case reads Realm. Both paths turn each record into a 24-value counter array in the same column
 * order and pass it to prepareReport. prepareReport builds the row and adds the values into a
 * running total; both paths then finish with addTotal and notifyAdapter. snapshotList is shared by
 * the MOBreakupAdapter and the export, and is cleared at the start of each rebuild.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state-wise NCD breakup table (Admin), one level above DistrictTableActivity: the local state
 * rows that MOReportDatesFilter stored or, for the Admin dashboard, the server's state-wise rows;
 * one row per state sorted by name, then a total row. A state row opens its districts.
 */
public class StateTableActivity extends ParentActivity implements IOkHttpTask {

    /**
     * Rows read by the adapter and the export, refilled in place on every rebuild.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    private List<String> headerList;
    private String strTitle;
    /**
     * Created by showProgressDialog, so it stays null until a server request starts.
     */
    private ProgressDialog progressDialog;

    /**
     * Dashboard period key. 'DashboardYear' and 'DashboardMonth' select yearly or monthly stored
     * rows; any other value leaves the period unfiltered.
     */
    private String yearReport;
    private boolean dashboardTabular;
    private String fromDate, toDate;

    /**
     * Age and gender filters forwarded to the adapter. The age also filters stored dashboard rows
     * and is sent in the server request.
     */
    private String selectedAge;
    private String selectedGender;

    private MOBreakupAdapter baseTableAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            strTitle = intent.getStringExtra("strTitle");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }

        prepareHeaderList();
        TableFixHeaders tableNCDReport = (TableFixHeaders) findViewById(R.id.table);
        baseTableAdapter = new MOBreakupAdapter(this, snapshotList, headerList, null, dashboardTabular, "isFromState", yearReport, fromDate, toDate, selectedAge, selectedGender);
        tableNCDReport.setAdapter(baseTableAdapter);

        setHeader();

        // Only the Admin level on a dashboard asks the server. Non-Admin dashboard views and all
        // report views read stored rows.
        int level = SharePrefUtil.getUserDesignationLevel(this);
        if (dashboardTabular && DesignationEnum.Admin.equalsDesignation(level)) {
            // Without a network connection this shows a toast, and the table stays empty.
            getDashboardReport();
        } else {
            prepareSnapshot();
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(strTitle);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                // Spaces in the title become '_' for the sheet and file names, e.g. 'State Report'
                // gives 'State_Report.xls'.
                createExcelFileNCDReport(headerList, snapshotList, title.replace(" ", "_"), title.replace(" ", "_") + ".xls", title,
                        getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        // The states column comes first, ahead of the NCD breakup columns taken from resources.
        headerList.add(getString(R.string.states));
        headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.ncd_breakups)));
    }

    /**
     * Rows from the stored state rows: report rows, or the dashboard rows of the period and age.
     */
    private void prepareSnapshot() {
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            // isDashboard must equal the screen mode, so report rows and dashboard rows stored
            // side by side never mix.
            RealmResults<RealmNCDMOStateAll> results = realm.where(RealmNCDMOStateAll.class).equalTo("isDashboard", dashboardTabular).findAll();
            if (dashboardTabular) {
                if ("DashboardYear".equals(yearReport))
                    results = results.where().equalTo("isYear", true).findAll();
                else if ("DashboardMonth".equals(yearReport))
                    results = results.where().equalTo("isYear", false).findAll();
                // Applied to every dashboard view, whatever the period filter was.
                results = results.where().equalTo("dashboardAgeType", selectedAge).findAll();
            }

            // One slot per value column, in the order of the values array below; prepareReport
            // adds each row into it.
            long[] total = new long[24];
            for (RealmNCDMOStateAll row : results) {
                // This order must match the keys in parseResponse and the indices that
                // prepareReport reads.
                long[] values = {row.getPeopleExamined(), row.getPeopleExaminedMale(), row.getPeopleExaminedFemale(), row.getPeopleExaminedOther(),
                        row.getNcdDetected(), row.getNcdDetectedMale(), row.getNcdDetectedFemale(), row.getNcdDetectedOther(),
                        row.getCancerSuspect(), row.getORALCancerSuspect(), row.getCervicalCancerSuspect(), row.getBreastCancerSuspect(),
                        row.getLungCancerSuspect(), row.getOtherCancerSuspect(), row.getDiabetesSuspect(), row.getCVDSuspect(),
                        row.getCVDSuspectOther(), row.getStrokeSuspect(), row.getBlindnessSuspect(), row.getDeafnessSuspect(),
                        row.getMentalIllnessSuspect(), row.getCKDSuspect(), row.getCOPDOrAshtmaSuspect(), row.getEpilepsy()};
                // The display name comes from getStateById on the stored record.
                snapshotList.add(prepareReport(row.getStateById(row.getStateId()), row.getStateId(), values, total));
            }
            addTotal(total);
        } catch (Exception ex) {
            Utility.catchException(ex);
        } finally {
            realm.close();
        }
        // Runs even after an exception, so the adapter shows whatever rows were added before the
        // failure.
        notifyAdapter();
    }

    private void getDashboardReport() {
        if (Utility.isNetworkAvailable(this)) {
            showProgressDialog();
            // The request is built for the MO form with 'stateWise' grouping and the chosen age.
            JSONObject requestjson = Utility.getDashboardReportRequest(StateTableActivity.this, FormEnumId.MO_FORM_ID.toString(), "stateWise", selectedAge);
            // Task code 1033 is what lets onResponse recognise this answer.
            new WebserviceUtil(this, this, false).getDashboardReportData(1033, requestjson);
        } else
            showToastMessage(getString(R.string.internet_required));
    }

    @Override
    public void onResponse(int taskCode, boolean status, final String response, String errorMsg) {
        dismissProgressDialog();
        // Answers carrying any other task code are ignored.
        if (taskCode == 1033) {
            if (status) {
                // Parsing refills snapshotList, which the adapter reads, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(response);
                    }
                });
            } else
                showToastMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(int taskCode, Exception ex, String message) {
        // On failure only the dialog is closed, and the table keeps its previous rows.
        dismissProgressDialog();
    }

    /**
     * Rows from the server's state-wise dashboard answer (names from the local states).
     */
    private void parseResponse(String response) {
        snapshotList.clear();
        try {
            // An empty or invalid response leaves the table empty and adds no total row.
            if (Utility.isValidString(response)) {
                JSONArray jsonArrayResponse = new JSONArray(response);
                long[] total = new long[24];
                // Server field names, in the same column order as the stored-row values in
                // prepareSnapshot.
                String[] keys = {RiskFactorEnum.PeopleScanned.toString(), RiskFactorEnum.peopleScreenedMale.toString(),
                        RiskFactorEnum.peopleScreenedFemale.toString(), RiskFactorEnum.peopleScreenedOther.toString(),
                        RiskFactorEnum.totalRiskPatient.toString(), RiskFactorEnum.TrpMale.toString(), RiskFactorEnum.TrpFemale.toString(),
                        RiskFactorEnum.TrpOther.toString(), NCDBreakupEnum.cancerSuspect.toString(), NCDBreakupEnum.q7_Oral.toString(),
                        NCDBreakupEnum.q7_Cervical.toString(), NCDBreakupEnum.q7_Breast.toString(), NCDBreakupEnum.q7_Lung.toString(),
                        NCDBreakupEnum.q7_Other.toString(), NCDBreakupEnum.DiabetesSuspect.toString(), NCDBreakupEnum.CVDSuspect.toString(),
                        NCDBreakupEnum.CVDSuspectOther.toString(), NCDBreakupEnum.StrokeSuspect.toString(), NCDBreakupEnum.BlindnessSuspect.toString(),
                        NCDBreakupEnum.DeafnessSuspect.toString(), NCDBreakupEnum.MentalIllnessSuspect.toString(), NCDBreakupEnum.CKDSuspect.toString(),
                        NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), NCDBreakupEnum.Epilepsy.toString()};
                for (int i = 0; i < jsonArrayResponse.length(); i++) {
                    JSONObject jsonObjectBody = jsonArrayResponse.optJSONObject(i);
                    long[] values = new long[keys.length];
                    for (int k = 0; k < keys.length; k++) {
                        // A missing field reads as 0, so a state that lacks a counter still gets a
                        // complete row.
                        values[k] = jsonObjectBody.optLong(keys[k]);
                    }
                    String stateId = jsonObjectBody.optString("stateId");
                    // The display name is looked up among the locally stored states by the id the
                    // server sent.
                    snapshotList.add(prepareReport(new RealmNCDMOStateAll().getStateById(stateId), stateId, values, total));
                }
                addTotal(total);
            }
        } catch (Exception ex) {
            Utility.catchException(ex);
        }
        notifyAdapter();
    }

    /**
     * One table row from the counters in column order (examined total/male/female/other, NCD
     * detected total/male/female/other, then the findings); adds them to total.
     */
    private NCDReport prepareReport(String name, String stateId, long[] values, long[] total) {
        // The constructor takes the examined total (index 0) and the NCD-detected total (index 4).
        // The remaining indices map one to one onto the setters below.
        NCDReport report = new NCDReport(name, String.valueOf(values[0]), String.valueOf(values[4]));
        report.setTsMale(String.valueOf(values[1]));
        report.setTsFemale(String.valueOf(values[2]));
        report.setTsOther(String.valueOf(values[3]));
        report.setTdMale(String.valueOf(values[5]));
        report.setTdFemale(String.valueOf(values[6]));
        report.setTdOther(String.valueOf(values[7]));
        // The percentage is computed by Utility.calPercentage from the examined (index 0) and
        // detected (index 4) counts; addTotal replaces it on the total row.
        report.setPerNcds(Utility.calPercentage(values[0], values[4]));
        report.setCancer(String.valueOf(values[8]));
        report.setOralCancerSuspect(String.valueOf(values[9]));
        report.setCervicalCancerSuspect(String.valueOf(values[10]));
        report.setBreastCancerSuspect(String.valueOf(values[11]));
        report.setLungCancerSuspect(String.valueOf(values[12]));
        report.setOtherCancerSuspect(String.valueOf(values[13]));
        report.setDiabetes(String.valueOf(values[14]));
        report.setCvd(String.valueOf(values[15]));
        report.setCvdOther(String.valueOf(values[16]));
        report.setStroke(String.valueOf(values[17]));
        report.setBlind(String.valueOf(values[18]));
        report.setDeaf(String.valueOf(values[19]));
        report.setMental(String.valueOf(values[20]));
        report.setCkd(String.valueOf(values[21]));
        report.setAsthma(String.valueOf(values[22]));
        report.setEllipse(String.valueOf(values[23]));
        // The total row passes an empty string here.
        report.setState(stateId);
        // Adds this row into the running total; for example, two states with 100 and 50 examined
        // leave total[0] at 150. values and total must be the same length, 24 here.
        for (int i = 0; i < values.length; i++) {
            total[i] += values[i];
        }
        return report;
    }

    /**
     * Sorts the state rows by name and appends the total row ("-" for the percentage); none when
     * there are no rows.
     */
    private void addTotal(long[] total) {
        if (snapshotList.size() > 0) {
            // Sorting happens before the total is appended, so the total row always stays last.
            Collections.sort(snapshotList, Utility.NCDReportNameComparator);
            // A fresh zero array is passed as the accumulator, so building the total row does not
            // add into total a second time.
            NCDReport report = prepareReport(getString(R.string.total), "", total, new long[total.length]);
            // The percentage cell of the total row shows '-' instead of a computed value.
            report.setPerNcds("-");
            snapshotList.add(report);
        }
    }

    private void notifyAdapter() {
        // Guards against a call made before onCreate has created the adapter.
        if (baseTableAdapter != null)
            baseTableAdapter.notifyDataSetChanged();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so it stays open until onResponse or onFailure dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
