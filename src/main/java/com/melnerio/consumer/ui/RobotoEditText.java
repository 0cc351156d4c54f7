/*
 * Gives an EditText one of five Roboto typefaces, named by an XML attribute. Loaded typefaces are
 * cached in this class's own static FONTS array, separate from the arrays of the other Roboto
 * views.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melnerio.consumer.StyleableIds;
import fontholder.FontAsset;

public class RobotoEditText extends AppCompatEditText {

	public static final FontAsset[] FONTS = {
		new FontAsset("fonts/roboto-regular.ttf"),
		new FontAsset("fonts/roboto-medium.ttf"),
		new FontAsset("fonts/roboto-bold.ttf"),
		new FontAsset("fonts/roboto-light.ttf"),
		new FontAsset("fonts/roboto-black.ttf")
	};

	public RobotoEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrsRobotoFont);

		// The attribute defaults to 0, the regular face, and only indices 0 to 4 exist; the
		// typeface is created once per entry and then reused.
		final int fontEntry = ta.getInt(0, 0);
		final FontAsset entry = FONTS[fontEntry];
		Typeface font = entry.typeface;
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), entry.path);
			entry.typeface = font;
		}

		super.setTypeface(font);

		ta.recycle();
	}
}
