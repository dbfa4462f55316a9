/*
 * Shows a disease KPI report for one sub-center, picked from a list loaded from the server. On
 * creation, request 1035 is built from the "kpiReq" intent extra to fetch the sub-centers;
 * onResponse hands that list to prepareSubCenterList, which preselects the first entry, wires the
 * picker and then sends report request 1036. The report response goes through parseResponse, which
 * appends rows for the selected sub-center to targetAchievementReports, and then updateAdapter,
 * which shows those rows. The selection travels as a SpinnerList tag on tvSubcenter, and the
 * submit button clears the rows before each refetch.
 */
package com.app.healthcard.activity.report.kpireport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.KPIReportAdapter;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.KPIDiseaseEnum;
import com.app.healthcard.util.IKPIReportItemClick;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCenterReport extends ParentActivity implements IOkHttpTask, IKPIReportItemClick {
    private TextView tvSubcenter;
    /**
     * Stops a second picker dialog from opening on repeated taps: the click listener sets it, and
     * it is cleared on dismissal or when the list is empty.
     */
    private boolean isPopupVisible;
    /**
     * Each showProgressDialog call creates a new dialog and overwrites this reference, so
     * dismissProgress closes only the most recent one.
     */
    private ProgressDialog progressDialog;
    private TableFixHeaders tableFixHeaders;
    private List<String> headerList = new ArrayList<>();
    /**
     * This list instance is shared with the adapter built in onCreate; the submit button clears it
     * and parseResponse appends to it.
     */
    private List<TargetAchievement> targetAchievementReports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blockkpi);
        setHeader();
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.disease_report));
        TextView tvSelectLabel = (TextView) findViewById(R.id.tvSelect);
        tvSelectLabel.setText(getString(R.string.subcenter_name));
        tvSubcenter = (TextView) findViewById(R.id.tvBlock);
        tvSubcenter.setText(R.string.select_subcenter);

        // The four column headers in display order, passed to every KPIReportAdapter this screen
        // creates.
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.name));
        headerList.add(getString(R.string.numerator));
        headerList.add(getString(R.string.denomitor));
        headerList.add(getString(R.string.percentge));
        tableFixHeaders = (TableFixHeaders) findViewById(R.id.targetTable);
        // Hidden until a report produces rows; updateAdapter makes it visible.
        tableFixHeaders.setVisibility(View.GONE);

        // Binds an adapter over the still-empty list so the table has one before data arrives;
        // updateAdapter later replaces it.
        KPIReportAdapter adapter = new KPIReportAdapter(this, this, targetAchievementReports, headerList);
        tableFixHeaders.setAdapter(adapter);


        // Starts the chain: the sub-center list response leads to the report request once the
        // first entry is preselected.
        getSpinnerList();

        View btnSubmit = findViewById(R.id.btnSubmit);
        // Clearing the rows first matters because parseResponse only appends, so without it a
        // second submit would stack a second report under the first.
        btnSubmit.setOnClickListener(v -> {
            Utility.animateView(v);
            targetAchievementReports.clear();
            tableFixHeaders.setVisibility(View.GONE);
            getDashboardReport();
        });
    }

    /**
     * Parses the "kpiReq" extra afresh on each call, adds wiseType "blockWise" and sends task
     * 1035. If the extra is not valid JSON, the constructor throws and the catch only prints the
     * trace, so no dialog shows and no request is sent.
     */
    private void getSpinnerList() {
        try {
            JSONObject obj;
            String strPreviousReqObj = getIntent().getStringExtra("kpiReq");
            obj = new JSONObject(strPreviousReqObj);
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                obj.put("wiseType","blockWise");
                new WebserviceUtil(this, this, false).getKpiReportBlockData(1035, obj);
            } else {
                showToastMessage(getString(R.string.internet_required));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker preselecting the current text. A valid pick sets both the text and the
     * SpinnerList tag. An empty pick restores msg but keeps the previous tag, so parseResponse
     * still uses the last chosen id.
     */
    private void showSelectionList(final TextView textView, List<SpinnerList> arrayList, String msg) {
        if (arrayList != null && arrayList.size() > 0) {
            final String defaultMsg = msg;
            SelectionItemListDialog ansPopup = new SelectionItemListDialog(this, msg, textView.getText().toString().trim(), arrayList, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialog, String strAns, SpinnerList spinnerItem) {
                    dialog.dismiss();

                    if (Utility.isValidString(strAns)) {
                        textView.setText(strAns);
                        textView.setTag(spinnerItem);
                    } else {
                        textView.setText(defaultMsg);
                    }
                }
            });
            if (!ansPopup.isShowing())
                ansPopup.show();
            // The listener is attached after show() but fires on any dismissal, including the
            // dismiss() in OnDoneButton, so the flag is always reset once the picker closes.
            ansPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            // Reset here because the caller set the flag before calling, and no dialog exists
            // whose dismissal would clear it.
            isPopupVisible = false;
            showToastMessage(getString(R.string.no_data));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Same request as getSpinnerList but with task 1036, and it reads the current extra each time,
     * so the selected sub-center is not part of the request. It is applied only when the response
     * is filtered in parseResponse.
     */
    private void getDashboardReport() {
        try {
            JSONObject obj;
            String strPreviousReqObj = getIntent().getStringExtra("kpiReq");
            obj = new JSONObject(strPreviousReqObj);
            if (Utility.isNetworkAvailable(this)) {
                showProgressDialog();
                obj.put("wiseType","blockWise");
                new WebserviceUtil(this, this, false).getKpiReportBlockData(1036, obj);
            } else {
                showToastMessage(getString(R.string.internet_required));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Neither the back key nor an outside touch closes this dialog, so only dismissProgress closes
     * it, from onResponse or onFailure.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Posts the toast to the UI thread so it can be called from a network callback thread.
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
     * Routes by task id and ignores any other id. The list response for 1035 is parsed on the UI
     * thread because it touches views. The report for 1036 is parsed on the calling thread, and
     * parseResponse posts its own UI update. A null or unsuccessful response only closes the
     * dialog.
     */
    @Override
    public void onResponse(int taskId, boolean isSuccessfull, final String response, String error) {
        try {
            if (taskId == 1035) {
                // The progress dialog is not cancelable, so it is dismissed whatever the response.
                dismissProgress();
                if (response == null) {
                    return;
                }

                if (isSuccessfull) {
                    if (Utility.isValidString(response)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prepareSubCenterList(response);
                            }
                        });
                    }
                }
            } else if (taskId == 1036) {
                // The dialog is closed before the null check so a failed report never leaves it
                // spinning.
                dismissProgress();
                if (response == null) {
                    return;
                }

                if (isSuccessfull) {
                    if (Utility.isValidString(response)) {
                        parseResponse(response);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each array element into a SpinnerList, with its name from the subcenter key and its id
     * from "subcenterId". The first entry is preselected so a report can be fetched without a user
     * choice.
     */
    private void prepareSubCenterList(String strResponse) {
        try {
            List<SpinnerList> spnSubCenterList = new ArrayList<>();
            JSONArray objArray = new JSONArray(strResponse);
            for (int i = 0; i < objArray.length(); ++i) {
                JSONObject obj = objArray.optJSONObject(i);
                SpinnerList spnModel = new SpinnerList();
                spnModel.setName(obj.optString(KPIDiseaseEnum.subcenter.toString()));
                spnModel.setId(obj.optString("subcenterId"));
                spnSubCenterList.add(spnModel);
            }

            if (spnSubCenterList.size() > 0) {
                tvSubcenter.setTag(spnSubCenterList.get(0));
                tvSubcenter.setText(spnSubCenterList.get(0).getName());
            }

            // The selector opens a picker only once this listener is installed, after the list has
            // arrived.
            tvSubcenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPopupVisible)
                        return;
                    isPopupVisible = true;
                    showSelectionList(tvSubcenter, spnSubCenterList, getString(R.string.select_subcenter));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so the report is requested even if list parsing failed. In that
        // case the tag may be unset, the cast in parseResponse fails, no rows are added and
        // updateAdapter shows the no-data toast.
        getDashboardReport();
    }

    /**
     * Finds the element whose subcenterId matches the selected id, ignoring case. If none matches,
     * currentObj stays an empty object, so every opt call returns its default: an empty name,
     * counts of 0 and percentages of 0.0, and all eight rows are still added.
     */
    private void parseResponse(String response) {
        try {
            String subCetenerId = ((SpinnerList) tvSubcenter.getTag()).getId();

            JSONObject obj = null;
            JSONArray array = new JSONArray(response);
            JSONObject currentObj = new JSONObject();
            for (int i = 0; i < array.length(); i++) {
                obj = array.optJSONObject(i);
                if (subCetenerId.equalsIgnoreCase(obj.optString(KPIDiseaseEnum.subcenterId.toString()))) {
                    currentObj = obj;
                    break;
                }
            }

            if (targetAchievementReports == null)
                targetAchievementReports = new ArrayList<>();
            // The first row carries only the sub-center name, as a title for the rows below.
            TargetAchievement subCenter = new TargetAchievement();
            subCenter.setName(currentObj.optString("subcenter"));
            targetAchievementReports.add(subCenter);

            // Population and diagnosed forms are plain counts, with no total or percentage set.
            TargetAchievement population = new TargetAchievement();
            population.setName(getResources().getString(R.string.population));
            population.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString())));
            targetAchievementReports.add(population);

            TargetAchievement diagnosedForm = new TargetAchievement();
            diagnosedForm.setName(getResources().getString(R.string.diagnosed));
            diagnosedForm.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            targetAchievementReports.add(diagnosedForm);

            // CBAC and both screening rows use the sub-center population as the denominator; for
            // example, 150 CBAC forms against a population of 600 gives 25.0.
            TargetAchievement totalCBAC = new TargetAchievement();
            totalCBAC.setName(getResources().getString(R.string.cbac));
            totalCBAC.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.totalCbacForm.toString())));
            totalCBAC.setTotal("" + String.valueOf(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString())));
            totalCBAC.setPercentage(String.valueOf(calPercentage(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString()), currentObj.optLong(KPIDiseaseEnum.totalCbacForm.toString()))));
            targetAchievementReports.add(totalCBAC);

            TargetAchievement hpScrenning = new TargetAchievement();
            hpScrenning.setName(getResources().getString(R.string.screening_for_hypertension));
            hpScrenning.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.HPScreenedAll.toString())));
            hpScrenning.setTotal("" + String.valueOf(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString())));
            hpScrenning.setPercentage(String.valueOf(calPercentage(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString()), currentObj.optLong(KPIDiseaseEnum.HPScreenedAll.toString()))));
            targetAchievementReports.add(hpScrenning);

            TargetAchievement dbScreening = new TargetAchievement();
            dbScreening.setName(getResources().getString(R.string.screening_for_diabetes));
            dbScreening.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.DBScreeningAll.toString())));
            dbScreening.setTotal("" + String.valueOf(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString())));
            dbScreening.setPercentage(String.valueOf(calPercentage(currentObj.optLong(KPIDiseaseEnum.subcenterPopulation.toString()), currentObj.optLong(KPIDiseaseEnum.DBScreeningAll.toString()))));
            targetAchievementReports.add(dbScreening);

            // Both referral rows use totalDiagnosedForms as the denominator; for example, 20
            // hypertension diagnoses out of 80 diagnosed forms gives 25.0.
            TargetAchievement hpRefferral = new TargetAchievement();
            hpRefferral.setName(getResources().getString(R.string.reffral_for_hypertension));
            hpRefferral.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.HPDiagnosedAll.toString())));
            hpRefferral.setTotal("" + String.valueOf(currentObj.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            hpRefferral.setPercentage(String.valueOf(calPercentage(currentObj.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString()), currentObj.optLong(KPIDiseaseEnum.HPDiagnosedAll.toString()))));
            targetAchievementReports.add(hpRefferral);

            TargetAchievement dbRefferral = new TargetAchievement();
            dbRefferral.setName(getResources().getString(R.string.reffral_for_diabetes));
            dbRefferral.setDetected(String.valueOf(currentObj.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString())));
            dbRefferral.setTotal("" + String.valueOf(currentObj.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString())));
            dbRefferral.setPercentage(String.valueOf(calPercentage(currentObj.optLong(KPIDiseaseEnum.totalDiagnosedForms.toString()), currentObj.optLong(KPIDiseaseEnum.DBDiagnosedAll.toString()))));
            targetAchievementReports.add(dbRefferral);

        } catch (Exception e) {
            Utility.catchException(e);
        }

        // Posted outside the try, so the table still refreshes after a parse error and shows
        // whatever rows were appended before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAdapter();
            }
        });
    }

    /**
     * Replaces the adapter so the table redraws the current list. With no rows, the table stays
     * hidden and a no-data toast is shown.
     */
    private void updateAdapter() {
        if (targetAchievementReports.size() > 0) {
            KPIReportAdapter adapter = new KPIReportAdapter(this, this, targetAchievementReports, headerList);
            tableFixHeaders.setAdapter(adapter);
            tableFixHeaders.setVisibility(View.VISIBLE);
        } else {
            showToastMessageError(getString(R.string.no_data));
        }
    }

    @Override
    public void onFailure(int taskId, Exception throwable, String error) {
        // A failure only closes the dialog; no message is shown and the table keeps its current
        // state.
        dismissProgress();
    }

    @Override
    public void iRowItemClick(TargetAchievement targetAchievement, String id) {

    }

    /**
     * Takes the denominator first and the count second, which is the order every caller above
     * passes them in.
     */
    private double calPercentage(long total, long ncd) {
        Double percentage = 0.0;
        // With total 0 the percentage stays 0 rather than dividing; e.g. ncd 45, total 300
        // gives 15.0 after rounding to two places.
        if (total == 0)
            return percentage;
        return percentage = Utility.round((ncd * 100.0) / total, 2);
    }
}
