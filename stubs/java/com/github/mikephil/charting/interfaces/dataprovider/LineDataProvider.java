// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

/** The chart, as handed to an IFillFormatter. */
public interface LineDataProvider {
}
