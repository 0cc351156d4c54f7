/*
 * Abstract binding that keeps four text views as public final fields, set once by the constructor
 * in parameter order for a subclass to supply.
 */
package app.databinding;

import android.view.View;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class QuadTextBaseBinding extends androidx.databinding.ViewDataBinding {

	public QuadTextBaseBinding(Object _bindingComponent, View _root, RobotoTextView firstTextView, RobotoTextView secondTextView, RobotoTextView thirdTextView, RobotoTextView fourthTextView) {
		// Zero means no observable fields are tracked.
		super(_bindingComponent, _root, 0);

		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
		this.fourthTextView = fourthTextView;
	}

	public final RobotoTextView firstTextView;
	public final RobotoTextView secondTextView;
	public final RobotoTextView thirdTextView;
	public final RobotoTextView fourthTextView;
}
