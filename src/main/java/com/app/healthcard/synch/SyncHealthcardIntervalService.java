/*
 * Runs one pass of two-way data sync as an Android service. Each start checks login and network,
 * then walks a strictly sequential chain of HTTP calls in which each OkHttp callback starts the
 * next step. Local patients and NCD forms are posted first. Then patient, NCD input, dashboard,
 * follow-up, risk-factor and NCD breakup data are fetched, with the stored designation level
 * choosing the entry point and the branches. Results go to Realm through RealmController or into
 * shared preferences. The "syncInProcess" flag and the status broadcasts report progress, and each
 * terminal step stops the service.
 */
package com.app.healthcard.synch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A started, not bound, service. onStartCommand only chooses and starts the first step. Every
 * later step runs inside an OkHttp callback on a worker thread, after the step that enqueued it
 * has already returned. The only state the steps share is the context and action fields plus
 * whatever they read from preferences and Realm.
 */
public class SyncHealthcardIntervalService extends Service {
    /**
     * The same id is given to the NotificationChannel in createNotification and to the
     * NotificationCompat builder in onCreate. The two must match for the foreground notification
     * to have a channel on API 26 and later.
     */
    public static final String PRIMARY_NOTIF_CHANNEL = "NEWHEALTHCARD_NOTIFICATION_CHANNEL";
    /**
     * Notification id handed to startForeground. Android rejects an id of zero there, so this must
     * stay non-zero.
     */
    public static final int PRIMARY_FOREGROUND_NOTIF_SERVICE_ID = 9090;

    /**
     * Set to the service itself in onCreate and passed to every preference, Realm and request
     * helper. Android runs onCreate before the first onStartCommand, so it is set by the time any
     * step reads it.
     */
    private Context context;
    /**
     * Action string of every status broadcast sent by notifyList and notifySyncCompleted. It
     * starts as "syncData" and is replaced by a non-empty "syncAction" extra. It is never reset,
     * so a later start without the extra reuses the last value set on this instance.
     */
    private String action = "syncData";

    /**
     * Returning null means clients cannot bind. Callers only interact with this service through
     * start intents and the broadcasts it sends.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs once per service instance, before onStartCommand. It does the foreground setup so that
     * it is not repeated for every start request.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Below API 26 no channel or foreground notification is created and the service runs as a
        // plain started service. The channel has to exist before the notification is built against
        // it, which is why createNotification runs first.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotification();
            // On these API levels the channel's importance, not the builder's priority, decides
            // how the notification is shown. The builder only supplies the icon and the text.
            Notification notification = new NotificationCompat.Builder(this, PRIMARY_NOTIF_CHANNEL)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setContentText("Syncing now...")
                    .build();
            // Puts the service in the foreground with this notification. It stays there until
            // stopSync calls stopForeground(true), which also removes the notification.
            startForeground(PRIMARY_FOREGROUND_NOTIF_SERVICE_ID, notification);
        }
    }

    /**
     * Picks the entry point of one pass. Logged out: a "logout" broadcast, then stop. Offline: a
     * no_network broadcast, then stop. Flag already set: returns without starting a step and
     * without stopping. Otherwise the flag is set and either the upload chain or a
     * designation-specific download chain begins.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts the service after its process was killed.
        // In that case action keeps its previous value, or "syncData" on a fresh instance.
        if (intent != null) {
            // Only a value accepted by Utility.isValidString replaces action. Any other value
            // leaves the current action in place.
            if (Utility.isValidString(intent.getStringExtra("syncAction"))) {
                action = intent.getStringExtra("syncAction");
            }
        }

        // The login check comes before the network check, so a logged-out user gets "logout" even
        // with no network. The syncInProcess flag is not touched on this path.
        if (stopSyncService()) {
            notifyList(false, "logout");
        } else {
            // Read before anything else changes it. The flag is set true below and cleared by
            // syncDownPatients, catchException, notifySyncCompleted, the offline branch and the
            // designation branches. It therefore covers the upload steps and the time until one of
            // those runs.
            boolean syncStatus = SharedPreference.getBoolValue(context, "syncInProcess");
            if (Utility.isNetworkAvailable(context)) {
                // When the flag is already true nothing else happens in this start. There is no
                // broadcast and no stopSync, so the pass already in progress keeps running
                // undisturbed.
                if (!syncStatus) {
                    int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
                    // Set before the pending check and before any request is enqueued. A second
                    // start that arrives while the upload requests are in flight is then ignored
                    // by the check above.
                    SharedPreference.saveBoolValue(context, "syncInProcess", true);
                    RealmController realmController = new RealmController();

                    // Decides between upload-first and download-only. The upload chain ends in
                    // syncDownPatients, so a pass that uploads continues into the same download
                    // steps as the last branch below, whatever the designation.
                    boolean isPatientSyncReq = realmController.isAnySyncPending(context);
                    if (isPatientSyncReq) {
                        prepareSyncPatientRequest();
                    } else {
                        // Admin and SPO with nothing to upload go straight to the three follow-up
                        // dashboard calls, which end in notifySyncCompleted. The flag is cleared
                        // at once because no upload step will run.
                        if (userAuthority == DesignationEnum.Admin.ordinal() || userAuthority == DesignationEnum.SPO.ordinal()) {
                            SharedPreference.saveBoolValue(context, "syncInProcess", false);
                            syncFollowupDashboard();
                        } else if (userAuthority == DesignationEnum.CMO.ordinal()) {
                            SharedPreference.saveBoolValue(context, "syncInProcess", false);
                            getDistrictAshaRiskFactorResponse();
                        } else if (userAuthority == DesignationEnum.BMO.ordinal()) {
                            SharedPreference.saveBoolValue(context, "syncInProcess", false);
                            getBlockAshaRiskFactorResponse();
                        } else {
                            // Any other level, ANM_ASHA_MO included, starts the download directly.
                            // The flag stays set here and is cleared by the first line of
                            // syncDownPatients.
                            syncDownPatients();
                        }
                    }
                }
            } else {
                // Clearing the flag before the broadcast means a receiver that restarts sync on
                // this message is not blocked by a stale flag.
                SharedPreference.saveBoolValue(context, "syncInProcess", false);
                notifyList(false, getString(R.string.no_network));
            }
        }
        // Uses Service's default restart mode. The method returns as soon as the first step has
        // been enqueued, without waiting for any network result.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only called on API 26 and later, matching the RequiresApi level. NotificationManager accepts
     * a repeated create with an existing channel id, so calling this on every onCreate is allowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // IMPORTANCE_NONE together with VISIBILITY_SECRET below keeps the sync notification as
        // unobtrusive as the platform allows. It is also hidden on the lock screen.
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_NOTIF_CHANNEL, "default", importance);
        notificationChannel.setLightColor(Color.TRANSPARENT);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * True means sync must not run. It is the negation of the stored "IsLogin" flag, so whatever
     * getBoolValue returns for a missing key decides the behaviour before the first login.
     */
    private boolean stopSyncService() {
        boolean isLogin = SharedPreference.getBoolValue(this, "IsLogin");
        return !isLogin;
    }

