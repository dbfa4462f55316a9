/*
 * Compares the latest version code published in Firebase Remote Config with this build's
 * BuildConfig.VERSION_CODE, and reports to a listener whether an update is needed. A Builder
 * collects the listener. Its build() makes the checker, while its check() builds it and runs it in
 * one call, then returns the checker so it can be run again later.
 */
package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.util.Constants;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Asks for an update when the latest version code in remote config is higher than this app's.
 */
public class ForceUpdateChecker {

    private final OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(boolean updateNeeded);
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    private ForceUpdateChecker(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        // Reads the value remote config holds at this moment. Nothing here fetches or activates
        // newer values, so a fresh answer needs that done beforehand.
        long latestVersionCode = FirebaseRemoteConfig.getInstance().getLong(Constants.LATEST_VERSION_CODE);
        if (onUpdateNeededListener != null) {
            // Equal codes count as up to date: with VERSION_CODE 12, a latest of 12 gives false
            // and 13 gives true.
            onUpdateNeededListener.onUpdateNeeded(latestVersionCode > BuildConfig.VERSION_CODE);
        }
    }

    public static class Builder {

        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(onUpdateNeededListener);
        }

        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }
}
