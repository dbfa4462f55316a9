package io.realm.internal;

/**
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy (see io.realm.Realm for why). Realm's
 * generated proxy classes implement it; the in-memory store stores the models themselves and
 * makes no proxies, so the models' `this instanceof RealmObjectProxy` check is always false.
 */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realm$getProxyState(); this stub does not.
     */
    void realm$injectObjectContext();
}
