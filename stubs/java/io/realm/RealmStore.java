/*
 * Keeps every model object in plain Java lists and maps, not in Realm's native storage, so each
 * query scans its whole table. A cancelled transaction is undone by writing back the values that
 * snapshot() copied.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the stand-in for Realm's Java library (see Realm.java for why): the in-memory store that
 * all Realm instances of the process share. A table per model class holds the model objects
 * themselves. A model's columns are its declared fields (not static or transient), their names
 * being the JSON keys; the @PrimaryKey field matches imports to stored objects. Its instance
 * methods hold the store's monitor; writeLock is held by the one thread in a write transaction.
 */
final class RealmStore {

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private static final Map<Class<?>, Model> models = new ConcurrentHashMap<>();

    /** A model class's columns, by name in declaration order, and its primary key (or null). */
    static final class Model {
        final Class<?> type;
        final Map<String, Field> fields = new LinkedHashMap<>();
        Field primaryKey;

        Model(Class<?> type) {
            this.type = type;
            // A field marked with Realm's @Ignore is still taken as a column here, whereas Realm
            // leaves such fields out of the schema.
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Field field(String name) {
            Field f = fields.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return f;
        }
    }

    private static final class Table {
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();
    }

    /** The rows of every table and every stored object's values, taken when a transaction begins. */
    static final class Snapshot {
        final Map<Class<?>, List<RealmObject>> rows = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
    }

    static Model model(Class<?> type) {
        Model m = models.get(type);
        if (m == null) {
            m = new Model(type);
            models.put(type, m);
        }
        return m;
    }

