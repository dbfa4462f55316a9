/*
 * Realm model holding per-patient counts for a set of suspected conditions, tagged with period
 * flags and with the state, district, block and village ids they apply to. Besides plain getters
 * and setters, four lookup methods turn a location id into its display name. Each one opens the
 * default Realm instance and queries the matching location class on its "id" field. It returns the
 * first hit's name, or an empty string when nothing matches or the query throws, and closes the
 * instance in a finally block.
 */
package com.app.healthcard.RealmBean;

import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class RealmNCDBreakupDetail extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one stored row per id; nothing in this class assigns it,
     * so callers must set a unique value before saving.
     */
    @PrimaryKey
    private String id;
    /**
     * Indexed for lookups by patient; a patient may own several rows, since only id has to be
     * unique.
     */
    @Index
    private  long patientId;
    /**
     * Each Suspect field and Epilepsy is a long stored exactly as the setter receives it, with no
     * range check, so a negative value is kept unchanged.
     */
    private long DiabetesSuspect;
    private long CVDSuspect;
    private long cancerSuspect;

    public long getCVDSuspectOther() {
        return CVDSuspectOther;
    }

    public void setCVDSuspectOther(long CVDSuspectOther) {
        this.CVDSuspectOther = CVDSuspectOther;
    }

    private long CVDSuspectOther;
    private long StrokeSuspect;
    private long MentalIllnessSuspect;
    private long DeafnessSuspect;
    private long BlindnessSuspect;
    private long COPDOrAshtmaSuspect;
    private long CKDSuspect;
    private long Epilepsy;

    /**
     * The three period flags are stored independently; setting one of isYear, currentMonth or
     * currentYear leaves the other two untouched.
     */
    private boolean isYear;
    private boolean currentMonth,currentYear;

    /**
     * Location ids are strings, and each is indexed to speed equality filters on it.
     */
    @Index
    private String stateId;
    @Index
    private String districtId;
    @Index
    private String blockId;
    @Index
    private String villageId;


    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public long getEpilepsy() {
        return Epilepsy;
    }

    public void setEpilepsy(long epilepsy) {
        Epilepsy = epilepsy;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(boolean currentYear) {
        this.currentYear = currentYear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isYear() {
        return isYear;
    }

    /**
     * Sets the isYear flag, not a year value.
     */
    public void setYear(boolean year) {
        isYear = year;
    }

    public long getBlindnessSuspect() {
        return BlindnessSuspect;
    }

    public void setBlindnessSuspect(long blindnessSuspect) {
        BlindnessSuspect = blindnessSuspect;
    }

    public long getDeafnessSuspect() {
        return DeafnessSuspect;
    }

    public void setDeafnessSuspect(long deafnessSuspect) {
        DeafnessSuspect = deafnessSuspect;
    }

    public long getCKDSuspect() {
        return CKDSuspect;
    }

    public void setCKDSuspect(long CKDSuspect) {
        this.CKDSuspect = CKDSuspect;
    }

    public long getMentalIllnessSuspect() {
        return MentalIllnessSuspect;
    }

    public void setMentalIllnessSuspect(long mentalIllnessSuspect) {
        MentalIllnessSuspect = mentalIllnessSuspect;
    }

    public long getCVDSuspect() {
        return CVDSuspect;
    }

    public void setCVDSuspect(long CVDSuspect) {
        this.CVDSuspect = CVDSuspect;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public long getCOPDOrAshtmaSuspect() {
        return COPDOrAshtmaSuspect;
    }

    public void setCOPDOrAshtmaSuspect(long COPDOrAshtmaSuspect) {
        this.COPDOrAshtmaSuspect = COPDOrAshtmaSuspect;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;

    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
   }

   public long getStrokeSuspect() {
       return StrokeSuspect;
   }

   public void setStrokeSuspect(long strokeSuspect) {
       StrokeSuspect = strokeSuspect;
   }

   public long getCancerSuspect() {
       return cancerSuspect;
   }

   public void setCancerSuspect(long cancerSuspect) {
       this.cancerSuspect = cancerSuspect;
   }

   public long getDiabetesSuspect() {
       return DiabetesSuspect;
   }

   public void setDiabetesSuspect(long diabetesSuspect) {
       DiabetesSuspect = diabetesSuspect;
   }




    /**
     * Looks up any village by the given id and does not read this object's own villageId. For
     * example, an id with no stored RealmVillage row returns "", and so does a query exception,
     * which is passed to Utility.catchException.
     */
    public String getVillageNameById(String id){
        String name="";
        // A fresh default instance is opened on every call. The finally block closes it on the
        // return path too, after the name has already been read.
        Realm mRealm=Realm.getDefaultInstance();
        RealmResults<RealmVillage> realmResult;
        try{
            realmResult= mRealm.where(RealmVillage.class).equalTo("id",id).findAll();

            // When several rows share the id, only the first one supplies the name.
            if(realmResult !=null && realmResult.size()>0){

                return realmResult.get(0).getVillageName();
            }

        }catch (Exception e){
            mRealm.close();
            Utility.catchException(e);
        }
        finally {
            mRealm.close();
        }
        return name;

    }



    // Returns the district name for the given district id.
    public String getDistrictIdByName(String id){
        // Unlike the village lookup, exceptions here are only printed, so a failed query and a
        // missing district both yield an empty string.
        String name="";
        Realm mRealm=Realm.getDefaultInstance();
        RealmResults<RealmDistricts> realmResult;
        try{
            realmResult= mRealm.where(RealmDistricts.class).equalTo("id",id).findAll();

            if(realmResult !=null && realmResult.size()>0){

                return realmResult.get(0).getDistrictName();
            }

        }catch (Exception e){
            mRealm.close();
            e.printStackTrace();
        }
        finally {
            mRealm.close();
        }

        return name;

    }


    /**
     * Same pattern for blocks: the first RealmBlock whose id matches supplies the name, otherwise
     * an empty string.
     */
    public String getBlockNameById(String id){
        String name="";
        Realm mRealm=Realm.getDefaultInstance();
        RealmResults<RealmBlock>  realmResult;
        try{
            realmResult= mRealm.where(RealmBlock.class).equalTo("id",id).findAll();

            if(realmResult !=null && realmResult.size()>0){

            return realmResult.get(0).getBlockName();
            }

        }catch (Exception e){
            mRealm.close();
            e.printStackTrace();
        }
        finally {
            mRealm.close();
        }
        return name;

    }



    /**
     * Returns the state's name through the first matching RealmState, or an empty string on no
     * match or error.
     */
    public String getStateById(String id){
        String name="";
        Realm mRealm=Realm.getDefaultInstance();
        RealmResults<RealmState>  realmResult;
        try{
            realmResult= mRealm.where(RealmState.class).equalTo("id",id).findAll();

            if(realmResult !=null && realmResult.size()>0){

                return realmResult.get(0).getStateName();
            }

        }catch (Exception e){
            mRealm.close();
            e.printStackTrace();
        }

        finally {
            mRealm.close();
        }
        return name;

    }


}
