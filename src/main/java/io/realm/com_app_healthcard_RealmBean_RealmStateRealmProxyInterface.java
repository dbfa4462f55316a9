/*
 * Declares Realm's accessor pairs for a state record: id, code, name, audit fields and status, all
 * as Strings. Realm's proxy routes each pair to the stored object.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmStateRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$stateCode();
    public void realmSet$stateCode(String value);
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
    public String realmGet$createdBy();
    public void realmSet$createdBy(String value);
    /**
     * createdAt and updatedAt are Strings here, not Dates, so comparing them with risk-factor
     * timestamps requires parsing.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletionDate();
    public void realmSet$deletionDate(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
