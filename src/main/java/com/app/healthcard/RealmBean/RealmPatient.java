/*
 * Stores one patient record as a Realm object, keyed by a String id. It holds identity and contact
 * details, the location hierarchy as both ids and names, several follow-up dates, sync flags and
 * audit strings. Every public getter and setter passes through the matching realmGet$ or realmSet$
 * method. A managed proxy overrides those to read and write the stored row, while an instance
 * created with new keeps values in the fields below until it is copied into Realm. No method here
 * validates, derives or cross-checks values, so related fields stay consistent only if callers set
 * them together.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmPatientRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class RealmPatient extends RealmObject implements com_app_healthcard_RealmBean_RealmPatientRealmProxyInterface {

    /**
     * Realm keeps id unique; uniqueId, deviceId and mgrSubmissionId are separate columns with no
     * uniqueness rule of their own.
     */
    @PrimaryKey
    private String id;
    /**
     * A primitive long cannot be null, so uniqueId reads 0 until set, and two patients never given
     * one both hold 0.
     */
    private long uniqueId;
    private String name;
    private String gender;
    private String husbandOrFatherName;
    /**
     * Kept as text, so leading zeros and a leading "+" survive as entered; nothing here checks
     * format or length.
     */
    private String contactNo;
    private String contactPersonName;
    private String contactPersonType;
    /**
     * age is not recomputed from birthDate. A patient stored with age 30 still reads 30 after a
     * later birthday unless age is set again.
     */
    private int age;
    /**
     * Date columns accept null, whereas age, uniqueId and deviceId fall back to 0 when never set.
     */
    private Date birthDate;
    /**
     * stateId has no matching name column. District, block, panchayat and village each pair an id
     * here with a name further down.
     */
    private String stateId;
    private String subCentre;
    private String districtId;
    private long deviceId;
    private String blockId;
    private String panchayatId;
    private String villageId;
    /**
     * deletiondate, createdAt and updatedat are Strings, separate from the Date columns, so they
     * order by text. Queries must use these exact lower-case column names.
     */
    private String deletiondate;
    private String deletedBy;
    private String createdAt;
    private String updatedat;
    /**
     * This text status is independent of the boolean patientStatus and patientFollowupStatus
     * flags; setting one never changes the others.
     */
    private String status;
    /**
     * The three follow-up dates are separate nullable columns; none is derived from
     * patientCreatedDate or from each other.
     */
    private Date moFollowUpDate;
    private String aadharId;
    private Date anmFollowUpDate;
    private Date ashaFollowUpDate;
    /**
     * patientCreatedDate is a Date distinct from the createdAt String, and the two are not kept in
     * step.
     */
    private Date patientCreatedDate;
    /**
     * Starts as false. Changing it does not set or clear followupStopReason or followupStopDate,
     * which callers must update themselves.
     */
    private boolean patientFollowupStatus;
    private String followupStopReason;
    private Date followupStopDate;
    /**
     * Names are stored beside the ids rather than looked up, so a place renamed elsewhere keeps
     * its old name here until set again.
     */
    private String blockName;
    private String districtName;
    private String panchayatName;
    private String villageName;
    private String submitBy;
    /**
     * Columns take their field names, so queries use "isUpdate" and "isSync". The Java accessors,
     * however, are isUpdate()/setUpdate() and isSync()/setSync(). Both flags start as false.
     */
    private boolean isUpdate;
    private boolean isSync;
    private String mgrSubmissionId;
    private boolean patientStatus;

    /**
     * A proxy injects the Realm and row context here before its accessors run; a patient built
     * with new skips this and stays unmanaged.
     */
    public RealmPatient() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a managed patient this read must happen on the thread that owns its Realm.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * Set id before the patient is first stored; once the object is managed, Realm refuses a new
     * primary key value.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public long getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(long uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getHusbandOrFatherName() {
        return realmGet$husbandOrFatherName();
    }

    public void setHusbandOrFatherName(String husbandOrFatherName) {
        realmSet$husbandOrFatherName(husbandOrFatherName);
    }

    public String getContactNo() {
        return realmGet$contactNo();
    }

    public void setContactNo(String contactNo) {
        realmSet$contactNo(contactNo);
    }

    public String getContactPersonName() {
        return realmGet$contactPersonName();
    }

    public void setContactPersonName(String contactPersonName) {
        realmSet$contactPersonName(contactPersonName);
    }

    public String getContactPersonType() {
        return realmGet$contactPersonType();
    }

    public void setContactPersonType(String contactPersonType) {
        realmSet$contactPersonType(contactPersonType);
    }

    /**
     * Returns the stored int unchanged; a patient whose age was never set reads 0.
     */
    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public Date getBirthDate() {
        return realmGet$birthDate();
    }

    public void setBirthDate(Date birthDate) {
        realmSet$birthDate(birthDate);
    }

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    public String getSubCentre() {
        return realmGet$subCentre();
    }

    public void setSubCentre(String subCentre) {
        realmSet$subCentre(subCentre);
    }

    public String getDistrictId() {
        return realmGet$districtId();
    }

    public void setDistrictId(String districtId) {
        realmSet$districtId(districtId);
    }

    public long getDeviceId() {
        return realmGet$deviceId();
    }

    public void setDeviceId(long deviceId) {
        realmSet$deviceId(deviceId);
    }

    public String getBlockId() {
        return realmGet$blockId();
    }

    public void setBlockId(String blockId) {
        realmSet$blockId(blockId);
    }

    public String getPanchayatId() {
        return realmGet$panchayatId();
    }

    public void setPanchayatId(String panchayatId) {
        realmSet$panchayatId(panchayatId);
    }

    public String getVillageId() {
        return realmGet$villageId();
    }

    public void setVillageId(String villageId) {
        realmSet$villageId(villageId);
    }

    public String getDeletiondate() {
        return realmGet$deletiondate();
    }

    public void setDeletiondate(String deletiondate) {
        realmSet$deletiondate(deletiondate);
    }

    public String getDeletedBy() {
        return realmGet$deletedBy();
    }

    public void setDeletedBy(String deletedBy) {
        realmSet$deletedBy(deletedBy);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedat() {
        return realmGet$updatedat();
    }

    public void setUpdatedat(String updatedat) {
        realmSet$updatedat(updatedat);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public Date getMoFollowUpDate() {
        return realmGet$moFollowUpDate();
    }

    public void setMoFollowUpDate(Date moFollowUpDate) {
        realmSet$moFollowUpDate(moFollowUpDate);
    }

    public String getAadharId() {
        return realmGet$aadharId();
    }

    public void setAadharId(String aadharId) {
        realmSet$aadharId(aadharId);
    }

    public Date getAnmFollowUpDate() {
        return realmGet$anmFollowUpDate();
    }

    public void setAnmFollowUpDate(Date anmFollowUpDate) {
        realmSet$anmFollowUpDate(anmFollowUpDate);
    }

    public Date getAshaFollowUpDate() {
        return realmGet$ashaFollowUpDate();
    }

    public void setAshaFollowUpDate(Date ashaFollowUpDate) {
        realmSet$ashaFollowUpDate(ashaFollowUpDate);
    }

    public Date getPatientCreatedDate() {
        return realmGet$patientCreatedDate();
    }

    public void setPatientCreatedDate(Date patientCreatedDate) {
        realmSet$patientCreatedDate(patientCreatedDate);
    }

    public boolean isPatientFollowupStatus() {
        return realmGet$patientFollowupStatus();
    }

    public void setPatientFollowupStatus(boolean patientFollowupStatus) {
        realmSet$patientFollowupStatus(patientFollowupStatus);
    }

    public String getFollowupStopReason() {
        return realmGet$followupStopReason();
    }

    public void setFollowupStopReason(String followupStopReason) {
        realmSet$followupStopReason(followupStopReason);
    }

    public Date getFollowupStopDate() {
        return realmGet$followupStopDate();
    }

    public void setFollowupStopDate(Date followupStopDate) {
        realmSet$followupStopDate(followupStopDate);
    }

    public String getBlockName() {
        return realmGet$blockName();
    }

    public void setBlockName(String blockName) {
        realmSet$blockName(blockName);
    }

    public String getDistrictName() {
        return realmGet$districtName();
    }

    public void setDistrictName(String districtName) {
        realmSet$districtName(districtName);
    }

    public String getPanchayatName() {
        return realmGet$panchayatName();
    }

    public void setPanchayatName(String panchayatName) {
        realmSet$panchayatName(panchayatName);
    }

    public String getVillageName() {
        return realmGet$villageName();
    }

    public void setVillageName(String villageName) {
        realmSet$villageName(villageName);
    }

    public String getSubmitBy() {
        return realmGet$submitBy();
    }

    public void setSubmitBy(String submitBy) {
        realmSet$submitBy(submitBy);
    }

    public boolean isUpdate() {
        return realmGet$isUpdate();
    }

    /**
     * Writes the isUpdate column. On a managed patient, as with every setter here, this must run
     * inside a write transaction.
     */
    public void setUpdate(boolean update) {
        realmSet$isUpdate(update);
    }

    public boolean isSync() {
        return realmGet$isSync();
    }

    /**
     * Writes the isSync column; it is not tied to isUpdate, so each flag must be set on its own.
     */
    public void setSync(boolean sync) {
        realmSet$isSync(sync);
    }

    public String getMgrSubmissionId() {
        return realmGet$mgrSubmissionId();
    }

    public void setMgrSubmissionId(String mgrSubmissionId) {
        realmSet$mgrSubmissionId(mgrSubmissionId);
    }

    public boolean isPatientStatus() {
        return realmGet$patientStatus();
    }

    public void setPatientStatus(boolean patientStatus) {
        realmSet$patientStatus(patientStatus);
    }

    /**
     * These bodies are used only while the patient is unmanaged. A managed proxy overrides every
     * realmGet$ and realmSet$ method, so editing them has no effect on patients read from the
     * database.
     */
    @Override
    public String realmGet$aadharId() {
        return aadharId;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public Date realmGet$anmFollowUpDate() {
        return anmFollowUpDate;
    }

    @Override
    public Date realmGet$ashaFollowUpDate() {
        return ashaFollowUpDate;
    }

    @Override
    public Date realmGet$birthDate() {
        return birthDate;
    }

    @Override
    public String realmGet$blockId() {
        return blockId;
    }

    @Override
    public String realmGet$blockName() {
        return blockName;
    }

    @Override
    public String realmGet$contactNo() {
        return contactNo;
    }

    @Override
    public String realmGet$contactPersonName() {
        return contactPersonName;
    }

    @Override
    public String realmGet$contactPersonType() {
        return contactPersonType;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$deletedBy() {
        return deletedBy;
    }

    @Override
    public String realmGet$deletiondate() {
        return deletiondate;
    }

    @Override
    public long realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public String realmGet$districtId() {
        return districtId;
    }

    @Override
    public String realmGet$districtName() {
        return districtName;
    }

    @Override
    public Date realmGet$followupStopDate() {
        return followupStopDate;
    }

    @Override
    public String realmGet$followupStopReason() {
        return followupStopReason;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$husbandOrFatherName() {
        return husbandOrFatherName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public boolean realmGet$isUpdate() {
        return isUpdate;
    }

    @Override
    public String realmGet$mgrSubmissionId() {
        return mgrSubmissionId;
    }

    @Override
    public Date realmGet$moFollowUpDate() {
        return moFollowUpDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$panchayatId() {
        return panchayatId;
    }

    @Override
    public String realmGet$panchayatName() {
        return panchayatName;
    }

    @Override
    public Date realmGet$patientCreatedDate() {
        return patientCreatedDate;
    }

    @Override
    public boolean realmGet$patientFollowupStatus() {
        return patientFollowupStatus;
    }

    @Override
    public boolean realmGet$patientStatus() {
        return patientStatus;
    }

    @Override
    public String realmGet$stateId() {
        return stateId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$subCentre() {
        return subCentre;
    }

    @Override
    public String realmGet$submitBy() {
        return submitBy;
    }

    @Override
    public long realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public String realmGet$updatedat() {
        return updatedat;
    }

    @Override
    public String realmGet$villageId() {
        return villageId;
    }

    @Override
    public String realmGet$villageName() {
        return villageName;
    }

    /**
     * Writes only the Java field. Nothing reaches the database until an unmanaged patient is
     * copied into Realm, for example with copyToRealmOrUpdate, which matches rows by id.
     */
    @Override
    public void realmSet$aadharId(String aadharId) {
        this.aadharId = aadharId;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$anmFollowUpDate(Date anmFollowUpDate) {
        this.anmFollowUpDate = anmFollowUpDate;
    }

    @Override
    public void realmSet$ashaFollowUpDate(Date ashaFollowUpDate) {
        this.ashaFollowUpDate = ashaFollowUpDate;
    }

    @Override
    public void realmSet$birthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public void realmSet$blockId(String blockId) {
        this.blockId = blockId;
    }

    @Override
    public void realmSet$blockName(String blockName) {
        this.blockName = blockName;
    }

    @Override
    public void realmSet$contactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    @Override
    public void realmSet$contactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    @Override
    public void realmSet$contactPersonType(String contactPersonType) {
        this.contactPersonType = contactPersonType;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$deletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    @Override
    public void realmSet$deletiondate(String deletiondate) {
        this.deletiondate = deletiondate;
    }

    @Override
    public void realmSet$deviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void realmSet$districtId(String districtId) {
        this.districtId = districtId;
    }

    @Override
    public void realmSet$districtName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public void realmSet$followupStopDate(Date followupStopDate) {
        this.followupStopDate = followupStopDate;
    }

    @Override
    public void realmSet$followupStopReason(String followupStopReason) {
        this.followupStopReason = followupStopReason;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$husbandOrFatherName(String husbandOrFatherName) {
        this.husbandOrFatherName = husbandOrFatherName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public void realmSet$isUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public void realmSet$mgrSubmissionId(String mgrSubmissionId) {
        this.mgrSubmissionId = mgrSubmissionId;
    }

    @Override
    public void realmSet$moFollowUpDate(Date moFollowUpDate) {
        this.moFollowUpDate = moFollowUpDate;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$panchayatId(String panchayatId) {
        this.panchayatId = panchayatId;
    }

    @Override
    public void realmSet$panchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    @Override
    public void realmSet$patientCreatedDate(Date patientCreatedDate) {
        this.patientCreatedDate = patientCreatedDate;
    }

    @Override
    public void realmSet$patientFollowupStatus(boolean patientFollowupStatus) {
        this.patientFollowupStatus = patientFollowupStatus;
    }

    @Override
    public void realmSet$patientStatus(boolean patientStatus) {
        this.patientStatus = patientStatus;
    }

    @Override
    public void realmSet$stateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$subCentre(String subCentre) {
        this.subCentre = subCentre;
    }

    @Override
    public void realmSet$submitBy(String submitBy) {
        this.submitBy = submitBy;
    }

    /**
     * Accepts any long, including 0 and negative values; no range or uniqueness check is made.
     */
    @Override
    public void realmSet$uniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void realmSet$updatedat(String updatedat) {
        this.updatedat = updatedat;
    }

    @Override
    public void realmSet$villageId(String villageId) {
        this.villageId = villageId;
    }

    @Override
    public void realmSet$villageName(String villageName) {
        this.villageName = villageName;
    }
}
