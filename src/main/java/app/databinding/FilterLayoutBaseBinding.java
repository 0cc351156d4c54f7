/*
 * Stores the six clickable containers of the time-window layout, three for Fri-Sun and three for
 * Mon-Thu, as final fields that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for the flagging buckets layout: one clickable container per time window, Fri-Sun and
 * Mon-Thu.
 */
public abstract class FilterLayoutBaseBinding extends androidx.databinding.ViewDataBinding {

	public final LinearLayout friSunAfternoon;
	public final LinearLayout friSunMorning;
	public final LinearLayout friSunEvening;
	public final LinearLayout monThuAfternoon;
	public final LinearLayout monThuMorning;
	public final LinearLayout monThuEvening;

	public FilterLayoutBaseBinding(Object _bindingComponent, View _root, LinearLayout friSunAfternoon, LinearLayout friSunMorning, LinearLayout friSunEvening, LinearLayout monThuAfternoon, LinearLayout monThuMorning, LinearLayout monThuEvening) {
		// A count of 0 tells ViewDataBinding there are no observed fields or child bindings,
		// unlike LoginBinding's 1.
		super(_bindingComponent, _root, 0);
		this.friSunAfternoon = friSunAfternoon;
		this.friSunMorning = friSunMorning;
		this.friSunEvening = friSunEvening;
		this.monThuAfternoon = monThuAfternoon;
		this.monThuMorning = monThuMorning;
		this.monThuEvening = monThuEvening;
	}
}
