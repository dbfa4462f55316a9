/*
 * Declares the accessor contract for a patient record. It carries the same identity, contact,
 * location and audit properties as the individual record, plus subCentre, deviceId, follow-up
 * dates and status, a follow-up stop reason and date, a submission id and a patient status flag.
 * Each property is a realmGet$/realmSet$ pair. String and Date values may be null; int, long and
 * boolean values always carry a value.
 */
package io.realm;

import java.util.Date;

public interface com_app_healthcard_RealmBean_RealmPatientRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * uniqueId and deviceId are both longs and cannot be null, while the record's own id is a
     * nullable String.
     */
    public long realmGet$uniqueId();
    public void realmSet$uniqueId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$husbandOrFatherName();
    public void realmSet$husbandOrFatherName(String value);
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public String realmGet$contactPersonName();
    public void realmSet$contactPersonName(String value);
    public String realmGet$contactPersonType();
    public void realmSet$contactPersonType(String value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public Date realmGet$birthDate();
    public void realmSet$birthDate(Date value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    /**
     * subCentre is held as a String, next to the location ids below.
     */
    public String realmGet$subCentre();
    public void realmSet$subCentre(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public long realmGet$deviceId();
    public void realmSet$deviceId(long value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public String realmGet$panchayatId();
    public void realmSet$panchayatId(String value);
    public String realmGet$villageId();
    public void realmSet$villageId(String value);
    /**
     * deletiondate, updatedat and createdAt are Strings, while the follow-up and creation dates
     * further down are Date. The two groups can only be compared after the Strings are parsed.
     */
    public String realmGet$deletiondate();
    public void realmSet$deletiondate(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedat();
    public void realmSet$updatedat(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * moFollowUpDate, anmFollowUpDate, ashaFollowUpDate and patientCreatedDate are nullable Dates.
     * This contract does not order them against each other or against any other date.
     */
    public Date realmGet$moFollowUpDate();
    public void realmSet$moFollowUpDate(Date value);
    public String realmGet$aadharId();
    public void realmSet$aadharId(String value);
    public Date realmGet$anmFollowUpDate();
    public void realmSet$anmFollowUpDate(Date value);
    public Date realmGet$ashaFollowUpDate();
    public void realmSet$ashaFollowUpDate(Date value);
    public Date realmGet$patientCreatedDate();
    public void realmSet$patientCreatedDate(Date value);
    /**
     * patientFollowupStatus is a primitive boolean, while followupStopReason and followupStopDate
     * are nullable. Nothing here requires the reason and date to be set when the status changes;
     * keeping the three consistent is up to the code that sets them.
     */
    public boolean realmGet$patientFollowupStatus();
    public void realmSet$patientFollowupStatus(boolean value);
    public String realmGet$followupStopReason();
    public void realmSet$followupStopReason(String value);
    public Date realmGet$followupStopDate();
    public void realmSet$followupStopDate(Date value);
    /**
     * The place names sit beside the ids, so a change to one is not copied to the other.
     */
    public String realmGet$blockName();
    public void realmSet$blockName(String value);
    public String realmGet$districtName();
    public void realmSet$districtName(String value);
    public String realmGet$panchayatName();
    public void realmSet$panchayatName(String value);
    public String realmGet$villageName();
    public void realmSet$villageName(String value);
    public String realmGet$submitBy();
    public void realmSet$submitBy(String value);
    /**
     * isUpdate and isSync are primitive flags and are never null.
     */
    public boolean realmGet$isUpdate();
    public void realmSet$isUpdate(boolean value);
    public boolean realmGet$isSync();
    public void realmSet$isSync(boolean value);
    /**
     * mgrSubmissionId is a nullable String. patientStatus is a primitive boolean kept separate
     * from patientFollowupStatus, and setting one does not change the other.
     */
    public String realmGet$mgrSubmissionId();
    public void realmSet$mgrSubmissionId(String value);
    public boolean realmGet$patientStatus();
    public void realmSet$patientStatus(boolean value);
}
