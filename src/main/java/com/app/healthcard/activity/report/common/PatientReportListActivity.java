/*
 * Shows the patients behind one entry of a report, chosen by the extras this screen is started
 * with. onCreate reads those extras, parses the financial-year and month filters, and then starts
 * one of three loads depending on the fromFollowup, fromMo and fromRisk flags and the user's
 * designation level. The first load queries stored forms and patients in Realm directly
 * (preparePatientsList). The second asks the server for patient details, saves the reply into
 * Realm and reads it back (searchHealthCardOnline, then prepareRiskPatientsList). The third
 * fetches pending patient IDs from the server and looks each one up locally. Each load rebuilds
 * the shared patientList and hands it to the inner FormListAdapter, whose rows can open a dial
 * prompt or a history screen.
 */
package com.app.healthcard.activity.report.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.component.ItemOffsetDecoration;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state here is copied from the launching intent in onCreate and then read by the load
 * methods and by the adapter's row clicks. Several fields are also changed later on: year,
 * submitBy, blockId, designationLevel, patientList and patientNumList.
 */
public class PatientReportListActivity extends ParentActivity {
    /**
     * Month numbers taken from the "month" extra, which is a JSON array. The follow-up branch of
     * preparePatientsList passes them to Realm's in("month", ...) filter. The field stays null
     * when the extra is missing or can't be parsed.
     */
    private Integer[] monthArray;
    /**
     * Upper year of financialYear: "2019-2020" gives 2020. It stays 0 when financialYear isn't a
     * valid string, but then the range filter that reads it is skipped.
     */
    private int toYear;
    /**
     * Lower year of financialYear: "2019-2020" gives 2019.
     */
    private int fromYear;
    private String financialYear;
    private String strHealthWorker;
    private String strTitle;
    private String fromDate;
    private String toDate;
    private String reportId;
    private String reportLevel;
    private boolean fromMo;
    private boolean fromRisk;
    private boolean fromFollowup;
    private String villageId;
    private String blockId;
    private String formId;

