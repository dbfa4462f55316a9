/*
 * Callback receiving the clicked row's HelpDataModel.
 */
package com.app.healthcard.util;

import com.app.healthcard.bean.HelpDataModel;

public interface IRowItemClick {
    void iRowItemClick(HelpDataModel model);
}
