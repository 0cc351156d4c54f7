/* Stand-in for material-dialogs (the served 0.9.6.0 is built on the support library): a plain Dialog with a title, content, a list of items and up to three buttons. */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds the dialog's whole view tree in code when it is constructed: a padded vertical column
 * with the optional title, the content and a scrolling list of tappable text items, then a row
 * holding only the buttons whose labels are set. The Builder must therefore be filled in before
 * build(); later changes reach the dialog only through the callbacks and flags that onClick reads
 * at tap time. Every item or button tap goes through onClick, which tells items from buttons by
 * the item's Integer tag. It then runs the matching callback, and for buttons also onAny, and
 * dismisses when autoDismiss is set.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

	public interface SingleButtonCallback {
		void onClick(MaterialDialog dialog, DialogAction which);
	}

	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
	}

	protected final Builder builder;
	private final ArrayList<View> itemViews = new ArrayList<>();
	private Button positiveButton;
	private Button neutralButton;
	private Button negativeButton;

	protected MaterialDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
		LinearLayout root = new LinearLayout(builder.context);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad / 2);
		if (builder.title != null) {
			TextView title = text(builder.title, 20, builder.mediumFont);
			root.addView(title);
		}
		if (builder.content != null) {
			TextView content = text(builder.content, 16, builder.regularFont);
			content.setPadding(0, pad / 2, 0, 0);
			root.addView(content);
		}
		if (builder.items != null && !builder.items.isEmpty()) {
			LinearLayout list = new LinearLayout(builder.context);
			list.setOrientation(LinearLayout.VERTICAL);
			for (int position = 0; position < builder.items.size(); position++) {
				TextView item = text(builder.items.get(position), 16, builder.regularFont);
				item.setPadding(0, pad / 2, 0, pad / 2);
				item.setGravity(gravity(builder.itemsGravity));
				if (builder.itemColorSet) {
					item.setTextColor(builder.itemColor);
				}
				item.setTag(position);
				item.setOnClickListener(this);
				itemViews.add(item);
				list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			ScrollView scroll = new ScrollView(builder.context);
			scroll.addView(list);
			root.addView(scroll);
		}
		LinearLayout buttons = new LinearLayout(builder.context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.END);
		neutralButton = button(buttons, builder.neutralText, builder.neutralColor);
		negativeButton = button(buttons, builder.negativeText, builder.negativeColor);
		positiveButton = button(buttons, builder.positiveText, builder.positiveColor);
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		setCancelable(builder.cancelable);
		setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
		if (builder.cancelListener != null) {
			setOnCancelListener(builder.cancelListener);
		}
		if (builder.dismissListener != null) {
			setOnDismissListener(builder.dismissListener);
		}
	}

	private TextView text(CharSequence value, int sp, Typeface typeface) {
		TextView view = new TextView(builder.context);
		view.setText(value);
		view.setTextSize(sp);
		if (typeface != null) {
			view.setTypeface(typeface);
		}
		return view;
	}

	private Button button(LinearLayout parent, CharSequence label, ColorStateList color) {
		if (label == null) {
			return null;
		}
		Button button = new Button(builder.context);
		button.setText(label);
		if (color != null) {
			button.setTextColor(color);
		}
		if (builder.mediumFont != null) {
			button.setTypeface(builder.mediumFont);
		}
		button.setOnClickListener(this);
		parent.addView(button);
		return button;
	}

	private static int gravity(GravityEnum gravity) {
		if (gravity == GravityEnum.CENTER) {
			return Gravity.CENTER_HORIZONTAL;
		}
		return gravity == GravityEnum.END ? Gravity.END : Gravity.START;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof Integer) {
			int position = (Integer) tag;
			if (builder.listCallback != null) {
				builder.listCallback.onSelection(this, view, position, builder.items.get(position));
			}
			if (builder.autoDismiss) {
				dismiss();
			}
			return;
		}
		DialogAction which = view == positiveButton ? DialogAction.POSITIVE : view == negativeButton ? DialogAction.NEGATIVE : DialogAction.NEUTRAL;
		SingleButtonCallback callback = which == DialogAction.POSITIVE ? builder.onPositiveCallback
				: which == DialogAction.NEGATIVE ? builder.onNegativeCallback : builder.onNeutralCallback;
		if (callback != null) {
			callback.onClick(this, which);
		}
		if (builder.onAnyCallback != null) {
			builder.onAnyCallback.onClick(this, which);
		}
		if (builder.autoDismiss) {
			dismiss();
		}
	}

	public static class Builder {
		protected final Context context;
		public CharSequence title;
		public CharSequence content;
		public ArrayList<CharSequence> items;
		public GravityEnum itemsGravity = GravityEnum.START;
		public int itemColor;
		public boolean itemColorSet;
		public CharSequence positiveText;
		public CharSequence neutralText;
		public CharSequence negativeText;
		public ColorStateList positiveColor;
		public ColorStateList neutralColor;
		public ColorStateList negativeColor;
		public boolean positiveColorSet;
		public SingleButtonCallback onPositiveCallback;
		public SingleButtonCallback onNegativeCallback;
		public SingleButtonCallback onNeutralCallback;
		public SingleButtonCallback onAnyCallback;
		public ListCallback listCallback;
		public boolean cancelable = true;
		public boolean canceledOnTouchOutside = true;
		public boolean autoDismiss = true;
		public DialogInterface.OnCancelListener cancelListener;
		public DialogInterface.OnDismissListener dismissListener;
		public Typeface regularFont;
		public Typeface mediumFont;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			this.positiveText = text;
			return this;
		}

		public Builder negativeText(CharSequence text) {
			this.negativeText = text;
			return this;
		}

		public Builder positiveColor(int color) {
			this.positiveColor = ColorStateList.valueOf(color);
			this.positiveColorSet = true;
			return this;
		}

		public Builder onAny(SingleButtonCallback callback) {
			this.onAnyCallback = callback;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			this.canceledOnTouchOutside = cancelable;
			return this;
		}

		public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder autoDismiss(boolean dismiss) {
			this.autoDismiss = dismiss;
			return this;
		}

		public Builder cancelListener(DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		/** Fonts from the app's assets, under fonts/. */
		public Builder typeface(String medium, String regular) {
			if (medium != null && !medium.trim().isEmpty()) {
				this.mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + medium);
			}
			if (regular != null && !regular.trim().isEmpty()) {
				this.regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + regular);
			}
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
