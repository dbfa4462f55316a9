package io.realm;

/** Stand-in for Realm's io.realm.FieldAttribute (see Realm.java for why): field options in a migration. */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
