/*
 * Integer codes naming network tasks, of the kind IOkHttpTask callbacks carry as taskId to tell
 * which request a response or failure belongs to. The values run from 1001 to 1036 in steps of one
 * with no repeats, and a new id should continue after 1036 so that no two tasks share a code. The
 * class holds only constants and is never instantiated by the code shown.
 */
package com.app.healthcard.webservice;

public class TASK_IDs {
    /**
     * Login and device setup tasks.
     */
    public static final int TASK_USER_LOGIN = 1001;
    public static final int TASK_GET_DEVICE_ID = 1002;
    public static final int TASK_SAVE_DEVICE_INFO = 1003;
    /**
     * Location lookups from state down to panchayat.
     */
    public static final int TASK_GET_STATE = 1004;
    public static final int TASK_GET_DISTRICT = 1005;
    public static final int TASK_GET_BLOCK = 1006;
    public static final int TASK_GET_PANCHAYAT = 1007;
    /**
     * Each COUNT id sits just before the matching list id, e.g. village count 1008 and villages
     * 1009.
     */
    public static final int TASK_GET_VILLAGE_COUNT = 1008;
    public static final int TASK_GET_VILLAGES = 1009;
    public static final int TASK_GET_FORMS = 1010;
    public static final int TASK_GET_QUESTIONS = 1011;
    public static final int TASK_GET_NCD_INPUT_COUNT = 1012;
    public static final int TASK_GET_NCD_INPUT = 1013;
    public static final int TASK_GET_PATIENT_COUNT = 1014;
    public static final int TASK_GET_PATIENTS = 1015;
    public static final int TASK_GET_ASHA_MO_USERS = 1016;
    /**
     * Risk factor tasks split by district or block and by ASHA or ANM.
     */
    public static final int TASK_GET_DISTRICT_ASHA_RISK_FACTOR = 1017;
    public static final int TASK_GET_BLOCK_ASHA_RISK_FACTOR = 1018;
    public static final int TASK_GET_DISTRICT_ANM_RISK_FACTOR = 1019;
    public static final int TASK_GET_BLOCK_ANM_RISK_FACTOR = 1020;
    public static final int TASK_GET_STATE_NCD_BREAKUP_ALL = 1021;
    public static final int TASK_GET_DISTRICT_NCD_BREAKUP_ALL = 1022;
    public static final int TASK_GET_BLOCK_NCD_BREAKUP_ALL = 1023;
    public static final int TASK_GET_DASHBOARD_ALL = 1024;
    public static final int TASK_GET_FOLLOWUP_DASHBOARD_ALL  = 1025;
    public static final int TASK_GET_BLOCK_NCD_BREAKUP_YEAR = 1026;
    public static final int TASK_GET_BLOCK_NCD_BREAKUP_MONTH = 1027;
    public static final int TASK_GET_SUB_CENTER_NCD_BREAKUP_YEAR = 1028;
    public static final int TASK_GET_SUB_CENTER_NCD_BREAKUP_MONTH = 1029;
    public static final int TASK_GET_PATIENTS_LOCAL = 1030;
    public static final int TASK_GET_UID = 1031;
    public static final int TASK_GET_MO_DASHBOARD = 1032;

    /**
     * Tabular dashboard and KPI report tasks, numbered after the MO dashboard id 1032.
     */
    public static final int TASK_GET_DASHBOARD_REPORT_TABULAR = 1033;
    public static final int TASK_GET_KPI_REPORT_TABULAR = 1034;
    public static final int TASK_GET_KPI_SUBCENTER_LIST = 1035;
    public static final int TASK_GET_KPI_SUBCENTER_REPORT = 1036;

}
