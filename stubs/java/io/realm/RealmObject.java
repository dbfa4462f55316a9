package io.realm;

/**
 * Stand-in for Realm's io.realm.RealmObject (see Realm.java for why). The base of the models; it
 * holds no instance fields, so Gson serialises a model exactly as its own fields say.
 */
public abstract class RealmObject {
}
