/*
 * Holds the one title text view of a text-only layout as a final field set by a subclass; no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;

public abstract class TextOnlyBinding extends androidx.databinding.ViewDataBinding {

	public final com.melnerio.consumer.ui.RobotoTextView
			titleText;

	public TextOnlyBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoTextView titleText) {
		super(dataBindingComponent, root, 0);
		this.titleText = titleText;
	}
}
