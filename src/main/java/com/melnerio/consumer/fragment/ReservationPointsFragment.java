/*
 * Lists the reservable products of the current facility: if the facility already holds products,
 * it marks the activity as connected and runs ServerTask with code 3 at once; otherwise it asks
 * the facility to request them and passes the result to an IndexedCallback with code 25.
 */
package com.melnerio.consumer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.ServerTask;

import callback.IndexedCallback;

@SuppressLint({ "ValidFragment" })
public class ReservationPointsFragment
  extends Fragment
{
  public static final int DEFAULT_MODE = 0;
  public ReservationDetailsActivity activity;
  public LinearLayout reservationsList;
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    activity = ((ReservationDetailsActivity)getActivity());
    View view = inflater.inflate(R.layout.reservations_list_layout, container, false);
    reservationsList = ((LinearLayout)view.findViewById(R.id.reservations));
    // products must be non-null; an empty list is what triggers the fetch.
    if (activity.facility.products.size() > 0)
    {
      activity.isApiConnected = true;
      new ServerTask(this, 3).execute(new Void[0]);
    }
    else
    {
      activity.facility.requestProducts(new IndexedCallback(this, 25));
    }
    return view;
  }
}
