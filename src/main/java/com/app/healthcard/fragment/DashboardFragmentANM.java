/*
 * Renders a dashboard of NCD screening figures: a pie chart of suspected-condition shares built
 * from Realm aggregate rows, three bar charts of ASHA, ANM and MO follow-up counts read from a
 * cached JSON response, and matching summary text views. onCreate stores the period key and label
 * from the arguments. onCreateView binds the views, wires the export buttons and calls updateView,
 * which parses the first object of the cached response and fills the charts and texts.
 * getPieEntries writes the two total fields that createMOPieCharts prints afterwards. Export
 * buttons save a chart image, then after a two-second spinner hand the PNG to shareFile; the table
 * link opens a report activity chosen by the user's designation level.
 */
package com.app.healthcard.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.activity.report.morisk.StateTableActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IUpdateTask so updateFragment can redraw everything from the cached response for the
 * period held in strDashboard. The view and chart fields below are set only once onCreateView and
 * updateView have run.
 */
public class DashboardFragmentANM extends BaseFragment implements IUpdateTask {
    /**
     * strDashboard holds the period key that the code compares against DashboardMonth,
     * DashboardYear, DashboardWeek and DashboardPTD. strType is appended after a space to every
     * export title, so it becomes part of the saved and shared file name.
     */
    private String strDashboard, strType;
    /**
     * Summary views filled by setTotalNCDSubmit, plus the two pie totals filled by
     * createMOPieCharts. The Asaha/Asha, Anm and Mo prefixes tell which worker group's total, done
     * and due figure each view shows.
     */
    private TextView tvAsahaFollowupDone, tvAsahaTotal, tvAnmFollowupDone, tvAnmTotal, tvAshaFollowupDue
            , tvAnmFollowupDue, tvMoFollowupDone, tvMoTotal, tvMoFollowupDue, tvTotaIndividualDiagnosedMo
            , tvTotalNCDdetected;
    /**
     * Kept as fields so the export buttons can save whichever chart updateView last drew. Each
     * stays null until its create method has run.
     */
    private BarChart chart, chartAnm, chartMO;
    private PieChart pieChart;
    /**
     * Written by getPieEntries from Realm sums and read right after by createMOPieCharts for the
     * two pie summary lines. When no rows match, they keep their earlier values, starting at 0.
     */
    private long totalIndividualDiagnosedMo = 0, totalNCDdetected = 0;
    /**
     * Follow-up done counts copied from the cached response. setTotalNCDSubmit resets
     * moFollowUpDoneCount to 0 on every call, and only its MO part sets it again.
     */
    private long moFollowUpDoneCount = 0, anmFollowUpDoneCount = 0, ashaFollowUpDoneCount = 0;
    private static final int ASHA_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1006;
    private static final int ANM_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1007;
    private static final int NCD_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1005;
    private static final int MO_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1008;

