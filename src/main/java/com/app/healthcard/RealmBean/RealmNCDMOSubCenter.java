/*
 * Holds one Realm-stored record of screening counts, keyed by a string id, with state, district
 * and block ids, a submitter string and two flags. Each field is read and written only through its
 * plain getter and setter. No method computes, sums or checks a value, so each total and its male,
 * female and other splits are stored on their own, and any agreement between them is up to whoever
 * fills the record. Because the class extends RealmObject, Realm maps each field to a column, and
 * a managed instance must be changed inside a write transaction.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm creates its own proxy subclass of this type to back managed instances, so the class must
 * stay non-final.
 */
public class RealmNCDMOSubCenter extends RealmObject {

    /**
     * The location and submitter strings are not validated here, and any of them may be null until
     * set.
     */
    private String submitBy;
    private String blockId;
    /**
     * Both flags start as false. The accessors use the boolean style, so the field isYear is read
     * by isYear() and written by setYear(). Realm names the column after the field isYear, not
     * after the accessor.
     */
    private boolean isYear;
    private boolean isDashboard;
    private String districtId;

    public String getSubmitBy() {
        return submitBy;
    }

    public void setSubmitBy(String submitBy) {
        this.submitBy = submitBy;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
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
    /**
     * Realm needs a public no-argument constructor to build instances when it reads results, so
     * this constructor has to stay even if others are added.
     */
    public RealmNCDMOSubCenter() {
    }

    /**
     * The id is the primary key, so Realm keeps at most one stored row per id. Inserting a second
     * object with the same id fails unless an update-style copy is used, and that copy overwrites
     * the existing row.
     */
    @PrimaryKey
    private String id;
    /**
     * Counts are primitive longs, so each starts at 0 and can never be stored as null. An unset
     * count therefore looks the same as a real zero.
     */
    private long peopleExamined;
    private long peopleExaminedMale;
    private long peopleExaminedFemale;
    private long peopleExaminedOther;
    private long ncdDetected;
    private long ncdDetectedMale;
    private long ncdDetectedFemale;
    private long ncdDetectedOther;
    private long cancerSuspect;
    /**
     * Realm uses these capitalised field names as column names exactly as spelled. Renaming any of
     * them, even only its case, is a schema change that needs a migration.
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
    private long ORALCancerSuspect;
    private long CervicalCancerSuspect;
    private long BreastCancerSuspect;
    private long LungCancerSuspect;
    private long OtherCancerSuspect;
    private String stateId;

    /**
     * On a managed instance each getter reads the stored value rather than a cached copy, so later
     * reads may show another write once the Realm refreshes.
     */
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

    public long getOtherCancerSuspect() {
        return OtherCancerSuspect;
    }

    public void setOtherCancerSuspect(long otherCancerSuspect) {
        OtherCancerSuspect = otherCancerSuspect;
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
}
