/*
 * Lets a health worker look up patient health cards by mobile number, Aadhaar ID, unique ID, or an
 * advanced name-and-location filter, and start a new registration. Most designation levels search
 * the local Realm database, while SPO, Admin and CMO levels query the patients web service. A
 * search ends by opening a result list, opening one patient's screen, or showing a toast. The
 * state, district, block, panchayat and village fields work as cascading pickers: each picked
 * SpinnerList is stored as the TextView's tag, child pickers read their parent's tag to build
 * their lists, and search reads the tags as filters. For the "NC" designation, registration first
 * fetches a unique id from the server through the IOkHttpTask callbacks.
 */
package com.app.healthcard.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.form.HealthWorkerActivity;
import com.app.healthcard.activity.form.PatientSearchListActivity;
import com.app.healthcard.activity.form.RegistrationActivity;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IOkHttpTask so that WebserviceUtil can report the result of the registration
 * unique-id request back to onResponse and onFailure.
 */
public class PatientSearchFragment extends BaseFragment implements IOkHttpTask {
    /**
     * Picker fields whose tag holds the chosen SpinnerList, or null when nothing is chosen;
     * filtering and the child pickers read the tag, never the displayed text.
     */
    private TextView tvDistrict, tvBlock, tvPanchyat, tvVillage, tvState;

