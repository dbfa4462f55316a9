/*
 * Builds the report menu: each button logs an event through Utility.firebaseLogEvent and then
 * opens its own report or filter activity. Every launch sets FLAG_ACTIVITY_CLEAR_TOP, so reopening
 * a screen already in the task returns to that instance and closes the screens above it instead of
 * stacking a copy. Two buttons depend on state: the supplementary button is hidden here, and the
 * KPI button shows only for users whose stored designation level equals the SPO ordinal. Both of
 * those launches pass an isSupplementry extra set to true.
 */
package com.app.healthcard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.followupReport.FollowupFilterActivity;
import com.app.healthcard.activity.report.kpireport.KpiReportActivity;
import com.app.healthcard.activity.report.morisk.MOReportDatesFilter;
import com.app.healthcard.activity.report.pendingfollowup.ReportFragmentActivity;
import com.app.healthcard.activity.report.riskfactor.RiskFactorFilterActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

public class ReportFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_report, container, false);
        // Logs the screen visit, with the same path string in all three arguments, each time the
        // view is created, not only when the fragment is first added.
        Utility.firebaseLogEvent("/Report", "/Report", "/Report");

        rootView.findViewById(R.id.btnPendingFollowup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Pending Followup Report", "Pending Followup Report", "Pending Followup Report");
                // Pending follow-up opens ReportFragmentActivity; the other buttons follow the
                // same log-then-launch pattern with different target activities.
                Intent intent = new Intent(getActivity(), ReportFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.btnBreakup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("NCD Cases Analysis", "NCD Cases Analysis", "NCD Cases Analysis");
                Intent intent = new Intent(getActivity(), MOReportDatesFilter.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.btnRiskFactor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Risk Factor Analysis", "Risk Factor Analysis", "Risk Factor Analysis");
                Intent intent = new Intent(getActivity(), RiskFactorFilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.btnFollowupReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Risk Factor Analysis", "Risk Factor Analysis", "Risk Factor Analysis");
                Intent intent = new Intent(getActivity(), FollowupFilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Set to GONE here, so users cannot tap it while it stays hidden. Its handler would open
        // the risk-factor filter screen in supplementary mode through the isSupplementry extra.
        rootView.findViewById(R.id.btnSupplementry).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnSupplementry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Risk Factor Analysis", "Risk Factor Analysis", "Risk Factor Analysis");
                Intent intent = new Intent(getActivity(), RiskFactorFilterActivity.class);
                intent.putExtra("isSupplementry", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // The stored level is compared with DesignationEnum.SPO.ordinal(), so this holds only
        // while the enum's declaration order matches the numbers saved in preferences. Every other
        // level hides the KPI report button.
        if (SharePrefUtil.getUserDesignationLevel(getActivity()) == DesignationEnum.SPO.ordinal()) {
            rootView.findViewById(R.id.btnkpiReport).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.btnkpiReport).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.btnkpiReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Risk Factor Analysis", "Risk Factor Analysis", "Risk Factor Analysis");
                // Launches KpiReportActivity with isSupplementry set to true, the same extra the
                // supplementary button sends to the risk-factor filter.
                Intent intent = new Intent(getActivity(), KpiReportActivity.class);
                intent.putExtra("isSupplementry", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
