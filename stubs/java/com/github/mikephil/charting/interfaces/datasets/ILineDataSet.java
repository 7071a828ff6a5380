// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getColor();

    float getLineWidth();

    IValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    IFillFormatter getFillFormatter();
}
