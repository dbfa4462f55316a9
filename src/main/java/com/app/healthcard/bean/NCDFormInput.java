package com.app.healthcard.bean;

/**
 * State of the form being edited, kept as the tag of the save button: whether the loaded record
 * was already synced, and its id for the update request.
 */
public class NCDFormInput {
    /**
     * sync defaults to false and updatedId stays null until set.
     */
    private boolean sync;
    private String updatedId;

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getUpdatedId() {
        return updatedId;
    }

    public void setUpdatedId(String updatedId) {
        this.updatedId = updatedId;
    }
}
