/*
 * Keeps the footer layout's container and button as fixed public references, set once by a
 * subclass through the constructor; the 0 means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ButtonFooterBinding extends androidx.databinding.ViewDataBinding {

	public final LinearLayout footerContainer;
	public final com.melnerio.consumer.ui.RobotoButton
			footerButton;

	public ButtonFooterBinding(Object dataBindingComponent, View root,
			LinearLayout footerContainer,
			com.melnerio.consumer.ui.RobotoButton footerButton) {
		super(dataBindingComponent, root, 0);
		this.footerContainer = footerContainer;
		this.footerButton = footerButton;
	}
}
