/*
 * Shows a district-level KPI report: the user picks a district, year, month, age band and gender,
 * and Submit sends those choices as a JSON request through WebserviceUtil. The chosen values are
 * kept on the views themselves as tags (a SpinnerList on the district view, plain strings on the
 * month and year views) and in the selectedAge and selectedGender fields, and prepareJSONReq reads
 * them back from there. The server reply arrives in onResponse, and parseResponse turns its first
 * object into TargetAchievement rows in targetAchievementReports, a list shared with the table
 * adapter. updateAdapter then shows those rows in a TableFixHeaders grid. Tapping a row rebuilds
 * the request and passes it to BlockKpiReportActivity.
 */
package com.app.healthcard.activity.report.kpireport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.CustomSpinnerAdapter;
import com.app.healthcard.adapter.KPIReportAdapter;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.component.TextSelectItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.KPIDiseaseEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.IKPIReportItemClick;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for its own network calls through IOkHttpTask (onResponse, onFailure) and
 * for table row taps through IKPIReportItemClick (iRowItemClick).
 */
public class KpiReportActivity extends ParentActivity implements IOkHttpTask, IKPIReportItemClick {

    private TableFixHeaders tableFixHeaders;
    private ProgressDialog progressDialog;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private TextView tvDistrict, spnMonth, spnYear;
    private List<String> headerList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter in onCreate. It is cleared on each submit so
     * that parseResponse adds rows to an empty list rather than after the previous report's rows.
     */
    private List<TargetAchievement> targetAchievementReports = new ArrayList<>();
    /**
     * Stops a second district picker from opening while one is showing; it is set on tap and
     * cleared by the picker's dismiss listener, or at once when the picker is not opened.
     */
    private boolean isPopupVisible;
    /**
     * Holds the request value for the age filter ("all", "belowAndEqual30" or "above30"), not the
     * label shown; it stays null until the age spinner reports a selection.
     */
    private String selectedAge;
    /**
     * Unlike age, gender is sent exactly as the label reads, e.g. "Male".
     */
    private String selectedGender;
    private Spinner spinnerAge;
    private Spinner spinnerGender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kpi_report_analysis);
        setHeader();
            // These views must be found before the prepare and set calls below, because those
            // calls write text, tags and listeners onto them.
            spinnerAge = findViewById(R.id.spSelectAge);
            spinnerGender = findViewById(R.id.spSelectGender);
            spnYear = (TextView) findViewById(R.id.spnYear);
            spnMonth = (TextView) findViewById(R.id.spnMonth);
            tvDistrict = (TextView) findViewById(R.id.tvDis);
            prepareYearList();
            setSpinnerMonthList();
            prepareDistrictList();
            setSpinnerAgeList();
            setSpinnerGenderList();
            findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.animateView(v);
                    // The table stays hidden from submit until updateAdapter finds at least one
                    // row, so a failed or empty reply never leaves the previous report on screen.
                    targetAchievementReports.clear();
                    tableFixHeaders.setVisibility(View.GONE);
                    getDashboardReport();
                }
            });


        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.disease_report));

        // parseResponse fills each row's name, detected, total and percentage in this same order:
        // name, numerator, denominator, percentage.
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.name));
        headerList.add(getString(R.string.numerator));
        headerList.add(getString(R.string.denomitor));
        headerList.add(getString(R.string.percentge));

        tableFixHeaders = (TableFixHeaders)findViewById(R.id.targetTable);
        // Hidden until the first response has been parsed into rows.
        tableFixHeaders.setVisibility(View.GONE);

        // Starts with an empty list; updateAdapter later replaces this adapter with a new one over
        // the filled list.
        KPIReportAdapter adapter = new KPIReportAdapter(this, this, targetAchievementReports,headerList);
        tableFixHeaders.setAdapter(adapter);
    }

    /**
     * Builds the district choices from one of three sources. MGR users at the ANM_ASHA_MO level
     * get every stored district sorted by name. SPO users get the districts whose stateId matches
     * the state JSON on their RealmUser. Anyone else gets the districts listed in the user's own
     * district JSON array. The first entry is preselected as both text and tag.
     */
    private void prepareDistrictList() {
        try {
            Realm realm = Realm.getDefaultInstance();
            List<SpinnerList> spnDistrictList = new ArrayList<>();
            String designation = SharePrefUtil.getUserDesignation(this);
            int desiginationLevel = SharePrefUtil.getUserDesignationLevel(KpiReportActivity.this);
            // The level is compared by enum ordinal, so the stored designation level must use the
            // same numbering as DesignationEnum.
            if ("MGR".equalsIgnoreCase(designation) && desiginationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                RealmResults<RealmDistricts> realmResult = realm.where(RealmDistricts.class).sort("districtName").findAll();
                for (int i = 0; i < realmResult.size(); i++) {
                    SpinnerList spinnerList = new SpinnerList();
                    spinnerList.setName(realmResult.get(i).getDistrictName());
                    spinnerList.setId(realmResult.get(i).getId());
                    spnDistrictList.add(spinnerList);
                }
            } else {
                // stateId stays null when the user record or its state is missing, and the SPO
                // query then filters on a null stateId.
                String stateId = null;
                RealmUser realmUser = realm.where(RealmUser.class).equalTo("id",SharePrefUtil.getUserId(this)).findFirst();
                if (realmUser!=null && realmUser.getState()!=null) {
                    JSONObject state = new JSONObject(realmUser.getState());
                    stateId = state.optString("id");
                }
                if (DesignationEnum.SPO.equalsDesignation(desiginationLevel)) {
                    RealmResults<RealmDistricts> realmResult = realm.where(RealmDistricts.class).equalTo("stateId",stateId).findAll();
                    if (realmResult != null && realmResult.size()>0) {
                        for (int i = 0; i < realmResult.size(); i++) {
                            SpinnerList spinnerList = new SpinnerList();
                            spinnerList.setId(realmResult.get(i).getId());
                            spinnerList.setName(realmResult.get(i).getDistrictName());
                            spnDistrictList.add(spinnerList);
                        }
                    }
                } else {
                    // The user's district field holds a JSON array of objects with "id" and
                    // "districtName" keys.
                    JSONArray jsonArray = new JSONArray(realmUser.getDistrict());

                    // Entries are read only when the first element is a non-empty object. For
                    // example, "[]" and "[{}]" both leave the district list empty, so the view
                    // keeps no tag.
                    if (!jsonArray.isNull(0) && jsonArray.length()>0 && jsonArray.optJSONObject(0)!=null && jsonArray.optJSONObject(0).length()> 0)
                    {
                        for (int i=0;i<jsonArray.length();i++) {
                            SpinnerList spinnerList= new SpinnerList();
                            spinnerList.setId(jsonArray.optJSONObject(i).optString("id"));
                            spinnerList.setName(jsonArray.optJSONObject(i).optString("districtName"));
                            spnDistrictList.add(spinnerList);
                        }
                    }
                }
            }
            // The tag is the whole SpinnerList, because prepareJSONReq casts the tag back to read
            // the district id.
            if(spnDistrictList.size() > 0) {
                tvDistrict.setTag(spnDistrictList.get(0));
                tvDistrict.setText(spnDistrictList.get(0).getName());
            }
            tvDistrict.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isPopupVisible)
                        return;
                    isPopupVisible = true;
                    // The flag set just above is cleared by showSelectionList, either on dismiss
                    // or when it declines to open.
                    showSelectionList(tvDistrict, spnDistrictList, getString(R.string.selectDistrict));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the picker only for two or more items. With one item, the preselected district stays
     * fixed and a no-data toast is shown. On Done, a valid answer updates both text and tag. An
     * empty answer resets only the text to the prompt and leaves the earlier tag in place, which
     * is what the request will still use.
     */
    private void showSelectionList(final TextView tvShowValue, List<SpinnerList> itemList, final
    String default_msg) {
            if (itemList != null && itemList.size() > 1) {
                SelectionItemListDialog itemPicker = new SelectionItemListDialog(this
                        , default_msg, tvShowValue.getText().toString().trim(),
                        itemList, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {

                    @Override
                    public void OnDoneButton(Dialog ansPopup, String strAns, SpinnerList spinnerItem) {
                        ansPopup.dismiss();
                        if (Utility.isValidString(strAns)) {
                            tvShowValue.setText(strAns);
                            tvShowValue.setTag(spinnerItem);
                        } else
                            tvShowValue.setText(default_msg);
                    }
                });
                if (!itemPicker.isShowing())
                    itemPicker.show();
                // The dismiss listener is what clears isPopupVisible after a picker was shown;
                // without it the district view would ignore every later tap.
                itemPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isPopupVisible = false;
                    }
                });
            } else {
                isPopupVisible = false;
                showToastMessage(getString(R.string.no_data));
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Offers one string per year from 2016 up to and including the current year, and preselects
     * the current year as text and tag. The tag must stay a plain number string, because
     * prepareJSONReq parses it with Integer.parseInt.
     */
    private void prepareYearList() {
            yearList = new ArrayList<>();
            Calendar calender = Calendar.getInstance();

            int currentYear = calender.get(Calendar.YEAR);
            for (int i = 2016; i <= calender.get(Calendar.YEAR); i++) {

                yearList.add(String.valueOf(i));
            }

            spnYear.setText("" + currentYear);
            spnYear.setTag("" + currentYear);
            spnYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectionTextList(spnYear, yearList, getString(R.string.select_year));
                }
            });
    }

    /**
     * Fills the month list, preselects the current month
     * and opens the month picker on click
     */
    private void setSpinnerMonthList() {
            // Calendar.MONTH is zero-based and is used directly as an index here and in
            // getMonthIndex, so the month resource must list twelve names in calendar order
            // starting from January.
            monthList = new ArrayList<>();
            String[] months = getResources().getStringArray(R.array.month);
            for (int i = 0; i < months.length; i++) {
                monthList.add(months[i]);
            }

            int month = Calendar.getInstance().get(Calendar.MONTH);
            spnMonth.setTag(monthList.get(month));
            spnMonth.setText(monthList.get(month));
            spnMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectionTextList(spnMonth, monthList, getString(R.string.select_month));
                }
            });
    }

    /**
     * The spinner shows readable labels, and the listener maps each label to the value the server
     * expects.
     */
    private void setSpinnerAgeList() {
        List<String> ageList = new ArrayList<>();
        ageList.add("All");
        ageList.add("18-30");
        ageList.add("+30");

        CustomSpinnerAdapter ageAdapter = new CustomSpinnerAdapter(this, ageList, -1);
        spinnerAge.setAdapter(ageAdapter);
        spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Labels that match none of the three cases would pass through unchanged as the
                // request value.
                selectedAge = adapterView.getSelectedItem().toString();
                if (selectedAge.equalsIgnoreCase("All")) {
                    selectedAge = "all";
                } else if (selectedAge.equalsIgnoreCase("18-30")) {

                    selectedAge = "belowAndEqual30";
                } else if (selectedAge.equalsIgnoreCase("+30")) {

                    selectedAge = "above30";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void setSpinnerGenderList() {
        List<String> genderList = new ArrayList<>();
        genderList.add("All");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Other");

        CustomSpinnerAdapter genderAdapter = new CustomSpinnerAdapter(this, genderList, -1);
        spinnerGender.setAdapter(genderAdapter);
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the spinner field rather than adapterView; both refer to the same
                // spinner, so the result is the same.
                selectedGender = spinnerGender.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * requests the KPI report data from the server
     */
    private void getDashboardReport() {
        try {
            // Without a network, only a toast appears and no dialog is shown. Otherwise a
            // non-cancelable progress dialog blocks the screen until onResponse or onFailure
            // dismisses it. The request goes out under task code 1034 with this activity as the
            // callback.
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                JSONObject requestParams = prepareJSONReq();
                WebserviceUtil webserviceUtil = new WebserviceUtil(this, this, false);
                webserviceUtil.getKpiReportData(1034, requestParams);
            } else
                showToastMessage(getString(R.string.internet_required));
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * prepares json request to be passed
     * on the server to fetch report data
     *
     * @return request body with district, filters and the selected month's date range
     */
    JSONObject prepareJSONReq() {
        JSONObject reqBody = new JSONObject();
        try {
            // With no district tag, the cast call throws and the catch returns whatever keys were
            // added so far, here none.
            reqBody.put("districtId", ((SpinnerList) tvDistrict.getTag()).getId());
            reqBody.put("designationLevel", SharePrefUtil.getUserDesignationLevel(this));
            // org.json's put with a null value removes the key, so a filter that was never
            // selected is left out of the request.
            reqBody.put(Constants.radioButtonAge,selectedAge);
            reqBody.put("gender",selectedGender);
            int month = getMonthIndex();
            int year = Integer.parseInt((String) spnYear.getTag());
            JSONObject jsonobj;
            Calendar calendar = Calendar.getInstance();
            // The day is set to 1 before the month is changed, so that running this on, say, the
            // 31st does not roll a short month such as February forward into the next month.
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);

            String targetStartDate = Constants.sdFormat4.format(calendar.getTime());
            // The second pass moves to the first of the following month and steps back one day to
            // reach the month's last day. In February of a leap year, March 1 minus one day gives
            // the 29th. For December, month + 1 is 12, which the lenient Calendar turns into
            // January of the next year, so the end date is still December 31.
            calendar.setTime(calendar.getTime());
            calendar.set(Calendar.MONTH, month + 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.DATE, 1);

            calendar.add(Calendar.DATE, -1);
            Date lastDayOfMonth = calendar.getTime();
            String targetEndDate = Constants.sdFormat4.format(lastDayOfMonth);
            // The two formatted dates go under a "between" key, so the request filters
            // dataCollectedDate from the first to the last day of the chosen month.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(targetStartDate);
            jsonArray.put(targetEndDate);
            jsonobj = new JSONObject();
            jsonobj.put("between", jsonArray);
            reqBody.put("dataCollectedDate", jsonobj);

        } catch (Exception e) {
            Utility.catchException(e);
        }
        return reqBody;
    }

    private int getMonthIndex() {
        // Returns -1 when the tag is not one of the resource names; the lenient Calendar then
        // treats month -1 as December of the year before the selected one.
        return Arrays.asList(getResources().getStringArray(R.array.month)).indexOf(spnMonth.getTag());
    }

    private void showProgressDialog() {
        // A new dialog is created on every submit and the field points to the newest one, which is
        // the one dismissProgress closes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    private void dismissProgress() {

        // The null check covers a callback arriving before any dialog was created.
        if (progressDialog != null) progressDialog.dismiss();


    }

    private void viewReportActivity() {
        dismissProgress();

    }

    private void showToastMessageError(final String strMsg) {
        // Posts the toast to the UI thread so it can be called from code that is not running
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }


    /**
     * Unlike showSelectionList, this opens for a single item, does not check isPopupVisible, and
     * stores the chosen string itself as the tag. getMonthIndex and the year parse rely on that
     * tag being the plain string.
     */
    private void showSelectionTextList(final TextView tvShowValue, List<String> itemList, final
    String default_msg) {
            if (itemList != null && itemList.size() > 0) {
                TextSelectItemListDialog itemPicker = new TextSelectItemListDialog(this
                        , default_msg, tvShowValue.getText().toString().trim(),
                        itemList, R.layout.pop_up_question_list, new TextSelectItemListDialog.ItemPickerListner() {

                    @Override
                    public void OnDoneButton(Dialog ansPopup, String strAns) {
                        ansPopup.dismiss();
                        if (Utility.isValidString(strAns)) {
                            tvShowValue.setText(strAns);
                            tvShowValue.setTag(strAns);
                        } else
                            tvShowValue.setText(default_msg);
                    }
                });
                if (!itemPicker.isShowing())
                    itemPicker.show();
                itemPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isPopupVisible = false;
                    }
                });
            } else {
                isPopupVisible = false;
            }
    }

    @Override
    public void onResponse(int taskCode, boolean isSuccess, final String strResponse, String url) {
        // Parsing is posted to the UI thread because it builds rows that updateAdapter then hands
        // straight to the table view.
        dismissProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parseResponse(strResponse);
            }
        });

    }

    /**
     * Parses response data
     *
     * @param response response
     */
    private void parseResponse(String response) {
        try {
            // Expects a JSON array and reads only its first object. Any missing numeric key reads
            // as 0 through optLong.
            JSONArray jsonMainNode = new JSONArray(response);
            JSONObject jsonChildNode = jsonMainNode.optJSONObject(0);
            if (targetAchievementReports == null)
                targetAchievementReports = new ArrayList<>();
            // The first row carries only the district name, so its number columns stay unset.
            TargetAchievement targetAchievement = new TargetAchievement();
            targetAchievement.setName(jsonChildNode.optString("districtName"));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.population));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString())));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.diagnosed));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievementReports.add(targetAchievement);

            // CBAC and both screening rows use district population as the denominator. For
            // example, a population of 800 with 300 screened gives total "800", detected "300" and
            // percentage "37.5".
            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.cbac));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.totalCbacForm.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString()), jsonChildNode.optLong (KPIDiseaseEnum.totalCbacForm.toString()))));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.screening_for_hypertension));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.HPScreenedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString()), jsonChildNode.optLong (KPIDiseaseEnum.HPScreenedAll.toString()))));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.screening_for_diabetes));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.DBScreeningAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonChildNode.optLong (KPIDiseaseEnum.districtPopulation.toString()), jsonChildNode.optLong (KPIDiseaseEnum.DBScreeningAll.toString()))));
            targetAchievementReports.add(targetAchievement);

            // Both referral rows use the total diagnosed count as the denominator rather than
            // population.
            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.reffral_for_hypertension));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.HPDiagnosedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonChildNode.optLong (KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonChildNode.optLong (KPIDiseaseEnum.totalDiagnosedForms.toString()),jsonChildNode.optLong (KPIDiseaseEnum.HPDiagnosedAll.toString()))));
            targetAchievementReports.add(targetAchievement);

            targetAchievement = new TargetAchievement();
            targetAchievement.setName(getResources().getString(R.string.reffral_for_diabetes));
            targetAchievement.setDetected(String.valueOf(jsonChildNode.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString())));
            targetAchievement.setTotal(""+String.valueOf(jsonChildNode.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievement.setPercentage(String.valueOf(calPercentage(jsonChildNode.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString()), jsonChildNode.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString()))));
            targetAchievementReports.add(targetAchievement);

        } catch ( Exception e) {
            Utility.catchException(e);
        }
        // This already runs on the UI thread (it is called from onResponse's posted Runnable), so
        // runOnUiThread executes updateAdapter at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAdapter();
            }
        });


    }


    private void updateAdapter() {
        // A fresh adapter is built over the current list on each call.
        if (targetAchievementReports.size() > 0) {
            KPIReportAdapter tableAdapter = new KPIReportAdapter(this, this, targetAchievementReports,headerList);
            tableFixHeaders.setAdapter(tableAdapter);
            tableFixHeaders.setVisibility(View.VISIBLE);

        } else
            showToastMessageError(getString(R.string.no_data));
    }


    @Override
    public void onFailure(int taskCode, Exception ex, String msg) {
        // Only the progress dialog is closed; the table stays hidden, as it was hidden on submit.
        dismissProgress();


    }

    /**
     * value is the denominator and total is the numerator, which is the reverse of what the names
     * suggest. Example: value 2000, total 500 gives 25.0. A zero value gives 0.
     */
    private double calPercentage(long value,long total){
        if (value == 0)
            return 0;
        return Utility.round(((double)total*100/(double)value),2);
    }

    @Override
    public void iRowItemClick(TargetAchievement value, String type) {
        // The row tapped is not used: the request is rebuilt from the current selections, so any
        // changes made since the last submit are included, and is passed as a JSON string under
        // "kpiReq".
        JSONObject object = prepareJSONReq();
        Intent i = new Intent(this, BlockKpiReportActivity.class);
        i.putExtra("kpiReq",object.toString());
        startActivity(i);

    }
}
