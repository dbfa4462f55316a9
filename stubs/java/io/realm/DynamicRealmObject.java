package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's io.realm.DynamicRealmObject (see Realm.java for why): one row of a
 * DynamicRealm, its values by field name, for a RealmMigration (which never runs on the in-memory
 * store).
 */
public class DynamicRealmObject {

    final Map<String, Object> values = new HashMap<>();

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }
}
