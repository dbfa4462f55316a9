/*
 * Holds one row of a risk-factor report: location ids, an id, a report name and counts kept as
 * strings. The counts include fifteen numbered q fields and male, female and other splits for ps
 * and trp. The constructor fills the report name, screened total and detected-risk count, and
 * everything else comes through setters. Count getters return the literal "0" whenever
 * Utility.isValidString rejects the stored value. The id, location, state and report name getters
 * return the raw field, and no figure is calculated here.
 */
package com.app.healthcard.bean;

import com.app.healthcard.util.Utility;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream version is derived from the class structure.
 * Adding, removing or retyping members makes previously serialized instances fail to deserialize.
 */
public class RiskFactorReport implements Serializable {

    /**
     * villageId, blockId, state and id have no "0" fallback and read back as null until they are
     * set.
     */
    private String villageId;
    private String blockId;
    private String state;
    private String id;
    /**
     * q1 to q15 each have their own getter with the "0" fallback. They are stored independently
     * and never summed into riskDetected.
     */
    private String q1;
    private String q2;
    private String q3;
    private String q4;
    private String q5;
    private String q6;
    private String q7;
    private String q8;
    private String q9;
    private String q10;
    private String q11;
    private String q12;
    private String q13;
    private String q14;
    private String q15;
    /**
     * The male, female and other counts are stored separately; no getter adds them up or checks
     * them against totalScreened.
     */
    private String psMale;
    private String psFemale;
    private String psOther;


    private String reportName;
    private String population;
    private String totalScreened;
    /**
     * perRiskDetected is not computed from riskDetected and totalScreened, so it stays unset until
     * setPerRiskDetected is called.
     */
    private String perRiskDetected;
    private String riskDetected;
    private String trpMale;
    private String trpFemale;
    private String trpOther;

    /**
     * The third argument is named score but is stored in riskDetected, and this being the only
     * constructor, there is no no-arg form. For example, new RiskFactorReport("Village 1", "200",
     * "35") makes getRiskDetected return "35" when Utility.isValidString accepts it.
     * perRiskDetected stays unset rather than becoming 17.5.
     */
    public RiskFactorReport(String reportName, String totalScreened, String score) {
        this.reportName = reportName;
        this.totalScreened = totalScreened;
        this.riskDetected = score;
    }


