/*
 * Shows a table of NCD screening counts, with one row per submitter found in the local user table
 * and a closing total row, and lets the user export it as an Excel file. onCreate reads the
 * filters from the launching Intent and fills in the date range for dashboard launches. It then
 * either builds rows straight from Realm or first fetches data from the tabular web service. The
 * network path saves the JSON array response into Realm on the OkHttp callback thread and then
 * rebuilds rows from Realm, so prepareSnapshot is the single place rows are made. snapshotList and
 * headerList are shared by the table adapter and the export button, and displayTable must run
 * again whenever snapshotList changes.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.NCDBreakupEnum;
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class MOSubCenterTableActivity extends ParentActivity {

    /**
     * Column titles: the sub-center label first, then each entry of the ncd_breakups string array
     * in resource order. Used both for the on-screen table and for the Excel export.
     */
    private List<String> headerList;

    /**
     * Rows for the table and the export. prepareSnapshot clears and refills it in place, and when
     * it is not empty its last element is the total row.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    /**
     * Filter values copied from the Intent extras. fromDate and toDate are replaced in onCreate
     * for month and year dashboards. All of them are passed to the adapter, and blockId, the
     * dates, age and gender also go into the web request.
     */
    private String strTitle, yearReport, blockId, fromDate, toDate, selectedAge, selectedGender;
    /**
     * True when launched with the "dashboards" extra. It enables the date override, the local-only
     * path for the ANM_ASHA_MO level, and the isYear filtering, and it is handed to the adapter.
     */
    private boolean dashboardTabular;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        // Without an Intent every filter stays null, so the block filter in prepareSnapshot is
        // skipped and the date and demographic values sent are null.
        Intent intent = getIntent();
        if (intent != null) {
            blockId = intent.getStringExtra("blockId");
            yearReport = intent.getStringExtra("dashboardReport");
            dashboardTabular = getIntent().getBooleanExtra("dashboards", false);
            strTitle = intent.getStringExtra("strTitle");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }
        // Headers are built before any table is drawn, because displayTable later in this method
        // hands headerList to the adapter.
        prepareHeaderList();

        setHeader();
        // Called before either loading path, so whatever it clears is gone before prepareSnapshot
        // queries Realm or a response is saved.
        new RealmController().clearRealmReportMOSubCenterSnapshot();
        int desiglvl = SharePrefUtil.getUserDesignationLevel(this);
        // Dashboard launches compute their own range from the current device date, ignoring the
        // fromDate and toDate extras in the month and year cases. Any other yearReport value keeps
        // the extras.
        if (dashboardTabular) {
            DateTime dateTime = new DateTime();
            // Month dashboard covers the first to the last day of the current month. For example,
            // in a 30-day month fromDate ends in -01 and toDate in -30, both printed as yyyy-MM-dd
            // with English digits.
            if ("DashboardMonth".equals(yearReport)) {
                dateTime = dateTime.dayOfMonth().withMinimumValue();
                DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.ENGLISH);
                fromDate = dtf.print(dateTime);
                dateTime = new DateTime();
                toDate = dtf.print(dateTime.dayOfMonth().withMaximumValue());

            } else if ("DashboardYear".equals(yearReport)) {
                // Year dashboard: toDate is the last day of the current year. The four listed
                // higher designation levels start from the fixed year written in the code, while
                // every other level starts on January 1 of the current year.
                dateTime = new DateTime();
                int year = dateTime.getYear();
                if (desiglvl == DesignationEnum.SPO.ordinal() || desiglvl == DesignationEnum.Admin.ordinal() || desiglvl == DesignationEnum.CMO.ordinal() || desiglvl == DesignationEnum.BMO.ordinal()) {
                    fromDate = "2016" + "-01-01";
                } else {
                    fromDate = year + "-01-01";
                }
                toDate = year + "-12-31";
            }
            // Only the ANM_ASHA_MO level on a dashboard reads rows straight from Realm with no
            // request. All other cases go to the network, which refills Realm before rows are
            // built.
            if (desiglvl == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                prepareSnapshot();
            } else
                getSubCenterResponse();
        } else
            getSubCenterResponse();
        // Draws the table at once. In the local path snapshotList is already filled; in the
        // network path it is still empty here, and the callback redraws after the response
        // arrives.
        displayTable();
        ((TextView) findViewById(R.id.tvTitle)).setText(strTitle);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);

                String body = getResources().getString(R.string.sharetitle);
                // The title is read back from tvTitle, which was set from strTitle just above.
                String statName = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                String mzgData = body + " of " + statName + "\n\n" + getResources().getString(R.string.thankyou);
                // Each slash in the title becomes an underscore for the sheet and file names, so
                // it cannot act as a path separator. For example, "NCD/Month" gives sheet
                // "NCD_Month" and file "NCD_Month.xls". The export uses whatever snapshotList
                // holds at the tap, which is still empty if the response has not arrived.
                createExcelFileNCDReport(headerList, snapshotList, statName.replace("/", "_"), statName.replace("/", "_") + ".xls", statName, mzgData);


            }
        });
    }

    /**
     * Makes the request only when Utility reports a network. Otherwise it shows the no_network
     * toast, and the table keeps the rows drawn in onCreate, which in this path is none.
     */
    private void getSubCenterResponse() {
        if (Utility.isNetworkAvailable(this)) {
            getVillageRiskFactorResponse();
        } else {
            showToastMessage(getString(R.string.no_network));
        }
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }


    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.sub_centers));
        // Arrays.asList gives a fixed-size view, so the entries are copied into the growable
        // headerList after the first column title rather than used directly.
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.ncd_breakups));
        for (int index = 0; index < stringList.size(); index++) {
            headerList.add(stringList.get(index));
        }
    }


    /**
     * Rebuilds snapshotList from RealmNCDMOSubCenter records in four steps: filter the records,
     * make one row per record whose submitter matches a RealmAUserAshaMO id, sort by name, then
     * append one total row. It can run on the OkHttp callback thread, so it opens and closes its
     * own Realm instance rather than sharing one across threads.
     */
    private void prepareSnapshot() {
        if (snapshotList != null)
            snapshotList.clear();
        else
            snapshotList = new ArrayList<>();

        int desiglvl = SharePrefUtil.getUserDesignationLevel(this);

        // The logged-in user id, used below to keep only records this user submitted when at the
        // ANM_ASHA_MO level.
        String userId = SharedPreference.getValue(this, "userId");
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmAUserAshaMO> realmAUserAshaMOS;
            RealmResults<RealmNCDMOSubCenter> realmNCDMOSubCenterSnapMOS;

            realmAUserAshaMOS = realm.where(RealmAUserAshaMO.class).findAll();
            realmNCDMOSubCenterSnapMOS = realm.where(RealmNCDMOSubCenter.class).findAll();

            // Each where() on a result narrows the previous result, so the filters below combine
            // with AND. The block filter is skipped when blockId is not a valid string.
            if (Utility.isValidString(blockId)) {
                realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("blockId", blockId).findAll();
            }
            // ANM_ASHA_MO users see only their own submissions. On a dashboard, isYear selects
            // month records (false) or year records (true), and any other yearReport takes them
            // all. Non-dashboard views and all other levels keep only records with isDashboard
            // false.
            if (desiglvl == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("submitBy", userId).findAll();
                if (dashboardTabular) {
                    if ("DashboardMonth".equals(yearReport)) {
                        realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("isYear", false).findAll();
                    } else if ("DashboardYear".equals(yearReport)) {
                        realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("isYear", true).findAll();
                    } else {
                        realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().findAll();
                    }
                } else
                    realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("isDashboard", false).findAll();
            } else
                realmNCDMOSubCenterSnapMOS = realmNCDMOSubCenterSnapMOS.where().equalTo("isDashboard", false).findAll();

            // With no matching records nothing is added, so the table shows no rows, not even a
            // total row.
            if (realmNCDMOSubCenterSnapMOS != null && realmNCDMOSubCenterSnapMOS.size() > 0) {
                for (int x = 0; x < realmNCDMOSubCenterSnapMOS.size(); x++) {
                    // The submitBy value is the key looked up among RealmAUserAshaMO ids to find
                    // the row label.
                    String villageId = realmNCDMOSubCenterSnapMOS.get(x).getSubmitBy();

                    if (Utility.isValidString(villageId)) {
                        // Records with a blank submitter or no matching user produce no row. They
                        // still count in the totals below, which sum over the whole filtered
                        // result, so the total can exceed the sum of the visible rows.
                        if (realmAUserAshaMOS != null && realmAUserAshaMOS.where().equalTo("id", villageId).findAll() != null && realmAUserAshaMOS.where().equalTo("id", villageId).findAll().size() > 0) {
                            String vName = realmAUserAshaMOS.where().equalTo("id", villageId).findFirst().getName();

                            long tfExaminaAge = realmNCDMOSubCenterSnapMOS.get(x).getPeopleExamined();
                            long tNCDDetected = realmNCDMOSubCenterSnapMOS.get(x).getNcdDetected();
                            // Percentage of examined people found with an NCD, computed by
                            // Utility.calPercentage from the examined and detected counts and
                            // shown in the perNcds column.
                            String NCDDetected = Utility.calPercentage(tfExaminaAge, tNCDDetected);
                            long CVDSuspectOther = realmNCDMOSubCenterSnapMOS.get(x).getCVDSuspectOther();
                            long CVDSuspect = realmNCDMOSubCenterSnapMOS.get(x).getCVDSuspect();
                            long CKDSuspect = realmNCDMOSubCenterSnapMOS.get(x).getCKDSuspect();
                            long cancerSuspect = realmNCDMOSubCenterSnapMOS.get(x).getCancerSuspect();
                            long oralCancerSuspect = realmNCDMOSubCenterSnapMOS.get(x).getORALCancerSuspect();
                            long cervicalCancerSuspect = realmNCDMOSubCenterSnapMOS.get(x).getCervicalCancerSuspect();
                            long breastCancerSuspect = realmNCDMOSubCenterSnapMOS.get(x).getBreastCancerSuspect();
                            long lungCancerSuspect = realmNCDMOSubCenterSnapMOS.get(x).getLungCancerSuspect();
                            long otherCanerSUspect = realmNCDMOSubCenterSnapMOS.get(x).getOtherCancerSuspect();
                            long diabeticSuspect = realmNCDMOSubCenterSnapMOS.get(x).getDiabetesSuspect();
                            long deafnessSuspect = realmNCDMOSubCenterSnapMOS.get(x).getDeafnessSuspect();
                            long strokeSuspect = realmNCDMOSubCenterSnapMOS.get(x).getStrokeSuspect();
                            long mentalIllenessSuspect = realmNCDMOSubCenterSnapMOS.get(x).getMentalIllnessSuspect();
                            long cOPDOrAshtmaSuspect = realmNCDMOSubCenterSnapMOS.get(x).getCOPDOrAshtmaSuspect();
                            long blindnessSuspect = realmNCDMOSubCenterSnapMOS.get(x).getBlindnessSuspect();
                            long Epilepsy = realmNCDMOSubCenterSnapMOS.get(x).getEpilepsy();

                            long TDNCDMale = realmNCDMOSubCenterSnapMOS.get(x).getNcdDetectedMale();
                            long TDNCDFemle = realmNCDMOSubCenterSnapMOS.get(x).getNcdDetectedFemale();
                            long TDNCDOther = realmNCDMOSubCenterSnapMOS.get(x).getNcdDetectedOther();

                            long tfMExaminaAge = realmNCDMOSubCenterSnapMOS.get(x).getPeopleExaminedMale();
                            long tfFExaminaAge = realmNCDMOSubCenterSnapMOS.get(x).getPeopleExaminedFemale();
                            long tfOExaminaAge = realmNCDMOSubCenterSnapMOS.get(x).getPeopleExaminedOther();
                            // All counts are stored as strings. The name, examined and detected
                            // counts go through the constructor and the rest through setters.
                            NCDReport ashaSnapshot = new NCDReport(vName, String.valueOf(tfExaminaAge), String.valueOf(tNCDDetected));
                            ashaSnapshot.setCvdOther(String.valueOf(CVDSuspectOther));
                            ashaSnapshot.setCvd(String.valueOf(CVDSuspect));
                            ashaSnapshot.setCkd(String.valueOf(CKDSuspect));
                            ashaSnapshot.setCancer(String.valueOf(cancerSuspect));
                            ashaSnapshot.setOralCancerSuspect(String.valueOf(oralCancerSuspect));
                            ashaSnapshot.setCervicalCancerSuspect(String.valueOf(cervicalCancerSuspect));
                            ashaSnapshot.setBreastCancerSuspect(String.valueOf(breastCancerSuspect));
                            ashaSnapshot.setLungCancerSuspect(String.valueOf(lungCancerSuspect));
                            ashaSnapshot.setOtherCancerSuspect(String.valueOf(otherCanerSUspect));
                            ashaSnapshot.setDiabetes(String.valueOf(diabeticSuspect));
                            ashaSnapshot.setDeaf(String.valueOf(deafnessSuspect));
                            ashaSnapshot.setStroke(String.valueOf(strokeSuspect));
                            ashaSnapshot.setMental(String.valueOf(mentalIllenessSuspect));
                            ashaSnapshot.setBlind(String.valueOf(blindnessSuspect));
                            ashaSnapshot.setEllipse(String.valueOf(Epilepsy));
                            ashaSnapshot.setAsthma(String.valueOf(cOPDOrAshtmaSuspect));

                            ashaSnapshot.setPerNcds(String.valueOf(NCDDetected));
                            ashaSnapshot.setTsMale(String.valueOf(tfMExaminaAge));
                            ashaSnapshot.setTsFemale(String.valueOf(tfFExaminaAge));
                            ashaSnapshot.setTsOther(String.valueOf(tfOExaminaAge));

                            ashaSnapshot.setTdMale(String.valueOf(TDNCDMale));
                            ashaSnapshot.setTdFemale(String.valueOf(TDNCDFemle));
                            ashaSnapshot.setTdOther(String.valueOf(TDNCDOther));

                            ashaSnapshot.setVillageId(villageId);
                            ashaSnapshot.setBlockId(blockId);

                            snapshotList.add(ashaSnapshot);
                        }
                    }

                }
                // Sorting happens before the total row is added, so the total always stays last.
                Collections.sort(snapshotList, Utility.NCDReportNameComparator);

                // Total row, summed over all filtered records
                long totaltfExaminaAge = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                // Realm sum takes field names, here the NCDBreakupEnum constant names. Each name
                // must match a numeric RealmNCDMOSubCenter field, or sum throws; the catch below
                // then leaves the sorted rows without a total row.
                long totaltNCDDetected = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.ncdDetected.toString()).longValue();

                Utility.calPercentage(totaltfExaminaAge, totaltNCDDetected);
                long totalcvdOSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.CVDSuspectOther.toString()).longValue();
                long totalCVDSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.CVDSuspect.toString()).longValue();
                long totalCKDSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.CKDSuspect.toString()).longValue();
                long totalcancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.cancerSuspect.toString()).longValue();
                long totalOralCancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.ORALCancerSuspect.toString()).longValue();
                long totalcervicalCancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.CervicalCancerSuspect.toString()).longValue();
                long totalBreastCancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.BreastCancerSuspect.toString()).longValue();
                long totalLungCancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.LungCancerSuspect.toString()).longValue();
                long totalOtherCancerSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.OtherCancerSuspect.toString()).longValue();
                long totaldiabetesSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.DiabetesSuspect.toString()).longValue();
                long totaldeafnessSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.DeafnessSuspect.toString()).longValue();
                long totalstrokeSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.StrokeSuspect.toString()).longValue();
                long totalselZureSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).longValue();
                long totalcopdOrAshtmaSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).longValue();
                long totalblindnessSuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.BlindnessSuspect.toString()).longValue();
                long totalEpilepsySuspect = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.Epilepsy.toString()).longValue();
                long totalTDNCDMale = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TdMale.toString()).longValue();
                long totalTDNCDFemale = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TdFemale.toString()).longValue();
                long totalTDNCDOther = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TdOther.toString()).longValue();

                long totalTSMale = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TsMale.toString()).longValue();
                long totalTSFemale = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TsFemale.toString()).longValue();
                long totalTSOther = realmNCDMOSubCenterSnapMOS.sum(NCDBreakupEnum.TsOther.toString()).longValue();
                // The total row is labelled with the total string and holds the sums. Its
                // percentage column shows "-" rather than a computed value.
                NCDReport ashaSnapshot = new NCDReport(getString(R.string.total),

                        String.valueOf(totaltfExaminaAge), String.valueOf(totaltNCDDetected));
                ashaSnapshot.setCvdOther(String.valueOf(totalcvdOSuspect));
                ashaSnapshot.setCvd(String.valueOf(totalCVDSuspect));
                ashaSnapshot.setCkd(String.valueOf(totalCKDSuspect));
                ashaSnapshot.setCancer(String.valueOf(totalcancerSuspect));
                ashaSnapshot.setOralCancerSuspect(String.valueOf(totalOralCancerSuspect));
                ashaSnapshot.setCervicalCancerSuspect(String.valueOf(totalcervicalCancerSuspect));
                ashaSnapshot.setBreastCancerSuspect(String.valueOf(totalBreastCancerSuspect));
                ashaSnapshot.setLungCancerSuspect(String.valueOf(totalLungCancerSuspect));
                ashaSnapshot.setOtherCancerSuspect(String.valueOf(totalOtherCancerSuspect));
                ashaSnapshot.setDiabetes(String.valueOf(totaldiabetesSuspect));
                ashaSnapshot.setDeaf(String.valueOf(totaldeafnessSuspect));
                ashaSnapshot.setStroke(String.valueOf(totalstrokeSuspect));
                ashaSnapshot.setMental(String.valueOf(totalselZureSuspect));
                ashaSnapshot.setBlind(String.valueOf(totalblindnessSuspect));
                ashaSnapshot.setEllipse(String.valueOf(totalEpilepsySuspect));
                ashaSnapshot.setAsthma(String.valueOf(totalcopdOrAshtmaSuspect));
                ashaSnapshot.setPerNcds("-");

                ashaSnapshot.setTdMale(String.valueOf(totalTDNCDMale));
                ashaSnapshot.setTdFemale(String.valueOf(totalTDNCDFemale));
                ashaSnapshot.setTdOther(String.valueOf(totalTDNCDOther));

                ashaSnapshot.setTsMale(String.valueOf(totalTSMale));
                ashaSnapshot.setTsFemale(String.valueOf(totalTSFemale));
                ashaSnapshot.setTsOther(String.valueOf(totalTSOther));
                ashaSnapshot.setDistrcitId("");
                snapshotList.add(ashaSnapshot);
            }
        } catch (Exception e) {
            // Any failure in the queries or row building is passed to Utility.catchException, and
            // the rows added before the failure are kept.
            Utility.catchException(e);
        } finally {
            // Closes the instance opened at the top of this method, even on failure. The rows hold
            // only Strings built from the records, so they remain usable after the close.
            if (!realm.isClosed())
                realm.close();
        }
    }

    /**
     * Builds the query from the filters, shows a progress dialog and sends the request
     * asynchronously with OkHttp. The callback saves the response into Realm, rebuilds the rows
     * and redraws on the UI thread.
     */
    private void getVillageRiskFactorResponse() {
        Realm realm = Realm.getDefaultInstance();

        JSONObject jsonObject = new JSONObject();
        try {
            // districtId comes from the locally stored block when one is found, otherwise from the
            // user district in shared preferences. With no valid blockId, no districtId is put.
            if (Utility.isValidString(blockId)) {
                RealmBlock realmSubCenterSnapMo = realm.where(RealmBlock.class).equalTo("id", blockId).findFirst();
                if (realmSubCenterSnapMo != null)
                    jsonObject.put("districtId", realmSubCenterSnapMo.getDistrictId());
                else
                    jsonObject.put("districtId", SharedPreference.getValue(this, "userDistrictId"));
            }
            // designationLevel is fixed at 2 and viewData at submitByWise for this screen,
            // whatever the user's own level.
            jsonObject.put("designationLevel", 2);
            jsonObject.put("blockId", blockId);
            jsonObject.put("stateId", SharedPreference.getValue(this, "userStateId"));
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
            jsonObject.put("viewData", "submitByWise");
            jsonObject.put("gender", selectedGender);
            jsonObject.put("ageType", selectedAge);
            // An age value of "below30", matched case-insensitively, is sent as belowAndEqual30
            // and replaces the value put just above. Other values are sent as given.
            if ("below30".equalsIgnoreCase(selectedAge))
                jsonObject.put("ageType", "belowAndEqual30");
        } catch (Exception e) {
            Utility.catchException(null, e);
        } finally {
            // The Realm instance is needed only for the block lookup, so it is closed before the
            // request is made.
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_risks));
        progressDialog.show();
        OkHttpClient httpClient = APIClient.getHttpClient();
        // The request URL is the tabular endpoint followed by a query string that
        // APIClient.buildQS builds from jsonObject.
        Call call = httpClient.newCall(APIClient.getRequest(this, HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject)));

        // enqueue runs these callbacks on an OkHttp worker thread, not the UI thread, which is why
        // the redraw below is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is only dismissed. No rebuild or redraw happens,
                // so the table keeps the empty rows drawn in onCreate.
                Utility.catchException(null, e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        // Only a successful response is parsed and saved. A non-successful one
                        // skips saving, but the rows are still rebuilt from whatever Realm already
                        // holds.
                        if (response.isSuccessful()) {
                            String resp = response.body().string();
                            JSONArray jsonArray = new JSONArray(resp);
                            RealmController realmController = new RealmController();
                            // The body must be a JSON array. Anything else throws in the JSONArray
                            // constructor, which skips the rebuild and redraw and lands in the
                            // catch below.
                            realmController.saveSubCenterNCDBreakup(jsonArray, false, false);
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Runs on the worker thread. This works because prepareSnapshot opens its own
                    // Realm instance on the calling thread.
                    prepareSnapshot();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayTable();
                        }
                    });

                } catch (Exception e) {
                    // Covers parse, save and rebuild errors. It dismisses the dialog and reports
                    // the error, leaving the table as last drawn.
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Utility.catchException(null, e);
                }
            }
        });
    }


    /**
     * Sets a new adapter over the current snapshotList and headerList, so each call redraws the
     * whole table from the latest rows. It must run on the UI thread, which is why the network
     * path posts it.
     */
    private void displayTable() {
        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        tableFixHeaders.setAdapter(new MOBreakupAdapter(this, snapshotList, headerList, null, dashboardTabular, "isFromVillage", yearReport, fromDate, toDate, selectedAge, selectedGender));
    }

}
