/*
 * Holds one stored row of six follow-up counts, tagged with state, district and block ids and a
 * submitBy string and keyed by a unique id. The tallies match the state-level record and are kept
 * apart from the tags; no method computes or checks one value against another. Every public getter
 * and setter forwards to its realmGet$ or realmSet$ accessor. That accessor reads or writes the
 * field on a plain instance, and a managed RealmObjectProxy subclass can override it to use the
 * stored row.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmReportFollowupSubCenter extends RealmObject
        implements com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxyInterface {
    /**
     * Only manualUniqueId is unique here. Two rows may share the same state, district and block
     * ids, and inserting a second row with an existing manualUniqueId fails unless an
     * insert-or-update is used.
     */
    @PrimaryKey
    private String manualUniqueId;

    private  String submitBy;

    private String districtId;

    private String  blockId;

    private String stateId;


    /**
     * The six counts are independent longs. Nothing here makes TotalfollowupDone equal the sum of
     * the others, and on a plain instance an unset count reads 0, the same as a real zero.
     */
    private long dead;


    private long lifeStyleModification;


    private long regularFollowup;


    /**
     * The capitalised field names are the stored column names and match the accessor names, so
     * renaming them changes the schema.
     */
    private long Controlled;


    private long UnControlled;


    private long TotalfollowupDone;

    /**
     * A managed proxy gets its Realm context injected here before any accessor is used. A plain
     * object skips this and keeps its fields in memory until it is copied into a Realm.
     */
    public RealmReportFollowupSubCenter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getDead() {
        return realmGet$dead();
    }

    public void setDead(long dead) {
        realmSet$dead(dead);
    }

    /**
     * Like every getter here, this goes through the realmGet$ accessor rather than the field, so
     * it returns the stored value when the object is a managed proxy.
     */
    public String getSubmitBy() {
        return realmGet$submitBy();
    }

    public void setSubmitBy(String submitBy) {
        realmSet$submitBy(submitBy);
    }

    public String getDistrictId() {
        return realmGet$districtId();
    }

    public void setDistrictId(String districtId) {
        realmSet$districtId(districtId);
    }

    public String getBlockId() {
        return realmGet$blockId();
    }

    public void setBlockId(String blockId) {
        realmSet$blockId(blockId);
    }

    public long getLifeStyleModification() {
        return realmGet$lifeStyleModification();
    }

    public void setLifeStyleModification(long lifeStyleModification) {
        realmSet$lifeStyleModification(lifeStyleModification);
    }

    public long getRegularFollowup() {
        return realmGet$regularFollowup();
    }

    public void setRegularFollowup(long regularFollowup) {
        realmSet$regularFollowup(regularFollowup);
    }

    public long getControlled() {
        return realmGet$Controlled();
    }

    public void setControlled(long controlled) {
        realmSet$Controlled(controlled);
    }

    public long getUnControlled() {
        return realmGet$UnControlled();
    }

    public void setUnControlled(long unControlled) {
        realmSet$UnControlled(unControlled);
    }

    public long getTotalfollowupDone() {
        return realmGet$TotalfollowupDone();
    }

    public void setTotalfollowupDone(long totalfollowupDone) {
        realmSet$TotalfollowupDone(totalfollowupDone);
    }

    public String getManualUniqueId() {
        return realmGet$manualUniqueId();
    }

    public void setManualUniqueId(String manualUniqueId) {
        realmSet$manualUniqueId(manualUniqueId);
    }

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    /**
     * These proxy-interface accessors read and write the fields directly. They are the single
     * place where field access happens, which is what lets a managed subclass redirect it.
     */
    @Override
    public long realmGet$Controlled() {
        return Controlled;
    }

    @Override
    public long realmGet$TotalfollowupDone() {
        return TotalfollowupDone;
    }

    @Override
    public long realmGet$UnControlled() {
        return UnControlled;
    }

    @Override
    public String realmGet$blockId() {
        return blockId;
    }

    @Override
    public long realmGet$dead() {
        return dead;
    }

    @Override
    public String realmGet$districtId() {
        return districtId;
    }

    @Override
    public long realmGet$lifeStyleModification() {
        return lifeStyleModification;
    }

    @Override
    public String realmGet$manualUniqueId() {
        return manualUniqueId;
    }

    @Override
    public long realmGet$regularFollowup() {
        return regularFollowup;
    }

    @Override
    public String realmGet$stateId() {
        return stateId;
    }

    @Override
    public String realmGet$submitBy() {
        return submitBy;
    }

    @Override
    public void realmSet$Controlled(long controlled) {
        Controlled = controlled;
    }

    @Override
    public void realmSet$TotalfollowupDone(long totalfollowupDone) {
        TotalfollowupDone = totalfollowupDone;
    }

    @Override
    public void realmSet$UnControlled(long unControlled) {
        UnControlled = unControlled;
    }

    /**
     * Stores the reference passed in, null included; no check ties blockId to districtId or
     * stateId.
     */
    @Override
    public void realmSet$blockId(String blockId) {
        this.blockId = blockId;
    }

    @Override
    public void realmSet$dead(long dead) {
        this.dead = dead;
    }

    @Override
    public void realmSet$districtId(String districtId) {
        this.districtId = districtId;
    }

    @Override
    public void realmSet$lifeStyleModification(long lifeStyleModification) {
        this.lifeStyleModification = lifeStyleModification;
    }

    @Override
    public void realmSet$manualUniqueId(String manualUniqueId) {
        this.manualUniqueId = manualUniqueId;
    }

    @Override
    public void realmSet$regularFollowup(long regularFollowup) {
        this.regularFollowup = regularFollowup;
    }

    @Override
    public void realmSet$stateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * submitBy is stored as given, with no check against empty or null values.
     */
    @Override
    public void realmSet$submitBy(String submitBy) {
        this.submitBy = submitBy;
    }
}
