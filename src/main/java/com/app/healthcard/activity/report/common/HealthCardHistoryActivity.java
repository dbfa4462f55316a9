/*
 * Shows one patient's answers to a form across visits as a table with a fixed first column, and
 * can export them to an .xls sheet. onCreate reads the patient and form keys from the intent, and
 * prepareSnapshot turns the local Realm section and response records into History rows plus a
 * header list. prepareTable binds those rows to SnapshotListAdapter. searchFormInputOnline fetches
 * responses from the server, saves them to Realm, then reruns prepareSnapshot and prepareTable on
 * the UI thread. The export reads the patient details back from the header TextViews, so it
 * depends on prepareSnapshot having filled them first.
 */
package com.app.healthcard.activity.report.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.History;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

public class HealthCardHistoryActivity extends ParentActivity {

    /**
     * Patient unique id from the "uniqueId" extra, or 0 if absent; used as patientId in both the
     * Realm queries and the server filter.
     */
    private long uId;
    /**
     * Patient and form keys from the intent; formId also picks the first column's header text and
     * width.
     */
    private String aadharId, formId;
    /**
     * Restricts local records to one year when non-zero; 0 means all years.
     */
    private int year;
    /**
     * Only the exact value "Male" changes behaviour: it hides questions whose "male" flag is
     * false.
     */
    private String gender;

    /**
     * Rows of the table, one per visible question, cleared and refilled in place by
     * prepareSnapshot and read by the adapter and the Excel export.
     */
    private List<History> snapshotList = new ArrayList<>();
    /**
     * Orders rows by ascending displayOrder from the question JSON, e.g. 3 before 7.
     */
    private static final Comparator<History> QuestionsComparator = new Comparator<History>() {
        @Override
        public int compare(History o1, History o2) {
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }
    };

    /**
     * Column titles: index 0 is the fixed question or month column, and each later index is the
     * year of one response record, in record order.
     */
    private List<String> headerList;