    /**
     * True while a picker dialog is open or being built; every picker click returns early while it
     * is set. It is cleared when the dialog is dismissed, when the list is empty, or when a
     * required parent selection is missing.
     */
    private boolean isPopupVisible;
    /**
     * Shown only while the registration unique-id request is pending; the online search uses its
     * own local dialog, so dismissProgress never touches that one.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup menucontainer, Bundle savedInstanceState) {
        final View view = inflator.inflate(R.layout.benefishery_reg, menucontainer, false);

        Utility.firebaseLogEvent("/SearchHealthCard", "/SearchHealthCard", "/SearchHealthCard");

        // The registration block is shown for ANM_ASHA_MO or BMO levels and for the "MGR" and "NC"
        // designations; every other user sees only search. Levels are compared as DesignationEnum
        // ordinals, so the stored level has to follow that enum's order.
        String userDesignation = SharePrefUtil.getUserDesignation(getActivity());
        int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
        if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || userDesignation.equalsIgnoreCase("MGR") || designationLevel == DesignationEnum.BMO.ordinal()) {
            view.findViewById(R.id.llReg).setVisibility(View.VISIBLE);
        } else if ("NC".equalsIgnoreCase(userDesignation)) {
            view.findViewById(R.id.llReg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.llReg).setVisibility(View.GONE);
        }

        final EditText edtSearch = (EditText) view.findViewById(R.id.edtSearch);
        final EditText edtAdvSearch = (EditText) view.findViewById(R.id.edtName);


        // Changing the search type decides which input panel is visible. The three ID types share
        // the single edtSearch box, while advanced search hides it and shows the name box and
        // location pickers.
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radT);
        ((RadioGroup) view.findViewById(R.id.radT)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                view.findViewById(R.id.llValue).setVisibility(View.VISIBLE);
                view.findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                if (selectedId == R.id.radAAdhar) {
                    // The 12 passed here is the same value the search click handler requires as an
                    // exact length for an Aadhaar ID.
                    Utility.setEditFilter(edtSearch, 12, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_aadhar_id));
                } else if (selectedId == R.id.radUid) {
                    // 15 is the upper bound of the 8 to 15 character range that the search click
                    // handler accepts for a unique ID.
                    Utility.setEditFilter(edtSearch, 15, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_unique_id));
                } else if (selectedId == R.id.radMobile) {
                    Utility.setEditFilter(edtSearch, 10, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_mobile_number));
                    view.findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                } else { // advance search
                    // The shared box gets a text filter here but is hidden; the advanced search
                    // reads the name from edtAdvSearch instead.
                    Utility.setEditFilter(edtSearch, 250, "text", true, true);
                    view.findViewById(R.id.llValue).setVisibility(View.GONE);
                    view.findViewById(R.id.llAdvValue).setVisibility(View.VISIBLE);
                    // Entering advanced mode wipes earlier location picks and the typed name, so
                    // stale filters from a previous advanced search are not reused.
                    clearSpinnerValue(edtAdvSearch);
                }
            }
        });

        view.findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Search Health Card", "Search Health Card", "Search Health Card");
                Utility.animateView(v);
                Utility.hideSoftKeyboard(getActivity());
                // Each ID type is checked for empty input first and then against its length rule
                // before searching. For example, a 9-digit mobile number shows the invalid-number
                // toast and nothing is searched. The first argument to search() is the patient
                // field name that is queried.
                String strValue = edtSearch.getText().toString().trim();
                if (radioGroup.getCheckedRadioButtonId() == R.id.radMobile) {
                    if (!Utility.isValidString(strValue)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (strValue.length() != 10) {
                        showToastMessage(getString(R.string.please_enter_valid_number));
                    } else {
                        search("contactNo", strValue);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAAdhar) {
                    if (!Utility.isValidString(strValue)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (strValue.length() != 12) {
                        showToastMessage(getString(R.string.please_enter_valid_aadhar_id));
                    } else {
                        search("aadharId", strValue);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radUid) {
                    if (!Utility.isValidString(strValue)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (strValue.length() < 8 || strValue.length() > 15) {
                        showToastMessage(getString(R.string.please_enter_valid_uid));
                    } else {
                        search("uniqueId", strValue);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAdv) {
                    String strAdvValue = edtAdvSearch.getText().toString().trim();
                    // Advanced search gets no checks here; an empty name with no usable location
                    // pick is rejected later, inside search() or searchHealthCardOnline().
                    search("AdvancedSearch", strAdvValue);
                }
            }
        });

        view.findViewById(R.id.btnRegistration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("New HealthCard Register", "Search Health Card", "New HealthCard Register");
                // Registration opens once the full sync flag is set or, before that, once the
                // patient sync flag alone is set; with neither flag, only a toast appears. For
                // example, syncDone false and syncPatient true still opens registration.
                boolean syncPatientDone = SharedPreference.getBoolValue(getActivity(), "syncPatient");
                boolean syncDone = SharedPreference.getBoolValue(getActivity(), "syncDone");
                if (syncDone) {
                    goToReg();
                } else {
                    if (!syncPatientDone) {
                        showToastMessage(getString(R.string.sync_in_progress));
                    } else {
                        goToReg();
                    }
                }
            }
        });


        // These fields are assigned before the prepare methods run because each method attaches a
        // click listener to one of them. The district and state lists are built once, from the
        // data present when the view is created. The block, panchayat and village lists are
        // rebuilt on every click, so they follow the current parent selection.
        tvBlock = view.findViewById(R.id.tvBlock);
        tvDistrict = view.findViewById(R.id.tvDis);
        tvPanchyat = view.findViewById(R.id.tvPanchyat);
        tvVillage = view.findViewById(R.id.tvVillage);
        tvState = view.findViewById(R.id.tvState);

        prepareDistrictList();
        prepareBlockList();
        prepareVillageList();
        preparePanchayatList();
        prepareStateList();

        return view;
    }

    /**
     * For "NC" users, registration needs a server-issued unique id first. The request body is
     * {"param": {"deviceId", "userCode"}}, the progress dialog is shown, and WebserviceUtil
     * answers through onResponse or onFailure with request code 1031. Without a network
     * connection, NC users get a toast and nothing is sent. Other users go straight to
     * registration with -1, which means no id.
     */
    private void goToReg() {
        String userDesignation = SharePrefUtil.getUserDesignation(getActivity());
        if ("NC".equalsIgnoreCase(userDesignation)) {
            long jCode = new RealmController().getUserCode(getActivity());
            if (!Utility.isNetworkAvailable(getActivity())) {
                showToastMessage(getString(R.string.internet_required));
            } else {
                JSONObject jObjRequest = new JSONObject();
                JSONObject jObjParent = new JSONObject();
                try {
                    jObjRequest.put("deviceId", SharedPreference.getLongValue(getActivity(), "deviceCode"));
                    jObjRequest.put("userCode", jCode);
                    jObjParent.put("param", jObjRequest);
                } catch (Exception e1) {
                    // If building the JSON fails, the exception is only logged and the request
                    // still goes out with whatever fields were added.
                    Utility.catchException(e1);
                }
                showProgressDialog();
                new WebserviceUtil(getActivity(), this, true).getUid(1031, jObjParent);
            }
        } else {
            startRegActivity(-1);
        }
    }

    private void showProgressDialog() {
        // A fresh dialog is created on each call and kept in the field so that dismissProgress can
        // close it when the reply arrives.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        // The null check allows a call before any dialog was created, for example from onFailure.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A uniqueId of -1 or less starts an empty registration. Any larger id, such as 123456
     * returned by the server, is passed along with fromAct set to true. FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing RegistrationActivity in the task and clears the activities above it.
     */
    private void startRegActivity(long uniqueId) {
        Intent intentReg = new Intent(getActivity(), RegistrationActivity.class);
        if (uniqueId > -1) {
            intentReg.putExtra("uniqueId", uniqueId);
            intentReg.putExtra("fromAct", true);
        }
        intentReg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentReg);
    }

    /**
     * Resets the pickers to their placeholder text and sets their tags to null. The null tag is
     * what search() and the child pickers test, so clearing only the text would leave the old
     * filter active.
     */
    private void clearSpinnerValue(EditText edtAdvSearch) {
        tvDistrict.setText(getString(R.string.selectDistrict));
        tvBlock.setText(getString(R.string.selectBlock));
        tvVillage.setText(getString(R.string.selectVillage));
        tvState.setText(getString(R.string.selectState));

        tvDistrict.setTag(null);
        tvBlock.setTag(null);
        tvVillage.setTag(null);
        tvState.setTag(null);

        edtAdvSearch.setText("");
    }

