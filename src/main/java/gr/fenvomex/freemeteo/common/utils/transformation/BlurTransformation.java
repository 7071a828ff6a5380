/*
 * Picasso transformation that blurs each bitmap with RenderScript's intrinsic blur, at a radius
 * fixed when constructed.
 */
package gr.fenvomex.freemeteo.common.utils.transformation;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
    private int radius;
    private RenderScript rs;

    public BlurTransformation(RenderScript rs, int radius) {
        this.rs = rs;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A zero radius skips all RenderScript work and hands back the source bitmap itself.
        if (radius == 0) {
            return source;
        }
        Bitmap output = Bitmap.createBitmap(source);
        Allocation input = Allocation
                .createFromBitmap(
                        rs, source, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation outputAllocation = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setInput(input);
        // Radii of 25 or more are clamped to 20, so 30 blurs at 20 while 24 stays 24.
        blur.setRadius((float) (radius >= 25 ? 20 : radius));
        blur.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        // Destroying both allocations and the script after copyTo releases their native resources
        // on every call.
        input.destroy();
        outputAllocation.destroy();
        blur.destroy();
        return output;
    }

    @Override
    public String key() {
        // The radius is part of the cache key, so blurs of the same image at different radii are
        // cached separately.
        return "blurRadius:" + radius;
    }
}