    /**
     * The snapshot is built from local data before the table is bound, so the screen shows stored
     * history at once; an online fetch, if made, rebuilds both when it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setHeader();

        final Intent i = getIntent();
        formId = i.getStringExtra("formId");
        gender = i.getStringExtra("gender");
        aadharId = i.getStringExtra("aadharId");
        year = i.getIntExtra("year", 0);
        uId = i.getLongExtra("uniqueId", 0);

        prepareSnapshot();
        prepareTable();

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);

                // The export name comes from the tvName view, with spaces turned into underscores,
                // e.g. "Patient One" gives the file "Patient_One.xls" and a sheet named "Patient
                // One".
                String patientName = ((TextView) findViewById(R.id.tvName)).getText().toString();
                String fileName = patientName.replace(" ", "_");
                createExcelFileReport(fileName, fileName + ".xls", patientName, getResources().getString(R.string.sharetitle) + " of " + patientName + "\n\n" + getResources().getString(R.string.thankyou));
            }
        });

        // Admin, SPO and CMO users fetch from the server on every open. Other levels fetch only
        // when the local history count for this form and patient is 0.
        int desiganationLevel = SharePrefUtil.getUserDesignationLevel(this);

        if (desiganationLevel == DesignationEnum.Admin.ordinal() || desiganationLevel == DesignationEnum.SPO.ordinal()
                || desiganationLevel == DesignationEnum.CMO.ordinal()) {
            if (Utility.isNetworkAvailable(HealthCardHistoryActivity.this)) {
                searchFormInputOnline(uId, formId);
            } else {
                showToastMessage(getString(R.string.internet_required_to_view_history));
            }
        } else {
            // Other users fetch online only when nothing is stored locally
            long count = new RealmController().getCountHistory(this, formId, uId, aadharId);
            if (count == 0) {
                if (Utility.isNetworkAvailable(HealthCardHistoryActivity.this)) {
                    searchFormInputOnline(uId, formId);
                } else {
                    showToastMessage(getString(R.string.internet_required_to_view_history));
                }
            }
        }
    }

    /**
     * Creates a new adapter each call, so it must run after prepareSnapshot has rebuilt
     * headerList, which the adapter keeps by reference.
     */
    private void prepareTable() {
        final TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        tableFixHeaders.setAdapter(new SnapshotListAdapter(HealthCardHistoryActivity.this, snapshotList, headerList));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks the NCD response endpoint for every record matching this patient, form and Aadhaar id,
     * using the aadharId field rather than a parameter. A non-empty JSON array is stored in Realm
     * before the table is rebuilt from Realm. Empty, failed or unparsable replies only show the
     * "no history" toast.
     */
    private void searchFormInputOnline(final long uniqueId, final String formId) {

        // Each callback path below dismisses this dialog, including the exception path.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final OkHttpClient okHttpClient = APIClient.getHttpClient();
        // Builds the query as ?filter={"where":{"patientId":…,"formId":…,"aadharId":…}}, with the
        // JSON appended as produced by toString.
        StringBuilder sbUrl = new StringBuilder(HealthCardAPI.WEB_SERVICE_NCD_RESPONSE);
        JSONObject filterObject = new JSONObject();
        JSONObject whereObject = new JSONObject();

        try {

            whereObject.put("patientId", uniqueId);
            whereObject.put("formId", formId);
            whereObject.put("aadharId", aadharId);

            filterObject.put("where", whereObject);
        } catch (Exception ex) {
            Utility.catchException(ex);
        }

        sbUrl.append("?filter=").append(filterObject.toString());

        Request request = APIClient.getRequest(HealthCardHistoryActivity.this, sbUrl.toString());

        // enqueue runs asynchronously, so both callbacks arrive off the main thread and any view
        // work goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Network-level failure: shows the network error toast and logs the exception; local
            // data already on screen stays.
            @Override
            public void onFailure(final Call call, final IOException e) {

                HealthCardHistoryActivity.this.runOnUiThread(new Runnable() {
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

            // A body is read only for successful responses. A blank body leaves jsonArray null and
            // is treated like an empty array.
            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        JSONArray jsonArray = null;
                        String result = response.body().string();

                        if (Utility.isValidString(result)) {
                            jsonArray = new JSONArray(result);
                        }

                        if (jsonArray != null && jsonArray.length() > 0) {
                            // The raw response string is saved before rebuilding, because
                            // prepareSnapshot reads only from Realm.
                            new RealmController().saveNCDInputResponse(result);

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Rebuilding touches views, so it is posted to the UI thread after the
                            // Realm save has finished on this thread.
                            HealthCardHistoryActivity.this.runOnUiThread(new Runnable() {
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
                    // Any parse or save error is treated as no history, after the dialog is
                    // closed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    noHistory();
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Posts the toast to the UI thread because it is called from OkHttp callbacks.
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
     * Writes an .xls workbook with a title row, patient detail rows copied from the on-screen
     * header, then the history table. Returns true only when the file was written. On success it
     * calls showProgressBar with the file and e-mail text. If external storage is missing or
     * read-only, it returns false without any message.
     */
    private boolean createExcelFileReport(String excelSheetName, String fileName, String patinetName, String emailText) {

        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {

            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = null;

            // The sheet is named after patinetName, but the check is on excelSheetName; the fab
            // handler always passes a non-null name.
            if (excelSheetName != null) {
                sheet = workbook.createSheet(patinetName);
            }

            // Layout: row 0 holds the title, rows 2 to 8 hold name, UID, age, gender, masked
            // Aadhaar, mobile and address, rows 9 and 10 stay empty, row 11 holds the column
            // headers and data starts at row 12.
            Row row = sheet.createRow((short) 0);
            Cell cell = row.createCell((short) 0);
            cell.setCellValue(patinetName);
            cell.setCellStyle(Utility.getHeaderCellStyle(workbook));

            row = sheet.createRow((short) 2);
            cell = row.createCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.name) + " : " + ((TextView) findViewById(R.id.tvNamet)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 3);
            cell = row.createCell((short) 0);
            cell.setCellValue(((TextView) findViewById(R.id.tvID)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 4);
            cell = row.createCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.age) + " : " + ((TextView) findViewById(R.id.tvAge)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 5);
            cell = row.createCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.gender) + " : " + ((TextView) findViewById(R.id.tvGender)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 6);
            cell = row.createCell((short) 0);
            cell.setCellValue(((TextView) findViewById(R.id.tvAd)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 7);
            cell = row.createCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.mobile) + " : " + ((TextView) findViewById(R.id.tvPhone)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            row = sheet.createRow((short) 8);
            cell = row.createCell((short) 0);
            cell.setCellValue(getResources().getString(R.string.address) + " : " + ((TextView) findViewById(R.id.tvDistrict)).getText().toString());
            cell.setCellStyle(Utility.getContentCellStyle(workbook));

            // POI column widths are in 1/256ths of a character, so 20000 is about 78 characters
            // for the question column and 5000 about 19 for each year column.
            row = sheet.createRow((short) 11);
            for (int c = 0; c < headerList.size(); c++) {
                cell = row.createCell((short) c);
                cell.setCellValue(headerList.get(c));
                cell.setCellStyle(Utility.getColumnHeaderCellStyle(workbook));

                if (c == 0) {
                    sheet.setColumnWidth(c, 20000);
                } else {
                    sheet.setColumnWidth(c, 5000);
                }
            }

            // r is the sheet row of the next question, e.g. the third entry in snapshotList goes
            // to row 14.
            int r = 12;

            for (int i = 0; i < snapshotList.size(); i++) {
                row = sheet.createRow((short) r);

                History history = snapshotList.get(i);

                cell = row.createCell((short) 0);
                // Undoes the HTML built in prepareSnapshot for plain-text cells: escaped brackets
                // get a space before them, and the line break and grey font tags are removed, so
                // any description follows the title with no separator.
                cell.setCellValue(history.getQuestion().replaceAll("&gt;", " >").replace("&lt;", " <").replace("<br />", "").replaceAll("<font color='grey'>", "").replace("</font>", ""));
                cell.setCellStyle(Utility.getContentCellStyle(workbook));

                int count = 0;

                // Answer j goes to column j + 1, matching header j + 1, which is the year of
                // record j.
                for (int j = 0; j < history.getAnswers().size(); j++) {
                    count = count + 1;
                    cell = row.createCell((short) count);
                    cell.setCellValue(history.getAnswers().get(j));
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));
                }

                r = r + 1;
            }

            // showProgressBar is reached only after a successful write.
            boolean success = Utility.writeExcelFile(HealthCardHistoryActivity.this, workbook, fileName);

            if (!success) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(fileName, patinetName, emailText);
            }

            return success;
        }
        return false;
    }

    /**
     * Rebuilds headerList and snapshotList from Realm and fills the patient header views. Patient
     * details come from RealmPatient, or from RealmPatientIndivdual when no RealmPatient matches.
     * Questions come from the form's RealmFormSection JSON, and answers come from every matching
     * RealmNCDInputForm. Any exception is printed and leaves whatever was collected so far
     * unshown.
     */
    private void prepareSnapshot() {

        Realm realm = Realm.getDefaultInstance();
        Map<String, History> questionsMap = new LinkedHashMap<>();

        // The list is cleared in place rather than replaced, because the adapter built earlier
        // copied from the same instance.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }

        // headerList is replaced with a new list, so an adapter built earlier keeps its old header
        // list until prepareTable runs again.
        headerList = new ArrayList<>();
        if (!Utility.isValidString(formId)) {
            headerList.add("Month");
        } else {
            headerList.add("Questions");
        }

        try {
            // Both patient tables are matched on Aadhaar id and unique id together.
            RealmPatient finalPatient = realm.where(RealmPatient.class).equalTo("aadharId", aadharId).equalTo("uniqueId", uId).findFirst();

            if (finalPatient != null) {
                ((TextView) findViewById(R.id.tvNamet)).setText(finalPatient.getName());
                ((TextView) findViewById(R.id.tvID)).setText("UID:" + finalPatient.getUniqueId());

                if (Utility.isValidString("" + finalPatient.getAge())) {
                    findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tvAge)).setText(finalPatient.getAge() + " Yrs");
                } else {
                    findViewById(R.id.tvAge).setVisibility(View.GONE);
                }
                ((TextView) findViewById(R.id.tvGender)).setText(finalPatient.getGender());

                // Masks the Aadhaar number to its last four characters, e.g. a 12-digit id shows
                // eight asterisks plus its final four digits; ids shorter than four characters are
                // shown whole after the asterisks.
                String dataAadhar = finalPatient.getAadharId();
                ((TextView) findViewById(R.id.tvAd)).setText("Aadhaar ID: ********" + (dataAadhar == null ? "" : dataAadhar.substring(Math.max(0, dataAadhar.length() - 4))));

                String dataMobileNo = finalPatient.getContactNo();
                ((TextView) findViewById(R.id.tvPhone)).setText(dataMobileNo);

                // The village is prefixed only when present, giving "village, block, district" or
                // "block, district".
                if (Utility.isValidString(finalPatient.getVillageName())) {
                    ((TextView) findViewById(R.id.tvDistrict)).setText(finalPatient.getVillageName() + ", " + finalPatient.getBlockName() + ", " + finalPatient.getDistrictName());
                } else {
                    ((TextView) findViewById(R.id.tvDistrict)).setText(finalPatient.getBlockName() + ", " + finalPatient.getDistrictName());
                }

            } else {
                RealmPatientIndivdual finalIPatient = realm.where(RealmPatientIndivdual.class).equalTo("aadharId", aadharId).equalTo("uniqueId", uId).findFirst();

                if (finalIPatient != null) {
                    ((TextView) findViewById(R.id.tvNamet)).setText(finalIPatient.getName());
                    ((TextView) findViewById(R.id.tvID)).setText("UID:" + finalIPatient.getUniqueId());

                    if (Utility.isValidString("" + finalIPatient.getAge())) {
                        findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tvAge)).setText(finalIPatient.getAge() + " Yrs");
                    } else {
                        findViewById(R.id.tvAge).setVisibility(View.GONE);
                    }
                    ((TextView) findViewById(R.id.tvGender)).setText(finalIPatient.getGender());

                    String dataAadhar = finalIPatient.getAadharId();
                    ((TextView) findViewById(R.id.tvAd)).setText("Aadhaar ID: ********" + (dataAadhar == null ? "" : dataAadhar.substring(Math.max(0, dataAadhar.length() - 4))));

                    String dataMobileNo = finalIPatient.getContactNo();
                    ((TextView) findViewById(R.id.tvPhone)).setText(dataMobileNo);

                    if (Utility.isValidString(finalIPatient.getVillageName())) {
                        ((TextView) findViewById(R.id.tvDistrict)).setText(finalIPatient.getVillageName() + ", " + finalIPatient.getBlockName() + ", " + finalIPatient.getDistrictName());
                    } else {
                        ((TextView) findViewById(R.id.tvDistrict)).setText(finalIPatient.getBlockName() + ", " + finalIPatient.getDistrictName());
                    }
                }
            }

            // Answers are taken from the first section stored for this form.
            RealmFormSection section = realm.where(RealmFormSection.class).equalTo("formId", formId).findFirst();
            List<RealmNCDInputForm> ncdInputFormRealmResults;
            // Records come back in the order Realm returns them, and that order fixes both the
            // column order and the year headers.
            if (year != 0) {
                ncdInputFormRealmResults = realm.where(RealmNCDInputForm.class).equalTo("formId", formId).equalTo("patientId", uId).equalTo("aadharId", aadharId).equalTo("year", year).findAll();
            } else {
                ncdInputFormRealmResults = realm.where(RealmNCDInputForm.class).equalTo("formId", formId).equalTo("patientId", uId).equalTo("aadharId", aadharId).findAll();
            }

            if (ncdInputFormRealmResults == null) {
                ncdInputFormRealmResults = new ArrayList<>();
            }

            // The section's questions field is a JSON object keyed by question id; only values
            // that are themselves JSON objects become rows.
            if (section != null) {
                String data = section.getQuestions();

                if (Utility.isValidString(data)) {
                    JSONObject sectionObject = new JSONObject(data);

                    if (sectionObject.length() > 0) {
                        Iterator<String> iterator = sectionObject.keys();

                        while (iterator.hasNext()) {
                            String key = iterator.next();

                            if (sectionObject.get(key) instanceof JSONObject) {
                                JSONObject questionObject = (JSONObject) sectionObject.get(key);
                                History history;
                                if (questionsMap.get(key) == null) {
                                    history = new History();
                                    history.setQuestionId(key);

                                    // Any language setting other than English switches to the
                                    // "hindiTitle" field.
                                    String title = questionObject.optString("title");
                                    if (!LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this))) {
                                        title = questionObject.optString("hindiTitle");
                                    }
                                    // Angle brackets in the text are escaped so Html.fromHtml in
                                    // the table shows them literally and does not read them as
                                    // tags.
                                    if (title.contains("<")) title = title.replace("<", "&lt;");
                                    if (title.contains(">")) title = title.replace(">", "&gt;");

                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append(title);

                                    // A non-blank description goes on a new line in grey under the
                                    // title; it is escaped the same way.
                                    String description = questionObject.optString("description");
                                    if (Utility.isValidString(description)) {
                                        if (description.contains("<")) description = description.replace("<", "&lt;");
                                        if (description.contains(">")) description = description.replace(">", "&gt;");

                                        buffer.append("<br />");
                                        buffer.append("<font color='grey'>");
                                        buffer.append(description);
                                        buffer.append("</font>");
                                    }

                                    // Skip questions not applicable to male patients
                                    if ("Male".equals(gender)) {
                                        // continue skips both the answers and the header-building
                                        // step for this question, so a skipped first question
                                        // leaves the year headers to the next kept one.
                                        if (!questionObject.optBoolean("male")) {
                                            continue;
                                        }
                                    }

                                    // A question without a "displayOrder" key gets order 0 and
                                    // sorts first; one without "visibility" is treated as hidden.
                                    history.setQuestion(buffer.toString());
                                    history.setDescription(questionObject.optString("description"));
                                    history.setDisplayOrder(questionObject.optInt("displayOrder"));
                                    history.setVisibility(questionObject.optBoolean("visibility"));
                                } else {
                                    history = questionsMap.get(key);
                                }

                                // counter is the record index, so answer k of every question
                                // belongs to the same record and to header k + 1.
                                int counter = 0;
                                for (RealmNCDInputForm ncdInputForm : ncdInputFormRealmResults) {
                                    JSONObject responseObject = new JSONObject(ncdInputForm.getResponses());

                                    if (responseObject.has(key)) {
                                        if (Utility.isValidString(responseObject.optString(key))) {
                                            // A missing or blank answer is stored as "" so every
                                            // row has one entry per record and no gaps.
                                            history.getAnswers().put(counter, responseObject.optString(key));
                                        } else {
                                            history.getAnswers().put(counter, "");
                                        }
                                    } else {
                                        history.getAnswers().put(counter, "");
                                    }

                                    // Adds a year header only while headerList has exactly counter
                                    // + 1 entries, which holds only for the first question
                                    // processed. Example with two records: the size is 1 at
                                    // counter 0, so a year is added; the size is 2 at counter 1,
                                    // so a second year is added; later questions find the size at
                                    // 3 and add nothing.
                                    if (headerList.size() == counter + 1) {
                                        headerList.add("" + ncdInputForm.getYear());
                                    }

                                    counter++;
                                }

                                // Answers are gathered even for hidden questions, but only visible
                                // ones reach the table.
                                if (history.isVisibility()) {
                                    questionsMap.put(key, history);
                                }
                            }
                        }
                    }
                }
            }