    /**
     * population has no constructor argument, so only setPopulation fills it; the getter applies
     * the same "0" fallback.
     */
    public String getPopulation() {
        if (!Utility.isValidString(population)) {
            return "0";
        }
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getTotalScreened() {
        if (!Utility.isValidString(totalScreened)) {
            return "0";
        }
        return totalScreened;
    }

    public void setTotalScreened(String totalScreened) {
        this.totalScreened = totalScreened;
    }

    public String getPerRiskDetected() {
        if (!Utility.isValidString(perRiskDetected)) {
            return "0";
        }
        return perRiskDetected;
    }

    public void setPerRiskDetected(String perRiskDetected) {
        this.perRiskDetected = perRiskDetected;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * Reads the field that the constructor's score argument filled, and returns "0" when
     * Utility.isValidString rejects it.
     */
    public String getRiskDetected() {
        if (!Utility.isValidString(riskDetected)) {
            return "0";
        }
        return riskDetected;
    }

    public void setRiskDetected(String riskDetected) {
        this.riskDetected = riskDetected;
    }

    /**
     * Same fallback as the other count getters: the literal "0" replaces a rejected value, and the
     * stored field is left untouched by the read.
     */
    public String getQ1() {
        if (!Utility.isValidString(q1)) {
            return "0";
        }
        return q1;
    }

    public void setQ1(String q1) {
        this.q1 = q1;
    }

    public String getQ2() {
        if (!Utility.isValidString(q2)) {
            return "0";
        }
        return q2;
    }

    public void setQ2(String q2) {
        this.q2 = q2;
    }

    public String getQ3() {
        if (!Utility.isValidString(q3)) {
            return "0";
        }
        return q3;
    }

    public void setQ3(String q3) {
        this.q3 = q3;
    }

    public String getQ4() {
        if (!Utility.isValidString(q4)) {
            return "0";
        }
        return q4;
    }

    public void setQ4(String q4) {
        this.q4 = q4;
    }

    public String getQ5() {
        if (!Utility.isValidString(q5)) {
            return "0";
        }
        return q5;
    }

    public void setQ5(String q5) {
        this.q5 = q5;
    }

    public String getQ6() {
        if (!Utility.isValidString(q6)) {
            return "0";
        }
        return q6;
    }

    public void setQ6(String q6) {
        this.q6 = q6;
    }

    public String getQ7() {
        if (!Utility.isValidString(q7)) {
            return "0";
        }
        return q7;
    }

    public void setQ7(String q7) {
        this.q7 = q7;
    }

    public String getQ8() {
        if (!Utility.isValidString(q8)) {
            return "0";
        }
        return q8;
    }

    public void setQ8(String q8) {
        this.q8 = q8;
    }

    public String getQ9() {
        if (!Utility.isValidString(q9)) {
            return "0";
        }
        return q9;
    }

    public void setQ9(String q9) {
        this.q9 = q9;
    }

    public String getQ10() {
        if (!Utility.isValidString(q10)) {
            return "0";
        }
        return q10;
    }

    public void setQ10(String q10) {
        this.q10 = q10;
    }

    public String getQ11() {
        if (!Utility.isValidString(q11)) {
            return "0";
        }
        return q11;
    }

    public void setQ11(String q11) {
        this.q11 = q11;
    }

    public String getQ12() {
        if (!Utility.isValidString(q12)) {
            return "0";
        }
        return q12;
    }

    public void setQ12(String q12) {
        this.q12 = q12;
    }

    public String getQ13() {
        if (!Utility.isValidString(q13)) {
            return "0";
        }
        return q13;
    }

    public void setQ13(String q13) {
        this.q13 = q13;
    }

    public String getQ14() {
        if (!Utility.isValidString(q14)) {
            return "0";
        }
        return q14;
    }

    public void setQ14(String q14) {
        this.q14 = q14;
    }

    public String getQ15() {
        if (!Utility.isValidString(q15)) {
            return "0";
        }
        return q15;
    }

    public void setQ15(String q15) {
        this.q15 = q15;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * id is returned raw; within this class only setId assigns it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getPsMale() {
        if (!Utility.isValidString(psMale)) {
            return "0";
        }
        return psMale;
    }

    public void setPsMale(String psMale) {
        this.psMale = psMale;
    }

    public String getPsFemale() {
        if (!Utility.isValidString(psFemale)) {
            return "0";
        }
        return psFemale;
    }

    public void setPsFemale(String psFemale) {
        this.psFemale = psFemale;
    }

    public String getPsOther() {
        if (!Utility.isValidString(psOther)) {
            return "0";
        }
        return psOther;
    }

    public void setPsOther(String psOther) {
        this.psOther = psOther;
    }

    /**
     * The trp counts mirror the ps counts: separate male, female and other values with the "0"
     * fallback, never checked against each other.
     */
    public String getTrpMale() {
        if (!Utility.isValidString(trpMale)) {
            return "0";
        }
        return trpMale;
    }

    public void setTrpMale(String trpMale) {
        this.trpMale = trpMale;
    }

    public String getTrpFemale() {
        if (!Utility.isValidString(trpFemale)) {
            return "0";
        }
        return trpFemale;
    }

    public void setTrpFemale(String trpFemale) {
        this.trpFemale = trpFemale;
    }

    public String getTrpOther() {
        if (!Utility.isValidString(trpOther)) {
            return "0";
        }
        return trpOther;
    }

    public void setTrpOther(String trpOther) {
        this.trpOther = trpOther;
    }
}
