/*
 * Declares the getter/setter pairs for a district record: its name, status and audit Strings,
 * String links to its state and country, and three long figures for population and two age-band
 * targets.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmDistrictsRealmProxyInterface {
    /**
     * The targets and population are primitive longs, so unlike the String accessors these never
     * carry null.
     */
    public long realmGet$targetForAgeAbove30();
    public void realmSet$targetForAgeAbove30(long value);
    public long realmGet$targetForAgeBetween18to30();
    public void realmSet$targetForAgeBetween18to30(long value);
    public String realmGet$districtName();
    public void realmSet$districtName(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public long realmGet$population();
    public void realmSet$population(long value);
    /**
     * _id and id are separate String fields with separate pairs, and neither is declared as
     * derived from the other.
     */
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$deletionDate();
    public void realmSet$deletionDate(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$createdBy();
    public void realmSet$createdBy(String value);
    public String realmGet$countryId();
    public void realmSet$countryId(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
}
