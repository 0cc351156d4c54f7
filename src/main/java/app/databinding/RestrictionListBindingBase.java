/*
 * Holds the twenty-nine views that RestrictionListBinding gathers from one or more roots: thirteen
 * LinearLayout fields, fifteen SwitchImageView fields and one RelativeLayout. Every field is final
 * and set once by the constructor, which takes them positionally and registers no observable
 * fields. RestrictionListBinding passes roots_[0] as root_, so that is the root ViewDataBinding
 * knows about even when the layout has several.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.SwitchImageView;

/**
 * Abstract, so instances come only from a subclass that has already looked up every view.
 */
public abstract class RestrictionListBindingBase extends ViewDataBinding {

    // Views
    public final LinearLayout benchTestLayout;
    /**
     * The image fields are SwitchImageView. Twelve of them share a name stem with a LinearLayout
     * field, such as benchTestImage with benchTestLayout.
     */
    public final SwitchImageView benchTestImage;
    /**
     * wrapperLayout and rootLayout are the views RestrictionListBinding takes from slots 1 and 0,
     * the two found without an id entry; it clears their tags after this constructor returns.
     */
    public final LinearLayout wrapperLayout;
    public final RelativeLayout rootLayout;
    public final SwitchImageView constructionImage;
    public final LinearLayout maxParkingDurationLayout;
    public final SwitchImageView maxParkingDurationImage;
    public final LinearLayout missingIncorrectDrivewayLayout;
    public final SwitchImageView missingIncorrectDrivewayImage;
    public final LinearLayout nextBlockMissingLayout;
    public final SwitchImageView nextBlockMissingImage;
    public final LinearLayout parkingActivityWrongLayout;
    public final SwitchImageView parkingActivityWrongImage;
    public final LinearLayout parkingAllowedLayout;
    public final SwitchImageView parkingAllowedImage;
    public final LinearLayout parkingNotAllowedLayout;
    public final SwitchImageView parkingNotAllowedImage;
    public final LinearLayout paymentMethodLayout;
    public final SwitchImageView paymentMethodImage;
    public final SwitchImageView permitImage;
    public final SwitchImageView positionOrLengthImage;
    public final LinearLayout pricingLayout;
    public final SwitchImageView pricingImage;
    public final LinearLayout roadNotAccessibleLayout;
    public final SwitchImageView roadNotAccessibleImage;
    public final LinearLayout timeDayWeekLayout;
    public final SwitchImageView timeDayWeekImage;
    public final LinearLayout userActivityWrongLayout;
    public final SwitchImageView userActivityWrongImage;

    /**
     * Twenty-nine view parameters follow root_. Fifteen are SwitchImageView and thirteen are
     * LinearLayout, so swapping two of the same type compiles without complaint yet binds a field
     * to another view. Any change to this order must be mirrored in the argument list of
     * RestrictionListBinding, which is written by slot index rather than by name.
     */
    public RestrictionListBindingBase(Object dataBindingComponent, View root_, final LinearLayout benchTestLayout, final SwitchImageView benchTestImage, final LinearLayout wrapperLayout, final RelativeLayout rootLayout, final SwitchImageView constructionImage, final LinearLayout maxParkingDurationLayout, final SwitchImageView maxParkingDurationImage, final LinearLayout missingIncorrectDrivewayLayout, final SwitchImageView missingIncorrectDrivewayImage, final LinearLayout nextBlockMissingLayout, final SwitchImageView nextBlockMissingImage, final LinearLayout parkingActivityWrongLayout, final SwitchImageView parkingActivityWrongImage, final LinearLayout parkingAllowedLayout, final SwitchImageView parkingAllowedImage, final LinearLayout parkingNotAllowedLayout, final SwitchImageView parkingNotAllowedImage, final LinearLayout paymentMethodLayout, final SwitchImageView paymentMethodImage, final SwitchImageView permitImage, final SwitchImageView positionOrLengthImage, final LinearLayout pricingLayout, final SwitchImageView pricingImage, final LinearLayout roadNotAccessibleLayout, final SwitchImageView roadNotAccessibleImage, final LinearLayout timeDayWeekLayout, final SwitchImageView timeDayWeekImage, final LinearLayout userActivityWrongLayout, final SwitchImageView userActivityWrongImage) {
        // root_ is only the first root; the binding tag on the other roots is set by the subclass,
        // not here.
        super(dataBindingComponent, root_, 0);
        // Assignments follow parameter order, so each field takes exactly the view passed in its
        // matching position, for example benchTestLayout from slot 2 and benchTestImage from slot
        // 3.
        this.benchTestLayout = benchTestLayout;
        this.benchTestImage = benchTestImage;
        this.wrapperLayout = wrapperLayout;
        this.rootLayout = rootLayout;
        this.constructionImage = constructionImage;
        this.maxParkingDurationLayout = maxParkingDurationLayout;
        this.maxParkingDurationImage = maxParkingDurationImage;
        this.missingIncorrectDrivewayLayout = missingIncorrectDrivewayLayout;
        this.missingIncorrectDrivewayImage = missingIncorrectDrivewayImage;
        this.nextBlockMissingLayout = nextBlockMissingLayout;
        this.nextBlockMissingImage = nextBlockMissingImage;
        this.parkingActivityWrongLayout = parkingActivityWrongLayout;
        this.parkingActivityWrongImage = parkingActivityWrongImage;
        this.parkingAllowedLayout = parkingAllowedLayout;
        this.parkingAllowedImage = parkingAllowedImage;
        this.parkingNotAllowedLayout = parkingNotAllowedLayout;
        this.parkingNotAllowedImage = parkingNotAllowedImage;
        this.paymentMethodLayout = paymentMethodLayout;
        this.paymentMethodImage = paymentMethodImage;
        this.permitImage = permitImage;
        this.positionOrLengthImage = positionOrLengthImage;
        this.pricingLayout = pricingLayout;
        this.pricingImage = pricingImage;
        this.roadNotAccessibleLayout = roadNotAccessibleLayout;
        this.roadNotAccessibleImage = roadNotAccessibleImage;
        this.timeDayWeekLayout = timeDayWeekLayout;
        this.timeDayWeekImage = timeDayWeekImage;
        this.userActivityWrongLayout = userActivityWrongLayout;
        this.userActivityWrongImage = userActivityWrongImage;
    }
}
