/*
 * Shows one health-card questionnaire for a single patient, fills it from the local Realm store,
 * and submits the answers either to the web service or, when offline, back into Realm. onCreate
 * reads the intent extras and calls prepareQuestionList, which loads the patient, any record
 * already saved for this form this year, and the question definitions into questionsMap.
 * addQuestionView then builds one tagged row per question, and radio and select handlers change
 * which follow-up questions are shown and required. The save button runs prepareJson, which reads
 * every row back into jsonNCDSubmitReq, checks it with validateData and sets follow-up dates, and
 * a confirmation dialog then picks submitAnswers or saveNCDResponseLocal. Both paths end in
 * updatePatient, which updates the patient record, may post it to the server, and finishes through
 * dismissProgress with a closing message.
 */
package com.app.healthcard.activity.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.HealthCardHistoryActivity;
import com.app.healthcard.bean.NCDFormInput;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.FilterPredicate;
import com.app.healthcard.component.QuestionItemListDialog;
import com.app.healthcard.component.QuestionMapComparator;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.InputFilterMinMax;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields so the click, dialog and network callbacks registered here can share
 * it. Callbacks that touch views run on the UI thread, either because Android delivers them there
 * or because the OkHttp callbacks hand work over through runOnUiThread.
 */
public class FormActivity extends ParentActivity {

    /**
     * Maps question id to its definition. prepareQuestionList fills it and addQuestionView
     * replaces it with a sorted copy. The same Questions objects are used as view tags, so
     * findViewWithTag on llFields maps an entry back to its row. prepareJson, validateData and
     * both suspect checks read the answers that are written into these objects.
     */
    private Map<String, Questions> questionsMap;

    private TextView tvAnmName, tvDate, tvLastVisitDate, tvAnmNameSpinner, tvAshaName, tvMoName;
    private LinearLayout llFields;
    /**
     * jsonAnswers is rebuilt on every prepareJson call. jsonNCDSubmitReq builds up over the whole
     * screen: patient ids and follow-up dates from prepareQuestionList, then worker names, dates,
     * answers and new follow-up dates from prepareJson. That one object is what gets sent to the
     * server or written into Realm.
     */
    private JSONObject jsonAnswers = new JSONObject(), jsonNCDSubmitReq = new JSONObject();
    /**
     * Id of the ANM picked in tvAnmNameSpinner. prepareJson fills it, and for a BMO user it
     * replaces submitBy in the request.
     */
    private String userIdAnm;
    /**
     * Keeps "Male" when no patient record is found, so the male-only question filter in
     * prepareQuestionList still applies in that case.
     */
    private String gender = "Male";
    private int age;
    private String contact;
    /**
     * Compared against DesignationEnum ordinals (BMO, CMO) to decide which worker pickers are
     * shown and which fields validateData requires.
     */
    private int designationLevel;
    private String formId;
    private String aadharId;
    /**
     * Constant null, so the patient lookup in prepareQuestionList goes on to aadharId and then
     * uniqueId.
     */
    private final String id = null;
    /**
     * Set to true while the review dialog is open. Both dialog buttons set it back to false, and
     * saveNext does nothing while it is true, which stops a second request being built from
     * repeated taps.
     */
    private boolean isPressed = false;
    /**
     * Zero means the intent carried no "uniqueId" extra. The patient lookup only uses it when it
     * is non-zero.
     */
    private long uniqueId = 0;
    /**
     * Read from the "isAnmFormSubmit" extra. On the ASHA form it locks the early questions of an
     * existing record, and it makes prepareJson leave the follow-up dates unchanged.
     */
    private boolean isAnmFormSubmitCY = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The layout must be set before any findViewById below, and every view field must be
        // assigned before prepareQuestionList, which writes into them.
        setContentView(R.layout.act_form_one);
        String strTitle = intent.getStringExtra("strTitle");
        isAnmFormSubmitCY = intent.getBooleanExtra("isAnmFormSubmit", false);

        setHeader();

        TextView tvTitle = ((TextView) findViewById(R.id.tvName));
        tvTitle.setText(strTitle);

        tvAnmNameSpinner = (TextView) findViewById(R.id.tvAnmSpinnner);
        tvAshaName = (TextView) findViewById(R.id.tvAshaName);
        tvMoName = (TextView) findViewById(R.id.tvMOName);
        tvAnmName = (TextView) findViewById(R.id.tvANMName);

