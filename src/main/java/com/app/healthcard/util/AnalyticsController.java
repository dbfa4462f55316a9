/*
 * Holds only string constants: a user-id key, path-style screen names, and for most features a
 * group of action, category and label strings, so every caller that logs a screen or event uses
 * one agreed spelling. The class has no methods and no state. Each field is a compile-time
 * constant, so Java copies its value into the calling class when that class is compiled, and
 * editing a value here changes nothing in a caller until the caller is recompiled too. The user-id
 * key holds the same text as Constants.USER_ID.
 */
package com.app.healthcard.util;

public class AnalyticsController {

    //Common
    public static final String USER_ID = "userId";


    // Screen
    public static final String MAIN_SCREEN_VIEW = "/main";
    /**
     * Screen values are path-like strings that begin with a slash, and String.equals matches them
     * exactly, letter case included; the one screen entry without a leading slash is USER_MANUAL.
     */
    public static final String LOGIN_SCREEN_VIEW = "/Login";

    public static final String REGISTRATION_SCREEN_VIEW = "/Registration";
    public static final String SEARCH_SCREEN_VIEW = "/SearchHealthCard";
    public static final String REPORT_SCREEN_VIEW = "/Report";
    public static final String FEEDBACK_SCREEN_VIEW = "/Feedback";
    public static final String ABOUT_SCREEN_VIEW = "/AboutUs";
    public static final String HEALTH_INFORMATION_LIST_SCREEN_VIEW = "/HeathCardInformationList";
    /**
     * Holds bare text with no leading slash, so joining or comparing it alongside the other screen
     * values gives a differently shaped string.
     */
    public static final String USER_MANUAL = "UserManual";

    //Action
    public static final String EVENT_ACTION_REPORT = "Report";
    /**
     * In most groups the action, category and label share one string, so a report event carries
     * 'Report' in all three; keeping three constants still lets callers pass three separate
     * arguments and lets one value change without the other two.
     */
    public static final String EVENT_CATEGORY_REPORT = "Report";
    public static final String EVENT_LABEL_REPORT = "Report";

    /**
     * Plain search and health-card search are separate groups with distinct text, so their events
     * stay distinguishable from each other.
     */
    public static final String EVENT_ACTION_SEARCH = "Search";
    public static final String EVENT_CATEGORY_SEARCH = "Search";
    public static final String EVENT_LABEL_SEARCH = "Search";

    public static final String EVENT_ACTION_SEARCH_HEATHCARD = "Search Health Card";
    public static final String EVENT_CATEGORY_SEARCH_HEATHCARD = "Search Health Card";
    public static final String EVENT_LABEL_SEARCH_HEATHCARD = "Search Health Card";

    public static final String EVENT_ACTION_ADD = "Add";
    public static final String EVENT_CATEGORY_ADD = "Add";
    public static final String EVENT_LABEL_ADD = "Add";

    public static final String EVENT_ACTION_EDIT = "Edit";
    public static final String EVENT_CATEGORY_EDIT = "Edit";
    public static final String EVENT_LABEL_EDIT = "Edit";

    public static final String EVENT_ACTION_HOME = "Home";
    public static final String EVENT_CATEGORY_HOME = "Home";
    public static final String EVENT_LABEL_HOME = "Home";

    /**
     * The action and label constants carry SHOW in their names while the category does not, but
     * all three hold the same 'Back' text.
     */
    public static final String EVENT_ACTION_SHOW_BACK = "Back";
    public static final String EVENT_CATEGORY_BACK = "Back";
    public static final String EVENT_LABEL_SHOW_BACK = "Back";

    public static final String EVENT_ACTION_NAVIGATION_MENU = "Navigation";
    /**
     * Unlike most groups, the category differs from its action and label: it is 'Navigation Menu'
     * while the other two are 'Navigation'.
     */
    public static final String EVENT_CATEGORY_NAVIGATION_MENU = "Navigation Menu";
    public static final String EVENT_LABEL_NAVIGATION_MENU = "Navigation";

    public static final String EVENT_ACTION_LOGIN = "Login";
    public static final String EVENT_LABEL_LOGIN = "Login";
    public static final String EVENT_CATEGORY_LOGIN = "Login";

