/*
 * Feeds a risk-factor report into a TableFixHeaders grid: a fixed top row holds the column titles
 * and a fixed left column holds each report's name. All reports sit in one group (a "family"). The
 * grid therefore has a hidden, zero-height group row 0, then one row per report, and row or column
 * -1 addresses the fixed header row or first column. The constructor works out the header height
 * and column widths from the header list, and getItemViewType routes each cell to one of five view
 * builders. The fromAct string decides both what each body column shows and which screen a tapped
 * name opens, and the filters given at construction travel along as intent extras.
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
import com.app.healthcard.activity.report.riskfactor.RiskBlockTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskSubCenterTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskVillageTableActivity;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.bean.RiskFactorTableReport;
import com.app.healthcard.component.ValueLengthComparator;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RiskFactorAdapter extends BaseTableAdapter {
    /**
     * Exactly one group, so every grid row is either index 0 (the group row) or a report at index
     * row - 1. The lookup loops below index this array and rely on its size.
     */
    private final RiskFactorTableReport[] familys = new RiskFactorTableReport[]{new RiskFactorTableReport("HealthCard")};
    private Activity activity;
    private final float density;
    /**
     * Compared against "isFromState" through "isFromVillage". It picks the drill-down target on
     * click and, for district and block, the column layout in getBody.
     */
    private String fromAct;
    private int year;
    /**
     * Kept as the caller's list, not a copy. Index 0 is the title of the fixed first column, and
     * indexes 1 onward are the scrollable columns.
     */
    private List<String> headers = new ArrayList<>();
    /**
     * Sorted copy used only to find the longest title for the header height, so sorting it leaves
     * the column order in headers untouched.
     */
    private List<String> headers_ = new ArrayList<>();
    /**
     * Widths in dp, one per header, in header order. getWidth reads index column + 1, so the fixed
     * first column (-1) uses index 0.
     */
    private List<Integer> widths = new ArrayList<>();
    /**
     * Header row height in dp before density scaling. It grows only when a title is longer than 50
     * characters.
     */
    private int maxHeaderHeight = 50;
    private String formId;
    private boolean dashboardTabular;
    private String financialYear;
    private String selectedAge;
    private String selectedGender;
    private String blockId;
    private boolean isSupplementry;

    /**
     * Stores the navigation filters for later intents, loads the reports into the single group,
     * and derives the header height and widths from the headers. Only headers influences layout;
     * the other filters are passed through untouched.
     */
    public RiskFactorAdapter(final Activity activity, final List<RiskFactorReport> staffReports,
                             List<String> headers, String formId, boolean dashboardTabular, String fromAct, int year,
                             String blockId, String financialYear, String aAge, String aGen, boolean issupplementry) {
        this.activity = activity;
        this.formId = formId;
        this.dashboardTabular = dashboardTabular;
        this.fromAct = fromAct;
        this.year = year;
        this.financialYear = financialYear;
        this.selectedAge = aAge;
        this.selectedGender = aGen;
        this.blockId = blockId;
        this.isSupplementry = issupplementry;
        // Converts the dp sizes in getWidth and getHeight to pixels.
        density = activity.getResources().getDisplayMetrics().density;
        familys[0].setRiskFactorReports(staffReports);

        headers_ = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            headers_.add(headers.get(i));
        }
        // The constructor takes the element ValueLengthComparator sorts to the front as the
        // longest title.
        Collections.sort(headers_, new ValueLengthComparator());

        if (headers_ != null && headers_.size() > 0) {
            String longest_string = headers_.get(0);
            int maxlength = longest_string.length();
            // Worked example: a 70-character title gives 50 + 70 + 5 = 125 dp. Titles of 50
            // characters or fewer keep the default 50 dp.
            if (maxlength > 50) {
                maxHeaderHeight = maxHeaderHeight + maxlength + 5;
            }
        }

        this.headers = headers;

        // The first column is 140 dp and each other column is 160 dp. Five headers give [140, 160,
        // 160, 160, 160].
        if (headers != null && headers.size() > 0) {
            for (int j = 0; j < headers.size(); j++) {
                if (j == 0) {
                    widths.add(140);
                } else {
                    widths.add(160);
                }
            }
        }
    }

    @Override
    public int getRowCount() {
        // Each non-empty group adds one group row on top of its reports. An empty report list
        // therefore yields zero rows, not one.
        int count = 0;
        int totalFamily = 0;
        for (final RiskFactorTableReport family : familys) {
            count += family.getRiskFactorReports().size();
            if (family.getRiskFactorReports().size() > 0)
                totalFamily++;
        }
        // Example: three reports give 3 + 1 = 4 rows, numbered 0 to 3. Row 0 is the group row and
        // row 3 is the last report, which gets the total-row styling.
        return count + totalFamily;
    }

    @Override
    public int getColumnCount() {
        // The first header is drawn as the fixed corner and first column, so it is not counted as
        // a scrollable column. Four headers give three body columns, numbered 0 to 2.
        return headers != null && headers.size() > 0 ? headers.size() - 1 : 0;
    }

    @Override
    public View getView(final int row, final int column, View convertView, final ViewGroup parent) {
        // View types follow getItemViewType: 0 corner, 1 column title, 2 row name, 3 body value, 4
        // group row.
        switch (getItemViewType(row, column)) {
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
            default:
                throw new RuntimeException("wtf?");
        }
    }

    /**
     * The corner cell always shows headers.get(0), whatever row and column it is given.
     */
    private View getFirstHeader(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
        }
        if (headers != null && headers.size() > 0) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(0));
        }
        return convertView;
    }

    private View getHeader(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        }

        if (headers != null) {
            // Scrollable column n shows header n + 1 because header 0 belongs to the fixed column.
            // The bound check leaves the title unset when headers is too short.
            if (headers.size() > column + 1) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(column + 1));
            }
        }

        return convertView;
    }

    /**
     * Builds the fixed name cell for a report row. It tags the view with its RiskFactorReport so
     * the click listener can read the row's data back without the row number.
     */
    private View getFirstBody(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
        }
        // The background is reset on every bind, alternating by row parity, so a recycled view
        // does not keep the gray of the total row.
        convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).getReportName());

        convertView.setTag(getDevice(row));

        TextView tvText = (TextView) convertView.findViewById(android.R.id.text1);

        // The last row is treated as the totals line: gray background, white bold 19sp text. Both
        // branches set typeface, size and color so recycled views lose any earlier styling.
        if (row == getRowCount() - 1) {
            convertView.setBackgroundColor(Color.GRAY);
            tvText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tvText.setTextSize(19f);
            tvText.setTextColor(Color.WHITE);
        } else {
            tvText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tvText.setTextSize(12);
            tvText.setTextColor(Color.BLACK);
        }

        // Tapping a name drills one level down. Which screen opens depends on fromAct, and the
        // tapped report's id is passed under a level-specific key.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof RiskFactorReport) {
                    Utility.animateView(v);
                    RiskFactorReport report = (RiskFactorReport) v.getTag();
                    Intent intent = null;
                    // A row named "Total" (in any case) leaves intent null, so tapping it only
                    // plays the animation.
                    if (!"Total".equalsIgnoreCase(report.getReportName())) {
                        if ("isFromState".equals(fromAct)) {
                            intent = new Intent(activity, RiskDistrictTableActivity.class);
                            intent.putExtra("stateId", report.getId());
                        } else if ("isFromDistrict".equals(fromAct)) {
                            intent = new Intent(activity, RiskBlockTableActivity.class);
                            intent.putExtra("districtId", report.getId());
                        } else if ("isFromBlock".equals(fromAct)) {
                            intent = new Intent(activity, RiskSubCenterTableActivity.class);
                            intent.putExtra("blockId", report.getId());
                        } else if ("isFromSubCenter".equals(fromAct)) {
                            // At this level the extra carries the adapter's own blockId, not the
                            // tapped report's id.
                            intent = new Intent(activity, RiskVillageTableActivity.class);
                            intent.putExtra("blockId", blockId);
                        } else if ("isFromVillage".equals(fromAct)) {
                            intent = new Intent(activity, PatientReportListActivity.class);
                            intent.putExtra("fromRisk", true);
                            intent.putExtra("submitBy", report.getId());
                            // The patient list receives the block id only when one was passed in.
                            if (blockId != null)
                                intent.putExtra("blockId", blockId);
                        }
                    }
                    // Shared extras are added only when a target was chosen. An unknown fromAct,
                    // or a Total row, starts nothing.
                    if (intent != null && activity != null) {
                        intent.putExtra("formId", formId);
                        // The title string depends on formId: the ASHA form gets risk_title and
                        // any other form gets anm_title.
                        if (FormEnumId.ASHA_FORM_ID.equalsName(formId))
                            intent.putExtra("strTitle", activity.getString(R.string.risk_title));
                        else
                            intent.putExtra("strTitle", activity.getString(R.string.anm_title));

                        intent.putExtra("dashboards", dashboardTabular);
                        intent.putExtra("year", year);
                        // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the back
                        // stack, Android clears the activities above it instead of stacking a new
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The date extras are built from the year alone. For 2023 this gives
                        // "2023-01-01" and "2023-12-31".
                        intent.putExtra("fromDate", year + "-01-01");
                        intent.putExtra("toDate", year + "-12-31");
                        intent.putExtra("financialYear", financialYear);
                        intent.putExtra("gender", selectedGender);
                        intent.putExtra("age", selectedAge);
                        intent.putExtra("isSupplementry", isSupplementry);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Fills one value cell. Styling follows the same last-row rule as getFirstBody, except that
     * other rows use normal rather than bold text.
     */
    private View getBody(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
        }

        convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
        TextView tvText = (TextView) convertView.findViewById(android.R.id.text1);
        if (row == getRowCount() - 1) {
            convertView.setBackgroundColor(Color.GRAY);
            tvText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tvText.setTextSize(19f);
            tvText.setTextColor(Color.WHITE);
        } else {
            tvText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tvText.setTextSize(12);
            tvText.setTextColor(Color.BLACK);
        }

        RiskFactorReport report = getDevice(row);
        // Here fromAct is matched ignoring case. Only district or block views in dashboard mode
        // add a leading population column, which shifts every later field one column right
        // compared with setTextValue.
        if ("isFromDistrict".equalsIgnoreCase(fromAct) || "isFromBlock".equalsIgnoreCase(fromAct)) {
            if (dashboardTabular) {
                // Dashboard mapping: 0 population, 1 total screened, 2 to 4 screened
                // male/female/other, 5 risk detected, 6 to 8 the Trp male/female/other fields, 9
                // percent, 10 to 24 Q1 to Q15.
                if (column == 0) {
                    tvText.setText(String.valueOf(report.getPopulation()));
                } else if (column == 1) {
                    tvText.setText(String.valueOf(report.getTotalScreened()));
                } else if (column == 2) {
                    tvText.setText(String.valueOf(report.getPsMale()));
                } else if (column == 3) {
                    tvText.setText(String.valueOf(report.getPsFemale()));
                } else if (column == 4) {
                    tvText.setText(String.valueOf(report.getPsOther()));
                } else if (column == 5) {
                    tvText.setText(String.valueOf(report.getRiskDetected()));
                } else if (column == 6) {
                    tvText.setText(String.valueOf(report.getTrpMale()));
                } else if (column == 7) {
                    tvText.setText(String.valueOf(report.getTrpFemale()));
                } else if (column == 8) {
                    tvText.setText(String.valueOf(report.getTrpOther()));
                } else if (column == 9) {
                    tvText.setText(String.valueOf(report.getPerRiskDetected()));
                }

                else if (column == 10) {
                    tvText.setText(String.valueOf(report.getQ1()));
                } else if (column == 11) {
                    tvText.setText(String.valueOf(report.getQ2()));
                } else if (column == 12) {
                    tvText.setText(String.valueOf(report.getQ3()));
                } else if (column == 13) {
                    tvText.setText(String.valueOf(report.getQ4()));
                } else if (column == 14) {
                    tvText.setText(String.valueOf(report.getQ5()));
                } else if (column == 15) {
                    tvText.setText(String.valueOf(report.getQ6()));
                } else if (column == 16) {
                    tvText.setText(String.valueOf(report.getQ7()));
                } else if (column == 17) {
                    tvText.setText(String.valueOf(report.getQ8()));
                } else if (column == 18) {
                    tvText.setText(String.valueOf(report.getQ9()));
                } else if (column == 19) {
                    tvText.setText(String.valueOf(report.getQ10()));
                } else if (column == 20) {
                    tvText.setText(String.valueOf(report.getQ11()));
                } else if (column == 21) {
                    tvText.setText(String.valueOf(report.getQ12()));
                } else if (column == 22) {
                    tvText.setText(String.valueOf(report.getQ13()));
                } else if (column == 23) {
                    tvText.setText(String.valueOf(report.getQ14()));
                } else if (column == 24) {
                    tvText.setText(String.valueOf(report.getQ15()));
                }
            } else {
                setTextValue(tvText, column, report);
            }
        } else {
            setTextValue(tvText, column, report);
        }

        return convertView;
    }

    /**
     * Default mapping without population. Example: column 9 shows Q1 here but shows percent in the
     * dashboard mapping. A column outside 0 to 23 gets no text set.
     */
    private void setTextValue(TextView tvText, int column, RiskFactorReport report) {
        if (column == 0) {
            tvText.setText(String.valueOf(report.getTotalScreened()));
        } else if (column == 1) {
            tvText.setText(String.valueOf(report.getPsMale()));
        } else if (column == 2) {
            tvText.setText(String.valueOf(report.getPsFemale()));
        } else if (column == 3) {
            tvText.setText(String.valueOf(report.getPsOther()));
        } else if (column == 4) {
            tvText.setText(String.valueOf(report.getRiskDetected()));
        } else if (column == 5) {
            tvText.setText(String.valueOf(report.getTrpMale()));
        } else if (column == 6) {
            tvText.setText(String.valueOf(report.getTrpFemale()));
        } else if (column == 7) {
            tvText.setText(String.valueOf(report.getTrpOther()));
        } else if (column == 8) {
            tvText.setText(String.valueOf(report.getPerRiskDetected()));
        }

        else if (column == 9) {
            tvText.setText(String.valueOf(report.getQ1()));
        } else if (column == 10) {
            tvText.setText(String.valueOf(report.getQ2()));
        } else if (column == 11) {
            tvText.setText(String.valueOf(report.getQ3()));
        } else if (column == 12) {
            tvText.setText(String.valueOf(report.getQ4()));
        } else if (column == 13) {
            tvText.setText(String.valueOf(report.getQ5()));
        } else if (column == 14) {
            tvText.setText(String.valueOf(report.getQ6()));
        } else if (column == 15) {
            tvText.setText(String.valueOf(report.getQ7()));
        } else if (column == 16) {
            tvText.setText(String.valueOf(report.getQ8()));
        } else if (column == 17) {
            tvText.setText(String.valueOf(report.getQ9()));
        } else if (column == 18) {
            tvText.setText(String.valueOf(report.getQ10()));
        } else if (column == 19) {
            tvText.setText(String.valueOf(report.getQ11()));
        } else if (column == 20) {
            tvText.setText(String.valueOf(report.getQ12()));
        } else if (column == 21) {
            tvText.setText(String.valueOf(report.getQ13()));
        } else if (column == 22) {
            tvText.setText(String.valueOf(report.getQ14()));
        } else if (column == 23) {
            tvText.setText(String.valueOf(report.getQ15()));
        }

    }

    /**
     * Group rows are drawn at zero height. The name is filled only for the fixed column, and every
     * other cell is cleared to an empty string.
     */
    private View getFamilyView(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
        }
        String familyName = "";
        if (column == -1) {
            familyName = getFamily(row).getName();
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(familyName);

        return convertView;
    }

    @Override
    public int getWidth(final int column) {
        // Example: column 0 reads widths[1] = 160 dp; at density 2.0 this returns 320 px.
        return Math.round(((Integer) widths.toArray()[column + 1]) * density);
    }

    /**
     * The header row uses maxHeaderHeight, the group row 0 is collapsed, and every report row is
     * 48 dp. All values are scaled by density and rounded to pixels.
     */
    @Override
    public int getHeight(final int row) {
        int height = 0;
        if (row == -1) {
            height = maxHeaderHeight;
        } else {
            if (isFamily(row)) {
                height = 0;
            } else {
                height = 48;
            }
        }
        return Math.round(height * density);
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Header checks come first, so row -1 never reaches isFamily. Group rows take type 4 in every
     * column, including -1.
     */
    @Override
    public int getItemViewType(final int row, final int column) {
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

    /**
     * Subtracts each group's span (its group row plus its reports) until r drops to zero or below.
     * Landing exactly on zero means the row starts a group. Example with three reports: row 0
     * gives true, and row 2 gives 2 - 4 = -2, so false.
     */
    private boolean isFamily(final int row) {
        int familyIndex = 0;
        boolean isFamily = false;
        int r = row;
        while (r > 0) {
            final RiskFactorTableReport family = familys[familyIndex];
            r -= 1 + family.getRiskFactorReports().size();
            familyIndex++;
        }
        isFamily = r == 0;
        return isFamily;
    }

    /**
     * Returns the group containing the row: the loop steps past the group whose span takes r below
     * zero, then backs up one index.
     */
    private RiskFactorTableReport getFamily(final int row) {
        int familyIndex = 0;
        int r = row;
        while (r >= 0) {
            final RiskFactorTableReport family = familys[familyIndex];
            r -= 1 + family.getRiskFactorReports().size();
            familyIndex++;
        }
        return familys[familyIndex - 1];
    }

    /**
     * Maps a report row to its list entry. After the loop, r is negative, and r + size gives the
     * offset inside the group. Example with three reports: row 2 gives r = 2 - 4 = -2, then -2 + 3
     * = 1, the second report.
     */
    private RiskFactorReport getDevice(final int row) {
        int familyIndex = 0;
        int r = row;
        while (r >= 0) {
            final RiskFactorTableReport family = familys[familyIndex];
            r -= 1 + family.getRiskFactorReports().size();
            familyIndex++;
        }

        int i = familyIndex - 1;
        final RiskFactorTableReport family = familys[i];
        // Row 0, the group row, would give r = -size and so index 0. The name and body builders
        // are reached only for non-group rows, through getItemViewType.
        return family.getRiskFactorReports().get(r + family.getRiskFactorReports().size());
    }

    /**
     * Buckets the longest title length into a height: 1 to 50 gives 50, 51 to 99 gives 100, and
     * 100 or more gives the length itself (a 120-character title gives 120). A title that
     * Utility.isValidString rejects gives 60.
     */
    private int setHeaderHeight() {
        int headerHeight = 0;

        String longest_string = max(headers, new ValueLengthComparator());

        if (Utility.isValidString(longest_string)) {
            int maxlength = longest_string.length();
            if (maxlength > 0 && maxlength <= 50) {
                headerHeight = 50;
            } else if (maxlength > 50 && maxlength < 100) {
                headerHeight = 100;
            } else {
                headerHeight = maxlength;
            }
        } else {
            headerHeight = 60;
        }

        return headerHeight;
    }

    /**
     * Returns the first string of the greatest length, keeping the earlier one on ties. An empty
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    private String max(List<String> values, Comparator<String> comparator) {
        String max = values.get(0);
        for (String item : values) {
            if (item.length() > max.length()) {
                max = item;
            } else {
                comparator.compare(max, item);
            }
        }
        return max;
    }
}
