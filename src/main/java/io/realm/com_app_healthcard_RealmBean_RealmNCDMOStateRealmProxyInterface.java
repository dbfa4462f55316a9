/*
 * Declares the accessor contract for a state-level record of screening counts. It holds a String
 * id and stateId, long tallies per suspected condition along with people examined and ncd
 * detected, and two boolean flags. Each property is read through its realmGet$ method and written
 * through the matching realmSet$ method.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxyInterface {
    /**
     * id and stateId are the only properties here that can hold null. Every other setter takes a
     * primitive long or boolean, so a caller must always pass a number or a flag.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    /**
     * Each count is a 64-bit long, and the setters accept any value, including negatives. Nothing
     * in this contract ties CVDSuspectOther to CVDSuspect, or any single condition to ncdDetected
     * or peopleExamined.
     */
    public long realmGet$cancerSuspect();
    public void realmSet$cancerSuspect(long value);
    public long realmGet$Epilepsy();
    public void realmSet$Epilepsy(long value);
    public long realmGet$BlindnessSuspect();
    public void realmSet$BlindnessSuspect(long value);
    public long realmGet$MentalIllnessSuspect();
    public void realmSet$MentalIllnessSuspect(long value);
    public long realmGet$DeafnessSuspect();
    public void realmSet$DeafnessSuspect(long value);
    public long realmGet$CVDSuspectOther();
    public void realmSet$CVDSuspectOther(long value);
    public long realmGet$CKDSuspect();
    public void realmSet$CKDSuspect(long value);
    public long realmGet$StrokeSuspect();
    public void realmSet$StrokeSuspect(long value);
    public long realmGet$ncdDetected();
    public void realmSet$ncdDetected(long value);
    public long realmGet$COPDOrAshtmaSuspect();
    public void realmSet$COPDOrAshtmaSuspect(long value);
    public long realmGet$peopleExamined();
    public void realmSet$peopleExamined(long value);
    public long realmGet$DiabetesSuspect();
    public void realmSet$DiabetesSuspect(long value);
    public long realmGet$CVDSuspect();
    public void realmSet$CVDSuspect(long value);
    /**
     * isDashboard and isYear are primitive flags, so each is always true or false and can never be
     * cleared to null.
     */
    public boolean realmGet$isDashboard();
    public void realmSet$isDashboard(boolean value);
    public boolean realmGet$isYear();
    public void realmSet$isYear(boolean value);
}
