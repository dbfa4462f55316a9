/*
 * Logs a health worker in against the server and then downloads the user's reference and dashboard
 * data through a chain of web calls before opening the main screen. Each request goes through
 * WebserviceUtil under a numeric task id. Its result comes back in onResponse, which moves to the
 * UI thread and hands it to parseReponse. That method picks the next request from the finished id
 * and the user's designation, so the ids act as states and must stay distinct. One ProgressDialog,
 * created when login is pressed, is shared by every step, each changing its message; it is
 * dismissed on error, on destroy or just before MainActivity starts. Later steps read the user's
 * id, designation level and state, district and block ids from shared preferences.
 */
package com.app.healthcard.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.MainParentActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.ForceUpdateChecker;
import com.app.healthcard.webservice.HealthCardAPI;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the update listener to show the update prompt, and IOkHttpTask to receive the result
 * of every WebserviceUtil call made here with this as the callback.
 */
public class HealthWorkerLoginActivity extends MainParentActivity implements ForceUpdateChecker.OnUpdateNeededListener, IOkHttpTask{

    private EditText edtUserName, edtPassword;
    /**
     * Stays null until the first login press and is then rebuilt on each press, which is why every
     * step checks it before setting its message; later steps only change its text.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Starts the forced-update check at creation; if an update is needed, onUpdateNeeded shows
        // a prompt whose buttons can both close this screen.
        initializeFirebase();
        Utility.firebaseLogEvent("/Login", "/Login", "/Login");
        edtUserName = (EditText) findViewById(R.id.edtUserName);
        edtPassword = (EditText) findViewById(R.id.edtPassword);

        CheckBox cbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);
        cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Unchecked masks the password and checked shows it as plain text; only the
                // transformation method is swapped, and the field's content stays the same.
                if (!isChecked) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.firebaseLogEvent("Login", "Login", "Login");
                // Calls clearRealm on every press, before validation and the network check, so it
                // runs even for attempts that go no further.
                new RealmController().clearRealm(HealthWorkerLoginActivity.this);
                Utility.hideSoftKeyboard(HealthWorkerLoginActivity.this);
                Utility.animateView(view);
                // Both values are trimmed before validation and before being sent, so surrounding
                // spaces never reach the server.
                String userName = edtUserName.getText().toString().trim();
                String password = edtPassword.getText().toString().trim();
                if (isValidLogin(userName, password)) {
                    // With no network the screen shows a toast and closes itself after two seconds
                    // rather than staying on the form.
                    if (Utility.isNetworkAvailable(HealthWorkerLoginActivity.this)) {
                        // The dialog must exist before userLogin runs, because userLogin sets its
                        // message.
                        showProgressDialog();
                        userLogin(userName, password);
                    } else {
                        showErrorFinish(getString(R.string.no_network));
                    }

                }
            }
        });
    }

    /**
     * Builds a fresh dialog on every call and stores it in the shared field. It cannot be
     * cancelled by a touch outside or by Back, so the user cannot leave mid-sync.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(HealthWorkerLoginActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shows a titleless, non-cancellable two-button prompt whose labels are fixed to update and
     * cancel whatever msg says. Yes always opens the app's store page through a market URI and
     * closes this screen. No dismisses the dialog, and closes the screen too only when isBack is
     * true.
     */
    private void showDialog(Activity activity,
                            String msg, final boolean isBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        final TextView text = (TextView) dialog
                .findViewById(R.id.text_dialog);
        text.setText(msg);
        final Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.update_version));
        final Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setText(getString(R.string.cancel));
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                if (isBack) {
                    finish();
                }
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.healthcard")));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Checks the username first and returns at the first empty field, so at most one field shows
     * an error; with both fields empty, only the username is marked.
     */
    private boolean isValidLogin(String userName, String password) {
        if (!Utility.isValidString(userName)) {
            edtUserName
                    .setError(getString(R.string.please_enter_username));
            return false;
        }

        if (!Utility.isValidString(password)) {
            edtPassword.setError(getString(R.string.please_enter_password));
            return false;
        }
        return true;
    }


    /**
     * Dismisses the dialog and shows the message on the UI thread. A background thread then waits
     * two seconds before calling finish, so the toast is seen before the screen closes.
     */
    private void showErrorFinish(String message) {
        if (progressDialog != null)
            progressDialog.dismiss();

        showToastMessageError(message);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    finish();
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }).start();
    }

    /**
     * Can be called from any thread because it posts to the UI thread. There it dismisses the
     * progress dialog before the toast, so every error path that uses it also ends the visible
     * sync.
     */
    private void showToastMessageError(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                showToastMessage(strMsg);
            }
        });
    }


    /**
     * First step of the chain (task 1001): sends username and password as a JSON body. The reply
     * arrives in onResponse and goes on to parseUserResponse.
     */
    private void userLogin(String username, String password) {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.validLogin));
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("username", username);
            postParams.put("password", password);
        } catch (Exception e) {
            // If building the body throws, the error is only logged and the dialog dismissed; the
            // request below is still sent with whatever fields were added.
            catchException(e);
        }
        new WebserviceUtil(this, this, false).userLogin(1001, postParams);
    }

    /**
     * Logs through Utility and dismisses the dialog without a message or finish, so the user is
     * left on the login form.
     */
    private void catchException(Exception e) {
        Utility.catchException(null, e);
        dismissProgressDialog();
    }

    /**
     * Task 1002 asks the server for a device id; parseGetDeviceIdReponse stores it and moves on to
     * saveDeviceInfo.
     */
    private void getDeviceIDResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_ids));
        new WebserviceUtil(this, this, false).getDeviceId(1002);
    }

    /**
     * Task 1003 removes the stored deviceInfoId before saving the device info again; when 1003
     * completes, parseReponse calls getBasic whatever the outcome.
     */
    private void saveDeviceInfo() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_forms));
        SharedPreference.clearValue(this, "deviceInfoId");
        new WebserviceUtil(this, this, false).saveDeviceInfo(1003);
    }

    /**
     * Task 1010 comes after villages (1009); its completion starts the questions download (1011).
     */
    private void getFormResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_forms));
        new WebserviceUtil(this, this, false).getForms(1010);
    }

    /**
     * Chooses the dashboard step by level. Admin and SPO skip to the user list (1016), and BMO and
     * CMO skip to patient counts (1014). Any other level requests the all-ages dashboard (1024),
     * which leads to the follow-up dashboard (1025).
     */
    private void getDashboardResponseAll() {
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        if (DesignationEnum.Admin.ordinal() == designationLevel || DesignationEnum.SPO.ordinal() == designationLevel) {
            getAshaMoUsersResponse();
        } else if (DesignationEnum.BMO.ordinal() == designationLevel || DesignationEnum.CMO.ordinal() == designationLevel) {
            getPatientCountResponse();
        } else {
            if (progressDialog != null)
                progressDialog.setMessage(getString(R.string.loading_dashboad));

            // The body carries the level, the user id as submitBy and the state, district and
            // block ids from preferences, with ageType fixed to all.
            JSONObject postParams = new JSONObject();
            String submittedBy = SharedPreference.getValue(this, "userId");
            try {
                postParams.put("designationLevel", designationLevel);
                postParams.put("submitBy", submittedBy);
                postParams.put("ageType", "all");
                postParams.put("districtId", SharedPreference.getValue(this, "userDistrictId"));
                postParams.put("blockId", SharedPreference.getValue(this, "userBlockId"));
                postParams.put("stateId", SharedPreference.getValue(this, "userStateId"));
            } catch (Exception e) {
            }
            new WebserviceUtil(this, this, false).getDashboardAll(1024, postParams, "all");
        }

    }

    /**
     * Task 1025 sends the same body as the all-ages dashboard. parseReponse then goes to the user
     * list for Admin and SPO and to patient counts for everyone else.
     */
    private void getFollowupDashboardResponseAll() {

        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_dashboad));

        JSONObject postParams = new JSONObject();
        String submittedBy = SharedPreference.getValue(this, "userId");
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        try {
            postParams.put("designationLevel", designationLevel);
            postParams.put("submitBy", submittedBy);
            postParams.put("ageType", "all");
            postParams.put("districtId", SharedPreference.getValue(this, "userDistrictId"));
            postParams.put("blockId", SharedPreference.getValue(this, "userBlockId"));
            postParams.put("stateId", SharedPreference.getValue(this, "userStateId"));
        } catch (Exception e) {
        }
        new WebserviceUtil(this, this, false).getFollowupDashboardAll(1025, postParams, "all");

    }


    /**
     * Tasks 1004 to 1009 run in a fixed order: states, districts, blocks, panchayats, village form
     * count, villages. getBasic enters the sequence at the level the user needs; a CMO, for
     * example, starts at districts (1005) and never loads the state list.
     */
    private void getDistrictResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_districts));
        new WebserviceUtil(this, this, false).getDistricts(1005);
    }

    private void getStateResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_states));
        new WebserviceUtil(this, this, false).getStates(1004);
    }

    private void getBlockResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_blocks));
        new WebserviceUtil(this, this, false).getBlocks(1006);
    }

    private void getQuestionsResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_questions));
        new WebserviceUtil(this, this, false).getQuestions(1011);
    }

    /**
     * Unlike the other steps, this one calls OkHttp directly instead of going through
     * WebserviceUtil, so its result never reaches onResponse. It continues the chain itself by
     * calling getDashboardResponseAll on the UI thread.
     */
    private void getNCDInputResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_questions));

        OkHttpClient httpClient = APIClient.getHttpClient();
        String apiName = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE;
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        // The filter value depends on the user's level: state, district or block.
        String filterName = "";
        // Admin gets the endpoint with only the limit parameter. SPO, CMO, ANM_ASHA_MO and BMO
        // filter on state, district, block and block id respectively. Any other level keeps the
        // bare endpoint with no query.
        if (designationLevel == DesignationEnum.Admin.ordinal()) {
            apiName += "?" + HealthCardAPI.FILTER_LIMIT;
        } else if (designationLevel == DesignationEnum.SPO.ordinal()) {
            filterName = SharedPreference.getValue(this, "userStateId");
            apiName = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?" + "filter[where][stateId]=";
        } else if (designationLevel == DesignationEnum.CMO.ordinal()) {
            filterName = SharedPreference.getValue(this, "userDistrictId");
            apiName = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?" + "filter[where][districtId]=";
        } else if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            filterName = SharedPreference.getValue(this, "userBlockId");
            apiName = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?" + "filter[where][blockId]=";
        } else if (designationLevel == DesignationEnum.BMO.ordinal()) {
            filterName = SharedPreference.getValue(this, "userBlockId");
            apiName = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?" + "filter[where][blockId]=";
        }

        // With a non-empty id the URL becomes endpoint, filter, id, an ampersand, then
        // FILTER_LIMIT; a CMO with district id 7 gets "filter[where][districtId]=7&" plus the
        // limit. With an empty id the first request is used unchanged.
        Request requestData = APIClient.getRequest(this, apiName);
        if (Utility.isValidString(filterName)) {
            requestData = APIClient.getRequest(this, apiName + filterName + "&" + HealthCardAPI.FILTER_LIMIT);
        }
        httpClient.newCall(requestData).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An unsuccessful response skips the sync date and the save but still goes on
                    // to the dashboard step below.
                    if (response != null && response.isSuccessful()) {
                        long start = response.sentRequestAtMillis();
                        long end = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDINPUT" + (end - start) + " ms");
                        // The sync date is saved before the body is read. It is therefore set even
                        // if reading or saving the body throws, in which case the catch ends the
                        // chain.
                        Utility.saveFormLastSyncDate(HealthWorkerLoginActivity.this);
                        // OkHttp's string() reads the whole body in one go, and the body cannot be
                        // read a second time.
                        String responseData = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.saveNCDInputResponse(responseData);
                    }
                    // OkHttp runs enqueue callbacks on a background thread, and the next step
                    // touches the dialog, so it is posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDashboardResponseAll();

                        }
                    });

                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Task 1012 leaves the dialog message unchanged; when it finishes, the chain moves on to
     * getNCDInputResponse.
     */
    private void getFormInputCount() {
        new WebserviceUtil(this, this, false).getFormInputCount(1012);
    }

    /**
     * Task 1014 is followed by the patient records (1015) and then the user list (1016).
     */
    private void getPatientCountResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_patients));
        new WebserviceUtil(this, this, false).getPatientCount(1014);
    }

    private void getPatientResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_patients));
        new WebserviceUtil(this, this, false).getPatientResponse(1015);
    }


    /**
     * Tasks 1021 to 1023 fetch NCD breakups by state, district and block, in that order, from a
     * fixed start date to the last day of the current year; after 1023 the main screen opens. Each
     * of them also calls show() on the dialog again.
     */
    private void getStateNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dt = new DateTime();
        String startDate = "2016-01-01";
        String endDate = dt.getYear() + "-12-31";
        JSONObject formData = Utility.getNCDBreakupMORequest(this, startDate, endDate, "stateWise", "all");
        new WebserviceUtil(this, this, false).getStateNCDBreakupResponse(1021, formData);
    }

    private void getDistrictNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dt = new DateTime();
        int year = dt.getYear();
        String startDate = "2016-01-01";
        String endDate = year + "-12-31";
        JSONObject formData = Utility.getNCDBreakupMORequest(this, startDate, endDate, "districtWise", "all");
        new WebserviceUtil(this, this, false).getDistrictNCDBreakupResponse(1022, formData);
    }

    private void getBlockNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dt = new DateTime();
        int year = dt.getYear();
        String startDate = "2016-01-01";
        String endDate = year + "-12-31";
        JSONObject formData = Utility.getNCDBreakupMORequest(this, startDate, endDate, "blockWise", "all");
        new WebserviceUtil(this, this, false).getBlockNCDBreakupResponse(1023, formData);
    }

    /**
     * Shared step for tasks 1026 to 1029; the id both picks the date range and grouping and is
     * passed back so parseReponse knows which step finished. 1026, and any other id, asks for the
     * whole current year by block. 1027 and 1029 ask for the current month by submitter, and 1028
     * for the whole year by submitter.
     */
    private void getNCDBreakUpResponse(int taskId) {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dt = new DateTime();
        int year = dt.getYear();
        // withMinimumValue and withMaximumValue keep the time and move only the day of the month.
        // In a 30-day month they print as day 01 and day 30 of that month.
        DateTime start = dt.dayOfMonth().withMinimumValue();
        DateTime end = dt.dayOfMonth().withMaximumValue();
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.ENGLISH);
        String startDate = fmt.print(start);
        String endDate = fmt.print(end);
        JSONObject formData;
        if (taskId == 1026) {
            formData = Utility.getNCDBreakupMORequest(this, year + "-01-01", year + "-12-31", "blockWise", "all");
        } else if (taskId == 1027) {
            formData = Utility.getNCDBreakupMORequest(this, startDate, endDate, "submitByWise", "all");
        } else if (taskId == 1028) {
            formData = Utility.getNCDBreakupMORequest(this, year + "-01-01", year + "-12-31", "submitByWise", "all");
        } else if (taskId == 1029) {
            formData = Utility.getNCDBreakupMORequest(this, startDate, endDate, "submitByWise", "all");
        } else {
            formData = Utility.getNCDBreakupMORequest(this, year + "-01-01", year + "-12-31", "blockWise", "all");
        }

        new WebserviceUtil(this, this, false).getBlockYearMonthNCDBreakUpResponse(taskId, formData);
    }

    /**
     * Task 1009; its completion starts the forms download (1010).
     */
    private void getVillageResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_villages));
        new WebserviceUtil(this, this, false).getVillages(1009);
    }


    /**
     * Task 1016 is where every path joins. After it, NC users and most levels open the main
     * screen, while ANM_ASHA_MO continues into the NCD breakup steps starting at 1026.
     */
    private void getAshaMoUsersResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_users));
        new WebserviceUtil(this, this, false).getAshaMoUsers(1016);
    }

    /**
     * Task 1007; its completion requests the village form count (1008).
     */
    private void getPanchyatResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_panchyat));
        new WebserviceUtil(this, this, false).getPanchyat(1007);
    }

    private void getFormVillageCount() {
        new WebserviceUtil(this, this, false).getFormVillageCount(1008);
    }


    /**
     * Builds a district-wise risk request for the current calendar year and sends it under the
     * caller's task id, so parseReponse can tell which round finished.
     */
    private void getDistrictAshaAnmRiskFactorResponse(int taskId, String formId) {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));

        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        JSONObject formData = Utility.getRiskJsonRequest(this, formId, "districtWise", currentYear, "all");
        new WebserviceUtil(this, this, false).getDistrictAshaRiskFactorResponse(taskId, formData);
    }

    /**
     * Sends the dashboard risk request under the given id; after 1018 this is the path for SPO and
     * Admin.
     */
    private void getDashboardRiskFactor(int taskId, String formId) {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));

        JSONObject formData = Utility.getDashboardRiskJsonRequest(this, formId);
        new WebserviceUtil(this, this, false).getRiskDashboardData(taskId, formData);
    }

    /**
     * Block-wise version of the risk request, also for the current year; the caller's id (1018 or
     * 1020) decides what parseReponse does next.
     */
    private void getBlockAshaAnmRiskFactorResponse(int taskId, String formId) {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));

        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        JSONObject formData = Utility.getRiskJsonRequest(this, formId, "blockWise", currentYear, "all");
        new WebserviceUtil(this, this, false).getBlockAshaRiskFactorResponse(taskId, formData);
    }

    /**
     * Last step of a completed chain. Falls back to version code 38 if the package info cannot be
     * read, logs the user id joined with the version to analytics, and saves the login flags and
     * the username from the field. It then starts MainActivity in a new, cleared task, so Back
     * cannot return to this screen.
     */
    private void goToMainActivity() {
        int versionCode = 38;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null)
            versionCode = pInfo.versionCode;

        Utility.firebaseLogEvent("userId", "userId", SharedPreference.getValue(HealthWorkerLoginActivity.this, "userId")
                + "Version" + versionCode);

        EditText edtUserName = (EditText) findViewById(R.id.edtUserName);
        Utility.saveLastSyncDate(this);
        SharedPreference.saveValue(HealthWorkerLoginActivity.this, "username", edtUserName.getText().toString().trim());
        // A chain that stops early never reaches these writes, so the login and sync-done flags
        // are not set by this screen in that case.
        SharedPreference.saveBoolValue(HealthWorkerLoginActivity.this, "IsLogin", true);
        SharedPreference.saveBoolValue(HealthWorkerLoginActivity.this, "syncPatient", true);
        SharePrefUtil.saveSyncDone(HealthWorkerLoginActivity.this, true);
        final Intent mainActivity = new Intent(getApplicationContext(), com.app.healthcard.activity.main.MainActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The dialog is dismissed before startActivity, so it is gone before this activity is torn
        // down by the cleared task.
        dismissProgressDialog();
        startActivity(mainActivity);
    }

    /**
     * Dismisses the dialog whenever the activity is destroyed, for example after finish from
     * showErrorFinish or the update prompt, so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Returns true without inflating a menu, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onUpdateNeeded(boolean updateNeeded) {
        if (updateNeeded) {
            showDialog(this, getString(R.string.new_version_available), true);
        }
    }

    private void initializeFirebase() {
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * Every WebserviceUtil result for this screen enters here. It always continues on the UI
     * thread, because the next step updates the dialog and views.
     */
    @Override
    public void onResponse(final int taskId, final boolean isSuccessfull, final String data, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parseReponse(taskId, isSuccessfull, data);
            }
        });
    }

    // Each finished task starts the next step of the post-login sync chain.
    private void parseReponse(int taskId, boolean isSuccessfull, String data) {
        // Only 1001 and 1002 read isSuccessfull and data; every other id moves to its next step
        // even when isSuccessfull is false. A new ANM_ASHA_MO user who is neither NC nor MGR goes
        // 1001, 1002, 1003, 1007 to 1012, NCD input, 1024, 1025, 1014, 1015 and 1016. The chain
        // then runs 1026, 1027, 1029 and 1028 before the main screen opens.
        String designation = SharePrefUtil.getUserDesignation(this);
        if (taskId == 1001) {
            parseUserResponse(data, isSuccessfull);
        } else if (taskId == 1002) {
            parseGetDeviceIdReponse(data, isSuccessfull);
        } else if (taskId == 1003) {
            getBasic();
        } else if (taskId == 1004) {
            getDistrictResponse();
        } else if (taskId == 1005) {
            getBlockResponse();
        } else if (taskId == 1006) {
            getPanchyatResponse();
        } else if (taskId == 1007) {
            getFormVillageCount();
        } else if (taskId == 1008) {
            getVillageResponse();
        } else if (taskId == 1009) {
            getFormResponse();
        } else if (taskId == 1010) {
            getQuestionsResponse();
        } else if (taskId == 1011) {
            // NC users, and Admin or SPO levels, skip form counts, NCD input and dashboards and go
            // straight to the user list.
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            if ("NC".equalsIgnoreCase(designation)) {
                getAshaMoUsersResponse();
            } else if (DesignationEnum.Admin.ordinal() == designationId || DesignationEnum.SPO.ordinal() == designationId) {
                getAshaMoUsersResponse();
            } else {
                getFormInputCount();
            }
        } else if (taskId == 1024) {
            getFollowupDashboardResponseAll();
        } else if (taskId == 1025) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            if (DesignationEnum.Admin.ordinal() == designationId || DesignationEnum.SPO.ordinal() == designationId) {
                getAshaMoUsersResponse();
            } else {
                getPatientCountResponse();
            }
        } else if (taskId == 1014) {
            getPatientResponse();
        } else if (taskId == 1015) {
            getAshaMoUsersResponse();
        } else if (taskId == 1016) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            // NC is tested by designation name before the level check, so an NC user opens the
            // main screen even at the ANM_ASHA_MO level.
            if ("NC".equalsIgnoreCase(designation)) {
                goToMainActivity();
            } else if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationId) {
                getNCDBreakUpResponse(1026);
            } else {
                goToMainActivity();
            }
        } else if (taskId == 1017) {
            // 1017 to 1020 are the risk-factor rounds: first the ASHA form block-wise, then the
            // ANM form at the level's scope, then the NCD breakups.
            getBlockAshaAnmRiskFactorResponse(1018, FormEnumId.ASHA_FORM_ID.toString());
        } else if (taskId == 1018) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            // A level other than SPO, Admin, CMO or BMO starts no request after 1018.
            if (DesignationEnum.SPO.ordinal() == designationId || DesignationEnum.Admin.ordinal() == designationId) {
                getDashboardRiskFactor(1019, FormEnumId.ANM_FORM_ID.toString());
            } else if (DesignationEnum.CMO.ordinal() == designationId) {
                getDistrictAshaAnmRiskFactorResponse(1019, FormEnumId.ANM_FORM_ID.toString());
            } else if (DesignationEnum.BMO.ordinal() == designationId) {
                getBlockAshaAnmRiskFactorResponse(1020, FormEnumId.ANM_FORM_ID.toString());
            }
        } else if (taskId == 1019) {
            getBlockAshaAnmRiskFactorResponse(1020, FormEnumId.ANM_FORM_ID.toString());
        } else if (taskId == 1020) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            // The NCD breakup starts at the user's widest scope and walks down: SPO and Admin run
            // 1021 to 1023, CMO runs 1022 and 1023, and BMO runs 1023 alone. Other levels use the
            // 1026 series.
            if (DesignationEnum.SPO.ordinal() == designationId || DesignationEnum.Admin.ordinal() == designationId) {
                getStateNCDBreakUpResponse();
            } else if (DesignationEnum.CMO.ordinal() == designationId) {
                getDistrictNCDBreakUpResponse();
            } else if (DesignationEnum.BMO.ordinal() == designationId) {
                getBlockNCDBreakUpResponse();
            } else {
                getNCDBreakUpResponse(1026);
            }
        } else if (taskId == 1021) {
            getDistrictNCDBreakUpResponse();
        } else if (taskId == 1022) {
            getBlockNCDBreakUpResponse();
        } else if (taskId == 1023) {
            goToMainActivity();
        } else if (taskId == 1012) {
            getNCDInputResponse();
        } else if (taskId == 1013) {
            getDashboardResponseAll();
        } else if (taskId == 1026) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            // The 1026 series ends at a different point for each level. SPO and Admin stop after
            // 1026 and CMO after 1027, while all others run 1029 and then 1028.
            if (DesignationEnum.SPO.ordinal() == designationId || DesignationEnum.Admin.ordinal() == designationId) {
                goToMainActivity();
            } else {
                getNCDBreakUpResponse(1027);
            }
        } else if (taskId == 1027) {
            int designationId = SharePrefUtil.getUserDesignationLevel(this);
            if (DesignationEnum.CMO.ordinal() == designationId) {
                goToMainActivity();
            } else {
                getNCDBreakUpResponse(1029);
            }
        } else if (taskId == 1029) {
            getNCDBreakUpResponse(1028);
        } else if (taskId == 1028) {
            goToMainActivity();
        }
    }

    /**
     * Reads deviceId from the first element of a JSON array and stores it as deviceCode. For
     * example, an array whose first object has deviceId 42 stores 42. optLong gives 0 when the key
     * is absent, and an empty array leaves the stored code as it was; both still go on to
     * saveDeviceInfo.
     */
    private void parseGetDeviceIdReponse(String data, boolean isSuccessfull) {
        try {
            if (data != null && isSuccessfull) {
                if (data != null) {
                    JSONArray jsonArray = new JSONArray(data);
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    if (jsonObject != null) {
                        SharedPreference.saveLongValue(this, "deviceCode", jsonObject.optLong("deviceId"));
                    }
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveDeviceInfo();
                        }
                    });
                } catch (Exception e) {
                    catchException(e);
                }
            } else {
                // A failed or null reply shows the no-data toast, which dismisses the dialog, and
                // the chain ends.
                showToastMessageError(getString(R.string.no_data));
            }
        } catch (Exception e) {
            catchException(e);
        }
    }

    /**
     * Handles the login reply. A user whose status is not Active gets a toast and the chain stops,
     * while a reply without a user object skips that check. A new user always fetches a fresh
     * device id, and a returning one reuses the stored deviceCode if it is non-zero.
     */
    private void parseUserResponse(String data, boolean isSuccessfull) {
        try {
            if (data != null && isSuccessfull) {
                boolean isNewUser = false;
                // syncInProcess is reset on any successful reply, before the status check, so it
                // becomes false even for an inactive user.
                SharedPreference.saveBoolValue(this, "syncInProcess", false);
                if (Utility.isValidString(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    // The stored id is read before saveUserInfo runs, so the comparison uses the
                    // value that was there before this reply was saved.
                    String previousUserId = SharedPreference.getValue(this, "userId");
                    JSONObject userStatus = jsonObject.optJSONObject("user");
                    if (userStatus != null) {
                        String status = userStatus.optString("status");
                        if (!"Active".equalsIgnoreCase(status)) {
                            showToastMessageError(getString(R.string.user_inactive));
                            return;
                        }
                    }
                    // Any difference between the reply's userId and the stored one marks the user
                    // as new; the comparison ignores case.
                    if (!jsonObject.optString("userId").equalsIgnoreCase(previousUserId)) {
                        isNewUser = true;
                    }
                    RealmController realmController = new RealmController();
                    realmController.saveUserInfo(this, data);
                }

                try {
                    final boolean finalIsNewUser = isNewUser;
                    // This already runs on the UI thread through onResponse, so runOnUiThread
                    // executes the block at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalIsNewUser) {
                                getDeviceIDResponse();
                            } else {
                                checkDeviceId();
                            }
                        }
                    });
                } catch (Exception e) {
                    catchException(e);
                }


            } else {
                showToastMessageError(getString(R.string.login_not_valid));
            }
        } catch (Exception e) {
            catchException(e);
        }
    }

    /**
     * A zero code means none is stored, or the server's reply had no deviceId, so the device id is
     * requested again (1002). A non-zero code skips 1002 and 1003 and goes straight to getBasic.
     */
    private void checkDeviceId() {
        long deviceCode = SharedPreference.getLongValue(this, "deviceCode");
        if (deviceCode != 0) {
            getBasic();
        } else {
            getDeviceIDResponse();
        }
    }

    /**
     * Enters the location downloads at the user's level. Admin starts from states, SPO and CMO
     * from districts, and BMO and MGR users at ANM_ASHA_MO level from blocks. Other ANM_ASHA_MO
     * users start from panchayats, and a level matching none of these starts no further request.
     */
    private void getBasic() {
        String designation = SharedPreference.getValue(HealthWorkerLoginActivity.this, "designation");
        int designationId = SharePrefUtil.getUserDesignationLevel(this);

        if (designationId == DesignationEnum.Admin.ordinal()) {
            getStateResponse();

        } else if (designationId == DesignationEnum.SPO.ordinal()) {
            getDistrictResponse();

        } else if (designationId == DesignationEnum.CMO.ordinal()) {
            getDistrictResponse();

        } else if ("MGR".equalsIgnoreCase(designation)
                && designationId == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            // This branch sits before the plain ANM_ASHA_MO one, which would otherwise send MGR
            // users to panchayats.
            getBlockResponse();

        } else if (designationId == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            getPanchyatResponse();

        } else if (designationId == DesignationEnum.BMO.ordinal()) {
            getBlockResponse();

        }
    }

    /**
     * For a transport failure the dialog is dismissed and the chain stops. The network-error toast
     * appears only when errorMsg is non-empty; otherwise the user just sees the dialog disappear.
     */
    @Override
    public void onFailure(int taskId, Exception error, String errorMsg) {
        catchException(error);
        if (Utility.isValidString(errorMsg)) {
            showToastMessageError(getString(R.string.no_network_error));
        }
    }
}
