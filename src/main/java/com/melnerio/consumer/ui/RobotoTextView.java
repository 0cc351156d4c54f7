/*
 * Sets a TextView's Roboto typeface from a static table, either from an XML attribute or, for
 * views built in code, through applyFont. Each entry's typeface is created from assets the first
 * time it is asked for, and later views reuse the cached one.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melnerio.consumer.StyleableIds;
import fontholder.FontAsset;

public class RobotoTextView extends AppCompatTextView {

	public static final FontAsset[] FONTS = {
		new FontAsset("fonts/roboto-regular.ttf", (int) Math.floor(14f)),
		new FontAsset("fonts/roboto-medium.ttf", (int) Math.floor(14f)),
		new FontAsset("fonts/roboto-bold.ttf", (int) Math.floor(14f)),
		new FontAsset("fonts/roboto-light.ttf", (int) Math.floor(14f)),
		new FontAsset("fonts/roboto-black.ttf", (int) Math.floor(14f))
	};

	public RobotoTextView(Context context) {
		super(context, null);
		// Views built in code start with the regular face; callers such as the seek bar then
		// switch faces with applyFont.
		applyFont(context, 0);
	}

	public RobotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrsRobotoFont);

		final int fontEntry = ta.getInt(0, 0);
		applyFont(context, fontEntry);
		ta.recycle();
	}

	/**
	 * fontEntry indexes FONTS: 0 regular, 1 medium, 2 bold, 3 light, 4 black; other values throw.
	 * It may be called again at any time to change the face.
	 */
	public final void applyFont(Context context, final int fontEntry) {
		final FontAsset entry = FONTS[fontEntry];
		Typeface font = entry.typeface;
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), entry.path);
			entry.typeface = font;
		}

		super.setTypeface(font);
	}
}
