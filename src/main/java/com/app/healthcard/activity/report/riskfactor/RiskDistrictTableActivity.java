/*
 * Shows a district-by-district risk factor table with fixed headers, filled from one of three
 * sources. Admin and SPO dashboard users get rows from a web service response. Other dashboard
 * users get rows from locally stored RealmRiskFactorDistrictAll records. Non-dashboard views use
 * RealmReportRiskFactorDistrict records. onCreate reads the intent extras, builds the header list
 * and binds the adapter to snapshotList, then picks a loader. Each loader clears and refills that
 * same list, sorts the rows by name, appends a "Total" row and notifies the adapter. The floating
 * button exports the current headers and rows to an .xls file.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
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

public class RiskDistrictTableActivity extends ParentActivity implements IOkHttpTask {
    /**
     * Row model shared with the adapter by reference. Loaders clear and refill it in place so the
     * adapter keeps seeing the current rows; the export button reads it too.
     */
    private List<RiskFactorReport> snapshotList = new ArrayList<>();
    private RiskFactorAdapter baseTableAdapter;
    /**
     * Column titles: district first, target population only in dashboard mode, then the
     * form-specific risk columns. Built once in onCreate before the adapter is created.
     */
    private List<String> headerList;
    /**
     * formId picks the title, the header array and the Realm formId filter. stateId, when
     * non-empty, limits both the district lookup and the risk records to one state.
     */
    private String formId, stateId;
    /**
     * fromYear and toYear come from the financialYear extra and are used as an inclusive Realm
     * "year" range. Both stay 0 when no financial year is supplied.
     */
    private int year, fromYear, toYear;
    private String yearReport, financialYear, selectedAge, selectedGender;
    /**
     * dashboardTabular selects between the dashboard loaders and the report loader and adds the
     * population column. isSupplementry overrides formId when choosing the title and headers.
     */
    private boolean dashboardTabular, isSupplementry;
    private ProgressDialog progressDialog;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    //region - LifeCycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            stateId = intent.getStringExtra("stateId");
            yearReport = intent.getStringExtra("dashboardReport");
            // Defaults to 0 when the extra is absent; it is passed to the adapter unchanged.
            year = intent.getIntExtra("year", 0);
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            formId = intent.getStringExtra("formId");
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            isSupplementry = intent.getBooleanExtra("isSupplementry", false);
            // Expects two integers separated by a hyphen. For example, "2019-2020" gives fromYear
            // 2019 and toYear 2020. A value without a hyphen would make the index 1 access throw.
            if (Utility.isValidString(financialYear)) {
                String[] arrFinancialYear = financialYear.split("-");
                fromYear = Integer.parseInt(arrFinancialYear[0]);
                toYear = Integer.parseInt(arrFinancialYear[1]);
            }
        }
        // The supplementary flag is checked first, so it wins over formId. When formId matches
        // neither form, the title keeps whatever the layout provides.
        if(isSupplementry){
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.districts) + " - " + getString(R.string.supplementary_report));
        }
        else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.districts) + " - " + getString(R.string.risk_title));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.districts) + " - " + getString(R.string.anm_title));
        }

        // Must run before the adapter is built, because the adapter receives headerList at
        // construction.
        prepareHeaderList();
        // Calls setHeader from ParentActivity before the table is set up.
        setHeader();
        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // The adapter gets the still-empty snapshotList reference. Rows added later by a loader
        // show up after notifyAdapter.
        baseTableAdapter = new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromDistrict", year, null, financialYear, selectedAge, selectedGender,isSupplementry);
        tableFixHeaders.setAdapter(baseTableAdapter);
        // Admin and SPO designations fetch district totals from the server. Other dashboard users
        // build the table from local Realm data. Non-dashboard views always use the stored report
        // records.
        if (dashboardTabular) {
            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            if (DesignationEnum.Admin.equalsDesignation(designationLevel) || DesignationEnum.SPO.equalsDesignation(designationLevel))
                getDashboardReport();
            else
                prepareSnapshot();
        } else {
            prepareReportSnapshot();
        }

        // The export button turns the current title into the sheet name and file name. "/" is
        // replaced by "_" because it would otherwise act as a path separator in the file name.
        View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                TextView tvTitle = findViewById(R.id.tvTitle);
                String title = tvTitle.getText().toString();
                // Export uses headerList and snapshotList as they are when the button is pressed,
                // including the Total row if a loader has added one.
                createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }
    //endregion

    //region - Other methods

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only delegates to the parent; no request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //Fill static details related headers list to pass on to adapter
    private void prepareHeaderList() {
        //Get all header for header list
        headerList = new ArrayList<>();
        // The district name column is always first, matching the name set as the first field of
        // each RiskFactorReport.
        headerList.add(getString(R.string.districts));
        // The population column exists only in dashboard mode, matching the loaders that fill
        // population values.
        if (dashboardTabular)
            headerList.add(getString(R.string.target_population));

        // The risk columns come from a string array resource chosen by the same precedence as the
        // title: supplementary first, then ASHA, then ANM.
        String[] arrDynamicHeaders;
        // Stays empty when formId matches neither form and the report is not supplementary,
        // leaving only the fixed columns.
        List<String> listDynamic = new ArrayList<>();
        if(isSupplementry){
            arrDynamicHeaders = getResources().getStringArray(R.array.tb_asha_risks);
            // Arrays.asList gives a fixed-size view, which is fine here because it is only copied
            // by addAll.
            listDynamic = Arrays.asList(arrDynamicHeaders);
        }
        else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            arrDynamicHeaders = getResources().getStringArray(R.array.asha_risks);
            listDynamic = Arrays.asList(arrDynamicHeaders);


        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            arrDynamicHeaders = getResources().getStringArray(R.array.anm);
            listDynamic = Arrays.asList(arrDynamicHeaders);
        }
        headerList.addAll(listDynamic);
    }

    //Create snapshot for table
    private void prepareSnapshot() {
        // Clearing rather than replacing keeps the list object the adapter already holds.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        // A fresh Realm instance is opened for this query and closed in the finally block, after
        // all values have been copied into plain RiskFactorReport objects.
        Realm realm = Realm.getDefaultInstance();
        try {

            //Get all districts
            RealmResults<RealmDistricts> districtIdList = realm.where(RealmDistricts.class).
                    findAll();

            // The designation decides below whether the year range filter applies.
            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);

            // Starts with every district-level record for this form and the selected age category.
            RealmResults<RealmRiskFactorDistrictAll> listRiskFactors = realm.where(RealmRiskFactorDistrictAll.class).
                    equalTo("formId", formId).equalTo("dashboardAgeType",selectedAge).findAll();
            // Non-admin, non-SPO users see only records whose year lies in the financial year
            // range. Admin and SPO records keep all years.
            if (!DesignationEnum.Admin.equalsDesignation(designationLevel) && !DesignationEnum.SPO.equalsDesignation(designationLevel)) {
                listRiskFactors = listRiskFactors.where().between("year", fromYear, toYear).findAll();
            }

            // When a state is given, the risk records and the district list are both narrowed to
            // it. distinct("id") keeps one district row per id for the lookups below.
            if (listRiskFactors != null && Utility.isValidString(stateId)) {
                listRiskFactors = listRiskFactors.where().equalTo("stateId", stateId).findAll();
                districtIdList = districtIdList.where().equalTo("stateId", stateId).distinct("id").findAll();
            }

            // Applies the same age filter again on the narrowed results before iterating.
            listRiskFactors = listRiskFactors.where().equalTo("dashboardAgeType",selectedAge).findAll();
            // Summed once per risk record, not once per district. If a district has two records,
            // for example two years, its target is added twice.
            long totalPopulation = 0;
            if (listRiskFactors != null && listRiskFactors.size() > 0) {
                for (int i = 0; i < listRiskFactors.size(); i++) {

                    //Get District Id and related population
                    String districtId = listRiskFactors.get(i).getDistrictId();
                    // The name and population stay empty strings when the district id has no match
                    // in the district list.
                    String district = "";
                    String districtPopulation = "";


                    // Resolves the record's district id against the district list to get its name
                    // and target population.
                    if (districtIdList != null) {
                        RealmResults<RealmDistricts> findAll = districtIdList.where().equalTo("id", districtId).findAll();
                        if (findAll != null) {
                            RealmDistricts districts = districtIdList.where().equalTo("id", districtId).findFirst();
                            if (districts != null) {
                                district = districts.getDistrictName();
                                // The age category picks the target. "belowAndEqual30" uses the
                                // 18-30 target and "above30" uses the above-30 target. Any other
                                // value, including null, uses total population.
                                if("belowAndEqual30".equalsIgnoreCase(selectedAge)){
                                    totalPopulation = totalPopulation + districts.getTargetForAgeBetween18to30();
                                    districtPopulation = String.valueOf(districts.getTargetForAgeBetween18to30());
                                }
                                else if("above30".equalsIgnoreCase(selectedAge)) {
                                    totalPopulation = totalPopulation + districts.getTargetForAgeAbove30();
                                    districtPopulation = String.valueOf(districts.getTargetForAgeAbove30());
                                }
                                else {
                                    totalPopulation = totalPopulation + districts.getPopulation();
                                    districtPopulation = String.valueOf(districts.getPopulation());
                                }
                            }
                        }
                    }

                    // Each row's screened and at-risk counts come straight from the record.
                    long totalPeopleScanned = listRiskFactors.get(i).getPeopleScreened();

                    long riskDetected = listRiskFactors.get(i).getTotalRiskPatient();

                    // The row percentage is computed by Utility.calPercentage with the screened
                    // count first and the at-risk count second.
                    String percentageForRiskDetected = Utility.calPercentage(totalPeopleScanned, riskDetected);

                    RiskFactorReport riskFactorReport = new RiskFactorReport(district, String.valueOf(totalPeopleScanned), String.valueOf(riskDetected));
                    // The district id is kept on the row, and setId is called again below with the
                    // same value.
                    riskFactorReport.setId(districtId);
                    riskFactorReport.setPopulation(districtPopulation);
                    riskFactorReport.setPerRiskDetected(percentageForRiskDetected);
                    // The fifteen question counts and the gender splits are copied one to one as
                    // strings so the adapter can display them directly.
                    riskFactorReport.setQ1(String.valueOf(listRiskFactors.get(i).getQ1()));
                    riskFactorReport.setQ2(String.valueOf(listRiskFactors.get(i).getQ2()));
                    riskFactorReport.setQ3(String.valueOf(listRiskFactors.get(i).getQ3()));
                    riskFactorReport.setQ4(String.valueOf(listRiskFactors.get(i).getQ4()));
                    riskFactorReport.setQ5(String.valueOf(listRiskFactors.get(i).getQ5()));
                    riskFactorReport.setQ6(String.valueOf(listRiskFactors.get(i).getQ6()));
                    riskFactorReport.setQ7(String.valueOf(listRiskFactors.get(i).getQ7()));
                    riskFactorReport.setQ8(String.valueOf(listRiskFactors.get(i).getQ8()));
                    riskFactorReport.setQ9(String.valueOf(listRiskFactors.get(i).getQ9()));
                    riskFactorReport.setQ10(String.valueOf(listRiskFactors.get(i).getQ10()));
                    riskFactorReport.setQ11(String.valueOf(listRiskFactors.get(i).getQ11()));
                    riskFactorReport.setQ12(String.valueOf(listRiskFactors.get(i).getQ12()));
                    riskFactorReport.setQ13(String.valueOf(listRiskFactors.get(i).getQ13()));
                    riskFactorReport.setQ14(String.valueOf(listRiskFactors.get(i).getQ14()));
                    riskFactorReport.setQ15(String.valueOf(listRiskFactors.get(i).getQ15()));

                    riskFactorReport.setPsMale(String.valueOf(listRiskFactors.get(i).getPeopleScreenedMale()));
                    riskFactorReport.setPsFemale(String.valueOf(listRiskFactors.get(i).getPeopleScreenedFemale()));
                    riskFactorReport.setPsOther(String.valueOf(listRiskFactors.get(i).getPeopleScreenedOther()));

                    riskFactorReport.setTrpMale(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientMale()));
                    riskFactorReport.setTrpFemale(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientFemale()));
                    riskFactorReport.setTrpOther(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientOther()));

                    riskFactorReport.setId(districtId);

                    snapshotList.add(riskFactorReport);
                }

                //Sort list Alphabetically
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);

                // Totals use Realm sum over the same filtered results, keyed by the field names
                // RiskFactorEnum provides. Screened and risk sums are kept as long.
                long totalScreened = listRiskFactors.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                long totalRisk = listRiskFactors.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                String percentageForRiskDetected = Utility.calPercentage(totalScreened, totalRisk);
                // The Total row has an empty id and the summed population.
                RiskFactorReport totalSnapshot = new RiskFactorReport("Total", String.valueOf(totalScreened), String.valueOf(totalRisk));
                totalSnapshot.setId("");
                totalSnapshot.setPopulation(String.valueOf(totalPopulation));
                // The dashboard Total row shows "-" instead of a percentage.
                totalSnapshot.setPerRiskDetected("-");

                // Question and gender sums are narrowed with intValue, unlike the long screened
                // and risk totals above.
                totalSnapshot.setQ1(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q1.toString()).intValue()));
                totalSnapshot.setQ2(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q2.toString()).intValue()));
                totalSnapshot.setQ3(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q3.toString()).intValue()));
                totalSnapshot.setQ4(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q4.toString()).intValue()));
                totalSnapshot.setQ5(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q5.toString()).intValue()));
                totalSnapshot.setQ6(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q6.toString()).intValue()));
                totalSnapshot.setQ7(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q7.toString()).intValue()));
                totalSnapshot.setQ8(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q8.toString()).intValue()));
                totalSnapshot.setQ9(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q9.toString()).intValue()));
                totalSnapshot.setQ10(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q10.toString()).intValue()));
                totalSnapshot.setQ11(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q11.toString()).intValue()));
                totalSnapshot.setQ12(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q12.toString()).intValue()));
                totalSnapshot.setQ13(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q13.toString()).intValue()));
                totalSnapshot.setQ14(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q14.toString()).intValue()));
                totalSnapshot.setQ15(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q15.toString()).intValue()));

                totalSnapshot.setPsMale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                totalSnapshot.setPsFemale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                totalSnapshot.setPsOther(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsOther.toString()).intValue()));

                totalSnapshot.setTrpMale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                totalSnapshot.setTrpFemale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                totalSnapshot.setTrpOther(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                // The Total row is added only when at least one record matched, so an empty result
                // leaves an empty table.
                snapshotList.add(totalSnapshot);
            }


        } catch (Exception e) {
            // Any failure is passed to Utility.catchException. The list keeps whatever rows were
            // added before the failure.
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        // Notifies after the finally block, so the table refreshes even when the query failed.
        notifyAdapter();
    }

    //Create snapshot for table
    private void prepareReportSnapshot() {
        // Clears in place for the same reason as prepareSnapshot: the adapter holds this list.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        Realm realm = Realm.getDefaultInstance();
        try {

            //Get all districts
            RealmResults<RealmDistricts> districtIdList = realm.where(RealmDistricts.class).
                    findAll();

            // Report records are filtered by form and the inclusive year range only. There is no
            // age or designation filter in this path.
            RealmResults<RealmReportRiskFactorDistrict> listRiskFactors = realm.where(RealmReportRiskFactorDistrict.class).
                    equalTo("formId", formId).
                    between("year", fromYear, toYear).findAll();

            // The state filter mirrors prepareSnapshot, with one entry per district id in the
            // lookup list.
            if (listRiskFactors != null && Utility.isValidString(stateId)) {
                listRiskFactors = listRiskFactors.where().equalTo("stateId", stateId).findAll();
                districtIdList = districtIdList.where().equalTo("stateId", stateId).distinct("id").findAll();
            }

            if (listRiskFactors != null && listRiskFactors.size() > 0) {
                for (int i = 0; i < listRiskFactors.size(); i++) {

                    //Get District Id and related district name
                    String districtId = listRiskFactors.get(i).getDistrictId();
                    // Rows whose district id is not in the (possibly state-limited) district list
                    // are labelled "Other".
                    String district = "Other";

                    if (districtIdList != null) {
                        RealmResults<RealmDistricts> findAll = districtIdList.where().equalTo("id", districtId).findAll();
                        if (findAll != null) {
                            RealmDistricts districts = districtIdList.where().equalTo("id", districtId).findFirst();
                            if (districts != null) {
                                district = districts.getDistrictName();
                            }
                        }
                    }

                    long totalPeopleScanned = listRiskFactors.get(i).getPeopleScreened();

                    long riskDetected = listRiskFactors.get(i).getTotalRiskPatient();

                    String percentageForRiskDetected = Utility.calPercentage(totalPeopleScanned, riskDetected);

                    RiskFactorReport riskFactorReport = new RiskFactorReport(district, String.valueOf(totalPeopleScanned), String.valueOf(riskDetected));
                    riskFactorReport.setId(districtId);
                    // Population is left blank because the non-dashboard header has no population
                    // column.
                    riskFactorReport.setPopulation("");
                    riskFactorReport.setPerRiskDetected(percentageForRiskDetected);
                    riskFactorReport.setQ1(String.valueOf(listRiskFactors.get(i).getQ1()));
                    riskFactorReport.setQ2(String.valueOf(listRiskFactors.get(i).getQ2()));
                    riskFactorReport.setQ3(String.valueOf(listRiskFactors.get(i).getQ3()));
                    riskFactorReport.setQ4(String.valueOf(listRiskFactors.get(i).getQ4()));
                    riskFactorReport.setQ5(String.valueOf(listRiskFactors.get(i).getQ5()));
                    riskFactorReport.setQ6(String.valueOf(listRiskFactors.get(i).getQ6()));
                    riskFactorReport.setQ7(String.valueOf(listRiskFactors.get(i).getQ7()));
                    riskFactorReport.setQ8(String.valueOf(listRiskFactors.get(i).getQ8()));
                    riskFactorReport.setQ9(String.valueOf(listRiskFactors.get(i).getQ9()));
                    riskFactorReport.setQ10(String.valueOf(listRiskFactors.get(i).getQ10()));
                    riskFactorReport.setQ11(String.valueOf(listRiskFactors.get(i).getQ11()));
                    riskFactorReport.setQ12(String.valueOf(listRiskFactors.get(i).getQ12()));
                    riskFactorReport.setQ13(String.valueOf(listRiskFactors.get(i).getQ13()));
                    riskFactorReport.setQ14(String.valueOf(listRiskFactors.get(i).getQ14()));
                    riskFactorReport.setQ15(String.valueOf(listRiskFactors.get(i).getQ15()));

                    riskFactorReport.setPsMale(String.valueOf(listRiskFactors.get(i).getPeopleScreenedMale()));
                    riskFactorReport.setPsFemale(String.valueOf(listRiskFactors.get(i).getPeopleScreenedFemale()));
                    riskFactorReport.setPsOther(String.valueOf(listRiskFactors.get(i).getPeopleScreenedOther()));

                    riskFactorReport.setTrpMale(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientMale()));
                    riskFactorReport.setTrpFemale(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientFemale()));
                    riskFactorReport.setTrpOther(String.valueOf(listRiskFactors.get(i).getTotalRiskPatientOther()));


                    snapshotList.add(riskFactorReport);
                }

                //Sort list Alphabetically
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);

                // Totals come from Realm sums over the filtered report records.
                long totalScreened = listRiskFactors.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                long totalRisk = listRiskFactors.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                String percentageForRiskDetected = Utility.calPercentage(totalScreened, totalRisk);
                RiskFactorReport totalSnapshot = new RiskFactorReport("Total", String.valueOf(totalScreened), String.valueOf(totalRisk));
                totalSnapshot.setId("");
                // The Total row's population is fixed at "0" in this path.
                totalSnapshot.setPopulation(String.valueOf(0));
                // Unlike the dashboard paths, this Total row gets a real percentage computed from
                // the summed screened and at-risk counts.
                totalSnapshot.setPerRiskDetected(percentageForRiskDetected);

                // Question and gender totals are summed per field and narrowed to int.
                totalSnapshot.setQ1(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q1.toString()).intValue()));
                totalSnapshot.setQ2(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q2.toString()).intValue()));
                totalSnapshot.setQ3(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q3.toString()).intValue()));
                totalSnapshot.setQ4(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q4.toString()).intValue()));
                totalSnapshot.setQ5(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q5.toString()).intValue()));
                totalSnapshot.setQ6(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q6.toString()).intValue()));
                totalSnapshot.setQ7(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q7.toString()).intValue()));
                totalSnapshot.setQ8(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q8.toString()).intValue()));
                totalSnapshot.setQ9(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q9.toString()).intValue()));
                totalSnapshot.setQ10(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q10.toString()).intValue()));
                totalSnapshot.setQ11(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q11.toString()).intValue()));
                totalSnapshot.setQ12(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q12.toString()).intValue()));
                totalSnapshot.setQ13(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q13.toString()).intValue()));
                totalSnapshot.setQ14(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q14.toString()).intValue()));
                totalSnapshot.setQ15(String.valueOf(listRiskFactors.sum(RiskFactorEnum.q15.toString()).intValue()));

                totalSnapshot.setPsMale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                totalSnapshot.setPsFemale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                totalSnapshot.setPsOther(String.valueOf(listRiskFactors.sum(RiskFactorEnum.PsOther.toString()).intValue()));

                totalSnapshot.setTrpMale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                totalSnapshot.setTrpFemale(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                totalSnapshot.setTrpOther(String.valueOf(listRiskFactors.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                // Added only when records exist; with no matches the table stays empty.
                snapshotList.add(totalSnapshot);
            }


        } catch (Exception e) {
            // Errors are handed to Utility.catchException and the rows built so far remain.
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        // Refreshes the table whether or not the load succeeded.
        notifyAdapter();
    }

    /**
     * Starts the server request used by admin and SPO dashboards. The result arrives later through
     * onResponse with task id 1033.
     */
    private void getDashboardReport() {
        // Without a network connection, only a toast is shown and the table stays empty.
        if (Utility.isNetworkAvailable(RiskDistrictTableActivity.this)) {
            // The dialog is shown before the request and dismissed in onResponse or onFailure.
            showProgressDialog();
            String agecat = selectedAge;
            // "districtWise" and the selected age category are passed to
            // Utility.getDashboardReportRequest to build the request body.
            String agetype="districtWise";
            JSONObject jsonObject = Utility.getDashboardReportRequest(this, formId,agetype, agecat);
            // This activity is passed as the IOkHttpTask listener, so the reply reaches onResponse
            // or onFailure below.
            WebserviceUtil webserviceUtil = new WebserviceUtil(this, this, false);
            // 1033 is the task id that onResponse checks before parsing.
            webserviceUtil.getDashboardReportData(1033, jsonObject);
        } else {
            showToastMessage(getString(R.string.internet_required));
        }
    }

    @Override
    public void onResponse(final int taskId, final boolean isSuccessfull, final String response, String error) {
        // The dialog is dismissed for every callback before the task id is checked.
        dismissProgressDialog();
        // Only task 1033 is handled; other task ids are ignored apart from closing the dialog.
        if (taskId == 1033) {
            if (isSuccessfull) {
                // Parsing runs on the UI thread because it clears the adapter's list and calls
                // notifyDataSetChanged.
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
        // The dialog exists only after showProgressDialog, so the null check covers callbacks
        // without one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns the server's JSON array into rows and builds the Total row by adding each row's values
     * as it goes.
     */
    private void parseResponse(String response) {
        // Clears in place so the adapter keeps pointing at the same list.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        // Realm is used here only to look up district names and targets, and is closed in the
        // finally block.
        Realm realm = Realm.getDefaultInstance();
        try {

            RealmResults<RealmDistricts> districtIdList = realm.where(RealmDistricts.class).
                    findAll();

            // When a state is set, lookups are limited to its districts, one entry per id.
            if (Utility.isValidString(stateId)) {
                districtIdList = districtIdList.where().equalTo("stateId", stateId).distinct("id").findAll();
            }
            long totalPopulation = 0;

            // The Total row starts with "0" for screened and at-risk so that Long.parseLong can
            // add to them on the first pass.
            RiskFactorReport totalSnapshot = new RiskFactorReport("Total", "0", "0");
            // For an empty or invalid response string, no rows and no Total row are produced.
            if (Utility.isValidString(response)) {
                // The response must be a top-level JSON array. Anything else throws JSONException,
                // which the outer catch handles.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // optString returns an empty string when the key is missing. The district
                    // lookup is then skipped and the name and population stay empty.
                    String districtId = jsonObject.optString("districtId");
                    String district = "";
                    String districtPopulation = "";

                    if (Utility.isValidString(districtId) && districtIdList != null) {
                        RealmResults<RealmDistricts> findAll = districtIdList.where().equalTo("id", districtId).findAll();
                        if (findAll != null) {
                            RealmDistricts districts = districtIdList.where().equalTo("id", districtId).findFirst();
                            if (districts != null) {
                                district = districts.getDistrictName();
                                // Uses the same age-category rule as prepareSnapshot to pick the
                                // district target, adding it to the running population once per
                                // array element.
                                if("belowAndEqual30".equalsIgnoreCase(selectedAge)){
                                    totalPopulation = totalPopulation + districts.getTargetForAgeBetween18to30();
                                    districtPopulation = String.valueOf(districts.getTargetForAgeBetween18to30());
                                }
                                else if("above30".equalsIgnoreCase(selectedAge)) {
                                    totalPopulation = totalPopulation + districts.getTargetForAgeAbove30();
                                    districtPopulation = String.valueOf(districts.getTargetForAgeAbove30());
                                }
                                else {
                                    totalPopulation = totalPopulation + districts.getPopulation();
                                    districtPopulation = String.valueOf(districts.getPopulation());
                                }
                            }
                        }
                    }


                    // optLong yields 0 for a missing key. Screened counts are read under the
                    // RiskFactorEnum.PeopleScanned key.
                    long totalPeopleScanned = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                    long riskDetected = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    // Running totals are parsed back from the Total row's strings each time. For
                    // example, 120 then 80 screened gives "200".
                    totalSnapshot.setTotalScreened(String.valueOf(Long.parseLong(totalSnapshot.getTotalScreened()) + totalPeopleScanned));
                    totalSnapshot.setRiskDetected(String.valueOf(Long.parseLong(totalSnapshot.getRiskDetected()) + riskDetected));
                    String percentageForRiskDetected = Utility.calPercentage(totalPeopleScanned, riskDetected);

                    RiskFactorReport riskFactorReport = new RiskFactorReport(district, String.valueOf(totalPeopleScanned), String.valueOf(riskDetected));
                    riskFactorReport.setId(districtId);
                    riskFactorReport.setPopulation(districtPopulation);
                    riskFactorReport.setPerRiskDetected(percentageForRiskDetected);

                    // "0" is the default for missing keys so the Long.parseLong calls below get a
                    // number. A non-numeric value would throw and end parsing for the remaining
                    // elements.
                    riskFactorReport.setQ1(jsonObject.optString(RiskFactorEnum.q1.toString(), "0"));
                    riskFactorReport.setQ2(jsonObject.optString(RiskFactorEnum.q2.toString(), "0"));
                    riskFactorReport.setQ3(jsonObject.optString(RiskFactorEnum.q3.toString(), "0"));
                    riskFactorReport.setQ4(jsonObject.optString(RiskFactorEnum.q4.toString(), "0"));
                    riskFactorReport.setQ5(jsonObject.optString(RiskFactorEnum.q5.toString(), "0"));
                    riskFactorReport.setQ6(jsonObject.optString(RiskFactorEnum.q6.toString(), "0"));
                    riskFactorReport.setQ7(jsonObject.optString(RiskFactorEnum.q7.toString(), "0"));
                    riskFactorReport.setQ8(jsonObject.optString(RiskFactorEnum.q8.toString(), "0"));
                    riskFactorReport.setQ9(jsonObject.optString(RiskFactorEnum.q9.toString(), "0"));
                    riskFactorReport.setQ10(jsonObject.optString(RiskFactorEnum.q10.toString(), "0"));
                    riskFactorReport.setQ11(jsonObject.optString(RiskFactorEnum.q11.toString(), "0"));
                    riskFactorReport.setQ12(jsonObject.optString(RiskFactorEnum.q12.toString(), "0"));
                    riskFactorReport.setQ13(jsonObject.optString(RiskFactorEnum.q13.toString(), "0"));
                    riskFactorReport.setQ14(jsonObject.optString(RiskFactorEnum.q14.toString(), "0"));
                    riskFactorReport.setQ15(jsonObject.optString(RiskFactorEnum.q15.toString(), "0"));

                    // Screened-by-gender values are read under the peopleScreened keys, while the
                    // at-risk gender values use the Trp keys.
                    riskFactorReport.setPsMale(jsonObject.optString(RiskFactorEnum.peopleScreenedMale.toString(), "0"));
                    riskFactorReport.setPsFemale(jsonObject.optString(RiskFactorEnum.peopleScreenedFemale.toString(), "0"));
                    riskFactorReport.setPsOther(jsonObject.optString(RiskFactorEnum.peopleScreenedOther.toString(), "0"));

                    riskFactorReport.setTrpMale(jsonObject.optString(RiskFactorEnum.TrpMale.toString(), "0"));
                    riskFactorReport.setTrpFemale(jsonObject.optString(RiskFactorEnum.TrpFemale.toString(), "0"));
                    riskFactorReport.setTrpOther(jsonObject.optString(RiskFactorEnum.TrpOther.toString(), "0"));

                    // Each total adds the row's value to the Total row's current string value.
                    totalSnapshot.setQ1(String.valueOf(Long.parseLong(totalSnapshot.getQ1()) + Long.parseLong(riskFactorReport.getQ1())));
                    totalSnapshot.setQ2(String.valueOf(Long.parseLong(totalSnapshot.getQ2()) + Long.parseLong(riskFactorReport.getQ2())));
                    totalSnapshot.setQ3(String.valueOf(Long.parseLong(totalSnapshot.getQ3()) + Long.parseLong(riskFactorReport.getQ3())));
                    totalSnapshot.setQ4(String.valueOf(Long.parseLong(totalSnapshot.getQ4()) + Long.parseLong(riskFactorReport.getQ4())));
                    totalSnapshot.setQ5(String.valueOf(Long.parseLong(totalSnapshot.getQ5()) + Long.parseLong(riskFactorReport.getQ5())));
                    totalSnapshot.setQ6(String.valueOf(Long.parseLong(totalSnapshot.getQ6()) + Long.parseLong(riskFactorReport.getQ6())));
                    totalSnapshot.setQ7(String.valueOf(Long.parseLong(totalSnapshot.getQ7()) + Long.parseLong(riskFactorReport.getQ7())));
                    totalSnapshot.setQ8(String.valueOf(Long.parseLong(totalSnapshot.getQ8()) + Long.parseLong(riskFactorReport.getQ8())));
                    totalSnapshot.setQ9(String.valueOf(Long.parseLong(totalSnapshot.getQ9()) + Long.parseLong(riskFactorReport.getQ9())));
                    totalSnapshot.setQ10(String.valueOf(Long.parseLong(totalSnapshot.getQ10()) + Long.parseLong(riskFactorReport.getQ10())));
                    totalSnapshot.setQ11(String.valueOf(Long.parseLong(totalSnapshot.getQ11()) + Long.parseLong(riskFactorReport.getQ11())));
                    totalSnapshot.setQ12(String.valueOf(Long.parseLong(totalSnapshot.getQ12()) + Long.parseLong(riskFactorReport.getQ12())));
                    totalSnapshot.setQ13(String.valueOf(Long.parseLong(totalSnapshot.getQ13()) + Long.parseLong(riskFactorReport.getQ13())));
                    totalSnapshot.setQ14(String.valueOf(Long.parseLong(totalSnapshot.getQ14()) + Long.parseLong(riskFactorReport.getQ14())));
                    totalSnapshot.setQ15(String.valueOf(Long.parseLong(totalSnapshot.getQ15()) + Long.parseLong(riskFactorReport.getQ15())));

                    totalSnapshot.setPsMale(String.valueOf(Long.parseLong(totalSnapshot.getPsMale()) + Long.parseLong(riskFactorReport.getPsMale())));
                    totalSnapshot.setPsFemale(String.valueOf(Long.parseLong(totalSnapshot.getPsFemale()) + Long.parseLong(riskFactorReport.getPsFemale())));
                    totalSnapshot.setPsOther(String.valueOf(Long.parseLong(totalSnapshot.getPsOther()) + Long.parseLong(riskFactorReport.getPsOther())));

                    totalSnapshot.setTrpMale(String.valueOf(Long.parseLong(totalSnapshot.getTrpMale()) + Long.parseLong(riskFactorReport.getTrpMale())));
                    totalSnapshot.setTrpFemale(String.valueOf(Long.parseLong(totalSnapshot.getTrpFemale()) + Long.parseLong(riskFactorReport.getTrpFemale())));
                    totalSnapshot.setTrpOther(String.valueOf(Long.parseLong(totalSnapshot.getTrpOther()) + Long.parseLong(riskFactorReport.getTrpOther())));

                    // Population, percentage and id are reassigned on every element; the values
                    // after the last element are the ones shown.
                    totalSnapshot.setPopulation(String.valueOf(totalPopulation));

                    // As in the local dashboard path, the Total row shows "-" for the percentage.
                    totalSnapshot.setPerRiskDetected("-");
                    totalSnapshot.setId("");

                    snapshotList.add(riskFactorReport);
                }
                // Sorting happens before Total is appended so Total stays last.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);

                // Appended whenever the response string is valid, so an empty array still produces
                // a Total row.
                snapshotList.add(totalSnapshot);
            }
        } catch (Exception e) {
            // Parsing errors go to Utility.catchException, keeping any rows added before the
            // failure.
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }

        // Refreshes the table with whatever was parsed.
        notifyAdapter();
    }

    private void notifyAdapter() {
        // The null check guards any call made before the adapter is assigned in onCreate.
        if (baseTableAdapter != null) {
            baseTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int taskId, Exception throwable, String error) {
        // A failed request only closes the dialog: no message is shown and the table is left as it
        // was.
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // A new dialog is created on each call and replaces the stored reference.
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by touch or back press; only dismissProgressDialog closes
        // it once a response or failure arrives.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }
    //endregion

}