    public static final String EVENT_ACTION_LOGOUT = "Logout";
    public static final String EVENT_LABEL_LOGOUT = "Logout";
    public static final String EVENT_CATEGORY_LOGOUT = "Logout";

    public static final String EVENT_ACTION_SYNC_TO_SERVER = "Sync Data to Server";
    public static final String EVENT_CATEGORY_SYNC_TO_SERVER = "Sync Data to Server";
    public static final String EVENT_LABEL_SYNC_TO_SERVER = "Sync Data to Server";

    public static final String EVENT_ACTION_INDIVIDUAL_LOGIN = "Individual Login";
    public static final String EVENT_LABEL_INDIVIDUAL_LOGIN = "Individual Login";
    public static final String EVENT_CATEGORY_INDIVIDUAL_LOGIN = "Individual Login";

    /**
     * This group has an action and a label but no category constant, so a caller logging it has to
     * take its category from elsewhere.
     */
    public static final String EVENT_ACTION_HEALTHCARD_REGISTRATION = "New HealthCard Register";
    public static final String EVENT_LABEL_HEALTHCARD_REGISTRATION = "New HealthCard Register";

    public static final String EVENT_ACTION_LANGUAGE = "Language";
    public static final String EVENT_CATEGORY_LANGUAGE = "Language";
    public static final String EVENT_LABEL_LANGUAGE = "Language";

    public static final String EVENT_ACTION_SETTINGS = "Settings";
    public static final String EVENT_CATEGORY_SETTINGS = "Settings";
    public static final String EVENT_LABEL_SETTINGS = "Settings";

    public static final String EVENT_ACTION_FEEDBACK = "Feedback";
    public static final String EVENT_CATEGORY_FEEDBACK = "Feedback";
    public static final String EVENT_LABEL_FEEDBACK = "Feedback";

    public static final String EVENT_ACTION_ABOUT = "About Us";
    public static final String EVENT_CATEGORY_ABOUT = "About Us";
    public static final String EVENT_LABEL_ABOUT = "About Us";

    public static final String EVENT_ACTION_HEALTH_WORKER = "HealthWorker";
    public static final String EVENT_CATEGORY_HEALTH_WORKER = "HealthWorker";
    public static final String EVENT_LABEL_HEALTH_WORKER = "HealthWorker";

    //NCD
    public static final String EVENT_ACTION_NCD_CASES = "NCD Cases Analysis";
    public static final String EVENT_CATEGORY_NCD_CASES = "NCD Cases Analysis";
    public static final String EVENT_LABEL_NCD_CASES = "NCD Cases Analysis";

    public static final String EVENT_ACTION_PENDING_FOLLOWUP = "Pending Followup Report";
    public static final String EVENT_CATEGORY_PENDING_FOLLOWUP = "Pending Followup Report";
    public static final String EVENT_LABEL_PENDING_FOLLOWUP = "Pending Followup Report";

    public static final String EVENT_ACTION_RISK_FACTOR_ANALYSIS = "Risk Factor Analysis";
    public static final String EVENT_CATEGORY_RISK_FACTOR_ANALYSIS = "Risk Factor Analysis";
    public static final String EVENT_LABEL_RISK_FACTOR_ANALYSIS = "Risk Factor Analysis";


    //List
    public static final String EVENT_ACTION_ITEM_CLICK = "List Item Click";
    /**
     * The category is the shorter 'List Item' while action and label read 'List Item Click'; the
     * label constant is named with a lowercase final l, so references must use LABEl exactly.
     */
    public static final String EVENT_CATEGORY_ITEM_CLICK = "List Item";
    public static final String EVENT_LABEl_ITEM_CLICK = "List Item Click";

    public static final String EVENT_ACTION_VIEW_HISIORY = "View History";
    public static final String EVENT_CATEGORY_VIEW_HISIORY = "View History";
    public static final String EVENT_LABEL_VIEW_HISIORY = "View History";

    public static final String EVENT_ACTION_SAVE_CLOSE = "Save & Close";
    public static final String EVENT_CATEGORY_SAVE_CLOSE = "Save & Close";
    public static final String EVENT_LABEL_SAVE_CLOSE = "Save & Close";

    /**
     * A lone category value with no matching action or label constant in this class.
     */
    public static final String EVENT_CATEGORY_NO = "No";

}
