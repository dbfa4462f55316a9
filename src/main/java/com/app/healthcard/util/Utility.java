/*
 * Static helpers used across the app: string and email checks, logging, analytics events, network
 * and service state, toasts and field setup, percentages, sync dates in SharedPreferences, and
 * JSON bodies for report and dashboard calls. Each of the four request builders starts from
 * getScopeRequest, which reads the user's level and places from SharedPreferences, then adds its
 * own fields; a JSONException is logged and whatever was built is returned. Chart images and Excel
 * files go to one folder found through getShareDir. Excel cell styles are cached per workbook in
 * cellStyles, so each kind of style is made once per workbook.
 */
package com.app.healthcard.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.application.HealthCardApplication;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.DeviceInfoEnum;
import com.app.healthcard.webservice.HealthCardAPI;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared helpers: checks, logging, network state, messages, sync dates kept in SharedPreferences,
 * the JSON of report and dashboard requests, files for Excel and charts, language.
 */
public class Utility {

    /**
     * Every Log call in this class uses this tag, so logcat can be filtered on it.
     */
    private static final String TAG = "HealthCard";

    /**
     * Cell styles made for each workbook, by kind. Excel files hold at most 4000 styles and the
     * report writers ask for a style for every cell.
     */
    private static final Map<HSSFWorkbook, Map<String, CellStyle>> cellStyles = new WeakHashMap<>();

    /**
     * Sorts reports by name with case ignored; a null name counts as "" and so comes before any
     * other name.
     */
    public static Comparator<NCDReport> NCDReportNameComparator = new Comparator<NCDReport>() {
        @Override
        public int compare(NCDReport first, NCDReport second) {
            return compareNames(first.getReportName(), second.getReportName());
        }
    };

    /**
     * Same rule as NCDReportNameComparator, applied to risk factor reports.
     */
    public static Comparator<RiskFactorReport> RiskFactorNameComparator = new Comparator<RiskFactorReport>() {
        @Override
        public int compare(RiskFactorReport first, RiskFactorReport second) {
            return compareNames(first.getReportName(), second.getReportName());
        }
    };

    /**
     * Null is mapped to "" on both sides so compareToIgnoreCase never gets null; e.g.
     * compareNames(null, "abc") is negative and compareNames("ABC", "abc") is 0.
     */
    private static int compareNames(String first, String second) {
        return String.valueOf(first == null ? "" : first).compareToIgnoreCase(second == null ? "" : second);
    }

    /**
     * False for null, blank, and the text "null" (what optString gives for a JSON null).
     */
    public static boolean isValidString(String value) {
        // Both tests run on the trimmed text, so " " and " NULL " are rejected too, while "0"
        // passes.
        return value != null && value.trim().length() > 0 && !"null".equalsIgnoreCase(value.trim());
    }

    public static void catchException(Exception e) {
        // Logs the exception's text and stack trace at error level; nothing is rethrown, so
        // callers go on and return their own failure value.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void catchException(Object source, Exception e) {
        // When source is not null, its simple class name and ": " are put before the exception
        // text.
        Log.e(TAG, (source != null ? source.getClass().getSimpleName() + ": " : "") + e, e);
    }

    public static void trackResponseTime(Request request, Response response) {
        // The time between OkHttp sending the request and receiving the response, from the
        // response's own timestamps, is logged with the URL path only (no host or query).
        Log.d(TAG, "response time : " + request.url().encodedPath() + " "
                + (response.receivedResponseAtMillis() - response.sentRequestAtMillis()) + " ms");
    }

