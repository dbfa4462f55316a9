/*
 * Holds app-wide constants: mostly string keys and fixed values that different parts of the app
 * read and write under one spelling, plus a few MIME types, HTML snippets and a set of
 * SimpleDateFormat instances built from the patterns near the end. The string and int fields
 * declared final with literal values are compile-time constants that Java inlines into callers.
 * The formatters, the EMAILS array and the two non-final static strings are single objects shared
 * by every class that uses them, so a change made through one caller, such as reassigning a string
 * or changing a formatter's settings, is seen by all.
 */
package com.app.healthcard.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    /**
     * Kept as separate constants so each address can be used on its own; EMAILS below gathers them
     * in the order 1, 2, 3.
     */
    public static final String EMAIL1 = "contact.one@mail.example";
    public static final String EMAIL2 = "helpdesk@mail.example";
    public static final String EMAIL3 = "contact.two@mail.example";
    /**
     * A market-scheme URI whose id is the app's package name, the same as the root of this class's
     * package.
     */
    public static final String PLAY_STORE_APP_URL = "market://details?id=com.app.healthcard";
    /**
     * Only the array reference is final; its slots can be reassigned, and because every caller
     * shares this one array, such a change shows up everywhere.
     */
    public static final String[] EMAILS = {EMAIL1, EMAIL2, EMAIL3};
    public static final String APP_NAME = "HealthCard";
    /**
     * Starts with a slash, so appending it to a parent path that lacks a trailing separator yields
     * exactly one slash between them.
     */
    public static final String DIR_HEALTHCARD = "/HealthCardApp";
    public static final String EXCEL_FILE_TYPE = "application/vnd.ms-excel";
    /**
     * Unlike the other type strings, the value includes the double-quote characters themselves, so
     * it is twelve characters long rather than ten.
     */
    public static final String JSON_FILE_TYPE = "\"text/plain\"";
    /**
     * A wildcard type, so it matches any image subtype and not only PNG.
     */
    public static final String PNG_FILE_TYPE = "image/*";

    public static final String LATEST_VERSION_CODE = "android_latest_version_code";
    public static final String VERSION_CODE = "versionCode";

    /**
     * Only the value text matters at runtime: PANCHYAT_ID resolves to 'panchayatId', MANAGERID to
     * 'mgrSubmissionId' and SUBMITSUBCENTERID to 'subcenterId'.
     */
    public static final String STATE_ID = "stateId";
    public static final String DISTRICT_ID = "districtId";
    public static final String BLOCK_ID = "blockId";
    public static final String PANCHYAT_ID = "panchayatId";
    public static final String VILLAGEID = "villageId";
    public static final String MANAGERID = "mgrSubmissionId";
    public static final String USER_BLOCK_ID = "userBlockId";
    public static final String USER_STATE_ID = "userStateId";
    public static final String USER_COUNTRY_ID = "userCountryId";
    public static final String USER_DISTRICT_ID = "userDistrictId";
    public static final String IS_SUPPLEM = "isSupplementry";
    public static final String SUBMITSUBCENTERID = "subcenterId";
    public static final String MANUAL_UNIQUE_ID = "manualUniqueId";
    public static final String AADHAR_ID = "aadharId";
    public static final String REPORT_FORM_DATE = "fromDate";
    public static final String REPORT_TO_DATE = "toDate";
    public static final String REPORT_LEVEL = "reportLevel";
    public static final String REPORT_HEALTH_WORKER = "reportHealthWorker";
    public static final String REPORT_ID = "reportId";
    /**
     * Same pattern as the format2 formatter below: two-digit day, abbreviated month name and
     * four-digit year separated by spaces.
     */
    public static final String DATE_FORMAT = "dd MMM yyyy";
    public static final String FORM_NAME = "formName";
    public static final String WISE_TYPE = "wiseType";
    /**
     * Lowercase discriminator values; String.equals is case-sensitive, so a value of 'Checkbox'
     * would match none of them.
     */
    public static final String CHECKBOX = "checkbox";
    public static final String RADIO = "radio";
    public static final String SELECT = "select";
    public static final String TEXTBOX = "textbox";
    public static final String TEXTAREA = "textarea";
    public static final String STRING = "string";
    public static final String TEXT = "text";
    public static final String NUMBER = "number";
    public static final String FLOAT = "float";
    public static final String NUMBERS = "numbers";
    public static final String GENDER = "gender";
    public static final String AGE = "age";
    /**
     * The value is 'mobile', a different key from MOBILE_NO's 'mobileNumber' and CONTACT_NO's
     * 'contactNo'.
     */
    public static final String CONTACT = "mobile";
    public static final String EMAIL = "email";
    public static final String CONTACT_PERSON_NAME = "contactPersonName";
    public static final String CONTACT_PERSON_TYPE = "contactPersonType";
    public static final String CONTACT_NO = "contactNo";
    public static final String POPULATION = "population";
    /**
     * The _BMO variants and the plain population keys are all distinct strings, so they name
     * separate entries.
     */
    public static final String POPULATION_BMO = "population70per";
    public static final String POPULATION_GREATER_BMO = "targetForAgeAbove30_37per";
    public static final String POPULATION_BETWEEN_BMO = "targetForAgeBetween18to30_33per";
    public static final String POPULATION_GREATER = "targetForAgeAbove30";
    public static final String POPULATION_BETWEEN = "targetForAgeBetween18to30";
    public static final String STATUS = "status";
    public static final String ACTIVE = "Active";
    public static final String CONTROLLED = "controlled";
    public static final String KEY = "key";
    public static final String KEY_AUTH = "healthCardAuthKey";
    public static final String VALUE = "value";
    public static final String USER_CODE = "userCode";
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";
    public static final String DESIGNATION = "designation";
    public static final String DESIGNATION_LEVEL = "designationLevel";
    /**
     * Designation codes are uppercase, unlike the camel-case key names around them.
     */
    public static final String DESIGNATION_MGR = "MGR";
    public static final String DESIGNATION_NC = "NC";
    public static final String HUSBAND_FATHER = "husbandOrFatherName";
    public static final String PATIENT_ID = "patientId";
    public static final String VIEW_DATA = "viewData";
    public static final String FROM_SCREEN = "fromScreen";
    public static final String FROM_RISK = "fromRisk";
    public static final String FROM_ACT = "fromAct";
    public static final String FOLLOWUPFORM = "followupFormActivity";
    public static final String NUMBER_LIMIT = "numberLimit";
    public static final String NUMBER_SKIP = "numberSkipped";
    public static final String PRE_SELCCETD_MENU = "preSelectedMenuId";
    public static final String IS_ANM_FORM_SUBMIT = "isAnmFormSubmit";
    public static final String NAME = "name";
    public static final String MESSAGE = "smsMessage";
    public static final String MESSAGE_ = "message";
    public static final String FEEDBACK = "feedback";
    public static final String SMS_FOR = "smsFor";
    public static final String SMS_REQ = "smsReq";
    public static final String KPI_REQ = "kpiReq";
    /**
     * NO is all uppercase while YES is mixed case, so a case-sensitive check against 'No' or 'YES'
     * fails for each of them.
     */
    public static final String NO = "NO";
    public static final String YES = "Yes";
    /**
     * OTHER and OTHERS differ by one letter and never compare equal.
     */
    public static final String OTHER = "Other";
    public static final String OTHERS = "Others";
    public static final String NONE = "NONE";
    /**
     * A string, not an int, so it equals only the text '-1' and never a numeric minus one.
     */
    public static final String MINUS_ONE = "-1";
    public static final String CURRENT_DASHBOARD = "currentMonth";
    public static final String CURRENT_YEAR = "currentYear";
    public static final String DASHBOARD_REPORT = "dashboardReport";
    public static final String DASHBOARDS = "dashboards";
    /**
     * DASHBOARD_TYPE and FOLLOWUP_TYPE both hold 'type', so within one container a value stored
     * under either name is read back under the other.
     */
    public static final String DASHBOARD_TYPE = "type";
    public static final String DASHBOARD_AGE_TYPE = "dashboardAgeType";
    public static final String STATE_WISE = "stateWise";
    public static final String DISTRIICT_WISE = "districtWise";
    public static final String BLOCK_WISE = "blockWise";
    public static final String VILLAGE_WISE = "villageWise";
    public static final String SUBMITBY_WISE = "submitByWise";
    public static final String BETWEEN_DATE = "between";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String ALL = "all";

    /**
     * Three role-specific follow-up date keys plus a data-collected key whose text COLLECTED_DATE
     * repeats further down.
     */
    public static final String ASHA_FOLLOWUP_DATE = "ashaFollowUpDate";
    public static final String ANM_FOLLOWUP_DATE = "anmFollowUpDate";
    public static final String MO_FOLLOWUP_DATE = "moFollowUpDate";
    public static final String DATA_COLLECTED_DATE = "dataCollectedDate";
    public static final String FOLLOWUPSTOPDATE = "followupStopDate";
    public static final String FOLLOWUP_STOP_REASON = "followupStopReason";

    /**
     * BETWEEN is 'belowAndEqual30' while BETWEEN_ is 'below30', so despite the similar names they
     * are two separate keys.
     */
    public static final String BETWEEN = "belowAndEqual30";
    public static final String GREATER = "above30";
    public static final String BETWEEN_ = "below30";

    // APIS
    public static final String AUTHORIZATION = "Authorization";

    public static final String HEALTH_WORKER_NAME = "healthWorkerName";

    public static final String FINANCIAL_YEAR = "financialYear";
    public static final String CREATEDAT = "createdAt";
    public static final String ID = "id";
    public static final String UPDATED_AT = "updatedAt";
    public static final String LANGUAGE = "language";
    /**
     * Each kind of data gets its own last-sync key, so their stored timestamps never overwrite
     * each other.
     */
    public static final String LAST_SYNC_DATE = "lastSyncDate";
    public static final String LAST_SYNC_DATE_SERVICE = "lastSyncDateService";
    public static final String QUESTIONS_LAST_SYNC_DATE = "questionSyncDate";
    public static final String FORM_LAST_SYNC_DATE = "formSyncDate";
    public static final String PATIENTS_LAST_SYNC_DATE = "lastPatientSyncDate";
    public static final String UNIQUE_ID = "uniqueId";
    public static final String FORM_ID = "formId";
    public static final String DEVICE_ID = "deviceId";
    public static final String STATE_NAME = "stateName";
    public static final String DISTRICT_NAME = "districtName";
    public static final String BLOCK_NAME = "blockName";
    public static final String PANCHAYAT_NAME = "panchayatName";
    public static final String VILLAGE_NAME = "villageName";
    public static final String VILLAGE = "village";
    public static final String BLOCK = "block";
    public static final String PATIENTCREATEDDATE = "patientCreatedDate";
    public static final String PATIENTFOLLOWUPSTATUS = "patientFollowupStatus";
    public static final String PATIENTSTATUS = "patientStatus";
    public static final String SUBMITBY = "submitBy";
    public static final String SUBMITSUBCENTRE = "subCentre";
    public static final String MOBILE_NO = "mobileNumber";

    public static final String DEVICE_CODE = "deviceCode";
    public static final String DEVICE_INFO_ID = "deviceInfoId";
    public static final String IS_SMS_SENT = "isSentSms";
    public static final String ISSYNC = "isSync";
    public static final String SYNC_COMPLETED = "syncCompleted";
    public static final String SYNC_PATIENT = "syncPatient";
    public static final String STR_TITLE = "strTitle";
    public static final String SELECTED_PATIENT_DVPB = "SelectedDVPB";

    //Counter Values
    public static final String SYNC_COUNT = "syncCount";
    /**
     * With SYNC_COUNT above, these keys come in count, done and skip forms for general and village
     * sync, plus one patient skip key.
     */
    public static final String SYNC_DONE = "syncDone";
    public static final String SYNC_VILLAGE_COUNT = "syncVillageCount";
    public static final String SYNC_VILLAGE_DONE = "syncVillageDone";
    public static final String SYNC_PATIENT_SKIP = "syncPatientSkip";
    public static final String SYNC_SKIP = "syncSkip";
    public static final String SYNC_VILLAGE_SKIP = "syncVillageSkip";

    //Other Config
    public static final String ALARAM_REQUEST = "alaramRequest";
    public static final String ISLOGIN = "IsLogin";
    public static final String PATIENT_SEARCH = "PatientSearch";
    public static final String ADVANCED_SEARCH = "AdvancedSearch";

    //NCD Dashboard
    public static final String NCD_DASHBOARD_RESPONSE_BETWEEN = "ncdDashboardReaponseBetween";
    /**
     * With the key above, these cover the between, greater and all variants of one response, the
     * same three-way split the follow-up keys use further down.
     */
    public static final String NCD_DASHBOARD_RESPONSE_GREATER = "ncdDashboardReaponseGreater";
    public static final String NCD_DASHBOARD_RESPONSE_ALL = "ncdDashboardReaponseAll";
    public static final String NCD_TITLE = "ncdTitle";

    public static final String ANM = "ANM";
    public static final String ASHA = "ASHA";
    public static final String MO = "MO";
    /**
     * Display labels for the three parts, each pairing a part number with one of the role codes
     * just above.
     */
    public static final String PART_ASHA = "Part 1 - ASHA";
    public static final String PART_ANM = "Part 2 - ANM";
    public static final String PART_MO = "Part 3 - MO";
    //Sync util
    public static final String ACTION = "syncAction";
    public static final String SYNC_DATA = "syncData";
    public static final String SYNC_IN_PROCESS = "syncInProcess";
    public static final String SYNC_ERROR = "syncError";
    public static final String SYNC_INDICATORS = "syncIndicators";
    public static final String SYNC_SETTING_DATA = "syncSettingData";
    public static final String PASSWORD = "password";
    /**
     * Shares the text 'dataCollectedDate' with DATA_COLLECTED_DATE, so both names address the same
     * key.
     */
    public static final String COLLECTED_DATE = "dataCollectedDate";
    public static final String BIRTH_DATE = "birthDate";
    public static final String IS_FROM_VILLAGE = "isFromVillage";
    public static final String ISYEAR = "isYear";
    public static final String USER = "user";
    public static final String IS_DASHBOARD = "isDashboard";
    public static final String ISUPDATE = "isUpdate";
    public static final int START_YEAR = 2016;
    public static final int ageFix = 65;
    /**
     * Not final, so any class can reassign these and every later reader sees the new value; TYPE
     * starts with the same text as ageType but can never change.
     */
    public static String ageType = "ageType";
    public static String radioButtonAge = "radioButtonAge";
    public static final String TYPE = "ageType";
    public static final String RESPONSES = "responses";
    public static final String RISK_FACTOR_RESPONSE = "riskFactorResponse";
    public static final String RISK_FACTOR_ANM_RESPONSE = "riskFactorAnmResponse";
    public static final String PATIENT_HEALTH_RECORDS = "patientHealthRecords";
    public static final String RECORDS = "records";
    public static final String BLANK_SECTION = "blankSection";
    public static final String SUBSECTION = "subsection";

    // Dashboard Title Fragment Constants
    public static final String MO_DASHBOARD_RESPONSE = "MODashboardResponse";
    public static final String DASHBOARD_PTD = "DashboardPTD";
    public static final String DASHBOARD_MONTH = "DashboardMonth";
    public static final String DASHBOARD_WEEK = "DashboardWeek";
    public static final String DASHBOARD_YEAR = "DashboardYear";

    // Dashboard Bundle
    public static final String FROM_MO = "fromMo";
    public static final String DASHBOARD_SCREEN = "DashboardScreen";
    public static final String ANM_DASHBOARD = "anmDashboard";
    public static final String ADMIN_DASHBOARD_ALL = "adminDashboardAll";

    public static final String FOLLOWUP_DASHBOARD_RESPONSE_BETWEEN = "followupDashboardReaponseBetween";
    public static final String FOLLOWUP_DASHBOARD_RESPONSE_GREATER = "followupDashboardReaponseGreater";
    public static final String FOLLOWUP_DASHBOARD_RESPONSE_ALL = "followupDashboardReaponseAll";
    public static final String FOLLOWUP_TYPE = "type";
    /**
     * Capitalised status values, distinct from the camel-case key names in this class.
     */
    public static final String ALIVE = "Alive";
    public static final String DEAD = "Dead";
    public static final String FOLLOWUP_SEARCH = "followupSearch";

    // KPI Table
    public static final String TABULAR = "Tabular";
    public static final String IS_FROM_BLOCK = "isFromBlock";
    public static final String IS_FROM_DISTRICT = "isFromDistrict";
    public static final String IS_FROM_STATE = "isFromState";
    public static final String ISFISRTRUN = "isFirstRun";

    //Timer
    public static final String TTLTIME = "ttltime";
    public static final String PATIENT_SEARCH_LIST = "patientSearchIds";

    // Filter Field
    public static final String BLOCKS = "BLOCKS";
    /**
     * Filter labels differ in case: BLOCKS is uppercase, BLOCK_ is 'Block', DISTRICT is lowercase
     * and DISTRICT_ is capitalised, so each is a distinct string.
     */
    public static final String BLOCK_ = "Block";
    public static final String VILLAGES = "VILLAGES";
    public static final String STATE = "State";
    public static final String DISTRICT = "district";
    public static final String DISTRICTS = "Districts";
    public static final String DISTRICT_ = "District";
    public static final String SUBMITSUBCENTRE_ = "SubCenter";
    public static final String VERSION_CHANGE = "versionChange3";
    public static final String FEMALE = "Female";
    public static final String MALE = "Male";
    public static final String LOGOUT = "logout";

    // Utc Format
    public static final String format4 = "yyyy-MM-dd'T'00:00:00.000'Z'";
    /**
     * Holds the same pattern as utc_format1; the quoted Z is literal text, so the pattern itself
     * performs no time-zone conversion.
     */
    public static final String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Date only; PTD_DATE below is written in this same shape.
     */
    public static final String format1 = "yyyy-MM-dd";
    /**
     * Minutes and seconds are quoted zeros while hour and milliseconds are real fields, so a time
     * of 14:37:12.250 formats as T14:00:00.250Z.
     */
    public static final String utc_format = "yyyy-MM-dd'T'HH:00:00.SSS'Z'";
    public static final String utc_format1 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Private, and read here only to build format10; its trailing 'a' adds an AM/PM marker, which
     * the English locale there renders as AM or PM.
     */
    private static final String format5 = "MMM dd, yyyy hh:mm:ss a";
    /**
     * Same as format5 without the AM/PM marker, so its 12-hour hh field alone cannot tell morning
     * from afternoon.
     */
    public static final String format8 = "MMM dd, yyyy hh:mm:ss";

    /**
     * The time part of format4 is quoted literal text, so formatting any moment yields its date
     * plus the fixed suffix T00:00:00.000Z, and parsing accepts only input carrying exactly that
     * suffix; Locale.ENGLISH on each formatter keeps month names English whatever the device
     * locale is.
     */
    public static final SimpleDateFormat sdFormat4 = new SimpleDateFormat(format4, Locale.ENGLISH);
    /**
     * Produces only the three-letter English month abbreviation, such as Jan.
     */
    public static final SimpleDateFormat formatMonthName = new SimpleDateFormat("MMM", Locale.ENGLISH);
    /**
     * A separate instance with the DATE_FORMAT pattern, already fixed to the English locale.
     */
    public static final SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat utc_sd_format = new SimpleDateFormat(utc_format, Locale.ENGLISH);
    /**
     * Parsing with this formatter needs the full milliseconds-and-Z form; text that stops after
     * the seconds fails with a ParseException.
     */
    public static final SimpleDateFormat format3 = new SimpleDateFormat(utc_format1, Locale.ENGLISH);
    public static final SimpleDateFormat format10 = new SimpleDateFormat(format5, Locale.ENGLISH);
    public static final String PTD_DATE = "2016-01-01";
    /**
     * HTML snippets that show a large asterisk; they render as intended only in text that
     * interprets HTML, and the two use different colors.
     */
    public static final String ASTERIK_SIGN = "<font color='#03A9F4';><big> *</big></font>";
    public static final String ASTERIK_SIGN_ERROR = "<font color='#ff0000'><big> *</big</font>";

}
