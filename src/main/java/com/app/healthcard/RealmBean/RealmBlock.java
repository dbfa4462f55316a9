/*
 * Holds one block record as a Realm model, layered like the user model. The public get/set methods
 * call realmGet$/realmSet$, which read or write plain fields on unmanaged objects and are
 * overridden by the managed proxy. Each block has two separate identifiers, id as the primary key
 * and _id as an ordinary column. It also stores string ids for its district, state, country and
 * headquarter, status and deletion fields, and three long counts. The parent ids are plain
 * strings, not Realm links, so nothing here resolves them to other objects.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmBlockRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmBlock extends RealmObject implements com_app_healthcard_RealmBean_RealmBlockRealmProxyInterface {

    private String _id;
    private String blockName;
    /**
     * These three counts are primitive longs, so they are required columns and read 0 on an
     * unmanaged block that never sets them.
     */
    private long population70per;
    private long targetForAgeBetween18to30_33per;
    private long targetForAgeAbove30_37per;
    private String districtId;
    /**
     * The unique key for this table. Realm uses it to find the row to overwrite on update-style
     * inserts.
     */
    @PrimaryKey
    private String id;
    private String updatedAt;
    private String countryId;
    private String deletedBy;
    private String headquarterId;

    private String status;
    private String deletionDate;

    private String createdAt;
    private String stateId;

    /**
     * As in the user model, only a Realm proxy gets its object context injected here; a block made
     * with new stays unmanaged.
     */
    public RealmBlock() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDistrictId() {
        return realmGet$districtId();
    }

    public void setDistrictId(String districtId) {
        realmSet$districtId(districtId);
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getCountryId() {
        return realmGet$countryId();
    }

    public void setCountryId(String countryId) {
        realmSet$countryId(countryId);
    }

    public String getDeletedBy() {
        return realmGet$deletedBy();
    }

    public void setDeletedBy(String deletedBy) {
        realmSet$deletedBy(deletedBy);
    }

    public String getHeadquarterId() {
        return realmGet$headquarterId();
    }

    public void setHeadquarterId(String headquarterId) {
        realmSet$headquarterId(headquarterId);
    }

    /**
     * Returns _id, not the primary key; getId gives the key Realm matches on.
     */
    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getDeletionDate() {
        return realmGet$deletionDate();
    }

    public void setDeletionDate(String deletionDate) {
        realmSet$deletionDate(deletionDate);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    public String getBlockName() {
        return realmGet$blockName();
    }

    public void setBlockName(String blockName) {
        realmSet$blockName(blockName);
    }
    /**
     * Each count is passed through unchanged and set on its own; nothing here derives one count
     * from another.
     */
    public long getPopulation70per() {
        return realmGet$population70per();
    }

    public void setPopulation70per(long population70per) {
        realmSet$population70per(population70per);
    }

    public long getTargetForAgeBetween18to30_33per() {
        return realmGet$targetForAgeBetween18to30_33per();
    }

    public void setTargetForAgeBetween18to30_33per(long targetForAgeBetween18to30_33per) {
        realmSet$targetForAgeBetween18to30_33per(targetForAgeBetween18to30_33per);
    }

    public long getTargetForAgeAbove30_37per() {
        return realmGet$targetForAgeAbove30_37per();
    }

    public void setTargetForAgeAbove30_37per(long targetForAgeAbove30_37per) {
        realmSet$targetForAgeAbove30_37per(targetForAgeAbove30_37per);
    }

    /**
     * Unmanaged read path: these return the fields directly, and the managed proxy replaces them
     * with reads from the Realm.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$blockName() {
        return blockName;
    }

    @Override
    public String realmGet$countryId() {
        return countryId;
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
    public String realmGet$deletionDate() {
        return deletionDate;
    }

    @Override
    public String realmGet$districtId() {
        return districtId;
    }

    @Override
    public String realmGet$headquarterId() {
        return headquarterId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$population70per() {
        return population70per;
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
    public long realmGet$targetForAgeAbove30_37per() {
        return targetForAgeAbove30_37per;
    }

    @Override
    public long realmGet$targetForAgeBetween18to30_33per() {
        return targetForAgeBetween18to30_33per;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Unmanaged write path: each setter assigns with no validation, so null or duplicate values
     * are stored as given until Realm applies its own constraints on insert.
     */
    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$blockName(String blockName) {
        this.blockName = blockName;
    }

    @Override
    public void realmSet$countryId(String countryId) {
        this.countryId = countryId;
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
    public void realmSet$deletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    @Override
    public void realmSet$districtId(String districtId) {
        this.districtId = districtId;
    }

    @Override
    public void realmSet$headquarterId(String headquarterId) {
        this.headquarterId = headquarterId;
    }

    /**
     * On a managed block Realm rejects changing this primary key after creation, so only unmanaged
     * instances take a new id.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$population70per(long population70per) {
        this.population70per = population70per;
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
    public void realmSet$targetForAgeAbove30_37per(long targetForAgeAbove30_37per) {
        this.targetForAgeAbove30_37per = targetForAgeAbove30_37per;
    }

    @Override
    public void realmSet$targetForAgeBetween18to30_33per(long targetForAgeBetween18to30_33per) {
        this.targetForAgeBetween18to30_33per = targetForAgeBetween18to30_33per;
    }

    /**
     * updatedAt is kept as a String like createdAt and deletionDate, so this model does no date
     * parsing or ordering.
     */
    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
