/* Stand-in for AppIntro's slide (the served 4.1.0 is built on the support library): a title, an image and a description on a coloured page. */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Builds the slide in code from its arguments: a title only when it is non-empty, an image only
 * for a non-zero resource, and a scrollable description.
 */
public final class AppIntroFragment extends Fragment {
	private static final String ARG_TITLE = "title";
	private static final String ARG_DESC = "desc";
	private static final String ARG_DRAWABLE = "drawable";
	private static final String ARG_BG_COLOR = "bg_color";

	public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable, int bgColor) {
		AppIntroFragment slide = new AppIntroFragment();
		Bundle args = new Bundle();
		args.putCharSequence(ARG_TITLE, title);
		args.putCharSequence(ARG_DESC, description);
		args.putInt(ARG_DRAWABLE, imageDrawable);
		args.putInt(ARG_BG_COLOR, bgColor);
		slide.setArguments(args);
		return slide;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		LinearLayout page = new LinearLayout(inflater.getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
		page.setPadding(pad, pad, pad, pad);
		page.setBackgroundColor(args.getInt(ARG_BG_COLOR));
		CharSequence title = args.getCharSequence(ARG_TITLE);
		if (title != null && title.length() > 0) {
			TextView titleView = new TextView(inflater.getContext());
			titleView.setText(title);
			titleView.setTextSize(22);
			titleView.setGravity(Gravity.CENTER);
			page.addView(titleView);
		}
		if (args.getInt(ARG_DRAWABLE) != 0) {
			ImageView image = new ImageView(inflater.getContext());
			image.setImageResource(args.getInt(ARG_DRAWABLE));
			page.addView(image);
		}
		TextView description = new TextView(inflater.getContext());
		description.setText(args.getCharSequence(ARG_DESC));
		description.setTextSize(16);
		description.setMovementMethod(LinkMovementMethod.getInstance());
		ScrollView scroll = new ScrollView(inflater.getContext());
		scroll.addView(description);
		page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		return page;
	}
}
