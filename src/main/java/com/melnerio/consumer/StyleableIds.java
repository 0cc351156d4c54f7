/*
 * Holds int arrays of attribute resource ids as static constants, one array per group of custom
 * attributes, built once when the class loads.
 */
package com.melnerio.consumer;

// Attribute id arrays of styleable declarations
public abstract class StyleableIds
{
	/**
	 * Named entries are sorted by attribute name, and final fixes only the array reference, since
	 * the elements can still be written.
	 */
	public static final int[] attrsFancyProgressBar = new int[] {
		R.attr.progressBarIndicatorOffset,
		R.attr.progressBarIndicatorSrc,
		R.attr.progressBarTextAlign,
		R.attr.progressBarTextColor,
		R.attr.progressBarTextSize,
		R.attr.progressBarTextWeight
	};

	/**
	 * Holds no ids, so it selects no attributes wherever it is passed.
	 */
	public static final int[] attrsEmpty = new int[] {};

	public static final int[] attrsNumberPicker = new int[] {
		R.attr.pickerButtonTextSize,
		R.attr.pickerMaxValue,
		R.attr.pickerMinValue,
		R.attr.pickerValueTextSize
	};

	/**
	 * Unlike its neighbours, this array gives its single id as a literal number instead of an
	 * R.attr field.
	 */
	public static final int[] attrsButton = new int[] {2130969451};

	public static final int[] attrsSeekBar = new int[] {R.attr.seekBarDotLabels};

	public static final int[] attrsRobotoFont = new int[] {R.attr.robotoFont};

	public static final int[] attrsShadowTextView = new int[] {
		R.attr.shadowTextFont,
		R.attr.shadowTextShadowColor,
		R.attr.shadowTextShadowDx,
		R.attr.shadowTextShadowDy,
		R.attr.shadowTextShadowRadius
	};

	public static final int[] attrsSwitchImageView = new int[] {
		R.attr.switchColors,
		R.attr.switchCurrentIndex,
		R.attr.switchDrawables,
		R.attr.switchValues
	};
}
