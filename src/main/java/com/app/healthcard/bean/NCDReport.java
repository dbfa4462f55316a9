/*
 * Holds one row of an NCD report: location ids, a header title, a report name and many
 * per-condition counts, all kept as strings. The constructor fills the report name, screened total
 * and score, and every other value arrives through setters. Count getters return the literal "0"
 * whenever Utility.isValidString rejects the stored value. The id, state, title and name getters
 * return the raw field. Nothing is computed here: totals and percentages are stored as given.
 */
package com.app.healthcard.bean;

import com.app.healthcard.util.Utility;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream version is derived from the class structure.
 * Adding, removing or retyping members therefore makes previously serialized instances fail to
 * deserialize.
 */
public class NCDReport implements Serializable {

    /**
     * The location ids and state are returned as stored, with no "0" fallback, so callers must
     * handle null for any that were never set.
     */
    private String villageId;
    private String blockId;
    private String distrcitId;
    private String state;
    private String headerTitle;
    /**
     * Every count from here through total is read through a getter that falls back to "0". The
     * setters store whatever string they receive without checking that it is numeric.
     */
    private String deaf;
    private String mental;
    private String ckd;
    private String asthma;
    private String diabetes;
    private String cvd;
    private String stroke;
    private String blind;
    private String epilepsy;
    private String cancer;
    private String cvdOther;
    /**
     * The ts and td groups are each split into male, female and other. Their sum is never compared
     * with total or totalScreened.
     */
    private String tsMale;
    private String tsFemale;
    private String tsOther;
    private String tdMale;
    private String tdFemale;
    private String tdOther;
    private String oralCancerSuspect;
    private String cervicalCancerSuspect;
    private String breastCancerSuspect;
    private String lungCancerSuspect;
    private String otherCancerSuspect;
    private String total;


    private String reportName;
    private String totalScreened;
    private String score;
    /**
     * perNcds is stored as given and is not derived from the counts and totalScreened, so a caller
     * that changes those must also update it.
     */
    private String perNcds;

    /**
     * This is the only constructor, so there is no no-arg constructor and every instance starts
     * with a name, screened total and score. For example, new NCDReport("Block A", "120", "7")
     * makes getReportName return "Block A". It also makes getTotalScreened return "120" and
     * getScore return "7" when Utility.isValidString accepts those values.
     */
    public NCDReport(String name, String totalScreened, String score) {
        this.reportName = name;
        this.totalScreened = totalScreened;
        this.score = score;


    }

    /**
     * Returns the literal "0" in place of any stored value that Utility.isValidString rejects, and
     * reading never changes the field. Every count getter below repeats this pattern.
     */
    public String getPerNcds() {
        if (!Utility.isValidString(perNcds)) {
            return "0";
        }
        return perNcds;
    }

