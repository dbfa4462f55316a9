/*
 * Dispatches each per-class operation for 37 model classes in com.app.healthcard.RealmBean to the
 * static method or constructor of that class's proxy, through the RealmProxyMediator methods it
 * overrides. Every operation settles on one Class, either passed in or taken from an object (its
 * superclass when the object is a RealmObjectProxy). It then walks a chain of exact equals tests
 * and delegates in the first match; no match ends in the exception from
 * getMissingProxyClassException. Shared state is limited to the immutable MODEL_CLASSES set and
 * the object context that newInstance fills and clears around construction. Collection inserts
 * choose the proxy from the first element only.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Set of every model class this mediator handles, returned as is by getModelClasses. Being
     * static final and unmodifiable, it is built once when the class initialises and never changes
     * afterwards. Any add, remove or clear attempted through it throws
     * UnsupportedOperationException, so callers can read it but cannot alter which classes the
     * mediator reports.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 37 matches the 37 add calls below. HashSet passes it to a
        // HashMap, which rounds the table up to the next power of two, 64, with a resize threshold
        // of 64 × 0.75 = 48. Since 37 entries stay under 48, the set never rehashes while being
        // filled. This local reference does not escape the block; only the unmodifiable view
        // assigned at the end is published.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(37);
        // The order of these add calls does not fix iteration order, because HashSet places
        // entries by hash, so code iterating MODEL_CLASSES cannot count on meeting
        // RealmReportRiskFactorBlock first. Adding a class that is already present returns false
        // and leaves the size unchanged, so a repeated line here would not raise any error.
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmForm.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmPatient.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorState.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportFollowupState.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class);
        // RealmRiskFactorDistrictAll is a separate entry from RealmRiskFactorDistrict above.
        // Membership is by Class identity, so holding one says nothing about the other. The same
        // is true of the other plain and All pairs in this list, such as the Block, State and
        // NCDMO variants.
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmUserLogin.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMODistrict.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmFormSection.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmUser.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmHelpData.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmDistricts.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDInputForm.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMOBlock.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmState.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmPanchyat.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmPatientIndivdual.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmAUserAshaMO.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmBlock.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmNCDMOState.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class);
        modelClasses.add(com.app.healthcard.RealmBean.RealmQuestions.class);
        // RealmVillage is the 37th add. 37 is therefore both the size the capacity argument above
        // was chosen for and the number of branches each dispatch chain below contains, one per
        // class in this set.
        modelClasses.add(com.app.healthcard.RealmBean.RealmVillage.class);
        // Collections.unmodifiableSet returns a read-only view over the local HashSet. Because the
        // local variable goes out of scope at the end of the static block, no code keeps a
        // reference that could modify the underlying set, so the view's contents stay fixed for
        // the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map from each model class to the schema description returned by its proxy's
     * static getExpectedObjectSchemaInfo. Nothing is cached, so every call invokes all 37 proxy
     * methods again and gives the caller its own mutable HashMap. Changes a caller makes to one
     * returned map do not appear in the next, and no other caller sees them.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 37 has the same effect as in the static block: a table of 64 slots with a
        // threshold of 48, so the 37 puts below fill the map without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(37);
        // Each put is keyed on the model class, not on the proxy class, so a lookup with a proxy
        // object's getClass() would return null. If a key were put twice, the later value would
        // silently replace the earlier one and the map would hold fewer than 37 entries.
        infoMap.put(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class, com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class, com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.getExpectedObjectSchemaInfo());
        // RealmForm here and RealmFormSection further down are distinct keys. A lookup for one
        // never yields the other's schema info, even though one name begins with the other.
        infoMap.put(com.app.healthcard.RealmBean.RealmForm.class, com_app_healthcard_RealmBean_RealmFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class, com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmPatient.class, com_app_healthcard_RealmBean_RealmPatientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorState.class, com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportFollowupState.class, com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class, com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class, com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class, com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class, com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class, com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class, com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class, com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class, com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class, com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmUserLogin.class, com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMODistrict.class, com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmFormSection.class, com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmUser.class, com_app_healthcard_RealmBean_RealmUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class, com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmHelpData.class, com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmDistricts.class, com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class, com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.getExpectedObjectSchemaInfo());
        // Each value is fetched at the moment of its put. If any one proxy's
        // getExpectedObjectSchemaInfo throws, the exception leaves this method at once and the
        // partly filled map is discarded, so callers never receive an incomplete map.
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDInputForm.class, com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMOBlock.class, com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmState.class, com_app_healthcard_RealmBean_RealmStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmPanchyat.class, com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmPatientIndivdual.class, com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class, com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmAUserAshaMO.class, com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class, com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmBlock.class, com_app_healthcard_RealmBean_RealmBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmNCDMOState.class, com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class, com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.healthcard.RealmBean.RealmQuestions.class, com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.getExpectedObjectSchemaInfo());
        // RealmVillage is the 37th key. After this put the key set holds exactly the same 37
        // classes as MODEL_CLASSES, because both lists name the same classes.
        infoMap.put(com.app.healthcard.RealmBean.RealmVillage.class, com_app_healthcard_RealmBean_RealmVillageRealmProxy.getExpectedObjectSchemaInfo());
        // Returned without a read-only wrapper, unlike MODEL_CLASSES. The caller owns the map and
        // may change it, since a fresh one is built on every call.
        return infoMap;
    }

    /**
     * Returns the column info object for one model class by handing schemaInfo to the static
     * createColumnInfo of that class's proxy. The concrete ColumnInfo subtype is whatever that
     * proxy returns. This method adds no logic beyond selecting the class, and every value it
     * returns comes straight from a proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
            OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any branch, so whatever it
        // rejects fails there with its own exception. A class it lets through that matches none of
        // the 37 tests reaches getMissingProxyClassException at the end instead.
        checkClass(clazz);

        // Branches test with Class.equals, which for Class objects is identity. A proxy subclass
        // or any other subclass of RealmReportRiskFactorBlock does not match here, so callers must
        // pass the model class itself. At most one branch can match a given class, so the order of
        // the 37 tests affects only how many comparisons run, not which proxy is used.
        // RealmVillage, tested last, costs 37 comparisons.
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // schemaInfo is forwarded to the proxy without being read here. Whatever it must
            // contain is decided by the proxy's createColumnInfo, not by this mediator.
            return com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return com_app_healthcard_RealmBean_RealmFormRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return com_app_healthcard_RealmBean_RealmPatientRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createColumnInfo(schemaInfo);
        }
        // RealmRiskFactorBlock and RealmReportRiskFactorBlock, tested in the first branch, share
        // part of their names but are different classes with different proxies. Because matching
        // is exact, neither branch can answer for the other.
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            return com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            return com_app_healthcard_RealmBean_RealmUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            return com_app_healthcard_RealmBean_RealmStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return com_app_healthcard_RealmBean_RealmBlockRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return com_app_healthcard_RealmBean_RealmVillageRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passed checkClass yet equals none of the 37 model classes. The
        // exception is thrown, not returned. Since this method declares no throws clause, the
        // thrown type is unchecked, and the caller gets no ColumnInfo at all.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a fixed name string. Each literal is the simple name of the class it
     * tests, so for these 37 classes the result equals clazz.getSimpleName(). It is produced by
     * comparison, not reflection, so renaming a model class without changing its literal would
     * make the two differ.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same checkClass gate as in createColumnInfo runs first, and the same 37 classes are
        // tested afterwards. As a result, the name lookup and the column info lookup accept and
        // reject exactly the same classes.
        checkClass(clazz);

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // A literal is returned only for the model class. A proxy's Class object does not
            // match this branch, so the name of a proxy class never appears in the result.
            return "RealmReportRiskFactorBlock";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return "RealmRiskFactorDistrict";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return "RealmForm";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return "RealmReportFollowupBlock";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return "RealmPatient";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return "RealmRiskFactorState";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return "RealmReportFollowupState";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return "RealmNCDBreakupDetail";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return "RealmRiskFactorDistrictAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return "RealmRiskFactorBlock";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return "RealmReportFollowupDistrict";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return "RealmNCDMOBlockAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return "RealmReportRiskFactorState";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return "RealmRiskFactorBlockAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return "RealmNCDMODistrictAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return "RealmReportRiskFactorDistrict";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            return "RealmUserLogin";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return "RealmNCDMODistrict";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return "RealmFormSection";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            // RealmUser here and RealmUserLogin above are separate branches with separate
            // literals. Exact matching keeps "RealmUser" from being returned for RealmUserLogin,
            // even though one name is a prefix of the other.
            return "RealmUser";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return "RealmReportFollowupSubCenter";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return "RealmHelpData";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return "RealmDistricts";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return "RealmRiskFactorStateAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return "RealmNCDInputForm";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return "RealmNCDMOBlock";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            return "RealmState";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return "RealmPanchyat";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return "RealmPatientIndivdual";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return "RealmNCDMOStateAll";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return "RealmAUserAshaMO";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return "RealmNCDMOSubCenter";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return "RealmBlock";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return "RealmNCDMOState";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return "RealmRiskFactorSubCenter";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return "RealmQuestions";
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return "RealmVillage";
        }
        // Falling through all 37 tests means no name could be found. No fallback such as
        // clazz.getSimpleName() is substituted; the caller gets the missing-proxy exception
        // instead of a string.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy object for clazz. The realm, row, column info, acceptDefaultValue and
     * excludeFields are not passed to the proxy's constructor, which takes no arguments. Instead
     * they are placed in the shared object context before construction and removed again before
     * the method returns or throws. This method only stores acceptDefaultValue and excludeFields
     * in that context and never reads them itself.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                        Object baseRealm,
                                        Row row,
                                        ColumnInfo columnInfo,
                                        boolean acceptDefaultValue,
                                        List<String> excludeFields) {
        // Fetched once and held in a final local, so the set call in the try and the clear call in
        // the finally act on the same context object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try starts before the set call, so every exit passes through the finally clear: a
        // returned proxy, a checkClass failure, a ClassCastException from the baseRealm cast, or
        // the missing-proxy exception.
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. A non-BaseRealm
            // argument throws ClassCastException before set completes, and the finally block still
            // clears the context. The values are stored before checkClass and before any
            // constructor, so they are in place for the whole time a proxy is being built.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, after set, so a rejected class still leaves the
            // context cleared on the way out, just like a successful call.
            checkClass(clazz);

            // Each branch constructs exactly one proxy and returns it at once. The context
            // therefore holds this call's values for the span of a single construction, with no
            // other proxy built in between.
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // model class and returns it typed as E. This fits the other methods, which
                // recover the model class from a proxy through getSuperclass.
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmFormRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPatientRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmUserLoginRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmFormSectionRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmUserRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmHelpDataRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmDistrictsRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
                // A new proxy object is constructed on every call. Nothing here caches or reuses
                // proxies, so two calls with the same row return two distinct objects.
                return clazz.cast(new com_app_healthcard_RealmBean_RealmStateRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPanchyatRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmBlockRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmQuestionsRealmProxy());
            }
            if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmVillageRealmProxy());
            }
            // Thrown inside the try, so the finally block clears the context before the exception
            // reaches the caller.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on every path means this call's realm, row, column info and excludeFields
            // do not stay in the context after the method ends. A later newInstance call fills the
            // context with its own values, and nothing from this call remains in between.
            objectContext.clear();
        }
    }

    /**
     * Returns the static MODEL_CLASSES view itself, not a copy. Every call yields the same object,
     * it costs nothing to call repeatedly, and callers cannot modify it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj to the copyOrUpdate of its model class's proxy, together with that class's column
     * info taken from the realm's schema. update, cache and flags are passed through unchanged.
     * The cache is the map the caller supplied, not a new one, so any entries the proxy adds stay
     * visible to the caller afterwards. The result is typed as E through clazz.cast.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Works out the model class from the object. For a proxy instance, say of the RealmVillage
        // proxy, instanceof RealmObjectProxy is true and getSuperclass() gives RealmVillage. For a
        // plain new RealmVillage(), the test is false and getClass() already gives RealmVillage.
        // Either way the chain below sees the model class. A null obj fails at getClass() with
        // NullPointerException, and the cast to Class<E> is unchecked.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // Column info is looked up through realm.getSchema().getColumnInfo with the model
            // class and downcast to RealmReportRiskFactorBlockColumnInfo, the type this proxy's
            // copyOrUpdate accepts. obj is likewise downcast to the model class. The lookup is
            // repeated on every call rather than stored in the mediator.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.RealmReportRiskFactorBlockColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class), (com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.RealmRiskFactorDistrictColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class), (com.app.healthcard.RealmBean.RealmRiskFactorDistrict) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmFormRealmProxy.RealmFormColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmForm.class), (com.app.healthcard.RealmBean.RealmForm) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.RealmReportFollowupBlockColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class), (com.app.healthcard.RealmBean.RealmReportFollowupBlock) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPatientRealmProxy.RealmPatientColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmPatient.class), (com.app.healthcard.RealmBean.RealmPatient) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.RealmRiskFactorStateColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorState.class), (com.app.healthcard.RealmBean.RealmRiskFactorState) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.RealmReportFollowupStateColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportFollowupState.class), (com.app.healthcard.RealmBean.RealmReportFollowupState) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.RealmNCDBreakupDetailColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class), (com.app.healthcard.RealmBean.RealmNCDBreakupDetail) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.RealmRiskFactorDistrictAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class), (com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.RealmRiskFactorBlockColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class), (com.app.healthcard.RealmBean.RealmRiskFactorBlock) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.RealmReportFollowupDistrictColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class), (com.app.healthcard.RealmBean.RealmReportFollowupDistrict) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.RealmNCDMOBlockAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class), (com.app.healthcard.RealmBean.RealmNCDMOBlockAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.RealmReportRiskFactorStateColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class), (com.app.healthcard.RealmBean.RealmReportRiskFactorState) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.RealmRiskFactorBlockAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class), (com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.RealmNCDMODistrictAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class), (com.app.healthcard.RealmBean.RealmNCDMODistrictAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.RealmReportRiskFactorDistrictColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class), (com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            // RealmUserLogin gets its own RealmUserLoginColumnInfo, distinct from the
            // RealmUserColumnInfo used a few branches below. Each branch pairs the schema lookup,
            // the ColumnInfo downcast and the object downcast for one class, and all three must
            // name that same class for the casts to succeed.
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.RealmUserLoginColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmUserLogin.class), (com.app.healthcard.RealmBean.RealmUserLogin) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMODistrict.class), (com.app.healthcard.RealmBean.RealmNCDMODistrict) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.RealmFormSectionColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmFormSection.class), (com.app.healthcard.RealmBean.RealmFormSection) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmUserRealmProxy.RealmUserColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmUser.class), (com.app.healthcard.RealmBean.RealmUser) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.RealmReportFollowupSubCenterColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class), (com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.RealmHelpDataColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmHelpData.class), (com.app.healthcard.RealmBean.RealmHelpData) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.RealmDistrictsColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmDistricts.class), (com.app.healthcard.RealmBean.RealmDistricts) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.RealmRiskFactorStateAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class), (com.app.healthcard.RealmBean.RealmRiskFactorStateAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.RealmNCDInputFormColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDInputForm.class), (com.app.healthcard.RealmBean.RealmNCDInputForm) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.RealmNCDMOBlockColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMOBlock.class), (com.app.healthcard.RealmBean.RealmNCDMOBlock) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmStateRealmProxy.RealmStateColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmState.class), (com.app.healthcard.RealmBean.RealmState) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.RealmPanchyatColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmPanchyat.class), (com.app.healthcard.RealmBean.RealmPanchyat) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.RealmPatientIndivdualColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmPatientIndivdual.class), (com.app.healthcard.RealmBean.RealmPatientIndivdual) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.RealmNCDMOStateAllColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class), (com.app.healthcard.RealmBean.RealmNCDMOStateAll) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.RealmAUserAshaMOColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmAUserAshaMO.class), (com.app.healthcard.RealmBean.RealmAUserAshaMO) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.RealmNCDMOSubCenterColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class), (com.app.healthcard.RealmBean.RealmNCDMOSubCenter) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmBlockRealmProxy.RealmBlockColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmBlock.class), (com.app.healthcard.RealmBean.RealmBlock) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.RealmNCDMOStateColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmNCDMOState.class), (com.app.healthcard.RealmBean.RealmNCDMOState) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.RealmRiskFactorSubCenterColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class), (com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.RealmQuestionsColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmQuestions.class), (com.app.healthcard.RealmBean.RealmQuestions) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmVillageRealmProxy.RealmVillageColumnInfo) realm.getSchema().getColumnInfo(com.app.healthcard.RealmBean.RealmVillage.class), (com.app.healthcard.RealmBean.RealmVillage) obj, update, cache, flags));
        }
        // No checkClass call comes before this chain, unlike createColumnInfo. Any object whose
        // derived class is not one of the 37, such as a plain subclass of a model class that is
        // not a proxy, falls straight through to this throw.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its proxy's static insert and returns nothing. The model class is
     * derived from the object exactly as in copyOrUpdate. The caller's cache map is passed on as
     * given, unlike the collection overload below, which creates its own.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Uses the same derivation as copyOrUpdate but yields Class<?>, because no typed result is
        // needed here. A null object throws NullPointerException at getClass().
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // Only the object is downcast. Unlike copyOrUpdate, no column info is fetched, so
            // insert's branches pass just realm, the object and the cache.
            com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrict) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmForm) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupBlock) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPatient) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorState) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupState) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDBreakupDetail) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlock) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupDistrict) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlockAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorState) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrictAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmUserLogin) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrict) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmFormSection) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmUser) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmHelpData) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmDistricts) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorStateAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDInputForm) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlock) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmState) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPanchyat) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPatientIndivdual) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOStateAll) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmAUserAshaMO) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOSubCenter) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmBlock) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOState) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmQuestions) object, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmVillage) object, cache);
        } else {
            // The else arm rejects an object of an unlisted class instead of skipping it. This
            // method returns void, so the exception is the only sign that nothing was inserted.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection whose elements are assumed to share one model class. It resolves the
     * proxy once, from the first element, and inserts that element on its own. It then passes the
     * same iterator, now past the first element, to the proxy's iterator-based insert for the
     * rest. One cache map covers all elements, and an empty collection does nothing and throws
     * nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both steps below. Because the first next()
        // call happens in this method, the proxy's iterator-based insert never sees the first
        // element again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object starts as null outside the if and is read only after next() assigns it, so the
        // null never reaches a branch.
        RealmModel object = null;
        // The cache is sized from the collection. For example, 10 objects give a HashMap with
        // initial capacity 10, a table of 16 and a threshold of 12, so up to 12 entries fit
        // without a resize. The map is created per call, so nothing from an earlier insert carries
        // over. A null collection throws NullPointerException at objects.iterator() above, before
        // this line runs.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // With no first element the whole body is skipped. An empty collection inserts nothing
        // and, since no class is ever resolved, does not throw even though no model class was
        // checked.
        if (iterator.hasNext()) {
            //  First iteration is special, it's to get the Class and do an instanceof check
            object = iterator.next();
            // A null first element throws NullPointerException at getClass(). A proxy element maps
            // to its superclass, just as in the single-object insert.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
                // The first element goes through the single-object insert of its proxy with the
                // shared cache. A one-element collection therefore behaves like insert(realm,
                // object, cache) called with a fresh map.
                com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
                com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmForm) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
                com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPatient) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
                com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDBreakupDetail) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlockAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrictAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
                com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmUserLogin) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
                com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmFormSection) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
                com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmUser) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
                com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmHelpData) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
                com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmDistricts) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorStateAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
                com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDInputForm) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
                com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
                com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPanchyat) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
                com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmPatientIndivdual) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOStateAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
                com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmAUserAshaMO) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
                com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmNCDMOState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
                com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmQuestions) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
                com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, (com.app.healthcard.RealmBean.RealmVillage) object, cache);
            } else {
                // An unsupported first element stops the whole call here before any later element
                // is examined, so nothing from the collection is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when a second element exists. For a two-element list, the proxy receives
            // an iterator with one element left.
            if (iterator.hasNext()) {
                // This chain repeats the tests of the first with the unchanged clazz, so it always
                // reaches the same proxy class the first element used. Later elements are never
                // tested here. In a mixed collection, every element after the first goes to the
                // first element's proxy whatever its own class.
                if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
                    // The proxy's iterator overload receives the iterator together with the same
                    // cache the first insert used, including anything it added. How the remaining
                    // elements are walked is left to the proxy.
                    com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
                    com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
                    com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
                    com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
                    com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
                    com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
                    com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
                    com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
                    com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
                    com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
                    com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
                    com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
                    com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
                    com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
                    com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
                    com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
                    com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Uses the same dispatch as the single-object insert but calls each proxy's insertOrUpdate.
     * The class is derived from obj the same way and the caller's cache is forwarded. Any
     * difference between inserting and updating lies entirely in the proxy methods, not in this
     * mediator.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // instanceof is tested before getClass(), so an object that is already a proxy and a plain
        // instance of the same model class reach the same branch.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // As in insert, only obj is downcast and no column info is looked up. Nothing is
            // returned to tell the caller whether a row was added or changed.
            com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrict) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmForm) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupBlock) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPatient) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorState) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupState) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDBreakupDetail) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlock) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupDistrict) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlockAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorState) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrictAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmUserLogin) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrict) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmFormSection) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmUser) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmHelpData) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmDistricts) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorStateAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDInputForm) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlock) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmState) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPanchyat) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPatientIndivdual) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOStateAll) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmAUserAshaMO) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOSubCenter) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmBlock) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOState) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmQuestions) obj, cache);
        } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmVillage) obj, cache);
        } else {
            // An object of an unlisted class throws here. Because the method returns void, this
            // exception is the only signal that nothing was written for obj.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert. It uses one fresh cache
     * for all elements, handles the first element alone, then passes the rest as the live iterator
     * to the first element's proxy. The only difference is that both steps call insertOrUpdate on
     * the proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // objects must not be null, because objects.iterator() here and objects.size() below are
        // called without a check. A null collection throws NullPointerException before anything is
        // written.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized by objects.size() before iterating. A 100-element list gives capacity 100, a table
        // of 128 and a threshold of 96.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection makes hasNext false, so the method returns without writing anything
        // or resolving any class.
        if (iterator.hasNext()) {
            //  First iteration is special, it's to get the Class and do an instanceof check
            object = iterator.next();
            // This first element is the only one whose class this method ever computes; nothing
            // afterwards recomputes it for later elements.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
                // The first element is written through its proxy's single-object insertOrUpdate
                // before the rest are touched. If this call throws, no later element is attempted.
                com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
                com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmForm) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
                com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPatient) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
                com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDBreakupDetail) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlockAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrictAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
                com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmUserLogin) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMODistrict) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
                com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmFormSection) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
                com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmUser) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
                com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmHelpData) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
                com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmDistricts) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorStateAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
                com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDInputForm) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
                com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
                com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPanchyat) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
                com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmPatientIndivdual) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOStateAll) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
                com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmAUserAshaMO) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
                com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmBlock) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmNCDMOState) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
                com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmQuestions) object, cache);
            } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
                com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, (com.app.healthcard.RealmBean.RealmVillage) object, cache);
            } else {
                // An unsupported first element is rejected before this call writes any element, so
                // the call makes no changes.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, where the single call above has already done
            // all the work.
            if (iterator.hasNext()) {
                // The second chain uses the clazz of the first element. In a collection of
                // RealmState and RealmBlock objects whose first element is a RealmState, the
                // RealmBlock objects are handed to the RealmState proxy's iterator overload.
                if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
                    // The iterator still points past the first element, so the proxy sees only the
                    // remaining ones. The cache passed is the same map the first call used.
                    com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
                    com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
                    com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
                    com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
                    com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
                    com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
                    com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
                    com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
                    com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
                    com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
                    com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
                    com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
                    com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
                    com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
                    com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
                    com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
                    com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Passes realm, json and the update flag to the createOrUpdateUsingJsonObject of clazz's proxy
     * and returns the result typed as E. How update is applied is left entirely to the proxy; this
     * method only forwards the flag. A JSONException raised inside the proxy propagates unchanged,
     * as the throws clause allows.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate, the class here is given by the caller rather than derived from an
        // object. checkClass can therefore reject it before the json is passed to any proxy.
        checkClass(clazz);

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // clazz.cast confirms at run time that the proxy's result is an instance of the
            // requested class. A null result passes the cast and is returned as null.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // When no branch matches, json has not been handed to any proxy. A rejected class
        // therefore causes no changes from this call.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject. The proxy reads from an
     * android.util.JsonReader instead of a parsed JSONObject, and there is no update flag to
     * forward. Read failures surface as IOException, the only checked exception declared.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is passed anywhere, so a rejected class leaves the
        // reader at the position the caller gave it.
        checkClass(clazz);

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // The reader is handed over as is. Afterwards its position is wherever the proxy left
            // it, and this method neither closes nor rewinds it.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Throwing here does not close the reader either, so the caller keeps ownership of it on
        // every path.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the result of the proxy's createDetachedCopy for realmObject, passing the caller's
     * maxDepth and cache map through. The starting depth argument is always the constant 0, so the
     * caller controls only the limit, not the level the copy starts counting from.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-taking methods, there is no instanceof RealmObjectProxy test:
        // getSuperclass() is taken unconditionally, so realmObject is expected to be a proxy. For
        // a RealmVillage proxy this yields RealmVillage. For a plain RealmVillage instance it
        // yields the class RealmVillage extends, which matches no branch and ends in the
        // missing-proxy exception. A null realmObject throws NullPointerException.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorBlock.class)) {
            // The two-step cast returns the copy as E. clazz is a Class<?>, so clazz.cast yields a
            // value of unknown type that the unchecked (E) cast then retypes, which is why the
            // method suppresses the cast warning.
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportRiskFactorBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmForm.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmForm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportFollowupBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatient.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmPatient) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportFollowupState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDBreakupDetail.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDBreakupDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportFollowupDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlockAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMOBlockAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportRiskFactorState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorBlockAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorBlockAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrictAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMODistrictAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUserLogin.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmUserLogin) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMODistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMODistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmFormSection.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmFormSection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmUser.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmReportFollowupSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmReportFollowupSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmHelpData.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmHelpData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmDistricts.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmDistricts) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorStateAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorStateAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDInputForm.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDInputForm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMOBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmState.class)) {
            // cache is the caller's map, not a new one, so any entries the proxy records stay in
            // that map across separate createDetachedCopy calls that share it.
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPanchyat.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmPanchyat) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmPatientIndivdual.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmPatientIndivdual) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOStateAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMOStateAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmAUserAshaMO.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmAUserAshaMO) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMOSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmNCDMOState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmNCDMOState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmRiskFactorSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmRiskFactorSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmQuestions.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmQuestions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.healthcard.RealmBean.RealmVillage.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createDetachedCopy((com.app.healthcard.RealmBean.RealmVillage) realmObject, 0, maxDepth, cache));
        }
        // maxDepth and cache are not checked by this method. Any checks that apply to them happen
        // inside the proxy that a matching branch would have called.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true. The value depends on no instance or static state, so every caller gets
     * the same answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
