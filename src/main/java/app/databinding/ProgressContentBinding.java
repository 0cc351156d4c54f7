/*
 * Stores the views of a progress content layout in public final fields for direct access. A
 * subclass supplies them to the constructor, which assigns each one unchanged; with 0 observable
 * fields, the binding tracks no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ProgressContentBinding extends androidx.databinding.ViewDataBinding {

	public final LinearLayout contentContainer;
	/**
	 * Seven fields are RobotoTextView, so arguments of that type can be swapped without any
	 * compile or runtime error, and text would then reach the wrong view.
	 */
	public final com.melnerio.consumer.ui.RobotoTextView
			titleText;
	public final android.widget.RelativeLayout headerContainer;
	public final com.melnerio.consumer.ui.RobotoTextView
			subtitleText;
	public final LinearLayout buttonContainer;
	public final com.melnerio.consumer.ui.RobotoTextView messageText;
	public final android.widget.ProgressBar progressBar;
	public final com.melnerio.consumer.ui.RobotoButton actionButton;
	public final com.melnerio.consumer.ui.RobotoTextView priceText;
	public final com.melnerio.consumer.ui.RobotoTextView timeText;
	public final ImageView iconImage;
	public final com.melnerio.consumer.ui.RobotoTextView detailText;
	public final com.melnerio.consumer.ui.RobotoTextView footerText;

	/**
	 * Parameter order is the contract with subclasses: contentContainer comes first and footerText
	 * last, and each is assigned to the field of the same name.
	 */
	public ProgressContentBinding(
			Object dataBindingComponent, View root,
			LinearLayout contentContainer,
			com.melnerio.consumer.ui.RobotoTextView titleText,
			android.widget.RelativeLayout headerContainer,
			com.melnerio.consumer.ui.RobotoTextView subtitleText,
			LinearLayout buttonContainer,
			com.melnerio.consumer.ui.RobotoTextView messageText,
			android.widget.ProgressBar progressBar,
			com.melnerio.consumer.ui.RobotoButton actionButton,
			com.melnerio.consumer.ui.RobotoTextView priceText,
			com.melnerio.consumer.ui.RobotoTextView timeText,
			ImageView iconImage,
			com.melnerio.consumer.ui.RobotoTextView detailText,
			com.melnerio.consumer.ui.RobotoTextView footerText) {
		// The 0 means the base class sets up no listeners for observable fields here.
		super(dataBindingComponent, root, 0);
		this.contentContainer = contentContainer;
		this.titleText = titleText;
		this.headerContainer = headerContainer;
		this.subtitleText = subtitleText;
		this.buttonContainer = buttonContainer;
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.actionButton = actionButton;
		this.priceText = priceText;
		this.timeText = timeText;
		this.iconImage = iconImage;
		this.detailText = detailText;
		this.footerText = footerText;
	}
}
