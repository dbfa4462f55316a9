/*
 * Holds one row of per-block screening counts as a Realm persisted object with the columns of
 * RealmNCDMOBlock plus a dashboardAgeType string, counts split into Male, Female and Other, and
 * separate counts per cancer type. As in that class, id is the primary key, and the ids and flags
 * are stored beside the long counts in the same row. Callers reach every column only through the
 * accessors. The two classes share no code and map to different tables, so a change to a column
 * they both have must be made in each class separately.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmNCDMOBlockAll extends RealmObject {
    /**
     * Realm keeps id unique in this table. Saving an object whose id already exists through
     * copyToRealmOrUpdate or insertOrUpdate overwrites the whole stored row, while createObject
     * with that id throws.
     */
    @PrimaryKey
    private String id;
    /**
     * Queries must use the field names "isYear" and "isDashboard", not the accessor names setYear
     * or setDashboard.
     */
    private boolean isYear;
    private boolean isDashboard;
    /**
     * Nothing here checks the value, and it stays null until set. Realm's equalTo on strings is
     * case-sensitive by default, so a filter must match the stored text exactly.
     */
    private String dashboardAgeType;
    private String districtId;
    private String blockId;
    private long cancerSuspect;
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
    /**
     * The setters do not link ncdDetected to its Male, Female and Other fields, or peopleExamined
     * to its three split fields. Each value is stored as given, so whoever fills a row keeps any
     * total in step with its parts. For example, setting Male 4, Female 5 and Other 1 leaves
     * ncdDetected unchanged unless it is also set to 10.
     */
    private long ncdDetected;
    private long ncdDetectedMale;
    private long ncdDetectedFemale;
    private long ncdDetectedOther;
    private long peopleExaminedMale;
    private long peopleExaminedFemale;
    private long peopleExaminedOther;
    /**
     * cancerSuspect and these five cancer-type counts are separate columns with no derived link.
     * ORALCancerSuspect keeps its exact capitalisation as the column name, so query strings must
     * spell it that way.
     */
    private long ORALCancerSuspect;
    private long CervicalCancerSuspect;
    private long BreastCancerSuspect;
    private long LungCancerSuspect;
    private long OtherCancerSuspect;
    private String stateId;

    /**
     * Realm needs this public no-argument constructor to create instances when it loads rows.
     */
    public RealmNCDMOBlockAll() {
    }

    public String getDashboardAgeType() {
        // On a managed object this reads the stored value each time, so it reflects writes made
        // after the object was fetched.
        return dashboardAgeType;
    }

    /**
     * On a managed object every setter here must run inside a write transaction or Realm throws;
     * on an unmanaged object the value is kept only in the Java field until the object is copied
     * into Realm.
     */
    public void setDashboardAgeType(String dashboardAgeType) {
        this.dashboardAgeType = dashboardAgeType;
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

    public long getOtherCancerSuspect() {
        return OtherCancerSuspect;
    }

    /**
     * Like every other setter in this class, this writes only its own column and recomputes no
     * other count.
     */
    public void setOtherCancerSuspect(long otherCancerSuspect) {
        OtherCancerSuspect = otherCancerSuspect;
    }
}
