/*
 * Lets the user pick a from and to date and a worker level, ASHA, ANM or MO, then opens
 * ReportTableActivity with those values. The level comes from the newInstance argument or from the
 * radio group, and both write the shared strHealthWorker field. The submit click checks in order:
 * both dates chosen, the to date not before the from date, network available, and a level set.
 * Only then does it start the report. updateFragment, called through IUpdateTask, resets both date
 * fields to the placeholder text when a level is set.
 */
package com.app.healthcard.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.pendingfollowup.ReportTableActivity;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.Utility;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class DashboardReportFragment extends BaseFragment implements IUpdateTask {


    /**
     * Holds "ASHA", "ANM" or "MO" once chosen; read by the submit click and by updateFragment.
     */
    private String strHealthWorker;

    /**
     * Passes the starting level in the arguments under "reportHealthWorker", so it comes back
     * after the fragment is recreated.
     */
    public static DashboardReportFragment newInstance(String param1) {
        DashboardReportFragment fragment = new DashboardReportFragment();
        Bundle args = new Bundle();
        args.putString("reportHealthWorker", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public DashboardReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, so it overrides BaseFragment's true and this fragment adds no options
        // menu.
        setHasOptionsMenu(false);

        if (getArguments() != null) {
            strHealthWorker = getArguments().getString("reportHealthWorker");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        final TextView tvFromDate = view.findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvFromDate.getText().toString().trim(), tvFromDate);
            }
        });

        final TextView tvToDate = view.findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvToDate.getText().toString().trim(), tvToDate);
            }
        });

        // Hides the age and gender section of the shared report layout.
        view.findViewById(R.id.llAgeGender).setVisibility(View.GONE);

        view.findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);

                // The fields hold the date-format placeholder until a date is picked, so equal to
                // the placeholder means not chosen.
                if (!tvFromDate.getText().toString().trim().equals(getString(R.string.date_format))
                        && !tvToDate.getText().toString().trim().equals(getString(R.string.date_format))
                ) {
                    try {
                        // format2 is the same format that showDatePicker writes, so a picked date
                        // parses back.
                        Date fromDate = Constants.format2.parse(tvFromDate.getText().toString().trim());
                        Date toDate = Constants.format2.parse(tvToDate.getText().toString().trim());

                        // Negative only when the to date is before the from date. Equal dates give
                        // 0 and are accepted, so a single-day report is allowed.
                        int diff = toDate.compareTo(fromDate);

                        if (diff < 0) {
                            showToastMessage(getString(R.string.please_select_valid_to_date));
                        } else {
                            if (Utility.isNetworkAvailable(getActivity())) {

                                // If no level came from the arguments and no radio button was
                                // chosen, the click does nothing and shows no message.
                                if (Utility.isValidString(strHealthWorker)) {

                                    Intent intent = new Intent(getActivity(), ReportTableActivity.class);
                                    intent.putExtra("reportHealthWorker", strHealthWorker);
                                    intent.putExtra("fromDate", tvFromDate.getText().toString().trim());
                                    intent.putExtra("toDate", tvToDate.getText().toString().trim());
                                    // CLEAR_TOP brings back an existing ReportTableActivity in the
                                    // task instead of stacking a second one, and delivers these
                                    // extras to it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }

                            } else {
                                showToastMessage(getString(R.string.no_network));
                            }
                        }
                    } catch (ParseException e) {
                        Utility.catchException(e);
                    }
                } else {
                    showToastMessage(getString(R.string.please_select_date));
                }
            }
        });

        RadioGroup groupPosition = view.findViewById(R.id.radLevel);

        groupPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {

                // Any other checked id leaves the current level unchanged.
                if (i == R.id.radAsha) {
                    strHealthWorker = "ASHA";
                } else if (i == R.id.radAnm) {
                    strHealthWorker = "ANM";
                } else if (i == R.id.radMo) {
                    strHealthWorker = "MO";
                }
            }
        });

        return view;
    }

    /**
     * Show date picker.
     *
     * @param strDate
     * @param tvDate
     */
    private void showDatePicker(String strDate, final TextView tvDate) {
        // Use the current date as the default date in the picker
        Calendar c = Calendar.getInstance();
        // Opens the picker on the date already shown in the field, or on today while the field
        // holds the placeholder.
        Date cDate = null;
        try {
            if (!strDate.equals(getString(R.string.date_format))) {
                cDate = Constants.format2.parse(strDate);
            } else {
                cDate = c.getTime();
            }

        } catch (ParseException e) {
            Utility.catchException(e);
        }
        // If parsing failed, cDate stays null and the picker opens on today.
        if (cDate != null)
            c.setTime(cDate);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                // The month from the picker is zero-based, like Calendar's, so it passes straight
                // through. For example, picking 5 March gives month 2.
                c.set(year, month, day);
                tvDate.setText(Constants.format2.format(c.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Sets the localized OK and Cancel labels, with the dialog itself as the click listener.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok_button), datePickerDialog);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel_button), datePickerDialog);
        datePickerDialog.show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.logout, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void updateFragment() {
        // Any other value, null included, leaves the fields unchanged.
        if ("ASHA".equals(strHealthWorker)) {
            updateView(getView(), "ASHA");
        } else if ("ANM".equals(strHealthWorker)) {
            updateView(getView(), "ANM");
        } else if ("MO".equals(strHealthWorker)) {
            updateView(getView(), "MO");
        }
    }


    private void updateView(View view, String strTitle) {
        // getView() is null before onCreateView and after the view is destroyed, so the reset is
        // skipped then.
        if (view != null) {
            ((TextView) view.findViewById(R.id.tvFromDate)).setText(getString(R.string.date_format));
            ((TextView) view.findViewById(R.id.tvToDate)).setText(getString(R.string.date_format));
        }
    }
}
