package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base for the drawer screen. It holds the drawer, the included map binding and the toolbar.
 */
public abstract class DrawerBindingBase extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final ParkingMapBinding mapLayout;
    public final Toolbar toolbar;

    public DrawerBindingBase(final Object propertyGetter, final View root, final DrawerLayout drawerLayout,
        final ParkingMapBinding mapLayout, final Toolbar toolbar) {
        // Passes 1 to ViewDataBinding, unlike every other base here, which passes 0. This is the base that
        // holds an included map binding.
        super(propertyGetter, root, 1);
        this.drawerLayout = drawerLayout;
        this.mapLayout = mapLayout;
        this.toolbar = toolbar;
    }

}
