/*
 * Holds one state-level set of screening and risk counts as a Realm database row, keyed by
 * manualUniqueId. Every public getter and setter forwards to a matching realmGet$ or realmSet$
 * method, and those read or write the plain Java fields below. On an object built with new, the
 * fields are the storage. On an object Realm returns from a query, a Realm proxy subclass
 * overrides each realmGet$/realmSet$ pair, so the same public calls reach the database row
 * instead. No method computes or checks anything, so totals, gender splits and the fifteen q
 * counters hold exactly what callers set.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Extending RealmObject and implementing the proxy interface lets Realm use this class as a table
 * schema, with each private field as a column. Fields left unset keep Java defaults: 0 for long
 * and int, null for String and Date.
 */
public class RealmReportRiskFactorState extends RealmObject implements com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxyInterface {

    /**
     * Stored separately from manualUniqueId and not marked as a key, so two rows may carry the
     * same id value; only manualUniqueId identifies a single row.
     */
    private String id;
    private String stateId;
    /**
     * Overall screened count. The code never ties it to the Male, Female and Other fields, so 100
     * with splits 40, 50 and 5 is stored as given, with no sum check.
     */
    private long peopleScreened;
    private long peopleScreenedFemale;
    /**
     * Risk-patient total, independent of its Male, Female and Other counterparts further down;
     * changing one never updates the others.
     */
    private long totalRiskPatient;
    /**
     * The fifteen q counters are declared out of numeric order, which has no effect: each has its
     * own getter, setter and realmGet$/realmSet$ pair, so declaration order does not decide how a
     * value is reached.
     */
    private long q3;
    private long q2;
    private long q1;
    private long q7;
    private long q6;
    private long q5;
    private long q4;
    /**
     * Plain int with no range check; an unset year reads back as 0, not as an absent value.
     */
    private int year;
    private long q10;
    private long q9;
    private long q8;
    private long totalRiskPatientOther;
    private long q14;
    private long q13;
    private long q12;
    private long q11;
    /**
     * Changed only through setUpdatedAt; nothing here refreshes it when other fields change, so it
     * holds whatever the caller last passed, or null.
     */
    private Date updatedAt;
    /**
     * Realm primary key: two rows with the same manualUniqueId cannot both be stored, so a
     * copy-or-update insert with an existing value replaces that row instead of adding one.
     */
    @PrimaryKey
    private String manualUniqueId;
    /**
     * Like updatedAt, filled only by the caller and null until set.
     */
    private Date createdAt;
    private String formId;
    private long q15;
    private long totalRiskPatientMale;
    private long totalRiskPatientFemale;
    private long peopleScreenedMale;
    private long peopleScreenedOther;

