/*
 * Feeds a fixed-header table with one row per NCDReport and one column per title after the first.
 * Each cell shows a count from its report, and tapping certain cells opens a drill-down screen.
 * The constructor wraps the reports in a single MONCDTableReport group and works out header height
 * and column widths from the titles. The table widget then calls the row, column, size, view-type
 * and getView overrides. Row indexes start with one group row at 0 followed by the reports, and
 * isFamily, getFamily and getDevice map a table row back to its group or report. Launched screens
 * receive the date, year, age and gender filters kept from construction.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.bean.MONCDTableReport;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.component.ValueLengthComparator;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MOBreakupAdapter extends BaseTableAdapter {

    List<Long> listSumScore = new ArrayList<>();
    /**
     * Screen density used to turn the dp sizes in widths, maxHeaderHeight and the fixed row height
     * into pixels.
     */
    private final float density;
    /**
     * Holds exactly one group, so the row mapping below only ever walks a single block of group
     * row plus reports.
     */
    private final MONCDTableReport[] familys;
    private Activity activity;
    private List<String> headers = new ArrayList<>();
    /**
     * Length-sorted copy of the titles, read only in the constructor to size the header row.
     */
    private List<String> headers_ = new ArrayList<>();
    /**
     * Width in dp for each title; index 0 belongs to the fixed first column, which the table
     * addresses as column -1.
     */
    private List<Integer> widths = new ArrayList<>();
    /**
     * Header row height in dp; grows in the constructor when the title taken from the sorted copy
     * is longer than 50 characters.
     */
    private int maxHeaderHeight = 50;
    private String fromDate;
    private String toDate;
    private String yearReport;
    private String fromAct;
    /**
     * Passed in but not read here; the launched screens always get FormEnumId.MO_FORM_ID as their
     * formId instead.
     */
    private String formId;
    /**
     * Forwarded unchanged as the "dashboards" extra on every launched screen.
     */
    private boolean dashboardTabular;
    private String selectedGender;
    private String selectedAge;

    public MOBreakupAdapter(Activity context, List<NCDReport> devices,
                            List<String> titles, String formId, boolean isDashboardTabular,
                            String fromAct, String reportYear, String fromDate, String toDate, String selectedAge, String selectedGender) {

        // One group named "HealthCard" holds all the reports, so row 0 becomes its group row and
        // reports start at row 1.
        familys = new MONCDTableReport[1];
        familys[0] = new MONCDTableReport("HealthCard");
        this.activity = context;
        this.formId = formId;
        this.dashboardTabular = isDashboardTabular;
        this.fromAct = fromAct;
        this.yearReport = reportYear;
        this.selectedAge = selectedAge;
        this.selectedGender = selectedGender;
        density = activity.getResources().getDisplayMetrics().density;
        familys[0].setRiskFactorReports(devices);
        // Copy the titles before sorting so the sort leaves the caller's column order in headers
        // untouched.
        headers_ = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            headers_.add(titles.get(i));
        }
        Collections.sort(headers_, new ValueLengthComparator());
        if (headers_ != null && headers_.size() > 0) {
            // For example, a 60-character first title gives 50 + 60 + 5 = 115 dp, while titles of
            // 50 characters or fewer keep the 50 dp default.
            int lenth = headers_.get(0).length();
            if (lenth > 50) {
                maxHeaderHeight = maxHeaderHeight + lenth + 5;
            }
        }
        this.fromDate = fromDate;
        this.toDate = toDate;
        // headers is the caller's list itself, so the column order stays exactly as given.
        headers = titles;
        if (headers != null && headers.size() > 0) {
            // One width per title: 140 dp for the fixed first column and 160 dp for each data
            // column.
            for (int j = 0; j < titles.size(); j++) {
                if (j == 0) {
                    widths.add(140);//first header width
                } else {
                    widths.add(160);
                }
            }
        }
    }

    @Override
    public int getRowCount() {
        // Each non-empty group adds one extra row for its header line. With 3 reports this returns
        // 4: rows 0 to 3, where row 0 is the group row and the last row holds the final report.
        int count = 0;
        int familys_ = 0;
        for (MONCDTableReport family : familys) {
            count += family.getRiskFactorReports().size();
            if (family.getRiskFactorReports().size() > 0) {
                familys_++;
            }
        }
        return count + familys_;
    }

    @Override
    public int getColumnCount() {
        if (headers != null && headers.size() > 0) {
            // Title 0 labels the fixed first column (column -1), so data columns are titles 1..n
            // and the count is one less than the number of titles.
            return headers.size() - 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // Type values come from getItemViewType, which only returns 0 to 4, so the exception below
        // is not reached through it.
        final int itemViewType = getItemViewType(row, column);
        switch (itemViewType) {
            case 0:
                return getFirstHeader(row, column, convertView, parent);
            case 1:
                return getHeader(row, column, convertView, parent);
            case 2:
                return getFirstBody(row, column, convertView, parent);
            case 3:
                return getBody(row, column, convertView, parent);
            case 4:
                return getFamilyView(row, column, convertView, parent);

        }
        throw new RuntimeException("wtf?");
    }

    /**
     * Top-left corner cell at row -1, column -1; it shows title 0.
     */
    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);

        if (headers != null && headers.size() > 0) {
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(headers.get(0));
        }

        return convertView;
    }

    /**
     * Header cells for data columns; column 0 shows title 1 because title 0 belongs to the fixed
     * column. The size check leaves the text unset if there are fewer titles than columns.
     */
    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        if (headers != null && headers.size() > column + 1) {
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(headers.get(column + 1));
        }
        return convertView;
    }

    /**
     * Fixed left column for each report row. It shows the report name and, on tap, opens the next
     * level down for that area.
     */
    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);

        // Even and odd rows alternate between two backgrounds. The last row's background is then
        // replaced with gray below.
        convertView.setBackgroundResource((row % 2) == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
        final TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(getDevice(row).getReportName());
        // The last row, getRowCount() - 1, is styled as a totals line in large white bold text on
        // gray; every other row is black at 12 sp.
        if (row == getRowCount() - 1) {
            convertView.setBackgroundColor(Color.GRAY);
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv.setTextSize(19.0f);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv.setTextSize(12.0f);
            tv.setTextColor(Color.BLACK);
        }

        // The report is kept as the tag so the shared listener reads the row's report at tap time,
        // even after the view is recycled for another row.
        convertView.setTag(getDevice(row));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() instanceof NCDReport) {
                    Intent intent = null;
                    NCDReport report = (NCDReport) view.getTag();
                    // A row named "Total", in any letter case, does nothing on tap.
                    if (!"Total".equalsIgnoreCase(report.getReportName())) {
                        // fromAct picks the level: state opens districts, district opens blocks,
                        // and block opens sub-centres, each with that level's id. For village no
                        // intent is built, so the tap does nothing.
                        if ("isFromState".equals(fromAct)) {
                            intent = new Intent(activity, DistrictTableActivity.class);
                            intent.putExtra("stateId", report.getState());
                        } else if ("isFromDistrict".equals(fromAct)) {
                            intent = new Intent(activity, BlockTableActivity.class);
                            intent.putExtra("districtId", report.getDistrcitId());
                        } else if ("isFromBlock".equals(fromAct)) {
                            intent = new Intent(activity, MOSubCenterTableActivity.class);
                            intent.putExtra("blockId", report.getBlockId());
                        } else if ("isFromVillage".equals(fromAct)) {

                        }
                        if (intent != null && activity != null) {
                            intent.putExtra("formId", FormEnumId.MO_FORM_ID.toString());
                            intent.putExtra("strTitle", report.getReportName() + "-" + activity.getString(R.string.ncd_cases_beakup));
                            intent.putExtra("dashboards", dashboardTabular);
                            intent.putExtra("fromDate", fromDate);
                            intent.putExtra("dashboardReport", yearReport);
                            intent.putExtra("toDate", toDate);
                            // FLAG_ACTIVITY_CLEAR_TOP means that if the target screen is already
                            // in the task, the screens above it are closed instead of stacking a
                            // second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("gender", selectedGender);
                            intent.putExtra("age", selectedAge);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Data cell for a report row. Column n shows one count field of the report and can open the
     * patient list for that count.
     */
    private View getBody(int row, final int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);

        convertView.setBackgroundResource((row % 2) == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
        final NCDReport item = getDevice(row);
        final TextView tv = convertView.findViewById(android.R.id.text1);
        // Typeface, size and colour are set on every call because recycled views may carry the
        // totals-row styling from another row.
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        if (row == getRowCount() - 1) {
            convertView.setBackgroundColor(Color.GRAY);
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv.setTextSize(19.0f);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tv.setTextSize(12.0f);
            tv.setTextColor(Color.BLACK);
        }

        //-----------------------------------------------------------------------------------
        if (column == 0) {
            tv.setText(String.valueOf(item.getTotalScreened()));
        } else if (column == 1) {
            tv.setText(String.valueOf(item.getTsMale()));
        } else if (column == 2) {
            tv.setText(String.valueOf(item.getTsFemale()));
        } else if (column == 3) {
            tv.setText(String.valueOf(item.getTsOther()));
        } else if (column == 4) {
            tv.setText(String.valueOf(item.getScore()));
        } else if (column == 5) {
            tv.setText(String.valueOf(item.getTdMale()));
        } else if (column == 6) {
            tv.setText(String.valueOf(item.getTdFemale()));
        } else if (column == 7) {
            tv.setText(String.valueOf(item.getTdOther()));
        } else if (column == 8) {
            tv.setText(String.valueOf(item.getPerNcds()));
        } else if (column == 9) {
            tv.setText(String.valueOf(item.getCancer()));
        } else if (column == 10) {
            tv.setText(String.valueOf(item.getOralCancerSuspect()));
        } else if (column == 11) {
            tv.setText(String.valueOf(item.getCervicalCancerSuspect()));
        } else if (column == 12) {
            tv.setText(String.valueOf(item.getBreastCancerSuspect()));
        } else if (column == 13) {
            tv.setText(String.valueOf(item.getLungCancerSuspect()));
        } else if (column == 14) {
            tv.setText(String.valueOf(item.getOtherCancerSuspect()));
        } else if (column == 15) {
            tv.setText(String.valueOf(item.getDiabetes()));
        } else if (column == 16) {
            tv.setText(String.valueOf(item.getCvd()));
        } else if (column == 17) {
            tv.setText(String.valueOf(item.getCvdOther()));
        } else if (column == 18) {
            tv.setText(String.valueOf(item.getStroke()));
        } else if (column == 19) {
            tv.setText(String.valueOf(item.getBlind()));
        } else if (column == 20) {
            tv.setText(String.valueOf(item.getDeaf()));
        } else if (column == 21) {
            tv.setText(String.valueOf(item.getMental()));
        } else if (column == 22) {
            tv.setText(String.valueOf(item.getCkd()));
        } else if (column == 23) {
            tv.setText(String.valueOf(item.getAsthma()));
        } else if (column == 24) {
            tv.setText(String.valueOf(item.getEpilepsy()));
        }
        //----------------------------------------------------------------------------------------
        if (column == 0 || column == 4)
            convertView.setTag(item);
        else
            convertView.setTag(null);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null)
                    if (view.getTag() instanceof NCDReport) {
                        Utility.animateView(view);
                        NCDReport ncdReport = (NCDReport) view.getTag();
                        if (!"Total".equalsIgnoreCase(ncdReport.getReportName())) {
                            Intent intent = null;
                            // Only at village level does a tap open the patient list; at other
                            // levels the intent stays null and nothing starts.
                            if ("isFromVillage".equals(fromAct)) {
                                intent = new Intent(activity, PatientReportListActivity.class);
                                intent.putExtra("fromMo", true);
                                intent.putExtra("villageId", ncdReport.getVillageId());
                                intent.putExtra("blockId", ncdReport.getBlockId());
                                // submitBy is given the village id, the same value as villageId.
                                intent.putExtra("submitBy", ncdReport.getVillageId());
                                intent.putExtra("gender", selectedGender);
                                intent.putExtra("age", selectedAge);
                            }
                            if (intent != null && activity != null) {
                                intent.putExtra("formId", FormEnumId.MO_FORM_ID.toString());
                                intent.putExtra("strTitle", ncdReport.getReportName() + "-" + activity.getString(R.string.ncd_cases_beakup));
                                intent.putExtra("dashboards", dashboardTabular);
                                intent.putExtra("fromDate", fromDate);
                                intent.putExtra("dashboardReport", yearReport);
                                intent.putExtra("toDate", toDate);
                                intent.putExtra("gender", selectedGender);
                                intent.putExtra("age", selectedAge);
                                // ncdTitle is the header shown above the tapped cell: title column
                                // + 1, for example title 5 for the score column 4.
                                if (headers != null && headers.size() > column + 1)
                                    intent.putExtra("ncdTitle", headers.get(column + 1));

                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            }
                        }
                    }
            }
        });

        return convertView;
    }


    /**
     * Group row, which getHeight draws at zero height. Only its fixed-column cell shows the group
     * name; the other cells get an empty string.
     */
    private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
        String name = "";
        if (column == -1)
            name = getFamily(row).getName();
        final TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(name);
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // Index column + 1 moves from table columns, starting at -1, to list positions starting at
        // 0. For example, column -1 at density 2.0 gives 140 × 2 = 280 px and every data column
        // gives 320 px.
        return Math.round(((Integer) widths.toArray()[column + 1]) * density);
    }

    @Override
    public int getHeight(int row) {
        // Header row uses maxHeaderHeight, group rows are hidden at 0 dp, and report rows are 48
        // dp, all scaled by density.
        int height = row == -1 ? maxHeaderHeight : (isFamily(row) ? 0 : 48);
        return Math.round(height * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Checks run in order: corner (0), header row (1), group row (4) for any column, fixed
        // column (2), then body (3). Testing for the group row before the column keeps the group
        // row's fixed cell as a family view.
        return row == -1 && column == -1 ? 0 : row == -1 ? 1 : isFamily(row) ? 4 : column == -1 ? 2 : 3;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Subtracts each group's length (reports + 1) until the remainder is no longer positive. A
     * remainder of exactly 0 means the row starts a group. With 3 reports, row 0 gives true, and
     * rows 1 to 3 give 1 - 4 = -3 through -1, so false.
     */
    private boolean isFamily(int row) {
        int rows = row;
        int family = 0;
        boolean isFamily = false;

        while (rows > 0) {
            rows -= familys[family].getRiskFactorReports().size() + 1;
            family++;
        }

        if (rows == 0)
            isFamily = true;

        return isFamily;
    }

    /**
     * Same walk as getDevice, but it stops on the group whose block contains the row, including
     * the group row itself.
     */
    private MONCDTableReport getFamily(int row) {
        int rows = row;
        int family = 0;

        while (rows >= 0) {
            rows -= familys[family].getRiskFactorReports().size() + 1;
            family++;
        }

        return familys[family - 1];
    }

    /**
     * Walks past whole groups until the remainder turns negative, then adds the group size back to
     * get the report index. With 3 reports, row 1 gives 1 - 4 = -3, so index 0, and row 3 gives
     * -1, so index 2. Row 0 would give index -1, which is why group rows never reach this method.
     */
    private NCDReport getDevice(int row) {
        int rows = row;
        int family = 0;

        while (rows >= 0) {
            rows -= familys[family].getRiskFactorReports().size() + 1;
            family++;
        }
        family--;
        return familys[family].getRiskFactorReports().get(
                rows + familys[family].getRiskFactorReports().size());
    }

    /**
     * Rounds the longest title's length to a height bucket: 1 to 50 characters gives 50, 51 to 99
     * gives 100, and 100 or more is kept as is. If Utility.isValidString rejects the longest
     * title, the default of 60 is used. For example, a 72-character title gives 100.
     */
    private int setHeaderHeight() {
        String string = max(headers, new ValueLengthComparator());
        int headerTextLength = 60;
        if (Utility.isValidString(string)) {
            headerTextLength = string.length();
            if (headerTextLength > 0 && headerTextLength <= 50) {
                headerTextLength = 50;
            } else if (headerTextLength > 50 && headerTextLength < 100) {
                headerTextLength = 100;
            }
        }
        return headerTextLength;
    }

    /**
     * Returns the first of the longest strings, chosen by length alone, so on a tie the earlier
     * entry is kept. The list must not be empty, since get(0) throws IndexOutOfBoundsException on
     * an empty list.
     */
    private String max(List<String> name, Comparator<String> cmp) {
        String max = name.get(0);
        for (String value : name) {
            if (value.length() > max.length()) {
                max = value;
            } else {
                //smaller value;
                cmp.compare(max, value);
            }

        }
        return max;
    }


}
