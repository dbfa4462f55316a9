package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Stand-in for Realm's Java library (io.realm.Realm and the types beside it). Realm's own package is
 * served, but it loads native code built for Android (librealm-jni.so), which is not found and
 * can't load on this host. So this is an in-memory object store with the members the app calls:
 * one shared store per process (Realm.init starts it empty), per-thread instances with
 * reference-counted close, writes only inside a transaction (one writer at a time, cancel rolls
 * back), JSON import by primary key and where() queries. Stored rows are the model objects
 * themselves (RealmStore); copyFromRealm gives detached copies.
 */
public class Realm {

    private static volatile RealmStore current;
    private static volatile RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();

    final RealmStore store;
    private int references;
    private RealmStore.Snapshot transaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        // Each call empties the store; Realm keeps data in its file.
        current = new RealmStore();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // Never read; Realm opens the file this names, here all share one store.
        defaultConfiguration = configuration;
    }

    /** The same instance for every call on one thread until its last close(). */
    public static Realm getDefaultInstance() {
        RealmStore store = current;
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = threadInstance.get();
        if (realm == null || realm.store != store) {
            realm = new Realm(store);
            threadInstance.set(realm);
        }
        realm.references++;
        return realm;
    }

    /** The last close() of a thread's instance closes it (cancelling an open transaction); more are ignored. */
    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (transaction != null) {
                cancelTransaction();
            }
            if (threadInstance.get() == this) {
                threadInstance.remove();
            }
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    /** Waits while another thread is writing, as Realm does. */
    public void beginTransaction() {
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        transaction = store.snapshot();
    }

    public void commitTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        transaction = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        store.restore(transaction);
        transaction = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store.delete(clazz, null);
    }

    /** Creates or updates each object by its primary key; a missing key writes nothing of the array. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        checkInTransaction();
        try {
            store.createOrUpdateAll(clazz, json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            createOrUpdateAllFromJson(clazz, new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    /** Writes only the keys present in the JSON onto the object with that primary key (new if none). */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        try {
            return store.createOrUpdate(clazz, json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        try {
            return createOrUpdateObjectFromJson(clazz, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create Json object from string", e);
        }
    }

    /** Stores each object by primary key, all fields copied; gives back the stored objects. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            // Without @PrimaryKey an object not yet stored gets a new row; Realm throws
            // IllegalArgumentException instead.
            stored.add(store.copyOrUpdate(object));
        }
        return stored;
    }

    /** A copy that belongs to no store, with its links and lists copied too. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Unstored objects and null are copied here; Realm throws IllegalArgumentException for
        // both.
        return store.detach(object, new IdentityHashMap<>());
    }
}
