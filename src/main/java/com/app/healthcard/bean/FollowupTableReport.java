/*
 * Groups a list of FollowupReport rows under a name given at construction. The list is null until
 * setFollowupReports is called, and the getter returns that same reference, so both sides share
 * any changes made to it.
 */
package com.app.healthcard.bean;

import java.util.List;

public class FollowupTableReport {
    private String name;
    private List<FollowupReport> followupReports;

    public FollowupTableReport(String name) {
        this.name = name;
    }

    public List<FollowupReport> getFollowupReports() {
        return followupReports;
    }

    public void setFollowupReports(List<FollowupReport> followupReports) {
        this.followupReports = followupReports;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
