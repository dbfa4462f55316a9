/*
 * Carries one row of follow-up report data: state, district, block and sub-center ids, a year, a
 * report name, a manual unique id and several follow-up counts, all held as strings. It is a plain
 * mutable holder. Every getter returns exactly what the matching setter last stored, with no
 * defaulting or parsing, so an unset string field reads back as null.
 */
package com.app.healthcard.bean;

public class FollowupReport {

    private String stateId;
    private String districtId;
    private String blockId;
    private String subCenterId;
    private String lifeStyleModification;
    /**
     * year is the only primitive field, so it reads back as 0 until setYear is called, whereas the
     * string fields read back as null.
     */
    private int year;
    private String reportName;
    private String regularFollowup;
    /**
     * Controlled, UnControlled, TotalfollowupDone and Dead start with a capital letter, so their
     * setters assign without this. The accessor names still expose them as the bean properties
     * controlled, unControlled, totalfollowupDone and dead.
     */
    private String Controlled;
    private String UnControlled;
    private String TotalfollowupDone;
    private String manualUniqueId;
    private String Dead;

    public String getDead() {
        return Dead;
    }

    public void setDead(String dead) {
        // This assignment works only because the parameter dead differs in case from the field
        // Dead. Renaming the parameter to Dead would turn it into a self-assignment, and the field
        // would never change.
        Dead = dead;
    }

    public String getSubCenterId() {
        return subCenterId;
    }

    public void setSubCenterId(String subCenterId) {
        this.subCenterId = subCenterId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getLifeStyleModification() {
        return lifeStyleModification;
    }

    public void setLifeStyleModification(String lifeStyleModification) {
        this.lifeStyleModification = lifeStyleModification;
    }

    public String getRegularFollowup() {
        return regularFollowup;
    }

    public void setRegularFollowup(String regularFollowup) {
        this.regularFollowup = regularFollowup;
    }

    public String getControlled() {
        return Controlled;
    }

    public void setControlled(String controlled) {
        Controlled = controlled;
    }

    public String getUnControlled() {
        return UnControlled;
    }

    public void setUnControlled(String unControlled) {
        UnControlled = unControlled;
    }

    public String getTotalfollowupDone() {
        return TotalfollowupDone;
    }

    public void setTotalfollowupDone(String totalfollowupDone) {
        TotalfollowupDone = totalfollowupDone;
    }

    public String getManualUniqueId() {
        return manualUniqueId;
    }

    public void setManualUniqueId(String manualUniqueId) {
        this.manualUniqueId = manualUniqueId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
