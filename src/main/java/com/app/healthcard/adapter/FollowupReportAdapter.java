/*
 * Feeds a fixed-header table with follow-up counts: a header row from the header list, a fixed
 * first column with each report's name, and body cells holding five counts per report. All reports
 * sit in one group, so row 0 is a zero-height group row and row r shows report r - 1; isFamily,
 * getFamily and getDevice all walk that layout. Tapping a first-column cell opens the next
 * drill-down screen, chosen by fromAct, and passes along the stored year, month, block id and
 * dashboard flag.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.activity.report.followupReport.FollowupBlockTableActivity;
import com.app.healthcard.activity.report.followupReport.FollowupDistrictTableActivity;
import com.app.healthcard.activity.report.followupReport.FollowupSubCenterTableActivity;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.bean.FollowupTableReport;
import com.app.healthcard.component.ValueLengthComparator;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FollowupReportAdapter extends BaseTableAdapter {

	/**
	 * Holds a single group built in the constructor; the row helpers walk this array, subtracting
	 * each group's size plus one for its group row.
	 */
	private final FollowupTableReport[] familys;

	private String formId;
	private Activity activity;
	private final float density;
	private boolean dashboardTabular;

	/**
	 * Compared with the literals isFromState, isFromDistrict, isFromBlock and isFromVillage to
	 * pick the click target; any other value leaves the intent null, so the click does nothing.
	 */
	private String fromAct;
	private int year;

	/**
	 * Header 0 titles the fixed first column and header i + 1 titles body column i, so there is
	 * one body column fewer than there are headers.
	 */
	private List<String> headers = new ArrayList<String>();
	private List<String> sortedHeaders = new ArrayList<String>();
	/**
	 * One width in dp per header, read by getWidth at index column + 1.
	 */
	private List<Integer> widths = new ArrayList<Integer>();
	/**
	 * Header row height in dp; the constructor raises it when the first sorted header is longer
	 * than 50 characters.
	 */
	private int maxHeaderHeight = 50;

	// block Id passed on to the next activity.
	private String blockId;
	private String jsonMonth;

	public FollowupReportAdapter(Activity activity, List<FollowupReport> followupReports, List<String> headers, String formId, boolean dashboardTabular, final String fromAct, int year, String blockId, String jsonMonth) {
		super();
		familys = new FollowupTableReport[] { new FollowupTableReport("HealthCard")};

		this.activity = activity;
		this.formId = formId;
		this.dashboardTabular = dashboardTabular;
		this.fromAct = fromAct;
		this.year = year;
		this.jsonMonth = jsonMonth;
		this.blockId = blockId;

		// Converts the dp sizes in widths and heights into pixels.
		density = activity.getResources().getDisplayMetrics().density;
		familys[0].setFollowupReports(followupReports);
		// Sorting a separate copy leaves the caller's list order alone, and that order sets the
		// column titles.
		sortedHeaders = new ArrayList<>();
		for (int i = 0; i < headers.size(); i++) {
			sortedHeaders.add(headers.get(i));
		}

		// Only the first element after sorting with ValueLengthComparator is measured: a
		// 60-character first header gives 50 + 60 + 5 = 115 dp, while 50 characters or fewer keep
		// 50 dp.
		Collections.sort(sortedHeaders, new ValueLengthComparator());
		if (sortedHeaders != null && sortedHeaders.size() > 0) {
			int maxLength = sortedHeaders.get(0).length();
			if (maxLength > 50){
				maxHeaderHeight = maxHeaderHeight + maxLength + 5;
			}
		}

		this.headers = headers;

		// set column width
		if (headers != null && headers.size() > 0) {
			// The first column gets 140 dp and every other column 160 dp; with no headers the list
			// stays empty.
			for (int i = 0; i < headers.size(); i++) {
				if(i == 0){
					widths.add(140);
				}else{
					widths.add(160);
				}
			}
		}
	}

	@Override
	public int getRowCount() {
		// With one non-empty group of N reports this returns N + 1, the group row plus N report
		// rows; an empty report list gives 0 rows.
		int result = 0;
		int total = 0;
		for (FollowupTableReport family : familys) {
			result += family.getFollowupReports().size();
			if (family.getFollowupReports().size() > 0)
				total += 1;
		}
		return result + total;
	}

	@Override
	public int getColumnCount() {
		// One less than the header count because header 0 belongs to the fixed first column, which
		// is addressed as column -1 and not counted among the body columns.
		if (headers != null && headers.size() > 0){
			return headers.size() - 1;
		}else{
			return 0;
		}
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		View view;

		// The type numbers here must match those returned by getItemViewType and stay below
		// getViewTypeCount.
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

		// The corner cell always shows header 0, whatever row and column it is passed.
		TextView tvFollowupDone = (TextView) convertView.findViewById(android.R.id.text1);

		if (headers != null && headers.size() > 0){
			tvFollowupDone.setText(headers.get(0));
		}
		return convertView;
	}

	private View getHeader(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
		}

		if (headers != null){
			// Skips columns past the end of the header list, so such a cell keeps whatever text
			// its view already had.
			if (headers.size() > column + 1){
				TextView tvFollowupDone = (TextView) convertView.findViewById(android.R.id.text1);
				tvFollowupDone.setText(headers.get(column + 1));
			}
		}

		return convertView;
	}

	/**
	 * Builds the first-column cell of a report row and alternates the background by row parity;
	 * because row 0 is the group row, the first report (row 1) gets bg_table_color2.
	 */
	private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
		}

		((convertView)).setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText(getDevice(row).getReportName());
		// The report is stored as the tag and read back in the click handler, so a reused view
		// opens the report it was last bound to.
		convertView.setTag(getDevice(row));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() instanceof FollowupReport){
					Utility.animateView(v);
					FollowupReport followupReport = (FollowupReport) v.getTag();

					Intent nextIntent = null;
					// Each level opens the next lower table and passes the clicked report's id for
					// its own level; for example, from the state level the district table receives
					// stateId.
					if ("isFromState".equals(fromAct)) {
						nextIntent = new Intent(activity, FollowupDistrictTableActivity.class);
						nextIntent.putExtra("stateId", followupReport.getStateId());
					} else if ("isFromDistrict".equals(fromAct)) {
						nextIntent = new Intent(activity, FollowupBlockTableActivity.class);
						nextIntent.putExtra("districtId", followupReport.getDistrictId());
					} else if ("isFromBlock".equals(fromAct)) {
						nextIntent = new Intent(activity, FollowupSubCenterTableActivity.class);
						nextIntent.putExtra("blockId", followupReport.getBlockId());
					} else if ("isFromVillage".equals(fromAct)) {
						// At village level only a user whose stored designation level equals the
						// ANM_ASHA_MO ordinal gets the patient list; for others the intent stays
						// null and nothing opens.
						int currentUserLevel = SharePrefUtil.getUserDesignationLevel(activity);

						if (currentUserLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
							nextIntent = new Intent(activity, PatientReportListActivity.class);
							nextIntent.putExtra("submitBy", followupReport.getSubCenterId());
							if (blockId != null) {
								nextIntent.putExtra("blockId", blockId);
							}
						}
					}

					// Adds the extras shared by every drill-down; FLAG_ACTIVITY_CLEAR_TOP reuses
					// an existing instance of the target activity and finishes the ones above it
					// instead of stacking a new one.
					if (nextIntent != null && activity != null) {
						nextIntent.putExtra("formId", FormEnumId.FOLLOWUP_FORM_ID.toString());
						nextIntent.putExtra("dashboards", dashboardTabular);
						nextIntent.putExtra("year", year);
						nextIntent.putExtra("strTitle", activity.getString(R.string.followup_report));
						nextIntent.putExtra("followupFormActivity", true);
						nextIntent.putExtra("month",jsonMonth);
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(nextIntent);
					}
				}
			}
		});
		return ((convertView));
	}

	private View getBody(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
		}

		((convertView)).setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
		// Body column c shows the c-th count in this order: done, regular, controlled,
		// uncontrolled, dead. Columns past 4 get no text set.
		if (column == 0){
			((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getDevice(row).getTotalfollowupDone()));
		}else if (column == 1) {
			((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getDevice(row).getRegularFollowup()));
		}else if (column == 2){
			((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getDevice(row).getControlled()));
		}else if (column == 3){
			((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getDevice(row).getUnControlled()));
		}else if (column == 4){
			((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getDevice(row).getDead()));
		}
		return convertView;
	}

	private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
		}

		String family = "";

		// Only the first-column cell of the group row shows the group name and its other cells are
		// blank, though getHeight collapses the row to zero anyway.
		if (column == -1) {
			family = getFamily(row).getName();
		}

		((TextView) convertView.findViewById(android.R.id.text1)).setText(family);
		return convertView;
	}

	@Override
	public int getWidth(int column) {
		// The fixed first column arrives as -1, so column + 1 maps it to widths[0]; at density 2.0
		// the first column is 280 px and each body column 320 px.
		return Math.round(((Integer) widths.toArray()[column + 1]) * density);
	}

	@Override
	public int getHeight(int row) {
	 	// Report rows are 48 dp, the header row uses maxHeaderHeight, and the group row gets 0 so
	 	// it is not visible.
	 	int result = 48;
		if (row == -1) {
			result = maxHeaderHeight;
		} else if (isFamily(row)) {
			result = 0;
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
		// The header checks come first because row -1 has no report, and the group-row test comes
		// before the column -1 test so that the group row's first cell gets type 4 rather than 2.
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
	 * Subtracts each group's size plus one while type is positive; the result is exactly 0 only at
	 * a group row. With 5 reports, row 0 stays 0 (group) and row 3 becomes 3 - 6 = -3 (report).
	 */
	private boolean isFamily(int row) {
		int type = row;
		for (int i = 0; type > 0; ++i) {
			type -= familys[i].getFollowupReports().size() + 1;
		}
		return type == 0;
	}

	private FollowupTableReport getFamily(int row) {
		int index = -1;
		int type = row;
		while (type >= 0) {
			type -= familys[++index].getFollowupReports().size() + 1;
		}
		return familys[index];
	}

	/**
	 * Uses the same walk as isFamily; afterwards type is a negative offset from the end of the
	 * matched group.
	 */
	private FollowupReport getDevice(int row) {
		int index = -1;
		int type = row;
		while (type >= 0) {
			type -= familys[++index].getFollowupReports().size() + 1;
		}
		// size + type gives the index within the group: with 5 reports, row 3 leaves type -3 and
		// index 5 - 3 = 2, so row r maps to report r - 1.
		return familys[index].getFollowupReports().get(familys[index].getFollowupReports().size() + type);
	}

	/**
	 * Maps the longest header length to a height in dp: 1 to 50 gives 50, 51 to 99 gives 100, 100
	 * or more gives the length itself, and with no valid longest header the height stays 60.
	 */
	private int setHeaderHeight(){
		int maxhight = 60;
		String longest = max(headers, new ValueLengthComparator());
		if (Utility.isValidString(longest)){
			int maxLength = longest.length();
			if (maxLength >  0 && maxLength <= 50){
				maxhight = 50;
			}else if (maxLength > 50 && maxLength < 100){
				maxhight = 100;
			}else{
				maxhight = maxLength;
			}
		}
		return maxhight;
	}

	/**
	 * A later string replaces the kept one only when it is strictly longer, so among equal lengths
	 * the earliest wins; the choice rests on length alone.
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
