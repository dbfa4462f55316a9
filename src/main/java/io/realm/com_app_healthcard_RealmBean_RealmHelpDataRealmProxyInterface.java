/*
 * Declares getter/setter pairs for a help entry: String Answer, id and Qusetion, a boolean status
 * and an int orderNumber, where the two primitive fields can never be null.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmHelpDataRealmProxyInterface {
    public String realmGet$Answer();
    public void realmSet$Answer(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public boolean realmGet$status();
    public void realmSet$status(boolean value);
    public String realmGet$Qusetion();
    public void realmSet$Qusetion(String value);
    public int realmGet$orderNumber();
    public void realmSet$orderNumber(int value);
}
