/*
 * Progress bar that reserves space above the bar for an indicator drawable, moves the progress
 * layers down by the indicator height, and draws the indicator with a rounded percentage over the
 * end of the filled part. The constructor builds the text paint and reads style attributes, and
 * onMeasure adds the indicator height. onDraw shifts the layers and sets the progress width, lets
 * ProgressBar draw, then draws the indicator and text on a translated canvas. setProgress
 * invalidates, so each change redraws.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.melnerio.consumer.StyleableIds;

/**
 * Progress bar that draws an indicator drawable with the progress percentage above the bar.
 */

public class FancyProgressBar extends ProgressBar {
    /**
     *************************************************
     *            Fields
     *************************************************
     */
    public  Drawable indicator = null;
    /**
     * Horizontal shift in pixels, subtracted from the indicator position; when style attributes
     * are read it is replaced by attribute 0, which defaults to 0.
     */
    public  int indicatorOffset = 5;
    public  TextPaint textPaint;
    /**
     *************************************************
     *            Public Methods
     *************************************************
     */
    public FancyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These defaults, such as centered white bold text, stay in force for any attribute
        // missing from the style.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = this.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10.0f);
        textPaint.setFakeBoldText(true);

        // Attribute indexes 0 to 5 are read from StyleableIds.attrsFancyProgressBar by position, so they
        // must match that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrsFancyProgressBar, defStyle, 0);
        if (ta != null) {
            // getDimension returns pixels, so a missing size falls back to 10 px.
            setTextSize(ta.getDimension(4, 10));
            setTextColor(ta.getColor(3, Color.WHITE));

            int ta_align = ta.getInt(2, 1);

            // Values 0, 1 and 2 pick left, center and right; any other value keeps the center
            // alignment set above.
            if (ta_align == 0)
                setTextAlign(Paint.Align.LEFT);
            else if (ta_align == 1)
                setTextAlign(Paint.Align.CENTER);
            else if (ta_align == 2)
                setTextAlign(Paint.Align.RIGHT);

            int ta_weight = ta.getInt(5, 1);
            // 0 gives plain text, 1 gives bold, and 2 gives text slanted by a -0.25 skew without
            // bold; other values keep the bold set above.
            switch (ta_weight) {
                case 0:
                    textPaint.setTextSkewX(0);
                    textPaint.setFakeBoldText(false);
                    break;
                case 1:
                    textPaint.setTextSkewX(0);
                    textPaint.setFakeBoldText(true);
                    break;
                case 2:
                    textPaint.setTextSkewX(-0.25f);
                    textPaint.setFakeBoldText(false);
                    break;
                default:
                    break;
            }
            indicator = ta.getDrawable(1);
            // The bounds are set to the intrinsic size because the indicator width and height
            // helpers read the current bounds.
            if (indicator != null)
                indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
            indicatorOffset = (int) ta.getDimension(0, 0);
            ta.recycle();
        }
    }

    /**
     * Returns 0 when no indicator is set, so measuring and offsets are unchanged.
     */
    private int getIndicatorHeight() {
        if (indicator == null)
            return 0;
        return indicator.copyBounds().height();
    }

    private int getIndicatorWidth() {
        if (indicator == null)
            return 0;
        return indicator.copyBounds().width();
    }

    public void setOffset(int offset) {
        this.indicatorOffset = offset;
    }

    public void setProgressIndicator(Drawable indicator) {
        this.indicator = indicator;
    }

    public void setPaint(TextPaint paint) {
        this.textPaint = paint;
    }

    public void setTextBold(boolean bold) {
        this.textPaint.setFakeBoldText(bold);
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
    }

    public void setTextAlign(Paint.Align align) {
        this.textPaint.setTextAlign(align);
    }

    public void setTextFormatter(TextFormatter formatter) {

    }

    /**
     *************************************************
     *            Override Methods
     *************************************************
     */

    /**
     *  Override Method onMeasure to increase height by the indicator height
     */
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indicator != null) {
            // Adds the indicator height so the bar keeps its own height below the indicator.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getIndicatorHeight());
        }
    }

    /**
     * Override method onDraw() to draw the indicator when one is set.
     * @param canvas
     */
    @Override
    public final synchronized void onDraw(Canvas canvas) {
        Drawable d = getProgressDrawable();
        if (indicator != null) {
            if (d != null && d instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) d;
                for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                    // Each layer keeps its height but starts below the indicator; a 10 px high
                    // layer at top 0 with a 24 px indicator moves to 24..34.
                    ld.getDrawable(i).getBounds().top = getIndicatorHeight();
                    ld.getDrawable(i).getBounds().bottom = ld.getDrawable(i).getBounds().height() + getIndicatorHeight();
                }
            } else if (d != null) {
                d.getBounds().top = indicator.getIntrinsicHeight();
                d.getBounds().bottom = d.getBounds().height() + getIndicatorHeight();
            }
        }

        Drawable progressDrawable = getProgressDrawable();

        if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) progressDrawable;

            int total = getProgress();
            int max = getMax();

            float masked = 0.0f;

            if (max > 0)
                masked = (float) total / (float) max;
            Drawable d1 = layers.findDrawableByLayerId(android.R.id.progress);
            int width = layers.getBounds().right - layers.getBounds().left;
            if (d1 != null) {
                Rect bounds = d1.getBounds();
                // Sizes the progress layer to the filled fraction, rounded; width 200, progress 37
                // and max 100 give a right edge of 74. With max 0 the fraction stays 0.
                bounds.right = bounds.left + (int)(((float)width * masked) + 0.5f);
                d1.setBounds(bounds);
            }
        }
        super.onDraw(canvas);
        if (indicator != null) {
            int offset = indicatorOffset;
            // save and restore keep the translation from affecting later drawing.
            canvas.save();

            int right = 0;

            if (d != null && d instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) d;
                right = ld.findDrawableByLayerId(android.R.id.progress).getBounds().right;
            } else if (d != null) {
                right = d.getBounds().right;
            }

            // Centers the indicator on the progress edge, shifted by the offset and the left
            // padding; right 74, width 20, offset 5 and padding 8 place it at x 67.
            canvas.translate((float)(right - getIndicatorWidth() / 2 - offset + getPaddingLeft()), 0.0f);

            indicator.draw(canvas);

            float maskedValue = 0.0f;
            int total = getProgress();
            int max = getMax();
            if (max > 0) {
                maskedValue = (float) total / (float) max;
            }

            // The text is drawn in the translated frame at the indicator's center; progress 37 of
            // 100 prints 37%.
            canvas.drawText("" + Math.round(maskedValue * 100.0f) + "%", getIndicatorWidth() / 2,
                    getIndicatorHeight() / 2 + 1, textPaint);
            canvas.restore();
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw so the indicator and percentage follow the new value.
        invalidate();
    }
}
