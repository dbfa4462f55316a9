package com.app.healthcard;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.app.healthcard";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 67;
    public static final String VERSION_NAME = "1.3.34";
    public static final String API_URL = "https://203.0.113.10:3008/api/";
}
