/*
 * Binds the search widget's child views to fields of a MelnerioSearchView and clears them again.
 * The constructor looks up each view by resource id inside the source view. Three of the lookups
 * also check the view's concrete type. unbind then nulls the binding's own reference first and
 * every bound field after it. A binding can therefore be unbound only once.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class MelnerioSearchView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    public MelnerioSearchView target;

    public MelnerioSearchView_ViewBinding(MelnerioSearchView target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field, when the id is missing
        // from source, so every id used here must exist in the inflated layout.
        target.mSearchLayout = Utils.findRequiredView(source, R.id.abs__search_button_frame, "field 'mSearchLayout'");
        // castView additionally fails if the found view is not a TextView.
        target.mFrontTitle = Utils.castView(Utils.findRequiredView(source, R.id.front_title, "field 'mFrontTitle'"), R.id.front_title, "field 'mFrontTitle'", TextView.class);
        target.mSubmitButton = Utils.findRequiredView(source, R.id.abs__search_go_btn, "field 'mSubmitButton'");
        target.mSearchPlate = Utils.findRequiredView(source, R.id.abs__search_plate, "field 'mSearchPlate'");
        target.mSubmitArea = Utils.findRequiredView(source, R.id.abs__submit_area, "field 'mSubmitArea'");
        target.mCloseButton = Utils.castView(Utils.findRequiredView(source, R.id.abs__search_close_btn, "field 'mCloseButton'"), R.id.abs__search_close_btn, "field 'mCloseButton'", ImageView.class);
        target.mSearchEditFrame = Utils.findRequiredView(source, R.id.abs__search_edit_frame, "field 'mSearchEditFrame'");
        target.mVoiceButton = Utils.findRequiredView(source, R.id.abs__search_voice_btn, "field 'mVoiceButton'");
        // The query field must be the nested SearchAutoComplete type, not just any text view.
        target.mQueryTextView = Utils.castView(Utils.findRequiredView(source, R.id.abs__search_src_text, "field 'mQueryTextView'"), R.id.abs__search_src_text, "field 'mQueryTextView'", MelnerioSearchView.SearchAutoComplete.class);
    }

    @Override
    public final void unbind() {
        MelnerioSearchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call hits the null check and throws
        // instead of running again.
        this.target = null;

        target.mSearchLayout = null;
        target.mFrontTitle = null;
        target.mSubmitButton = null;
        target.mSearchPlate = null;
        target.mSubmitArea = null;
        target.mCloseButton = null;
        target.mSearchEditFrame = null;
        target.mVoiceButton = null;
        target.mQueryTextView = null;
    }
}
