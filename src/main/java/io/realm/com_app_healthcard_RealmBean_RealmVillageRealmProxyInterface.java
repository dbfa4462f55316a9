/*
 * Declares Realm's accessor pairs for a village record: id, block, panchayat and district ids,
 * name, leader info, audit fields and status, all as nullable Strings. Realm's proxy routes each
 * pair to the stored object.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmVillageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public String realmGet$panchayatId();
    public void realmSet$panchayatId(String value);
    public String realmGet$villageName();
    public void realmSet$villageName(String value);
    public String realmGet$villageLeaderInfo();
    public void realmSet$villageLeaderInfo(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    /**
     * The accessor names are spelled cretaedAt, unlike the createdAt of the other interfaces, so
     * code that copies fields between types must use this spelling.
     */
    public String realmGet$cretaedAt();
    public void realmSet$cretaedAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletionDate();
    public void realmSet$deletionDate(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
