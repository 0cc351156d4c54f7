package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base type holding a root RelativeLayout and a GridView.
 */
public abstract class GridBindingBase extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final GridView itemsGrid;

    /**
     * The root View goes to ViewDataBinding. The separate RelativeLayout argument becomes the rootLayout
     * field.
     */
    public GridBindingBase(final Object component, final View rootLayout, final RelativeLayout rootLayout0, final GridView itemsGrid) {
        super(component, rootLayout, 0);
        this.rootLayout = rootLayout0;
        this.itemsGrid = itemsGrid;
    }

}
