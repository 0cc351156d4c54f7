/*
 * Stores the wallet card layout's views, including its root container, as final fields that a
 * subclass sets once through the constructor; 0 observable fields means no data is watched.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class WalletCardBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Four fields are RobotoTextView, so their arguments can be swapped without error and would
	 * show text in the wrong place.
	 */
	public final com.melnerio.consumer.ui.RobotoTextView
			addCardText;
	public final com.melnerio.consumer.ui.RobotoTextView
			cancelSelectText;
	public final RelativeLayout ccardLayout;
	public final com.melnerio.consumer.ui.RobotoButton
			editWalletCardButton;
	/**
	 * Unlike the other fields, rootContainer is filled from the layout's root, which is slot 0 in
	 * the implementing class.
	 */
	public final RelativeLayout rootContainer;
	public final com.melnerio.consumer.ui.RobotoTextView
			walletCardText;
	public final RelativeLayout walletFragmentContainer;
	public final com.melnerio.consumer.ui.RobotoTextView
			walletLayoutTitleText;

	public WalletCardBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoTextView addCardText,
			com.melnerio.consumer.ui.RobotoTextView cancelSelectText,
			RelativeLayout ccardLayout,
			com.melnerio.consumer.ui.RobotoButton editWalletCardButton,
			RelativeLayout rootContainer,
			com.melnerio.consumer.ui.RobotoTextView walletCardText,
			RelativeLayout walletFragmentContainer,
			com.melnerio.consumer.ui.RobotoTextView walletLayoutTitleText) {
		super(dataBindingComponent, root, 0);
		this.addCardText = addCardText;
		this.cancelSelectText = cancelSelectText;
		this.ccardLayout = ccardLayout;
		this.editWalletCardButton = editWalletCardButton;
		this.rootContainer = rootContainer;
		this.walletCardText = walletCardText;
		this.walletFragmentContainer = walletFragmentContainer;
		this.walletLayoutTitleText = walletLayoutTitleText;
	}
}
