/*
 * Declares the accessor contract for follow-up counts located by String stateId, districtId and
 * blockId. It carries a String manualUniqueId and submitBy, and the same long counts as the other
 * follow-up records, each as a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxyInterface {
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    /**
     * blockId is the narrowest location id held here.
     */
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
    public long realmGet$TotalfollowupDone();
    public void realmSet$TotalfollowupDone(long value);
    public String realmGet$manualUniqueId();
    public void realmSet$manualUniqueId(String value);
    /**
     * submitBy appears only in this follow-up variant and holds the submitter as nullable text.
     */
    public String realmGet$submitBy();
    public void realmSet$submitBy(String value);
}
