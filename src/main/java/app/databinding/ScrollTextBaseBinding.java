/*
 * Abstract binding holding date, message and title text views plus a scroll view in public final
 * fields, assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class ScrollTextBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * NotificationBinding passes these from slots 4, 3, 2 and 1 in that order.
	 */
	public ScrollTextBaseBinding(Object _bindingComponent, View _root, RobotoTextView dateView, RobotoTextView messageView, ScrollView scrollView, RobotoTextView titleView) {
		super(_bindingComponent, _root, 0);

		this.dateView = dateView;
		this.messageView = messageView;
		this.scrollView = scrollView;
		this.titleView = titleView;
	}

	public final RobotoTextView dateView;
	public final RobotoTextView messageView;
	public final ScrollView scrollView;
	public final RobotoTextView titleView;
}
