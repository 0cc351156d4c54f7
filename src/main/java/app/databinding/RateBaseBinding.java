/*
 * Abstract binding for three text views stored as public final fields; RateBinding fills them from
 * slots 3, 2, 1, so firstTextView receives rate_cost.
 */
package app.databinding;

import android.view.View;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class RateBaseBinding extends androidx.databinding.ViewDataBinding {

	public RateBaseBinding(Object _bindingComponent, View _root, RobotoTextView firstTextView, RobotoTextView secondTextView, RobotoTextView thirdTextView) {
		// No observable fields are tracked.
		super(_bindingComponent, _root, 0);

		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
	}

	public final RobotoTextView firstTextView;
	public final RobotoTextView secondTextView;
	public final RobotoTextView thirdTextView;
}
