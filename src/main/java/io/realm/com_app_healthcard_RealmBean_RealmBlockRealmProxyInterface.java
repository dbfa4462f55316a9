/*
 * Declares the getter/setter pairs for a block record. Its name, status and audit values are
 * Strings, and its links to state, district, headquarter and country are String ids. It also holds
 * three long figures for population and targets.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmBlockRealmProxyInterface {
    /**
     * The population and target figures are primitive longs, so they never carry null. Their names
     * keep their percentage suffixes as they stand, and the interface holds no rule linking one
     * figure to another.
     */
    public long realmGet$targetForAgeAbove30_37per();
    public void realmSet$targetForAgeAbove30_37per(long value);
    public String realmGet$blockName();
    public void realmSet$blockName(String value);
    public long realmGet$population70per();
    public void realmSet$population70per(long value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    /**
     * _id and id are two separate String fields, each with its own pair, and the interface does
     * not link them.
     */
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$headquarterId();
    public void realmSet$headquarterId(String value);
    public long realmGet$targetForAgeBetween18to30_33per();
    public void realmSet$targetForAgeBetween18to30_33per(long value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$deletionDate();
    public void realmSet$deletionDate(String value);
    public String realmGet$countryId();
    public void realmSet$countryId(String value);
}
