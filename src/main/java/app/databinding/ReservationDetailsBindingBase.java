/*
 * Declares the twenty-three views that ReservationDetailsBinding locates, as final public fields
 * that callers use directly. Values arrive only through the constructor, in alphabetical field
 * order, and no observable fields are registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Abstract, so only a subclass that has already mapped the views can create an instance.
 */
public abstract class ReservationDetailsBindingBase extends ViewDataBinding {

    // Views
    public final RobotoTextView additionalCardInfo;
    public final RelativeLayout additionalInfo;
    public final ImageView androidPayIcon;
    public final RelativeLayout cardInfo;
    public final RobotoTextView cardSelector;
    public final ScrollView detailsScroll;
    public final RobotoTextView duration;
    public final RobotoTextView entryDate;
    public final RelativeLayout entryDateWrapper;
    public final RobotoTextView entryTime;
    public final RobotoTextView fee;
    public final ImageView infoArrow;
    /**
     * Typed as ViewFlipper, so callers can switch its displayed child directly through this
     * reference.
     */
    public final ViewFlipper infoFlipper;
    public final RobotoTextView outDate;
    public final RelativeLayout outDateWrapper;
    public final RobotoTextView outTime;
    public final RobotoTextView priceMain;
    public final RobotoTextView priceSecondary;
    public final RelativeLayout promo;
    public final RobotoTextView promoText;
    public final RobotoButton reserveButton;
    public final RobotoTextView title;
    public final RobotoTextView useAndroidPay;

    /**
     * Parameter order equals field order. With thirteen RobotoTextView, five RelativeLayout and
     * two ImageView parameters, a swapped pair compiles silently and points a field at the wrong
     * view, so the index list in ReservationDetailsBinding must change together with this
     * signature.
     */
    public ReservationDetailsBindingBase(Object dataBindingComponent, View root_, final RobotoTextView additionalCardInfo, final RelativeLayout additionalInfo, final ImageView androidPayIcon, final RelativeLayout cardInfo, final RobotoTextView cardSelector, final ScrollView detailsScroll, final RobotoTextView duration, final RobotoTextView entryDate, final RelativeLayout entryDateWrapper, final RobotoTextView entryTime, final RobotoTextView fee, final ImageView infoArrow, final ViewFlipper infoFlipper, final RobotoTextView outDate, final RelativeLayout outDateWrapper, final RobotoTextView outTime, final RobotoTextView priceMain, final RobotoTextView priceSecondary, final RelativeLayout promo, final RobotoTextView promoText, final RobotoButton reserveButton, final RobotoTextView title, final RobotoTextView useAndroidPay) {
        // The last argument, 0, is the count of observable local fields; none exist here.
        super(dataBindingComponent, root_, 0);
        // Each assignment happens once, and the fields are final, so a binding never switches to
        // another view tree.
        this.additionalCardInfo = additionalCardInfo;
        this.additionalInfo = additionalInfo;
        this.androidPayIcon = androidPayIcon;
        this.cardInfo = cardInfo;
        this.cardSelector = cardSelector;
        this.detailsScroll = detailsScroll;
        this.duration = duration;
        this.entryDate = entryDate;
        this.entryDateWrapper = entryDateWrapper;
        this.entryTime = entryTime;
        this.fee = fee;
        this.infoArrow = infoArrow;
        this.infoFlipper = infoFlipper;
        this.outDate = outDate;
        this.outDateWrapper = outDateWrapper;
        this.outTime = outTime;
        this.priceMain = priceMain;
        this.priceSecondary = priceSecondary;
        this.promo = promo;
        this.promoText = promoText;
        this.reserveButton = reserveButton;
        this.title = title;
        this.useAndroidPay = useAndroidPay;
    }
}
