/*
 * Draws the image normally into an offscreen layer, then erases everything outside a centred
 * circle.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cut to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The inverse fill type makes drawing the circle path paint everything outside it.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Draw the picture into a layer, then clear all of it outside the circle.
        int layer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        mOutside.reset();
        // Radius is half the shorter side: a 200x100 view gives a circle at (100, 50) with radius
        // 50.
        mOutside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.drawPath(mOutside, mClearPaint);
        // Restoring the layer composites the circular result onto the canvas.
        canvas.restoreToCount(layer);
    }
}
