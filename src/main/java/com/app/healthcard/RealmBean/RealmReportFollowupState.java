/*
 * Holds one stored row of follow-up counts: a unique id, a state id and six long tallies. Callers
 * use the public getters and setters. Each one forwards to the matching realmGet$ or realmSet$
 * accessor from the proxy interface. On a plain instance those accessors just read or write the
 * field, and a managed RealmObjectProxy subclass can override them to work on the stored row
 * instead. The class computes nothing, so every value is whatever the caller stored.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmReportFollowupState  extends RealmObject
        implements com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxyInterface {
    /**
     * Realm keeps at most one object per manualUniqueId in this table. Saving a second object with
     * the same value fails on a plain insert and replaces the earlier object on an
     * insert-or-update.
     */
    @PrimaryKey
    private String manualUniqueId;


    private String stateId;


    private long dead;


    private long lifeStyleModification;


    private long regularFollowup;


    /**
     * Realm uses field names as stored column names, and these must match the realmGet$/realmSet$
     * names. Renaming Controlled, UnControlled or TotalfollowupDone therefore changes the schema
     * and needs a migration.
     */
    private long Controlled;


    private long UnControlled;


    private long TotalfollowupDone;

    /**
     * When the instance is a managed proxy, injecting the object context here lets it reach its
     * Realm and row before any accessor runs. For a plain instance the check is false, the strings
     * start null and the counts start at 0.
     */
    public RealmReportFollowupState() {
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
     * These accessors touch only the fields. Because the public getters and setters above go
     * through them, a managed subclass that overrides them changes what both paths read and write.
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
    public long realmGet$dead() {
        return dead;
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

    @Override
    public void realmSet$dead(long dead) {
        this.dead = dead;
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
}
