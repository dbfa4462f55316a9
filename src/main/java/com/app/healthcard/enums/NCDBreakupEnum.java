/*
 * Names the NCD breakdown fields: diseases, counts per gender, suspect counts, and MTD and YTD
 * totals for each disease. Each constant holds a string key that toString returns and equalsName
 * compares exactly, case included. Keys do not always equal constant names, so callers that build
 * or match field names need the key, not name().
 */
package com.app.healthcard.enums;

public enum NCDBreakupEnum {
    q7_Oral("q7_Oral"),
    q7_Cervical("q7_Cervical"),
    q7_Breast("q7_Breast"),
    q7_Lung("q7_Lung"),
    q7_Other("q7_Other"),
    q9_Hypertension("q9_Hypertension"),
    /**
     * Key is "Cancer" with a capital C, so equalsName("cancer") is false for this constant.
     */
    cancer("Cancer"),
    Diabetes("Diabetes"),
    CVD("CVD"),
    Stroke("Stroke"),
    Blindness("Blindness"),
    Deafness("Deafness"),
    /**
     * The Td and Ts constants carry longer keys: TdMale gives "ncdDetectedMale" and TsFemale gives
     * "peopleExaminedFemale".
     */
    TdMale("ncdDetectedMale"),
    TdFemale("ncdDetectedFemale"),
    TdOther("ncdDetectedOther"),
    TsMale("peopleExaminedMale"),
    TsFemale("peopleExaminedFemale"),
    TsOther("peopleExaminedOther"),

    MentalIllness("MentalIllness"),
    CKD("CKD"),
    /**
     * This key contains a slash ("COPD/Ashtma"), while the suspect, MTD and YTD forms below use
     * "Or" in their keys.
     */
    COPDOrAshtma("COPD/Ashtma"),

    /**
     * Suspect keys all match their constant names, so toString here equals name().
     */
    cancerSuspect("cancerSuspect"),
    ORALCancerSuspect("ORALCancerSuspect"),
    CervicalCancerSuspect("CervicalCancerSuspect"),
    BreastCancerSuspect("BreastCancerSuspect"),
    LungCancerSuspect("LungCancerSuspect"),
    OtherCancerSuspect("OtherCancerSuspect"),
    DiabetesSuspect("DiabetesSuspect"),
    CVDSuspect("CVDSuspect"),
    CVDSuspectOther("CVDSuspectOther"),
    StrokeSuspect("StrokeSuspect"),
    BlindnessSuspect("BlindnessSuspect"),
    DeafnessSuspect("DeafnessSuspect"),

    MentalIllnessSuspect("MentalIllnessSuspect"),
    CKDSuspect("CKDSuspect"),
    COPDOrAshtmaSuspect("COPDOrAshtmaSuspect"),

    Epilepsy("Epilepsy"),

    /**
     * Each MTD key repeats the constant name, and each MTD disease has a matching YTD constant
     * below.
     */
    MTDCancer("MTDCancer"),
    MTDDiabetes("MTDDiabetes"),
    MTDCVD("MTDCVD"),
    MTDCVDOther("MTDCVDOther"),
    MTDStroke("MTDStroke"),
    MTDBlindness("MTDBlindness"),
    MTDDeafness("MTDDeafness"),

    MTDMentalIllness("MTDMentalIllness"),
    MTDCKD("MTDCKD"),
    MTDCOPDOrAsthma("MTDCOPDOrAsthma"),
    MTDEpilepsy("MTDEpilepsy"),

    YTDCancer("YTDCancer"),
    YTDDiabetes("YTDDiabetes"),
    YTDCVD("YTDCVD"),
    YTDCVDOther("YTDCVDOther"),
    YTDStroke("YTDStroke"),
    YTDBlindness("YTDBlindness"),
    YTDDeafness("YTDDeafness"),

    YTDMentalIllness("YTDMentalIllness"),
    YTDCKD("YTDCKD"),
    YTDCOPDOrAsthma("YTDCOPDOrAsthma"),
    YTDEpilepsy("YTDEpilepsy"),

    peopleExamined("peopleExamined"),
    ncdDetected("ncdDetected");

    private final String name;

    NCDBreakupEnum(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}
