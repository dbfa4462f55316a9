/*
 * Callback receiving a clicked row's TargetAchievement plus its description text.
 */
package com.app.healthcard.util;

import com.app.healthcard.bean.TargetAchievement;

public interface IKPIReportItemClick {
    void iRowItemClick(TargetAchievement model,String description);
}
