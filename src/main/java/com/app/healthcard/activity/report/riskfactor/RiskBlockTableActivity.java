/*
 * Shows a block-by-block risk-factor screening table with a Total row at the end, and exports it
 * as a spreadsheet from the floating button. onCreate reads the filter extras from the launching
 * Intent, builds the column headers and binds one shared row list to the table adapter. It then
 * fills that list from locally stored block report records, or, in dashboard mode, from a
 * block-wise server request whose JSON array answer is parsed on the main thread. Each loader
 * clears the same list in place, adds one row per block sorted by name, appends a summed Total row
 * and calls notifyAdapter so the table redraws. A progress dialog that cannot be cancelled stays
 * up while the request is pending, and both network callbacks dismiss it.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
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
 * Implements IOkHttpTask so that WebserviceUtil can report the dashboard request back through
 * onResponse or onFailure, both of which run after showProgressDialog has put a dialog up.
 */
public class RiskBlockTableActivity extends ParentActivity implements IOkHttpTask {
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    /**
     * Column titles in display order. They are built once in prepareHeaderList before the adapter
     * is created, and both the adapter and the spreadsheet export read them.
     */
    private List<String> headerList;
    /**
     * Rows shown in the table. The adapter and the export use this same instance, so every loader
     * clears and refills it rather than assigning a new list. When rows exist, the Total row is
     * added after sorting, so it stays last.
     */
    private List<RiskFactorReport> snapshotList=new ArrayList<>();
    private RiskFactorAdapter baseTableAdapter;
    /**
     * Selects the title, the question columns and, for the local report, the stored records to
     * read. It is compared through FormEnumId.equalsName.
     */
    private String formId;
    private int year;
    private String districtId;
    /**
     * True when the screen was opened from a dashboard. In that case rows come from the server and
     * a target-population column is added after the block name.
     */
    private boolean dashboardTabular;
    /**
     * Holds the most recently shown dialog so that dismissProgressDialog closes that one.
     */
    private ProgressDialog progressDialog;
    private String financialYear;
    private int fromYear;
    private int toYear;
    private String yearReport;
    /**
     * When true, the title and the question columns come from the supplementary set whatever
     * formId is.
     */
    private boolean isSupplementry;
    /**
     * Age bucket used in three ways: to filter stored rows, to send in the server request, and to
     * choose which block target-population field is shown ("belowAndEqual30", "above30" or
     * anything else).
     */
    private String selectedAge;
    private String selectedGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        Intent intent = getIntent();
        // If there is no Intent, every filter keeps its default (null strings, false flags, zero
        // year), and the title and question columns fall back as described below.
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            year = intent.getIntExtra("year", 0);
            formId = intent.getStringExtra("formId");
            districtId = intent.getStringExtra("districtId");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            isSupplementry = intent.getBooleanExtra("isSupplementry", false);
            // financialYear is expected as two integers joined by a hyphen. Any other non-empty
            // value throws from split indexing or parseInt, and onCreate has no catch for that.
            if (Utility.isValidString(financialYear)) {
                String[] yearArr = financialYear.split("-");
                fromYear = Integer.parseInt(yearArr[0]);
                toYear = Integer.parseInt(yearArr[1]);
            }
        }
        // With a null formId the title keeps the layout's text. The supplementary flag is checked
        // before the ASHA/ANM form ids, so it wins when both apply.
        if (formId != null) {
            if (isSupplementry) {
                TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
                tvTitle.setText(getString(R.string.blocks) + " - " + getString(R.string.supplementary_report));

            } else {
                if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                    TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
                    tvTitle.setText(getString(R.string.blocks) + " - " + getString(R.string.risk_title));

                } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                    TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
                    tvTitle.setText(getString(R.string.blocks) + " - " + getString(R.string.anm_title));

                }
            }
        }
        // Headers must exist before the adapter is built, because the adapter receives headerList
        // itself.
        prepareHeaderList();
        setHeader();
        TableFixHeaders list = (TableFixHeaders) findViewById(R.id.table);
        // The adapter is given snapshotList by reference. The later clear-and-refill plus
        // notifyDataSetChanged is how new rows reach the screen.
        baseTableAdapter = new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromBlock",year,null,financialYear,selectedAge,selectedGender,isSupplementry);
        list.setAdapter(baseTableAdapter);
        // Chooses the data source. The dashboard path is asynchronous and fills the table in
        // onResponse. The other path reads Realm synchronously before onCreate returns.
        if (dashboardTabular) {
            SharePrefUtil.getUserDesignationLevel(this);
            getDashboardReport();
        } else {
            prepareReportSnapshot();
        }

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // The title is read when the button is clicked, so the export is named after
                // whatever title the screen shows. "/" is replaced by "_" in the sheet and file
                // names because a slash would act as a path separator.
                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the columns: block name, then the target population column (dashboard mode only),
     * then one column per question string from the chosen array. If formId matches neither form
     * and the report is not supplementary, only the leading columns exist.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.blocks));
        if(dashboardTabular){
            headerList.add(getString(R.string.target_population));
        }
        List<String> subList = new ArrayList<>();
        if (isSupplementry) {
            // Arrays.asList returns a fixed-size view, but it is only read here through addAll, so
            // that is enough.
            subList = Arrays.asList(getResources().getStringArray(R.array.tb_asha_risks));
        } else {
            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                subList = Arrays.asList(getResources().getStringArray(R.array.asha_risks));
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                subList = Arrays.asList(getResources().getStringArray(R.array.anm));
            }
        }
        headerList.addAll(subList);
    }

    /**
     * Builds block rows from RealmRiskFactorBlockAll records for the current form and age bucket,
     * adds each block's target population, and finishes with a Realm-summed Total row.
     */
    private void prepareSnapshot() {
        if(snapshotList != null){
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        // A Realm instance is opened for this call only and closed in finally. Every value is
        // copied into plain strings before that, so the rows stay readable after the close.
        Realm realm = Realm.getDefaultInstance();

        try {
            int designation = SharePrefUtil.getUserDesignationLevel(this);
            RealmResults<RealmBlock> blockList = realm.where(RealmBlock.class).findAll();
            // The records are first narrowed by form and by the dashboardAgeType that matches
            // selectedAge.
            RealmResults<RealmRiskFactorBlockAll> riskFactorList = realm.where(RealmRiskFactorBlockAll.class).equalTo("formId", formId).equalTo("dashboardAgeType",selectedAge).findAll();

            if (DesignationEnum.Admin.equalsDesignation(designation)) {

            } else if (DesignationEnum.SPO.equalsDesignation(designation)) {

            }

            // With a district given, both queries are narrowed to that district. distinct("id")
            // leaves at most one block per id, so the findFirst lookups below are unambiguous.
            if (riskFactorList != null && Utility.isValidString(districtId)) {
                riskFactorList = riskFactorList.where().equalTo("formId", formId).equalTo("districtId", districtId).findAll();
                blockList = blockList.where().equalTo("districtId", districtId).distinct("id").findAll();
            }

            riskFactorList = riskFactorList.where().equalTo("dashboardAgeType",selectedAge).findAll();

            // Running sum of the target populations of every block that was found. Only the Total
            // row uses it; each block row shows its own target.
            long totalPopulation = 0;
            String totalTargetPopulation = "";
            String blockName = "";
            if (riskFactorList != null && riskFactorList.size() > 0) {
                for (int i = 0; i < riskFactorList.size(); i++) {
                    String blockId = riskFactorList.get(i).getBlockId();
                    // Reset for each record, so a record whose block is missing locally shows an
                    // empty name and target instead of the previous block's values.
                    totalTargetPopulation = "";
                    blockName = "";

                    if(blockList != null && blockList.where().equalTo("id",blockId).findFirst() != null){
                        RealmBlock block = blockList.where().equalTo("id",blockId).findFirst();
                        blockName = block.getBlockName();
                        // The population field depends on the age bucket. For "above30" with two
                        // matched blocks whose above-30 targets are 100 and 250, the rows show 100
                        // and 250 and totalPopulation ends at 350. An unrecognised or null bucket
                        // uses getPopulation70per.
                        if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                            totalPopulation = totalPopulation + block.getTargetForAgeBetween18to30_33per();
                            totalTargetPopulation = String.valueOf(block.getTargetForAgeBetween18to30_33per());
                        } else if ("above30".equalsIgnoreCase(selectedAge)) {
                            totalPopulation = totalPopulation + block.getTargetForAgeAbove30_37per();
                            totalTargetPopulation = String.valueOf(block.getTargetForAgeAbove30_37per());
                        } else {
                            totalPopulation = totalPopulation + block.getPopulation70per();
                            totalTargetPopulation = String.valueOf(block.getPopulation70per());
                        }
                    }
                    long peopleScreened = riskFactorList.get(i).getPeopleScreened();
                    long riskPatient = riskFactorList.get(i).getTotalRiskPatient();
                    // Utility.calPercentage receives the screened count and the risk count in that
                    // order. The Total row below does not compute a percentage and shows "-".
                    String percentage = Utility.calPercentage(peopleScreened, riskPatient);
                    RiskFactorReport report = new RiskFactorReport(blockName, String.valueOf(peopleScreened), String.valueOf(riskPatient));
                    report.setId(blockId);
                    report.setPopulation(String.valueOf(totalPopulation));
                    report.setPopulation(totalTargetPopulation);
                    report.setPerRiskDetected(percentage);
                    report.setQ1(String.valueOf(riskFactorList.get(i).getQ1()));
                    report.setQ2(String.valueOf(riskFactorList.get(i).getQ2()));
                    report.setQ3(String.valueOf(riskFactorList.get(i).getQ3()));
                    report.setQ4(String.valueOf(riskFactorList.get(i).getQ4()));
                    report.setQ5(String.valueOf(riskFactorList.get(i).getQ5()));
                    report.setQ6(String.valueOf(riskFactorList.get(i).getQ6()));
                    report.setQ7(String.valueOf(riskFactorList.get(i).getQ7()));
                    report.setQ8(String.valueOf(riskFactorList.get(i).getQ8()));
                    report.setQ9(String.valueOf(riskFactorList.get(i).getQ9()));
                    report.setQ10(String.valueOf(riskFactorList.get(i).getQ10()));
                    report.setQ11(String.valueOf(riskFactorList.get(i).getQ11()));
                    report.setQ12(String.valueOf(riskFactorList.get(i).getQ12()));
                    report.setQ13(String.valueOf(riskFactorList.get(i).getQ13()));
                    report.setQ14(String.valueOf(riskFactorList.get(i).getQ14()));
                    report.setQ15(String.valueOf(riskFactorList.get(i).getQ15()));
                    report.setPsMale(String.valueOf(riskFactorList.get(i).getPeopleScreenedMale()));
                    report.setPsFemale(String.valueOf(riskFactorList.get(i).getPeopleScreenedFemale()));
                    report.setPsOther(String.valueOf(riskFactorList.get(i).getPeopleScreenedOther()));
                    report.setTrpMale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientMale()));
                    report.setTrpFemale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientFemale()));
                    report.setTrpOther(String.valueOf(riskFactorList.get(i).getTotalRiskPatientOther()));
                    snapshotList.add(report);
                }
                // Sorting happens before the Total row is added, so the Total is never moved among
                // the block names.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                // The Realm sum calls address model fields by the RiskFactorEnum names. Each name
                // has to be a numeric field of the stored class; otherwise the sum fails and the
                // catch below leaves the table without a Total row.
                Long riskPatientScreened = riskFactorList.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                Long riskPatientTotal = riskFactorList.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();

                RiskFactorReport report = new RiskFactorReport("Total", String.valueOf(riskPatientScreened), String.valueOf(riskPatientTotal));
                report.setId("");
                // Shows the summed target population built up in the loop. Blocks that were not
                // found locally add nothing to it.
                report.setPopulation(String.valueOf(totalPopulation));
                report.setPerRiskDetected("-");
                report.setQ1(String.valueOf(riskFactorList.sum(RiskFactorEnum.q1.toString()).intValue()));
                report.setQ2(String.valueOf(riskFactorList.sum(RiskFactorEnum.q2.toString()).intValue()));
                report.setQ3(String.valueOf(riskFactorList.sum(RiskFactorEnum.q3.toString()).intValue()));
                report.setQ4(String.valueOf(riskFactorList.sum(RiskFactorEnum.q4.toString()).intValue()));
                report.setQ5(String.valueOf(riskFactorList.sum(RiskFactorEnum.q5.toString()).intValue()));
                report.setQ6(String.valueOf(riskFactorList.sum(RiskFactorEnum.q6.toString()).intValue()));
                report.setQ7(String.valueOf(riskFactorList.sum(RiskFactorEnum.q7.toString()).intValue()));
                report.setQ8(String.valueOf(riskFactorList.sum(RiskFactorEnum.q8.toString()).intValue()));
                report.setQ9(String.valueOf(riskFactorList.sum(RiskFactorEnum.q9.toString()).intValue()));
                report.setQ10(String.valueOf(riskFactorList.sum(RiskFactorEnum.q10.toString()).intValue()));
                report.setQ11(String.valueOf(riskFactorList.sum(RiskFactorEnum.q11.toString()).intValue()));
                report.setQ12(String.valueOf(riskFactorList.sum(RiskFactorEnum.q12.toString()).intValue()));
                report.setQ13(String.valueOf(riskFactorList.sum(RiskFactorEnum.q13.toString()).intValue()));
                report.setQ14(String.valueOf(riskFactorList.sum(RiskFactorEnum.q14.toString()).intValue()));
                report.setQ15(String.valueOf(riskFactorList.sum(RiskFactorEnum.q15.toString()).intValue()));
                report.setPsMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                report.setPsFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                report.setPsOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsOther.toString()).intValue()));
                report.setTrpMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                report.setTrpFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                report.setTrpOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                snapshotList.add(report);
            }
        } catch (Exception ex) {
            // On failure the rows added so far stay in the list, and the adapter is still notified
            // after the finally block.
            Utility.catchException(ex);
        } finally {
            // The isClosed check keeps a second close from being attempted on an instance that is
            // already closed.
            if(!realm.isClosed()){
                realm.close();
            }
        }
        // Runs after the Realm instance is closed, whether or not loading succeeded, so the table
        // always redraws with whatever the list holds.
        notifyAdapter();
    }

    /**
     * Builds the non-dashboard table from RealmReportRiskFactorBlock records for the current form.
     * It does not filter by age bucket. Block rows get no target population, and the Total row
     * carries a computed percentage.
     */
    private void prepareReportSnapshot() {
        if(snapshotList != null){
            snapshotList.clear();
        } else{
            snapshotList = new ArrayList<>();
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmBlock> blockList = realm.where(RealmBlock.class).findAll();
            // Unlike the dashboard snapshot, no age filter is applied to this query.
            RealmResults<RealmReportRiskFactorBlock> riskFactorList = realm.where(RealmReportRiskFactorBlock.class).equalTo("formId", formId).findAll();

            if (riskFactorList != null && Utility.isValidString(districtId)) {
                riskFactorList = riskFactorList.where().equalTo("formId", formId).equalTo("districtId", districtId).findAll();
                blockList = blockList.where().equalTo("districtId", districtId).distinct("id").findAll();
            }

            if (riskFactorList != null && riskFactorList.size() > 0) {
                for (int i = 0; i < riskFactorList.size(); i++) {
                    String percentage = "";
                    // A record whose block id is not found among the local (possibly
                    // district-filtered) blocks is labelled "Other" instead of being dropped.
                    String blockName = "Other";
                    String blockId = riskFactorList.get(i).getBlockId();
                    long peopleScreened = riskFactorList.get(i).getPeopleScreened();
                    long riskPatient = riskFactorList.get(i).getTotalRiskPatient();

                    if(blockList != null && blockList.where().equalTo("id",blockId).findFirst() != null){
                        RealmBlock block = blockList.where().equalTo("id",blockId).findFirst();
                        blockName = block.getBlockName();
                    }
                    percentage = Utility.calPercentage(peopleScreened, riskPatient);
                    RiskFactorReport report = new RiskFactorReport(blockName, String.valueOf(peopleScreened), String.valueOf(riskPatient));
                    report.setId(blockId);
                    // Empty because the target-population column is added to the headers only in
                    // dashboard mode.
                    report.setPopulation("");
                    report.setPerRiskDetected(percentage);
                    report.setQ1(String.valueOf(riskFactorList.get(i).getQ1()));
                    report.setQ2(String.valueOf(riskFactorList.get(i).getQ2()));
                    report.setQ3(String.valueOf(riskFactorList.get(i).getQ3()));
                    report.setQ4(String.valueOf(riskFactorList.get(i).getQ4()));
                    report.setQ5(String.valueOf(riskFactorList.get(i).getQ5()));
                    report.setQ6(String.valueOf(riskFactorList.get(i).getQ6()));
                    report.setQ7(String.valueOf(riskFactorList.get(i).getQ7()));
                    report.setQ8(String.valueOf(riskFactorList.get(i).getQ8()));
                    report.setQ9(String.valueOf(riskFactorList.get(i).getQ9()));
                    report.setQ10(String.valueOf(riskFactorList.get(i).getQ10()));
                    report.setQ11(String.valueOf(riskFactorList.get(i).getQ11()));
                    report.setQ12(String.valueOf(riskFactorList.get(i).getQ12()));
                    report.setQ13(String.valueOf(riskFactorList.get(i).getQ13()));
                    report.setQ14(String.valueOf(riskFactorList.get(i).getQ14()));
                    report.setQ15(String.valueOf(riskFactorList.get(i).getQ15()));
                    report.setPsMale(String.valueOf(riskFactorList.get(i).getPeopleScreenedMale()));
                    report.setPsFemale(String.valueOf(riskFactorList.get(i).getPeopleScreenedFemale()));
                    report.setPsOther(String.valueOf(riskFactorList.get(i).getPeopleScreenedOther()));
                    report.setTrpMale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientMale()));
                    report.setTrpFemale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientFemale()));
                    report.setTrpOther(String.valueOf(riskFactorList.get(i).getTotalRiskPatientOther()));
                    report.setId(blockId);
                    snapshotList.add(report);

                }
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                Long riskPatientScreened = riskFactorList.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                Long riskPatientTotal = riskFactorList.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();

                // Here the Total percentage is computed from the summed screened and risk counts.
                // With 200 screened and 30 at risk overall, calPercentage gets 200 and 30, not an
                // average of the per-block percentages.
                String percentage = Utility.calPercentage(riskPatientScreened, riskPatientTotal);
                RiskFactorReport report = new RiskFactorReport("Total", String.valueOf(riskPatientScreened), String.valueOf(riskPatientTotal));
                report.setId("");
                // The Total population is set to "0" while block rows use "". Neither appears as a
                // column outside dashboard mode.
                report.setPopulation(String.valueOf(0));
                report.setPerRiskDetected(percentage);
                report.setQ1(String.valueOf(riskFactorList.sum(RiskFactorEnum.q1.toString()).intValue()));
                report.setQ2(String.valueOf(riskFactorList.sum(RiskFactorEnum.q2.toString()).intValue()));
                report.setQ3(String.valueOf(riskFactorList.sum(RiskFactorEnum.q3.toString()).intValue()));
                report.setQ4(String.valueOf(riskFactorList.sum(RiskFactorEnum.q4.toString()).intValue()));
                report.setQ5(String.valueOf(riskFactorList.sum(RiskFactorEnum.q5.toString()).intValue()));
                report.setQ6(String.valueOf(riskFactorList.sum(RiskFactorEnum.q6.toString()).intValue()));
                report.setQ7(String.valueOf(riskFactorList.sum(RiskFactorEnum.q7.toString()).intValue()));
                report.setQ8(String.valueOf(riskFactorList.sum(RiskFactorEnum.q8.toString()).intValue()));
                report.setQ9(String.valueOf(riskFactorList.sum(RiskFactorEnum.q9.toString()).intValue()));
                report.setQ10(String.valueOf(riskFactorList.sum(RiskFactorEnum.q10.toString()).intValue()));
                report.setQ11(String.valueOf(riskFactorList.sum(RiskFactorEnum.q11.toString()).intValue()));
                report.setQ12(String.valueOf(riskFactorList.sum(RiskFactorEnum.q12.toString()).intValue()));
                report.setQ13(String.valueOf(riskFactorList.sum(RiskFactorEnum.q13.toString()).intValue()));
                report.setQ14(String.valueOf(riskFactorList.sum(RiskFactorEnum.q14.toString()).intValue()));
                report.setQ15(String.valueOf(riskFactorList.sum(RiskFactorEnum.q15.toString()).intValue()));
                report.setPsMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                report.setPsFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                report.setPsOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsOther.toString()).intValue()));
                report.setTrpMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                report.setTrpFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                report.setTrpOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpOther.toString()).intValue()));
                // When there are no records, neither block rows nor a Total row are added, and the
                // table shows headers only.
                snapshotList.add(report);
            }
        } catch (Exception ex) {
            // errors are ignored; the table shows whatever was collected
        } finally {
            if(!realm.isClosed()){
                realm.close();
            }
        }
        notifyAdapter();
    }

    /**
     * Sends the block-wise dashboard request for the current form, age bucket and district. The
     * answer arrives later through onResponse under task id 1033.
     */
    private void getDashboardReport() {
        try {
            // Without a network connection no dialog is shown, a toast explains why, and the list
            // stays empty.
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                // The base request comes from Utility with the "blockWise" report type. districtId
                // is added on top, so a null district is put into the request as well.
                JSONObject object = Utility.getDashboardReportRequest(this, formId, "blockWise",selectedAge);
                object.put("districtId", districtId);
                // 1033 is the task id that onResponse matches. The two values must stay equal or
                // the answer is ignored.
                new WebserviceUtil(this, this, false).getDashboardReportData(1033, object);
            } else {
                showToastMessage(getString(R.string.internet_required));
            }
        } catch (Exception ex) {
            // A failure while building or sending the request is only logged. If the dialog was
            // already shown, it stays up until a callback dismisses it.
            Utility.catchException(ex);
        }
    }

    @Override
    public void onResponse(final int taskId, final boolean isSuccessfull, final String response, String msg) {
        dismissProgressDialog();
        if (taskId == 1033) {
            if (isSuccessfull) {
                // Parsing changes the list the adapter draws and calls notifyDataSetChanged, so it
                // is posted to the UI thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(response);
                    }
                });
            } else {
                // On an unsuccessful answer only msg is shown, and the table keeps its earlier
                // contents.
                showToastMessage(msg);
            }
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns the server's JSON array of per-block objects into rows. It resolves block names and
     * target populations from local Realm blocks, and adds every count into a Total row that is
     * appended after the sorted block rows.
     */
    private void parseResponse(String response) {
        if(snapshotList != null){
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmBlock> blockList = realm.where(RealmBlock.class).findAll();
            // Blocks are narrowed to the district only when one is given. Otherwise blocks from
            // every district are candidates for the name lookup.
            if (Utility.isValidString(districtId)) {
                blockList = blockList.where().equalTo("districtId", districtId).distinct("id").findAll();
            }
            // The Total starts at "0" screened and "0" at risk, and each object's values are added
            // to it. The first Long.parseLong on its question and gender getters needs them to
            // return numeric strings; otherwise the catch stops the build.
            RiskFactorReport report = new RiskFactorReport("Total", "0", "0");
            // An empty or invalid response string adds no rows at all, not even the Total. An
            // empty array still produces a single Total row.
            if (Utility.isValidString(response)) {
                JSONArray array = new JSONArray(response);
                long totalPopulation = 0;
                String targetPopulation = "";
                for (int i = 0; i < array.length(); i++) {
                    String blockName = "";
                    targetPopulation = "";
                    JSONObject obj = array.optJSONObject(i);
                    String blockId = obj.optString("blockId");
                    // findFirst may return null for a block id that is not stored locally. The
                    // null check below then leaves that row with an empty name and target while
                    // keeping its counts.
                    if (Utility.isValidString(blockId) && blockList != null && blockList.where().equalTo("id", blockId).findAll() != null) {
                        RealmBlock block = blockList.where().equalTo("id", blockId).findFirst();
                        if (block != null) {
                            blockName = block.getBlockName();
                            // The same age-bucket choice as in prepareSnapshot. totalPopulation
                            // adds up the targets of the matched blocks for the Total row.
                            if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                                totalPopulation = totalPopulation + block.getTargetForAgeBetween18to30_33per();
                                targetPopulation = String.valueOf(block.getTargetForAgeBetween18to30_33per());
                            }else if ("above30".equalsIgnoreCase(selectedAge)) {
                                totalPopulation = totalPopulation + block.getTargetForAgeAbove30_37per();
                                targetPopulation = String.valueOf(block.getTargetForAgeAbove30_37per());
                            }else {
                                totalPopulation = totalPopulation + block.getPopulation70per();
                                targetPopulation = String.valueOf(block.getPopulation70per());
                            }
                        }
                    }

                    // Screened counts are read from the PeopleScanned key, while the gender
                    // breakdowns use the peopleScreened* keys. optLong gives 0 for a missing key.
                    long peopleScreened = obj.optLong(RiskFactorEnum.PeopleScanned.toString());
                    long totalRiskPatient = obj.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    // Running totals. For two objects with PeopleScanned 40 and 60, the Total
                    // screened goes from "0" to "40" and then to "100".
                    report.setTotalScreened(String.valueOf(Long.parseLong(report.getTotalScreened()) + peopleScreened));
                    report.setRiskDetected(String.valueOf(Long.parseLong(report.getRiskDetected()) + totalRiskPatient));
                    String percentage = Utility.calPercentage(peopleScreened, totalRiskPatient);
                    RiskFactorReport newReport = new RiskFactorReport(blockName, String.valueOf(peopleScreened), String.valueOf(totalRiskPatient));
                    newReport.setId(blockId);
                    newReport.setPopulation(targetPopulation);
                    newReport.setPerRiskDetected(percentage);
                    // Question and gender counts are kept as the strings the server sent, with "0"
                    // for missing keys. The Total lines below parse them with Long.parseLong, so a
                    // non-numeric value ends the build in the catch.
                    newReport.setQ1(obj.optString(RiskFactorEnum.q1.toString(), "0"));
                    newReport.setQ2(obj.optString(RiskFactorEnum.q2.toString(), "0"));
                    newReport.setQ3(obj.optString(RiskFactorEnum.q3.toString(), "0"));
                    newReport.setQ4(obj.optString(RiskFactorEnum.q4.toString(), "0"));
                    newReport.setQ5(obj.optString(RiskFactorEnum.q5.toString(), "0"));
                    newReport.setQ6(obj.optString(RiskFactorEnum.q6.toString(), "0"));
                    newReport.setQ7(obj.optString(RiskFactorEnum.q7.toString(), "0"));
                    newReport.setQ8(obj.optString(RiskFactorEnum.q8.toString(), "0"));
                    newReport.setQ9(obj.optString(RiskFactorEnum.q9.toString(), "0"));
                    newReport.setQ10(obj.optString(RiskFactorEnum.q10.toString(), "0"));
                    newReport.setQ11(obj.optString(RiskFactorEnum.q11.toString(), "0"));
                    newReport.setQ12(obj.optString(RiskFactorEnum.q12.toString(), "0"));
                    newReport.setQ13(obj.optString(RiskFactorEnum.q13.toString(), "0"));
                    newReport.setQ14(obj.optString(RiskFactorEnum.q14.toString(), "0"));
                    newReport.setQ15(obj.optString(RiskFactorEnum.q15.toString(), "0"));
                    newReport.setPsMale(obj.optString(RiskFactorEnum.peopleScreenedMale.toString(), "0"));
                    newReport.setPsFemale(obj.optString(RiskFactorEnum.peopleScreenedFemale.toString(), "0"));
                    newReport.setPsOther(obj.optString(RiskFactorEnum.peopleScreenedOther.toString(), "0"));
                    newReport.setTrpMale(obj.optString(RiskFactorEnum.TrpMale.toString(), "0"));
                    newReport.setTrpFemale(obj.optString(RiskFactorEnum.TrpFemale.toString(), "0"));
                    newReport.setTrpOther(obj.optString(RiskFactorEnum.TrpOther.toString(), "0"));
                    // Each block's question counts are added to the Total by parsing the strings
                    // just read with optString. A missing key reads as "0".
                    report.setQ1(String.valueOf(Long.parseLong(report.getQ1()) + Long.parseLong(newReport.getQ1())));
                    report.setQ2(String.valueOf(Long.parseLong(report.getQ2()) + Long.parseLong(newReport.getQ2())));
                    report.setQ3(String.valueOf(Long.parseLong(report.getQ3()) + Long.parseLong(newReport.getQ3())));
                    report.setQ4(String.valueOf(Long.parseLong(report.getQ4()) + Long.parseLong(newReport.getQ4())));
                    report.setQ5(String.valueOf(Long.parseLong(report.getQ5()) + Long.parseLong(newReport.getQ5())));
                    report.setQ6(String.valueOf(Long.parseLong(report.getQ6()) + Long.parseLong(newReport.getQ6())));
                    report.setQ7(String.valueOf(Long.parseLong(report.getQ7()) + Long.parseLong(newReport.getQ7())));
                    report.setQ8(String.valueOf(Long.parseLong(report.getQ8()) + Long.parseLong(newReport.getQ8())));
                    report.setQ9(String.valueOf(Long.parseLong(report.getQ9()) + Long.parseLong(newReport.getQ9())));
                    report.setQ10(String.valueOf(Long.parseLong(report.getQ10()) + Long.parseLong(newReport.getQ10())));
                    report.setQ11(String.valueOf(Long.parseLong(report.getQ11()) + Long.parseLong(newReport.getQ11())));
                    report.setQ12(String.valueOf(Long.parseLong(report.getQ12()) + Long.parseLong(newReport.getQ12())));
                    report.setQ13(String.valueOf(Long.parseLong(report.getQ13()) + Long.parseLong(newReport.getQ13())));
                    report.setQ14(String.valueOf(Long.parseLong(report.getQ14()) + Long.parseLong(newReport.getQ14())));
                    report.setQ15(String.valueOf(Long.parseLong(report.getQ15()) + Long.parseLong(newReport.getQ15())));
                    report.setPsMale(String.valueOf(Long.parseLong(report.getPsMale()) + Long.parseLong(newReport.getPsMale())));
                    report.setPsFemale(String.valueOf(Long.parseLong(report.getPsFemale()) + Long.parseLong(newReport.getPsFemale())));
                    report.setPsOther(String.valueOf(Long.parseLong(report.getPsOther()) + Long.parseLong(newReport.getPsOther())));
                    report.setTrpMale(String.valueOf(Long.parseLong(report.getTrpMale()) + Long.parseLong(newReport.getTrpMale())));
                    report.setTrpFemale(String.valueOf(Long.parseLong(report.getTrpFemale()) + Long.parseLong(newReport.getTrpFemale())));
                    report.setTrpOther(String.valueOf(Long.parseLong(report.getTrpOther()) + Long.parseLong(newReport.getTrpOther())));
                    // Population, "-" and the empty id are written again on every pass. Only the
                    // values from the last object matter, and the population by then covers every
                    // matched block.
                    report.setPopulation(String.valueOf(totalPopulation));
                    report.setPerRiskDetected("-");
                    report.setId("");
                    // Only the block row is added inside the loop. The Total row is appended once
                    // after sorting.
                    snapshotList.add(newReport);
                }
                // Blocks are sorted by name first, then the Total is appended so it is always the
                // last row.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                snapshotList.add(report);
            }
        } catch (Exception ex) {
            // Rows parsed before the failure stay in the list, but no Total row is added for them.
            Utility.catchException(ex);
        } finally {
            if(!realm.isClosed()){
                realm.close();
            }
        }

        // Called after Realm is closed on both the success and the failure path, so the table
        // always shows the current list.
        notifyAdapter();
    }

    /**
     * The null check covers a call made before onCreate has created the adapter.
     */
    private void notifyAdapter() {
        if (baseTableAdapter != null) {
            baseTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int taskId, Exception throwable, String msg) {
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and stores it. It cannot be cancelled by touch or the
        // back key, so it closes only when dismissProgressDialog is called from a callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }
}
