/*
 * Sends the app's asynchronous HTTP requests to the health card web service through OkHttp and
 * reports each result to the IOkHttpTask listener given to the constructor, tagged with the
 * caller's request code. Location-based list and count methods read the user's designation level
 * and the matching state, district or block id from shared preferences to build their filter
 * query. On a 2xx reply the body is read as text and many methods persist it, through a new
 * RealmController or into shared preferences, before forwarding it. The three count methods share
 * the syncCount preference: getFormInputCount overwrites it, while the village and patient counts
 * add to it.
 */
package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.R;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance can have many calls in flight at once. Every call reuses the same context and
 * listener, and the request code passed to each method is the only thing that tells the listener
 * which call a result belongs to.
 */
public class WebserviceUtil {

    /**
     * Every URL built below starts with this prefix, followed directly by an endpoint path such as
     * "States" or "Patients/count".
     */
    private static final String BASE_URL = HealthCardAPI.WEB_SERVICE_BASE_URL;

    /**
     * Used to build requests through APIClient, to look up the no-network string resource, and to
     * read and write shared preferences.
     */
    private Context context;
    /**
     * Receives every result. OkHttp runs enqueue callbacks on its own worker thread, so the
     * listener is called off the main thread and must switch threads before touching views.
     */
    private IOkHttpTask iOkHttpTask;
    private boolean showProgress;

    /**
     * The listener is kept for the instance's whole life, so it must stay valid until every call
     * started from this instance has completed.
     */
    public WebserviceUtil(Context context, IOkHttpTask iOkHttpTask, boolean showProgress) {
        this.context = context;
        this.iOkHttpTask = iOkHttpTask;
        this.showProgress = showProgress;
    }

