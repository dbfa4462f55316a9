/*
 * Declares getter/setter pairs for a block-level NCD summary. It holds String ids for state,
 * district and block plus a record id, long counts of people examined, NCDs detected and each
 * suspected condition, and the flags isYear and isDashboard.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxyInterface {
    /**
     * Every count is a primitive long and cannot be null. cancerSuspect is a single total, with no
     * per-cancer breakdown in this interface.
     */
    public long realmGet$cancerSuspect();
    public void realmSet$cancerSuspect(long value);
    /**
     * isYear and isDashboard are plain booleans, so a record holds exactly one value for each, and
     * the interface defines no link between them.
     */
    public boolean realmGet$isYear();
    public void realmSet$isYear(boolean value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public long realmGet$ncdDetected();
    public void realmSet$ncdDetected(long value);
    public boolean realmGet$isDashboard();
    public void realmSet$isDashboard(boolean value);
    public long realmGet$DiabetesSuspect();
    public void realmSet$DiabetesSuspect(long value);
    public long realmGet$Epilepsy();
    public void realmSet$Epilepsy(long value);
    public long realmGet$CKDSuspect();
    public void realmSet$CKDSuspect(long value);
    public long realmGet$peopleExamined();
    public void realmSet$peopleExamined(long value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public long realmGet$DeafnessSuspect();
    public void realmSet$DeafnessSuspect(long value);
    public long realmGet$MentalIllnessSuspect();
    public void realmSet$MentalIllnessSuspect(long value);
    public long realmGet$CVDSuspectOther();
    public void realmSet$CVDSuspectOther(long value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$StrokeSuspect();
    public void realmSet$StrokeSuspect(long value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public long realmGet$BlindnessSuspect();
    public void realmSet$BlindnessSuspect(long value);
    public long realmGet$COPDOrAshtmaSuspect();
    public void realmSet$COPDOrAshtmaSuspect(long value);
    public long realmGet$CVDSuspect();
    public void realmSet$CVDSuspect(long value);
}
