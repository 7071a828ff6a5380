// A small stand-in for materialcolorpicker (com.pes.androidmaterialcolorpickerdialog), which no registry here serves, with only the members this app calls.
package com.pes.androidmaterialcolorpickerdialog;

import androidx.annotation.ColorInt;

public interface ColorPickerCallback {

    /** Called when the OK button is pressed, with the picked ARGB colour. */
    void onColorChosen(@ColorInt int color);
}
