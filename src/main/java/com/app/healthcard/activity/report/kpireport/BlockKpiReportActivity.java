/*
 * Shows a disease KPI table for one block, built from a JSON request passed in the "kpiReq" intent
 * extra. At creation, prepareBlockList fills the block choices from Realm according to the stored
 * designation, and tapping tvBlock opens a picker whose choice is kept as tvBlock's tag. The
 * submit button clears the rows and calls getDashboardReport, which posts the request. onResponse
 * hands the body to parseResponse, which picks the entry for the tagged block, builds the rows and
 * shows the table through updateAdapter. Tapping a row opens SubCenterReport with the stored
 * request plus the selected block id, so the tag and req are shared across these steps.
 */
package com.app.healthcard.activity.report.kpireport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.KPIReportAdapter;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.KPIDiseaseEnum;
import com.app.healthcard.util.IKPIReportItemClick;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the web service callback (onResponse, onFailure) and the row click handler given to
 * KPIReportAdapter.
 */
public class BlockKpiReportActivity extends ParentActivity implements IOkHttpTask, IKPIReportItemClick
{

    private ProgressDialog progressDialog;
    private TableFixHeaders tableFixHeaders;
    /**
     * Four column headings (name, numerator, denominator, percentage), filled in onCreate, which
     * replaces this initial list.
     */
    private List<String> headerList = new ArrayList<>();
    /**
     * Rows shown by the table. parseResponse appends to this list and the submit click clears it
     * first, so one fetch's rows never stack onto the previous ones.
     */
    private List<TargetAchievement> targetAchievementReports = new ArrayList<>();
    /**
     * Block picker label. Its tag holds the selected SpinnerList, which parseResponse and
     * iRowItemClick read for the block id.
     */
    private TextView tvBlock;
    /**
     * Set while the block picker is open so repeated taps don't open a second dialog. It is
     * cleared when the dialog is dismissed or when there is nothing to show.
     */
    private boolean isPopupVisible;
    /**
     * Raw kpiReq string saved by getDashboardReport. It stays empty until the first submit, and
     * iRowItemClick parses it.
     */
    String req="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blockkpi);
        setHeader();
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(getString(R.string.disease_report));
        }

        tvBlock = (TextView) findViewById(R.id.tvBlock);
        prepareBlockList();

        headerList = new ArrayList<>();
        headerList.add(getString(R.string.name));
        headerList.add(getString(R.string.numerator));
        headerList.add(getString(R.string.denomitor));
        headerList.add(getString(R.string.percentge));


        tableFixHeaders = (TableFixHeaders) findViewById(R.id.targetTable);
        // Hidden until updateAdapter has at least one row to show.
        tableFixHeaders.setVisibility(View.GONE);
        // The adapter gets this activity twice: once as context and once as the
        // IKPIReportItemClick that receives row taps.
        KPIReportAdapter adapter = new KPIReportAdapter(this,this, targetAchievementReports, headerList);
        tableFixHeaders.setAdapter(adapter);


        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utility.animateView(v);
                // Clearing before the fetch matters because parseResponse appends. Hiding the
                // table keeps stale rows out of view while the request runs.
                targetAchievementReports.clear();
                tableFixHeaders.setVisibility(View.GONE);
                getDashboardReport();
            }
        });
    }


    private void prepareBlockList()
    {


        String districtId = "";
        String reqDataStr = getIntent().getStringExtra("kpiReq");
        try
        {
            JSONObject jsonObject = new JSONObject(reqDataStr);
            // districtId stays an empty string if the extra can't be parsed.
            districtId = jsonObject.optString("districtId");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The Realm instance is closed in the finally block. Block data is copied into SpinnerList
        // objects before that, so the list stays usable after close.
        Realm realm = Realm.getDefaultInstance();
        List<SpinnerList> spnBlockList = null;
        try
        {

            String userId = SharedPreference.getValue(BlockKpiReportActivity.this, "userId");
            int designationLevel = SharedPreference.getIntValue(BlockKpiReportActivity.this, "designationLevel");
            String designation = SharedPreference.getValue(BlockKpiReportActivity.this, "designation");
            RealmResults<RealmBlock> realmBlockRealmResults = null;

            // MGR at the ANM_ASHA_MO level gets every block of the district, sorted by name, with
            // no placeholder and nothing preselected. tvBlock has no tag until the user picks a
            // block.
            if((designation.equalsIgnoreCase("MGR")) && (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()))
            {

                if (Utility.isValidString(districtId))
                {
                    if (districtId != null)
                    {
                        realmBlockRealmResults = realm.where(RealmBlock.class)
                                .equalTo("districtId", districtId)
                                .sort("blockName")
                                .findAll();
                    }
                    else
                    {
                        realmBlockRealmResults = realm.where(RealmBlock.class)
                                .sort("blockName")
                                .findAll();
                    }
                }
                else
                {
                    // Returning here skips attaching the tvBlock click listener below, so the
                    // label can't open a picker in this activity instance.
                    showToastMessage(getString(R.string.please_select_district));
                    isPopupVisible = false;
                    return;
                }



                spnBlockList = new ArrayList<>();
                SpinnerList spinnerList;
                for (int i = 0; i < realmBlockRealmResults.size(); i++)
                {
                    spinnerList = new SpinnerList();
                    spinnerList.setName(realmBlockRealmResults.get(i).getBlockName());
                    spinnerList.setId(realmBlockRealmResults.get(i).getId());
                    spnBlockList.add(spinnerList);
                }

            }
            else if ((designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal())
                    && (!designation.equalsIgnoreCase("MGR"))) {



                spnBlockList = new ArrayList<>();
                SpinnerList spinnerList = new SpinnerList();

                spinnerList.setId("-1");
                spinnerList.setName(getString(R.string.selectBlock));
                spnBlockList.add(spinnerList);


                RealmResults<RealmUser> realmUsers = realm.where(RealmUser.class).equalTo("id", userId).findAll();
                JSONObject jsonObject;
                SpinnerList spinnerList1;
                if (realmUsers != null && realmUsers.size() > 0)
                {
                    // Only the first matching user is used, and its block JSON supplies the id and
                    // blockName.
                    jsonObject = new JSONObject(realmUsers.get(0).getBlock());
                    spinnerList1 = new SpinnerList();
                    spinnerList1.setId(jsonObject.optString("id"));
                    spinnerList1.setName(jsonObject.optString("blockName"));
                    spnBlockList.add(spinnerList1);
                }


            }
              else {

                // Any other designation gets the district's blocks sorted by name, with the first
                // block preselected.
                if (Utility.isValidString(districtId))
                {

                    if (districtId != null)
                    {

                        realmBlockRealmResults = realm.where(RealmBlock.class)
                                .equalTo("districtId", districtId)
                                .sort("blockName")
                                .findAll();
                    }
                    else
                    {
                        realmBlockRealmResults = realm.where(RealmBlock.class)
                                .sort("blockName")
                                .findAll();
                    }

                } else
                {
                    showToastMessage(getString(R.string.please_select_district));
                    isPopupVisible = false;
                    return;
                }

                    spnBlockList = new ArrayList<>();
                    SpinnerList spinnerList = new SpinnerList();
                    spinnerList.setId("-1");
                    spinnerList.setName(getString(R.string.selectBlock));

                    SpinnerList spinnerList1;
                    for (int i = 0; i < realmBlockRealmResults.size(); i++) {

                        spinnerList1 = new SpinnerList();
                        spinnerList1.setName(realmBlockRealmResults.get(i).getBlockName());
                        spinnerList1.setId(realmBlockRealmResults.get(i).getId());
                        spnBlockList.add(spinnerList1);

                    }
                    // The first block becomes the default choice, shown on tvBlock and stored as
                    // its tag, so submit works without opening the picker.
                    if (spnBlockList.size() > 0) {
                        tvBlock.setTag(spnBlockList.get(0));
                        tvBlock.setText(spnBlockList.get(0).getName());

                    }

            }


        }
        catch (Exception e)
        {
            Utility.catchException(e);
        }
        finally
        {
            realm.close();
        }

        // Copied into a final local so the anonymous listener can capture it. The value is null if
        // an exception was thrown before the list was built, and the picker then reports no data.
        final List<SpinnerList> finalSpnBlockList = spnBlockList;
        tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a picker is already open.
                if (isPopupVisible)
                    return;
                isPopupVisible = true;
                showSelectionList(tvBlock, finalSpnBlockList, getString(R.string.selectBlock));
            }
        });
    }

    /**
     * Opens SelectionItemListDialog over alArrList with the label's current text as the
     * preselected answer. On done, a non-empty answer updates both text and tag. An empty answer
     * only resets the text to defaultMsg and leaves the previous tag in place.
     */
    private void showSelectionList(final TextView textView, List<SpinnerList> alArrList, final String defaultMsg)
    {
        if (alArrList != null && alArrList.size() > 0)
        {
            SelectionItemListDialog pickerDialog = new SelectionItemListDialog(this, defaultMsg, textView.getText().toString().trim(), alArrList, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner()
            {
                @Override
                public void OnDoneButton(final Dialog ansPopup, String strAns, SpinnerList mappedServicesModel)
                {

                    ansPopup.dismiss();
                    if (Utility.isValidString(strAns))
                    {
                        textView.setText(strAns);
                        textView.setTag(mappedServicesModel);
                    } else
                    {
                        textView.setText(defaultMsg);
                    }

                }
            });
            if (!pickerDialog.isShowing())
            {
                pickerDialog.show();
            }
            // Clears isPopupVisible however the dialog closes, including the dismiss call in the
            // done handler above.
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });

        } else
        {
            // No dialog exists to clear the flag, so it is reset here to let the next tap try
            // again.
            isPopupVisible = false;
            showToastMessage(getString(R.string.no_data));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.save, menu);


        return true;
    }




    /**
     * Method to get the data for report api request
     */
    private void getDashboardReport() {

        try {
            // Re-read from the intent on each submit, so req is the unmodified extra. The wiseType
            // key below goes only on the parsed copy.
            req = getIntent().getStringExtra("kpiReq");
            JSONObject jsonObject = new JSONObject(req);

            // Without a network connection, no request is sent and no progress dialog appears. The
            // table stays hidden from the submit click.
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                jsonObject.put("wiseType", "districtWise");
                // Task id 1034 is passed along, but onResponse and onFailure here ignore the task
                // id.
                new WebserviceUtil(this, this, false).getKpiReportBlockData(1034, jsonObject);

            } else {
                showToastMessage(getString(R.string.internet_required));
            }

        } catch (Exception e) {
            Utility.catchException(e);
        }

    }




    /**
     * show progress
     */
    private void showProgressDialog() {
        // Creates a new non-cancelable dialog on each call. Neither touch nor back dismisses it,
        // so it stays until onResponse or onFailure calls dismissProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * dismiss progress
     */
    private void dismissProgress() {
        // Only the most recently created dialog is referenced.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts the toast to the main thread so this can be called from a callback on any thread.
     */
    private void showToastMessageError(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }

    @Override
    public void onResponse(int taskId, boolean isSuccussfull, String jsonBody, String mssg) {
        // The dialog is dismissed before parsing whatever the outcome. An unsuccessful response
        // leaves the table hidden with no message.
        dismissProgress();
        if (isSuccussfull) {
            parseResponse(jsonBody);   //here we are parsing response.
        }

    }

    private void parseResponse(String jsonBody) {
        TargetAchievement targetAchievement;
        try {
            // A null tag (nothing picked yet) makes this throw. The exception is caught below, no
            // rows are added, and updateAdapter reports no data.
            String blockId = ((SpinnerList)tvBlock.getTag()).getId();
            JSONArray jsonArray=new JSONArray(jsonBody);
            // Stays an empty object when no entry matches the block id. Every optLong then yields
            // 0 and optString an empty name, so the table shows rows of zeros rather than no data.
            JSONObject jsonObject=new JSONObject();
            for (int i = 0; i < jsonArray.length(); i++) {
                if(blockId.equalsIgnoreCase(jsonArray.optJSONObject(i).optString("blockId"))) {
                    jsonObject = jsonArray.optJSONObject(i);
                    break;
                }
            }

            if (targetAchievementReports == null) {
                targetAchievementReports = new ArrayList<>();
            }
            // Eight rows are built in order: block name, population, diagnosed forms, then CBAC,
            // hypertension screening and diabetes screening (each over population), then
            // hypertension and diabetes referral (each over diagnosed forms).
            targetAchievement = new TargetAchievement();
            targetAchievement.setName(jsonObject.optString("blockName"));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.population));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString())));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.diagnosed));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievementReports.add(targetAchievement);


            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.cbac));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.totalCbacForm.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString())));
            // calPercentage takes the total first and the part second. For example, a population
            // of 2000 with 500 CBAC forms gives 25.0.
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString()), jsonObject.optLong(KPIDiseaseEnum.totalCbacForm.toString()))));

            targetAchievementReports.add(targetAchievement);


            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.screening_for_hypertension));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.HPScreenedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString()), jsonObject.optLong(KPIDiseaseEnum.HPScreenedAll.toString()))));
            targetAchievementReports.add(targetAchievement);


            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.screening_for_diabetes));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.DBScreeningAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonObject.optLong(KPIDiseaseEnum.blockPopulation.toString()), jsonObject.optLong(KPIDiseaseEnum.DBScreeningAll.toString()))));
            targetAchievementReports.add(targetAchievement);



            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.reffral_for_hypertension));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.HPDiagnosedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonObject.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            // Referral rows use total diagnosed forms as the denominator: 40 hypertension
            // diagnoses out of 160 diagnosed forms give 25.0.
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonObject.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString()), jsonObject.optLong(KPIDiseaseEnum.HPDiagnosedAll.toString()))));
            targetAchievementReports.add(targetAchievement);


            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.reffral_for_diabetes));
            targetAchievement.setDetected(String.valueOf(jsonObject.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonObject.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonObject.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString()), jsonObject.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString()))));
            targetAchievementReports.add(targetAchievement);


        } catch (Exception e) {
            Utility.catchException(e);
        }
        // Runs even after an exception, so the user gets either the table or a no-data toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAdapter();
            }
        });

    }

    /**
     * Builds a fresh adapter over the current rows rather than notifying the existing one. The
     * table is shown only when there is at least one row.
     */
    private void updateAdapter() {
        if (targetAchievementReports.size() > 0) {
            KPIReportAdapter adapter = new KPIReportAdapter(this,this, targetAchievementReports, headerList);
            tableFixHeaders.setAdapter(adapter);
            tableFixHeaders.setVisibility(View.VISIBLE);
        } else {
            showToastMessageError(getString(R.string.no_data));
        }
    }

    @Override
    public void onFailure(int taskId, Exception err, String mssg) {
        // Only closes the progress dialog. The table stays hidden and no message is shown.
        dismissProgress();
    }

    /**
     * Percentage of a part over a total, rounded by Utility.round to 2 places. For example, 250
     * CBAC forms in a population of 1000 gives 250 * 100.0 / 1000 = 25.0. A zero total gives 0.
     */
    private double calPercentage(long totalVillage, long ncdVillageList) {
        if (totalVillage == 0)
            return 0;
        // Multiplying by 100.0 first makes the division floating point. For example, 1 of 3 gives
        // 33.333… (rounded to 33.33) instead of 0 as long division would give.
        double percent = ncdVillageList * 100.0;
        percent = percent / (double) totalVillage;
        return Utility.round(percent, 2);
    }

    @Override
    public void iRowItemClick(TargetAchievement targetAchievement, String mType) {
        try
        {
            // Built from req, the raw extra saved by getDashboardReport, so the forwarded request
            // carries the selected blockId but not the wiseType key. A null tag throws here and is
            // caught, so nothing opens.
            JSONObject jsonObject = new JSONObject(req);
            jsonObject.put("blockId", ((SpinnerList)tvBlock.getTag()).getId());

            Intent intent = new Intent(BlockKpiReportActivity.this, SubCenterReport.class);
            intent.putExtra("kpiReq", jsonObject.toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
