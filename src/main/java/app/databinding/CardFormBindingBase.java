/*
 * Holds final references to the card form's number and security-code fields, its month and year
 * spinners, its progress bar and its two buttons. The subclass constructor sets them once from its
 * mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;

public abstract class CardFormBindingBase extends ViewDataBinding {

    public final EditText cardNumber;
    public final ProgressBar cardProgress;
    public final Spinner monthSpinner;
    public final RobotoButton retakePhotoButton;
    public final RobotoButton saveButton;
    public final EditText securityCode;
    public final Spinner yearSpinner;

    /**
     * Arguments arrive in parameter order, not layout order: CardFormBinding supplies slots 2, 1,
     * 4, 8, 9, 6, 5. Reordering parameters here requires changing that call to match, and adjacent
     * parameters that share a type would still compile if swapped.
     */
    public CardFormBindingBase(final Object propertyGetter, final View root, final EditText cardNumber, final ProgressBar cardProgress,
        final Spinner monthSpinner, final RobotoButton retakePhotoButton, final RobotoButton saveButton, final EditText securityCode,
        final Spinner yearSpinner) {
        // Passes 0 to ViewDataBinding, like the other single-layout bases.
        super(propertyGetter, root, 0);
        this.cardNumber = cardNumber;
        this.cardProgress = cardProgress;
        this.monthSpinner = monthSpinner;
        this.retakePhotoButton = retakePhotoButton;
        this.saveButton = saveButton;
        this.securityCode = securityCode;
        this.yearSpinner = yearSpinner;
    }

}
