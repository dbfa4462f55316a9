/*
 * Describes one village as a Realm model. It points at its block, panchayat and district by id
 * strings rather than by Realm links, together with a name, leader info, audit values and status.
 * Each getter and setter passes through the matching realmGet$/realmSet$ method, which Realm's
 * proxy overrides for managed objects so that values come from and go to the database. Because the
 * parents are plain ids, finding a village's block or district takes a separate query by that id,
 * and nothing stops an id that matches no row.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmVillageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmVillage extends RealmObject implements com_app_healthcard_RealmBean_RealmVillageRealmProxyInterface {

    /**
     * Realm keeps this id unique among villages and refuses to change it once the object is
     * managed.
     */
    @PrimaryKey
    private String id;
    /**
     * Plain String ids, so Realm enforces no link; deleting the referenced block, panchayat or
     * district leaves these values as they are.
     */
    private String blockId;
    private String panchayatId;
    private String villageName;
    private String villageLeaderInfo;
    private String districtId;
    /**
     * The field, column and accessors all use the spelling cretaedAt. Any query or JSON mapping
     * has to match it exactly, and renaming it changes the Realm schema.
     */
    private String cretaedAt;
    private String updatedAt;
    private String deletionDate;
    private String deletedBy;
    private String status;

    /**
     * Proxies that Realm builds pass through here and are bound to their Realm context; a village
     * created with new is unmanaged and only holds fields.
     */
    public RealmVillage() {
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

    public String getVillageName() {
        return realmGet$villageName();
    }

    public void setVillageName(String villageName) {
        realmSet$villageName(villageName);
    }

    public String getVillageLeaderInfo() {
        return realmGet$villageLeaderInfo();
    }

    public void setVillageLeaderInfo(String villageLeaderInfo) {
        realmSet$villageLeaderInfo(villageLeaderInfo);
    }

    public String getDistrictId() {
        return realmGet$districtId();
    }

    public void setDistrictId(String districtId) {
        realmSet$districtId(districtId);
    }

    public String getCretaedAt() {
        return realmGet$cretaedAt();
    }

    public void setCretaedAt(String cretaedAt) {
        realmSet$cretaedAt(cretaedAt);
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
     * Only unmanaged villages read these fields. A managed village is served by the proxy, so a
     * field here does not reflect the stored row.
     */
    @Override
    public String realmGet$blockId() {
        return blockId;
    }

    @Override
    public String realmGet$cretaedAt() {
        return cretaedAt;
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
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$panchayatId() {
        return panchayatId;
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
    public String realmGet$villageLeaderInfo() {
        return villageLeaderInfo;
    }

    @Override
    public String realmGet$villageName() {
        return villageName;
    }

    /**
     * Setting a value on a managed village needs an open write transaction; on an unmanaged one it
     * just assigns the field.
     */
    @Override
    public void realmSet$blockId(String blockId) {
        this.blockId = blockId;
    }

    @Override
    public void realmSet$cretaedAt(String cretaedAt) {
        this.cretaedAt = cretaedAt;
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
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$panchayatId(String panchayatId) {
        this.panchayatId = panchayatId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$villageLeaderInfo(String villageLeaderInfo) {
        this.villageLeaderInfo = villageLeaderInfo;
    }

    @Override
    public void realmSet$villageName(String villageName) {
        this.villageName = villageName;
    }
}
