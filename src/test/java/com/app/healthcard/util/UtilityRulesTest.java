/*
 * Robolectric tests of Utility's rules: the place ids and level each report request carries, and
 * how upload JSON drops local flags and gets ISO UTC dates. They also cover how a stored dashboard
 * answer is sliced by age type and how percentages treat a zero total. setUp saves the user and
 * place ids that the requests read back through SharedPreference.
 */
package com.app.healthcard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.healthcard.enums.DesignationEnum;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The request rules that the reports, dashboards and uploads rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    private Context context;

    @Before
    public void setUp() {
        // The expected "u1", "s1", "d1" and "b1" below come from these values, saved again before
        // every test.
        context = RuntimeEnvironment.getApplication();
        SharedPreference.saveValue(context, "userId", "u1");
        SharedPreference.saveValue(context, "userStateId", "s1");
        SharedPreference.saveValue(context, "userDistrictId", "d1");
        SharedPreference.saveValue(context, "userBlockId", "b1");
    }

    @Test
    public void requestsCarryTheScopeOfTheUsersLevel() throws Exception {
        // level -> the place ids its requests carry
        Object[][] cases = {
                {DesignationEnum.Admin, ""},
                {DesignationEnum.SPO, "stateId"},
                {DesignationEnum.CMO, "stateId districtId"},
                {DesignationEnum.BMO, "stateId districtId blockId"},
                {DesignationEnum.ANM_ASHA_MO, "stateId districtId blockId"}};
        for (Object[] c : cases) {
            // The level is stored as the enum's ordinal, and each request must echo that number as
            // designationLevel.
            int level = ((DesignationEnum) c[0]).ordinal();
            SharePrefUtil.saveUserDesignationLevel(context, level);
            JSONObject[] requests = {
                    Utility.getNCDBreakupMORequest(context, "2016-01-01", "2024-12-31", "districtWise", "below30"),
                    Utility.getRiskJsonRequest(context, "f1", "blockWise", 2024, "above30"),
                    Utility.getDashboardRiskJsonRequest(context, "f1"),
                    Utility.getDashboardReportRequest(context, "f1", "districtWise", "below30")};
            for (JSONObject request : requests) {
                String where = c[0] + " " + request;
                assertEquals(where, level, request.getInt("designationLevel"));
                // JSONObject.opt gives null for a missing key, so a null expectation means the
                // request leaves that id out.
                assertEquals(where, ((String) c[1]).contains("stateId") ? "s1" : null, request.opt("stateId"));
                assertEquals(where, ((String) c[1]).contains("districtId") ? "d1" : null, request.opt("districtId"));
                assertEquals(where, ((String) c[1]).contains("blockId") ? "b1" : null, request.opt("blockId"));
            }
            // The "below30" passed in goes out as "belowAndEqual30", while the risk request sends
            // "above30" as it is.
            assertEquals("belowAndEqual30", requests[0].getString("ageType"));
            assertEquals("2016-01-01", requests[0].getString("fromDate"));
            assertEquals("districtWise", requests[0].getString("viewData"));
            assertEquals(2024, requests[1].getInt("year"));
            assertEquals("above30", requests[1].getString("ageType"));
            assertEquals("f1", requests[2].getString("formId"));
            assertEquals("u1", requests[2].getString("submitBy"));
            assertEquals("belowAndEqual30", requests[3].getString("ageType"));
        }
    }

    /**
     * Gson writes every field, so the JSON holds the false isSync and isUpdate flags, an
     * already-ISO date string, a name that reads like a date, and the Date in Gson's own text
     * form.
     */
    static class Row {
        String id = "p1";
        String name = "May 1st";
        String dataCollectedDate = "2024-03-05T00:00:00.000Z";
        Date ashaFollowUpDate;
        boolean isSync = false;
        boolean isUpdate = false;
    }

    @Test
    public void uploadsDropLocalFlagsAndSendIsoUtcDates() throws Exception {
        Row row = new Row();
        row.ashaFollowUpDate = new Date(1709640000000L); // 2024-03-05T12:00:00Z
        JSONObject json = new JSONObject(new Gson().toJson(row));

        // assertSame shows the object is changed in place and returned, not copied.
        assertSame(json, Utility.removeFields(json));
        assertFalse(json.has("isSync"));
        assertFalse(json.has("isUpdate"));
        assertEquals("p1", json.getString("id"));

        assertSame(json, Utility.formatDateRequest(context, json));
        assertEquals("2024-03-05T12:00:00.000Z", json.getString("ashaFollowUpDate"));
        // The ISO string and the plain name stay as they were; of these fields only the Date Gson
        // wrote is rewritten.
        assertEquals("2024-03-05T00:00:00.000Z", json.getString("dataCollectedDate"));
        assertEquals("May 1st", json.getString("name"));

        // what the server gets as "updatedAt greater than" is UTC, like its own dates
        SimpleDateFormat iso = new SimpleDateFormat(Constants.format, Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The second of slack allows for saved text without milliseconds. Parsed as UTC, the value
        // lands in the window only if it was written in UTC, whenever the default zone is another.
        long before = System.currentTimeMillis() - 1000;
        Utility.savePatientLastSyncDate(context);
        long saved = iso.parse(Utility.getPatientLastSyncDate(context)).getTime();
        assertTrue(saved >= before && saved <= System.currentTimeMillis());
    }

    @Test
    public void dashboardAnswerIsSlicedByAgeType() throws Exception {
        String stored = "{\"all\":{\"PeopleScanned\":5},\"belowAndEqual30\":{\"PeopleScanned\":2}}";
        assertEquals(5, new JSONObject(Utility.getAgeWiseResponse(stored, "all")).optInt("PeopleScanned"));
        // "below30" reads the "belowAndEqual30" key.
        assertEquals(2, new JSONObject(Utility.getAgeWiseResponse(stored, "below30")).optInt("PeopleScanned"));
        // A one-element JSON array around the same object is read too.
        assertEquals(2, new JSONObject(Utility.getAgeWiseResponse("[" + stored + "]", "belowAndEqual30")).optInt("PeopleScanned"));
        // A missing age key, empty text and text that is not JSON all give an empty string.
        assertEquals("", Utility.getAgeWiseResponse(stored, "above30"));
        assertEquals("", Utility.getAgeWiseResponse("", "all"));
        assertEquals("", Utility.getAgeWiseResponse("not json", "all"));
    }

    @Test
    public void percentageOfAZeroTotalIsZero() {
        // The first argument is the total and the second the part: 1 of 3 gives "33.33" and 4 of 4
        // gives "100.0". A zero total gives "0" whatever the part, for int and long alike.
        assertEquals("0", Utility.calPercentage(0, 0));
        assertEquals("0", Utility.calPercentage(0L, 7L));
        assertEquals("33.33", Utility.calPercentage(3, 1));
        assertEquals("100.0", Utility.calPercentage(Long.valueOf(4), Long.valueOf(4)));
    }
}
