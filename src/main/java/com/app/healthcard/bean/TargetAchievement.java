package com.app.healthcard.bean;

/**
 * One row of the KPI and dashboard tables. All values are kept as the strings given.
 */
public class TargetAchievement {
    private String name;
    private String detected;
    private String total;
    /**
     * Kept as the given string; it is never worked out from detected and total.
     */
    private String percentage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetected() {
        return detected;
    }

    public void setDetected(String detected) {
        this.detected = detected;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
