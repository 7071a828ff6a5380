/*
 * Callback invoked when a month radio button is clicked.
 */
package com.mirevik.kristiawan.rackmonthpicker.listener;

import com.mirevik.kristiawan.rackmonthpicker.MonthRadioButton;

public interface MonthButtonListener {
    void monthClick(MonthRadioButton view);
}
