/*
 * Shows a district-by-district table of NCD screening counts and suspected-condition counts,
 * ending with a Total row, and lets the user export the table as an Excel file. onCreate reads
 * filters from the intent, builds the column headers and binds snapshotList to a TableFixHeaders
 * through MOBreakupAdapter. It then fills that list in one of two ways: from Realm in
 * prepareSnapshot, or, for dashboard views opened by Admin or SPO users, from a web request whose
 * reply reaches onResponse and is turned into rows by parseResponse. Both loaders clear and refill
 * the same list object, sort the district rows by name, append the Total row after sorting and
 * call notifyAdapter. The export button passes the same headerList and snapshotList to
 * createExcelFileNCDReport, so it writes whatever the table holds at that moment.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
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
 * Implements IOkHttpTask so that onResponse and onFailure can receive the outcome of the request
 * with task code 1033 that getDashboardReport issues.
 */
public class DistrictTableActivity extends ParentActivity implements IOkHttpTask {

    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    /**
     * Rows of the table: one NCDReport per district plus a Total row at the end. It is created at
     * declaration so onCreate can hand a non-null list to the adapter. The loaders clear it in
     * place rather than assigning a new list, which keeps the same object the adapter was given.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    /**
     * Column titles. The first entry is the district label and the rest come from the ncd_breakups
     * string array, in that array's order.
     */
    private List<String> headerList;
    /**
     * Title from the intent, shown in tvTitle. The export button reads the title back from that
     * TextView, not from this field.
     */
    private String strTitle;
    /**
     * Stays null until showProgressDialog runs, which happens only on the network path. That is
     * why dismissProgressDialog checks for null.
     */
    private ProgressDialog progressDialog;
    /**
     * When Utility.isValidString accepts it, both the district lookup and the report rows are
     * restricted to this state. Otherwise every stored district and row is used.
     */
    private String stateId;

    /**
     * Taken from the "dashboardReport" extra. In prepareSnapshot the value "DashboardYear" keeps
     * only rows with isYear true, and "DashboardMonth" keeps only rows with isYear false.
     */
    private String yearReport;
    /**
     * Chooses between dashboard rows and non-dashboard rows in Realm. Together with the user's
     * designation level, it also decides whether data comes from the network.
     */
    private boolean dashboardTabular;
    /**
     * Only forwarded to the adapter. The loaders here do not filter on them.
     */
    private String fromDate, toDate;

    /**
     * Compared with dashboardAgeType in the Realm dashboard filter and sent in the network
     * request. parseResponse checks it against "belowAndEqual30" and "above30".
     */
    private String selectedAge;
    private String selectedGender;

    /**
     * Created once in onCreate, before either loader runs, so notifyAdapter normally finds it
     * non-null.
     */
    private MOBreakupAdapter baseTableAdapter;

