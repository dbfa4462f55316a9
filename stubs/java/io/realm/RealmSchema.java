package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's io.realm.RealmSchema (see Realm.java for why): the classes of a DynamicRealm
 * by name, for a RealmMigration (which never runs on the in-memory store).
 */
public class RealmSchema {

    /**
     * Starts empty; Realm's lists every stored class.
     */
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** The class's schema, or null when there is none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }
}
