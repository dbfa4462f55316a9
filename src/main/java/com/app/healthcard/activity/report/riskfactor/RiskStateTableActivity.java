/*
 * Shows risk factor counts by state, one row per state, sorted by name, with a Total row appended
 * last. In report mode the rows come from the state report rows stored in Realm for the form and
 * the financial year range. In dashboard mode they come from a server call handled through the
 * IOkHttpTask callback. Both paths fill the same list, which the table adapter was given at
 * creation, add the Total through addTotal and then notify the adapter. The header list is built
 * before the adapter is created and is also used for the Excel export.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;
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
 * Risk factor counts by state, with a Total row last; a state row opens its districts. Dashboard
 * mode (Admin's dashboard) asks the server for state-wise totals; the report reads the rows the
 * filter stored in RealmReportRiskFactorState. States carry no population, so there is no target
 * population column.
 */
public class RiskStateTableActivity extends ParentActivity implements IOkHttpTask {
    /**
     * The same list object is handed to the adapter, so clearing and adding here changes what the
     * table shows once notifyAdapter runs.
     */
    private List<RiskFactorReport> snapshotList = new ArrayList<>();
    private RiskFactorAdapter baseTableAdapter;
    private List<String> headerList;
    private String formId;
    /**
     * year comes straight from the intent and goes to the adapter. fromYear and toYear are split
     * from the financial year label and bound the Realm query.
     */
    private int year, fromYear, toYear;
    private String financialYear, selectedAge, selectedGender;
    /**
     * dashboardTabular selects the server path over the stored rows.
     */
    private boolean dashboardTabular, isSupplementry;
    private ProgressDialog progressDialog;

