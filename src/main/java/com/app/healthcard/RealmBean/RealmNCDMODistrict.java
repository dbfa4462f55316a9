/*
 * Holds one district's stored tallies as a Realm row keyed by id. Each numeric field is a long
 * count for one named category. Two flags and the string ids of a district and a state sit
 * alongside the counts. Callers fill the row through the setters and read it back through the
 * getters. Nothing here computes or checks a value.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm generates a proxy subclass for each RealmObject. On a managed instance every getter and
 * setter goes straight to the database, and setters must run inside a write transaction. Keep
 * these accessors as plain field reads and writes.
 */
public class RealmNCDMODistrict extends RealmObject {

    /**
     * Realm needs the id to be unique among stored rows. Copying in a second object with the same
     * id through copyToRealm throws, and lookups by primary key use this value.
     */
    @PrimaryKey
    private String id;
    /**
     * Long counters that are never set stay at 0. A row saved without a figure therefore reads as
     * zero rather than as absent.
     */
    private long cancerSuspect;
    /**
     * Realm names each column after its field. Renaming any of these mixed-case fields changes the
     * stored schema and needs a migration.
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
    /**
     * Both flags default to false. Realm stores them under the field names isYear and isDashboard,
     * while the accessors drop the "is" prefix in the setter names.
     */
    private boolean isYear;
    private boolean isDashboard;
    /**
     * The district and state are held as plain id strings, not Realm links. Nothing checks them
     * against other objects, and they read null until set.
     */
    private String districtId;
    private String stateId;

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
}
