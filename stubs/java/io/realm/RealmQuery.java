/*
 * Builds each query as a list of field predicates plus a list of sort and distinct steps, and runs
 * them only when findAll() is called, directly or through findFirst(), count() or sum(). Every run
 * scans all rows in memory, whereas Realm evaluates queries in its native storage engine.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Realm's io.realm.RealmQuery (see Realm.java for why). Conditions are joined with
 * AND and filter the class's stored objects (or a RealmResults' objects); sort and distinct then
 * apply in the order called. Field names are the model's field names; a value must fit the
 * field's type (String, boolean, or an integer type), or IllegalArgumentException is thrown.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final RealmStore.Model model;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> orderings = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.model = RealmStore.model(clazz);
    }

    private Field field(String name, Object value) {
        Field f = model.field(name);
        Class<?> type = f.getType();
        boolean fits = value == null
                || value instanceof String && type == String.class
                || value instanceof Boolean && (type == boolean.class || type == Boolean.class)
                || (value instanceof Integer || value instanceof Long) && isInteger(type);
        if (!fits) {
            throw new IllegalArgumentException("Field '" + name + "' of type " + type.getSimpleName() + " can't be compared with " + value.getClass().getSimpleName() + ".");
        }
        return f;
    }

    private static boolean isInteger(Class<?> type) {
        return type == long.class || type == Long.class || type == int.class || type == Integer.class;
    }

    private static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        // Case.INSENSITIVE here and in contains() folds every character with Java's String
        // methods. Realm's case-insensitive matching covers only Latin-1 characters.
        if (casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        return stored.equals(value);
    }

    private RealmQuery<E> filter(Field f, Predicate<Object> test) {
        conditions.add(o -> test.test(RealmStore.get(o, f)));
        return this;
    }

    private RealmQuery<E> equal(String fieldName, Object value, Case casing) {
        return filter(field(fieldName, value), v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        Field f = null;
        for (Object value : values) {
            f = field(fieldName, value);
        }
        return filter(f, v -> {
            for (Object value : values) {
                if (same(v, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        return filter(field(fieldName, from), v -> v != null && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return filter(field(fieldName, value), v -> v != null && ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String part = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return filter(field(fieldName, value), v -> v != null
                && (casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(part));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return filter(model.field(fieldName), v -> v != null);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Nulls first, then false before true, numbers, dates, and strings ignoring case first. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = model.field(fieldName);
        Comparator<Object> values = (a, b) -> {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            if (a instanceof String) {
                int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
                return c != 0 ? c : ((String) a).compareTo((String) b);
            }
            if (a instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            if (a instanceof Boolean) {
                return Boolean.compare((Boolean) a, (Boolean) b);
            }
            return ((Date) a).compareTo((Date) b);
        };
        Comparator<Object> order = sortOrder == Sort.DESCENDING ? values.reversed() : values;
        orderings.add(list -> {
            list.sort((x, y) -> order.compare(RealmStore.get(x, f), RealmStore.get(y, f)));
            return list;
        });
        return this;
    }

    /** Keeps the first object of each value of the field, in the current order. */
    public RealmQuery<E> distinct(String fieldName) {
        Field f = model.field(fieldName);
        orderings.add(list -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E o : list) {
                if (seen.add(RealmStore.get(o, f))) {
                    kept.add(o);
                }
            }
            return kept;
        });
        return this;
    }

    /**
     * No thread check is made here. Realm throws IllegalStateException when a query runs on a
     * thread other than the one its Realm was opened on.
     */
    public RealmResults<E> findAll() {
        synchronized (realm.store) {
            List<E> found = new ArrayList<>();
            for (E o : source != null ? source : realm.store.rows(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(o))) {
                    found.add(o);
                }
            }
            for (UnaryOperator<List<E>> ordering : orderings) {
                found = ordering.apply(found);
            }
            // This list is fixed once it is built. Realm's results instead update themselves after
            // later writes on a looper thread.
            return new RealmResults<>(realm, clazz, found);
        }
    }

    /** The first object found, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** A Long for integer fields (0 when nothing is found), a Double for floating-point fields. */
    public Number sum(String fieldName) {
        Field f = model.field(fieldName);
        Class<?> type = f.getType();
        // Only double counts as floating point, so a float field throws here. Realm sums a float
        // field to a Double.
        boolean real = type == double.class || type == Double.class;
        if (!real && !isInteger(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
        }
        long total = 0;
        double realTotal = 0;
        for (E o : findAll()) {
            Number v = (Number) RealmStore.get(o, f);
            if (v != null) {
                total += v.longValue();
                realTotal += v.doubleValue();
            }
        }
        return real ? (Number) realTotal : (Number) total;
    }
}
