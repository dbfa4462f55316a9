/*
 * Collects a new patient's details, validates them and writes them to Realm as an unsynced record,
 * then either posts them to the server or goes straight to the patient screen. onCreate fixes the
 * UID and calls prepareUserPlace, which fills stateItem, districtItem and blockItem from the
 * logged-in user's record; these fields feed the panchayat and sub-centre pickers and the saved
 * record. The panchayat, village and sub-centre choices are kept as SpinnerList tags on their
 * TextViews, set through showSelectionList, and savePatient reads them back from there. The online
 * and offline paths both end in openPatient, which moves to the UI thread, dismisses any progress
 * dialog and finishes this screen.
 */
package com.app.healthcard.activity.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A new health card: the patient is stored unsynced, posted to the server when online, and then
 * opened. The UID is the one the server gave the NC user (extras uniqueId and fromAct), else a
 * new one made on this device. State, district and block are the user's own.
 */
public class RegistrationActivity extends ParentActivity {

    /**
     * For each picker field, the chosen item is stored as the view's tag, and validation and
     * saving read that tag rather than the displayed text.
     */
    private TextView tvPanchyat, tvVillage, tvSubCentre;
    /**
     * Set only by prepareUserPlace; any of them can stay null when the user's record lacks that
     * level or it fails to parse.
     */
    private SpinnerList stateItem, districtItem, blockItem;
    /**
     * Fixed in onCreate and used both in the saved record and in the extra sent to the patient
     * screen, so the two always carry the same UID.
     */
    private long uniqueId;
    /**
     * Stops a second picker dialog from opening while one is showing; the dialog's dismiss
     * listener clears it.
     */
    private boolean isPopupVisible;
    /**
     * Created only when posting, and still null on the offline path, which is why openPatient
     * checks it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_registration);
        setHeader();

        Utility.firebaseLogEvent("/Registration", "/Registration", "/Registration");

        Intent intent = getIntent();
        // The flag must be explicitly true; with it set, a missing uniqueId extra gives 0. Without
        // it, the device code and the epoch seconds are joined as text and parsed back, so a
        // device code of 42 gives "42" followed by the digits of the seconds count.
        if (intent.getBooleanExtra("fromAct", false)) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
        } else {
            // this device's code, then the seconds since 1970: unique per device and second
            uniqueId = Long.parseLong(SharedPreference.getLongValue(this, "deviceCode") + "" + System.currentTimeMillis() / 1000);
        }
        ((TextView) findViewById(R.id.tvUID)).setText(getString(R.string.uid) + ": " + uniqueId);

        tvPanchyat = (TextView) findViewById(R.id.tvPanchyat);
        tvVillage = (TextView) findViewById(R.id.tvVillage);
        tvSubCentre = (TextView) findViewById(R.id.tvSubCentre);

        // Must run after the three TextViews are bound, because an ANM user gets tvSubCentre
        // filled with their own name and tag here.
        prepareUserPlace();

        tvPanchyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SpinnerList> spnList = new ArrayList<>();
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Panchayats come from the user's block; when there is no block, the query
                    // filters on an empty id instead.
                    RealmResults<RealmPanchyat> panchayatList = realm.where(RealmPanchyat.class).equalTo("blockId", blockItem != null ? blockItem.getId() : "").sort("panchayatName").findAll();
                    for (RealmPanchyat realmPanchyat : panchayatList) {
                        spnList.add(newItem(realmPanchyat.getId(), realmPanchyat.getPanchayatName()));
                    }
                } finally {
                    realm.close();
                }
                showSelectionList(tvPanchyat, spnList, getString(R.string.selectPanchyat));
            }
        });

        tvVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Villages depend on the chosen panchayat, so the picker does not open until the
                // panchayat has a tag.
                if (!(tvPanchyat.getTag() instanceof SpinnerList)) {
                    showToastMessage(getString(R.string.please_select_village));
                    return;
                }
                List<SpinnerList> spnList = new ArrayList<>();
                Realm realm = Realm.getDefaultInstance();
                try {
                    RealmResults<RealmVillage> villageList = realm.where(RealmVillage.class).equalTo("panchayatId", ((SpinnerList) tvPanchyat.getTag()).getId()).sort("villageName").findAll();
                    for (RealmVillage realmVillage : villageList) {
                        spnList.add(newItem(realmVillage.getId(), realmVillage.getVillageName()));
                    }
                } finally {
                    realm.close();
                }
                showSelectionList(tvVillage, spnList, getString(R.string.selectVillage));
            }
        });

        tvSubCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a sub-centre is an ANM of the block
                List<SpinnerList> spnList = new ArrayList<>();
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Loads every ANM and filters by block in Java, because each ANM's block is
                    // stored as JSON text whose id has to be parsed out.
                    RealmResults<RealmAUserAshaMO> anmList = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").sort("name").findAll();
                    for (RealmAUserAshaMO userAnm : anmList) {
                        // Compares the user's block id with the "id" in the ANM's block JSON; a
                        // malformed block string throws JSONException, which the catch logs, and
                        // the picker opens with the list built so far.
                        if (blockItem != null && Utility.isValidString(userAnm.getBlock())
                                && blockItem.getId().equals(new JSONObject(userAnm.getBlock()).optString("id"))) {
                            spnList.add(newItem(userAnm.getId(), userAnm.getName()));
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                } finally {
                    realm.close();
                }
                showSelectionList(tvSubCentre, spnList, getString(R.string.select_subcenter));
            }
        });

        findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                Utility.hideSoftKeyboard(RegistrationActivity.this);
                savePatient();
            }
        });
    }

    /**
     * Builds the id and name pair that every picker and place field on this screen stores.
     */
    private SpinnerList newItem(String id, String name) {
        SpinnerList spinnerList = new SpinnerList();
        spinnerList.setId(id);
        spinnerList.setName(name);
        return spinnerList;
    }

