/*
 * Holds one row of per-block screening counts as a Realm persisted object. Each private field
 * becomes a column, id is the primary key, and other code reads or changes a row only through the
 * getters and setters. String ids for district, block and state and two boolean flags are stored
 * in the same row as the long counts.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmNCDMOBlock extends RealmObject {
    /**
     * Realm keeps id unique in this table. Saving another object with an existing id through
     * copyToRealmOrUpdate or insertOrUpdate replaces the stored row rather than adding one, while
     * createObject with a duplicate key throws.
     */
    @PrimaryKey
    private String id;
    /**
     * Realm queries must name this field "isYear", not "year", because queries use field names and
     * not accessor names; the same holds for isDashboard.
     */
    private boolean isYear;
    private boolean isDashboard;
    private String districtId;
    private String blockId;
    /**
     * Unset counts stay 0 because long fields default to zero, so a row saved without a count
     * reads the same as a real count of zero.
     */
    private long cancerSuspect;
    /**
     * Capitalised names such as CVDSuspect become column names exactly as written, so query
     * strings must match their case, and renaming any field changes the schema and needs a
     * migration.
     */
    private long CVDSuspect;
    private long CVDSuspectOther;
    private long DiabetesSuspect;
    private long StrokeSuspect;
    private long BlindnessSuspect;
    private long DeafnessSuspect;
    private long MentalIllnessSuspect;
    private long CKDSuspect;
    private long COPDOrAshtmaSuspect;
    private long Epilepsy;
    private long peopleExamined;
    private long ncdDetected;
    private String stateId;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows.
     */
    public RealmNCDMOBlock() {
    }

    public String getBlockId() {
        // On a managed object the getters read the current stored value, so they reflect writes
        // made after the object was fetched.
        return blockId;
    }

    /**
     * On a managed object every setter must run inside a write transaction or Realm throws; on an
     * unmanaged object it only changes the Java field until the object is copied into Realm.
     */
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
