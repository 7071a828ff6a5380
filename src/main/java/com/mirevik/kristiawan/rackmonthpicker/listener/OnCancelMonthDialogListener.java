package com.mirevik.kristiawan.rackmonthpicker.listener;

import androidx.appcompat.app.AlertDialog;

/**
 * Receives the picker's dialog when the user cancels it.
 */
public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
