/*
 * Declares the accessor contract for a person's record: a String id beside a long uniqueId,
 * identity and contact details, age and birth date, and the location held both as ids and as
 * names. It also carries audit Strings and two boolean flags. Each property is a
 * realmGet$/realmSet$ pair, with String and Date values nullable and the int, long and boolean
 * values not.
 */
package io.realm;

import java.util.Date;

public interface com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * uniqueId is a separate long, and nothing here links it to the String id.
     */
    public long realmGet$uniqueId();
    public void realmSet$uniqueId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$husbandOrFatherName();
    public void realmSet$husbandOrFatherName(String value);
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public String realmGet$contactPersonName();
    public void realmSet$contactPersonName(String value);
    public String realmGet$contactPersonType();
    public void realmSet$contactPersonType(String value);
    /**
     * age is an int and birthDate a Date, kept side by side. Neither is computed from the other,
     * so setting one leaves the other as it was.
     */
    public int realmGet$age();
    public void realmSet$age(int value);
    public Date realmGet$birthDate();
    public void realmSet$birthDate(Date value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$districtId();
    public void realmSet$districtId(String value);
    public String realmGet$blockId();
    public void realmSet$blockId(String value);
    public String realmGet$panchayatId();
    public void realmSet$panchayatId(String value);
    public String realmGet$villageId();
    public void realmSet$villageId(String value);
    /**
     * The accessors are spelled deletiondate and updatedat in lower case, next to the camel-case
     * createdAt, and callers must use these exact names. All three hold Strings rather than Date.
     */
    public String realmGet$deletiondate();
    public void realmSet$deletiondate(String value);
    public String realmGet$deletedBy();
    public void realmSet$deletedBy(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedat();
    public void realmSet$updatedat(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * aadharId is a String, so any leading zeros or formatting are kept exactly as given.
     */
    public String realmGet$aadharId();
    public void realmSet$aadharId(String value);
    public String realmGet$submitBy();
    public void realmSet$submitBy(String value);
    /**
     * The block, district, panchayat and village names are stored next to their ids. A renamed
     * place is therefore not reflected until these names are set again.
     */
    public String realmGet$blockName();
    public void realmSet$blockName(String value);
    public String realmGet$districtName();
    public void realmSet$districtName(String value);
    public String realmGet$panchayatName();
    public void realmSet$panchayatName(String value);
    public String realmGet$villageName();
    public void realmSet$villageName(String value);
    /**
     * isUpdate and isSync are primitive flags, so each is always true or false, never unset.
     */
    public boolean realmGet$isUpdate();
    public void realmSet$isUpdate(boolean value);
    public boolean realmGet$isSync();
    public void realmSet$isSync(boolean value);
}
