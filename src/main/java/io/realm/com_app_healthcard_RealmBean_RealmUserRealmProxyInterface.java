/*
 * Lists the accessor pairs Realm uses for each stored field of a user record. Most fields are
 * Strings, including every date and location field; userCode is a long and designationLevel an
 * int. Realm's managed proxy overrides each pair so reads and writes reach the stored object.
 * Adding or removing a pair changes the schema and needs a Realm migration.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmUserRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$lockingPeriod();
    public void realmSet$lockingPeriod(String value);
    /**
     * userCode is a primitive long, so it cannot be null and reads as 0 until set.
     */
    public long realmGet$userCode();
    public void realmSet$userCode(long value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$viewPassword();
    public void realmSet$viewPassword(String value);
    public String realmGet$department();
    public void realmSet$department(String value);
    public String realmGet$designation();
    public void realmSet$designation(String value);
    /**
     * designationLevel is a primitive int and can't be null; any ordering by level relies on
     * callers setting it.
     */
    public int realmGet$designationLevel();
    public void realmSet$designationLevel(int value);
    public String realmGet$userRole();
    public void realmSet$userRole(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
    /**
     * dateOfJoining, createdAt and deletedAt are Strings, so no date format is enforced by these
     * accessors.
     */
    public String realmGet$dateOfJoining();
    public void realmSet$dateOfJoining(String value);
    public String realmGet$reportingManager();
    public void realmSet$reportingManager(String value);
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * emailVerified is a String, not a boolean, so any value, null included, can be stored.
     */
    public String realmGet$emailVerified();
    public void realmSet$emailVerified(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
    public String realmGet$createdBy();
    public void realmSet$createdBy(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    /**
     * village through country are Strings holding whatever the caller sets, with no link to the
     * village or state objects.
     */
    public String realmGet$village();
    public void realmSet$village(String value);
    public String realmGet$block();
    public void realmSet$block(String value);
    public String realmGet$district();
    public void realmSet$district(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * UniqueId keeps its capital U, and callers must use these exact accessor names.
     */
    public String realmGet$UniqueId();
    public void realmSet$UniqueId(String value);
}
