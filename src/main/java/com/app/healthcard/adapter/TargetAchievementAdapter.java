/*
 * Feeds a fixed-header table with target-achievement records: row -1 holds the header strings,
 * column -1 each record's name, and scrollable columns 0 and 1 its detected and percentage values.
 * The records sit in one section, and that section's title row is given zero height. getView
 * dispatches on getItemViewType, and the row helpers turn a table row into a section title or a
 * record by walking the sections in order. Widths and heights are worked out in dp and scaled by
 * the screen density.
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
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TargetAchievementAdapter extends BaseTableAdapter {

    private Activity activity;
    private List<String> headers = new ArrayList<>();
    private List<String> sortedHeaders = new ArrayList<>();

    /**
     * Holds one width in dp per header. Index 0 belongs to the fixed first column, which the table
     * addresses as column -1, so getWidth shifts by one.
     */
    private List<Integer> widths = new ArrayList<>();

    private final float density;
    /**
     * Each section adds one title row followed by its records, and every row-mapping helper walks
     * this array in order.
     */
    private final TargetATableReport[] familys;

    private int maxHeaderHeight = 50;

    private boolean dashboardTabular;
    private String blockId;

    public TargetAchievementAdapter(Activity activity, List<TargetAchievement> deviceTypes, List<String> headers,
                                    boolean dashboardTabular, int activeMonth, String blockId) {
        // With a single section, every record falls under one title row at row 0.
        familys = new TargetATableReport[]{
                new TargetATableReport("HealthCard")
        };
        this.activity = activity;
        this.dashboardTabular = dashboardTabular;
        this.blockId = blockId;
        this.density = activity.getResources().getDisplayMetrics().density;
        familys[0].setTargetAchievementReports(deviceTypes);
        this.sortedHeaders = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            this.sortedHeaders.add(headers.get(i));
        }

        Collections.sort(sortedHeaders, new ValueLengthComparator());

        if (this.sortedHeaders != null && this.sortedHeaders.size() > 0) {
            int strLength = this.sortedHeaders.get(0).length();

            if (strLength > 50) {
                maxHeaderHeight += (strLength + 5);
            }
        }

        this.headers = headers;

        // The name column gets 170 dp and every later header gets 70 dp, giving exactly one width
        // per header string.
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                if (i == 0) {
                    widths.add(170);
                } else {
                    widths.add(70);
                }
            }
        }
    }

    @Override
    public int getRowCount() {
        // Counts every record plus one title row per non-empty section. One section of 3 records
        // gives 4 rows, 0 to 3, with row 0 as the title.
        int count = 0;
        int count1 = 0;
        for (TargetATableReport family : familys) {
            count += family.getTargetAchievementReports().size();
            if (family.getTargetAchievementReports().size() > 0)
                count1++;
        }
        return count + count1;
    }

    @Override
    public int getColumnCount() {
        // The first header labels the fixed column -1, so the scrollable count is one less than
        // the header count; 3 headers give columns 0 and 1.
        int size = 0;
        if (headers != null && headers.size() > 0) {
            size = headers.size();
            return size - 1;
        } else
            return size;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // These type numbers must match the cases below and stay under getViewTypeCount so the
        // table can recycle views per type.
        final int itemViewType = getItemViewType(row, column);

        switch (itemViewType) {
            case 0:
                convertView = getFirstHeader(row, column, convertView, parent);
                break;
            case 1:
                convertView = getHeader(row, column, convertView, parent);
                break;
            case 2:
                convertView = getFirstBody(row, column, convertView, parent);
                break;
            case 3:
                convertView = getBody(row, column, convertView, parent);
                break;
            case 4:
                convertView = getFamilyView(row, column, convertView, parent);
                break;
            default:
                throw new RuntimeException("wtf?");
        }

        return convertView;
    }

    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
        }

        if (headers != null && headers.size() > 0)
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(0));


        return convertView;
    }

    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        }

        // Scrollable column c shows header c + 1, skipping the corner cell's label.
        if (headers != null && headers.size() > column + 1)
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(column + 1));

        return convertView;
    }

    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first_, parent, false);
        }

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).getName());

        // Backgrounds alternate by row parity, and the title row counts toward it, so the first
        // record at row 1 gets the second drawable.
        convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.blue_bg_table_color1 : R.drawable.bg_table_color2);

        convertView.setTag(getDevice(row));

        return convertView;
    }

    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
        }

        TextView textview = (TextView) convertView.findViewById(android.R.id.text1);

        convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.blue_bg_table_color1 : R.drawable.bg_table_color2);

        // Only columns 0 and 1 get text; any later column just gets its background and keeps
        // whatever text a recycled view held.
        if (column == 0) {
            if (Utility.isValidString(String.valueOf(getDevice(row).getDetected()))) {
                textview.setText(String.valueOf(getDevice(row).getDetected()));
            } else {
                textview.setText("");
            }
        } else if (column == 1) {
            if (Utility.isValidString(String.valueOf(getDevice(row).getPercentage()))) {
                textview.setText(String.valueOf(getDevice(row).getPercentage()));
            } else {
                textview.setText("");
            }
        }

        return convertView;
    }

    private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
        }

        String text = "";

        // In a title row, only the fixed first cell shows the section name and the other cells are
        // blanked.
        if (column == -1) {
            text = getFamily(row).getName();
        }

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);

        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // Maps table column c to widths[c + 1], so column -1 reads 170 and column 0 reads 70; at
        // density 2.0, 70 dp becomes 140 pixels.
        return Math.round((Integer) widths.toArray()[column + 1] * density);
    }


    @Override
    public int getHeight(int row) {
        // The header row is 50 dp, title rows are 0 so the section name takes no space, and record
        // rows are sized by their name.
        int valueStr = 50;
        if (row != -1) {
            if (isFamily(row) == true) {
                valueStr = 0;
            } else {
                valueStr = setTableHeight(row);
            }
        }

        return Math.round(valueStr * density);
    }

    // Row height grows with the length of the row's name
    private int setTableHeight(int row) {
        int excatTableRow = 0;
        // Buckets by name length: 1–20 gives 30, 21–50 gives 55, 51–70 gives 75, 71–99 gives 90,
        // and 100 or more uses the length itself. A 35-character name gives 55 dp, and a name
        // failing isValidString gives 60.
        String name = getDevice(row).getName();

        if (Utility.isValidString(name)) {
            int valueStr = name.length();
            if (valueStr > 0 && valueStr <= 20) {
                excatTableRow = 30;
            } else if (valueStr > 20 && valueStr <= 50) {
                excatTableRow = 55;
            } else if (valueStr > 50 && valueStr <= 70) {
                excatTableRow = 75;
            } else if (valueStr > 70 && valueStr < 100) {
                excatTableRow = 90;
            } else {
                excatTableRow = valueStr;
            }
        } else {
            excatTableRow = 60;
        }
        return excatTableRow;
    }

    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1 && column == -1) { // The first header
            return 0;
        } else if (row == -1) { // Header
            return 1;
        } else if (isFamily(row)) { // Family
            return 4;
        } else if (column == -1) { // First column
            return 2;
        } else { // The rest of the cells
            return 3;
        }
    }

    private boolean isFamily(int row) {
        // Subtracts each section's size plus its title row until the remainder is zero or less;
        // exactly zero means the row opens a section. With 3 records, row 0 is a title, while row
        // 2 drops to -2 and is not.
        int acum = row;
        int pos = 0;
        while (acum > 0) {
            acum -= (familys[pos].getTargetAchievementReports().size() + 1);
            pos++;
        }
        return acum == 0;
    }

    private TargetATableReport getFamily(int row) {
        // The loop also runs at zero, so it always steps past the section holding the row and pos
        // - 1 points back to it.
        int pos = 0;
        int acum = row;
        while (acum >= 0) {
            acum -= (familys[pos].getTargetAchievementReports().size() + 1);
            pos++;
        }
        return familys[pos - 1];
    }

    private TargetAchievement getDevice(int row) {
        int pos = 0;
        int acum = row;

        // After the loop, acum is negative by the row's distance from the end of its section, so
        // size + acum gives the record index. Row 2 with 3 records: acum is 2 - 4 = -2, giving
        // index 3 - 2 = 1.
        while (acum >= 0) {
            acum -= (familys[pos].getTargetAchievementReports().size() + 1);
            pos++;
        }

        pos--;
        return familys[pos].getTargetAchievementReports().get(familys[pos].getTargetAchievementReports().size() + acum);
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 through 4.
        return 5;
    }

    private int setHeaderHeight() {

        String maxLength = max(headers, new ValueLengthComparator());
        int valueStr = 100;
        if (Utility.isValidString(maxLength)) {
            valueStr = maxLength.length();
            if (valueStr > 0 && valueStr <= 50) {
                valueStr = 50;
            } else if (valueStr > 50 && valueStr < 100) {
                valueStr = 100;
            } else {
                valueStr = valueStr;
            }
        } else {
            valueStr = 60;
        }
        return valueStr;
    }

    private String max(List<String> strings, Comparator<String> comparator) {
        String max = strings.get(0);
        for (String i : strings) {
            if (i.length() > max.length()) {
                max = i;
            } else {
                comparator.compare(max, i);
            }
        }
        return max;
    }
}
