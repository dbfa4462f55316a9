/*
 * Fetches pending follow-up counts for one worker type and date range from the server and shows
 * them as a two-column table of place and count. The request carries the user's level and location
 * ids from preferences, and each answer row states its own reportLevel. prepareSnapshot turns the
 * JSON rows into string arrays and sets the headers from the first row's level. displayTable then
 * attaches the inner adapter, which reads snapshotList and headerList directly. Tapping a row
 * opens the patient list for that place with the same worker type and dates.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pending follow-ups of one worker type (ASHA, ANM or MO) in a date range, per place one level
 * below the user; a row opens the patients behind it.
 */
public class ReportTableActivity extends ParentActivity {

    private String strHealthWorker, fromDate, toDate;
    private List<String> headerList;
    // each row: place name, pending follow-ups, reportLevel, reportId
    private List<String[]> snapshotList;

    /**
     * Both lists are created here, so prepareSnapshot and the adapter never see null.
     */
    public ReportTableActivity() {
        headerList = new ArrayList<>();
        snapshotList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            strHealthWorker = intent.getStringExtra("reportHealthWorker");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
        }
        setHeader();
        ((TextView) findViewById(R.id.tvTitle)).setText(strHealthWorker + " - " + getString(R.string.pending_followup) + " (" + fromDate + " - " + toDate + ")");
        // This screen offers no export button.
        findViewById(R.id.fab).setVisibility(View.GONE);

