package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Base type that holds the date, delete button and description views of one update row.
 */
public abstract class UpdateItemBindingBase extends g_2 {

    public final RobotoTextView date;
    public final RobotoButton deleteDate;
    public final RobotoTextView description;

    /**
     * The deleteDate argument comes second, between date and description.
     */
    public UpdateItemBindingBase(final Object component, final View rootLayout, final RobotoTextView date, final RobotoButton deleteDate, final RobotoTextView description) {
        super(rootLayout, 0, component);
        this.date = date;
        this.deleteDate = deleteDate;
        this.description = description;
    }

}