    //region - LifeCycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            year = intent.getIntExtra("year", 0);
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            formId = intent.getStringExtra("formId");
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            isSupplementry = intent.getBooleanExtra("isSupplementry", false);
            // For "Y-(Y+1)" this gives fromYear Y and toYear Y+1. Without a valid label both stay
            // 0, so the stored-row query matches only year 0.
            if (Utility.isValidString(financialYear)) {
                String[] arrFinancialYear = financialYear.split("-");
                fromYear = Integer.parseInt(arrFinancialYear[0]);
                toYear = Integer.parseInt(arrFinancialYear[1]);
            }
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        // A supplementary title takes precedence over the form id. If formId matches neither form,
        // the layout's own title is kept.
        if (isSupplementry) {
            tvTitle.setText(getString(R.string.states) + " - " + getString(R.string.supplementary_report));
        } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            tvTitle.setText(getString(R.string.states) + " - " + getString(R.string.risk_title));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            tvTitle.setText(getString(R.string.states) + " - " + getString(R.string.anm_title));
        }

        // Must run before the adapter is built, because the adapter and the Excel export both take
        // headerList.
        prepareHeaderList();
        setHeader();
        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // "isFromState" and a null parent id tell the adapter it is showing the top level. The
        // filter values are passed along so a row can open its districts with the same filter.
        baseTableAdapter = new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromState", year, null, financialYear, selectedAge, selectedGender, isSupplementry);
        tableFixHeaders.setAdapter(baseTableAdapter);
        // Only one path runs, and each ends in notifyAdapter.
        if (dashboardTabular) {
            getDashboardReport();
        } else {
            prepareReportSnapshot();
        }

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                // The current title names the sheet and the file, with "/" turned into "_". A
                // title "A/B" gives the file "A_B.xls", while the share text keeps the original
                // title.
                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }
    //endregion

    //region - Other methods
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        // The first column is the state name, and the rest are question labels chosen in the same
        // order of precedence as the title: supplementary, then ASHA, then ANM.
        headerList.add(getString(R.string.states));
        if (isSupplementry) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.tb_asha_risks)));
        } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.asha_risks)));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.anm)));
        }
    }

    private String getStateName(Realm realm, String stateId) {
        RealmState state = realm.where(RealmState.class).equalTo("id", stateId).findFirst();
        // A state id with no stored state row is labelled "Other", so such a row still sorts and
        // shows.
        return state != null ? state.getStateName() : "Other";
    }

    //Create snapshot for table from the stored report rows of the financial year
    private void prepareReportSnapshot() {
        // Cleared first so that calling this again does not duplicate rows.
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Realm's between is inclusive, so for "Y-(Y+1)" rows stored with year Y and with year
            // Y+1 are both included.
            RealmResults<RealmReportRiskFactorState> listRiskFactors = realm.where(RealmReportRiskFactorState.class).
                    equalTo("formId", formId).
                    between("year", fromYear, toYear).findAll();

            // With no stored rows, no Total is added and the table shows only headers.
            if (listRiskFactors.size() > 0) {
                for (RealmReportRiskFactorState riskFactor : listRiskFactors) {
                    long totalPeopleScanned = riskFactor.getPeopleScreened();
                    long riskDetected = riskFactor.getTotalRiskPatient();

                    RiskFactorReport riskFactorReport = new RiskFactorReport(getStateName(realm, riskFactor.getStateId()), String.valueOf(totalPeopleScanned), String.valueOf(riskDetected));
                    riskFactorReport.setId(riskFactor.getStateId());
                    // The percentage is computed by Utility from the screened count and the risk
                    // count of this state.
                    riskFactorReport.setPerRiskDetected(Utility.calPercentage(totalPeopleScanned, riskDetected));
                    riskFactorReport.setQ1(String.valueOf(riskFactor.getQ1()));
                    riskFactorReport.setQ2(String.valueOf(riskFactor.getQ2()));
                    riskFactorReport.setQ3(String.valueOf(riskFactor.getQ3()));
                    riskFactorReport.setQ4(String.valueOf(riskFactor.getQ4()));
                    riskFactorReport.setQ5(String.valueOf(riskFactor.getQ5()));
                    riskFactorReport.setQ6(String.valueOf(riskFactor.getQ6()));
                    riskFactorReport.setQ7(String.valueOf(riskFactor.getQ7()));
                    riskFactorReport.setQ8(String.valueOf(riskFactor.getQ8()));
                    riskFactorReport.setQ9(String.valueOf(riskFactor.getQ9()));
                    riskFactorReport.setQ10(String.valueOf(riskFactor.getQ10()));
                    riskFactorReport.setQ11(String.valueOf(riskFactor.getQ11()));
                    riskFactorReport.setQ12(String.valueOf(riskFactor.getQ12()));
                    riskFactorReport.setQ13(String.valueOf(riskFactor.getQ13()));
                    riskFactorReport.setQ14(String.valueOf(riskFactor.getQ14()));
                    riskFactorReport.setQ15(String.valueOf(riskFactor.getQ15()));
                    // Gender splits fill the columns that addTotal sums at indices 2 to 7.
                    riskFactorReport.setPsMale(String.valueOf(riskFactor.getPeopleScreenedMale()));
                    riskFactorReport.setPsFemale(String.valueOf(riskFactor.getPeopleScreenedFemale()));
                    riskFactorReport.setPsOther(String.valueOf(riskFactor.getPeopleScreenedOther()));
                    riskFactorReport.setTrpMale(String.valueOf(riskFactor.getTotalRiskPatientMale()));
                    riskFactorReport.setTrpFemale(String.valueOf(riskFactor.getTotalRiskPatientFemale()));
                    riskFactorReport.setTrpOther(String.valueOf(riskFactor.getTotalRiskPatientOther()));
                    snapshotList.add(riskFactorReport);
                }
                // Sorting by name happens before the Total is appended, so the Total stays the
                // last row.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                // The Total percentage comes from Realm sums over the matched rows, so it is a
                // ratio of totals, not an average of the state percentages.
                addTotal(Utility.calPercentage(listRiskFactors.sum(RiskFactorEnum.peopleScreened.toString()).longValue(),
                        listRiskFactors.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue()));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            // Closed in finally so the Realm instance opened here is released on error as well.
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        // Runs even after an exception, so the table shows whatever rows were added before the
        // failure.
        notifyAdapter();
    }

    /**
     * Appends the Total row: every count summed over the state rows above it.
     */
    private void addTotal(String percentage) {
        // Slot layout: 0 is screened, 1 is risk detected, 2 to 4 are screened male, female and
        // other, 5 to 7 are risk male, female and other, and 8 to 22 are Q1 to Q15.
        long[] sum = new long[23];
        for (RiskFactorReport r : snapshotList) {
            // The order of this array must match the slot layout used by the setters below;
            // changing one without the other puts sums into the wrong columns.
            String[] values = {r.getTotalScreened(), r.getRiskDetected(), r.getPsMale(), r.getPsFemale(), r.getPsOther(),
                    r.getTrpMale(), r.getTrpFemale(), r.getTrpOther(), r.getQ1(), r.getQ2(), r.getQ3(), r.getQ4(), r.getQ5(),
                    r.getQ6(), r.getQ7(), r.getQ8(), r.getQ9(), r.getQ10(), r.getQ11(), r.getQ12(), r.getQ13(), r.getQ14(), r.getQ15()};
            for (int i = 0; i < values.length; i++) {
                // Invalid strings count as 0. A non-numeric string throws, and the caller's catch
                // then leaves the table without a Total row. Summing covers every row in the list,
                // so this must run only while the list holds state rows alone.
                sum[i] += Utility.isValidString(values[i]) ? Long.parseLong(values[i]) : 0;
            }
        }
        RiskFactorReport totalSnapshot = new RiskFactorReport("Total", String.valueOf(sum[0]), String.valueOf(sum[1]));
        // The Total row carries no state id, unlike the state rows, which carry theirs.
        totalSnapshot.setId("");
        totalSnapshot.setPerRiskDetected(percentage);
        totalSnapshot.setPsMale(String.valueOf(sum[2]));
        totalSnapshot.setPsFemale(String.valueOf(sum[3]));
        totalSnapshot.setPsOther(String.valueOf(sum[4]));
        totalSnapshot.setTrpMale(String.valueOf(sum[5]));
        totalSnapshot.setTrpFemale(String.valueOf(sum[6]));
        totalSnapshot.setTrpOther(String.valueOf(sum[7]));
        totalSnapshot.setQ1(String.valueOf(sum[8]));
        totalSnapshot.setQ2(String.valueOf(sum[9]));
        totalSnapshot.setQ3(String.valueOf(sum[10]));
        totalSnapshot.setQ4(String.valueOf(sum[11]));
        totalSnapshot.setQ5(String.valueOf(sum[12]));
        totalSnapshot.setQ6(String.valueOf(sum[13]));
        totalSnapshot.setQ7(String.valueOf(sum[14]));
        totalSnapshot.setQ8(String.valueOf(sum[15]));
        totalSnapshot.setQ9(String.valueOf(sum[16]));
        totalSnapshot.setQ10(String.valueOf(sum[17]));
        totalSnapshot.setQ11(String.valueOf(sum[18]));
        totalSnapshot.setQ12(String.valueOf(sum[19]));
        totalSnapshot.setQ13(String.valueOf(sum[20]));
        totalSnapshot.setQ14(String.valueOf(sum[21]));
        totalSnapshot.setQ15(String.valueOf(sum[22]));
        // Appended after sorting, which keeps it the last row.
        snapshotList.add(totalSnapshot);
    }

    /**
     * Fetches state-wise dashboard totals from the server.
     */
    private void getDashboardReport() {
        // Without a network only a message is shown, and the table stays empty.
        if (Utility.isNetworkAvailable(RiskStateTableActivity.this)) {
            showProgressDialog();
            JSONObject jsonObject = Utility.getDashboardReportRequest(this, formId, "stateWise", selectedAge);
            // The task id 1033 must match the check in onResponse, or the reply is ignored.
            new WebserviceUtil(this, this, false).getDashboardReportData(1033, jsonObject);
        } else {
            showToastMessage(getString(R.string.internet_required));
        }
    }

    @Override
    public void onResponse(final int taskId, final boolean isSuccessfull, final String response, String error) {
        // Dismissed first so the dialog closes whether or not the reply succeeded.
        dismissProgressDialog();
        if (taskId == 1033) {
            if (isSuccessfull) {
                // Parsing is posted to the UI thread because it changes the list the adapter reads
                // and then notifies the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(response);
                    }
                });
            } else
                showToastMessage(error);
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void parseResponse(String response) {
        snapshotList.clear();
        // Realm is opened here only to look up state names.
        Realm realm = Realm.getDefaultInstance();
        try {
            if (Utility.isValidString(response)) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String stateId = jsonObject.optString("stateId");
                    // The dashboard reply uses the PeopleScanned key, unlike the peopleScreened
                    // field of the stored rows. optLong yields 0 when a key is missing.
                    long totalPeopleScanned = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                    long riskDetected = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());

                    RiskFactorReport riskFactorReport = new RiskFactorReport(getStateName(realm, stateId), String.valueOf(totalPeopleScanned), String.valueOf(riskDetected));
                    riskFactorReport.setId(stateId);
                    riskFactorReport.setPerRiskDetected(Utility.calPercentage(totalPeopleScanned, riskDetected));
                    // Question and gender values are kept as the server's strings; addTotal parses
                    // them later.
                    riskFactorReport.setQ1(jsonObject.optString(RiskFactorEnum.q1.toString()));
                    riskFactorReport.setQ2(jsonObject.optString(RiskFactorEnum.q2.toString()));
                    riskFactorReport.setQ3(jsonObject.optString(RiskFactorEnum.q3.toString()));
                    riskFactorReport.setQ4(jsonObject.optString(RiskFactorEnum.q4.toString()));
                    riskFactorReport.setQ5(jsonObject.optString(RiskFactorEnum.q5.toString()));
                    riskFactorReport.setQ6(jsonObject.optString(RiskFactorEnum.q6.toString()));
                    riskFactorReport.setQ7(jsonObject.optString(RiskFactorEnum.q7.toString()));
                    riskFactorReport.setQ8(jsonObject.optString(RiskFactorEnum.q8.toString()));
                    riskFactorReport.setQ9(jsonObject.optString(RiskFactorEnum.q9.toString()));
                    riskFactorReport.setQ10(jsonObject.optString(RiskFactorEnum.q10.toString()));
                    riskFactorReport.setQ11(jsonObject.optString(RiskFactorEnum.q11.toString()));
                    riskFactorReport.setQ12(jsonObject.optString(RiskFactorEnum.q12.toString()));
                    riskFactorReport.setQ13(jsonObject.optString(RiskFactorEnum.q13.toString()));
                    riskFactorReport.setQ14(jsonObject.optString(RiskFactorEnum.q14.toString()));
                    riskFactorReport.setQ15(jsonObject.optString(RiskFactorEnum.q15.toString()));
                    riskFactorReport.setPsMale(jsonObject.optString(RiskFactorEnum.peopleScreenedMale.toString()));
                    riskFactorReport.setPsFemale(jsonObject.optString(RiskFactorEnum.peopleScreenedFemale.toString()));
                    riskFactorReport.setPsOther(jsonObject.optString(RiskFactorEnum.peopleScreenedOther.toString()));
                    riskFactorReport.setTrpMale(jsonObject.optString(RiskFactorEnum.TrpMale.toString()));
                    riskFactorReport.setTrpFemale(jsonObject.optString(RiskFactorEnum.TrpFemale.toString()));
                    riskFactorReport.setTrpOther(jsonObject.optString(RiskFactorEnum.TrpOther.toString()));
                    snapshotList.add(riskFactorReport);
                }
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                // As in the other dashboard tables, the total shows no percentage.
                addTotal("-");
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (baseTableAdapter != null) {
            baseTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int taskId, Exception throwable, String error) {
        // Failures only close the dialog. No message is shown and the table is left unchanged.
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // A new dialog is made on each call. It cannot be cancelled, so the user waits for
        // onResponse or onFailure to close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }
    //endregion

}
