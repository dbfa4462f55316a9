/*
 * Declares the accessor contract for screening counts tied to a state, district and block, with
 * the submitter kept as text. The long counts include totals for people examined and ncd detected,
 * each also split into Male, Female and Other parts. There are also tallies per suspected
 * condition, with cancer broken into ORAL, Breast, Cervical, Lung and Other. Two boolean flags
 * complete the record, and every property is a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxyInterface {
    /**
     * The four String properties (id, districtId, stateId and blockId) and submitBy may be null.
     * Every count and flag is a primitive and cannot be null.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public long realmGet$cancerSuspect();
    public void realmSet$cancerSuspect(long value);
    public long realmGet$Epilepsy();
    public void realmSet$Epilepsy(long value);
    /**
     * peopleExaminedMale is the first of the split counts; the Female, Other and ncdDetected parts
     * are spread further down. Nothing here makes the parts add up to peopleExamined or
     * ncdDetected, so any such sum is up to the code that sets them.
     */
    public long realmGet$peopleExaminedMale();
    public void realmSet$peopleExaminedMale(long value);
    public long realmGet$OtherCancerSuspect();
    public void realmSet$OtherCancerSuspect(long value);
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
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public long realmGet$ncdDetected();
    public void realmSet$ncdDetected(long value);
    /**
     * BreastCancerSuspect, ORALCancerSuspect, CervicalCancerSuspect, LungCancerSuspect and
     * OtherCancerSuspect are stored separately from cancerSuspect. They are not summed into it
     * here, so writing one leaves cancerSuspect unchanged.
     */
    public long realmGet$BreastCancerSuspect();
    public void realmSet$BreastCancerSuspect(long value);
    public long realmGet$COPDOrAshtmaSuspect();
    public void realmSet$COPDOrAshtmaSuspect(long value);
    public long realmGet$peopleExaminedFemale();
    public void realmSet$peopleExaminedFemale(long value);
    public long realmGet$ncdDetectedMale();
    public void realmSet$ncdDetectedMale(long value);
    public long realmGet$ORALCancerSuspect();
    public void realmSet$ORALCancerSuspect(long value);
    public long realmGet$DiabetesSuspect();
    public void realmSet$DiabetesSuspect(long value);
    public long realmGet$peopleExaminedOther();
    public void realmSet$peopleExaminedOther(long value);
    public long realmGet$CervicalCancerSuspect();
    public void realmSet$CervicalCancerSuspect(long value);
    public long realmGet$ncdDetectedFemale();
    public void realmSet$ncdDetectedFemale(long value);
    public long realmGet$CVDSuspect();
    public void realmSet$CVDSuspect(long value);
    /**
     * submitBy holds the submitter as free text, and no format is imposed on it.
     */
    public String realmGet$submitBy();
    public void realmSet$submitBy(String value);
    public long realmGet$LungCancerSuspect();
    public void realmSet$LungCancerSuspect(long value);
    public long realmGet$peopleExamined();
    public void realmSet$peopleExamined(long value);
    public long realmGet$ncdDetectedOther();
    public void realmSet$ncdDetectedOther(long value);
    /**
     * isDashboard and isYear take primitive booleans, so they are always set.
     */
    public boolean realmGet$isDashboard();
    public void realmSet$isDashboard(boolean value);
    public boolean realmGet$isYear();
    public void realmSet$isYear(boolean value);
}
