/*
 * Stores a fuller per-district breakdown as one Realm row per id. It has the same category tallies
 * as the plain district record, plus an extra cancer tally and four named cancer sub-tallies. It
 * also splits the examined and detected totals into male, female and other. A dashboardAgeType
 * string, two flags and the district and state ids sit alongside the counts. Because districtId is
 * not the key, one district can own several rows with different ids. Every member is plain field
 * storage with a getter and setter; no method derives, sums or validates a value.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm subclasses this type with a generated proxy, so on a managed instance each accessor reads
 * or writes the database directly. Each setter call must happen inside a write transaction. The
 * accessors should stay simple field access so the proxy can override them.
 */
public class RealmNCDMODistrictAll extends RealmObject {

    /**
     * The id must be unique among stored rows. copyToRealm with an id already present throws, and
     * queries by primary key resolve through this field.
     */
    @PrimaryKey
    private String id;
    /**
     * Every long counter starts at 0, so a figure that was never set reads as zero, not as
     * missing.
     */
    private long cancerSuspect;
    /**
     * OtherCancerSuspect is a separate column from cancerSuspect and from the four sub-tallies
     * below. Nothing here keeps cancerSuspect equal to their sum, so each count must be set on its
     * own.
     */
    private long OtherCancerSuspect;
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
    /**
     * peopleExamined is stored independently of the three split fields after it. For example,
     * setting Male 40, Female 55 and Other 5 still leaves peopleExamined at 0 until
     * setPeopleExamined(100) is called.
     */
    private long peopleExamined;
    private long peopleExaminedMale;
    private long peopleExaminedFemale;
    private long peopleExaminedOther;
    /**
     * As with the examined counts, ncdDetected is not recomputed from its male, female and other
     * splits. Each of the four values is written only by its own setter.
     */
    private long ncdDetected;
    private long ncdDetectedMale;
    private long ncdDetectedFemale;
    private long ncdDetectedOther;

    /**
     * Realm takes the column names from these mixed-case field names. Renaming ORALCancerSuspect
     * or its neighbours changes the schema and requires a migration.
     */
    private long ORALCancerSuspect;
    private long CervicalCancerSuspect;
    private long BreastCancerSuspect;
    private long LungCancerSuspect;

    /**
     * Both flags default to false and are stored under the field names isYear and isDashboard.
     */
    private boolean isYear;
    private boolean isDashboard;
    /**
     * The district and state are plain id strings rather than Realm links, so nothing checks them
     * against other objects. They read null until set.
     */
    private String districtId;
    private String stateId;
    /**
     * dashboardAgeType accepts any string without a check and stays null until set. It is not part
     * of the key, so two rows that differ only here still need distinct ids.
     */
    private String dashboardAgeType;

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

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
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

    /**
     * These accessors come after the cancer sub-tally methods in the file, but they read and write
     * the OtherCancerSuspect field declared next to cancerSuspect.
     */
    public long getOtherCancerSuspect() {
        return OtherCancerSuspect;
    }

    public void setOtherCancerSuspect(long otherCancerSuspect) {
        OtherCancerSuspect = otherCancerSuspect;
    }
}