    /**
     * State, district and block from the logged-in user's record.
     */
    private void prepareUserPlace() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Looks up the user by the id stored in preferences; if no record is found, all three
            // place fields stay null and the header views keep their layout text.
            RealmUser realmUser = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(this)).findFirst();
            if (realmUser != null) {
                if (Utility.isValidString(realmUser.getState())) {
                    JSONObject stateJsonObj = new JSONObject(realmUser.getState());
                    stateItem = newItem(stateJsonObj.optString("id"), stateJsonObj.optString("stateName"));
                }
                if (Utility.isValidString(realmUser.getDistrict())) {
                    // The district is stored as a JSON array and only its first element is used;
                    // an empty array leaves districtItem null.
                    JSONObject districtJsonObj = new JSONArray(realmUser.getDistrict()).optJSONObject(0);
                    if (districtJsonObj != null) {
                        districtItem = newItem(districtJsonObj.optString("id"), districtJsonObj.optString("districtName"));
                    }
                }
                if (Utility.isValidString(realmUser.getBlock())) {
                    JSONObject blockJsonObj = new JSONObject(realmUser.getBlock());
                    // A block with no id is treated as no block, and savePatient then refuses to
                    // save.
                    if (Utility.isValidString(blockJsonObj.optString("id"))) {
                        blockItem = newItem(blockJsonObj.optString("id"), blockJsonObj.optString("blockName"));
                    }
                }
                // Only an ANM user gets a preset sub-centre, which is themselves; other users pick
                // one from the list.
                if ("ANM".equalsIgnoreCase(realmUser.getDesignation())) {
                    tvSubCentre.setText(realmUser.getName());
                    tvSubCentre.setTag(newItem(realmUser.getId(), realmUser.getName()));
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // The header views are filled after the Realm is closed, from items that were already
        // copied.
        if (stateItem != null) {
            ((TextView) findViewById(R.id.tvState)).setText(stateItem.getName());
        }
        if (districtItem != null) {
            ((TextView) findViewById(R.id.tvDis)).setText(districtItem.getName());
        }
        if (blockItem != null) {
            ((TextView) findViewById(R.id.tvBlock)).setText(blockItem.getName());
        }
    }

    /**
     * Opens the picker for one TextView and passes its current text as the preselected answer; the
     * picked text and item are then written back onto that view.
     */
    private void showSelectionList(final TextView valueAssignedTV, List<SpinnerList> spnList, final String defValue) {
        if (isPopupVisible) {
            return;
        }
        // An empty list shows a toast instead of an empty dialog, and isPopupVisible stays false.
        if (spnList.size() == 0) {
            showToastMessage(getString(R.string.no_data));
            return;
        }
        isPopupVisible = true;
        SelectionItemListDialog listPopup = new SelectionItemListDialog(this, defValue, valueAssignedTV.getText().toString().trim(), spnList,
                R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {
            @Override
            public void OnDoneButton(Dialog ansPopup, String strAns, SpinnerList spnItem) {
                ansPopup.dismiss();
                valueAssignedTV.setText(strAns);
                valueAssignedTV.setTag(spnItem);
                // Changing the panchayat resets the village, because the earlier village may not
                // belong to the new panchayat.
                if (valueAssignedTV == tvPanchyat) {
                    tvVillage.setText(getString(R.string.selectVillage));
                    tvVillage.setTag(null);
                }
            }
        });
        // The flag is reset on dismiss rather than in OnDoneButton, so a dialog closed without a
        // choice also clears it.
        listPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isPopupVisible = false;
            }
        });
        listPopup.show();
    }

    private String getFieldText(int editTextId) {
        return ((EditText) findViewById(editTextId)).getText().toString().trim();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast; only
     * a fully valid form reaches the duplicate check and the write.
     */
    private void savePatient() {
        String name = getFieldText(R.id.edtName);
        String age = getFieldText(R.id.edtAge);
        String contactNo = getFieldText(R.id.edtContact);
        String aadharId = getFieldText(R.id.edtAadhar);
        RadioGroup radGender = (RadioGroup) findViewById(R.id.radGender);

        if (!Utility.isValidString(name)) {
            showToastMessage(getString(R.string.please_enter_name));
            return;
        } else if (radGender.getCheckedRadioButtonId() == -1) {
            showToastMessage(getString(R.string.please_select_gender));
            return;
        } else if (!Utility.isValidString(age) || Integer.parseInt(age) < 1 || Integer.parseInt(age) > 120) {
            showToastMessage(getString(R.string.please_enter_valid_age));
            return;
        } else if (contactNo.length() != 10) {
            showToastMessage(getString(R.string.please_enter_valid_number));
            return;
        } else if (aadharId.length() != 12) {
            showToastMessage(getString(R.string.please_enter_valid_aadhar_id));
            return;
        } else if (blockItem == null || !(tvVillage.getTag() instanceof SpinnerList)) {
            showToastMessage(getString(R.string.please_select_village));
            return;
        }

        SpinnerList panchayatItem = (SpinnerList) tvPanchyat.getTag();
        SpinnerList villageItem = (SpinnerList) tvVillage.getTag();
        JSONObject jsonPatient = new JSONObject();
        Realm realm = Realm.getDefaultInstance();
        try {
            // An Aadhaar number already stored locally stops the save before any record is built;
            // the return still goes through finally, which closes the Realm.
            if (realm.where(RealmPatient.class).equalTo("aadharId", aadharId).count() > 0) {
                showToastMessage(getString(R.string.patient_already_registered));
                return;
            }
            // Each record gets a random local id, separate from the uniqueId shown on screen.
            jsonPatient.put("id", String.valueOf(UUID.randomUUID()));
            jsonPatient.put("uniqueId", uniqueId);
            jsonPatient.put("name", name);
            jsonPatient.put("gender", ((RadioButton) findViewById(radGender.getCheckedRadioButtonId())).getText().toString());
            jsonPatient.put("age", Integer.parseInt(age));
            jsonPatient.put("husbandOrFatherName", getFieldText(R.id.edtFatherName));
            jsonPatient.put("contactNo", contactNo);
            jsonPatient.put("aadharId", aadharId);
            if (stateItem != null) {
                jsonPatient.put("stateId", stateItem.getId());
            }
            if (districtItem != null) {
                jsonPatient.put("districtId", districtItem.getId());
                jsonPatient.put("districtName", districtItem.getName());
            }
            jsonPatient.put("blockId", blockItem.getId());
            jsonPatient.put("blockName", blockItem.getName());
            jsonPatient.put("panchayatId", panchayatItem.getId());
            jsonPatient.put("panchayatName", panchayatItem.getName());
            jsonPatient.put("villageId", villageItem.getId());
            jsonPatient.put("villageName", villageItem.getName());
            if (tvSubCentre.getTag() instanceof SpinnerList) {
                jsonPatient.put("subCentre", ((SpinnerList) tvSubCentre.getTag()).getName());
            }
            jsonPatient.put("deviceId", SharedPreference.getLongValue(this, "deviceCode"));
            jsonPatient.put("submitBy", SharePrefUtil.getUserId(this));
            jsonPatient.put("status", "Active");
            jsonPatient.put("createdAt", Utility.getTodaysDate());
            // Saved as unsynced first, so the patient exists locally even when there is no network
            // or the post below fails.
            jsonPatient.put("isSync", false);

            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(RealmPatient.class, jsonPatient);
            realm.commitTransaction();
        } catch (Exception e) {
            // Cancels any half-done write before logging; the method then returns without posting
            // or opening the patient.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Utility.catchException(e);
            return;
        } finally {
            realm.close();
        }

        // When online, the record is posted after Utility.removeFields has processed it; when
        // offline, the screen moves on and the record stays unsynced.
        if (Utility.isNetworkAvailable(this)) {
            postPatient(Utility.removeFields(jsonPatient));
        } else {
            openPatient();
        }
    }

    /**
     * Posts the new patient; the server's copy is kept as synced.
     */
    private void postPatient(JSONObject jsonPatient) {
        // Not cancelable, so the user cannot leave while the request runs; openPatient dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonPatient.toString());
        // enqueue runs the call off the main thread, so both callbacks reach the views only
        // through openPatient's runOnUiThread.
        APIClient.getHttpClient().newCall(APIClient.getPostRequest(this, HealthCardAPI.WEB_SERVICE_ADD_PATIENT_METHOD, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(null, e);
                openPatient();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only a successful response body is passed to RealmController; an
                    // unsuccessful status is ignored and the unsynced local copy remains.
                    if (response != null && response.isSuccessful()) {
                        new RealmController().saveRegisterationFormSubmit(response.body().string(), null);
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
                // Reached whether or not saving the response worked.
                openPatient();
            }
        });
    }

    /**
     * Safe to call from any thread, because all view work happens inside the posted Runnable.
     */
    private void openPatient() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToastMessage(getString(R.string.save_data_msg));
                Intent intentHealthWorker = new Intent(RegistrationActivity.this, HealthWorkerActivity.class);
                intentHealthWorker.putExtra("uniqueId", uniqueId);
                // The Aadhaar extra is read back from the form, which still holds the value that
                // passed validation.
                intentHealthWorker.putExtra("aadharId", getFieldText(R.id.edtAadhar));
                intentHealthWorker.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentHealthWorker);
                // Finishing removes the form, so going back does not return to a registration that
                // was already saved.
                finish();
            }
        });
    }
}
