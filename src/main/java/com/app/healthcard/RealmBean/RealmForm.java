/*
 * Stores one form entry as a Realm object with seven String columns keyed by id. Getters and
 * setters route through the realmGet$ and realmSet$ methods, which a managed proxy overrides to
 * use the database row. An instance made with new keeps values in the fields here until it is
 * copied into Realm.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmFormRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmForm extends RealmObject implements com_app_healthcard_RealmBean_RealmFormRealmProxyInterface {

    private String formType;
    /**
     * A duplicate id fails on plain insert, while copyToRealmOrUpdate replaces the row that
     * already has it.
     */
    @PrimaryKey
    private String id;
    private String formName;
    private String status;
    /**
     * displayOrder is text, so sorting on it is by character: "10" comes before "2" unless values
     * share a fixed width.
     */
    private String displayOrder;
    private String createdAt;
    private String updatedAt;

    /**
     * Only a Realm proxy injects its object context here; a form built with new stays detached
     * from the database.
     */
    public RealmForm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFormType() {
        return realmGet$formType();
    }

    public void setFormType(String formType) {
        realmSet$formType(formType);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getFormName() {
        return realmGet$formName();
    }

    public void setFormName(String formName) {
        realmSet$formName(formName);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getDisplayOrder() {
        return realmGet$displayOrder();
    }

    public void setDisplayOrder(String displayOrder) {
        realmSet$displayOrder(displayOrder);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * These fields back unmanaged instances only; a managed proxy overrides every realmGet$ and
     * realmSet$ below.
     */
    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$displayOrder() {
        return displayOrder;
    }

    @Override
    public String realmGet$formName() {
        return formName;
    }

    @Override
    public String realmGet$formType() {
        return formType;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$displayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public void realmSet$formName(String formName) {
        this.formName = formName;
    }

    @Override
    public void realmSet$formType(String formType) {
        this.formType = formType;
    }

    /**
     * Set id before the form is first stored, since Realm refuses a primary key change on a
     * managed object.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
