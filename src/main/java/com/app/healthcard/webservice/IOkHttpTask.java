/*
 * Callback reporting a web task's result or failure, keyed by task id.
 */
package com.app.healthcard.webservice;

public interface IOkHttpTask {
    void onResponse(int taskId, boolean isUpdated, String result, String count);

    void onFailure(int taskId, Exception e, String result);
}
