/*
 * A horizontal strip of tab views that draws, along its bottom edge, a coloured bar under the
 * selected tab and a thin full-width underline, plus vertical dividers between the tabs.
 * SlidingTabPageChangeListener sets selectedPosition and positionOffset and invalidates the strip.
 * onDraw then slides the bar and blends its colour from the selected tab towards the next one by
 * that offset. Colours come from colorProvider, or else from a default InstallationStore built in
 * the constructor, whose id array holds bar colours and whose status array holds divider colours.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.install.InstallationStore;

public final class SlidingTabIndicator extends LinearLayout {
    public final Paint selectedPaint;
    public final Paint dividerPaint;
    public final Paint underlinePaint;
    /**
     * Height of the selected-tab bar in px, 8 dp.
     */
    public final int dividerHeight;
    /**
     * Height of the full-width underline in px, 2 dp.
     */
    public final int underlineHeight;
    /**
     * Fraction of the view height that each divider spans, clamped to 0..1 in onDraw; 0.5 makes
     * dividers half as tall as the strip.
     */
    public final float dividerRatio;
    /**
     * Fallback colours: the id array holds the bar colour and the status array the divider colour.
     */
    public final InstallationStore defaultColors;

    /**
     * When null, onDraw uses defaultColors; any other value must be an InstallationStore, or the
     * cast in onDraw fails.
     */
    public ColorProvider colorProvider;
    /**
     * Index of the tab the bar sits on; it must be a valid child index whenever there are
     * children.
     */
    public int selectedPosition;
    /**
     * Progress from 0 to 1 towards the next tab; at 0 the bar sits exactly under selectedPosition.
     */
    public float positionOffset;

    public SlidingTabIndicator(Context context) {
        super(context, null);
        // LinearLayout skips onDraw by default, so this flag has to be cleared for the bar and
        // lines to be drawn.
        this.setWillNotDraw(false);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float density = metrics.density;

        int[] foregroundColors = new int[1];
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int foregroundValue = outValue.data;

        int defaultBackground = 0xFF33B5E5;
        // The foreground colour at alpha 38 of 255, about 15% opacity, used for the underline.
        int defaultTab = Color.argb(38,
                Color.red(foregroundValue), Color.green(foregroundValue), Color.blue(foregroundValue));

        this.defaultColors = new InstallationStore();
        this.defaultColors.id = new int[] { defaultBackground };
        // Dividers use the foreground colour at alpha 32 of 255.
        foregroundColors[0] = Color.argb(32,
                Color.red(foregroundValue), Color.green(foregroundValue), Color.blue(foregroundValue));
        this.defaultColors.status = foregroundColors;

        this.underlineHeight = (int) (2.0f * density);
        this.underlinePaint = new Paint();
        this.underlinePaint.setColor(defaultTab);
        this.dividerHeight = (int) (8.0f * density);
        this.selectedPaint = new Paint();
        this.dividerRatio = 0.5f;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int) (1.0f * density));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int height = this.getHeight();
        int childCount = this.getChildCount();
        // The clamped ratio times the height; e.g. height 48 with ratio 0.5 gives 24 px.
        int dividerHeightPx = (int) (Math.min(Math.max(0.0f, this.dividerRatio), 1.0f) * (float) height);
        ColorProvider colorProvider = this.colorProvider;
        if (colorProvider == null)
            colorProvider = this.defaultColors;
        if (childCount > 0) {
            View selectedTitle = this.getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int[] backgroundColours = (int[]) ((InstallationStore) colorProvider).id;
            // The modulo lets a short colour array cycle over the tabs; e.g. with one colour,
            // every tab gets it.
            int color = backgroundColours[this.selectedPosition % backgroundColours.length];

            // Interpolation happens only while moving towards an existing next tab; on the last
            // tab the bar does not slide.
            if (this.positionOffset > 0.0f && this.selectedPosition < this.getChildCount() - 1) {
                int[] nextColours = (int[]) ((InstallationStore) colorProvider).id;
                int nextColor = nextColours[(this.selectedPosition + 1) % nextColours.length];
                // Blend the indicator colour towards the next tab's colour
                if (color != nextColor) {
                    // Each channel is a linear mix; e.g. at offset 0.25, going from red 200 to red
                    // 0 gives 150. Color.rgb makes the result fully opaque.
                    color = Color.rgb((int) (this.positionOffset * (float) Color.red(nextColor)
                            + (1.0f - this.positionOffset) * (float) Color.red(color)),
                            (int) (this.positionOffset * (float) Color.green(nextColor)
                                    + (1.0f - this.positionOffset) * (float) Color.green(color)),
                            (int) (this.positionOffset * (float) Color.blue(nextColor) +
                                    (1.0f - this.positionOffset) * (float) Color.blue(color)));
                }
                View nextTitle = this.getChildAt(this.selectedPosition + 1);
                // The edges slide the same way; e.g. left 0 and next left 100 at offset 0.25 give
                // 25.
                left = (int) (this.positionOffset * (float) nextTitle.getLeft() +
                        (1.0f - this.positionOffset) * (float) left);
                right = (int) (this.positionOffset * (float) nextTitle.getRight() +
                        (1.0f - this.positionOffset) * (float) right);
            }
            this.selectedPaint.setColor(color);
            // The bar runs from dividerHeight above the bottom edge down to the bottom.
            canvas.drawRect(left, height - this.dividerHeight, right, height, this.selectedPaint);
        }
        // The underline is drawn after the bar, so it covers the bar's lowest underlineHeight
        // pixels.
        canvas.drawRect(0.0f, height - this.underlineHeight, this.getWidth(), height, this.underlinePaint);
        // Centres the dividers vertically; e.g. height 48 with a 24 px divider gives a top of 12.
        int separatorTop = (height - dividerHeightPx) / 2;
        // One divider at the right edge of each tab except the last.
        for (int i = 0; i < childCount - 1; ++i) {
            View child = this.getChildAt(i);
            int[] dividerColours = (int[]) ((InstallationStore) colorProvider).status;
            this.dividerPaint.setColor(dividerColours[i % dividerColours.length]);
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, this.dividerPaint);
        }
    }
}
