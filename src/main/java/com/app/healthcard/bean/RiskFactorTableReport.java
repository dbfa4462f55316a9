package com.app.healthcard.bean;

import java.util.List;

/**
 * Names one report table and holds its rows. The list is kept as given, not copied, and stays null
 * until setRiskFactorReports is called.
 */
public class RiskFactorTableReport {
    private String name;
    private List<RiskFactorReport> riskFactorReports;

    public RiskFactorTableReport(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, or null before it is set.
     */
    public List<RiskFactorReport> getRiskFactorReports() {
        return riskFactorReports;
    }

    public void setRiskFactorReports(List<RiskFactorReport> riskFactorReports) {
        this.riskFactorReports = riskFactorReports;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