        tvLastVisitDate = (TextView) findViewById(R.id.tvLastDate);
        tvDate = (TextView) findViewById(R.id.tvDate);
        setToadyDate(tvDate);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClick) {
                showDatePicker(tvDate.getText().toString().trim(), tvDate, true);
            }
        });

        TextView tvDateTitle = (TextView) findViewById(R.id.tvTvDateTitle);
        Utility.setTextView(getString(R.string.data_collected_date), tvDateTitle, false);

        // Read before prepareQuestionList because that method decides from it whether the BMO/CMO
        // pickers are built.
        designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        prepareQuestionList();

        // This runs after prepareQuestionList, so the title it makes visible overrides any GONE
        // set on it there by setANMFormVisibilityFields or setBMOFormVisibilityFields.
        tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the ASHA picker from the users passed in, keeping only users in the logged-in user's
     * block. The block comes from the "userBlockId" preference, or else from the patient's blockId
     * already placed in jsonNCDSubmitReq. The picked item later ends up as tvAshaName's tag.
     */
    private void prepareASHAName(RealmResults<RealmAUserAshaMO> realmHealthCardUser1List) {

        List<SpinnerList> spnCp = new ArrayList<>();
        SpinnerList spinnerList;

        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (!Utility.isValidString(userBlockId)) {
            // This fallback only works because prepareQuestionList puts "blockId" into the request
            // before it calls this method.
            userBlockId = jsonNCDSubmitReq.optString("blockId");
        }

        if (realmHealthCardUser1List != null && realmHealthCardUser1List.size() > 0) {

            for (RealmAUserAshaMO userMO : realmHealthCardUser1List) {

                spinnerList = new SpinnerList();

                try {
                    String blockUserId = userMO.getBlock();
                    if (Utility.isValidString(blockUserId)) {
                        // Each user's block is stored as a JSON string whose "id" is matched
                        // case-insensitively against the block id. A user whose block text does
                        // not parse is logged and skipped, and the loop goes on.
                        JSONObject jsonObject = new JSONObject(blockUserId);

                        String id = jsonObject.optString("id");

                        if (Utility.isValidString(userBlockId) && Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(id)) {

                            spinnerList.setName(userMO.getName());
                            spinnerList.setId(userMO.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }

        // The isPopupVisible guard drops a second tap while a picker is open. showSelectionList
        // clears the flag again on dismiss or when the list is empty.
        tvAshaName.setVisibility(View.VISIBLE);
        tvAshaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvAshaName, spnCp, getString(R.string.selectAshaName));
            }
        });
    }

    /**
     * Same block filtering as prepareASHAName, but it feeds tvAnmNameSpinner. Its picked tag is
     * later read as the ANM id (userIdAnm) and as a fallback health-worker name.
     */
    private void prepareANMName(RealmResults<RealmAUserAshaMO> realmHealthCardUser1List) {

        List<SpinnerList> spnCp = new ArrayList<>();

        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (!Utility.isValidString(userBlockId)) {
            userBlockId = jsonNCDSubmitReq.optString("blockId");
        }

        if (realmHealthCardUser1List != null && realmHealthCardUser1List.size() > 0) {
            for (RealmAUserAshaMO userMO : realmHealthCardUser1List) {
                SpinnerList spinnerList = new SpinnerList();
                try {
                    String blockUserId = userMO.getBlock();
                    if (Utility.isValidString(blockUserId)) {
                        JSONObject jsonObject = new JSONObject(blockUserId);
                        String id = jsonObject.optString("id");
                        if (Utility.isValidString(userBlockId) && Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(id)) {

                            spinnerList.setName(userMO.getName());
                            spinnerList.setId(userMO.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }

        tvAnmNameSpinner.setVisibility(View.VISIBLE);
        tvAnmNameSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvAnmNameSpinner, spnCp, getString(R.string.selectAnmName));
            }
        });
    }

    /**
     * Same block filtering as prepareASHAName, but it feeds tvMoName. validateData requires that
     * view's tag on the MO form.
     */
    private void prepareMOName(RealmResults<RealmAUserAshaMO> realmHealthCardUser1List) {

        List<SpinnerList> spnCp = new ArrayList<>();
        SpinnerList spinnerList;

        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (!Utility.isValidString(userBlockId)) {
            userBlockId = jsonNCDSubmitReq.optString("blockId");
        }

        if (realmHealthCardUser1List != null && realmHealthCardUser1List.size() > 0) {

            for (RealmAUserAshaMO userMO : realmHealthCardUser1List) {

                spinnerList = new SpinnerList();

                try {
                    String blockUserId = userMO.getBlock();
                    if (Utility.isValidString(blockUserId)) {
                        JSONObject jsonObject = new JSONObject(blockUserId);

                        String id = jsonObject.optString("id");

                        if (Utility.isValidString(userBlockId) && Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(id)) {

                            spinnerList.setName(userMO.getName());
                            spinnerList.setId(userMO.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }

        tvMoName.setVisibility(View.VISIBLE);
        tvMoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvMoName, spnCp, getString(R.string.selectMOName));
            }
        });
    }

    /**
     * Shared by all picker dialogs so that only one can be open at a time. Every path that opens
     * no dialog, or dismisses one, must reset it, or later taps are ignored.
     */
    private boolean isPopupVisible;

    /**
     * Opens a single-choice picker over spnCp, starting from the current text. A chosen answer
     * sets both the text and the SpinnerList tag. That tag is what prepareJson and validateData
     * check as proof of a selection, so a blank answer only restores the title text and leaves any
     * earlier tag in place.
     */
    private void showSelectionList(Context context, final TextView textView, List<SpinnerList> spnCp, final String defaultMap) {

        if (spnCp != null && spnCp.size() > 0) {

            SelectionItemListDialog selectionPickerDialog = new SelectionItemListDialog(context, defaultMap, textView.getText().toString().trim(), spnCp, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(final Dialog ansPopup, String newAns, SpinnerList spinnerList) {
                    ansPopup.dismiss();

                    if (Utility.isValidString(newAns)) {
                        textView.setText(newAns);
                        textView.setTag(spinnerList);
                    } else {
                        textView.setText(defaultMap);
                    }
                }
            });
            if (!selectionPickerDialog.isShowing()) {
                selectionPickerDialog.show();
            }
            // Clearing the flag on dismiss, not in OnDoneButton, also covers a dialog that is
            // closed without choosing anything.
            selectionPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            // With nothing to pick, no dialog opens, so the flag set by the click handler must be
            // cleared here.
            isPopupVisible = false;
        }
    }

    /**
     * Runs once from onCreate. It reads the intent keys, loads the patient, sets the header views
     * for the form type, finds this year's saved record for the same form and patient, and turns
     * the first form section's question JSON into questionsMap with saved answers filled in. Any
     * exception is logged, and addQuestionView still runs with whatever was collected.
     */
    private void prepareQuestionList() {

        Realm realm = Realm.getDefaultInstance();

        Intent intent = getIntent();
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            formId = intent.getStringExtra("formId");
        }

        questionsMap = new LinkedHashMap<>();

        try {

            NCDFormInput ncdFormInput = new NCDFormInput();

            if (jsonNCDSubmitReq == null) {
                jsonNCDSubmitReq = new JSONObject();
            }

            RealmResults<RealmPatient> realmPatientList = null;

            // Only the first valid key is used, in the order id, aadharId, uniqueId. With none of
            // them the patient stays unknown, and the defaults for gender, age and contact remain.
            if (Utility.isValidString(id)) {
                realmPatientList = realm.where(RealmPatient.class).equalTo("id", id).findAll();
            } else if (Utility.isValidString(aadharId)) {
                realmPatientList = realm.where(RealmPatient.class).equalTo("aadharId", aadharId).findAll();
            } else if (uniqueId != 0) {
                realmPatientList = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).findAll();
            }

            if (realmPatientList != null && realmPatientList.size() > 0) {

                RealmPatient realmPatient = realmPatientList.get(0);

                if (realmPatient != null) {
                    gender = realmPatient.getGender();
                    age = realmPatient.getAge();

                    TextView tvName = (TextView) findViewById(R.id.tvPatientName);
                    tvName.setText(realmPatient.getName());

                    TextView tvUId = (TextView) findViewById(R.id.tvUID);
                    tvUId.setText(getString(R.string.uid) + ": " + realmPatient.getUniqueId());

                    TextView tvPatientName = (TextView) findViewById(R.id.tvDistrictName);
                    if (Utility.isValidString(realmPatient.getVillageName())) {
                        tvPatientName.setText(realmPatient.getDistrictName() + "-" + realmPatient.getBlockName() + "-" + realmPatient.getVillageName());

                    } else {
                        tvPatientName.setText(realmPatient.getDistrictName() + "-" + realmPatient.getBlockName());
                    }

                    contact = realmPatient.getContactNo();


                    // These patient fields are copied into the request now so that any later
                    // submission carries them, whether it creates a record or updates one.
                    jsonNCDSubmitReq.put("aadharId", realmPatient.getAadharId());
                    jsonNCDSubmitReq.put("patientId", realmPatient.getUniqueId());

                    jsonNCDSubmitReq.put("districtId", realmPatient.getDistrictId());
                    jsonNCDSubmitReq.put("stateId", realmPatient.getStateId());

                    jsonNCDSubmitReq.put("blockId", realmPatient.getBlockId());
                    jsonNCDSubmitReq.put("villageId", realmPatient.getVillageId());
                    jsonNCDSubmitReq.put("panchayatId", realmPatient.getPanchayatId());

                    jsonNCDSubmitReq.put("age", age);
                    jsonNCDSubmitReq.put("gender", gender);

                    // The patient's existing follow-up dates go into the request. For a new ASHA
                    // record, prepareJson keeps the ANM and MO dates it finds here instead of
                    // pushing them out.
                    if (realmPatient.getAshaFollowUpDate() != null) {
                        jsonNCDSubmitReq.put("ashaFollowUpDate", Constants.sdFormat4.format(realmPatient.getAshaFollowUpDate()));
                    }
                    if (realmPatient.getAnmFollowUpDate() != null) {
                        jsonNCDSubmitReq.put("anmFollowUpDate", Constants.sdFormat4.format(realmPatient.getAnmFollowUpDate()));
                    }
                    if (realmPatient.getMoFollowUpDate() != null) {
                        jsonNCDSubmitReq.put("moFollowUpDate", Constants.sdFormat4.format(realmPatient.getMoFollowUpDate()));
                    }
                }

                // ASHA and MO forms show their own worker picker. BMO/CMO users also get the ANM
                // picker for every form type except the follow-up form. ANM and follow-up forms
                // filled by other users show the logged-in user's name instead.
                if (FormEnumId.ASHA_FORM_ID.toString().equals(formId)) {
                    setAshaFormVisibilityFields();

                    RealmResults<RealmAUserAshaMO> realmHealthCardUser1List = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ASHA").sort("name").findAll();

                    prepareASHAName(realmHealthCardUser1List);

                    if (designationLevel == DesignationEnum.BMO.ordinal() || designationLevel == DesignationEnum.CMO.ordinal()) {
                        setBMOFormVisibilityFields();

                        RealmResults<RealmAUserAshaMO> realmHealthCardUser1List1 = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").sort("name").findAll();

                        prepareANMName(realmHealthCardUser1List1);
                    }
                } else if (FormEnumId.MO_FORM_ID.toString().equals(formId)) {
                    setMOFormVisibilityFields();

                    RealmResults<RealmAUserAshaMO> realmHealthCardUser1List = realm.where(RealmAUserAshaMO.class).equalTo("designation", "MO").sort("name").findAll();

                    prepareMOName(realmHealthCardUser1List);
                    if (designationLevel == DesignationEnum.BMO.ordinal() || designationLevel == DesignationEnum.CMO.ordinal()) {
                        setBMOFormVisibilityFields();

                        RealmResults<RealmAUserAshaMO> realmHealthCardUser1List1 = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").sort("name").findAll();

                        prepareANMName(realmHealthCardUser1List1);
                    }
                } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {

                    if (designationLevel == DesignationEnum.BMO.ordinal() || designationLevel == DesignationEnum.CMO.ordinal()) {
                        setBMOFormVisibilityFields();

                        RealmResults<RealmAUserAshaMO> realmHealthCardUser1List = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").sort("name").findAll();
                        prepareANMName(realmHealthCardUser1List);
                    } else {
                        setANMFormVisibilityFields();
                        RealmResults<RealmUser> realmUserList = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(this)).findAll();
                        if (realmUserList != null) {
                            String name = realmUserList.get(0).getName();
                            tvAnmName.setText(name);
                        }
                    }
                } else if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                    setANMFormVisibilityFields();
                    RealmResults<RealmUser> realmUserList = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(this)).findAll();
                    if (realmUserList != null) {
                        String name = realmUserList.get(0).getName();
                        tvAnmName.setText(name);
                    }
                }
            }

            if (formId != null) {

                // The rest only needs formId, so it also runs when no patient was found. In that
                // case patientId reads as 0 and the record lookup below is unlikely to match.
                jsonNCDSubmitReq.put("formId", formId);

                RealmResults<RealmFormSection> realmFormSectionList = realm.where(RealmFormSection.class).equalTo("formId", formId).findAll();
                long patientId = jsonNCDSubmitReq.optLong("patientId");
                JSONObject ansJson = new JSONObject();
                int currentYear = new DateTime().getYear();

                // Looks for a record with the same form, patient, Aadhaar id and calendar year,
                // newest updatedAt first. For example, a record saved last year is not found and
                // the form opens empty.
                RealmResults<RealmNCDInputForm> realmNCDInputList = realm.where(RealmNCDInputForm.class).equalTo("formId", formId).equalTo("patientId", patientId).equalTo("aadharId", aadharId).equalTo("year", currentYear).sort("updatedAt", Sort.DESCENDING).findAll();

                boolean isAnmFormSubmit = false;

                // Calendar.MONTH is zero-based, so a January visit queries month 0. Follow-up
                // forms are matched by month as well as year, so each month gets its own record.
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                    realmNCDInputList = realmNCDInputList.where().equalTo("month", currentMonth).findAll();
                }

                findViewById(R.id.llLast).setVisibility(View.GONE);

                if (realmNCDInputList != null && realmNCDInputList.size() > 0) {

                    // an ASHA form already exists for this patient in the current year
                    isAnmFormSubmit = FormEnumId.ASHA_FORM_ID.equalsName(formId);

                    // Because of the descending sort, this is the most recently updated record
                    // when several exist.
                    RealmNCDInputForm realmNCDInputForm = realmNCDInputList.get(0);

                    // Reusing the stored id means a later local save overwrites this record
                    // instead of adding a new one.
                    jsonNCDSubmitReq.put("id", realmNCDInputForm.getId());

                    findViewById(R.id.llLast).setVisibility(View.VISIBLE);

                    RealmResults<RealmAUserAshaMO> realmUsers = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").equalTo("id", realmNCDInputForm.getSubmitBy()).sort("name").findAll();

                    SpinnerList spinnerList = new SpinnerList();

                    spinnerList.setName(realmNCDInputForm.getHealthWorkerName());
                    // Only a BMO user gets the ANM picker filled in from the record's submitBy
                    // user. The tag makes validateData accept it without a new pick.
                    if (designationLevel == DesignationEnum.BMO.ordinal() && (realmUsers != null && realmUsers.size() > 0)) {
                        SpinnerList anmSpinnerList = new SpinnerList();
                        anmSpinnerList.setName(realmUsers.get(0).getName());
                        tvAnmNameSpinner.setText(realmUsers.get(0).getName());
                        tvAnmNameSpinner.setTag(anmSpinnerList);
                    }

                    if (FormEnumId.ASHA_FORM_ID.toString().equals(formId)) {
                        tvAshaName.setText(realmNCDInputForm.getHealthWorkerName());
                        tvAshaName.setTag(spinnerList);
                    } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                        tvMoName.setText(realmNCDInputForm.getHealthWorkerName());
                        tvMoName.setTag(spinnerList);
                    } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                        tvAnmName.setText(realmNCDInputForm.getHealthWorkerName());
                    }

                    String updatedAt = realmNCDInputForm.getUpdatedAt();

                    if (Utility.isValidString(updatedAt)) {
                        // Joda parses the stored ISO timestamp, and the date is shown in the same
                        // English pattern that prepareJson later parses back from tvDate.
                        DateTime dateTime = new org.joda.time.DateTime(updatedAt);
                        DateTimeFormatter dtfOut = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH);
                        tvLastVisitDate.setText(dtfOut.print(dateTime));
                    }

                    if (Utility.isValidString(realmNCDInputForm.getDataCollectedDate())) {
                        DateTime dataCollected = new org.joda.time.DateTime(realmNCDInputForm.getDataCollectedDate());
                        DateTimeFormatter dtfOut1 = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH);
                        tvDate.setText(dtfOut1.print(dataCollected));
                    }

                    Button btnSaveNext = (Button) findViewById(R.id.btnSaveNext);
                    btnSaveNext.setText(getString(R.string.update));

                    // The sync flag and id chosen here decide later whether submitAnswers calls
                    // the update endpoint or the create endpoint, and which branch prepareJson
                    // uses for the follow-up dates.
                    ncdFormInput.setSync(realmNCDInputForm.isSync());
                    ncdFormInput.setUpdatedId(realmNCDInputForm.getId());

                    String ansString = realmNCDInputForm.getResponses();
                    ansJson = new JSONObject(ansString);

                    // The original creation time is kept on updates, while updatedAt below is
                    // always today.
                    jsonNCDSubmitReq.put("createdAt", realmNCDInputForm.getCreatedAt());

                } else {
                    jsonNCDSubmitReq.put("createdAt", Utility.getTodaysDate());
                }

                jsonNCDSubmitReq.put("updatedAt", Utility.getTodaysDate());

                // saveNext reads this tag. When formId is null the tag is never set, and saving
                // does nothing.
                findViewById(R.id.btnSaveNext).setTag(ncdFormInput);

                if (realmFormSectionList != null && realmFormSectionList.size() > 0) {
                    // Only the first matching section is used. Its questions text is a JSON object
                    // keyed by question id, and values that are not objects are skipped.
                    String questionsStr = realmFormSectionList.get(0).getQuestions();
                    if (Utility.isValidString(questionsStr)) {
                        JSONObject jsonObject = new JSONObject(questionsStr);
                        if (jsonObject != null && jsonObject.length() > 0) {
                            Iterator<String> it = jsonObject.keys();
                            while (it.hasNext()) {
                                String key = it.next();

                                if (jsonObject.get(key) instanceof JSONObject) {
                                    Questions questionLevel2 = Utility.getQuestionVO((JSONObject) jsonObject.get(key));
                                    questionLevel2.setQuestionId(key);

                                    if (ansJson.optString(key) != null) {
                                        questionLevel2.setAnswer(ansJson.optString(key));
                                    }

                                    // Questions with displayOrder up to 15 are locked only when
                                    // the intent flag is set and an ASHA record already exists
                                    // this year. For example, a question with order 12 becomes
                                    // read-only, while order 16 stays editable.
                                    if (isAnmFormSubmitCY && FormEnumId.ASHA_FORM_ID.equalsName(formId) && questionLevel2.getDisplayOrder() <= 15) {
                                        if (isAnmFormSubmit) {
                                            questionLevel2.setEnable(false);
                                        }
                                    }

                                    // Worked through for a male patient with question q6: on any
                                    // non-ANM form, non-male questions are dropped. On the ANM
                                    // form at age 70, non-male questions are kept but q6 is
                                    // dropped. At age 65, non-male questions are dropped but q6 is
                                    // kept. At age 40, every question that passes the gender check
                                    // is kept.
                                    if ("Male".equals(gender) && !questionLevel2.isMale()) {
                                        if ((!FormEnumId.ANM_FORM_ID.equalsName(formId) || age <= 65)) {
                                            continue;
                                        }
                                    }

                                    if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                                        if (age >= 65 && !key.equalsIgnoreCase(FormEnumId.q6.toString())) {
                                            questionsMap.put(key, questionLevel2);
                                        } else {
                                            if (age <= 65) {
                                                questionsMap.put(key, questionLevel2);
                                            }
                                        }
                                    } else {
                                        questionsMap.put(key, questionLevel2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // Called after realm.close, so it works only from questionsMap and the views.
        addQuestionView();
    }

    /**
     * Sorts questionsMap with QuestionMapComparator, numbers the questions, and inflates one row
     * per question type into the "parent" layout. Each row gets its saved answer, enabled state,
     * title with an optional required marker, description and visibility. Any exception stops the
     * loop, and the rows added so far stay on screen.
     */
    private void addQuestionView() {

        try {
            llFields = (LinearLayout) findViewById(R.id.parent);

            if (questionsMap != null && questionsMap.size() > 0) {

                // The sorted map replaces the field, so every later walk over questionsMap sees
                // the same order as the screen.
                questionsMap = QuestionMapComparator.sortByValue(questionsMap);

                Iterator<Map.Entry<String, Questions>> itQuestions = questionsMap.entrySet().iterator();

                int questNum = 0;

                Questions questionChild;
                View llChild = null;
                while (itQuestions.hasNext()) {
                    Map.Entry<String, Questions> entry = itQuestions.next();
                    questionChild = entry.getValue();

                    // Section rows get no number. On the MO form an invisible question is skipped
                    // completely, with neither a number nor a row: visible q1, hidden q2, visible
                    // q3 show as 1 and 2. On other forms hidden questions still take a number and
                    // get a row.
                    if ("subsection".equalsIgnoreCase(questionChild.getType()) || "blankSection".equals(questionChild.getType())) {
                        // section rows are not numbered
                    } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                        if (!questionChild.isVisibility()) {
                            continue;
                        }
                        questNum++;
                        questionChild.setQuestNum(questNum);
                    } else {
                        questNum++;
                        questionChild.setQuestNum(questNum);
                    }

                    if (questionChild.getType().equalsIgnoreCase("subsection")) {
                        llChild = getLayoutInflater().inflate(R.layout.field_row_section, null);
                    } else if (questionChild.getType().equals("textbox")) {
                        llChild = getLayoutInflater().inflate(R.layout.field_row_edit, null);

                        EditText editText = (EditText) llChild.findViewById(R.id.edtChild);
                        editText.setText(questionChild.getAnswer());
                        editText.setEnabled(questionChild.isEnable());

                        // "number" and "float" fields get numeric keyboards. A maxValue of 0 means
                        // no limit, otherwise InputFilterMinMax bounds the entry between 0.0 and
                        // maxValue. prepareJson later parses these texts with Integer.parseInt and
                        // Double.valueOf.
                        if ("string".equals(questionChild.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if ("number".equals(questionChild.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            if (questionChild.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questionChild.getMaxValue())});
                            }
                        } else if ("float".equals(questionChild.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (questionChild.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questionChild.getMaxValue())});
                            }
                        }
                    } else if (questionChild.getType().equals("select")) {
                        llChild = getLayoutInflater().inflate(R.layout.field_row_select, null);

                        TextView tvSelect = (TextView) llChild.findViewById(R.id.spnSelect);
                        addSingleSelectionView(tvSelect, questionChild, llChild);
                    } else if (questionChild.getType().equals("textarea")) {
                        llChild = getLayoutInflater().inflate(R.layout.field_row_textarea, null);
                        EditText editText = (EditText) llChild.findViewById(R.id.edtChild);
                        editText.setEnabled(questionChild.isEnable());
                        editText.setText(questionChild.getAnswer());
                    } else if (questionChild.getType().equals("radio")) {

                        // The options come from a JSON array of strings. More than two options
                        // stack vertically. addRadioButton uses each option's index as its button
                        // id.
                        llChild = getLayoutInflater().inflate(R.layout.field_radio_logical, null);
                        RadioGroup rdg = (RadioGroup) llChild.findViewById(R.id.radChild);
                        rdg.setEnabled(questionChild.isEnable());

                        JSONArray optionArray = new JSONArray(questionChild.getOptionValues());
                        if (optionArray.length() > 0) {
                            if (optionArray.length() > 2) {
                                rdg.setOrientation(RadioGroup.VERTICAL);
                            }
                            for (int i = 0; i < optionArray.length(); i++) {
                                addRadioButton((String) optionArray.get(i), rdg, questionChild, i);
                            }
                        }
                    } else if (questionChild.getType().equals("blankSection")) {
                        llChild = getLayoutInflater().inflate(R.layout.field_row_sblank_section, null);
                    } else if ("checkbox".equals(questionChild.getType())) {
                        // RadioGroup.VERTICAL is inherited from LinearLayout, so it works on this
                        // plain LinearLayout.
                        llChild = getLayoutInflater().inflate(R.layout.field_checkbox, null);
                        LinearLayout llCheckChild = (LinearLayout) llChild.findViewById(R.id.llCheckChild);

                        JSONArray optionArray = new JSONArray(questionChild.getOptionValues());
                        if (optionArray.length() > 0) {
                            if (optionArray.length() > 2) {
                                llCheckChild.setOrientation(RadioGroup.VERTICAL);
                            }
                            for (int i = 0; i < optionArray.length(); i++) {
                                addCheckBoxButton((String) optionArray.get(i), llCheckChild, questionChild, i);
                            }
                        }
                    }

                    if (llFields != null && llChild != null) {

                        TextView tvLabel = (TextView) llChild.findViewById(R.id.tvChild);

                        if (tvLabel != null) {
                            StringBuilder questTitle = new StringBuilder();
                            if (questionChild.getQuestNum() != 0) {
                                questTitle.append(questionChild.getQuestNum() + ". ");
                            }
                            if (LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this))) {
                                if (Utility.isValidString(questionChild.getTitle())) {
                                    questTitle.append(questionChild.getTitle());
                                }
                            } else {
                                if (Utility.isValidString(questionChild.getHindiTitle())) {
                                    questTitle.append(questionChild.getHindiTitle());
                                }
                            }

                            // Escaping "<" makes Html.fromHtml show it literally. The escaped
                            // title is stored back so that validateData, clickRadioHandle and
                            // textChange can redraw the label with the same text.
                            String strHt = questTitle.toString().replace("<", "&lt;");

                            // The label reads "number. title", and an asterisk in font markup is
                            // appended for required questions.
                            if (questionChild.isRequired()) {
                                tvLabel.setText(Html.fromHtml(strHt + " <font color='#03A9F4';><big> *</big></font>"));
                            } else {
                                tvLabel.setText(Html.fromHtml(strHt));
                            }
                            questionChild.setTitle(strHt);
                        }

                        TextView tvDescription = (TextView) llChild.findViewById(R.id.tvChildDesc);
                        if (tvDescription != null) {
                            if (Utility.isValidString(questionChild.getDescription())) {
                                tvDescription.setVisibility(View.VISIBLE);
                                tvDescription.setText(questionChild.getDescription());
                            } else {
                                tvDescription.setVisibility(View.GONE);
                            }
                        }

                        // Tagging the row with its question lets findViewWithTag(question) find
                        // it. Buttons and checkboxes inside carry the same tag, but the row
                        // matches first because a view checks itself before its children.
                        llChild.setTag(questionChild);

                        // A question flagged invisible is still shown when it already has an
                        // answer, so that saved data stays visible.
                        if (questionChild.isVisibility()) {
                            llChild.setVisibility(View.VISIBLE);
                        } else {
                            llChild.setVisibility(View.GONE);

                            if (Utility.isValidString(questionChild.getAnswer())) {
                                llChild.setVisibility(View.VISIBLE);
                            }
                        }
                        llFields.addView(llChild);
                    }
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * ANM and follow-up forms show the llANM block with the current user's name and hide the ASHA
     * and MO pickers.
     */
    private void setANMFormVisibilityFields() {
        LinearLayout llAnm = (LinearLayout) findViewById(R.id.llANM);
        llAnm.setVisibility(View.VISIBLE);

        tvMoName.setVisibility(View.GONE);
        tvAshaName.setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * On the ANM form a BMO/CMO user picks the ANM instead of seeing their own name, so only the
     * ANM title and picker stay. On other forms the ANM title is simply added next to the form's
     * own picker.
     */
    private void setBMOFormVisibilityFields() {

        if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitleANM);
            Utility.setTextView(getString(R.string.anm_name), tvTitle, false);

            tvMoName.setVisibility(View.GONE);
            tvAshaName.setVisibility(View.GONE);

            LinearLayout llANM = (LinearLayout) findViewById(R.id.llANM);
            llANM.setVisibility(View.GONE);

            TextView tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitle);
            tvHealthTitle.setVisibility(View.GONE);

            tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitleANM);
            tvHealthTitle.setVisibility(View.VISIBLE);
        } else {
            TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitleANM);
            Utility.setTextView(getString(R.string.anm_name), tvTitle, false);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the MO picker, and titles the header with the MO label.
     */
    private void setMOFormVisibilityFields() {
        LinearLayout llAnm = (LinearLayout) findViewById(R.id.llANM);
        llAnm.setVisibility(View.GONE);

        tvAshaName.setVisibility(View.GONE);
        TextView tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitle);
        tvHealthTitle.setVisibility(View.VISIBLE);

        TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
        Utility.setTextView(getString(R.string.mo_name), tvTitle, false);
    }

    /**
     * Shows only the ASHA picker, and titles the header with the ASHA label.
     */
    private void setAshaFormVisibilityFields() {
        LinearLayout llAnm = (LinearLayout) findViewById(R.id.llANM);
        llAnm.setVisibility(View.GONE);

        tvMoName.setVisibility(View.GONE);
        TextView tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitle);
        tvHealthTitle.setVisibility(View.VISIBLE);

        TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
        Utility.setTextView(getString(R.string.asha_name), tvTitle, false);
    }

    /**
     * A saved checkbox answer is a JSON array of the chosen option texts, and a box is checked
     * when its text is in that array. If the answer does not parse, the error is logged and the
     * box stays unchecked. The question tag lets clearView and prepareJson work on the boxes
     * through the row.
     */
    private void addCheckBoxButton(String ansVal, LinearLayout llCheckChild, final Questions questionLevel2, int index) {
        CheckBox checkBox = new CheckBox(FormActivity.this);
        checkBox.setPadding(2, 2, 2, 2);

        checkBox.setEnabled(questionLevel2.isEnable());

        if (Utility.isValidString(questionLevel2.getAnswer())) {
            try {
                JSONArray jsonArray = new JSONArray(questionLevel2.getAnswer());
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (ansVal.equals(jsonArray.optString(i))) {
                            checkBox.setChecked(true);
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setText(ansVal);
        checkBox.setTag(questionLevel2);
        llCheckChild.addView(checkBox);
    }

    private void addRadioButton(String optionVal, RadioGroup rdGroup, final Questions questionChild, int index) {

        RadioButton radioButton = new RadioButton(this);
        // Ids run from 0 to n-1 within each group and repeat across groups. That is why
        // prepareJson looks the checked id up only inside its own RadioGroup.
        radioButton.setId(index);

        radioButton.setEnabled(questionChild.isEnable());
        radioButton.setTag(questionChild);

        // For a saved answer, text colour shows the choice: "Yes" red, "no" green, ignoring case,
        // anything else black. The listener below compares exact "Yes"/"No" on each change.
        if (Utility.isValidString(questionChild.getAnswer()) && questionChild.getAnswer().equals(optionVal)) {
            radioButton.setChecked(true);

            if ("Yes".equalsIgnoreCase(questionChild.getAnswer())) {
                radioButton.setTextColor(Color.RED);
            } else if ("NO".equalsIgnoreCase(questionChild.getAnswer())) {
                radioButton.setTextColor(getResources().getColor(R.color.green));
            } else {
                radioButton.setTextColor(Color.BLACK);
            }
        } else {
            radioButton.setChecked(false);
        }

        // Fires both for the newly checked button and for the one being unchecked. The unchecked
        // one goes back to black. Only the follow-up form runs the show/hide rules in
        // clickRadioHandle.
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    if (compoundButton.getText().toString().equals("Yes")) {
                        compoundButton.setTextColor(Color.RED);
                    } else if (compoundButton.getText().toString().equals("No")) {
                        compoundButton.setTextColor(getResources().getColor(R.color.green));
                    }

                    if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                        clickRadioHandle(compoundButton);
                    }
                } else {
                    compoundButton.setTextColor(Color.BLACK);
                }
            }
        });
        radioButton.setText(optionVal);
        rdGroup.addView(radioButton);
    }

    /**
     * Follow-up form rules chained on q1 to q5. Checking a q1 option shows q2 for "Alive", and for
     * anything else hides and clears it; in both cases it hides and clears q3, q4 and q5, so the
     * chain starts over. Checking a q2 option shows q3 for "Yes", or q4 otherwise. The q5 question
     * is later driven by textChange on q4.
     */
    private void clickRadioHandle(CompoundButton rdIsBpLevelHigh) {

        if (rdIsBpLevelHigh.getTag() instanceof Questions) {
            Questions questionChild = (Questions) rdIsBpLevelHigh.getTag();
            if (questionChild != null && questionChild.getQuestionId() != null && questionsMap != null && questionsMap.size() > 0 && llFields != null) {

                if (questionChild.getQuestionId().equals(RiskFactorEnum.q1.toString())) {
                    Questions followupDatequestion = questionsMap.get(RiskFactorEnum.q2.toString());
                    View followupDateView = llFields.findViewWithTag(followupDatequestion);
                    if (rdIsBpLevelHigh.isChecked() && followupDateView != null) {
                        // The required marker is redrawn before the branch, so q2 shows it even
                        // when it is hidden right after.
                        if (followupDateView.findViewById(R.id.tvChild) != null) {
                            TextView tvChild = (TextView) followupDateView.findViewById(R.id.tvChild);
                            tvChild.setText(Html.fromHtml(followupDatequestion.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                        }

                        if ("Alive".equalsIgnoreCase(rdIsBpLevelHigh.getText().toString().trim())) {
                            followupDatequestion.setRequired(true);
                            followupDateView.setVisibility(View.VISIBLE);
                        } else {
                            followupDatequestion.setRequired(false);
                            followupDateView.setVisibility(View.GONE);

                            clearView(followupDatequestion, followupDateView);
                        }

                        Questions q3Question = questionsMap.get(RiskFactorEnum.q3.toString());
                        Questions q4Question = questionsMap.get(RiskFactorEnum.q4.toString());
                        Questions q5Question = questionsMap.get(RiskFactorEnum.q5.toString());

                        View q3QuestionView = llFields.findViewWithTag(q3Question);
                        View q4QuestionView = llFields.findViewWithTag(q4Question);
                        View q5QuestionView = llFields.findViewWithTag(q5Question);

                        // Each of q3, q4 and q5 is reset only when both its question and its row
                        // exist, so forms without them are left alone.
                        if (q3Question != null && q3QuestionView != null) {
                            q3Question.setRequired(false);
                            q3QuestionView.setVisibility(View.GONE);

                            clearView(q3Question, q3QuestionView);
                        }
                        if (q4Question != null && q4QuestionView != null) {
                            q4Question.setRequired(false);
                            q4QuestionView.setVisibility(View.GONE);

                            clearView(q4Question, q4QuestionView);
                        }
                        if (q5Question != null && q5QuestionView != null) {
                            q5Question.setRequired(false);
                            q5QuestionView.setVisibility(View.GONE);
                            clearView(q5Question, q5QuestionView);
                        }
                    }
                } else if (questionChild.getQuestionId().equals(RiskFactorEnum.q2.toString())) {

                    Questions q3Question = questionsMap.get(RiskFactorEnum.q3.toString());

                    Questions q4Question = questionsMap.get(RiskFactorEnum.q4.toString());
                    Questions q5Question = questionsMap.get(RiskFactorEnum.q5.toString());

                    View q3QuestionView = llFields.findViewWithTag(q3Question);
                    View q4QuestionView = llFields.findViewWithTag(q4Question);
                    View q5QuestionView = llFields.findViewWithTag(q5Question);

                    if (rdIsBpLevelHigh.isChecked() && q3QuestionView != null) {

                        if (q3QuestionView.findViewById(R.id.tvChild) != null) {
                            TextView tvChild = (TextView) q3QuestionView.findViewById(R.id.tvChild);
                            tvChild.setText(Html.fromHtml(q3Question.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                        }

                        // "Yes" on q2 makes q3 required and hides and clears q4 and q5. Any other
                        // option makes q4 required and hides and clears q3. This branch uses q3
                        // and q4 without a null check.
                        if ("Yes".equalsIgnoreCase(rdIsBpLevelHigh.getText().toString().trim())) {

                            q3Question.setRequired(true);
                            q4Question.setRequired(false);

                            q3QuestionView.setVisibility(View.VISIBLE);
                            q4QuestionView.setVisibility(View.GONE);

                            clearView(q4Question, q4QuestionView);

                            if (q5Question != null && q5QuestionView != null) {
                                q5Question.setRequired(false);
                                q5QuestionView.setVisibility(View.GONE);
                                clearView(q5Question, q5QuestionView);
                            }

                        } else {
                            q3Question.setRequired(false);
                            q4Question.setRequired(true);

                            q3QuestionView.setVisibility(View.GONE);
                            clearView(q3Question, q3QuestionView);

                            q4QuestionView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties what the row shows and, for most types, the stored answer, so a hidden question is
     * neither sent nor validated with an old value. For "select" the text goes back to the
     * placeholder and every option is unchecked. That text change also fires textChange, which
     * hides q5 unless the placeholder is "Others".
     */
    private void clearView(Questions questionChild, View viewChild) {
        if (viewChild != null) {
            if (questionChild != null && (questionChild.getType().equals("textbox") || questionChild.getType().equals("textarea"))) {
                EditText editText = (EditText) viewChild.findViewById(R.id.edtChild);
                if (editText != null) {
                    editText.getText().clear();
                    questionChild.setAnswer(editText.getText().toString().trim());
                }
            } else if (questionChild != null && questionChild.getType().equals("radio")) {
                RadioGroup rdGroup = (RadioGroup) viewChild.findViewById(R.id.radChild);
                if (rdGroup != null) {
                    rdGroup.clearCheck();
                    questionChild.setAnswer("");
                }
            } else if (questionChild != null && questionChild.getType().equals("select")) {
                TextView tvSelect = (TextView) viewChild.findViewById(R.id.spnSelect);
                // The row's tag here is the option list put there by addSingleSelectionView, so a
                // select that never got a list is skipped.
                if (tvSelect != null && tvSelect.getTag() != null) {

                    tvSelect.setText(questionChild.getPlaceHolder());

                    List<SpinnerList> spnList = (List<SpinnerList>) tvSelect.getTag();
                    for (SpinnerList spinnerList : spnList) {
                        spinnerList.setCheck(false);
                    }

                    tvSelect.setTag(spnList);
                }
            } else if (questionChild != null && questionChild.getType().equals("checkbox")) {

                LinearLayout chkBoxLinearLayout = (LinearLayout) viewChild.findViewById(R.id.llCheckChild);
                if (chkBoxLinearLayout != null) {
                    for (int indexField = 0; indexField < chkBoxLinearLayout.getChildCount(); indexField++) {
                        View view = chkBoxLinearLayout.getChildAt(indexField);
                        if (chkBoxLinearLayout.getChildAt(indexField) instanceof CheckBox) {
                            CheckBox checkBox = (CheckBox) view;
                            checkBox.setChecked(false);
                        }
                    }
                    questionChild.setAnswer("");
                }
            }
        }
    }

    /**
     * Connects a select row: shows the answer or the placeholder, turns the JSON option array into
     * SpinnerList items with the saved answer checked, and stores that list as the TextView's tag.
     * prepareJson and clearView read it back. A text watcher passes every change on to textChange.
     */
    private void addSingleSelectionView(final TextView tvSelect, final Questions question, View llView) {

        // If the options do not parse, this question tag stays in place of the list.
        tvSelect.setTag(question);

        if (Utility.isValidString(question.getAnswer())) {
            tvSelect.setText(question.getAnswer());
        } else {
            tvSelect.setText(question.getPlaceHolder());
        }

        String optionValue = question.getOptionValues();
        if (Utility.isValidString(optionValue)) {
            try {
                JSONArray jsonArrayList = new JSONArray(optionValue);
                List<SpinnerList> spnList = new ArrayList<SpinnerList>();
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    SpinnerList spinnerList = new SpinnerList();
                    spinnerList.setId((String) jsonArrayList.get(i));
                    if (Utility.isValidString(question.getAnswer())) {
                        spinnerList.setName((String) jsonArrayList.get(i));
                        spinnerList.setCheck(question.getAnswer().equals(jsonArrayList.get(i)));
                    } else {
                        spinnerList.setName((String) jsonArrayList.get(i));
                    }
                    spnList.add(spinnerList);
                }
                tvSelect.setTag(spnList);
            } catch (Exception e) {
                Utility.catchException(e);
            }
        }

        // A tap opens the picker on the list in the tag. The shared isPopupVisible flag stops a
        // second dialog, and a view without a tag clears the flag instead.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    if (isPopupVisible) {
                        return;
                    }
                    isPopupVisible = true;
                    List<SpinnerList> spnList = (List<SpinnerList>) v.getTag();
                    if (spnList != null) {
                        showQuestionSelectionList(tvSelect, spnList, question.getPlaceHolder());
                    }
                } else {
                    isPopupVisible = false;
                }
            }
        });

        // addQuestionView sets the row's visibility again after this, and shows it anyway when
        // there is an answer.
        if (question.isVisibility()) {
            llView.setVisibility(View.VISIBLE);
        } else {
            llView.setVisibility(View.GONE);
        }

        tvSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textChange(charSequence.toString(), question);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Multi-item picker for select questions. On Done, a non-blank answer replaces the text and
     * the option list tag with the dialog's list, whose checked items prepareJson reads. A blank
     * answer restores the placeholder. The close view only dismisses, and the dismiss listener
     * frees isPopupVisible in either case.
     */
    private void showQuestionSelectionList(final TextView textView, final List<SpinnerList> spnCp, final String defaultMap) {

        if (spnCp != null && spnCp.size() > 0) {

            final QuestionItemListDialog selectionPickerDialog = new QuestionItemListDialog(this, defaultMap, textView.getText().toString().trim(), spnCp, R.layout.pop_up_question_list, new QuestionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(final Dialog ansPopup, String newAns, List<SpinnerList> spinnerList) {
                    ansPopup.dismiss();

                    if (Utility.isValidString(newAns)) {
                        textView.setText(newAns);
                        textView.setTag(spinnerList);
                    } else {
                        textView.setText(defaultMap);
                    }
                }
            });

            if (!selectionPickerDialog.isShowing()) {
                selectionPickerDialog.show();
            }

            selectionPickerDialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionPickerDialog.dismiss();
                }
            });

            selectionPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            isPopupVisible = false;
        }
    }

    /**
     * Only changes on q4 matter: "Others" makes q5 required and visible, any other value hides it
     * and makes it optional. Empty text, as during setup, is ignored. The q5 label is redrawn with
     * the marker first.
     */
    private void textChange(String value, Questions question) {

        if (value.length() == 0) {
            return;
        }

        if (RiskFactorEnum.q4.equalsName(question.getQuestionId())) {
            Questions nextQuestionLevel2 = questionsMap.get(RiskFactorEnum.q5.toString());
            View viewNext = llFields.findViewWithTag(nextQuestionLevel2);
            if (viewNext != null) {
                if (viewNext.findViewById(R.id.tvChild) != null) {
                    TextView tvChild = (TextView) viewNext.findViewById(R.id.tvChild);
                    tvChild.setText(Html.fromHtml(nextQuestionLevel2.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                }

                if (value.equals("Others")) {
                    nextQuestionLevel2.setRequired(true);
                    viewNext.setVisibility(View.VISIBLE);
                } else {
                    nextQuestionLevel2.setRequired(false);
                    viewNext.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Button handler: resets the collected date to today and shows the saved-data message through
     * showDialog. Nothing is submitted.
     */
    public void saveContinue(View v) {
        clearForm();
    }

    private void clearForm() {
        setToadyDate(tvDate);
        showDialog(FormActivity.this, getString(R.string.save_data_msg), false);
    }

    /**
     * Button handler for save or update. The NCDFormInput tag set in prepareQuestionList carries
     * whether an existing record is synced, and its id. isPressed blocks rebuilding while the
     * review dialog is open.
     */
    public void saveNext(View v) {
        Utility.animateView(v);
        NCDFormInput ncdFormInput = null;
        if (v.getTag() != null && v.getTag() instanceof NCDFormInput) {
            ncdFormInput = (NCDFormInput) v.getTag();
            if (!isPressed) {
                prepareJson(ncdFormInput);
            }
        }
    }

    /**
     * Copies the names, the collected date and every row's answer into jsonNCDSubmitReq. It
     * validates them, and if they pass it sets submitter and follow-up dates and opens the review
     * dialog. Any parse failure along the way is logged and nothing is submitted.
     */
    private void prepareJson(NCDFormInput ncdFormInput) {
        try {
            jsonAnswers = new JSONObject();

            // healthWorkerName is overwritten step by step: the ANM label text, then an ASHA pick,
            // then an MO pick, then the ANM label again on ANM and follow-up forms. For example,
            // on the MO form with an MO picked it becomes that MO's name.
            jsonNCDSubmitReq.put("healthWorkerName", tvAnmName.getText().toString());

            if (tvAshaName != null && tvAshaName.getTag() instanceof SpinnerList) {
                jsonNCDSubmitReq.put("healthWorkerName", ((SpinnerList) tvAshaName.getTag()).getName());
            }

            if (tvMoName != null && tvMoName.getTag() instanceof SpinnerList) {
                jsonNCDSubmitReq.put("healthWorkerName", ((SpinnerList) tvMoName.getTag()).getName());
            }

            if (tvAnmName != null && FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                jsonNCDSubmitReq.put("healthWorkerName", tvAnmName.getText().toString());
            }

            if (tvAnmName != null && FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                jsonNCDSubmitReq.put("healthWorkerName", tvAnmName.getText().toString());
            }

            if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() instanceof SpinnerList) {
                userIdAnm = ((SpinnerList) tvAnmNameSpinner.getTag()).getId();
            }

            // The picked ANM's name is used only when all of the above leave the name blank.
            if (!Utility.isValidString(jsonNCDSubmitReq.optString("healthWorkerName"))) {
                if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() != null && (tvAnmNameSpinner.getTag() instanceof SpinnerList)) {
                    jsonNCDSubmitReq.put("healthWorkerName", ((SpinnerList) tvAnmNameSpinner.getTag()).getName());
                }
            }

            Date dataCollectedDate = null;
            // The date stays out of the request while the field still shows the literal
            // placeholder. Otherwise its year is always set, and month only for follow-up forms.
            if (tvDate != null && !tvDate.getText().toString().equals("dd MMM yyyy")) {
                dataCollectedDate = Constants.format2.parse(tvDate.getText().toString().trim());
                jsonNCDSubmitReq.put("dataCollectedDate", Constants.sdFormat4.format(dataCollectedDate));

                Calendar cal = Calendar.getInstance();
                cal.setTime(dataCollectedDate);

                if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                    int month = getMonth(tvDate.getText().toString());
                    jsonNCDSubmitReq.put("month", month);
                }
                jsonNCDSubmitReq.put("year", cal.get(Calendar.YEAR));
            }

            llFields = (LinearLayout) findViewById(R.id.parent);
            if (llFields != null && llFields.getChildCount() > 0) {

                Iterator<Map.Entry<String, Questions>> itQuestions = questionsMap.entrySet().iterator();

                Questions questionLevel2;

                while (itQuestions.hasNext()) {
                    Map.Entry<String, Questions> entry = itQuestions.next();
                    questionLevel2 = entry.getValue();
                    if (questionLevel2 != null) {
                        // Numbers are parsed as int and decimals go through Utility.round(value,
                        // 2). A blank field is sent as 0. A "string" field is sent as typed. A
                        // value with any other inputType is stored on the question but not sent.
                        if (questionLevel2.getType().equals("textbox") || questionLevel2.getType().equals("textarea")) {

                            View llView = llFields.findViewWithTag(questionLevel2);
                            if (llView != null) {
                                EditText editText = (EditText) llView.findViewById(R.id.edtChild);
                                if (editText != null) {
                                    questionLevel2.setAnswer(editText.getText().toString().trim());

                                    if ("number".equals(questionLevel2.getInputType())) {
                                        if (Utility.isValidString(questionLevel2.getAnswer())) {
                                            jsonAnswers.put(questionLevel2.getQuestionId(), Integer.parseInt(questionLevel2.getAnswer()));
                                        } else {
                                            jsonAnswers.put(questionLevel2.getQuestionId(), 0);
                                        }
                                    } else if ("float".equals(questionLevel2.getInputType())) {
                                        if (Utility.isValidString(questionLevel2.getAnswer())) {
                                            double ansValue = Utility.round(Double.valueOf(questionLevel2.getAnswer()), 2);
                                            jsonAnswers.put(questionLevel2.getQuestionId(), ansValue);
                                        } else {
                                            jsonAnswers.put(questionLevel2.getQuestionId(), 0);
                                        }
                                    } else if ("string".equals(questionLevel2.getInputType())) {
                                        jsonAnswers.put(questionLevel2.getQuestionId(), questionLevel2.getAnswer());
                                    }
                                }
                            }
                        } else if (questionLevel2 != null && questionLevel2.getType().equals("select")) {

                            // Only visible select rows are read. Each option accepted by
                            // FilterPredicate.predicateSpnList overwrites the answer, so with
                            // several accepted options the last one wins.
                            View llView = llFields.findViewWithTag(questionLevel2);
                            if (llView != null && llView.getVisibility() == View.VISIBLE) {
                                TextView tvSelect = (TextView) llView.findViewById(R.id.spnSelect);
                                if (tvSelect != null && tvSelect.getTag() != null && Utility.isValidString(tvSelect.getText().toString().trim())) {
                                    Collection filteredCollection = Collections2.filter((List<SpinnerList>) tvSelect.getTag(), new FilterPredicate().predicateSpnList);
                                    if (filteredCollection != null && filteredCollection.size() > 0) {
                                        for (Iterator<SpinnerList> i = filteredCollection.iterator(); i.hasNext(); ) {
                                            SpinnerList spinnerList = i.next();
                                            questionLevel2.setAnswer(spinnerList.getId());
                                            jsonAnswers.put(questionLevel2.getQuestionId(), spinnerList.getId());
                                        }
                                    }
                                }
                            }
                        } else if (questionLevel2.getType().equals("radio")) {

                            // When no button is checked, nothing is sent for the question and its
                            // stored answer is left as it was.
                            View llView = llFields.findViewWithTag(questionLevel2);
                            if (llView != null) {
                                RadioGroup rdGroup = (RadioGroup) llView.findViewById(R.id.radChild);
                                if (rdGroup != null && rdGroup.getCheckedRadioButtonId() != -1) {
                                    int selectedId = rdGroup.getCheckedRadioButtonId();
                                    RadioButton radioBtn = (RadioButton) rdGroup.findViewById(selectedId);
                                    questionLevel2.setAnswer(radioBtn.getText().toString().trim());
                                    jsonAnswers.put(questionLevel2.getQuestionId(), questionLevel2.getAnswer());
                                }
                            }
                        } else if ("checkbox".equals(questionLevel2.getType())) {

                            View llView = llFields.findViewWithTag(questionLevel2);
                            // Unlike radio rows, the answer is only replaced when something is
                            // checked, but the array, even if empty, is always sent for a visible
                            // checkbox row.
                            if (llView != null && llView.getVisibility() == View.VISIBLE) {

                                LinearLayout chkBoxLinearLayout = (LinearLayout) llView.findViewById(R.id.llCheckChild);
                                if (chkBoxLinearLayout != null) {

                                    JSONArray jsonArray = new JSONArray();
                                    for (int i = 0; i < chkBoxLinearLayout.getChildCount(); i++) {
                                        View view = chkBoxLinearLayout.getChildAt(i);
                                        if (chkBoxLinearLayout.getChildAt(i) instanceof CheckBox) {
                                            CheckBox checkBox = (CheckBox) view;
                                            if (checkBox.isChecked()) {
                                                jsonArray.put(checkBox.getText().toString().trim());
                                            }
                                        }
                                    }

                                    if (jsonArray.length() > 0) {
                                        questionLevel2.setAnswer(jsonArray.toString());
                                    }
                                    jsonAnswers.put(questionLevel2.getQuestionId(), jsonArray);
                                }
                            }
                        }
                    }
                }
            }

            // Validation runs on the answers just written into the Questions objects, so it must
            // come after the loop above.
            if (validateData()) {

                DateTime fn = new DateTime();
                // Follow-up dates are today or a whole number of years ahead. The pattern fixes
                // the time part to zeros with a literal Z, whatever the current time.
                DateTimeFormatter dtfOut = DateTimeFormat.forPattern("yyyy-MM-dd'T'00:00:00.000'Z'").withLocale(Locale.ENGLISH);

                if (jsonNCDSubmitReq != null) {

                    String userId = SharedPreference.getValue(FormActivity.this, "userId");
                    jsonNCDSubmitReq.put("submitBy", userId);

                    // A BMO user records the picked ANM as submitBy when one was picked, and their
                    // own id as mgrSubmissionId.
                    if (designationLevel == DesignationEnum.BMO.ordinal()) {

                        if (Utility.isValidString(userIdAnm)) {
                            jsonNCDSubmitReq.put("submitBy", userIdAnm);
                        }

                        jsonNCDSubmitReq.put("mgrSubmissionId", userId);
                    }

                    jsonNCDSubmitReq.put("responses", jsonAnswers);
                }

                // isUpdate is the saved record's sync flag, not just whether a record exists. An
                // unsynced existing record takes the new-record branch, and its reused id makes a
                // local save overwrite it.
                String isUpdateId = "";
                boolean isUpdate = false;

                if (ncdFormInput != null) {
                    isUpdateId = ncdFormInput.getUpdatedId();
                    isUpdate = ncdFormInput.isSync();
                }

                // New ASHA record, unless the intent flag is set: ASHA follow-up one year ahead,
                // and ANM three and MO five years ahead unless the patient already had those
                // dates. A suspect answer moves the ANM and MO dates to today. The ANM form sets
                // ANM three years ahead and MO today, and the MO form sets MO five years ahead.
                if (!isUpdate) {
                    if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                        if (!isAnmFormSubmitCY) {
                            jsonNCDSubmitReq.put("ashaFollowUpDate", dtfOut.print(fn.plusYears(1)));

                            if (!jsonNCDSubmitReq.has("anmFollowUpDate")) {
                                jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn.plusYears(3)));
                            }

                            if (!jsonNCDSubmitReq.has("moFollowUpDate")) {
                                jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn.plusYears(5)));
                            }

                            if (isPatientSuspect()) {
                                jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn));
                                jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                            }
                        }

                    } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                        jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn.plusYears(3)));

                        if (isPatientSuspect()) {
                            jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                        } else {
                            jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                        }

                    } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                        jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn.plusYears(5)));
                    }
                } else {
                    // For a synced ASHA record the ANM and MO dates are always reset to three and
                    // five years ahead, or to today when suspect. The ASHA date keeps whatever the
                    // request already held.
                    if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                        if (!isAnmFormSubmitCY) {
                            jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn.plusYears(3)));
                            jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn.plusYears(5)));

                            if (isPatientSuspect()) {
                                jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn));
                                jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                            }
                        }
                    } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                        jsonNCDSubmitReq.put("anmFollowUpDate", dtfOut.print(fn.plusYears(3)));

                        if (isPatientSuspect()) {
                            jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                        } else {
                            jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn));
                        }

                    } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                        jsonNCDSubmitReq.put("moFollowUpDate", dtfOut.print(fn.plusYears(5)));
                    }
                }

                showReviewConfirmAlert(isUpdateId, isUpdate);
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Non-cancelable review step. Yes submits online when the network is available, or saves
     * locally otherwise. No just closes. Both clear isPressed so the save button works again.
     */
    private void showReviewConfirmAlert(final String isUpdateId, final boolean isUpdate) {
        isPressed = true;
        final Dialog dialog = new Dialog(FormActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);

        TextView txDialogTitle = (TextView) dialog.findViewById(R.id.text_dialog);
        txDialogTitle.setText(getString(R.string.review_confirm_msg));

        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.yes));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPressed = false;
                Utility.animateView(v);
                dialog.dismiss();

                if (Utility.isNetworkAvailable(FormActivity.this)) {
                    submitAnswers(isUpdateId, isUpdate);
                } else {
                    saveNCDResponseLocal(isUpdateId, isUpdate);
                }
            }
        });

        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPressed = false;
                Utility.animateView(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Save NCD Form response locally
     */
    private void saveNCDResponseLocal(String isUpdateId, boolean isUpdate) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        try {
            // Only a record with no id gets a fresh random UUID. An existing id from
            // prepareQuestionList makes createOrUpdateObjectFromJson replace that record.
            if (!Utility.isValidString(isUpdateId)) {
                String primaryId = String.valueOf(UUID.randomUUID());
                jsonNCDSubmitReq.put("id", primaryId);
            }

            // A record that was already synced is stored with isUpdate false, the SMS flag ("Yes"
            // when suspect, else "NO"), the patient's contact number and isSentSms true. A new or
            // unsynced record is stored with isSync false.
            if (isUpdate) {
                jsonNCDSubmitReq.put("isUpdate", false);

                if (isUpdate) {
                    if (isPatientSuspect()) {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "Yes");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    } else {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "NO");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    }
                }
                jsonNCDSubmitReq.put("numbers", contact);
                jsonNCDSubmitReq.put("isSentSms", true);

            } else {
                jsonNCDSubmitReq.put("isSync", false);
            }
            realm.createOrUpdateObjectFromJson(RealmNCDInputForm.class, jsonNCDSubmitReq);
        } catch (Exception e) {
            realm.cancelTransaction();
            Utility.catchException(e);
        } finally {
            // Commits in finally unless the catch has already cancelled, so a failed write is
            // rolled back and a good one is committed in all other cases.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

        // Runs after the Realm instance is closed and opens its own instance.
        updatePatient(isUpdateId);
    }

    /**
     * Update patient data
     */
    private void updatePatient(final String isUpdateId) {

        // Updates the local patient matched by uniqueId and Aadhaar id. The follow-up form starts
        // or stops follow-up from the q1 answer. Other forms copy the three follow-up dates and
        // set patient status from isMOPatientSuspect. A patient that was synced before is then
        // posted again when online, and every other path ends in dismissProgress.
        if (jsonNCDSubmitReq != null) {
            boolean status = false;

            DateTime fn = new DateTime();
            DateTimeFormatter dtfOut = DateTimeFormat.forPattern("yyyy-MM-dd'T'00:00:00.000'Z'").withLocale(Locale.ENGLISH);

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            try {
                JSONObject patientReq = new JSONObject();
                RealmResults<RealmPatient> realmPatientList = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();

                if (realmPatientList != null && realmPatientList.size() > 0) {
                    // The patient's sync flag, read before the write, decides the server step
                    // after the transaction.
                    status = realmPatientList.get(0).isSync();

                    patientReq.put("id", realmPatientList.get(0).getId());
                    if (status && !Utility.isNetworkAvailable(this)) {
                        patientReq.put("isUpdate", false);
                    }

                    if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formId)) {
                        Questions aliveQuestion = questionsMap.get(RiskFactorEnum.q1.toString());
                        if (aliveQuestion != null) {
                            if ("Dead".equals(aliveQuestion.getAnswer())) {
                                patientReq.put("followupStopDate", Utility.getTodaysDate());
                                patientReq.put("patientFollowupStatus", false);
                                patientReq.put("followupStopReason", "Dead");
                            } else {
                                // org.json removes a key when it is put with a null value, so this
                                // clears the key from patientReq instead of storing JSON null.
                                patientReq.put("followupStopDate", null);
                                patientReq.put("patientFollowupStatus", true);
                                patientReq.put("followupStopReason", "");
                            }
                        }
                    } else {

                        // optString gives "" for a missing key. Dates the request already held
                        // from the patient record, for example an ASHA date on the MO form, are
                        // written back unchanged.
                        patientReq.put("ashaFollowUpDate", jsonNCDSubmitReq.optString("ashaFollowUpDate"));
                        patientReq.put("anmFollowUpDate", jsonNCDSubmitReq.optString("anmFollowUpDate"));
                        patientReq.put("moFollowUpDate", jsonNCDSubmitReq.optString("moFollowUpDate"));

                        // Status and follow-up status are switched on only when an MO answer
                        // counts as suspect. A patient creation date is stamped only if the
                        // patient has none.
                        if (isMOPatientSuspect()) {
                            patientReq.put("patientStatus", true);
                            patientReq.put("patientFollowupStatus", true);
                            if (realmPatientList.get(0).getPatientCreatedDate() == null) {
                                patientReq.put("patientCreatedDate", dtfOut.print(fn));
                            }

                        } else {
                            patientReq.put("patientCreatedDate", null);

                            patientReq.put("patientStatus", false);
                            patientReq.put("patientFollowupStatus", false);
                        }
                    }

                    realm.createOrUpdateObjectFromJson(RealmPatient.class, patientReq);
                }
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                Utility.catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                    realm.close();
                }
            }

            // The freshly written patient is copied out of Realm and turned into JSON with Gson
            // for the server. The patient's own id is passed as the first argument of
            // updatePatientServer.
            if (status) {
                if (Utility.isNetworkAvailable(this)) {

                    realm = Realm.getDefaultInstance();
                    RealmResults<RealmPatient> realmPatientList = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
                    if (realmPatientList != null && realmPatientList.size() > 0) {
                        updatePatientServer(realmPatientList.get(0).getId(), new Gson().toJson(realm.copyFromRealm(realmPatientList.get(0))), isUpdateId);
                    }
                    realm.close();

                } else {
                    dismissProgress();
                }
            } else {
                if (Utility.isNetworkAvailable(this)) {
                    dismissProgress();
                } else {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Network callbacks call this from background threads, so the work is posted to the UI thread.
     * The closing message, which finishes the activity, is skipped if the activity is already
     * finishing.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isFinishing()) {
                    showMessageDialog(FormActivity.this);
                }
            }
        });
    }

    /**
     * Returns false, and marks the matching title or question, when a needed worker or a required
     * answer is missing. For MO forms it also rejects a q3 value lower than q4. It needs the
     * answers that prepareJson has just collected.
     */
    private boolean validateData() {

        boolean isValidateFurther = true;

        // The tag on the ASHA or MO picker is set only by a pick, or by a loaded record, so an
        // untouched picker fails here even if its text changed.
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            if (tvAshaName == null) {
                isValidateFurther = true;
            } else {
                if (tvAshaName.getTag() != null) {
                    TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
                    Utility.setTextView(getString(R.string.asha_name), tvTitle, false);
                } else {
                    TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
                    Utility.setTextView(getString(R.string.asha_name), tvTitle, true);
                    isValidateFurther = false;
                }
            }
        } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
            if (tvMoName == null) {
                isValidateFurther = true;
            } else {
                if (tvMoName.getTag() != null) {
                    TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
                    Utility.setTextView(getString(R.string.mo_name), tvTitle, false);
                } else {
                    TextView tvTitle = (TextView) findViewById(R.id.tvHealthTitle);
                    Utility.setTextView(getString(R.string.mo_name), tvTitle, true);
                    isValidateFurther = false;
                }
            }
        }

        // Only BMO is checked here, not CMO, and it needs an ANM pick for every form type.
        if (designationLevel == DesignationEnum.BMO.ordinal()) {
            if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() == null) {
                TextView tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitleANM);
                Utility.setTextView(getString(R.string.anm_name), tvHealthTitle, true);
                isValidateFurther = false;
            } else {
                TextView tvHealthTitle = (TextView) findViewById(R.id.tvHealthTitleANM);
                Utility.setTextView(getString(R.string.anm_name), tvHealthTitle, false);
            }
        }

        if (questionsMap != null && questionsMap.size() > 0) {

            Iterator<Map.Entry<String, Questions>> itQuestions = questionsMap.entrySet().iterator();
            Questions questionChild;

            while (itQuestions.hasNext()) {
                Map.Entry<String, Questions> entry = itQuestions.next();
                questionChild = entry.getValue();

                if (questionChild != null) {
                    View viewQuestion = llFields.findViewWithTag(questionChild);
                    if (viewQuestion != null) {
                        TextView tvLabel = (TextView) viewQuestion.findViewById(R.id.tvChild);

                        if (tvLabel != null) {
                            String strQues = questionChild.getTitle();
                            // Only questions that are both required and flagged visible are
                            // checked. Rows hidden at runtime by clickRadioHandle or textChange
                            // are exempted through setRequired(false).
                            if (questionChild.isRequired() && questionChild.isVisibility()) {
                                tvLabel.setText(Html.fromHtml(strQues + " <font color='#03A9F4';><big> *</big></font>"));

                                if (!Utility.isValidString(questionChild.getAnswer())) {
                                    tvLabel.setText(Html.fromHtml(strQues + " <font color='#ff0000'>" + "<big> *</big" + "</font>"));
                                    isValidateFurther = false;
                                }
                            } else {
                                tvLabel.setText(Html.fromHtml(strQues));
                            }
                        }
                    }
                }
            }
            if (!isValidateFurther) {
                showToastMessage(getString(R.string.fill_required_fields));
            }

            // Runs only when everything else passed. The answers are parsed as whole numbers, for
            // example q3 "90" with q4 "110" gives the rbs_greater_than_fbs toast and a false
            // result.
            if (isValidateFurther && FormEnumId.MO_FORM_ID.equalsName(formId)) {

                Questions q3Question = null;
                Questions q4Question = null;

                if (questionsMap != null) {
                    q3Question = questionsMap.get("q3");
                    q4Question = questionsMap.get("q4");

                    if (q3Question != null && q4Question != null) {
                        if (Utility.isValidString(q3Question.getAnswer()) && Utility.isValidString(q4Question.getAnswer())) {
                            Long rbsCount = Long.parseLong(q3Question.getAnswer());
                            Long fbsCount = Long.parseLong(q4Question.getAnswer());
                            if (rbsCount < fbsCount) {
                                showToastMessage(getString(R.string.rbs_greater_than_fbs));
                                isValidateFurther = false;
                                return isValidateFurther;
                            }
                        }
                    }
                }
            }
        }
        return isValidateFurther;
    }

    /**
     * Created only by submitAnswers. On the offline path it stays null, or still holds an earlier
     * dialog, so dismissProgress and onDestroy null-check it.
     */
    private ProgressDialog progressDialog;


    /**
     * Shows a blocking progress dialog and posts the request. A synced record goes to the update
     * endpoint filtered by its id, and anything else to the create endpoint. OkHttp runs the
     * callbacks off the UI thread, so every view change is posted back with runOnUiThread.
     */
    private void submitAnswers(final String isUpdateId, final boolean isUpdate) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.submittingAnswers));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Utility.formatDateRequest is called on the request before it is serialised into the
        // body.
        Utility.formatDateRequest(this, jsonNCDSubmitReq);

        OkHttpClient client = APIClient.getHttpClient();

        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonNCDSubmitReq.toString());
        String strPostRequest;
        if (isUpdate) {
            strPostRequest = HealthCardAPI.WEB_SERVICE_BASE_URL + "NCDFormInputDetails/update?[where][id]=" + isUpdateId;
        } else {
            strPostRequest = HealthCardAPI.WEB_SERVICE_BASE_URL + "NCDFormInputDetails";
        }
        Request request = APIClient.getPostRequest(FormActivity.this, strPostRequest, body);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {

                try {
                    if (response != null && response.isSuccessful()) {
                        if (!response.isSuccessful() && response.networkResponse() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMessage("responseCode:" + response.networkResponse().code());
                                }
                            });
                        }

                        // The body can be read only once. A reply with a positive "count" is taken
                        // as an update result, and the request itself is saved locally under the
                        // record id. Any other reply is saved as the created record.
                        String contactResponse = response.body().string();

                        if (Utility.isValidString(contactResponse)) {
                            JSONObject jsonObject = new JSONObject(contactResponse);
                            if (jsonObject.optInt("count") > 0) {
                                if (isUpdate && Utility.isValidString(isUpdateId)) {
                                    jsonNCDSubmitReq.put("id", isUpdateId);
                                    new RealmController().saveFormNCDInputResponse(jsonNCDSubmitReq.toString(), isUpdate);
                                }
                            } else {
                                new RealmController().saveFormNCDInputResponse(contactResponse, isUpdate);
                            }
                        }

                        // updatePatient touches Realm and views, so it is posted to the UI thread.
                        // The progress dialog stays up until that chain reaches dismissProgress.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updatePatient(isUpdateId);
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                showToastMessage(getString(R.string.server_error));
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            showToastMessage(getString(R.string.no_network_error));
                        }
                    });
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Posts the patient JSON, with fields removed and dates formatted by Utility, to the Patients
     * endpoint. The first parameter, which holds the patient id when called from updatePatient,
     * selects the update URL. When the update reply has a positive "count", the same JSON is saved
     * locally through RealmController. Failure and non-success replies go to dismissProgress.
     */
    private void updatePatientServer(final String isUpdateId, String patientRealmObj, final String ansFormId) {

        JSONObject jsonNewPatient = new JSONObject();

        try {
            // If this parsing fails, the error is only logged and the body is built from whatever
            // JSON was assigned before the failure.
            jsonNewPatient = new JSONObject(patientRealmObj);
            jsonNewPatient = Utility.removeFields(jsonNewPatient);
            jsonNewPatient = Utility.formatDateRequest(this, jsonNewPatient);
        } catch (Exception e) {
            Utility.catchException(e);
        }

        OkHttpClient client = APIClient.getHttpClient();
        if (client != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonNewPatient.toString());

            String strPostRequest = HealthCardAPI.WEB_SERVICE_BASE_URL + "Patients/";

            if (Utility.isValidString(isUpdateId)) {
                strPostRequest = HealthCardAPI.WEB_SERVICE_BASE_URL + "Patients/update?[where][id]=" + isUpdateId;
            }

            Request request = APIClient.getPostRequest(this, strPostRequest, body);

            if (request != null) {
                final JSONObject finalJsonNewPatient = jsonNewPatient;

                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        try {
                            if (response != null && response.isSuccessful()) {
                                String contactResponse = response.body().string();
                                if (Utility.isValidString(contactResponse)) {
                                    JSONObject jsonResponse = new JSONObject(contactResponse);
                                    if (jsonResponse.optInt("count") > 0) {
                                        if (Utility.isValidString(isUpdateId)) {
                                            finalJsonNewPatient.put("id", isUpdateId);
                                            RealmController realmController = new RealmController();
                                            realmController.saveRegisterationFormSubmit(finalJsonNewPatient.toString(), isUpdateId);
                                        }
                                    }
                                }
                                dismissProgress();
                            } else {
                                dismissProgress();
                            }
                        } catch (Exception e) {
                            Utility.catchException(null, e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Picks the closing message and finishes the activity on Yes. Suspect ASHA answers give the
     * refer-to-ANM text. The ANM form always gives refer-to-MO. Everything else gives the
     * saved-data text.
     */
    private void showMessageDialog(Context context) {
        String message = getResources().getString(R.string.save_data_msg);

        if (isPatientSuspect()) {
            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                message = getResources().getString(R.string.please_refer_to_anm);
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                message = getResources().getString(R.string.please_refer_to_mo);
            }
        } else {
            if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                message = getResources().getString(R.string.please_refer_to_mo);
            }
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);

        TextView txDialogTitle = (TextView) dialog.findViewById(R.id.text_dialog);
        txDialogTitle.setText(message);

        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Any answer equal to "Yes", ignoring case, makes the patient suspect, but only on ASHA and
     * ANM forms. The MO form uses isMOPatientSuspect instead.
     */
    private boolean isPatientSuspect() {

        if (FormEnumId.ASHA_FORM_ID.equalsName(formId) || FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            if (questionsMap != null && questionsMap.size() > 0) {

                Iterator<Map.Entry<String, Questions>> itQuestions = questionsMap.entrySet().iterator();

                Questions questionChild;
                while (itQuestions.hasNext()) {
                    Map.Entry<String, Questions> entry = itQuestions.next();
                    questionChild = entry.getValue();

                    if (questionChild != null) {
                        if ("Yes".equalsIgnoreCase(questionChild.getAnswer())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * For the MO form, true if any answer other than q17/q18 is neither "NO" nor "NONE".
     */
    private boolean isMOPatientSuspect() {

        if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
            if (questionsMap != null && questionsMap.size() > 0) {

                Iterator<Map.Entry<String, Questions>> itQuestions = questionsMap.entrySet().iterator();

                Questions questionChild;
                while (itQuestions.hasNext()) {
                    Map.Entry<String, Questions> entry = itQuestions.next();
                    questionChild = entry.getValue();

                    if (questionChild != null && !RiskFactorEnum.q17.equalsName(questionChild.getQuestionId()) && !RiskFactorEnum.q18.equalsName(questionChild.getQuestionId())) {
                        // Blank answers are ignored. For example, a q3 answer of "120" makes the
                        // patient suspect, while "none" does not.
                        if (Utility.isValidString(questionChild.getAnswer()) && !"NO".equalsIgnoreCase(questionChild.getAnswer()) && !"NONE".equalsIgnoreCase(questionChild.getAnswer())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Button handler that reads the extras again from the intent. The local formId shadows the
     * field, and the patient's gender comes from the field.
     */
    public void viewHistory(View v) {
        Intent intent = getIntent();
        String formId = null;
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            formId = intent.getStringExtra("formId");
        }

        Intent intentHealthCardHis = new Intent(this, HealthCardHistoryActivity.class);
        intentHealthCardHis.putExtra("formId", formId);
        intentHealthCardHis.putExtra("gender", gender);
        intentHealthCardHis.putExtra("uniqueId", uniqueId);
        intentHealthCardHis.putExtra("aadharId", aadharId);
        startActivity(intentHealthCardHis);
    }

    /**
     * A request still in flight may leave the progress dialog showing, so it is dismissed before
     * the window goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
