/*
 * Declares getter/setter pairs for a submitted NCD input form. It holds location ids from state
 * down to village, the patient and form it belongs to, and details of who submitted it. Responses
 * and numbers are stored as String payloads, month and year as ints, and sync, update and SMS
 * state as boolean flags. The three follow-up dates are java.util.Date, while createdAt, updatedAt
 * and dataCollectedDate stay Strings.
 */
package io.realm;

import java.util.Date;

public interface com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxyInterface {
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$mgrSubmissionId();
    public void realmSet$mgrSubmissionId(String value);
    /**
     * The follow-up dates are Date values that compare by instant, while the String timestamps in
     * this interface can only be compared as text.
     */
    public Date realmGet$moFollowUpDate();
    public void realmSet$moFollowUpDate(Date value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public Date realmGet$ashaFollowUpDate();
    public void realmSet$ashaFollowUpDate(Date value);
    public String realmGet$submitBy();
    public void realmSet$submitBy(String value);
    public long realmGet$patientId();
    public void realmSet$patientId(long value);
    public String realmGet$healthWorkerName();
    public void realmSet$healthWorkerName(String value);
    /**
     * isSync, isUpdate and isSentSms are primitive booleans, so each always reads back true or
     * false and never null.
     */
    public boolean realmGet$isSync();
    public void realmSet$isSync(boolean value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public String realmGet$aadharId();
    public void realmSet$aadharId(String value);
    public boolean realmGet$isSentSms();
    public void realmSet$isSentSms(boolean value);
    public String realmGet$formId();
    public void realmSet$formId(String value);
    public String realmGet$panchayatId();
    public void realmSet$panchayatId(String value);
    public String realmGet$smsFor();
    public void realmSet$smsFor(String value);
    public String realmGet$dataCollectedDate();
    public void realmSet$dataCollectedDate(String value);
    public String realmGet$villageId();
    public void realmSet$villageId(String value);
    public Date realmGet$anmFollowUpDate();
    public void realmSet$anmFollowUpDate(Date value);
    public boolean realmGet$isUpdate();
    public void realmSet$isUpdate(boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$responses();
    public void realmSet$responses(String value);
    /**
     * month and year are separate ints, and the interface declares no range for either, so nothing
     * here rejects a month of 0 or 13.
     */
    public int realmGet$month();
    public void realmSet$month(int value);
    public String realmGet$numbers();
    public void realmSet$numbers(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
}
