/*
 * Collects, as compile-time constants, the strings the app uses to reach its backend: endpoint
 * URLs built on a per-build base URL, query-string fragments for filtering, paging and counting,
 * the JSON media type for request bodies, and links to role-specific PDF manuals. Callers build a
 * request URL by joining an endpoint, one or more fragments and a value. Whether a fragment starts
 * with "?" decides where it may sit in that URL. Nothing here holds state or runs code beyond
 * initialising these fields.
 */
package com.app.healthcard.webservice;

import com.app.healthcard.BuildConfig;

import okhttp3.MediaType;

/**
 * Interface fields are implicitly public, static and final, so any class can read them by name or
 * by implementing the interface; there are no methods to implement.
 */
public interface HealthCardAPI {

    /**
     * SYNC_SKIP_VALUE and LIMIT_VALUE are both 3000, and FILTER_LIMIT repeats that number as
     * literal text, so changing LIMIT_VALUE does not change the query fragment and the two must be
     * edited together.
     */
    long SYNC_SKIP_VALUE = 3000;
    long LIMIT_VALUE = 3000;
    String FILTER_LIMIT = "filter[limit]=3000";
    String APPLICATION_JSON = "application/json";

    String CONTENT_TYPE = "Content-Type";
    /**
     * MediaType.parse builds the type once, when the interface is initialised, from the string
     * application/json; charset=utf-8, which OkHttp sends as the body type of requests created
     * with it.
     */
    MediaType JSON = MediaType.parse(APPLICATION_JSON + "; charset=utf-8");

    /**
     * Every endpoint below is this value plus a path with no separator, so the configured base URL
     * must end with a slash or each path would run into its last segment.
     */
    String WEB_SERVICE_BASE_URL = BuildConfig.API_URL;

    String WEB_SERVICE_PENDING_NCD_RESPONSE  =  WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getPendingFollowUpDetails";
    String WEB_SERVICE_GET_NCD_BREAKUP_RESPONSE  =  WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNcdBreakDetails/";

    /**
     * This URL already carries a query string (include=user), so any further parameter must be
     * joined with & rather than ?.
     */
    String WEB_SERVICE_LOGIN_METHOD = WEB_SERVICE_BASE_URL + "userLogins/" + "login?include=user";
    String WEB_SERVICE_USER_LOGINS = WEB_SERVICE_BASE_URL + "userLogins/";
    String WEB_SERVICE_HEATHCARD_SAVE_DEVICE_INFO = WEB_SERVICE_BASE_URL + "DeviceInfos";
    String WEB_SERVICE_GET_DEVICE_ID_METHOD = WEB_SERVICE_BASE_URL + "UserDeviceIds/getUserDeviceId";
    String WEB_SERVICE_STATE_METHOD = WEB_SERVICE_BASE_URL + "States";
    String WEB_SERVICE_DISTRICT_METHOD = WEB_SERVICE_BASE_URL + "Districts";
    String WEB_SERVICE_BLOCK_METHOD = WEB_SERVICE_BASE_URL + "Blocks";
    String WEB_SERVICE_PANCHYAT_METHOD = WEB_SERVICE_BASE_URL + "Panchayats";
    String WEB_SERVICE_VILLAGE_METHOD = WEB_SERVICE_BASE_URL + "Villages";
    /**
     * Paths ending in a slash expect an id or sub-path to be appended directly:
     * WEB_SERVICE_FORM_METHOD + "12" ends in Forms/12.
     */
    String WEB_SERVICE_FORM_METHOD = WEB_SERVICE_BASE_URL + "Forms/";
    String WEB_SERVICE_QUESTIONS_METHOD = WEB_SERVICE_BASE_URL + "Questions/";
    String WEB_SERVICE_NCD_RESPONSE = WEB_SERVICE_BASE_URL + "NCDFormInputDetails";
    String WEB_SERVICE_PATIENTS_METHOD = WEB_SERVICE_BASE_URL + "Patients";
    String WEB_SERVICE_GET_PATIENT_ASHA_RECORD = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getPatientAshaRecord";
    String WEB_SERVICE_ADD_PATIENT_METHOD = WEB_SERVICE_BASE_URL + "Patients/";
    String WEB_SERVICE_POST_NCD_INPUT_UPDATE_ALL = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/updateAllRecord/";
    String WEB_SERVICE_POST_PATIENTS_UPDATE_ALL = WEB_SERVICE_BASE_URL + "Patients/updateAllRecord";

    String WEB_SERVICE_GET_KPI_DATA = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getDiseaseWiseData";

