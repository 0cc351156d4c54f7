package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.g_2;

/**
 * Base type holding a root RelativeLayout and a GridView.
 */
public abstract class GridBindingBase extends g_2 {

    public final RelativeLayout rootLayout;
    public final GridView itemsGrid;

    /**
     * The root View goes to g_2. The separate RelativeLayout argument becomes the rootLayout
     * field.
     */
    public GridBindingBase(final Object component, final View rootLayout, final RelativeLayout rootLayout0, final GridView itemsGrid) {
        super(rootLayout, 0, component);
        this.rootLayout = rootLayout0;
        this.itemsGrid = itemsGrid;
    }

}