        // Offline, nothing is requested and no table is attached.
        if (Utility.isNetworkAvailable(this))
            getPendingFollowupResponse();
        else
            showToastMessage(getString(R.string.no_network));
    }

    private void getPendingFollowupResponse() {
        JSONObject object = new JSONObject();
        try {
            // The level and location ids from preferences set the user's scope; type is the worker
            // type passed in.
            object.put("designationLevel", SharePrefUtil.getUserDesignationLevel(this));
            object.put("submitBy", SharedPreference.getValue(this, Constants.USER_ID));
            object.put("stateId", SharedPreference.getValue(this, Constants.USER_STATE_ID));
            object.put("districtId", SharedPreference.getValue(this, Constants.USER_DISTRICT_ID));
            object.put("blockId", SharedPreference.getValue(this, Constants.USER_BLOCK_ID));
            object.put("type", strHealthWorker);
            object.put("fromDate", fromDate);
            object.put("toDate", toDate);
        } catch (Exception e) {
            Utility.catchException(e);
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        APIClient.getHttpClient().newCall(APIClient.getRequest(this,
                HealthCardAPI.WEB_SERVICE_PENDING_NCD_RESPONSE + "?" + APIClient.buildQS(object))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-success status becomes an empty array, which ends in the no-data
                    // toast.
                    final String responseStr = response.isSuccessful() ? response.body().string() : "[]";
                    // The body is read on the OkHttp thread, while building the rows and the table
                    // happens on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            prepareSnapshot(responseStr);
                            // The table is attached only when there is at least one row.
                            if (snapshotList.isEmpty())
                                showToastMessage(getString(R.string.no_data));
                            else
                                displayTable();
                        }
                    });
                } catch (Exception e) {
                    // Reached when reading the body throws; in that case no table is shown.
                    progressDialog.dismiss();
                    Utility.catchException(e);
                }
            }
        });
    }

    private void prepareSnapshot(String responseStr) {
        snapshotList.clear();
        // Headers are rebuilt as well, because the first title depends on the level of the answer.
        headerList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            JSONArray array = new JSONArray(responseStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                String reportLevel = row.optString("reportLevel");
                // A null reportId becomes an empty string, so neither the row nor the later extra
                // holds null.
                String reportId = row.isNull("reportId") ? "" : row.optString("reportId");
                // A missing pendingFollowUp count reads as 0.
                snapshotList.add(new String[]{getPlaceName(realm, reportLevel, reportId), String.valueOf(row.optLong("pendingFollowUp")), reportLevel, reportId});
                // Only the first row sets the headers, so the place title reflects that row's
                // reportLevel.
                if (headerList.isEmpty()) {
                    headerList.add(getPlaceTitle(reportLevel));
                    headerList.add(getString(R.string.pending_followup));
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    private String getPlaceTitle(String reportLevel) {
        // Matching is case-sensitive: 'State' is capitalised, the others are lower case. Any other
        // level, 'village' included, gets the villages title.
        if ("State".equals(reportLevel))
            return getString(R.string.pending_states);
        else if ("district".equals(reportLevel))
            return getString(R.string.districts);
        else if ("block".equals(reportLevel))
            return getString(R.string.blocks);
        return getString(R.string.villages);
    }

    private String getPlaceName(Realm realm, String reportLevel, String reportId) {
        String name = null;
        if ("State".equals(reportLevel)) {
            RealmState state = realm.where(RealmState.class).equalTo("id", reportId).findFirst();
            name = state != null ? state.getStateName() : null;
        } else if ("district".equals(reportLevel)) {
            RealmDistricts district = realm.where(RealmDistricts.class).equalTo("id", reportId).findFirst();
            name = district != null ? district.getDistrictName() : null;
        } else if ("block".equals(reportLevel)) {
            RealmBlock block = realm.where(RealmBlock.class).equalTo("id", reportId).findFirst();
            name = block != null ? block.getBlockName() : null;
        } else if ("village".equals(reportLevel)) {
            RealmVillage village = realm.where(RealmVillage.class).equalTo("id", reportId).findFirst();
            name = village != null ? village.getVillageName() : null;
        }
        // Unknown levels, unmatched ids and empty names all fall back to the 'other' label.
        return Utility.isValidString(name) ? name : getString(R.string.other);
    }

    private void displayTable() {
        TableFixHeaders table = findViewById(R.id.table);
        table.setAdapter(new PendingFollowupAdapter());
    }

    private class PendingFollowupAdapter extends BaseTableAdapter {
        /**
         * Used to convert the dp sizes below into pixels.
         */
        private final float density = getResources().getDisplayMetrics().density;

        @Override
        public int getRowCount() {
            return snapshotList.size();
        }

        @Override
        public int getColumnCount() {
            // There is one data column; the place names sit in the fixed column -1.
            return 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            int type = getItemViewType(row, column);
            if (convertView == null) {
                // Indexed by getItemViewType: 0 is the header corner, 1 a header cell, 2 a
                // place-name cell and 3 a count cell.
                int[] layouts = {R.layout.item_table_header_first, R.layout.item_table_header, R.layout.item_table_first, R.layout.item_table1};
                convertView = getLayoutInflater().inflate(layouts[type], parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            if (row == -1) {
                // In the header row, column -1 reads headerList[0] (the place title) and column 0
                // reads headerList[1].
                textView.setText(headerList.get(column + 1));
            } else {
                final String[] report = snapshotList.get(row);
                // Column -1 shows report[0] (the name) and column 0 shows report[1] (the count).
                textView.setText(report[column + 1]);
                // Even rows use the first background and odd rows the second.
                convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
                // Set on every data cell, so tapping either the name or the count opens the same
                // patient list. Header cells get no listener.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.animateView(v);
                        Intent intent = new Intent(ReportTableActivity.this, PatientReportListActivity.class);
                        intent.putExtra("reportHealthWorker", strHealthWorker);
                        intent.putExtra("fromDate", fromDate);
                        intent.putExtra("toDate", toDate);
                        intent.putExtra("reportLevel", report[2]);
                        intent.putExtra("reportId", report[3]);
                        intent.putExtra("strTitle", report[0]);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getWidth(int column) {
            // The name column is 140 dp and the count column 160 dp; for example, at density 2.0
            // they are 280 and 320 px.
            return Math.round((column == -1 ? 140 : 160) * density);
        }

        @Override
        public int getHeight(int row) {
            return Math.round(50 * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // For example, the header row in the name column gives 0+0=0, and a data row in the
            // count column gives 2+1=3.
            return (row == -1 ? 0 : 2) + (column == -1 ? 0 : 1);
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }
    }
}
