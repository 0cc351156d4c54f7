/*
 * Cycles an image view through parallel arrays of drawables, tint colours and string values
 * declared in XML, showing the entry at currentIndex. loadAttributes reads the arrays and the
 * starting index; setCurrentIndex and showNext change the entry and reapply the image and tint.
 * The index survives a rebuild of the view through saved state, and getValue maps the current
 * string to null, true or false.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.StyleableIds;

public class SwitchImageView extends AppCompatImageView {
    /**
     * colors and values are read at the same index as drawables, so each needs at least as many
     * entries.
     */
    public int currentIndex=0;
    public String[] values;
    public Drawable[] drawables;
    public int[] colors;

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs){
        // Attribute indices are 0 for the colours array, 1 for the starting index, 2 for the
        // drawables array and 3 for the values array; an array that is not set leaves its field
        // null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.attrsSwitchImageView, 0, 0);
        currentIndex = a.getInt(1, 0);
        int valuesResId = a.getResourceId(3, 0);
        if(valuesResId != 0){
            TypedArray typedArray = this.getResources().obtainTypedArray(valuesResId);
            values = new String[typedArray.length()];
            for (int i=0; i<typedArray.length(); i++)
                values[i] = typedArray.getString(i);
        }
        int drawablesResId = a.getResourceId(2, 0);
        if(drawablesResId != 0){
            TypedArray typedArray = this.getResources().obtainTypedArray(drawablesResId);
            drawables = new Drawable[typedArray.length()];
            for (int i=0; i<typedArray.length(); i++)
                drawables[i] = typedArray.getDrawable(i);
        }
        int colorsResId = a.getResourceId(0, 0);
        if(colorsResId != 0){
            TypedArray typedArray = this.getResources().obtainTypedArray(colorsResId);
            colors = new int[typedArray.length()];
            for (int i=0; i<typedArray.length(); i++)
                colors[i] = typedArray.getColor(i, 0);
        }
        if (drawables != null) {
            // An index past the end becomes the last one: 5 with three drawables gives 2.
            currentIndex = currentIndex + 1 > drawables.length ? drawables.length - 1 : currentIndex;
        }
        // With no drawables nothing is shown or tinted; otherwise colors must also exist, because
        // it is read at the same index.
        if(drawables != null && drawables.length != 0) {
            this.setImageDrawable(drawables[currentIndex]);
            this.setColorFilter(colors[currentIndex], PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Ignored when there are no drawables. Otherwise the index is clamped as in loadAttributes and
     * its drawable is shown with an SRC_ATOP tint, which recolours only the drawable's opaque
     * pixels.
     */
    public final void setCurrentIndex(int currentIndex){
        if(drawables != null && drawables.length != 0) {
            this.currentIndex = currentIndex;
            this.currentIndex = this.currentIndex + 1 > drawables.length ? drawables.length - 1 : this.currentIndex;
            if (drawables != null && drawables.length != 0) {
                this.setImageDrawable(drawables[this.currentIndex]);
                this.setColorFilter(colors[this.currentIndex], PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public final void showNext() {
        if (drawables == null || drawables.length == 0)
            return;

        // Wraps around: with three drawables, index 2 goes to 0.
        currentIndex = (currentIndex + 1) % drawables.length;
        this.setImageDrawable(drawables[currentIndex]);
        this.setColorFilter(colors[currentIndex], PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * Keeps the state across a rebuild of the form's views (back from the photos or the segment
     * editor), as the other fields of the form keep theirs.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state goes into the Bundle under "view", next to the index.
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        state.putInt("currentIndex", currentIndex);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState; restoring through setCurrentIndex
        // clamps the index and reapplies the image and tint.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("view"));
        setCurrentIndex(bundle.getInt("currentIndex"));
    }

    /**
     * Compares the current value string with two string resources: a match with
     * error_update_value_null gives null, a match with error_update_value_true gives true, and
     * anything else gives false. values must be set.
     */
    public Boolean getValue(){
        Resources resources = getResources();
        if(values[currentIndex].equals(resources.getString(R.string.error_update_value_null))){
            return null;
        } else if(values[currentIndex].equals(resources.getString(R.string.error_update_value_true))){
            return true;
        }
        return false;
    }
}
