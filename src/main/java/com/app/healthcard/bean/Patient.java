/*
 * A mutable holder for one patient: identity, demographics, location names, a suspect text and a
 * risk flag. Most fields have a getter and a setter. id and panchayatName can only be set, while
 * ncdSsuspect and risk can only be read, so those two get values only from a reader that sets
 * fields directly, such as Gson.
 */
package com.app.healthcard.bean;

/**
 * One patient row of the patient lists and the report header. Also read with Gson from the
 * "SelectedDVPB" extra, so the field names are the JSON keys (the ones of RealmPatient).
 */
public class Patient {
    private String id;
    private String name;
    private String gender;
    /**
     * 0 when it is never set or absent from the JSON.
     */
    private int age;
    /**
     * Kept as a long; 0 when absent.
     */
    private long uniqueId;
    private String aadharId;
    private String contactNo;
    private String districtName;
    private String blockName;
    private String panchayatName;
    private String villageName;
    /**
     * No setter exists; the value comes only through field-level reading, under this exact key
     * spelling.
     */
    private String ncdSsuspect;
    /**
     * false unless the read JSON sets it.
     */
    private boolean risk;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getAadharId() {
        return aadharId;
    }

    public void setAadharId(String aadharId) {
        this.aadharId = aadharId;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getNcdSsuspect() {
        return ncdSsuspect;
    }

    public boolean isRisk() {
        return risk;
    }
}