    /**
     * Stores the period key under DashboardScreen and the label under type. onCreate reads both
     * back with the same keys, so the two methods must stay in step.
     */
    public static DashboardFragmentANM newInstance(String strDashboardWeek, String strType) {
        DashboardFragmentANM fragment = new DashboardFragmentANM();
        Bundle args = new Bundle();
        args.putString("DashboardScreen", strDashboardWeek);
        args.putString("type", strType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both strings stay null. Every comparison below puts the literal first,
        // so a null key matches no period and draws empty bar charts and a year-based pie.
        if (getArguments() != null) {
            strDashboard = getArguments().getString("DashboardScreen");
            strType = getArguments().getString("type");
        }
    }

    /**
     * Binds the views, wires the four export buttons and the table link, draws from the cache and
     * then greets the stored user. Returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain every id looked up below. findViewById returns null for a
        // missing id, and the following setOnClickListener or setText call on it would throw.
        View view = inflater.inflate(R.layout.fragment_dashboard_fragment_anm, container, false);
        tvAsahaFollowupDone = view.findViewById(R.id.tvASHADone);
        tvAnmFollowupDone = view.findViewById(R.id.tvANMDone);
        tvMoFollowupDone = view.findViewById(R.id.tvMODone);
        tvAsahaTotal = view.findViewById(R.id.tvTotalAshaNew);
        tvAnmTotal = view.findViewById(R.id.tvTotalAnm);
        tvMoTotal = view.findViewById(R.id.tvTotalMo);
        tvAshaFollowupDue = view.findViewById(R.id.tvASHADue);
        tvAnmFollowupDue = view.findViewById(R.id.tvAnmDue);
        tvMoFollowupDue = view.findViewById(R.id.tvMoDue);
        tvTotaIndividualDiagnosedMo = view.findViewById(R.id.tvTotaIndividualDiagnosedMo);
        tvTotalNCDdetected = view.findViewById(R.id.tvTotalNCDdetected);
        FloatingActionButton fab = view.findViewById(R.id.fab);
        FloatingActionButton fabAsha = view.findViewById(R.id.fabAsha);
        FloatingActionButton fabAnm = view.findViewById(R.id.fabAnm);
        FloatingActionButton fabMO = view.findViewById(R.id.fabMO);
        // Each export button animates, then saves its chart under a title made of a string
        // resource, a space and strType. The pie button uses the NCD cases title; the three bar
        // buttons use the ASHA, ANM and MO follow-up titles.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                // The save runs only when isStoragePermissionGranted returns true. The title built
                // here is both the name passed to the save call and the base of the file name that
                // showProgressBar shares later.
                if (isStoragePermissionGranted()) {
                    createPieGraph(pieChart, getString(R.string.ncd_cases_mo) + " " + strType);
                }
            }
        });
        fabAsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    createGraph(chart, getString(R.string.asha_follow_up) + " " + strType);
                }
            }
        });
        fabAnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    createGraph(chartAnm, getString(R.string.anm_follow_up) + " " + strType);
                }
            }
        });
        fabMO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    createGraph(chartMO, getString(R.string.mo_follow_up) + " " + strType);
                }
            }
        });
        // Draws straight away from the cached response. This must come after the text views are
        // bound, because createMOPieCharts and setTotalNCDSubmit write into them.
        updateView(view, strDashboard);
        // Opens the tabular NCD breakup report for the user's designation level.
        view.findViewById(R.id.tvTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMOReportTabular();
            }
        });
        // Each getDefaultInstance must be balanced by a close. The finally block closes this
        // instance on every path.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmUser> realmUserRealmResults = realm.where(RealmUser.class).findAll();
            // Only the first stored user is used. With no user, or a name that fails
            // isValidString, the greeting view keeps its layout text.
            if (realmUserRealmResults != null && realmUserRealmResults.size() > 0) {
                String strName = realmUserRealmResults.get(0).getName();
                if (Utility.isValidString(strName)) {
                    TextView tvUserTitle = view.findViewById(R.id.tvUserTitle);
                    // Capitalises only the first letter. For example, a stored name "asha" shows
                    // as the hello string, a comma, two spaces and "Asha".
                    tvUserTitle.setText(getString(R.string.hello) + ",  " + Character.toUpperCase(strName.charAt(0)) + strName.substring(1));
                }
            }

        } catch (Exception e) {
            realm.close();
        } finally {
            realm.close();
        }
        return view;
    }

    /**
     * Collects block, state and district ids from the first stored user, then picks the report
     * screen. ANM_ASHA_MO and BMO open the sub-centre table, CMO the block table keyed by
     * district, SPO the district table keyed by state and Admin the state table; any other level
     * keeps the sub-centre intent. Parse exceptions are logged, ids not yet parsed stay null and
     * the activity still starts.
     */
    private void viewMOReportTabular() {
        // blockTitle starts empty. For a user with no block, the report title is then a leading
        // space followed by the breakup label.
        String blockId = null, stateId = null, districtId = null, blockTitle = "";
        int type = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmUser> realmUserRealmResults = realm.where(RealmUser.class).findAll();
            if (realmUserRealmResults != null && realmUserRealmResults.size() > 0) {
                // The level is compared against DesignationEnum ordinals below, so reordering that
                // enum's constants changes which report opens.
                type = realmUserRealmResults.get(0).getDesignationLevel();
                try {
                    // The block is stored as a JSON object string. Its id goes into the blockId
                    // extra and its name into the title.
                    if (Utility.isValidString(realmUserRealmResults.get(0).getBlock())) {
                        JSONObject blockJson = new JSONObject(realmUserRealmResults.get(0).getBlock());
                        blockId = blockJson.optString("id");
                        blockTitle = new JSONObject(realmUserRealmResults.get(0).getBlock()).optString("name");
                    }
                    // The state is also a JSON object string, and only its id is kept.
                    if (Utility.isValidString(realmUserRealmResults.get(0).getState())) {
                        JSONObject stateJson = new JSONObject(realmUserRealmResults.get(0).getState());
                        stateId = stateJson.optString("id");
                        if (Utility.isValidString(realmUserRealmResults.get(0).getBlock())) {
                            blockTitle = new JSONObject(realmUserRealmResults.get(0).getBlock()).optString("name");
                        }
                    }
                    // The district is stored as a JSON array, and only the first element's id is
                    // used. isNull(0) is true for an empty array, so an empty list is skipped
                    // before optJSONObject is reached.
                    if (Utility.isValidString(realmUserRealmResults.get(0).getDistrict())) {
                        JSONArray districtArry = new JSONArray(realmUserRealmResults.get(0).getDistrict());
                        if (!districtArry.isNull(0) && districtArry.length() > 0) {
                            JSONObject jsonObject = districtArry.optJSONObject(0);
                            districtId = jsonObject.optString("id");
                            if (Utility.isValidString(realmUserRealmResults.get(0).getBlock())) {
                                blockTitle = new JSONObject(realmUserRealmResults.get(0).getBlock()).optString("name");
                            }
                        }
                    }
                } catch (Exception e) {
                    realm.close();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            realm.close();
            e.printStackTrace();
        } finally {
            realm.close();
        }
        // The default intent targets the sub-centre table. The branches below replace it for the
        // CMO, SPO and Admin levels.
        Intent intent = new Intent(getActivity(), MOSubCenterTableActivity.class);
        if (type == DesignationEnum.ANM_ASHA_MO.ordinal() || type == DesignationEnum.BMO.ordinal()) {
            intent.putExtra("blockId", blockId);
        } else if (type == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(getActivity(), BlockTableActivity.class);
            intent.putExtra("districtId", districtId);
        } else if (type == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(getActivity(), DistrictTableActivity.class);
            intent.putExtra("stateId", stateId);
        } else if (type == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(getActivity(), StateTableActivity.class);
        }
        // These extras are added to whichever intent was chosen. blockId is added for every level,
        // after the sub-centre branch had already set it.
        intent.putExtra("strTitle", blockTitle + " " + getString(R.string.ncd_cases_beakup));
        intent.putExtra("dashboards", true);
        intent.putExtra("dashboardReport", strDashboard);
        intent.putExtra("blockId", blockId);
        // CLEAR_TOP reuses an existing instance of the target activity in the task and finishes
        // the activities above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds the suspected-condition pie. getPieEntries returns percentage slices and fills the
     * two total fields, slices with a value of 0 are dropped so empty categories take no space or
     * label, and then the styled data is drawn and the totals written to their text views.
     */
    private void createMOPieCharts(View view, JSONObject jsonReponse, String dashBoardKey) {
        pieChart = view.findViewById(R.id.fpiechart);
        List<PieEntry> lst = getPieEntries(dashBoardKey);
        // This value is overwritten by setTotalNCDSubmit, which updateView calls after this method
        // returns.
        moFollowUpDoneCount = jsonReponse.optInt("moYTDFollowupDone");
        ArrayList<PieEntry> lstpPieChart = new ArrayList<>();
        if (lst != null && lst.size() > 0) {
            for (PieEntry pieEntry : lst) {
                // An exact zero check is enough here, because calPercentage returns exactly 0 both
                // for a zero count and for a zero total.
                if (pieEntry.getValue() != 0) {
                    lstpPieChart.add(pieEntry);
                }
            }
        }
        PieDataSet pieDataSet = new PieDataSet(lstpPieChart, "");
        pieDataSet.setValueTextColor(Color.rgb(255, 255, 255));
        pieChart.setDrawEntryLabels(true);
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(12);
        // Eleven colours for the eleven categories, assigned in order to the slices that survive
        // filtering. A category's colour therefore shifts when an earlier category is zero and was
        // dropped.
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(3, 169, 244));
        colors.add(Color.rgb(156, 39, 176));
        colors.add(Color.rgb(22, 87, 34));
        colors.add(Color.rgb(76, 175, 80));
        colors.add(Color.rgb(101, 53, 177));
        colors.add(Color.rgb(255, 179, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        // Slice values are already percentages from calPercentage, and the chart's percent-value
        // mode is not switched on, so PercentFormatter only formats the stored numbers for
        // display.
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        Description descripation = new Description();
        descripation.setTextSize(11);
        descripation.setText("");
        pieChart.setDescription(descripation);
        pieChart.animateXY(1000, 1000);
        // The legend is configured and then disabled, so the entry labels drawn beside the slices
        // are the only key.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setEnabled(false);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        pieChart.invalidate();
        // These totals were set by getPieEntries at the start of this method. If no rows matched,
        // they still hold the values from an earlier run.
        tvTotaIndividualDiagnosedMo.setText(getResources().getString(R.string.total_individual_diagnosed_mo) + " : " + totalIndividualDiagnosedMo);
        tvTotalNCDdetected.setText(getString(R.string.total_ncd_detected) + " : " + totalNCDdetected);
    }

    /**
     * Returns eleven percentage slices for the level stored under designationLevel. CMO sums block
     * rows for the user's district; ANM_ASHA_MO and BMO sum sub-centre rows for the user's block,
     * and ANM_ASHA_MO is narrowed further to the user's own submissions. Other levels get an empty
     * list. When rows match, it also sets totalNCDdetected and totalIndividualDiagnosedMo.
     */
    private List<PieEntry> getPieEntries(String dashBoardKey) {
        List<PieEntry> lst = new ArrayList<PieEntry>();
        // The level is read from shared preferences here, not from the stored user record that
        // viewMOReportTabular reads.
        int type = SharedPreference.getIntValue(getActivity(), "designationLevel");
        if (type == DesignationEnum.CMO.ordinal()) {
            String districtId = SharedPreference.getValue(getActivity(), "userDistrictId");
            Realm realm = Realm.getDefaultInstance();
            try {
                // Only rows flagged for the dashboard are considered.
                RealmResults<RealmNCDMOBlockAll> realmNCDMOBlockRealmResults = realm.where(RealmNCDMOBlockAll.class)
                        .equalTo("isDashboard", true)
                        .findAll();
                // DashboardMonth selects the non-year rows. Every other key, including
                // DashboardWeek and DashboardPTD, selects the year rows.
                if ("DashboardMonth".equals(dashBoardKey))
                    realmNCDMOBlockRealmResults = realmNCDMOBlockRealmResults.where().equalTo("isYear", false).findAll();
                else
                    realmNCDMOBlockRealmResults = realmNCDMOBlockRealmResults.where().equalTo("isYear", true).findAll();
                // An invalid or missing district id skips this filter, so rows from all districts
                // are summed.
                if (Utility.isValidString(districtId)) {
                    realmNCDMOBlockRealmResults = realmNCDMOBlockRealmResults.where().equalTo("districtId", districtId).findAll();
                }
                if (realmNCDMOBlockRealmResults != null && realmNCDMOBlockRealmResults.size() > 0) {
                    // Each sum's field name is the NCDBreakupEnum constant's toString, so it must
                    // match a numeric field of the Realm model.
                    totalNCDdetected = (int) realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.ncdDetected.toString()).intValue();
                    totalIndividualDiagnosedMo = (int) realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.peopleExamined.toString()).intValue();
                    // The denominator is the sum of all eleven suspect fields across the rows, so
                    // the slices below add up to about 100. For example, cancer 30, diabetes 50
                    // and the rest 20 give a total of 100, so cancer becomes 30 and diabetes 50.
                    long calculateMonthTotal = realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()
                            + realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();
                    // The third PieEntry argument stores the category index as the entry's data,
                    // and the label is the localised category name.
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()),
                            getResources().getString(R.string.cancer), 0));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()),
                            getResources().getString(R.string.diabetes), 1));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()),
                            getResources().getString(R.string.hypertension), 2));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()),
                            getResources().getString(R.string.other_cvd), 3));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()),
                            getResources().getString(R.string.stroke), 4));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.blindness), 5));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.deafness), 6));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.mental_illness), 7));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()),
                            getResources().getString(R.string.Ckd), 8));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()),
                            getResources().getString(R.string.copd_asthma), 9));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMOBlockRealmResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()),
                            getResources().getString(R.string.epilepsy), 10));
                }
            } catch (Exception e) {
                realm.close();
                e.printStackTrace();
            } finally {
                realm.close();
            }
        } else if (type == DesignationEnum.ANM_ASHA_MO.ordinal() || type == DesignationEnum.BMO.ordinal()) {
            // The same computation as the CMO branch, over sub-centre rows for ANM_ASHA_MO and
            // BMO.
            String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
            String userId = SharedPreference.getValue(getActivity(), "userId");
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<RealmNCDMOSubCenter> realmNCDMORealmResults = realm.where(RealmNCDMOSubCenter.class)
                        .equalTo("isDashboard", true)
                        .findAll();
                if ("DashboardMonth".equals(dashBoardKey))
                    realmNCDMORealmResults = realmNCDMORealmResults.where().equalTo("isYear", false).findAll();
                else
                    realmNCDMORealmResults = realmNCDMORealmResults.where().equalTo("isYear", true).findAll();
                // A missing block id leaves rows from every block in the totals.
                if (Utility.isValidString(blockId)) {
                    realmNCDMORealmResults = realmNCDMORealmResults.where().equalTo("blockId", blockId).findAll();
                }
                // Only ANM_ASHA_MO is narrowed to rows whose submitBy equals the stored user id.
                // BMO sees the whole block.
                if (type == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                    if (Utility.isValidString(userId)) {
                        realmNCDMORealmResults = realmNCDMORealmResults.where().equalTo("submitBy", userId).findAll();
                    }
                }
                // The same eleven fields and percentages as the CMO branch, summed over the
                // narrowed sub-centre rows.
                if (realmNCDMORealmResults != null && realmNCDMORealmResults.size() > 0) {
                    totalNCDdetected = (int) realmNCDMORealmResults.where().sum(NCDBreakupEnum.ncdDetected.toString()).intValue();
                    totalIndividualDiagnosedMo = (int) realmNCDMORealmResults.where().sum(NCDBreakupEnum.peopleExamined.toString()).intValue();
                    long calculateMonthTotal = realmNCDMORealmResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()
                            + realmNCDMORealmResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()),
                            getResources().getString(R.string.cancer), 0));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()),
                            getResources().getString(R.string.diabetes), 1));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()),
                            getResources().getString(R.string.hypertension), 2));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()),
                            getResources().getString(R.string.other_cvd), 3));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()),
                            getResources().getString(R.string.stroke), 4));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.blindness), 5));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.deafness), 6));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()),
                            getResources().getString(R.string.mental_illness), 7));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()),
                            getResources().getString(R.string.Ckd), 8));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()),
                            getResources().getString(R.string.copd_asthma), 9));
                    lst.add(new PieEntry(calPercentage(calculateMonthTotal, realmNCDMORealmResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()),
                            getResources().getString(R.string.epilepsy), 10));
                }
            } catch (Exception e) {
                realm.close();
                e.printStackTrace();
            } finally {
                realm.close();
            }
        }
        // The list is empty when no branch ran or no rows matched, and createMOPieCharts then
        // draws an empty pie.
        return lst;
    }

    /**
     * Returns false without any message when external storage is unavailable or read-only.
     * Otherwise it saves the chart through Utility.saveChart under strPeroid and either shows an
     * error toast or starts the delayed share.
     */
    private boolean createGraph(BarChart chart, String strPeroid) {
        boolean success = false;

        if (!Utility.isExternalStorageAvailable() || Utility.isExternalStorageReadOnly()) {
            return success;
        }
        success = Utility.saveChart(getActivity(), chart, strPeroid);
        if (!success) {
            showToastMessage(getString(R.string.error_file_downloading));
        } else {
            showProgressBar(strPeroid);
        }
        return success;
    }

    /**
     * The same flow as createGraph, but saved through Utility.savePieChart.
     */
    private boolean createPieGraph(PieChart chart, String strPeroid) {
        boolean success = false;

        if (!Utility.isExternalStorageAvailable() || Utility.isExternalStorageReadOnly()) {
            return success;
        }
        success = Utility.savePieChart(getActivity(), chart, strPeroid);

        if (!success) {
            showToastMessage(getString(R.string.error_file_downloading));
        } else {
            showProgressBar(strPeroid);
        }
        return success;
    }

    /**
     * Shows a cancellable spinner for two seconds, then passes strPeroid + ".png", strPeroid and a
     * message built from the share title and thank-you strings to shareFile. isAdded guards the
     * resource lookups in case the fragment was detached during the delay, and the dialog is
     * dismissed either way.
     */
    private void showProgressBar(final String strPeroid) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.file_downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread that ran the click listener.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    shareFile(true, strPeroid + ".png",
                            strPeroid, getResources().getString(R.string.sharetitle) + " of " + strPeroid + "\n\n" + getResources().getString(R.string.thankyou));
                }
                progressDialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 2000);

    }

    /**
     * Delegates to the superclass; no request code is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Draws the ASHA bar chart as three single-bar datasets at x 0, 1 and 2, labelled from the
     * asha_followups array. Month and Year read the MTD or YTD keys; any other key leaves all
     * three datasets empty.
     */
    private void createFollowupChart1(View view, JSONObject jsonReponse, String dashBoardKey) {
        chart = view.findViewById(R.id.fchart);
        Description desc = new Description();
        desc.setText("");
        chart.setDescription(desc);
        chart.setMotionEventSplittingEnabled(true);
        // Touch is off, so the chart cannot be zoomed or dragged away from the drawn layout.
        chart.setTouchEnabled(false);
        // The label array needs at least three items, because get(0) to get(2) are read below.
        final List<String> lable = Arrays.asList(getResources().getStringArray(R.array.asha_followups));
        setAxis(chart, lable);
        ArrayList<BarEntry> barVakues1 = new ArrayList<>();
        ArrayList<BarEntry> barVakues2 = new ArrayList<>();
        ArrayList<BarEntry> barVakues3 = new ArrayList<>();
        if ("DashboardMonth".equals(dashBoardKey)) {
            // optInt returns 0 for a missing key, so an absent figure shows as a zero-height bar.
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("MTDAshaHealthcard")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("MTDAshaNewHealthcard")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("MTDAshaFollowDone")));
        } else if ("DashboardYear".equals(dashBoardKey)) {
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("YTDAshaHealthcard")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("YTDAshaNewHealthcard")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("YTDAshaFollowDone")));
        }
        BarDataSet barDataSet1 = new BarDataSet(barVakues1, lable.get(0));
        BarDataSet barDataSet2 = new BarDataSet(barVakues2, lable.get(1));
        BarDataSet barDataSet3 = new BarDataSet(barVakues3, lable.get(2));
        barDataSet1.setColor(Color.parseColor("#edf8b1"));
        barDataSet2.setColor(Color.parseColor("#7fcdbb"));
        barDataSet3.setColor(Color.parseColor("#2c7fb8"));

        // Three datasets with one bar each, at separate x positions, sit side by side without
        // grouping. A bar width of 0.9 leaves a small gap between them.
        BarData data = new BarData(barDataSet1, barDataSet2, barDataSet3);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(10f);
        data.setBarWidth(0.90f);
        chart.setData(data);
        chart.animateXY(1000, 1000);
        chart.invalidate();
    }

    /**
     * Shared axis setup for the three bar charts. X labels come from the label list at
     * whole-number positions, both y axes start at 0 with 15 percent headroom, and the legend is
     * disabled because the x labels already name each bar.
     */
    private void setAxis(BarChart chart, final List<String> lable) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x labels at whole numbers, so LabelFormatter's int cast maps 0,
        // 1 and 2 to the first three labels.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new LabelFormatter(lable));
        xAxis.setDrawLabels(true);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setValueFormatter(new MyAxisValueFormatter());
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setEnabled(false);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(10f);
        l.setXEntrySpace(4f);
    }

    /**
     * Maps an x value to a label by truncating it to an int and indexing the list. A value outside
     * the list's range throws IndexOutOfBoundsException.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private List<String> lableList;

        LabelFormatter(List<String> lableList) {
            this.lableList = lableList;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return lableList.get((int) value);
        }
    }

    /**
     * Formats y-axis values through the DecimalFormat pattern built in the constructor.
     */
    class MyAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,##");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setRoundingMode(RoundingMode.FLOOR);
            nf.setMinimumFractionDigits(0);
            nf.setMaximumFractionDigits(2);
            return mFormat.format(value);
        }
    }

    /**
     * Formats bar value labels with the same DecimalFormat pattern as MyAxisValueFormatter.
     */
    class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Builds the ANM bar chart the same way as createFollowupChart1, from the anm_followups labels
     * and the ANM due, done and escalation-from-ASHA keys.
     */
    private void createAnmChart(View v, JSONObject jsonReponse, String dashBoardKey) {
        chartAnm = v.findViewById(R.id.chart);
        Description desc = new Description();
        desc.setText("");
        chartAnm.setDescription(desc);
        chartAnm.setMotionEventSplittingEnabled(true);
        chartAnm.setTouchEnabled(false);
        final List<String> lable = Arrays.asList(getResources().getStringArray(R.array.anm_followups));
        setAxis(chartAnm, lable);
        ArrayList<BarEntry> barVakues1 = new ArrayList<>();
        ArrayList<BarEntry> barVakues2 = new ArrayList<>();
        ArrayList<BarEntry> barVakues3 = new ArrayList<>();
        if ("DashboardMonth".equals(dashBoardKey)) {
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("anmMTDFollowupDue")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("anmMTDFollowupDone")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("anmMTDEsclanationfromAsha")));
        } else if ("DashboardYear".equals(dashBoardKey)) {
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("anmYTDFollowupDue")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("anmYTDFollowupDone")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("anmYTDEsclanationfromAsha")));
        }
        BarDataSet barDataSet1 = new BarDataSet(barVakues1, lable.get(0));
        BarDataSet barDataSet2 = new BarDataSet(barVakues2, lable.get(1));
        BarDataSet barDataSet3 = new BarDataSet(barVakues3, lable.get(2));
        barDataSet1.setColor(Color.parseColor("#e7e1ef"));
        barDataSet2.setColor(Color.parseColor("#c994c7"));
        barDataSet3.setColor(Color.parseColor("#dd1c77"));
        BarData data = new BarData(barDataSet1, barDataSet2, barDataSet3);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(10f);
        data.setBarWidth(0.90f);
        chartAnm.setData(data);
        chartAnm.animateXY(1000, 1000);
        chartAnm.invalidate();
    }

    /**
     * Builds the MO bar chart the same way, from the mo_followups labels and the MO due, done and
     * escalation-from-ANM keys.
     */
    private void CreateMOAChart(View v, JSONObject jsonReponse, String dashBoardKey) {
        chartMO = v.findViewById(R.id.fchart1);
        Description desc = new Description();
        desc.setText("");
        chartMO.setDescription(desc);
        chartMO.setMotionEventSplittingEnabled(true);
        chartMO.setTouchEnabled(false);
        final List<String> lable = Arrays.asList(getResources().getStringArray(R.array.mo_followups));
        setAxis(chartMO, lable);
        ArrayList<BarEntry> barVakues1 = new ArrayList<>();
        ArrayList<BarEntry> barVakues2 = new ArrayList<>();
        ArrayList<BarEntry> barVakues3 = new ArrayList<>();
        if ("DashboardMonth".equals(dashBoardKey)) {
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("moMTDFollowupDue")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("moMTDFollowupDone")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("moMTDEsclanationfromANM")));
        } else if ("DashboardYear".equals(dashBoardKey)) {
            barVakues1.add(new BarEntry(0, jsonReponse.optInt("moYTDFollowupDue")));
            barVakues2.add(new BarEntry(1, jsonReponse.optInt("moYTDFollowupDone")));
            barVakues3.add(new BarEntry(2, jsonReponse.optInt("moYTDEsclanationfromANM")));
        }
        BarDataSet barDataSet1 = new BarDataSet(barVakues1, lable.get(0));
        BarDataSet barDataSet2 = new BarDataSet(barVakues2, lable.get(1));
        BarDataSet barDataSet3 = new BarDataSet(barVakues3, lable.get(2));
        barDataSet1.setColor(Color.parseColor("#fee6ce"));
        barDataSet2.setColor(Color.parseColor("#fdae6b"));
        barDataSet3.setColor(Color.parseColor("#e6550d"));
        BarData data = new BarData(barDataSet1, barDataSet2, barDataSet3);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(10f);
        data.setBarWidth(0.90f);
        chartMO.setData(data);
        chartMO.animateXY(1000, 1000);
        chartMO.invalidate();
    }

    /**
     * Redraws for the stored period; a key other than the four listed leaves the view as it is.
     * getView is null before onCreateView and after the view is destroyed, and updateView then
     * does nothing.
     */
    @Override
    public void updateFragment() {
        if ("DashboardWeek".equals(strDashboard)) {
            updateView(getView(), "DashboardWeek");
        } else if ("DashboardMonth".equals(strDashboard)) {
            updateView(getView(), "DashboardMonth");
        } else if ("DashboardYear".equals(strDashboard)) {
            updateView(getView(), "DashboardYear");
        } else if ("DashboardPTD".equals(strDashboard)) {
            updateView(getView(), "DashboardPTD");
        }
    }

    /**
     * Reads the cached dashboard response, a JSON array string, and uses its first object for
     * every chart and summary. The pie is drawn first, then the ANM, MO and ASHA bar charts, then
     * the three summary groups. An exception is printed and leaves the later views as they were.
     */
    private void updateView(View view, String dashBoardKey) {
        if (view != null) {
            String strDashboardResponse = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseAll");
            Log.d("NCD_DASHBOARD_RESPnse","---"+strDashboardResponse);
            if (Utility.isValidString(strDashboardResponse)) {
                try {
                    JSONArray jsonArray = new JSONArray(strDashboardResponse);
                    if (jsonArray != null) {
                        // optJSONObject returns null for an empty array or a non-object first
                        // element, and then nothing is drawn.
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            createMOPieCharts(view, jsonObject, dashBoardKey);
                            createAnmChart(view, jsonObject, dashBoardKey);
                            CreateMOAChart(view, jsonObject, dashBoardKey);
                            createFollowupChart1(view, jsonObject, dashBoardKey);

                            // The last argument selects which keys setTotalNCDSubmit reads, so it
                            // must match one of that method's three literals exactly.
                            setTotalNCDSubmit(view, jsonObject, dashBoardKey, tvAsahaTotal, tvAsahaFollowupDone, tvAshaFollowupDue
                                    , "Part 1 - ASHA");
                            setTotalNCDSubmit(view, jsonObject, dashBoardKey, tvAnmTotal, tvAnmFollowupDone, tvAnmFollowupDue
                                    , "Part 2 - ANM");
                            setTotalNCDSubmit(view, jsonObject, dashBoardKey, tvMoTotal, tvMoFollowupDone, tvMoFollowupDue
                                    , "Part 3 - MO");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Writes the total, done and due counts for one worker group into the three given views;
     * despite the parameter names, all three groups use them. Month reads the MTD keys and Year
     * the YTD keys; any other key only resets moFollowUpDoneCount to 0 and leaves the views
     * untouched. Because updateView calls this for ASHA, ANM and MO in that order,
     * moFollowUpDoneCount ends up holding the MO value.
     */
    private void setTotalNCDSubmit(View view, JSONObject jsonReponse, String dashBoardKey, TextView tvTotal
            , TextView tvAshaFollowupDone, TextView tvAshaFollowupDue, String agmAshaMM) {
        int total = 0;
        moFollowUpDoneCount = 0;
        if (jsonReponse != null) {
            if ("DashboardMonth".equals(dashBoardKey)) {
                if ("Part 1 - ASHA".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("MTDAshaHealthcard");
                    int followupDone = jsonReponse.optInt("MTDAshaFollowDone");
                    ashaFollowUpDoneCount = followupDone;
                    int followupDue = jsonReponse.optInt("ashaMTDFollowupDue");
                    Log.d("Healthcards","---"+total);
                    // The ASHA total uses the new_Re label, while the ANM and MO totals use their
                    // group names. For example, a total of 12 shows as that label followed by ":
                    // 12".
                    tvTotal.setText(getString(R.string.new_Re) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.asha) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.asha) + ": " + String.valueOf(followupDue));
                } else if ("Part 2 - ANM".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("MTDAnmHealthcard");
                    int followupDone = jsonReponse.optInt("anmMTDFollowupDone");
                    anmFollowUpDoneCount = followupDone;
                    int followupDue = jsonReponse.optInt("anmMTDFollowupDue");
                    tvTotal.setText(getString(R.string.anm) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.anm) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.anm) + ": " + String.valueOf(followupDue));
                } else if ("Part 3 - MO".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("MTDMOHealthcard");
                    int followupDone = jsonReponse.optInt("moMTDFollowupDone");
                    int followupDue = jsonReponse.optInt("moMTDFollowupDue");
                    tvTotal.setText(getString(R.string.mo) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.mo) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.mo) + ": " + String.valueOf(followupDue));
                    moFollowUpDoneCount = followupDone;
                }
            } else if ("DashboardYear".equals(dashBoardKey)) {
                if ("Part 1 - ASHA".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("YTDAshaHealthcard");
                    int followupDone = jsonReponse.optInt("YTDAshaFollowDone");
                    ashaFollowUpDoneCount = followupDone;
                    int followupDue = jsonReponse.optInt("ashaYTDFollowupDue");
                    tvTotal.setText(getString(R.string.new_Re) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.asha) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.asha) + ": " + String.valueOf(followupDue));
                } else if ("Part 2 - ANM".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("YTDAnmHealthcard");
                    int followupDone = jsonReponse.optInt("anmYTDFollowupDone");
                    anmFollowUpDoneCount = followupDone;
                    int followupDue = jsonReponse.optInt("anmYTDFollowupDue");
                    tvTotal.setText(getString(R.string.anm) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.anm) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.anm) + ": " + String.valueOf(followupDue));
                } else if ("Part 3 - MO".equals(agmAshaMM)) {
                    total = jsonReponse.optInt("YTDMOHealthcard");
                    int followupDone = jsonReponse.optInt("moYTDFollowupDone");
                    int followupDue = jsonReponse.optInt("moYTDFollowupDue");
                    tvTotal.setText(getString(R.string.mo) + ": " + String.valueOf(total));
                    tvAshaFollowupDone.setText(getString(R.string.mo) + ": " + String.valueOf(followupDone));
                    tvAshaFollowupDue.setText(getString(R.string.mo) + ": " + String.valueOf(followupDue));
                    moFollowUpDoneCount = followupDone;
                }
            }

        }
    }

    /**
     * Returns sum as a percentage of the total. For example, 25 out of 200 gives 25 * 100 / 200 =
     * 12.5.
     */
    private float calPercentage(long calculateMonthTotal, int sum) {
        // no cases at all: every share is 0 so the slice is filtered out instead of becoming NaN
        if (calculateMonthTotal == 0) {
            return 0;
        }
        return sum * 100.0f / calculateMonthTotal;
    }

    /**
     * Returns true unconditionally, so every export tap goes straight on to the storage
     * availability checks.
     */
    private boolean isStoragePermissionGranted() {
        return true;
    }
}
