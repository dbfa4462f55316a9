/*
 * Declares the accessor contract for one form question. Each of its properties is a String held in
 * a realmGet$/realmSet$ pair, covering the form and question ids, type, input type, title and
 * description.
 */
package io.realm;

public interface com_app_healthcard_RealmBean_RealmQuestionsRealmProxyInterface {
    public String realmGet$formId();
    public void realmSet$formId(String value);
    public String realmGet$questionId();
    public void realmSet$questionId(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$inputType();
    public void realmSet$inputType(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * required is a String rather than a boolean, so its values are not fixed here. optionValues
     * holds all the options in one String.
     */
    public String realmGet$required();
    public void realmSet$required(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$optionValues();
    public void realmSet$optionValues(String value);
}
