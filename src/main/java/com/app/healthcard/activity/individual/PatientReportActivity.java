/*
 * Shows one patient's stored health-card answers as a table with fixed headers, one part at a
 * time, along with a colored risk indicator and an Excel export. Patient details come from a
 * Gson-encoded intent extra. The answers come from a JSON array saved in SharedPreference under
 * "patientHealthRecords": each record has a part "type" and a "result" list of questions, and each
 * question's "response" holds year/value pairs. preparePartList fills the part spinner.
 * prepareList runs on create, on each selection and on submit; it recomputes the risk color,
 * rebuilds the year headers and the sorted question list, then hands both to SnapshotListAdapter
 * through showTableList. The export button reads the same list and headers, plus the detail
 * TextViews, to write an .xls sheet with Apache POI.
 */
package com.app.healthcard.activity.individual;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.CustomSpinnerAdapter;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.bean.PatientHealthReport;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps questionses and headerList as shared state. prepareList replaces them, and
 * both the table adapter and createExcelFileReport read whatever the last call left there, so the
 * export matches the part currently chosen in the spinner.
 */
public class PatientReportActivity extends ParentActivity {
    private final static int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    /**
     * Rows for the currently selected part, filtered by gender and sorted by display order; each
     * prepareList call clears and refills this list in place.
     */
    private List<PatientHealthReport> questionses = new ArrayList<>();
    private Spinner spnHealthWorker, spnYear;
    /**
     * Part names offered by spnHealthWorker, in the order the stored records list them.
     */
    private List<String> heakthWorkerList = new ArrayList<>();
    /**
     * Column titles: "S. No.", "Questions", then one entry per year taken from the first question
     * of the selected part. The export writes all of them; the adapter drops "S. No." and uses the
     * rest.
     */
    private List<String> headerList;
    /**
     * Replaced in onCreate by the intent's "gender" extra, which drives the male filter in
     * prepareList and the gender shown on screen.
     */
    private String gender = "Male";
    private int age;
    private TextView riskLevel, riskLevelText;
    /**
     * riskLevelColor is "green", "yellow" or "red" once prepareList has seen a non-empty record
     * array; riskMessage is the matching text shown when the risk score area is tapped.
     */
    private String riskLevelColor, riskMessage;

    private Boolean greenLevel = false;

    /**
     * Orders rows by ascending display order: orders 3 and 1 give 3 - 1 = 2, so the row with order
     * 1 comes first. Questions with no "displayOrder" key were stored as 0 by optInt, so they sort
     * to the front.
     */
    private static final Comparator<PatientHealthReport> QuestionsComparator = new Comparator<PatientHealthReport>() {
        @Override
        public int compare(PatientHealthReport o1, PatientHealthReport o2) {
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }
    };