    public static void firebaseLogEvent(String action, String category, String label) {
        // The analytics instance can be null, and then the event is dropped without any error.
        FirebaseAnalytics analytics = HealthCardApplication.getFirebaseAnalytics();
        if (analytics != null) {
            // Maps action, category and label onto the parameters of the standard select_content
            // event.
            Bundle bundle = new Bundle();
            bundle.putString("item_id", action);
            bundle.putString("item_category", category);
            bundle.putString("item_name", label);
            analytics.logEvent("select_content", bundle);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context reads as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which counts as offline; otherwise the network
        // must also report that it is connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every running service is asked for (Integer.MAX_VALUE) and matched on the fully
        // qualified class name, so two classes sharing a simple name are not confused.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // UI helpers

    public static void showToastMessage(Context context, String message) {
        // A null context skips the toast.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A short fade on a touched view.
     */
    public static void animateView(View view) {
        // Fades to half opacity in 100 ms, then the one REVERSE repeat brings it back, 200 ms in
        // all, ending fully opaque.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(AlphaAnimation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * The label with a required-field star: red when the field failed validation, blue otherwise.
     */
    public static void setTextView(String label, TextView textView, boolean isError) {
        // The label and the star are both parsed as HTML, so characters such as < or & in the
        // label are read as markup.
        textView.setText(Html.fromHtml(label + (isError ? Constants.ASTERIK_SIGN_ERROR : Constants.ASTERIK_SIGN)));
    }

    /**
     * Sets the field's input type ("number" or text) and maximum length. clearText empties it
     * (the search fields switch between kinds of value); lettersOnly refuses all but letters and
     * spaces (names).
     */
    public static void setEditFilter(EditText editText, int maxLength, String inputType, boolean clearText, boolean lettersOnly) {
        // Any inputType other than Constants.NUMBER, case ignored, gives text with each word
        // capitalised.
        editText.setInputType(Constants.NUMBER.equalsIgnoreCase(inputType) ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // setFilters below replaces all filters already on the field, so the length limit and
        // letter filter are rebuilt on each call, and a filter set elsewhere, such as
        // InputFilterMinMax, is dropped.
        List<InputFilter> filters = new ArrayList<>();
        filters.add(new InputFilter.LengthFilter(maxLength));
        if (lettersOnly) {
            filters.add(new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The whole inserted text is refused if any character is neither a letter nor
                    // a space, so pasting "ab 2" inserts nothing; returning null keeps the input
                    // as typed.
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetter(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                }
            });
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
        if (clearText) {
            // Cleared after the new filters are in place; the empty text passes them.
            editText.setText("");
        }
    }

    public static boolean validateEditText(EditText editText) {
        // A null field counts as invalid, and so does text that is only spaces or "null".
        return editText != null && isValidString(editText.getText().toString());
    }

    public static boolean isValidEmaillId(String email) {
        // isValidString runs first, so null never reaches the pattern matcher.
        return isValidString(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Numbers and dates

    /**
     * part as a percentage of total, to two decimals; "0" when total is 0.
     */
    public static String calPercentage(long total, long part) {
        // Guards the division below, which with a total of 0 would give NaN or infinity.
        if (total == 0) {
            return "0";
        }
        // E.g. total 3, part 1: 33.333… rounds to 33.33, giving "33.33"; whole results keep a
        // ".0", so total 4, part 2 gives "50.0".
        return String.valueOf(round(part * 100.0 / total, 2));
    }

    public static double round(double value, int places) {
        // E.g. round(12.3456, 2): 1234.56 is rounded by Math.round to 1235, then divided by 100 to
        // give 12.35.
        double factor = Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    private static SimpleDateFormat utcFormat() {
        // A new formatter on each call, so none is shared between threads; English is fixed so the
        // text does not follow the device locale, and UTC so the device's time zone does not shift
        // it.
        SimpleDateFormat format = new SimpleDateFormat(Constants.format, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Now, as the ISO UTC text the server stores.
     */
    public static String getTodaysDate() {
        return utcFormat().format(new Date());
    }

    /**
     * Read back by the settings screen with the same pattern in the device's time zone, to show
     * when the last sync ran.
     */
    public static void saveLastSyncDate(Context context) {
        SharedPreference.saveValue(context, Constants.LAST_SYNC_DATE,
                new SimpleDateFormat(Constants.format, Locale.ENGLISH).format(new Date()));
    }

    /**
     * The form and patient sync dates are sent as "updatedAt greater than", so they are UTC like
     * the server's dates; "" until the first download.
     */
    public static void saveFormLastSyncDate(Context context) {
        SharedPreference.saveValue(context, Constants.FORM_LAST_SYNC_DATE, getTodaysDate());
    }

    public static String getFormLastSyncDate(Context context) {
        return SharedPreference.getValue(context, Constants.FORM_LAST_SYNC_DATE);
    }

    public static void savePatientLastSyncDate(Context context) {
        SharedPreference.saveValue(context, Constants.PATIENTS_LAST_SYNC_DATE, getTodaysDate());
    }

    public static String getPatientLastSyncDate(Context context) {
        return SharedPreference.getValue(context, Constants.PATIENTS_LAST_SYNC_DATE);
    }

    /**
     * Rewrites, in place, every value that is a date as Gson writes it (Realm rows turned to JSON)
     * as the ISO UTC text the server takes; other values stay as they are.
     */
    public static JSONObject formatDateRequest(Context context, JSONObject json) {
        // Two readings of Gson's default date text, tried in turn: an explicit English pattern and
        // the platform's default US date-time style.
        DateFormat[] gsonFormats = {new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH),
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US)};
        SimpleDateFormat iso = utcFormat();
        // Keys are copied first because json.put below changes the object that keys() is iterating
        // over.
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        for (String key : keys) {
            Object value = json.opt(key);
            // Numbers, booleans, nested objects and arrays are skipped; only top-level string
            // values are rewritten.
            if (!(value instanceof String)) {
                continue;
            }
            for (DateFormat format : gsonFormats) {
                // A fresh position for each attempt; parse returns null on failure instead of
                // throwing.
                ParsePosition position = new ParsePosition(0);
                Date date = format.parse((String) value, position);
                // The whole string must be consumed, so text that only begins with a date is left
                // as it is.
                if (date != null && position.getIndex() == ((String) value).length()) {
                    try {
                        // Replaces the value under the same key; the first format that matches
                        // wins.
                        json.put(key, iso.format(date));
                    } catch (JSONException e) {
                        catchException(e);
                    }
                    break;
                }
            }
        }
        return json;
    }

    /**
     * Drops the local sync flags before a row is sent to the server; the same object is returned.
     */
    public static JSONObject removeFields(JSONObject json) {
        // Other fields are untouched, and a key that is not present is simply ignored.
        json.remove(Constants.ISSYNC);
        json.remove(Constants.ISUPDATE);
        return json;
    }

    public static Questions getQuestionVO(JSONObject json) {
        // Missing keys take optString's "", optBoolean's false and optInt's 0, so a question with
        // no displayOrder sorts at order 0 in QuestionMapComparator.
        Questions questions = new Questions();
        questions.setTitle(json.optString("title"));
        questions.setHindiTitle(json.optString("hindiTitle"));
        questions.setDescription(json.optString("description"));
        questions.setType(json.optString("type"));
        questions.setInputType(json.optString("inputType"));
        questions.setRequired(json.optBoolean("required"));
        JSONArray options = json.optJSONArray("optionValues");
        // optionValues may arrive as an array or as text; an array is stored as its JSON text, so
        // both end up as a string.
        questions.setOptionValues(options != null ? options.toString() : json.optString("optionValues"));
        questions.setDisplayOrder(json.optInt("displayOrder"));
        questions.setMale(json.optBoolean("male"));
        questions.setVisibility(json.optBoolean("visibility"));
        questions.setMaxValue(json.optInt("maxValue"));
        questions.setPlaceHolder(json.optString("placeHolder"));
        // Each question built here starts enabled, whatever the JSON holds.
        questions.setEnable(true);
        return questions;
    }

    // Requests

    private static String requestAgeType(String ageType) {
        // Only the Constants.BETWEEN_ spelling, case ignored, is swapped for Constants.BETWEEN;
        // other values, null included, pass through unchanged.
        return Constants.BETWEEN_.equalsIgnoreCase(ageType) ? Constants.BETWEEN : ageType;
    }

    /**
     * The user's level and the places it covers: Admin none, SPO its state, CMO also its district,
     * BMO and field workers also their block.
     */
    private static JSONObject getScopeRequest(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        // The stored level is compared with DesignationEnum ordinals, so the enum's order must
        // match the level numbers.
        int designationLevel = SharePrefUtil.getUserDesignationLevel(context);
        json.put(Constants.DESIGNATION_LEVEL, designationLevel);
        // A level matching none of Admin, SPO or CMO, unknown levels included, gets the state,
        // district and block ids.
        if (designationLevel != DesignationEnum.Admin.ordinal()) {
            json.put(Constants.STATE_ID, SharedPreference.getValue(context, Constants.USER_STATE_ID));
            if (designationLevel != DesignationEnum.SPO.ordinal()) {
                json.put(Constants.DISTRICT_ID, SharedPreference.getValue(context, Constants.USER_DISTRICT_ID));
                if (designationLevel != DesignationEnum.CMO.ordinal()) {
                    json.put(Constants.BLOCK_ID, SharedPreference.getValue(context, Constants.USER_BLOCK_ID));
                }
            }
        }
        return json;
    }

    /**
     * Query of NCDFormInputDetails/getNcdBreakDetailsTabular: MO findings from fromDate to toDate
     * grouped by viewData, in the user's scope.
     */
    public static JSONObject getNCDBreakupMORequest(Context context, String fromDate, String toDate, String viewData, String ageType) {
        // This empty object is returned only when getScopeRequest itself throws; if a later put
        // fails, the scope object with the fields added so far is returned. The other request
        // builders below follow the same rule.
        JSONObject json = new JSONObject();
        try {
            json = getScopeRequest(context);
            json.put(Constants.REPORT_FORM_DATE, fromDate);
            json.put(Constants.REPORT_TO_DATE, toDate);
            json.put(Constants.VIEW_DATA, viewData);
            // Gender is fixed to "All"; fromDate and toDate are sent as the caller formatted them.
            json.put(Constants.GENDER, "All");
            json.put(Constants.TYPE, requestAgeType(ageType));
        } catch (JSONException e) {
            catchException(e);
        }
        return json;
    }

    /**
     * Query of NCDFormInputDetails/getRiskFactorIndicatorsDataReport: one form's risk answers of a
     * year grouped by viewData, in the user's scope.
     */
    public static JSONObject getRiskJsonRequest(Context context, String formId, String viewData, int year, String ageType) {
        JSONObject json = new JSONObject();
        try {
            json = getScopeRequest(context);
            json.put(Constants.YEAR, year);
            json.put(Constants.FORM_ID, formId);
            json.put(Constants.VIEW_DATA, viewData);
            json.put(Constants.TYPE, requestAgeType(ageType));
            // Paging is fixed to the first page of HealthCardAPI.LIMIT_VALUE rows.
            json.put(Constants.NUMBER_LIMIT, HealthCardAPI.LIMIT_VALUE);
            json.put(Constants.NUMBER_SKIP, 0);
        } catch (JSONException e) {
            catchException(e);
        }
        return json;
    }

    /**
     * Body of RiskFactorDetails/getDashboardDataFor{ASHA,ANM,MO}: the form's totals in the user's
     * scope, answered for every age type at once (see getAgeWiseResponse).
     */
    public static JSONObject getDashboardRiskJsonRequest(Context context, String formId) {
        JSONObject json = new JSONObject();
        try {
            json = getScopeRequest(context);
            // SUBMITBY carries the signed-in user's id from SharedPreferences.
            json.put(Constants.SUBMITBY, SharedPreference.getValue(context, Constants.USER_ID));
            json.put(Constants.FORM_ID, formId);
        } catch (JSONException e) {
            catchException(e);
        }
        return json;
    }

    /**
     * Body of RiskFactorDetails/getDashboardDataFor{ASHA,ANM,MO}Tabular: the form's totals grouped
     * by viewData, in the user's scope; callers may narrow it with a districtId.
     */
    public static JSONObject getDashboardReportRequest(Context context, String formId, String viewData, String ageType) {
        JSONObject json = new JSONObject();
        try {
            json = getScopeRequest(context);
            json.put(Constants.FORM_ID, formId);
            json.put(Constants.VIEW_DATA, viewData);
            json.put(Constants.TYPE, requestAgeType(ageType));
        } catch (JSONException e) {
            catchException(e);
        }
        return json;
    }

    /**
     * The age type's part of a stored risk dashboard answer, an object keyed by age type ("all",
     * "belowAndEqual30", "above30"; an array holding that object also does), as JSON text; "" when
     * there is none.
     */
    public static String getAgeWiseResponse(String response, String ageType) {
        // Null, blank and "null" responses give "" before any parsing.
        if (!isValidString(response)) {
            return "";
        }
        try {
            // nextValue reads only the first JSON value; a bare string or number gives a null
            // byAge below and so "".
            Object parsed = new JSONTokener(response).nextValue();
            // Only the first element of an array is used; an empty array gives "".
            JSONObject byAge = parsed instanceof JSONArray ? ((JSONArray) parsed).optJSONObject(0)
                    : parsed instanceof JSONObject ? (JSONObject) parsed : null;
            // With no age type the Constants.ALL part is taken; other types go through
            // requestAgeType as in the requests, so the key matches what was sent.
            String key = isValidString(ageType) ? requestAgeType(ageType) : Constants.ALL;
            JSONObject ageWise = byAge != null ? byAge.optJSONObject(key) : null;
            return ageWise != null ? ageWise.toString() : "";
        } catch (JSONException e) {
            // Malformed text is logged and reads as no data.
            catchException(e);
            return "";
        }
    }

    /**
     * The device's details under the DeviceInfoEnum keys, as the JSON text saved to DeviceInfos.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Each detail goes under its DeviceInfoEnum key's text.
            json.put(DeviceInfoEnum.androidId.toString(), Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put(DeviceInfoEnum.androidSdk.toString(), Build.VERSION.SDK_INT);
            json.put(DeviceInfoEnum.androidVersion.toString(), Build.VERSION.RELEASE);
            json.put(DeviceInfoEnum.androidManufacturer.toString(), Build.MANUFACTURER);
            json.put(DeviceInfoEnum.androidModel.toString(), Build.MODEL);
            json.put(DeviceInfoEnum.androidBrand.toString(), Build.BRAND);
            json.put(DeviceInfoEnum.appVersionCode.toString(), BuildConfig.VERSION_CODE);
            json.put(DeviceInfoEnum.appVersionName.toString(), BuildConfig.VERSION_NAME);
            // The network type and subtype are empty strings when no network is active.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            json.put(DeviceInfoEnum.networkType.toString(), info != null ? info.getTypeName() : "");
            json.put(DeviceInfoEnum.networkClass.toString(), info != null ? info.getSubtypeName() : "");
            // Sizes are of the internal data partition, in whole megabytes rounded down, e.g.
            // 1,610,612,736 bytes gives "1536" followed by a space and DeviceInfoEnum.mb's text.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long mb = 1024L * 1024L;
            json.put(DeviceInfoEnum.availableInternalMemory.toString(), stat.getAvailableBytes() / mb + " " + DeviceInfoEnum.mb);
            json.put(DeviceInfoEnum.totalInternalMemory.toString(), stat.getTotalBytes() / mb + " " + DeviceInfoEnum.mb);
        } catch (Exception e) {
            catchException(e);
        }
        return json.toString();
    }

    // Files: Excel sheets and charts, written to <external files>/HealthCardApp for sharing

    public static boolean isExternalStorageAvailable() {
        // True only when storage is mounted for writing; read-only media fail this test and pass
        // isExternalStorageReadOnly.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    private static File getShareDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), Constants.DIR_HEALTHCARD);
        // mkdirs does nothing when the folder exists, and its result is not checked; a failure
        // shows up when a file is opened.
        dir.mkdirs();
        return dir;
    }

    public static boolean writeExcelFile(Context context, HSSFWorkbook workbook, String fileName) {
        // An existing file of the same name is overwritten; try-with-resources closes the stream
        // even when write throws.
        try (FileOutputStream out = new FileOutputStream(new File(getShareDir(context), fileName))) {
            workbook.write(out);
            return true;
        } catch (Exception e) {
            catchException(e);
            return false;
        }
    }

    public static boolean saveChart(Context context, BarChart chart, String name) {
        // The image is saved as name plus ".png" in the share folder, like savePieChart.
        return saveBitmap(context, chart.getChartBitmap(), name);
    }

    public static boolean savePieChart(Context context, PieChart chart, String name) {
        return saveBitmap(context, chart.getChartBitmap(), name);
    }

    private static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        try (FileOutputStream out = new FileOutputStream(new File(getShareDir(context), name + ".png"))) {
            // PNG is lossless, so quality 100 has no effect; the result is compress's own success
            // flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            catchException(e);
            return false;
        }
    }

    private static CellStyle getCellStyle(HSSFWorkbook workbook, String kind) {
        // Locked on the map so two threads can't each create a style for the same workbook and
        // kind, and the WeakHashMap is never changed by two threads at once.
        synchronized (cellStyles) {
            // The workbook is a weak key, so its styles go away with it once nothing else holds
            // the workbook.
            Map<String, CellStyle> styles = cellStyles.get(workbook);
            if (styles == null) {
                styles = new HashMap<>();
                cellStyles.put(workbook, styles);
            }
            CellStyle style = styles.get(kind);
            if (style == null) {
                // Kinds differ as follows: "header" is bold 14-point with no border; "column" is
                // bold on 25% grey with thin borders and wrapping; "content" and "left" have thin
                // borders and wrapping; "left" is aligned left and every other kind centred.
                style = workbook.createCellStyle();
                Font font = workbook.createFont();
                style.setVerticalAlignment(VerticalAlignment.CENTER);
                style.setAlignment("left".equals(kind) ? HorizontalAlignment.LEFT : HorizontalAlignment.CENTER);
                if ("header".equals(kind)) {
                    font.setBold(true);
                    font.setFontHeightInPoints((short) 14);
                } else {
                    style.setBorderTop(BorderStyle.THIN);
                    style.setBorderBottom(BorderStyle.THIN);
                    style.setBorderLeft(BorderStyle.THIN);
                    style.setBorderRight(BorderStyle.THIN);
                    style.setWrapText(true);
                }
                if ("column".equals(kind)) {
                    font.setBold(true);
                    style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
                    style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                }
                style.setFont(font);
                // Cached, so later calls with this workbook and kind return the same object;
                // changing it changes every cell that uses it.
                styles.put(kind, style);
            }
            return style;
        }
    }

    /**
     * The sheet title.
     */
    public static CellStyle getHeaderCellStyle(HSSFWorkbook workbook) {
        return getCellStyle(workbook, "header");
    }

    public static CellStyle getColumnHeaderCellStyle(HSSFWorkbook workbook) {
        return getCellStyle(workbook, "column");
    }

    public static CellStyle getContentCellStyle(HSSFWorkbook workbook) {
        return getCellStyle(workbook, "content");
    }

    public static CellStyle getLeftContentCellStyle(HSSFWorkbook workbook) {
        return getCellStyle(workbook, "left");
    }

    // Language

    /**
     * Stores the language (a LanguageEnum value) and applies it.
     */
    public static void saveLanguage(Context context, String language) {
        // Saved before it is applied, so it is stored even when setLocale returns early.
        SharePrefUtil.saveLanguage(context, language);
        setLocale(context, language);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String language) {
        // Nothing happens for a null context, or for a blank or "null" language.
        if (context == null || !isValidString(language)) {
            return;
        }
        Resources resources = context.getResources();
        // A copy is changed, and it reaches the Resources only through updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        // updateConfiguration is deprecated, hence the suppression; it changes this context's
        // Resources, so strings loaded from them afterwards use the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
