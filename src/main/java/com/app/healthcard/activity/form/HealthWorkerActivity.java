/*
 * Loads the patient from Realm once in onCreate. On every onResume it rebuilds the list of form
 * rows from the stored RealmForm records, filtered by the signed-in user's designation level and
 * name read from preferences. Each row opens FormActivity or a history screen with the patient's
 * ids. The report button fetches records over HTTP off the UI thread, saves them to shared
 * preferences, and only then opens the report on the UI thread. The patient bean is shared by the
 * click handlers, and the progress dialog is shared between the request, its callback and
 * onDestroy.
 */
package com.app.healthcard.activity.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.individual.PatientReportActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.FollowupHistoryActivity;
import com.app.healthcard.activity.report.common.HealthCardHistoryActivity;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One patient (extras uniqueId and aadharId): the header, a row per form part the user's
 * designation may fill (the monthly follow-up when the follow-up search opened it) with its
 * history, and the patient's health report.
 */
public class HealthWorkerActivity extends ParentActivity {

    /**
     * Defaults to 0 when the extra is missing; together with aadharId it selects the patient row
     * and is forwarded to every screen opened here.
     */
    private long uniqueId;
    private String aadharId;
    /**
     * Decides both which forms are listed and which history screen opens; it is fixed for the life
     * of the activity.
     */
    private boolean isFollowup;
    /**
     * A bean separate from the Realm object, so click handlers can use it after the Realm that
     * read it is closed; stays null when no patient matched.
     */
    private Patient patient;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_health_worker);
        setHeader();

        Utility.firebaseLogEvent("HealthWorker", "HealthWorker", "HealthWorker");

        Intent intent = getIntent();
        uniqueId = intent.getLongExtra("uniqueId", 0);
        aadharId = intent.getStringExtra("aadharId");
        // the follow-up search sends this extra as the String "followupFormActivity"
        isFollowup = intent.hasExtra("followupFormActivity");

        // When no patient matches, preparePatient calls finish(); Android then destroys the
        // activity without resuming it, so prepareFormList never runs in that case.
        preparePatient();

        findViewById(R.id.btnReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                getHealthReport();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so coming back from FormActivity picks up a newly saved ANM
        // form and the lock flag updates.
        prepareFormList();
    }

    private void preparePatient() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Both the numeric id and aadharId must match; findFirst returns null rather than
            // throwing when nothing does.
            RealmPatient realmPatient = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findFirst();
            if (realmPatient != null) {
                // Converted before the finally block closes the Realm, because managed objects
                // cannot be read after close.
                patient = PatientSearchListActivity.toPatient(realmPatient);

                ((TextView) findViewById(R.id.tvPatientName)).setText(patient.getName());
                ((TextView) findViewById(R.id.tvUID)).setText(getString(R.string.uid) + ": " + patient.getUniqueId());
                TextView tvDistrictName = (TextView) findViewById(R.id.tvDistrictName);
                // Example: district A, block B, village C shows "A-B-C"; with no valid village
                // name it shows "A-B".
                if (Utility.isValidString(patient.getVillageName())) {
                    tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName() + "-" + patient.getVillageName());
                } else {
                    tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName());
                }
            } else {
                showToastMessage(getString(R.string.no_patient_forund));
                finish();
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            // Each getDefaultInstance() is reference-counted by Realm and must be paired with
            // close(), on success and on failure alike.
            realm.close();
        }
    }

    private void prepareFormList() {
        LinearLayout llForms = (LinearLayout) findViewById(R.id.llForms);
        // Cleared first so repeated resumes do not stack duplicate rows.
        llForms.removeAllViews();

        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        String designation = SharePrefUtil.getUserDesignation(this);

        Realm realm = Realm.getDefaultInstance();
        try {
            // an ANM form of this year locks the ASHA part's answers
            boolean isAnmFormSubmit = realm.where(RealmNCDInputForm.class).equalTo("formId", FormEnumId.ANM_FORM_ID.toString())
                    .equalTo("patientId", uniqueId).equalTo("aadharId", aadharId).equalTo("year", new DateTime().getYear()).count() > 0;

            // sort() is ascending by default, so the lowest displayOrder comes first.
            RealmResults<RealmForm> formList = realm.where(RealmForm.class).sort("displayOrder").findAll();
            for (RealmForm realmForm : formList) {
                if (isFormAllowed(realmForm.getId(), designationLevel, designation)) {
                    // The same lock flag goes to every listed row, not only the ASHA one; each
                    // form screen decides what to do with it.
                    addFormRow(llForms, realmForm.getId(), realmForm.getFormName(), isAnmFormSubmit);
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * ASHA part 1, ANM part 2, MO part 3; MGR, NC, BMO and CMO every part (BMO and CMO on behalf
     * of an ANM); only the follow-up when opened from the follow-up search. Admin and SPO read only.
     */
    private boolean isFormAllowed(String formId, int designationLevel, String designation) {
        // Levels are compared with enum ordinals, so reordering DesignationEnum constants changes
        // who is refused. For Admin and SPO every form returns false, leaving an empty list.
        if (designationLevel == DesignationEnum.Admin.ordinal() || designationLevel == DesignationEnum.SPO.ordinal()) {
            return false;
        }
        // Runs before the designation checks, so in follow-up mode every designation sees only the
        // follow-up form, and outside it nobody sees that form. Example: isFollowup false with the
        // follow-up id gives false; isFollowup true with the ASHA id also gives false.
        if (isFollowup || FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
            return isFollowup && FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId);
        }
        if ("ASHA".equalsIgnoreCase(designation)) {
            return FormEnumId.ASHA_FORM_ID.equalsName(formId);
        } else if ("ANM".equalsIgnoreCase(designation)) {
            return FormEnumId.ANM_FORM_ID.equalsName(formId);
        } else if ("MO".equalsIgnoreCase(designation)) {
            return FormEnumId.MO_FORM_ID.equalsName(formId);
        }
        // Any other designation, a null one included, falls through to every non-follow-up form,
        // since equalsIgnoreCase(null) is false and does not throw.
        return true;
    }

    private void addFormRow(LinearLayout llForms, final String formId, final String formName, final boolean isAnmFormSubmit) {
        LinearLayout llRow = new LinearLayout(this);
        llRow.setOrientation(LinearLayout.HORIZONTAL);

        Button btnForm = new Button(this);
        btnForm.setText(formName);
        btnForm.setTag(formId);
        // Width 0 with weight 1 lets the form button take all the width left after the history
        // button, which is added at its wrap size.
        btnForm.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                Intent intentForm = new Intent(HealthWorkerActivity.this, FormActivity.class);
                intentForm.putExtra("strTitle", formName);
                intentForm.putExtra("uniqueId", uniqueId);
                intentForm.putExtra("aadharId", aadharId);
                intentForm.putExtra("formId", formId);
                // The value read when the list was built is passed on; it is not re-queried at
                // click time.
                intentForm.putExtra("isAnmFormSubmit", isAnmFormSubmit);
                startActivity(intentForm);
            }
        });

        Button btnHistory = new Button(this);
        btnHistory.setText(getString(R.string.view_history));
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // The screen is picked by isFollowup at click time, and the year extra is the
                // current calendar year.
                Intent intentHistory = new Intent(HealthWorkerActivity.this, isFollowup ? FollowupHistoryActivity.class : HealthCardHistoryActivity.class);
                intentHistory.putExtra("formId", formId);
                intentHistory.putExtra("gender", patient.getGender());
                intentHistory.putExtra("year", new DateTime().getYear());
                intentHistory.putExtra("uniqueId", uniqueId);
                intentHistory.putExtra("aadharId", aadharId);
                startActivity(intentHistory);
            }
        });

        llRow.addView(btnForm);
        llRow.addView(btnHistory);
        llForms.addView(llRow);
    }

    /**
     * The patient's answers per part and year from the server, kept as "patientHealthRecords" for
     * the report screen.
     */
    private void getHealthReport() {
        // Checked first so no dialog is shown when offline.
        if (!Utility.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.internet_required));
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable: only showReportResult or onDestroy dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("patientId", uniqueId);
            jsonParams.put("aadharId", aadharId);
        } catch (Exception e) {
            Utility.catchException(e);
        }
        // The ids travel in the query string built by buildQS; if putting them failed, the request
        // still goes out with whatever params were set.
        String url = HealthCardAPI.WEB_SERVICE_GET_PATIENT_ASHA_RECORD + "?" + APIClient.buildQS(jsonParams);

        // enqueue returns at once and both callbacks run on OkHttp's background thread, which is
        // why showReportResult hops to the UI thread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showReportResult(getString(R.string.no_network_error));
                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Starts as the no-data message and becomes null only for a non-empty JSON array,
                // so an error status, an empty array "[]" or a parse failure all end in a toast.
                String message = getString(R.string.no_data);
                try {
                    if (response != null && response.isSuccessful()) {
                        // string() consumes the body, so it is read once and the same text is
                        // checked and saved.
                        String body = response.body().string();
                        if (Utility.isValidString(body) && new JSONArray(body).length() > 0) {
                            // Saved before showReportResult opens the report, since the report
                            // screen gets the records from this preference rather than from an
                            // extra.
                            SharedPreference.saveValue(HealthWorkerActivity.this, Constants.PATIENT_HEALTH_RECORDS, body);
                            message = null;
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
                showReportResult(message);
            }
        });
    }

    /**
     * Opens the report, or shows the message when there is none.
     */
    private void showReportResult(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed first on both outcomes, so the screen is never left blocked.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (message == null) {
                    Intent intentReport = new Intent(HealthWorkerActivity.this, PatientReportActivity.class);
                    // The patient travels as Gson JSON under SelectedDVPB, with gender and age
                    // also sent as separate extras.
                    intentReport.putExtra("SelectedDVPB", new Gson().toJson(patient));
                    intentReport.putExtra("gender", patient.getGender());
                    intentReport.putExtra("age", patient.getAge());
                    startActivity(intentReport);
                } else {
                    showToastMessage(message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity goes away would leak its window, for instance
        // when the user leaves while a request is running.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
