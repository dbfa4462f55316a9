/*
 * Records one login session as a Realm model: its id, created value, ttl, the user id as text and
 * a link to the RealmUser it belongs to. Accessors route through realmGet$/realmSet$, so a managed
 * instance reads and writes the stored row rather than these fields.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmUserLoginRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmUserLogin extends RealmObject implements com_app_healthcard_RealmBean_RealmUserLoginRealmProxyInterface {

    /**
     * Unique per login row; a second login with the same id either replaces the first in update
     * mode or fails on a plain insert.
     */
    @PrimaryKey
    private String id;
    private String created;
    private String ttl;
    private String userId;
    /**
     * A Realm link, not an embedded value. Copying this login into Realm also brings in the linked
     * RealmUser, and deleting the login leaves that user in place. Nothing here keeps it in step
     * with userId: setting one leaves the other as it was.
     */
    private RealmUser user;

    public RealmUserLogin() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getCreated() {
        return realmGet$created();
    }

    public void setCreated(String created) {
        realmSet$created(created);
    }

    public String getTtl() {
        return realmGet$ttl();
    }

    public void setTtl(String ttl) {
        realmSet$ttl(ttl);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public RealmUser getUser() {
        return realmGet$user();
    }

    public void setUser(RealmUser user) {
        realmSet$user(user);
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$ttl() {
        return ttl;
    }

    @Override
    public RealmUser realmGet$user() {
        return user;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$ttl(String ttl) {
        this.ttl = ttl;
    }

    @Override
    public void realmSet$user(RealmUser user) {
        this.user = user;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
