/*
 * Shows either a title or an editable query field with a drop-down of suggestions, and sends the
 * user's choice to the searchable activity as an intent. mIconified decides which half shows, and
 * updateViewsVisibility recomputes each visibility from it and the current text. setSearchableInfo
 * must come first: without it no adapter exists and launchIntent sends nothing. The query field's
 * listeners hold this view and call the static methods below, and focus changes reach
 * onTextFocusChanged, which posts the shared mUpdateState runnable. SuggestionsAdapter queries the
 * content provider named by the searchable and keeps its current cursor, so a picked position can
 * be read back.
 */
package com.melnerio.consumer.ui;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.R;

import app.parking.list.TwoLineItemViews;

/**
 * The search bar of the map: a title ("I want to park near...") that opens a query field whose
 * suggestions come from MapSearchProvider. A picked suggestion is sent to the searchable activity
 * as ACTION_VIEW with the row id in EXTRA_DATA_KEY; a submitted query as ACTION_SEARCH.
 */
public class MelnerioSearchView extends LinearLayout {

    public View mSearchLayout;
    public TextView mFrontTitle;
    public View mSubmitButton;
    public View mSearchPlate;
    public View mSubmitArea;
    public ImageView mCloseButton;
    public View mSearchEditFrame;
    public View mVoiceButton;
    public SearchAutoComplete mQueryTextView;

    /**
     * Set by setSearchableInfo. While it is null, launchIntent sends no intent and the adapter is
     * null too, so no suggestion can be picked.
     */
    private SearchableInfo mSearchable;
    /**
     * Holds an adapter only while the searchable names a suggest authority; otherwise it is null.
     */
    private SuggestionsAdapter mSuggestionsAdapter;
    private OnCloseListener mOnCloseListener;
    private View.OnFocusChangeListener mOnQueryTextFocusChangeListener;
    /**
     * True shows the title and hides the edit frame, so the bar starts as its title.
     */
    private boolean mIconified = true;

    public interface OnCloseListener {
        boolean onClose();
    }

    public MelnerioSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        // The view fields must be set by this point, since each line below dereferences them.
        new MelnerioSearchView_ViewBinding(this, this);

