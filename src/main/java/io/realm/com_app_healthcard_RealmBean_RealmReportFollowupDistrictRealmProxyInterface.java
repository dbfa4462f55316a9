/*
 * Declares the accessor contract for follow-up counts scoped to one district, located by String
 * stateId and districtId and tagged with a String manualUniqueId. It holds the same long counts as
 * the block version, each as a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxyInterface {
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    /**
     * There is no blockId here, so districtId is the narrowest location this record holds.
     */
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public long realmGet$regularFollowup();
    public void realmSet$regularFollowup(long value);
    public long realmGet$UnControlled();
    public void realmSet$UnControlled(long value);
    public long realmGet$lifeStyleModification();
    public void realmSet$lifeStyleModification(long value);
    public long realmGet$dead();
    public void realmSet$dead(long value);
    public long realmGet$Controlled();
    public void realmSet$Controlled(long value);
    public long realmGet$TotalfollowupDone();
    public void realmSet$TotalfollowupDone(long value);
    public String realmGet$manualUniqueId();
    public void realmSet$manualUniqueId(String value);
}
