/*
 * Holds one help entry as a Realm object: question and answer text, a boolean status, and an int
 * order, keyed by a String id. Each accessor delegates to the realmGet$ or realmSet$ method that a
 * managed proxy overrides.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmHelpDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmHelpData extends RealmObject implements com_app_healthcard_RealmBean_RealmHelpDataRealmProxyInterface {

    /**
     * Realm names each column after its field, so queries must use "Answer" and "Qusetion" with
     * exactly this spelling and case.
     */
    private String Answer;
    @PrimaryKey
    private String id;
    /**
     * A primitive boolean defaults to false, so an entry never given a status reads as false.
     */
    private boolean status;
    private String Qusetion;
    /**
     * Sorting on this int is numeric, so 2 comes before 10; an entry never given an order reads 0
     * and sorts ahead of every positive value.
     */
    private int orderNumber;

    public RealmHelpData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAnswer() {
        return realmGet$Answer();
    }

    public void setAnswer(String Answer) {
        realmSet$Answer(Answer);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public boolean isStatus() {
        return realmGet$status();
    }

    public void setStatus(boolean status) {
        realmSet$status(status);
    }

    public String getQusetion() {
        return realmGet$Qusetion();
    }

    public void setQusetion(String Qusetion) {
        realmSet$Qusetion(Qusetion);
    }

    public int getOrderNumber() {
        return realmGet$orderNumber();
    }

    public void setOrderNumber(int orderNumber) {
        realmSet$orderNumber(orderNumber);
    }

    @Override
    public String realmGet$Answer() {
        return Answer;
    }

    @Override
    public String realmGet$Qusetion() {
        return Qusetion;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$orderNumber() {
        return orderNumber;
    }

    @Override
    public boolean realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$Answer(String Answer) {
        this.Answer = Answer;
    }

    @Override
    public void realmSet$Qusetion(String Qusetion) {
        this.Qusetion = Qusetion;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$orderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public void realmSet$status(boolean status) {
        this.status = status;
    }
}
