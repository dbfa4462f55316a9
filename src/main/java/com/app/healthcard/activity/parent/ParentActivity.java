/*
 * Base activity that the app's screens extend for shared toolbar, menu, dialog, date-picker,
 * report-export, sync-indicator and backup behaviour. Each createExcelFile method lays out an HSSF
 * workbook and writes it through Utility.writeExcelFile. On success it calls showProgressBar,
 * which shows a two-second spinner and then shares the file from the HealthCardApp folder under
 * the app's external files directory. backup writes pending Realm records as JSON text into that
 * same folder and offers the file through a chooser with one entry per app. The one field,
 * dataRefreshReceiver, is registered in onResume while the stored syncDone flag is false and
 * unregistered in onDestroy.
 */
package com.app.healthcard.activity.parent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represents parent activity
 *
 */

public class ParentActivity extends AppCompatActivity {
    /**
     * Created lazily in onResume and kept for the activity's lifetime, so later resumes reuse the
     * same instance and onDestroy can unregister it. It stays null if the syncDone preference was
     * true on every resume, and onDestroy then skips unregistering.
     */
    private IndicatorReceiver dataRefreshReceiver;

    /**
     * Returns the zero-based Calendar month of text shaped like the pattern: day, English month
     * abbreviation and four-digit year. A March date yields 2, not 3. Text in any other shape,
     * including the literal pattern dd MMM yyyy, throws ParseException.
     */
    protected static int getMonth(String date) throws ParseException {
        Date date_ = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date_);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Uses the same parse as getMonth but returns the four-digit year. A new SimpleDateFormat is
     * built on each call, so no formatter state is shared between calls or threads.
     */
    protected static int getYear(String date) throws ParseException {
        Date date_ = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date_);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Closes this activity directly instead of delegating to the superclass. Unlike the toolbar
     * arrow, it skips the keyboard hiding and the event logging.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Re-saves the stored language so that only two values persist. A stored value equal to
     * english, ignoring case, is saved back as english. Anything else, including null or an
     * unknown value, is saved as hindi, because equalsIgnoreCase returns false for those.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this)))
            Utility.saveLanguage(this, LanguageEnum.english.toString());
        else
            Utility.saveLanguage(this, LanguageEnum.hindi.toString());

    }

    /**
     * Sets up the support action bar with the back icon as the home indicator, the act_main_header
     * custom view and the app name as title, and enables title, home and custom-view display
     * together. It does nothing when no support action bar is installed, so a screen using a
     * Toolbar must install it first.
     */
    protected void setHeader() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setCustomView(R.layout.act_main_header);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Every subclass gets the save menu. Returning true makes the inflated items visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the two navigation items. Each hides the soft keyboard so it does not stay open
        // over the next screen, and each logs an event through Utility.firebaseLogEvent. Whatever
        // the id, the superclass result is returned, so subclasses can still handle their own
        // items such as save.
        int id = item.getItemId();

        switch (id) {
            //noinspection SimplifiableIfStatement
            case android.R.id.home:
                Utility.hideSoftKeyboard(this);
                Utility.firebaseLogEvent("Back","Back","Back");
                finish();
                break;
            case R.id.action_home:
                Utility.hideSoftKeyboard(this);
                Utility.firebaseLogEvent("Home","Home","Home");
                // Returns to the main screen. FLAG_ACTIVITY_CLEAR_TOP brings an existing
                // MainActivity to the front and closes the activities above it instead of stacking
                // a new copy, and NO_ANIMATION suppresses the transition.
                Intent intent_ = new Intent(getApplicationContext(), MainActivity.class);
                intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(intent_);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the view with the current date formatted by Constants.format2. showDatePicker parses
     * text with that same formatter, so the text can later be passed back to it as the starting
     * date.
     */
    protected void setToadyDate(TextView tvDate_) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        Date d = cal.getTime();
        tvDate_.setText(Constants.format2.format(d));
    }

    /**
     * Shows a modal message with a single button. Back presses and outside taps cannot dismiss it,
     * so the button is the only way out. When isBack is true, the button also calls finish() on
     * this ParentActivity, which is the activity that closes even if a different one was passed as
     * the dialog's context.
     */
    protected void showDialog(Activity activity, String msg, final boolean isBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialogButton1 = dialog.findViewById(R.id.btnYes);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                if (isBack) {
                    finish();
                }
            }
        });

        dialog.show();
    }

    /**
     * Passes this activity as context. The export methods, backup and the date-picker callback all
     * use it for their toasts.
     */
    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(this, strMsg);
    }

    /**
     * Show custom date picker dialog.
     */
    /*Date Picker Support*/
    protected void showDatePicker(String textDate_, final TextView tvDate_, boolean isFutureDate) {
        // Opens the picker on the date already shown in the text view. The date bounds set after
        // show() always allow dates from two years back. When isFutureDate is true, dates after
        // now are refused and the picker's maximum is the end of today. When it is false, any
        // picked date is written to tvDate_.
        Calendar calendar_ = Calendar.getInstance();
        Date date_ = null;
        try {
            // The pattern string itself means no date is chosen yet, so the picker starts at
            // today. Other text that fails to parse leaves date_ null, and the calendar also stays
            // at today.
            if (!textDate_.equals("dd MMM yyyy")) {
                date_ = Constants.format2.parse(textDate_);
            } else {
                date_ = calendar_.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date_ != null) {
            calendar_.setTime(date_);
        }

        DatePickerDialog mDateDailog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // Both calendars are taken when the user confirms. cal_ keeps the current time of
                // day and gets only its year, month and day replaced. The month arrives zero-based
                // from the picker, which matches Calendar.set, so it needs no adjustment.
                Calendar currentCalendar = Calendar.getInstance();

                Calendar cal_ = Calendar.getInstance();
                cal_.set(year, month, day);

                // A true flag compares the picked day, at the current clock time, with now. A
                // later day triggers the no_future_date toast and leaves the view unchanged. A
                // false flag accepts any picked day.
                if (isFutureDate) {
                    long millis2 = cal_.getTimeInMillis();
                    long millis1 = currentCalendar.getTimeInMillis();

                    if (millis2 <= millis1) {
                        tvDate_.setText(Constants.format2.format(cal_.getTime()));
                    } else {
                        showToastMessage(getString(R.string.no_future_date));
                    }
                } else {
                    tvDate_.setText(Constants.format2.format(cal_.getTime()));
                }

            }
        }, calendar_.get(Calendar.YEAR), calendar_.get(Calendar.MONTH), calendar_.get(Calendar.DAY_OF_MONTH));

        // Replaces the default button labels with localized strings. The dialog is its own click
        // listener, so the positive button still reports the date through onDateSet and the
        // negative button just closes the dialog.
        mDateDailog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_button), mDateDailog);
        mDateDailog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_button), mDateDailog);
        mDateDailog.show();

        // The lower bound is two years before now, moved back one more second. setMinDate takes
        // epoch milliseconds, which getTime().getTime() supplies.
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.YEAR, -2);

        // The upper bound is used only when isFutureDate is true. It is today at 23:59:59, so
        // every time of today stays selectable while the following days are greyed out.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);

        // The bounds are applied after show(), and getDatePicker() is checked for null before use.
        if(mDateDailog.getDatePicker()!=null) {
            mDateDailog.getDatePicker().setMinDate(cal1.getTime().getTime() - 1000);

            if (isFutureDate)
                mDateDailog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
    }


    /**
     * Showing user defined progress bar.
     */

    protected void showProgressBar(final String filename, final String subject, final String text) {
        // Shows the spinner for a fixed two seconds and then shares the file. The dialog is
        // cancelable, but cancelling only hides it; the delayed share is already posted and still
        // runs.
        final ProgressDialog pDailog = new ProgressDialog(this);
        pDailog.setIndeterminate(false);
        pDailog.setMessage(getString(R.string.file_downloading));
        pDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDailog.setCancelable(true);
        pDailog.show();
        // The no-argument Handler binds to the looper of the thread calling this method, so the
        // delayed share and the dismiss run on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Passes true for isfile, which selects the first MIME branch of shareFile. The
                // dismiss follows startActivity, so the spinner stays up until the share sheet has
                // been requested.
                shareFile(true, filename, subject, text);
                pDailog.dismiss();
            }

        }, 2000);
    }

    //share file
    private void shareFile(boolean isfile, String fileName, String subject, String text) {
        // Sends one file through the system share sheet. isfile picks the MIME type, and subject
        // and text become EXTRA_SUBJECT and EXTRA_TEXT. fileName is resolved under the
        // HealthCardApp folder in getExternalFilesDir(null), so it must be a bare name or a path
        // below that folder.
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (isfile) {
            intent.setType("image/*");
        } else {
            intent.setType("application/vnd.ms-excel");
        }

        String path_ = new File(getExternalFilesDir(null), "/HealthCardApp").toString();

        File file = new File(path_ + "/" + fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {

            uri = FileProvider.getUriForFile(this, "com.app.healthcard.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read and write grants let the receiving app open the content URI without its own
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Failures, such as no app being able to handle the intent, go to Utility.catchException
        // instead of crashing the screen.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    // Storage permission is treated as always granted
    protected boolean isStoragePermissionGranted() {
        return true;
    }

    //create excel file
    protected boolean createExcelFileNCDReport(List<String> headersList, List<NCDReport> reportsList, String path_, String filepath, String subject, String text) {
        // Exports NCDReport rows as a one-sheet .xls workbook and then shares it. It returns false
        // with no message when external storage is missing or read-only. It returns false with an
        // error toast when writing fails. It returns true once the file is written and the delayed
        // share is scheduled. path_ must be non-null for the sheet to be created; the file
        // location itself comes from filepath.
        boolean file_Status = false;
        if (Utility.isExternalStorageAvailable()) {
            if (!Utility.isExternalStorageReadOnly()) {
                HSSFSheet sheet = null;
                HSSFWorkbook workbook = new HSSFWorkbook();
                if (path_ != null)
                    sheet = workbook.createSheet(subject);

                // The three exports share one layout. Row 0 holds the subject in column 1 as a
                // title, row 1 stays empty as a gap, row 2 holds one header per headersList entry,
                // and the data starts at row 3.
                Row row = sheet.createRow(0);
                Cell cell = row.createCell(1);
                cell.setCellValue(subject);
                cell.setCellStyle(Utility.getHeaderCellStyle(workbook));
                Row headerRowCellHeader = sheet.createRow(2);

                for (int i = 0; i < headersList.size(); i++) {
                    cell = headerRowCellHeader.createCell(i);
                    cell.setCellValue(headersList.get(i));
                    cell.setCellStyle(Utility.getColumnHeaderCellStyle(workbook));
                    // POI column widths are in 1/256ths of a character, so 9000 is about 35
                    // characters. Only columns that have a header get widened.
                    sheet.setColumnWidth(i, 9000);
                }

                // i tracks the sheet row. Report j lands in row j + 3, so two reports fill rows 3
                // and 4.
                int i = 3;
                for (int j = 0; j < reportsList.size(); j++) {
                    Row headerRowCell = sheet.createRow(i);
                    NCDReport report = reportsList.get(j);

                    // Columns 0 to 25 are fixed positions, 26 in all, and headersList is not read
                    // here. The header order must therefore match this getter order for headers
                    // and values to line up.
                    cell = headerRowCell.createCell(0);
                    cell.setCellValue(report.getReportName());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(1);
                    cell.setCellValue(report.getTotalScreened());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(2);
                    cell.setCellValue(report.getTsMale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(3);
                    cell.setCellValue(report.getTsFemale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(4);
                    cell.setCellValue(report.getTsOther());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(5);
                    cell.setCellValue(report.getScore());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(6);
                    cell.setCellValue(report.getTdMale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(7);
                    cell.setCellValue(report.getTdFemale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(8);
                    cell.setCellValue(report.getTdOther());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(9);
                    cell.setCellValue(report.getPerNcds());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(10);
                    cell.setCellValue(report.getCancer());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(11);
                    cell.setCellValue(report.getOralCancerSuspect());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(12);
                    cell.setCellValue(report.getCervicalCancerSuspect());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(13);
                    cell.setCellValue(report.getBreastCancerSuspect());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(14);
                    cell.setCellValue(report.getLungCancerSuspect());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(15);
                    cell.setCellValue(report.getOtherCancerSuspect());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(16);
                    cell.setCellValue(report.getDiabetes());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(17);
                    cell.setCellValue(report.getCvd());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(18);
                    cell.setCellValue(report.getCvdOther());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(19);
                    cell.setCellValue(report.getStroke());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(20);
                    cell.setCellValue(report.getBlind());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(21);
                    cell.setCellValue(report.getDeaf());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(22);
                    cell.setCellValue(report.getMental());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(23);
                    cell.setCellValue(report.getCkd());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(24);
                    cell.setCellValue(report.getAsthma());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(25);
                    cell.setCellValue(report.getEpilepsy());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    i++;
                }
                // writeExcelFile decides where and how the bytes are stored. Its boolean result
                // alone chooses between the error toast and the share flow.
                file_Status = Utility.writeExcelFile(this, workbook, filepath);
                if (!file_Status) {
                    showToastMessage(getString(R.string.error_file_downloading));
                } else {
                    showProgressBar(filepath, subject, text);
                }

            }

        }
        return file_Status;
    }

    //FollowupReport
    protected boolean createExcelFileFollowupReport(List<String> headersList, List<FollowupReport> reportsList, String path_, String filepath, String subject, String text) {
        // Uses the same layout, status handling and share flow as the NCD export. Each report
        // fills six fixed columns, 0 to 5, from getReportName through getDead in the order below.
        boolean file_Status = false;
        if (Utility.isExternalStorageAvailable()) {
            if (!Utility.isExternalStorageReadOnly()) {
                HSSFSheet sheet = null;
                HSSFWorkbook workbook = new HSSFWorkbook();
                if (path_ != null)
                    sheet = workbook.createSheet(subject);

                Row row = sheet.createRow(0);
                Cell cell = row.createCell(1);
                cell.setCellValue(subject);
                cell.setCellStyle(Utility.getHeaderCellStyle(workbook));
                Row headerRowCellHeader = sheet.createRow(2);

                for (int i = 0; i < headersList.size(); i++) {
                    cell = headerRowCellHeader.createCell(i);
                    cell.setCellValue(headersList.get(i));
                    cell.setCellStyle(Utility.getColumnHeaderCellStyle(workbook));
                    sheet.setColumnWidth(i, 9000);
                }

                // Report j goes to row j + 3. An empty reportsList still produces, and shares, a
                // sheet with only the title and header rows.
                int i = 3;
                for (int j = 0; j < reportsList.size(); j++) {
                    Row headerRowCell = sheet.createRow(i);
                    FollowupReport report = reportsList.get(j);

                    cell = headerRowCell.createCell(0);
                    cell.setCellValue(report.getReportName());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(1);
                    cell.setCellValue(report.getTotalfollowupDone());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(2);
                    cell.setCellValue(report.getRegularFollowup());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(3);
                    cell.setCellValue(report.getControlled());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(4);
                    cell.setCellValue(report.getUnControlled());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(5);
                    cell.setCellValue(report.getDead());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));


                    i++;
                }
                file_Status = Utility.writeExcelFile(this, workbook, filepath);
                if (!file_Status) {
                    showToastMessage(getString(R.string.error_file_downloading));
                } else {
                    showProgressBar(filepath, subject, text);
                }

            }

        }
        return file_Status;
    }

    //RiskFactorReport
    protected boolean createExcelFileRiskFactorReport(String formId,List<String> headersList, List<RiskFactorReport> reportsList, String path_, String filepath, String subject, String text) {
        // Uses the same layout and share flow as the other exports, but the column count depends
        // on both headersList and formId. formId must be non-null because equalsIgnoreCase is
        // called on it.
        boolean file_Status = false;
        if (Utility.isExternalStorageAvailable()) {
            if (!Utility.isExternalStorageReadOnly()) {
                HSSFSheet sheet = null;
                HSSFWorkbook workbook = new HSSFWorkbook();
                if (path_ != null)
                    sheet = workbook.createSheet(subject);

                Row row = sheet.createRow(0);
                Cell cell = row.createCell(1);
                cell.setCellValue(subject);
                cell.setCellStyle(Utility.getHeaderCellStyle(workbook));
                Row headerRowCellHeader = sheet.createRow(2);

                for (int i = 0; i < headersList.size(); i++) {
                    cell = headerRowCellHeader.createCell(i);
                    cell.setCellValue(headersList.get(i));
                    cell.setCellStyle(Utility.getColumnHeaderCellStyle(workbook));
                    sheet.setColumnWidth(i, 9000);
                }

                int i = 3;
                for (int j = 0; j < reportsList.size(); j++) {
                    Row headerRowCell = sheet.createRow(i);
                    RiskFactorReport report = reportsList.get(j);

                    // c is the running column index, and each ++c moves one column right. Adding
                    // or removing a getter therefore shifts every later column by one.
                    int c=1;
                    cell = headerRowCell.createCell(0);
                    cell.setCellValue(report.getReportName());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    // This cell holds either the population or, when the table has no population
                    // column, the total screened; ++c moves the total screened one column right.
                    cell = headerRowCell.createCell(c);

                    // population takes column 1 when the headers have it and shifts the rest right
                    if(headersList.contains(getString(R.string.target_population))){
                        // The check compares headers with the localized target_population string,
                        // so headersList must be built from that resource in the same language for
                        // population to be written. With population, the layout is name 0,
                        // population 1, total screened 2 and Q7 at 17. Without it, total screened
                        // is 1 and Q7 is 16.
                        cell.setCellValue(report.getPopulation());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));
                        cell = headerRowCell.createCell(++c);
                    }


                    cell.setCellValue(report.getTotalScreened());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getPsMale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getPsFemale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getPsOther());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getRiskDetected());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getTrpMale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getTrpFemale());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getTrpOther());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getPerRiskDetected());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));


                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ1());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ2());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ3());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ4());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ5());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ6());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    cell = headerRowCell.createCell(++c);
                    cell.setCellValue(report.getQ7());
                    cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    // formId is matched, ignoring case, against the name of ASHA_FORM_ID. Only
                    // then are Q8 to Q15 added, eight more columns ending at column 25 with
                    // population or 24 without.
                    if(formId.equalsIgnoreCase(FormEnumId.ASHA_FORM_ID.toString())) {

                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ8());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));

                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ9());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));

                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ10());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));


                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ11());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));


                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ12());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));


                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ13());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));


                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ14());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));


                        cell = headerRowCell.createCell(++c);
                        cell.setCellValue(report.getQ15());
                        cell.setCellStyle(Utility.getContentCellStyle(workbook));

                    }



                    // The next report goes one row lower, whatever number of columns this row
                    // used.
                    i++;
                }
                file_Status = Utility.writeExcelFile(this, workbook, filepath);
                if (!file_Status) {
                    showToastMessage(getString(R.string.error_file_downloading));
                } else {
                    showProgressBar(filepath, subject, text);
                }

            }

        }
        return file_Status;
    }

    /**
     * Shows or hides the R.id.pb view inside the R.id.toolbar toolbar, and does nothing when the
     * layout has no such toolbar. The pb view must exist inside that toolbar, because the
     * findViewById result is used directly.
     */
    protected void showProgress(boolean isShown) {
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        if (toolbar1 != null) {
            if (isShown)
                toolbar1.findViewById(R.id.pb).setVisibility(View.VISIBLE);
            else
                toolbar1.findViewById(R.id.pb).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // unregister the broadcast receiver

        if (dataRefreshReceiver != null)
            unregisterReceiver(dataRefreshReceiver);
        // The receiver is unregistered only when onResume created it. A receiver left registered
        // after destroy would leak this activity.
        super.onDestroy();
    }

    /**
     * Handles syncIndicators broadcasts while this activity is registered. A true syncDone extra
     * hides the toolbar spinner, and false or a missing key shows it. The intent must carry
     * extras, because the bundle is used without a null check.
     */
    private class IndicatorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            boolean syncDone = b.getBoolean("syncDone");
            if (syncDone) {
                showProgress(false);
            } else
                showProgress(true);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The syncDone preference decides whether to listen. When it is false, the receiver is
        // registered for the syncIndicators action and the spinner stays visible until a broadcast
        // reports true. When it is true, the spinner is hidden and nothing is registered.
        if (!SharedPreference.getBoolValue(this, "syncDone")) {// register for indicators sync status
            // broadcast receiver
            if (dataRefreshReceiver == null)
                dataRefreshReceiver = new IndicatorReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("syncIndicators");
            registerReceiver(dataRefreshReceiver, intentFilter);
            showProgress(true);
        } else
            showProgress(false);
    }

    protected void backup() {
        // Writes the records that are not yet fully synced into Healthcard_backup.json and offers
        // the file for sharing. When RealmController reports nothing pending, the method shows a
        // toast and returns, so no file is written or shared.
        boolean isSync = new RealmController().isAnySyncPending(this);
        if (!isSync) {
            showToastMessage("No Sync offline data");
            return;
        }

        // The file name is fixed, and FileWriter opens the file without append, so each backup
        // overwrites the previous one.
        String mFileName = "Healthcard_backup.json";
        String mFilePath_ = new File(getExternalFilesDir(null), "/HealthCardApp")
                .toString();
        File path_ = new File(mFilePath_);
        // mkdir creates only the last folder level. getExternalFilesDir itself creates the app's
        // directory when it returns a path.
        if (!path_.exists()) {
            path_.mkdir();
        }
        mFilePath_ += "/";
        // A Realm instance is tied to its thread and reference-counted. The finally block closes
        // it whatever happens while writing.
        Realm realm = Realm.getDefaultInstance();
        File file = new File(mFilePath_, mFileName);
        JSONObject jObj;
        JSONArray jArray;
        Gson gson = null;

        try {

            // The output is plain text with four labelled sections, each followed by a JSON array.
            // It is not one JSON document, so a JSON parser cannot read the file as a whole.
            FileWriter fileWriter = new FileWriter(file);

            fileWriter.write("\npatient sync\n");
            jArray = new JSONArray();
            // The first section holds patients whose isSync flag is false.
            RealmResults<RealmPatient> patients = realm.where(RealmPatient.class).equalTo("isSync", false).findAll();
            if (patients != null && patients.size() > 0) {
                for (RealmPatient patient : patients) {
                    if (patient != null) {
                        gson = new Gson();
                        // copyFromRealm gives an unmanaged copy that Gson can serialize by
                        // reflection. The JSON is then parsed into a JSONObject so it can pass
                        // through Utility.formatDateRequest before it joins the array.
                        String jsonString = gson.toJson(realm.copyFromRealm(patient));
                        if (Utility.isValidString(jsonString)) {
                            jObj = new JSONObject(jsonString);
                            jObj = Utility.formatDateRequest(this, jObj);
                            jArray.put(jObj);
                        }

                    }
                }
                // Patient arrays are written only when at least one record matched, so an empty
                // section contains just its label.
                fileWriter.write(jArray.toString());
            }
            fileWriter.write("\n-----------------");
            fileWriter.write("\n\npatient update sync\n\n");
            jArray = new JSONArray();
            // The second section holds patients with isSync true but isUpdate false.
            patients = realm.where(RealmPatient.class).equalTo("isSync", true).equalTo("isUpdate", false).findAll();
            if (patients != null && patients.size() > 0) {
                for (RealmPatient patient : patients) {
                    if (patient != null) {
                        gson = new Gson();
                        String jsonString = gson.toJson(realm.copyFromRealm(patient));
                        if (Utility.isValidString(jsonString)) {
                            jObj = new JSONObject(jsonString);
                            jObj = Utility.formatDateRequest(this, jObj);
                            jArray.put(jObj);
                        }

                    }
                }
                fileWriter.write(jArray.toString());
            }
            fileWriter.write("\n-----------------");
            fileWriter.write("\n\nFormInput sync\n\n");
            jArray = new JSONArray();
            // The third section holds input forms whose isSync flag is false.
            RealmResults<RealmNCDInputForm> inputForms = realm.where(RealmNCDInputForm.class).equalTo("isSync", false).findAll();
            if (inputForms != null && inputForms.size() > 0) {
                for (RealmNCDInputForm form : inputForms) {
                    if (form != null) {
                        gson = new Gson();
                        String jsonString = gson.toJson(realm.copyFromRealm(form));
                        if (Utility.isValidString(jsonString)) {
                            jObj = new JSONObject(jsonString);
                            jObj = Utility.formatDateRequest(this, jObj);
                            jArray.put(jObj);
                        }

                    }
                }
            }
            // This array is written even when no form matched, so the section then shows [].
            fileWriter.write(jArray.toString());

            // This separator has no leading newline, so it follows the array on the same line.
            fileWriter.write("-----------------");
            fileWriter.write("\n\nFormInput update sync\n\n");
            jArray = new JSONArray();
            // The fourth section holds forms with isSync true and isUpdate false. As in the
            // patient sections, the array is written only when something matched.
            inputForms = realm.where(RealmNCDInputForm.class).equalTo("isSync", true)
                    .equalTo("isUpdate", false).findAll();
            if (inputForms != null && inputForms.size() > 0) {
                for (RealmNCDInputForm form : inputForms) {
                    if (form != null) {
                        gson = new Gson();
                        String jsonString = gson.toJson(realm.copyFromRealm(form));
                        if (Utility.isValidString(jsonString)) {
                            jObj = new JSONObject(jsonString);
                            jObj = Utility.formatDateRequest(this, jObj);
                            jArray.put(jObj);
                        }

                    }
                }
                fileWriter.write(jArray.toString());
            }

            // close() flushes the buffered text to disk. It is reached only when every section was
            // written without an exception.
            fileWriter.close();
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }

        // Runs after the finally block, so the share is offered whether or not writing succeeded.
        shareFile(mFileName, "HealthCard OfflineData", "PFA");
    }

    private void shareFile(String fileName, String subject, String text) {
        // Builds one ACTION_SEND intent per app that answers the type query. Each is pinned with
        // setPackage and carries the backup file's URI, the subject and text, and Constants.EMAILS
        // as recipients. When no app matches, nothing is shown and no error is raised.
        List<Intent> intentList = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The query and each targeted intent use the same type string, so only apps found by the
        // query get an entry.
        intent.setType("\"text/plain\"");
        String path_ = new File(getExternalFilesDir(null), "/HealthCardApp")
                .toString();
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent intent_ = new Intent(Intent.ACTION_SEND);
                intent_.setType("\"text/plain\"");
                File file = new File(path_ + "/" + fileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    // Uses the same content-URI choice as the other shareFile. The URI is the same
                    // for every app in the list.
                    uri = FileProvider.getUriForFile(this, "com.app.healthcard.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent_.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent_.putExtra(Intent.EXTRA_TEXT, text);
                intent_.putExtra(Intent.EXTRA_STREAM, uri);
                intent_.putExtra(Intent.EXTRA_EMAIL, Constants.EMAILS);
                intent_.setPackage(packageName);
                intentList.add(intent_);
            }

            // remove(0) takes the first targeted intent out of the list so the chooser does not
            // offer it twice. A non-empty resInfo guarantees that the list has at least one intent
            // to remove.
            intent = Intent.createChooser(intentList.remove(0), getString(R.string.select_app_to_share));
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            startActivity(intent);
        }
    }
}
