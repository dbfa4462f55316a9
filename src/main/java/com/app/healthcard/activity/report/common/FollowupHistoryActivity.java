/*
 * Shows one patient's answers to one form as a month-by-month table for a chosen year, and can
 * export that table to an .xls file. onCreate reads the form, patient and year from the intent. It
 * fills the patient header from Realm, then calls prepareSnapshot, which builds snapshotList (one
 * History per question) and headerList (a question label followed by month names). prepareTable
 * then hands both lists to SnapshotListAdapter. Picking a year, or a successful server fetch for
 * Admin, SPO and CMO users, repeats the prepareSnapshot then prepareTable pair. The export reads
 * the patient details back from the header TextViews and uses whatever the two lists hold at that
 * moment.
 */
package com.app.healthcard.activity.report.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.History;
import com.app.healthcard.component.TextSelectItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowupHistoryActivity extends ParentActivity {

    private String formId;
    private String gender;
    /**
     * Holds the table rows. prepareSnapshot clears and refills it in place. The adapter copies its
     * contents when constructed, so changes only show after prepareTable runs again.
     */
    private List<History> snapshotList = new ArrayList<>();
    /**
     * Entry 0 labels the question column and the rest are month names, so it always holds one more
     * entry than there are answer columns.
     */
    private List<String> headerList;
    private boolean isPopupVisible;
    /**
     * Year used to query inputs. A 0 from the intent is replaced by the current year in
     * prepareSnapshot, and the year picker overwrites it.
     */
    private int year;
    /**
     * Is -1 when the intent has no "month" extra, and prepareSnapshot then sets it to the current
     * month; the Realm query does not filter on it.
     */
    private int month;
    private Date patientCreatedDate;
    private TextView spnYear;
    /**
     * Patient unique id, 0 when the extra is absent. It is used for the fallback patient lookup
     * and for every input query.
     */
    private long uId;
    /**
     * When this is a valid string, the patient lookup uses it in preference to uId.
     */
    private String aadharId;
    private final static int MY_PERMISSIONS_REQUEST_WRITE_STORAGE=1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setHeader();

        Intent intent = getIntent();
        formId = intent.getStringExtra("formId");
        gender = intent.getStringExtra("gender");
        year = intent.getIntExtra("year", 0);
        aadharId = intent.getStringExtra("aadharId");
        // Reading through getExtras().get accepts the extra whatever numeric type it was stored
        // as, because its string form is parsed. An Integer 3 becomes "3" and then 3, while a
        // non-numeric value throws NumberFormatException.
        month = Integer.parseInt(String.valueOf(intent.hasExtra("month") ? intent.getExtras().get("month") : -1));
        uId = intent.getLongExtra("uniqueId", 0);

        spnYear = (TextView) findViewById(R.id.spnYears);
        // This local shadows the year field, so the picker range and the initial label use the
        // calendar year while the field keeps the intent value.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final List<String> yearList = new ArrayList<>();
        spnYear.setVisibility(View.VISIBLE);
        // Offers every year from 2017 through the year after the current one, inclusive.
        for (int index = 2017; index <= year+1; index++) {
            yearList.add(String.valueOf(index));
        }
        spnYear.setText(String.valueOf(year));
        spnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectionTextList(FollowupHistoryActivity.this, spnYear, yearList, getString(R.string.select_year));
            }
        });

        // Fills the header first so patientCreatedDate is set before prepareSnapshot runs. The
        // table is then built at once from locally stored inputs, before any server fetch.
        setPatientDetails();
        prepareSnapshot();
        prepareTable();

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                // The share subject and the file name come from this view's text, with spaces
                // turned into underscores. fileName1 has no extension and is passed as
                // directoryName, where it is only checked for null.
                String patientName = ((TextView) findViewById(R.id.tvName)).getText().toString();
                String fileName1 = patientName.replace(" ", "_");
                String fileName = patientName.replace(" ", "_") + ".xls";
                String shareTitle = getResources().getString(R.string.sharetitle) + " of " + patientName;
                String shareText = shareTitle + "\n\n" + getResources().getString(R.string.thankyou);
                createExcelFileReport(fileName1, fileName, patientName, shareText);
            }
        });

        // Only these three designation levels fetch history from the server; other users see only
        // inputs already stored locally. Offline, a toast is shown but the local table stays.
        int levelCode = SharePrefUtil.getUserDesignationLevel(this);
        if (levelCode == DesignationEnum.Admin.ordinal() || levelCode == DesignationEnum.SPO.ordinal()
                || levelCode == DesignationEnum.CMO.ordinal()) {
            if (Utility.isNetworkAvailable(this)) {
                searchFormInputOnline(uId, formId);
            } else {
                showToastMessage(getString(R.string.internet_required_to_view_history));
            }
        }
    }

    /**
     * Looks the patient up by aadharId when it is valid, otherwise by uniqueId when it is
     * non-zero, and uses the first match. If neither is set the header views keep their layout
     * text. The Realm instance is closed in finally whatever happens.
     */
    private void setPatientDetails() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> result = null;
            if (Utility.isValidString(aadharId)) {
                result = realm.where(RealmPatient.class).equalTo("aadharId", aadharId).findAll();
            } else if (uId != 0) {
                result = realm.where(RealmPatient.class).equalTo("uniqueId", uId).findAll();
            }

            if (result != null && result.size() > 0) {
                RealmPatient realmPatient = result.get(0);
                if (realmPatient != null) {
                    ((TextView) findViewById(R.id.tvNamet)).setText(realmPatient.getName());
                    ((TextView) findViewById(R.id.tvID)).setText("UID:" + realmPatient.getUniqueId());
                    // The check runs on the text form of the age, built by concatenating it with
                    // an empty string.
                    if (Utility.isValidString("" + realmPatient.getAge())) {
                        findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tvAge)).setText(realmPatient.getAge() + " Yrs");
                    } else {
                        findViewById(R.id.tvAge).setVisibility(View.GONE);
                    }
                    ((TextView) findViewById(R.id.tvGender)).setText(realmPatient.getGender());
                    String aadharId = realmPatient.getAadharId();
                    ((TextView) findViewById(R.id.tvAd)).setText("Aadhaar ID: ********" + (aadharId == null ? "" : aadharId.substring(Math.max(0, aadharId.length() - 4))));
                    String contactNo = realmPatient.getContactNo();
                    ((TextView) findViewById(R.id.tvPhone)).setText(contactNo);
                    // The village is left out of the address when it is not a valid string.
                    if (Utility.isValidString(realmPatient.getVillageName()))
                        ((TextView) findViewById(R.id.tvDistrict)).setText(realmPatient.getVillageName() + ", " + realmPatient.getBlockName() + ", " + realmPatient.getDistrictName());
                    else
                        ((TextView) findViewById(R.id.tvDistrict)).setText(realmPatient.getBlockName() + ", " + realmPatient.getDistrictName());


                    patientCreatedDate = realmPatient.getPatientCreatedDate();
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Opens a picker with the current label preselected. On Done it updates the year and rebuilds
     * the table. An empty list opens nothing.
     */
    private void showSelectionTextList(Context context, final TextView textView, List<String> list, final String defaultMsg) {
        if (list != null && list.size() > 0) {
            TextSelectItemListDialog dialog = new TextSelectItemListDialog(context, defaultMsg, textView.getText().toString().trim(), list, R.layout.pop_up_question_list, new TextSelectItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog ansPopup, String strAns) {
                    ansPopup.dismiss();
                    if (Utility.isValidString(strAns)) {
                        textView.setText(strAns);
                        textView.setTag(strAns);
                        // Entries are the numeric year strings built in onCreate, so the pick
                        // parses straight into the year field.
                        year = Integer.parseInt(strAns);
                    } else {
                        // A blank pick shows the prompt text and falls back to the current
                        // calendar year.
                        textView.setText(defaultMsg);
                        year = Calendar.getInstance().get(Calendar.YEAR);
                    }
                    // The table is rebuilt on every Done, whether or not the year changed.
                    prepareSnapshot();
                    prepareTable();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            isPopupVisible = false;
        }
    }

    /**
     * A new adapter is set on every call, because the adapter copies snapshotList when it is
     * constructed. With no rows the table is hidden and a no-history toast is shown.
     */
    private void prepareTable() {
        TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        tableFixHeaders.setAdapter(new SnapshotListAdapter(this, snapshotList, headerList));

        if (snapshotList != null && snapshotList.size() > 0) {
            tableFixHeaders.setVisibility(View.VISIBLE);
        } else {
            tableFixHeaders.setVisibility(View.GONE);
            showToastMessage(getString(R.string.no_history));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This method search form inputs with patientID and formId online.
     *
     * @param patientId
     * @param formId
     */
    private void searchFormInputOnline(long patientId, String formId) {
        // Fetches every NCD response stored on the server for this patient and form. A non-empty
        // JSON array is saved into Realm and the table is then rebuilt from Realm on the UI
        // thread. OkHttp runs these callbacks off the main thread, which is why every UI change is
        // posted with runOnUiThread.
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(true);
        // The dialog cannot be dismissed with the back button, so each callback path dismisses it
        // itself.
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpClient httpClient = APIClient.getHttpClient();
        Request request = APIClient.getRequest(this, HealthCardAPI.WEB_SERVICE_NCD_RESPONSE + "?filter[where][patientId]=" + patientId + "&filter[where][formId]=" + formId);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String result = response.body().string();
                        JSONArray array = null;
                        if (Utility.isValidString(result)) {
                            array = new JSONArray(result);
                        }
                        // A blank body or an empty array counts as no history, and the table
                        // already built from local data stays as it is.
                        if (array != null && array.length() > 0) {

                            RealmController realmController = new RealmController();
                            // The save must come before the rebuild, because prepareSnapshot reads
                            // only from Realm.
                            realmController.saveNCDInputResponse(result);

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareSnapshot();
                                    prepareTable();
                                }
                            });
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            noHistory();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        noHistory();
                    }
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Parse or save failures land here. They are reported to the user only as no
                    // history and are passed on to Utility.catchException.
                    noHistory();
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Posts the toast to the UI thread because the OkHttp callback calls this from a background
     * thread.
     */
    private void noHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(getString(R.string.no_history));
            }
        });
    }

    /**
     * Builds a single-sheet workbook. Row 0 holds the title, rows 2 to 8 hold patient details read
     * from the header views, row 11 holds the column headers, and one row per History follows from
     * row 12. It returns false without writing when external storage is missing or read-only. Once
     * written, showProgressBar gets the file for sharing.
     */
    private boolean createExcelFileReport(String directoryName, String fileName, String subject, String shareText) {
        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {
            HSSFWorkbook wb = new HSSFWorkbook();
            Cell cell = null;
            HSSFSheet snapshotsheet = null;
            if (directoryName != null) {
                snapshotsheet = wb.createSheet(subject);
            }

            Row snapshotRow = null;
            snapshotRow = snapshotsheet.createRow(0);
            snapshotRow.createCell(0);
            int row = 0;
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(subject);
            cell.setCellStyle(Utility.getHeaderCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(2);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.name) + " : " + ((TextView) findViewById(R.id.tvNamet)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));


            snapshotRow = snapshotsheet.createRow(3);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(((TextView) findViewById(R.id.tvID)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(4);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.age) + " : " + ((TextView) findViewById(R.id.tvAge)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(5);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.gender) + " : " + ((TextView) findViewById(R.id.tvGender)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(6);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(((TextView) findViewById(R.id.tvAd)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(7);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.mobile) + " : " + ((TextView) findViewById(R.id.tvPhone)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            snapshotRow = snapshotsheet.createRow(8);
            snapshotRow.createCell(0);
            cell = snapshotRow.getCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.address) + " : " + ((TextView) findViewById(R.id.tvDistrict)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(wb));

            // Rows 9 and 10 are left empty as a spacer. The post-increment puts the headers on row
            // 11 and the first question on row 12.
            row = 11;
            int col = 0;
            Row dataHeaderRow2 = snapshotsheet.createRow(row++);
            for (int index = 0; index < headerList.size(); index++) {
                Cell headerCell = dataHeaderRow2.createCell(index);
                headerCell.setCellValue(headerList.get(index));
                headerCell.setCellStyle(Utility.getColumnHeaderCellStyle(wb));
                // POI column widths are in 1/256ths of a character, so the question column is
                // about 78 characters wide and each month column about 19.
                if (index == 0)
                    snapshotsheet.setColumnWidth(index, 20000);
                else
                    snapshotsheet.setColumnWidth(index, 5000);
            }
            for (int rowIndex = 0; rowIndex < snapshotList.size(); rowIndex++) {
                col = 0;
                Row dataRow2 = snapshotsheet.createRow(row++);
                History history = snapshotList.get(rowIndex);
                Cell headerCell = dataRow2.createCell(col++);
                // Strips the HTML that prepareSnapshot added so the cell holds plain text. An
                // escaped "&gt;" comes back as " >", with a space in front.
                headerCell.setCellValue(history.getQuestion().replaceAll("&gt;", " >").replace("&lt;", " <").replace("<br />", "").replaceAll("<font color='grey'>", "").replace("</font>", ""));
                headerCell.setCellStyle(Utility.getContentCellStyle(wb));

                // Answers are read by column key 0, 1, 2 and so on. prepareSnapshot fills every
                // column with at least an empty string, so the cells line up under the month
                // headers.
                for (int index = 0; index < history.getAnswers().size(); index++) {
                    headerCell = dataRow2.createCell(col++);
                    headerCell.setCellValue(history.getAnswers().get(index));
                    headerCell.setCellStyle(Utility.getContentCellStyle(wb));
                }
            }

            boolean status = Utility.writeExcelFile(this, wb, fileName);
            if (!status) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(fileName, subject, shareText);
            }
            return status;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds headerList and snapshotList from Realm for this form, patient and year. Columns run
     * from the earliest month with an input through the end of the months array. Each question
     * from the form section's JSON becomes a History with a localised, escaped title, an optional
     * grey description and one answer per column. Rows are then sorted by displayOrder. Any
     * exception is only printed, leaving whatever was built so far.
     */
    private void prepareSnapshot() {
        List<RealmNCDInputForm> inputForms = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        Map<String, History> historyMap = new LinkedHashMap<>();
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        headerList = new ArrayList<>();
        String[] months = getResources().getStringArray(R.array.month);
        try {
            Calendar calendar = Calendar.getInstance();
            // Missing intent values fall back to the current month and year, so the year check
            // below always passes.
            if (month == -1) {
                month = calendar.get(Calendar.MONTH);
            }
            if (year == 0) {
                year = calendar.get(Calendar.YEAR);
            }
            if (patientCreatedDate != null) {
                Calendar createdCalendar = Calendar.getInstance();
                createdCalendar.setTimeInMillis(patientCreatedDate.getTime());
                createdCalendar.get(Calendar.MONTH);
            }
            headerList = new ArrayList<>();
            headerList.add(getString(R.string.quetions));

            // The first form section for formId supplies the question definitions. Without one,
            // headers still get month columns but the table gets no rows.
            RealmFormSection formSection = realm.where(RealmFormSection.class).equalTo("formId", formId).findFirst();
            if (year != 0) {
                inputForms = realm.where(RealmNCDInputForm.class).equalTo("formId", formId)
                        .equalTo("patientId", uId).equalTo("year", year).sort("month").findAll();
            }

            // Inputs are sorted by month, so index 0 is the earliest. With a twelve-entry months
            // array and an earliest month of 3, headers get months[3] through months[11]: nine
            // columns after the question label.
            if (inputForms != null && inputForms.size() > 0) {
                // columns start from the month of the earliest entry of the year
                for (int index = inputForms.get(0).getMonth(); index < months.length; index++) {
                    headerList.add(months[index]);
                }
                if (formSection != null) {
                    String questions = formSection.getQuestions();
                    if (Utility.isValidString(questions)) {
                        JSONObject questionObject = new JSONObject(questions);
                        if (questionObject.length() > 0) {
                            Iterator<String> keys = questionObject.keys();
                            while (keys.hasNext()) {
                                String questionId = keys.next();
                                // Values in the questions JSON that are not objects produce no
                                // row.
                                if (questionObject.get(questionId) instanceof JSONObject) {
                                    JSONObject question = (JSONObject) questionObject.get(questionId);
                                    History history;
                                    if (historyMap.get(questionId) == null) {
                                        history = new History();
                                        history.setQuestionId(questionId);
                                        String title = question.optString("title");
                                        // Any language setting other than english uses hindiTitle;
                                        // optString gives an empty string when the key is missing.
                                        if (!LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this))) {
                                            title = question.optString("hindiTitle");
                                        }
                                        // escape angle brackets so the text survives Html.fromHtml
                                        if (title.contains("<")) {
                                            title = title.replace("<", "&lt;");
                                        }
                                        if (title.contains(">")) {
                                            title = title.replace(">", "&gt;");
                                        }
                                        StringBuffer questionText = new StringBuffer();
                                        questionText.append(title);
                                        String description = question.optString("description");
                                        if (Utility.isValidString(description)) {
                                            // Escaped for the same reason as the title, since the
                                            // description is rendered with Html.fromHtml too.
                                            if (description.contains("<")) {
                                                description = description.replace("<", "&lt;");
                                            }
                                            if (description.contains(">")) {
                                                description = description.replace(">", "&gt;");
                                            }
                                            // The description goes on a new line in grey. The
                                            // export strips this markup again.
                                            questionText.append("<br />");
                                            questionText.append("<font color='grey'>");
                                            questionText.append(description);
                                            questionText.append("</font>");
                                        }
                                        history.setQuestion(questionText.toString());
                                        // The stored description is the raw text, without escaping
                                        // or markup.
                                        history.setDescription(question.optString("description"));
                                        history.setDisplayOrder(question.optInt("displayOrder"));
                                        history.setVisibility(true);
                                    } else {
                                        history = historyMap.get(questionId);
                                    }

                                    // An input's column is its month minus firstMonth. With
                                    // firstMonth 3, a month-5 input goes to column 2, which the
                                    // adapter shows under headers[3], that is months[5].
                                    int firstMonth = inputForms.get(0).getMonth();
                                    // Prefills a blank answer for every month column, so months
                                    // with no input render empty and exported rows stay aligned.
                                    for (int column = 0; column < headerList.size() - 1; column++) {
                                        history.getAnswers().put(column, "");
                                    }
                                    for (RealmNCDInputForm inputForm : inputForms) {
                                        int column = inputForm.getMonth() - firstMonth;
                                        // Each input's responses are parsed as JSON. A missing or
                                        // blank answer is stored as an empty string. If two inputs
                                        // share a month, the later one in sort order overwrites
                                        // the earlier.
                                        JSONObject responses = new JSONObject(inputForm.getResponses());
                                        if (responses.has(questionId)) {
                                            if (Utility.isValidString(responses.optString(questionId))) {
                                                history.getAnswers().put(column, responses.optString(questionId));
                                            } else {
                                                history.getAnswers().put(column, "");
                                            }
                                        } else {
                                            history.getAnswers().put(column, "");
                                        }
                                    }
                                    if (history.isVisibility()) {
                                        historyMap.put(questionId, history);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // LinkedHashMap keeps the JSON key order. Collections.sort is stable, so questions
            // with equal displayOrder keep that order.
            snapshotList.addAll(historyMap.values());
            Collections.sort(snapshotList, QuestionsComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds TableFixHeaders with all rows inside one SnapshotReport group, which is preceded by a
     * zero-height group row. Row -1 and column -1 are the fixed header row and question column.
     */
    class SnapshotListAdapter extends BaseTableAdapter {

        private float density;
        private List<Integer> widths = new ArrayList<>();
        private List<String> headers = new ArrayList<>();
        /**
         * The single group's label sits on a row whose height is 0.
         */
        private SnapshotReport[] familys =
                new SnapshotReport[]{
                        new SnapshotReport("India")
                };
        Activity activity;

        SnapshotListAdapter(Activity activity, List<History> list, List<String> headerList) {
            this.activity = activity;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            density = dm.density;
            for (int index = 0; index < list.size(); index++) {
                familys[0].list.add(list.get(index));
            }

            // Widths are in dp, one per header entry. Index 0 is the question column: 200 when
            // formId is valid, otherwise 100. Each month column is 80.
            if (headerList != null && headerList.size() > 0) {
                for (int index = 0; index < headerList.size(); index++) {
                    if (index == 0)
                        if (Utility.isValidString(formId))
                            widths.add(200);
                        else
                            widths.add(100);
                    else
                        widths.add(80);
                }
            }

            this.headers = headerList;
        }

        /**
         * Counts items plus one row for each non-empty group. For 5 questions that gives 6 rows:
         * row 0 is the group row and rows 1 to 5 are questions. An empty list gives 0.
         */
        @Override
        public int getRowCount() {
            int c = 0;
            int q = 0;
            for (SnapshotReport family : familys) {
                c += family.list.size();
                if (family.list.size() > 0)
                q++;
            }
            return c + q;
        }

        /**
         * Leaves out header 0, because it belongs to the fixed column -1 and not to a scrolling
         * column.
         */
        @Override
        public int getColumnCount() {
            if (headers != null && headers.size() > 0)
                return headers.size() - 1;
            else
                return 0;
        }

        /**
         * The type codes must match getItemViewType, and there must be getViewTypeCount of them
         * (5) for view recycling to work.
         */
        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final int itemViewType = getItemViewType(row, column);
            switch (itemViewType) {
                case 0:
                    return getFirstHeader(row, column, convertView, parent);
                case 1:
                    return getHeader(row, column, convertView, parent);
                case 4:
                    return getFamilyView(row, column, convertView, parent);
                case 3:
                    return getBody(row, column, convertView, parent);
                case 2:
                    return getFirstBody(row, column, convertView, parent);
                default:
                    throw new RuntimeException("wtf?");
            }
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent,
                        false);
            }

            if (headers != null && headers.size() > 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(0));
            }
            return convertView;
        }


        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView =
                        activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            // Shifted by one because header 0 belongs to the fixed question column.
            if (headers != null && headers.size() > (column + 1)) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(column + 1));
            }
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent,
                        false);
            }
            // Alternates the background by row parity to stripe the rows.
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            // Html.fromHtml renders the grey description line and turns &lt; and &gt; back into
            // angle brackets.
            if (Utility.isValidString(getDevice(row).getQuestion()))
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(Html.fromHtml(getDevice(row).getQuestion()));
            return convertView;
        }


        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
            }
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            // Answer keys are 0-based column indexes, matching the scrolling column numbers.
            if (Utility.isValidString(getDevice(row).getAnswers().get(column)))
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("" + getDevice(row).getAnswers().get(column));
            else
                ((TextView) convertView.findViewById(android.R.id.text1)).setText("");
            return convertView;
        }

        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView =
                        activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }

            final String text;
            // Only the fixed column shows the group name; the other cells on the group row stay
            // blank.
            if (column == -1) {
                text = getFamily(row).name;
            } else {
                text = "";
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
            return convertView;
        }

        /**
         * Column -1 maps to widths[0] and column c maps to widths[c+1]. The value is converted
         * from dp to px, so 80 dp at density 2.0 is 160 px.
         */
        @Override
        public int getWidth(int column) {
            return Math.round(widths.toArray(new Integer[0])[column + 1] * density);
        }

        /**
         * The header row is 50 dp and the group row is 0. A question row's height comes from the
         * length of its text including markup: 1 to 50 characters gives 50, 51 to 99 gives 100,
         * 100 or more keeps the length itself (120 characters gives 120 dp), and 0 gives 0.
         */
        @Override
        public int getHeight(int row) {
            int height;
            if (row == -1) {
                height = 50;
            } else if (isFamily(row)) {
                height = 0;
            } else {
                height = getDevice(row).getQuestion().length();
                if (height > 0 && height <= 50)
                    height = 50;
                else if (height > 50 && height < 100)
                    height = 100;
            }
            return Math.round(height * density);
        }

        /**
         * The corner is 0, header cells are 1, the group row is 4, question cells are 2 and answer
         * cells are 3.
         */
        @Override
        public int getItemViewType(int row, int column) {
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (isFamily(row)) {
                return 4;
            } else if (column == -1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Steps past whole groups while the row lies beyond the current offset; a row landing
         * exactly on a group start is a group row. With one group of n items, row 0 returns true,
         * and for any row r from 1 to n the first step makes r-(n+1) negative, so it returns
         * false.
         */
        private boolean isFamily(int row) {
            int offset = 0;
            int init = 0;
            int left = row - offset;
            while (left > 0) {
                offset += familys[init].size() + 1;
                init++;
                left = row - offset;
            }

            return left == 0;
        }

        /**
         * Advances past every group whose start is at or before the row and returns the last one
         * passed. For row 0 with one group, a single step runs and familys[0] is returned.
         */
        private SnapshotReport getFamily(int row) {
            int offset = 0;
            int init = 0;
            while (row - offset >= 0) {
                offset += familys[init].size() + 1;
                init++;
            }

            return familys[init - 1];
        }

        /**
         * Uses the same walk as getFamily, then steps back to the start of the row's group. The
         * extra -1 skips that group's own row, so with one group, row 3 maps to item 2.
         */
        private History getDevice(int row) {
            int offset = 0;
            int init = 0;
            while (row - offset >= 0) {
                offset += familys[init].size() + 1;
                init++;
            }

            init--;
            offset -= familys[init].size() + 1;
            return familys[init].get(row - offset - 1);
        }
    }

    /**
     * A named group of History rows, used as one block of rows in SnapshotListAdapter.
     */
    private class SnapshotReport {

        private final String name;
        private final List<History> list;

        SnapshotReport(String name) {
            this.name = name;
            list = new ArrayList<>();
        }

        int size() {
            return list.size();
        }

        History get(int i) {
            return list.get(i);
        }
    }

    /**
     * Orders rows by ascending displayOrder. Questions without one get 0 from optInt and sort
     * first.
     */
    private final static Comparator<History> QuestionsComparator = new Comparator<History>() {

        @Override
        public int compare(History e1, History e2) {
            return e1.getDisplayOrder() - e2.getDisplayOrder();
        }
    };
}
