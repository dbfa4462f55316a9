/*
 * Stores one panchayat record in Realm under a unique string id, with state, district and block
 * ids, two names, a villages string, a status, and creation, update and deletion fields. All
 * twelve fields are strings that are reached only through plain getters and setters, so no
 * parsing, defaulting or checking happens here.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPanchyat extends RealmObject {
    /**
     * Realm keeps at most one row per id. Saving a record whose id already exists fails on a plain
     * insert, while an update-style copy replaces the stored row.
     */
    @PrimaryKey
    private String id;
    private String status;
    /**
     * The timestamps are kept as text, so sorting or comparing these columns in a query works by
     * characters, not by time, unless the text format happens to order the same way.
     */
    private String createdAt;
    private String updatedAt;
    private String districtId;
    private String blockId;
    private String panchayatName;
    private String sarpanchName;
    /**
     * All villages are held in one string. Whoever sets it decides how several villages are packed
     * into it, and this class neither splits nor joins them.
     */
    private String villages;
    private String stateId;
    private String deletionDate;
    private String deletedBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }

    public String getSarpanchName() {
        return sarpanchName;
    }

    public void setSarpanchName(String sarpanchName) {
        this.sarpanchName = sarpanchName;
    }
}
