/*
 * Keeps final references to nine views of the parking-times layout. These are the entry and exit
 * date and time texts with their date rows, the total-time text and its row, and the save button.
 * They are assigned once in the constructor and cannot be replaced, so re-inflated views need a
 * new binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.ShadowTextView;

public abstract class ParkingTimesBindingBase extends ViewDataBinding {

    public final ShadowTextView entryDate;
    public final LinearLayout entryDateLayout;
    public final ShadowTextView entryTime;
    public final ShadowTextView exitDate;
    public final LinearLayout exitDateLayout;
    public final ShadowTextView exitTime;
    public final Button saveUpdateMapButton;
    public final ShadowTextView totalTime;
    public final LinearLayout totalTimeLayout;

    /**
     * Parameters are in alphabetical order of field name, and a subclass must pass its views in
     * that order. Several adjacent parameters share a type, so a swap would still compile and put
     * the wrong view in a field.
     */
    public ParkingTimesBindingBase(final Object propertyGetter, final View root, final ShadowTextView entryDate,
        final LinearLayout entryDateLayout, final ShadowTextView entryTime, final ShadowTextView exitDate,
        final LinearLayout exitDateLayout, final ShadowTextView exitTime, final Button saveUpdateMapButton,
        final ShadowTextView totalTime, final LinearLayout totalTimeLayout) {
        // The 0 is passed to ViewDataBinding as a count, the same value used by every binding here except
        // DrawerBindingBase, which passes 1.
        super(propertyGetter, root, 0);
        this.entryDate = entryDate;
        this.entryDateLayout = entryDateLayout;
        this.entryTime = entryTime;
        this.exitDate = exitDate;
        this.exitDateLayout = exitDateLayout;
        this.exitTime = exitTime;
        this.saveUpdateMapButton = saveUpdateMapButton;
        this.totalTime = totalTime;
        this.totalTimeLayout = totalTimeLayout;
    }

}
