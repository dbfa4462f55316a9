/*
 * Single no-argument, no-result callback; each implementer decides what updating means.
 */
package com.app.healthcard.util;

public interface IUpdateTask {
    void updateFragment();
}
