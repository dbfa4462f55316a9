/*
 * Declares getter/setter pairs for a state-level NCD summary. It holds a stateId and a record id.
 * Its long counts cover people examined and NCDs detected, with male, female and other splits, and
 * each suspected condition, including five cancer types. It also has dashboardAgeType as a String
 * and the flags isYear and isDashboard.
 */
package io.realm;

/**
 * This interface carries the same count and flag accessors as the district and block All summaries
 * but no districtId or blockId, so a row records location only at state level. Each of these
 * interfaces declares the methods itself, so a change to a shared field must be repeated in all
 * three.
 */
public interface com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxyInterface {
    public long realmGet$cancerSuspect();
    public void realmSet$cancerSuspect(long value);
    public boolean realmGet$isYear();
    public void realmSet$isYear(boolean value);
    public long realmGet$ncdDetected();
    public void realmSet$ncdDetected(long value);
    public long realmGet$LungCancerSuspect();
    public void realmSet$LungCancerSuspect(long value);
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
    public long realmGet$BreastCancerSuspect();
    public void realmSet$BreastCancerSuspect(long value);
    public long realmGet$OtherCancerSuspect();
    public void realmSet$OtherCancerSuspect(long value);
    public long realmGet$DeafnessSuspect();
    public void realmSet$DeafnessSuspect(long value);
    /**
     * dashboardAgeType is a String with no allowed values stated here, while isYear and
     * isDashboard are booleans that always read back true or false.
     */
    public String realmGet$dashboardAgeType();
    public void realmSet$dashboardAgeType(String value);
    public long realmGet$ncdDetectedMale();
    public void realmSet$ncdDetectedMale(long value);
    public long realmGet$MentalIllnessSuspect();
    public void realmSet$MentalIllnessSuspect(long value);
    public long realmGet$CVDSuspectOther();
    public void realmSet$CVDSuspectOther(long value);
    public long realmGet$peopleExaminedOther();
    public void realmSet$peopleExaminedOther(long value);
    public long realmGet$CervicalCancerSuspect();
    public void realmSet$CervicalCancerSuspect(long value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$peopleExaminedMale();
    public void realmSet$peopleExaminedMale(long value);
    public long realmGet$ncdDetectedFemale();
    public void realmSet$ncdDetectedFemale(long value);
    public long realmGet$peopleExaminedFemale();
    public void realmSet$peopleExaminedFemale(long value);
    public long realmGet$ncdDetectedOther();
    public void realmSet$ncdDetectedOther(long value);
    public long realmGet$StrokeSuspect();
    public void realmSet$StrokeSuspect(long value);
    /**
     * stateId is the only location id in this interface.
     */
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public long realmGet$BlindnessSuspect();
    public void realmSet$BlindnessSuspect(long value);
    public long realmGet$COPDOrAshtmaSuspect();
    public void realmSet$COPDOrAshtmaSuspect(long value);
    public long realmGet$CVDSuspect();
    public void realmSet$CVDSuspect(long value);
    public long realmGet$ORALCancerSuspect();
    public void realmSet$ORALCancerSuspect(long value);
}
