/*
 * Wraps SharedPreference with fixed key names for the signed-in user's designation, id, state,
 * district and block ids, auth token, language, sync flags and saved risk-factor responses.
 * Location ids are pulled from a user JSON object, and a value is written only when the expected
 * nested field is present and non-empty. Risk-factor responses go under one of three keys chosen
 * from the form id, so saveRiskFactor and getRiskFactor must pick keys the same way.
 */
package com.app.healthcard.util;

import android.content.Context;

import com.app.healthcard.enums.FormEnumId;

import org.json.JSONObject;

public class SharePrefUtil {

    /**
     * Returns 0 when no level has been saved.
     */
    public static int getUserDesignationLevel(Context context) {
        return SharedPreference.getIntValue(context, "designationLevel");
    }

    /**
     * Returns an empty string when no designation has been saved, as do the other String getters
     * here.
     */
    public static String getUserDesignation(Context context) {
        return SharedPreference.getValue(context, "designation");
    }

    public static void saveUserDesignation(Context context, String desLevel) {
        SharedPreference.saveValue(context, "designation", desLevel);
    }

    public static void saveUserDesignationLevel(Context context, int desLevel) {
        SharedPreference.saveIntValue(context, "designationLevel", desLevel);
    }

    public static String getUserId(Context context) {
        return SharedPreference.getValue(context, "userId");
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreference.saveValue(context, "userId", userId);
    }

    /**
     * Stores state.id only when "state" is a non-empty JSON object; otherwise any earlier stored
     * id is left as it was, and optString gives "" if "id" is missing.
     */
    public static void saveUserState(Context context, JSONObject jsonUser) {
        if (jsonUser.has("state") && jsonUser.optJSONObject("state") != null &&
                jsonUser.optJSONObject("state").length() > 0) {
            SharedPreference.saveValue(context, "userStateId", jsonUser.optJSONObject("state").optString("id"));
        }
    }

    /**
     * District is read as an array and only the first element's id is kept, e.g.
     * {"district":[{"id":"7"},{"id":"9"}]} stores "7"; an empty array fails the isNull(0) test and
     * nothing is written.
     */
    public static void saveUserDistrict(Context context, JSONObject jsonUser) {
        if (jsonUser.has("district") && jsonUser.optJSONArray("district") != null && !jsonUser.optJSONArray("district").isNull(0) &&
                jsonUser.optJSONArray("district").length() > 0) {
            SharedPreference.saveValue(context, "userDistrictId", jsonUser.optJSONArray("district").optJSONObject(0).optString("id"));
        }
    }

    /**
     * Same rule as saveUserState: a missing, null or empty "block" object leaves the stored block
     * id unchanged.
     */
    public static void saveUserBlock(Context context, JSONObject jsonUser) {
        if (jsonUser.has("block") && jsonUser.optJSONObject("block") != null && jsonUser.optJSONObject("block").length() > 0) {
            SharedPreference.saveValue(context, "userBlockId", jsonUser.optJSONObject("block").optString("id"));
        }
    }

    public static void saveAuthToken(Context context, String authtoken) {
        SharedPreference.saveValue(context, "healthCardAuthKey", authtoken);
    }

    public static void saveLanguage(Context context, String language) {
        SharedPreference.saveValue(context, "language", language);
    }

    public static String getLanguage(Context context) {
        return SharedPreference.getValue(context, "language");
    }

    /**
     * isSyncInProcess reads this flag and returns false until it has been saved.
     */
    public static void saveSyncInProcess(Context context, boolean isSync) {
        SharedPreference.saveBoolValue(context, "syncInProcess", isSync);
    }

    public static boolean isSyncInProcess(Context context) {
        return SharedPreference.getBoolValue(context, "syncInProcess");
    }

    public static void saveSyncDone(Context context, boolean isSyncDone) {
        SharedPreference.saveBoolValue(context, "syncDone", isSyncDone);
    }

    public static boolean isSyncDone(Context context) {
        return SharedPreference.getBoolValue(context, "syncDone");
    }

    /**
     * Returns 0 when no count has been stored under "syncCount".
     */
    public static long getSyncCount(Context context) {
        return SharedPreference.getLongValue(context, "syncCount");
    }

    /**
     * ANM form id maps to "riskFactorAnmResponse", MO form id to "MODashboardResponse", and any
     * other id, including null, to "riskFactorResponse".
     */
    public static void saveRiskFactor(Context context, String response, String formId) {
        SharedPreference.saveValue(context, FormEnumId.ANM_FORM_ID.equalsName(formId) ? "riskFactorAnmResponse" :
                FormEnumId.MO_FORM_ID.equalsName(formId) ? "MODashboardResponse" : "riskFactorResponse", response);
    }

    /**
     * Uses the same key choice as saveRiskFactor, then passes the stored string, or "" if none, to
     * Utility.getAgeWiseResponse with the age type.
     */
    public static String getRiskFactor(Context context, String formId, String strAgeType) {
        return Utility.getAgeWiseResponse(SharedPreference.getValue(context, FormEnumId.ANM_FORM_ID.equalsName(formId) ? "riskFactorAnmResponse" :
                FormEnumId.MO_FORM_ID.equalsName(formId) ? "MODashboardResponse" : "riskFactorResponse"), strAgeType);
    }
}
