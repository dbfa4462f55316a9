package io.realm;

/** Stand-in for Realm's io.realm.Sort (see Realm.java for why): the order of sort(). */
public enum Sort {
    /**
     * Unlike Realm's Sort, constants carry no getValue() flag.
     */
    ASCENDING,
    DESCENDING
}
