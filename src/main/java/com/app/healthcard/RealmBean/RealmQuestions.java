/*
 * Keeps one form question as a Realm object: its formId and questionId, type and input-type
 * labels, title, description, a required marker and option values, all as Strings. Public getters
 * and setters forward to realmGet$/realmSet$, so a managed proxy subclass can serve them from the
 * database while an unmanaged instance uses its own fields.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.com_app_healthcard_RealmBean_RealmQuestionsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmQuestions extends RealmObject implements com_app_healthcard_RealmBean_RealmQuestionsRealmProxyInterface {

    /**
     * formId ties a question to its form only by matching text; Realm keeps no relation or check
     * behind it.
     */
    private String formId;
    private String questionId;
    private String type;
    private String inputType;
    private String title;
    /**
     * required is a String, not a boolean, so callers must compare its text; a new instance leaves
     * it null.
     */
    private String required;
    private String description;
    /**
     * All options sit in this single String; nothing in this class splits or parses it.
     */
    private String optionValues;

    /**
     * The instanceof test is true only for a Realm proxy subclass, which gets its object context
     * injected here; plain instances stay unmanaged.
     */
    public RealmQuestions() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFormId() {
        return realmGet$formId();
    }

    public void setFormId(String formId) {
        realmSet$formId(formId);
    }

    public String getQuestionId() {
        return realmGet$questionId();
    }

    public void setQuestionId(String questionId) {
        realmSet$questionId(questionId);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getInputType() {
        return realmGet$inputType();
    }

    public void setInputType(String inputType) {
        realmSet$inputType(inputType);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getRequired() {
        return realmGet$required();
    }

    public void setRequired(String required) {
        realmSet$required(required);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getOptionValues() {
        return realmGet$optionValues();
    }

    public void setOptionValues(String optionValues) {
        realmSet$optionValues(optionValues);
    }

    /**
     * Raw field readers required by the proxy interface. A managed proxy overrides them, so other
     * code should call the public getters.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$formId() {
        return formId;
    }

    @Override
    public String realmGet$inputType() {
        return inputType;
    }

    @Override
    public String realmGet$optionValues() {
        return optionValues;
    }

    @Override
    public String realmGet$questionId() {
        return questionId;
    }

    @Override
    public String realmGet$required() {
        return required;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * Raw field writers with no checks; null is stored as given.
     */
    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$formId(String formId) {
        this.formId = formId;
    }

    @Override
    public void realmSet$inputType(String inputType) {
        this.inputType = inputType;
    }

    @Override
    public void realmSet$optionValues(String optionValues) {
        this.optionValues = optionValues;
    }

    @Override
    public void realmSet$questionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$required(String required) {
        this.required = required;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
