/*
 * Builds optional title and body text layouts for a bubble and draws them. Call layout before
 * draw, since draw only paints the StaticLayouts built there. A null title or body clears its
 * layout, and draw then skips it.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.text.TextLayoutFactory;

import app.tooltip.BubbleParams;

public final class TextBubble implements BubbleElement {

    public final RectF rect;
    public TextPaint titlePaint;
    public TextPaint bodyPaint;
    public Layout.Alignment titleAlignment;
    public Layout.Alignment bodyAlignment;
    public Rect bounds;
    /**
     * When true, layout limits the width to bounds instead of the host view's width.
     */
    public boolean fitBounds;
    public StaticLayout titleLayout;
    public StaticLayout bodyLayout;
    public float secondX;
    public float secondY;
    public float gapX;
    public float textInset;
    public float textX;
    public float textY;

    public TextBubble() {
        this.rect = new RectF();
    }

    @Override
    public boolean hitTest(final float x, final float y) {
        return rect.contains(x, y);
    }

    @Override
    public void layout(final BubbleParams params, final float width, final float height) {
        final float maxWidth = params.maxWidth;
        final Rect constraintsRect = fitBounds ?
                this.bounds : null;
        final int hostWidth = params.host.getView().getWidth();
        // Width available before padding: the bounds' width if fitted, else the host view's width.
        final int width1 = constraintsRect != null ? constraintsRect.right - constraintsRect.left : hostWidth;

        float newMaxWidth = params.padding * 2;
        // Padding is removed on both sides, capped at maxWidth and floored at 80. Host 400,
        // padding 16 and maxWidth 300 give min(300, 368) = 300. A host of 100 gives 68, which is
        // raised to 80.
        float rectWidth = Math.max(80f, Math.min(maxWidth, width1 - newMaxWidth));

        // height is passed through as the layout's inner padding argument.
        buildLayouts(params, rectWidth, height);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Moves to the text origin, shifted left by textInset, where the title is drawn.
        canvas.translate(textX - textInset, textY);
        if (titleLayout != null) {
            titleLayout.draw(canvas);
        }

        if (bodyLayout != null) {
            // Translations add up, so this first undoes the title's x offset and then applies gapX
            // - secondX, with secondY moving down to the body.
            canvas.translate(-(textX - textInset) + gapX - secondX, secondY);

            bodyLayout.draw(canvas);
        }
    }

    public void buildLayouts(final BubbleParams params, final float maxTextWidth, final float innerPadding) {
        if (params.title != null) {
            titleLayout = TextLayoutFactory.createLayout(params.title, titlePaint, (int) maxTextWidth, titleAlignment, innerPadding);
        } else {
            titleLayout = null;
        }

        if (params.body != null) {
            bodyLayout = TextLayoutFactory.createLayout(params.body, bodyPaint, (int) maxTextWidth, bodyAlignment, innerPadding);
        } else {
            bodyLayout = null;
        }
    }

}
