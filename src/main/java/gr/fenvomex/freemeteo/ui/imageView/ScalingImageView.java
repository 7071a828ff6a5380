/*
 * Image view that keeps the width it is given and sets an exact height from the drawable's aspect
 * ratio. For example, a drawable of intrinsic size 200x100 gives ratio 2, so a width spec of 600
 * yields a height of 300.
 */
package gr.fenvomex.freemeteo.ui.imageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScalingImageView extends AppCompatImageView {
	
	public ScalingImageView(Context context) {
		super(context);
	}
	
	public ScalingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScalingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final Drawable d = getDrawable();
		
		if (d != null) {
			float ratio = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
			
			int myWidth = MeasureSpec.getSize(widthMeasureSpec);
			int myHeight = (int) ((float) myWidth / ratio);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.EXACTLY);
		}
		
		// Without a drawable the original height spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
