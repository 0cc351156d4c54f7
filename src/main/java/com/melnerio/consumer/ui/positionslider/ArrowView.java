/*
 * Small custom view that fills a fixed-size triangular path with a color set from outside. The
 * size is derived once from 12 and 7 dp at construction, reported as the measured size whatever
 * the parent offers, and used to build the path drawn in onDraw.
 */
package com.melnerio.consumer.ui.positionslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.internal.AppSettings;

/**
 * Vista que crea y pinta una flecha hacia abajo.
 */
public class ArrowView extends View {

    /**
     * Converted to pixels once in the constructor; both the path and the measured size depend on
     * these values.
     */
    public final int arrowWidth;
    public final int arrowHeight;
    public final Path path;
    public final Paint paint;

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        arrowWidth = AppSettings.dpToPx(context, 12.0F);
        arrowHeight = AppSettings.dpToPx(context, 7.0F);

        path = new Path();
        // Vertices are top-left (0, 0), top-right (width, 0) and bottom centre (width / 2,
        // height), so the point is at the bottom.
        path.moveTo(0f, 0f);
        path.lineTo(arrowWidth, 0f);
        path.lineTo(arrowWidth / 2f, arrowHeight);
        path.close();

        paint = new Paint();
        // Anti-aliasing smooths the slanted edges of the triangle.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the view is always exactly the arrow's size.
        setMeasuredDimension(arrowWidth, arrowHeight);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Invalidating forces a redraw so the new color shows at once.
        invalidate();
    }
}
