/*
 * Stores one user's account and profile as a Realm model: login name, role and designation,
 * contact details, a location chain (village, block, district, state, country), audit values and
 * status. Every public accessor delegates to a realmGet$ or realmSet$ method. Once the object is
 * managed, Realm's proxy serves those reads and writes from the database rather than from the
 * fields. All values are Strings except userCode (long) and designationLevel (int). Nothing here
 * checks or converts a value; whatever a caller sets is what gets stored.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmUser extends RealmObject implements com_app_healthcard_RealmBean_RealmUserRealmProxyInterface {

    /**
     * Realm enforces uniqueness of this id across RealmUser rows: an update-mode copy with the
     * same id overwrites the existing user, and a plain insert of a duplicate fails. Changing it
     * on an already managed object is refused.
     */
    @PrimaryKey
    private String id;
    /**
     * Held as text; any numeric or time meaning has to be parsed by whoever reads it.
     */
    private String lockingPeriod;
    /**
     * A primitive long, so Realm stores it in a required column. An unset value reads as 0, never
     * null, and a reader cannot tell 0 from "not set".
     */
    private long userCode;
    private String username;
    private String viewPassword;
    private String department;
    private String designation;
    /**
     * Also a required primitive column that reads 0 until set; 0 is a valid stored level, not an
     * absent one.
     */
    private int designationLevel;
    private String userRole;
    private String userType;
    private String dateOfJoining;
    private String reportingManager;
    private String contactNo;
    private String email;
    private String emailVerified;
    private String name;
    private String address;
    private String createdAt;
    private String deletedAt;
    private String createdBy;
    private String deletedBy;
    private String partner;
    private String village;
    private String block;
    private String district;
    private String state;
    private String country;
    private String status;
    /**
     * Unlike the other fields this one starts with a capital letter. Realm's column takes the same
     * name, so a query on it must spell it "UniqueId", and its proxy methods are realmGet$UniqueId
     * and realmSet$UniqueId.
     */
    private String UniqueId;

    /**
     * Instances Realm creates are proxies and get their Realm context injected here. An object
     * built with new is unmanaged and just holds its fields until copied into a Realm.
     */
    public RealmUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getLockingPeriod() {
        return realmGet$lockingPeriod();
    }

    public void setLockingPeriod(String lockingPeriod) {
        realmSet$lockingPeriod(lockingPeriod);
    }

    /**
     * Returns the primitive as stored. On a managed user whose Realm has been closed, this and
     * every other getter throws rather than returning an old value.
     */
    public long getUserCode() {
        return realmGet$userCode();
    }

    public void setUserCode(long userCode) {
        realmSet$userCode(userCode);
    }

    public String getUsername() {
        return realmGet$username();
    }

    /**
     * On a managed object every setter, this one included, must run inside a Realm write
     * transaction or Realm throws; on an unmanaged object it only sets the field.
     */
    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getViewPassword() {
        return realmGet$viewPassword();
    }

    public void setViewPassword(String viewPassword) {
        realmSet$viewPassword(viewPassword);
    }

    public String getDepartment() {
        return realmGet$department();
    }

    public void setDepartment(String department) {
        realmSet$department(department);
    }

    public String getDesignation() {
        return realmGet$designation();
    }

    public void setDesignation(String designation) {
        realmSet$designation(designation);
    }

    public int getDesignationLevel() {
        return realmGet$designationLevel();
    }

    public void setDesignationLevel(int designationLevel) {
        realmSet$designationLevel(designationLevel);
    }

    public String getUserRole() {
        return realmGet$userRole();
    }

    public void setUserRole(String userRole) {
        realmSet$userRole(userRole);
    }

    public String getUserType() {
        return realmGet$userType();
    }

    public void setUserType(String userType) {
        realmSet$userType(userType);
    }

    public String getDateOfJoining() {
        return realmGet$dateOfJoining();
    }

    public void setDateOfJoining(String dateOfJoining) {
        realmSet$dateOfJoining(dateOfJoining);
    }

    public String getReportingManager() {
        return realmGet$reportingManager();
    }

    public void setReportingManager(String reportingManager) {
        realmSet$reportingManager(reportingManager);
    }

    public String getContactNo() {
        return realmGet$contactNo();
    }

    public void setContactNo(String contactNo) {
        realmSet$contactNo(contactNo);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getEmailVerified() {
        return realmGet$emailVerified();
    }

    public void setEmailVerified(String emailVerified) {
        realmSet$emailVerified(emailVerified);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getDeletedAt() {
        return realmGet$deletedAt();
    }

    public void setDeletedAt(String deletedAt) {
        realmSet$deletedAt(deletedAt);
    }

    public String getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(String createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getDeletedBy() {
        return realmGet$deletedBy();
    }

    public void setDeletedBy(String deletedBy) {
        realmSet$deletedBy(deletedBy);
    }

    public String getPartner() {
        return realmGet$partner();
    }

    public void setPartner(String partner) {
        realmSet$partner(partner);
    }

    public String getVillage() {
        return realmGet$village();
    }

    public void setVillage(String village) {
        realmSet$village(village);
    }

    public String getBlock() {
        return realmGet$block();
    }

    public void setBlock(String block) {
        realmSet$block(block);
    }

    public String getDistrict() {
        return realmGet$district();
    }

    public void setDistrict(String district) {
        realmSet$district(district);
    }

    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * The public name is getUniqueId while the column and proxy methods keep the capital U, so all
     * three must be renamed together.
     */
    public String getUniqueId() {
        return realmGet$UniqueId();
    }

    public void setUniqueId(String UniqueId) {
        realmSet$UniqueId(UniqueId);
    }

    /**
     * The realmGet$ methods below, listed alphabetically, return the raw fields and are the
     * storage of an unmanaged copy only.
     */
    @Override
    public String realmGet$UniqueId() {
        return UniqueId;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$block() {
        return block;
    }

    @Override
    public String realmGet$contactNo() {
        return contactNo;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public String realmGet$dateOfJoining() {
        return dateOfJoining;
    }

    @Override
    public String realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public String realmGet$deletedBy() {
        return deletedBy;
    }

    @Override
    public String realmGet$department() {
        return department;
    }

    @Override
    public String realmGet$designation() {
        return designation;
    }

    /**
     * No range check: any int, negative included, passes through unchanged.
     */
    @Override
    public int realmGet$designationLevel() {
        return designationLevel;
    }

    @Override
    public String realmGet$district() {
        return district;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$emailVerified() {
        return emailVerified;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lockingPeriod() {
        return lockingPeriod;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$partner() {
        return partner;
    }

    @Override
    public String realmGet$reportingManager() {
        return reportingManager;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$userCode() {
        return userCode;
    }

    @Override
    public String realmGet$userRole() {
        return userRole;
    }

    @Override
    public String realmGet$userType() {
        return userType;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$viewPassword() {
        return viewPassword;
    }

    @Override
    public String realmGet$village() {
        return village;
    }

    @Override
    public void realmSet$UniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$block(String block) {
        this.block = block;
    }

    @Override
    public void realmSet$contactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$createdBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public void realmSet$dateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$deletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    @Override
    public void realmSet$department(String department) {
        this.department = department;
    }

    @Override
    public void realmSet$designation(String designation) {
        this.designation = designation;
    }

    @Override
    public void realmSet$designationLevel(int designationLevel) {
        this.designationLevel = designationLevel;
    }

    @Override
    public void realmSet$district(String district) {
        this.district = district;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$emailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lockingPeriod(String lockingPeriod) {
        this.lockingPeriod = lockingPeriod;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$partner(String partner) {
        this.partner = partner;
    }

    @Override
    public void realmSet$reportingManager(String reportingManager) {
        this.reportingManager = reportingManager;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Any long is accepted; nothing bounds or validates the code.
     */
    @Override
    public void realmSet$userCode(long userCode) {
        this.userCode = userCode;
    }

    @Override
    public void realmSet$userRole(String userRole) {
        this.userRole = userRole;
    }

    @Override
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public void realmSet$viewPassword(String viewPassword) {
        this.viewPassword = viewPassword;
    }

    @Override
    public void realmSet$village(String village) {
        this.village = village;
    }
}