    /**
     * Callers create unmanaged instances with new; when Realm instantiates its proxy subclass,
     * this same constructor runs and the check below applies.
     */
    public RealmReportRiskFactorState() {
        // Only a Realm proxy passes this test, and it must inject its object context before any
        // accessor runs; a plain instance skips this and keeps using the fields directly.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field, so a managed proxy, which overrides
     * realmGet$id, returns the stored column instead of the Java field.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * Writes through realmSet$id for the same reason; on a managed instance Realm requires this
     * call to run inside a write transaction, or it throws.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    /**
     * Example: after setPeopleScreened(250) on an unmanaged object, this returns 250; on a managed
     * object it returns the value held in the database row.
     */
    public long getPeopleScreened() {
        return realmGet$peopleScreened();
    }

    public void setPeopleScreened(long peopleScreened) {
        realmSet$peopleScreened(peopleScreened);
    }

    public long getPeopleScreenedFemale() {
        return realmGet$peopleScreenedFemale();
    }

    public void setPeopleScreenedFemale(long peopleScreenedFemale) {
        realmSet$peopleScreenedFemale(peopleScreenedFemale);
    }

    public long getTotalRiskPatient() {
        return realmGet$totalRiskPatient();
    }

    public void setTotalRiskPatient(long totalRiskPatient) {
        realmSet$totalRiskPatient(totalRiskPatient);
    }

    public long getQ3() {
        return realmGet$q3();
    }

    public void setQ3(long q3) {
        realmSet$q3(q3);
    }

    public long getQ2() {
        return realmGet$q2();
    }

    public void setQ2(long q2) {
        realmSet$q2(q2);
    }

    public long getQ1() {
        return realmGet$q1();
    }

    public void setQ1(long q1) {
        realmSet$q1(q1);
    }

    public long getQ7() {
        return realmGet$q7();
    }

    public void setQ7(long q7) {
        realmSet$q7(q7);
    }

    public long getQ6() {
        return realmGet$q6();
    }

    public void setQ6(long q6) {
        realmSet$q6(q6);
    }

    public long getQ5() {
        return realmGet$q5();
    }

    public void setQ5(long q5) {
        realmSet$q5(q5);
    }

    public long getQ4() {
        return realmGet$q4();
    }

    public void setQ4(long q4) {
        realmSet$q4(q4);
    }

    /**
     * Returns 0 for a record whose year was never set, because the int field starts at 0.
     */
    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    public long getQ10() {
        return realmGet$q10();
    }

    public void setQ10(long q10) {
        realmSet$q10(q10);
    }

    public long getQ9() {
        return realmGet$q9();
    }

    public void setQ9(long q9) {
        realmSet$q9(q9);
    }

    public long getQ8() {
        return realmGet$q8();
    }

    public void setQ8(long q8) {
        realmSet$q8(q8);
    }

    public long getTotalRiskPatientOther() {
        return realmGet$totalRiskPatientOther();
    }

    public void setTotalRiskPatientOther(long totalRiskPatientOther) {
        realmSet$totalRiskPatientOther(totalRiskPatientOther);
    }

    public long getQ14() {
        return realmGet$q14();
    }

    public void setQ14(long q14) {
        realmSet$q14(q14);
    }

    public long getQ13() {
        return realmGet$q13();
    }

    public void setQ13(long q13) {
        realmSet$q13(q13);
    }

    public long getQ12() {
        return realmGet$q12();
    }

    public void setQ12(long q12) {
        realmSet$q12(q12);
    }

    public long getQ11() {
        return realmGet$q11();
    }

    public void setQ11(long q11) {
        realmSet$q11(q11);
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Primary-key getter; on an unmanaged instance it returns null until setManualUniqueId is
     * called.
     */
    public String getManualUniqueId() {
        return realmGet$manualUniqueId();
    }

    /**
     * Set the key before the object is copied into Realm, because it identifies the row; Realm
     * refuses to change the primary key of an already-managed object and throws.
     */
    public void setManualUniqueId(String manualUniqueId) {
        realmSet$manualUniqueId(manualUniqueId);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getFormId() {
        return realmGet$formId();
    }

    public void setFormId(String formId) {
        realmSet$formId(formId);
    }

    public long getQ15() {
        return realmGet$q15();
    }

    public void setQ15(long q15) {
        realmSet$q15(q15);
    }

    public long getTotalRiskPatientMale() {
        return realmGet$totalRiskPatientMale();
    }

    public void setTotalRiskPatientMale(long totalRiskPatientMale) {
        realmSet$totalRiskPatientMale(totalRiskPatientMale);
    }

    public long getTotalRiskPatientFemale() {
        return realmGet$totalRiskPatientFemale();
    }

    public void setTotalRiskPatientFemale(long totalRiskPatientFemale) {
        realmSet$totalRiskPatientFemale(totalRiskPatientFemale);
    }

    public long getPeopleScreenedMale() {
        return realmGet$peopleScreenedMale();
    }

    public void setPeopleScreenedMale(long peopleScreenedMale) {
        realmSet$peopleScreenedMale(peopleScreenedMale);
    }

    public long getPeopleScreenedOther() {
        return realmGet$peopleScreenedOther();
    }

    public void setPeopleScreenedOther(long peopleScreenedOther) {
        realmSet$peopleScreenedOther(peopleScreenedOther);
    }

    /**
     * From here down, the realmGet$ methods implement the proxy interface by returning the backing
     * fields. They answer only for unmanaged instances, because a managed proxy overrides each
     * one.
     */
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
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
    public String realmGet$manualUniqueId() {
        return manualUniqueId;
    }

    @Override
    public long realmGet$peopleScreened() {
        return peopleScreened;
    }

    @Override
    public long realmGet$peopleScreenedFemale() {
        return peopleScreenedFemale;
    }

    @Override
    public long realmGet$peopleScreenedMale() {
        return peopleScreenedMale;
    }

    @Override
    public long realmGet$peopleScreenedOther() {
        return peopleScreenedOther;
    }

    @Override
    public long realmGet$q1() {
        return q1;
    }

    @Override
    public long realmGet$q10() {
        return q10;
    }

    @Override
    public long realmGet$q11() {
        return q11;
    }

    @Override
    public long realmGet$q12() {
        return q12;
    }

    @Override
    public long realmGet$q13() {
        return q13;
    }

    @Override
    public long realmGet$q14() {
        return q14;
    }

    @Override
    public long realmGet$q15() {
        return q15;
    }

    @Override
    public long realmGet$q2() {
        return q2;
    }

    @Override
    public long realmGet$q3() {
        return q3;
    }

    @Override
    public long realmGet$q4() {
        return q4;
    }

    @Override
    public long realmGet$q5() {
        return q5;
    }

    @Override
    public long realmGet$q6() {
        return q6;
    }

    @Override
    public long realmGet$q7() {
        return q7;
    }

    @Override
    public long realmGet$q8() {
        return q8;
    }

    @Override
    public long realmGet$q9() {
        return q9;
    }

    @Override
    public String realmGet$stateId() {
        return stateId;
    }

    @Override
    public long realmGet$totalRiskPatient() {
        return totalRiskPatient;
    }

    @Override
    public long realmGet$totalRiskPatientFemale() {
        return totalRiskPatientFemale;
    }

    @Override
    public long realmGet$totalRiskPatientMale() {
        return totalRiskPatientMale;
    }

    @Override
    public long realmGet$totalRiskPatientOther() {
        return totalRiskPatientOther;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    /**
     * The realmSet$ methods only assign. On an unmanaged instance this keeps the caller's own Date
     * object, so later changes to that Date show through getCreatedAt.
     */
    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$formId(String formId) {
        this.formId = formId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    /**
     * Assigns the key without checking for null or duplicates; Realm enforces uniqueness only when
     * the object is written to the database.
     */
    @Override
    public void realmSet$manualUniqueId(String manualUniqueId) {
        this.manualUniqueId = manualUniqueId;
    }

    @Override
    public void realmSet$peopleScreened(long peopleScreened) {
        this.peopleScreened = peopleScreened;
    }

    @Override
    public void realmSet$peopleScreenedFemale(long peopleScreenedFemale) {
        this.peopleScreenedFemale = peopleScreenedFemale;
    }

    @Override
    public void realmSet$peopleScreenedMale(long peopleScreenedMale) {
        this.peopleScreenedMale = peopleScreenedMale;
    }

    @Override
    public void realmSet$peopleScreenedOther(long peopleScreenedOther) {
        this.peopleScreenedOther = peopleScreenedOther;
    }

    @Override
    public void realmSet$q1(long q1) {
        this.q1 = q1;
    }

    @Override
    public void realmSet$q10(long q10) {
        this.q10 = q10;
    }

    @Override
    public void realmSet$q11(long q11) {
        this.q11 = q11;
    }

    @Override
    public void realmSet$q12(long q12) {
        this.q12 = q12;
    }

    @Override
    public void realmSet$q13(long q13) {
        this.q13 = q13;
    }

    @Override
    public void realmSet$q14(long q14) {
        this.q14 = q14;
    }

    @Override
    public void realmSet$q15(long q15) {
        this.q15 = q15;
    }

    @Override
    public void realmSet$q2(long q2) {
        this.q2 = q2;
    }

    @Override
    public void realmSet$q3(long q3) {
        this.q3 = q3;
    }

    @Override
    public void realmSet$q4(long q4) {
        this.q4 = q4;
    }

    @Override
    public void realmSet$q5(long q5) {
        this.q5 = q5;
    }

    @Override
    public void realmSet$q6(long q6) {
        this.q6 = q6;
    }

    @Override
    public void realmSet$q7(long q7) {
        this.q7 = q7;
    }

    @Override
    public void realmSet$q8(long q8) {
        this.q8 = q8;
    }

    @Override
    public void realmSet$q9(long q9) {
        this.q9 = q9;
    }

    @Override
    public void realmSet$stateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public void realmSet$totalRiskPatient(long totalRiskPatient) {
        this.totalRiskPatient = totalRiskPatient;
    }

    @Override
    public void realmSet$totalRiskPatientFemale(long totalRiskPatientFemale) {
        this.totalRiskPatientFemale = totalRiskPatientFemale;
    }

    @Override
    public void realmSet$totalRiskPatientMale(long totalRiskPatientMale) {
        this.totalRiskPatientMale = totalRiskPatientMale;
    }

    @Override
    public void realmSet$totalRiskPatientOther(long totalRiskPatientOther) {
        this.totalRiskPatientOther = totalRiskPatientOther;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Accepts any int, including negatives and 0, with no validation.
     */
    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }
}
