/*
 * Abstract binding that holds a row's checkbox, icon and title views in public final fields, set
 * once by its constructor for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class CheckableItemBinding extends androidx.databinding.ViewDataBinding {

	public CheckableItemBinding(Object _bindingComponent, View _root, CheckBox checkBox, ImageView icon, RobotoTextView title) {
		// Zero here means no observable fields are tracked.
		super(_bindingComponent, _root, 0);

		this.checkBox = checkBox;
		this.icon = icon;
		this.title = title;
	}

	public final CheckBox checkBox;
	public final ImageView icon;
	public final RobotoTextView title;
}
