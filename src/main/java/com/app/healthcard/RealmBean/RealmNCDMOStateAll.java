/*
 * Persists one Realm row of per-state counters like RealmNCDMOState, adding male, female and other
 * splits of the examined and detected totals, an age-type string and five cancer-type counters.
 * Besides plain accessors, getStateById opens its own default Realm instance, looks up a
 * RealmState row by id and returns that row's name as a plain string, so callers can label a row
 * by its stateId without holding a Realm open. Nothing here derives totals from the split fields
 * or checks that they add up.
 */
package com.app.healthcard.RealmBean;

import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

public class RealmNCDMOStateAll extends RealmObject {
    /**
     * Unique per row: inserting a second object with the same id through copyToRealm throws,
     * whereas copyToRealmOrUpdate replaces the stored one.
     */
    @PrimaryKey
    private String id;
    private String stateId;
    /**
     * A free-form string with no check on its values; it is null until set, so a query that
     * filters on a value will not match rows that never received one.
     */
    private String dashboardAgeType;
    /**
     * These per-gender splits sit next to the overall ncdDetected and peopleExamined totals below;
     * each is set separately, none is derived from another, and all start at 0.
     */
    private long ncdDetectedMale;
    private long ncdDetectedFemale;
    private long ncdDetectedOther;
    private long peopleExaminedMale;
    private long peopleExaminedFemale;
    private long peopleExaminedOther;
    private boolean isYear;
    private boolean isDashboard;
    private long cancerSuspect;
    /**
     * Field names serve as Realm column names, so changing any of them, including the capitalised
     * ones, alters the schema and needs a migration.
     */
    private long DiabetesSuspect;
    private long CVDSuspect;
    private long CVDSuspectOther;
    private long StrokeSuspect;
    private long BlindnessSuspect;
    private long DeafnessSuspect;
    private long MentalIllnessSuspect;
    private long CKDSuspect;
    private long COPDOrAshtmaSuspect;
    private long Epilepsy;
    private long peopleExamined;
    private long ncdDetected;
    private long ORALCancerSuspect;
    private long CervicalCancerSuspect;
    private long BreastCancerSuspect;
    private long LungCancerSuspect;
    private long OtherCancerSuspect;

    public String getDashboardAgeType() {
        return dashboardAgeType;
    }

    public void setDashboardAgeType(String dashboardAgeType) {
        this.dashboardAgeType = dashboardAgeType;
    }

    public boolean isYear() {
        return isYear;
    }

    public void setYear(boolean year) {
        isYear = year;
    }

    public boolean isDashboard() {
        return isDashboard;
    }

