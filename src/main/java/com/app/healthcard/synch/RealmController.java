/*
 * Persists server JSON responses into the default Realm database for the health-card app, and
 * clears or queries that local store. Nearly every save method has the same shape: get
 * Realm.getDefaultInstance, begin a transaction, upsert the JSON into one model class, cancel on
 * an exception so the finally block finds no open transaction, otherwise commit there, then close.
 * Some savers first rewrite each JSON element in place, adding flags and building composite ids so
 * rows from different periods, views or age types stay apart. The sync methods mark
 * server-confirmed records with isSync or isUpdate and then drop local rows that are still
 * unsynced; isAnySyncPending reads those same flags back to decide whether uploads remain. Session
 * values are kept in shared preferences alongside the database.
 */
package com.app.healthcard.synch;

import android.content.Context;
import android.util.Log;

import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmHelpData;
import com.app.healthcard.RealmBean.RealmNCDBreakupDetail;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmNCDMOBlock;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMODistrict;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.RealmBean.RealmNCDMOState;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.RealmBean.RealmQuestions;
import com.app.healthcard.RealmBean.RealmReportFollowupBlock;
import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;
import com.app.healthcard.RealmBean.RealmReportFollowupState;
import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;
import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
import com.app.healthcard.RealmBean.RealmRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorStateAll;
import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmUserLogin;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FollowupIndicatorEnum;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.app.healthcard.util.Utility.catchException;
import static com.app.healthcard.util.Utility.isValidString;

/**
 * Has no fields, so every instance behaves the same. Each method that touches the database gets
 * its own Realm instance rather than sharing one, which is why a throwaway controller can be
 * created for a single call, as saveSyncNCDInputResponse does.
 */
public class RealmController {

