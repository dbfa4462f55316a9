/*
 * Holds one state row (code, name, audit values and status) as a Realm model, with every value
 * kept as a String. Each public getter and setter goes through its matching realmGet$ or realmSet$
 * method. On a plain unmanaged instance those methods read and write the Java fields below. On an
 * object read from or copied into a Realm, Realm's proxy subclass overrides them to read and write
 * the database instead, so callers must use the accessors, never the fields, for values to reach
 * the stored row.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmState extends RealmObject implements com_app_healthcard_RealmBean_RealmStateRealmProxyInterface {

    /**
     * Realm keeps this value unique across all RealmState rows. Copying in an object with an
     * existing id in update mode replaces that row, while inserting a duplicate without update
     * fails. Once the object is managed, this key cannot be changed.
     */
    @PrimaryKey
    private String id;
    /**
     * Realm names its columns after these fields, so renaming or retyping any of them changes the
     * stored schema.
     */
    private String stateCode;
    private String stateName;
    private String createdBy;
    private String createdAt;
    private String updatedAt;
    private String deletionDate;
    private String deletedBy;
    private String status;

    /**
     * Realm also creates instances through this constructor, and those are its proxies, which must
     * be tied to their Realm context before use. A plain new RealmState() is not a proxy and skips
     * this step.
     */
    public RealmState() {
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

    public String getStateCode() {
        return realmGet$stateCode();
    }

    public void setStateCode(String stateCode) {
        realmSet$stateCode(stateCode);
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    public String getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(String createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getDeletionDate() {
        return realmGet$deletionDate();
    }

    public void setDeletionDate(String deletionDate) {
        realmSet$deletionDate(deletionDate);
    }

    public String getDeletedBy() {
        return realmGet$deletedBy();
    }

    public void setDeletedBy(String deletedBy) {
        realmSet$deletedBy(deletedBy);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * These bodies only touch the fields, which is where an unmanaged instance keeps its values; a
     * managed one is served by the proxy's overrides.
     */
    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public String realmGet$deletedBy() {
        return deletedBy;
    }

    @Override
    public String realmGet$deletionDate() {
        return deletionDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$stateCode() {
        return stateCode;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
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
    public void realmSet$deletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    @Override
    public void realmSet$deletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$stateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