    /**
     * The order of steps matters here. Headers must exist before the adapter is built, and the
     * adapter must be attached before a loader runs, so the first notifyAdapter call has a target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        // With no intent, every filter stays null and dashboardTabular stays false, so the local
        // non-dashboard path runs.
        Intent intent = getIntent();
        if (intent != null) {
            stateId = intent.getStringExtra("stateId");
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
        baseTableAdapter = new MOBreakupAdapter(this, snapshotList, headerList, null, dashboardTabular, "isFromDistrict", yearReport, fromDate, toDate, selectedAge, selectedGender);
        tableNCDReport.setAdapter(baseTableAdapter);

        setHeader();

        // For example, if dashboardTabular is true but the level is neither Admin nor SPO,
        // prepareSnapshot runs and reads the dashboard rows already stored in Realm instead of
        // calling the server.
        int level = SharePrefUtil.getUserDesignationLevel(this);
        if (dashboardTabular && (DesignationEnum.Admin.equalsDesignation(level) || DesignationEnum.SPO.equalsDesignation(level))) {
            getDashboardReport();
        } else {
            prepareSnapshot();
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(strTitle);

        // Export uses the title currently shown. A title of "District Wise" gives "District_Wise"
        // and "District_Wise.xls" for the third and fourth arguments. The unchanged title and a
        // share message built from R.string.sharetitle and R.string.thankyou fill the last two
        // arguments.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);

                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();

                createExcelFileNCDReport(headerList, snapshotList, title.replace(" ", "_"), title.replace(" ", "_") + ".xls", title,
                        getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });


    }

    /**
     * Only forwards to the parent class. No request code is handled in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Table header setting
     */
    private void prepareHeaderList() {

        // Creates a fresh list on every call and puts the district column first. Each entry of the
        // ncd_breakups resource array is then appended in its resource order.
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.districts));

        List<String> headerItems = Arrays.asList(getResources().getStringArray(
                R.array.ncd_breakups));
        for (int pos = 0; pos < headerItems.size(); pos++) {
            headerList.add(headerItems.get(pos));
        }
    }


    /**
     * Preparing Snapshot data for tabular
     */
    private void prepareSnapshot() {

        // Builds the rows from Realm. Each RealmNCDMODistrictAll record that passes the filters
        // becomes one row named after its district. The totals are then produced with Realm sums
        // over the same filtered results, so the Total row matches the district rows shown above
        // it.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }


        // The instance is closed in finally, so every RealmResults read must happen inside the try
        // block. Results are not usable once the Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        try {
            // Without a valid stateId, all districts are kept and no distinct step is applied.
            // With one, distinct("id") leaves a single record per id before the name lookups.
            RealmResults<RealmDistricts> distResults = realm.where(RealmDistricts.class).findAll();
            if (Utility.isValidString(stateId))
                distResults = distResults.where().equalTo("stateId", stateId).distinct("id").findAll();

            // Starts from every report row and narrows it step by step. Each where().findAll()
            // chain queries the previous result.
            RealmResults<RealmNCDMODistrictAll> realResultMOReport = realm.where(RealmNCDMODistrictAll.class).findAll();
            if (Utility.isValidString(stateId)) {
                realResultMOReport = realResultMOReport.where().equalTo("stateId", stateId).findAll();
            }

            // On the dashboard path, rows are narrowed three times: to dashboard rows, then by
            // period through yearReport, then by age bucket. If yearReport is neither known value,
            // the isYear filter is skipped and both periods remain.
            if (dashboardTabular) {
                realResultMOReport = realResultMOReport.where().equalTo("isDashboard", true).findAll();
                if ("DashboardYear".equals(yearReport))
                    realResultMOReport = realResultMOReport.where().equalTo("isYear", true).findAll();
                else if ("DashboardMonth".equals(yearReport))
                    realResultMOReport = realResultMOReport.where().equalTo("isYear", false).findAll();

                // age 18-30 and >30
                realResultMOReport = realResultMOReport.where().equalTo("dashboardAgeType", selectedAge).findAll();

            } else {
                // The non-dashboard path keeps only rows stored with isDashboard false. Age and
                // period are not applied.
                realResultMOReport = realResultMOReport.where().equalTo("isDashboard", false).findAll();

            }

            // If no rows match, nothing is added at all, not even the Total row, and the table
            // shows only its headers.
            if (realResultMOReport != null && realResultMOReport.size() > 0) {
                for (int i = 0; i < realResultMOReport.size(); i++) {
                    String districtId = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getDistrictId();
                    String distName = "";


                    /*Get district name*/
                    if (distResults != null && distResults.where().equalTo("id", districtId).findAll() != null) {
                        RealmDistricts distDetails = (RealmDistricts) distResults.where().equalTo("id", districtId).findFirst();
                        if (distDetails != null)
                            distName = distDetails.getDistrictName();
                    }


                    // The percentage is taken from the examined count and the detected count, in
                    // that argument order. parseResponse uses the same order for its per-district
                    // rows.
                    long totalNcdScreened = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getPeopleExamined();
                    long tsTotalAgeWise = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getNcdDetected();
                    String screenPerc = Utility.calPercentage(totalNcdScreened, tsTotalAgeWise);

                    long tdTotalMale = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getNcdDetectedMale();
                    long tdTotalFemale = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getNcdDetectedFemale();
                    long tdTotalOther = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getNcdDetectedOther();

                    long tdNcdScreenedMale = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getPeopleExaminedMale();
                    long tdNcdScreenedFemale = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getPeopleExaminedFemale();
                    long tdNcdScreenedOther = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getPeopleExaminedOther();

                    long cvdOther = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCVDSuspectOther();
                    long cvd = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCVDSuspect();
                    long ckd = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCKDSuspect();
                    long cancer = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCancerSuspect();
                    long cancerOral = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getORALCancerSuspect();
                    long cancerCervical = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCervicalCancerSuspect();
                    long cancerBreast = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getBreastCancerSuspect();
                    long CancerLung = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getLungCancerSuspect();
                    long CancerOther = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getOtherCancerSuspect();
                    long diabetes = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getDiabetesSuspect();
                    long deaf = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getDeafnessSuspect();
                    long stroke = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getStrokeSuspect();
                    long mental = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getMentalIllnessSuspect();
                    long asthma = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getCOPDOrAshtmaSuspect();
                    long blind = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getBlindnessSuspect();
                    long ellipse = ((RealmNCDMODistrictAll) realResultMOReport.get(i)).getEpilepsy();


                    // The constructor takes the row label, the screened count and the detected
                    // count. Every other column is set below as a string.
                    NCDReport NCDReport = new NCDReport(distName, String.valueOf(totalNcdScreened),
                            String.valueOf(tsTotalAgeWise));
                    NCDReport.setCvdOther(String.valueOf(cvdOther));
                    NCDReport.setCvd(String.valueOf(cvd));
                    NCDReport.setCkd(String.valueOf(ckd));
                    NCDReport.setCancer(String.valueOf(cancer));

                    NCDReport.setOralCancerSuspect(String.valueOf(cancerOral));
                    NCDReport.setCervicalCancerSuspect(String.valueOf(cancerCervical));
                    NCDReport.setBreastCancerSuspect(String.valueOf(cancerBreast));
                    NCDReport.setLungCancerSuspect(String.valueOf(CancerLung));
                    NCDReport.setOtherCancerSuspect(String.valueOf(CancerOther));

                    NCDReport.setDiabetes(String.valueOf(diabetes));
                    NCDReport.setDeaf(String.valueOf(deaf));
                    NCDReport.setStroke(String.valueOf(stroke));
                    NCDReport.setMental(String.valueOf(mental));
                    NCDReport.setBlind(String.valueOf(blind));
                    NCDReport.setEllipse(String.valueOf(ellipse));
                    NCDReport.setAsthma(String.valueOf(asthma));

                    NCDReport.setPerNcds(String.valueOf(screenPerc));


                    NCDReport.setTsMale(String.valueOf(tdNcdScreenedMale));
                    NCDReport.setTsFemale(String.valueOf(tdNcdScreenedFemale));
                    NCDReport.setTsOther(String.valueOf(tdNcdScreenedOther));

                    NCDReport.setTdMale(String.valueOf(tdTotalMale));
                    NCDReport.setTdFemale(String.valueOf(tdTotalFemale));
                    NCDReport.setTdOther(String.valueOf(tdTotalOther));

                    // The district id is kept on each district row. The Total row instead gets ""
                    // here and "-" in parseResponse.
                    NCDReport.setDistrcitId(districtId);
                    snapshotList.add(NCDReport);
                }

                // Sorting happens before the Total row is appended, so the Total row ends up last
                // instead of being sorted among the districts.
                Collections.sort(snapshotList, Utility.NCDReportNameComparator);

                long tdTotalMale;
                long tdTotalFemale;
                long tdTotalOther;
                long tdNcdScreenedMale;
                long tdNcdScreenedFemale;
                long tdNcdScreenedOther;


                long cvdOther;
                long cvd;
                long ckd;
                long cancer;
                long cancerOral;
                long cancerCervical;
                long cancerBreast;
                long CancerLung;
                long CancerOther;
                long diabetes;
                long deaf;
                long stroke;
                long mental;
                long asthma, blind, ellipse;

                long totalNcdScreened = 0L;
                long TotalNcdRiskFactorsFound = 0L;

                // Each sum uses the column name given by the NCDBreakupEnum constant's toString.
                // That name must match a numeric field of RealmNCDMODistrictAll, or Realm throws
                // and the catch below ends the method without a Total row. For example, two rows
                // with male counts 12 and 8 give 20.
                tdTotalMale = realResultMOReport.sum(NCDBreakupEnum.TdMale.toString()).longValue();
                tdTotalFemale = realResultMOReport.sum(NCDBreakupEnum.TdFemale.toString()).longValue();
                tdTotalOther = realResultMOReport.sum(NCDBreakupEnum.TdOther.toString()).longValue();
                tdNcdScreenedMale = realResultMOReport.sum(NCDBreakupEnum.TsMale.toString()).longValue();
                tdNcdScreenedFemale = realResultMOReport.sum(NCDBreakupEnum.TsFemale.toString()).longValue();
                tdNcdScreenedOther = realResultMOReport.sum(NCDBreakupEnum.TsOther.toString()).longValue();


                // Sums over the same filtered results as the district rows. For example,
                // peopleExamined values of 120 and 80 give a Total screened value of 200.
                totalNcdScreened = realResultMOReport.sum(NCDBreakupEnum.peopleExamined.toString()).longValue();
                TotalNcdRiskFactorsFound = realResultMOReport.sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                Utility.calPercentage(totalNcdScreened, TotalNcdRiskFactorsFound);


                cvdOther = realResultMOReport.sum(NCDBreakupEnum.CVDSuspectOther.toString()).longValue();
                cvd = realResultMOReport.sum(NCDBreakupEnum.CVDSuspect.toString()).longValue();
                ckd = realResultMOReport.sum(NCDBreakupEnum.CKDSuspect.toString()).longValue();
                cancer = realResultMOReport.sum(NCDBreakupEnum.cancerSuspect.toString()).longValue();
                cancerOral = realResultMOReport.sum(NCDBreakupEnum.ORALCancerSuspect.toString()).longValue();
                cancerBreast = realResultMOReport.sum(NCDBreakupEnum.BreastCancerSuspect.toString()).longValue();
                cancerCervical = realResultMOReport.sum(NCDBreakupEnum.CervicalCancerSuspect.toString()).longValue();
                CancerLung = realResultMOReport.sum(NCDBreakupEnum.LungCancerSuspect.toString()).longValue();
                CancerOther = realResultMOReport.sum(NCDBreakupEnum.OtherCancerSuspect.toString()).longValue();
                diabetes = realResultMOReport.sum(NCDBreakupEnum.DiabetesSuspect.toString()).longValue();
                deaf = realResultMOReport.sum(NCDBreakupEnum.DeafnessSuspect.toString()).longValue();
                stroke = realResultMOReport.sum(NCDBreakupEnum.StrokeSuspect.toString()).longValue();
                mental = realResultMOReport.sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).longValue();
                asthma = realResultMOReport.sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).longValue();
                blind = realResultMOReport.sum(NCDBreakupEnum.BlindnessSuspect.toString()).longValue();
                ellipse = realResultMOReport.sum(NCDBreakupEnum.Epilepsy.toString()).longValue();

                // The label comes from the string resource R.string.total. parseResponse uses the
                // literal "Total" instead.
                NCDReport NCDReport = new NCDReport(getString(R.string.total), String.valueOf(totalNcdScreened),
                        String.valueOf(TotalNcdRiskFactorsFound));
                NCDReport.setCvdOther(String.valueOf(cvdOther));
                NCDReport.setCvd(String.valueOf(cvd));
                NCDReport.setCkd(String.valueOf(ckd));
                NCDReport.setCancer(String.valueOf(cancer));

                NCDReport.setOralCancerSuspect(String.valueOf(cancerOral));
                NCDReport.setCervicalCancerSuspect(String.valueOf(cancerCervical));
                NCDReport.setBreastCancerSuspect(String.valueOf(cancerBreast));
                NCDReport.setLungCancerSuspect(String.valueOf(CancerLung));
                NCDReport.setOtherCancerSuspect(String.valueOf(CancerOther));

                NCDReport.setDiabetes(String.valueOf(diabetes));
                NCDReport.setDeaf(String.valueOf(deaf));
                NCDReport.setStroke(String.valueOf(stroke));
                NCDReport.setMental(String.valueOf(mental));

                NCDReport.setBlind(String.valueOf(blind));
                NCDReport.setEllipse(String.valueOf(ellipse));
                NCDReport.setAsthma(String.valueOf(asthma));

                NCDReport.setTdMale(String.valueOf(tdTotalMale));
                NCDReport.setTdFemale(String.valueOf(tdTotalFemale));
                NCDReport.setTdOther(String.valueOf(tdTotalOther));

                NCDReport.setTsMale(String.valueOf(tdNcdScreenedMale));
                NCDReport.setTsFemale(String.valueOf(tdNcdScreenedFemale));
                NCDReport.setTsOther(String.valueOf(tdNcdScreenedOther));

                // The Total row gets "-" for percentage and an empty district id, which sets it
                // apart from the district rows.
                NCDReport.setPerNcds("-");
                NCDReport.setDistrcitId("");
                snapshotList.add(NCDReport);
            }

        } catch (Exception ex) {
            // Any failure leaves the rows added so far in the list. The adapter is still notified
            // after the Realm is closed.
            Utility.catchException(ex);
        } finally {
            realm.close();
        }

        notifyAdapter();
    }

    /**
     * Calls the server only when the network is available. Otherwise it shows a toast, no dialog
     * appears, and the table stays empty.
     */
    private void getDashboardReport() {
        if (Utility.isNetworkAvailable(this)) {
            showProgressDialog();
            // The request names the MO form, asks for a "districtWise" breakdown and includes the
            // selected age bucket.
            JSONObject requestjson = Utility.getDashboardReportRequest(DistrictTableActivity.this, FormEnumId.MO_FORM_ID.toString(), "districtWise", selectedAge);
            WebserviceUtil webserviceUtil = new WebserviceUtil(this, this, false);
            // Task code 1033 must match the case in onResponse, otherwise the reply is ignored
            // there.
            webserviceUtil.getDashboardReportData(1033, requestjson);
        } else
            showToastMessage(getString(R.string.internet_required));
    }


    /**
     * Handles only task code 1033. For any other code, the dialog is dismissed and nothing else
     * happens.
     */
    @Override
    public void onResponse(int taskCode, boolean status, final String response, String errorMsg) {

        // The dialog is dismissed first, whatever the task code or outcome, because
        // showProgressDialog makes it non-cancelable.
        dismissProgressDialog();

        switch (taskCode) {
            case 1033:

                if (status) {
                    // Parsing runs through runOnUiThread, so the list changes and
                    // notifyDataSetChanged happen on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseResponse(response);
                        }
                    });
                } else
                    showToastMessage(errorMsg);

                break;
        }


    }

    /**
     * Safe to call before any dialog exists, because the field is then null.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the rows from the server's JSON array: one row per element, named after the district
     * found in Realm. While looping, it keeps a running Total row and appends that row after
     * sorting. Unlike prepareSnapshot, the totals here come from adding up each element's values,
     * not from a database sum.
     */
    private void parseResponse(String response) {
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            // Uses the same district query as prepareSnapshot, so names resolve the same way on
            // both paths.
            RealmResults<RealmDistricts> districtRealmList = realm.where(RealmDistricts.class).findAll();
            if (Utility.isValidString(stateId))
                districtRealmList = districtRealmList.where().equalTo("stateId", stateId).distinct("id").findAll();

            long totalScreened = 0L;

            long tdTotalMale = 0L;
            long tdTotalFemale = 0L;
            long tdTotalOther = 0L;

            long tdNcdScreenedMale = 0L;
            long tdNcdScreenedFemale = 0L;
            long tdNcdScreenedOther = 0L;

            long cvdOther = 0L;
            long cvd = 0L;
            long ckd = 0L;
            long cancer = 0L;
            long cancerOral = 0L;
            long cancerCervical = 0L;
            long cancerBreast = 0L;
            long CancerLung = 0L;
            long CancerOther = 0L;
            long diabetes = 0L;
            long deaf = 0L;
            long stroke = 0L;
            long mental = 0L;

            long asthma = 0L;
            long blind = 0L;
            long ellipse = 0L;


            long totalAgeWise = 0L;

            // The Total row starts at "0" for screened and detected counts and grows with each
            // element. Every other field it reads back later must already hold a numeric string
            // for Long.parseLong.
            NCDReport NCDReport = new NCDReport("Total", "0", "0");

            // An empty or invalid response leaves the list empty, with no Total row, because the
            // Total row is added only inside this block.
            if (Utility.isValidString(response)) {

                // A body that is not a JSON array throws here. The catch below then leaves the
                // table empty.
                JSONArray jsonArrayResponse = new JSONArray(response);
                for (int i = 0; i < jsonArrayResponse.length(); i++) {
                    JSONObject jsonObjectBody = jsonArrayResponse.optJSONObject(i);

                    // An element without "districtId", or one whose id is not among the stored
                    // districts, still produces a row, with an empty name.
                    String districtId = jsonObjectBody.optString("districtId");
                    String districtName = "";
                    if (Utility.isValidString(districtId) && districtRealmList != null
                            && districtRealmList.where().equalTo("id", districtId).findAll() != null) {

                        RealmDistricts districtRealmObj = (RealmDistricts) districtRealmList.where().equalTo("id", districtId).findFirst();
                        if (districtRealmObj != null) {
                            districtName = districtRealmObj.getDistrictName();

                            if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                                districtRealmObj.getTargetForAgeBetween18to30();
                                String.valueOf(districtRealmObj.getTargetForAgeBetween18to30());
                            } else if ("above30".equalsIgnoreCase(selectedAge)) {
                                districtRealmObj.getTargetForAgeAbove30();
                                String.valueOf(districtRealmObj.getTargetForAgeAbove30());
                            } else {
                                districtRealmObj.getPopulation();
                                String.valueOf(districtRealmObj.getPopulation());
                            }
                        }
                    }

                    // optLong returns 0 for a missing key, so missing counts appear as 0 instead
                    // of failing the row.
                    long tsTotalAgeWise = jsonObjectBody.optLong(RiskFactorEnum.PeopleScanned.toString());
                    long tdTotalAgeWise = jsonObjectBody.optLong(RiskFactorEnum.totalRiskPatient.toString());

                    // The screened total is read back from the Total row, increased and written
                    // again. For example, elements with PeopleScanned 50 and 30 take it from "0"
                    // to "50" to "80".
                    totalScreened = Long.parseLong(NCDReport.getTotalScreened());
                    totalScreened += tsTotalAgeWise;
                    NCDReport.setTotalScreened(String.valueOf(totalScreened));

                    // The percentage is computed per district from screened and detected counts.
                    // The Total row gets "-" instead.
                    String screenPerc = Utility.calPercentage(tsTotalAgeWise, tdTotalAgeWise);

                    // The gender splits come from RiskFactorEnum keys, but the condition counts
                    // below use NCDBreakupEnum keys.
                    tdTotalMale = jsonObjectBody.optLong(RiskFactorEnum.TrpMale.toString());
                    tdTotalFemale = jsonObjectBody.optLong(RiskFactorEnum.TrpFemale.toString());
                    tdTotalOther = jsonObjectBody.optLong(RiskFactorEnum.TrpOther.toString());

                    tdNcdScreenedMale = jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedMale.toString());
                    tdNcdScreenedFemale = jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedFemale.toString());
                    tdNcdScreenedOther = jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedOther.toString());

                    // In this JSON the cancer subtypes are read from the q7_ keys, while the Realm
                    // path sums the fields named after each cancer type.
                    cvdOther = jsonObjectBody.optLong(NCDBreakupEnum.CVDSuspectOther.toString());
                    cvd = jsonObjectBody.optLong(NCDBreakupEnum.CVDSuspect.toString());
                    ckd = jsonObjectBody.optLong(NCDBreakupEnum.CKDSuspect.toString());
                    cancer = jsonObjectBody.optLong(NCDBreakupEnum.cancerSuspect.toString());
                    cancerOral = jsonObjectBody.optLong(NCDBreakupEnum.q7_Oral.toString());
                    cancerCervical = jsonObjectBody.optLong(NCDBreakupEnum.q7_Cervical.toString());
                    cancerBreast = jsonObjectBody.optLong(NCDBreakupEnum.q7_Breast.toString());
                    CancerLung = jsonObjectBody.optLong(NCDBreakupEnum.q7_Lung.toString());
                    CancerOther = jsonObjectBody.optLong(NCDBreakupEnum.q7_Other.toString());
                    diabetes = jsonObjectBody.optLong(NCDBreakupEnum.DiabetesSuspect.toString());
                    deaf = jsonObjectBody.optLong(NCDBreakupEnum.DeafnessSuspect.toString());
                    stroke = jsonObjectBody.optLong(NCDBreakupEnum.StrokeSuspect.toString());
                    mental = jsonObjectBody.optLong(NCDBreakupEnum.MentalIllnessSuspect.toString());
                    asthma = jsonObjectBody.optLong(NCDBreakupEnum.COPDOrAshtmaSuspect.toString());
                    blind = jsonObjectBody.optLong(NCDBreakupEnum.BlindnessSuspect.toString());
                    ellipse = jsonObjectBody.optLong(NCDBreakupEnum.Epilepsy.toString());


                    // These local variables hold only this element's values when the district row
                    // is built. The same variables are reused just below to hold the running
                    // totals.
                    NCDReport NCDReport0 = new NCDReport(districtName, String.valueOf(tsTotalAgeWise), String.valueOf(tdTotalAgeWise));
                    NCDReport0.setCvdOther(String.valueOf(cvdOther));
                    NCDReport0.setCvd(String.valueOf(cvd));
                    NCDReport0.setCkd(String.valueOf(ckd));
                    NCDReport0.setCancer(String.valueOf(cancer));

                    NCDReport0.setOralCancerSuspect(String.valueOf(cancerOral));
                    NCDReport0.setCervicalCancerSuspect(String.valueOf(cancerCervical));
                    NCDReport0.setBreastCancerSuspect(String.valueOf(cancerBreast));
                    NCDReport0.setLungCancerSuspect(String.valueOf(CancerLung));
                    NCDReport0.setOtherCancerSuspect(String.valueOf(CancerOther));

                    NCDReport0.setDiabetes(String.valueOf(diabetes));
                    NCDReport0.setDeaf(String.valueOf(deaf));
                    NCDReport0.setStroke(String.valueOf(stroke));
                    NCDReport0.setMental(String.valueOf(mental));

                    NCDReport0.setBlind(String.valueOf(blind));
                    NCDReport0.setEllipse(String.valueOf(ellipse));
                    NCDReport0.setAsthma(String.valueOf(asthma));

                    NCDReport0.setPerNcds(String.valueOf(screenPerc));

                    NCDReport0.setTsMale(String.valueOf(tdNcdScreenedMale));
                    NCDReport0.setTsFemale(String.valueOf(tdNcdScreenedFemale));
                    NCDReport0.setTsOther(String.valueOf(tdNcdScreenedOther));

                    NCDReport0.setTdMale(String.valueOf(tdTotalMale));
                    NCDReport0.setTdFemale(String.valueOf(tdTotalFemale));
                    NCDReport0.setTdOther(String.valueOf(tdTotalOther));

                    NCDReport0.setDistrcitId(districtId);
                    snapshotList.add(NCDReport0);


                    // Each total follows the same pattern: parse the Total row's current string,
                    // add this element's value and store the result back. A non-numeric stored
                    // value throws NumberFormatException, which falls to the catch and skips the
                    // rest of the parse.
                    cvdOther = Long.parseLong(NCDReport.getCvdOther());
                    cvdOther += jsonObjectBody.optLong(NCDBreakupEnum.CVDSuspectOther.toString());
                    NCDReport.setCvdOther(String.valueOf(cvdOther));

                    ckd = Long.parseLong(NCDReport.getCkd());
                    ckd += jsonObjectBody.optLong(NCDBreakupEnum.CKDSuspect.toString());
                    NCDReport.setCkd(String.valueOf(ckd));

                    cancer = Long.parseLong(NCDReport.getCancer());
                    cancer += jsonObjectBody.optLong(NCDBreakupEnum.cancerSuspect.toString());
                    NCDReport.setCancer(String.valueOf(cancer));

                    cvd = Long.parseLong(NCDReport.getCvd());
                    cvd += jsonObjectBody.optLong(NCDBreakupEnum.CVDSuspect.toString());
                    NCDReport.setCvd(String.valueOf(cvd));

                    cancerOral = Long.parseLong(NCDReport.getOralCancerSuspect());
                    cancerOral += jsonObjectBody.optLong(NCDBreakupEnum.q7_Oral.toString());
                    NCDReport.setOralCancerSuspect(String.valueOf(cancerOral));

                    cancerCervical = Long.parseLong(NCDReport.getCervicalCancerSuspect());
                    cancerCervical += jsonObjectBody.optLong(NCDBreakupEnum.q7_Cervical.toString());
                    NCDReport.setCervicalCancerSuspect(String.valueOf(cancerCervical));

                    cancerBreast = Long.parseLong(NCDReport.getBreastCancerSuspect());
                    cancerBreast += jsonObjectBody.optLong(NCDBreakupEnum.q7_Breast.toString());
                    NCDReport.setBreastCancerSuspect(String.valueOf(cancerBreast));

                    CancerLung = Long.parseLong(NCDReport.getLungCancerSuspect());
                    CancerLung += jsonObjectBody.optLong(NCDBreakupEnum.q7_Lung.toString());
                    NCDReport.setLungCancerSuspect(String.valueOf(CancerLung));

                    CancerOther = Long.parseLong(NCDReport.getOtherCancerSuspect());
                    CancerOther += jsonObjectBody.optLong(NCDBreakupEnum.q7_Other.toString());
                    NCDReport.setOtherCancerSuspect(String.valueOf(CancerOther));

                    diabetes = Long.parseLong(NCDReport.getDiabetes());
                    diabetes += jsonObjectBody.optLong(NCDBreakupEnum.DiabetesSuspect.toString());
                    NCDReport.setDiabetes(String.valueOf(diabetes));

                    deaf = Long.parseLong(NCDReport.getDeaf());
                    deaf += jsonObjectBody.optLong(NCDBreakupEnum.DeafnessSuspect.toString());
                    NCDReport.setDeaf(String.valueOf(deaf));

                    stroke = Long.parseLong(NCDReport.getStroke());
                    stroke += jsonObjectBody.optLong(NCDBreakupEnum.StrokeSuspect.toString());
                    NCDReport.setStroke(String.valueOf(stroke));

                    mental = Long.parseLong(NCDReport.getMental());
                    mental += jsonObjectBody.optLong(NCDBreakupEnum.MentalIllnessSuspect.toString());
                    NCDReport.setMental(String.valueOf(mental));

                    blind = Long.parseLong(NCDReport.getBlind());
                    blind += jsonObjectBody.optLong(NCDBreakupEnum.BlindnessSuspect.toString());
                    NCDReport.setBlind(String.valueOf(blind));

                    ellipse = Long.parseLong(NCDReport.getEpilepsy());
                    ellipse += jsonObjectBody.optLong(NCDBreakupEnum.Epilepsy.toString());
                    NCDReport.setEllipse(String.valueOf(ellipse));

                    asthma = Long.parseLong(NCDReport.getAsthma());
                    asthma += jsonObjectBody.optLong(NCDBreakupEnum.COPDOrAshtmaSuspect.toString());
                    NCDReport.setAsthma(String.valueOf(asthma));

                    // Set again on every pass. The value stays "-", since a sum of percentages
                    // would have no meaning.
                    NCDReport.setPerNcds("-");

                    tdNcdScreenedMale = Long.parseLong(NCDReport.getTsMale());
                    tdNcdScreenedMale += jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedMale.toString());
                    NCDReport.setTsMale(String.valueOf(tdNcdScreenedMale));

                    tdNcdScreenedFemale = Long.parseLong(NCDReport.getTsFemale());
                    tdNcdScreenedFemale += jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedFemale.toString());
                    NCDReport.setTsFemale(String.valueOf(tdNcdScreenedFemale));

                    tdNcdScreenedOther = Long.parseLong(NCDReport.getTsOther());
                    tdNcdScreenedOther += jsonObjectBody.optLong(RiskFactorEnum.peopleScreenedOther.toString());
                    NCDReport.setTsOther(String.valueOf(tdNcdScreenedOther));

                    tdTotalMale = Long.parseLong(NCDReport.getTdMale());
                    tdTotalMale += jsonObjectBody.optLong(RiskFactorEnum.TrpMale.toString());
                    NCDReport.setTdMale(String.valueOf(tdTotalMale));

                    tdTotalFemale = Long.parseLong(NCDReport.getTdFemale());
                    tdTotalFemale += jsonObjectBody.optLong(RiskFactorEnum.TrpFemale.toString());
                    NCDReport.setTdFemale(String.valueOf(tdTotalFemale));

                    tdTotalOther = Long.parseLong(NCDReport.getTdOther());
                    tdTotalOther += jsonObjectBody.optLong(RiskFactorEnum.TrpOther.toString());
                    NCDReport.setTdOther(String.valueOf(tdTotalOther));

                    // The total of totalRiskPatient builds up through the row's score field, read
                    // with getScore and written with setScore.
                    totalAgeWise = Long.parseLong(NCDReport.getScore());
                    totalAgeWise += jsonObjectBody.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    NCDReport.setScore(String.valueOf(totalAgeWise));

                    // "-" marks the Total row's district id on this path.
                    NCDReport.setDistrcitId("-");

                }

                // District rows are sorted by name first, and only then is the Total row appended,
                // so it remains last.
                Collections.sort(snapshotList, Utility.NCDReportNameComparator);
                snapshotList.add(NCDReport);

            }
        } catch (Exception ex) {
            // A parse failure keeps the rows added so far. The Total row is appended only if the
            // loop finishes, so it is missing in that case.
            Utility.catchException(ex);
        } finally {
            realm.close();
        }

        notifyAdapter();
    }

    /**
     * Called after each reload. It tells the adapter that the shared list's contents have changed.
     */
    private void notifyAdapter() {
        if (baseTableAdapter != null)
            baseTableAdapter.notifyDataSetChanged();
    }

    /**
     * Only closes the dialog. No message is shown, and the table keeps whatever rows it had
     * before.
     */
    @Override
    public void onFailure(int taskCode, Exception ex, String message) {
        dismissProgressDialog();
    }

    /**
     * Creates a new dialog on each call and stores it in the field. Because it cannot be canceled
     * by the user, it closes only through dismissProgressDialog in onResponse or onFailure.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }
}
