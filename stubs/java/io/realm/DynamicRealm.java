package io.realm;

/**
 * Stand-in for Realm's io.realm.DynamicRealm (see Realm.java for why): the untyped view a
 * RealmMigration edits. The in-memory store never migrates (see RealmMigration), so this only
 * holds a schema.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