    /**
     * Fills the patient header from the intent, then builds the part spinner, the list and the
     * table. The spinner must exist before the list steps, because prepareList reads its
     * selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_report_list);
        setHeader();

        if (getIntent() != null) {
            // If the intent has no "gender" extra, this sets gender to null, which the male filter
            // treats as not "Male", so every question is kept.
            gender = getIntent().getStringExtra("gender");
            age = getIntent().getIntExtra("age", 0);
        }
        spnHealthWorker = findViewById(R.id.spnHealthWorker);
        spnYear = findViewById(R.id.spnYear);

        questionses = new ArrayList<>();
        // Only the part spinner is used on this screen; the year spinner stays hidden.
        spnYear.setVisibility(View.GONE);

        riskLevel = findViewById(R.id.tvIndication);
        riskLevelText = findViewById(R.id.tvTextIndication);
        riskLevelText.setText(R.string.risk_level_text);
        // ORs in the underline flag so the existing paint flags are kept.
        riskLevelText.setPaintFlags(riskLevelText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String extraDetailString = getIntent().getStringExtra("SelectedDVPB");
        if (Utility.isValidString(extraDetailString)) {
            // The extra is JSON for a Patient, decoded with Gson. Its fields fill the header
            // TextViews, which the export later reads back.
            Patient patientDetail = new Gson().fromJson(extraDetailString, Patient.class);
            if (patientDetail != null) {
                TextView tvName = findViewById(R.id.tvNamet);
                tvName.setText(patientDetail.getName());
                TextView tvId = findViewById(R.id.tvID);
                tvId.setText("UID:" + patientDetail.getUniqueId());
                String ageStr = "" + patientDetail.getAge();
                if (Utility.isValidString(ageStr)) {
                    findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                    TextView tvAge = findViewById(R.id.tvAge);
                    tvAge.setText(patientDetail.getAge() + " Yrs");
                } else {
                    findViewById(R.id.tvAge).setVisibility(View.GONE);
                }

                TextView tvGender = findViewById(R.id.tvGender);
                // Gender comes from the separate intent extra, not from the decoded patient.
                tvGender.setText(gender);

                TextView tvAadhaar = findViewById(R.id.tvAd);
                tvAadhaar.setText("Aadhaar ID:" + patientDetail.getAadharId());
                TextView tvPhone = findViewById(R.id.tvPhone);
                tvPhone.setText(patientDetail.getContactNo());
                // When a village is present it is shown first, giving "village, block, district";
                // otherwise only "block, district" is shown.
                if (Utility.isValidString(patientDetail.getVillageName())) {
                    TextView tvDistrict = findViewById(R.id.tvDistrict);
                    tvDistrict.setText(patientDetail.getVillageName() + ", " + patientDetail.getBlockName() + ", " +
                            patientDetail.getDistrictName());
                } else {
                    TextView tvDistrict = findViewById(R.id.tvDistrict);
                    tvDistrict.setText(patientDetail.getBlockName() + ", " +
                            patientDetail.getDistrictName());
                }
            }
        }
        // The spinner must be filled first, because prepareList takes its selected item as the
        // part to show.
        preparePartList();

        prepareList();

        showTableList();

        // Re-reads the stored records and rebuilds the table for the current part.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareList();
            }
        });

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                String fileName = getResources().getString(R.string.app_name);
                // The file is named after the app, with spaces turned into underscores: an app
                // name "Health Card" would give "Health_Card.xls". The sheet title keeps the
                // spaces.
                createExcelFileReport(fileName.replace(" ", "_"),
                        fileName.replace(" ", "_") + ".xls",
                        fileName, getResources().getString(R.string.sharetitle) + " of " + fileName + "\n\n" +
                                getResources().getString(R.string.thankyou));

            }
        });

        findViewById(R.id.rlRiskScore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prepareList sets riskMessage; it stays null when no stored records were found.
                showDialog(PatientReportActivity.this, riskMessage, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress indicator each time the screen returns to the foreground.
        showProgress(false);
    }

    /**
     * Passes permission results to the parent without handling any request code here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Writes the current table to an .xls workbook. Row 0 holds the title, rows 2 to 8 the patient
     * details and row 11 the column titles, then one row per question starts at row 12, with the
     * text in column 1 and the years from column 2. Returns false with no message when external
     * storage is missing or read-only. Otherwise it returns the result of Utility.writeExcelFile,
     * showing an error toast on failure or the share progress on success.
     */
    private boolean createExcelFileReport(String fileName, String xlsFileName, String sheetName, String subTitle) {
        if (!Utility.isExternalStorageAvailable() || Utility.isExternalStorageReadOnly()) {
            return false;
        }

        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = null;
        if (fileName != null) {
            // sheetName becomes both the sheet's name and the title text in row 0.
            sheet = wb.createSheet(sheetName);
        }
        Row avrPattrLotrow = sheet.createRow(0);
        Cell avrPattrLotTitle = avrPattrLotrow.createCell(1);
        avrPattrLotTitle.setCellValue(sheetName);
        CellStyle avrPattrLotTitleStyle = Utility.getHeaderCellStyle(wb);
        avrPattrLotTitle.setCellStyle(avrPattrLotTitleStyle);


        Row row4 = sheet.createRow(2);
        Cell valCell4 = row4.createCell(1);
        // Detail rows copy the text already shown in the header TextViews, so onCreate must have
        // filled them before the export runs.
        valCell4.setCellValue(getResources().getString(R.string.name) + " : " + ((TextView) (findViewById(R.id.tvNamet))).getText().toString());
        CellStyle valStyle = Utility.getLeftContentCellStyle(wb);
        valCell4.setCellStyle(valStyle);


        Row row5 = sheet.createRow(3);
        Cell valCell5 = row5.createCell(1);
        // tvID already carries its "UID:" prefix, so no label is added here; the same holds for
        // the Aadhaar row below.
        valCell5.setCellValue(((TextView) (findViewById(R.id.tvID))).getText().toString());
        CellStyle valStyle1 = Utility.getLeftContentCellStyle(wb);
        valCell5.setCellStyle(valStyle1);

        Row row44 = sheet.createRow(4);
        Cell valCell44 = row44.createCell(1);
        valCell44.setCellValue(getResources().getString(R.string.age) + " : " + ((TextView) (findViewById(R.id.tvAge))).getText().toString());
        CellStyle valStyle4 = Utility.getLeftContentCellStyle(wb);
        valCell44.setCellStyle(valStyle4);

        Row row45 = sheet.createRow(5);
        Cell valCell45 = row45.createCell(1);
        valCell45.setCellValue(getResources().getString(R.string.gender) + " : " + ((TextView) (findViewById(R.id.tvGender))).getText().toString());
        CellStyle valStyle5 = Utility.getLeftContentCellStyle(wb);
        valCell45.setCellStyle(valStyle5);

        Row row46 = sheet.createRow(6);
        Cell valCell46 = row46.createCell(1);
        valCell46.setCellValue(((TextView) (findViewById(R.id.tvAd))).getText().toString());
        CellStyle valStyle6 = Utility.getLeftContentCellStyle(wb);
        valCell46.setCellStyle(valStyle6);

        Row row47 = sheet.createRow(7);
        Cell valCell47 = row47.createCell(1);
        valCell47.setCellValue(getResources().getString(R.string.mobile) + " : " + ((TextView) (findViewById(R.id.tvPhone))).getText().toString());
        CellStyle valStyle7 = Utility.getLeftContentCellStyle(wb);
        valCell47.setCellStyle(valStyle7);

        Row row6 = sheet.createRow(8);
        Cell valCell6 = row6.createCell(1);
        valCell6.setCellValue(getResources().getString(R.string.address) + " : " + ((TextView) (findViewById(R.id.tvDistrict))).getText().toString());
        CellStyle valStyle2 = Utility.getLeftContentCellStyle(wb);
        valCell6.setCellStyle(valStyle2);

        // Row 11 holds every header, including "S. No." and "Questions". POI widths are in 1/256
        // of a character, so the question column is about 78 characters wide and each other column
        // about 19.
        Row topicrow = sheet.createRow(11);
        for (int i = 0; i < headerList.size(); i++) {
            Cell titleCell = topicrow.createCell(i);
            titleCell.setCellValue(headerList.get(i));

            CellStyle titleStyle = Utility.getColumnHeaderCellStyle(wb);
            titleCell.setCellStyle(titleStyle);
            // The question column gets the wide setting; it is column 1 because column 0 holds the
            // serial numbers.
            if (i == 1)
                sheet.setColumnWidth(i, 20000);
            else
                sheet.setColumnWidth(i, 5000);
        }

        // Data starts at row 12, just below the headers. start tracks the sheet row and sr the
        // serial number; both move by one per question.
        int start = 12;
        int sr = 0;

        // Writes one sheet row per question in list order, so the sheet follows the on-screen
        // table's order.
        for (int j = 0; j < questionses.size(); j++) {
            Row questionRow = sheet.createRow(start);

            PatientHealthReport questions = questionses.get(j);

            Cell serialCell = questionRow.createCell(0);
            // Serial numbers are written as numeric cells starting at 1.
            serialCell.setCellValue((sr + 1));
            CellStyle dataStyle = Utility.getLeftContentCellStyle(wb);
            serialCell.setCellStyle(dataStyle);

            Cell questionCell = questionRow.createCell(1);
            String questionText = questions.getQuestionName();
            // Turns the title's HTML into plain text: "BP &gt; 140" becomes "BP  > 140", and the
            // line breaks and grey font tags are removed.
            questionText = questionText.replaceAll("&gt;", " >");
            questionText = questionText.replace("&lt;", " <");
            questionText = questionText.replace("<br />", "");
            questionText = questionText.replaceAll("<font color='grey'>", "");
            questionText = questionText.replace("</font>", "");
            questionCell.setCellValue(questionText);
            CellStyle dataStyle1 = Utility.getLeftContentCellStyle(wb);
            questionCell.setCellStyle(dataStyle1);

            try {
                // The answer is parsed as a JSON array of objects with "year" and "value". If
                // parsing fails, the row keeps only its serial number and question text.
                JSONArray jsonArray = new JSONArray(questions.getAnswer());
                if (jsonArray.length() > 0) {
                    // Answer cells start at column 2. Each matched answer is written in the
                    // column of its year, so unmatched years leave their columns empty.
                    for (int a = 2; a < headerList.size(); a++) {
                        String myYear = headerList.get(a);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Years match ignoring case. If several entries share a year, each
                            // match recreates the cell, so the later entry's value is the one
                            // kept.
                            if (jsonArray.optJSONObject(i) != null && myYear.equalsIgnoreCase(jsonArray.optJSONObject(i).optString("year"))) {
                                String answer = jsonArray.optJSONObject(i).optString("value");
                                Cell answerCell = questionRow.createCell(a);
                                answerCell.setCellValue(answer);
                                CellStyle dataStyle2 = Utility.getContentCellStyle(wb);
                                answerCell.setCellStyle(dataStyle2);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
            start++;
            sr++;

        }

        // writeExcelFile decides where the file goes; its result both picks the user feedback and
        // is returned.
        boolean flag = Utility.writeExcelFile(this, wb, xlsFileName);
        if (!flag) {
            showToastMessage(getString(R.string.error_file_downloading));
        } else {
            showProgressBar(xlsFileName, sheetName, subTitle);
        }

        return flag;
    }

    /**
     * Fills spnHealthWorker with the non-empty "type" of each stored record, keeping their order
     * and any duplicates. If the data is missing or can't be parsed, the error goes to
     * Utility.catchException and the spinner gets whatever was collected before it.
     */
    private void preparePartList() {
        heakthWorkerList = new ArrayList<>();
        JSONArray healthCardArray;
        // The same stored array is read again by each prepareList call, so the table follows
        // whatever is saved at that moment.
        String healthCardData = SharedPreference.getValue(this, "patientHealthRecords");
        if (healthCardData != null) {
            try {
                healthCardArray = new JSONArray(healthCardData);
                if (healthCardArray.length() > 0) {
                    for (int i = 0; i < healthCardArray.length(); i++) {
                        JSONObject patientReport = healthCardArray.optJSONObject(i);
                        if (patientReport != null && !patientReport.optString("type").isEmpty()) {
                            heakthWorkerList.add(patientReport.optString("type"));
                        }
                    }
                }
            } catch (Exception e) {
                Utility.catchException(e);
            }
        }
        setSpinnerList();
    }

    private void setSpinnerList() {
        // -1 is passed as the adapter's starting selection; the listener then records each chosen
        // position in the adapter before rebuilding the list.
        final CustomSpinnerAdapter spinnerAdapter1 = new CustomSpinnerAdapter(this, heakthWorkerList, -1);
        this.spnHealthWorker.setAdapter(spinnerAdapter1);
        this.spnHealthWorker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerAdapter1.setSelectedItem(position);
                // Each selection rebuilds the question list and the table for the newly chosen
                // part.
                prepareList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Rebuilds the shared state in two passes over the stored records. The first pass sets the
     * risk color from the ASHA, ANM and MO records, whatever part is selected. The second fills
     * headerList and questionses from records whose "type" equals the spinner selection. The rows
     * are then sorted by display order and shown through showTableList.
     */
    private void prepareList() {
        questionses.clear();
        // The spinner's item is the part name matched against each record's "type".
        String selectedPartName = (String) spnHealthWorker.getSelectedItem();
        JSONArray healthCardArray;
        String healthCardData = SharedPreference.getValue(this, "patientHealthRecords");

        this.headerList = new ArrayList<>();
        // These two titles always come first, so year columns begin at index 2 here and at index 1
        // in the adapter's copy.
        headerList.add("S. No.");
        headerList.add("Questions");
        if (healthCardData != null) {
            try {
                healthCardArray = new JSONArray(healthCardData);
                if (healthCardArray.length() > 0) {
                    // Green is the starting level, and the three known part types can raise it.
                    // Only the first response of each question is checked.
                    riskLevelColor = "green";
                    //Check Risk Level
                    for (int i = 0; i < healthCardArray.length(); i++) {
                        JSONObject patientReport = healthCardArray.optJSONObject(i);
                        if (patientReport != null) {
                            //ASHA
                            if (patientReport.optString("type").equalsIgnoreCase("Part 1 - ASHA")) {
                                JSONArray resultList = patientReport.optJSONArray("result");

                                if (resultList != null) {
                                    for (int j = 0; j < resultList.length(); j++) {
                                        JSONArray responseArray = resultList.optJSONObject(j).optJSONArray("response");
                                        if (responseArray != null && responseArray.length() > 0) {
                                            String values = responseArray.optJSONObject(0).optString("value");
                                            // An ASHA answer of "Yes" raises green to yellow but
                                            // never lowers red.
                                            if (values != null && values.equalsIgnoreCase("Yes") && !"red".equals(riskLevelColor)) {
                                                riskLevelColor = "yellow";
                                            }
                                        }
                                    }
                                }
                            } else if (patientReport.optString("type").equalsIgnoreCase("Part 2 - ANM")) {
                                //ANM
                                JSONArray resultList = patientReport.optJSONArray("result");

                                if (resultList != null) {
                                    for (int j = 0; j < resultList.length(); j++) {
                                        JSONArray responseArray = resultList.optJSONObject(j).optJSONArray("response");
                                        if (responseArray != null && responseArray.length() > 0) {
                                            String value = responseArray.optJSONObject(0).optString("value");
                                            // Any ANM answer other than "NO" (ignoring case)
                                            // raises the level to yellow, unless it is already
                                            // red.
                                            if (value != null && !value.equalsIgnoreCase("NO") && !"red".equals(riskLevelColor)) {
                                                riskLevelColor = "yellow";
                                            }
                                        }
                                    }
                                }

                            } else if (patientReport.optString("type").equalsIgnoreCase("Part 3 - MO")) {
                                //MO
                                JSONArray resultList = patientReport.optJSONArray("result");

                                if (resultList != null) {
                                    for (int j = 0; j < resultList.length(); j++) {
                                        JSONArray responseArray = resultList.optJSONObject(j).optJSONArray("response");
                                        if (responseArray != null && responseArray.length() > 0) {
                                            String value = responseArray.optJSONObject(0).optString("value");
                                            // Any MO answer other than "NO", "NONE" or empty sets
                                            // red, and later ASHA or ANM answers cannot undo it.
                                            // For example, one ANM "Yes" and one MO "Stage 1" give
                                            // red in either order.
                                            if (value != null && !value.equalsIgnoreCase("NO") && !value.equalsIgnoreCase("NONE") && !value.equalsIgnoreCase("")) {
                                                riskLevelColor = "red";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Picks the drawable and message for the level; anything other than green or
                    // yellow falls to red.
                    if (riskLevelColor.equalsIgnoreCase("green")) {
                        riskLevel.setBackgroundResource(R.drawable.bg_small_circle_green);
                        riskMessage = getResources().getString(R.string.risk_message_green);
                    } else if (riskLevelColor.equalsIgnoreCase("yellow")) {
                        riskLevel.setBackgroundResource(R.drawable.bg_small_circle_yellow);
                        riskMessage = getResources().getString(R.string.risk_message_yellow);
                    } else {
                        riskLevel.setBackgroundResource(R.drawable.bg_small_circle_red);
                        riskMessage = getResources().getString(R.string.risk_message_red);
                    }
                }
                // The second pass builds the table content for the selected part only.
                if (healthCardArray.length() > 0) {
                    for (int i = 0; i < healthCardArray.length(); i++) {
                        JSONObject patientReport = healthCardArray.optJSONObject(i);
                        if (patientReport != null) {
                            // Matches the type exactly and case-sensitively, unlike the risk pass,
                            // which ignores case.
                            if (selectedPartName.equals(patientReport.optString("type"))) {
                                JSONArray resultList = patientReport.optJSONArray("result");

                                if (resultList != null) {
                                    for (int j = 0; j < resultList.length(); j++) {
                                        JSONObject questionOject = resultList.optJSONObject(j);
                                        PatientHealthReport questions = new PatientHealthReport();
                                        questions.setQuestionId(questionOject.optString("questionId"));
                                        JSONArray responseArray = questionOject.optJSONArray("response");

                                        if (responseArray != null && responseArray.length() > 0) {
                                            // Year columns come only from the first question's
                                            // responses, in stored order. Answers of later
                                            // questions whose years are not in this list get no
                                            // column. If the first question has no responses, no
                                            // year headers are added.
                                            if (j == 0) {
                                                for (int k = 0; k < responseArray.length(); k++) {
                                                    if (responseArray.optJSONObject(k) != null)
                                                        headerList.add(responseArray.optJSONObject(k).optString("year"));
                                                }
                                            }

                                            //check boolean for male
                                            if ("Male".equals(gender) && !questionOject.optBoolean("male")) {
                                            } else {
                                                // The whole response array is stored as JSON text,
                                                // so each year's value can be picked from it later.
                                                questions.setQuesrionAnswer(responseArray.toString());
                                                questions.setQuestionName(questionOject.optString("title"));
                                                questions.setDescription(questionOject.optString("description"));
                                                questions.setDisplayOrder(questionOject.optInt("displayOrder"));
                                                questionses.add(questions);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        }
        // Sorting happens after both passes, so the table and the export see rows in display
        // order.
        Collections.sort(questionses, QuestionsComparator);
        showTableList();
    }

    /**
     * Each call makes a new adapter from the current list and headers, so the table shows the
     * result of the last prepareList run.
     */
    private void showTableList() {
        TableFixHeaders table = findViewById(R.id.table);
        table.setVisibility(View.VISIBLE);
        table.setAdapter(new SnapshotListAdapter(this, questionses, headerList, (String) spnHealthWorker.getSelectedItem()));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as created but adds no items to it.
        return true;
    }

    /**
     * A named group of table rows. The adapter builds exactly one, with an empty name, so its
     * group row shows no text.
     */
    private class SnapshotReport {
        private final String name;
        private final List<PatientHealthReport> list;

        SnapshotReport(String name) {
            this.name = name;
            this.list = new ArrayList<>();
        }

        /**
         * size and get expose the backing list to the adapter's row arithmetic.
         */
        int size() {
            return list.size();
        }

        PatientHealthReport get(int position) {
            return list.get(position);
        }
    }

    /**
     * Feeds TableFixHeaders, where row -1 is the fixed header row and column -1 the fixed question
     * column. Row 0 is the group row of the single SnapshotReport, drawn with zero height, and
     * rows 1 to n are the questions in list order. Columns 0 to getColumnCount() - 1 are the
     * years.
     */
    class SnapshotListAdapter extends BaseTableAdapter {
        private List<String> headers = new ArrayList<>();
        private List<Integer> widths = new ArrayList<>();

        /**
         * Holds a single group, yet the row helpers below still walk the array group by group.
         */
        private final SnapshotReport[] familys = {new SnapshotReport("")};
        private final float density;
        private String type;
        Activity activity;

        /**
         * Adds each current question to the group's own list, so clearing questionses later does
         * not empty this adapter.
         */
        SnapshotListAdapter(Activity activity, List<PatientHealthReport> questionses,
                            List<String> headerList, String type) {
            this.activity = activity;
            density = activity.getResources().getDisplayMetrics().density;
            for (int i = 0; i < questionses.size(); i++) {
                familys[0].list.add(questionses.get(i));
            }
            if (headerList != null && headerList.size() > 0) {
                // Skips "S. No.", so headers becomes "Questions" plus the years. widths gets 200
                // for the question column and 80 for each year, in units that getWidth multiplies
                // by density.
                for (int j = 1; j < headerList.size(); j++) {
                    headers.add(headerList.get(j));
                    if (j == 1)
                        widths.add(200);
                    else
                        widths.add(80);
                }
            }
            this.type = type;
        }

        @Override
        public int getRowCount() {
            // Counts every question plus one group row per non-empty group: five questions give 5
            // + 1 = 6 rows, and no questions give 0.
            int count = 0;
            int flatList = 0;
            for (SnapshotReport report : familys) {
                count += report.size();
                if (report.size() > 0)
                    flatList++;
            }
            return count + flatList;
        }

        @Override
        public int getColumnCount() {
            // headers includes "Questions", so one is subtracted: "Questions" plus two years gives
            // a size of 3 and 2 columns.
            if (headers != null && headers.size() > 0) {
                return headers.size() - 1;
            } else
                return 0;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            // The type chooses which builder fills the cell. The five cases match
            // getViewTypeCount, so a recycled view is only reused for a cell of the same kind.
            final int itemViewType = getItemViewType(row, column);
            View view;
            switch (itemViewType) {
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
                    throw new RuntimeException("wtf?");
            }
            return view;
        }

        /**
         * The top-left corner cell shows headers[0], which is "Questions".
         */
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            if (headers != null && headers.size() > 0) {
                TextView tvHeader = convertView.findViewById(android.R.id.text1);
                tvHeader.setText(headers.get(0));
            }

            return convertView;
        }

        /**
         * The header for year column c shows headers[c + 1], because headers[0] belongs to the
         * fixed column. When no title exists, the bounds check leaves a recycled view's text
         * unchanged.
         */
        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);

            }
            if (headers != null && headers.size() > (column + 1)) {
                TextView tvHeader = convertView.findViewById(android.R.id.text1);
                tvHeader.setText(headers.get(column + 1));
            }
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }

            // Even and odd rows alternate between two backgrounds.
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            String question = getDevice(row).getQuestionName();

            StringBuffer sb = new StringBuffer();
            sb.append(question);

            TextView textView = convertView.findViewById(android.R.id.text1);
            String description = getDevice(row).getDescription();
            if (Utility.isValidString(description)) {
                // Angle brackets in the description are escaped so Html.fromHtml shows them as
                // text. The description then follows the title in grey, after a line break.
                if (description.contains("<")) {
                    description = description.replace("<", "&lt;").replace(">", "&gt;");
                }
                sb.append("<br />");
                sb.append("<font color='grey'>");
                sb.append(description);
                sb.append("</font>");
            }

            textView.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);

            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
            }

            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            TextView textView = convertView.findViewById(android.R.id.text1);
            // Cleared first so a recycled view never keeps another row's answer.
            textView.setText("");
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(getDevice(row).getAnswer());
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Answers match the column's year exactly, unlike the case-insensitive
                        // match in the export. When several entries match, the last one wins. The
                        // cell is empty when nothing matches.
                        if (jsonArray.optJSONObject(i) != null && headers.get(column + 1).equals(jsonArray.optJSONObject(i).optString("year"))) {
                            String answer = jsonArray.optJSONObject(i).optString("value");
                            textView.setText(answer);
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
            return convertView;
        }

        /**
         * Group rows show the group's name only in the fixed column. Here the name is empty and
         * getHeight gives the row zero height, so it stays hidden.
         */
        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            String familyStr = (column == -1 ? getFamily(row).name : "");
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(familyStr);
            return convertView;
        }

        @Override
        public int getWidth(int column) {
            // column + 1 shifts past the fixed column: column -1 reads widths[0], which is 200,
            // and column 0 reads the first year's 80. At a density of 2 these become 400 and 160
            // pixels.
            return Math.round(((Integer) widths.toArray()[column + 1]).intValue() * density);
        }

        /**
         * The header row is 50 units high and the group row 0. A question row's height follows the
         * combined length of title and description: up to 50 characters gives 50, 51 to 99 gives
         * 100, and 100 or more uses the length itself, so 120 characters give 120. Text that
         * Utility.isValidString rejects gives 60. The result is scaled by density.
         */
        @Override
        public int getHeight(int row) {
            int height;
            if (row == -1) {
                height = 50;
            } else if (isFamily(row)) {
                height = 0;
            } else {
                String content = getDevice(row).getQuestionName();
                if (Utility.isValidString(getDevice(row).getDescription())) {
                    content = content + getDevice(row).getDescription();
                }
                if (Utility.isValidString(content)) {
                    height = content.length();
                    if (height > 0 && height <= 50) {
                        height = 50;
                    } else if (height > 50 && height < 100) {
                        height = 100;
                    }
                } else {
                    height = 60;
                }
            }
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Type 0 is the corner, 1 the header row, 4 the group row, 2 the fixed question column
            // and 3 an answer cell.
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (isFamily(row)) {
                return 4;
            }
            return (column == -1 ? 2 : 3);
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Subtracts each group's size plus its group row until the count reaches zero or below;
         * the row is a group row exactly when it lands on zero. With one group of 3, row 0 is a
         * group row at once, while row 2 gives 2 - 4 = -2 and is not.
         */
        private boolean isFamily(int row) {
            int current = row;
            int i = 0;
            while (current > 0) {
                current -= familys[i].size() + 1;
                i++;
            }
            return current == 0;
        }

        /**
         * Walks past each group's rows until the count goes negative, then returns the group it
         * stopped in. With one group, every row from 0 to its size maps to that group.
         */
        private SnapshotReport getFamily(int row) {
            int current = row;
            int i = 0;
            while (current >= 0) {
                current -= familys[i].size() + 1;
                i++;
            }
            return familys[i - 1];
        }

        /**
         * Uses the same walk as getFamily; the leftover negative count plus the group size gives
         * the index inside that group. With 3 questions, row 2 gives 2 - 4 = -2 and index -2 + 3 =
         * 1, so table row r shows question r - 1.
         */
        private PatientHealthReport getDevice(int row) {
            int current = row;
            int i = 0;
            while (current >= 0) {
                current -= familys[i].size() + 1;
                i++;
            }
            i -= 1;
            return familys[i].get(current + familys[i].size());
        }
    }
}
