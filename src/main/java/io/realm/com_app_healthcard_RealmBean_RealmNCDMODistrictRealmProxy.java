/*
 * Binds the RealmNCDMODistrict model to a Realm table, so that each instance of this proxy reads
 * and writes its fields directly in one database row instead of in Java fields. A nested
 * column-info type maps the 18 persisted properties to column indices. Those indices are resolved
 * once per schema and shared by the getters, the setters and the static helpers. Static entry
 * points bring data in from JSON objects, JSON streams and unmanaged instances through copy,
 * copyOrUpdate, insert and insertOrUpdate, and createDetachedCopy copies a row back out into an
 * unmanaged object. Every proxy built in this file is constructed only after the thread-local
 * object context holds the realm, row and column info, and that context is cleared again
 * afterwards. The string id is the primary key: it can be set only while a row is being created,
 * and it is the lookup key on every update path.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.healthcard.RealmBean.RealmNCDMODistrict;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed RealmNCDMODistrict keeps no field values of its own. Every accessor goes through
 * proxyState to the row it was bound to when it was built, and through columnInfo to find the
 * column for each property.
 */
public class com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy extends RealmNCDMODistrict
        implements RealmObjectProxy, com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface {
    /**
     * Built once when the class is loaded. It describes the table layout this proxy expects, with
     * 18 persisted properties, and getExpectedObjectSchemaInfo hands it out so it can be compared
     * against the schema that is actually stored.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the schema of the Realm this proxy belongs to. It is set in
     * realm$injectObjectContext, and every getter and setter reads from it, so it must be filled
     * before any accessor runs.
     */
    private RealmNCDMODistrictColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the default-value flag and the excluded fields. It
     * stays null until realm$injectObjectContext runs, and the constructor body and every accessor
     * dereference it.
     */
    private ProxyState<RealmNCDMODistrict> proxyState;

    /**
     * Exposes the internal table class name as a compile-time constant. It is the same string used
     * by the schema builder and by getSimpleClassName.
     */
    public final static class ClassNameHelper {
        public final static String INTERNAL_CLASS_NAME = "RealmNCDMODistrict";
    }
    /**
     * Maps each persisted property name to its column index in the current schema. One instance
     * per Realm schema is shared by all proxies of this type, so a lookup happens once per schema
     * rather than once per object.
     */
    static final class RealmNCDMODistrictColumnInfo extends ColumnInfo {
        long cancerSuspectIndex;
        long DiabetesSuspectIndex;
        long CVDSuspectIndex;
        long CVDSuspectOtherIndex;
        long StrokeSuspectIndex;
        long BlindnessSuspectIndex;
        long DeafnessSuspectIndex;
        long MentalIllnessSuspectIndex;
        long CKDSuspectIndex;
        long COPDOrAshtmaSuspectIndex;
        long EpilepsyIndex;
        long peopleExaminedIndex;
        long ncdDetectedIndex;
        long stateIdIndex;
        long districtIdIndex;
        long idIndex;
        long isYearIndex;
        long isDashboardIndex;
        /**
         * One past the highest column index in use, as reported by the schema. The copy and update
         * paths pass it to OsObjectBuilder to size the buffer of values collected before a row is
         * written.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each column index by name from the live schema. If the stored table lacks one
         * of these names, the failure comes from addColumnDetails here rather than later from an
         * accessor.
         */
        RealmNCDMODistrictColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of column entries registered below, one for each persisted property
            // in createExpectedObjectSchemaInfo.
            super( 18);

            // The lookup uses the internal class name, which matches
            // ClassNameHelper.INTERNAL_CLASS_NAME and the name given to the schema builder.
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmNCDMODistrict");

            // Each call passes the Java field name and the stored column name; the two are
            // identical for every property here. It records the mapping and returns the column
            // index that the accessors later use.
            this.cancerSuspectIndex = addColumnDetails( "cancerSuspect", "cancerSuspect", objectSchemaInfo);
            this.DiabetesSuspectIndex = addColumnDetails( "DiabetesSuspect", "DiabetesSuspect", objectSchemaInfo);
            this.CVDSuspectIndex = addColumnDetails( "CVDSuspect", "CVDSuspect", objectSchemaInfo);
            this.CVDSuspectOtherIndex = addColumnDetails( "CVDSuspectOther", "CVDSuspectOther", objectSchemaInfo);
            this.StrokeSuspectIndex = addColumnDetails( "StrokeSuspect", "StrokeSuspect", objectSchemaInfo);
            this.BlindnessSuspectIndex = addColumnDetails( "BlindnessSuspect", "BlindnessSuspect", objectSchemaInfo);
            this.DeafnessSuspectIndex = addColumnDetails( "DeafnessSuspect", "DeafnessSuspect", objectSchemaInfo);
            this.MentalIllnessSuspectIndex = addColumnDetails( "MentalIllnessSuspect", "MentalIllnessSuspect", objectSchemaInfo);
            this.CKDSuspectIndex = addColumnDetails( "CKDSuspect", "CKDSuspect", objectSchemaInfo);
            this.COPDOrAshtmaSuspectIndex = addColumnDetails( "COPDOrAshtmaSuspect", "COPDOrAshtmaSuspect", objectSchemaInfo);
            this.EpilepsyIndex = addColumnDetails( "Epilepsy", "Epilepsy", objectSchemaInfo);
            this.peopleExaminedIndex = addColumnDetails( "peopleExamined", "peopleExamined", objectSchemaInfo);
            this.ncdDetectedIndex = addColumnDetails( "ncdDetected", "ncdDetected", objectSchemaInfo);
            this.stateIdIndex = addColumnDetails( "stateId", "stateId", objectSchemaInfo);
            this.districtIdIndex = addColumnDetails( "districtId", "districtId", objectSchemaInfo);
            // id is the primary key column. Its index doubles as pkColumnIndex in every lookup by
            // key in the static helpers below.
            this.idIndex = addColumnDetails( "id", "id", objectSchemaInfo);
            this.isYearIndex = addColumnDetails( "isYear", "isYear", objectSchemaInfo);
            this.isDashboardIndex = addColumnDetails( "isDashboard", "isDashboard", objectSchemaInfo);
            // Read after all 18 columns are registered, so the value covers every index assigned
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the mutable flag, and
         * copy(src, this) then transfers every index, so the new object starts identical to src.
         */
        RealmNCDMODistrictColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Needed because the base constructor knows nothing about the subclass index fields.
            // Without this call, all 18 indices and maxColumnIndexValue would stay at Java's
            // default of 0.
            copy(src, this);
        }

        /**
         * Returns a fresh column-info object holding the same indices. The mutable flag controls
         * whether the copy may be changed later.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmNCDMODistrictColumnInfo(this, mutable);
        }

        /**
         * Copies field by field between two instances of this exact type. The casts fail with
         * ClassCastException if a different ColumnInfo subtype is passed in.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Any index field added to this class must also be assigned in the schema constructor
            // and copied in this method. Otherwise copies would keep an index of 0 and read or
            // write the wrong column.
            final RealmNCDMODistrictColumnInfo src = (RealmNCDMODistrictColumnInfo) rawSrc;
            final RealmNCDMODistrictColumnInfo dst = (RealmNCDMODistrictColumnInfo) rawDst;
            dst.cancerSuspectIndex = src.cancerSuspectIndex;
            dst.DiabetesSuspectIndex = src.DiabetesSuspectIndex;
            dst.CVDSuspectIndex = src.CVDSuspectIndex;
            dst.CVDSuspectOtherIndex = src.CVDSuspectOtherIndex;
            dst.StrokeSuspectIndex = src.StrokeSuspectIndex;
            dst.BlindnessSuspectIndex = src.BlindnessSuspectIndex;
            dst.DeafnessSuspectIndex = src.DeafnessSuspectIndex;
            dst.MentalIllnessSuspectIndex = src.MentalIllnessSuspectIndex;
            dst.CKDSuspectIndex = src.CKDSuspectIndex;
            dst.COPDOrAshtmaSuspectIndex = src.COPDOrAshtmaSuspectIndex;
            dst.EpilepsyIndex = src.EpilepsyIndex;
            dst.peopleExaminedIndex = src.peopleExaminedIndex;
            dst.ncdDetectedIndex = src.ncdDetectedIndex;
            dst.stateIdIndex = src.stateIdIndex;
            dst.districtIdIndex = src.districtIdIndex;
            dst.idIndex = src.idIndex;
            dst.isYearIndex = src.isYearIndex;
            dst.isDashboardIndex = src.isDashboardIndex;
            // maxColumnIndexValue is copied too, so builders created from a copy are sized the
            // same as builders created from the source.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Package-private and called only after the thread's object context has been set, as in
     * createOrUpdateUsingJsonObject, newProxyInstance and copyOrUpdate. This body dereferences
     * proxyState, which must therefore already have been filled from that context.
     */
    com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy() {
        // Ends the construction phase. From here on, setters write to the row as normal updates
        // instead of taking the default-value branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Initialises columnInfo and proxyState from the thread-local context. The early return makes
     * a second call a no-op, so an already bound proxy is never moved to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        // Once proxyState exists the proxy is already bound, and any later call leaves its row and
        // column info untouched.
        if (this.proxyState != null) {
            return;
        }

        // Per-thread context that the creating code fills just before constructing the proxy.
        // Reading it here picks up the realm, row, column info and flags meant for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info, as every caller
        // in this file does via getColumnInfo(RealmNCDMODistrict.class) or the columnInfo
        // parameter.
        this.columnInfo = (RealmNCDMODistrictColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmNCDMODistrict>(this);
        // The realm and row are copied out of the context now, because callers clear the context
        // immediately after construction.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setter calls made during construction are written
        // or dropped. The excluded fields are carried along with it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * All integer getters follow this shape: check the Realm, then read the stored 64-bit integer
     * at the column resolved in columnInfo.
     */
    @Override
    public long realmGet$cancerSuspect() {
        // checkIfValid stops a read through a Realm that is closed or used from the wrong thread
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.cancerSuspectIndex);
    }

    /**
     * All integer setters share this shape. During construction they write only if default values
     * are accepted; after construction they perform an ordinary write on the bound row.
     */
    @Override
    public void realmSet$cancerSuspect(long value) {
        // Any setter calls made by the RealmNCDMODistrict constructor run before this class's
        // constructor body finishes, so they arrive while construction is still in progress.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, construction-time assignments are ignored and the row
            // keeps the values it already holds. The update paths rely on this when they wrap an
            // existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // During construction the write goes through the table with the row's index and a
            // trailing true flag. After construction it uses the row accessor without that flag.
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.cancerSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            // The validity check comes before the write, so a closed or wrong-thread Realm is
            // rejected without any change to the row.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cancerSuspectIndex, value);
        }
    }

    /**
     * Same read pattern as cancerSuspect. The column is declared required, so the row always holds
     * a number here and never null.
     */
    @Override
    public long realmGet$DiabetesSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.DiabetesSuspectIndex);
    }

    /**
     * Same construction and default-value rules as the cancerSuspect setter, applied to the
     * DiabetesSuspect column.
     */
    @Override
    public void realmSet$DiabetesSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.DiabetesSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.DiabetesSuspectIndex, value);
        }
    }

    /**
     * Reads the CVDSuspect integer column. Like every field in this class, it is read again from
     * the row on each call, so it always reflects the latest stored value.
     */
    @Override
    public long realmGet$CVDSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.CVDSuspectIndex);
    }

    /**
     * Writes CVDSuspect through the same two branches. Any long is accepted; no range check
     * happens in this proxy.
     */
    @Override
    public void realmSet$CVDSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.CVDSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.CVDSuspectIndex, value);
        }
    }

    /**
     * Reads CVDSuspectOther from its own column, which is distinct from the CVDSuspect column even
     * though the names share a prefix.
     */
    @Override
    public long realmGet$CVDSuspectOther() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.CVDSuspectOtherIndex);
    }

    /**
     * Same setter rules as the other integer columns, applied to CVDSuspectOther.
     */
    @Override
    public void realmSet$CVDSuspectOther(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.CVDSuspectOtherIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.CVDSuspectOtherIndex, value);
        }
    }

    /**
     * Reads StrokeSuspect after confirming the Realm is still usable on this thread.
     */
    @Override
    public long realmGet$StrokeSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.StrokeSuspectIndex);
    }

    /**
     * Same two-branch setter for StrokeSuspect. Under construction with defaults refused, the call
     * returns without writing.
     */
    @Override
    public void realmSet$StrokeSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.StrokeSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.StrokeSuspectIndex, value);
        }
    }

    /**
     * Reads BlindnessSuspect from the column that columnInfo resolved for this schema.
     */
    @Override
    public long realmGet$BlindnessSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.BlindnessSuspectIndex);
    }

    /**
     * Same setter rules for BlindnessSuspect; a normal write happens only once construction has
     * finished.
     */
    @Override
    public void realmSet$BlindnessSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.BlindnessSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.BlindnessSuspectIndex, value);
        }
    }

    /**
     * Reads DeafnessSuspect as a stored long.
     */
    @Override
    public long realmGet$DeafnessSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.DeafnessSuspectIndex);
    }

    /**
     * Same two-branch setter for DeafnessSuspect.
     */
    @Override
    public void realmSet$DeafnessSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.DeafnessSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.DeafnessSuspectIndex, value);
        }
    }

    /**
     * Reads MentalIllnessSuspect; the value is required in the schema, so no null case exists.
     */
    @Override
    public long realmGet$MentalIllnessSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.MentalIllnessSuspectIndex);
    }

    /**
     * Same setter rules for MentalIllnessSuspect.
     */
    @Override
    public void realmSet$MentalIllnessSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.MentalIllnessSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.MentalIllnessSuspectIndex, value);
        }
    }

    /**
     * Reads CKDSuspect after the usual validity check.
     */
    @Override
    public long realmGet$CKDSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.CKDSuspectIndex);
    }

    /**
     * Same two-branch setter for CKDSuspect.
     */
    @Override
    public void realmSet$CKDSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.CKDSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.CKDSuspectIndex, value);
        }
    }

    /**
     * Reads COPDOrAshtmaSuspect. The property name is used exactly as spelled in the schema, so
     * any rename must change the schema, the JSON keys and this column together.
     */
    @Override
    public long realmGet$COPDOrAshtmaSuspect() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.COPDOrAshtmaSuspectIndex);
    }

    /**
     * Same setter rules for COPDOrAshtmaSuspect.
     */
    @Override
    public void realmSet$COPDOrAshtmaSuspect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.COPDOrAshtmaSuspectIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.COPDOrAshtmaSuspectIndex, value);
        }
    }

    /**
     * Reads Epilepsy, one of the 13 required integer columns.
     */
    @Override
    public long realmGet$Epilepsy() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.EpilepsyIndex);
    }

    /**
     * Same two-branch setter for Epilepsy.
     */
    @Override
    public void realmSet$Epilepsy(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.EpilepsyIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.EpilepsyIndex, value);
        }
    }

    /**
     * Reads peopleExamined as a 64-bit integer.
     */
    @Override
    public long realmGet$peopleExamined() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.peopleExaminedIndex);
    }

    /**
     * Same setter rules for peopleExamined.
     */
    @Override
    public void realmSet$peopleExamined(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.peopleExaminedIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.peopleExaminedIndex, value);
        }
    }

    /**
     * Reads ncdDetected, the last of the 13 integer columns in schema order.
     */
    @Override
    public long realmGet$ncdDetected() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.ncdDetectedIndex);
    }

    /**
     * Same two-branch setter for ncdDetected.
     */
    @Override
    public void realmSet$ncdDetected(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.ncdDetectedIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ncdDetectedIndex, value);
        }
    }

    /**
     * stateId is a nullable string column, so this getter can return null. toString and the insert
     * helpers check for that case.
     */
    @Override
    public String realmGet$stateId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateIdIndex);
    }

    /**
     * String setters add a null branch to the integer pattern. Null is stored with setNull rather
     * than passed to setString, both during and after construction.
     */
    @Override
    public void realmSet$stateId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            // A null value during construction stores a null default in place of a string.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.stateIdIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.stateIdIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction, null clears the column through setNull, and any other value is
            // written as given.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.stateIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.stateIdIndex, value);
            }
        }
    }

    /**
     * districtId is nullable in the same way as stateId and can come back as null.
     */
    @Override
    public String realmGet$districtId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.districtIdIndex);
    }

    /**
     * Same null-aware setter as stateId, applied to the districtId column.
     */
    @Override
    public void realmSet$districtId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.districtIdIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.districtIdIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.districtIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.districtIdIndex, value);
            }
        }
    }

    /**
     * Reads the primary key. The schema does not mark it as required, so a row may hold a null id,
     * and the lookups below search for null explicitly.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed when the row is created, through createObjectInternal,
     * OsObject.createRowWithPrimaryKey or the builder, never through this setter.
     */
    @Override
    public void realmSet$id(String value) {
        // Assigning id during construction is silently dropped, whatever the default-value flag
        // says, so the key given at row creation stands.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to changed for managed objects.
        proxyState.getRealm$realm().checkIfValid();
        // Any later attempt on a managed object throws, even when the new value equals the current
        // one.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Boolean getters read the stored boolean at the column index. The cast is a no-op on a
     * primitive boolean.
     */
    @Override
    public boolean realmGet$isYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isYearIndex);
    }

    /**
     * Boolean setters follow the same construction and validity rules as the integer setters.
     */
    @Override
    public void realmSet$isYear(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isYearIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isYearIndex, value);
        }
    }

    /**
     * Reads isDashboard, a required boolean column.
     */
    @Override
    public boolean realmGet$isDashboard() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDashboardIndex);
    }

    /**
     * Same two-branch setter for isDashboard.
     */
    @Override
    public void realmSet$isDashboard(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isDashboardIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isDashboardIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: 18 persisted properties and no computed ones. The
     * three flags after each type are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmNCDMODistrict", 18, 0);
        // Each of the integer columns is declared not primary, not indexed and required, which is
        // why null input for them is rejected on the JSON paths.
        builder.addPersistedProperty("cancerSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("DiabetesSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CVDSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CVDSuspectOther", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("StrokeSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("BlindnessSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("DeafnessSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("MentalIllnessSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CKDSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("COPDOrAshtmaSuspect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("Epilepsy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("peopleExamined", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ncdDetected", RealmFieldType.INTEGER, false, false, true);
        // The two string columns, stateId and districtId, are declared not required, so they
        // accept null.
        builder.addPersistedProperty("stateId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("districtId", RealmFieldType.STRING, false, false, false);
        // id is the primary key and indexed, and it is not required, which allows a single row
        // keyed by null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Both boolean columns are required, like the integers.
        builder.addPersistedProperty("isYear", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isDashboard", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single description built when the class was loaded, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from a live schema. The result is what proxies cast
     * context.getColumnInfo() to in realm$injectObjectContext.
     */
    public static RealmNCDMODistrictColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMODistrictColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string used for the schema and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "RealmNCDMODistrict";
    }

    /**
     * Creates a row from a JSONObject or, when update is true, fills an existing row that has the
     * same id. Keys missing from the JSON leave columns untouched, and explicit nulls are rejected
     * for required columns.
     */
    public static RealmNCDMODistrict createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list: no fields are excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmNCDMODistrict obj = null;
        // With update true, the existing row is looked up by primary key first. If a row is found,
        // the new values are written into it and no new row is created.
        if (update) {
            Table table = realm.getTable(RealmNCDMODistrict.class);
            RealmNCDMODistrictColumnInfo columnInfo = (RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. With no "id" key at all, the
            // search therefore looks for the row whose id is null; if none exists, the has("id")
            // check below throws.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getString reads the key as text. A JSON number such as 7 is matched as the
                // string "7".
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // Only on a hit is a proxy bound to the found row. On a miss obj stays null and the
            // creation branch runs.
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled for exactly one construction. The proxy constructor reads
                // it through realm$injectObjectContext.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false for acceptDefaultValue makes any construction-time setter calls
                    // return early, so the found row keeps its stored values until the JSON fields
                    // are applied below.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmNCDMODistrict.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy();
                } finally {
                    // Cleared in finally so that a failure during construction cannot leave stale
                    // state for the next object built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row with that id exists. A new row is then
        // created with the id from the JSON as its key.
        if (obj == null) {
            // The key must be present, though it may be null. Without it no row can be created,
            // and the method throws before touching the table.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id creates the row whose primary key is null. Creating a second
                    // such row fails the same way any duplicate key does.
                    obj = (io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy) realm.createObjectInternal(RealmNCDMODistrict.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy) realm.createObjectInternal(RealmNCDMODistrict.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on, every field goes through the proxy setters. The object is already managed,
        // so each call writes straight to the row.
        final com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface objProxy = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) obj;
        // Pattern for each required column: an absent key is skipped, an explicit null throws
        // IllegalArgumentException, and any other value is read with getLong and written.
        if (json.has("cancerSuspect")) {
            if (json.isNull("cancerSuspect")) {
                // This throw happens after the row has been found or created, so any fields set
                // before this point have already been written to it.
                throw new IllegalArgumentException("Trying to set non-nullable field 'cancerSuspect' to null.");
            } else {
                objProxy.realmSet$cancerSuspect((long) json.getLong("cancerSuspect"));
            }
        }
        if (json.has("DiabetesSuspect")) {
            if (json.isNull("DiabetesSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'DiabetesSuspect' to null.");
            } else {
                objProxy.realmSet$DiabetesSuspect((long) json.getLong("DiabetesSuspect"));
            }
        }
        if (json.has("CVDSuspect")) {
            if (json.isNull("CVDSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CVDSuspect' to null.");
            } else {
                objProxy.realmSet$CVDSuspect((long) json.getLong("CVDSuspect"));
            }
        }
        if (json.has("CVDSuspectOther")) {
            if (json.isNull("CVDSuspectOther")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CVDSuspectOther' to null.");
            } else {
                objProxy.realmSet$CVDSuspectOther((long) json.getLong("CVDSuspectOther"));
            }
        }
        if (json.has("StrokeSuspect")) {
            if (json.isNull("StrokeSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'StrokeSuspect' to null.");
            } else {
                objProxy.realmSet$StrokeSuspect((long) json.getLong("StrokeSuspect"));
            }
        }
        if (json.has("BlindnessSuspect")) {
            if (json.isNull("BlindnessSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'BlindnessSuspect' to null.");
            } else {
                objProxy.realmSet$BlindnessSuspect((long) json.getLong("BlindnessSuspect"));
            }
        }
        if (json.has("DeafnessSuspect")) {
            if (json.isNull("DeafnessSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'DeafnessSuspect' to null.");
            } else {
                objProxy.realmSet$DeafnessSuspect((long) json.getLong("DeafnessSuspect"));
            }
        }
        if (json.has("MentalIllnessSuspect")) {
            if (json.isNull("MentalIllnessSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'MentalIllnessSuspect' to null.");
            } else {
                objProxy.realmSet$MentalIllnessSuspect((long) json.getLong("MentalIllnessSuspect"));
            }
        }
        if (json.has("CKDSuspect")) {
            if (json.isNull("CKDSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CKDSuspect' to null.");
            } else {
                objProxy.realmSet$CKDSuspect((long) json.getLong("CKDSuspect"));
            }
        }
        if (json.has("COPDOrAshtmaSuspect")) {
            if (json.isNull("COPDOrAshtmaSuspect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'COPDOrAshtmaSuspect' to null.");
            } else {
                objProxy.realmSet$COPDOrAshtmaSuspect((long) json.getLong("COPDOrAshtmaSuspect"));
            }
        }
        if (json.has("Epilepsy")) {
            if (json.isNull("Epilepsy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Epilepsy' to null.");
            } else {
                objProxy.realmSet$Epilepsy((long) json.getLong("Epilepsy"));
            }
        }
        if (json.has("peopleExamined")) {
            if (json.isNull("peopleExamined")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'peopleExamined' to null.");
            } else {
                objProxy.realmSet$peopleExamined((long) json.getLong("peopleExamined"));
            }
        }
        if (json.has("ncdDetected")) {
            if (json.isNull("ncdDetected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ncdDetected' to null.");
            } else {
                objProxy.realmSet$ncdDetected((long) json.getLong("ncdDetected"));
            }
        }
        // Nullable columns accept an explicit JSON null and store it as null instead of throwing.
        if (json.has("stateId")) {
            if (json.isNull("stateId")) {
                objProxy.realmSet$stateId(null);
            } else {
                objProxy.realmSet$stateId((String) json.getString("stateId"));
            }
        }
        if (json.has("districtId")) {
            if (json.isNull("districtId")) {
                objProxy.realmSet$districtId(null);
            } else {
                objProxy.realmSet$districtId((String) json.getString("districtId"));
            }
        }
        // Booleans follow the same rule as the integers: present and null throws, present and
        // non-null is read with getBoolean.
        if (json.has("isYear")) {
            if (json.isNull("isYear")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isYear' to null.");
            } else {
                objProxy.realmSet$isYear((boolean) json.getBoolean("isYear"));
            }
        }
        if (json.has("isDashboard")) {
            if (json.isNull("isDashboard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDashboard' to null.");
            } else {
                objProxy.realmSet$isDashboard((boolean) json.getBoolean("isDashboard"));
            }
        }
        // The returned object is the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Parses one JSON object from a stream into an unmanaged RealmNCDMODistrict, then copies it
     * into the Realm. Unlike the JSONObject path, it always creates a new row and never updates an
     * existing one.
     */
    @SuppressWarnings("cast")
    public static RealmNCDMODistrict createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether an "id" key was seen at all. A null id still counts as present.
        boolean jsonHasPrimaryKey = false;
        // A plain, unmanaged instance. Values are held in the object until copyToRealm writes
        // them, so no row exists while parsing is under way.
        RealmNCDMODistrict obj = new RealmNCDMODistrict();
        final com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface objProxy = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object. Each loop turn consumes one
        // name and its value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are compared one by one against the 18 property names. Matching is
            // case-sensitive, so "cancersuspect" falls through to skipValue.
            if (name.equals("cancerSuspect")) {
                // peek checks for null without consuming anything. nextLong then reads the number,
                // or a numeric string, as a long.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cancerSuspect((long) reader.nextLong());
                } else {
                    // The null token is consumed before the throw, so the reader is not left stuck
                    // on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cancerSuspect' to null.");
                }
            } else if (name.equals("DiabetesSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DiabetesSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'DiabetesSuspect' to null.");
                }
            } else if (name.equals("CVDSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CVDSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CVDSuspect' to null.");
                }
            } else if (name.equals("CVDSuspectOther")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CVDSuspectOther((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CVDSuspectOther' to null.");
                }
            } else if (name.equals("StrokeSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$StrokeSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'StrokeSuspect' to null.");
                }
            } else if (name.equals("BlindnessSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$BlindnessSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'BlindnessSuspect' to null.");
                }
            } else if (name.equals("DeafnessSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DeafnessSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'DeafnessSuspect' to null.");
                }
            } else if (name.equals("MentalIllnessSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$MentalIllnessSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'MentalIllnessSuspect' to null.");
                }
            } else if (name.equals("CKDSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CKDSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CKDSuspect' to null.");
                }
            } else if (name.equals("COPDOrAshtmaSuspect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$COPDOrAshtmaSuspect((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'COPDOrAshtmaSuspect' to null.");
                }
            } else if (name.equals("Epilepsy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Epilepsy((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Epilepsy' to null.");
                }
            } else if (name.equals("peopleExamined")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$peopleExamined((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'peopleExamined' to null.");
                }
            } else if (name.equals("ncdDetected")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ncdDetected((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ncdDetected' to null.");
                }
            } else if (name.equals("stateId")) {
                // Nullable strings take either the string read from the stream or an explicit
                // null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stateId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stateId(null);
                }
            } else if (name.equals("districtId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$districtId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$districtId(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set after either branch, so {"id": null} satisfies the presence check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("isYear")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isYear((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isYear' to null.");
                }
            } else if (name.equals("isDashboard")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDashboard((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDashboard' to null.");
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        // Example: {"cancerSuspect": 2} with no "id" key parses without error but throws here, and
        // no row is written.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the row and returns the managed proxy bound to it, not the unmanaged
        // obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row by filling the thread context just for the constructor.
     * Default values are refused and no fields are excluded.
     */
    private static com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is taken from the realm's schema instead of from a parameter, so it matches
        // the Realm that owns the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmNCDMODistrict.class), false, Collections.<String> emptyList());
        io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy obj = new io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy();
        // Clears the context right after construction, so the next proxy built on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into the Realm. A managed object from the same Realm comes
     * back unchanged, an object already in the cache comes back as its cached proxy, and otherwise
     * it chooses between update and copy.
     */
    public static RealmNCDMODistrict copyOrUpdate(Realm realm, RealmNCDMODistrictColumnInfo columnInfo, RealmNCDMODistrict object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies carry a Realm; unmanaged objects skip these checks.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An object managed by a Realm instance on another thread is rejected outright. It is
            // not copied.
            if ((cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) && (cachedRealmObject.realmGet$proxyState().getRealm$realm().threadId != realm.threadId)) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same Realm file means the object already lives here, and returning it avoids
            // creating a duplicate row.
            if ((cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created in this operation, so one
        // source object yields one managed object.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(object);
        if (cachedProxy != null) {
            return (RealmNCDMODistrict) cachedProxy;
        } else {
            RealmNCDMODistrict realmObject = null;
            // canUpdate starts as the caller's request and drops to false when no row holds the
            // key, which turns the call into a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmNCDMODistrict.class);
                long pkColumnIndex = columnInfo.idIndex;
                // The source's id is the lookup key. A null id searches for the row keyed by null.
                String value = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // Example: update is true and no row has id "X". canUpdate becomes false, and copy
                // inserts a new row keyed "X".
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Binds a proxy to the matched row with defaults refused, so constructing
                        // it does not overwrite the stored values.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy();
                        // Cached before update runs, so the same source object met again in this
                        // operation maps to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: id "X" is already stored at some row. The proxy for that row is passed to
            // update, which overwrites all 18 columns from object and returns that same proxy.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all 18 field values of newObject. It is called from copyOrUpdate when
     * no existing row is updated.
     */
    public static RealmNCDMODistrict copy(Realm realm, RealmNCDMODistrictColumnInfo columnInfo, RealmNCDMODistrict newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object, which prevents a second row for
        // it.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(newObject);
        if (cachedProxy != null) {
            return (RealmNCDMODistrict) cachedProxy;
        } else {
            com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface realmObjectSource = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) newObject;
            Table table = realm.getTable(RealmNCDMODistrict.class);
            // The builder collects every column value first and writes them together when
            // createNewObject is called.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addInteger(columnInfo.cancerSuspectIndex, realmObjectSource.realmGet$cancerSuspect());
            builder.addInteger(columnInfo.DiabetesSuspectIndex, realmObjectSource.realmGet$DiabetesSuspect());
            builder.addInteger(columnInfo.CVDSuspectIndex, realmObjectSource.realmGet$CVDSuspect());
            builder.addInteger(columnInfo.CVDSuspectOtherIndex, realmObjectSource.realmGet$CVDSuspectOther());
            builder.addInteger(columnInfo.StrokeSuspectIndex, realmObjectSource.realmGet$StrokeSuspect());
            builder.addInteger(columnInfo.BlindnessSuspectIndex, realmObjectSource.realmGet$BlindnessSuspect());
            builder.addInteger(columnInfo.DeafnessSuspectIndex, realmObjectSource.realmGet$DeafnessSuspect());
            builder.addInteger(columnInfo.MentalIllnessSuspectIndex, realmObjectSource.realmGet$MentalIllnessSuspect());
            builder.addInteger(columnInfo.CKDSuspectIndex, realmObjectSource.realmGet$CKDSuspect());
            builder.addInteger(columnInfo.COPDOrAshtmaSuspectIndex, realmObjectSource.realmGet$COPDOrAshtmaSuspect());
            builder.addInteger(columnInfo.EpilepsyIndex, realmObjectSource.realmGet$Epilepsy());
            builder.addInteger(columnInfo.peopleExaminedIndex, realmObjectSource.realmGet$peopleExamined());
            builder.addInteger(columnInfo.ncdDetectedIndex, realmObjectSource.realmGet$ncdDetected());
            builder.addString(columnInfo.stateIdIndex, realmObjectSource.realmGet$stateId());
            builder.addString(columnInfo.districtIdIndex, realmObjectSource.realmGet$districtId());
            // The primary key goes in with the other values. A key already in the table is
            // rejected when the row is created.
            builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addBoolean(columnInfo.isYearIndex, realmObjectSource.realmGet$isYear());
            builder.addBoolean(columnInfo.isDashboardIndex, realmObjectSource.realmGet$isDashboard());

            // Creates the row from the collected values and returns it. The proxy below is then
            // bound to it.
            Row row = builder.createNewObject();
            io.realm.com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Recorded so that later references to newObject in the same operation reuse this
            // proxy.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Inserts one object straight through native table calls without creating a proxy, and returns
     * the row index. A key that already exists throws instead of updating.
     */
    public static long insert(Realm realm, RealmNCDMODistrict object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is not inserted again; its current row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmNCDMODistrict.class);
        // The native pointer lets the static native setters below work on the table without going
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        RealmNCDMODistrictColumnInfo columnInfo = (RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // The key lookup comes first so that a duplicate can be detected before anything is
        // written.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // The row is created with only its key. The remaining columns are filled in below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A match means the key is taken. This call throws, so the column writes below never
            // run for that object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records object to row index as soon as the row exists, before its columns are
        // filled.
        cache.put(object, rowIndex);
        // Each required integer is written with a final false flag, the plain write, unlike the
        // default writes made during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.cancerSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$cancerSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DiabetesSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DiabetesSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectOtherIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspectOther(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.StrokeSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$StrokeSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.BlindnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$BlindnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DeafnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DeafnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.MentalIllnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$MentalIllnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CKDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CKDSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.COPDOrAshtmaSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$COPDOrAshtmaSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.EpilepsyIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$Epilepsy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.peopleExaminedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$peopleExamined(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ncdDetectedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$ncdDetected(), false);
        // Nullable strings are written only when non-null. insertOrUpdate differs by writing null
        // explicitly, because there an existing row's old value must be cleared.
        String realmGet$stateId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$stateId();
        if (realmGet$stateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId, false);
        }
        String realmGet$districtId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$districtId();
        if (realmGet$districtId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.districtIdIndex, rowIndex, realmGet$districtId, false);
        }
        // Both booleans are written unconditionally; they cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isYearIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isYear(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDashboardIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isDashboard(), false);
        // Returns the index of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It looks up the table, its pointer and the column info once, then
     * applies the single-object steps to each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmNCDMODistrict.class);
        long tableNativePtr = table.getNativePtr();
        RealmNCDMODistrictColumnInfo columnInfo = (RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmNCDMODistrict object = null;
        // Each element is cast to RealmNCDMODistrict, so the iterator must yield only this type.
        while (objects.hasNext()) {
            object = (RealmNCDMODistrict) objects.next();
            // An object seen earlier in this operation, whether in this loop or already in the
            // cache passed in, is skipped. That handles the same instance appearing twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm are recorded by their current row index and
                    // are not inserted again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key that is already taken throws and stops the whole loop. Objects
                    // inserted before it remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its columns are written, just as in the single-object insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.cancerSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$cancerSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DiabetesSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DiabetesSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectOtherIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspectOther(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.StrokeSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$StrokeSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.BlindnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$BlindnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DeafnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DeafnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.MentalIllnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$MentalIllnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CKDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CKDSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.COPDOrAshtmaSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$COPDOrAshtmaSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.EpilepsyIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$Epilepsy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.peopleExaminedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$peopleExamined(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ncdDetectedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$ncdDetected(), false);
                String realmGet$stateId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$stateId();
                if (realmGet$stateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId, false);
                }
                String realmGet$districtId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$districtId();
                if (realmGet$districtId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.districtIdIndex, rowIndex, realmGet$districtId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isYearIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isYear(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDashboardIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isDashboard(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * causing an error. Returns the index of the row written.
     */
    public static long insertOrUpdate(Realm realm, RealmNCDMODistrict object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is returned as its row index unchanged, and none
        // of its columns are rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmNCDMODistrict.class);
        long tableNativePtr = table.getNativePtr();
        RealmNCDMODistrictColumnInfo columnInfo = (RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // With no match a new row is created. With a match rowIndex already points at the existing
        // row, and the writes below overwrite it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache maps the object to whichever row was chosen, new or existing.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.cancerSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$cancerSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DiabetesSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DiabetesSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectOtherIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspectOther(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.StrokeSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$StrokeSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.BlindnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$BlindnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DeafnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DeafnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.MentalIllnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$MentalIllnessSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CKDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CKDSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.COPDOrAshtmaSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$COPDOrAshtmaSuspect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.EpilepsyIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$Epilepsy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.peopleExaminedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$peopleExamined(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ncdDetectedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$ncdDetected(), false);
        String realmGet$stateId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$stateId();
        // Unlike insert, a null string is written as an explicit null. Example: a stored stateId
        // of "A" is cleared when the incoming object holds null.
        if (realmGet$stateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateIdIndex, rowIndex, false);
        }
        // districtId is cleared on null in the same way.
        String realmGet$districtId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$districtId();
        if (realmGet$districtId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.districtIdIndex, rowIndex, realmGet$districtId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.districtIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isYearIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isYear(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDashboardIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isDashboard(), false);
        // Returns the row index written: the existing row's index on a key match, otherwise the
        // new row's index.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It resolves the table, pointer and column info once, then
     * upserts each element by its id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmNCDMODistrict.class);
        long tableNativePtr = table.getNativePtr();
        RealmNCDMODistrictColumnInfo columnInfo = (RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmNCDMODistrict object = null;
        while (objects.hasNext()) {
            object = (RealmNCDMODistrict) objects.next();
            // Elements already in the cache are skipped, so a repeated instance is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // No duplicate check here; a matching key simply selects that row for overwriting.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.cancerSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$cancerSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DiabetesSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DiabetesSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CVDSuspectOtherIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CVDSuspectOther(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.StrokeSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$StrokeSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.BlindnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$BlindnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DeafnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$DeafnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.MentalIllnessSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$MentalIllnessSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CKDSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$CKDSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.COPDOrAshtmaSuspectIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$COPDOrAshtmaSuspect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.EpilepsyIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$Epilepsy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.peopleExaminedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$peopleExamined(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ncdDetectedIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$ncdDetected(), false);
                String realmGet$stateId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$stateId();
                if (realmGet$stateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateIdIndex, rowIndex, false);
                }
                String realmGet$districtId = ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$districtId();
                if (realmGet$districtId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.districtIdIndex, rowIndex, realmGet$districtId, false);
                } else {
                    // Null strings are cleared explicitly, matching the single-object
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.districtIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isYearIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isYear(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDashboardIndex, rowIndex, ((com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface)object).realmGet$isDashboard(), false);
            }
        }
    }

    /**
     * Copies a managed row into a new unmanaged RealmNCDMODistrict. currentDepth and maxDepth
     * limit how deep copying goes, and the cache ensures each source is copied only once.
     */
    public static RealmNCDMODistrict createDetachedCopy(RealmNCDMODistrict realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 copies the object at currentDepth 0, while a call at currentDepth 1
        // returns null. A null source also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps a source object to its copy and to the shallowest depth at which that
        // copy was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmNCDMODistrict unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmNCDMODistrict();
            // The copy is cached before its fields are filled, with currentDepth as its depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as it is. Example: cached
            // at depth 0 and reached again at depth 2, the depth-0 copy is returned without
            // changes.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmNCDMODistrict) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same unmanaged object is refilled, and
            // its recorded depth drops to currentDepth.
            unmanagedObject = (RealmNCDMODistrict) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The unmanaged copy is used through the proxy interface, so its realmSet$ methods set
        // plain fields and are not subject to the managed rules in this class.
        com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface unmanagedCopy = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) unmanagedObject;
        com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface realmSource = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cancerSuspect(realmSource.realmGet$cancerSuspect());
        unmanagedCopy.realmSet$DiabetesSuspect(realmSource.realmGet$DiabetesSuspect());
        unmanagedCopy.realmSet$CVDSuspect(realmSource.realmGet$CVDSuspect());
        unmanagedCopy.realmSet$CVDSuspectOther(realmSource.realmGet$CVDSuspectOther());
        unmanagedCopy.realmSet$StrokeSuspect(realmSource.realmGet$StrokeSuspect());
        unmanagedCopy.realmSet$BlindnessSuspect(realmSource.realmGet$BlindnessSuspect());
        unmanagedCopy.realmSet$DeafnessSuspect(realmSource.realmGet$DeafnessSuspect());
        unmanagedCopy.realmSet$MentalIllnessSuspect(realmSource.realmGet$MentalIllnessSuspect());
        unmanagedCopy.realmSet$CKDSuspect(realmSource.realmGet$CKDSuspect());
        unmanagedCopy.realmSet$COPDOrAshtmaSuspect(realmSource.realmGet$COPDOrAshtmaSuspect());
        unmanagedCopy.realmSet$Epilepsy(realmSource.realmGet$Epilepsy());
        unmanagedCopy.realmSet$peopleExamined(realmSource.realmGet$peopleExamined());
        unmanagedCopy.realmSet$ncdDetected(realmSource.realmGet$ncdDetected());
        unmanagedCopy.realmSet$stateId(realmSource.realmGet$stateId());
        unmanagedCopy.realmSet$districtId(realmSource.realmGet$districtId());
        // Setting id is allowed here because the target is unmanaged; the managed id setter, which
        // refuses changes, is not called.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$isYear(realmSource.realmGet$isYear());
        unmanagedCopy.realmSet$isDashboard(realmSource.realmGet$isDashboard());
        // All 18 fields are scalars, so the copy holds no references back to the Realm.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject and returns realmObject.
     * copyOrUpdate calls it after finding the row by id.
     */
    static RealmNCDMODistrict update(Realm realm, RealmNCDMODistrictColumnInfo columnInfo, RealmNCDMODistrict realmObject, RealmNCDMODistrict newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface realmObjectTarget = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) realmObject;
        com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface realmObjectSource = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmNCDMODistrict.class);
        // Values are collected in a builder sized by maxColumnIndexValue, then applied in a single
        // step.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.cancerSuspectIndex, realmObjectSource.realmGet$cancerSuspect());
        builder.addInteger(columnInfo.DiabetesSuspectIndex, realmObjectSource.realmGet$DiabetesSuspect());
        builder.addInteger(columnInfo.CVDSuspectIndex, realmObjectSource.realmGet$CVDSuspect());
        builder.addInteger(columnInfo.CVDSuspectOtherIndex, realmObjectSource.realmGet$CVDSuspectOther());
        builder.addInteger(columnInfo.StrokeSuspectIndex, realmObjectSource.realmGet$StrokeSuspect());
        builder.addInteger(columnInfo.BlindnessSuspectIndex, realmObjectSource.realmGet$BlindnessSuspect());
        builder.addInteger(columnInfo.DeafnessSuspectIndex, realmObjectSource.realmGet$DeafnessSuspect());
        builder.addInteger(columnInfo.MentalIllnessSuspectIndex, realmObjectSource.realmGet$MentalIllnessSuspect());
        builder.addInteger(columnInfo.CKDSuspectIndex, realmObjectSource.realmGet$CKDSuspect());
        builder.addInteger(columnInfo.COPDOrAshtmaSuspectIndex, realmObjectSource.realmGet$COPDOrAshtmaSuspect());
        builder.addInteger(columnInfo.EpilepsyIndex, realmObjectSource.realmGet$Epilepsy());
        builder.addInteger(columnInfo.peopleExaminedIndex, realmObjectSource.realmGet$peopleExamined());
        builder.addInteger(columnInfo.ncdDetectedIndex, realmObjectSource.realmGet$ncdDetected());
        builder.addString(columnInfo.stateIdIndex, realmObjectSource.realmGet$stateId());
        builder.addString(columnInfo.districtIdIndex, realmObjectSource.realmGet$districtId());
        // id is included alongside the other columns. Its value is the key copyOrUpdate matched,
        // so the stored key stays the same.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isYearIndex, realmObjectSource.realmGet$isYear());
        builder.addBoolean(columnInfo.isDashboardIndex, realmObjectSource.realmGet$isDashboard());
        // Applies the collected values to the existing row; no new row is created.
        builder.updateExistingObject();
        // The existing proxy is returned, and it now reads the updated values.
        return realmObject;
    }

    /**
     * Builds a readable dump of all 18 fields in schema order, reading each one from the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed Realm gives this fixed text, and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: RealmNCDMODistrict =
        // proxy[{cancerSuspect:2},{DiabetesSuspect:0},...,{isDashboard:false}], with entries
        // separated by commas inside the brackets.
        StringBuilder stringBuilder = new StringBuilder("RealmNCDMODistrict = proxy[");
        stringBuilder.append("{cancerSuspect:");
        stringBuilder.append(realmGet$cancerSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DiabetesSuspect:");
        stringBuilder.append(realmGet$DiabetesSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CVDSuspect:");
        stringBuilder.append(realmGet$CVDSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CVDSuspectOther:");
        stringBuilder.append(realmGet$CVDSuspectOther());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StrokeSuspect:");
        stringBuilder.append(realmGet$StrokeSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BlindnessSuspect:");
        stringBuilder.append(realmGet$BlindnessSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DeafnessSuspect:");
        stringBuilder.append(realmGet$DeafnessSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MentalIllnessSuspect:");
        stringBuilder.append(realmGet$MentalIllnessSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CKDSuspect:");
        stringBuilder.append(realmGet$CKDSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{COPDOrAshtmaSuspect:");
        stringBuilder.append(realmGet$COPDOrAshtmaSuspect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Epilepsy:");
        stringBuilder.append(realmGet$Epilepsy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{peopleExamined:");
        stringBuilder.append(realmGet$peopleExamined());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ncdDetected:");
        stringBuilder.append(realmGet$ncdDetected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateId:");
        // A null string is printed as the text null. The getter is called twice, once for the
        // check and once for the value.
        stringBuilder.append(realmGet$stateId() != null ? realmGet$stateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{districtId:");
        stringBuilder.append(realmGet$districtId() != null ? realmGet$districtId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isYear:");
        stringBuilder.append(realmGet$isYear());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDashboard:");
        stringBuilder.append(realmGet$isDashboard());
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets Realm internals and other proxies reach the realm and row that this object is bound to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the storage location (Realm file path, table name, row index) instead of the field
     * values. Two proxies for the same row hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        // The reads go through proxyState without a validity check.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combining scheme. Each component is multiplied in, so the order
        // of path, table and row matters.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into its low half. Example:
        // row 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file. Field values play no part.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut; the same instance is always equal to itself.
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged RealmNCDMODistrict is never equal to a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy aRealmNCDMODistrict = (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmNCDMODistrict.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: both null counts as equal, and one null with one
        // non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmNCDMODistrict.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the same path and table but different row indices mean different objects.
        if (proxyState.getRow$realm().getIndex() != aRealmNCDMODistrict.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