    String WEB_SERVICE_GET_RISK_FACTOR_DETAILS = WEB_SERVICE_BASE_URL + "RiskFactorDetails";
    String WEB_SERVICE_RISK_ASHA_METHOD = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getRiskFactorIndicatorsDataReport";
    String WEB_SERVICE_HEATHCARD_FEEDBACK = WEB_SERVICE_BASE_URL + "feedbacks";
    String WEB_SERVICE_FOLLOWUP_METHOD = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getFollowupIndicatorsInfo1";
    String WEB_SERVICE_SEND_SMS_INDIVIDUAL = "http://www.commnestsms.com/api/push.json?apikey=YOUR_API_KEY&route=transactional&sender=HLCARD&mobileno=";
    String WEB_SERVICE_GET_UID = WEB_SERVICE_BASE_URL + "Patients/getPatientId";
    String WEB_SERVICE_GET_OTP = WEB_SERVICE_BASE_URL + "Patients/requestOTP";
    String WEB_SERVICE_VERIFY_OTP = WEB_SERVICE_BASE_URL + "Patients/verifyOTP";
    String WEB_SERVICE_GET_DASHBOARD_DATA = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getDashboardData";
    String WEB_SERVICE_FOLLOWUP_INDICATOR_INFO = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getFollowupIndicatorsInfo";
    String WEB_SERVICE_NCD_DETECTED_PATIENT_DETAILS = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNCDDetectedPatientBasedOnSubmitBy";
    String WEB_SERVICE_NCD_PATIENT_DETAILS = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNCDPatientDetailsBasedOnSubmitBy";
    String WEB_SERVICE_PENDING_NCD_PATIENTS_LIST = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getPatientDetails";
    String WEB_SERVICE_GET_DASHBOARD_DATA_ANM = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForANM";
    String WEB_SERVICE_GET_DASHBOARD_DATA_ANM_TABLUAR = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForANMTabular";
    String WEB_SERVICE_GET_DASHBOARD_DATA_MO = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForMO";
    String WEB_SERVICE_GET_DASHBOARD_DATA_MO_TABLUAR = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForMOTabular";
    String WEB_SERVICE_GET_DASHBOARD_DATA_ASHA = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForASHA";
    String WEB_SERVICE_GET_DASHBOARD_DATA_ASHA_TABLUAR = WEB_SERVICE_BASE_URL + "RiskFactorDetails/getDashboardDataForASHATabular";
    String WEB_SERVICE_RISK_PATIENT_DETAILS = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getPatientDetailsBasedOnSubmitBy";
    String WEB_SERVICE_NCD_TABULAR = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getNcdBreakDetailsTabular";



    String WEB_SERVICE_SEND_SMS_HEALTHCARD = " http://203.0.113.10:8082/HealthCardSMSAPI/REST/SmsService/sendSMS";

    String WEB_SERVICE_GET_BLOCK_KPI_DATA = WEB_SERVICE_BASE_URL + "NCDFormInputDetails/getDiseasesDataDistrictBlockWise";

    String PARAM = "param";

    String WHERE = "where";
    /**
     * Fragments starting with ? open the query string and must come straight after a path.
     * FILTER_STATUS_ACTIVE, FILTER_UPDATED_DATE and FILTER_SKIP have no ?, so they can only follow
     * a fragment that has one.
     */
    String FILTER = "?filter=";
    String FILTER_ID = "?filter[where][id]=";
    String FILTER_STATUS_ACTIVE = "filter[status][Active]";
    String FILTER_UPDATED_DATE = "filter[where][updatedAt][gt]=";

    String FILTER_SKIP = "filter[skip]=";
    String UPDATE_QUERY = "?[where][id]=";
    String COUNT_STATE_ID = "?[where][stateId]=";
    String COUNT_DISTRICT_ID = "?[where][districtId]=";
    String COUNT_BLOCK_ID = "?[where][blockId]=";
    /**
     * WEB_SERVICE_DISTRICT_METHOD + FILTER_STATE_ID + "5" gives base +
     * Districts?filter[where][stateId]=5, which selects rows by their flat stateId key; the
     * double-underscore variant below matches the dotted path state.id instead.
     */
    String FILTER_STATE_ID = "?filter[where][stateId]=";
    // associated object
    String FILTER_STATE__ID = "?filter[where][state.id]=";

    String FILTER_DISTRICT_ID = "?filter[where][districtId]=";
    // associated object
    String FILTER_DISTRICT__ID = "?filter[where][district.id]=";

    String FILTER_BLOCK_ID = "?filter[where][blockId]=";
    // associated object
    String FILTER_BLOCK__ID = "?filter[where][block.id]=";

    /**
     * Count queries put COUNT after the model path and then a COUNT_*_ID fragment, which has no
     * filter prefix: WEB_SERVICE_BLOCK_METHOD + COUNT + COUNT_DISTRICT_ID + "7" gives base +
     * Blocks/count?[where][districtId]=7.
     */
    String COUNT = "/count";
    String UPDATE = "update";

    /**
     * The manual links are fixed absolute addresses, so unlike the endpoints they do not follow
     * the per-build base URL.
     */
    String ASHA_ANM_MO_MOBILE_USER_MANUAL = "http://203.0.113.10:3008/HealthCardANMMob.pdf";
    String ASHA_ANM_MO_WEB_USER_MANUAL = "http://203.0.113.10:3008/HealthCardANMWeb.pdf";

    String STATE_MOBILE_USER_MANUAL = "http://203.0.113.10:3008/HealthCardStateMob.pdf";
    String STATE_WEB_USER_MANUAL = "http://203.0.113.10:3008/HealthCardStateWeb.pdf";
    String DISTRICT_MOBILE_USER_MANUAL = "http://203.0.113.10:3008/HealthCardDistrictMob.pdf";
    String DISTRICT_WEB_USER_MANUAL = "http://203.0.113.10:3008/HealthCardDistrictandBlockWeb.pdf";
    String ADMIN_MOBILE_USER_MANUAL = "http://203.0.113.10:3008/HealthCardAdminMob.pdf";
    String ADMIN_WEB_USER_MANUAL = "http://203.0.113.10:3008/HealthCardAdminWeb.pdf";
    String BLOCK_MOBILE_USER_MANUAL = "http://203.0.113.10:3008/HealthCardBlockMob.pdf";
    /**
     * This link points to the same PDF as DISTRICT_WEB_USER_MANUAL, so district and block users
     * share one web manual.
     */
    String BLOCK_WEB_USER_MANUAL = "http://203.0.113.10:3008/HealthCardDistrictandBlockWeb.pdf";

    /**
     * This endpoint is built from the base URL like those above and carries no query, so any
     * filter must be appended by the caller.
     */
    String WEB_SERVICE_HELP_DATA  =  WEB_SERVICE_BASE_URL + "FAQs";



}
