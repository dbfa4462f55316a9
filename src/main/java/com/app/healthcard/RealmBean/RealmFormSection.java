/*
 * Describes one form section as a Realm object, keyed by a String id. It is tied to its form only
 * through the formId text, not an object link. It carries both a questions String and a
 * realmQuestions list of RealmQuestions objects. Access goes through realmGet$ and realmSet$, so a
 * managed proxy can serve values from the database, while an instance built with new uses the
 * fields here.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmFormSectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmFormSection extends RealmObject implements com_app_healthcard_RealmBean_RealmFormSectionRealmProxyInterface {

    /**
     * Realm does not check that a form with this id exists; finding a form's sections means
     * querying on this column.
     */
    private String formId;
    @PrimaryKey
    private String id;
    private String section;
    private String language;
    /**
     * questions and realmQuestions are stored independently; setting one neither fills nor clears
     * the other.
     */
    private String questions;
    private String subSection;
    /**
     * On a managed section this is a live list bound to the row. On an unmanaged one it is
     * whatever list was assigned, or null if none was.
     */
    private RealmList<RealmQuestions> realmQuestions;

    public RealmFormSection() {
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

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getSection() {
        return realmGet$section();
    }

    public void setSection(String section) {
        realmSet$section(section);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getQuestions() {
        return realmGet$questions();
    }

    public void setQuestions(String questions) {
        realmSet$questions(questions);
    }

    public String getSubSection() {
        return realmGet$subSection();
    }

    public void setSubSection(String subSection) {
        realmSet$subSection(subSection);
    }

    /**
     * For a managed section the returned list is live, so adding to it inside a write transaction
     * updates the stored section directly.
     */
    public RealmList<RealmQuestions> getRealmQuestions() {
        return realmGet$realmQuestions();
    }

    /**
     * An unmanaged section keeps the reference passed in, so later changes to that list are seen
     * here until the section is copied into Realm.
     */
    public void setRealmQuestions(RealmList<RealmQuestions> realmQuestions) {
        realmSet$realmQuestions(realmQuestions);
    }

    @Override
    public String realmGet$formId() {
        return formId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$questions() {
        return questions;
    }

    @Override
    public RealmList<RealmQuestions> realmGet$realmQuestions() {
        return realmQuestions;
    }

    @Override
    public String realmGet$section() {
        return section;
    }

    @Override
    public String realmGet$subSection() {
        return subSection;
    }

    @Override
    public void realmSet$formId(String formId) {
        this.formId = formId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$questions(String questions) {
        this.questions = questions;
    }

    @Override
    public void realmSet$realmQuestions(RealmList<RealmQuestions> realmQuestions) {
        this.realmQuestions = realmQuestions;
    }

    @Override
    public void realmSet$section(String section) {
        this.section = section;
    }

    @Override
    public void realmSet$subSection(String subSection) {
        this.subSection = subSection;
    }
}
