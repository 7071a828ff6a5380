package gr.fenvomex.freemeteo.ui.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * XAxis renderer that clips the x axis grid lines only down to their corresponding {@link ILineDataSet}'s values.
 * For any other functionality it behaves exactly like the {@link XAxisRenderer}
 */
public class XAxisClipToValuesRenderer extends XAxisRenderer {

    /**
     * The {@link ILineDataSet} instance whose values will be used to create the cliping paths for Grid Lines
     */
    private ILineDataSet lineDataSet;

    /**
     * Class constuctor
     *
     * @param viewPortHandler
     * @param xAxis
     * @param trans
     * @param lineDataSet     The {@link ILineDataSet} instance whose values will be used to create the cliping paths for Grid Lines
     */
    public XAxisClipToValuesRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, ILineDataSet lineDataSet) {
        super(viewPortHandler, xAxis, trans);
        this.lineDataSet = lineDataSet;
    }

    /**
     * Each vertical grid line runs only from the content bottom up to the y value of the matching
     * data set entry, instead of across the whole height.
     */
    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // Both length checks must use the x-axis entry count, because mAxis and mXAxis refer to
        // the same axis. Sizing the buffer any other way would leave stale or missing slots.
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;
        // The loop reads entry i/2 for every axis label, so the data set must have at least as
        // many entries as the axis has labels. Extra entries are never drawn.
        float[] bottomYPositions = new float[lineDataSet.getEntryCount() * 2];
        for (int i = 0; i < positions.length; i += 2) {
            // The x slots carry axis label positions, while the y slots carry data values. Both
            // arrays are later transformed as (x, y) pairs.
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
            Entry entry = lineDataSet.getEntryForIndex(i / 2);
            bottomYPositions[i] = entry.getY();
            bottomYPositions[i + 1] = entry.getY();
        }

        mTrans.pointValuesToPixel(positions);
        // Only the odd (y) slots of bottomYPositions are used afterwards; the even slots pass
        // through the transform as x values and are ignored.
        mTrans.pointValuesToPixel(bottomYPositions);
        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], bottomYPositions[i + 1], gridLinePath);
        }

        c.restoreToCount(clipRestoreCount);
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // Draws and resets the path for each line separately, so every line is its own path.
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, y);

        //draw created path
        c.drawPath(gridLinePath, mGridPaint);

        gridLinePath.reset();
    }
}
