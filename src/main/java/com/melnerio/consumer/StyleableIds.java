package com.melnerio.consumer;

// Attribute id arrays of styleable declarations
public abstract class StyleableIds
{
	public static final int[] attrsToolbar = new int[] {
		2130969598,
		2130969658,
		2130969828,
		2130969872,
		2130969890,
		2130969892
	};

	public static final int[] attrsEmpty = new int[] {};

	public static final int[] attrsMapView = new int[] {
		2130968730,
		2130969452,
		2130969492,
		2130969595
	};

	public static final int[] attrsButton = new int[] {2130969451};

	public static final int[] attrsCard = new int[] {2130969278};

	public static final int[] attrsSearch = new int[] {2130969893};

	public static final int[] attrsRating = new int[] {
		2130968577,
		2130969701,
		2130969702,
		2130969703,
		2130969704
	};

	public static final int[] attrsTabLayout = new int[] {
		2130968895,
		2130968977,
		2130969190,
		2130970003
	};
}
