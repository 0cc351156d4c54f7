/*
 * Binds a search-bar layout. mapBindings fills a ten-slot array from the root's tree. Eight slots
 * go to SearchBarBindingBase2 as fields, slot 5 is only cast to SearchAutoComplete, and slot 0 is
 * the root LinearLayout, whose plain tag is cleared. The constructor then stores this binding on
 * the root view and calls invalidateAll. After that, executeBindings and hasPendingBindings share
 * dirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.MelnerioSearchView.SearchAutoComplete;

public final class SearchBarBinding extends SearchBarBindingBase2 {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Each id gets its own slot from 1 to 9; slot 0 is not listed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.abs__search_button_frame, 1);
        viewIdMap.put(R.id.front_title, 2);
        viewIdMap.put(R.id.abs__search_edit_frame, 3);
        viewIdMap.put(R.id.abs__search_plate, 4);
        viewIdMap.put(R.id.abs__search_src_text, 5);
        viewIdMap.put(R.id.abs__search_close_btn, 6);
        viewIdMap.put(R.id.abs__submit_area, 7);
        viewIdMap.put(R.id.abs__search_go_btn, 8);
        viewIdMap.put(R.id.abs__search_voice_btn, 9);
    }

    public SearchBarBinding(final View rootLayout) {
        // 10 covers slot 0 plus the nine mapped ids.
        this(rootLayout, mapBindings(rootLayout, 10, null, viewIdMap));
    }

    private SearchBarBinding(final View rootLayout, final Object[] _matchingViews) {
        // Slots go to the base in its parameter order, not id order. For example,
        // abs__search_close_btn (slot 6) is the second argument, closeButton, and front_title
        // (slot 2) is the last, frontTitle. A swap between two arguments of the same class would
        // still compile.
        super(null, rootLayout, (LinearLayout) _matchingViews[1], (ImageView) _matchingViews[6], (LinearLayout) _matchingViews[3], (ImageView) _matchingViews[8], (LinearLayout) _matchingViews[4], (ImageView) _matchingViews[9], (LinearLayout) _matchingViews[7], (TextView) _matchingViews[2]);
        // The search text view has no field but is still type-checked
        final SearchAutoComplete searchSrcText = (SearchAutoComplete) _matchingViews[5];
        // Starts with all bits set. The invalidateAll call sets the flag to 1.
        this.dirtyFlags = -1;

        ((LinearLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag only; no view is updated.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
