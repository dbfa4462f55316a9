/*
 * Gives Realm the getter and setter pair for each stored field of a district risk-factor record:
 * ids down to district, year, Date timestamps, manualUniqueId, two totals and q1 to q15. The model
 * class implements these accessors, and Realm's proxy redirects them to the stored object.
 * Changing the set of pairs changes the schema, which needs a Realm migration.
 */
package io.realm;

import java.util.Date;

public interface com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$formId();
    public void realmSet$formId(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    /**
     * Like stateId, districtId is a String that the setter accepts even when empty or null.
     */
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$manualUniqueId();
    public void realmSet$manualUniqueId(String value);
    /**
     * The totals are primitive longs, so they cannot be null and start at 0.
     */
    public long realmGet$peopleScreened();
    public void realmSet$peopleScreened(long value);
    public long realmGet$totalRiskPatient();
    public void realmSet$totalRiskPatient(long value);
    /**
     * q1 to q15 follow the same long getter and setter shape, with no range check in the
     * accessors.
     */
    public long realmGet$q1();
    public void realmSet$q1(long value);
    public long realmGet$q2();
    public void realmSet$q2(long value);
    public long realmGet$q3();
    public void realmSet$q3(long value);
    public long realmGet$q4();
    public void realmSet$q4(long value);
    public long realmGet$q5();
    public void realmSet$q5(long value);
    public long realmGet$q6();
    public void realmSet$q6(long value);
    public long realmGet$q7();
    public void realmSet$q7(long value);
    public long realmGet$q8();
    public void realmSet$q8(long value);
    public long realmGet$q9();
    public void realmSet$q9(long value);
    public long realmGet$q10();
    public void realmSet$q10(long value);
    public long realmGet$q11();
    public void realmSet$q11(long value);
    public long realmGet$q12();
    public void realmSet$q12(long value);
    public long realmGet$q13();
    public void realmSet$q13(long value);
    public long realmGet$q14();
    public void realmSet$q14(long value);
    public long realmGet$q15();
    public void realmSet$q15(long value);
}
