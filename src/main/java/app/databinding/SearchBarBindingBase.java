/*
 * Holds the search icon, back and clear buttons and the search view of a search bar as final
 * fields, with no observed variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.MelnerioSearchView;

public abstract class SearchBarBindingBase extends ViewDataBinding {
    public final ImageButton backButton;
    public final ImageButton clearButton;
    public final ImageView searchIcon;
    public final MelnerioSearchView searchView;
    /**
     * Parameter order (icon, back, clear, search view) differs from field order, so subclasses
     * must pass views in this order.
     */
    public SearchBarBindingBase(Object bindingComponent, View root, ImageView searchIcon, ImageButton backButton, ImageButton clearButton, MelnerioSearchView searchView) {
        super(bindingComponent, root, 0);
        this.searchIcon = searchIcon;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchView = searchView;
    }

}