    static Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field f, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newObject(Class<E> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + type.getName(), e);
        }
    }

    private Table table(Class<?> type) {
        Table t = tables.get(type);
        if (t == null) {
            t = new Table();
            tables.put(type, t);
        }
        return t;
    }

    private void add(Model m, RealmObject object) {
        Table t = table(m.type);
        t.rows.add(object);
        if (m.primaryKey != null) {
            t.byKey.put(get(object, m.primaryKey), object);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> type) {
        return new ArrayList<>((List<E>) table(type).rows);
    }

    /** Removes the given objects of a table, or all of them when objects is null. */
    synchronized void delete(Class<?> type, List<? extends RealmObject> objects) {
        Table t = table(type);
        if (objects == null) {
            t.rows.clear();
            t.byKey.clear();
            return;
        }
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        t.rows.removeIf(gone::contains);
        t.byKey.values().removeIf(gone::contains);
    }

    synchronized Snapshot snapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            Model m = model(e.getKey());
            s.rows.put(e.getKey(), new ArrayList<>(e.getValue().rows));
            for (RealmObject o : e.getValue().rows) {
                Object[] values = new Object[m.fields.size()];
                int i = 0;
                for (Field f : m.fields.values()) {
                    Object v = get(o, f);
                    if (v instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll((RealmList<?>) v);
                        v = list;
                    }
                    values[i++] = v;
                }
                s.values.put(o, values);
            }
        }
        return s;
    }

    synchronized void restore(Snapshot s) {
        tables.clear();
        for (Map.Entry<Class<?>, List<RealmObject>> e : s.rows.entrySet()) {
            Model m = model(e.getKey());
            for (RealmObject o : e.getValue()) {
                Object[] values = s.values.get(o);
                int i = 0;
                for (Field f : m.fields.values()) {
                    set(o, f, values[i++]);
                }
                add(m, o);
            }
        }
    }

    synchronized <E extends RealmObject> void createOrUpdateAll(Class<E> type, JSONArray json) throws JSONException {
        String key = primaryKey(model(type)).getName();
        for (int i = 0; i < json.length(); i++) {
            if (!json.getJSONObject(i).has(key)) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + key + "'.");
            }
        }
        for (int i = 0; i < json.length(); i++) {
            createOrUpdate(type, json.getJSONObject(i));
        }
    }

    private static Field primaryKey(Model m) {
        if (m.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + m.type.getSimpleName());
        }
        return m.primaryKey;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E createOrUpdate(Class<E> type, JSONObject json) throws JSONException {
        Model m = model(type);
        Field key = primaryKey(m);
        if (!json.has(key.getName())) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + key.getName() + "'.");
        }
        Object keyValue = value(key, json);
        RealmObject object = table(type).byKey.get(keyValue);
        if (object == null) {
            object = (RealmObject) newObject(type);
            set(object, key, keyValue);
            add(m, object);
        }
        write(m, object, json);
        return (E) object;
    }

    /** Writes the keys present in the JSON; the others keep their values. */
    private void write(Model m, RealmObject object, JSONObject json) throws JSONException {
        for (Field f : m.fields.values()) {
            if (f != m.primaryKey && json.has(f.getName())) {
                set(object, f, value(f, json));
            }
        }
    }

    /** A linked object: by its primary key if its class has one, else a new object. */
    private Object linked(Class<?> type, JSONObject json) throws JSONException {
        Model m = model(type);
        if (m.primaryKey != null) {
            return createOrUpdate(type, json);
        }
        RealmObject object = (RealmObject) newObject(type);
        write(m, object, json);
        add(m, object);
        return object;
    }

    private Object value(Field f, JSONObject json) throws JSONException {
        String name = f.getName();
        Class<?> type = f.getType();
        if (json.isNull(name)) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            return type == RealmList.class ? new RealmList<>() : null;
        }
        if (type == String.class) {
            // a JSON object or array given for a String field is kept as its JSON text
            Object v = json.get(name);
            return v instanceof String ? v : v.toString();
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (type == Date.class) {
            return date(json.get(name));
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return linked(type, json.getJSONObject(name));
        } else if (type == RealmList.class) {
            Class<?> element = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = json.getJSONArray(name);
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(linked(element, array.getJSONObject(i)));
            }
            return list;
        }
        // Float, short, byte and byte[] fields end here with an exception, though Realm can import
        // all of them from JSON.
        throw new IllegalArgumentException("Unsupported type of field '" + name + "': " + type.getName());
    }

    /** Epoch milliseconds (number or digits), or an ISO-8601 date or date-time (UTC when no zone). */
    private static Date date(Object v) {
        if (v instanceof Number) {
            return new Date(((Number) v).longValue());
        }
        String s = v.toString();
        if (s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        return new DateTime(s, DateTimeZone.UTC).toDate();
    }

    /** Stores the object's values on the stored object with its primary key (new if none). */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copyOrUpdate(E object) {
        Model m = model(object.getClass());
        Table t = table(m.type);
        RealmObject stored;
        if (m.primaryKey == null) {
            for (RealmObject o : t.rows) {
                if (o == object) {
                    return object;
                }
            }
            stored = newObject(object.getClass());
            add(m, stored);
        } else {
            Object key = get(object, m.primaryKey);
            stored = t.byKey.get(key);
            if (stored == object) {
                return object;
            }
            if (stored == null) {
                stored = newObject(object.getClass());
                set(stored, m.primaryKey, key);
                add(m, stored);
            }
        }
        for (Field f : m.fields.values()) {
            Object v = get(object, f);
            if (v instanceof RealmObject) {
                v = copyOrUpdate((RealmObject) v);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) v) {
                    list.add(copyOrUpdate((RealmObject) item));
                }
                v = list;
            }
            set(stored, f, v);
        }
        return (E) stored;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E detach(E object, Map<Object, Object> copies) {
        if (object == null) {
            return null;
        }
        Object copy = copies.get(object);
        if (copy != null) {
            return (E) copy;
        }
        copy = newObject(object.getClass());
        copies.put(object, copy);
        for (Field f : model(object.getClass()).fields.values()) {
            Object v = get(object, f);
            if (v instanceof RealmObject) {
                v = detach(v, copies);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) v) {
                    list.add(detach(item, copies));
                }
                v = list;
            }
            set(copy, f, v);
        }
        return (E) copy;
    }
}
