/*
 * Declares getter/setter pairs for an NCD breakup row. It has long counts per suspected condition
 * and String ids for the state, district, block and village it belongs to. It also holds a long
 * patientId and three boolean flags named currentYear, currentMonth and isYear.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxyInterface {
    /**
     * Every condition count here is a primitive long, so each reads back as a number and never
     * null, and it can hold values beyond the int range.
     */
    public long realmGet$CVDSuspectOther();
    public void realmSet$CVDSuspectOther(long value);
    public long realmGet$CVDSuspect();
    public void realmSet$CVDSuspect(long value);
    public long realmGet$cancerSuspect();
    public void realmSet$cancerSuspect(long value);
    public long realmGet$BlindnessSuspect();
    public void realmSet$BlindnessSuspect(long value);
    public long realmGet$DiabetesSuspect();
    public void realmSet$DiabetesSuspect(long value);
    public String realmGet$villageId();
    public void realmSet$villageId(String value);
    public long realmGet$Epilepsy();
    public void realmSet$Epilepsy(long value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public long realmGet$DeafnessSuspect();
    public void realmSet$DeafnessSuspect(long value);
    /**
     * currentYear, currentMonth and isYear are independent booleans. The interface sets no rule
     * between them, so any combination of the three can be written.
     */
    public boolean realmGet$currentYear();
    public void realmSet$currentYear(boolean value);
    public long realmGet$CKDSuspect();
    public void realmSet$CKDSuspect(long value);
    public boolean realmGet$currentMonth();
    public void realmSet$currentMonth(boolean value);
    public long realmGet$MentalIllnessSuspect();
    public void realmSet$MentalIllnessSuspect(long value);
    public long realmGet$COPDOrAshtmaSuspect();
    public void realmSet$COPDOrAshtmaSuspect(long value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$patientId();
    public void realmSet$patientId(long value);
    public boolean realmGet$isYear();
    public void realmSet$isYear(boolean value);
    public long realmGet$StrokeSuspect();
    public void realmSet$StrokeSuspect(long value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
}
