/*
 * Feeds a fixed-header table with target-achievement figures: a header row, a fixed first column
 * with each entry's name, and body columns for detected, total and percentage. All entries form
 * one group, so row 0 is a zero-height group row and row r shows entry r - 1. Row heights grow
 * with the length of the entry's name, and tapping a name passes that entry to the
 * IKPIReportItemClick callback.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.bean.TargetATableReport;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.component.ValueLengthComparator;
import com.app.healthcard.util.IKPIReportItemClick;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KPIReportAdapter extends BaseTableAdapter {

    /**
     * Holds a single group built in the constructor; the row helpers walk it, counting one extra
     * row per group.
     */
    private final TargetATableReport[] familys;

    private Activity activity;
    private final float density;
    private boolean dashboardTabular;

    /**
     * Header 0 titles the fixed first column and header i + 1 titles body column i.
     */
    private List<String> headers = new ArrayList<String>();
    private List<String> sortedHeaders = new ArrayList<String>();
    /**
     * One width in dp per header, read by getWidth at index column + 1.
     */
    private List<Integer> widths = new ArrayList<Integer>();
    private int maxHeaderHeight = 50;

    private String blockId;
    /**
     * Receives the tapped entry, with an empty string as the second argument.
     */
    IKPIReportItemClick ikpiReportItemClick;

    public KPIReportAdapter(Activity activity, IKPIReportItemClick ikpiReportItemClick, List<TargetAchievement> targetAchievements, List<String> headers
             ) {
        super();

        familys = new TargetATableReport[]{new TargetATableReport("HealthCard")};

        this.activity = activity;
        this.blockId  = blockId;
        this.ikpiReportItemClick = ikpiReportItemClick;

        density = activity.getResources().getDisplayMetrics().density;
        familys[0].setTargetAchievementReports(targetAchievements);

        // Sorting a separate copy leaves the caller's header order, which sets the column titles,
        // untouched.
        sortedHeaders = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            sortedHeaders.add(headers.get(i));
        }

        // Only the first element after sorting with ValueLengthComparator is measured: a
        // 70-character first header gives 50 + 70 + 5 = 125 dp, while 50 characters or fewer keep
        // 50 dp.
        Collections.sort(sortedHeaders, new ValueLengthComparator());
        if (sortedHeaders != null && sortedHeaders.size() > 0) {
            int maxLength = sortedHeaders.get(0).length();
            if (maxLength > 50) {
                maxHeaderHeight = maxHeaderHeight + maxLength + 5;
            }
        }

        this.headers = headers;

        // set column width
        if (headers != null && headers.size() > 0) {
            // The first column gets 170 dp for the names and each body column 100 dp.
            for (int i = 0; i < headers.size(); i++) {
                if (i == 0) {
                    widths.add(170);
                } else {
                    widths.add(100);
                }
            }
        }
    }

    @Override
    public int getRowCount() {
        // With N entries this returns N + 1, the group row plus one row per entry; an empty list
        // gives 0.
        int result = 0;
        int total = 0;
        for (TargetATableReport family : familys) {
            result += family.getTargetAchievementReports().size();
            if (family.getTargetAchievementReports().size() > 0)
                total += 1;
        }
        return result + total;
    }

    @Override
    public int getColumnCount() {
        // One less than the header count because header 0 titles the fixed first column, addressed
        // as column -1.
        if (headers != null && headers.size() > 0) {
            return headers.size() - 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        View view;

        // The type numbers must match getItemViewType and stay below getViewTypeCount.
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
                throw new RuntimeException("wtf?");
        }
        return view;
    }

    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);

        TextView tvFollowupDone = (TextView) convertView.findViewById(android.R.id.text1);

        if (headers != null && headers.size() > 0) {
            tvFollowupDone.setText(headers.get(0));
        }
        return convertView;
    }

    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        }

        if (headers != null) {
            // Skips columns past the end of the header list, leaving the view's existing text.
            if (headers.size() > column + 1) {
                TextView tvFollowupDone = (TextView) convertView.findViewById(android.R.id.text1);
                tvFollowupDone.setText(headers.get(column + 1));
            }
        }

        return convertView;
    }

    /**
     * Builds the first-column name cell; the background alternates by row parity, so row 1, the
     * first entry, gets bg_table_color2.
     */
    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first_, parent, false);
        }

        ((convertView)).setBackgroundResource(row % 2 == 0 ? R.drawable.blue_bg_table_color1 : R.drawable.bg_table_color2);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).getName());
        // The entry is stored on both the cell and its text view, and the listener sits on the
        // text view, so only taps on the text view reach the callback.
        convertView.setTag(getDevice(row));
        ((TextView) convertView.findViewById(android.R.id.text1)).setTag(getDevice(row));
        ((TextView) convertView.findViewById(android.R.id.text1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text view's tag, which is reset on every bind, so a recycled cell
                // reports the entry it currently shows.
                ikpiReportItemClick.iRowItemClick(( TargetAchievement)v.getTag() , "");
            }
        });
        return ((convertView));
    }

    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
        }

        TextView viewById = (TextView) convertView.findViewById(android.R.id.text1);

        // Alternates the background by row parity, in the same way as the first column.
        convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.blue_bg_table_color1 : R.drawable.bg_table_color2);
        if (column == 0) {
            // Each value is turned into a string before the isValidString check, and a value that
            // fails leaves the cell empty; the percentage is shown with a % suffix. Columns other
            // than 0 to 2 get no text set.
            if (Utility.isValidString(String.valueOf(getDevice(row).getDetected()))) {
                viewById.setText(String.valueOf(getDevice(row).getDetected()));
            } else {
                viewById.setText("");
            }
        } else if (column == 1) {
            if (Utility.isValidString(String.valueOf(getDevice(row).getTotal()))) {
                viewById.setText(String.valueOf(getDevice(row).getTotal()));
            } else {
                viewById.setText("");
            }
        } else if (column == 2) {
            if (Utility.isValidString(String.valueOf(getDevice(row).getPercentage()))) {
                viewById.setText(String.valueOf(getDevice(row).getPercentage()) + "%");
            } else {
                viewById.setText("");
            }
        }
        return convertView;
    }

    private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
        }

        String family = "";

        // Only the first-column cell of the group row gets the group name; the row is drawn at
        // zero height anyway.
        if (column == -1) {
            family = getFamily(row).getName();
        }

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(family);
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // The fixed first column arrives as -1 and maps to widths[0]; at density 1.5 that is 255
        // px, and each body column is 150 px.
        return Math.round(((Integer) widths.toArray()[column + 1]) * density);
    }

    @Override
    public int getHeight(int row) {
        final int result;
        // The header row is a fixed 50 dp here, and the group row collapses to 0.
        if (row == -1) {
            result = 50;
        } else if (isFamily(row)) {
            result = 0;
        } else {
            // Name length picks the row height: up to 40 characters gives 40 dp, 41 to 60 gives
            // 60, 61 to 80 gives 80, 81 to 99 gives 90 because 71 to 80 is caught by the branch
            // before, and 100 or more gives the length itself; a name that fails isValidString
            // keeps 60.
            String value = getDevice(row).getName();
            int maxhight = 60;
            if (Utility.isValidString(value)) {
                int i = value.length();
                if (i > 0 && i <= 40) {
                    maxhight = 40;
                } else if (i > 40 && i <= 60) {
                    maxhight = 60;
                } else if (i > 60 && i <= 80) {
                    maxhight = 80;
                } else if (i > 70 && i < 100) {
                    maxhight = 90;
                } else {
                    maxhight = i;
                }
            }
            result = maxhight;
        }
        return Math.round(result * density);
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int row, int column) {
        int result;
        // The header checks come first because row -1 has no entry, and the group-row test
        // precedes the column -1 test so the group row's first cell gets type 4.
        if (row == -1 && column == -1) {
            result = 0;
        } else if (row == -1) {
            result = 1;
        } else if (isFamily(row)) {
            result = 4;
        } else if (column == -1) {
            result = 2;
        } else {
            result = 3;
        }
        return result;
    }

    /**
     * Subtracts each group's size plus one while type is positive and lands on 0 only at a group
     * row; with 4 entries, row 0 is the group and row 2 gives 2 - 5 = -3.
     */
    private boolean isFamily(int row) {
        int type = row;
        for (int i = 0; type > 0; ++i) {
            type -= familys[i].getTargetAchievementReports().size() + 1;
        }
        return type == 0;
    }

    private TargetATableReport getFamily(int row) {
        int index = -1;
        int type = row;
        while (type >= 0) {
            type -= familys[++index].getTargetAchievementReports().size() + 1;
        }
        return familys[index];
    }

    /**
     * Walks the rows like isFamily; afterwards type is a negative offset from the end of the
     * matched group.
     */
    private TargetAchievement getDevice(int row) {
        int index = -1;
        int type = row;
        while (type >= 0) {
            type -= familys[++index].getTargetAchievementReports().size() + 1;
        }
        // size + type gives the index within the group: with 4 entries, row 2 leaves type -3 and
        // index 4 - 3 = 1, so row r maps to entry r - 1.
        return familys[index].getTargetAchievementReports().get(familys[index].getTargetAchievementReports().size() + type);
    }

    /**
     * A later string replaces the kept one only when it is strictly longer, so ties keep the
     * earliest; the choice rests on length alone.
     */
    private String max(List<String> list, Comparator<String> comp) {
        String maxValue = list.get(0); // note that this will crash if the values list is empty!

        for (String value : list) {
            if (value.length() > maxValue.length()) {
                maxValue = value;
            } else {
                comp.compare(maxValue, value);
            }
        }

        return maxValue;
    }
}
