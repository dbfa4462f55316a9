/*
 * Declares the accessor contract for follow-up counts scoped to one block, located by String
 * stateId, districtId and blockId and tagged with a String manualUniqueId. The long counts cover
 * regular follow-ups, Controlled, UnControlled, lifestyle modification, dead and
 * TotalfollowupDone. Each count is a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxyInterface {
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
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
    /**
     * TotalfollowupDone is stored rather than derived, so it need not equal any sum of the other
     * counts.
     */
    public long realmGet$TotalfollowupDone();
    public void realmSet$TotalfollowupDone(long value);
    public String realmGet$manualUniqueId();
    public void realmSet$manualUniqueId(String value);
}
