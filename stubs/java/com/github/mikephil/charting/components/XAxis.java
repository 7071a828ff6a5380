// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean mMultiLineLabel;
    private int[] mColorsPerLine;

    /** Labels are drawn under the content whatever the position. */
    public void setPosition(XAxisPosition position) {
    }

    public boolean isMultiLineLabel() {
        return mMultiLineLabel;
    }

    /** Labels are split on "\n" and drawn one line under the other. */
    public void setMultiLineLabel(boolean multiLineLabel) {
        mMultiLineLabel = multiLineLabel;
    }

    public int[] getColorsPerLine() {
        return mColorsPerLine;
    }

    /** Line i of a multi-line label takes colour i; lines past the last colour take the last one. */
    public void setColorsPerLine(int... colors) {
        mColorsPerLine = colors;
    }
}
