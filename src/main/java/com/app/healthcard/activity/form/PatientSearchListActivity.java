/*
 * Builds a de-duplicated, name-sorted list of patients from the local Realm store and shows it in
 * a RecyclerView. onCreate reads the search extras and sets isFollowup before it calls
 * preparePatientsList, because that flag adds the patientStatus filter to the query and is later
 * re-sent by each row's click handler. preparePatientsList copies the field values of each Realm
 * result through toPatient before the Realm instance is closed in its finally block. The adapter
 * only reads patientList; an empty list shows a toast and leaves the RecyclerView with no adapter.
 */
package com.app.healthcard.activity.form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.component.ItemOffsetDecoration;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The patients matching a search (extras key, value, districtId, blockId, panchayatId, villageId;
 * only MO-diagnosed patients when the follow-up search opened it); a tap opens the patient.
 */
public class PatientSearchListActivity extends ParentActivity {

    /**
     * Set once in onCreate from whether the extra is present, then read both by the query and by
     * every row click, which passes the same extra on to the patient screen.
     */
    private boolean isFollowup;
    /**
     * Filled only by preparePatientsList, which runs before the adapter is built; it may stay
     * empty or partly filled when the query throws, because the catch only logs.
     */
    private List<Patient> patientList;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_patient_list);
        setHeader();
        recyclerView = findViewById(R.id.recycler_view);

        Intent intent = getIntent();
        // the follow-up search sends this extra as the String "followupFormActivity"
        isFollowup = intent.hasExtra("followupFormActivity");

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(isFollowup ? R.string.followup_search : R.string.search_health_card) + " - " + getString(R.string.patients));

        // Any of these extras can be null; each location filter below is added only when
        // Utility.isValidString accepts its value.
        preparePatientsList(intent.getStringExtra("key"), intent.getStringExtra("value"), intent.getStringExtra("districtId"),
                intent.getStringExtra("blockId"), intent.getStringExtra("panchayatId"), intent.getStringExtra("villageId"));

        // The size is checked after preparePatientsList has run synchronously; with no match, a
        // toast is shown and no layout manager or adapter is set.
        if (patientList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_padding));
            recyclerView.setAdapter(new PatientListAdapter(this, patientList));
        } else {
            showToastMessage(getString(R.string.no_patient_forund));
        }
    }

    /**
     * Builds the query step by step, and every condition is joined with AND: the optional
     * follow-up filter, one search-key condition chosen by key, each location level, and then the
     * submitter restriction.
     */
    private void preparePatientsList(String key, String value, String districtId, String blockId, String panchayatId, String villageId) {
        patientList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<RealmPatient> query = realm.where(RealmPatient.class);
            if (isFollowup) {
                query = query.equalTo("patientStatus", true);
            }
            // The constant is compared first, so a null key falls through to the name branch
            // instead of throwing.
            if ("contactNo".equals(key)) {
                query = query.equalTo("contactNo", value);
            } else if ("aadharId".equals(key)) {
                query = query.equalTo("aadharId", value);
            } else if ("uniqueId".equals(key)) {
                // uniqueId is matched as a number, so the text is parsed; a null or non-numeric
                // value makes Long.parseLong throw, the catch logs it, and the list stays empty.
                query = query.equalTo("uniqueId", Long.parseLong(value));
            } else if (Utility.isValidString(value)) {
                query = query.contains("name", value, Case.INSENSITIVE);
            }
            if (Utility.isValidString(districtId)) {
                query = query.equalTo("districtId", districtId);
            }
            if (Utility.isValidString(blockId)) {
                query = query.equalTo("blockId", blockId);
            }
            if (Utility.isValidString(panchayatId)) {
                query = query.equalTo("panchayatId", panchayatId);
            }
            if (Utility.isValidString(villageId)) {
                query = query.equalTo("villageId", villageId);
            }
            // field workers see only the patients they registered
            if (SharePrefUtil.getUserDesignationLevel(this) == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                query = query.equalTo("submitBy", SharePrefUtil.getUserId(this));
            }

            // distinct on uniqueId keeps one row per UID when several records share it, sort
            // orders the remaining rows by name, and findAll runs synchronously.
            RealmResults<RealmPatient> results = query.distinct("uniqueId").sort("name").findAll();
            for (RealmPatient realmPatient : results) {
                patientList.add(toPatient(realmPatient));
            }
        } catch (Exception e) {
            // Failures are only logged; any patients added before the exception stay in
            // patientList.
            Utility.catchException(e);
        } finally {
            // Because the Realm is closed here, the loop above copies each result instead of
            // handing the RealmResults to the adapter.
            realm.close();
        }
    }

    /**
     * An inner, non-static class, so its click handler can read the activity's isFollowup.
     */
    class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.CustomViewHolder> {

        private final Context context;
        private final List<Patient> itemList;

        PatientListAdapter(Context context, List<Patient> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the layout_ attributes on the row's root are not
            // applied against the RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.patient_list_child_row, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            final Patient item = itemList.get(position);
            holder.tvTitle.setText(item.getName());
            holder.tvPhone.setText(item.getContactNo());
            holder.tvGender.setText(item.getGender());
            holder.tvID.setText(context.getString(R.string.uid) + ": " + item.getUniqueId());
            // The age is shown with a Y suffix, so 45 becomes "45Y".
            holder.tvAge.setText(item.getAge() + "Y");
            String aadhar = item.getAadharId();
            // Shows only the last four characters behind eight asterisks, so "123456789012"
            // becomes "********9012"; five or more characters are needed, and anything shorter or
            // invalid clears the field so a recycled row does not keep the previous text.
            if (Utility.isValidString(aadhar) && aadhar.length() > 4) {
                holder.tvAaadhar.setText(context.getString(R.string.aadhar_no) + ": ********" + aadhar.substring(aadhar.length() - 4));
            } else {
                holder.tvAaadhar.setText("");
            }
            // The village is appended only when present, giving "District-Block-Village" or
            // "District-Block"; toPatient copies the panchayat name, but it is not shown here.
            if (Utility.isValidString(item.getVillageName())) {
                holder.tvDVPB.setText(item.getDistrictName() + "-" + item.getBlockName() + "-" + item.getVillageName());
            } else {
                holder.tvDVPB.setText(item.getDistrictName() + "-" + item.getBlockName());
            }
            // Hidden on every bind, because this list never shows the suspect marker.
            holder.tvNcdSuspect.setVisibility(View.GONE);

            holder.llRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing HealthWorkerActivity in the back
                    // stack to the top and closes the activities above it, instead of stacking
                    // another copy.
                    Intent intent = new Intent(context, HealthWorkerActivity.class);
                    intent.putExtra("uniqueId", item.getUniqueId());
                    intent.putExtra("aadharId", item.getAadharId());
                    // Forwards follow-up mode with the same extra name and value that this screen
                    // was opened with.
                    if (isFollowup) {
                        intent.putExtra("followupFormActivity", "followupFormActivity");
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTitle;
            private final TextView tvPhone;
            private final TextView tvGender;
            private final TextView tvID;
            private final TextView tvAge;
            private final TextView tvAaadhar;
            private final TextView tvDVPB;
            private final TextView tvNcdSuspect;
            private final LinearLayout llRow;

            CustomViewHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvName);
                this.tvPhone = view.findViewById(R.id.tvPhone);
                this.tvGender = view.findViewById(R.id.tvGender);
                this.tvID = view.findViewById(R.id.tvID);
                this.tvAge = view.findViewById(R.id.tvAge);
                this.tvAaadhar = view.findViewById(R.id.tvAd);
                this.tvDVPB = view.findViewById(R.id.tvDVPB);
                this.tvNcdSuspect = view.findViewById(R.id.tvNCDSuspect);
                this.llRow = view.findViewById(R.id.llList);
            }
        }
    }

    /** The patient as the list and the patient screen show it. */
    static Patient toPatient(RealmPatient realmPatient) {
        // Copies only identity, demographic and place-name fields; the result carries no location
        // ids, status or submitter.
        Patient patient = new Patient();
        patient.setId(realmPatient.getId());
        patient.setName(realmPatient.getName());
        patient.setGender(realmPatient.getGender());
        patient.setAge(realmPatient.getAge());
        patient.setUniqueId(realmPatient.getUniqueId());
        patient.setAadharId(realmPatient.getAadharId());
        patient.setContactNo(realmPatient.getContactNo());
        patient.setDistrictName(realmPatient.getDistrictName());
        patient.setBlockName(realmPatient.getBlockName());
        patient.setPanchayatName(realmPatient.getPanchayatName());
        patient.setVillageName(realmPatient.getVillageName());
        return patient;
    }
}
