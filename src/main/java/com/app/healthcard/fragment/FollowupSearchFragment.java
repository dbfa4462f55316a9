/*
 * Screen for finding a patient for follow-up by mobile number, aadharId, unique ID, or an advanced
 * search on name plus district, block and village. Each location TextView stores the chosen
 * SpinnerList as its tag. The pickers build their lists from Realm, and the search reads the ids
 * back from those tags. Users whose stored designation level is SPO, Admin or CMO query the server
 * through OkHttp; all others query the local Realm patients. One local match opens
 * HealthWorkerActivity, several open PatientSearchListActivity. The isPopupVisible flag is shared
 * by every picker so that only one selection dialog is open at a time.
 */
package com.app.healthcard.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state, district, block, panchayat and village TextViews act as picker buttons. Their tags
 * are the only record of the current selection, and the search methods read them at click time.
 */
public class FollowupSearchFragment extends BaseFragment {
    /**
     * A picker's tag holds the SpinnerList picked in the dialog. It is null before anything is
     * picked and after clearSpinnerValue or a parent-level reset. A tag whose id is "-1" means the
     * placeholder row was picked.
     */
    private TextView tvState, tvDistrict, tvBlock, tvPanchyat, tvVillage, tvName;
    /**
     * Each picker click sets this to true before building its list and returns at once while it is
     * already true. It goes back to false when the dialog is dismissed, when showSelectionList has
     * too few items to show, or when a picker's precondition fails.
     */
    private boolean isPopupVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registration layout is reused as a search form by hiding its registration section
        // (llReg) and retitling it.
        final View view = inflater.inflate(R.layout.benefishery_reg, container, false);
        Utility.firebaseLogEvent("/SearchHealthCard", "/SearchHealthCard", "/SearchHealthCard");
        view.findViewById(R.id.llReg).setVisibility(View.GONE);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(R.string.followup_search);

