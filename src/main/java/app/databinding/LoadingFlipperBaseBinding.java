/*
 * Abstract binding that holds two progress bars, a view flipper, a scroll view and a content
 * layout in public final fields, assigned once by the constructor in parameter order for
 * subclasses to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

public abstract class LoadingFlipperBaseBinding extends androidx.databinding.ViewDataBinding {

	public LoadingFlipperBaseBinding(Object _bindingComponent, View _root, ProgressBar primaryProgress, ProgressBar secondaryProgress, ViewFlipper flipper, ScrollView scrollView, LinearLayout contentLayout) {
		// Zero means no observable fields are tracked.
		super(_bindingComponent, _root, 0);

		this.primaryProgress = primaryProgress;
		this.secondaryProgress = secondaryProgress;
		this.flipper = flipper;
		this.scrollView = scrollView;
		this.contentLayout = contentLayout;
	}

	public final ProgressBar primaryProgress;
	public final ProgressBar secondaryProgress;
	public final ViewFlipper flipper;
	public final ScrollView scrollView;
	public final LinearLayout contentLayout;
}
