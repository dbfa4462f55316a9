/*
 * Names the risk-factor report fields: question keys q1 to q18 and screened and at-risk counts by
 * gender. Each constant holds a string key that toString returns and equalsName compares exactly.
 */
package com.app.healthcard.enums;

public enum RiskFactorEnum {
    q1("q1"),
    q2("q2"),
    q3("q3"),
    q4("q4"),
    q5("q5"),
    q6("q6"),
    q7("q7"),
    q8("q8"),
    q9("q9"),
    q10("q10"),
    q11("q11"),
    q12("q12"),
    q13("q13"),
    q14("q14"),
    q15("q15"),
    q17("q17"),
    q18("q18"),
    /**
     * PsMale, PsFemale and PsOther share their keys with peopleScreenedMale, peopleScreenedFemale
     * and peopleScreenedOther. A loop that calls equalsName("peopleScreenedMale") on every
     * constant therefore matches two of them.
     */
    PsMale("peopleScreenedMale"),
    PsFemale("peopleScreenedFemale"),
    PsOther("peopleScreenedOther"),
    /**
     * Trp keys spell out the count: TrpMale.toString() gives "totalRiskPatientMale".
     */
    TrpMale("totalRiskPatientMale"),
    TrpFemale("totalRiskPatientFemale"),
    TrpOther("totalRiskPatientOther"),
    manualUniqueId("manualUniqueId"),
    peopleScreened("peopleScreened"),
    totalRiskPatient("totalRiskPatient"),
    year("year"),
    PeopleScanned("PeopleScanned"),
    peopleScreenedMale("peopleScreenedMale"),
    peopleScreenedFemale("peopleScreenedFemale"),
    peopleScreenedOther("peopleScreenedOther");

    private final String name;

    RiskFactorEnum(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}
