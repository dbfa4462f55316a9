/*
 * Collects a from/to date range and age and gender filters, fetches NCD breakup data for the
 * chosen range, and opens a report table screen that depends on the user's designation level.
 * Admin and SPO users start a chain of requests: state, then district, then block, then the report
 * screen. CMO users start at the block step, and BMO and ANM_ASHA_MO users go straight to the
 * report screen. Each network step stores its JSON array through RealmController on the OkHttp
 * callback thread, then posts the next step to the UI thread. The steps share one progress dialog
 * and the age and gender fields that the spinner listeners keep up to date.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.CustomSpinnerAdapter;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MOReportDatesFilter extends ParentActivity {

    /**
     * Created lazily by the first fetch step and reused by every later step, so one dialog stays
     * on screen across the whole chain.
     */
    private ProgressDialog progressDialog;
    /**
     * Filter spinners, looked up in onCreate before their lists are built.
     */
    private Spinner spinnerAge, spinnerGender;
    /**
     * Holds the raw gender label from the spinner ("All", "Male", "Female" or "Other"); it stays
     * null until the listener first fires.
     */
    private String selectedGender;
    /**
     * Holds the server token for the age filter, mapped from the spinner label; it stays null
     * until the listener first fires.
     */
    private String selectedAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_report);
        setHeader();
        spinnerAge = (Spinner) findViewById(R.id.spSelectAge);
        spinnerGender = (Spinner) findViewById(R.id.spSelectGender);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.ncd_cases_beakup));
        ((TextView) findViewById(R.id.tvToTitle)).setText(getString(R.string.toDate));
        ((TextView) findViewById(R.id.tvFromTitle)).setText(getString(R.string.from_date));
        final TextView tvFromDate = (TextView) findViewById(R.id.tvFromDate);

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(tvFromDate.getText().toString().trim(), tvFromDate);
            }
        });
        final TextView tvToDate = (TextView) findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(tvToDate.getText().toString().trim(), tvToDate);
            }
        });
        findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                String fromDate = tvFromDate.getText().toString().trim();
                String toDate = tvToDate.getText().toString().trim();
                // R.string.date_format is the placeholder text shown before a date is picked, so
                // matching it means that field was never set.
                if (getString(R.string.date_format).equals(fromDate) || getString(R.string.date_format).equals(toDate)) {
                    showToastMessage(getString(R.string.please_select_date));
                } else {
                    try {
                        // The picker writes its text with the same Constants.format2, so the text
                        // parses back into the chosen day.
                        Date fromD = Constants.format2.parse(tvFromDate.getText().toString().trim());
                        Date toD = Constants.format2.parse(tvToDate.getText().toString().trim());
                        // Only a to-date strictly before the from-date is rejected; equal dates
                        // are accepted as a single-day range.
                        if (toD.compareTo(fromD) < 0) {
                            showToastMessage(getString(R.string.please_select_valid_to_date));
                        } else {
                            // Dates are re-encoded as year-month-day for the request.
                            // Locale.ENGLISH keeps the digits and pattern independent of the
                            // device locale.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String fDate = format.format(fromD);
                            String tDate = format.format(toD);

                            // A level that matches none of the branches below does nothing when
                            // the button is pressed.
                            int level = SharePrefUtil.getUserDesignationLevel(MOReportDatesFilter.this);
                            if (level == DesignationEnum.Admin.ordinal() || level == DesignationEnum.SPO.ordinal()) {
                                // The stored snapshot is emptied first, so the state, district and
                                // block steps write into a clean store for this range.
                                new RealmController().clearRealmNCDReportSnapshot();
                                getStateNCDBreakUpResponse(fDate, tDate, selectedAge, selectedGender);
                            } else if (level == DesignationEnum.BMO.ordinal() || level == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                                // These levels fetch nothing here and open the report screen
                                // directly with the chosen filters.
                                viewNCDBreakupReport(fDate, tDate, selectedAge, selectedGender);
                            } else if (level == DesignationEnum.CMO.ordinal()) {
                                new RealmController().clearRealmNCDReportSnapshot();
                                getBlockNCDBreakUpResponse(fDate, tDate, selectedAge, selectedGender);
                            }
                        }
                    } catch (ParseException e) {
                        // A parse failure is only printed; the user sees no message and nothing is
                        // fetched.
                        e.printStackTrace();
                    }
                }
            }
        });
        spinnerAgeList();
        setSpinnerGenderList();
    }

    /**
     * Builds the age choices and maps each label to the token sent to the server. For example,
     * "18-30" becomes "belowAndEqual30", "+30" becomes "above30" and "All" becomes "all".
     */
    private void spinnerAgeList() {
        List<String> testOwnerCategoryList = new ArrayList<>();
        testOwnerCategoryList.add("All");
        testOwnerCategoryList.add("18-30");
        testOwnerCategoryList.add("+30");

        // The -1 argument is passed through to CustomSpinnerAdapter unchanged.
        CustomSpinnerAdapter testOwnerlistAdapter = new CustomSpinnerAdapter(this, testOwnerCategoryList, -1);
        spinnerAge.setAdapter(testOwnerlistAdapter);

        spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAge = parent.getSelectedItem().toString();
                if (selectedAge.equalsIgnoreCase("All")) {
                    selectedAge = "all";
                } else if (selectedAge.equalsIgnoreCase("18-30")) {
                    selectedAge = "belowAndEqual30";
                } else if (selectedAge.equalsIgnoreCase("+30")) {
                    selectedAge = "above30";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the gender choices. Unlike age, the selected label is stored unchanged and later sent
     * as is, for example "Male".
     */
    private void setSpinnerGenderList() {
        List<String> testOwnerCategoryList = new ArrayList<>();
        testOwnerCategoryList.add("All");
        testOwnerCategoryList.add("Male");
        testOwnerCategoryList.add("Female");
        testOwnerCategoryList.add("Other");

        CustomSpinnerAdapter testOwnerlistAdapter = new CustomSpinnerAdapter(this, testOwnerCategoryList, -1);
        spinnerGender.setAdapter(testOwnerlistAdapter);

        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGender = parent.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens a date picker that starts on the date already shown in tvDate, or on today if the
     * field still shows the placeholder. If parsing fails, dt stays null and the calendar keeps
     * the current time, so the picker still opens on today.
     */
    private void showDatePicker(String date, final TextView tvDate) {
        final Calendar c = Calendar.getInstance();

        Date dt = null;
        try {
            if (!date.equals(getString(R.string.date_format))) {
                dt = Constants.format2.parse(date);
            } else {
                dt = c.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt != null) {
            c.setTime(dt);
        }

        DatePickerDialog mDatePicker = new DatePickerDialog(MOReportDatesFilter.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int selectedYear,
                                  int selectedMonth, int selectedDay) {

                // A fresh Calendar keeps the current time of day; only the year, month and day are
                // replaced. The month arrives zero-based, the same way Calendar.set expects it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(selectedYear, selectedMonth, selectedDay);

                String date = Constants.format2.format(calendar.getTime());
                tvDate.setText(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The OK and Cancel buttons are relabelled with app strings. The dialog itself is passed
        // as the click listener, so its own handling stays in place and OK still delivers the date
        // to onDateSet.
        mDatePicker.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_button), mDatePicker);
        mDatePicker.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button), mDatePicker);
        mDatePicker.show();
    }

    /**
     * First step of the Admin/SPO chain. It requests the "stateWise" breakup, saves it, then hands
     * off to the district step. The sage parameter is final because the callback reads it when
     * saving.
     */
    private void getStateNCDBreakUpResponse(final String fDate, final String tDate, final String sage, String sgender) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MOReportDatesFilter.this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // JSONObject.put replaces any value already under a key, so the puts below set fromDate,
        // age and gender whatever the helper placed there.
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(MOReportDatesFilter.this, fDate, tDate, "stateWise", sage);
        try {
            jsonObject.put("fromDate", fDate);
            jsonObject.put("age", sage);
            jsonObject.put("gender", sgender);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        // The JSON fields are turned into a query string on the tabular endpoint, and the call is
        // queued, so both callbacks run off the UI thread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(MOReportDatesFilter.this, HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the toast is posted to the UI thread, the progress dialog
                // is dismissed and the chain stops here.
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An unsuccessful HTTP status skips saving, but the code after this block
                    // still runs, so the chain moves on to the district step.
                    if (response != null && response.isSuccessful()) {
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : " + "NCDYEAR" + (t2 - t1) + " ms");
                        // The body can be read only once, so it is taken into a string before it
                        // is parsed as a JSONArray.
                        String datas = response.body().string();
                        if (Utility.isValidString(datas)) {
                            new RealmController().saveStateNCDBreakupAll(new JSONArray(datas), false, false, sage);
                        }
                    }
                    // The next step shows the progress dialog and starts a new call, so it is
                    // posted to the UI thread rather than run on this callback thread.
                    MOReportDatesFilter.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictNCDBreakUpResponse(fDate, tDate);
                        }
                    });
                } catch (Exception e) {
                    // A body or JSON error is logged and the next step is never started.
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Second step of the chain. It takes age and gender from the fields rather than from
     * parameters, so it uses the spinner values current when it runs. It then continues to the
     * block step with those same field values.
     */
    private void getDistrictNCDBreakUpResponse(final String fDate, final String tDate) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MOReportDatesFilter.this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(MOReportDatesFilter.this, fDate, tDate, "districtWise", selectedAge);
        try {
            jsonObject.put("fromDate", fDate);
            jsonObject.put("age", selectedAge);
            jsonObject.put("gender", selectedGender);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        // Same request and response handling as the state step, with "districtWise" as the
        // grouping.
        APIClient.getHttpClient().newCall(APIClient.getRequest(MOReportDatesFilter.this, HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : " + "NCDYEAR" + (t2 - t1) + " ms");
                        String datas = response.body().string();
                        if (Utility.isValidString(datas)) {
                            // District rows are saved under selectedAge as read when this response
                            // arrives.
                            new RealmController().saveDistrictNCDBreakupAll(new JSONArray(datas), false, false, selectedAge);
                        }
                    }
                    MOReportDatesFilter.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockNCDBreakUpResponse(fDate, tDate, selectedAge, selectedGender);
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Block-level fetch. It is the entry point for CMO users and the third step of the Admin/SPO
     * chain. The selectedGender parameter hides the field of the same name, so only the passed
     * value is sent. On success it opens the report screen with the same filters.
     */
    private void getBlockNCDBreakUpResponse(final String fDate, final String tDate, final String ageselected, final String selectedGender) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MOReportDatesFilter.this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(MOReportDatesFilter.this, fDate, tDate, "blockWise", ageselected);
        try {
            jsonObject.put("fromDate", fDate);
            jsonObject.put("age", ageselected);
            jsonObject.put("gender", selectedGender);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        APIClient.getHttpClient().newCall(APIClient.getRequest(MOReportDatesFilter.this, HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // As in the other steps, an unsuccessful status still leads on to the report
                    // screen, only without newly saved block rows.
                    if (response != null && response.isSuccessful()) {
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : " + "NCDYEAR" + (t2 - t1) + " ms");
                        String datas = response.body().string();
                        if (Utility.isValidString(datas)) {
                            new RealmController().saveBlockNCDBreakupAll(new JSONArray(datas), false, false, ageselected);
                        }
                    }
                    MOReportDatesFilter.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewNCDBreakupReport(fDate, tDate, ageselected, selectedGender);
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * The dialog may never have been created, for example on the BMO path that opens the report
     * without fetching, hence the null check.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the "submitByWise" breakup with age "all" and no gender key. It saves the rows
     * through the state-level store and then continues into the district step.
     */
    private void getSubCenterNCDBreakUpResponse(final String fDate, final String tDate) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MOReportDatesFilter.this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(MOReportDatesFilter.this, fDate, tDate, "submitByWise", "all");
        APIClient.getHttpClient().newCall(APIClient.getRequest(MOReportDatesFilter.this, HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();
                        System.out.println("response time : " + "NCDYEAR" + (t2 - t1) + " ms");
                        String datas = response.body().string();
                        if (Utility.isValidString(datas)) {
                            new RealmController().saveStateNCDBreakupAll(new JSONArray(datas), false, false, "all");

                        }
                    }
                    MOReportDatesFilter.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictNCDBreakUpResponse(fDate, tDate);
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Network callbacks run off the main thread, so toasts from them are posted to the UI thread
     * here.
     */
    private void showToastMessageError(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }

    /**
     * Ends any running progress dialog and opens the table screen for the user's level. CMO opens
     * the block table, SPO the district table and Admin the state table. Any other level,
     * including BMO and ANM_ASHA_MO, gets the default sub-centre table.
     */
    private void viewNCDBreakupReport(String fDate, String tDate, String ageselected, String selectedGender) {
        dismissProgress();
        int level = SharePrefUtil.getUserDesignationLevel(this);
        Intent intent = new Intent(this, MOSubCenterTableActivity.class);
        if (level == DesignationEnum.CMO.ordinal())
            intent = new Intent(this, BlockTableActivity.class);
        else if (level == DesignationEnum.SPO.ordinal())
            intent = new Intent(this, DistrictTableActivity.class);
        else if (level == DesignationEnum.Admin.ordinal())
            intent = new Intent(this, StateTableActivity.class);

        // The extras carry the title, the year-month-day dates and the filters, so the opened
        // table can use the same range and filters.
        intent.putExtra("strTitle", getString(R.string.ncd_cases_beakup));
        intent.putExtra("dashboards", false);
        intent.putExtra("dashboardReport", "");
        intent.putExtra("fromDate", fDate);
        intent.putExtra("toDate", tDate);
        // The user's state, block and district ids are read from shared preferences and passed on,
        // so the table can work within the user's own area.
        intent.putExtra("stateId", SharedPreference.getValue(this, "userStateId"));
        intent.putExtra("blockId", SharedPreference.getValue(this, "userBlockId"));
        intent.putExtra("districtId", SharedPreference.getValue(this, "userDistrictId"));
        // If the target activity is already in the task, the activities above it are cleared
        // rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gender", selectedGender);
        intent.putExtra("age", ageselected);
        startActivity(intent);
    }
}