    /**
     * Shared terminal handler for every step's onFailure and catch block. It logs through Utility,
     * clears the flag, reports no_network_error for any exception type (JSON parse errors
     * included), then stops the service through notifyList.
     */
    private void catchException(Exception e) {
        Utility.catchException(e);
        // Cleared before the broadcast, for the same reason as in the offline branch: listeners
        // may start the service again on receipt.
        SharedPreference.saveBoolValue(context, "syncInProcess", false);
        notifyList(false, getString(R.string.no_network_error));
    }

    /**
     * Status broadcast used for logout, offline and error outcomes, followed by stopSync. It does
     * not touch syncInProcess. Callers that need the flag cleared clear it themselves before
     * calling.
     */
    private void notifyList(boolean isSyncCompleted, String syncMessage) {
        Intent intent = new Intent("notifyIndicators");
        // setAction replaces the "notifyIndicators" action given to the constructor. Receivers
        // must therefore register for the value of the action field, not for that literal.
        intent.setAction(action);
        intent.putExtra("syncCompleted", isSyncCompleted);
        // Carries the message to display. Callers pass "logout", a no_network string or a
        // no_network_error string; the success path in notifySyncCompleted sends no such extra.
        intent.putExtra("syncError", syncMessage);
        sendBroadcast(intent);
        stopSync();
    }

    /**
     * Single success exit of every chain. The order is: record the last sync date, clear the flag,
     * broadcast completion on the action field, persist syncDone, send a second broadcast on the
     * fixed "syncIndicators" action, and only then stop the service.
     */
    private void notifySyncCompleted() {
        // Written before anything is broadcast, so receivers reacting to completion can already
        // read the new last sync date.
        Utility.saveLastSyncDate(context);
        SharedPreference.saveBoolValue(context, "syncInProcess", false);
        Intent intent = new Intent("notifyIndicators");
        intent.setAction(action);
        intent.putExtra("syncCompleted", true);
        sendBroadcast(intent);
        SharePrefUtil.saveSyncDone(context, true);
        // Independent of the action field, so receivers listening only on "syncIndicators" hear
        // every completion whatever syncAction started the pass.
        sendBroadcast(new Intent("syncIndicators").putExtra("syncDone", true));
        stopSync();
    }

