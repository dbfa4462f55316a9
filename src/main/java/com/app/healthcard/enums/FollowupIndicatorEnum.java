/*
 * Lists follow-up report indicators, each built from a string key and an int. Matching goes only
 * through equalsIndicator, which compares the key ignoring case.
 */
package com.app.healthcard.enums;

public enum FollowupIndicatorEnum {
    totalTarget("totalTarget", 0),
    personEnrolled("personEnrolled", 1),
    riskFactors("riskFactors", 2),
    reportingToANM("reportingToANM", 3),
    refferToMO("refferToMO", 4),
    reportingToMO("reportingToMO", 5),
    ncdDetected("ncdDetected", 6),
    reportingToFollowup("reportingToFollowup", 7),
    /**
     * Key "Dead" differs from the constant name dead, but equalsIndicator("dead") still matches
     * because case is ignored.
     */
    dead("Dead", 8),
    /**
     * Key is "TotalfollowupDone"; equalsIndicator("totalFollowupDone") also matches, since only
     * letter case differs.
     */
    totalFollowupDone("TotalfollowupDone", 10),
    ashaTotal("ashaTotal", 101),
    moTotal("moTotal", 102),
    anmTotal("anmTotal", 103),
    moDiseasetotal("moDiseaseTotal", 104),
    lifeStyleModification("lifeStyleModification", 105),
    ncdDiseaseDiagnosed("ncdDiseaseDiagnosed", 106),
    UnControlled("UnControlled", 107),
    manualUniqueId("manualUniqueId", 109),
    regularFollowup("regularFollowup", 112),
    controlled("Controlled", 113);

    private final String name;

    FollowupIndicatorEnum(String name, int code) {
        this.name = name;
    }

    public boolean equalsIndicator(String otherName) {
        return name.equalsIgnoreCase(otherName);
    }
}