    private void showSelectionList(final Context activity, final TextView valueAssignedTV, List<SpinnerList> spnlist, final String defValue) {
        // Opens the picker only when the list holds more than the "-1" placeholder. A null list,
        // or one holding only the placeholder, shows a no-data toast and releases isPopupVisible.
        // For example, a state list built for a user with no state has size 1, so clicking it only
        // shows the toast.
        if (spnlist != null && spnlist.size() > 1) {
            SelectionItemListDialog listpopup = new SelectionItemListDialog(
                    activity, defValue,
                    valueAssignedTV.getText().toString().trim(), spnlist,
                    R.layout.pop_up_question_list,
                    new SelectionItemListDialog.ItemPickerListner() {
                        @Override
                        public void OnDoneButton(Dialog ansPopup, String strAns, SpinnerList spnItem) {
                            ansPopup.dismiss();
                            // A valid answer is stored both as text and as the tag, and the tag
                            // carries the id that later pickers and searches read. Otherwise only
                            // the text is reset to the default value.
                            if (Utility.isValidString(strAns)) {
                                valueAssignedTV.setText(strAns);
                                valueAssignedTV.setTag(spnItem);
                            } else {
                                valueAssignedTV.setText(defValue);
                            }

                            // A new parent choice invalidates its descendants. A new district
                            // clears block, panchayat and village; a new block clears panchayat
                            // and village; a new panchayat clears village. Without this, a village
                            // from an old block would remain as a search filter.
                            if (valueAssignedTV.getId() == tvDistrict.getId()) {
                                tvBlock.setText(getString(R.string.selectBlock));
                                tvPanchyat.setText(getString(R.string.selectPanchyat));
                                tvVillage.setText(getString(R.string.selectVillage));

                                tvBlock.setTag(null);
                                tvPanchyat.setTag(null);
                                tvVillage.setTag(null);
                            } else if (valueAssignedTV.getId() == tvBlock.getId()) {
                                tvPanchyat.setText(getString(R.string.selectPanchyat));
                                tvVillage.setText(getString(R.string.selectVillage));

                                tvPanchyat.setTag(null);
                                tvVillage.setTag(null);
                            } else if (valueAssignedTV.getId() == tvPanchyat.getId()) {
                                tvVillage.setText(getString(R.string.selectVillage));

                                tvVillage.setTag(null);
                            }
                        }
                    });
            if (!listpopup.isShowing()) {
                listpopup.show();
            }

            // The flag is released only on dismissal, so every way of closing the dialog,
            // including the Done button, allows the pickers to open again.
            listpopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isPopupVisible = false;
                }
            });

        } else {
            isPopupVisible = false;
            showToastMessage(getString(R.string.no_data));
        }
    }

    /**
     * State options come from the first stored user record's state JSON. A non-empty object yields
     * just that one state, an empty object yields every RealmState row, and a missing state leaves
     * only the placeholder. The list is built once and captured by the click listener.
     */
    private void prepareStateList() {
        try {
            Realm realm = Realm.getDefaultInstance();
            final List<SpinnerList> spnStateList = new ArrayList<>();

            SpinnerList default0 = new SpinnerList();
            default0.setId("-1");
            default0.setName(getString(R.string.selectState));
            spnStateList.add(default0);

            RealmResults<RealmUser> realmUserList = realm.where(RealmUser.class).findAll();
            if (realmUserList != null && realmUserList.size() > 0) {
                if (realmUserList.get(0).getState() != null) {
                    JSONObject stateJsonObj = new JSONObject(realmUserList.get(0).getState());
                    if (stateJsonObj.length() > 0) {
                        SpinnerList list1 = new SpinnerList();
                        list1.setId(stateJsonObj.optString("id"));
                        list1.setName(stateJsonObj.optString("stateName"));
                        spnStateList.add(list1);
                    } else {
                        RealmResults<RealmState> pCHOList = realm.where(RealmState.class).findAll();
                        if (pCHOList != null && pCHOList.size() > 0) {
                            for (int i = 0; i < pCHOList.size(); i++) {
                                SpinnerList list1 = new SpinnerList();
                                list1.setId(pCHOList.get(i).getId());
                                list1.setName(pCHOList.get(i).getStateName());
                                spnStateList.add(list1);
                            }
                        }
                    }
                }
            }

            // The listener is attached inside the try, after the list is built, so a failure while
            // reading the user record leaves the field without a click handler.
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isPopupVisible) {
                        isPopupVisible = true;
                        showSelectionList(getActivity(), tvState, spnStateList, getString(R.string.selectState));
                    }
                }
            });
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * District options depend on the designation. "MGR" at ANM_ASHA_MO level sees every district
     * sorted by name. SPO level sees the districts whose stateId equals the id in the current
     * user's state JSON. Any other level sees the districts listed in the user's own district JSON
     * array.
     */
    private void prepareDistrictList() {
        try {
            Realm realm = Realm.getDefaultInstance();
            final List<SpinnerList> spnDistrictList = new ArrayList<>();

            SpinnerList default0 = new SpinnerList();
            default0.setId("-1");
            default0.setName(getString(R.string.selectDistrict));
            spnDistrictList.add(default0);

            String userDesignation = SharePrefUtil.getUserDesignation(getActivity());
            int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
            if ("MGR".equalsIgnoreCase(userDesignation) && designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                RealmResults<RealmDistricts> districtList = realm.where(RealmDistricts.class).sort("districtName").findAll();
                for (int j = 0; j < districtList.size(); j++) {
                    SpinnerList list1 = new SpinnerList();
                    list1.setName(districtList.get(j).getDistrictName());
                    list1.setId(districtList.get(j).getId());
                    spnDistrictList.add(list1);
                }
            } else {

                // The user record is looked up by the id saved in preferences, not taken as the
                // first row as in prepareStateList.
                RealmUser realmUserObj = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(getActivity())).findFirst();
                String pCHOId = null;
                if (realmUserObj != null && realmUserObj.getState() != null) {
                    JSONObject pCHOJsonObj = new JSONObject(realmUserObj.getState());
                    pCHOId = pCHOJsonObj.optString("id");
                }

                if (DesignationEnum.SPO.equalsDesignation(designationLevel)) {
                    RealmResults<RealmDistricts> districtsList = realm.where(RealmDistricts.class).equalTo("stateId", pCHOId).findAll();
                    if (districtsList != null && districtsList.size() > 0) {
                        for (int i = 0; i < districtsList.size(); i++) {
                            SpinnerList list1 = new SpinnerList();
                            list1.setId(districtsList.get(i).getId());
                            list1.setName(districtsList.get(i).getDistrictName());
                            spnDistrictList.add(list1);
                        }
                    }
                } else {
                    JSONArray districtJArr = new JSONArray(realmUserObj.getDistrict());
                    // The array is used only when its first element is a non-empty JSON object, so
                    // an array such as [{}] or [null] adds no districts and leaves only the
                    // placeholder.
                    if (!districtJArr.isNull(0) && districtJArr.length() > 0 && districtJArr.optJSONObject(0) != null && districtJArr.optJSONObject(0).length() > 0) {
                        for (int i = 0; i < districtJArr.length(); i++) {
                            SpinnerList spObj = new SpinnerList();
                            spObj.setId(districtJArr.optJSONObject(i).optString("id"));
                            spObj.setName(districtJArr.optJSONObject(i).optString("districtName"));
                            spnDistrictList.add(spObj);
                        }
                    }
                }
            }

            tvDistrict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isPopupVisible) {
                        isPopupVisible = true;
                        showSelectionList(getActivity(), tvDistrict, spnDistrictList, getString(R.string.selectDistrict));
                    }
                }
            });

        } catch (Exception e2) {
        }
    }

    private void preparePanchayatList() {
        // Panchayat options are read at click time from RealmPanchyat rows whose blockId equals
        // the chosen block's id, sorted by name. If no block is chosen, or the "-1" placeholder is
        // tagged, a toast asks for a block and the flag is released.
        tvPanchyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPopupVisible) {
                    isPopupVisible = true;
                    String strTVID = "";
                    if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                        SpinnerList sObj = (SpinnerList) tvBlock.getTag();
                        if (sObj != null) {
                            strTVID = sObj.getId();
                        }
                    }

                    if (Utility.isValidString(strTVID) && !strTVID.equalsIgnoreCase("-1")) {
                        List<SpinnerList> spnVillageList = null;
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            RealmResults<RealmPanchyat> villageList = null;
                            if (strTVID != null) {
                                villageList = realm.where(RealmPanchyat.class).equalTo("blockId", strTVID).sort("panchayatName").findAll();
                            } else {
                                villageList = realm.where(RealmPanchyat.class).sort("panchayatName").findAll();
                            }

                            // The SpinnerList copies are made before the Realm is closed in
                            // finally. Realm results cannot be read after close, but the copies
                            // remain usable by the dialog.
                            spnVillageList = new ArrayList<>();
                            SpinnerList sp0 = new SpinnerList();
                            sp0.setId("-1");
                            sp0.setName(getString(R.string.selectPanchyat));
                            spnVillageList.add(sp0);

                            for (int j = 0; j < villageList.size(); j++) {
                                SpinnerList list1 = new SpinnerList();
                                list1.setName(villageList.get(j).getPanchayatName());
                                list1.setId(villageList.get(j).getId());
                                spnVillageList.add(list1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            realm.close();
                        } finally {
                            realm.close();
                        }
                        // If the query threw, spnVillageList may still be null, and
                        // showSelectionList then shows the no-data toast and clears the flag.
                        showSelectionList(getActivity(), tvPanchyat, spnVillageList, getString(R.string.selectPanchyat));
                    } else {
                        showToastMessage(getString(R.string.please_select_block));
                        isPopupVisible = false;
                    }
                }
            }
        });
    }

    private void prepareBlockList() {
        // Block options are read at click time, with the district tag as the parent. "MGR" at
        // ANM_ASHA_MO level, and every level other than ANM_ASHA_MO, need a chosen district and
        // list its RealmBlock rows sorted by name. ANM_ASHA_MO users without "MGR" get only the
        // single block stored in their own user record and need no district.
        tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPopupVisible) {
                    isPopupVisible = true;
                    String strTVID = "";
                    if (tvDistrict != null && tvDistrict.getTag() instanceof SpinnerList) {
                        SpinnerList sObj = (SpinnerList) tvDistrict.getTag();
                        if (sObj != null) {
                            strTVID = sObj.getId();
                        }
                    }

                    List<SpinnerList> spnBlockList = null;
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // Here the designation values are read from SharedPreference keys, whereas
                        // the other methods use SharePrefUtil.
                        String userId = SharedPreference.getValue(getActivity(), "userId");
                        int designationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");
                        String userDesignation = SharedPreference.getValue(getActivity(), "designation");
                        if (userDesignation.equalsIgnoreCase("MGR") && designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                            if (Utility.isValidString(strTVID)) {
                                RealmResults<RealmBlock> blockList = null;
                                if (strTVID != null) {
                                    blockList = realm.where(RealmBlock.class).equalTo("districtId", strTVID).sort("blockName").findAll();
                                } else {
                                    blockList = realm.where(RealmBlock.class).sort("blockName").findAll();
                                }

                                spnBlockList = new ArrayList<>();
                                SpinnerList sp0 = new SpinnerList();
                                sp0.setId("-1");
                                sp0.setName(getString(R.string.selectBlock));
                                spnBlockList.add(sp0);

                                for (int j = 0; j < blockList.size(); j++) {
                                    SpinnerList list1 = new SpinnerList();
                                    list1.setName(blockList.get(j).getBlockName());
                                    list1.setId(blockList.get(j).getId());
                                    spnBlockList.add(list1);
                                }
                            } else {
                                // Returning inside the try still runs the finally block, so the
                                // Realm opened above is closed on this path too.
                                showToastMessage(getString(R.string.please_select_district));
                                isPopupVisible = false;
                                return;
                            }
                        } else if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() && !userDesignation.equalsIgnoreCase("MGR")) {
                            spnBlockList = new ArrayList<>();
                            SpinnerList sp0 = new SpinnerList();
                            sp0.setId("-1");
                            sp0.setName(getString(R.string.selectBlock));
                            spnBlockList.add(sp0);

                            RealmResults<RealmUser> realmUserObj = realm.where(RealmUser.class).equalTo("id", userId).findAll();
                            if (realmUserObj != null && realmUserObj.size() > 0) {
                                // getBlock() has to hold a JSON object string. A parse failure is
                                // caught below and leaves only the placeholder, so the picker then
                                // reports no data.
                                JSONObject blockJsonObj = new JSONObject(realmUserObj.get(0).getBlock());
                                SpinnerList list1 = new SpinnerList();
                                list1.setId(blockJsonObj.optString("id"));
                                list1.setName(blockJsonObj.optString("blockName"));
                                spnBlockList.add(list1);
                            }
                        } else {
                            if (Utility.isValidString(strTVID)) {
                                RealmResults<RealmBlock> blockList = null;
                                if (strTVID != null) {
                                    blockList = realm.where(RealmBlock.class).equalTo("districtId", strTVID).sort("blockName").findAll();
                                } else {
                                    blockList = realm.where(RealmBlock.class).sort("blockName").findAll();
                                }

                                spnBlockList = new ArrayList<>();
                                SpinnerList sp0 = new SpinnerList();
                                sp0.setId("-1");
                                sp0.setName(getString(R.string.selectBlock));
                                spnBlockList.add(sp0);

                                for (int j = 0; j < blockList.size(); j++) {
                                    SpinnerList list1 = new SpinnerList();
                                    list1.setName(blockList.get(j).getBlockName());
                                    list1.setId(blockList.get(j).getId());
                                    spnBlockList.add(list1);
                                }
                            } else {
                                showToastMessage(getString(R.string.please_select_district));
                                isPopupVisible = false;
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Utility.catchException(e);
                    } finally {
                        realm.close();
                    }
                    // This line is also reached after a caught exception; a null or
                    // placeholder-only list ends in the no-data toast.
                    showSelectionList(getActivity(), tvBlock, spnBlockList, getString(R.string.selectBlock));
                }
            }
        });
    }

    private void prepareVillageList() {
        // Village options follow the panchayat picker but are keyed by the chosen block, not the
        // chosen panchayat, so any village of that block can be picked whatever panchayat is
        // shown.
        tvVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPopupVisible) {
                    isPopupVisible = true;
                    String strTVID = "";
                    if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                        SpinnerList sObj = (SpinnerList) tvBlock.getTag();
                        if (sObj != null) {
                            strTVID = sObj.getId();
                        }
                    }

                    if (Utility.isValidString(strTVID) && !strTVID.equalsIgnoreCase("-1")) {
                        List<SpinnerList> spnVillageList = null;
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            RealmResults<RealmVillage> villageList = null;
                            if (strTVID != null) {
                                villageList = realm.where(RealmVillage.class).equalTo("blockId", strTVID).sort("villageName").findAll();
                            } else {
                                villageList = realm.where(RealmVillage.class).sort("villageName").distinct("villageName").findAll();
                            }

                            spnVillageList = new ArrayList<>();
                            SpinnerList sp0 = new SpinnerList();
                            sp0.setId("-1");
                            sp0.setName(getString(R.string.selectVillage));
                            spnVillageList.add(sp0);

                            for (int j = 0; j < villageList.size(); j++) {
                                SpinnerList list1 = new SpinnerList();
                                list1.setName(villageList.get(j).getVillageName());
                                list1.setId(villageList.get(j).getId());
                                spnVillageList.add(list1);
                            }
                        } catch (Exception e) {
                            realm.close();
                            Utility.catchException(e);
                        } finally {
                            realm.close();
                        }
                        showSelectionList(getActivity(), tvVillage, spnVillageList, getString(R.string.selectVillage));
                    } else {
                        showToastMessage(getString(R.string.please_select_block));
                        isPopupVisible = false;
                    }
                }
            }
        });
    }

    /**
     * Chooses local or online search by designation level. Every level other than SPO, Admin or
     * CMO queries the local RealmPatient table; those three go online and need a network
     * connection. Each local path ends in one of three outcomes: more than one match opens
     * PatientSearchListActivity with the key, value and location ids, exactly one opens
     * HealthWorkerActivity for that patient, and none shows a toast.
     */
    private void search(String key, String value) {
        int intValue = SharedPreference.getIntValue(getActivity(), "designationLevel");
        if (DesignationEnum.SPO.ordinal() != intValue && DesignationEnum.Admin.ordinal() != intValue && DesignationEnum.CMO.ordinal() != intValue) {
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<RealmPatient> listOfPatients = realm.where(RealmPatient.class).findAll();
                if (listOfPatients == null) {
                    return;
                }
                RealmResults<RealmPatient> arrList;
                String strDId = null;
                String strBlId = null;
                String strPaId = null;
                String strVId = null;
                if (Utility.isValidString(key)) {
                    boolean advSearch = false;
                    if (key.equals("contactNo")) {
                        arrList = listOfPatients.where().equalTo("contactNo", value).findAll();
                    } else if (key.equals("aadharId")) {
                        arrList = listOfPatients.where().equalTo("aadharId", value).findAll();
                    } else if (key.equals("uniqueId")) {
                        if (Utility.isValidString(value)) {
                            // The click handler keeps the value at 8 to 15 characters, well inside
                            // the 19 digits a long can hold. A non-numeric value throws
                            // NumberFormatException, which the catch below only logs.
                            long uniqueId = Long.parseLong(value);
                            arrList = listOfPatients.where().equalTo("uniqueId", uniqueId).findAll();
                        } else {
                            arrList = null;
                        }
                    } else if (key.equals("AdvancedSearch")) {
                        // Each filter is applied to the previous results, so the filters combine
                        // as AND; the order village, district, block does not change the final
                        // set.
                        arrList = listOfPatients.where().findAll();
                        if (Utility.isValidString(value)) {
                            // advSearch records whether the filter is narrow enough. A typed name
                            // (for levels other than CMO), a village or a block turns it on, but a
                            // district alone does not. For example, picking only a district gives
                            // advSearch false and the advance-search error toast.
                            advSearch = !DesignationEnum.CMO.equalsDesignation(intValue);
                            arrList = arrList.where().contains("name", value, Case.INSENSITIVE).findAll();
                        }

                        Object villageTag = tvVillage.getTag();
                        if (villageTag != null) {
                            strVId = ((SpinnerList) tvVillage.getTag()).getId();
                            // An id of "-1" is the placeholder and counts as no filter; the
                            // variable is set back to null so the list activity receives null for
                            // it.
                            if (!"-1".equals(strVId)) {
                                arrList = arrList.where().equalTo("villageId", strVId).findAll();
                                advSearch = true;
                            } else {
                                strVId = null;
                            }
                        }

                        Object districtTag = tvDistrict.getTag();
                        if (districtTag != null) {
                            strDId = ((SpinnerList) tvDistrict.getTag()).getId();
                            if (!"-1".equals(strDId)) {
                                arrList = arrList.where().equalTo("districtId", strDId).findAll();
                            } else {
                                strDId = null;
                            }
                        }

                        Object blockTag = tvBlock.getTag();
                        if (blockTag != null) {
                            strBlId = ((SpinnerList) tvBlock.getTag()).getId();
                            if (!"-1".equals(strBlId)) {
                                arrList = arrList.where().equalTo("blockId", strBlId).findAll();
                                advSearch = true;
                            } else {
                                strBlId = null;
                            }
                        }

                        if (arrList != null) {
                            RealmResults<RealmUser> realmUserList = realm.where(RealmUser.class).findAll();
                            if (realmUserList != null && realmUserList.size() > 0) {
                                // ANM_ASHA_MO users, judged by the first stored user record, see
                                // only the patients whose submitBy equals their saved user id.
                                if (DesignationEnum.ANM_ASHA_MO.ordinal() == realmUserList.get(0).getDesignationLevel()) {
                                    String userId = SharedPreference.getValue(getActivity(), "userId");
                                    arrList = arrList.where().equalTo("submitBy", userId).findAll();
                                }
                            }
                            // Rows are collapsed by uniqueId, so several stored rows for one card
                            // count as a single match when choosing between the list and the
                            // single-patient screen.
                            arrList = arrList.where().distinct("uniqueId").findAll();
                        }

                        if (advSearch) {
                            if (arrList != null && arrList.size() > 1) {
                                Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                                intent.putExtra("key", key);
                                intent.putExtra("value", value);
                                intent.putExtra("districtId", strDId);
                                intent.putExtra("blockId", strBlId);
                                intent.putExtra("villageId", strVId);

                                startActivity(intent);
                            } else if (arrList != null && arrList.size() == 1) {
                                RealmPatient patientObj = arrList.get(0);
                                Intent intentHealthWorker = new Intent(getActivity(), HealthWorkerActivity.class);
                                intentHealthWorker.putExtra("uniqueId", patientObj.getUniqueId());
                                intentHealthWorker.putExtra("aadharId", patientObj.getAadharId());
                                intentHealthWorker.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentHealthWorker);
                            } else {
                                showToastMessage(getString(R.string.no_patient_forund));
                            }
                        } else {
                            showToastMessage(getString(R.string.advance_search_error));
                        }
                        // The advanced path returns here, so the ID-search handling below never
                        // runs for it; the finally block still closes the Realm.
                        return;
                    } else {
                        // An unrecognised key leaves arrList null, which ends in the no-patient
                        // toast.
                        arrList = null;
                    }

                    if (arrList != null) {
                        RealmResults<RealmUser> realmUserList = realm.where(RealmUser.class).findAll();
                        if (realmUserList != null && realmUserList.size() > 0) {
                            if (DesignationEnum.ANM_ASHA_MO.ordinal() == realmUserList.get(0).getDesignationLevel()) {
                                String userId = SharedPreference.getValue(getActivity(), "userId");
                                arrList = arrList.where().equalTo("submitBy", userId).findAll();
                            }
                        }
                        // ID searches collapse rows by aadharId instead of uniqueId. For these
                        // searches the location ids and the panchayatId passed on are all null,
                        // because only the advanced branch sets them.
                        arrList = arrList.where().distinct("aadharId").findAll();
                    }

                    if (arrList != null && arrList.size() > 1) {
                        Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("value", value);
                        intent.putExtra("districtId", strDId);
                        intent.putExtra("panchayatId", strPaId);
                        intent.putExtra("blockId", strBlId);
                        intent.putExtra("villageId", strVId);

                        startActivity(intent);
                    } else if (arrList != null && arrList.size() == 1) {
                        RealmPatient patientObj = arrList.get(0);
                        Intent intentHealthWorker = new Intent(getActivity(), HealthWorkerActivity.class);
                        intentHealthWorker.putExtra("uniqueId", patientObj.getUniqueId());
                        intentHealthWorker.putExtra("aadharId", patientObj.getAadharId());
                        intentHealthWorker.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentHealthWorker);
                    } else {
                        showToastMessage(getString(R.string.no_patient_forund));
                    }
                }

            } catch (Exception e) {
                Utility.catchException(e);
            } finally {
                realm.close();
            }
        } else {
            // SPO, Admin and CMO levels search the server instead of the local database.
            if (Utility.isNetworkAvailable(getActivity())) {
                searchHealthCardOnline(key, value);
            } else {
                showToastMessage(getString(R.string.internet_required_for_search));
            }
        }
    }

    /**
     * Builds the patients web service URL from filter[where][field]=value query parameters and
     * fetches it asynchronously with OkHttp. Returned patients are saved into Realm and
     * PatientSearchListActivity is opened; otherwise a no-patient toast is shown. Location ids
     * default to empty strings here rather than null as in the local search.
     */
    private void searchHealthCardOnline(String key, String value) {
        String subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD;
        String strDId = "";
        String strBlId = "";
        String strVId = "";
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        // Each ID search sends a single where-filter on the matching field.
        if ("contactNo".equals(key)) {
            subURL = "filter[where][contactNo]=" + value;
            subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?" + subURL;
        } else if ("aadharId".equals(key)) {
            subURL = "filter[where][aadharId]=" + value;
            subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?" + subURL;
        } else if ("uniqueId".equals(key)) {
            subURL = "filter[where][uniqueId]=" + value;
            subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?" + subURL;
        } else if ("AdvancedSearch".equals(key)) {
            StringBuilder baseUrl = new StringBuilder();
            if (Utility.isValidString(value)) {
                // the typed name is encoded so it cannot add query parameters
                baseUrl.append("?filter[where][name]=").append(Uri.encode(value));
            }

            if (tvDistrict.getTag() != null) {
                strDId = ((SpinnerList) tvDistrict.getTag()).getId();
                if (!"-1".equals(strDId)) {
                    // baseUrl stays empty until something is added, so the first parameter gets
                    // "?" and later ones get "&". For example, no name, district 5 and block 12
                    // gives "?filter[where][districtId]=5&filter[where][blockId]=12".
                    if (baseUrl.length() > 1) {
                        baseUrl.append("&");
                    } else {
                        baseUrl.append("?");
                    }
                    baseUrl.append("filter[where][districtId]=").append(strDId);
                } else {
                    strDId = "";
                }
            }

            if (tvBlock.getTag() != null) {
                strBlId = ((SpinnerList) tvBlock.getTag()).getId();
                if (!"-1".equals(strBlId)) {
                    if (baseUrl.length() > 1) {
                        baseUrl.append("&");
                    } else {
                        baseUrl.append("?");
                    }
                    baseUrl.append("filter[where][blockId]=").append(strBlId);
                } else {
                    strBlId = "";
                }
            }
            if (tvVillage.getTag() != null) {
                strVId = ((SpinnerList) tvVillage.getTag()).getId();
                if (!"-1".equals(strVId)) {
                    if (baseUrl.length() > 1) {
                        baseUrl.append("&");
                    } else {
                        baseUrl.append("?");
                    }
                    baseUrl.append("filter[where][villageId]=").append(strVId);
                } else {
                    strVId = "";
                }
            }

            // With a typed name, the location filters are optional. Without one, a kept block id
            // is required; otherwise a toast asks for a block-level selection and nothing is sent.
            // For example, choosing only a district with no name stops here.
            if (Utility.isValidString(value)) {
                subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + baseUrl.toString();
            } else {
                if (Utility.isValidString(strBlId)) {
                    subURL = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + baseUrl.toString();
                } else {
                    showToastMessage(getString(R.string.please_select_block_level));
                    return;
                }
            }
        }
        // These are copied into final locals because the anonymous callback below can only capture
        // effectively final values.
        final String finalStrVId = strVId;
        final String finalStrBlId = strBlId;
        final String finalStrDId = strDId;
        final String finalKey = key;
        final String finalValue = value;

        // This non-cancelable dialog is separate from the progressDialog field, and every callback
        // path below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_patients));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Request request = APIClient.getRequest(getActivity(), subURL);
        // enqueue runs the callbacks on an OkHttp background thread, so toasts are posted through
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // The body is parsed as a JSON array; an empty array, an unsuccessful
                        // status or a parse error all lead to noOnlinePatient.
                        String body = response.body().string();

                        JSONArray jArr = null;
                        if (Utility.isValidString(body)) {
                            jArr = new JSONArray(body);
                        }
                        if (jArr != null && jArr.length() > 0) {
                            RealmController controller = new RealmController();
                            // The raw response is stored through RealmController before the list
                            // activity starts, because that activity receives only the filter
                            // values as extras, not the patients.
                            controller.savePatientResponse(body);

                            Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                            intent.putExtra("key", finalKey);
                            intent.putExtra("value", finalValue);
                            intent.putExtra("districtId", finalStrDId);
                            intent.putExtra("blockId", finalStrBlId);
                            intent.putExtra("villageId", finalStrVId);

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            startActivity(intent);
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            noOnlinePatient();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        noOnlinePatient();
                    }

                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    noOnlinePatient();
                    Utility.catchException(e);
                }
            }
        });
    }

    private void noOnlinePatient() {
        // The toast is posted to the UI thread because this method is called from the OkHttp
        // callback thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(getString(R.string.no_patient_forund));
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(int requestCode, final boolean isSuccessfull, final String response, String responseCode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccessfull) {
                    parseResponse(response);
                } else {
                    showToastMessage(getString(R.string.server_error));
                }
            }
        });
    }

    private void parseResponse(String response) {
        // The body is expected to be a bare numeric id, such as "1234567890", which is parsed to a
        // long and passed to startRegActivity. A non-numeric body throws, the exception is logged,
        // and no registration screen opens.
        dismissProgress();
        try {
            if (Utility.isValidString(response)) {
                startRegActivity(Long.parseLong(response));
            } else {
                showToastMessage(getString(R.string.server_error));
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    @Override
    public void onFailure(int requestCode, Exception ex, String msg) {
        // Closes the progress dialog first, then posts the error toast to the UI thread.
        dismissProgress();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(getString(R.string.server_error));
            }
        });
    }
}
