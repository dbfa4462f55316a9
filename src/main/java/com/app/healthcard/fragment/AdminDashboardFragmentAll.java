/*
 * Shows a year-to-date health-screening dashboard for the signed-in user's area and age group. The
 * data comes from a chain of requests whose responses are cached and then read back. Task ids
 * 1017, 1019 and 1032 fetch ASHA, ANM and MO risk data, and 1024 and 1025 then fetch area and
 * follow-up summaries; each response starts the next request. updateView redraws everything from
 * the cache. The risk bar charts and the MO pie store totals in formHashMap, which
 * setTotalNCDSubmit and the target table read, so those builders must run first. The charts and
 * the target table can be exported and shared as files.
 */
package com.app.healthcard.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.activity.report.morisk.StateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskBlockTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskStateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskSubCenterTableActivity;
import com.app.healthcard.adapter.TargetAchievementAdapter;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FollowupIndicatorEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.IUpdateDashboard;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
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
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IUpdateTask so the host can ask for a redraw through updateFragment. Implements
 * IOkHttpTask so WebserviceUtil reports each request back to onResponse or onFailure with its task
 * id, which drives the request chain.
 */
public class AdminDashboardFragmentAll extends BaseFragment implements IUpdateTask, IOkHttpTask {
    /**
     * Dashboard period key. onCreateView and updateView both force it to "DashboardYear", so every
     * redraw and every report intent sees that value, whatever the argument said.
     */
    private String strDashboard;
    /**
     * Label appended to exported file names, as "<chart title> <strType>". Only the export
     * handlers read it.
     */
    private String strType;
    /**
     * Age group selector: "all", "above30", or "belowAndEqual30"/"below30", which are treated
     * alike when reading caches. It picks which cached JSON and which Realm rows are read.
     * Outgoing requests map "below30" to "belowAndEqual30" before sending.
     */
    private String strAgeType;
    private TextView tvTotalScreenedAnm, tvTotalScreenedAsha, tvTotaIndividualDiagnosedMo;
    /**
     * Per-role counters filled by setTotalNCDSubmit. Total shows registrations, FollowupDone
     * repeats that same registration count, and FollowupDue shows the year-to-date due figure from
     * the cached summary.
     */
    private TextView tvAsahaFollowupDone, tvAsahaTotal, tvAshaFollowupDue;
    private TextView tvAnmFollowupDone, tvAnmTotal, tvAnmFollowupDue;
    private TextView tvMoFollowupDone, tvMoTotal, tvMoFollowupDue;
    /**
     * Kept as fields so the export buttons can save the chart drawn last. They stay null until
     * updateView has run once, so an export click before the first redraw has no chart to save.
     */
    private BarChart chartAnm, chartRisk;
    private IUpdateDashboard iUpdateDashboard;
    private PieChart pieChart;
    /**
     * Month-to-date follow-up counters, one per role, also filled by setTotalNCDSubmit from the
     * first element of the cached summary.
     */
    private TextView tvMtdASHADone, tvMtdAnmDone, tvMtdMoDone;

    /**
     * Last ANM registration count shown by setTotalNCDSubmit, including any override taken from
     * formHashMap.
     */
    private long anmFollowUpDoneCount = 0;
    /**
     * Loading dialog created by callAPi for the request chain. Each step updates its message, and
     * it is dismissed when the chain ends or a step fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Target table rows keyed by FollowupIndicatorEnum ordinal. The MO pie builders add
     * ncdDiseaseDiagnosed and prepareLinkedMap adds the rest. createTargetAchivementReport reads
     * row i from key i, so the ordinals must line up with the order of the target_achivements
     * string array.
     */
    private LinkedHashMap<Integer, TargetAchievement> linkedHashMap = new LinkedHashMap<>();

    /**
     * Column headers and rows of the target table. createTargetAchivementReport rebuilds them and
     * the Excel export reuses them as they are. Both stay empty until the first redraw, so an
     * earlier export gives a sheet with only its title and an empty header row.
     */
    private List<String> headerList = new ArrayList<>();
    private List<TargetAchievement> targetAchievementReports = new ArrayList<>();
    /**
     * Per-role screening totals keyed by FollowupIndicatorEnum name (ashaTotal, anmTotal,
     * moTotal). The set*ChartText methods write them during each chart build. setTotalNCDSubmit
     * and prepareLinkedMap read them later in the same redraw. Entries are replaced, never
     * removed, so a role keeps its last stored totals.
     */
    private final LinkedHashMap<String, TargetAchievement> formHashMap = new LinkedHashMap<>();