    /**
     * Ends the service after a terminal broadcast. On API 26 and later the foreground state and
     * its notification are removed first.
     */
    private void stopSync() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
            // stopSelf() without a start id stops the service even if later start requests arrived
            // meanwhile. Starts that were ignored because of the flag end with this pass.
            stopSelf();
        }else{
            stopSelf();
        }
    }

    /**
     * Releases nothing itself. Any steps already enqueued still deliver their callbacks to this
     * instance after it is destroyed.
     */
    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }

    /**
     * First upload step. It collects patients whose isSync is false and turns each into request
     * JSON. If there are any it posts them, otherwise it moves straight on to the patient update
     * step. Local ids are removed here, unlike in the update step.
     */
    private void prepareSyncPatientRequest() {
        // Realm instances are confined to the thread that opened them. This step can run on the
        // main thread or on an OkHttp thread, so it opens and closes its own instance, closing it
        // in finally so an exception does not leak it.
        Realm realm = Realm.getDefaultInstance();
        JSONArray jsonArrayReq = new JSONArray();
        try {
            RealmResults<RealmPatient> patientsList = realm.where(RealmPatient.class).equalTo("isSync", false).findAll();
            if (patientsList != null && patientsList.size() > 0) {
                for (RealmPatient patient : patientsList) {
                    if (patient != null) {
                        // copyFromRealm returns a detached in-memory copy, so Gson serialises
                        // plain field values instead of a live managed object.
                        RealmPatient realmPatient = realm.copyFromRealm(patient);
                        Gson gson = new Gson();
                        String stringReq = gson.toJson(realmPatient);
                        if (Utility.isValidString(stringReq)) {
                            JSONObject jsonPatient = new JSONObject(stringReq);
                            // The id key is dropped before the Utility transforms, so the insert
                            // request never carries the local id.
                            jsonPatient.remove("id");
                            // The two Utility transforms run in this order on every patient: field
                            // removal first, then date formatting of the reduced object.
                            JSONObject jsonPatientUpdate = Utility.removeFields(jsonPatient);
                            JSONObject jsonPatientDateFormat = Utility.formatDateRequest(context, jsonPatientUpdate);
                            jsonArrayReq.put(jsonPatientDateFormat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            catchException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // The array holds plain JSON, so it can still be used here after the Realm instance has
        // been closed in finally.
        if (jsonArrayReq.length() > 0) {
            syncPatientsServer(jsonArrayReq);
        } else {
            prepareUpdatePatientRequest();
        }
    }

    /**
     * Posts new patients. A successful body goes to saveSyncPatientResponse with false, while the
     * update step passes true for its own response. Either way the chain moves on to
     * prepareUpdatePatientRequest. A null client means no request is made and no later step runs.
     */
    private void syncPatientsServer(JSONArray jsonArrayReqst) {
        OkHttpClient httpClient = APIClient.getHttpClient();
        if (httpClient != null) {
            // The whole array is sent in one POST body, so one request covers all pending patients
            // regardless of their count.
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonArrayReqst.toString());
            Request request = APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_ADD_PATIENT_METHOD, body);
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    catchException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response != null && response.isSuccessful()) {
                            // string() reads the whole body and closes it. OkHttp allows a body to
                            // be consumed only once, so it is read in exactly one place.
                            String resp = response.body().string();
                            if (resp != null) {
                                RealmController realmController = new RealmController();
                                realmController.saveSyncPatientResponse(resp, false);
                            }
                        }
                        // Outside the success check. An HTTP error status skips saving but still
                        // advances the chain. Only an IOException in onFailure or an exception
                        // thrown in this block ends the pass.
                        prepareUpdatePatientRequest();
                    } catch (Exception e) {
                        catchException(e);
                    }
                }
            });
        }
    }

    /**
     * Second upload step. It collects patients with isSync true and isUpdate false and posts them
     * to the bulk update endpoint. The id is kept in this request. With nothing to send it goes
     * directly to the NCD form insert step.
     */
    private void prepareUpdatePatientRequest() {
        Realm realm = Realm.getDefaultInstance();
        JSONArray jsonArrayReq = new JSONArray();
        try {
            // Both conditions must hold: patients never inserted are left to the previous step,
            // and patients already marked updated are skipped.
            RealmResults<RealmPatient> patientsList = realm.where(RealmPatient.class).equalTo("isSync", true).equalTo("isUpdate", false).findAll();
            if (patientsList != null && patientsList.size() > 0) {
                for (RealmPatient patient : patientsList) {
                    if (patient != null) {
                        Gson gson = new Gson();
                        RealmPatient realmPatient = realm.copyFromRealm(patient);
                        String stringReq = gson.toJson(realmPatient);
                        if (Utility.isValidString(stringReq)) {
                            JSONObject jsonPatient = new JSONObject(stringReq);
                            JSONObject jsonPatientUpdate = Utility.removeFields(jsonPatient);
                            JSONObject jsonPatientDateFormat = Utility.formatDateRequest(context, jsonPatientUpdate);
                            jsonArrayReq.put(jsonPatientDateFormat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            catchException(e);
        } finally {
            // Closed without the null check used in the first upload step. getDefaultInstance
            // either returns an instance or throws before the try is entered.
            realm.close();
        }

        // An empty array means zero matching patients, or every one of them failed isValidString.
        // No request is made in that case.
        if (jsonArrayReq.length() > 0) {
            syncPatientsUpdateServer(jsonArrayReq);
        } else {
            Log.d("SyncNCDFormReqst", " OK");
            prepareSynchNCDFormRequest();
        }
    }

    /**
     * Posts patient updates and passes true to saveSyncPatientResponse, marking the response as an
     * update rather than an insert. It always continues to prepareSynchNCDFormRequest unless the
     * call fails or throws.
     */
    private void syncPatientsUpdateServer(JSONArray jsonArrayReqst) {
        OkHttpClient httpClient = APIClient.getHttpClient();
        if (httpClient != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonArrayReqst.toString());
            Request request = APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_POST_PATIENTS_UPDATE_ALL, body);
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    catchException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response != null && response.isSuccessful()) {
                            String resp = response.body().string();
                            if (resp != null) {
                                RealmController realmController = new RealmController();
                                realmController.saveSyncPatientResponse(resp, true);
                            }
                        }
                        prepareSynchNCDFormRequest();
                    } catch (Exception e) {
                        catchException(e);
                    }
                }
            });
        }
    }

    /**
     * Third upload step. It takes NCD input forms with isSync false, strips their local id like
     * the patient insert step, and posts them. With none it goes straight to the NCD form update
     * step.
     */
    private void prepareSynchNCDFormRequest() {
        Realm realm = Realm.getDefaultInstance();
        JSONArray jsonArrayReq = new JSONArray();
        try {
            RealmResults<RealmNCDInputForm> ncdInputFormsList = realm.where(RealmNCDInputForm.class).equalTo("isSync", false).findAll();
            if (ncdInputFormsList != null && ncdInputFormsList.size() > 0) {
                for (RealmNCDInputForm ncdInputForm : ncdInputFormsList) {
                    if (ncdInputForm != null) {
                        Gson gson = new Gson();
                        RealmNCDInputForm ncdInputFormDet = realm.copyFromRealm(ncdInputForm);
                        String stringReq = gson.toJson(ncdInputFormDet);
                        if (Utility.isValidString(stringReq)) {
                            JSONObject jsonPatient = new JSONObject(stringReq);
                            // The variable name aside, this object is an NCD form. Its id is
                            // removed so the insert request carries no local id.
                            jsonPatient.remove("id");
                            JSONObject jsonInputForm = Utility.removeFields(jsonPatient);
                            JSONObject jsonInputFormDateFormat = Utility.formatDateRequest(context, jsonInputForm);
                            jsonArrayReq.put(jsonInputFormDateFormat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }

        if (jsonArrayReq.length() > 0) {
            syncNCDInputFormsServer(jsonArrayReq);
        } else {
            Log.d("SyncNCDUpdateReqst", " OK");
            syncUpNCDUpdateRequest();
        }
    }

    /**
     * Posts new NCD forms and stores a successful response through saveSyncNCDInputResponse with
     * false. Unlike the patient steps, the body string is not null-checked before being handed
     * over. It then continues to syncUpNCDUpdateRequest.
     */
    private void syncNCDInputFormsServer(JSONArray jsonArrayReqst) {
        OkHttpClient httpClient = APIClient.getHttpClient();
        if (httpClient != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonArrayReqst.toString());
            Request request = APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_NCD_RESPONSE, body);
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    catchException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response != null && response.isSuccessful()) {
                            String resp = response.body().string();
                            RealmController realmController = new RealmController();
                            // false marks this as the insert response. The update step calls the
                            // same method with true.
                            realmController.saveSyncNCDInputResponse(resp, false);
                        }
                        syncUpNCDUpdateRequest();
                    } catch (Exception e) {
                        catchException(e);
                    }
                }
            });
        }
    }

    /**
     * Fourth and last upload step. It gathers NCD forms with isUpdate false, keeps their ids, and
     * posts them to the bulk update endpoint. When none match it starts the download phase with
     * syncDownPatients.
     */
    private void syncUpNCDUpdateRequest() {
        Realm realm = Realm.getDefaultInstance();
        JSONArray jsonArrayReq = new JSONArray();
        JSONArray jsonArrayMsgReq = new JSONArray();
        try {
            // The query selects by isUpdate alone, with no isSync condition, unlike the patient
            // update query.
            RealmResults<RealmNCDInputForm> ncdInputFormsList = realm.where(RealmNCDInputForm.class).equalTo("isUpdate", false).findAll();
            if (ncdInputFormsList != null && ncdInputFormsList.size() > 0) {
                for (RealmNCDInputForm ncdInputForm : ncdInputFormsList) {
                    if (ncdInputForm != null) {
                        Gson gson = new Gson();
                        RealmNCDInputForm ncdInputFormDet = realm.copyFromRealm(ncdInputForm);
                        String stringReq = gson.toJson(ncdInputFormDet);
                        if (Utility.isValidString(stringReq)) {
                            JSONObject jsonPatient = new JSONObject(stringReq);
                            JSONObject jsonInputForm = Utility.removeFields(jsonPatient);
                            JSONObject jsonInputFormDateFormat = Utility.formatDateRequest(context, jsonInputForm);
                            jsonArrayReq.put(jsonInputFormDateFormat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }

        // Only the form array decides whether a request is made. The second array passed along is
        // created empty here.
        if (jsonArrayReq.length() > 0) {
            syncUpdateNCDFormsServer(jsonArrayReq, jsonArrayMsgReq);
        } else {
            Log.d("SyncDownPatients", " OK");
            syncDownPatients();
        }
    }

    /**
     * Posts NCD form updates, stores a successful response with the update flag true, and then
     * starts the download phase. A failure or an exception ends the pass through catchException
     * instead.
     */
    private void syncUpdateNCDFormsServer(JSONArray jsonArrayReqst, final JSONArray jsonArraySMS) {
        OkHttpClient httpClient = APIClient.getHttpClient();
        if (httpClient != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonArrayReqst.toString());
            Request request = APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_POST_NCD_INPUT_UPDATE_ALL, body);
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    catchException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response != null && response.isSuccessful()) {
                            String resp = response.body().string();
                            RealmController realmController = new RealmController();
                            // true marks this as the update response for the same RealmController
                            // method used by the insert step.
                            realmController.saveSyncNCDInputResponse(resp, true);
                            Log.d("SyncNCD", "done");
                        }
                        // Outside the success check, so the download phase begins even when the
                        // update post returned an error status.
                        syncDownPatients();
                    } catch (Exception e) {
                        catchException(e);
                    }
                }
            });
        }
    }

    /**
     * First download step. It builds a patient list URL scoped to the user's designation and, when
     * a scope id exists, limited to records updated after the last patient sync. A successful body
     * is stored through savePatientResponse, and the chain continues to syncDownNCDInputs either
     * way.
     */
    private void syncDownPatients() {
        // From here on the flag is false, so a new start request can begin another pass while this
        // one is still downloading.
        SharedPreference.saveBoolValue(context, "syncInProcess", false);
        OkHttpClient httpClient = APIClient.getHttpClient();
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
        String designationId = "";
        String url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD;
        // Admin gets no scope id. Its URL already carries the updatedAt filter, and because
        // designationId stays empty the request below uses this URL as it is, with no limit added.
        if (userAuthority == DesignationEnum.Admin.ordinal()) {
            String lastSyncDate = Utility.getPatientLastSyncDate(context);
            url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?filter[where][updatedAt][gt]=" + lastSyncDate;
        } else if (userAuthority == DesignationEnum.SPO.ordinal()) {
            // SPO is scoped by state, CMO by district, and both ANM_ASHA_MO and BMO by block. The
            // id comes from preferences and is appended after the "=" below.
            designationId = SharedPreference.getValue(context, "userStateId");
            url = url + "?filter[where][stateId]=";
        } else if (userAuthority == DesignationEnum.CMO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userDistrictId");
            url = url + "?filter[where][districtId]=";
        } else if (userAuthority == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userBlockId");
            url = url + "?filter[where][blockId]=";
        } else if (userAuthority == DesignationEnum.BMO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userBlockId");
            url = url + "?filter[where][blockId]=";
        }

        // Default request for the bare scoped URL. It is only replaced when a scope id was found.
        Request request = APIClient.getRequest(context, url);
        String limitQs = "&" + HealthCardAPI.FILTER_LIMIT;
        String lastDateQs = "&filter[where][updatedAt][gt]=" + Utility.getPatientLastSyncDate(context);
        // Example for CMO with userDistrictId "12": the result is the patients URL +
        // "?filter[where][districtId]=12&" + FILTER_LIMIT + "&filter[where][updatedAt][gt]=" + the
        // stored patient sync date.
        String filteredUrl = url + designationId + limitQs + lastDateQs;
        // With an empty scope id the earlier request stands. For Admin that is the date-filtered
        // URL. For SPO, CMO or the block levels with a missing preference it is the URL ending in
        // "=" with no limit or date. Unmatched levels get the bare patients URL.
        if (Utility.isValidString(designationId)) {
            request = APIClient.getRequest(context, filteredUrl);
        }
        // Logs the filtered form even when the request actually sent used the plain URL.
        Log.d("SyncPur", filteredUrl);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Stored as soon as the status is successful, before the body is read or
                        // saved. The next pass filters from this date.
                        Utility.savePatientLastSyncDate(context);
                        String resp = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.savePatientResponse(resp);
                    }
                    Log.d("SyncDownPatients1", " OK");
                    // Runs whether or not the status was successful. Only onFailure or a thrown
                    // exception keeps the NCD input download from running.
                    syncDownNCDInputs();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Second download step, built like syncDownPatients but against the NCD response endpoint. It
     * reads and writes the form last-sync date instead of the patient one, and on success stores
     * the body through saveNCDInputResponse. It then always continues to syncDashboard.
     */
    private void syncDownNCDInputs() {
        OkHttpClient httpClient = APIClient.getHttpClient();
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);

        // Stays empty for Admin and for unmatched levels. In those cases the request made just
        // below is the one sent.
        String designationId = "";
        String url = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE;
        if (userAuthority == DesignationEnum.Admin.ordinal()) {
            String lastSyncDate = Utility.getFormLastSyncDate(context);
            url = HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?filter[where][updatedAt][gt]=" + lastSyncDate;
        } else if (userAuthority == DesignationEnum.SPO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userStateId");
            url = url + "?filter[where][stateId]=";
        } else if (userAuthority == DesignationEnum.CMO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userDistrictId");
            url = url + "?filter[where][districtId]=";
        } else if (userAuthority == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userBlockId");
            url = url + "?filter[where][blockId]=";
        } else if (userAuthority == DesignationEnum.BMO.ordinal()) {
            designationId = SharedPreference.getValue(context, "userBlockId");
            url = url + "?filter[where][blockId]=";
        }
        Request request = APIClient.getRequest(context, url);

        // The limit and date filter are added only together with a non-empty scope id. Example:
        // SPO with userStateId "3" gives url + "3&" + FILTER_LIMIT +
        // "&filter[where][updatedAt][gt]=" + the stored form sync date.
        if (Utility.isValidString(designationId)) {
            String limitQs = "&" + HealthCardAPI.FILTER_LIMIT;
            String lastDateQs = "&filter[where][updatedAt][gt]=" + Utility.getFormLastSyncDate(context);
            url = url + designationId + limitQs + lastDateQs;
            request = APIClient.getRequest(context, url);
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Advances the form last-sync date only on a successful status, and before
                        // the body is parsed.
                        Utility.saveFormLastSyncDate(context);
                        String resp = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.saveNCDInputResponse(resp);
                    }
                    Log.d("SyncDownPatients", " OK");
                    syncDashboard();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * First of the NCD dashboard fetches. It sends the user's level, id and state, district and
     * block ids with ageType "all", and stores the raw body in the "ncdDashboardReaponseAll"
     * preference. ANM_ASHA_MO then jumps to the follow-up dashboard; other levels fetch the two
     * age-split variants first.
     */
    private void syncDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            // The same level, user and location keys are sent by every dashboard and follow-up
            // call. Only the ageType value and the endpoint change between them.
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "all");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        // APIClient.buildQS turns the JSON fields into the query string placed after "?" below.
        String qsReqst = APIClient.buildQS(jsonRequest);
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
        String baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA;
        // SPO and Admin use the dashboard endpoint with "1" appended to its path. All other levels
        // use the endpoint as it is. The same rule is repeated in the two age-split dashboard
        // calls.
        if (userAuthority == DesignationEnum.SPO.ordinal() || userAuthority == DesignationEnum.Admin.ordinal()) {
            baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA + "1";
        }

        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            // Stored as an unparsed string. Readers of this preference key parse
                            // it themselves, and an error status leaves the previously stored
                            // value in place.
                            SharedPreference.saveValue(context, "ncdDashboardReaponseAll", responseString);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    // The level is read again from preferences at response time rather than
                    // captured when the request was built.
                    if (SharePrefUtil.getUserDesignationLevel(context) == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                        syncFollowupDashboard();
                    } else {
                        syncBetweenDashboard();
                    }
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Second NCD dashboard fetch, identical to syncDashboard except for ageType "belowAndEqual30".
     * It stores the body under "ncdDashboardReaponseBetween" and moves on to syncGreaterDashboard.
     * Only levels other than ANM_ASHA_MO reach it.
     */
    private void syncBetweenDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "belowAndEqual30");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
        String baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA;
        if (userAuthority == DesignationEnum.SPO.ordinal() || userAuthority == DesignationEnum.Admin.ordinal()) {
            baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA + "1";
        }

        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            SharedPreference.saveValue(context, "ncdDashboardReaponseBetween", responseString);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    syncGreaterDashboard();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Third NCD dashboard fetch, with ageType "above30". It stores the body under
     * "ncdDashboardReaponseGreater" and then hands over to the follow-up dashboard chain, which is
     * where the Admin/SPO shortcut in onStartCommand also begins.
     */
    private void syncGreaterDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "above30");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
        String baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA;
        if (userAuthority == DesignationEnum.SPO.ordinal() || userAuthority == DesignationEnum.Admin.ordinal()) {
            baseUrl = HealthCardAPI.WEB_SERVICE_GET_DASHBOARD_DATA + "1";
        }

        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            SharedPreference.saveValue(context, "ncdDashboardReaponseGreater", responseString);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    syncFollowupDashboard();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Follow-up indicator fetch with ageType "all", stored under "followupDashboardReaponseAll".
     * The endpoint has no level-specific suffix. ANM_ASHA_MO continues to the monthly and yearly
     * NCD breakup; every other level fetches the two age-split follow-up variants and then
     * completes.
     */
    private void syncFollowupDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "all");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_FOLLOWUP_INDICATOR_INFO;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            SharedPreference.saveValue(context, "followupDashboardReaponseAll", responseString);
                        }
                    }
                    // This is the only branch that leads ANM_ASHA_MO users to syncNCDReponse, so
                    // the NCD breakup for that level is fetched only after the follow-up data.
                    if (SharePrefUtil.getUserDesignationLevel(context) == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                        syncNCDReponse();
                    } else {
                        syncFollowupBetweenDashboard();
                    }
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Follow-up fetch for ageType "belowAndEqual30", stored under
     * "followupDashboardReaponseBetween". It then continues to the above-30 variant.
     */
    private void syncFollowupBetweenDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "belowAndEqual30");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_FOLLOWUP_INDICATOR_INFO;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            SharedPreference.saveValue(context, "followupDashboardReaponseBetween", responseString);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    syncFollowupGreaterDashboard();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Last follow-up fetch, ageType "above30", stored under "followupDashboardReaponseGreater". It
     * ends the pass for every level except ANM_ASHA_MO by calling notifySyncCompleted.
     */
    private void syncFollowupGreaterDashboard() {
        JSONObject jsonRequest = new JSONObject();
        String userId = SharedPreference.getValue(context, "userId");
        try {
            jsonRequest.put("designationLevel", SharePrefUtil.getUserDesignationLevel(context));
            jsonRequest.put("submitBy", userId);
            jsonRequest.put("ageType", "above30");
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_FOLLOWUP_INDICATOR_INFO;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {
                            SharedPreference.saveValue(context, "followupDashboardReaponseGreater", responseString);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    notifySyncCompleted();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Fetches the NCD breakup for the current calendar month, first day through last day. A
     * non-empty successful body is parsed by RealmController and saved. The same request object is
     * then handed to the yearly fetch, which reuses its level and location keys.
     */
    private void syncNCDReponse() {
        int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
        JSONObject jsonRequest = new JSONObject();
        DateTime dt = new DateTime();
        // withMinimumValue and withMaximumValue pick the first and last day of the current month;
        // the time of day is dropped by the date-only pattern. For a 30-day month fromDate ends in
        // "-01" and toDate in "-30".
        DateTime firstOfMonth = dt.dayOfMonth().withMinimumValue();
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        String fromDate = fmt.print(firstOfMonth);
        DateTime lastOfMonth = dt.dayOfMonth().withMaximumValue();
        String toDate = fmt.print(lastOfMonth);

        try {
            jsonRequest.put("designationLevel", userAuthority);
            String userDistrictId = SharedPreference.getValue(context, "userDistrictId");
            jsonRequest.put("districtId", userDistrictId);
            String userBlockId = SharedPreference.getValue(context, "userBlockId");
            jsonRequest.put("blockId", userBlockId);
            String userStateId = SharedPreference.getValue(context, "userStateId");
            jsonRequest.put("stateId", userStateId);
            jsonRequest.put("fromDate", fromDate);
            jsonRequest.put("toDate", toDate);
            jsonRequest.put("fromDate", fromDate);
            jsonRequest.put("toDate", toDate);
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNcdBreakDetails";
        // This URL puts "/" before the query string, unlike the dashboard and risk calls, which
        // append "?" directly.
        Request request = APIClient.getRequest(context, baseUrl + "/?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            RealmController realmController = new RealmController();
                            // The month fetch passes false as the first flag and the year fetch
                            // passes true. The result array is then saved by a separate
                            // RealmController instance.
                            JSONArray jsonArrayResp = realmController.parseJsonReponse(responseString, false, true);
                            RealmController realmController2 = new RealmController();
                            realmController2.saveNCDBreakupReponse(jsonArrayResp);
                        }
                        Log.d("SyncDownPatients2", " OK");
                    }

                    // The captured request object is passed on even after an error status. The
                    // yearly call overwrites its date keys, while the other keys carry over
                    // unchanged.
                    getNCDYearBreakUpResponse(jsonRequest);
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Yearly NCD breakup fetch for ANM_ASHA_MO. It replaces the dates with the whole current year
     * and saves the parsed result like the monthly fetch. It is the last step for that level and
     * ends in notifySyncCompleted.
     */
    private void getNCDYearBreakUpResponse(JSONObject jsonRequest) {
        try {
            DateTime firstDate = new DateTime();
            int currentYear = firstDate.getYear();
            // With getYear returning Y, the range becomes "Y-01-01" to "Y-12-31". put replaces the
            // monthly values already present in the shared object.
            jsonRequest.put("fromDate", currentYear + "-01-01");
            jsonRequest.put("toDate", currentYear + "-12-31");
        } catch (Exception e) {
            catchException(e);
        }

        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNcdBreakDetails";
        Request request = APIClient.getRequest(context, baseUrl + "/?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            RealmController realmController = new RealmController();
                            JSONArray jsonArrayResp = realmController.parseJsonReponse(responseString, true, true);
                            RealmController realmController2 = new RealmController();
                            realmController2.saveNCDBreakupReponse(jsonArrayResp);
                        }
                    }
                    Log.d("SyncDown", " OK");
                    notifySyncCompleted();
                } catch (Exception e) {
                    // The only catch block that records a last sync date before reporting the
                    // error, so a failure in this final step still updates that date.
                    Utility.saveLastSyncDate(context);
                    catchException(e);
                }
            }
        });
    }

    /**
     * State-level ASHA risk fetch for ageType "all". Utility.getRiskJsonRequest builds the query
     * from the form id, level, current year and age type. The result is stored through
     * saveStateRiskFactorAll, and the chain continues through the two age-split state calls into
     * the district ASHA chain.
     */
    private void getStateAshaRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Utility.trackResponseTime is given the response before its body is read;
                        // the body is then read once, on the next line.
                        Utility.trackResponseTime(call.request(), response);
                        String responseString = response.body().string();
                        // new JSONArray throws JSONException when the body is not a JSON array.
                        // The catch below then ends the whole pass through catchException.
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "all");
                    }
                    getStateAshaRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State ASHA risk for ageType "belowAndEqual30", stored with the same label, then the above-30
     * state call.
     */
    private void getStateAshaRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getStateAshaRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State ASHA risk for ageType "above30". It then joins the district ASHA chain, so each
     * state-level pass also fetches district and block data.
     */
    private void getStateAshaRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "above30");
                    }
                    getDistrictAshaRiskFactorResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * CMO entry point. District ASHA risk for ageType "all", stored through
     * saveDistrictRiskFactorAll, then the two district age splits.
     */
    private void getDistrictAshaRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "all");
                    }
                    getDistrictAshaRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District ASHA risk for ageType "belowAndEqual30", followed by the above-30 district call.
     */
    private void getDistrictAshaRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getDistrictAshaRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District ASHA risk for ageType "above30". The chain then drops to the block ASHA calls.
     */
    private void getDistrictAshaRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "above30");
                    }
                    getBlockAshaRiskFactorResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * BMO entry point and the next step of the CMO chain. Block ASHA risk for ageType "all",
     * stored through saveBlockRiskFactorAll.
     */
    private void getBlockAshaRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // OkHttp timestamps in milliseconds. For example, sent at 1000 and
                        // received at 1350 prints 350 ms. This timing covers only the exchange,
                        // not the body read or the Realm save that follow.
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : RiskFactor asha block" + (t2-t1)+ " ms");
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "all");
                    }
                    getBlockAshaRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Block ASHA risk for ageType "belowAndEqual30", then the above-30 block call.
     */
    private void getBlockAshaRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getBlockAshaRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Last ASHA risk step. It continues to district ANM risk and bypasses the state ANM calls, so
     * CMO and BMO passes both fetch district ANM data.
     */
    private void getBlockAshaRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ASHA_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "above30");
                    }
                    getDistrictAnmRiskFactorResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State-level ANM risk chain, structured like the ASHA chain. It calls the same endpoint
     * constant, and only the ANM form id argument distinguishes the two. After its three age
     * splits it continues into district ANM risk.
     */
    private void getStateAnmRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "all");
                    }
                    // Continues to the below-30 state ANM call even when the "all" request
                    // returned an error status.
                    getStateAnmRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State ANM risk for ageType "belowAndEqual30", then the above-30 variant.
     */
    private void getStateAnmRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getStateAnmRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State ANM risk for ageType "above30", then the district ANM chain.
     */
    private void getStateAnmRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "stateWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveStateRiskFactorAll(jsonArray, "above30");
                    }
                    getDistrictAnmRiskFactorResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District ANM risk for ageType "all". It is reached from the end of the block ASHA chain and
     * from the end of the state ANM chain.
     */
    private void getDistrictAnmRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "all");
                    }
                    getDistrictAnmRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District ANM risk for ageType "belowAndEqual30", followed by the above-30 call.
     */
    private void getDistrictAnmRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getDistrictAnmRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District ANM risk for ageType "above30". The chain then moves to block ANM.
     */
    private void getDistrictAnmRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveDistrictRiskFactorAll(jsonArray, "above30");
                    }
                    getBlockAnmRiskFactorResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Block ANM risk for ageType "all", stored with the same block-level RealmController method as
     * the ASHA data.
     */
    private void getBlockAnmRiskFactorResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "all");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "all");
                    }
                    getBlockAnmRiskFactorBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Block ANM risk for ageType "belowAndEqual30", then the final above-30 risk call.
     */
    private void getBlockAnmRiskFactorBetweenResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "belowAndEqual30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "belowAndEqual30");
                    }
                    getBlockAnmRiskFactorGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Final risk-factor step. After saving it picks the NCD breakup chain for the user's level:
     * state for Admin and SPO, district for CMO, block for BMO.
     */
    private void getBlockAnmRiskFactorGreaterResponse() {
        JSONObject jsonRequest = Utility.getRiskJsonRequest(context, FormEnumId.ANM_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), "above30");
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONArray jsonArray = new JSONArray(responseString);
                        new RealmController().saveBlockRiskFactorAll(jsonArray, "above30");
                    }

                    // Read from preferences at response time. For any level other than the three
                    // branches below, no further step starts, so the pass ends here with no
                    // broadcast and no stopSync.
                    int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
                    if (userAuthority == DesignationEnum.Admin.ordinal() || userAuthority == DesignationEnum.SPO.ordinal()) {
                        getStateNCDBreakUpResponse();
                    } else if (userAuthority == DesignationEnum.CMO.ordinal()) {
                        getDistrictNCDBreakUpResponse();
                    } else if (userAuthority == DesignationEnum.BMO.ordinal()) {
                        getBlockNCDBreakUpResponse();
                    }
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State-level NCD breakup for ageType "all", over a range from a fixed start to the end of the
     * current year. Utility.getNCDBreakupMORequest builds the query, the tabular endpoint answers,
     * and a non-empty body is parsed and stored through saveStateNCDBreakupAll. It uses this where
     * the other steps use context; both refer to the same service.
     */
    private void getStateNCDBreakUpResponse() {
        String stateLevel = "stateWise";
        String filterType = "all";
        // The start of the range is a fixed literal while the end moves with the current year, so
        // each year the requested range grows by one year.
        String fromDate = "2016-01-01";
        String toDate = new DateTime().getYear() + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(this, fromDate, toDate, stateLevel, filterType);
        String qsReqst = APIClient.buildQS(jsonRequest);
        // Unlike syncNCDReponse, this builds the URL with "?" directly after the tabular endpoint.
        String url = HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + qsReqst;

        Request request = APIClient.getRequest(this, url);
        okhttp3.OkHttpClient httpClient = APIClient.getHttpClient();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        // A body rejected by Utility.isValidString is skipped without error. The
                        // chain still moves on to the next age split.
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            // The two true flags are the same for every state, district and block
                            // breakup save. Only the age label differs between the three calls at
                            // each level.
                            realmController.saveStateNCDBreakupAll(jsonArrayResp, true, true, "all");
                        }
                    }
                    getStateNCDBreakUpBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State NCD breakup for ageType "belowAndEqual30", saved under that label, then the above-30
     * call.
     */
    private void getStateNCDBreakUpBetweenResponse() {
        String stateLevel = "stateWise";
        String filterType = "belowAndEqual30";
        String fromDate = "2016-01-01";
        String toDate = new DateTime().getYear() + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(this, fromDate, toDate, stateLevel, filterType);
        String qsReqst = APIClient.buildQS(jsonRequest);
        String url = HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + qsReqst;

        Request request = APIClient.getRequest(this, url);
        okhttp3.OkHttpClient httpClient = APIClient.getHttpClient();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveStateNCDBreakupAll(jsonArrayResp, true, true, "belowAndEqual30");
                        }
                    }
                    getStateNCDBreakUpGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * State NCD breakup for ageType "above30". It then falls into the district chain, so Admin and
     * SPO also fetch district and block breakup data.
     */
    private void getStateNCDBreakUpGreaterResponse() {
        String stateLevel = "stateWise";
        String filterType = "above30";
        String fromDate = "2016-01-01";
        String toDate = new DateTime().getYear() + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(this, fromDate, toDate, stateLevel, filterType);
        String qsReqst = APIClient.buildQS(jsonRequest);
        String url = HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + qsReqst;

        Request request = APIClient.getRequest(this, url);
        okhttp3.OkHttpClient httpClient = APIClient.getHttpClient();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveStateNCDBreakupAll(jsonArrayResp, true, true, "above30");
                        }
                    }
                    getDistrictNCDBreakUpResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * CMO entry into the NCD breakup, also reached from the state chain. District-level breakup
     * for ageType "all", stored through saveDistrictNCDBreakupAll.
     */
    private void getDistrictNCDBreakUpResponse() {
        String stateLevel = "districtWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "all";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveDistrictNCDBreakupAll(jsonArrayResp, true, true, "all");
                        }
                    }
                    getDistrictNCDBreakUpBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District NCD breakup for ageType "belowAndEqual30", followed by the above-30 call.
     */
    private void getDistrictNCDBreakUpBetweenResponse() {
        String stateLevel = "districtWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "belowAndEqual30";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveDistrictNCDBreakupAll(jsonArrayResp, true, true, "belowAndEqual30");
                        }
                    }
                    getDistrictNCDBreakUpGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * District NCD breakup for ageType "above30". The chain then continues with the block-level
     * breakup.
     */
    private void getDistrictNCDBreakUpGreaterResponse() {
        String stateLevel = "districtWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "above30";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveDistrictNCDBreakupAll(jsonArrayResp, true, true, "above30");
                        }
                    }
                    getBlockNCDBreakUpResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * BMO entry into the NCD breakup and the continuation of the district chain. Block-level
     * breakup for ageType "all", stored through saveBlockNCDBreakupAll.
     */
    private void getBlockNCDBreakUpResponse() {
        String stateLevel = "blockWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "all";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveBlockNCDBreakupAll(jsonArrayResp, true, true, "all");
                        }
                    }
                    getBlockNCDBreakUpBetweenResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Block NCD breakup for ageType "belowAndEqual30", then the final above-30 block call.
     */
    private void getBlockNCDBreakUpBetweenResponse() {
        String stateLevel = "blockWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "belowAndEqual30";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveBlockNCDBreakupAll(jsonArrayResp, true, true, "belowAndEqual30");
                        }
                    }
                    getBlockNCDBreakUpGreaterResponse();
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }

    /**
     * Last NCD breakup step. After saving the above-30 block data it chooses between a full
     * patient download and the dashboards alone, based on the level in preferences.
     */
    private void getBlockNCDBreakUpGreaterResponse() {
        String stateLevel = "blockWise";
        DateTime firstDate = new DateTime();
        int currentYear = firstDate.getYear();
        String filterType = "above30";
        String fromDate = "2016-01-01";
        String toDate = currentYear + "-12-31";

        JSONObject jsonRequest = Utility.getNCDBreakupMORequest(context, fromDate, toDate, stateLevel, filterType);
        OkHttpClient httpClient = APIClient.getHttpClient();
        String qsReqst = APIClient.buildQS(jsonRequest);
        String baseUrl = HealthCardAPI.WEB_SERVICE_NCD_TABULAR;
        Request request = APIClient.getRequest(context, baseUrl + "?" + qsReqst);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : NCDYEAR" + (t2-t1) + " ms");

                        String responseString = response.body().string();
                        if (Utility.isValidString(responseString)) {
                            JSONArray jsonArrayResp = new JSONArray(responseString);
                            RealmController realmController = new RealmController();
                            realmController.saveBlockNCDBreakupAll(jsonArrayResp, true, true, "above30");
                        }
                    }

                    // CMO, BMO and ANM_ASHA_MO continue with the patient and NCD input downloads
                    // and then the dashboards. For example, a CMO pass goes district risk, block
                    // risk, district and block breakup, then syncDownPatients, syncDownNCDInputs,
                    // the dashboards and notifySyncCompleted.
                    int userAuthority = SharePrefUtil.getUserDesignationLevel(context);
                    if (userAuthority == DesignationEnum.CMO.ordinal() || userAuthority == DesignationEnum.BMO.ordinal() || userAuthority == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                        syncDownPatients();
                    } else {
                        // Admin, SPO and any other level skip the patient and NCD input downloads
                        // and go straight to the dashboard fetches, which end in
                        // notifySyncCompleted.
                        syncDashboard();
                    }
                } catch (Exception e) {
                    catchException(e);
                }
            }
        });
    }
}
