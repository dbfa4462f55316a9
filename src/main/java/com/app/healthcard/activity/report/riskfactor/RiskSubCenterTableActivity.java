/*
 * Fetches risk factor counts per submitting health worker for one block and shows them in a
 * fixed-header table through RiskFactorAdapter, with a summed Total row last. onCreate reads the
 * intent extras, builds the title and header columns, binds the adapter to snapshotList and starts
 * one of two requests. Both requests end in onResponse with task id 1033, which parses the rows on
 * the UI thread. snapshotList is the one list that the adapter, parseResponse, addTotal and the
 * export button all use, so it is cleared and refilled rather than replaced. A progress dialog is
 * shown before each request and dismissed on response or failure.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Risk factor counts of one block by sub-centre (the health worker who submitted the forms), with
 * a Total row last; a row opens the block's villages. Dashboard mode asks the dashboard service
 * (submitByWise); the report asks the report service for the financial year.
 */
public class RiskSubCenterTableActivity extends ParentActivity implements IOkHttpTask {
    /**
     * The first column label, then one label per column of the chosen risk array. It is built
     * before the adapter is created, because the adapter is given this list.
     */
    private List<String> headerList;
    /**
     * The list object handed to the adapter in onCreate. parseResponse clears and refills this
     * same object and then calls notifyDataSetChanged; it never assigns a new list.
     */
    private List<RiskFactorReport> snapshotList = new ArrayList<>();
    private RiskFactorAdapter baseTableAdapter;
    private String formId;
    /**
     * Defaults to 0 when the extra is missing. It goes into the report request and is passed on to
     * the adapter.
     */
    private int year;
    private String blockId;
    /**
     * Comes from the "dashboards" extra and defaults to false. When true, the screen loads through
     * getDashboardReport instead of getSubCenterRiskFactorResponse.
     */
    private boolean dashboardTabular;
    /**
     * Stays null until the first request. That is why dismissProgressDialog checks for null: with
     * no network, no dialog is ever created.
     */
    private ProgressDialog progressDialog;
    private String financialYear;
    /**
     * Checked before formId for both the title and the header columns, so a supplementary report
     * overrides the form id.
     */
    private boolean isSupplementry;
    private String selectedAge;
    private String selectedGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        // If there is no intent, every field keeps its default: formId is null, year is 0 and both
        // flags are false.
        Intent intent = getIntent();
        if (intent != null) {
            year = intent.getIntExtra("year", 0);
            formId = intent.getStringExtra("formId");
            blockId = intent.getStringExtra("blockId");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            isSupplementry = intent.getBooleanExtra("isSupplementry", false);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The branch order decides the title. If the report is not supplementary and formId
        // matches neither form, the title keeps its layout text.
        if (isSupplementry) {
            tvTitle.setText(getString(R.string.sub_centers) + " - " + getString(R.string.supplementary_report));
        } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            tvTitle.setText(getString(R.string.sub_centers) + " - " + getString(R.string.risk_title));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            tvTitle.setText(getString(R.string.sub_centers) + " - " + getString(R.string.anm_title));
        }
        // Must run before the adapter is built on the line that uses headerList, since headerList
        // is null until then.
        prepareHeaderList();
        setHeader();
        TableFixHeaders list = (TableFixHeaders) findViewById(R.id.table);
        // The adapter starts with an empty list; rows appear only once parseResponse fills
        // snapshotList.
        baseTableAdapter = new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromSubCenter", year, blockId, financialYear, selectedAge, selectedGender, isSupplementry);
        list.setAdapter(baseTableAdapter);
        // Without a network only a toast is shown: no request is sent, no dialog is created and
        // the table stays empty.
        if (!Utility.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.internet_required));
        } else if (dashboardTabular) {
            getDashboardReport();
        } else {
            getSubCenterRiskFactorResponse();
        }

        // The export uses the current title, with "/" replaced by "_" for the sheet and file
        // names; a title "A/B" gives the file "A_B.xls". It exports whatever snapshotList holds at
        // the time of the tap, which can be empty before the response arrives.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });
    }

    /**
     * Adds the sub-centre label plus one resource array. If the report is not supplementary and
     * formId matches neither form, the table has only that first column.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.sub_centers));
        if (isSupplementry) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.tb_asha_risks)));
        } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.asha_risks)));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.anm)));
        }
    }

    /**
     * The dashboard request is built by Utility with "submitByWise" and the age, then the block id
     * is added. It uses the same task id 1033 as the report path, so onResponse treats both alike.
     */
    private void getDashboardReport() {
        try {
            showProgressDialog();
            JSONObject object = Utility.getDashboardReportRequest(this, formId, "submitByWise", selectedAge);
            object.put("blockId", blockId);
            new WebserviceUtil(this, this, false).getDashboardReportData(1033, object);
        } catch (Exception ex) {
            Utility.catchException(ex);
        }
    }

    /**
     * The report rows of the block's sub-centres for the year, the same service the filter uses
     * for the levels above.
     */
    private void getSubCenterRiskFactorResponse() {
        try {
            showProgressDialog();
            // Unlike the dashboard path, this request also carries financialYear and gender. Every
            // entry of the object is turned into a query string by buildQS and appended after "?"
            // to the report method path.
            JSONObject object = Utility.getRiskJsonRequest(this, formId, "submitByWise", year, selectedAge);
            object.put("blockId", blockId);
            object.put("financialYear", financialYear);
            object.put("gender", selectedGender);
            APIClient.getHttpClient().newCall(APIClient.getRequest(this,
                    HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?"
                            + APIClient.buildQS(object))).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Forwards to the activity's onFailure, which only dismisses the dialog; the
                    // message passed here is not shown.
                    RiskSubCenterTableActivity.this.onFailure(1033, e, getString(R.string.no_network_error));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // An unsuccessful HTTP status is still reported as a success with an empty
                        // body. parseResponse then clears the list, adds no Total row and
                        // refreshes the table.
                        String resp = response.isSuccessful() ? response.body().string() : "";
                        RiskSubCenterTableActivity.this.onResponse(1033, true, resp, "");
                    } catch (Exception e) {
                        Utility.catchException(e);
                        // An error while reading the body goes to onFailure instead of onResponse.
                        RiskSubCenterTableActivity.this.onFailure(1033, e, getString(R.string.no_network_error));
                    }
                }
            });
        } catch (Exception ex) {
            Utility.catchException(ex);
        }
    }

    /**
     * May be called from OkHttp's callback thread, so the parsing, which changes snapshotList and
     * the adapter, is posted with runOnUiThread. Other task ids are ignored, and an unsuccessful
     * result only shows msg as a toast.
     */
    @Override
    public void onResponse(final int taskId, final boolean isSuccessfull, final String response, String msg) {
        dismissProgressDialog();
        if (taskId == 1033) {
            if (isSuccessfull) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(response);
                    }
                });
            } else {
                showToastMessage(msg);
            }
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One row per submitter, named from the downloaded health-worker users. The dashboard service
     * names the screened count PeopleScanned, the report service peopleScreened.
     */
    private void parseResponse(String response) {
        // Clearing first means a repeated response replaces the rows instead of appending to them.
        snapshotList.clear();
        // Opened for the name lookups and closed in the finally block on every path, including
        // parse errors.
        Realm realm = Realm.getDefaultInstance();
        try {
            if (Utility.isValidString(response)) {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    String submitBy = obj.optString("submitBy");
                    // Matches the user whose id equals submitBy. When no user matches, the row is
                    // named with the "other" string.
                    RealmAUserAshaMO user = realm.where(RealmAUserAshaMO.class).equalTo("id", submitBy).findFirst();
                    String name = user != null ? user.getName() : getString(R.string.other);
                    // optLong gives 0 for an absent key and optString gives "", so missing counts
                    // show as 0 or blank rather than failing.
                    long peopleScreened = obj.has(RiskFactorEnum.PeopleScanned.toString()) ? obj.optLong(RiskFactorEnum.PeopleScanned.toString())
                            : obj.optLong(RiskFactorEnum.peopleScreened.toString());
                    long totalRiskPatient = obj.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    RiskFactorReport newReport = new RiskFactorReport(name, String.valueOf(peopleScreened), String.valueOf(totalRiskPatient));
                    newReport.setId(submitBy);
                    newReport.setPerRiskDetected(Utility.calPercentage(peopleScreened, totalRiskPatient));
                    newReport.setQ1(obj.optString(RiskFactorEnum.q1.toString()));
                    newReport.setQ2(obj.optString(RiskFactorEnum.q2.toString()));
                    newReport.setQ3(obj.optString(RiskFactorEnum.q3.toString()));
                    newReport.setQ4(obj.optString(RiskFactorEnum.q4.toString()));
                    newReport.setQ5(obj.optString(RiskFactorEnum.q5.toString()));
                    newReport.setQ6(obj.optString(RiskFactorEnum.q6.toString()));
                    newReport.setQ7(obj.optString(RiskFactorEnum.q7.toString()));
                    newReport.setQ8(obj.optString(RiskFactorEnum.q8.toString()));
                    newReport.setQ9(obj.optString(RiskFactorEnum.q9.toString()));
                    newReport.setQ10(obj.optString(RiskFactorEnum.q10.toString()));
                    newReport.setQ11(obj.optString(RiskFactorEnum.q11.toString()));
                    newReport.setQ12(obj.optString(RiskFactorEnum.q12.toString()));
                    newReport.setQ13(obj.optString(RiskFactorEnum.q13.toString()));
                    newReport.setQ14(obj.optString(RiskFactorEnum.q14.toString()));
                    newReport.setQ15(obj.optString(RiskFactorEnum.q15.toString()));
                    newReport.setPsMale(obj.optString(RiskFactorEnum.peopleScreenedMale.toString()));
                    newReport.setPsFemale(obj.optString(RiskFactorEnum.peopleScreenedFemale.toString()));
                    newReport.setPsOther(obj.optString(RiskFactorEnum.peopleScreenedOther.toString()));
                    newReport.setTrpMale(obj.optString(RiskFactorEnum.TrpMale.toString()));
                    newReport.setTrpFemale(obj.optString(RiskFactorEnum.TrpFemale.toString()));
                    newReport.setTrpOther(obj.optString(RiskFactorEnum.TrpOther.toString()));
                    snapshotList.add(newReport);
                }
                // The sort happens before the Total row is appended, so Total always stays last. A
                // response with no rows gets no Total.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                if (snapshotList.size() > 0) {
                    addTotal();
                }
            }
        } catch (Exception ex) {
            // An error part way through leaves the rows added so far without a Total row; the
            // table is still refreshed below.
            Utility.catchException(ex);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        // Runs after every parse, whether it succeeded, failed or came back empty.
        if (baseTableAdapter != null) {
            baseTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the Total row: every count summed over the sub-centre rows above it.
     */
    private void addTotal() {
        // 23 slots in the order of the values array below: screened, risk, three
        // screened-by-gender counts, three risk-by-gender counts, then q1 to q15. The indexes used
        // by the setters rely on this order.
        long[] sum = new long[23];
        for (RiskFactorReport r : snapshotList) {
            String[] values = {r.getTotalScreened(), r.getRiskDetected(), r.getPsMale(), r.getPsFemale(), r.getPsOther(),
                    r.getTrpMale(), r.getTrpFemale(), r.getTrpOther(), r.getQ1(), r.getQ2(), r.getQ3(), r.getQ4(), r.getQ5(),
                    r.getQ6(), r.getQ7(), r.getQ8(), r.getQ9(), r.getQ10(), r.getQ11(), r.getQ12(), r.getQ13(), r.getQ14(), r.getQ15()};
            for (int i = 0; i < values.length; i++) {
                // Blank values add 0; two rows with screened "10" and "" give sum[0] = 10. A
                // non-numeric value such as "1.5" makes parseLong throw, and that error reaches
                // parseResponse's catch, so no Total row is added.
                sum[i] += Utility.isValidString(values[i]) ? Long.parseLong(values[i]) : 0;
            }
        }
        RiskFactorReport report = new RiskFactorReport("Total", String.valueOf(sum[0]), String.valueOf(sum[1]));
        report.setId("");
        // The percentage is recomputed from the summed counts, not averaged over the rows. Rows of
        // 10 screened with 2 at risk and 30 screened with 3 at risk give calPercentage(40, 5).
        report.setPerRiskDetected(Utility.calPercentage(sum[0], sum[1]));
        report.setPsMale(String.valueOf(sum[2]));
        report.setPsFemale(String.valueOf(sum[3]));
        report.setPsOther(String.valueOf(sum[4]));
        report.setTrpMale(String.valueOf(sum[5]));
        report.setTrpFemale(String.valueOf(sum[6]));
        report.setTrpOther(String.valueOf(sum[7]));
        report.setQ1(String.valueOf(sum[8]));
        report.setQ2(String.valueOf(sum[9]));
        report.setQ3(String.valueOf(sum[10]));
        report.setQ4(String.valueOf(sum[11]));
        report.setQ5(String.valueOf(sum[12]));
        report.setQ6(String.valueOf(sum[13]));
        report.setQ7(String.valueOf(sum[14]));
        report.setQ8(String.valueOf(sum[15]));
        report.setQ9(String.valueOf(sum[16]));
        report.setQ10(String.valueOf(sum[17]));
        report.setQ11(String.valueOf(sum[18]));
        report.setQ12(String.valueOf(sum[19]));
        report.setQ13(String.valueOf(sum[20]));
        report.setQ14(String.valueOf(sum[21]));
        report.setQ15(String.valueOf(sum[22]));
        snapshotList.add(report);
    }

    /**
     * Only dismisses the dialog: no toast is shown and the table keeps whatever rows it had.
     */
    @Override
    public void onFailure(int taskId, Exception throwable, String msg) {
        dismissProgressDialog();
    }

    /**
     * Each call creates a new dialog that cannot be cancelled by touch or back, and overwrites the
     * field.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
    }
}
