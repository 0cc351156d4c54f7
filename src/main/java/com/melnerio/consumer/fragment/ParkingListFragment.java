/*
 * Shows parking results in one of three states, tracked in viewState: loading (0, footer visible),
 * empty (1, wrapper visible) and list (2, recycler visible). showList sorts the parkings by the
 * current sort choice, then installs a newly built adapter and swaps its scroll listener in for
 * the old one. showLoading and showEmpty only record the state when no binding exists yet.
 * onCreateView inflates the layout, sets up the recycler, toolbar and status-bar offset, then
 * replays the recorded state. The options menu links the sort item to a sort dialog.
 */
package com.melnerio.consumer.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.parking.list.ParkingLotAdapter;
import app.databinding.ListScreenBinding;
import comparators.ModeComparator;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParkingListFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;
    public ListScreenBinding binding;

    /**
     * Sorted in place by showList and passed to each new adapter.
     */
    public List parkings = new ArrayList<>();
    /**
     * Name sort takes precedence: sortByTime applies only while sortByName is false, and if both
     * are false the list keeps its current order.
     */
    public boolean sortByName = true;
    public boolean sortByTime = false;

    /**
     * 0 means loading, 1 empty and 2 list; onCreateView reads this value to restore the matching
     * visibility.
     */
    public int viewState = 0;

    public final void showLoading() {
        this.viewState = 0;

        // The binding is null before onCreateView; in that case only the state is recorded.
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.wrapperLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showList() {
        this.viewState = 2;
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.wrapperLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);

        // The name sort uses a ModeComparator built with 2; the time sort uses a comparator that
        // receives this fragment.
        if (sortByName) {
            Collections.sort(parkings, new ModeComparator(2));
        } else if (sortByTime) {
            Collections.sort(parkings, new ParkableDistanceComparator(this));
        }

        // A new adapter is built on every call, and the previous adapter's scroll listener is
        // removed before the new one is registered.
        ParkingLotAdapter adapter = new ParkingLotAdapter((MainActivity) getActivity(),
                (LinearLayoutManager) binding.recyclerView.getLayoutManager(), parkings);
        // instanceof also rejects a null adapter, so on the first call there is no listener to
        // remove.
        if (binding.recyclerView.getAdapter() instanceof ParkingLotAdapter) {
            binding.recyclerView.removeOnScrollListener(
                    ((ParkingLotAdapter) binding.recyclerView.getAdapter()).scrollListener);
        }

        binding.recyclerView.addOnScrollListener(adapter.scrollListener);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.invalidate();
    }

    /** A region fetch began: the list shows its loading state until the parkables arrive. */
    public void onRegionFetchStarted() {
        showLoading();
    }

    public final void showEmpty() {
        this.viewState = 1;

        if (binding != null) {
            binding.wrapperLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.parking_list, menu);

        MenuItem item = menu.findItem(R.id.sort);
        // A new sort dialog is created each time the menu is built and handed to the click
        // listener together with this fragment.
        final SortDialogFragment dialog = new SortDialogFragment(this);

        item.setOnMenuItemClickListener(new MenuDialogClickListener(this, dialog));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        binding = (ListScreenBinding) DataBindingUtil.inflate(inflater, R.layout.parking_list_layout, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        int iconColor = getResources().getColor(R.color.app_primary);
        // Tints the indeterminate progress drawable with the primary color; SRC_ATOP draws the
        // color only over the drawable's own pixels.
        binding.loadingBar.getIndeterminateDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

        MainActivity activity = (MainActivity) getActivity();
        ToastUtils.setHeaderTitleRes(activity.getSupportActionBar(), R.string.parking_list);

        ToastUtils.setStatusBarColor(getActivity(), R.color.status_panel, true);

        // Place the toolbar below the status bar
        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // tv.resourceId is the dimen resource behind actionBarSize, so the toolbar gets that
        // height in pixels.
        int actionBarHeight= getResources().getDimensionPixelSize(tv.resourceId);
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
        layoutParams.setMargins(0, ToastUtils.getStatusBarHeight(), 0, 0);
        // The toolbar receives new RelativeLayout params, which replace whatever params it had
        // before.
        activity.toolbar.setLayoutParams(layoutParams);

        // Pass the top margin to the full screen layout
        ((FrameLayout.LayoutParams) binding.getRoot().getLayoutParams()).topMargin = ToastUtils.getStatusBarHeight();

        // Replays the last recorded state so the new view matches what was shown before; any other
        // value leaves the layout's default visibility.
        if (viewState == 0) {
            showLoading();
        } else if (viewState == 1) {
            showEmpty();
        } else if (viewState == 2) {
            showList();
        }

        return binding.getRoot();
    }
}
