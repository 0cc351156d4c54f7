/*
 * Number input made of a decrease button, a text field and an increase button, with the value
 * clamped between a minimum and a maximum. setValue clamps the value and enables or disables the
 * buttons at the limits. It then writes the value into the field, or initValueString when at the
 * minimum. Click, focus, text and key listeners are attached to the child views, and the value,
 * limits and initValueString are saved and restored through SavedState.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.StyleableIds;

public class MelnerioNumberPicker extends LinearLayout {
    // Texts ----------------------------------------------------------------------------------------------------------
    public String initValueString;

    // Values ---------------------------------------------------------------------------------------------------------
    public int minValue;
    public int maxValue;
    /**
     * Static, so every picker instance reads and writes this one value, and getValue returns
     * whatever value any picker set last.
     */
    public static int currentValue = -1;

    public final Context context;

    public final EditText editText;
    public final Button increaseButton;
    public final Button decreaseButton;

    public void setValue(int value){
        currentValue = value;

        // Out-of-range values are clamped; with limits 0 and 999, setting 1200 stores 999 and
        // disables increase. When min equals max, the first branch wins.
        if (currentValue <= minValue) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
            currentValue = minValue;
        } else if (currentValue >= maxValue) {
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(true);
            currentValue = maxValue;
        } else {
            increaseButton.setEnabled(true);
            decreaseButton.setEnabled(true);
        }

        // At the minimum, a set initValueString replaces the number, so the field can show that
        // text instead of the minimum.
        if (currentValue == minValue && initValueString != null) {
            editText.setText(initValueString);
        } else {
            editText.setText(String.valueOf(currentValue));
        }

        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.getText().toString().length());
   }

    public MelnerioNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Indexes 0 to 3 are read by position from StyleableIds.attrsNumberPicker.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.attrsNumberPicker, 0, 0);


        minValue = attributes.getInt(2, 0);
        // Read as an integer; when the attribute is absent, the default of 999 applies.
        maxValue = attributes.getInt(1, 999);

        // The cast applies to AppConstants.sp1 before the multiply, so a value of 2.75 gives 32,
        // not 44.
        int defaultFontSize = (int) AppConstants.sp1 * 16;

        int decreaseFontSize = attributes.getDimensionPixelSize(0, defaultFontSize);
        int editFontSize = attributes.getDimensionPixelSize(3, defaultFontSize);

        LinearLayout layout = (LinearLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.number_picker, this, true);

        // The inflated layout's first child must hold, in order, the decrease button, the text
        // field and the increase button.
        LinearLayout cont = (LinearLayout) layout.getChildAt(0);

        editText = (EditText) cont.getChildAt(1);
        increaseButton = (Button) cont.getChildAt(2);
        decreaseButton = (Button) cont.getChildAt(0);

        decreaseButton.setOnClickListener(new ClickListener(this, 0));
        decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, decreaseFontSize);

        increaseButton.setOnClickListener(new ClickListener(this, 1));
        increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, decreaseFontSize);

        editText.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        editText.addTextChangedListener(new ValueTextWatcher(this, 0));
        editText.setOnKeyListener(new SearchKeyListener(this, 1));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editFontSize);

        // Runs the clamping once, so the buttons and text start in a consistent state at the
        // minimum.
        setValue(minValue);
    }


    /**
     * Sets the text directly, without clamping or changing the buttons.
     */
    public void setInitValueString(String initValueString) {
        this.initValueString = initValueString;
        editText.setText(initValueString);
    }

    /**
     * Neither this nor setMinValue re-clamps the current value; a new limit takes effect at the
     * next setValue.
     */
    public void setMaxValue(int maxValue){
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue){
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue(){
        return currentValue;
    }

    /**
     * Only sets the field's text; it does not call the clamping setValue(int).
     */
    public void setValue(String value) {
        editText.setText(value);
    }

    public void setOnChangeListener(OnValueChangeListener onChangeListener){
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.value = currentValue;
        savedState.minValue = minValue;
        savedState.maxValue = maxValue;
        savedState.initValueString = initValueString;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setValue clamps with the limits the view already has, before the saved limits below are
        // assigned.
        setValue(currentValue = savedState.value);
        minValue = savedState.minValue;
        maxValue = savedState.maxValue;
        initValueString = savedState.initValueString;
    }

    public static class  SavedState extends View.BaseSavedState {
        public int value;
        public int minValue;
        public int maxValue;
        public String initValueString;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them, so the two must change
         * together.
         */
        public SavedState(Parcel source) {
            super(source);
            value = source.readInt();
            minValue = source.readInt();
            maxValue = source.readInt();
            initValueString = source.readString();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
            dest.writeInt(minValue);
            dest.writeInt(maxValue);
            dest.writeString(initValueString);
        }


        /**
         * Parcelable requires this public static CREATOR field to rebuild SavedState from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new SavedStateCreator();
    }

}
