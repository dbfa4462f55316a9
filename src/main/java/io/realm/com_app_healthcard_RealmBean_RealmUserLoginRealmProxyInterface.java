/*
 * Defines a login record's accessors: String fields id, created, ttl and userId, and user, a link
 * to a RealmUser that reads as null when unset.
 */
package io.realm;

import com.app.healthcard.RealmBean.RealmUser;

public interface com_app_healthcard_RealmBean_RealmUserLoginRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$ttl();
    public void realmSet$ttl(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public RealmUser realmGet$user();
    public void realmSet$user(RealmUser value);
}