            // The LinkedHashMap keeps JSON key order, and the sort by displayOrder then decides
            // the final row order.
            snapshotList.addAll(questionsMap.values());
            Collections.sort(snapshotList, QuestionsComparator);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Feeds TableFixHeaders, where row -1 is the header row and column -1 is the fixed question
     * column. Rows are grouped into SnapshotReport families, each led by a zero-height label row,
     * so body row r maps to list item r - 1 for the single family used here.
     */
    class SnapshotListAdapter extends BaseTableAdapter {

        Activity activity;
        /**
         * Holds exactly one family, so the row-to-item arithmetic below always resolves to index 0
         * of this array.
         */
        private final SnapshotReport[] familys;
        /**
         * Density converts the dp widths and heights below into pixels.
         */
        private final float density;
        /**
         * widths[0] is the fixed column and widths[k] is the column the table calls k - 1.
         */
        private final List<Integer> widths = new ArrayList<>();
        private List<String> headers = new ArrayList<>();

        SnapshotListAdapter(Activity activity, List<History> list, List<String> headerList) {
            familys = new SnapshotReport[]{new SnapshotReport("India")};

            this.activity = activity;
            this.density = activity.getResources().getDisplayMetrics().density;

            for (int i = 0; i < list.size(); i++) {
                familys[0].list.add(list.get(i));
            }

            // The fixed column is 200 dp when a formId is set and 100 dp otherwise; each year
            // column is 80 dp.
            if (headerList != null && headerList.size() > 0) {
                for (int i = 0; i < headerList.size(); i++) {
                    if (i == 0) {
                        if (Utility.isValidString(formId)) {
                            widths.add(200);
                        } else {
                            widths.add(100);
                        }
                    } else {
                        widths.add(80);
                    }
                }
            }

            // Keeps the caller's list by reference, not a copy.
            this.headers = headerList;
        }

