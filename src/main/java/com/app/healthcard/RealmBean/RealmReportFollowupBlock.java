/*
 * Keeps one block-level follow-up summary as a Realm object: state, district and block ids plus
 * six long counters. Public accessors forward to realmGet$/realmSet$ so that a managed proxy
 * subclass serves them from the database. Rows are keyed by manualUniqueId, which this class never
 * builds, so the caller must set it before the row is stored.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmReportFollowupBlock extends RealmObject implements com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxyInterface {

    private String stateId;
    private String districtId;
    private String blockId;
    /**
     * The counters are independent columns and start at 0 on a new instance. Nothing here requires
     * TotalfollowupDone to match the others; for example, regularFollowup 5 and dead 1 with
     * TotalfollowupDone 0 is stored as is.
     */
    private long regularFollowup;
    /**
     * The capitalised names UnControlled, Controlled and TotalfollowupDone are also the column
     * names queries must use. Renaming them changes the Realm schema, which an existing database
     * only accepts through a migration.
     */
    private long UnControlled;
    private long lifeStyleModification;
    private long dead;
    private long Controlled;
    private long TotalfollowupDone;
    /**
     * Primary key: copyToRealmOrUpdate with a manualUniqueId already stored overwrites that row,
     * so two summaries given the same key keep only the last one written.
     */
    @PrimaryKey
    private String manualUniqueId;

    /**
     * True only for a Realm proxy subclass, which receives its object context here; a plain new
     * instance stays unmanaged.
     */
    public RealmReportFollowupBlock() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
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

    public long getRegularFollowup() {
        return realmGet$regularFollowup();
    }

    public void setRegularFollowup(long regularFollowup) {
        realmSet$regularFollowup(regularFollowup);
    }

    public long getUnControlled() {
        return realmGet$UnControlled();
    }

    public void setUnControlled(long UnControlled) {
        realmSet$UnControlled(UnControlled);
    }

    public long getLifeStyleModification() {
        return realmGet$lifeStyleModification();
    }

    public void setLifeStyleModification(long lifeStyleModification) {
        realmSet$lifeStyleModification(lifeStyleModification);
    }

    public long getDead() {
        return realmGet$dead();
    }

    public void setDead(long dead) {
        realmSet$dead(dead);
    }

    public long getControlled() {
        return realmGet$Controlled();
    }

    public void setControlled(long Controlled) {
        realmSet$Controlled(Controlled);
    }

    public long getTotalfollowupDone() {
        return realmGet$TotalfollowupDone();
    }

    public void setTotalfollowupDone(long TotalfollowupDone) {
        realmSet$TotalfollowupDone(TotalfollowupDone);
    }

    public String getManualUniqueId() {
        return realmGet$manualUniqueId();
    }

    public void setManualUniqueId(String manualUniqueId) {
        realmSet$manualUniqueId(manualUniqueId);
    }

    /**
     * Raw readers for the proxy interface; a managed proxy overrides them, which is why the public
     * getters call these instead of the fields.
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
    public void realmSet$Controlled(long Controlled) {
        this.Controlled = Controlled;
    }

    @Override
    public void realmSet$TotalfollowupDone(long TotalfollowupDone) {
        this.TotalfollowupDone = TotalfollowupDone;
    }

    @Override
    public void realmSet$UnControlled(long UnControlled) {
        this.UnControlled = UnControlled;
    }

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

    /**
     * Plain assignment. Realm rejects changing this key on a row it already holds, so set it on
     * the unmanaged object before copying it in.
     */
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
}
