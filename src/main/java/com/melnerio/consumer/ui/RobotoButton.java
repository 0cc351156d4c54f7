/*
 * Sets a Button's typeface to one of five Roboto font files, chosen by an XML attribute. Each font
 * is loaded from assets on first use and stored in its static FONTS entry, so later buttons reuse
 * it.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melnerio.consumer.StyleableIds;
import fontholder.FontAsset;

public class RobotoButton extends AppCompatButton {

	public static final FontAsset[] FONTS = {
		new FontAsset("fonts/roboto-regular.ttf"),
		new FontAsset("fonts/roboto-medium.ttf"),
		new FontAsset("fonts/roboto-bold.ttf"),
		new FontAsset("fonts/roboto-light.ttf"),
		new FontAsset("fonts/roboto-black.ttf")
	};

	public RobotoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrsRobotoFont);

		// Index 0 of attrsRobotoFont picks the FONTS entry and defaults to 0, the regular face;
		// values outside 0 to 4 throw ArrayIndexOutOfBoundsException.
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
