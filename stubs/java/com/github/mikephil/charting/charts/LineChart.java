// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the data it is given and draws each data set as a straight polyline in its colour (with its
 * fill, circles and formatted values), over the x axis grid, axis line and formatted labels.
 * It has no touch handling, legend, description or y axis drawing.
 */
public class LineChart extends View implements LineDataProvider {

    protected LineData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mTrans = new Transformer(mViewPortHandler);
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTrans);
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX = -Float.MAX_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** One transformer serves both axes: the stand-in draws against the left axis's range. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTrans;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void moveViewToX(float xValue) {
        viewX = xValue;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** The stand-in has no touch handling. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** The stand-in has no touch handling. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The stand-in has no touch handling. */
    public void setDragEnabled(boolean enabled) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null data object leaves the view blank here, whereas MPAndroidChart draws its no-data
        // message in that case.
        if (mData == null || mData.getDataSets().isEmpty())
            return;

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        // The y range is the data's own lowest and highest y, or the left axis's custom bounds.
        // MPAndroidChart's y axis, by default, also adds 10% of the range above and below.
        if (mAxisLeft.isAxisMinCustom())
            yMin = mAxisLeft.mAxisMinimum;
        if (mAxisLeft.isAxisMaxCustom())
            yMax = mAxisLeft.mAxisMaximum;
        // The visible window: at most visibleXRangeMaximum wide, starting at the x moved to.
        float deltaX = Math.min(xMax - xMin, visibleXRangeMaximum);
        float startX = Math.max(xMin, Math.min(viewX, xMax - deltaX));
        mTrans.prepareMatrixValuePx(startX, deltaX, yMax - yMin, yMin);
        mXAxisRenderer.computeAxis(startX, startX + deltaX);

        mXAxisRenderer.renderGridLines(canvas);
        int restoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            drawDataSet(canvas, mData.getDataSets().get(i), i);
        }
        canvas.restoreToCount(restoreCount);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        int count = set.getEntryCount();
        if (count == 0)
            return;
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = set.getEntryForIndex(i).getX();
            points[i * 2 + 1] = set.getEntryForIndex(i).getY();
        }
        mTrans.pointValuesToPixel(points);
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            line.lineTo(points[i], points[i + 1]);
        }

        if (set.isDrawFilledEnabled()) {
            float[] fillLine = {0f, set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : set.getYMin()};
            mTrans.pointValuesToPixel(fillLine);
            Path fill = new Path(line);
            fill.lineTo(points[points.length - 2], fillLine[1]);
            fill.lineTo(points[0], fillLine[1]);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the colour exactly as set, opaque unless the colour carries its own
            // alpha, whereas MPAndroidChart draws line fills at an alpha of 85 by default.
            paint.setColor(set.getFillColor());
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getCircleColor());
        for (int i = 0; i < points.length; i += 2) {
            canvas.drawCircle(points[i], points[i + 1], set.getCircleRadius(), paint);
        }

        if (set.getValueFormatter() == null)
            return;
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize());
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            String value = set.getValueFormatter().getFormattedValue(entry.getY(), entry, dataSetIndex, mViewPortHandler);
            canvas.drawText(value, points[i * 2], points[i * 2 + 1] - set.getCircleRadius() * 2, paint);
        }
    }
}
