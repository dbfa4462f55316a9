/*
 * Upgrades an on-device Realm database from an older schema version to the current one by editing
 * its schema through the dynamic API. Realm calls migrate with the version stored in the file, and
 * the local oldVersion then works as a cursor. Each if block applies one step and moves the cursor
 * on, so a file at version 1 passes through the steps for 1, 2, 3, 4 and 5 in that order within a
 * single call. The steps add classes, add, remove or rename fields, and in the last step rewrite
 * stored values. Many column names come from the toString of enum constants, so those constants
 * must keep matching the field names of the model classes.
 */
package com.app.healthcard.RealmBean;

import com.app.healthcard.enums.FollowupIndicatorEnum;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.enums.RiskFactorEnum;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import static io.realm.FieldAttribute.PRIMARY_KEY;
import static io.realm.FieldAttribute.REQUIRED;

/**
 * Has no fields, so each call works only from its arguments and the schema it gets from the realm.
 */
public class RealmSchemaMigration implements RealmMigration {
    /**
     * Realm calls this when the file's stored schema version is lower than the one the app asks
     * for. The steps are plain ifs rather than else-ifs, so a single call can run several of them
     * one after another. The blocks must stay in ascending order, and each one must bump
     * oldVersion before the next is tested, or a later step would be skipped.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 needs no schema change. This step only moves the cursor so that the version 1
        // step runs next.
        if (oldVersion == 0) {
            // oldVersion is a local copy of the argument, so bumping it changes only which blocks
            // below run, not anything Realm holds.
            oldVersion++;
        }
        // Step 1 to 2 edits the NCD input form and creates risk factor tallies and NCD breakup
        // classes for the state, district, block and sub-center levels, with report variants of
        // the risk factor classes. schema.create expects the class not to exist yet, so each class
        // is created in exactly one step.
        if (oldVersion == 1) {
            // Boolean.class makes a nullable column, and setNullable(false) then turns it
            // required, so forms already stored read false instead of null. Removing
            // patientUniqueId drops that column and its values from every existing form. The call
            // assumes RealmNCDInputForm is present in a file at version 1.
            schema.get("RealmNCDInputForm")
                    .addField("isSentSms", Boolean.class)
                    .setNullable("isSentSms",false)
                    .removeField("patientUniqueId");
            // q1 to q15 and the two totals are required Longs, so a new object starts at 0 in each
            // and never holds null. Here manualUniqueId, not id, is the primary key, so two
            // objects cannot share a manualUniqueId, while id is a plain nullable String that may
            // repeat. year is a required Integer, but createdAt and updatedAt stay nullable.
            schema.create("RealmRiskFactorState")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("stateId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // Same field set as RealmRiskFactorState under a separate class name, so report rows
            // and the plain state rows are kept in separate tables.
            schema.create("RealmReportRiskFactorState")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("stateId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // The district level adds districtId to the state-level fields. The field set matches
            // RealmRiskFactorDistrict, which is created next.
            schema.create("RealmReportRiskFactorDistrict")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // Non-report district class with the same fields as RealmReportRiskFactorDistrict
            // above.
            schema.create("RealmRiskFactorDistrict")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // The block level adds blockId on top of the district fields, and the key stays
            // manualUniqueId.
            schema.create("RealmRiskFactorBlock")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // Report twin of RealmRiskFactorBlock, with the same fields in the same order.
            schema.create("RealmReportRiskFactorBlock")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // Only the sub-center class adds villageId and submitBy to the district, state and
            // block ids. There is no report variant of this class in this step.
            schema.create("RealmRiskFactorSubCenter")
                    .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                    .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                    .addField("districtId",String.class)
                    .addField("submitBy",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("villageId",String.class)
                    .addField("formId",String.class)
                    .addField("year", Integer.class,REQUIRED)
                    .addField("createdAt",Date.class)
                    .addField("updatedAt",Date.class)
                    .addField("id",String.class);
            // The NCD breakup counts are required Longs named by NCDBreakupEnum, and id is the
            // primary key here, unlike in the risk factor classes. isDashboard and isYear are
            // added nullable and then set required in the same chain. Because a new class has no
            // rows yet, this only marks them required, and a new object holds false.
            schema.create("RealmNCDMOSubCenter")
                    .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                    .addField("submitBy",String.class)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("isDashboard",Boolean.class).setNullable("isDashboard",false)
                    .addField("isYear", Boolean.class).setNullable("isYear",false)
                    .addField("id",String.class,PRIMARY_KEY);
            // The state level carries only stateId as a location key. It has the same thirteen
            // counters as the sub-center class, listed in a different order.
            schema.create("RealmNCDMOState")
                    .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                    .addField("stateId",String.class)
                    .addField("isDashboard",Boolean.class).setNullable("isDashboard",false)
                    .addField("isYear", Boolean.class).setNullable("isYear",false)
                    .addField("id",String.class,PRIMARY_KEY);
            // The block level keeps districtId, stateId and blockId but, unlike the sub-center
            // class, has no submitBy.
            schema.create("RealmNCDMOBlock")
                    .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("isDashboard", Boolean.class).setNullable("isDashboard",false)
                    .addField("isYear", Boolean.class).setNullable("isYear",false)
                    .addField("id",String.class,PRIMARY_KEY);
            // The district level holds districtId and stateId with the same counters and flags as
            // the other NCD breakup classes.
            schema.create("RealmNCDMODistrict")
                    .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("isDashboard", Boolean.class).setNullable("isDashboard",false)
                    .addField("isYear", Boolean.class).setNullable("isYear",false)
                    .addField("id",String.class,PRIMARY_KEY);

            // Moves the cursor to 2, so a file that started at 0 or 1 continues into the next step
            // in this same call.
            oldVersion++;
        }

        // Step 2 to 3 adds fields to existing form, patient and district classes, removes a field
        // from two user classes, and creates follow-up report tallies for four levels.
        if (oldVersion ==2)
        {
            // month is a required Integer, so every form stored before this step reads a month of
            // 0. No code here sets a real month for those forms.
            schema.get("RealmNCDInputForm")
                    .addField("month",Integer.class,REQUIRED);
              // Primitive boolean.class gives a non-null column, so every existing patient reads
              // false for patientStatus, and the same holds for patientFollowupStatus. Each field
              // is added through its own schema.get lookup of the same class.
              schema.get("RealmPatient")
                    .addField("patientStatus",boolean.class);
            schema.get("RealmPatient")
                            .addField("patientFollowupStatus",boolean.class);
            // patientCreatedDate is a nullable Date, and nothing here back-fills it, so patients
            // stored before this step keep it null.
            schema.get("RealmPatient")
                    .addField("patientCreatedDate",Date.class);
            // followupStopDate and the followupStopReason String below are both nullable, so an
            // existing patient reads as having neither until they are set.
            schema.get("RealmPatient")
                    .addField("followupStopDate",Date.class);
            schema.get("RealmPatient")
                    .addField("followupStopReason",String.class);
            // Removing a field discards its stored values for every existing object of the class.
            // The same field name is then dropped from RealmAUserAshaMO.
            schema.get("RealmUser")
                    .removeField("realm");
            schema.get("RealmAUserAshaMO")
                    .removeField("realm");
            // Required Long, so each existing district starts with a population of 0.
            schema.get("RealmDistricts")
                    .addField("population",Long.class,REQUIRED);
            // Follow-up tallies mix enum-derived names with the literal names Controlled and
            // TotalfollowupDone. The literals must match the model's field names exactly, case
            // included. Each counter is a required Long, and manualUniqueId is the String primary
            // key.
            schema.create("RealmReportFollowupState")
                    .addField(FollowupIndicatorEnum.lifeStyleModification.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.dead.toString(), Long.class, REQUIRED)
                    .addField("Controlled", Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.UnControlled.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.regularFollowup.toString(), Long.class, REQUIRED)
                    .addField("TotalfollowupDone", Long.class, REQUIRED)
                    .addField("stateId",String.class)
                    .addField(FollowupIndicatorEnum.manualUniqueId.toString(),String.class,PRIMARY_KEY);
            // The district level adds districtId to the state-level follow-up fields.
            schema.create("RealmReportFollowupDistrict")
                    .addField(FollowupIndicatorEnum.lifeStyleModification.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.dead.toString(), Long.class, REQUIRED)
                    .addField("Controlled", Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.UnControlled.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.regularFollowup.toString(), Long.class, REQUIRED)
                    .addField("TotalfollowupDone", Long.class, REQUIRED)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField(FollowupIndicatorEnum.manualUniqueId.toString(),String.class,PRIMARY_KEY);
            // The block level adds blockId on top of the district fields.
            schema.create("RealmReportFollowupBlock")
                    .addField(FollowupIndicatorEnum.lifeStyleModification.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.dead.toString(), Long.class, REQUIRED)
                    .addField("Controlled", Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.UnControlled.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.regularFollowup.toString(), Long.class, REQUIRED)
                    .addField("TotalfollowupDone", Long.class, REQUIRED)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField(FollowupIndicatorEnum.manualUniqueId.toString(),String.class,PRIMARY_KEY);
            // The sub-center level adds submitBy. Unlike RealmRiskFactorSubCenter, it has no
            // villageId.
            schema.create("RealmReportFollowupSubCenter")
                    .addField(FollowupIndicatorEnum.lifeStyleModification.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.dead.toString(), Long.class, REQUIRED)
                    .addField("Controlled", Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.UnControlled.toString(), Long.class, REQUIRED)
                    .addField(FollowupIndicatorEnum.regularFollowup.toString(), Long.class, REQUIRED)
                    .addField("TotalfollowupDone", Long.class, REQUIRED)
                    .addField("districtId",String.class)
                    .addField("stateId",String.class)
                    .addField("blockId",String.class)
                    .addField("submitBy",String.class)
                    .addField(FollowupIndicatorEnum.manualUniqueId.toString(),String.class,PRIMARY_KEY);

            // Moves the cursor to 3 so the next step runs in the same call.
            oldVersion++;
        }
        // Step 3 to 4 creates an All counterpart for the state, district and block risk factor
        // classes and NCD breakup classes. Each counterpart has the same fields as its step 1
        // class. No sub-center All class is created.
        if(oldVersion ==3)
        {
            // Same fields and the same manualUniqueId primary key as RealmRiskFactorState.
            schema.create("RealmRiskFactorStateAll")
                .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                .addField("stateId",String.class)
                .addField("formId",String.class)
                .addField("year", Integer.class,REQUIRED)
                .addField("createdAt",Date.class)
                .addField("updatedAt",Date.class)
                .addField("id",String.class);
        // Same fields as RealmRiskFactorDistrict, with districtId and stateId as location keys.
        schema.create("RealmRiskFactorDistrictAll")
                .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                .addField("districtId",String.class)
                .addField("stateId",String.class)
                .addField("formId",String.class)
                .addField("year", Integer.class,REQUIRED)
                .addField("createdAt",Date.class)
                .addField("updatedAt",Date.class)
                .addField("id",String.class);
        // Same fields as RealmRiskFactorBlock, including blockId.
        schema.create("RealmRiskFactorBlockAll")
                .addField(RiskFactorEnum.q1.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q2.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q3.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q4.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q5.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q6.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q7.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q8.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q9.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q10.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q11.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q12.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q13.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q14.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.q15.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.totalRiskPatient.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.peopleScreened.toString(), Long.class, REQUIRED)
                .addField(RiskFactorEnum.manualUniqueId.toString(), String.class, PRIMARY_KEY)
                .addField("districtId",String.class)
                .addField("stateId",String.class)
                .addField("blockId",String.class)
                .addField("formId",String.class)
                .addField("year", Integer.class,REQUIRED)
                .addField("createdAt",Date.class)
                .addField("updatedAt",Date.class)
                .addField("id",String.class);

        // Same counters, flags and id primary key as RealmNCDMOState. isDashboard and isYear are
        // set required at once, so they start as false.
        schema.create("RealmNCDMOStateAll")
                .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                .addField("stateId",String.class)
                .addField("isDashboard",Boolean.class).setNullable("isDashboard",false)
                .addField("isYear", Boolean.class).setNullable("isYear",false)
                .addField("id",String.class,PRIMARY_KEY);

        // Matches RealmNCDMODistrict field for field.
        schema.create("RealmNCDMODistrictAll")
                .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                .addField("districtId",String.class)
                .addField("stateId",String.class)
                .addField("isDashboard", Boolean.class).setNullable("isDashboard",false)
                .addField("isYear", Boolean.class).setNullable("isYear",false)
                .addField("id",String.class,PRIMARY_KEY);

        // Matches RealmNCDMOBlock field for field, including the block-level location keys.
        schema.create("RealmNCDMOBlockAll")
                .addField(NCDBreakupEnum.cancerSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DiabetesSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CVDSuspectOther.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.BlindnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.StrokeSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.DeafnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.MentalIllnessSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.CKDSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.Epilepsy.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.peopleExamined.toString(), Long.class, REQUIRED)
                .addField(NCDBreakupEnum.ncdDetected.toString(), Long.class, REQUIRED)
                .addField("districtId",String.class)
                .addField("stateId",String.class)
                .addField("blockId",String.class)
                .addField("isDashboard", Boolean.class).setNullable("isDashboard",false)
                .addField("isYear", Boolean.class).setNullable("isYear",false)
                .addField("id",String.class,PRIMARY_KEY);
            // Moves the cursor to 4.
            oldVersion++;
        }
        // Step 4 to 5 adds five cancer-type counters to four NCD breakup classes and creates the
        // help data class. Only the three All classes and RealmNCDMOSubCenter get the counters.
        // RealmNCDMOState, RealmNCDMODistrict and RealmNCDMOBlock keep their step 1 field set, so
        // any model code shared between a class and its All twin has to allow for the extra
        // fields.
        if (oldVersion == 4)
        {
            // These are required Long columns, so every stored row gets 0 for each cancer type.
            // The existing cancerSuspect value is left untouched, so in rows stored earlier the
            // five new parts do not add up to it.
            schema.get("RealmNCDMOStateAll")
                   .addField(NCDBreakupEnum.ORALCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.CervicalCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.BreastCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.LungCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.OtherCancerSuspect.toString(), Long.class, REQUIRED);
            // Same five required counters as in the state All class, starting at 0 for existing
            // district rows.
            schema.get("RealmNCDMODistrictAll")
                   .addField(NCDBreakupEnum.ORALCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.CervicalCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.BreastCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.LungCancerSuspect.toString(), Long.class, REQUIRED)
                   .addField(NCDBreakupEnum.OtherCancerSuspect.toString(), Long.class, REQUIRED);
            // Same five counters for the block All class.
            schema.get("RealmNCDMOBlockAll")
                    .addField(NCDBreakupEnum.ORALCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CervicalCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BreastCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.LungCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.OtherCancerSuspect.toString(), Long.class, REQUIRED);
            // RealmNCDMOSubCenter is created in step 1, so a file that started at version 1 or
            // earlier also gains these columns here in the same call.
            schema.get("RealmNCDMOSubCenter")
                    .addField(NCDBreakupEnum.ORALCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.CervicalCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.BreastCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.LungCancerSuspect.toString(), Long.class, REQUIRED)
                    .addField(NCDBreakupEnum.OtherCancerSuspect.toString(), Long.class, REQUIRED);
            // id is the String primary key. orderNumber and status are required, so a new object
            // starts at 0 and false, while Qusetion and Answer are nullable Strings that must
            // match the model's field names exactly as written.
            schema.create("RealmHelpData")
                    .addField("id",String.class,PRIMARY_KEY)
                    .addField("orderNumber",Integer.class,REQUIRED)
                    .addField("Qusetion",String.class)
                    .addField("Answer",String.class)
                    .addField("status",Boolean.class,REQUIRED);
            // Moves the cursor to 5 so that the age conversion below runs in this same call.
            oldVersion ++;
        }
        // Step 5 to 6 changes the type of age in RealmPatientIndivdual. It is the last step, so
        // nothing later depends on the cursor and it is not bumped afterwards.
        if (oldVersion ==5)
        {
            // Convert "age" from a String field to an Integer field, treating null as 0
            RealmObjectSchema schemaPatient = schema.get("RealmPatientIndivdual");
            // The new Integer goes into a temporary column, each object's value is copied over,
            // the old column is removed, and the temporary column then takes the name age.
            // removeField has to come before renameField because two fields cannot share the name
            // age. The temporary field is required, so it holds 0 for each row until apply writes
            // the converted value.
            schemaPatient.addField("type_tmp",Integer.class,REQUIRED).transform(new RealmObjectSchema.Function() {
                // transform calls apply once for each stored RealmPatientIndivdual. If the class
                // has no rows, apply never runs and the remove and rename that follow still apply.
                @Override
                public void apply(DynamicRealmObject obj) {
                    // Reads the old text column while it still exists. The chain guarantees this
                    // because transform finishes for every object before removeField runs.
                    String s = obj.getString("age");
                    // A null age becomes 0 and "42" becomes 42. Surrounding spaces are trimmed, and
                    // text that cannot be parsed as an integer becomes 0 like a null age.
                    int i;
                    try {
                        // For example, "-3" gives -3, "+5" gives 5 and "007" gives 7, since
                        // parseInt accepts a sign and leading zeros. " 42 " gives 42 only because
                        // of trim.
                        i = Integer.parseInt(s == null ?  "0": s.trim());
                    } catch (NumberFormatException e) {
                        // Text beyond the int range, such as 3000000000, or text with units, such
                        // as 12 years, also lands here and is stored as 0. After this step such a
                        // row cannot be told apart from one whose age was null.
                        i = 0;
                    }
                    // Writes only the temporary column. age itself still holds the old text until
                    // removeField runs after the transform.
                    obj.setInt("type_tmp",i);
                }
            })
            .removeField("age")
            .renameField("type_tmp","age");
        }


    }
}