        // edtSearch takes the number for the mobile, aadharId and unique-ID modes, and
        // edtAdvSearch takes the name for advanced mode. radioGroup and radT are found by the same
        // id, so they are the same view.
        final EditText edtSearch = (EditText) view.findViewById(R.id.edtSearch);
        final EditText edtAdvSearch = (EditText) view.findViewById(R.id.edtName);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radT);

        RadioGroup radT = (RadioGroup) view.findViewById(R.id.radT);
        radT.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every mode change first shows the number row and hides the advanced row. Only
                // the final else branch reverses this.
                view.findViewById(R.id.llValue).setVisibility(View.VISIBLE);
                view.findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                if (i == R.id.radAAdhar) {
                    // The length cap set here matches the exact check in the click handler:
                    // aadharId must be 12 digits. The unique-ID cap of 15 is the top of the 8 to
                    // 15 range checked there, and the mobile cap of 10 matches its exact-length
                    // check.
                    Utility.setEditFilter(edtSearch, 12, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_aadhar_id));
                } else if (i == R.id.radUid) {
                    Utility.setEditFilter(edtSearch, 15, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_unique_id));
                } else if (i == R.id.radMobile) {
                    Utility.setEditFilter(edtSearch, 10, "number", true, false);
                    ((TextView) view.findViewById(R.id.tvNumber)).setText(getString(R.string.enter_mobile_number));
                    view.findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                } else {
                    // Any other checked id, including radAdv, switches to advanced mode with a
                    // 250-character text filter. It also clears the name and the district, block,
                    // village and state pickers, so a new advanced search starts without location
                    // filters picked earlier.
                    Utility.setEditFilter(edtSearch, 250, "text", true, true);
                    view.findViewById(R.id.llValue).setVisibility(View.GONE);
                    view.findViewById(R.id.llAdvValue).setVisibility(View.VISIBLE);
                    clearSpinnerValue(edtAdvSearch);
                }
            }
        });


        view.findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                Utility.firebaseLogEvent("Search Health Card", "Search Health Card", "Search Health Card");
                Utility.hideSoftKeyboard(getActivity());
                // The trimmed value is checked against the rules of the checked mode. A failed
                // check only shows a toast, and search is not called.
                String value = edtSearch.getText().toString().trim();
                if (radioGroup.getCheckedRadioButtonId() == R.id.radMobile) {
                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() != 10) {
                        showToastMessage(getString(R.string.please_enter_valid_number));
                    } else {
                        // The key string chosen here decides both the Realm field matched in
                        // search and the filter[where] field sent by searchHealthCardOnline.
                        search("contactNo", value);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAAdhar) {
                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() != 12) {
                        showToastMessage(getString(R.string.please_enter_valid_aadhar_id));
                    } else {
                        search("aadharId", value);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radUid) {
                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() < 8 || value.length() > 15) {
                        showToastMessage(getString(R.string.please_enter_valid_uid));
                    } else {
                        search("uniqueId", value);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAdv) {
                    // Advanced mode reads the name field and applies no check here; search and
                    // searchHealthCardOnline decide whether enough filters are set. If no radio
                    // button is checked, the checked id is -1, no branch matches, and the click
                    // does nothing.
                    value = edtAdvSearch.getText().toString().trim();
                    search("AdvancedSearch", value);
                }
            }
        });

        // These views must be found before the prepare methods run, because each method attaches a
        // click listener to one of them.
        tvBlock = (TextView) view.findViewById(R.id.tvBlock);
        tvDistrict = (TextView) view.findViewById(R.id.tvDis);
        tvPanchyat = (TextView) view.findViewById(R.id.tvPanchyat);
        tvVillage = (TextView) view.findViewById(R.id.tvVillage);
        tvState = (TextView) view.findViewById(R.id.tvState);

        // State and district lists are built once here from stored data and captured by their
        // listeners. Block, panchayat and village lists are rebuilt on every click because they
        // depend on the parent picker's current tag.
        prepareDistrictList();
        prepareBlockList();
        prepareVillageList();
        preparePanchayatList();
        prepareStateList();

        return view;
    }

    /**
     * Sets district, block, village and state back to their placeholder text with null tags, so
     * both search paths treat them as unset, and empties the name field.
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

    /**
     * A dialog opens only when the list has more than one entry. For lists that start with the
     * "-1" placeholder, a list holding only the placeholder therefore shows the no_data toast
     * instead of a dialog. A null list, which a picker leaves when its query throws, takes the
     * same path.
     */
    private void showSelectionList(final Context context,
                                   final TextView textView, final List<SpinnerList> list, final String defaultMsg) {
        if (list != null && list.size() > 1) {
            SelectionItemListDialog ansPopUp = new SelectionItemListDialog(
                    context, defaultMsg, textView.getText().toString()
                    .trim(), list, R.layout.pop_up_question_list,
                    new SelectionItemListDialog.ItemPickerListner() {

                        @Override
                        public void OnDoneButton(Dialog ansPopup,
                                                 String strAns, SpinnerList spinnerItem) {
                            ansPopup.dismiss();
                            // A non-empty answer stores both the text and the picked SpinnerList
                            // as the tag. An empty answer restores the placeholder text and leaves
                            // the tag unchanged.
                            if (Utility.isValidString(strAns)) {
                                textView.setText(strAns);
                                textView.setTag(spinnerItem);
                            } else {
                                textView.setText(defaultMsg);
                            }

                            // Lower levels are reset after any pick because the block, panchayat
                            // and village lists are filtered by the parent id. Changing the
                            // district clears block, panchayat and village; changing the block
                            // clears panchayat and village; changing the panchayat clears village.
                            if (textView.getId() == tvDistrict.getId()) {
                                tvBlock.setText(getString(R.string.selectBlock));
                                tvPanchyat.setText(getString(R.string.selectPanchyat));
                                tvVillage.setText(getString(R.string.selectVillage));

                                tvBlock.setTag(null);
                                tvPanchyat.setTag(null);
                                tvVillage.setTag(null);
                            } else if (textView.getId() == tvBlock.getId()) {
                                tvPanchyat.setText(getString(R.string.selectPanchyat));
                                tvVillage.setText(getString(R.string.selectVillage));

                                tvPanchyat.setTag(null);
                                tvVillage.setTag(null);
                            } else if (textView.getId() == tvPanchyat.getId()) {
                                tvVillage.setText(getString(R.string.selectVillage));
                                tvVillage.setTag(null);
                            }
                        }

                    }
            );

            // The dialog is shown before its dismiss listener is attached; the listener still
            // fires when the dialog later closes.
            if (!ansPopUp.isShowing()) {
                ansPopUp.show();
            }

            // This clears the shared flag however the dialog closes, including the dismiss call in
            // OnDoneButton.
            ansPopUp.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isPopupVisible = false;
                }
            });
        } else {
            // No dialog will open to clear the flag on dismiss, so it is reset here or every
            // picker would stay blocked.
            isPopupVisible = false;
            showToastMessage(getString(R.string.no_data));
        }
    }

    /**
     * The list starts with the "-1" placeholder and is then filled from the first stored
     * RealmUser's state JSON. A non-empty object adds just that one state; an empty object "{}"
     * adds every RealmState row. A null state or no user leaves only the placeholder, so a click
     * shows no_data.
     */
    private void prepareStateList() {
        try {
            final Realm instance = Realm.getDefaultInstance();
            final List<SpinnerList> spnStateList = new ArrayList<>();

            SpinnerList modelLava = new SpinnerList();
            modelLava.setId("-1");
            modelLava.setName(getString(R.string.selectState));
            spnStateList.add(modelLava);

            RealmResults<RealmUser> realmUserList = instance.where(RealmUser.class)
                    .findAll();
            if (realmUserList != null && realmUserList.size() > 0) {
                String stateObj = null;
                int userDesignationLevel = realmUserList.get(0).getDesignationLevel();

                stateObj = realmUserList.get(0).getState();

                if (stateObj != null) {
                    // If the JSON cannot be parsed, the exception skips the listener setup below,
                    // so tvState gets no click handler.
                    JSONObject stateObject = new JSONObject(stateObj);
                    if (stateObject.length() > 0) {
                        modelLava = new SpinnerList();
                        modelLava.setId(stateObject.optString("id"));
                        modelLava.setName(stateObject.optString("stateName"));
                        spnStateList.add(modelLava);
                    } else {
                        RealmResults<RealmState> realmStateList = instance.where(RealmState.class)
                                .findAll();
                        if (realmStateList != null && realmStateList.size() > 0) {
                            for (int i = 0; i < realmStateList.size(); i++) {
                                modelLava = new SpinnerList();
                                modelLava.setId(realmStateList.get(i).getId());
                                modelLava.setName(realmStateList.get(i).getStateName());
                                spnStateList.add(modelLava);
                            }
                        }
                    }

                }
            }

            // The list is captured by the listener, so states saved to Realm after this point do
            // not appear until the view is created again.
            tvState.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isPopupVisible) {
                        return;
                    }
                    isPopupVisible = true;
                    showSelectionList(getActivity(), tvState, spnStateList, getString(R.string.selectState));
                }
            });
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Builds the district list once. If the designation is MGR and the level equals the
     * ANM_ASHA_MO ordinal, every RealmDistricts row is listed, sorted by name, with no
     * placeholder. Otherwise the placeholder comes first, followed by the districts in the first
     * RealmUser's district JSON array or, failing that, every RealmDistricts row.
     */
    private void prepareDistrictList() {
        try {
            final Realm instance = Realm.getDefaultInstance();

            final List<SpinnerList> spnDistrictList = new ArrayList<>();
            SpinnerList modelLava = new SpinnerList();

            String designation = SharedPreference.getValue(getActivity(), "designation");
            // The designation level is stored in preferences as a DesignationEnum ordinal, so it
            // is compared with ordinal().
            int userDesignationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");

            if (designation.equalsIgnoreCase("MGR") && userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {

                RealmResults<RealmDistricts> districtList = instance.where(RealmDistricts.class).sort("districtName").findAll();

                for (int i = 0; i < districtList.size(); i++) {
                    SpinnerList m = new SpinnerList();
                    m.setName(districtList.get(i).getDistrictName());
                    m.setId(districtList.get(i).getId());
                    spnDistrictList.add(m);
                }
            } else {
                modelLava.setId("-1");
                modelLava.setName(getString(R.string.selectDistrict));
                spnDistrictList.add(modelLava);

                RealmResults<RealmUser> realmUserList = instance.where(RealmUser.class)
                        .findAll();
                if (realmUserList != null && realmUserList.size() > 0) {
                    String stateObj = null;
                    String districtJsonArray = null;
                    realmUserList.get(0).getDesignationLevel();
                    stateObj = realmUserList.get(0).getState();
                    String stateId = "";

                    if (stateObj != null) {
                        JSONObject stateObject = new JSONObject((stateObj));
                        stateId = stateObject.optString("id");
                    }

                    districtJsonArray = realmUserList.get(0).getDistrict();
                    // Any exception from here on is swallowed by the empty catch below, which also
                    // skips the listener setup, so tvDistrict gets no click handler.
                    JSONArray districtArray = new JSONArray(districtJsonArray);

                    // The user's own districts are used only if element 0 is a non-empty JSON
                    // object. With "[]", isNull(0) is true because opt(0) returns null out of
                    // range, and with "[{}]" the object has no keys, so both fall back to all
                    // stored districts.
                    if (!districtArray.isNull(0) && districtArray.length() > 0 && districtArray.optJSONObject(0) != null && districtArray.optJSONObject(0).length() > 0) {
                        for (int i = 0; i < districtArray.length(); i++) {
                            modelLava = new SpinnerList();
                            modelLava.setId(districtArray.optJSONObject(i).optString("id"));
                            modelLava.setName(districtArray.optJSONObject(i).optString("districtName"));
                            spnDistrictList.add(modelLava);
                        }
                    } else {
                        RealmResults<RealmDistricts> realmDistrictsList = instance.where(RealmDistricts.class)
                                .findAll();
                        if (realmDistrictsList != null && realmDistrictsList.size() > 0) {
                            for (int i = 0; i < realmDistrictsList.size(); i++) {
                                modelLava = new SpinnerList();
                                modelLava.setId(realmDistrictsList.get(i).getId());
                                modelLava.setName(realmDistrictsList.get(i).getDistrictName());
                                spnDistrictList.add(modelLava);
                            }
                        }
                    }

                }
            }

            tvDistrict.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isPopupVisible) {
                        return;
                    }
                    isPopupVisible = true;
                    showSelectionList(getActivity(), tvDistrict, spnDistrictList, getString(R.string.selectDistrict));
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * The panchayat list is rebuilt on every click from the block currently picked. It is copied
     * into SpinnerList entries while the Realm instance is open, because that instance is closed
     * before the dialog uses the list.
     */
    private void preparePanchayatList() {
        tvPanchyat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                List<SpinnerList> spnPanchyatList = null;
                String blockId = null;
                if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                    SpinnerList spinnerList = (SpinnerList) tvBlock.getTag();
                    if (spinnerList != null) {
                        blockId = spinnerList.getId();
                    }
                }

                // A block must be picked, and its id must not be the "-1" placeholder, before
                // panchayats can be listed.
                if (Utility.isValidString(blockId) && !blockId.equalsIgnoreCase("-1")) {
                    Realm realmHealthCard = Realm.getDefaultInstance();
                    try {
                        RealmResults<RealmPanchyat> panchyatList = null;
                        if (blockId != null) {

                            // Only panchayats whose blockId equals the picked block's id are
                            // listed, ordered by panchayatName.
                            panchyatList = realmHealthCard.where(RealmPanchyat.class)
                                    .equalTo("blockId", blockId)
                                    .sort("panchayatName").findAll();

                        } else {

                            panchyatList = realmHealthCard.where(RealmPanchyat.class)
                                    .sort("panchayatName").findAll();

                        }


                        // The placeholder is inserted first, so the dialog opens only when at
                        // least one panchayat matches the block.
                        spnPanchyatList = new ArrayList<>();
                        SpinnerList modelLava = new SpinnerList();
                        modelLava.setId("-1");
                        modelLava.setName(getString(R.string.selectPanchyat));
                        spnPanchyatList.add(modelLava);
                        for (int i = 0; i < panchyatList.size(); i++) {
                            SpinnerList m = new SpinnerList();
                            m.setName(panchyatList.get(i).getPanchayatName());
                            m.setId(panchyatList.get(i).getId());
                            spnPanchyatList.add(m);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        realmHealthCard.close();
                    } finally {
                        realmHealthCard.close();
                    }
                    // If the query threw, the list is still null, so showSelectionList shows
                    // no_data and clears the flag.
                    showSelectionList(getActivity(), tvPanchyat, spnPanchyatList, getString(R.string.selectPanchyat));
                } else {
                    showToastMessage(getString(R.string.please_select_block));
                    isPopupVisible = false;
                }
            }
        });
    }

    /**
     * The block list is rebuilt on each click in one of three ways, chosen by the designation and
     * level stored in preferences. The district tag is read first because two of the three ways
     * filter by it.
     */
    private void prepareBlockList() {
        tvBlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                String districtId = "";
                if (tvDistrict != null && tvDistrict.getTag() instanceof SpinnerList) {
                    SpinnerList spinnerList = (SpinnerList) tvDistrict.getTag();
                    if (spinnerList != null) {
                        districtId = spinnerList.getId();
                    }
                }
                List<SpinnerList> spnBlockList = null;

                Realm realmHealthCard = Realm.getDefaultInstance();
                try {
                    String userId = SharedPreference.getValue(getActivity(), "userId");
                    int userDesignationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");
                    String designation = SharedPreference.getValue(getActivity(), "designation");
                    RealmResults<RealmBlock> blockList = null;
                    // For MGR at the ANM_ASHA_MO level a district is required, and that district's
                    // blocks are listed by name with no placeholder row. The early return clears
                    // the flag itself, and the finally block still closes Realm on return.
                    if (designation.equalsIgnoreCase("MGR") && userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
                        if (!Utility.isValidString(districtId)) {
                            showToastMessage(getString(R.string.please_select_district));
                            isPopupVisible = false;
                            return;
                        }
                        if (districtId != null) {
                            blockList = realmHealthCard.where(RealmBlock.class).equalTo("districtId", districtId).sort("blockName").findAll();
                        } else {
                            blockList = realmHealthCard.where(RealmBlock.class).sort("blockName").findAll();
                        }

                        spnBlockList = new ArrayList<>();
                        SpinnerList modelLava = new SpinnerList();
                        for (int i = 0; i < blockList.size(); i++) {
                            SpinnerList m = new SpinnerList();
                            m.setName(blockList.get(i).getBlockName());
                            m.setId(blockList.get(i).getId());
                            spnBlockList.add(m);
                        }
                    } else if (userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() && !designation.equalsIgnoreCase("MGR")) {
                        SpinnerList modelLava = new SpinnerList();
                        spnBlockList = new ArrayList<>();
                        modelLava.setId("-1");
                        modelLava.setName(getString(R.string.selectBlock));
                        spnBlockList.add(modelLava);
                        RealmResults<RealmUser> realmUserList = realmHealthCard.where(RealmUser.class)
                                .equalTo("id", userId)
                                .findAll();
                        if (realmUserList != null && realmUserList.size() > 0) {
                            String blockJsonObj = realmUserList.get(0).getBlock();
                            JSONObject blockObj = new JSONObject((blockJsonObj));
                            SpinnerList m = new SpinnerList();
                            m.setId(blockObj.optString("id"));
                            m.setName(blockObj.optString("blockName"));
                            spnBlockList.add(m);
                        }
                    } else {
                        if (Utility.isValidString(districtId)) {
                            if (districtId != null) {
                                blockList = realmHealthCard.where(RealmBlock.class).equalTo("districtId", districtId).sort("blockName").findAll();
                            } else {
                                blockList = realmHealthCard.where(RealmBlock.class).sort("blockName").findAll();
                            }

                            spnBlockList = new ArrayList<>();
                            SpinnerList modelLava = new SpinnerList();
                            modelLava.setId("-1");
                            modelLava.setName(getString(R.string.selectBlock));
                            spnBlockList.add(modelLava);
                            for (int i = 0; i < blockList.size(); i++) {
                                modelLava = new SpinnerList();
                                modelLava.setName(blockList.get(i).getBlockName());
                                modelLava.setId(blockList.get(i).getId());
                                spnBlockList.add(modelLava);
                            }
                        } else {
                            showToastMessage(getString(R.string.please_select_district));
                            isPopupVisible = false;
                            return;
                        }
                    }
                } catch (Exception e) {
                    realmHealthCard.close();
                    Utility.catchException(e);
                } finally {
                    realmHealthCard.close();
                }
                // This is reached after a caught exception as well. A null list then makes
                // showSelectionList show no_data and reset the flag.
                showSelectionList(getActivity(), tvBlock, spnBlockList, getString(R.string.selectBlock));
            }
        });
    }

    /**
     * The village list is rebuilt on each click. It needs a picked, non-placeholder block, and the
     * villages are filtered by blockId, so the panchayat choice does not narrow this list.
     */
    private void prepareVillageList() {
        tvVillage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                List<SpinnerList> spnVillageList = null;
                String blockId = "";
                if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                    SpinnerList spinnerList = (SpinnerList) tvBlock.getTag();
                    if (spinnerList != null) {
                        blockId = spinnerList.getId();
                    }
                }
                if (Utility.isValidString(blockId) && !blockId.equalsIgnoreCase("-1")) {
                    Realm realmHealthCard = Realm.getDefaultInstance();
                    try {
                        RealmResults<RealmVillage> villagelist = null;
                        if (blockId != null) {

                            // Villages of the picked block are listed sorted by villageName and
                            // copied into SpinnerList entries before Realm is closed in the
                            // finally block.
                            villagelist = realmHealthCard.where(RealmVillage.class).equalTo("blockId", blockId).sort("villageName").findAll();

                        } else {

                            villagelist = realmHealthCard.where(RealmVillage.class).sort("villageName").distinct("villageName").findAll();

                        }

                        spnVillageList = new ArrayList<>();
                        SpinnerList modelLava = new SpinnerList();
                        modelLava.setId("-1");
                        modelLava.setName(getString(R.string.selectVillage));
                        spnVillageList.add(modelLava);
                        for (int i = 0; i < villagelist.size(); i++) {
                            SpinnerList m = new SpinnerList();
                            m.setName(villagelist.get(i).getVillageName());
                            m.setId(villagelist.get(i).getId());
                            spnVillageList.add(m);
                        }
                    } catch (Exception e) {
                        realmHealthCard.close();
                        Utility.catchException(e);
                    } finally {
                        realmHealthCard.close();

                    }

                    // A null list from a failed query, or one holding only the placeholder, shows
                    // no_data and frees the flag.
                    showSelectionList(getActivity(), tvVillage, spnVillageList, getString(R.string.selectVillage));
                } else {
                    showToastMessage(getString(R.string.please_select_block));
                    isPopupVisible = false;
                }
            }
        });
    }

    /**
     * Runs a search whose key is contactNo, aadharId, uniqueId or AdvancedSearch. The local path
     * starts from RealmPatient rows with patientStatus true and narrows them step by step. It then
     * opens a list screen for several matches, the patient screen for one, or shows a toast for
     * none.
     */
    private void search(String key, String value) {
        // The stored designation level is an ordinal of DesignationEnum.
        int userDesignationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");
        // SPO, Admin and CMO users search on the server, everyone else in the local database
        if (DesignationEnum.SPO.ordinal() == userDesignationLevel || DesignationEnum.Admin.ordinal() == userDesignationLevel || DesignationEnum.CMO.ordinal() == userDesignationLevel) {
            if (!Utility.isNetworkAvailable(getActivity())) {
                showToastMessage(getString(R.string.internet_required_for_search));
            } else {
                searchHealthCardOnline(key, value);
            }
        } else {
            Realm realmHealthCard = Realm.getDefaultInstance();
            try {
                RealmResults<RealmPatient> patientList = realmHealthCard.where(RealmPatient.class)
                        .equalTo("patientStatus", true)
                        .findAll();

                // An empty key returns without any result; the finally block still closes Realm.
                if (patientList == null || !Utility.isValidString(key)) {
                    return;
                }


                RealmResults<RealmPatient> results = null;
                if (key.equals("contactNo")) {
                    results = patientList.where().equalTo("contactNo", value).findAll();
                } else if (key.equals("aadharId")) {
                    results = patientList.where().equalTo("aadharId", value).findAll();
                } else if (key.equals("uniqueId")) {
                    // uniqueId is stored as a long, so the text is parsed. A NumberFormatException
                    // from non-digit input is caught below and shows no toast.
                    long uniqueId = 0;
                    if (Utility.isValidString(value)) {
                        uniqueId = Long.parseLong(value);
                        results = patientList.where().equalTo("uniqueId", uniqueId).findAll();
                    }
                } else if (key.equals("AdvancedSearch")) {
                    // isAdvancedSearch becomes true only when a name or at least one
                    // non-placeholder village, district or block is set. With no filter at all,
                    // the search shows advance_search_error instead of listing every active
                    // patient.
                    boolean isAdvancedSearch = false;
                    RealmResults<RealmPatient> advResult = patientList.where().findAll();
                    if (Utility.isValidString(value)) {
                        // The name match is a case-insensitive substring match, so any name
                        // containing the typed text in any letter case is kept.
                        advResult = advResult.where().contains("name", value, Case.INSENSITIVE).findAll();
                        isAdvancedSearch = true;
                    }
                    String villageId = null;
                    String districtId = null;
                    String blockId = null;
                    // Each location filter narrows the previous result. A placeholder "-1" tag
                    // counts as unset, and its id is reset to null so the intent extras below
                    // carry null rather than "-1".
                    if (tvVillage.getTag() != null) {
                        villageId = ((SpinnerList) tvVillage.getTag()).getId();
                        if (!"-1".equals(villageId)) {
                            advResult = advResult.where().equalTo("villageId", villageId).findAll();
                            isAdvancedSearch = true;
                        } else {
                            villageId = null;
                        }
                    }
                    if (tvDistrict.getTag() != null) {
                        districtId = ((SpinnerList) tvDistrict.getTag()).getId();
                        if (!"-1".equals(districtId)) {
                            advResult = advResult.where().equalTo("districtId", districtId).findAll();
                            isAdvancedSearch = true;
                        } else {
                            districtId = null;
                        }
                    }
                    if (tvBlock.getTag() != null) {
                        blockId = ((SpinnerList) tvBlock.getTag()).getId();
                        if (!"-1".equals(blockId)) {
                            advResult = advResult.where().equalTo("blockId", blockId).findAll();
                            isAdvancedSearch = true;
                        } else {
                            blockId = null;
                        }
                    }
                    if (advResult != null) {
                        RealmResults<RealmUser> realmUserList = realmHealthCard.where(RealmUser.class)
                                .findAll();
                        // If the first stored RealmUser has the ANM_ASHA_MO level, only patients
                        // whose submitBy equals the saved userId are kept.
                        if (realmUserList != null && realmUserList.size() > 0 && DesignationEnum.ANM_ASHA_MO.ordinal() == realmUserList.get(0).getDesignationLevel()) {
                            String userId = SharedPreference.getValue(getActivity(), "userId");
                            advResult = advResult.where().equalTo("submitBy", userId).findAll();
                        }
                        // Duplicates are removed on uniqueId here, so several rows for one patient
                        // count as one match when choosing between the list screen and the patient
                        // screen.
                        advResult = advResult.where().distinct("uniqueId").findAll();
                    }
                    // With several matches, the filter values are passed as extras to
                    // PatientSearchListActivity. With exactly one match, HealthWorkerActivity
                    // opens with that patient's uniqueId and aadharId and FLAG_ACTIVITY_CLEAR_TOP.
                    if (isAdvancedSearch) {
                        if (advResult != null && advResult.size() > 1) {
                            advResult.sort("name");
                            Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                            intent.putExtra("key", key);
                            intent.putExtra("value", value);
                            intent.putExtra("districtId", districtId);
                            intent.putExtra("blockId", blockId);
                            intent.putExtra("villageId", villageId);
                            intent.putExtra("followupFormActivity", "followupFormActivity");
                            startActivity(intent);
                        } else if (advResult != null && advResult.size() == 1) {
                            RealmPatient patient = advResult.get(0);
                            Intent intent = new Intent(getActivity(), HealthWorkerActivity.class);
                            intent.putExtra("uniqueId", patient.getUniqueId());
                            intent.putExtra("aadharId", patient.getAadharId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("followupFormActivity", "followupFormActivity");
                            startActivity(intent);
                        } else {
                            showToastMessage(getString(R.string.no_patient_forund));
                        }
                    } else {
                        showToastMessage(getString(R.string.advance_search_error));
                    }
                    // The return keeps the exact-key handling below from running a second time for
                    // an advanced search.
                    return;
                }

                // Exact-key results get the same submitBy restriction for ANM_ASHA_MO users, but
                // duplicates are removed on aadharId rather than on uniqueId.
                if (results != null) {
                    RealmResults<RealmUser> realmUserList = realmHealthCard.where(RealmUser.class)
                            .findAll();
                    if (realmUserList != null && realmUserList.size() > 0 && DesignationEnum.ANM_ASHA_MO.ordinal() == realmUserList.get(0).getDesignationLevel()) {
                        String userId = SharedPreference.getValue(getActivity(), "userId");
                        results = results.where().equalTo("submitBy", userId).findAll();
                    }
                    results = results.where().distinct("aadharId").findAll();
                }

                // Exact-key searches have no location filter, so every location extra is passed as
                // an explicit null String.
                if (results != null && results.size() > 1) {

                    Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                    intent.putExtra("key", key);
                    intent.putExtra("value", value);
                    intent.putExtra("districtId", (String) null);
                    intent.putExtra("panchayatId", (String) null);
                    intent.putExtra("blockId", (String) null);
                    intent.putExtra("villageId", (String) null);
                    intent.putExtra("followupFormActivity", "followupFormActivity");
                    startActivity(intent);
                } else if (results != null && results.size() == 1) {
                    RealmPatient patient = results.get(0);
                    Intent intent = new Intent(getActivity(), HealthWorkerActivity.class);
                    intent.putExtra("uniqueId", patient.getUniqueId());
                    intent.putExtra("aadharId", patient.getAadharId());
                    intent.putExtra("followupFormActivity", "followupFormActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    showToastMessage(getString(R.string.no_patient_forund));
                }
            } catch (Exception ex) {
                realmHealthCard.close();
                Utility.catchException(ex);
            } finally {
                realmHealthCard.close();
            }
        }
    }

    /**
     * Builds a patients URL with filter[where][field]=value query parameters, shows a blocking
     * progress dialog, and sends the request asynchronously. A non-empty JSON array reply is saved
     * through RealmController before the list screen opens.
     */
    private void searchHealthCardOnline(final String key, final String value) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD;
        String districtId = "";
        String blockId = "";
        String villageId = "";
        if ("contactNo".equals(key)) {
            url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?filter[where][contactNo]=" + encodeQueryValue(value);
        } else if ("aadharId".equals(key)) {
            url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?filter[where][aadharId]=" + encodeQueryValue(value);
        } else if ("uniqueId".equals(key)) {
            url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + "?filter[where][uniqueId]=" + encodeQueryValue(value);
        } else if ("AdvancedSearch".equals(key)) {
            // The advanced query string is built from the name and any non-placeholder district,
            // block and village ids, and stays empty when none is set.
            StringBuilder url1 = new StringBuilder();
            if (Utility.isValidString(value)) {
                url1.append("?filter[where][name]=").append(encodeQueryValue(value));
            }
            if (tvDistrict.getTag() != null) {
                districtId = ((SpinnerList) tvDistrict.getTag()).getId();
                if (!"-1".equals(districtId)) {
                    // The builder's length picks the separator: an empty builder begins the query
                    // with "?", anything longer adds "&". With no name, district id 5 and block id
                    // 7, the result is "?filter[where][districtId]=5&filter[where][blockId]=7".
                    if (url1.length() > 1) {
                        url1.append("&");
                    } else {
                        url1.append("?");
                    }
                    url1.append("filter[where][districtId]=").append(encodeQueryValue(districtId));

                } else {
                    // Placeholder ids become "" here, not null as in the local search, so the
                    // extras sent later carry empty strings.
                    districtId = "";
                }
            }
            if (tvBlock.getTag() != null) {
                blockId = ((SpinnerList) tvBlock.getTag()).getId();
                if (!"-1".equals(blockId)) {
                    if (url1.length() > 1) {
                        url1.append("&");
                    } else {
                        url1.append("?");
                    }
                    url1.append("filter[where][blockId]=").append(encodeQueryValue(blockId));

                } else {
                    blockId = "";
                }
            }
            if (tvVillage.getTag() != null) {
                villageId = ((SpinnerList) tvVillage.getTag()).getId();
                if (!"-1".equals(villageId)) {
                    if (url1.length() > 1) {
                        url1.append("&");
                    } else {
                        url1.append("?");
                    }
                    url1.append("filter[where][villageId]=").append(encodeQueryValue(villageId));
                } else {
                    villageId = "";
                }
            }
            // An online advanced search needs a name or a picked block. A district or village
            // alone shows please_select_block_level, and no request is sent.
            if (Utility.isValidString(value)) {
                url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + url1.toString();
            } else if (Utility.isValidString(blockId)) {
                url = HealthCardAPI.WEB_SERVICE_PATIENTS_METHOD + url1.toString();
            } else {
                showToastMessage(getString(R.string.please_select_block_level));
                return;
            }
        }
        // Final copies let the callback, which runs after this method returns, read the ids.
        final String finalDistrictId = districtId;
        final String finalBlockId = blockId;
        final String finalVillageId = villageId;
        // The dialog cannot be cancelled by the user. Every branch of both callbacks dismisses it,
        // or it would stay on screen.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_patients));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // enqueue returns at once and runs the callbacks on an OkHttp thread, so the toasts are
        // posted to the UI thread.
        okHttpClient.newCall(APIClient.getRequest(getActivity(), url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may be detached by the time the request fails, in which case
                // getActivity() is null and the toast is skipped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastMessage(getString(R.string.no_network_error));
                        }
                    });
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // The body is read once as a string. An empty body leaves array null and
                        // leads to the no-patient toast.
                        String result = response.body().string();
                        JSONArray array = null;
                        if (Utility.isValidString(result)) {
                            array = new JSONArray(result);
                        }
                        if (array != null && array.length() > 0) {
                            // A non-empty result is stored through savePatientResponse. The list
                            // screen then receives only the key, value and location ids as extras,
                            // not the response itself.
                            RealmController controller = new RealmController();
                            controller.savePatientResponse(result);
                            Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                            intent.putExtra("key", key);
                            intent.putExtra("value", value);
                            intent.putExtra("districtId", finalDistrictId);
                            intent.putExtra("blockId", finalBlockId);
                            intent.putExtra("villageId", finalVillageId);
                            intent.putExtra("followupFormActivity", "followupFormActivity");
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
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Form-encodes a query value as UTF-8, so spaces become "+" and "&" becomes "%26", and a value
     * containing "&" or "=" stays a single parameter value. Null is sent as an empty string. UTF-8
     * is always supported on Java, so the checked exception is rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Called from OkHttp's background thread: it posts the no-patient toast to the UI thread, and
     * does nothing if the fragment is no longer attached.
     */
    private void noOnlinePatient() {
        if (getActivity() == null) {
            return;
        }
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
}
