// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.utils;

/** Maps chart values (x, y) to pixels inside the view port's content rectangle. */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float xChartMin;
    private float deltaX = 1f;
    private float yChartMin;
    private float deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xChartMin = xChartMin;
        this.deltaX = deltaX == 0 ? 1f : deltaX;
        this.deltaY = deltaY == 0 ? 1f : deltaY;
        this.yChartMin = yChartMin;
    }

    /** Transforms the (x, y) pairs of pts in place. */
    public void pointValuesToPixel(float[] pts) {
        float width = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
        float height = mViewPortHandler.contentBottom() - mViewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - xChartMin) / deltaX * width;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - yChartMin) / deltaY * height;
        }
    }
}
