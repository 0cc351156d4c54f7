/*
 * Contract for a bubble part: hit testing a point, laying out from bubble params and a size, and
 * drawing onto a canvas.
 */
package app.bubble;

import android.graphics.Canvas;

import app.tooltip.BubbleParams;

public interface BubbleElement {
    boolean hitTest(final float x, final float y);

    void layout(final BubbleParams params, final float width, final float height);

    void draw(final Canvas canvas);
}
