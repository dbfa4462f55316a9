/*
 * Keeps one class's field types by name, the set of fields that are required, and its rows. Each
 * edit checks the field name first, then changes the field map, the required set and, when
 * removing or renaming, each row's values.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's io.realm.RealmObjectSchema (see Realm.java for why): one class's fields and
 * rows in a DynamicRealm, for a RealmMigration (which never runs on the in-memory store).
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    private void check(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist: " + fieldName);
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        fields.put(fieldName, fieldType);
        if (fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) {
            required.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        check(fieldName);
        if (nullable) {
            required.remove(fieldName);
        } else {
            required.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        fields.remove(fieldName);
        required.remove(fieldName);
        for (DynamicRealmObject object : objects) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        check(currentFieldName);
        // Unlike Realm, which throws when the new name is already a field, this stub lets the old
        // field overwrite that field's type and each row's value.
        fields.put(newFieldName, fields.remove(currentFieldName));
        if (required.remove(currentFieldName)) {
            required.add(newFieldName);
        }
        for (DynamicRealmObject object : objects) {
            object.values.put(newFieldName, object.values.remove(currentFieldName));
        }
        return this;
    }

    /** Calls the function on every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : objects) {
            function.apply(object);
        }
        return this;
    }
}
