/*
 * Keeps a direct reference to each view of the account menu layout, so code can reach them without
 * looking them up again. A subclass finds the views once and passes them to the one constructor,
 * which stores each in a public final field; the references never change after that. No observable
 * fields, variables or binding logic live here, so the class is only a set of handles.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Abstract because only a subclass knows how the views are found; toward this class, its one duty
 * is to pass them in parameter order.
 */
public abstract class AccountMenuBinding extends androidx.databinding.ViewDataBinding {

	public final com.melnerio.consumer.ui.RobotoTextView
			accountLabel;
	public final LinearLayout
			accountInfoContainer;
	public final com.melnerio.consumer.ui.RobotoTextView
			accountLiteraText;
	public final LinearLayout
			addSpotContainer;
	public final LinearLayout
			citationsContainer;
	/**
	 * clearSpotButton and timerStopButton share the ImageButton type, so swapping their arguments
	 * compiles and runs but hooks each handler to the other button.
	 */
	public final android.widget.ImageButton
			clearSpotButton;
	public final com.melnerio.consumer.ui.RobotoTextView
			fullNameText;
	public final LinearLayout
			helpContainer;
	public final RelativeLayout
			logoutWrapper;
	/**
	 * Most fields are LinearLayout, so a wrong argument order among them goes unnoticed until the
	 * wrong container responds.
	 */
	public final LinearLayout
			myAccountContainer;
	public final LinearLayout
			notificationsContainer;
	public final LinearLayout
			parkMobileContainer;
	public final LinearLayout
			parkingTimerContainer;
	public final LinearLayout
			rateUsContainer;
	public final LinearLayout
			reservationSupportContainer;
	public final LinearLayout
			reservationsContainer;
	public final com.melnerio.consumer.ui.RobotoTextView saveSpotText;
	public final LinearLayout saveSpotContainer;
	public final RelativeLayout settingsContainer;
	/**
	 * timerText and the other four RobotoTextView fields can also be swapped without any error,
	 * which would show text in the wrong place.
	 */
	public final com.melnerio.consumer.ui.RobotoTextView
			timerText;
	public final RelativeLayout timerBarContainer;
	public final android.widget.ImageButton
			timerStopButton;
	public final LinearLayout zipCarContainer;

	public AccountMenuBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoTextView accountLabel,
			LinearLayout accountInfoContainer,
			com.melnerio.consumer.ui.RobotoTextView accountLiteraText,
			LinearLayout addSpotContainer,
			LinearLayout citationsContainer,
			android.widget.ImageButton clearSpotButton,
			com.melnerio.consumer.ui.RobotoTextView fullNameText,
			LinearLayout helpContainer,
			RelativeLayout logoutWrapper,
			LinearLayout myAccountContainer,
			LinearLayout notificationsContainer,
			LinearLayout parkMobileContainer,
			LinearLayout parkingTimerContainer,
			LinearLayout rateUsContainer,
			LinearLayout reservationSupportContainer,
			LinearLayout reservationsContainer,
			com.melnerio.consumer.ui.RobotoTextView saveSpotText,
			LinearLayout saveSpotContainer,
			RelativeLayout settingsContainer,
			com.melnerio.consumer.ui.RobotoTextView timerText,
			RelativeLayout timerBarContainer,
			android.widget.ImageButton timerStopButton,
			LinearLayout zipCarContainer) {
		// The 0 is the count of observable local fields the base class should track; this binding
		// watches none.
		super(dataBindingComponent, root, 0);
		// There are no checks: each argument, null included, is stored as given.
		this.accountLabel = accountLabel;
		this.accountInfoContainer = accountInfoContainer;
		this.accountLiteraText = accountLiteraText;
		this.addSpotContainer = addSpotContainer;
		this.citationsContainer = citationsContainer;
		this.clearSpotButton = clearSpotButton;
		this.fullNameText = fullNameText;
		this.helpContainer = helpContainer;
		this.logoutWrapper = logoutWrapper;
		this.myAccountContainer = myAccountContainer;
		this.notificationsContainer = notificationsContainer;
		this.parkMobileContainer = parkMobileContainer;
		this.parkingTimerContainer = parkingTimerContainer;
		this.rateUsContainer = rateUsContainer;
		this.reservationSupportContainer = reservationSupportContainer;
		this.reservationsContainer = reservationsContainer;
		this.saveSpotText = saveSpotText;
		this.saveSpotContainer = saveSpotContainer;
		this.settingsContainer = settingsContainer;
		this.timerText = timerText;
		this.timerBarContainer = timerBarContainer;
		this.timerStopButton = timerStopButton;
		this.zipCarContainer = zipCarContainer;
	}
}
