/*
 * Abstract binding that exposes the LinearLayout holding the filter entries as a public final
 * field, set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class FiltersBinding extends ViewDataBinding {
    public final LinearLayout filtersList;

    public FiltersBinding(Object bindingComponent, View root, LinearLayout filtersList, RobotoTextView filtersTitle) {
        super(bindingComponent, root, 0);
        this.filtersList = filtersList;
    }
}
