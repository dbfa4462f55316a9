/*
 * Runs an IAsyncTask callback's work off the main thread and can show a progress dialog on an
 * AppCompatActivity. onPreExecute shows the dialog with the callback's getMsg text, then calls the
 * callback's onPreExecute. doInBackground returns either the callback or the exception it threw.
 * onPostExecute dismisses the dialog and then calls either onException, or onPostExecute followed
 * by onPostExecute_NextTask. Every hook receives the task id, so one callback can serve several
 * tasks.
 */
package com.app.healthcard.aync;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.app.healthcard.R;
import com.app.healthcard.util.Utility;

public final class HealthcardAsynchTask extends AsyncTask<Object, Object, Object> {

    private IAsyncTask callingObject = null;
    private AppCompatActivity act = null;
    private Integer taskId;
    private ProgressDialog processDialog;
    /**
     * The dialog is shown by default; a null flag passed to a constructor leaves it on.
     */
    private Boolean isShowProgressDialog = true;

    /**
     * HealthcardAsynchTask constructor.
     *
     * @param callingobject - activity that shows the progress dialog.
     * @param taskid        - callback that receives the task events.
     * @param id            - task id of the async task.
     */
    public HealthcardAsynchTask(Object callingobject, IAsyncTask taskid, Integer id) {
        super();
        init(callingobject, taskid, id, null);
    }

    public HealthcardAsynchTask(Object callingobject, IAsyncTask taskid, Integer id, Boolean isShowProgressDialog) {
        super();
        init(callingobject, taskid, id, isShowProgressDialog);
    }

    public HealthcardAsynchTask(Object callingobject, Integer id) {
        super();
        init(callingobject, id, null);
    }

    public HealthcardAsynchTask(Object callingobject, Integer id, Boolean isShowProgressDialog) {
        super();
        init(callingobject, id, isShowProgressDialog);
    }

    /**
     * Casts the one object to both the callback and the activity, so it must be an
     * AppCompatActivity that implements IAsyncTask, or a ClassCastException is thrown.
     */
    private void init(Object callingobject, Integer id, Boolean isShowProgressDialog) {
        this.callingObject = (IAsyncTask) callingobject;
        this.act = (AppCompatActivity) callingobject;
        this.taskId = id;
        if (isShowProgressDialog != null) {
            this.isShowProgressDialog = isShowProgressDialog;
        }
    }

    /**
     * Here the callback is separate and only callingobject must be an AppCompatActivity.
     */
    private void init(Object callingobject, IAsyncTask taskid, Integer id, Boolean isShowProgressDialog) {
        this.callingObject = taskid;
        this.act = (AppCompatActivity) callingobject;
        this.taskId = id;
        if (isShowProgressDialog != null) {
            this.isShowProgressDialog = isShowProgressDialog;
        }
    }

    /**
     * Method to execute an async task.
     */
    public void execute() {
        // Passes the callback as the task's parameters, because doInBackground reads it from
        // params[0].
        super.execute(callingObject, callingObject, callingObject);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isShowProgressDialog) {
            startProgressDialog(act, this.callingObject.getMsg(this.taskId));
        }
        this.callingObject.onPreExecute(this.taskId);
    }


    @Override
    protected Object doInBackground(Object... params) {
        try {
            ((IAsyncTask) params[0]).doInBackground(this.taskId);
            // A returned exception signals failure to onPostExecute in place of a result, which
            // keeps the exception on the main thread for onException.
            return params[0];
        } catch (final Exception e) {
            e.printStackTrace();
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Object... params) {
        ((IAsyncTask) params[0]).onProgressUpdate(this.taskId);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog is dismissed before either callback, so the callbacks run with the dialog
        // already closed.
        if (this.isExceptionObject(result)) {
            stopProgressDialog();
            this.callingObject.onException(((Exception) result), this.taskId);
        } else {
            stopProgressDialog();
            ((IAsyncTask) result).onPostExecute(this.taskId);
            ((IAsyncTask) result).onPostExecute_NextTask(this.taskId);
        }
    }

    /**
     * This function is used to execute the next task after current task is completed.
     */

    protected void onPostExecute_NextTask(Object result) {
        ((IAsyncTask) result).onPostExecute_NextTask(taskId);
        stopProgressDialog();
    }

    /**
     * Method to check whether an object of the async task is an Exception object.
     *
     * @param returnedObject - an object from async task.
     * @return true if the object is an exception object.
     */
    private boolean isExceptionObject(Object returnedObject) {
        if (returnedObject != null && returnedObject instanceof Exception) {
            return true;
        }
        return false;
    }


    public void startProgressDialog(AppCompatActivity activity, String processMessage) {
        // Any dialog this task already shows is dismissed first, so at most one dialog from it is
        // visible.
        stopProgressDialog();
        try {
            ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();
            processDialog = progressDialogUtil.getProgressDialog(activity);
            if (processDialog != null) {
                // Messages that fail isValidString fall back to the loading string.
                if (!Utility.isValidString(processMessage)) {
                    processMessage = activity.getString(R.string.loading);
                }
                processDialog.setMessage(processMessage);

                // Skips showing the dialog when the activity is finishing, so no window is shown
                // for an activity that is going away.
                if (!activity.isFinishing())
                    processDialog.show();
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * method to stop progressDialog
     */

    public void stopProgressDialog() {
        // Dismisses only a visible dialog, and any exception from dismiss is ignored.
        if (processDialog != null && processDialog.isShowing()) {
            try {
                processDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        stopProgressDialog();
        super.finalize();
    }
}
