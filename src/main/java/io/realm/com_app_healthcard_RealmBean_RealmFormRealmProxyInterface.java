/*
 * Declares getter/setter pairs for a form record, all typed as String: its type, id, name, status,
 * display order and two timestamps.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmFormRealmProxyInterface {
    public String realmGet$formType();
    public void realmSet$formType(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$formName();
    public void realmSet$formName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * displayOrder is a String, so sorting forms by it compares text, and "10" comes before "2"
     * unless callers parse it first.
     */
    public String realmGet$displayOrder();
    public void realmSet$displayOrder(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
