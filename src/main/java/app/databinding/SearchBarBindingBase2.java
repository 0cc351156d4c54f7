/*
 * Keeps final references to the search bar's container frames, its title text and its three
 * ImageView buttons, all set once in the constructor. The subclass passes them in a fixed order,
 * and the given root View goes to ViewDataBinding with no local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBindingBase2 extends ViewDataBinding {

    public final LinearLayout searchButtonFrame;
    public final ImageView closeButton;
    public final LinearLayout searchEditFrame;
    public final ImageView goButton;
    public final LinearLayout searchPlate;
    public final ImageView voiceButton;
    public final LinearLayout submitArea;
    public final TextView frontTitle;

    /**
     * Swapping two parameters of the same class would still compile, so callers must match this
     * order exactly.
     */
    public SearchBarBindingBase2(final Object component, final View rootLayout, final LinearLayout searchButtonFrame, final ImageView closeButton, final LinearLayout searchEditFrame, final ImageView goButton, final LinearLayout searchPlate, final ImageView voiceButton, final LinearLayout submitArea, final TextView frontTitle) {
        super(component, rootLayout, 0);
        this.searchButtonFrame = searchButtonFrame;
        this.closeButton = closeButton;
        this.searchEditFrame = searchEditFrame;
        this.goButton = goButton;
        this.searchPlate = searchPlate;
        this.voiceButton = voiceButton;
        this.submitArea = submitArea;
        this.frontTitle = frontTitle;
    }

}
