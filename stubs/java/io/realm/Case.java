package io.realm;

/** Stand-in for Realm's io.realm.Case (see Realm.java for why): string matching in queries. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