    /**
     * Removes every RealmPatient whose isSync is false, meaning local rows the server has not
     * confirmed. It is called only from saveSyncPatientResponse while that method's transaction is
     * open. On the same thread getDefaultInstance returns the same reference-counted instance, so
     * this delete joins that transaction, and close here only releases one reference.
     */
    private void deletePatients() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> results = realm.where(RealmPatient.class).equalTo("isSync",false).findAll();
            // The null and size checks make an empty result a no-op.
            if (results != null && results.size() > 0) {
                results.deleteAllFromRealm();
            }
        } catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }
    }
    /**
     * Stores one patient object returned after a registration submit. isUpdate is a string: any
     * value accepted by isValidString marks the record isUpdate true; otherwise it is marked
     * isSync true. Those are the flags isAnySyncPending tests. createOrUpdateObjectFromJson
     * matches on the model's primary key, so a resubmitted patient replaces its stored row instead
     * of adding a second one.
     */
    public void saveRegisterationFormSubmit(String response, String isUpdate){
        Realm realm = Realm.getDefaultInstance();
        try {
            // Parsing happens before the transaction starts, so malformed or null text goes to the
            // catch with no transaction to cancel, and nothing is written.
            JSONObject deviceInfoJson = new JSONObject(response);

            realm.beginTransaction();
            if (isValidString(isUpdate)) {
                deviceInfoJson.put("isUpdate", true);
            } else {
                deviceInfoJson.put("isSync", true);
            }
            realm.createOrUpdateObjectFromJson(RealmPatient.class, deviceInfoJson);

        } catch (Exception e) {
            // Cancelling here is what stops the finally block from committing. After
            // cancelTransaction, isInTransaction is false, so a failed upsert leaves the database
            // unchanged. The same catch-cancel, finally-commit pairing recurs in the save and
            // clear methods below.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Upserts a JSON array of help entries into RealmHelpData. A null response skips all work.
     * Text that is not a JSON array makes the JSONArray constructor throw, which cancels the
     * transaction and reports through catchException.
     */
    public void saveHelpData(String response) {
        if (response != null) {
            Realm realm = Realm.getDefaultInstance();
            // Here the transaction opens before the try, so a parse failure inside the try is
            // still rolled back by the catch rather than leaving an open transaction behind.
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmHelpData.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * NCD-form counterpart of deletePatients: deletes every RealmNCDInputForm still flagged isSync
     * false. saveSyncNCDInputResponse calls it on a fresh controller while its own transaction is
     * open. Because the thread shares one Realm instance, the delete runs inside that transaction.
     */
    private void deleteNCDForms() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmNCDInputForm> results = realm.where(RealmNCDInputForm.class).equalTo("isSync", false).findAll();
            if (results != null && results.size() > 0) {
                results.deleteAllFromRealm();
            }
            Log.d("SyncNCDdelete","deleteSuessNCD");
        } catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Reshapes a server array of per-patient NCD suspect counts into flat objects for
     * saveNCDBreakupReponse, without touching the database. Each element's nested _id supplies the
     * patient, village, block, district and state ids. The period flag is folded into the id, so
     * yearly and monthly rows for one patient get separate keys. It returns whatever was built
     * before any exception; empty, null or invalid text gives an empty array.
     */
    public JSONArray parseJsonReponse(String responseString, boolean isYear, boolean isDahboard) {
        JSONArray jsonNCDs = new JSONArray();
        try {
            if (isValidString(responseString)) {
                JSONArray jsonArray = new JSONArray(responseString);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonRootObject = new JSONObject();
                        // isDahboard is written under the key currentMonth, so the stored breakup
                        // row carries the dashboard choice in its currentMonth field.
                        jsonRootObject.put("isYear", isYear);
                        jsonRootObject.put("currentMonth", isDahboard);
                        // optJSONObject returns null for an element that is not an object, and
                        // such elements are skipped instead of producing an empty row.
                        JSONObject jsonResponse = jsonArray.optJSONObject(i);
                        if (jsonResponse != null) {
                            JSONObject jsonId = jsonResponse.optJSONObject("_id");
                            if (jsonId != null) {
                                // Example: _id.patientId "P1" gives id "P1Year" when isYear is
                                // true and "P1Month" otherwise, so one patient can hold a yearly
                                // row and a monthly row side by side. If _id is absent, no id or
                                // location fields are set for that element.
                                if (isYear) {
                                    jsonRootObject.put("id", jsonId.optString("patientId") + "Year");
                                } else {
                                    jsonRootObject.put("id", jsonId.optString("patientId") + "Month");
                                }
                                jsonRootObject.put("patientId", jsonId.optString("patientId"));
                                jsonRootObject.put("villageId", jsonId.optString("villageId"));
                                jsonRootObject.put("blockId", jsonId.optString("blockId"));
                                jsonRootObject.put("districtId", jsonId.optString("districtId"));
                                jsonRootObject.put("stateId", jsonId.optString("stateId"));
                            }
                            // optLong yields 0 for a missing or unparsable count, so all eleven
                            // categories are always present in the output. For example, an element
                            // carrying only cancerSuspect 3 produces cancerSuspect 3 and 0 for
                            // each of the other ten.
                            jsonRootObject.put(NCDBreakupEnum.CVDSuspectOther.toString(), jsonResponse.optLong(NCDBreakupEnum.CVDSuspectOther.toString()));
                            jsonRootObject.put(NCDBreakupEnum.cancerSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.cancerSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.DeafnessSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.DeafnessSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.BlindnessSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.BlindnessSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.CKDSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.CKDSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.CVDSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.CVDSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.MentalIllnessSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.MentalIllnessSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.StrokeSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.StrokeSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.DiabetesSuspect.toString(), jsonResponse.optLong(NCDBreakupEnum.DiabetesSuspect.toString()));
                            jsonRootObject.put(NCDBreakupEnum.Epilepsy.toString(), jsonResponse.optLong(NCDBreakupEnum.Epilepsy.toString()));
                            jsonNCDs.put(jsonRootObject);
                        }
                    }
                }
            }
        } catch (Exception e) {
            catchException(e);
        }
        return jsonNCDs;
    }
    /**
     * Handles the login response. It saves the response id as the auth token and the userId to
     * shared preferences. When a nested user object exists, it also saves that object's state,
     * district, block, designation level and designation. It then upserts the whole response as a
     * RealmUserLogin row. The preference writes are outside the Realm transaction, so any made
     * before a failure remain after the upsert is cancelled. Exceptions here are not passed to
     * catchException.
     */
    public void saveUserInfo(Context context, String response) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {

            JSONObject userInfoJson = new JSONObject(response);
            SharePrefUtil.saveAuthToken(context, userInfoJson.optString("id"));
            SharePrefUtil.saveUserId(context, userInfoJson.optString("userId"));
            JSONObject jsonUser=userInfoJson.optJSONObject("user");
            if(jsonUser!=null) {

                    SharePrefUtil.saveUserState(context, jsonUser);
                    SharePrefUtil.saveUserDistrict(context, jsonUser);
                    SharePrefUtil.saveUserBlock(context, jsonUser);

                // optInt gives 0 when designationLevel is missing. isAnySyncPending later compares
                // this stored level with DesignationEnum ordinals.
                SharePrefUtil.saveUserDesignationLevel(context,jsonUser.optInt("designationLevel"));
                SharePrefUtil.saveUserDesignation(context,jsonUser.optString("designation"));
            }
            realm.createOrUpdateObjectFromJson(RealmUserLogin.class, userInfoJson);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    /**
     * Upserts the array of user records into RealmAUserAshaMO; clearRealm empties that table on
     * logout.
     */
    public void saveAshaMoUsersResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmAUserAshaMO.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Upserts form definitions as RealmForm rows. Matching is by primary key, so downloading the
     * same forms again refreshes them rather than adding copies.
     */
    public void saveFormResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmForm.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Upserts downloaded patients as the JSON gives them. Unlike saveSyncPatientResponse, it adds
     * no isSync or isUpdate flag to the elements first.
     */
    public void savePatientResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmPatient.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Writes to the same RealmPatient table with the same logic as savePatientResponse, so a
     * risk-patient download and a regular download overwrite each other's rows when their primary
     * keys match.
     */
    public void saveRiskPatientResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmPatient.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Stores panchayat records. Like the village, district, state and block savers below, its
     * table is not among those clearRealm deletes, so this data outlasts a logout.
     */
    public void savePanchyatResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmPanchyat.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Nothing is deleted first, so successive calls add new villages and refresh known ones, and
     * villages absent from a later response stay stored.
     */
    public void saveVillageResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmVillage.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Same upsert pattern for the districts list, stored as RealmDistricts rows.
     */
    public void saveDistrictResposneAll(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmDistricts.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Upserts the state list in one transaction, so a single element the import rejects cancels
     * the whole batch.
     */
    public void saveStateResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmState.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Upserts block records. A null response is ignored, while an empty array commits an empty
     * transaction.
     */
    public void saveBlockResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmBlock.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * The array is stored as RealmFormSection rows. clearRealm deletes RealmQuestions and
     * RealmForm but not RealmFormSection, so sections saved here outlast a logout.
     */
    public void saveQuestionResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmFormSection.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Upserts downloaded NCD input forms without adding sync flags. saveSyncNCDInputResponse and
     * the single-form saveFormNCDInputResponse, by contrast, mark forms isSync or isUpdate.
     */
    public void saveNCDInputResponse(String response) {

        if (response!=null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {

                realm.createOrUpdateAllFromJson(RealmNCDInputForm.class, new JSONArray(response));
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Takes the array built by parseJsonReponse and upserts it as RealmNCDBreakupDetail. Ids there
     * end in Year or Month, so yearly and monthly rows for one patient keep separate keys.
     */
    public void saveNCDBreakupReponse(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(RealmNCDBreakupDetail.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Records the server's answer to a patient upload. Each returned element is flagged isUpdate
     * true when isUpdate is set, otherwise isSync true, and the array is upserted. For a
     * new-record upload, deletePatients then drops every patient still isSync false, meaning local
     * rows the response did not match by primary key. An empty array skips the flagging but still
     * opens the transaction and, when isUpdate is false, still runs that deletion.
     */
    public void saveSyncPatientResponse(String response, boolean isUpdate) {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (response != null) {

                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    if (isUpdate) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns the stored object itself, so put edits the
                            // element inside jsonArray and the flag reaches the upsert. A
                            // non-object element yields null, and the put then throws before the
                            // transaction opens, so nothing is written.
                            JSONObject deviceInfoJson = jsonArray.optJSONObject(i);
                            deviceInfoJson.put("isUpdate", true);
                        }
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject deviceInfoJson = jsonArray.optJSONObject(i);
                            deviceInfoJson.put("isSync", true);
                        }
                    }
                }
            realm.beginTransaction();
            Log.d("Sync","Realm");
                    realm.createOrUpdateAllFromJson(RealmPatient.class, jsonArray);
                    // The deletion must come after the upsert. The confirmed copies have just been
                    // flagged isSync true, so only unmatched local rows are still false when
                    // deletePatients runs its query.
                    if (!isUpdate) {
                        deletePatients();
                    }

                Log.d("Sync done","Realm");
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(null, e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * NCD-form counterpart of saveSyncPatientResponse, with the same flagging, upsert and delete
     * order. It calls deleteNCDForms through a new RealmController, so the forms still unsynced
     * after the upsert are removed in the same transaction. The catch only cancels the transaction
     * and reports nothing.
     */
    public void saveSyncNCDInputResponse(String response, boolean isUpdate) {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (response != null) {

                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    if (isUpdate) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject deviceInfoJson = jsonArray.optJSONObject(i);
                            deviceInfoJson.put("isUpdate", true);
                        }
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject deviceInfoJson = jsonArray.optJSONObject(i);
                            deviceInfoJson.put("isSync", true);
                        }
                    }
                }
                realm.beginTransaction();
                Log.d("Sync","Realm");
                    realm.createOrUpdateAllFromJson(RealmNCDInputForm.class, jsonArray);
                    if (!isUpdate) {
                        new RealmController().deleteNCDForms();
                    }

                Log.d("Sync done","Realm");
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Stores a single NCD form returned after a submit, flagged isUpdate true when isUpdate is set
     * and isSync true otherwise. A null or malformed response throws in the JSONObject constructor
     * before the transaction opens. The catch then has nothing to cancel, so nothing is stored and
     * nothing is reported.
     */
    public void saveFormNCDInputResponse(String response, boolean isUpdate){
        Realm realm = Realm.getDefaultInstance();
        try {
            JSONObject deviceInfoJson = new JSONObject(response);

            realm.beginTransaction();
            if (isUpdate) {
                deviceInfoJson.put("isUpdate", true);
            } else {
                deviceInfoJson.put("isSync", true);
            }
            realm.createOrUpdateObjectFromJson(RealmNCDInputForm.class, deviceInfoJson);

        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    /**
     * Stores state-level risk-factor rows for one age type. Each element is tagged with
     * dashboardAgeType and has ageType appended to its manualUniqueId. For example, manualUniqueId
     * "R7" with ageType "A" becomes "R7A", so the same source row saved for two age types gets two
     * distinct ids. Elements are edited in place, so the caller's array changes too.
     */
    public void saveStateRiskFactorAll(JSONArray jsonNCDs, String ageType) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                // jsonNCDsList collects the same object references as jsonNCDs. An element that is
                // not an object makes optJSONObject return null and the following put throw, which
                // cancels the batch.
                JSONArray jsonNCDsList=new JSONArray();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        jsonNCDObject.put("manualUniqueId",jsonNCDObject.optString("manualUniqueId")+ageType);
                        jsonNCDsList.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmRiskFactorStateAll.class, jsonNCDsList);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Block-level copy of saveStateRiskFactorAll with the same age-type tagging and manualUniqueId
     * suffix, stored in RealmRiskFactorBlockAll. Saving again for a different age type yields ids
     * with a different suffix, so rows for other age types keep their own ids.
     */
    public void saveBlockRiskFactorAll(JSONArray jsonNCDs, String ageType) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                JSONArray jsonNCDsList=new JSONArray();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        jsonNCDObject.put("manualUniqueId",jsonNCDObject.optString("manualUniqueId")+ageType);
                        jsonNCDsList.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmRiskFactorBlockAll.class, jsonNCDsList);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * District-level copy of the same routine, writing RealmRiskFactorDistrictAll. It shares the
     * in-place edits and the rule that one bad element cancels the whole batch.
     */
    public void saveDistrictRiskFactorAll(JSONArray jsonNCDs, String ageType) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                JSONArray jsonNCDsList=new JSONArray();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        jsonNCDObject.put("manualUniqueId",jsonNCDObject.optString("manualUniqueId")+ageType);
                        jsonNCDsList.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmRiskFactorDistrictAll.class, jsonNCDsList);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Upserts report rows as given, with no id rewriting. clearRealmReportSnapshot empties this
     * table together with the block and district report tables.
     */
    public void saveStateReportRiskFactor(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(RealmReportRiskFactorState.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Block report rows, stored unchanged in RealmReportRiskFactorBlock.
     */
    public void saveBlockReportRiskFactor(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(RealmReportRiskFactorBlock.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * District report rows, stored unchanged in RealmReportRiskFactorDistrict under the same
     * rollback-on-failure rule.
     */
    public void saveDistrictReportRiskFactor(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();

                realm.createOrUpdateAllFromJson(RealmReportRiskFactorDistrict.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Rows go to RealmRiskFactorSubCenter, the table that clearRealmReportVillageSnapshot and
     * clearRealm both empty.
     */
    public void saveVillageRiskFactor(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(RealmRiskFactorSubCenter.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Stores sub-center NCD breakup rows after building a composite id for each element from
     * submitBy, the period and the view. For example, submitBy "U9" with isYear false and
     * isDahboard false becomes "U9Monthreport". Elements are edited in place, so jsonNCDs itself
     * carries the new ids and flags into the upsert.
     */
    public void saveSubCenterNCDBreakup(JSONArray jsonNCDs, boolean isYear, boolean isDahboard) {
        JSONArray jsonArr = new JSONArray();
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("isYear",isYear);
                        jsonNCDObject.put("isDashboard",isDahboard);
                        if (isYear) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("submitBy")+"Year");
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("submitBy")+"Month");
                        }
                        // The view word is appended to the id set just above, which optString
                        // reads back. isDashboard is stored too, so
                        // clearRealmReportMOSubCenterSnapshot can delete only the report rows.
                        if (isDahboard) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"dashboard");
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"report");
                        }
                        jsonArr.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmNCDMOSubCenter.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(null, e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Upserts into the same RealmNCDMOSubCenter table as saveSubCenterNCDBreakup, but with ids and
     * flags exactly as the JSON carries them; no period or view suffix is added.
     */
    public void saveMOSubCenterReport(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(RealmNCDMOSubCenter.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }


    /**
     * Logout reset. It clears session and sync-progress keys in shared preferences, sets the sync
     * booleans to false, then deletes user, patient, form and dashboard tables in one transaction.
     * Preferences are cleared before the transaction starts, so they stay cleared even if a delete
     * throws and the catch cancels the table deletions. Location tables, help data, form sections,
     * the RealmReport tables, RealmNCDMOSubCenter and RealmPatientIndivdual are not deleted here.
     */
    public void clearRealm(Context context) {
        SharedPreference.clearValue(context, "healthCardAuthKey");
        SharedPreference.clearValue(context, "lastSyncDate");
        SharedPreference.clearValue(context, "userStateId");
        SharedPreference.clearValue(context, "userBlockId");
        SharedPreference.clearValue(context, "userDistrictId");
        SharedPreference.clearValue(context,"designationLevel");
        SharedPreference.clearValue(context,"IsLogin");
        SharedPreference.clearValue(context,"syncSkip");
        SharedPreference.clearValue(context,"syncCount");
        SharedPreference.clearValue(context,"syncVillageCount");
        SharedPreference.clearValue(context,"syncVillageSkip");
        SharedPreference.clearValue(context,"syncPatientSkip");
        // These four flags are saved as false rather than removed, so a later read finds an
        // explicit false value.
        SharedPreference.saveBoolValue(context,"syncVillageDone",false);
        SharedPreference.saveBoolValue(context,"syncPatient",false);
        SharedPreference.saveBoolValue(context,"syncDone",false);
        SharedPreference.saveBoolValue(context,"syncInProcess",false);
        SharedPreference.clearValue(context,"ncdDashboardReaponseAll");
        SharedPreference.clearValue(context,"ncdDashboardReaponseBetween");
        SharedPreference.clearValue(context,"ncdDashboardReaponseGreater");
        Realm realm = Realm.getDefaultInstance();
        try {

            // All twenty-one deletes share one transaction, so the tables are either emptied
            // together or, on failure, all left intact.
            realm.beginTransaction();
            realm.delete(RealmUserLogin.class);
            realm.delete(RealmUser.class);
            realm.delete(RealmPatient.class);
            realm.delete(RealmNCDInputForm.class);
            realm.delete(RealmNCDBreakupDetail.class);
            realm.delete(RealmRiskFactorSubCenter.class);
            realm.delete(RealmQuestions.class);
            realm.delete(RealmForm.class);
            realm.delete(RealmAUserAshaMO.class);
            realm.delete(RealmRiskFactorStateAll.class);
            realm.delete(RealmRiskFactorDistrictAll.class);
            realm.delete(RealmRiskFactorBlockAll.class);
            realm.delete(RealmNCDMOStateAll.class);
            realm.delete(RealmNCDMODistrictAll.class);
            realm.delete(RealmNCDMOBlockAll.class);
            realm.delete(RealmRiskFactorState.class);
            realm.delete(RealmRiskFactorDistrict.class);
            realm.delete(RealmRiskFactorBlock.class);
            realm.delete(RealmNCDMOState.class);
            realm.delete(RealmNCDMODistrict.class);
            realm.delete(RealmNCDMOBlock.class);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

    }

    /**
     * Reports whether local data still awaits upload. If the stored designation level is neither
     * ANM_ASHA_MO nor BMO, and the designation is neither MGR nor NC, it returns false at once;
     * any one of those four matching is enough to go on to the queries. A null context skips this
     * role check. The result stays false if a query throws.
     */
    public boolean isAnySyncPending(Context context)  {
        if (context!=null) {
            String designation = SharePrefUtil.getUserDesignation(context);
            int designationLevel = SharePrefUtil.getUserDesignationLevel(context);
            // Levels are compared with enum ordinals, so a stored level counts as BMO only when it
            // equals that constant's position in DesignationEnum.
            if (designationLevel != DesignationEnum.ANM_ASHA_MO.ordinal() && !(designation.equalsIgnoreCase("MGR"))
                    && designationLevel != DesignationEnum.BMO.ordinal() && !"NC".equalsIgnoreCase(designation)) {
                return false;
            }
        }
        boolean isAnySyncPending=false;
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmNCDInputForm> resultFamilyHistory = realm
                    .where(RealmNCDInputForm.class).equalTo("isSync", false).findAll();
            RealmResults<RealmPatient> resultPatinet = realm
                    .where(RealmPatient.class).equalTo("isSync",false).findAll();
            RealmResults<RealmPatient> resultPatientUpdate = realm
                    .where(RealmPatient.class).equalTo("isSync",true).equalTo("isUpdate",false).findAll();
            RealmResults<RealmNCDInputForm> resultNCDInputUpdate=realm
                    .where(RealmNCDInputForm.class).equalTo("isSync",true).equalTo("isUpdate",false).findAll();
            // Pending means any NCD form or patient with isSync false, or with isSync true and
            // isUpdate false. Example: no unsynced rows but one patient with isSync true and
            // isUpdate false makes the third result non-empty, so the method returns true.
            if((resultPatinet!=null && resultPatinet.size()>0) ||(resultFamilyHistory!=null && resultFamilyHistory.size()>0)
                    || (resultPatientUpdate!=null && resultPatientUpdate.size()>0)||
                    (resultNCDInputUpdate!=null && resultNCDInputUpdate.size()>0)){
                isAnySyncPending=true;
            }else {
                isAnySyncPending=false;
            }
        } catch (Exception exception) {
            catchException(null, exception);
        } finally {
            realm.close();
        }
        return isAnySyncPending;
    }

    /**
     * Shares a name with the single-form saver, but this overload sets sentSms to false on every
     * stored NCD form whose id is a key of pendingSmsMap; the map's values are not read. Ids with
     * no matching form are ignored, and a null or empty map does nothing.
     */
    public void saveFormNCDInputResponse(LinkedHashMap<String,String> pendingSmsMap){
        if(pendingSmsMap!=null && pendingSmsMap.size()>0) {
            Set<String> setIds=pendingSmsMap.keySet();
            // The key set is turned into a String array because the Realm in() query takes its
            // candidate ids in that form.
            String[] pendingSmsIds = setIds.toArray(new String[setIds.size()]);
            if (pendingSmsIds != null) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.beginTransaction();
                    RealmResults<RealmNCDInputForm> pendingFollowUps = realm
                            .where(RealmNCDInputForm.class).in("id", pendingSmsIds).findAll();
                    if (pendingFollowUps != null && pendingFollowUps.size() > 0) {
                        for (int i = 0; i < pendingFollowUps.size(); i++) {
                            // The results are live managed objects, so setSentSms inside the open
                            // transaction already changes the stored rows; copyToRealmOrUpdate
                            // then writes the same objects again.
                            pendingFollowUps.get(i).setSentSms(false);
                        }
                        realm.copyToRealmOrUpdate(pendingFollowUps);
                    }
                } catch (Exception e) {
                    catchException(null, e);
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                        realm.close();
                    }
                } finally {
                    if (!realm.isClosed() && realm.isInTransaction()) {
                        realm.commitTransaction();
                        realm.close();
                    }
                }
            }
        }
    }
    /**
     * Stores state NCD breakup rows keyed by state, period, view and age type. Each element gets
     * isYear, isDashboard and dashboardAgeType, plus an id built in two steps. For example,
     * stateId "S1" with isYear true, isDahboard true and ageType "A" yields "S1Year" and then
     * "S1Yeardashboard_A". The edits land in jsonNCDs itself, which is what the upsert receives.
     */
    public void saveStateNCDBreakupAll(JSONArray jsonNCDs, boolean isYear, boolean isDahboard, String ageType) {
        JSONArray jsonArr = new JSONArray();
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("isYear",isYear);
                        jsonNCDObject.put("isDashboard",isDahboard);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        if (isYear) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("stateId")+"Year");
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("stateId")+"Month");
                        }
                        if (isDahboard) {
                            // The underscore separates the age type from the view word.
                            // clearRealmNCDReportSnapshot later removes only the rows with
                            // isDashboard false.
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"dashboard_"+ageType);
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"report_"+ageType);
                        }
                        jsonArr.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmNCDMOStateAll.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(null, e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * District version with districtId as the id base. For example, "D2" saved for a monthly
     * report with age type "A" becomes "D2Monthreport_A".
     */
    public void saveDistrictNCDBreakupAll(JSONArray jsonNCDs, boolean isYear, boolean isDahboard, String ageType) {
        JSONArray jsonArr = new JSONArray();
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("isYear",isYear);
                        jsonNCDObject.put("isDashboard",isDahboard);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        if (isYear) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("districtId")+"Year");
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("districtId")+"Month");
                        }
                        if (isDahboard) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"dashboard_"+ageType);
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"report_"+ageType);
                        }
                        jsonArr.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmNCDMODistrictAll.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(null, e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }

    /**
     * Block version with blockId as the id base. The view is part of the id, so the dashboard row
     * and the report row for the same block, period and age type get different ids.
     */
    public void saveBlockNCDBreakupAll(JSONArray jsonNCDs, boolean isYear, boolean isDahboard, String ageType) {
        JSONArray jsonArr = new JSONArray();
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        jsonNCDObject.put("isYear",isYear);
                        jsonNCDObject.put("isDashboard",isDahboard);
                        jsonNCDObject.put("dashboardAgeType",ageType);
                        if (isYear) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("blockId")+"Year");
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("blockId")+"Month");
                        }
                        if (isDahboard) {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"dashboard_"+ageType);
                        }else {
                            jsonNCDObject.put("id",jsonNCDObject.optString("id")+"report_"+ageType);
                        }
                        jsonArr.put(jsonNCDObject);
                    }
                }
                realm.createOrUpdateAllFromJson(RealmNCDMOBlockAll.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(null, e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }


    /**
     * Empties the three report risk-factor tables filled by saveStateReportRiskFactor,
     * saveBlockReportRiskFactor and saveDistrictReportRiskFactor, all in one transaction so none
     * is cleared alone.
     */
    public void clearRealmReportSnapshot() {
        Realm realm = Realm.getDefaultInstance();
        try {

            realm.beginTransaction();
            realm.delete(RealmReportRiskFactorState.class);
            realm.delete(RealmReportRiskFactorBlock.class);
            realm.delete(RealmReportRiskFactorDistrict.class);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

    }

    /**
     * Empties all four follow-up report tables. In this class it is the only place that removes
     * the state, district and block follow-up rows, whose savers add UUID-tagged rows on each
     * call.
     */
    public void clearRealmFollowupReportSnapshot() {
        Realm realm = Realm.getDefaultInstance();
        try {

            realm.beginTransaction();
            realm.delete(RealmReportFollowupState.class);
            realm.delete(RealmReportFollowupBlock.class);
            realm.delete(RealmReportFollowupDistrict.class);
            realm.delete(RealmReportFollowupSubCenter.class);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

    }

    /**
     * Deletes every RealmRiskFactorSubCenter row written by saveVillageRiskFactor.
     */
    public void clearRealmReportVillageSnapshot() {
        Realm realm = Realm.getDefaultInstance();
        try {

            realm.beginTransaction();
            realm.delete(RealmRiskFactorSubCenter.class);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

    }


    /**
     * Removes only the report rows, those with isDashboard false, from RealmNCDMOSubCenter.
     * Dashboard rows saved by saveSubCenterNCDBreakup stay in place.
     */
    public void clearRealmReportMOSubCenterSnapshot() {
        Realm realm = Realm.getDefaultInstance();
        try{
            realm.beginTransaction();
            RealmResults<RealmNCDMOSubCenter> realmNCDMOSubCentersAll=realm.where(RealmNCDMOSubCenter.class).equalTo("isDashboard",false).findAll();
            if(realmNCDMOSubCentersAll!=null && realmNCDMOSubCentersAll.size()>0) {
                realmNCDMOSubCentersAll.deleteAllFromRealm();
            }
        }catch (Exception e) {
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        catchException(e);
    } finally {
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        realm.close();
    }
    }
    /**
     * Empties RealmPatientIndivdual, the table saveRealmPatientIndividual fills.
     */
    public void clearRealmPatientIndividualList() {
        Realm realm = Realm.getDefaultInstance();
        try{
        realm.beginTransaction();
            realm.delete(RealmPatientIndivdual.class);
    }catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    /**
     * Drops the report-view rows, those with isDashboard false, from the state, district and block
     * NCD breakup tables in one transaction, keeping the dashboard rows written by the
     * NCDBreakupAll savers.
     */
    public void clearRealmNCDReportSnapshot() {
        Realm realm = Realm.getDefaultInstance();
        try{
        realm.beginTransaction();
        RealmResults<RealmNCDMOStateAll> realmNCDMOStateAll=realm.where(RealmNCDMOStateAll.class).equalTo("isDashboard",false).findAll();
        if(realmNCDMOStateAll!=null && realmNCDMOStateAll.size()>0) {
            realmNCDMOStateAll.deleteAllFromRealm();
        }
        RealmResults<RealmNCDMODistrictAll> realNCDMODistrictAll=realm.where(RealmNCDMODistrictAll.class).equalTo("isDashboard",false).findAll();
        if(realNCDMODistrictAll!=null && realNCDMODistrictAll.size()>0) {
            realNCDMODistrictAll.deleteAllFromRealm();
        }
        RealmResults<RealmNCDMOBlockAll> realNCDMOBlockAll=realm.where(RealmNCDMOBlockAll.class).equalTo("isDashboard",false).findAll();
        if(realNCDMOBlockAll!=null && realNCDMOBlockAll.size()>0) {
            realNCDMOBlockAll.deleteAllFromRealm();
        }
    }catch (Exception e) {
            realm.cancelTransaction();
            catchException(null,e);
        } finally {
        realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Keeps only the id field of the device-info response, in shared preferences under
     * deviceInfoId. Invalid text is reported through catchException, and nothing is saved.
     */
    public void saveDeviceInfoId(Context context, String deviceInfoResponse) {
        if (isValidString(deviceInfoResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(deviceInfoResponse);
                SharedPreference.saveValue(context,"deviceInfoId", jsonObject.optString("id"));
            } catch (Exception e) {
                catchException(e);
            }
        }
    }
    /**
     * Tags every follow-up row with a fresh random UUID as manualUniqueId before the upsert, so
     * rows from separate calls never share that id. Earlier rows stay until
     * clearRealmFollowupReportSnapshot runs.
     */
    public void saveStateFollowupReport(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        String uniqueId = String.valueOf(UUID.randomUUID());
                        // JSONObject.put returns the same object, so putting it back at index i
                        // leaves that array slot holding the same element, now carrying the UUID.
                        jsonNCDs.put(i,jsonNCDObject.put(FollowupIndicatorEnum.manualUniqueId.toString(),uniqueId));
                    }
                }
                realm.createOrUpdateAllFromJson(RealmReportFollowupState.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * District copy of the follow-up saver: each row gets a new UUID and is stored in
     * RealmReportFollowupDistrict.
     */
    public void saveDistrictFollowupReport(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        String uniqueId = String.valueOf(UUID.randomUUID());
                        jsonNCDs.put(i,jsonNCDObject.put(FollowupIndicatorEnum.manualUniqueId.toString(),uniqueId));
                    }
                }
                realm.createOrUpdateAllFromJson(RealmReportFollowupDistrict.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Block copy of the follow-up saver, writing RealmReportFollowupBlock with one UUID per row.
     */
    public void saveBlockFollowupReport(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        String uniqueId = String.valueOf(UUID.randomUUID());
                        jsonNCDs.put(i,jsonNCDObject.put(FollowupIndicatorEnum.manualUniqueId.toString(),uniqueId));
                    }
                }
                realm.createOrUpdateAllFromJson(RealmReportFollowupBlock.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Unlike the other follow-up savers, this one first deletes every RealmReportFollowupSubCenter
     * row inside the same transaction, so the table ends up holding exactly this batch. If the
     * insert fails, the cancel restores the previous rows as well.
     */
    public void saveSubCenterFollowupReport(JSONArray jsonNCDs) {
        if (jsonNCDs != null) {
            Realm realm = Realm.getDefaultInstance();
            try {

                realm.beginTransaction();
                // The delete runs before the loop so that it is part of the same transaction as
                // the insert; a partial replace cannot be committed.
                realm.delete(RealmReportFollowupSubCenter.class);
                if(jsonNCDs!=null && jsonNCDs.length()>0) {
                    for (int i = 0; i <jsonNCDs.length() ; i++) {
                        JSONObject jsonNCDObject=jsonNCDs.optJSONObject(i);
                        String uniqueId = String.valueOf(UUID.randomUUID());
                        jsonNCDs.put(i,jsonNCDObject.put(FollowupIndicatorEnum.manualUniqueId.toString(),uniqueId));
                    }
                }
                realm.createOrUpdateAllFromJson(RealmReportFollowupSubCenter.class, jsonNCDs);
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
        }

    }
    /**
     * Accepts either a JSON array or a single object as text: a leading "[" selects the bulk
     * import, and anything else selects the single-object import. A null response throws on
     * startsWith inside the try, so the catch cancels the transaction that was opened just before.
     */
    public void saveRealmPatientIndividual(String jsonResponse) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            if (jsonResponse.startsWith("[")) {
                realm.createOrUpdateAllFromJson(RealmPatientIndivdual.class, jsonResponse);
            } else {
                realm.createOrUpdateObjectFromJson(RealmPatientIndivdual.class, jsonResponse);
            }
        } catch (Exception e) {
            realm.cancelTransaction();
            catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    /**
     * Looks up the RealmUser whose id equals the stored user id and returns its userCode. A result
     * of 0 means no such user was found or the query failed.
     */
    public long getUserCode(Context context) {
        Realm realm = Realm.getDefaultInstance();
        long userCode=0;
        try{
            RealmUser realmUser=realm.where(RealmUser.class).equalTo("id",SharePrefUtil.getUserId(context)).findFirst();
            if (realmUser!=null) {
                userCode=realmUser.getUserCode();
            }
        }catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }
        return userCode;
    }
    /**
     * Counts the NCD input forms that match all three of formId, patientId and aadharId. It
     * returns 0 when nothing matches or when the query throws, since count starts at 0 and the
     * catch leaves it unchanged.
     */
    public long getCountHistory(Context context,String combinationFormId,long patientId,String aadharId) {
        Realm realm = Realm.getDefaultInstance();
        long count=0;
        try {
            count=realm.where(RealmNCDInputForm.class).equalTo("formId",combinationFormId)
                    .equalTo("patientId",patientId).equalTo("aadharId",aadharId).count();
        }catch (Exception e) {
            catchException(e);
        } finally {
            realm.close();
        }
        return count;
    }
}