        /**
         * Counts items plus one label row per non-empty family, e.g. 5 questions give 6 rows and
         * no questions give 0.
         */
        @Override
        public int getRowCount() {
            int u = 0;
            int z = 0;
            for (SnapshotReport family : familys) {
                z += family.size();
                if (family.size() > 0) {
                    u++;
                }
            }

            return z + u;
        }

        /**
         * The first header belongs to the fixed column, which the table does not count, so 3
         * headers give 2 scrolling columns.
         */
        @Override
        public int getColumnCount() {
            if (headers != null && headers.size() > 0) {
                return headers.size() - 1;
            }
            return 0;
        }

        /**
         * Chooses the builder by getItemViewType: 0 is the corner, 1 a column header, 2 a question
         * cell, 3 an answer cell and 4 a family label.
         */
        @Override
        public View getView(final int row, final int column, View convertView, final ViewGroup parent) {
            final View view;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(row, column, convertView, parent);
                    break;
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    break;
                default:
                    // getItemViewType returns only 0 to 4, so this branch is not reached.
                    throw new RuntimeException("wtf?");
            }

            return view;
        }

        /**
         * The corner cell shows headers[0], either "Questions" or "Month".
         */
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }

            if (headers != null && headers.size() > 0) {
                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(headers.get(0));
            }
            return convertView;
        }

        /**
         * Scrolling column k shows headers[k + 1], the year of record k.
         */
        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }

            if (headers != null && headers.size() > (column + 1)) {
                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(headers.get(column + 1));
            }

            return convertView;
        }

        /**
         * Question cells alternate between two backgrounds by row parity and render the HTML built
         * in prepareSnapshot.
         */
        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }

            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            if (Utility.isValidString(getDevice(row).getQuestion())) {
                final TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(Html.fromHtml(getDevice(row).getQuestion()));
            }

            return convertView;
        }

        /**
         * Answer cell at column k shows the entry stored at index k of the row's answers, which
         * was filled from record k.
         */
        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
            }

            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            if (Utility.isValidString(getDevice(row).getAnswers().get(column))) {
                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText("" + getDevice(row).getAnswers().get(column));
            }

            return convertView;
        }

        /**
         * Only the fixed column of a label row gets the family name; its other cells are blank.
         */
        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            final String title = column == -1 ? getFamily(row).name : "";
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(title);

            return convertView;
        }

        /**
         * Shifts by one because the table uses column -1 for the fixed column, e.g. column -1
         * reads widths[0] and column 0 reads widths[1].
         */
        @Override
        public int getWidth(int column) {
            return Math.round(((Integer) widths.toArray()[column + 1]) * density);
        }

        /**
         * Heights are in dp before scaling: 50 for the header row and 0 for family label rows,
         * which hides the label. Question rows are sized by the length of the question string,
         * markup included: 1 to 50 characters give 50, 51 to 99 give 100, and anything else gives
         * the length itself, e.g. 150 characters give 150 and an empty question gives 0.
         */
        @Override
        public int getHeight(int row) {
            int height = 100;
            if (row != -1) {
                if (isFamily(row)) {
                    height = 0;
                } else {
                    int questionSize = getDevice(row).getQuestion().length();
                    if (questionSize > 0 && questionSize <= 50) {
                        height = 50;
                    } else if (questionSize > 50 && questionSize < 100) {
                        height = 100;
                    } else {
                        height = questionSize;
                    }
                }

            } else {
                height = 50;
            }
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (isFamily(row)) {
                return 4;
            } else {
                return column == -1 ? 2 : 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Subtracts each family's size plus one until f is no longer positive; it lands on exactly
         * 0 only at a label row. With one family of 3 items, row 0 gives true, and row 2 gives 2 -
         * 4 = -2, so false.
         */
        private boolean isFamily(int row) {
            int f = row;
            for (int i = 0; f > 0; i++) {
                f -= (familys[i].size() + 1);
            }
            return f == 0;

        }

        /**
         * Steps through families until the row is passed and returns the last one stepped into.
         */
        private SnapshotReport getFamily(int row) {
            int f = row;
            int i = 0;
            while (f >= 0) {
                f -= (familys[i].size() + 1);
                i++;
            }
            return familys[i - 1];

        }

        /**
         * Walks families as in isFamily, then adds the size back to reach the item index. With 3
         * items and row 2: row becomes 2 - 4 = -2 in family 0, and -2 + 3 = 1 gives item 1.
         */
        private History getDevice(int row) {
            int individu = 0;
            while (row >= 0) {
                individu++;
                row -= (familys[individu - 1].size() + 1);
            }
            return familys[individu - 1].get(row + familys[individu - 1].size());

        }

    }

    /**
     * A named group of History rows; the adapter gives each group one label row ahead of its
     * items.
     */
    private class SnapshotReport {
        private final List<History> list;
        private final String name;

        SnapshotReport(String name) {
            this.name = name;
            this.list = new ArrayList<>();
        }

        int size() {
            return list.size();
        }

        History get(int i) {
            return list.get(i);
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

}
