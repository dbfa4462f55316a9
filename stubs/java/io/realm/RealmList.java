package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's io.realm.RealmList (see Realm.java for why): the list of linked objects in
 * a model field. The store fills it on JSON import from a JSON array.
 */
public class RealmList<E> extends ArrayList<E> {
}
