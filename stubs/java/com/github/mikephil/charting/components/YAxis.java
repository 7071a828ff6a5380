// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.components;

/** Only its range is used; the stand-in draws no y axis. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }
}
