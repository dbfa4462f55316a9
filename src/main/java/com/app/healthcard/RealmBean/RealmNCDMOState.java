/*
 * Stores one Realm row of long counters keyed by a unique string id and tied to a state through
 * stateId, with two boolean flags that callers set alongside the counts. Every accessor only reads
 * or writes its own field, and nothing here computes, sums or checks the counts, so any relation
 * between them is kept by whoever fills the row.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmNCDMOState extends RealmObject {
    /**
     * Realm keeps id unique: copyToRealm with an id that is already stored throws, while
     * copyToRealmOrUpdate overwrites the existing row, so the caller's choice of id decides
     * whether rows replace each other.
     */
    @PrimaryKey
    private String id;

    private boolean isYear;
    private boolean isDashboard;
    private String stateId;

    /**
     * Realm uses these field names, capitals included, as column names, so renaming one changes
     * the schema and needs a migration; a counter that was never set reads as 0.
     */
    private long cancerSuspect;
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
     * On a managed instance, this and every setter below write through to the stored row and must
     * run inside a Realm write transaction, while the getters read the stored value.
     */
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

    /**
     * These two are declared among the accessors but are persisted like every other field; where a
     * field sits in the class has no effect on the stored row.
     */
    private long peopleExamined;
    private long ncdDetected;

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

    /**
     * Holds a plain string reference to a state, not a Realm link, so nothing stops it naming an
     * id with no matching row; it is null until set.
     */
    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
