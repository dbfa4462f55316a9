/*
 * Declares the accessor contract for a user record: a getter named realmGet$ and a setter named
 * realmSet$ for each stored field, so code in the io.realm package can read and write the fields
 * through one interface. Every field is a String except userCode, which is a long, and
 * designationLevel, which is an int.
 */
package io.realm;

/**
 * Any class that implements this interface must supply every listed pair, so adding, renaming or
 * retyping a field means changing each implementing class at the same time.
 */
public interface com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$createdBy();
    public void realmSet$createdBy(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$district();
    public void realmSet$district(String value);
    public String realmGet$block();
    public void realmSet$block(String value);
    public String realmGet$department();
    public void realmSet$department(String value);
    public String realmGet$designation();
    public void realmSet$designation(String value);
    public String realmGet$userRole();
    public void realmSet$userRole(String value);
    public String realmGet$reportingManager();
    public void realmSet$reportingManager(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$village();
    public void realmSet$village(String value);
    public String realmGet$dateOfJoining();
    public void realmSet$dateOfJoining(String value);
    public String realmGet$emailVerified();
    public void realmSet$emailVerified(String value);
    public String realmGet$UniqueId();
    public void realmSet$UniqueId(String value);
    /**
     * Unlike the String accessors, this pair uses a primitive long, so no null can pass in either
     * direction and a missing code has to be shown by some number.
     */
    public long realmGet$userCode();
    public void realmSet$userCode(long value);
    public String realmGet$lockingPeriod();
    public void realmSet$lockingPeriod(String value);
    public String realmGet$viewPassword();
    public void realmSet$viewPassword(String value);
    /**
     * designationLevel is the only int field, so a level outside the 32-bit int range cannot be
     * passed to this setter without first being narrowed by the caller.
     */
    public int realmGet$designationLevel();
    public void realmSet$designationLevel(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
}
