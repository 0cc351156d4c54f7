/*
 * Builds a vertical list of checkbox filter rows from parallel lists supplied by a subclass (ids,
 * title resources, icon resources). It keeps the hosting ParkingOptionsActivity's clear-filters
 * button dimmed while nothing is checked. onCreate caches the activity and creates the
 * id-to-checkbox map. onCreateView then inflates one FilterViewHolder row per id into listLayout,
 * and each row registers its checkbox under its id. Toggling a row re-tints that row and
 * recomputes the button's alpha from every registered checkbox; onResume asks the subclass to
 * reloadFilters and then recomputes the alpha.
 */
package com.melnerio.consumer.fragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ParkingOptionsActivity;
import com.melnerio.consumer.ui.RobotoTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ParkableFiltersFragment extends Fragment {

    /**
     * These are parallel lists indexed by row position. getFilterIds sets the row count, so the
     * titles list needs at least that many entries. The icons list may be null as a whole, or null
     * at single entries.
     */
    public abstract List<Integer> getFilterTitles();
    public abstract List<Integer> getFilterIcons();
    public abstract List<Integer> getFilterIds();
    /**
     * Called from onResume before the alpha refresh, so any checkbox states it sets are reflected
     * in the clear-filters button.
     */
    public abstract void reloadFilters();

    /**
     *
     * BIND views
     *
     */
    @BindView(R.id.filters_title)
    RobotoTextView filtersListTitle;

    @BindView(R.id.filters_list)
    LinearLayout listLayout;

    /**
     * Cast from getActivity in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException. Row inflation and the clear-filters button both go through it.
     */
    public ParkingOptionsActivity activity;

    public Unbinder unbinder;

    public View rootView;

    /**
     * Maps each filter id to its row's checkbox. It is created once in onCreate and filled by each
     * FilterViewHolder, so a repeated id or a rebuilt view replaces the earlier entry.
     */
    public HashMap<Integer, CheckBox> checkBoxes;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        activity = (ParkingOptionsActivity) getActivity();
        checkBoxes = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parking_filters, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after binding because each row inflates against listLayout. getFilterIds is called
        // again on every iteration, and an empty list adds no rows.
        for (int i = 0; i < getFilterIds().size(); i ++) {
            FilterViewHolder filterViewHolder = new FilterViewHolder(i);
            listLayout.addView(filterViewHolder.itemView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        Runtime.getRuntime().gc();
        super.onDestroyView();
    }

    public class FilterViewHolder implements View.OnClickListener {
        @BindView(R.id.icon)
        public ImageView icon;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.checkbox)
        public CheckBox checkBox;

        public final View itemView;

        /**
         * The tag and this click listener make a tap anywhere on the row toggle the checkbox. The
         * icon has three cases: a present list with a non-null entry sets the image and tints the
         * row from the checkbox; a null list hides the icon; a null entry leaves the icon as
         * inflated and untinted.
         */
        public FilterViewHolder(int position) {
            itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.filter_item_layout, listLayout, false);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            if (title != null) {
                title.setText(getFilterTitles().get(position));
            }
            if (getFilterIcons() != null && getFilterIcons().get(position) != null) {
                icon.setImageResource(getFilterIcons().get(position));
                updateState();
            } else if (getFilterIcons() == null && icon != null) {
                icon.setVisibility(View.GONE);
            }
            int id = getFilterIds().get(position);
            checkBoxes.put(id, checkBox);
        }

        /**
         * The color argument is a color resource id. MULTIPLY scales each drawable pixel by that
         * color, so white areas take the color and transparent areas stay transparent.
         */
        public void applyTint(int color) {
            if (icon.getDrawable() != null) {
                icon.getDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.MULTIPLY));
            }
            title.setTextColor(getResources().getColor(color));
            title.invalidate();
        }

        /**
         * Refreshes the activity's clear-filters alpha from all rows first, then tints this row:
         * amenity_porter when checked, filter when unchecked.
         */
        public  void updateState(){
            updateParkingOptionsAlpha();
            if (checkBox.isChecked()) {
                applyTint(R.color.amenity_porter);
            } else {
                applyTint(R.color.filter);
            }
        }

        /**
         * Flipping the checkbox fires its checked-change listener, which reaches onFilterClick.
         * updateState therefore runs there and then once more here.
         */
        @Override
        public void onClick(View view) {
            checkBox.setChecked(!checkBox.isChecked());
            updateState();
        }

        @OnCheckedChanged(R.id.checkbox)
        public void onFilterClick(boolean checked) {
            checkBox.setChecked(checked);
            updateState();
        }
    }

    public void updateParkingOptionsAlpha(){
        int[] selectedIds = getSelectedIds();
        // Example: with three rows and none checked, the length is 0 and the alpha is 0.5;
        // checking any one row raises it to 1.
        if (selectedIds.length == 0){
            activity.clearFiltersButton.setAlpha(0.5f);
        } else {
            activity.clearFiltersButton.setAlpha(1f);
        }
    }

    /**
     * Ids come out in HashMap iteration order, not row order. Each id appears at most once because
     * the map keeps one checkbox per id.
     */
    public int[] getSelectedIds(){
        List<Integer> selected = new ArrayList<>();
        for (Map.Entry<Integer, CheckBox> checkBoxEntry : checkBoxes.entrySet()) {
            int id = checkBoxEntry.getKey();
            CheckBox checkBox = checkBoxEntry.getValue();
            if (checkBox.isChecked()){
                selected.add(id);
            }
        }

        int[] selectedArray = new int[selected.size()];
        for (int i = 0; i < selected.size(); i ++){
            selectedArray[i] = selected.get(i);
        }
        return selectedArray;
    }

    @Override
    public void onResume() {
        reloadFilters();
        updateParkingOptionsAlpha();
        super.onResume();
    }
}
