/*
 * Stores the updates list container and its clear-all button, which a subclass locates and passes
 * in; the final fields never change, and the 0 means the binding observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ClearUpdatesBinding extends androidx.databinding.ViewDataBinding {

	public final com.melnerio.consumer.ui.RobotoButton
			clearAllButton;
	public final LinearLayout
			updatesListContainer;

	public ClearUpdatesBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoButton clearAllButton,
			LinearLayout updatesListContainer) {
		super(dataBindingComponent, root, 0);
		this.clearAllButton = clearAllButton;
		this.updatesListContainer = updatesListContainer;
	}
}