        // Lets the query field report its focus changes back here through onTextFocusChanged.
        mQueryTextView.mSearchView = this;
        mQueryTextView.setOnItemClickListener(new SearchItemClickListener(this));
        mQueryTextView.setOnItemSelectedListener(new SearchSpinnerSelectionListener(this));
        mQueryTextView.setOnEditorActionListener(new SearchEditorActionListener(this));
        mQueryTextView.setOnKeyListener(new SearchKeyListener(this, 0));
        mQueryTextView.addTextChangedListener(new ValueTextWatcher(this, 1));
        mQueryTextView.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        mQueryTextView.setOnClickListener(v -> onQueryTextClicked(this));
        mSearchLayout.setOnClickListener(v -> setIconified(false));
        mFrontTitle.setOnClickListener(v -> setIconified(false));
        mSubmitButton.setOnClickListener(v -> onSearchButtonClicked(this));
        mCloseButton.setOnClickListener(v -> onClearButtonClicked(this));
        // Voice search is hidden here, and updateViewsVisibility never touches it, so it stays
        // hidden.
        mVoiceButton.setVisibility(View.GONE);
        // Applies the starting iconified state to the views.
        updateViewsVisibility();
    }

    public void setTitleText(String title) {
        mFrontTitle.setText(title);
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        mSearchable = searchable;
        if (searchable != null && searchable.getSuggestAuthority() != null) {
            // Suggestions query this authority's content provider directly; see
            // runQueryOnBackgroundThread.
            mSuggestionsAdapter = new SuggestionsAdapter(getContext(), searchable.getSuggestAuthority());
            // Set before the adapter is used, because newView hands this listener to the drop-down
            // list.
            mSuggestionsAdapter.longClickListener = new SavedSearchLongClickListener(this);
            mQueryTextView.setAdapter(mSuggestionsAdapter);
        } else {
            mSuggestionsAdapter = null;
            mQueryTextView.setAdapter(null);
        }
    }

    public SuggestionsAdapter getSuggestionsAdapter() {
        return mSuggestionsAdapter;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        mOnQueryTextFocusChangeListener = listener;
    }

    /** Iconified shows the title; otherwise the query field opens with its suggestions. */
    public void setIconified(boolean iconify) {
        if (iconify) {
            // A close listener that returns true vetoes the close and leaves the field open with
            // its text.
            if (mOnCloseListener != null && mOnCloseListener.onClose()) {
                return;
            }
            // Clearing the text first means hasText is false when visibility is recomputed, so the
            // submit controls hide.
            mQueryTextView.setText("");
            mQueryTextView.dismissDropDown();
            setImeVisibility(false);
            mQueryTextView.clearFocus();
            mIconified = true;
            updateViewsVisibility();
        } else {
            // Visibility is updated before requesting focus, because a GONE edit frame cannot take
            // focus.
            mIconified = false;
            updateViewsVisibility();
            mQueryTextView.requestFocus();
            setImeVisibility(true);
            if (mSuggestionsAdapter != null) {
                // Filtering the current text, even when empty, loads rows at once; an empty query
                // gives the popular nearby places.
                mSuggestionsAdapter.getFilter().filter(mQueryTextView.getText());
                mQueryTextView.showDropDown();
            }
        }
    }

    @Override
    public void clearFocus() {
        // The keyboard is hidden with this view's window token before focus leaves.
        setImeVisibility(false);
        super.clearFocus();
        mQueryTextView.clearFocus();
    }

    private void updateViewsVisibility() {
        // For example, with the field open and the text "cafe", the title and search layout go
        // GONE, the edit frame and close button show, and the submit area and button show too;
        // with empty text, only those two submit controls hide.
        boolean hasText = !TextUtils.isEmpty(mQueryTextView.getText());
        mSearchLayout.setVisibility(mIconified ? View.VISIBLE : View.GONE);
        mFrontTitle.setVisibility(mIconified ? View.VISIBLE : View.GONE);
        mSearchEditFrame.setVisibility(mIconified ? View.GONE : View.VISIBLE);
        mSubmitArea.setVisibility(!mIconified && hasText ? View.VISIBLE : View.GONE);
        mSubmitButton.setVisibility(!mIconified && hasText ? View.VISIBLE : View.GONE);
        mCloseButton.setVisibility(mIconified ? View.GONE : View.VISIBLE);
    }

    private void setImeVisibility(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            imm.showSoftInput(mQueryTextView, 0);
        } else {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void launchIntent(String action, String query, String extraData) {
        // Without a searchable there is no target activity, so nothing is launched.
        if (mSearchable == null) {
            return;
        }
        Intent intent = new Intent(action);
        // The searchable's own activity is the explicit target. NEW_TASK lets a context that is
        // not an activity start it.
        intent.setComponent(mSearchable.getSearchActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (query != null) {
            // The query goes under both QUERY and USER_QUERY.
            intent.putExtra(SearchManager.QUERY, query);
            intent.putExtra(SearchManager.USER_QUERY, query);
        }
        if (extraData != null) {
            intent.putExtra(SearchManager.EXTRA_DATA_KEY, extraData);
        }
        getContext().startActivity(intent);
    }

    private void dismissSuggestions() {
        mQueryTextView.dismissDropDown();
    }

    // ---- what the listeners of the query field call

    /** The query field's key listener only acts once a searchable is set. */
    public static SearchableInfo getQueryListener(MelnerioSearchView searchView) {
        return searchView.mSearchable;
    }

    public static View.OnFocusChangeListener getFocusListener(MelnerioSearchView searchView) {
        return searchView.mOnQueryTextFocusChangeListener;
    }

    public static SuggestionsAdapter getSuggestionsAdapter(MelnerioSearchView searchView) {
        return searchView.mSuggestionsAdapter;
    }

    public static Context getDialogContext(MelnerioSearchView searchView) {
        return searchView.getContext();
    }

    /** A picked row: its id goes to the searchable activity, which looks the row up. */
    public static void onSuggestionClicked(MelnerioSearchView searchView, int position) {
        SuggestionsAdapter adapter = searchView.mSuggestionsAdapter;
        // Returns when there is no adapter, no cursor yet, or a position the cursor cannot reach,
        // such as -1 from getListSelection when no row is selected.
        if (adapter == null || adapter.cursor == null || !adapter.cursor.moveToPosition(position)) {
            return;
        }
        // Column 0 holds the row id, read as an int and sent as a string: 42 becomes "42".
        String rowId = String.valueOf(adapter.cursor.getInt(0));
        // The searchable's suggest action wins; without one, the pick is sent as ACTION_VIEW.
        String action = searchView.mSearchable.getSuggestIntentAction() != null
                ? searchView.mSearchable.getSuggestIntentAction() : Intent.ACTION_VIEW;
        searchView.launchIntent(action, searchView.mQueryTextView.getText().toString(), rowId);
        searchView.dismissSuggestions();
        searchView.setImeVisibility(false);
        searchView.mIconified = true;
        // no refiltering: the provider's list keeps the picked row for the searchable activity
        searchView.mQueryTextView.setText("", false);
        searchView.mQueryTextView.clearFocus();
        // Runs after the text is emptied and mIconified is set, so the title shows again.
        searchView.updateViewsVisibility();
    }

    /** Moving through the list leaves the typed query as it is. */
    public static boolean onSuggestionSelected(MelnerioSearchView searchView, int position) {
        return true;
    }

    /** Enter, search or tab on a selected row picks it. */
    public static boolean onSuggestionsKey(MelnerioSearchView searchView, View view, int keyCode, KeyEvent event) {
        // Only key-up counts, so one press picks once; key-down events return false and are not
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_TAB)) {
            onSuggestionClicked(searchView, searchView.mQueryTextView.getListSelection());
            return true;
        }
        return false;
    }

    public static void submitQuery(MelnerioSearchView searchView, String query) {
        // An empty or all-space query launches nothing and leaves the keyboard up.
        if (TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        // The query is sent untrimmed, as typed.
        searchView.launchIntent(Intent.ACTION_SEARCH, query, null);
        searchView.setImeVisibility(false);
        searchView.dismissSuggestions();
    }

    public static void onSearchButtonClicked(MelnerioSearchView searchView) {
        submitQuery(searchView, searchView.mQueryTextView.getText().toString());
    }

    public static void onQueryTextClicked(MelnerioSearchView searchView) {
        // A tap on the closed field opens it; on an open one it only shows the drop-down again.
        if (searchView.mIconified) {
            searchView.setIconified(false);
        } else if (searchView.mSuggestionsAdapter != null) {
            searchView.mQueryTextView.showDropDown();
        }
    }

    /** The close button clears the text, or closes the field when it is already empty. */
    public static void onClearButtonClicked(MelnerioSearchView searchView) {
        if (TextUtils.isEmpty(searchView.mQueryTextView.getText())) {
            searchView.setIconified(true);
        } else {
            // Keeps the field open and the keyboard up for new typing.
            searchView.mQueryTextView.setText("");
            searchView.mQueryTextView.requestFocus();
            searchView.setImeVisibility(true);
        }
    }

    public static void onBackButtonClicked(MelnerioSearchView searchView) {
        // Closes the field, unless an OnCloseListener returns true.
        searchView.setIconified(true);
    }

    public static void onQueryChanged(MelnerioSearchView searchView, CharSequence text) {
        // Each text change recomputes visibility, so the submit button appears with the first
        // character and hides when the text is empty.
        searchView.updateViewsVisibility();
    }

    /** Brings the plate in line with the query field's focus. */
    public static void updateSuggestions(MelnerioSearchView searchView) {
        boolean focused = searchView.mQueryTextView.hasFocus();
        // The selected state of the plate and the submit area follows the field's focus;
        // invalidate redraws them.
        searchView.mSearchPlate.setSelected(focused);
        searchView.mSubmitArea.setSelected(focused);
        searchView.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a queued mUpdateState so it cannot run after detach; the new task is posted
        // while the view is still attached.
        removeCallbacks(mUpdateState);
        post(new DelayedSearchTask(this, 1));
        super.onDetachedFromWindow();
    }

    /**
     * One shared runnable, so removeCallbacks can cancel it and repeated focus changes queue the
     * same object.
     */
    private final Runnable mUpdateState = new DelayedSearchTask(this, 0);

    void onTextFocusChanged() {
        // Posting defers the work until the focus change has finished.
        post(mUpdateState);
    }

    /** The query field: it filters from the first character and never writes a pick into itself. */
    public static class SearchAutoComplete extends AppCompatAutoCompleteTextView {
        MelnerioSearchView mSearchView;

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean enoughToFilter() {
            // Returning true filters even an empty field, which is how the popular nearby places
            // show when the field opens.
            return true;
        }

        /**
         * Left empty, so picking a row never writes its text into the field; onSuggestionClicked
         * clears the field instead.
         */
        @Override
        protected void replaceText(CharSequence text) {
        }

        /**
         * Left empty, so the widget's own completion does nothing and picks go only through
         * onSuggestionClicked.
         */
        @Override
        public void performCompletion() {
        }

        @Override
        protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            // mSearchView stays null until the enclosing view's constructor sets it, and focus may
            // change before then.
            if (mSearchView != null) {
                mSearchView.onTextFocusChanged();
            }
        }
    }

    /**
     * Rows of MapSearchProvider: an empty query asks for the saved and popular nearby places, any
     * other query for the suggestions.
     */
    public static final class SuggestionsAdapter extends ResourceCursorAdapter {
        /**
         * Mirrors the adapter's current cursor so onSuggestionClicked can read a row by position;
         * changeCursor and swapCursor both update it.
         */
        public Cursor cursor;
        private final String authority;
        // a long press on a saved search offers to remove it
        AdapterView.OnItemLongClickListener longClickListener;

        public SuggestionsAdapter(Context context, String authority) {
            // Starts with no cursor and flags 0, so no content observer is registered and rows
            // change only through filtering.
            super(context, R.layout.abc_search_dropdown_item_icons_2line, null, 0);
            this.authority = authority;
        }

        @Override
        public void changeCursor(Cursor newCursor) {
            cursor = newCursor;
            super.changeCursor(newCursor);
        }

        @Override
        public Cursor swapCursor(Cursor newCursor) {
            cursor = newCursor;
            return super.swapCursor(newCursor);
        }

        @Override
        public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString();
            Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority);
            String[] args = null;
            if (query.isEmpty()) {
                uri.appendPath(MapSearchProvider.POPULAR_PLACES_NEARBY_QUERY);
            } else {
                uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
                args = new String[] {query};
            }
            try {
                Cursor result = mContext.getContentResolver().query(uri.build(), null, null, args, null);
                if (result != null) {
                    // Calling getCount here makes the cursor fill on this background thread rather
                    // than later on the UI thread.
                    result.getCount();
                }
                return result;
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = super.newView(context, cursor, parent);
            // the parent is the drop-down list the rows are shown in
            ((AdapterView<?>) parent).setOnItemLongClickListener(longClickListener);
            // Caches the row's views in its tag so bindView need not look them up again.
            view.setTag(new TwoLineItemViews(view));
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TwoLineItemViews views = (TwoLineItemViews) view.getTag();
            // Column 1 is the title. Column 2, when present, is the subtitle, which is hidden when
            // it is empty.
            String title = cursor.getString(1);
            String subtitle = cursor.getColumnCount() > 2 ? cursor.getString(2) : null;
            if (views.title != null) {
                views.title.setText(title);
            }
            if (views.subtitle != null) {
                views.subtitle.setText(subtitle);
                views.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            }
            // Both icons and the edit-query control are hidden on every row, so rows show text
            // only.
            if (views.icon != null) {
                views.icon.setVisibility(View.GONE);
            }
            if (views.secondaryIcon != null) {
                views.secondaryIcon.setVisibility(View.GONE);
            }
            if (views.editQuery != null) {
                views.editQuery.setVisibility(View.GONE);
            }
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            // Column 1 is also the text the widget would complete with; a null cursor gives the
            // empty string.
            return cursor == null ? "" : cursor.getString(1);
        }
    }
}
