package com.app.healthcard.aync;

/**
 * Holds the hooks a HealthcardAsynchTask calls for each task id, before the work, during it, after
 * it and on failure, plus the progress message.
 */
public interface IAsyncTask {
    void onPreExecute(Integer id);

    void doInBackground(Integer id) throws Exception;

    void onProgressUpdate(Integer id);

    void onPostExecute(Integer id);

    void onPostExecute_NextTask(Integer id);

    String getMsg(Integer id);

    void onException(Exception exception, Integer id);

}