    /**
     * IDs returned by the pending-patients request. They are read only by the final else branches
     * of preparePatientsList and prepareRiskPatientsList, which run when none of the three mode
     * flags is set.
     */
    private List<Long> patientNumList;
    private String submitBy;
    private String jsonMonth;
    private int year;
    private String yearReport;
    private String ncdHeader;
    private boolean dashboardTabular;
    private String selectedAge;
    private String selectedGender;
    /**
     * Rebuilt from scratch by each prepare method. The adapter receives this same list object, so
     * noOnlinePatient's clear() also empties what an already bound adapter shows.
     */
    private List<Patient> patientList;
    /**
     * Written by getPatientFollwupList from the stored user record and by searchHealthCardOnline
     * from preferences. The risk branch of preparePatientsList compares it with ANM_ASHA_MO.
     */
    private int designationLevel;
    private RecyclerView recyclerView;
    /**
     * Dialog used by searchHealthCardOnline and closed through dismissProgress.
     * getPatientFollwupList creates its own local dialog, which hides this field inside that
     * method.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.removeItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_row_margin));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_patient_list);
        recyclerView = findViewById(R.id.recycler_view);
        Intent intent = getIntent();
        // Every extra is read inside this block. Without an intent, all strings stay null and all
        // flags stay false, so the final else branch below runs.
        if (intent != null) {
            strHealthWorker = intent.getStringExtra("reportHealthWorker");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            reportLevel = intent.getStringExtra("reportLevel");
            strTitle = intent.getStringExtra("strTitle");
            reportId = intent.getStringExtra("reportId");
            fromMo = intent.getBooleanExtra("fromMo", false);
            fromRisk = intent.getBooleanExtra("fromRisk", false);
            fromFollowup = intent.getBooleanExtra("followupFormActivity", false);

            villageId = intent.getStringExtra("villageId");
            blockId = intent.getStringExtra("blockId");
            formId = intent.getStringExtra("formId");
            submitBy = intent.getStringExtra("submitBy");
            jsonMonth = intent.getStringExtra("month");
            year = intent.getIntExtra("year", 0);
            yearReport = intent.getStringExtra("dashboardReport");
            // Reads from getIntent() again, which is the same intent as the local variable.
            dashboardTabular = getIntent().getBooleanExtra("dashboards", false);
            ncdHeader = intent.getStringExtra("ncdTitle");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            financialYear = intent.getStringExtra("financialYear");
            // financialYear must contain a '-' with a number on each side. Anything else throws
            // here, outside any try block. With "2019-2020", the split gives {"2019","2020"}.
            if (Utility.isValidString(financialYear)) {
                String[] finYear = financialYear.split("-");
                fromYear = Integer.parseInt(finYear[0]);
                toYear = Integer.parseInt(finYear[1]);
            }
        }
        // Turns, for example, "[4,5,6]" into {4,5,6}. optInt stores 0 for an entry that isn't
        // numeric. A malformed array is caught and logged, and monthArray keeps whatever it held
        // before.
        if (Utility.isValidString(jsonMonth)) {
            try {
                JSONArray jsonArrayMonth = new JSONArray(jsonMonth);
                monthArray = new Integer[jsonArrayMonth.length()];
                for (int i = 0; i < jsonArrayMonth.length(); i++) {
                    monthArray[i] = jsonArrayMonth.optInt(i);
                }
            } catch (Exception e) {
                Utility.catchException(e);
            }
        }

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle + " - " + getString(R.string.patients));
        // Routing: follow-up lists are read from local forms for ANM_ASHA_MO users and fetched
        // from the server for everyone else. MO and risk lists do the opposite: the five listed
        // levels search online and all other levels read locally.
        if (fromFollowup) {
            int designation = SharePrefUtil.getUserDesignationLevel(PatientReportListActivity.this);
            if (DesignationEnum.ANM_ASHA_MO.ordinal() == designation) {
                // Runs synchronously on the UI thread, so the list or the no-data toast appears
                // before onCreate returns.
                preparePatientsList();
            } else {
                if (!Utility.isNetworkAvailable(PatientReportListActivity.this)) {
                    showToastMessage(getString(R.string.internet_required_for_search));
                } else {
                    // Without a network connection only a toast is shown and the list stays empty.
                    searchHealthCardOnline();
                }
            }
        } else if (fromMo || fromRisk) {
            int designation = SharePrefUtil.getUserDesignationLevel(PatientReportListActivity.this);
            if (DesignationEnum.SPO.ordinal() == designation || DesignationEnum.Admin.ordinal() == designation || DesignationEnum.CMO.ordinal() == designation || DesignationEnum.BMO.ordinal() == designation || DesignationEnum.ANM_ASHA_MO.ordinal() == designation) {
                if (!Utility.isNetworkAvailable(PatientReportListActivity.this)) {
                    showToastMessage(getString(R.string.internet_required_for_search));
                } else {
                    searchHealthCardOnline();
                }
            } else {
                // Any designation not named in the condition above reads stored Realm data instead
                // of calling the server.
                preparePatientsList();
            }
        } else {
            // With none of the three flags set, the screen depends on the pending-patients
            // request. Its callback fills patientNumList and then runs preparePatientsList on the
            // UI thread.
            if (Utility.isNetworkAvailable(this)) {
                getPatientFollwupList();
            } else {
                showToastMessage(getString(R.string.internet_required_for_search));
            }
        }
        // Runs right after the load has been started. The network loads finish later, on their
        // callbacks.
        setHeader();
    }

    /**
     * Builds a query from the first stored RealmUser plus this screen's date, type and level
     * filters, and requests the pending patient list. The patientId values in the reply go into
     * patientNumList before preparePatientsList runs.
     */
    private void getPatientFollwupList() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        Realm realm = Realm.getDefaultInstance();