    public void setPerNcds(String perNcds) {
        this.perNcds = perNcds;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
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

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * The field and its accessors use the spelling distrcit, so any code that binds this property
     * by name must use that spelling.
     */
    public String getDistrcitId() {
        return distrcitId;
    }

    public void setDistrcitId(String distrcitId) {
        this.distrcitId = distrcitId;
    }

    public String getDeaf() {
        if (!Utility.isValidString(deaf)) {
            return "0";
        }
        return deaf;
    }

    public void setDeaf(String deaf) {
        this.deaf = deaf;
    }

    public String getMental() {
        if (!Utility.isValidString(mental)) {
            return "0";
        }
        return mental;
    }

    public void setMental(String mental) {
        this.mental = mental;
    }

    public String getCkd() {
        if (!Utility.isValidString(ckd)) {
            return "0";
        }
        return ckd;
    }

    public void setCkd(String ckd) {
        this.ckd = ckd;
    }

    public String getAsthma() {
        if (!Utility.isValidString(asthma)) {
            return "0";
        }
        return asthma;
    }

    public void setAsthma(String asthma) {
        this.asthma = asthma;
    }

    public String getCancer() {
        if (!Utility.isValidString(cancer)) {
            return "0";
        }
        return cancer;
    }

    public void setCancer(String cancer) {
        this.cancer = cancer;
    }

    public String getDiabetes() {
        if (!Utility.isValidString(diabetes)) {
            return "0";
        }
        return diabetes;
    }

    public void setDiabetes(String diabetes) {
        this.diabetes = diabetes;
    }

    public String getCvd() {
        if (!Utility.isValidString(cvd)) {
            return "0";
        }
        return cvd;
    }

    public void setCvd(String cvd) {
        this.cvd = cvd;
    }

    public String getStroke() {
        if (!Utility.isValidString(stroke)) {
            return "0";
        }
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getBlind() {
        if (!Utility.isValidString(blind)) {
            return "0";
        }
        return blind;
    }

    public void setBlind(String blind) {
        this.blind = blind;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Writes state, the same field setState writes, not reportName. After setName("X"), getState
     * returns "X" and getReportName is unchanged.
     */
    public void setName(String state) {
        this.state = state;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getScore() {
        if (!Utility.isValidString(score)) {
            return "0";
        }
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEpilepsy() {
        if (!Utility.isValidString(epilepsy)) {
            return "0";
        }
        return epilepsy;
    }

    public void setEpilepsy(String epilepsy) {
        this.epilepsy = epilepsy;
    }

    /**
     * Writes the same epilepsy field as setEpilepsy, so whichever of the two runs last decides
     * what getEpilepsy returns.
     */
    public void setEllipse(String epilepsy) {
        this.epilepsy = epilepsy;
    }

    public String getCvdOther() {
        if (!Utility.isValidString(cvdOther)) {
            return "0";
        }
        return cvdOther;
    }

    public void setCvdOther(String cvdOther) {
        this.cvdOther = cvdOther;
    }

    /**
     * total is only what setTotal stored; it is never summed from the condition counts above.
     */
    public String getTotal() {
        if (!Utility.isValidString(total)) {
            return "0";
        }
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTsMale() {
        if (!Utility.isValidString(tsMale)) {
            return "0";
        }
        return tsMale;
    }

    public void setTsMale(String tsMale) {
        this.tsMale = tsMale;
    }

    public String getTsFemale() {
        if (!Utility.isValidString(tsFemale)) {
            return "0";
        }
        return tsFemale;
    }

    public void setTsFemale(String tsFemale) {
        this.tsFemale = tsFemale;
    }

    public String getTsOther() {
        if (!Utility.isValidString(tsOther)) {
            return "0";
        }
        return tsOther;
    }

    public void setTsOther(String tsOther) {
        this.tsOther = tsOther;
    }

    public String getTdMale() {
        if (!Utility.isValidString(tdMale)) {
            return "0";
        }
        return tdMale;
    }

    public void setTdMale(String tdMale) {
        this.tdMale = tdMale;
    }

    public String getTdFemale() {
        if (!Utility.isValidString(tdFemale)) {
            return "0";
        }
        return tdFemale;
    }

    public void setTdFemale(String tdFemale) {
        this.tdFemale = tdFemale;
    }

    public String getTdOther() {
        if (!Utility.isValidString(tdOther)) {
            return "0";
        }
        return tdOther;
    }

    public void setTdOther(String tdOther) {
        this.tdOther = tdOther;
    }

    public String getOralCancerSuspect() {
        if (!Utility.isValidString(oralCancerSuspect)) {
            return "0";
        }
        return oralCancerSuspect;
    }

    public void setOralCancerSuspect(String oralCancerSuspect) {
        this.oralCancerSuspect = oralCancerSuspect;
    }

    public String getCervicalCancerSuspect() {
        if (!Utility.isValidString(cervicalCancerSuspect)) {
            return "0";
        }
        return cervicalCancerSuspect;
    }

    public void setCervicalCancerSuspect(String cervicalCancerSuspect) {
        this.cervicalCancerSuspect = cervicalCancerSuspect;
    }

    public String getBreastCancerSuspect() {
        if (!Utility.isValidString(breastCancerSuspect)) {
            return "0";
        }
        return breastCancerSuspect;
    }

    public void setBreastCancerSuspect(String breastCancerSuspect) {
        this.breastCancerSuspect = breastCancerSuspect;
    }

    public String getLungCancerSuspect() {
        if (!Utility.isValidString(lungCancerSuspect)) {
            return "0";
        }
        return lungCancerSuspect;
    }

    public void setLungCancerSuspect(String lungCancerSuspect) {
        this.lungCancerSuspect = lungCancerSuspect;
    }

    public String getOtherCancerSuspect() {
        if (!Utility.isValidString(otherCancerSuspect)) {
            return "0";
        }
        return otherCancerSuspect;
    }

    public void setOtherCancerSuspect(String otherCancerSuspect) {
        this.otherCancerSuspect = otherCancerSuspect;
    }
}