    /**
     * Posts the login credentials as JSON and forwards the raw reply. Unlike the other methods, it
     * stores nothing locally.
     */
    public void userLogin(final int requestCode, JSONObject json) {

        OkHttpClient client = APIClient.getHttpClient();

        // The body is the caller's JSON serialized as is, so the caller decides every field the
        // server sees.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, json.toString());

        // The include=user query asks the service to embed the related user record in the login
        // reply, so a single round trip returns both the login and the user data.
        client.newCall(APIClient.getPostRequest(context, BASE_URL + "userLogins/login?include=user", body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures, such as no connection or a timeout, reach the listener with
                // the localized no-network message rather than the exception's own text.
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        // ResponseBody.string() reads the whole body into memory and closes it. It
                        // can be called only once, so the text is kept in a local variable and
                        // reused.
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        // A non-2xx login reply goes to the listener with the flag false and empty
                        // text, so the listener can tell a rejected login apart from an accepted
                        // one.
                        iOkHttpTask.onResponse(requestCode, false, "", "");
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading the body are reported with an empty message,
                    // which separates them from network failures that carry the no-network text.
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Fetches the device id stored for the signed-in user with an authenticated GET, and passes
     * the reply straight to the listener without saving it.
     */
    public void getDeviceId(final int requestCode) {

        OkHttpClient okHttpClient = APIClient.getHttpClient();

        Request request = APIClient.getRequest(context, BASE_URL + "UserDeviceIds/getUserDeviceId");

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        // A non-2xx reply reaches the listener as empty text with the flag true,
                        // so callers can tell it apart from a successful reply only by the empty
                        // body.
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Registers this device with the service and keeps the returned record, so the device-info id
     * is stored locally before the listener hears about it.
     */
    public void saveDeviceInfo(final int requestCode) {

        OkHttpClient client = APIClient.getHttpClient();

        // The JSON body comes entirely from Utility.getDeviceInfo, so this method takes no payload
        // from the caller.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, Utility.getDeviceInfo(context));

        client.newCall(APIClient.getPostRequest(context, BASE_URL + "DeviceInfos", body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The id is saved before the listener is notified, so code that runs in
                        // onResponse can already read the stored device-info id. If saving throws,
                        // the listener gets onFailure instead of onResponse.
                        new RealmController().saveDeviceInfoId(context, resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Downloads the full state list without any user-based filter and caches it in Realm before
     * forwarding the raw reply.
     */
    public void getStates(final int requestCode) {
        Request request = null;
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        request = APIClient.getRequest(context, BASE_URL + "States");

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // This runs on OkHttp's worker thread, so a fresh RealmController is made
                        // for each reply rather than sharing one across threads.
                        new RealmController().saveStateResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Fetches districts limited to the user's jurisdiction. SPO users get the districts of their
     * state, CMO users get only their own district, and any other level uses the unfiltered list.
     */
    public void getDistricts(final int requestCode) {
        Request request = null;
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        // This unfiltered request is the default. It is replaced further down only when a state or
        // district id is available.
        request = APIClient.getRequest(context, BASE_URL + "Districts");

        JSONObject jobjWhere = new JSONObject();
        JSONObject jobjFilter = new JSONObject();
        String userStateId = "", userDistrictId = "";
        // The designation level is compared with enum ordinals, so the stored level must use the
        // same order as DesignationEnum.
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        try {
            if (desLevel == DesignationEnum.SPO.ordinal()) {
                userStateId = SharedPreference.getValue(context, "userStateId");
                // For example, with the state id "5" the filter becomes {"where":{"stateId":"5"}},
                // which is later appended as ?filter={"where":{"stateId":"5"}}.
                jobjWhere.put("stateId", userStateId);
            } else if (desLevel == DesignationEnum.CMO.ordinal()) {
                userDistrictId = SharedPreference.getValue(context, "userDistrictId");
                jobjWhere.put("id", userDistrictId);
            }
            // The "where" object is always wrapped, even when empty, but an empty filter is never
            // sent because the check below keeps the default request in that case.
            jobjFilter.put("where", jobjWhere);
        } catch (Exception e) {
            // A JSON error here is only logged. The method goes on with whatever filter was built
            // so far, and the request is still sent.
            Utility.catchException(e);
        }
        String url_get_district = BASE_URL + "Districts" + "?filter=" + jobjFilter.toString();

        // The filtered URL replaces the default only when Utility.isValidString accepts one of the
        // two ids read above.
        if (Utility.isValidString(userStateId) || Utility.isValidString(userDistrictId)) {
            request = APIClient.getRequest(context, url_get_district);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The whole reply is stored in Realm through saveDistrictResposneAll,
                        // whichever filter was used, so the cached districts reflect the user's
                        // scope at the last sync.
                        new RealmController().saveDistrictResposneAll(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Fetches blocks scoped by level: a state for SPO, a district for CMO, and the user's own
     * block for BMO. Each request also carries an Active status filter parameter.
     */
    public void getBlocks(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String userId = "", url = BASE_URL + "Blocks";
        // This request is always overwritten below, so the URL built in the branches is the one
        // actually sent.
        Request request = APIClient.getRequest(context, BASE_URL + "Blocks");
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "Blocks" + "?filter[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Blocks" + "?filter[where][districtId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Blocks" + "?filter[where][id]=";
        }
        if (Utility.isValidString(userId)) {
            // For example, a CMO user with district "12" gets BASE_URL +
            // "Blocks?filter[where][districtId]=12&filter[status][Active]".
            url += userId + "&filter[status][Active]";
        } else {
            // When no id is accepted, the status filter is appended with "?" to whatever URL the
            // branches left.
            url += "?filter[status][Active]";
        }
        request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The blocks are stored in Realm before the listener is notified, so a
                        // listener that reads Realm sees the new list.
                        new RealmController().saveBlockResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Fetches panchayats filtered by state (SPO), district (CMO) or block (BMO and ANM_ASHA_MO).
     * Other levels use the unfiltered list, and no status filter is added here.
     */
    public void getPanchyat(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String userId = "", url = BASE_URL + "Panchayats";
        // This unfiltered request is sent unless an id is appended below.
        Request request = APIClient.getRequest(context, url);
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "Panchayats" + "?filter[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Panchayats" + "?filter[where][districtId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Panchayats" + "?filter[where][blockId]=";
        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Panchayats" + "?filter[where][blockId]=";
        }
        // The id is appended only when it is accepted, and only then is the request rebuilt from
        // the filtered URL.
        if (Utility.isValidString(userId)) {
            url += userId;
            request = APIClient.getRequest(context, url);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The Realm save runs before the callback, and an exception from it turns
                        // the result into onFailure for this request code.
                        new RealmController().savePanchyatResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Asks the service how many villages fall in the user's scope and records that number for sync
     * progress. It also adds the number to the running syncCount total.
     */
    public void getFormVillageCount(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "Villages/count";
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            // The count query uses a bare [where][...] parameter with no "filter" prefix, unlike
            // the list endpoints.
            url = BASE_URL + "Villages/count" + "?[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Villages/count" + "?[where][districtId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()
                || desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Villages/count" + "?[where][blockId]=";
        }
        // The request built from the scope URL alone is replaced by one with the id appended once
        // the id is accepted.
        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            request = APIClient.getRequest(context, url + userId);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        if (resp != null) {
                            // JSONObject's constructor throws on text that is not a JSON object.
                            // That exception reaches the catch below and is reported as onFailure.
                            JSONObject jresponse = new JSONObject(resp);
                            if (jresponse != null) {
                                // optLong returns 0 when the "count" key is missing, so a reply
                                // without it adds nothing to the total.
                                long count = jresponse.optLong("count");
                                SharedPreference.saveLongValue(context, "syncVillageCount", count);
                                long oldCount = SharedPreference.getLongValue(context, "syncCount");
                                // The total builds up across calls. For example, if
                                // getFormInputCount left syncCount at 40 and this reply holds 10,
                                // syncVillageCount becomes 10 and syncCount becomes 50.
                                SharedPreference.saveLongValue(context, "syncCount", (oldCount + count));
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Downloads villages within the user's scope with the shared page-size limit, and caches them
     * in Realm before forwarding the raw reply.
     */
    public void getVillages(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "Villages";
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.Admin.ordinal()) {
            // Admin users get every village, bounded only by HealthCardAPI.FILTER_LIMIT. Because
            // userId stays empty for Admin, this URL is used unchanged.
            url += "?" + HealthCardAPI.FILTER_LIMIT;
        } else if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "Villages" + "?filter[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Villages" + "?filter[where][districtId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Villages" + "?filter[where][blockId]=";
        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Villages" + "?filter[where][blockId]=";
        }
        // For scoped levels, the request built here is replaced by the one below once the id and
        // limit are appended.
        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            // The limit is joined with "&" because the scope branches have already opened the
            // query string with "?".
            url += userId + "&" + HealthCardAPI.FILTER_LIMIT;
            request = APIClient.getRequest(context, url);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // saveVillageResponse receives the raw JSON text. Parsing and storage
                        // happen inside RealmController.
                        new RealmController().saveVillageResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Downloads every form definition without a user filter and caches it before forwarding the
     * reply.
     */
    public void getForms(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        Request request = APIClient.getRequest(context, BASE_URL + "Forms/");

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The forms are stored before the listener runs, so form screens opened
                        // from the callback can read them from Realm.
                        new RealmController().saveFormResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Downloads every question definition without a user filter and caches it in Realm through
     * saveQuestionResponse.
     */
    public void getQuestions(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        Request request = APIClient.getRequest(context, BASE_URL + "Questions/");

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        // The reply is saved and forwarded as the same text, so the listener and
                        // the cache see identical data.
                        new RealmController().saveQuestionResponse(resp);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Fetches NCD dashboard figures for the filters in input and caches the reply in a
     * shared-preference slot chosen by strAgeType.
     */
    public void getDashboardAll(final int requestCode, JSONObject input, final String strAgeType) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String url;
        // The caller's JSON is turned into query parameters by APIClient.buildQS, so each key in
        // input becomes part of the GET URL.
        String filterObj = APIClient.buildQS(input);
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        // SPO, Admin, CMO and BMO users use the endpoint with the "New" suffix, while every other
        // level uses the base getDashboardData endpoint.
        if (desLevel == DesignationEnum.SPO.ordinal()
                || desLevel == DesignationEnum.Admin.ordinal()
                || desLevel == DesignationEnum.CMO.ordinal()
                || desLevel == DesignationEnum.BMO.ordinal()) {
            url = BASE_URL + "NCDFormInputDetails/getDashboardData" + "New";
        } else {
            url = BASE_URL + "NCDFormInputDetails/getDashboardData";
        }

        // Whichever endpoint was chosen, the filter query is appended after "?", for example
        // BASE_URL + "NCDFormInputDetails/getDashboardDataNew?" + the query string.
        url += "?" + filterObj;

        Request request = APIClient.getRequest(context, url);

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // The age type picks the cache key. "all" goes to one key,
                            // "belowAndEqual30" and "below30" share a second, and "above30" uses a
                            // third. Any other value stores nothing but is still forwarded.
                            if ("all".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "ncdDashboardReaponseAll", resp);
                            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "ncdDashboardReaponseBetween", resp);
                            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "ncdDashboardReaponseGreater", resp);
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts the dashboard filters as a JSON body to the state MTD endpoint and caches the reply in
     * the same age-type slots that getDashboardAll uses.
     */
    public void getStateDashboardAll(final int requestCode, JSONObject input, final String strAgeType) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, input.toString());
        // Because the keys are shared with getDashboardAll, whichever of the two finishes last for
        // a given age type decides what stays cached.
        Request postRequest = APIClient.getPostRequest(context, BASE_URL + "NCDFormInputDetails/getMTDDataForstateDashboard", body);
        okHttpClient.newCall(postRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            if ("all".equalsIgnoreCase(strAgeType)) {
                                // Preference keys are used exactly as spelled, so readers of the
                                // cache must use the same strings.
                                SharedPreference.saveValue(context, "ncdDashboardReaponseAll", resp);
                            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "ncdDashboardReaponseBetween", resp);
                            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "ncdDashboardReaponseGreater", resp);
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    //getFollowupDashboardAll
    public void getFollowupDashboardAll(final int requestCode, JSONObject input, final String strAgeType) {
        // Fetches follow-up indicator figures for the caller's filters and caches them in
        // follow-up preference slots, separate from the NCD dashboard keys.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String filterObj = APIClient.buildQS(input);
        // The filters travel as query parameters built by buildQS, so input must hold only values
        // that can be written into a URL query.
        String url = BASE_URL + "NCDFormInputDetails/getFollowupIndicatorsInfo" + "?" + filterObj;
        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // The age-type mapping matches getDashboardAll, but these writes go to
                            // the followupDashboardReaponse keys, so the two caches never
                            // overwrite each other.
                            if ("all".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "followupDashboardReaponseAll", resp);
                            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "followupDashboardReaponseBetween", resp);
                            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                SharedPreference.saveValue(context, "followupDashboardReaponseGreater", resp);
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //getAshaMoUsers
    public void getAshaMoUsers(final int requestCode) {
        // Lists the ANM, MO and ASHA user logins inside the user's jurisdiction and stores them in
        // Realm before forwarding the reply.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String url, blockId = "";
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        // BMO and ANM_ASHA_MO users are scoped to their block. Other levels are checked below for
        // a state or district scope.
        if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || desLevel == DesignationEnum.BMO.ordinal()) {
            blockId = SharedPreference.getValue(context, "userBlockId");
            // For example, a block id "7" gives userLogins/?filter[where][block.id]=7 followed by
            // a second filter parameter that holds the designation "inq" list as JSON.
            url = BASE_URL + "userLogins/" + "?filter[where][block.id]=" + blockId + "&filter={\"where\": {\"designation\": {\"inq\": [\"ANM\",\"MO\", \"ASHA\"]}}}";
        } else {
            if (desLevel == DesignationEnum.SPO.ordinal()) {
                String stateId = SharedPreference.getValue(context, "userStateId");
                url = BASE_URL + "userLogins/" + "?filter[where][state.id]=" + stateId + "&filter={\"where\": {\"designation\": {\"inq\": [\"ANM\",\"MO\", \"ASHA\"]}}}";
            } else if (desLevel == DesignationEnum.CMO.ordinal()) {
                String districtId = SharedPreference.getValue(context, "userDistrictId");
                url = BASE_URL + "userLogins/" + "?filter[where][district.id]=" + districtId + "&filter={\"where\": {\"designation\": {\"inq\": [\"ANM\",\"MO\", \"ASHA\"]}}}";
            } else {
                // Levels outside the branches above, Admin for example, get only the designation
                // filter and so receive matching users from every location.
                url = BASE_URL + "userLogins/" + "?" + "filter={\"where\": {\"designation\": {\"inq\": [\"ANM\",\"MO\", \"ASHA\"]}}}";
            }
        }
        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // Realm receives the raw text, and the same text is then passed to the
                            // listener.
                            new RealmController().saveAshaMoUsersResponse(resp);
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    //getDistrictAshaRiskFactorResponse
    public void getDistrictAshaRiskFactorResponse(final int requestCode, JSONObject jobjReq) {
        // Fetches the district risk-factor indicator report for the caller's filters and stores it
        // in Realm under the "all" key.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        String url = BASE_URL + "NCDFormInputDetails/getRiskFactorIndicatorsDataReport" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // The reply must be a JSON array. Any other shape makes the JSONArray
                            // constructor throw, and the catch turns that into onFailure.
                            new RealmController().saveDistrictRiskFactorAll(new JSONArray(resp), "all");
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    //getBlockAshaRiskFactorResponse
    public void getBlockAshaRiskFactorResponse(final int requestCode, JSONObject jobjReq) {
        // Calls the same risk-factor report endpoint as the district method. The only difference
        // is that the parsed array is stored through saveBlockRiskFactorAll.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        String url = BASE_URL + "NCDFormInputDetails/getRiskFactorIndicatorsDataReport" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // The array is stored under "all", the same key the district variant
                            // uses, but through the block-level save method.
                            new RealmController().saveBlockRiskFactorAll(new JSONArray(resp), "all");
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //getStateNCDBreakupResponse
    public void getStateNCDBreakupResponse(final int requestCode, JSONObject jobjReq) {
        // Fetches the tabular NCD breakup for the caller's filters and stores it as state-level
        // data.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        // The state, district and block breakup methods all call getNcdBreakDetailsTabular. Only
        // the filters the caller passes and the Realm method called on reply differ.
        String url = BASE_URL + "NCDFormInputDetails/getNcdBreakDetailsTabular" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            // The two true flags and the "all" label are passed to the Realm save
                            // exactly as the district and block variants below pass them.
                            new RealmController().saveStateNCDBreakupAll(new JSONArray(resp), true, true, "all");
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    //getDistrictNCDBreakupResponse
    public void getDistrictNCDBreakupResponse(final int requestCode, JSONObject jobjReq) {
        // Same request as the state breakup, but the parsed array goes to
        // saveDistrictNCDBreakupAll.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        String url = BASE_URL + "NCDFormInputDetails/getNcdBreakDetailsTabular" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            new RealmController().saveDistrictNCDBreakupAll(new JSONArray(resp), true, true, "all");
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    //getBlockNCDBreakupResponse
    public void getBlockNCDBreakupResponse(final int requestCode, JSONObject jobjReq) {
        // Same request as the state breakup, but the parsed array goes to saveBlockNCDBreakupAll
        // with the same flags.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        String url = BASE_URL + "NCDFormInputDetails/getNcdBreakDetailsTabular" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        if (null != resp) {
                            new RealmController().saveBlockNCDBreakupAll(new JSONArray(resp), true, true, "all");
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Counts NCD form inputs in the user's scope and writes the result directly to syncCount,
     * which resets the total that the village and patient counts later add to.
     */
    public void getFormInputCount(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "NCDFormInputDetails/count";
        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "NCDFormInputDetails/count" + "?[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "NCDFormInputDetails/count" + "?[where][districtId]=";
        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "NCDFormInputDetails/count" + "?[where][blockId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "NCDFormInputDetails/count" + "?[where][blockId]=";
        }
        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            // The id is appended straight after the "=" that ends the scope URL, for example
            // NCDFormInputDetails/count?[where][districtId]=12.
            request = APIClient.getRequest(context, url + userId);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        if (resp != null) {
                            JSONObject jresponse = new JSONObject(resp);
                            if (jresponse != null) {
                                long count = jresponse.optLong("count");
                                // This overwrites rather than adds. For the combined total to
                                // include all three counts, this reply must be written before the
                                // village and patient counts add theirs, and the shown code does
                                // not enforce that order.
                                SharedPreference.saveLongValue(context, "syncCount", count);
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Downloads NCD form inputs within the user's scope, using the same scoping and limit rules as
     * getVillages, and stores them through saveNCDInputResponse.
     */
    private void getNCDInputResponse(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "NCDFormInputDetails";

        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.Admin.ordinal()) {
            // Admin users get all inputs, bounded only by FILTER_LIMIT.
            url += "?" + HealthCardAPI.FILTER_LIMIT;
        } else if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "NCDFormInputDetails" + "?filter[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "NCDFormInputDetails" + "?filter[where][districtId]=";
        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "NCDFormInputDetails" + "?filter[where][blockId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "NCDFormInputDetails" + "?filter[where][blockId]=";
        }

        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            // The scope id and the limit are added together, so a scoped request always carries
            // the page-size limit.
            url += userId + "&" + HealthCardAPI.FILTER_LIMIT;
            request = APIClient.getRequest(context, url);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // The last sync date is recorded as soon as a 2xx status arrives, before
                        // the body is read or stored.
                        Utility.saveFormLastSyncDate(context);
                        String resp = response.body().string();
                        new RealmController().saveNCDInputResponse(resp);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Counts patients in the user's scope and adds that count to syncCount, the same way the
     * village count does.
     */
    public void getPatientCount(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "Patients/count";

        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "Patients/count" + "?[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Patients/count" + "?[where][districtId]=";

        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Patients/count" + "?[where][blockId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Patients/count" + "?[where][blockId]=";
        }

        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            request = APIClient.getRequest(context, url + userId);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        if (resp != null) {
                            JSONObject jresponse = new JSONObject(resp);
                            if (jresponse != null) {
                                long count = jresponse.optLong("count");
                                // For example, if syncCount is 50 and this reply holds 5,
                                // syncCount becomes 55. Running the method twice adds the count
                                // twice.
                                long oldCount = SharedPreference.getLongValue(context, "syncCount");
                                SharedPreference.saveLongValue(context, "syncCount", (oldCount + count));
                            }
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }


    /**
     * Downloads patient records within the user's scope, with the shared limit, and stores them in
     * Realm before forwarding the reply.
     */
    public void getPatientResponse(final int requestCode) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String userId = "", url = BASE_URL + "Patients";

        int desLevel = SharePrefUtil.getUserDesignationLevel(context);
        if (desLevel == DesignationEnum.Admin.ordinal()) {
            // Admin users are limited only by FILTER_LIMIT. Every other listed level is filtered
            // by its location id.
            url += "?" + HealthCardAPI.FILTER_LIMIT;
        } else if (desLevel == DesignationEnum.SPO.ordinal()) {
            userId = SharedPreference.getValue(context, "userStateId");
            url = BASE_URL + "Patients" + "?filter[where][stateId]=";
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userDistrictId");
            url = BASE_URL + "Patients" + "?filter[where][districtId]=";
        } else if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Patients" + "?filter[where][blockId]=";
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            userId = SharedPreference.getValue(context, "userBlockId");
            url = BASE_URL + "Patients" + "?filter[where][blockId]=";
        }

        Request request = APIClient.getRequest(context, url);
        if (Utility.isValidString(userId)) {
            url += userId + "&" + HealthCardAPI.FILTER_LIMIT;
            request = APIClient.getRequest(context, url);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        String resp = response.body().string();
                        if (resp != null) {
                            // The patient sync date is recorded before the records are saved, so a
                            // failure inside savePatientResponse still leaves the date updated.
                            Utility.savePatientLastSyncDate(context);
                            new RealmController().savePatientResponse(resp);
                        }
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    //getBlockYearMonthNCDBreakUpResponse
    public void getBlockYearMonthNCDBreakUpResponse(final int requestCode, JSONObject jobjReq) {
        // Fetches the tabular NCD breakup and chooses how to store it from the request code
        // itself, so the caller's code selects both the callback tag and the Realm target.
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        String filterObj = APIClient.buildQS(jobjReq);
        String url = BASE_URL + "NCDFormInputDetails/getNcdBreakDetailsTabular" + "?" + filterObj;

        Request request = APIClient.getRequest(context, url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        // A reply that isValidString rejects skips every Realm write but is still
                        // forwarded to the listener below.
                        if (null != resp && (Utility.isValidString(resp))) {
                            // request codes: block yearly, block monthly, sub-center yearly, sub-center monthly
                            switch (requestCode) {
                                // Cases 1026 and 1027 differ only in the first flag passed to
                                // saveBlockNCDBreakupAll, true or false. Cases 1028 and 1029
                                // differ the same way for saveSubCenterNCDBreakup.
                                case 1026:
                                    new RealmController().saveBlockNCDBreakupAll(new JSONArray(resp), true, true, "all");
                                    break;
                                case 1027:
                                    new RealmController().saveBlockNCDBreakupAll(new JSONArray(resp), false, true, "all");
                                    break;
                                case 1028:
                                    new RealmController().saveSubCenterNCDBreakup(new JSONArray(resp), true, true);
                                    break;
                                case 1029:
                                    new RealmController().saveSubCenterNCDBreakup(new JSONArray(resp), false, true);
                                    break;
                            }
                        }
                        // Request codes outside 1026 to 1029 store nothing but still reach the
                        // listener with the reply text.
                        iOkHttpTask.onResponse(requestCode, true, resp, "");

                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    iOkHttpTask.onFailure(requestCode, e, "");
                }
            }
        });
    }

    /**
     * Posts the caller's JSON to the patient-id endpoint and passes the reply to the listener
     * unchanged.
     */
    public void getUid(final int requestCode, JSONObject reqBody) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();

        // The request body is exactly reqBody serialized, with nothing added.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, reqBody.toString());

        okHttpClient.newCall(APIClient.getPostRequest(context, BASE_URL + "Patients/getPatientId", body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    // An exception while reading this reply is only logged, and the listener
                    // receives no callback for this request code.
                    Utility.catchException(e);
                }
            }
        });
    }

    //getRiskDashboardData
    public void getRiskDashboardData(final int requestCode, JSONObject reqBody) {
        // Posts risk-dashboard filters to the endpoint that matches the form type in reqBody and
        // caches the reply under a tag for that form.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, reqBody.toString());
        // The ASHA endpoint and tag are the defaults, used whenever formId matches neither the ANM
        // nor the MO form.
        String tag = FormEnumId.ASHA_FORM_ID.toString();
        String url = BASE_URL + "RiskFactorDetails/getDashboardDataForASHA";
        // formId is read with optString, so a missing key yields an empty string, which keeps the
        // ASHA defaults unless equalsName accepts it.
        if (FormEnumId.ANM_FORM_ID.equalsName(reqBody.optString("formId"))) {
            tag = FormEnumId.ANM_FORM_ID.toString();
            url = BASE_URL + "RiskFactorDetails/getDashboardDataForANM";
        } else if (FormEnumId.MO_FORM_ID.equalsName(reqBody.optString("formId"))) {
            tag = FormEnumId.MO_FORM_ID.toString();
            url = BASE_URL + "RiskFactorDetails/getDashboardDataForMO";
        }
        // The anonymous Callback can capture only effectively final locals. tag is reassigned
        // above, so its final value is copied here for use in onResponse.
        String finalTag = tag;
        okHttpClient.newCall(APIClient.getPostRequest(context, url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        // The reply is cached under the chosen form tag before the listener is
                        // told, so each form type keeps its own stored dashboard.
                        SharePrefUtil.saveRiskFactor(context, resp, finalTag);
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    //getDashboardReportData
    public void getDashboardReportData(final int requestCode, JSONObject reqBody) {
        // Posts the filters to the tabular dashboard endpoint for the form in reqBody and forwards
        // the reply without caching it.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, reqBody.toString());
        // The form choice matches getRiskDashboardData: ASHA is the default, and the ANM and MO
        // endpoints are used when equalsName matches formId.
        String url = BASE_URL + "RiskFactorDetails/getDashboardDataForASHATabular";
        if (FormEnumId.ANM_FORM_ID.equalsName(reqBody.optString("formId"))) {
            url = BASE_URL + "RiskFactorDetails/getDashboardDataForANMTabular";
        } else if (FormEnumId.MO_FORM_ID.equalsName(reqBody.optString("formId"))) {
            url = BASE_URL + "RiskFactorDetails/getDashboardDataForMOTabular";
        }
        okHttpClient.newCall(APIClient.getPostRequest(context, url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    //getKpiReportData
    public void getKpiReportData(final int requestCode, JSONObject reqBody) {
        // Posts the caller's filters to the disease-wise data endpoint and forwards the raw reply
        // to the listener without storing anything.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, reqBody.toString());
        String url = BASE_URL + "NCDFormInputDetails/getDiseaseWiseData";
        okHttpClient.newCall(APIClient.getPostRequest(context, url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    //getKpiReportBlockData
    public void getKpiReportBlockData(final int requestCode, JSONObject reqBody) {
        // Posts the caller's filters to the district-and-block disease data endpoint and forwards
        // the raw reply to the listener without storing anything.
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, reqBody.toString());
        String url = BASE_URL + "NCDFormInputDetails/getDiseasesDataDistrictBlockWise";
        okHttpClient.newCall(APIClient.getPostRequest(context, url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iOkHttpTask.onFailure(requestCode, e, context.getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String resp = response.body().string();
                        iOkHttpTask.onResponse(requestCode, true, resp, "");
                    } else {
                        iOkHttpTask.onResponse(requestCode, true, "", "");
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }


}