    /**
     * Stores the three values under the keys onCreate reads back, so they survive the system
     * recreating the fragment. The "type" value only labels exported files.
     */
    public static AdminDashboardFragmentAll newInstance(String dashboardScreen, String type, String mode) {
        AdminDashboardFragmentAll fragment = new AdminDashboardFragmentAll();
        Bundle args = new Bundle();
        args.putString("DashboardScreen", dashboardScreen);
        args.putString("type", type);
        args.putString("dashboardAgeType", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance. The three fields
        // then stay null, and a null strAgeType matches no cache key or title branch.
        if (getArguments() != null) {
            strDashboard = getArguments().getString("DashboardScreen");
            strType = getArguments().getString("type");
            strAgeType = getArguments().getString("dashboardAgeType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_admin_dashboard, container, false);
        // Each view is looked up once here; later redraws only set its text.
        tvAsahaFollowupDone = view.findViewById(R.id.tvASHADone);
        tvAnmFollowupDone = view.findViewById(R.id.tvANMDone);
        tvMoFollowupDone = view.findViewById(R.id.tvMODone);

        tvAsahaTotal = view.findViewById(R.id.tvTotalAshaNew);
        tvAnmTotal = view.findViewById(R.id.tvTotalAnm);
        tvMoTotal = view.findViewById(R.id.tvTotalMo);

        tvTotalScreenedAsha = view.findViewById(R.id.tvTotaPeopleScreenedAsha);
        tvTotalScreenedAnm = view.findViewById(R.id.tvTotaPeopleScreenedANM);
        tvTotaIndividualDiagnosedMo = view.findViewById(R.id.tvTotaIndividualDiagnosedMo);

        tvAshaFollowupDue = view.findViewById(R.id.tvASHADue);
        tvAnmFollowupDue = view.findViewById(R.id.tvAnmDue);
        tvMoFollowupDue = view.findViewById(R.id.tvMoDue);

        TextView tvRiskTitle = view.findViewById(R.id.tvRiskTitle);
        TextView tvAnmTitle = view.findViewById(R.id.tvAnmTitle);

        tvMtdASHADone = view.findViewById(R.id.tvMtdASHADone);
        tvMtdAnmDone = view.findViewById(R.id.tvMtdANMDone);
        tvMtdMoDone = view.findViewById(R.id.tvMtdMODone);

        tvRiskTitle.setText(getResources().getString(R.string.risk_title));
        tvAnmTitle.setText(getResources().getString(R.string.anm_title));
        // The tabular section llTable is hidden on this dashboard. The three table links are shown
        // later by setVisibilityTabular, once updateView recognises the age type.
        view.findViewById(R.id.llTable).setVisibility(View.GONE);

        // Overrides the DashboardScreen argument so the yearly view is shown. createANMRisk and
        // setTotalNCDSubmit fill nothing unless the key is "DashboardYear".
        strDashboard = "DashboardYear";

        fabShareFile(view);

        // tvTable opens the NCD breakup report. tvRiskAshaTable and tvanmTable open the
        // risk-factor report for the ASHA or the ANM form.
        view.findViewById(R.id.tvTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewNCDBreakupReport();
            }
        });

        view.findViewById(R.id.tvRiskAshaTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewRiskReportActivity(FormEnumId.ASHA_FORM_ID.toString());
            }
        });
        view.findViewById(R.id.tvanmTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewRiskReportActivity(FormEnumId.ANM_FORM_ID.toString());
            }
        });

        // Reads the first stored user only to greet by name, upper-casing the first letter, so
        // "user" becomes "User". The instance is closed in finally whether or not the read
        // succeeds.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmUser> realmUsers = realm.where(RealmUser.class).findAll();
            if (realmUsers != null && realmUsers.size() > 0) {
                String strUserName = realmUsers.get(0).getName();
                if (Utility.isValidString(strUserName)) {
                    TextView tvUserName = view.findViewById(R.id.tvUserTitle);
                    tvUserName.setText(getString(R.string.hello) + ",  " + Character.toUpperCase(strUserName.charAt(0)) + strUserName.substring(1));
                }
            }

        } catch (Exception e) {
            realm.close();
        } finally {
            realm.close();
        }

        // Starts the request chain only after the view exists, because the chain ends in
        // updateView, which needs getView().
        callAPi();
        return view;
    }

    /**
     * Shows the blocking dialog and sends the first request, task 1017 for ASHA risk data.
     * onResponse then chains 1019, 1032, 1024 and 1025. The result of the designation lookup is
     * not used here.
     */
    private void callAPi() {
        showProgressDialog();
        SharePrefUtil.getUserDesignationLevel(getActivity());
        getDashboardRiskFactor(1017, FormEnumId.ASHA_FORM_ID.toString());
    }

    /**
     * Wires the four export buttons. The bar-chart and table buttons write a file only when
     * isStoragePermissionGranted returns true, which it always does here. The pie button saves
     * first and calls the check afterwards without using its result.
     */
    private void fabShareFile(View view) {

        view.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                createPieGraph(pieChart, getString(R.string.ncd_cases_mo) + " " + strType);
                isStoragePermissionGranted();
            }
        });

        view.findViewById(R.id.fabAnmTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Slashes are replaced because the title becomes part of a file name, where
                    // "/" would be read as a directory separator.
                    createGraph(chartAnm, getResources().getString(R.string.anm_title).replace("/", "_") + " " + strType);
                }
            }
        });

        view.findViewById(R.id.fabRiskTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    createGraph(chartRisk, getResources().getString(R.string.risk_title) + " " + strType);
                }
            }
        });

        view.findViewById(R.id.fabTargetTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Exports whatever the last redraw left in headerList and
                    // targetAchievementReports. The target_achivment string is passed as both the
                    // sheet title and the mail subject, and the subject also names the sheet and
                    // fills the title cell.
                    createExcelFileTarget(headerList, targetAchievementReports, getString(R.string.target_achivment),
                            getString(R.string.target_achivment_file_name)  + ".xlsx",
                            getString(R.string.target_achivment),
                            getString(R.string.sharetitle) + " File.\n\n\n"
                                    + getString(R.string.thankyou));
                }
            }
        });
    }

    /**
     * Rebuilds the target table. prepareLinkedMap refreshes the keyed values, then each name in
     * target_achivements gets one row whose numbers come from linkedHashMap at the same index. It
     * must run after the chart builders and the pie chart of the same redraw, because
     * prepareLinkedMap reads what they stored.
     */
    private void createTargetAchivementReport(View view) {
        prepareLinkedMap();
        targetAchievementReports = new ArrayList<>();
        TargetAchievement targetAchievement = null;
        headerList = Arrays.asList(getResources().getStringArray(R.array.header_target_achivements));

        List<String> targetList = Arrays.asList(getResources().getStringArray(R.array.target_achivements));
        for (int index = 0; index < targetList.size(); ++index) {
            targetAchievement = new TargetAchievement();
            targetAchievement.setName(targetList.get(index));
            // Each row has three possible outcomes. If the key is present with a value, total,
            // detected and percentage are copied. If the key is present with null, the row keeps
            // only its name. If the key is absent, the row gets single spaces so the cells render
            // blank. With entries only at 0 and 3, rows 1 and 2 show spaces.
            if (linkedHashMap.containsKey(index)) {
                if (linkedHashMap.get(index) != null) {
                    targetAchievement.setTotal(linkedHashMap.get(index).getTotal());
                    targetAchievement.setDetected(linkedHashMap.get(index).getDetected());
                    targetAchievement.setPercentage(linkedHashMap.get(index).getPercentage());
                }
            } else {
                targetAchievement.setTotal(" ");
                targetAchievement.setDetected(" ");
                targetAchievement.setPercentage(" ");
            }
            targetAchievementReports.add(targetAchievement);
        }

        // The adapter gets the same list the Excel export later writes, so the screen and the
        // sheet list identical rows.
        TableFixHeaders tableFixHeaders = view.findViewById(R.id.targetTable);
        TargetAchievementAdapter adapter = new TargetAchievementAdapter(getActivity(),
                targetAchievementReports, headerList, true, 2018, "");
        tableFixHeaders.setAdapter(adapter);
    }

    /**
     * Fills linkedHashMap from three sources in order: the cached area summary with a Realm
     * population target, the cached follow-up summary, and the per-role totals in formHashMap. Any
     * exception, including a JSON parse error or a missing formHashMap entry, ends the method
     * through the outer catch. Rows not yet written then keep their values from the previous
     * redraw.
     */
    private void prepareLinkedMap() {
        try {
            if (linkedHashMap == null) {
                linkedHashMap = new LinkedHashMap<>();
            }

            TargetAchievement tpersonTargetAchievement = new TargetAchievement();
            String dashboardJson = null;
            // One cache key per age group. An unrecognised age type leaves dashboardJson null,
            // which skips the whole target block.
            if ("all".equalsIgnoreCase(strAgeType)) {
                dashboardJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                dashboardJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                dashboardJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseGreater");
            }
            if (Utility.isValidString(dashboardJson)) {
                JSONArray jsonArray = new JSONArray(dashboardJson);
                if (jsonArray.length() > 0) {
                    // Only the first array element is read. Its YTDAshaHealthcard count is
                    // replaced by the ASHA total the bar chart stored, when that total is
                    // non-empty, so the table agrees with the chart.
                    long totalEnrolled = jsonArray.optJSONObject(0).optLong("YTDAshaHealthcard");
                    if (formHashMap != null && formHashMap.containsKey(FollowupIndicatorEnum.ashaTotal.toString())
                            && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal())) {
                        totalEnrolled = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal());
                    }

                    TargetAchievement targetAchievement = new TargetAchievement();
                    TargetAchievement personTargetAchievement = new TargetAchievement();
                    // The target population comes from Realm, scoped by designation. SPO sums all
                    // districts of the user's state, CMO takes the user's district, and BMO takes
                    // the user's block; other levels leave totalTarget at 0. Each level picks the
                    // column for the age group. An SPO with "above30" and districts of 1200 and
                    // 800 gets 2000.
                    int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
                    Realm defaultInstance = Realm.getDefaultInstance();
                    long totalTarget = 0;
                    try {
                        RealmQuery<RealmDistricts> districtsRealmQuery = defaultInstance.where(RealmDistricts.class);
                        RealmResults<RealmDistricts> realmDistricts = districtsRealmQuery.findAll();
                        if (DesignationEnum.SPO.ordinal() == designationLevel) {
                            realmDistricts = realmDistricts.where().equalTo("stateId", SharedPreference.getValue(getActivity(), "userStateId")).findAll();
                            if (realmDistricts != null && realmDistricts.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("population").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("targetForAgeBetween18to30").longValue();
                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("targetForAgeAbove30").longValue();
                                }
                            }
                        } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                            realmDistricts = realmDistricts.where().equalTo("id", SharedPreference.getValue(getActivity(), "userDistrictId")).findAll();
                            if (realmDistricts != null && realmDistricts.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("population").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("targetForAgeBetween18to30").longValue();
                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = realmDistricts.sum("targetForAgeAbove30").longValue();
                                }
                            }
                        } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                            // Block rows expose differently named columns for the three age
                            // groups, so this branch sums population70per,
                            // targetForAgeBetween18to30_33per or targetForAgeAbove30_37per over
                            // the block matching userBlockId.
                            RealmQuery<RealmBlock> blockRealmQuery = defaultInstance.where(RealmBlock.class);
                            RealmResults<RealmBlock> districts = blockRealmQuery.findAll();
                            districts = districts.where().equalTo("id", SharedPreference.getValue(getActivity(), "userBlockId")).findAll();
                            if (districts != null && districts.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = districts.sum("population70per").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = districts.sum("targetForAgeBetween18to30_33per").longValue();
                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    totalTarget = districts.sum("targetForAgeAbove30_37per").longValue();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Utility.catchException(e);
                    } finally {
                        // Closed in finally so the Realm instance is released even when a query or
                        // sum throws.
                        defaultInstance.close();
                    }
                    // The target row carries only a detected value. The enrolled row stores the
                    // enrolled count and the result of Utility.calPercentage(totalTarget,
                    // totalEnrolled).
                    targetAchievement.setDetected(String.valueOf(totalTarget));
                    personTargetAchievement.setDetected(String.valueOf(totalEnrolled));
                    personTargetAchievement.setPercentage(Utility.calPercentage(totalTarget, totalEnrolled));

                    linkedHashMap.put(FollowupIndicatorEnum.totalTarget.ordinal(), targetAchievement);
                    linkedHashMap.put(FollowupIndicatorEnum.personEnrolled.ordinal(), personTargetAchievement);
                }
            }

            String followupData = null;

            // Follow-up cache, chosen with the same age mapping as the summary cache above; an
            // unknown age type skips this block.
            if ("all".equalsIgnoreCase(strAgeType)) {
                followupData = SharedPreference.getValue(getActivity(), "followupDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                followupData = SharedPreference.getValue(getActivity(), "followupDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                followupData = SharedPreference.getValue(getActivity(), "followupDashboardReaponseGreater");
            }
            if (Utility.isValidString(followupData)) {
                JSONArray jsonArray = new JSONArray(followupData);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);

                    // Counts are read from the first element. optLong yields 0 for missing keys,
                    // so absent fields give rows of 0 rather than errors.
                    long millLifeStyleModification = jsonObject.optLong(FollowupIndicatorEnum
                            .lifeStyleModification.name());
                    long millTotalFollowupDone = jsonObject.optLong("TotalfollowupDone");
                    long millRegularFollowup = jsonObject.optLong("regularFollowup");
                    long millControlled = jsonObject.optLong("Controlled");
                    long millDead = jsonObject.optLong("Dead");

                    TargetAchievement millLifeStyleTargetAchievement = new TargetAchievement();
                    millLifeStyleTargetAchievement.setTotal("NA");
                    millLifeStyleTargetAchievement.setDetected(String.valueOf(millLifeStyleModification));
                    // The lifestyle, regular and controlled percentages all use TotalfollowupDone
                    // as the base. The controlled row shows the regular follow-up count as its
                    // total. The dead row has an empty total and an "NA" percentage.
                    millLifeStyleTargetAchievement.setPercentage(Utility.calPercentage(millLifeStyleModification, millTotalFollowupDone));
                    linkedHashMap.put(FollowupIndicatorEnum.lifeStyleModification.ordinal(), millLifeStyleTargetAchievement);

                    TargetAchievement millRegularFollowupTargetAchievement = new TargetAchievement();
                    millRegularFollowupTargetAchievement.setTotal(String.valueOf(millRegularFollowup));
                    millRegularFollowupTargetAchievement.setDetected(String.valueOf(millRegularFollowup));
                    millRegularFollowupTargetAchievement.setPercentage(Utility.calPercentage(millRegularFollowup, millTotalFollowupDone));
                    linkedHashMap.put(FollowupIndicatorEnum.regularFollowup.ordinal(), millRegularFollowupTargetAchievement);


                    TargetAchievement millControlledTargetAchievement = new TargetAchievement();
                    millControlledTargetAchievement.setTotal(String.valueOf(millRegularFollowup));
                    millControlledTargetAchievement.setDetected(String.valueOf(millControlled));
                    millControlledTargetAchievement.setPercentage(Utility.calPercentage(millControlled, millTotalFollowupDone));
                    linkedHashMap.put(FollowupIndicatorEnum.controlled.ordinal(), millControlledTargetAchievement);

                    TargetAchievement millDeadTargetAchievement = new TargetAchievement();
                    millDeadTargetAchievement.setTotal("");
                    millDeadTargetAchievement.setDetected(String.valueOf(millDead));
                    millDeadTargetAchievement.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.dead.ordinal(), millDeadTargetAchievement);
                }
            }

            // formHashMap is final and initialised, so this branch runs on every call. The ASHA
            // entry is copied field by field into a new riskFactors row, or the row is left empty
            // if the entry is absent.
            if (formHashMap != null) {
                TargetAchievement ashaTargetAchievement = formHashMap.get(FollowupIndicatorEnum.ashaTotal.name());
                TargetAchievement ashaRiskFactorAchievement = new TargetAchievement();
                if (ashaTargetAchievement != null) {
                    ashaRiskFactorAchievement.setTotal(ashaTargetAchievement.getTotal());
                    ashaRiskFactorAchievement.setDetected(ashaTargetAchievement.getDetected());
                    ashaRiskFactorAchievement.setPercentage(ashaTargetAchievement.getPercentage());
                }
                linkedHashMap.put(FollowupIndicatorEnum.riskFactors.ordinal(), ashaRiskFactorAchievement);

                TargetAchievement anmTargetAchievement = formHashMap.get(FollowupIndicatorEnum.anmTotal.name());

                TargetAchievement moTargetAchievement = formHashMap.get(FollowupIndicatorEnum.moTotal.name());
                TargetAchievement moRiskFactorAchievement = new TargetAchievement();
                if (moTargetAchievement != null) {
                    moRiskFactorAchievement.setTotal(moTargetAchievement.getTotal());
                    moRiskFactorAchievement.setDetected(moTargetAchievement.getDetected());
                    moRiskFactorAchievement.setPercentage(moTargetAchievement.getPercentage());
                }

                // ncdDiseaseDiagnosed is written by whichever MO pie builder ran. When it is
                // present, its detected count replaces the MO row's detected value and the
                // percentage is recomputed against the MO total. This path reads
                // moTargetAchievement.getTotal(), so it needs the MO entry that setMOPieChartText
                // stored.
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal())) {
                    String detect = linkedHashMap.get(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal()).getDetected();
                    moRiskFactorAchievement.setPercentage(Utility.calPercentage(Long.parseLong(moTargetAchievement.getTotal()),
                            Long.parseLong(detect)));
                    moRiskFactorAchievement.setDetected(detect);

                }
                // This ncdDetected row is replaced further down by targetReffred, which copies the
                // MO entry's own detected count and percentage.
                linkedHashMap.put(FollowupIndicatorEnum.ncdDetected.ordinal(), moRiskFactorAchievement);

                // Reporting to ANM: detected is the ANM screened total, and the percentage
                // compares the ASHA detected count with that total. Whenever the ANM entry exists,
                // the ASHA entry must exist too, or parsing its detected value throws into the
                // outer catch.
                TargetAchievement anmRiskFactorAchievement = new TargetAchievement();
                if (anmTargetAchievement != null) {
                    anmRiskFactorAchievement.setTotal("NA");
                    anmRiskFactorAchievement.setDetected(anmTargetAchievement.getTotal());
                    anmRiskFactorAchievement.setPercentage(Utility.calPercentage(Long.parseLong(ashaTargetAchievement.getDetected()),
                            Long.parseLong(anmTargetAchievement.getTotal())));
                }
                linkedHashMap.put(FollowupIndicatorEnum.reportingToANM.ordinal(), anmRiskFactorAchievement);

                // Reuses the stored refferToMO row when there is one and changes it in place;
                // otherwise it fills a fresh row. Either way the values come from the ANM entry,
                // which must exist, or the outer catch ends the method here.
                TargetAchievement reffredMOPeopleANMReport = new TargetAchievement();
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.refferToMO.ordinal())) {
                    reffredMOPeopleANMReport = linkedHashMap.get(FollowupIndicatorEnum.refferToMO.ordinal());
                }

                if (reffredMOPeopleANMReport != null) {
                    reffredMOPeopleANMReport.setTotal("NA");
                    reffredMOPeopleANMReport.setDetected(anmTargetAchievement.getDetected());
                    reffredMOPeopleANMReport.setPercentage(Utility.calPercentage(Long.parseLong(anmTargetAchievement.getTotal()),
                            Long.parseLong(anmTargetAchievement.getDetected())));
                    linkedHashMap.put(FollowupIndicatorEnum.refferToMO.ordinal(), reffredMOPeopleANMReport);
                }

                // reportingToMO follows the same pattern: detected is the MO screened total, and
                // the percentage compares ANM referrals with it.
                TargetAchievement reffredMOPeopleMOReport = new TargetAchievement();
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.reportingToMO.ordinal())) {
                    reffredMOPeopleMOReport = linkedHashMap.get(FollowupIndicatorEnum.reportingToMO.ordinal());
                }
                if (reffredMOPeopleMOReport != null) {
                    reffredMOPeopleMOReport.setTotal("NA");
                    reffredMOPeopleMOReport.setDetected(moTargetAchievement.getTotal());
                    reffredMOPeopleMOReport.setPercentage(Utility.calPercentage(Long.parseLong(anmTargetAchievement.getDetected()),
                            Long.parseLong(moTargetAchievement.getTotal())));
                    linkedHashMap.put(FollowupIndicatorEnum.reportingToMO.ordinal(), reffredMOPeopleMOReport);
                }

                // Final ncdDetected row, written over the one put above, with an empty total.
                TargetAchievement targetReffred = new TargetAchievement();
                targetReffred.setTotal("");
                targetReffred.setDetected(moTargetAchievement.getDetected());
                targetReffred.setPercentage(moTargetAchievement.getPercentage());
                linkedHashMap.put(FollowupIndicatorEnum.ncdDetected.ordinal(), targetReffred);

                // reportingToFollowup copies the MO entry's total, detected count and percentage
                // unchanged.
                TargetAchievement targetReffredReportingTo = new TargetAchievement();
                targetReffredReportingTo.setTotal(moTargetAchievement.getTotal());
                targetReffredReportingTo.setDetected(moTargetAchievement.getDetected());
                targetReffredReportingTo.setPercentage(moTargetAchievement.getPercentage());
                linkedHashMap.put(FollowupIndicatorEnum.reportingToFollowup.ordinal(), targetReffredReportingTo);
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Opens the NCD breakup table at the level that matches the stored user's designation, passing
     * the area id that level filters by. The user record holds block, state and district as JSON
     * strings.
     */
    private void viewNCDBreakupReport() {
        Realm defaultInstance = Realm.getDefaultInstance();
        String strTitle = "";
        // state id, district id, block id
        String[] bundles = new String[3];
        int userDesignationLevel = 0;
        try {
            defaultInstance = Realm.getDefaultInstance();
            RealmResults<RealmUser> all = defaultInstance.where(RealmUser.class).findAll();
            if (all != null && all.size() > 0) {
                userDesignationLevel = all.get(0).getDesignationLevel();

                // strTitle is written in the order block, state, district, so the last one present
                // wins. With a non-empty district array, the title and bundles[1] end as the last
                // district's name and id.
                if (Utility.isValidString(all.get(0).getBlock())) {
                    bundles[2] = new JSONObject(all.get(0).getBlock()).optString("id");
                    strTitle = new JSONObject(all.get(0).getBlock()).optString("name");
                }

                if (Utility.isValidString(all.get(0).getState())) {
                    bundles[0] = new JSONObject(all.get(0).getState()).optString("id");
                    strTitle = new JSONObject(all.get(0).getState()).optString("stateName");
                }

                if (Utility.isValidString(all.get(0).getDistrict())) {
                    JSONArray districtArray = new JSONArray(all.get(0).getDistrict());
                    if (!districtArray.isNull(0)) {
                        for (int index = 0; index < districtArray.length(); ++index) {
                            bundles[1] = districtArray.optJSONObject(index).optString("id");
                            strTitle = districtArray.optJSONObject(index).optString("districtName");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        // The default target is the sub-centre table, with a block id for ANM_ASHA_MO and BMO. Any
        // designation not listed keeps this activity with no block id.
        Intent intent = new Intent(getActivity(), MOSubCenterTableActivity.class);
        if (userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()
                || userDesignationLevel == DesignationEnum.BMO.ordinal()) {
            intent.putExtra("blockId", bundles[2]);
        } else if (userDesignationLevel == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(getActivity(), BlockTableActivity.class);
            intent.putExtra("districtId", bundles[1]);
        } else if (userDesignationLevel == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(getActivity(), DistrictTableActivity.class);
            intent.putExtra("stateId", bundles[0]);
        } else if (userDesignationLevel == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(getActivity(), StateTableActivity.class);
        }
        // Extras shared by every target. FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance
        // of the target activity in the task and clears the activities above it.
        intent.putExtra("strTitle", strTitle + " - " + getString(R.string.ncd_cases_beakup));
        intent.putExtra("dashboards", true);
        intent.putExtra("dashboardReport", strDashboard);
        intent.putExtra("age", strAgeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the risk-factor table for the given form at the user's level, reading area ids from
     * shared preferences rather than Realm. The dates span the whole current calendar year: year Y
     * gives fromDate Y-01-01 and toDate Y-12-31.
     */
    private void viewRiskReportActivity(String strFormId) {
        int userDesignationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
        // The default is the sub-centre table. BMO adds its block id, ANM_ASHA_MO switches to the
        // patient list, and unlisted levels keep the default without an id.
        Intent intent = new Intent(getActivity(), RiskSubCenterTableActivity.class);
        if (userDesignationLevel == DesignationEnum.BMO.ordinal()) {
            intent.putExtra("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
        } else if (userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            intent = new Intent(getActivity(), PatientReportListActivity.class);
        } else if (userDesignationLevel == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(getActivity(), RiskBlockTableActivity.class);
            intent.putExtra("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
        } else if (userDesignationLevel == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(getActivity(), RiskDistrictTableActivity.class);
            intent.putExtra("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
        } else if (userDesignationLevel == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(getActivity(), RiskStateTableActivity.class);
        }
        intent.putExtra("dashboards", true);
        intent.putExtra("formId", strFormId);
        intent.putExtra("dashboardReport", strDashboard);
        int currnetYear = Calendar.getInstance().get(Calendar.YEAR);
        intent.putExtra("year", currnetYear);
        // Any form id other than ASHA's gets the ANM title, including the MO form.
        if (FormEnumId.ASHA_FORM_ID.equalsName(strFormId)) {
            intent.putExtra("strTitle", getString(R.string.risk_title));
        } else {
            intent.putExtra("strTitle", getString(R.string.anm_title));
        }
        intent.putExtra("fromDate", currnetYear + "-01-01");
        intent.putExtra("toDate", currnetYear + "-12-31");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("age", strAgeType);
        startActivity(intent);
    }

    /**
     * Saves the chart image only when external storage is mounted and writable; on success
     * shareFile receives outputFileName + ".png". When storage is unavailable it returns false
     * without any message.
     */
    private boolean createGraph(BarChart barChart, String outputFileName) {
        if (Utility.isExternalStorageAvailable()
                && !Utility.isExternalStorageReadOnly()) {
            boolean isContentSaved = Utility.saveChart(getActivity(),
                    barChart, outputFileName);
            if (!isContentSaved) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(outputFileName + ".png", outputFileName,
                        getResources().getString(R.string.sharetitle) + " of "
                                + outputFileName + "\n\n"
                                + getResources().getString(R.string.thankyou));
            }
            return isContentSaved;
        }
        return false;
    }

    /**
     * Same flow as createGraph without the storage check, handing the pie chart to
     * Utility.savePieChart and sharing outputFileName + ".png" on success.
     */
    private boolean createPieGraph(PieChart pieChart, String outputFileName) {
        boolean isContentSaved = Utility.savePieChart(getActivity(),
                pieChart, outputFileName);
        if (!isContentSaved) {
            showToastMessage(getString(R.string.error_file_downloading));
        } else {
            showProgressBar(outputFileName + ".png", outputFileName,
                    getResources().getString(R.string.sharetitle) + " of "
                            + outputFileName + "\n\n"
                            + getResources().getString(R.string.thankyou));
        }
        return isContentSaved;
    }

    /**
     * Only forwards to the base class; this fragment handles no request code itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the MO pie from the cached MO risk JSON for this age group. Each slice is one
     * suspected condition's share of the eleven suspected counts summed: cancer 5 and diabetes 15
     * with the rest 0 give 25 and 75, and the zero slices are dropped. The method also records
     * that sum as ncdDiseaseDiagnosed and passes the screened and total-risk counts to
     * setMOPieChartText.
     */
    private void createMOPieCharts(View view) {
        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        long target = 0;
        long detected = 0;
        // This Realm instance is only opened and closed; the pie data comes from shared
        // preferences.
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            long peoplereffered = 0;
            String strRiskFactor = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.MO_FORM_ID.toString(), strAgeType);
            if (Utility.isValidString(strRiskFactor)) {
                JSONObject jsonObject = new JSONObject(strRiskFactor);
                target = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                detected = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());

                // optInt returns 0 for missing keys, so a condition absent from the JSON adds
                // nothing to the sum.
                peoplereffered = jsonObject.optInt(NCDBreakupEnum.cancerSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.DiabetesSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.CVDSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.CVDSuspectOther.toString())
                        + jsonObject.optInt(NCDBreakupEnum.StrokeSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.BlindnessSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.DeafnessSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.MentalIllnessSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.CKDSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.COPDOrAshtmaSuspect.toString())
                        + jsonObject.optInt(NCDBreakupEnum.Epilepsy.toString());

                // The chart library stores the int third argument as the entry's data object; the
                // slice value itself is the percentage.
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.cancerSuspect.toString())), getResources().getString(R.string.cancer), 0));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.DiabetesSuspect.toString())), getResources().getString(R.string.diabetes), 6));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.CVDSuspect.toString())), getResources().getString(R.string.hypertension), 7));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.CVDSuspectOther.toString())), getResources().getString(R.string.other_cvd), 8));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.StrokeSuspect.toString())), getResources().getString(R.string.stroke), 9));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.BlindnessSuspect.toString())), getResources().getString(R.string.blindness), 10));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.DeafnessSuspect.toString())), getResources().getString(R.string.deafness), 11));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.MentalIllnessSuspect.toString())), getResources().getString(R.string.mental_illness), 12));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.CKDSuspect.toString())), getResources().getString(R.string.Ckd), 13));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.COPDOrAshtmaSuspect.toString())), getResources().getString(R.string.copd_asthma), 14));
                yvalues.add(new PieEntry(calPercentage(peoplereffered, jsonObject.optInt(
                        NCDBreakupEnum.Epilepsy.toString())), getResources().getString(R.string.epilepsy), 15));
            }

            // Runs even when no cached JSON exists, in which case the diagnosed count is recorded
            // as 0.
            if (linkedHashMap != null) {
                TargetAchievement targetReffred = new TargetAchievement();
                targetReffred.setTotal("NA");
                targetReffred.setDetected(String.valueOf(peoplereffered));
                targetReffred.setPercentage("NA");
                linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetReffred);
            }
        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }

        // Removes zero slices so they get no labels. If every slice is 0, the data set is empty
        // and the chart draws nothing.
        ArrayList<PieEntry> temArrayList = new ArrayList<>();
        if (yvalues.size() > 0) {
            for (PieEntry entry : yvalues) {
                if (entry.getValue() != 0) {
                    temArrayList.add(entry);
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(temArrayList, "");
        dataSet.setValueTextColor(Color.rgb(255, 255, 255));

        pieChart.setDrawEntryLabels(true);
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(0 + 35);
        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(110);

        // Labels sit outside the slices, while values stay inside in white text.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextSize(12f);

        // Sixteen colors for at most eleven slices. The library cycles through the list by entry
        // index, so a slice's color depends on its position after zero slices are removed.
        List<Integer> colors = new ArrayList<>();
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
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        dataSet.setColors(colors);
        // PercentFormatter formats the already computed percentages and adds a percent sign; the
        // chart itself does not convert values to percentages here.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        pieChart.setData(data);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        Description description = new Description();
        description.setTextSize(11);
        description.setText("");
        pieChart.setDescription(description);
        pieChart.animateXY(1000, 1000);

        // The legend is configured and then disabled, so only the slice labels show the names.
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setEnabled(false);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        pieChart.invalidate();

        // Runs last so formHashMap holds the MO totals before setTotalNCDSubmit and
        // prepareLinkedMap read them.
        setMOPieChartText(target, detected);
    }

    /**
     * Variant of createMOPieCharts that sums stored district rows marked as yearly dashboard
     * records for this age group, narrowed to the user's state when one is stored. targetNcd sums
     * ncdDetected, target sums peopleExamined, and the slices use the same share-of-suspects
     * calculation.
     */
    private void createDistrictMOPieCharts(View view) {
        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        long target = 0;
        long targetNcd = 0;
        String stateId = SharedPreference.getValue(getActivity(), "userStateId");
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            RealmResults<RealmNCDMODistrictAll> all = defaultInstance.where(RealmNCDMODistrictAll.class).equalTo("isYear", true)
                    .equalTo("isDashboard", true).equalTo("dashboardAgeType", strAgeType).findAll();
            if (Utility.isValidString(stateId)) {
                all = all.where().equalTo("stateId", stateId).findAll();
            }
            if (all != null && all.size() > 0) {
                // Totals add up across all matched rows: two districts with 300 and 200 examined
                // give a target of 500.
                targetNcd = all.where().sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                target = all.where().sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                long refferedPeople = all.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();

                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()), getResources().getString(R.string.cancer), 0));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()), getResources().getString(R.string.diabetes), 6));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()), getResources().getString(R.string.hypertension), 7));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()), getResources().getString(R.string.other_cvd), 8));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()), getResources().getString(R.string.stroke), 9));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()), getResources().getString(R.string.blindness), 10));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()), getResources().getString(R.string.deafness), 11));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()), getResources().getString(R.string.mental_illness), 12));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()), getResources().getString(R.string.Ckd), 13));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()), getResources().getString(R.string.copd_asthma), 14));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()), getResources().getString(R.string.epilepsy), 15));

                // Stored only when rows matched, unlike createMOPieCharts, which always stores a
                // value.
                if (linkedHashMap != null) {
                    TargetAchievement targetReffred = new TargetAchievement();
                    targetReffred.setTotal("NA");
                    targetReffred.setDetected(String.valueOf(refferedPeople));
                    targetReffred.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetReffred);
                }
            }

        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        ArrayList<PieEntry> temArrayList = new ArrayList<>();
        if (yvalues.size() > 0) {
            for (PieEntry entry : yvalues) {
                if (entry.getValue() != 0) {
                    temArrayList.add(entry);
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(temArrayList, "");
        dataSet.setValueTextColor(Color.rgb(255, 255, 255));

        pieChart.setDrawEntryLabels(true);
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(0 + 35);
        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(110);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextSize(12f);

        List<Integer> colors = new ArrayList<>();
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
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        pieChart.setData(data);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        Description description = new Description();
        description.setTextSize(11);
        description.setText("");
        pieChart.setDescription(description);
        pieChart.animateXY(1000, 1000);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setEnabled(false);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        pieChart.invalidate();
        // Passes the examined and ncdDetected sums, so here the second count is detected NCD cases
        // rather than total-risk patients.
        setMOPieChartText(target, targetNcd);
    }

    /**
     * Block counterpart: rows flagged for the dashboard and this age group, narrowed to the user's
     * block when one is stored. No year filter is applied, unlike the district variant.
     */
    private void createBlockMOPieCharts(View view) {
        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        long target = 0;
        long targetNcd = 0;
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            RealmResults<RealmNCDMOBlockAll> all = defaultInstance.where(RealmNCDMOBlockAll.class)
                    .equalTo("isDashboard", true)
                    .equalTo("dashboardAgeType", strAgeType).findAll();
            if (Utility.isValidString(blockId)) {
                all = all.where().equalTo("blockId", blockId).findAll();
            }
            if (all != null && all.size() > 0) {
                targetNcd = all.where().sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                target = all.where().sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                long refferedPeople = all.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue() +
                        all.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();

                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()), getResources().getString(R.string.cancer), 0));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()), getResources().getString(R.string.diabetes), 6));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()), getResources().getString(R.string.hypertension), 7));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()), getResources().getString(R.string.other_cvd), 8));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()), getResources().getString(R.string.stroke), 9));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()), getResources().getString(R.string.blindness), 10));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()), getResources().getString(R.string.deafness), 11));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()), getResources().getString(R.string.mental_illness), 12));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()), getResources().getString(R.string.Ckd), 13));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()), getResources().getString(R.string.copd_asthma), 14));
                yvalues.add(new PieEntry(calPercentage(refferedPeople, all.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()), getResources().getString(R.string.epilepsy), 15));

                if (linkedHashMap != null) {
                    TargetAchievement targetReffred = new TargetAchievement();
                    targetReffred.setTotal("NA");
                    targetReffred.setDetected(String.valueOf(refferedPeople));
                    targetReffred.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetReffred);
                }
            }

        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }

        ArrayList<PieEntry> temArrayList = new ArrayList<>();
        if (yvalues.size() > 0) {
            for (PieEntry entry : yvalues) {
                if (entry.getValue() != 0) {
                    temArrayList.add(entry);
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(temArrayList, "");
        dataSet.setValueTextColor(Color.rgb(255, 255, 255));

        pieChart.setDrawEntryLabels(true);
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(0 + 35);
        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(110);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextSize(12f);

        List<Integer> colors = new ArrayList<>();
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
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        pieChart.setData(data);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        Description description = new Description();
        description.setTextSize(11);
        description.setText("");
        pieChart.setDescription(description);
        pieChart.animateXY(1000, 1000);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setEnabled(false);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        pieChart.invalidate();

        setMOPieChartText(target, targetNcd);
    }

    /**
     * Shows the MO screened and detected counts in bold through Html.fromHtml. It stores them
     * under moTotal in formHashMap, with the percentage from Utility.calPercentage(total,
     * reffred), for prepareLinkedMap and setTotalNCDSubmit.
     */
    private void setMOPieChartText(long total, long reffred) {
        String moTotal = getResources().getString(R.string.total_individual_diagnosed_mo);
        String strTotalReffred = getString(R.string.total_ncd_detected);

        String percentage = Utility.calPercentage(total, reffred);

        tvTotaIndividualDiagnosedMo.setText(Html.fromHtml(moTotal
                + " : <b>" + total + "</b>" + "<br><br>"
                + strTotalReffred + " : " + "<b>" + reffred + "</b>"));

        TargetAchievement ashaTotal = new TargetAchievement();
        ashaTotal.setTotal(String.valueOf(total));
        ashaTotal.setDetected(String.valueOf(reffred));
        ashaTotal.setPercentage(percentage);
        formHashMap.put(FollowupIndicatorEnum.moTotal.name(), ashaTotal);
    }

    /**
     * ASHA counterpart that stores under ashaTotal. The ASHA bar builders call it after their try
     * block, even when reading failed, in which case both counts are 0.
     */
    private void setAshaChartText(long total, long reffred) {
        String strTotal = getResources().getString(R.string.total_people_asha);
        String strTotalReffred = getString(R.string.total_people_asha_reffered_by_asha);
        String percentage = Utility.calPercentage(total, reffred);
        tvTotalScreenedAsha.setText(Html.fromHtml(strTotal
                + " : <b>" + total + "</b>" + "<br><br>"
                + strTotalReffred + " : " + "<b>" + reffred + "</b>"));

        TargetAchievement ashaTotal = new TargetAchievement();
        ashaTotal.setTotal(String.valueOf(total));
        ashaTotal.setDetected(String.valueOf(reffred));
        ashaTotal.setPercentage(percentage);
        formHashMap.put(FollowupIndicatorEnum.ashaTotal.name(), ashaTotal);
    }

    /**
     * ANM counterpart that stores under anmTotal; setTotalNCDSubmit and prepareLinkedMap read that
     * entry.
     */
    private void setAnmChartText(long total, long reffred) {
        String strTotal = getResources().getString(R.string.total_people_anm);
        String strTotalReffred = getString(R.string.total_people_reffered_by_anm);
        String percentage = Utility.calPercentage(total, reffred);

        tvTotalScreenedAnm.setText(Html.fromHtml(strTotal
                + " : <b>" + total + "</b>" + "<br><br>"
                + strTotalReffred + " : " + "<b>" + reffred + "</b>"));

        TargetAchievement anmTotal = new TargetAchievement();
        anmTotal.setTotal(String.valueOf(total));
        anmTotal.setDetected(String.valueOf(reffred));
        anmTotal.setPercentage(percentage);
        formHashMap.put(FollowupIndicatorEnum.anmTotal.name(), anmTotal);
    }

    /**
     * Axis setup shared by both bar charts. There is one x label per item with step 1, so
     * LabelFormatter only sees whole indexes. Both y axes start at 0 with 15% headroom above the
     * tallest bar.
     */
    private void setAxis(BarChart chartReffred, List<String> asha_risks) {
        XAxis xAxis = chartReffred.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(asha_risks.size());
        xAxis.setValueFormatter(new LabelFormatter(asha_risks));
        xAxis.setDrawLabels(true);

        YAxis leftAxis = chartReffred.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = chartReffred.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setValueFormatter(new MyAxisValueFormatter());
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = chartReffred.getLegend();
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
     * Builds the ASHA risk bar chart from the cached ASHA risk JSON. Touch is disabled, so the
     * chart is view-only.
     */
    private void createASHARisk(View view, String dashboardOption) {
        chartRisk = (BarChart) view.findViewById(R.id.chart_risk_asha);
        chartRisk.getDescription().setEnabled(false);
        chartRisk.setMotionEventSplittingEnabled(true);
        chartRisk.setTouchEnabled(false);

        List<String> asha_risks = Arrays.asList(getResources().getStringArray(R.array.asha_risks_two));
        if (asha_risks != null) {
            int count = asha_risks.size();
        }
        // Bars are added at x 14 down to 0 for q1 to q15, so reversing the labels puts q1's label
        // at index 14: the first string in asha_risks_two labels the bar at x 14. Arrays.asList is
        // backed by the array, so reverse works in place.
        Collections.reverse(asha_risks);
        setAxis(chartRisk, asha_risks);
        int desinationLevel = SharePrefUtil.getUserDesignationLevel(
                getActivity());
        BarData data = null;
        data = addDistrictRiskAshaBarData(desinationLevel);
        if (data != null) {
            chartRisk.setData(data);
        }
        chartRisk.setDrawBarShadow(false);
        chartRisk.animateXY(1000, 1000);
        chartRisk.invalidate();
    }

    /**
     * Each bar is one question's count as a percentage of people screened: 400 screened and q1 at
     * 100 give a bar of 25 at x 14. Without cached JSON the data set is empty, and both totals
     * passed to setAshaChartText are 0.
     */
    private BarData addDistrictRiskAshaBarData(int designationLevel) {
        Realm defaultInstance = Realm.getDefaultInstance();
        BarData data;
        long totalRiskPatiant = 0;
        long peopleScreened = 0;
        List<IBarDataSet> dataSets = new ArrayList<>();
        data = new BarData(dataSets);
        try {
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            String strRiskFactor = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.ASHA_FORM_ID.toString(), strAgeType);
            if (Utility.isValidString(strRiskFactor)) {
                JSONObject jsonObject = new JSONObject(strRiskFactor);
                peopleScreened = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                totalRiskPatiant = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());

                yVals1.add(new BarEntry(14f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q1.toString()))));
                yVals1.add(new BarEntry(13f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q2.toString()))));
                yVals1.add(new BarEntry(12f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q3.toString()))));
                yVals1.add(new BarEntry(11f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q4.toString()))));
                yVals1.add(new BarEntry(10f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q5.toString()))));
                yVals1.add(new BarEntry(9f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q6.toString()))));
                yVals1.add(new BarEntry(8f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q7.toString()))));
                yVals1.add(new BarEntry(7f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q8.toString()))));
                yVals1.add(new BarEntry(6f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q9.toString()))));
                yVals1.add(new BarEntry(5f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q10.toString()))));
                yVals1.add(new BarEntry(4f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q11.toString()))));
                yVals1.add(new BarEntry(3f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q12.toString()))));
                yVals1.add(new BarEntry(2f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q13.toString()))));
                yVals1.add(new BarEntry(1f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q14.toString()))));
                yVals1.add(new BarEntry(0f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q15.toString()))));
            }

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");

            // Bar colors come from the asha_colors resource. The TypedArray is recycled once the
            // colors are copied out.
            TypedArray typedArray = getActivity().getResources().obtainTypedArray(R.array.asha_colors);
            final int[] colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); ++i) {
                colors[i] = typedArray.getColor(i, 0);
            }
            typedArray.recycle();
            data = new BarData(set1);
            set1.setColors(colors);
            dataSets.add(set1);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(10f);
            // A width of 0.9 leaves a small gap between bars placed one x unit apart.
            data.setBarWidth(.9f);
        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        setAshaChartText(peopleScreened, totalRiskPatiant);
        return data;
    }

    /**
     * Value formatter with the same pattern as MyAxisValueFormatter. The pattern has no fraction
     * part, so values are rounded to whole numbers.
     */
    class MyValueFormatter implements IValueFormatter {
        private final DecimalFormat mFormat;

        public MyValueFormatter() {
            // DecimalFormat uses the interval after the last comma, so this pattern groups by two
            // digits: 12345 formats as 1,23,45.
            mFormat = new DecimalFormat("###,###,##");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Y-axis labels are formatted with mFormat: whole numbers grouped by two digits, so 1234 shows
     * as 12,34.
     */
    class MyAxisValueFormatter implements IAxisValueFormatter {
        private final DecimalFormat mFormat;


        MyAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,##");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            NumberFormat f = DecimalFormat.getInstance();
            f.setRoundingMode(RoundingMode.FLOOR);
            f.setMinimumFractionDigits(0);
            f.setMaximumFractionDigits(2);

            return mFormat.format(value);
        }
    }

    /**
     * Maps an x position to its label. The value is cast to int, so positions must be whole
     * numbers within the list, which setAxis ensures with granularity 1.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final List<String> lableList;

        LabelFormatter(List<String> lable_calass) {
            this.lableList = lable_calass;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return lableList.get((int) value);
        }
    }

    /**
     * ANM counterpart of createASHARisk with seven questions. The anm_two labels are reversed to
     * match bars placed at x 6 down to 0.
     */
    private void createANMRisk(View view, String dashboardOption) {
        chartAnm = (BarChart) view.findViewById(R.id.chart_anm);
        chartAnm.getDescription().setEnabled(false);
        chartAnm.setMotionEventSplittingEnabled(true);
        chartAnm.setTouchEnabled(false);

        List<String> anm_all = Arrays.asList(getResources().getStringArray(R.array.anm_two));
        if (anm_all != null) {
            int count = anm_all.size();
        }
        Collections.reverse(anm_all);
        setAxis(chartAnm, anm_all);

        // Data is attached only for the yearly key. updateView always passes "DashboardYear", so
        // this branch runs on every redraw.
        if (!"DashboardMonth".equals(dashboardOption) && "DashboardYear".equals(dashboardOption)) {
            int desinationLevel = SharePrefUtil.getUserDesignationLevel(
                    getActivity());
            BarData data = addDistrictANMBarData(desinationLevel);
            if (data != null) {
                chartAnm.setData(data);
            }
        }

        chartAnm.setDrawBarShadow(false);
        chartAnm.animateXY(1000, 1000);
        chartAnm.invalidate();
    }

    /**
     * Reads the cached ASHA JSON in the same way as addDistrictRiskAshaBarData and updates the
     * ASHA counters through setAshaChartText. It returns a BarData configured with percent
     * formatting.
     */
    private BarData addBlockRiskAshaBarData() {
        Realm defaultInstance = Realm.getDefaultInstance();
        BarData data;
        long totalRiskPatiant = 0;
        long peopleScreened = 0;
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
        String formId = FormEnumId.ASHA_FORM_ID.toString();

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        data = new BarData(dataSets);
        try {

            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            String strRiskFactor = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.ASHA_FORM_ID.toString(), strAgeType);
            if (Utility.isValidString(strRiskFactor)) {
                JSONObject jsonObject = new JSONObject(strRiskFactor);
                peopleScreened = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                totalRiskPatiant = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());

                yVals1.add(new BarEntry(14f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q1.toString()))));
                yVals1.add(new BarEntry(13f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q2.toString()))));
                yVals1.add(new BarEntry(12f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q3.toString()))));
                yVals1.add(new BarEntry(11f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q4.toString()))));
                yVals1.add(new BarEntry(10f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q5.toString()))));
                yVals1.add(new BarEntry(9f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q6.toString()))));
                yVals1.add(new BarEntry(8f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q7.toString()))));
                yVals1.add(new BarEntry(7f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q8.toString()))));
                yVals1.add(new BarEntry(6f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q9.toString()))));
                yVals1.add(new BarEntry(5f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q10.toString()))));
                yVals1.add(new BarEntry(4f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q11.toString()))));
                yVals1.add(new BarEntry(3f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q12.toString()))));
                yVals1.add(new BarEntry(2f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q13.toString()))));
                yVals1.add(new BarEntry(1f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q14.toString()))));
                yVals1.add(new BarEntry(0f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q15.toString()))));
            }
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(10f);
            data.setBarWidth(.9f);
        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        setAshaChartText(peopleScreened, totalRiskPatiant);
        return data;
    }

    /**
     * ANM bars from the cached ANM risk JSON: q1 to q7 at x 6 down to 0, each as a percentage of
     * people screened. setAnmChartText then stores the ANM totals.
     */
    private BarData addDistrictANMBarData(int designationLevel) {
        Realm defaultInstance = Realm.getDefaultInstance();
        long totalRiskPatiant = 0;
        long peopleScreened = 0;
        String stateId = SharedPreference.getValue(getActivity(), "userStateId");
        String dId = SharedPreference.getValue(getActivity(), "userDistrictId");
        String formId = FormEnumId.ANM_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarData data = new BarData(dataSets);

        try {
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            String strRiskFactor = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.ANM_FORM_ID.toString(), strAgeType);
            if (Utility.isValidString(strRiskFactor)) {
                JSONObject jsonObject = new JSONObject(strRiskFactor);
                peopleScreened = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                totalRiskPatiant = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());

                yVals1.add(new BarEntry(6f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q1.toString()))));
                yVals1.add(new BarEntry(5f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q2.toString()))));
                yVals1.add(new BarEntry(4f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q3.toString()))));
                yVals1.add(new BarEntry(3f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q4.toString()))));
                yVals1.add(new BarEntry(2f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q5.toString()))));
                yVals1.add(new BarEntry(1f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q6.toString()))));
                yVals1.add(new BarEntry(0f, calPercentage(peopleScreened, jsonObject.optInt(RiskFactorEnum.q7.toString()))));
            }

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            TypedArray typedArray = getActivity().getResources().obtainTypedArray(R.array.anm_colors);
            final int[] colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); ++i) {
                colors[i] = typedArray.getColor(i, 0);
            }
            typedArray.recycle();
            data = new BarData(set1);
            set1.setColors(colors);
            dataSets.add(set1);
        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        setAnmChartText(peopleScreened, totalRiskPatiant);
        return data;

    }

    /**
     * Block ANM bars from Realm rows for the ANM form and age group, narrowed to the user's block.
     * The screened and total-risk counts come from the first row only, while the question counts
     * are summed over all rows. One row with 200 screened and q1 at 50 gives a bar of 25.
     */
    private BarData addBlockANMBarData() {
        Realm defaultInstance = Realm.getDefaultInstance();
        long totalRiskPatiant = 0;
        long peopleScreened = 0;
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
        String formId = FormEnumId.ANM_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarData data = new BarData(dataSets);

        try {
            RealmResults<RealmRiskFactorBlockAll> all = defaultInstance.where(RealmRiskFactorBlockAll.class)
                    .equalTo("formId", formId)
                    .equalTo("dashboardAgeType", strAgeType)
                    .findAll();
            if (Utility.isValidString(blockId)) {
                all = all.where().equalTo("blockId", blockId).equalTo("formId", formId).findAll();
            }

            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            boolean isEmpty = all == null || all.size() <= 0;
            if (!isEmpty) {
                peopleScreened = all.get(0).getPeopleScreened();
                totalRiskPatiant = all.get(0).getTotalRiskPatient();

                yVals1.add(new BarEntry(6f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q1.toString()).intValue())));
                yVals1.add(new BarEntry(5f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q2.toString()).intValue())));
                yVals1.add(new BarEntry(4f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q3.toString()).intValue())));
                yVals1.add(new BarEntry(3f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q4.toString()).intValue())));
                yVals1.add(new BarEntry(2f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q5.toString()).intValue())));
                yVals1.add(new BarEntry(1f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q6.toString()).intValue())));
                yVals1.add(new BarEntry(0f, calPercentage(peopleScreened, all.where().sum(RiskFactorEnum.q7.toString()).intValue())));
            } else {
                // Zero bars at x 5 down to 0 stand in when no rows match.
                yVals1.add(new BarEntry(5f, 0));
                yVals1.add(new BarEntry(4f, 0));
                yVals1.add(new BarEntry(3f, 0));
                yVals1.add(new BarEntry(2f, 0));
                yVals1.add(new BarEntry(1f, 0));
                yVals1.add(new BarEntry(0f, 0));
            }

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");

            TypedArray typedArray = getActivity().getResources().obtainTypedArray(R.array.anm_colors);
            final int[] colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); ++i) {
                colors[i] = typedArray.getColor(i, 0);
            }
            typedArray.recycle();
            data = new BarData(set1);
            set1.setColors(colors);
            dataSets.add(set1);
            // value formatting is only applied to the empty placeholder chart
            if (isEmpty) {
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(10f);
                data.setBarWidth(.9f);
            }
        } catch (Exception e) {
            defaultInstance.close();
            Utility.catchException(e);
        } finally {
            defaultInstance.close();
        }
        setAnmChartText(peopleScreened, totalRiskPatiant);
        return data;
    }

    /**
     * Redraw triggered by the host. Each known period key leads to the same redraw, and any other
     * value leaves the screen untouched.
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
     * Full redraw in a fixed order: titles and table links, ASHA and ANM bars, MO pie, per-role
     * counters, then the target table. The order matters because each chart builder stores totals
     * that the later steps read. Does nothing while the fragment has no view.
     */
    private void updateView(View view, String dashboardKey) {
        if (view != null) {
            if ("all".equalsIgnoreCase(strAgeType)) {
                TextView textView = view.findViewById(R.id.tvDashboardTitle);
                textView.setText(getString(R.string.dashboard_ptd_all));
                setVisibilityTabular(view, true);
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                TextView textView = view.findViewById(R.id.tvDashboardTitle);
                textView.setText(getString(R.string.dashboard_ptd_greater));
                setVisibilityTabular(view, true);
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                TextView textView = view.findViewById(R.id.tvDashboardTitle);
                textView.setText(getString(R.string.dashboard_ptd_between));
                setVisibilityTabular(view, true);
            }
            // Forced again so createANMRisk and setTotalNCDSubmit, which only act on the yearly
            // key, fill their parts.
            strDashboard = "DashboardYear";
            createASHARisk(view, strDashboard);
            createANMRisk(view, strDashboard);
            String dashforMoJson = null;
            if ("all".equalsIgnoreCase(strAgeType)) {
                dashforMoJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                dashforMoJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                dashforMoJson = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseGreater");
            }
            // The pie runs before the counters so setTotalNCDSubmit can use the MO total it
            // stored.
            createMOPieCharts(view);
            if (Utility.isValidString(dashforMoJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(dashforMoJson);
                    // Only the first element of the cached summary array feeds the counters; an
                    // empty array yields null and skips them.
                    JSONObject jO = jsonArray.optJSONObject(0);
                    if (jO != null) {
                        setTotalNCDSubmit(view, jO, dashboardKey, tvAsahaTotal, tvAsahaFollowupDone, tvAshaFollowupDue, "Part 1 - ASHA");
                        setTotalNCDSubmit(view, jO, dashboardKey, tvAnmTotal, tvAnmFollowupDone, tvAnmFollowupDue, "Part 2 - ANM");
                        setTotalNCDSubmit(view, jO, dashboardKey, tvMoTotal, tvMoFollowupDone, tvMoFollowupDue, "Part 3 - MO");
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
            createTargetAchivementReport(getView());
        }
    }

    /**
     * Shows or hides the three table links together.
     */
    private void setVisibilityTabular(View view, boolean isVisisble) {
        if (isVisisble) {
            view.findViewById(R.id.tvTable).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvRiskAshaTable).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvanmTable).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tvTable).setVisibility(View.GONE);
            view.findViewById(R.id.tvRiskAshaTable).setVisibility(View.GONE);
            view.findViewById(R.id.tvanmTable).setVisibility(View.GONE);
        }
    }


    /**
     * Creates a new non-cancellable dialog on each call and replaces the field's previous
     * reference.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * Fills one role's counters from the summary object, only for the yearly key, choosing the
     * role by the exact part label. A registration total stored in formHashMap by the chart
     * builders replaces the summary's count: YTDAshaHealthcard 90 with a stored ASHA total of 120
     * shows 120. Integer.parseInt throws on a non-numeric stored total, and updateView's catch
     * absorbs it.
     */
    private void setTotalNCDSubmit(View view, JSONObject jO,
                                   String dashboardKey, TextView tvTotal,
                                   TextView tvFollowupDone, TextView tvFollowupDue, String part) {
        if (jO != null && "DashboardYear".equals(dashboardKey)) {
            if ("Part 1 - ASHA".equals(part)) {
                int totalReg = jO.optInt("YTDAshaHealthcard");
                if (formHashMap != null && formHashMap.containsKey(FollowupIndicatorEnum.ashaTotal.toString())
                        && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal())) {
                    totalReg = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal());
                }
                int aashaFollowupDue = jO.optInt("ashaYTDFollowupDue");
                int followupDone = jO.optInt("MTDAshaFollowDone");
                tvTotal.setText(Html.fromHtml("<b>" + getString(R.string.new_Re) + "</b>: " + totalReg));
                // The done line shows the registration total, not a follow-up count; the
                // month-to-date done count comes from MTDAshaFollowDone.
                tvFollowupDone.setText(getString(R.string.asha) + ": " + totalReg);
                tvFollowupDue.setText(getString(R.string.asha) + ": " + aashaFollowupDue);
                tvMtdASHADone.setText(getString(R.string.asha) + ": " + followupDone);
            } else if ("Part 2 - ANM".equals(part)) {
                int totalReg = jO.optInt("YTDAnmHealthcard");
                if (formHashMap != null && formHashMap.containsKey(FollowupIndicatorEnum.anmTotal.toString())
                        && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.anmTotal.toString()).getTotal())) {
                    totalReg = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.anmTotal.toString()).getTotal());
                }
                // Keeps the ANM total in a field. The month-to-date done count comes from
                // anmMTDFollowupDone.
                anmFollowUpDoneCount = totalReg;
                int aashaFollowupDue = jO.optInt("anmYTDFollowupDue");
                int mtdAnmFollowupDone = jO.optInt("anmMTDFollowupDone");
                tvTotal.setText(getString(R.string.anm) + ": " + totalReg);
                tvFollowupDone.setText(getString(R.string.anm) + ": " + totalReg);
                tvFollowupDue.setText(getString(R.string.anm) + ": " + aashaFollowupDue);
                tvMtdAnmDone.setText(getString(R.string.anm) + ": " + mtdAnmFollowupDone);
            } else if ("Part 3 - MO".equals(part)) {
                int totalReg = jO.optInt("YTDMOHealthcard");
                if (formHashMap != null && formHashMap.containsKey(FollowupIndicatorEnum.moTotal.toString())
                        && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.moTotal.toString()).getTotal())) {
                    totalReg = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.moTotal.toString()).getTotal());
                }
                int aashaFollowupDue = jO.optInt("moYTDFollowupDue");
                tvTotal.setText(getString(R.string.mo) + ": " + totalReg);
                tvFollowupDone.setText(getString(R.string.mo) + ": " + totalReg);
                tvFollowupDue.setText(getString(R.string.mo) + ": " + aashaFollowupDue);
                int mtdMoFollowupDone = jO.optInt("moMTDFollowupDone");
                tvMtdMoDone.setText(getString(R.string.mo) + ": " + mtdMoFollowupDone);
            }
        }
    }

    /**
     * The host activity must implement IUpdateDashboard; otherwise the cast throws
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        iUpdateDashboard = (IUpdateDashboard) context;
    }

    /**
     * Returns true unconditionally, so the export buttons never wait for a runtime permission.
     */
    private boolean isStoragePermissionGranted() {
        return true;
    }

    /**
     * Returns totalTwo as a float percentage of totalOne, or 0 when totalOne is 0 to avoid
     * dividing by zero: 200 and 30 give 15.0. The cast happens before the multiply, so the
     * fraction is kept.
     */
    private float calPercentage(long totalOne, int totalTwo) {
        if (totalOne == 0) {
            return 0f;
        }
        float percentage = (float) totalTwo * 100 / (totalOne);
        return percentage;
    }

    /**
     * Writes the target table into a workbook: title in row 0, column 1; row 1 blank; headers in
     * row 2; and one row per item from row 3 with name, detected and percentage. The total column
     * is not exported. After a successful write the file is shared with the mail subject and body.
     * Returns false without a message if storage is unavailable.
     */
    protected boolean createExcelFileTarget(List<String> headList, List<TargetAchievement> list,
                                            String sheetTitle, String fileNames, String mailSubject, String mailBody) {
        if (Utility.isExternalStorageAvailable()
                && !Utility.isExternalStorageReadOnly()) {

            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = null;
            if (sheetTitle != null) {
                // The sheet is named after mailSubject; sheetTitle only decides whether a sheet is
                // created.
                sheet = workbook.createSheet(mailSubject);
            }
            Row rowYear = sheet.createRow(0);
            Cell cell = rowYear.createCell(1);
            cell.setCellValue(mailSubject);
            cell.setCellStyle(Utility.getHeaderCellStyle(workbook));

            Row headRow = sheet.createRow(2);
            for (int index = 0; index < headList.size(); ++index) {
                Cell headerCell = headRow.createCell(index);
                headerCell.setCellValue(headList.get(index));
                headerCell.setCellStyle(Utility.getColumnHeaderCellStyle(workbook));
                // POI column widths are in 1/256 of a character, so 9000 is about 35 characters
                // per column.
                sheet.setColumnWidth(index, 9000);
            }

            // Data starts below the header row, so 12 items fill rows 3 to 14.
            int rowIndex = 3;
            for (int i = 0; i < list.size(); i++) {
                Row row = sheet.createRow(rowIndex);
                TargetAchievement snapshotBean = list.get(i);
                Cell cellOne = row.createCell(0);
                cellOne.setCellValue(snapshotBean.getName());
                cellOne.setCellStyle(Utility.getContentCellStyle(workbook));

                Cell cellTwo = row.createCell(1);
                cellTwo.setCellValue(snapshotBean.getDetected());
                cellTwo.setCellStyle(Utility.getContentCellStyle(workbook));

                Cell cellThree = row.createCell(2);
                cellThree.setCellValue(snapshotBean.getPercentage());
                cellThree.setCellStyle(Utility.getContentCellStyle(workbook));
                rowIndex++;
            }

            boolean isContentSaved = Utility.writeExcelFile(getActivity(), workbook, fileNames);

            if (!isContentSaved) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(fileNames, mailSubject,
                        mailBody);
            }

            return isContentSaved;
        }
        return false;
    }

    /**
     * Shows a cancellable spinner, then after 2000 ms hands the file to shareFile and dismisses
     * the spinner. The Handler binds to the calling thread's Looper, so this must be called on the
     * main thread.
     */
    protected void showProgressBar(final String fileName, final String subject, final String body) {
        final ProgressDialog progDailog = new ProgressDialog(
                getActivity());
        progDailog.setIndeterminate(false);
        progDailog.setMessage(getString(R.string.file_downloading));
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(true);
        progDailog.show();
        // Share the file and dismiss the progress dialog after a delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                shareFile(true, fileName, subject,
                        body);
                progDailog.dismiss();
            }
        }, 2000);
    }

    // To call apis
    private void getDashboardResponseAll() {
        getStateDashboardResponseAll();
    }

    /**
     * Builds the area summary request, task 1024. ageType "below30" is sent as "belowAndEqual30",
     * while strAgeType goes to WebserviceUtil unchanged. BMO adds block and district ids, CMO only
     * the district id, and stateId is always sent. A failed JSON put is ignored and the partly
     * built object is still sent.
     */
    private void getStateDashboardResponseAll() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_data));
        }
        JSONObject object = new JSONObject();
        String userId = SharedPreference.getValue(getActivity(), "userId");
        int designationLevel = SharePrefUtil.getUserDesignationLevel(
                getActivity());
        try {
            object.put("designationLevel", designationLevel);
            object.put("submitBy", userId);
            object.put("ageType", strAgeType);
            if ("below30".equalsIgnoreCase(strAgeType)) {
                object.put("ageType", "belowAndEqual30");
            }

            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                object.put("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
                object.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
            } else if (designationLevel == DesignationEnum.CMO.ordinal()) {
                object.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
            }
            object.put("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
        } catch (Exception e) {
        }
        new WebserviceUtil(getActivity(), this, false).getStateDashboardAll(1024, object, strAgeType);
    }

    /**
     * Sends one risk-factor request. The taskId comes back in onResponse, which uses it to pick
     * the next form.
     */
    private void getDashboardRiskFactor(int taskId, String formId) {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
        }
        JSONObject object = Utility.getDashboardRiskJsonRequest(getActivity(), formId);
        new WebserviceUtil(getActivity(), this, false).getRiskDashboardData(taskId, object);
    }

    /**
     * Follow-up summary request, task 1025. It carries district, block and state ids for every
     * designation and uses the same below30 mapping.
     */
    private void getFollowupDashboardResponseAll() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_dashboad));
        }
        JSONObject object = new JSONObject();
        String userId = SharedPreference.getValue(getActivity(), "userId");
        int designationLevel = SharePrefUtil.getUserDesignationLevel(
                getActivity());
        try {
            object.put("designationLevel", designationLevel);
            object.put("submitBy", userId);
            object.put("ageType", strAgeType);
            if ("below30".equalsIgnoreCase(strAgeType)) {
                object.put("ageType", "belowAndEqual30");
            }
            object.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
            object.put("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
            object.put("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
        } catch (Exception e) {
        }
        new WebserviceUtil(getActivity(), this, false).getFollowupDashboardAll(1025, object, strAgeType);
    }

    /**
     * Start of a separate OkHttp chain: block ASHA risk, district ANM risk, block ANM risk, then
     * state, district and block NCD breakups, ending in dismissProgressDialog. Each callback saves
     * through RealmController on OkHttp's thread, then posts the next request to the UI thread. A
     * failure stops the chain and shows a network error.
     */
    private void getBlockAshaRiskFactorResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_risks));
        }
        JSONObject object = Utility.getRiskJsonRequest(
                getActivity(), FormEnumId.ASHA_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), strAgeType);

        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?" + APIClient.buildQS(object));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String jsonData = response.body().string();
                        if (jsonData != null) {
                            new RealmController().saveBlockRiskFactorAll(new JSONArray(jsonData),
                                    strAgeType);
                        }
                    }
                    // The next step runs even when the response was unsuccessful, so one bad reply
                    // does not stop the chain.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictAnmRiskFactorResponse();
                        }
                    });

                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    private void getDistrictAnmRiskFactorResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_risks));
        }

        JSONObject object = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ANM_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), strAgeType);

        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?" +
                        APIClient.buildQS(object));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Logs the round-trip time in milliseconds: sent at 1000 and received at
                        // 1350 prints 350 ms.
                        long startTimeNs = response.sentRequestAtMillis();
                        long endTimeNs = response.receivedResponseAtMillis();
                        long durationNs = (endTimeNs - startTimeNs);
                        System.out.println("response time : ANMD" + durationNs + " ms");
                        String jsonData = response.body().string();
                        new RealmController().saveDistrictRiskFactorAll(new JSONArray(jsonData),
                                strAgeType);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockAnmRiskFactorResponse();
                        }
                    });

                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    private void getBlockAnmRiskFactorResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading_risks));
        }
        JSONObject object = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ANM_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR), strAgeType);


        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_RISK_ASHA_METHOD + "?" + APIClient.buildQS(object));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long startTimeNs = response.sentRequestAtMillis();
                        long endTimeNs = response.receivedResponseAtMillis();
                        long durationNs = (endTimeNs - startTimeNs);
                        System.out.println("response time : ANMB" + durationNs + " ms");
                        String jsonData = response.body().string();
                        if (jsonData != null) {
                            new RealmController().saveBlockRiskFactorAll(new JSONArray(jsonData),
                                    strAgeType);
                        }
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getStateNCDBreakUpResponse();
                        }
                    });

                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * NCD breakup requests cover a fixed start date through 31 December of the current year. The
     * dialog is shown again in case a previous step dismissed it.
     */
    private void getStateNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(), "2016-01-01",
                year + "-12-31", "stateWise", strAgeType);
        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long startTimeNs = response.sentRequestAtMillis();
                        long endTimeNs = response.receivedResponseAtMillis();
                        long durationNs = (endTimeNs - startTimeNs);
                        System.out.println("response time : NCDYEAR" + durationNs + " ms");
                        String jsonData = response.body().string();
                        if (Utility.isValidString(jsonData)) {
                            new RealmController().saveStateNCDBreakupAll(new JSONArray(jsonData),
                                    true, true, strAgeType);
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictNCDBreakUpResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    private void getDistrictNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(), "2016-01-01",
                year + "-12-31", "districtWise", strAgeType);
        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long startTimeNs = response.sentRequestAtMillis();
                        long endTimeNs = response.receivedResponseAtMillis();
                        long durationNs = (endTimeNs - startTimeNs);
                        System.out.println("response time : NCDYEAR" + durationNs + " ms");
                        String jsonData = response.body().string();
                        if (Utility.isValidString(jsonData)) {
                            // Only "all", "belowAndEqual30" and "above30" are saved. Any other age
                            // type, such as "below30", skips the save and still moves on.
                            if ("all".equalsIgnoreCase(strAgeType)) {
                                new RealmController().saveDistrictNCDBreakupAll(new JSONArray(jsonData),
                                        true, true, "all");
                            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType)) {
                                new RealmController().saveDistrictNCDBreakupAll(new JSONArray(jsonData),
                                        true, true, "belowAndEqual30");
                            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                new RealmController().saveDistrictNCDBreakupAll(new JSONArray(jsonData),
                                        true, true, "above30");
                            }
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockNCDBreakUpResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    private void getBlockNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(), "2016-01-01",
                year + "-12-31", "blockWise", strAgeType);
        OkHttpClient client = APIClient.getHttpClient();
        Request request = APIClient.getRequest(getActivity(),
                HealthCardAPI.WEB_SERVICE_NCD_TABULAR + "?" + APIClient.buildQS(jsonObject));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        long startTimeNs = response.sentRequestAtMillis();
                        long endTimeNs = response.receivedResponseAtMillis();
                        long durationNs = (endTimeNs - startTimeNs);
                        System.out.println("response time : NCDYEAR" + durationNs + " ms");
                        String jsonData = response.body().string();
                        if (Utility.isValidString(jsonData)) {
                            if (Utility.isValidString(jsonData)) {
                                new RealmController().saveBlockNCDBreakupAll(new JSONArray(jsonData),
                                        true, true, strAgeType);
                            }
                        }
                    }
                    // Last step of the chain: dismissProgressDialog redraws from the freshly saved
                    // data and closes the dialog.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Posts to the UI thread because the callers include OkHttp background callbacks. Dismissing
     * first also redraws from whatever is cached.
     */
    private void showToastMessageError(final String strMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                showToastMessage(strMsg);
            }
        });
    }


    /**
     * Redraws before closing the dialog, so every dismissal, including the one in onPause,
     * refreshes the screen from cache.
     */
    private void dismissProgressDialog() {
        updateView(getView(), strDashboard);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog and shows the error. The background thread only sleeps for two seconds,
     * and nothing waits on it.
     */
    private void showErrorFinish(String strError) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showToastMessageError(strError);
        Thread timer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
        timer.start();
    }

    /**
     * Closes the dialog when the fragment pauses and, through dismissProgressDialog, redraws from
     * cache.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    // For network operations
    @Override
    public void onResponse(int taskId, boolean isSuccessful, String response, String error) {
        // Callbacks can arrive after the fragment is detached; without an activity there is
        // nothing to update or chain.
        if (getActivity() == null) {
            return;
        }
        // The chain runs by task id: 1017 (ASHA risk) starts 1019 (ANM), which starts 1032 (MO).
        // 1032 redraws and starts 1024 (area summary), which starts 1025 (follow-up), and 1025
        // ends the chain. isSuccessful is not checked, so each step proceeds after any response.
        if (taskId == 1017) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDashboardRiskFactor(1019, FormEnumId.ANM_FORM_ID.toString());
                }
            });

        } else if (taskId == 1019) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDashboardRiskFactor(1032, FormEnumId.MO_FORM_ID.toString());
                }
            });
        } else if (taskId == 1032) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateView(getView(), strDashboard);
                    getDashboardResponseAll();
                }
            });
        } else if (taskId == 1024) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getFollowupDashboardResponseAll();
                }
            });
        } else if (taskId == 1025) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // dismissProgressDialog already redraws, so the screen is drawn twice here.
                    dismissProgressDialog();
                    updateView(getView(), strDashboard);
                }
            });
        }
    }

    /**
     * Any failed task ends the chain: the dialog closes after a redraw from cached data, and a
     * network error is shown.
     */
    @Override
    public void onFailure(int taskId, Exception ex, String fileName) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                showToastMessage(getString(R.string.no_network_error));
            }
        });

    }
}
