/*
 * Gives a TextView a text shadow and a Source Sans Pro typeface from XML attributes, both set once
 * in the constructor. Both setTypeface overrides ignore their arguments, so the face chosen there
 * cannot be replaced later.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnerio.consumer.StyleableIds;
import fontholder.FontAsset;

public class ShadowTextView extends TextView {

	public static final FontAsset[] FONTS = {
		new FontAsset("fonts/source_sans_pro_regular.ttf"),
		new FontAsset("fonts/source_sans_pro_semibold.ttf"),
		new FontAsset("fonts/source_sans_pro_bold.ttf")
	};

	public ShadowTextView(Context context, AttributeSet attrs) {

		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableIds.attrsShadowTextView);

		// Indices of attrsShadowTextView are 0 font, 1 shadow colour, 2 dx, 3 dy and 4 radius; the
		// dimensions default to 0.
		float radius = ta.getDimension(4, 0f);
		float dx = ta.getDimension(2, 0f);
		float dy = ta.getDimension(3, 0f);
		int shadowColor = ta.getColor(1, 0x0);

		// A colour of 0, the default, means no shadow, and the paint's shadow layer is cleared
		// instead.
		if (shadowColor != 0x0) {
			this.setShadowLayer(radius, dx, dy, shadowColor);
		} else {
			this.getPaint().clearShadowLayer();
		}

		final int fontEntry = ta.getInt(0, 0);
		// FONTS has three entries, so the font attribute must be 0, 1 or 2.
		final FontAsset entry = FONTS[fontEntry];
		Typeface font = entry.typeface;
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), entry.path);
			entry.typeface = font;
		}

		// Calls the superclass directly because this class's own setTypeface does nothing.
		super.setTypeface(font);

		ta.recycle();
	}

	@Override
	public void setTypeface(Typeface tf) {
		return;
	}

	@Override
	public final void setTypeface(Typeface tf, int style) {
		return;
	}
}
