/*
 * Stores the twelve views that FiltersBinding2 looks up as final public fields, which callers read
 * directly. The constructor takes them in one fixed positional order and registers no observable
 * fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class FiltersBindingBase extends ViewDataBinding {

    // Views
    public final RobotoButton applyFiltersButton;
    public final RobotoButton clearFiltersButton;
    public final RobotoTextView entryDate;
    public final LinearLayout entryDateLayout;
    public final RobotoTextView entryTime;
    public final RobotoTextView exitDate;
    public final LinearLayout exitDateLayout;
    public final RobotoTextView exitTime;
    public final RobotoTextView maxPrice;
    public final SeekBar priceSeekBar;
    public final RobotoTextView totalTime;
    public final LinearLayout totalTimeLayout;

    /**
     * Six parameters share the RobotoTextView type and three share LinearLayout, so the compiler
     * cannot catch two of them passed in swapped order. FiltersBinding2 must follow this exact
     * sequence, from applyFiltersButton first to totalTimeLayout last.
     */
    public FiltersBindingBase(Object dataBindingComponent, View root_, final RobotoButton applyFiltersButton, final RobotoButton clearFiltersButton, final RobotoTextView entryDate, final LinearLayout entryDateLayout, final RobotoTextView entryTime, final RobotoTextView exitDate, final LinearLayout exitDateLayout, final RobotoTextView exitTime, final RobotoTextView maxPrice, final SeekBar priceSeekBar, final RobotoTextView totalTime, final LinearLayout totalTimeLayout) {
        // Zero local observable fields, so ViewDataBinding has nothing here to watch for changes.
        super(dataBindingComponent, root_, 0);
        this.applyFiltersButton = applyFiltersButton;
        this.clearFiltersButton = clearFiltersButton;
        this.entryDate = entryDate;
        this.entryDateLayout = entryDateLayout;
        this.entryTime = entryTime;
        this.exitDate = exitDate;
        this.exitDateLayout = exitDateLayout;
        this.exitTime = exitTime;
        this.maxPrice = maxPrice;
        this.priceSeekBar = priceSeekBar;
        this.totalTime = totalTime;
        this.totalTimeLayout = totalTimeLayout;
    }
}
