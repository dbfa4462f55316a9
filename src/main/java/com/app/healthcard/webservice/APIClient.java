package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The one OkHttpClient of the app and the requests sent through it. Each request carries the
 * login token (saved as "healthCardAuthKey") in the Authorization header once there is one, and
 * goes to the server named by the system property "healthcard.api" (default
 * BuildConfig.API_URL): the URL the code wrote keeps its path and query after the API base.
 */
public class APIClient {

    /**
     * One client for the whole app, so every request shares its connection pool; connect, read and
     * write each time out after 60 seconds.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static Request getRequest(Context context, String url) {
        return newBuilder(context, url).get().build();
    }

    public static Request getPostRequest(Context context, String url, RequestBody body) {
        return newBuilder(context, url).post(body).build();
    }

    /**
     * The query string (without "?") of the object's keys and values, values URL-encoded; a JSON
     * array or object value is sent as its JSON text.
     */
    public static String buildQS(JSONObject params) {
        StringBuilder qs = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // '&' goes only between pairs, so an empty object gives "".
            if (qs.length() > 0) {
                qs.append('&');
            }
            try {
                qs.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.opt(key)), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this is not reached.
                Utility.catchException(e);
            }
        }
        return qs.toString();
    }

    private static Request.Builder newBuilder(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url));
        // With no context, or no saved token that Utility.isValidString accepts, no Authorization
        // header is sent.
        String token = context != null ? SharedPreference.getValue(context, Constants.KEY_AUTH) : "";
        if (Utility.isValidString(token)) {
            builder.header(Constants.AUTHORIZATION, token);
        }
        return builder;
    }

    /**
     * The URL on the configured server: what follows BuildConfig.API_URL, or "/api/" for another
     * base, is put after the configured API base; any other URL keeps its path and query on the
     * configured host.
     */
    private static String serverUrl(String url) {
        String api = System.getProperty("healthcard.api", BuildConfig.API_URL);
        url = url.trim();
        // Checked before "/api/", so a URL already on BuildConfig.API_URL keeps everything after
        // that base as it is: API_URL + "user/login" becomes api + "user/login".
        if (url.startsWith(BuildConfig.API_URL)) {
            return api + url.substring(BuildConfig.API_URL.length());
        }
        int apiPath = url.indexOf("/api/");
        if (apiPath >= 0) {
            return api + url.substring(apiPath + "/api/".length());
        }
        // HttpUrl.get throws IllegalArgumentException when api or url is not a valid http or https
        // URL; only the scheme, host and port of api are used here.
        HttpUrl target = HttpUrl.get(api);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
