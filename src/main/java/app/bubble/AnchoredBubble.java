/*
 * Base for a bubble part that has rectangular bounds, gravity, offset and an outline path,
 * measured against an anchor location on screen.
 */
package app.bubble;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.tooltip.BubbleParams;

public abstract class AnchoredBubble implements BubbleElement {

    public boolean visible;
    public int anchorIndex;

    public abstract RectF getBounds();

    public abstract void setGravity(final int gravity);

    public abstract void setOffset(final float offsetX, final float offsetY);

    public abstract void measure(final BubbleParams params, final View parent, final int[] anchorLocation);

    public abstract Path getPath();

    /**
     * Only the signs of the cosine and sine matter, so the result is a corner offset by half of
     * offset. Angle 0 gives cos 1 (divisor 2) and sin 0 (divisor -2), so the point is (centerX +
     * (w+offset)/2, centerY - (h+offset)/2).
     */
    public PointF computeAnchor(final float angle, final float offset) {
        final RectF bounds = getBounds();
        final double radians = (float) Math.toRadians(angle);
        final float sin = (float) Math.sin(radians);
        final float cos = (float) Math.cos(radians);

        final float ox = (float) (bounds.width() + offset) / (cos > 0 ? 2 : -2);
        final float oy = (float) (bounds.height() + offset) / (sin > 0 ? 2 : -2);

        return new PointF(bounds.centerX() + ox, bounds.centerY() + oy);
    }
}
