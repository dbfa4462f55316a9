/*
 * Single no-argument, no-result callback; each implementer decides what refreshing means.
 */
package com.app.healthcard.util;

public interface IUpdateDashboard {
    void updateDashboardFragment();
}
