/*
 * Represents one district as a Realm database object: fourteen stored fields keyed by the String
 * id. The public getters and setters never touch a field directly; each calls the matching
 * realmGet$ or realmSet$ method. For a managed object, Realm's proxy subclass overrides those
 * methods to read and write the stored row. An instance made with new falls back to the plain
 * fields below. Changes must therefore go through the methods, and writes to a managed district
 * need an open write transaction.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmDistrictsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmDistricts extends RealmObject implements com_app_healthcard_RealmBean_RealmDistrictsRealmProxyInterface {

    /**
     * Primitive long columns cannot hold null in Realm, so a target that was never set reads as 0,
     * exactly like one set to 0; the same holds for population.
     */
    private long targetForAgeAbove30;
    private long targetForAgeBetween18to30;
    private String districtName;
    /**
     * updatedAt, createdAt and deletionDate are Strings, not Dates, so sorting or comparing them
     * is by text. For example, "10" sorts before "9", so only values written in one fixed-width
     * format come out in time order.
     */
    private String updatedAt;
    private String deletedBy;
    private String status;
    private String stateId;
    private long population;
    /**
     * _id is an ordinary column, separate from the primary key id; Realm neither requires it to be
     * unique nor keeps it equal to id.
     */
    private String _id;
    private String deletionDate;
    /**
     * Realm enforces this key. Storing a second object with an id already present through
     * copyToRealm fails, copyToRealmOrUpdate overwrites the existing row with that id instead, and
     * a managed object's id cannot be changed afterwards.
     */
    @PrimaryKey
    private String id;
    private String createdBy;
    private String countryId;
    private String createdAt;

    /**
     * Realm builds its proxy through this constructor. Only a proxy passes the instanceof check
     * and pulls in the Realm and row context its accessors need; an object made with new stays
     * unmanaged.
     */
    public RealmDistricts() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ so that, on a managed district, the proxy's override returns the
     * stored value; such a read must happen on the thread that owns the object's Realm.
     */
    public long getTargetForAgeAbove30() {
        return realmGet$targetForAgeAbove30();
    }

    public void setTargetForAgeAbove30(long targetForAgeAbove30) {
        realmSet$targetForAgeAbove30(targetForAgeAbove30);
    }

    public long getTargetForAgeBetween18to30() {
        return realmGet$targetForAgeBetween18to30();
    }

    public void setTargetForAgeBetween18to30(long targetForAgeBetween18to30) {
        realmSet$targetForAgeBetween18to30(targetForAgeBetween18to30);
    }

    public String getDistrictName() {
        return realmGet$districtName();
    }

    public void setDistrictName(String districtName) {
        realmSet$districtName(districtName);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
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

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    public long getPopulation() {
        return realmGet$population();
    }

    public void setPopulation(long population) {
        realmSet$population(population);
    }

    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String getDeletionDate() {
        return realmGet$deletionDate();
    }

    public void setDeletionDate(String deletionDate) {
        realmSet$deletionDate(deletionDate);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(String createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getCountryId() {
        return realmGet$countryId();
    }

    public void setCountryId(String countryId) {
        realmSet$countryId(countryId);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    /**
     * These bodies serve only unmanaged instances. A managed proxy overrides every realmGet$ and
     * realmSet$ method, so editing them changes nothing for districts read from the database.
     */
    @Override
    public String realmGet$_id() {
        return _id;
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
    public String realmGet$districtName() {
        return districtName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$population() {
        return population;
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
    public long realmGet$targetForAgeAbove30() {
        return targetForAgeAbove30;
    }

    @Override
    public long realmGet$targetForAgeBetween18to30() {
        return targetForAgeBetween18to30;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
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
    public void realmSet$districtName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Give id its value before the district is first stored; on a managed proxy Realm rejects any
     * change to the primary key.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$population(long population) {
        this.population = population;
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
    public void realmSet$targetForAgeAbove30(long targetForAgeAbove30) {
        this.targetForAgeAbove30 = targetForAgeAbove30;
    }

    @Override
    public void realmSet$targetForAgeBetween18to30(long targetForAgeBetween18to30) {
        this.targetForAgeBetween18to30 = targetForAgeBetween18to30;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
