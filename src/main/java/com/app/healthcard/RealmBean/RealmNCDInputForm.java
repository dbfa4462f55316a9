/*
 * Realm model for one submitted form. It holds the raw responses text, the patient and location
 * ids the form belongs to, who submitted and collected it, three follow-up dates, the month and
 * year it counts toward, and flags for sync, update and SMS sending. The constructor sets the
 * starting flag values, and everything else is plain getters and setters with no validation. Times
 * kept as strings therefore hold whatever format the caller wrote.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmNCDInputForm extends RealmObject{

    /**
     * Primary key; this class does not generate it, so each saved form needs a unique id supplied
     * by the caller.
     */
    @PrimaryKey
    private String id;
    /**
     * Only the key and patientId are indexed, so queries by patient are the cheap path, while
     * filters on the location ids run without an index.
     */
    @Index
    private long patientId;
    private String villageId;
    private String districtId;
    private String panchayatId;
    private String submitBy;
    private String blockId;
    private String formId;
    private String healthWorkerName;
    /**
     * Collection, creation and update times are strings, while the three follow-up dates are Date,
     * so ordering or comparing the string fields depends on the format the caller chose.
     */
    private String dataCollectedDate;
    private Date  ashaFollowUpDate;
    private Date  anmFollowUpDate;
    private Date moFollowUpDate;


    /**
     * Plain ints with no range check, so a month of 0 or 13 is stored as given.
     */
    private int month, year;
    private String createdAt;
    private String updatedAt;
    /**
     * Holds all the answers as one string, which this class neither parses nor checks.
     */
    private String responses;
    private boolean isSync;
    private boolean isUpdate;
    /**
     * Kept as a free string next to patientId; no link between the two is enforced here.
     */
    private String aadharId;
    private boolean isSentSms;
    /**
     * smsFor and numbers are free strings, and how several numbers are packed into one is left to
     * callers.
     */
    private String smsFor;
    private String numbers;
    private String stateId;
    private String mgrSubmissionId;
    /**
     * Every new instance starts with isSync and isUpdate true and isSentSms false. A form saved
     * without calling these setters is therefore marked synced and updated, and not yet messaged.
     */
    public RealmNCDInputForm(){
        isSync =true;
        isUpdate=true;
        isSentSms=false;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isSentSms() {
        return isSentSms;
    }

    /**
     * Boolean accessor naming drops the prefix, so setSentSms writes isSentSms; setSync and
     * setUpdate below follow the same pattern.
     */
    public void setSentSms(boolean sentSms) {
        isSentSms = sentSms;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public boolean isSync() {
            return isSync;
        }

        public void setSync(boolean sync) {
            this.isSync = sync;
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            this.isUpdate = update;
        }

        public String getHealthWorkerName() {
            return healthWorkerName;
        }

        public void setHealthWorkerName(String healthWorkerName) {
            this.healthWorkerName = healthWorkerName;
        }

        public String getDataCollectedDate() {
            return dataCollectedDate;
        }

        public void setDataCollectedDate(String dataCollectedDate) {
            this.dataCollectedDate = dataCollectedDate;
        }

        public Date getAshaFollowUpDate() {
            return ashaFollowUpDate;
        }

        public void setAshaFollowUpDate(Date ashaFollowUpDate) {
            this.ashaFollowUpDate = ashaFollowUpDate;
        }

        public Date getAnmFollowUpDate() {
            return anmFollowUpDate;
        }

        public void setAnmFollowUpDate(Date anmFollowUpDate) {
            this.anmFollowUpDate = anmFollowUpDate;
        }

        public Date getMoFollowUpDate() {
            return moFollowUpDate;
        }

        public void setMoFollowUpDate(Date moFollowUpDate) {
            this.moFollowUpDate = moFollowUpDate;
        }


        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }


    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getPanchayatId() {
        return panchayatId;
    }

    public void setPanchayatId(String panchayatId) {
        this.panchayatId = panchayatId;

    }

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

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getResponses() {
        return responses;
    }

    public void setResponses(String responses) {
        this.responses = responses;
    }

    public String getAadharId() {
        return aadharId;
    }

    public void setAadharId(String aadharId) {
        this.aadharId = aadharId;
    }

    public String getSmsFor() {
        return smsFor;
    }

    public void setSmsFor(String smsFor) {
        this.smsFor = smsFor;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getMgrSubmissionId() {
        return mgrSubmissionId;
    }

    public void setMgrSubmissionId(String mgrSubmissionId) {
        this.mgrSubmissionId = mgrSubmissionId;
    }
}
