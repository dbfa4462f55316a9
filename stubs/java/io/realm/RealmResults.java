package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.RealmResults (see Realm.java for why): the read-only list of
 * stored objects a query found, in its order. The objects are the stored ones, so setters on them
 * write to the store. The list is a snapshot taken by findAll(), not a live view.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** A query over these objects only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, rows);
    }

    public Number sum(String fieldName) {
        return where().sum(fieldName);
    }

    /** New results in the field's ascending order; these stay as they are. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    /** Deletes these objects from the store (inside a write transaction) and empties this list. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(clazz, rows);
        rows.clear();
        return true;
    }
}
