package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoButton;

/**
 * Holds the card entry form views: number, expiry spinners, security code, progress and buttons.
 */
public abstract class CardFormBindingBase extends g_2 {

    public final EditText cardNumber;
    public final ProgressBar cardProgress;
    public final Spinner monthSpinner;
    public final RobotoButton retakePhotoButton;
    public final RobotoButton saveButton;
    public final EditText securityCode;
    public final Spinner yearSpinner;

    public CardFormBindingBase(final Object propertyGetter, final View root, final EditText cardNumber, final ProgressBar cardProgress,
        final Spinner monthSpinner, final RobotoButton retakePhotoButton, final RobotoButton saveButton, final EditText securityCode,
        final Spinner yearSpinner) {
        // Passes 0 to g_2, like the other single-layout bases.
        super(root, 0, propertyGetter);
        // All fields are final and set once. Their values are whatever views the subclass passes
        // in.
        this.cardNumber = cardNumber;
        this.cardProgress = cardProgress;
        this.monthSpinner = monthSpinner;
        this.retakePhotoButton = retakePhotoButton;
        this.saveButton = saveButton;
        this.securityCode = securityCode;
        this.yearSpinner = yearSpinner;
    }

}
