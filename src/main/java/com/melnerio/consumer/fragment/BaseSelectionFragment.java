/*
 * Base for the parking filter screens: a subclass supplies parallel lists of filter ids, labels
 * and optional icons, and this class builds one checkable row per id. It keeps a map from each
 * filter id to that row's CheckBox. onCreate must run before onCreateView, because the rows
 * register into that map and read the parking activity set there. On every resume the subclass's
 * loadFilters runs first, then the host's clear-filters button is dimmed or lit from the current
 * checks.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ParkingOptionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.databinding.FiltersBinding;

public abstract class BaseSelectionFragment extends Fragment
{
  /**
   * Maps Integer filter ids to CheckBoxes; if an id repeats, only the last row's box is kept.
   */
  public HashMap checkBoxes;
  public ParkingOptionsActivity parkingActivity;
  public LinearLayout filterContainer;
  
  /**
   * May return null or hold null entries; all three lists are read at the same row position, so
   * each must be at least as long as getFilterIds.
   */
  public abstract List getFilterIcons();
  
  public abstract List getFilterIds();
  
  public abstract List getFilterLabels();
  
  public abstract void loadFilters();
  
  public final void updateApplyAlpha()
  {
    // With no box checked the button drops to half opacity; with one or more it is fully opaque.
    if (getCheckedIds().length == 0)
    {
      parkingActivity.clearFiltersButton.setAlpha(0.5F);
      return;
    }
    parkingActivity.clearFiltersButton.setAlpha(1.0F);
  }
  
  public final int[] getCheckedIds()
  {
    ArrayList localArrayList = new ArrayList();
    // Follows HashMap order, so the returned ids need not match the order of the rows.
    Iterator localIterator = checkBoxes.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Object localObject = (Map.Entry)localIterator.next();
      int i = ((Integer)((Map.Entry)localObject).getKey()).intValue();
      localObject = (CheckBox)((Map.Entry)localObject).getValue();
      if (((CheckBox)localObject).isChecked()) {
        localArrayList.add(Integer.valueOf(i));
      }
    }
    int[] arrayOfInt = new int[localArrayList.size()];
    for (int i = 0; i < localArrayList.size(); i++) {
      arrayOfInt[i] = ((Integer)localArrayList.get(i)).intValue();
    }
    return arrayOfInt;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    parkingActivity = ((ParkingOptionsActivity)getActivity());
    checkBoxes = new HashMap();
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    FiltersBinding localFiltersBinding = (FiltersBinding)DataBindingUtil.inflate(inflater, R.layout.parking_filters, container, false);
    filterContainer = localFiltersBinding.filtersList;
    for (int i = 0; i < getFilterIds().size(); i++) {
      filterContainer.addView(new FilterItemHolder(this, i).binding.getRoot());
    }
    return localFiltersBinding.getRoot();
  }
  
  @Override
  public final void onDestroyView()
  {
    Runtime.getRuntime().gc();
    super.onDestroyView();
  }
  
  @Override
  public final void onResume()
  {
    loadFilters();
    updateApplyAlpha();
    super.onResume();
  }
}
