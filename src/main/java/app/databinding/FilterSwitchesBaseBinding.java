/*
 * Abstract binding for six time-slot filters in two groups, fs and mt, each with morning,
 * afternoon and evening entries made of a switch, a clear button and a title. The constructor
 * copies its eighteen view arguments into public final fields one for one, so subclasses decide
 * which view lands where by argument order alone.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class FilterSwitchesBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Arguments come in triples of switch, clear button, title, ordered fs afternoon, morning,
	 * evening, then mt afternoon, morning, evening; views of one kind share a type, so a misplaced
	 * argument still compiles.
	 */
	public FilterSwitchesBaseBinding(Object _bindingComponent, View _root, Switch fsAfternoonSwitch, RobotoButton fsAfternoonClearButton, RobotoTextView fsAfternoonTitle, Switch fsMorningSwitch, RobotoButton fsMorningClearButton, RobotoTextView fsMorningTitle, Switch fsEveningSwitch, RobotoButton fsEveningClearButton, RobotoTextView fsEveningTitle, Switch mtAfternoonSwitch, RobotoButton mtAfternoonClearButton, RobotoTextView mtAfternoonTitle, Switch mtMorningSwitch, RobotoButton mtMorningClearButton, RobotoTextView mtMorningTitle, Switch mtEveningSwitch, RobotoButton mtEveningClearButton, RobotoTextView mtEveningTitle) {
		// Zero observable fields, so this level tracks no data changes.
		super(_bindingComponent, _root, 0);

		this.fsAfternoonSwitch = fsAfternoonSwitch;
		this.fsAfternoonClearButton = fsAfternoonClearButton;
		this.fsAfternoonTitle = fsAfternoonTitle;
		this.fsMorningSwitch = fsMorningSwitch;
		this.fsMorningClearButton = fsMorningClearButton;
		this.fsMorningTitle = fsMorningTitle;
		this.fsEveningSwitch = fsEveningSwitch;
		this.fsEveningClearButton = fsEveningClearButton;
		this.fsEveningTitle = fsEveningTitle;
		this.mtAfternoonSwitch = mtAfternoonSwitch;
		this.mtAfternoonClearButton = mtAfternoonClearButton;
		this.mtAfternoonTitle = mtAfternoonTitle;
		this.mtMorningSwitch = mtMorningSwitch;
		this.mtMorningClearButton = mtMorningClearButton;
		this.mtMorningTitle = mtMorningTitle;
		this.mtEveningSwitch = mtEveningSwitch;
		this.mtEveningClearButton = mtEveningClearButton;
		this.mtEveningTitle = mtEveningTitle;
	}

	/**
	 * Fields are written only by the constructor and keep the views given at construction.
	 */
	public final Switch fsAfternoonSwitch;
	public final RobotoButton fsAfternoonClearButton;
	public final RobotoTextView fsAfternoonTitle;
	public final Switch fsMorningSwitch;
	public final RobotoButton fsMorningClearButton;
	public final RobotoTextView fsMorningTitle;
	public final Switch fsEveningSwitch;
	public final RobotoButton fsEveningClearButton;
	public final RobotoTextView fsEveningTitle;
	public final Switch mtAfternoonSwitch;
	public final RobotoButton mtAfternoonClearButton;
	public final RobotoTextView mtAfternoonTitle;
	public final Switch mtMorningSwitch;
	public final RobotoButton mtMorningClearButton;
	public final RobotoTextView mtMorningTitle;
	public final Switch mtEveningSwitch;
	public final RobotoButton mtEveningClearButton;
	public final RobotoTextView mtEveningTitle;
}
