/*
 * Abstract binding for a list screen that exposes a RecyclerView, a wrapping layout, a progress
 * bar and a footer layout. The constructor puts each one into a public final field in argument
 * order and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout wrapperLayout;
    public final ProgressBar loadingBar;
    public final LinearLayout footerLayout;

    public ListScreenBinding(Object bindingComponent, View root, RecyclerView recyclerView, LinearLayout wrapperLayout, ProgressBar loadingBar, LinearLayout footerLayout) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.wrapperLayout = wrapperLayout;
        this.loadingBar = loadingBar;
        this.footerLayout = footerLayout;
    }
}
