package io.realm;

/**
 * Stand-in for Realm's io.realm.RealmMigration (see Realm.java for why). The in-memory store starts
 * empty in every process, so no stored file of an older schema exists and no migration runs.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
