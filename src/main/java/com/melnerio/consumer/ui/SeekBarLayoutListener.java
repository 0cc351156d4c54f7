/*
 * Sizes a MelnerioSeekBar's dot markers and thumb label once its first layout pass gives it a
 * width. It works out pixels per progress unit, places the first and last dots half a thumb width
 * in from the ends and spaces the inner dots evenly between them. The thumb label width is then
 * reduced until it fits between neighbouring dots, and the thumb is measured and laid out again.
 * The listener removes itself, so this runs one time.
 */
package com.melnerio.consumer.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View seekBar;

    public SeekBarLayoutListener(View seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onGlobalLayout() {
        MelnerioSeekBar bar = (MelnerioSeekBar) seekBar;

        // Read here because the width is only known after layout; the values below depend on it.
        bar.measuredWidth = bar.getMeasuredWidth();

        bar.pixelsPerProgress = bar.measuredWidth / bar.getMax();

        // With no labels dotPositions is not rebuilt, yet the label sizing below still reads it
        // for each dot bitmap, so it must hold an entry per bitmap.
        if (bar.dotLabels.length > 0) {
            bar.dotPositions = new int[bar.dotLabels.length];
            // Half the thumb width in progress units, rounded up: a 40 px thumb at 2 px per unit
            // puts the first dot at 20 / 2 = 10.
            bar.dotPositions[0] = (int) Math.ceil((bar.thumbLayout.getWidth() / 2) / bar.pixelsPerProgress);
            // Mirrors the first dot from the right end; with max 100 and the same thumb the last
            // dot is at 100 - 10 = 90.
            bar.dotPositions[bar.dotPositions.length - 1] = (int) Math.floor(bar.getMax() - (bar.thumbLayout.getWidth() / 2) / bar.pixelsPerProgress);
            // Equals last minus first divided by the gaps; for 5 labels that is (90 - 10) / 4 =
            // 20, giving inner dots 30, 50 and 70.
            int step = ((bar.getMax() - bar.dotPositions[0]) - (bar.getMax() - bar.dotPositions[bar.dotPositions.length - 1])) / (bar.dotLabels.length - 1);
            // Spread the inner dots evenly between the first and the last one
            for (int i = 1; i < bar.dotPositions.length - 1; i++) {
                bar.dotPositions[i] = bar.dotPositions[i - 1] + step;
                double x2 = bar.pixelsPerProgress;

                // Adds one when the fractional part of pixels per unit is 0.5 or more; each dot
                // builds on the previous one, so this adds up: at 2.6 px per unit the inner dots
                // land at 31, 52 and 73.
                bar.dotPositions[i] += Math.round(x2 - Math.floor(x2));
            }
        }

        // Text size
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) bar.thumbText.getLayoutParams();
        float originalSize = textParams.width;
        float newSize = originalSize;
        float wFactor;
        // Each neighbouring pair is checked, with the width of the left-hand dot bitmap in this
        // pass.
        for (int i = 0; i < bar.dotBitmaps.length - 1; ++i) {
            wFactor = (float) originalSize / 2 + bar.dotBitmaps[i].getWidth() / 2;
            float spacing = bar.pixelsPerProgress * (bar.dotPositions[i + 1] - bar.dotPositions[i]);

            // Where the gap is less than half the label plus half the dot, the label shrinks by
            // twice the overlap: a 100 px label, 20 px dot and 50 px gap give 100 - 2 * (60 - 50)
            // = 80; the smallest result over all pairs is kept.
            if (spacing < wFactor) {
                float factor = (float) (originalSize - 2 * (wFactor - spacing));
                if (factor < newSize) {
                    newSize = factor;
                }
            }
        }
        // The same check again, using the right-hand dot bitmap of each pair so that both
        // neighbours' widths are considered.
        for (int i = bar.dotBitmaps.length - 1; i > 0; --i) {
            wFactor = (float) originalSize / 2 + bar.dotBitmaps[i].getWidth() / 2;
            float spacing = bar.pixelsPerProgress * (bar.dotPositions[i] - bar.dotPositions[i - 1]);

            if (spacing < wFactor) {
                float factor = (float) (originalSize - 2 * (wFactor - spacing));
                if (factor < newSize) {
                    newSize = factor;
                }
            }
        }
        textParams.width = (int) newSize;

        bar.thumbText.setLayoutParams(textParams);

        wFactor = View.MeasureSpec.makeMeasureSpec(0, 0);
        int hFactor = View.MeasureSpec.makeMeasureSpec(0, 0);
        // Both specs are UNSPECIFIED, so the thumb measures to its content after the label width
        // change and is laid out at the origin.
        bar.thumbLayout.measure((int) wFactor, (int) hFactor);
        bar.thumbLayout.layout(0, 0, bar.thumbLayout.getMeasuredWidth(), bar.thumbLayout.getMeasuredHeight());
        // Removing the listener stops later layout passes from recomputing the positions and
        // shrinking the label again.
        bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
