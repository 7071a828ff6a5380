/*
 * Reserves a gap of spacing pixels above every RecyclerView item and paints a colored bar into the
 * gaps between rows of a grid with columnCount columns. getItemOffsets creates the gaps and onDraw
 * fills them beneath the items, across the list's width inside its padding.
 */
package gr.fenvomex.freemeteo.ui.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColoredItemDecoration extends RecyclerView.ItemDecoration {

	private Paint colorPaint;

	private int spacing;

	private int columnCount;

	/**
	 * Reused for every bar so onDraw allocates nothing per frame.
	 */
	private Rect rect;

	public ColoredItemDecoration(int color, int spacing, int columnCount) {
		colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		colorPaint.setColor(color);
		rect = new Rect();
		this.spacing = spacing;
		this.columnCount = columnCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.top = spacing;
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(canvas, parent, state);

		rect.left = parent.getPaddingLeft();
		rect.right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();

		// The first row's gap is left unpainted; with 7 children and columnCount 3, bars go above
		// children 3 and 6.
		if (childCount > columnCount) {
			// The stride is columnCount, so one bar is drawn per row.
			for (int i = columnCount; i < childCount; i += columnCount) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				rect.bottom = child.getTop() + params.topMargin;
				rect.top = rect.bottom - spacing;

				canvas.drawRect(rect, colorPaint);
			}
		}
	}
}
