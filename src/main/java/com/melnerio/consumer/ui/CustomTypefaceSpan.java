/*
 * Text span that applies a given Typeface while faking any style the previous paint typeface had
 * but the new one lacks, for both drawing and measuring.
 */
package com.melnerio.consumer.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        final Typeface oldTypeface = paint.getTypeface();
        final int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Bits in the old style that are missing from the new one are faked; an old BOLD_ITALIC
        // over a plain typeface gets both fake bold and a -0.25 skew.
        final int bitsToSet = oldStyle & ~ typeface.getStyle();
        if ((bitsToSet & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((bitsToSet & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
