/*
 * Callback with one method to add a FormInput and one to view it.
 */
package com.app.healthcard.util;

import com.app.healthcard.bean.FormInput;

public interface IFormInput {
    public void addFormInput(FormInput input);
    public void viewFormInput(FormInput input);
}
