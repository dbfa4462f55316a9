package com.app.healthcard.bean;

import java.util.List;

/**
 * Names one report table and holds its rows. The list is kept as given, not copied, and stays null
 * until setTargetAchievementReports is called.
 */
public class TargetATableReport {
    private String name;
    private List<TargetAchievement> targetAchievementReports;

    public TargetATableReport(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, or null before it is set.
     */
    public List<TargetAchievement> getTargetAchievementReports() {
        return targetAchievementReports;
    }

    public void setTargetAchievementReports(List<TargetAchievement> targetAchievementReports) {
        this.targetAchievementReports = targetAchievementReports;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
