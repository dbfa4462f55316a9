/*
 * Shows a village-wise risk-factor table for one form and year. onCreate reads the filters from
 * the launching intent, builds the column headers, and binds a table that has no rows yet. It then
 * asks the web service for village data when the device is online. The OkHttp response callback
 * saves the returned JSON array through RealmController, rebuilds snapshotList from the Realm
 * records, and rebinds the table on the UI thread. The floating button exports snapshotList and
 * headerList as an .xls file named after the screen title, so export shows whatever rows the last
 * rebuild produced.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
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

public class RiskVillageTableActivity extends ParentActivity {

    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    /**
     * Table rows, one per stored village record. The constructor makes it non-null, so the first
     * displayTable call binds an empty table; prepareSnapshot later clears and refills this same
     * instance.
     */
    private List<RiskFactorReport> snapshotList;
    private String formId, yearReport,blockId,financialYear,selectedAge,selectedGender;
    private List<String> headerList;
    private int year;
    private boolean dashboardTabular,isSupplementry;

    public RiskVillageTableActivity() {
        snapshotList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            formId = intent.getStringExtra("formId");
            // Defaults to 0 when the extra is absent. The same value goes into the request body
            // and into the Realm filter in prepareSnapshot, so both always agree on the year.
            year = intent.getIntExtra("year", 0);
            blockId = intent.getStringExtra("blockId");
            // Defaults to false when the launching screen does not pass it; it is only forwarded
            // to the adapter.
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }

        // Order matters: formId must already be read from the intent to pick the header columns,
        // and headerList must exist before displayTable hands it to the adapter.
        prepareHeaderList();
        setHeader();
        // This first bind shows only the header row, because snapshotList is still empty until the
        // network callback fills it.
        displayTable();

        // The title is set only for the two known form ids; for any other or null formId the
        // layout's own text stays and is what the export button later uses.
        if(formId!=null){
            if(formId.equalsIgnoreCase(FormEnumId.ASHA_FORM_ID.toString()))
                ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.villages)+" - "+getString(R.string.risk_title));
            else if(formId.equalsIgnoreCase(FormEnumId.ANM_FORM_ID.toString()))
                ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.villages)+" - "+getString(R.string.anm_title));
        }

        // Runs before the request is made, so it always finishes before the response is saved into
        // Realm.
        new RealmController().clearRealmReportVillageSnapshot();

        // When offline, only a toast is shown and no snapshot is built, so the table keeps just
        // its header row.
        if (Utility.isNetworkAvailable(this))
            getVillageRiskFactorResponse();
        else
            showToastMessage(getString(R.string.no_network));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // The title is reused as the sheet name and the file name. Every "/" becomes "_"
                // because a slash would be read as a path separator, e.g. "Villages - A/B" gives
                // "Villages - A_B.xls", while the share text keeps the original title.
                String SubTitle = ((TextView)findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileRiskFactorReport(formId,headerList, snapshotList, SubTitle.replace("/","_"), SubTitle.replace("/","_") + ".xls", SubTitle, getResources().getString(R.string.sharetitle) + " of "+SubTitle+"\n\n"+getResources().getString(R.string.thankyou));
            }
        });
    }

    /**
     * Builds a new adapter over the current lists on every call rather than notifying the old one;
     * it is called once at startup and again after each data load.
     */
    private void displayTable() {
        TableFixHeaders table = findViewById(R.id.table);
        RiskFactorAdapter adapter = new RiskFactorAdapter(this, snapshotList, headerList,formId,dashboardTabular,"isFromVillage",year,blockId,financialYear,selectedAge,selectedGender,isSupplementry);
        table.setAdapter(adapter);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Column 0 is the villages label, followed by one column per entry of the string array chosen
     * by form. A null or unknown formId leaves only the village column.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.villages));

        List<String> asrList = new ArrayList<>();
        if (formId != null) {
            if (FormEnumId.ASHA_FORM_ID.equalsName(formId))
                asrList = Arrays.asList(getResources().getStringArray(R.array.asha_risks));
            else if (FormEnumId.ANM_FORM_ID.equalsName(formId))
                asrList = Arrays.asList(getResources().getStringArray(R.array.anm));
        }

        for (int index = 0; index < asrList.size(); index++)
            headerList.add(asrList.get(index));

    }

    /**
     * Reuses the existing list instance when there is one, so the export button always reads the
     * newest rows.
     */
    private void prepareSnapshot() {
        if (snapshotList != null)
            snapshotList.clear();
        else
            snapshotList = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmVillage> realmVillageList = realm.where(RealmVillage.class)
                    .findAll();
            // Starts from every stored risk record for this form and year, and from every village
            // in any block.
            RealmResults<RealmRiskFactorSubCenter> realmVillageRiskFactorList  = realm.where(RealmRiskFactorSubCenter.class).equalTo("formId",formId).equalTo("year",year).findAll();
            // With a valid blockId, both result sets are narrowed to that block. The repeated
            // formId filter keeps the same records. Without a blockId, rows from all blocks
            // appear.
            if(realmVillageRiskFactorList!=null&&Utility.isValidString(blockId)){
                realmVillageRiskFactorList = realmVillageRiskFactorList.where().equalTo("formId",formId).equalTo("blockId",blockId).findAll();
                realmVillageList = realmVillageList.where().equalTo("blockId",blockId).findAll();
            }
            if (realmVillageRiskFactorList != null && realmVillageRiskFactorList.size() > 0) {
                String villageName;
                for (int index = 0; index < realmVillageRiskFactorList.size(); index++) {
                    String villageId = realmVillageRiskFactorList.get(index).getVillageId();
                    // Village names resolve in three ways: a blank id gets the "other" label, an
                    // id found among the village records gets its name, and an id not found (for
                    // example, a village outside the chosen block) gets an empty name.
                    if (!Utility.isValidString(villageId))
                        villageName = getResources().getString(R.string.other);
                    else if (realmVillageList != null&& realmVillageList.where().equalTo("id", villageId).findFirst() != null)
                        villageName = realmVillageList.where().equalTo("id", villageId).findFirst().getVillageName();
                    else
                        villageName = "";

                    // The counts are longs but RiskFactorReport holds text, so each one is turned
                    // into a string with String.valueOf.
                    long peopleScreened = realmVillageRiskFactorList.get(index).getPeopleScreened();
                    long totalRiskFactors = realmVillageRiskFactorList.get(index).getTotalRiskPatient();
                    String percentageRisks = Utility.calPercentage(peopleScreened, totalRiskFactors);

                    RiskFactorReport rfr = new RiskFactorReport(villageName, String.valueOf(peopleScreened), String.valueOf(totalRiskFactors));
                    rfr.setId(villageId);
                    rfr.setPerRiskDetected(percentageRisks);
                    rfr.setPsMale(String.valueOf(realmVillageRiskFactorList.get(index).getPeopleScreenedMale()));
                    rfr.setPsFemale(String.valueOf(realmVillageRiskFactorList.get(index).getPeopleScreenedFemale()));
                    rfr.setPsOther(String.valueOf(realmVillageRiskFactorList.get(index).getPeopleScreenedOther()));
                    rfr.setTrpMale(String.valueOf(realmVillageRiskFactorList.get(index).getTotalRiskPatientMale()));
                    rfr.setTrpFemale(String.valueOf(realmVillageRiskFactorList.get(index).getTotalRiskPatientFemale()));
                    rfr.setTrpOther(String.valueOf(realmVillageRiskFactorList.get(index).getTotalRiskPatientOther()));
                    // The fifteen per-question counts are copied one-to-one from the record, Q1
                    // through Q15.
                    rfr.setQ1(String.valueOf(realmVillageRiskFactorList.get(index).getQ1()));
                    rfr.setQ2(String.valueOf(realmVillageRiskFactorList.get(index).getQ2()));
                    rfr.setQ3(String.valueOf(realmVillageRiskFactorList.get(index).getQ3()));
                    rfr.setQ4(String.valueOf(realmVillageRiskFactorList.get(index).getQ4()));
                    rfr.setQ5(String.valueOf(realmVillageRiskFactorList.get(index).getQ5()));
                    rfr.setQ6(String.valueOf(realmVillageRiskFactorList.get(index).getQ6()));
                    rfr.setQ7(String.valueOf(realmVillageRiskFactorList.get(index).getQ7()));
                    rfr.setQ8(String.valueOf(realmVillageRiskFactorList.get(index).getQ8()));
                    rfr.setQ9(String.valueOf(realmVillageRiskFactorList.get(index).getQ9()));
                    rfr.setQ10(String.valueOf(realmVillageRiskFactorList.get(index).getQ10()));
                    rfr.setQ11(String.valueOf(realmVillageRiskFactorList.get(index).getQ11()));
                    rfr.setQ12(String.valueOf(realmVillageRiskFactorList.get(index).getQ12()));
                    rfr.setQ13(String.valueOf(realmVillageRiskFactorList.get(index).getQ13()));
                    rfr.setQ14(String.valueOf(realmVillageRiskFactorList.get(index).getQ14()));
                    rfr.setQ15(String.valueOf(realmVillageRiskFactorList.get(index).getQ15()));
                    rfr.setId(villageId);
                    snapshotList.add(rfr);
                }
            }

        } catch (Exception e) {
            // On any exception, the rows added before the failure stay in snapshotList and are
            // shown.
            e.printStackTrace();
        } finally {
            // This Realm instance is opened and closed inside the method because prepareSnapshot
            // runs on the network callback thread, not the UI thread.
            if (!realm.isClosed())
                realm.close();
        }
    }

    /**
     * Builds the query parameters from local data and the intent values, shows a progress dialog,
     * and sends an asynchronous request. All later work happens in the callback.
     */
    private void getVillageRiskFactorResponse() {
        Realm realm = Realm.getDefaultInstance();
        JSONObject body = new JSONObject();
        try {
            // districtId is sent only when blockId is valid and that block exists in local Realm;
            // otherwise the key is left out.
            if (Utility.isValidString(blockId)) {
                RealmResults<RealmBlock> realmBlocks = realm.where(RealmBlock.class).equalTo("id", blockId).findAll();
                if (realmBlocks != null && realmBlocks.size() > 0)
                    body.put("districtId", realmBlocks.get(0).getDistrictId());
            }

            body.put("designationLevel", 2);
            body.put("year", year);
            body.put("formId", formId);
            body.put("blockId", blockId);
            body.put("stateId", SharedPreference.getValue(this,"userStateId"));
            // Only the first page is fetched: skip is 0 and the limit is the shared constant, and
            // no further pages are requested.
            body.put(Constants.NUMBER_LIMIT, HealthCardAPI.LIMIT_VALUE);
            body.put(Constants.NUMBER_SKIP, 0);
            body.put("viewData", "villageWise");

        } catch (Exception e) {
            // A failure while building the body is logged, and the request is still sent with
            // whatever keys were added before the error.
            Utility.catchException(null, e);
        } finally {
            // The Realm is needed only for the block lookup, so it is closed before the network
            // call starts.
            if (!realm.isClosed())
                realm.close();
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_risks));
        progressDialog.show();

        APIClient.getHttpClient().newCall(APIClient.getRequest(this,
                HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?"
                        + APIClient.buildQS(body))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, only the dialog is closed; the snapshot is not rebuilt and
                // the table keeps its earlier rows.
                Utility.catchException(null, e);
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An unsuccessful response skips saving, but the code below still rebuilds the
                    // table from whatever is already stored.
                    if (response != null && response.isSuccessful()) {
                        String responseStr = response.body().string();
                        new RealmController().saveVillageRiskFactor(new JSONArray(responseStr));
                    }

                    if (progressDialog != null)
                        progressDialog.dismiss();

                    // prepareSnapshot runs here on the OkHttp callback thread. Only displayTable
                    // is posted to the UI thread, because views may only be changed there.
                    prepareSnapshot();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayTable();
                        }
                    });

                } catch (Exception e) {
                    // If parsing or saving fails, the dialog is closed and the table is not
                    // rebuilt.
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    Utility.catchException(null, e);
                }
            }
        });
    }
}