        JSONObject object = new JSONObject();
        // designationLevel is set to 0 inside the try block, so it ends as 0 unless a stored user
        // record supplies a level.
        designationLevel = 1;
        String userId = SharedPreference.getValue(this, "userId");
        // districtId starts from the stored "userId" value. It is replaced only when the user
        // record holds a district array whose first entry is present.
        String districtId = SharedPreference.getValue(this, "userId");
        String stateId = "";
        try {
            RealmResults<RealmUser> results = realm.where(RealmUser.class).findAll();
            designationLevel = 0;
            if (results != null && results.size() > 0) {
                if (Utility.isValidString(results.get(0).getState())) {
                    // The user's state is stored as a JSON object string. Only its "id" is sent.
                    stateId = new JSONObject(results.get(0).getState()).optString("id");
                }
                // The district is stored as a JSON array string. An empty array, or a null first
                // entry, leaves districtId unchanged.
                JSONArray district = new JSONArray(results.get(0).getDistrict());
                if (!district.isNull(0)) {
                    if (district.length() > 0) {
                        districtId = district.optJSONObject(0).optString("id");
                    }
                }
                designationLevel = results.get(0).getDesignationLevel();
            }
            object.put("designationLevel", designationLevel);
            object.put("submitBy", userId);
            object.put("districtId", districtId);
            object.put("stateId", stateId);
            object.put("type", strHealthWorker);
            object.put("fromDate", fromDate);
            object.put("toDate", toDate);
            // reportLevel decides which key carries reportId. For "district" and "State" it
            // overwrites the districtId or stateId already put above. The comparison is
            // case-sensitive, so "state" matches nothing and reportId isn't sent. Example: level
            // "block" with id "12" adds blockId=12.
            if ("village".equals(reportLevel)) {
                object.put("villageId", reportId);
            } else if ("block".equals(reportLevel)) {
                object.put("blockId", reportId);
            } else if ("district".equals(reportLevel)) {
                object.put("districtId", reportId);
            } else if ("State".equals(reportLevel)) {
                object.put("stateId", reportId);
            }
        } catch (Exception e) {
            realm.close();
            e.printStackTrace();
        } finally {
            realm.close();
        }
        OkHttpClient client = APIClient.getHttpClient();
        String url = HealthCardAPI.WEB_SERVICE_PENDING_NCD_PATIENTS_LIST;
        // The JSON object's keys are turned into the query string appended to the endpoint URL.
        Request request = APIClient.getRequest(this, url + "?" + APIClient.buildQS(object));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // Recreated for each response, so IDs from an earlier request don't carry
                    // over.
                    patientNumList = new ArrayList<>();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (response != null && response.isSuccessful()) {
                        String data = response.body().string();
                        if (data != null) {
                            // The body must be a JSON array of objects.
                            // [{"patientId":5},{"patientId":9}] gives [5, 9]. An entry without
                            // patientId adds 0, because optLong defaults to 0.
                            JSONArray array = new JSONArray(data);
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    if (object1 != null) {
                                        long id = object1.optLong("patientId");
                                        patientNumList.add(id);
                                    }
                                }
                            }
                        }
                        try {
                            // preparePatientsList touches views, so it has to run on the UI thread
                            // rather than OkHttp's callback thread. With no mode flag set, it
                            // takes its patientNumList branch.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    preparePatientsList();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success status shows the no-data toast. patientNumList stays empty
                        // and no list is built.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showToastMessage(getString(R.string.no_data));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Fetches patient details from the server for the risk or NCD views, and stores the JSON reply
     * as RealmPatientIndivdual records. prepareRiskPatientsList then rebuilds patientList from
     * those records, and showList binds it on the UI thread.
     */
    private void searchHealthCardOnline() {
        String url;
        RealmController realmController = new RealmController();
        // The stored individual records are cleared first, so the list read back afterwards holds
        // only this response's patients.
        realmController.clearRealmPatientIndividualList();
        JSONObject object = new JSONObject();

        OkHttpClient client = APIClient.getHttpClient();
        designationLevel = SharePrefUtil.getUserDesignationLevel(PatientReportListActivity.this);
        if (fromRisk) {
            url = HealthCardAPI.WEB_SERVICE_RISK_PATIENT_DETAILS;
            try {
                if (Utility.isValidString(submitBy)) {
                    object.put("argSubmitBy", submitBy);
                }
                // year is first sent as a single number. For SPO or Admin users on a tabular
                // dashboard it is replaced by the array 2016..year. For example, year 2018 gives
                // [2016,2017,2018], and a year below 2016 (including the default 0) gives an empty
                // array.
                object.put("year", year);
                if ((designationLevel == DesignationEnum.SPO.ordinal() || designationLevel == DesignationEnum.Admin.ordinal()) && dashboardTabular == true) {
                    JSONArray array = new JSONArray();
                    for (int i = 2016; i <= year; i++) {
                        array.put(i);
                    }
                    object.put("year", array);
                }
                object.put("argFormId", formId);
                // JSONObject.put with a null value removes the key, so a missing blockId or
                // financialYear is left out of the query instead of being sent as "null".
                object.put("blockId", blockId);
                object.put("financialYear", financialYear);
            } catch (Exception e) {
                Utility.catchException(e);
            }

        } else {
            // The exact title "Individual With NCD", compared ignoring case, selects the
            // detected-patients endpoint. Any other title uses the general NCD patient details
            // endpoint.
            if (Utility.isValidString(ncdHeader) && ncdHeader.equalsIgnoreCase("Individual With NCD")) {
                url = HealthCardAPI.WEB_SERVICE_NCD_DETECTED_PATIENT_DETAILS;
            } else {
                url = HealthCardAPI.WEB_SERVICE_NCD_PATIENT_DETAILS;
            }

            try {

                if (Utility.isValidString(submitBy)) {
                    object.put("argSubmitBy", submitBy);
                }

                if (Utility.isValidString(fromDate)) {
                    object.put("fromDate", fromDate);
                }
                // For SPO or Admin users on a tabular dashboard, this replaces any fromDate from
                // the intent, so the range starts at 2016-01-01.
                if ((designationLevel == DesignationEnum.SPO.ordinal() || designationLevel == DesignationEnum.Admin.ordinal()) && dashboardTabular == true) {
                    object.put("fromDate", "2016-01-01");
                }
                if (Utility.isValidString(toDate)) {
                    object.put("toDate", toDate);
                }
                object.put("blockId", blockId);
                object.put("financialYear", financialYear);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog can't be cancelled by the user. Every branch of both callbacks below calls
        // dismissProgress.
        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_patients));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        APIClient.getRequest(this, url);
        Request request = APIClient.getRequest(this, url + "?" + APIClient.buildQS(object));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread, so the toast is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
                dismissProgress();
                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        JSONArray array = null;
                        // The body can be read once, and the same string is both parsed here and
                        // saved below. An empty body leaves array null and is treated as no
                        // patients.
                        String data = response.body().string();
                        if (Utility.isValidString(data)) {
                            array = new JSONArray(data);
                        }
                        if (array != null && array.length() > 0) {
                            RealmController realmController = new RealmController();
                            // Saving happens on the callback thread. prepareRiskPatientsList opens
                            // its own Realm instance on that thread, so it can read what was just
                            // saved.
                            realmController.saveRealmPatientIndividual(data);
                            prepareRiskPatientsList();
                            dismissProgress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the view binding is posted to the UI thread.
                                    // patientList is already complete at this point.
                                    showList();
                                }
                            });
                        } else {
                            dismissProgress();
                            noOnlinePatient();
                        }
                    } else {
                        dismissProgress();
                        noOnlinePatient();
                    }
                } catch (Exception e) {
                    dismissProgress();
                    noOnlinePatient();
                    Utility.catchException(e);
                }

            }
        });
    }

    /**
     * The null check covers calls made before searchHealthCardOnline has created the dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Empties the current list and then rebinds it. The screen shows zero rows together with the
     * no-patient toast, instead of keeping an earlier result. showList also works with a null
     * patientList, because the adapter then counts 0 items.
     */
    private void noOnlinePatient() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (patientList != null) {
                    patientList.clear();
                }
                showList();
                showToastMessage(getString(R.string.no_patient_forund));

            }
        });
    }

    /**
     * Builds patientList from stored RealmPatientIndivdual records. The risk, MO and follow-up
     * branches are identical: they take every record with a name, apply the age and gender filters
     * and sort by name. The last branch instead looks up each ID in patientNumList.
     */
    private void prepareRiskPatientsList() {
        patientList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {

            if (fromRisk) {
                Patient patient;
                RealmResults<RealmPatientIndivdual> patientRealmResults = realm.where(RealmPatientIndivdual.class).isNotNull("name").findAll();
                // Realm's between is inclusive, so "belowAndEqual30" keeps ages 18 through 29 and
                // "above30" keeps 30 and older. Any other value, including null, applies no age
                // filter.
                if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                } else if ("above30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                }

                // An empty gender or "all" keeps every gender. Otherwise the match ignores case,
                // so "female" also keeps "Female".
                if (Utility.isValidString(selectedGender)) {
                    if (!"all".equalsIgnoreCase(selectedGender)) {
                        patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                    }
                }
                if (patientRealmResults != null && patientRealmResults.size() > 0) {
                    // Sorting runs after filtering, so rows appear alphabetically by name.
                    patientRealmResults = patientRealmResults.where().sort("name").findAll();
                    for (RealmPatientIndivdual realmPatient : patientRealmResults) {
                        patient = new Patient();
                        addPatientIndividualToList(patient, realmPatient);
                    }
                }
            } else if (fromMo) {
                Patient patient;
                RealmResults<RealmPatientIndivdual> patientRealmResults = realm.where(RealmPatientIndivdual.class).isNotNull("name").findAll();

                if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                } else if ("above30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                }

                if (Utility.isValidString(selectedGender)) {
                    if (!"all".equalsIgnoreCase(selectedGender)) {
                        patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                    }
                }

                if (patientRealmResults != null && patientRealmResults.size() > 0) {
                    patientRealmResults = patientRealmResults.where().sort("name").findAll();
                    for (RealmPatientIndivdual realmPatient : patientRealmResults) {
                        patient = new Patient();
                        addPatientIndividualToList(patient, realmPatient);
                    }
                }

            } else if (fromFollowup) {
                Patient patient;
                RealmResults<RealmPatientIndivdual> patientRealmResults = realm.where(RealmPatientIndivdual.class).isNotNull("name").findAll();
                if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                } else if ("above30".equalsIgnoreCase(selectedAge)) {
                    patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                }

                if (Utility.isValidString(selectedGender)) {
                    if (!"all".equalsIgnoreCase(selectedGender)) {
                        patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                    }
                }
                if (patientRealmResults != null && patientRealmResults.size() > 0) {
                    patientRealmResults = patientRealmResults.where().sort("name").findAll();
                    for (RealmPatientIndivdual realmPatient : patientRealmResults) {
                        patient = new Patient();
                        addPatientIndividualToList(patient, realmPatient);
                    }
                }
            } else {
                if (patientNumList != null && patientNumList.size() > 0) {
                    for (int i = 0; i < patientNumList.size(); i++) {
                        long patientId = patientNumList.get(i);
                        // Each ID is filtered and sorted on its own, so the final order follows
                        // patientNumList and names are sorted only among records that share one
                        // ID.
                        RealmResults<RealmPatientIndivdual> patientRealmResults = realm.where(RealmPatientIndivdual.class).equalTo("uniqueId", patientId).findAll();
                        if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                            patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                        } else if ("above30".equalsIgnoreCase(selectedAge)) {
                            patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                        }

                        if (Utility.isValidString(selectedGender)) {
                            if (!"all".equalsIgnoreCase(selectedGender)) {
                                patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                            }

                        }
                        if (patientRealmResults != null && patientRealmResults.size() > 0) {
                            patientRealmResults = patientRealmResults.where().sort("name").findAll();
                            Patient patient;
                            for (RealmPatientIndivdual patientR : patientRealmResults) {
                                patient = new Patient();
                                addPatientIndividualToList(patient, patientR);
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            realm.close();
            Utility.catchException(null, e);
        } finally {
            // The catch block may already have closed the Realm, so it is closed here only if it
            // is still open.
            if (!realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Builds patientList from local Realm data without a network call. Form records give patient
     * IDs, and the matching RealmPatient rows are then filtered by age and gender and sorted by
     * name. Afterwards it either binds the list or shows the no-data toast and hides the
     * RecyclerView.
     */
    private void preparePatientsList() {
        patientList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            Patient patient;
            if (fromFollowup) {
                // When no submitter came with the intent, the signed-in user's ID and block from
                // preferences are used. This also replaces any blockId passed in the intent.
                if (!Utility.isValidString(submitBy)) {
                    submitBy = SharedPreference.getValue(PatientReportListActivity.this, "userId");
                    blockId = SharedPreference.getValue(PatientReportListActivity.this, "userBlockId");
                }
                List<Long> patientIds = new ArrayList<>();
                // A form matches only if block, year, form ID, submitter and one of the selected
                // months all match. year is the intent value, and it is 0 when the extra was
                // missing.
                RealmResults<RealmNCDInputForm> formRealmResults = realm.where(RealmNCDInputForm.class).equalTo("blockId", blockId).equalTo("year", year).equalTo("formId", formId).in("month", monthArray).equalTo("submitBy", submitBy).findAll();
                if (formRealmResults != null && formRealmResults.size() > 0) {
                    for (int i = 0; i < formRealmResults.size(); i++) {
                        patientIds.add(formRealmResults.get(i).getPatientId());
                    }
                }
                // A patient with several matching forms is listed several times in ids. in() is a
                // membership test, though, so each RealmPatient still appears once.
                Long[] ids = new Long[patientIds.size()];
                ids = patientIds.toArray(ids);
                // With no matching forms, no patient query runs. patientList stays empty and the
                // no-data toast appears below.
                if (ids.length > 0) {
                    RealmResults<RealmPatient> patientRealmResults = realm.where(RealmPatient.class).equalTo("blockId", blockId).in("uniqueId", ids).findAll();
                    if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                    } else if ("above30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                    }

                    if (Utility.isValidString(selectedGender)) {
                        if (!"all".equalsIgnoreCase(selectedGender)) {
                            patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                        }
                    }
                    if (patientRealmResults != null && patientRealmResults.size() > 0) {
                        patientRealmResults = patientRealmResults.where().sort("name").findAll();
                        for (RealmPatient realmPatient : patientRealmResults) {
                            patient = new Patient();
                            addPatientToList(patient, realmPatient);
                        }
                    }
                }


            } else if (fromRisk) {
                if (!Utility.isValidString(submitBy)) {
                    submitBy = SharedPreference.getValue(PatientReportListActivity.this, "userId");
                    blockId = SharedPreference.getValue(PatientReportListActivity.this, "userBlockId");
                }

                List<Long> patientIds = new ArrayList<>();
                RealmResults<RealmNCDInputForm> formRealmResults = realm.where(RealmNCDInputForm.class).equalTo("blockId", blockId).equalTo("formId", formId).equalTo("submitBy", submitBy).findAll();
                if (Utility.isValidString(financialYear)) {
                    // The year range is inclusive: "2019-2020" keeps forms from 2019 and 2020.
                    formRealmResults = formRealmResults.where().between("year", fromYear, toYear).findAll();
                }
                if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {

                }
                if (formRealmResults != null && formRealmResults.size() > 0) {
                    for (int i = 0; i < formRealmResults.size(); i++) {
                        patientIds.add(formRealmResults.get(i).getPatientId());
                    }
                }
                Long[] ids = new Long[patientIds.size()];
                ids = patientIds.toArray(ids);
                if (ids.length > 0) {
                    // distinct("uniqueId") keeps one record per uniqueId, in case the block holds
                    // several patient rows with the same ID.
                    RealmResults<RealmPatient> patientRealmResults = realm.where(RealmPatient.class).equalTo("blockId", blockId).in("uniqueId", ids).distinct("uniqueId").findAll();
                    if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                    } else if ("above30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                    }
                    if (Utility.isValidString(selectedGender)) {
                        if (!"all".equalsIgnoreCase(selectedGender)) {
                            patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                        }

                    }
                    if (patientRealmResults != null && patientRealmResults.size() > 0) {
                        patientRealmResults = patientRealmResults.where().sort("name").findAll();
                        for (RealmPatient realmPatient : patientRealmResults) {
                            patient = new Patient();
                            addPatientToList(patient, realmPatient);
                        }
                    }
                }
            } else if (fromMo) {
                if (!Utility.isValidString(submitBy)) {
                    submitBy = SharedPreference.getValue(PatientReportListActivity.this, "userId");
                    blockId = SharedPreference.getValue(PatientReportListActivity.this, "userBlockId");
                }
                // Both dates must be in yyyy-MM-dd form. A missing or malformed date throws, and
                // the outer catch leaves patientList empty, which leads to the no-data toast.
                Date from = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromDate);
                Date to = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate);
                List<Long> patientIds = new ArrayList<>();
                RealmResults<RealmNCDInputForm> formRealmResults = realm.where(RealmNCDInputForm.class).equalTo("blockId", blockId).equalTo("formId", formId).equalTo("submitBy", submitBy).findAll();
                if (formRealmResults != null && formRealmResults.size() > 0) {
                    // Question keys from a resource array. The loop below checks each of them for
                    // a "Yes" answer.
                    List<String> mo = Arrays.asList(getResources().getStringArray(R.array.mo_questionIds));
                    for (int i = 0; i < formRealmResults.size(); i++) {
                        Date created = Constants.format3.parse(formRealmResults.get(i).getCreatedAt());
                        // Both bounds are inclusive in milliseconds. toDate parses to midnight at
                        // the start of its day, so if createdAt carries a time of day, a form
                        // created later on the toDate day falls outside the range.
                        if (created.getTime() >= from.getTime() && created.getTime() <= to.getTime()) {
                            if (Utility.isValidString(ncdHeader) && ncdHeader.equalsIgnoreCase("Individual With NCD")) {
                                JSONObject object = new JSONObject(formRealmResults.get(i).getResponses());
                                // With q7, q9 and q15 all "NONE", the patient counts only if one of the MO questions is answered "Yes"
                                if ("NONE".equalsIgnoreCase(object.optString("q7")) && "NONE".equalsIgnoreCase(object.optString("q9")) && "NONE".equalsIgnoreCase(object.optString("q15"))) {
                                    for (int j = 0; j < mo.size(); j++) {
                                        String res = object.optString(mo.get(j));
                                        if ("Yes".equalsIgnoreCase(res)) {
                                            patientIds.add(formRealmResults.get(i).getPatientId());
                                            break;
                                        }
                                    }
                                } else {
                                    patientIds.add(formRealmResults.get(i).getPatientId());
                                }
                            } else {
                                // For any other title, every form inside the date range
                                // contributes its patient.
                                patientIds.add(formRealmResults.get(i).getPatientId());
                            }
                        }
                    }
                }
                Long[] ids = new Long[patientIds.size()];
                ids = patientIds.toArray(ids);
                if (ids.length > 0) {
                    RealmResults<RealmPatient> patientRealmResults = realm.where(RealmPatient.class).equalTo("blockId", blockId).in("uniqueId", ids).findAll();

                    if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                    } else if ("above30".equalsIgnoreCase(selectedAge)) {
                        patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                    }

                    if (Utility.isValidString(selectedGender)) {
                        if (!"all".equalsIgnoreCase(selectedGender)) {
                            patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                        }
                    }
                    if (patientRealmResults != null && patientRealmResults.size() > 0) {
                        patientRealmResults = patientRealmResults.where().sort("name").findAll();
                        for (RealmPatient realmPatient : patientRealmResults) {
                            patient = new Patient();
                            addPatientToList(patient, realmPatient);
                        }
                    }
                }
            } else {

                // Same per-ID lookup as in prepareRiskPatientsList, but against RealmPatient and
                // without a block filter.
                if (patientNumList != null && patientNumList.size() > 0) {
                    for (int i = 0; i < patientNumList.size(); i++) {
                        long patientId = patientNumList.get(i);
                        RealmResults<RealmPatient> patientRealmResults = realm.where(RealmPatient.class).equalTo("uniqueId", patientId).findAll();
                        if ("belowAndEqual30".equalsIgnoreCase(selectedAge)) {
                            patientRealmResults = patientRealmResults.where().between("age", 18, 29).findAll();
                        } else if ("above30".equalsIgnoreCase(selectedAge)) {
                            patientRealmResults = patientRealmResults.where().greaterThanOrEqualTo("age", 30).findAll();
                        }

                        if (Utility.isValidString(selectedGender)) {
                            if (!"all".equalsIgnoreCase(selectedGender)) {
                                patientRealmResults = patientRealmResults.where().equalTo("gender", selectedGender, Case.INSENSITIVE).findAll();
                            }

                        }
                        if (patientRealmResults != null && patientRealmResults.size() > 0) {
                            patientRealmResults = patientRealmResults.where().sort("name").findAll();
                            for (RealmPatient patientR : patientRealmResults) {
                                patient = new Patient();
                                addPatientToList(patient, patientR);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            realm.close();
            e.printStackTrace();
        } finally {
            realm.close();

        }

        // An empty result hides the RecyclerView. Any list that was shown before stays hidden
        // until showList runs again.
        if (patientList != null && patientList.size() > 0) {
            showList();
        } else {
            showToastMessage(getString(R.string.no_data));
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Copies the displayed fields from a stored patient into a plain Patient and appends it to
     * patientList. A null record is skipped. The NCD suspect and risk values that the adapter
     * reads aren't set here.
     */
    private void addPatientToList(Patient patient, RealmPatient realmPatient) {
        if (realmPatient != null) {
            patient.setId(realmPatient.getId());
            patient.setAge(realmPatient.getAge());
            patient.setGender(realmPatient.getGender());
            patient.setAadharId(realmPatient.getAadharId());
            patient.setName(realmPatient.getName());
            patient.setPanchayatName(realmPatient.getPanchayatName());
            patient.setBlockName(realmPatient.getBlockName());
            patient.setDistrictName(realmPatient.getDistrictName());
            patient.setVillageName(realmPatient.getVillageName());
            patient.setUniqueId(realmPatient.getUniqueId());
            patient.setContactNo(realmPatient.getContactNo());
            patientList.add(patient);
        }
    }

    /**
     * Same copy for RealmPatientIndivdual records, used by the online-search path.
     */
    private void addPatientIndividualToList(Patient patient, RealmPatientIndivdual realmPatient) {
        if (realmPatient != null) {
            patient.setId(realmPatient.getId());
            patient.setAge(realmPatient.getAge());
            patient.setGender(realmPatient.getGender());
            patient.setAadharId(realmPatient.getAadharId());
            patient.setName(realmPatient.getName());
            patient.setPanchayatName(realmPatient.getPanchayatName());
            patient.setBlockName(realmPatient.getBlockName());
            patient.setDistrictName(realmPatient.getDistrictName());
            patient.setVillageName(realmPatient.getVillageName());
            patient.setUniqueId(realmPatient.getUniqueId());
            patient.setContactNo(realmPatient.getContactNo());
            patientList.add(patient);
        }
    }


    /**
     * Attaches a new layout manager, a spacing decoration and a new adapter over the current
     * patientList on each call. It must run on the UI thread.
     */
    private void showList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_padding));
        FormListAdapter filledReportListAdapter = new FormListAdapter(PatientReportListActivity.this, patientList);
        recyclerView.setAdapter(filledReportListAdapter);

        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. MainActivity is then started with flags asking
        // it to clear the activities above it.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar Up button finishes only this screen and doesn't start MainActivity the
            // way Back does.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dial prompt appears only for a non-null patient with a non-empty contact number.
     * Otherwise the tap does nothing.
     */
    private void callPatient(Patient patient) {
        if (patient != null) {
            if (Utility.isValidString(patient.getContactNo())) {
                showAlertTForCall(patient);
            }
        }
    }

    /**
     * Shows a yes/no confirmation naming the patient. Yes opens the dialer with the number filled
     * in. ACTION_DIAL doesn't place the call itself, so no call permission is needed.
     */
    private void showAlertTForCall(final Patient patient) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(getString(R.string.call_msg) + " " + patient.getName() + " ?");
        Button button = (Button) dialog.findViewById(R.id.btnYes);
        button.setText(getString(R.string.yes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();

                String uri = "tel:" + patient.getContactNo();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        });
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
            }
        });

        // An exception from show() is passed to catchException instead of ending the activity.
        try {
            dialog.show();
        } catch (Exception e) {
            Utility.catchException(e);
        }

    }


    /**
     * Binds each Patient to a row showing name, phone, gender, ID, age, masked ID number and
     * location. It adds a phone tap for dialing and, in risk or MO mode, a row tap that opens the
     * patient's history.
     */
    class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.CustomViewHolder> {

        private final Context context;
        private List<Patient> itemList;

        FormListAdapter(Context context, List<Patient> indicatorList) {
            this.context = context;
            this.itemList = indicatorList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.patient_list_child_row, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            final Patient item = itemList.get(position);
            if (item != null) {
                holder.tvTitle.setText(item.getName());
                holder.tvPhone.setText(item.getContactNo());
                // The phone view carries its Patient as a tag, and the click listener reads it
                // back from that tag.
                holder.tvPhone.setTag(item);
                holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            if (v.getTag() instanceof Patient) {
                                Patient item = (Patient) v.getTag();
                                callPatient(item);
                            }
                        }

                    }
                });
                holder.tvGender.setText(item.getGender());
                holder.tvID.setText(context.getString(R.string.uid) + ": " + String.valueOf(item.getUniqueId()));
                // Age is shown with a "Y" suffix, so 42 shows as "42Y".
                holder.tvAge.setText(item.getAge() + "Y");
                String aadhar = item.getAadharId();
                // Only the last four characters are shown: "123456789012" becomes "********9012".
                // A value of four characters or fewer shows an empty label.
                if (Utility.isValidString(aadhar) && aadhar.length() > 4) {
                    holder.tvAaadhar.setText(context.getString(R.string.aadhar_no) + ": ********" + aadhar.substring(aadhar.length() - 4));
                } else {
                    holder.tvAaadhar.setText("");
                }
                // The location line is "District-Block-Village" when a village name exists and
                // "District-Block" when only a district exists. Otherwise it is hidden.
                if (Utility.isValidString(item.getVillageName())) {
                    holder.tvDVPB.setText(item.getDistrictName() + "-" + item.getBlockName() + "-" + item.getVillageName());
                } else if (Utility.isValidString(item.getDistrictName())) {
                    holder.tvDVPB.setText(item.getDistrictName() + "-" + item.getBlockName());
                    holder.tvDVPB.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDVPB.setVisibility(View.GONE);
                }

                String suspectCondition = item.getNcdSsuspect();
                StringBuilder sb = new StringBuilder();
                // The condition is shown as HTML: a bold "NCD:" label followed by the condition in
                // red.
                if (Utility.isValidString(suspectCondition)) {
                    holder.tvNcdSuspect.setVisibility(View.VISIBLE);
                    sb.append("<b>NCD: </b>");
                    sb.append("<font color='red'>");
                    sb.append(suspectCondition);
                    sb.append("</font>");
                    holder.tvNcdSuspect.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);
                } else {
                    holder.tvNcdSuspect.setVisibility(View.GONE);
                }

                if (fromRisk || fromMo) {
                    // For a risky patient, the label is shown with the plain risk_detected string.
                    // That text replaces the HTML from the step above.
                    if (item.isRisk()) {
                        holder.tvNcdSuspect.setVisibility(View.VISIBLE);

                        sb.append("<b>NCD: </b>");
                        sb.append("<font color='red'>");
                        sb.append(suspectCondition);
                        sb.append("</font>");
                        holder.tvNcdSuspect.setText(getString(R.string.risk_detected));
                    }

                    holder.llRow.setTag(item);
                    holder.llRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This sets the activity's own year field, not a local variable, so
                            // the history screen receives year 0.
                            year = 0;
                            if (v.getTag() instanceof Patient) {

                                Intent intent = new Intent(context, HealthCardHistoryActivity.class);
                                // When the follow-up flag is also set, the follow-up history
                                // screen opens instead of the health card history screen.
                                if (fromFollowup) {
                                    intent = new Intent(context, FollowupHistoryActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("formId", formId);
                                intent.putExtra("year", year);
                                // The extras come from the item captured at bind time. The tag
                                // only confirms that the view holds a Patient.
                                intent.putExtra("uniqueId", item.getUniqueId());
                                intent.putExtra("aadharId", item.getAadharId());
                                intent.putExtra("gender", item.getGender());
                                context.startActivity(intent);

                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return (null != itemList ? itemList.size() : 0);
        }

        /**
         * Holds the row's views, looked up once when the row is created and reused each time the
         * row is bound.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder {

            private TextView tvTitle;
            private TextView tvPhone;
            private TextView tvGender;
            private TextView tvID;
            private TextView tvAge;
            private TextView tvAaadhar;
            private TextView tvDVPB;
            private TextView tvNcdSuspect;
            private LinearLayout llRow;

            CustomViewHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvName);
                this.tvPhone = view.findViewById(R.id.tvPhone);
                this.tvGender = view.findViewById(R.id.tvGender);
                this.tvID = view.findViewById(R.id.tvID);
                this.tvAge = view.findViewById(R.id.tvAge);
                this.tvAaadhar = view.findViewById(R.id.tvAd);
                this.tvDVPB = view.findViewById(R.id.tvDVPB);
                this.tvNcdSuspect = view.findViewById(R.id.tvNCDSuspect);
                this.llRow = view.findViewById(R.id.llList);

            }
        }
    }
}
