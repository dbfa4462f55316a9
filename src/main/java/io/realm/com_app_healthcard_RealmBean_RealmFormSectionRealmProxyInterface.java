/*
 * Declares getter/setter pairs for a form section. It holds String fields for its form id,
 * section, subsection, language and questions, plus a RealmList of linked RealmQuestions objects.
 */
package io.realm;

import com.app.healthcard.RealmBean.RealmQuestions;

public interface com_app_healthcard_RealmBean_RealmFormSectionRealmProxyInterface {
    public String realmGet$formId();
    public void realmSet$formId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$section();
    public void realmSet$section(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    /**
     * Questions appear in two pairs: this one as a single String and the pair below as a
     * RealmList. The interface declares nothing that keeps their contents in agreement.
     */
    public String realmGet$questions();
    public void realmSet$questions(String value);
    public String realmGet$subSection();
    public void realmSet$subSection(String value);
    public RealmList<RealmQuestions> realmGet$realmQuestions();
    public void realmSet$realmQuestions(RealmList<RealmQuestions> value);
}