    public void setDashboard(boolean dashboard) {
        isDashboard = dashboard;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCancerSuspect() {
        return cancerSuspect;
    }

    public void setCancerSuspect(long cancerSuspect) {
        this.cancerSuspect = cancerSuspect;
    }

    public long getDiabetesSuspect() {
        return DiabetesSuspect;
    }

    public void setDiabetesSuspect(long diabetesSuspect) {
        DiabetesSuspect = diabetesSuspect;
    }

    public long getCVDSuspect() {
        return CVDSuspect;
    }

    public void setCVDSuspect(long CVDSuspect) {
        this.CVDSuspect = CVDSuspect;
    }

    public long getCVDSuspectOther() {
        return CVDSuspectOther;
    }

    public void setCVDSuspectOther(long CVDSuspectOther) {
        this.CVDSuspectOther = CVDSuspectOther;
    }

    public long getStrokeSuspect() {
        return StrokeSuspect;
    }

    public void setStrokeSuspect(long strokeSuspect) {
        StrokeSuspect = strokeSuspect;
    }

    public long getBlindnessSuspect() {
        return BlindnessSuspect;
    }

    public void setBlindnessSuspect(long blindnessSuspect) {
        BlindnessSuspect = blindnessSuspect;
    }

    public long getDeafnessSuspect() {
        return DeafnessSuspect;
    }

    public void setDeafnessSuspect(long deafnessSuspect) {
        DeafnessSuspect = deafnessSuspect;
    }

    public long getMentalIllnessSuspect() {
        return MentalIllnessSuspect;
    }

    public void setMentalIllnessSuspect(long mentalIllnessSuspect) {
        MentalIllnessSuspect = mentalIllnessSuspect;
    }

    public long getCKDSuspect() {
        return CKDSuspect;
    }

    public void setCKDSuspect(long CKDSuspect) {
        this.CKDSuspect = CKDSuspect;
    }

    public long getCOPDOrAshtmaSuspect() {
        return COPDOrAshtmaSuspect;
    }

    public void setCOPDOrAshtmaSuspect(long COPDOrAshtmaSuspect) {
        this.COPDOrAshtmaSuspect = COPDOrAshtmaSuspect;
    }

    public long getEpilepsy() {
        return Epilepsy;
    }

    public void setEpilepsy(long epilepsy) {
        Epilepsy = epilepsy;
    }

    public long getPeopleExamined() {
        return peopleExamined;
    }

    public void setPeopleExamined(long peopleExamined) {
        this.peopleExamined = peopleExamined;
    }

    public long getNcdDetected() {
        return ncdDetected;
    }

    public void setNcdDetected(long ncdDetected) {
        this.ncdDetected = ncdDetected;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public long getNcdDetectedMale() {
        return ncdDetectedMale;
    }

    public void setNcdDetectedMale(long ncdDetectedMale) {
        this.ncdDetectedMale = ncdDetectedMale;
    }

    public long getNcdDetectedFemale() {
        return ncdDetectedFemale;
    }

    public void setNcdDetectedFemale(long ncdDetectedFemale) {
        this.ncdDetectedFemale = ncdDetectedFemale;
    }

    public long getNcdDetectedOther() {
        return ncdDetectedOther;
    }

    public void setNcdDetectedOther(long ncdDetectedOther) {
        this.ncdDetectedOther = ncdDetectedOther;
    }

    public long getPeopleExaminedMale() {
        return peopleExaminedMale;
    }

    public void setPeopleExaminedMale(long peopleExaminedMale) {
        this.peopleExaminedMale = peopleExaminedMale;
    }

    public long getPeopleExaminedFemale() {
        return peopleExaminedFemale;
    }

    public void setPeopleExaminedFemale(long peopleExaminedFemale) {
        this.peopleExaminedFemale = peopleExaminedFemale;
    }

    public long getPeopleExaminedOther() {
        return peopleExaminedOther;
    }

    public void setPeopleExaminedOther(long peopleExaminedOther) {
        this.peopleExaminedOther = peopleExaminedOther;
    }

    /**
     * Reads no field of this object, so it behaves the same on managed and unmanaged instances,
     * but Realm must already be initialised with a default configuration. Example: if a RealmState
     * row has an id equal to sateID, the method returns that row's state name; if no row matches,
     * it returns the empty string.
     */
    public String getStateById(String sateID) {
        String districtName = "";
        // Each call opens a fresh instance on the calling thread and closes it before returning,
        // so the result never depends on a Realm the caller holds.
        Realm realmP = Realm.getDefaultInstance();
        try {
            // findAll applies no sort, so if several RealmState rows share the id, this code does
            // not fix which one supplies the name.
            RealmResults<RealmState> results = realmP.where(RealmState.class).equalTo("id", sateID).findAll();
            if (results != null && results.size() > 0) {
                // The name is taken into a Java String before the instance closes, which is why it
                // can be returned; the RealmResults cannot be used once realmP is closed.
                districtName = results.get(0).getStateName();
            }
        } catch (Exception e) {
            // Any exception leaves districtName empty, because the assignment is the last step of
            // the lookup; the exception goes to Utility.catchException instead of reaching the
            // caller.
            realmP.close();
            Utility.catchException(e);
        } finally {
            // Runs on both the normal path and the exception path, so the instance opened above is
            // closed before the name is returned.
            realmP.close();
        }
        return districtName;
    }

    public long getORALCancerSuspect() {
        return ORALCancerSuspect;
    }

    public void setORALCancerSuspect(long ORALCancerSuspect) {
        this.ORALCancerSuspect = ORALCancerSuspect;
    }

    public long getCervicalCancerSuspect() {
        return CervicalCancerSuspect;
    }

    public void setCervicalCancerSuspect(long cervicalCancerSuspect) {
        CervicalCancerSuspect = cervicalCancerSuspect;
    }

    public long getBreastCancerSuspect() {
        return BreastCancerSuspect;
    }

    public void setBreastCancerSuspect(long breastCancerSuspect) {
        BreastCancerSuspect = breastCancerSuspect;
    }

    public long getLungCancerSuspect() {
        return LungCancerSuspect;
    }

    public void setLungCancerSuspect(long lungCancerSuspect) {
        LungCancerSuspect = lungCancerSuspect;
    }

    public long getOtherCancerSuspect() {
        return OtherCancerSuspect;
    }

    public void setOtherCancerSuspect(long otherCancerSuspect) {
        OtherCancerSuspect = otherCancerSuspect;
    }
}
