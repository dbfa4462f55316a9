/*
 * Sets up process-wide services at start-up: MultiDex, a named Realm database with a versioned
 * migration as the default configuration, Firebase Analytics, and Firebase Remote Config. The
 * static getters return null until onCreate has run. Remote Config gets a minimum fetch interval
 * and XML defaults, then fetches when the network is up and activates the values on success.
 */
package com.app.healthcard.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmSchemaMigration;
import com.app.healthcard.util.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class HealthCardApplication extends Application {

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseRemoteConfig config;

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static FirebaseRemoteConfig getFirebaseConfig() {
        return config;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before code in the secondary dex
        // files is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialised before any RealmConfiguration is built.
        Realm.init(this);

        // When a stored database has an older schema version, Realm runs RealmSchemaMigration to
        // bring it up to 6; a model change needs both this number and the migration updated.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(getString(R.string.app_db_name))
                .schemaVersion(6)
                .migration(new RealmSchemaMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Initialises the default FirebaseApp only when none exists, since initialising a second
        // default app fails.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseOptions options = FirebaseOptions.fromResource(this);
            FirebaseApp.initializeApp(this, options);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        HealthCardApplication.config = firebaseRemoteConfig;

        if (null != firebaseRemoteConfig) {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(100)
                    .build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            try {
                // Fetched values stay inactive until activate() runs, and activate() is only
                // called after a successful fetch. Exceptions inside the listener are swallowed.
                if (Utility.isNetworkAvailable(this))
                    firebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            try {
                                if (task.isSuccessful()) {
                                    firebaseRemoteConfig.activate();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
            } catch (Exception e) {
                Utility.catchException(e);
            }

        }
    }
}
