/*
 * Shows a per-block table of NCD screening counts for one district, ending with a summed total
 * row, and lets the user export it as a spreadsheet. onCreate reads the filters from the launching
 * Intent, builds the column headers, binds a MOBreakupAdapter to snapshotList and sends a web
 * request tagged with task id 1033. When a successful response arrives, parseResponse turns each
 * JSON object into one NCDReport row and names it from the RealmBlock records stored on the
 * device. It then sorts the rows by name, appends the total row and refreshes the adapter.
 * prepareSnapshot builds the same kind of table from stored RealmNCDMOBlockAll records instead of
 * the network, and both builders refill the one snapshotList that the adapter and the export
 * button read.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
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

public class BlockTableActivity extends ParentActivity implements IOkHttpTask {
    /**
     * District whose blocks are listed. It is sent as "districtId" in the request, and when it is
     * blank the Realm block lookups skip the district filter and search every stored block.
     */
    private String districtId;
    private List<String> headerList;

    /**
     * Created once in onCreate from snapshotList and headerList; notifyAdapter calls it so the
     * table redraws after either builder refills the list.
     */
    private MOBreakupAdapter baseTableAdapter;

    /**
     * Comes from the "dashboards" extra and defaults to false. In prepareSnapshot it chooses
     * between dashboard records, which are then filtered by year and age, and non-dashboard
     * records with no further filter.
     */
    private boolean dashboardTabular;
    /**
     * Holds the "dashboardReport" extra. prepareSnapshot compares it with "DashboardMonth" and
     * "DashboardYear" to filter on isYear; any other value, null included, applies no year filter.
     */
    private String yearReport;
    /**
     * The date range, like selectedGender below, is only handed to the adapter in this class.
     */
    private String fromDate;
    private String toDate;
    /**
     * Used twice: sent in the request built by getDashboardReport, and matched against
     * dashboardAgeType when prepareSnapshot reads dashboard records.
     */
    private String selectedAge;
    private String selectedGender;

    /**
     * Replaced by a new dialog on every showProgressDialog call; it stays null if no request was
     * ever sent, which is why dismissProgressDialog checks it.
     */
    private ProgressDialog progressDialog;


    /**
     * Table rows, with block rows in name order followed by one total row. It starts as an empty
     * list so the adapter built in onCreate receives a non-null list before any data arrives.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    /**
     * Title from the "strTitle" extra; it is shown in tvTitle and later read back from that view
     * for the export.
     */
    private String strTitle;

    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    /**
     * All filter fields are read from the Intent before anything uses them. If an extra is
     * missing, its field stays null, except dashboardTabular, which falls back to false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            districtId = intent.getStringExtra("districtId");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            strTitle = intent.getStringExtra("strTitle");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }

        // The header list has to exist before the adapter is constructed just below, because the
        // adapter receives that list object.
        prepareHeaderList();

        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // The adapter gets the shared row list and headers plus every filter value read above. It
        // shows no rows until a builder fills snapshotList and calls notifyAdapter.
        baseTableAdapter = new MOBreakupAdapter(this, snapshotList,
                headerList, null, dashboardTabular, "isFromBlock",
                yearReport, fromDate, toDate,selectedAge,selectedGender);
        tableFixHeaders.setAdapter(baseTableAdapter);

        setHeader();
        SharePrefUtil.getUserDesignationLevel(this);

        // The asynchronous fetch starts only after the adapter is attached, so the notifyAdapter
        // call at the end of parseResponse always has an adapter to refresh.
        getDashboardReport();
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // The title is read from the view at click time. Slashes become underscores in the
                // sheet name and file name, so "MO/Block" gives the sheet "MO_Block" and the file
                // "MO_Block.xls". The share text keeps the title unchanged, and the export
                // receives the current headerList and snapshotList.
                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileNCDReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    /**
     * Only forwards the result to the superclass; this activity adds no permission handling of its
     * own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Column 0 is the block name label, and the other columns follow the order of the ncd_breakups
     * string array, so a three-entry array gives four headers. The adapter and the export both use
     * this same list.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.blocks));

        String[] arrHeaderList = getResources().getStringArray(R.array.ncd_breakups);

        List<String> names = Arrays.asList(arrHeaderList);
        for (int i = 0; i < names.size(); i++) {
            headerList.add(names.get(i));
        }
    }

    /**
     * Builds the table from records stored in Realm rather than from the network. Records are
     * chosen by district, dashboard flag, year flag and age type. Each record that maps to a known
     * block becomes one row, and Realm sums over the chosen records form the total row.
     */
    private void prepareSnapshot() {
        {
            long totalCancerSuspect = 0;
            long totalCkdSuspect = 0;
            long totalCvdSuspect = 0;
            long totalCvdSuspectOther = 0;
            long totalDiabetesSuspect = 0;
            long totalDeafnessSuspect = 0;
            long totalPeopleExamined = 0;
            long totalPeopleScreenedMale = 0;
            long totalPeopleScreenedFemale = 0;
            long totalPeopleScreenedOther = 0;
            long totalTrpMale = 0;
            long totalTrpFemale = 0;
            long totalTrpOther = 0;
            long totalStokeSuspect = 0;
            long totalMentalIllnessSuspect = 0;
            long totalBlindnessSuspect = 0;
            long totalEpilepsy = 0;
            long totalCOPDOrAshtmaSuspect = 0;
            long totalOralCancer = 0;
            long totalCervicalCancer = 0;
            long totalBreastCancer = 0;
            long totalLungCancer = 0;
            long totalOtherCancer = 0;

            // Clearing the list instead of assigning a new one keeps the same list object that
            // onCreate passed to the adapter and that the export button reads.
            if (this.snapshotList != null) {
                this.snapshotList.clear();
            } else {
                this.snapshotList = new ArrayList<>();
            }

            // Each getDefaultInstance call is paired with the close in the finally block, so the
            // instance is released even when a query or getter throws.
            Realm realmDB = Realm.getDefaultInstance();
            try {
                RealmResults<RealmBlock> blockNames = realmDB.where(RealmBlock.class).findAll();
                // With a district set, the blocks are narrowed to that district and made distinct
                // by id, so a lookup by id finds a single block.
                if (Utility.isValidString(districtId)) {
                    blockNames = blockNames.where().equalTo("districtId", districtId).distinct("id").findAll();
                }

                RealmResults<RealmNCDMOBlockAll> arrMOScreeening = realmDB.where(RealmNCDMOBlockAll.class).findAll();
                if (Utility.isValidString(districtId)) {
                    arrMOScreeening = arrMOScreeening.where().equalTo("districtId", districtId).findAll();
                }

                RealmResults<RealmNCDMOBlockAll> realmResults = null;
                // Dashboard filter chain: isDashboard true, then isYear chosen by yearReport, then
                // dashboardAgeType equal to selectedAge. For example, dashboardTabular true with
                // "DashboardYear" keeps only records that have isDashboard true, isYear true and
                // the selected age type.
                if (dashboardTabular) {
                    realmResults = arrMOScreeening.where().equalTo("isDashboard", true).findAll();
                    if ("DashboardMonth".equals(yearReport)) {
                        realmResults = realmResults.where().equalTo("isYear", false).findAll();
                    } else if ("DashboardYear".equals(yearReport)) {
                        realmResults = realmResults.where().equalTo("isYear", true).findAll();
                    }
                    realmResults = realmResults.where().equalTo("dashboardAgeType", selectedAge).findAll();
                } else {
                    realmResults = arrMOScreeening.where().equalTo("isDashboard", false).findAll();
                }


                // When no records match, nothing is added, not even the total row, so the table is
                // empty after notifyAdapter.
                if (realmResults != null && realmResults.size() > 0) {
                    long peopleExamined = 0;
                    long peopleExaminedMale = 0;
                    long peopleExaminedFemale = 0;
                    long peopleExaminedOther = 0;
                    long ncdDetected = 0;
                    long ncdDetectedMale = 0;
                    long ncdDetectedFemale = 0;
                    long ncdDetectedOther = 0;
                    long cvdSuspectOther = 0;
                    long bcvdSuspect = 0;
                    long bckdSuspect = 0;
                    long bcancerSuspect = 0;
                    long bOralSuspect = 0;
                    long bCervicalSuspect = 0;
                    long bBreastSuspect = 0;
                    long bLungSuspect = 0;
                    long bOtherSuspect = 0;
                    long bdiabetesSuspect = 0;
                    long bdeafnessSuspect = 0;
                    long bcopdOrAshtmaSuspect = 0;
                    long bstrokeSuspect = 0;
                    long bMentalSuspect = 0;
                    long bBlindnessSuspect = 0;
                    long bEpilepsy = 0;

                    for (int c = 0; c < realmResults.size(); c++) {
                        NCDReport itemReport = null;

                        // A record whose blockId is blank, or that matches no stored block,
                        // produces no row here.
                        String id = realmResults.get(c).getBlockId();

                        if (Utility.isValidString(id)) {
                            if (blockNames != null && blockNames.where().equalTo("id", id).findAll() != null && blockNames.where().equalTo("id", id).findAll().size() > 0) {
                                RealmBlock blockList = blockNames.where().equalTo("id", id).findFirst();

                                String name = blockList.getBlockName();

                                peopleExamined = realmResults.get(c).getPeopleExamined();
                                ncdDetected = realmResults.get(c).getNcdDetected();
                                // The row's percentage string comes from Utility.calPercentage
                                // applied to this record's examined and detected counts; the total
                                // row shows "-" instead.
                                String percentage = Utility.calPercentage(peopleExamined, ncdDetected);

                                ncdDetectedMale = realmResults.get(c).getNcdDetectedMale();
                                ncdDetectedFemale = realmResults.get(c).getNcdDetectedFemale();
                                ncdDetectedOther = realmResults.get(c).getNcdDetectedOther();


                                peopleExaminedMale = realmResults.get(c).getPeopleExaminedMale();
                                peopleExaminedFemale = realmResults.get(c).getPeopleExaminedFemale();
                                peopleExaminedOther = realmResults.get(c).getPeopleExaminedOther();

                                cvdSuspectOther = realmResults.get(c).getCVDSuspectOther();
                                bcvdSuspect = realmResults.get(c).getCVDSuspect();
                                bckdSuspect = realmResults.get(c).getCKDSuspect();
                                bcancerSuspect = realmResults.get(c).getCancerSuspect();
                                bOralSuspect = realmResults.get(c).getORALCancerSuspect();
                                bCervicalSuspect = realmResults.get(c).getCervicalCancerSuspect();
                                bBreastSuspect = realmResults.get(c).getBreastCancerSuspect();
                                bLungSuspect = realmResults.get(c).getLungCancerSuspect();
                                bOtherSuspect = realmResults.get(c).getOtherCancerSuspect();
                                bdiabetesSuspect = realmResults.get(c).getDiabetesSuspect();
                                bdeafnessSuspect = realmResults.get(c).getDeafnessSuspect();
                                bstrokeSuspect = realmResults.get(c).getStrokeSuspect();
                                bMentalSuspect = realmResults.get(c).getMentalIllnessSuspect();
                                bcopdOrAshtmaSuspect = realmResults.get(c).getCOPDOrAshtmaSuspect();
                                bBlindnessSuspect = realmResults.get(c).getBlindnessSuspect();
                                bEpilepsy = realmResults.get(c).getEpilepsy();


                                // The constructor takes the block name, the examined count and the
                                // detected count. Every count is stored on the row as a string,
                                // which is the form the total logic in parseResponse reads back.
                                itemReport = new NCDReport(name, String.valueOf(peopleExamined), String.valueOf(ncdDetected));
                                itemReport.setCvdOther(String.valueOf(cvdSuspectOther));
                                itemReport.setCvd(String.valueOf(bcvdSuspect));
                                itemReport.setCkd(String.valueOf(bckdSuspect));
                                itemReport.setCancer(String.valueOf(bcancerSuspect));
                                itemReport.setOralCancerSuspect(String.valueOf(bOralSuspect));
                                itemReport.setCervicalCancerSuspect(String.valueOf(bCervicalSuspect));
                                itemReport.setBreastCancerSuspect(String.valueOf(bBreastSuspect));
                                itemReport.setLungCancerSuspect(String.valueOf(bLungSuspect));
                                itemReport.setOtherCancerSuspect(String.valueOf(bOtherSuspect));
                                itemReport.setDiabetes(String.valueOf(bdiabetesSuspect));
                                itemReport.setDeaf(String.valueOf(bdeafnessSuspect));
                                itemReport.setStroke(String.valueOf(bstrokeSuspect));
                                itemReport.setMental(String.valueOf(bMentalSuspect));
                                itemReport.setBlind(String.valueOf(bBlindnessSuspect));
                                itemReport.setEllipse(String.valueOf(bEpilepsy));
                                itemReport.setAsthma(String.valueOf(bcopdOrAshtmaSuspect));
                                itemReport.setPerNcds(String.valueOf(percentage));
                                itemReport.setTsMale(String.valueOf(peopleExaminedMale));
                                itemReport.setTsFemale(String.valueOf(peopleExaminedFemale));
                                itemReport.setTsOther(String.valueOf(peopleExaminedOther));

                                itemReport.setTdMale(String.valueOf(ncdDetectedMale));
                                itemReport.setTdFemale(String.valueOf(ncdDetectedFemale));
                                itemReport.setTdOther(String.valueOf(ncdDetectedOther));
                                // The block id is kept on the row alongside the display name.
                                itemReport.setBlockId(id);

                                this.snapshotList.add(itemReport);
                            }
                        }
                    }
                    // The rows are sorted before the total row is appended, so the total always
                    // stays last whatever its name.
                    Collections.sort(this.snapshotList, Utility.NCDReportNameComparator);

                    // Realm sums each named field over every record in realmResults, whether or
                    // not the loop above added a row for that record. Each NCDBreakupEnum name
                    // must match a numeric field of RealmNCDMOBlockAll, or Realm throws and the
                    // catch below ends the build.
                    totalPeopleExamined = realmResults.sum(NCDBreakupEnum.peopleExamined.toString()).longValue();
                    long totalNcdDetected = realmResults.sum(NCDBreakupEnum.ncdDetected.toString()).longValue();

                    Utility.calPercentage(totalPeopleExamined, totalNcdDetected);

                    totalCvdSuspectOther = realmResults.sum(NCDBreakupEnum.CVDSuspectOther.toString()).longValue();
                    totalCvdSuspect = realmResults.sum(NCDBreakupEnum.CVDSuspect.toString()).longValue();
                    totalCkdSuspect = realmResults.sum(NCDBreakupEnum.CKDSuspect.toString()).longValue();
                    totalCancerSuspect = realmResults.sum(NCDBreakupEnum.cancerSuspect.toString()).longValue();
                    totalDiabetesSuspect = realmResults.sum(NCDBreakupEnum.DiabetesSuspect.toString()).longValue();
                    totalOralCancer = realmResults.sum(NCDBreakupEnum.ORALCancerSuspect.toString()).longValue();
                    totalCervicalCancer = realmResults.sum(NCDBreakupEnum.CervicalCancerSuspect.toString()).longValue();
                    totalBreastCancer = realmResults.sum(NCDBreakupEnum.BreastCancerSuspect.toString()).longValue();
                    totalLungCancer = realmResults.sum(NCDBreakupEnum.LungCancerSuspect.toString()).longValue();
                    totalOtherCancer = realmResults.sum(NCDBreakupEnum.OtherCancerSuspect.toString()).longValue();

                    totalDeafnessSuspect = realmResults.sum(NCDBreakupEnum.DeafnessSuspect.toString()).longValue();
                    totalStokeSuspect = realmResults.sum(NCDBreakupEnum.StrokeSuspect.toString()).longValue();
                    totalMentalIllnessSuspect = realmResults.sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).longValue();
                    totalCOPDOrAshtmaSuspect = realmResults.sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).longValue();
                    totalBlindnessSuspect = realmResults.sum(NCDBreakupEnum.BlindnessSuspect.toString()).longValue();
                    totalEpilepsy = realmResults.sum(NCDBreakupEnum.Epilepsy.toString()).longValue();

                    // Td fields hold detected counts split by gender and Ts fields hold screened
                    // counts split by gender, for the total row.
                    totalTrpMale = realmResults.sum(NCDBreakupEnum.TdMale.toString()).longValue();
                    totalTrpFemale = realmResults.sum(NCDBreakupEnum.TdFemale.toString()).longValue();
                    totalTrpOther = realmResults.sum(NCDBreakupEnum.TdOther.toString()).longValue();

                    totalPeopleScreenedMale = realmResults.sum(NCDBreakupEnum.TsMale.toString()).longValue();
                    totalPeopleScreenedFemale = realmResults.sum(NCDBreakupEnum.TsFemale.toString()).longValue();
                    totalPeopleScreenedOther = realmResults.sum(NCDBreakupEnum.TsOther.toString()).longValue();


                    NCDReport itemReport = new NCDReport(getString(R.string.total), String.valueOf(totalPeopleExamined), String.valueOf(totalNcdDetected));
                    itemReport.setCvdOther(String.valueOf(totalCvdSuspectOther));
                    itemReport.setCvd(String.valueOf(totalCvdSuspect));
                    itemReport.setCkd(String.valueOf(totalCkdSuspect));
                    itemReport.setCancer(String.valueOf(totalCancerSuspect));
                    itemReport.setOralCancerSuspect(String.valueOf(totalOralCancer));
                    itemReport.setCervicalCancerSuspect(String.valueOf(totalCervicalCancer));
                    itemReport.setBreastCancerSuspect(String.valueOf(totalBreastCancer));
                    itemReport.setLungCancerSuspect(String.valueOf(totalLungCancer));
                    itemReport.setOtherCancerSuspect(String.valueOf(totalOtherCancer));
                    itemReport.setDiabetes(String.valueOf(totalDiabetesSuspect));
                    itemReport.setDeaf(String.valueOf(totalDeafnessSuspect));
                    itemReport.setStroke(String.valueOf(totalStokeSuspect));
                    itemReport.setMental(String.valueOf(totalMentalIllnessSuspect));
                    itemReport.setBlind(String.valueOf(totalBlindnessSuspect));
                    itemReport.setEllipse(String.valueOf(totalEpilepsy));
                    itemReport.setAsthma(String.valueOf(totalCOPDOrAshtmaSuspect));

                    itemReport.setTdMale(String.valueOf(totalTrpMale));
                    itemReport.setTdFemale(String.valueOf(totalTrpFemale));
                    itemReport.setTdOther(String.valueOf(totalTrpOther));

                    itemReport.setTsMale(String.valueOf(totalPeopleScreenedMale));
                    itemReport.setTsFemale(String.valueOf(totalPeopleScreenedFemale));
                    itemReport.setTsOther(String.valueOf(totalPeopleScreenedOther));
                    // The total row carries no percentage and an empty district id.
                    itemReport.setPerNcds("-");
                    itemReport.setDistrcitId("");
                    this.snapshotList.add(itemReport);

                }

            } catch (Exception e) {
                // After an exception the list keeps any rows already added, and notifyAdapter
                // still runs after the finally block.
                Utility.catchException(e);
            } finally {
                realmDB.close();
            }

            notifyAdapter();
        }
    }


    /**
     * Sends the block-wise report request only when the network is available. Otherwise it shows a
     * toast and the table stays empty. The id 1033 passed below must match the check in
     * onResponse.
     */
    private void getDashboardReport() {
        try {
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                // The request body is built by Utility from the MO form id, "blockWise" and the
                // selected age, and districtId is added afterwards. A JSONException from put, or
                // any error from the call, is caught below without retrying.
                final JSONObject refDashboardReport = Utility.getDashboardReportRequest(this, FormEnumId.MO_FORM_ID.toString(), "blockWise", selectedAge);
                refDashboardReport.put("districtId", districtId);
                // The activity is passed both as context and as the IOkHttpTask listener, so
                // results return through onResponse and onFailure.
                new WebserviceUtil(this, this, false).getDashboardReportData(1033, refDashboardReport);
            } else {
                showToastMessage(getString(R.string.internet_required));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    @Override
    public void onResponse(int taskId, final boolean isSuccess, final String response, String message) {
        dismissProgressDialog();
        if (taskId == 1033) {
            if (isSuccess) {
                // Parsing is posted with runOnUiThread, so the list and adapter change on the main
                // thread whichever thread delivered the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(response);
                    }
                });
            } else {
                showToastMessage(message);
            }
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Expects a JSON array of per-block objects. Each object becomes one row, every count is also
     * added into a running total row, and the sorted rows plus the total replace the list
     * contents.
     */
    private void parseResponse(String response) {
        if (this.snapshotList != null) {
            this.snapshotList.clear();
        } else {
            this.snapshotList = new ArrayList<>();
        }

        Realm realmDB = Realm.getDefaultInstance();

        try {
            RealmResults<RealmBlock> blockNames = realmDB.where(RealmBlock.class).findAll();
            if (Utility.isValidString(districtId)) {
                blockNames = blockNames.where().equalTo("districtId", districtId).distinct("id").findAll();
            }
            // The running total starts with the name "Total" and zero counts; each block's values
            // are added to it as the objects are read.
            NCDReport reportTotal = new NCDReport("Total", "0", "0");

            // A blank response leaves the list cleared and appends no total row.
            if (Utility.isValidString(response)) {

                JSONArray resArray = new JSONArray(response);
                for (int i = 0; i < resArray.length(); i++) {
                    // optJSONObject gives null for an element that is not an object. The next line
                    // then throws, and the catch below stops the loop with only the rows read so
                    // far and no total row.
                    JSONObject resObj = resArray.optJSONObject(i);
                    String id = resObj.optString("blockId");
                    String name = "";

                    // Unlike prepareSnapshot, a blank or unknown blockId still produces a row,
                    // shown with an empty name; findFirst can return null, hence the check that
                    // follows.
                    if (Utility.isValidString(id) && blockNames != null && blockNames.where().equalTo("id", id).findAll() != null) {
                        RealmBlock blockItem = blockNames.where().equalTo("id", id).findFirst();

                        if (blockItem != null) {
                            name = blockItem.getBlockName();
                        }
                    }


                    long peopleExamined = 0;
                    long ncdDetected = 0;
                    long peopleExaminedMale = 0;
                    long peopleExaminedFemale = 0;
                    long peopleExaminedOther = 0;

                    long peopleDetectedMale = 0;
                    long peopleDetectedFemale = 0;
                    long peopleDetectedOther = 0;

                    // optLong yields 0 for a missing or non-numeric key, so absent counts show as
                    // 0. The totals and gender splits use RiskFactorEnum keys, while the disease
                    // counts use NCDBreakupEnum keys and the cancer subtypes the q7_ keys.
                    peopleExamined = resObj.optLong(RiskFactorEnum.PeopleScanned.toString());
                    ncdDetected = resObj.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    // Each total is read back with Long.parseLong, added to and stored again as a
                    // string. For example, blocks with 120 and 80 people scanned leave the total
                    // screened at "200".
                    reportTotal.setTotalScreened(String.valueOf(Long.parseLong(reportTotal.getTotalScreened()) + peopleExamined));
                    String percentage = Utility.calPercentage(peopleExamined, ncdDetected);

                    peopleDetectedMale = resObj.optLong(RiskFactorEnum.TrpMale.toString());
                    peopleDetectedFemale = resObj.optLong(RiskFactorEnum.TrpFemale.toString());
                    peopleDetectedOther = resObj.optLong(RiskFactorEnum.TrpOther.toString());

                    peopleExaminedMale = resObj.optLong(RiskFactorEnum.peopleScreenedMale.toString());
                    peopleExaminedFemale = resObj.optLong(RiskFactorEnum.peopleScreenedFemale.toString());
                    peopleExaminedOther = resObj.optLong(RiskFactorEnum.peopleScreenedOther.toString());

                    long cvdOther = resObj.optLong(NCDBreakupEnum.CVDSuspectOther.toString());
                    long cvd = resObj.optLong(NCDBreakupEnum.CVDSuspect.toString());
                    long ckd = resObj.optLong(NCDBreakupEnum.CKDSuspect.toString());
                    long cancer = resObj.optLong(NCDBreakupEnum.cancerSuspect.toString());
                    long cancerOral = resObj.optLong(NCDBreakupEnum.q7_Oral.toString());
                    long cancerCervical = resObj.optLong(NCDBreakupEnum.q7_Cervical.toString());
                    long cancerBreast = resObj.optLong(NCDBreakupEnum.q7_Breast.toString());
                    long cancerLung = resObj.optLong(NCDBreakupEnum.q7_Lung.toString());
                    long cancerOtherCancer = resObj.optLong(NCDBreakupEnum.q7_Other.toString());
                    long diabetes = resObj.optLong(NCDBreakupEnum.DiabetesSuspect.toString());
                    long deaf = resObj.optLong(NCDBreakupEnum.DeafnessSuspect.toString());
                    long stroke = resObj.optLong(NCDBreakupEnum.StrokeSuspect.toString());
                    long mental = resObj.optLong(NCDBreakupEnum.MentalIllnessSuspect.toString());
                    long asthma = resObj.optLong(NCDBreakupEnum.COPDOrAshtmaSuspect.toString());
                    long blind = resObj.optLong(NCDBreakupEnum.BlindnessSuspect.toString());
                    long ellipse = resObj.optLong(NCDBreakupEnum.Epilepsy.toString());

                    NCDReport itemReport = new NCDReport(name, String.valueOf(peopleExamined), String.valueOf(ncdDetected));
                    itemReport.setCvdOther(String.valueOf(cvdOther));
                    itemReport.setCvd(String.valueOf(cvd));
                    itemReport.setCkd(String.valueOf(ckd));
                    itemReport.setCancer(String.valueOf(cancer));

                    itemReport.setOralCancerSuspect(String.valueOf(cancerOral));
                    itemReport.setCervicalCancerSuspect(String.valueOf(cancerCervical));
                    itemReport.setBreastCancerSuspect(String.valueOf(cancerBreast));
                    itemReport.setLungCancerSuspect(String.valueOf(cancerLung));
                    itemReport.setOtherCancerSuspect(String.valueOf(cancerOtherCancer));
                    itemReport.setDiabetes(String.valueOf(diabetes));
                    itemReport.setDeaf(String.valueOf(deaf));
                    itemReport.setStroke(String.valueOf(stroke));
                    itemReport.setMental(String.valueOf(mental));
                    itemReport.setBlind(String.valueOf(blind));
                    itemReport.setEllipse(String.valueOf(ellipse));
                    itemReport.setAsthma(String.valueOf(asthma));
                    itemReport.setPerNcds(String.valueOf(percentage));

                    itemReport.setTsMale(String.valueOf(peopleExaminedMale));
                    itemReport.setTsFemale(String.valueOf(peopleExaminedFemale));
                    itemReport.setTsOther(String.valueOf(peopleExaminedOther));

                    itemReport.setTdMale(String.valueOf(peopleDetectedMale));
                    itemReport.setTdFemale(String.valueOf(peopleDetectedFemale));
                    itemReport.setTdOther(String.valueOf(peopleDetectedOther));
                    itemReport.setBlockId(id);

                    // Every total getter must return a numeric string before its first addition. A
                    // NumberFormatException from any parseLong ends the loop in the catch below,
                    // with no total row added.
                    reportTotal.setCvdOther(String.valueOf(Long.parseLong(reportTotal.getCvdOther()) + cvdOther));
                    reportTotal.setCkd(String.valueOf(Long.parseLong(reportTotal.getCkd()) + ckd));
                    reportTotal.setCancer(String.valueOf(Long.parseLong(reportTotal.getCancer()) + cancer));
                    reportTotal.setCvd(String.valueOf(Long.parseLong(reportTotal.getCvd()) + cvd));
                    reportTotal.setOralCancerSuspect(String.valueOf(Long.parseLong(reportTotal.getOralCancerSuspect()) + cancerOral));
                    reportTotal.setCervicalCancerSuspect(String.valueOf(Long.parseLong(reportTotal.getCervicalCancerSuspect()) + cancerCervical));
                    reportTotal.setBreastCancerSuspect(String.valueOf(Long.parseLong(reportTotal.getBreastCancerSuspect()) + cancerBreast));
                    reportTotal.setLungCancerSuspect(String.valueOf(Long.parseLong(reportTotal.getLungCancerSuspect()) + cancerLung));
                    reportTotal.setOtherCancerSuspect(String.valueOf(Long.parseLong(reportTotal.getOtherCancerSuspect()) + cancerOtherCancer));
                    reportTotal.setDiabetes(String.valueOf(Long.parseLong(reportTotal.getDiabetes()) + diabetes));
                    reportTotal.setDeaf(String.valueOf(Long.parseLong(reportTotal.getDeaf()) + deaf));
                    reportTotal.setStroke(String.valueOf(Long.parseLong(reportTotal.getStroke()) + stroke));
                    reportTotal.setMental(String.valueOf(Long.parseLong(reportTotal.getMental()) + mental));
                    reportTotal.setBlind(String.valueOf(Long.parseLong(reportTotal.getBlind()) + blind));
                    // The epilepsy total is read through getEpilepsy and stored through
                    // setEllipse, the same setter the block rows use for that count.
                    reportTotal.setEllipse(String.valueOf(Long.parseLong(reportTotal.getEpilepsy()) + ellipse));
                    reportTotal.setAsthma(String.valueOf(Long.parseLong(reportTotal.getAsthma()) + asthma));
                    reportTotal.setPerNcds("-");


                    reportTotal.setTsMale(String.valueOf(Long.parseLong(reportTotal.getTsMale()) + peopleExaminedMale));
                    reportTotal.setTsFemale(String.valueOf(Long.parseLong(reportTotal.getTsFemale()) + peopleExaminedFemale));
                    reportTotal.setTsOther(String.valueOf(Long.parseLong(reportTotal.getTsOther()) + peopleExaminedOther));

                    reportTotal.setTdMale(String.valueOf(Long.parseLong(reportTotal.getTdMale()) + peopleDetectedMale));
                    reportTotal.setTdFemale(String.valueOf(Long.parseLong(reportTotal.getTdFemale()) + peopleDetectedFemale));
                    reportTotal.setTdOther(String.valueOf(Long.parseLong(reportTotal.getTdOther()) + peopleDetectedOther));


                    // The detected total builds up through getScore and setScore, while the
                    // per-block detected count goes into each row's constructor.
                    reportTotal.setScore(String.valueOf(Long.parseLong(reportTotal.getScore()) + ncdDetected));
                    reportTotal.setBlockId("-");

                    this.snapshotList.add(itemReport);
                }
                // Sorting happens before the total is appended, which keeps the total as the last
                // row whatever its name.
                Collections.sort(this.snapshotList, Utility.NCDReportNameComparator);
                this.snapshotList.add(reportTotal);
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realmDB.close();
        }

        // This runs after errors too, so the table shows whatever was built before the failure.
        notifyAdapter();
    }

    /**
     * notifyDataSetChanged makes the table re-read snapshotList. The null check covers a call made
     * before onCreate has created the adapter.
     */
    private void notifyAdapter() {
        if (baseTableAdapter != null) {
            baseTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int taskId, Exception e, String message) {
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // The dialog cannot be closed by the back key or by an outside touch, so it stays up until
        // onResponse or onFailure dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));

        progressDialog.show();
    }
}
