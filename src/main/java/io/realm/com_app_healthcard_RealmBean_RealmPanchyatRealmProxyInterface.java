/*
 * Declares the accessor contract for a panchayat record. Every property is a String: ids for the
 * record and for its state, district and block, the panchayat and sarpanch names, villages,
 * status, and deletion details. Each property is a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmPanchyatRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public String realmGet$panchayatName();
    public void realmSet$panchayatName(String value);
    public String realmGet$sarpanchName();
    public void realmSet$sarpanchName(String value);
    /**
     * villages is a single String, so any list of villages must be packed into one value and split
     * again when read.
     */
    public String realmGet$villages();
    public void realmSet$villages(String value);
    /**
     * createdAt, updatedAt and deletionDate are Strings, not Date, so they must be parsed before
     * they can be sorted or compared. Their format is not checked here.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$deletionDate();
    public void realmSet$deletionDate(String value);
}
