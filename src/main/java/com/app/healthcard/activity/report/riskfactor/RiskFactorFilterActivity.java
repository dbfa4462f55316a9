/*
 * Lets the user pick a form, a financial year, an age band and a gender for the risk factor
 * report, then opens the table that fits the user's designation level. On the button press the
 * chosen level clears the stored report rows and starts a chain of downloads, one per level from
 * the user's own level down to blocks. Each response is saved on the network thread, and the next
 * request or the final screen is then posted back to the UI thread. The spinner listeners fill the
 * filter fields, and the button handler and the intent extras read them.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.adapter.CustomSpinnerAdapter;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter of the risk factor report: form (ASHA or ANM; the supplementary report is the ASHA form),
 * financial year, age and gender. Officers' report rows are downloaded level by level (state,
 * district, block, as far as the user's level reaches) into the report tables, then the table of
 * the user's level opens.
 */
public class RiskFactorFilterActivity extends ParentActivity {

    /**
     * Created on first use and then reused for every step of the download chain, so a single
     * dialog stays on screen while the chain moves from level to level.
     */
    private ProgressDialog progressDialog;
    private Spinner spinnerAge, spinnerGender, spinnerFinancialYear;
    /**
     * Holds the label exactly as shown ("All", "Male", "Female", "Other"); it is sent to the
     * server and to the next screen without being mapped.
     */
    private String selectedGender;
    /**
     * Holds the server code for the age band, not the label; see the mapping in spinnerAgeList.
     */
    private String selectedAge;
    /**
     * Holds the label "Y-(Y+1)"; year below holds its first part Y.
     */
    private String financialYear;
    /**
     * Set only when the button is pressed, so viewRiskFactorReport and the requests always see the
     * form chosen at that moment.
     */
    private String formId;
    private int year;
    private boolean isSupplementry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_filter);
        setHeader();
        // Read before the title and the radio group are set up, because it decides both and also
        // forces the ASHA form at the click.
        isSupplementry = getIntent().getBooleanExtra("isSupplementry", false);
        spinnerAge = (Spinner) findViewById(R.id.spSelectAge);
        spinnerGender = (Spinner) findViewById(R.id.spSelectGender);
        spinnerFinancialYear = (Spinner) findViewById(R.id.spnFinancialYear);
        if (isSupplementry) {
            ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.supplementary_report));
            // The form choice is hidden because the supplementary report always uses the ASHA form
            // (see the check at the click).
            findViewById(R.id.radForm).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.risk_factor_analysis));
        }

        findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                RadioGroup radForm = (RadioGroup) findViewById(R.id.radForm);
                // The supplementary report takes the ASHA form whatever the radio group holds, and
                // any choice other than radAsha means ANM.
                if (isSupplementry || radForm.getCheckedRadioButtonId() == R.id.radAsha) {
                    formId = FormEnumId.ASHA_FORM_ID.toString();
                } else {
                    formId = FormEnumId.ANM_FORM_ID.toString();
                }
                // The level sets where the chain starts: Admin at states, SPO at districts, CMO at
                // blocks. Every other level opens the report at once, with no download and no
                // clearing of stored rows.
                int level = SharePrefUtil.getUserDesignationLevel(RiskFactorFilterActivity.this);
                if (level == DesignationEnum.Admin.ordinal()) {
                    // Stored report rows are wiped before each chain, so rows from an earlier
                    // filter cannot mix into the new tables.
                    new RealmController().clearRealmReportSnapshot();
                    getRiskFactorResponse("stateWise");
                } else if (level == DesignationEnum.SPO.ordinal()) {
                    new RealmController().clearRealmReportSnapshot();
                    getRiskFactorResponse("districtWise");
                } else if (level == DesignationEnum.CMO.ordinal()) {
                    new RealmController().clearRealmReportSnapshot();
                    getRiskFactorResponse("blockWise");
                } else {
                    viewRiskFactorReport();
                }
            }
        });
        // Android spinners report their first selection to the listener, which gives
        // financialYear, year, selectedAge and selectedGender their first values before any click.
        spinnerFinancialYearList();
        spinnerAgeList();
        setSpinnerGenderList();
    }

    // Latest first: "<year>-<year + 1>" from the current year back to Constants.START_YEAR
    private void spinnerFinancialYearList() {
        final List<String> financialYearList = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years run downwards, so the newest financial year is item 0 and is selected by default.
        // A current year Y with START_YEAR of Y-1 gives "Y-(Y+1)" and then "(Y-1)-Y".
        for (int y = currentYear; y >= Constants.START_YEAR; y--) {
            financialYearList.add(y + "-" + (y + 1));
        }
        spinnerFinancialYear.setAdapter(new CustomSpinnerAdapter(this, financialYearList, -1));
        spinnerFinancialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                financialYear = financialYearList.get(position);
                // Only the first year of the label is kept as the int year. For a label "Y-(Y+1)",
                // year becomes Y.
                year = Integer.parseInt(financialYear.split("-")[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void spinnerAgeList() {
        List<String> ageList = new ArrayList<>();
        ageList.add("All");
        ageList.add("18-30");
        ageList.add("+30");

        spinnerAge.setAdapter(new CustomSpinnerAdapter(this, ageList, -1));
        spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAge = parent.getSelectedItem().toString();
                // Maps the labels to server codes: "All" becomes "all", "18-30" becomes
                // "belowAndEqual30", "+30" becomes "above30".
                if (selectedAge.equalsIgnoreCase("All")) {
                    selectedAge = "all";
                } else if (selectedAge.equalsIgnoreCase("18-30")) {
                    selectedAge = "belowAndEqual30";
                } else if (selectedAge.equalsIgnoreCase("+30")) {
                    selectedAge = "above30";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setSpinnerGenderList() {
        List<String> genderList = new ArrayList<>();
        genderList.add("All");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Other");

        spinnerGender.setAdapter(new CustomSpinnerAdapter(this, genderList, -1));
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the age, the gender label is kept unmapped.
                selectedGender = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Downloads the report rows of one level, saves them, then goes on with the level below
     * (stateWise, districtWise, blockWise) and after the blocks opens the table.
     */
    private void getRiskFactorResponse(final String viewData) {
        // The dialog is created only on the first level of a chain; later levels show the same
        // object again with the message reset.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(RiskFactorFilterActivity.this);
        }
        progressDialog.setMessage(getString(R.string.loading_risks));
        progressDialog.show();
        // Utility builds the base request from form, level, year and age, and financial year and
        // gender are added here. A JSONException is only logged, and the request is still sent
        // without those fields.
        JSONObject jsonObject = Utility.getRiskJsonRequest(RiskFactorFilterActivity.this, formId, viewData, year, selectedAge);
        try {
            jsonObject.put("financialYear", financialYear);
            jsonObject.put("gender", selectedGender);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        // The request fields travel as a query string. enqueue runs asynchronously, and OkHttp
        // calls these callbacks on a worker thread, not the UI thread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(RiskFactorFilterActivity.this, HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends the chain: no further level is requested and no table
                // opens.
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String datas = response.body().string();
                        // An empty or invalid body saves nothing, but the chain still goes on to
                        // the next level.
                        if (Utility.isValidString(datas)) {
                            // The level decides the target table. Any value other than stateWise
                            // or districtWise is saved as block rows.
                            if ("stateWise".equals(viewData)) {
                                new RealmController().saveStateReportRiskFactor(new JSONArray(datas));
                            } else if ("districtWise".equals(viewData)) {
                                new RealmController().saveDistrictReportRiskFactor(new JSONArray(datas));
                            } else {
                                new RealmController().saveBlockReportRiskFactor(new JSONArray(datas));
                            }
                        }
                    } else {
                        // A non-successful HTTP status stops the chain here, before the next level
                        // is posted.
                        showToastMessageError(getString(R.string.no_network_error));
                        dismissProgress();
                        return;
                    }
                    // The next step is posted to the UI thread because it shows the dialog or
                    // starts an activity. For Admin the sequence runs stateWise, then
                    // districtWise, then blockWise, then viewRiskFactorReport.
                    RiskFactorFilterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("stateWise".equals(viewData)) {
                                getRiskFactorResponse("districtWise");
                            } else if ("districtWise".equals(viewData)) {
                                getRiskFactorResponse("blockWise");
                            } else {
                                viewRiskFactorReport();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any error while reading or saving the body, including malformed JSON, stops
                    // the chain with the same network message.
                    Utility.catchException(null, e);
                    showToastMessageError(getString(R.string.no_network_error));
                    dismissProgress();
                }
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showToastMessageError(final String strMsg) {
        // Posted to the UI thread so the OkHttp callbacks can call it from their worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }

    private void viewRiskFactorReport() {
        // Closes the dialog left open by the download chain. It does nothing for levels that
        // skipped the download.
        dismissProgress();
        int level = SharePrefUtil.getUserDesignationLevel(this);
        // The patient list is the target for any level not matched below. Only that case gets
        // fromRisk and the user's id as submitBy.
        Intent intent = new Intent(this, PatientReportListActivity.class);
        if (level == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(this, RiskStateTableActivity.class);
        } else if (level == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(this, RiskDistrictTableActivity.class);
        } else if (level == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(this, RiskBlockTableActivity.class);
        } else if (level == DesignationEnum.BMO.ordinal()) {
            intent = new Intent(this, RiskSubCenterTableActivity.class);
        } else {
            intent.putExtra("fromRisk", true);
            intent.putExtra("submitBy", SharedPreference.getValue(this, "userId"));
        }
        // The title follows formId, so a supplementary report (always ASHA) gets the ASHA risk
        // title.
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            intent.putExtra("strTitle", getString(R.string.risk_title));
        } else {
            intent.putExtra("strTitle", getString(R.string.anm_title));
        }
        intent.putExtra("dashboards", false);
        intent.putExtra("dashboardReport", "");
        intent.putExtra("formId", formId);
        intent.putExtra("year", year);
        intent.putExtra("financialYear", financialYear);
        // The user's own state, district and block ids are passed to every target, whichever level
        // it shows.
        intent.putExtra("stateId", SharedPreference.getValue(this, "userStateId"));
        intent.putExtra("districtId", SharedPreference.getValue(this, "userDistrictId"));
        intent.putExtra("blockId", SharedPreference.getValue(this, "userBlockId"));
        intent.putExtra("age", selectedAge);
        intent.putExtra("gender", selectedGender);
        intent.putExtra("isSupplementry", isSupplementry);
        // CLEAR_TOP brings an existing instance of the target to the front and finishes the
        // activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
