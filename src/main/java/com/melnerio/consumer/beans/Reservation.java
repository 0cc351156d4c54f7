/*
 * Models a parking reservation with a numeric status, lot and reservation keys, timing dates and
 * receipt data, and converts it to and from an Android Bundle with dates stored as epoch
 * milliseconds. The nested ArrayAdapter receives a batch through addAll. addAll sorts the batch
 * into upcoming-then-previous order, inserts null placeholder rows for section headers and records
 * their positions in the titles map. getView then checks that map to draw either a header or a
 * reservation row. Status labels and colours come from resources, the labels through
 * MelnerioApplication.instance.
 */
package com.melnerio.consumer.beans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Reservation {

    /**
     * Status codes 1 to 6. getStatusString and the row colour switch map each code to a label and
     * a colour; any other value, such as the 0 a Bundle returns for a missing key, falls through
     * to the fallback text and a transparent colour.
     */
    public final static int STATUS_QUOTED = 1;
    public final static int STATUS_CANCELED = 2;
    public final static int STATUS_EXPIRED = 3;
    public final static int STATUS_RESERVED = 4;
    public final static int STATUS_REDEEMED = 5;
    public final static int STATUS_REFUNDED = 6;

    /**
     * Shared SHORT-style formatters built once at class load for the default locale; the adapter
     * uses dateFormat and timeFormat for each row's start.
     */
    public final static DateFormat dateTimeFormat = DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.SHORT);
    public final static DateFormat dateFormat = DateFormat.getDateInstance (DateFormat.SHORT);
    public final static DateFormat timeFormat = DateFormat.getTimeInstance (DateFormat.SHORT);

    private final static String TAG = "MelneRio/Reservation";

    public int status;

    public String pk_reservation;
    public String pk_lot;
    public String name;
    public String detailsUrl;
    public Date start;
    public Date end;
    public Date expire;
    public Date scan;
    public String coupon;
    public String receipt;

    /**
     * Resolves the label from string resources through MelnerioApplication.instance, so that
     * instance must be set before this is called.
     */
    public String getStatusString () {
        Context c = MelnerioApplication.instance;
        switch (status) {
            case STATUS_QUOTED:
                return c.getString (R.string.quoted);
            case STATUS_CANCELED:
                return c.getString (R.string.canceled);
            case STATUS_EXPIRED:
                return c.getString (R.string.expired);
            case STATUS_RESERVED:
                return c.getString (R.string.reserved);
            case STATUS_REDEEMED:
                return c.getString (R.string.redeemed);
            case STATUS_REFUNDED:
                return c.getString (R.string.refunded);
        }
        // Reached for any status outside 1 to 6; this text is fixed and not localised.
        return "Internal error";
    }



    /**
     * ArrayAdapter for showing reservations under upcoming and previous headers
     */
    static public class ArrayAdapter extends android.widget.ArrayAdapter<Reservation> {


        /**
         * Caches a row's child views in the row's tag so recycled rows skip findViewById.
         */
        static public class ViewHolder {
            public TextView name;
            public TextView startTime;
            public TextView startDate;
            public TextView statusText;
            public View statusBar;
        }

        private final Activity activity;
        /**
         * Maps a header's string resource id to its adapter position; rebuilt on each addAll, so
         * it only describes the latest batch.
         */
        private Map<Integer, Integer> titles = new HashMap<Integer, Integer>();

        /**
         * Cut-off between upcoming and previous, fixed when the adapter is created; a reservation
         * starting at or after it counts as upcoming.
         */
        final Date nowDay  = new Date ();

        public ArrayAdapter (Activity _activity) {
            // Starts with an empty list; rows arrive only through addAll.
            super (_activity, R.layout.reservation_row, new ArrayList<Reservation> ());
            this.activity = _activity;
        }

        /**
         * Linear reverse lookup from a header position to its string id; returns 0 when the
         * position is absent, which getView avoids by checking containsValue first.
         */
        private int findKeyByValue(Map<Integer, Integer> map, int value) {

            for(Map.Entry<Integer, Integer> entry : map.entrySet()) {
                if(entry.getValue()==value) {
                    return entry.getKey();
                }
            }

            return 0;
        }
        
        private ViewHolder makeViewHolder (View v) {
            ViewHolder holder = new ViewHolder ();
            holder.name = (TextView) v.findViewById (R.id.name);
            holder.startTime = (TextView) v.findViewById (R.id.start_time);
            holder.startDate = (TextView) v.findViewById(R.id.start_date);
            holder.statusText = (TextView) v.findViewById (R.id.status);
            holder.statusBar = v.findViewById (R.id.status_color);
            return holder;
        }

        /**
         * Sorts in place, so the collection must be a mutable List. Upcoming items come first in
         * ascending start order, then past items in descending start order; with now at 10:00,
         * starts 12:00, 09:00, 11:00, 08:00 become 11:00, 12:00, 09:00, 08:00.
         */
        private void sortReservationsByDate(Collection<? extends Reservation> reservations){
            Collections.sort((List) reservations, new Comparator<Reservation>() {
                @Override
                public int compare(Reservation o1, Reservation o2) {

                    // Both upcoming: the earlier start comes first.
                    if(o1.start.compareTo(nowDay)>=0 && o2.start.compareTo(nowDay)>=0){
                        if (o1.start.compareTo(o2.start) >= 0) {
                            return 1;
                        } else if (o1.start.compareTo(o2.start) < 0) {
                            return -1;
                        }
                    } else if(o1.start.compareTo(nowDay)>=0 && o2.start.compareTo(nowDay)<0){
                        // An upcoming item always sorts before a past one.
                        return -1;
                    } else if(o1.start.compareTo(nowDay)<0 && o2.start.compareTo(nowDay)>=0){
                        return 1;
                    } else {
                        // Both past: the most recent start comes first.
                        if (o1.start.compareTo(o2.start) >= 0) {
                            return -1;
                        } else if (o1.start.compareTo(o2.start) < 0) {
                            return 1;
                        }
                    }

                    return 0;
                }
            });
        }

        /**
         * Expects the sorted ArrayList from sortReservationsByDate. Records the index of the first
         * upcoming item and the first past item, then inserts a null placeholder at each so
         * getView can draw a header there.
         */
        private void findHeadersPos(Collection<? extends Reservation> reservations) {

            // Replaced rather than cleared, so headers from an earlier batch are dropped.
            titles = new HashMap<Integer, Integer>();
            int i = 0;
            boolean setUpcoming = false;
            boolean setPrevious = false;

            for (Reservation item : reservations) {
                // Because upcoming items are sorted first, this header lands at index 0 whenever
                // any upcoming item exists.
                if (!setUpcoming && item.start.compareTo(nowDay) >= 0) {
                    titles.put(R.string.reservations_upcoming, i);
                    setUpcoming = true;
                }
                if (!setPrevious && item.start.compareTo(nowDay) < 0) {
                    titles.put(R.string.reservations_previous, i);
                    setPrevious = true;
                }
                // Both header positions are known, so the rest of the list need not be scanned.
                if (setPrevious && setUpcoming) {
                    break;
                }
                i++;
            }

            // Orders the map by position, highest first, so the later placeholder is inserted
            // while its recorded index is still correct. The earlier insertion then pushes it down
            // by one, which shiftTitlesPosByOne accounts for.
            sortTitles();

            // The cast requires an ArrayList; any other collection type throws ClassCastException.
            for(Integer title : titles.values()){
                ((ArrayList)reservations).add(title, null);
            }

            // Example with 3 upcoming and 2 past: titles start as upcoming 0 and previous 3. Nulls
            // go in at 3 and then at 0, giving header, 3 rows, header, 2 rows, and previous moves
            // to 4.
            shiftTitlesPosByOne();

        }

        /**
         * Only when both headers exist is the later one pushed down by the insertion at 0; a lone
         * header at 0 needs no change.
         */
        private void shiftTitlesPosByOne(){

            if(titles.size()>1) {

                for (Integer key : titles.keySet()) {
                    if ((titles.get(key)) != 0) {
                        titles.put(key, (titles.get(key)) + 1);
                    }
                }
            }

        }

        /**
         * Rebuilds titles as a TreeMap whose comparator orders keys by their mapped position,
         * largest first. The comparator reads positions from the previous HashMap, which is no
         * longer modified, so later puts do not reorder keys.
         */
        private void sortTitles(){
            class ValueComparator implements Comparator<Integer> {

                Map<Integer, Integer> base;
                public ValueComparator(Map<Integer, Integer> base) {
                    this.base = base;
                }

                // Note: this comparator imposes orderings that are inconsistent with equals.
                public int compare(Integer a, Integer b) {
                    if (base.get(a) < base.get(b)) {
                        return 1;
                    } else if(base.get(a)==base.get(b)) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            }

            ValueComparator bvc =  new ValueComparator(titles);
            TreeMap<Integer,Integer> sorted_map = new TreeMap<Integer,Integer>(bvc);
            sorted_map.putAll(titles);
            titles = sorted_map;
        }


        @Override
        public void addAll (Collection<? extends Reservation> collection) {
            sortReservationsByDate(collection);

                findHeadersPos(collection);

            super.addAll (collection);
        }

        @Override
        public View getView (int position, View v, ViewGroup parent) {
            final LayoutInflater inflater = activity.getLayoutInflater ();
            //Header view
            if (titles.containsValue(position)) {
                // Header rows are inflated fresh each time and carry no tag, which is how the row
                // branch recognises them when they come back for recycling.
                v = inflater.inflate (R.layout.reservation_title, null);
                TextView titleView = (TextView) (v.findViewById (R.id.title));
                titleView.setText (activity.getString (findKeyByValue(titles, (position))));
            }
            else {
                ViewHolder holder;
                if (v == null) {
                    v = inflater.inflate (R.layout.reservation_row, null);
                    holder = makeViewHolder (v);
                    v.setTag (holder);
                } else {
                    // A recycled view without a tag is a header view, so a row layout is inflated
                    // in its place.
                    if (v.getTag () == null) {
                        v = inflater.inflate (R.layout.reservation_row, null);
                        holder = makeViewHolder (v);
                        v.setTag (holder);
                    } else
                        holder = (ViewHolder) v.getTag ();
                }

                // Header positions hold null, but they never reach this branch.
                Reservation r = (Reservation) getItem (position);
                holder.name.setText (r.name);
                holder.startDate.setText(dateFormat.format(r.start));
                holder.startTime.setText(timeFormat.format(r.start));
                holder.statusText.setText (r.getStatusString ());

                // Quoted and reserved keep the transparent default, so their status text and bar
                // show no colour.
                int colorId = android.R.color.transparent;
                switch (r.status) {
                    case Reservation.STATUS_REDEEMED:
                        colorId = R.color.redeemed_green;
                        break;
                    case Reservation.STATUS_EXPIRED:
                        colorId = R.color.expired_red;
                        break;
                    case Reservation.STATUS_CANCELED:
                        colorId = R.color.cancelled_gray;
                        break;
                    case STATUS_REFUNDED:
                        colorId = R.color.refunded_blue;
                        break;
                }
                // The same colour drives both the status text and the side bar.
                int color = v.getResources ().getColor (colorId);
                holder.statusText.setTextColor (color);
                holder.statusBar.setBackgroundColor (color);
            }
            
            return v;
        }


    }

    /**
     * Plain ascending order by start, independent of the adapter's upcoming/previous ordering; a
     * null start throws.
     */
    public static class SortByStartDate implements Comparator<Reservation> {
        @Override
        public int compare (Reservation a, Reservation b) {
            return a.start.compareTo (b.start);
        }
    }

    /**
     * Rebuilds a reservation from the keys getBundle writes. A missing long key reads as 0 and
     * becomes a null date, and a missing status reads as 0.
     */
    public static Reservation createFromBundle (Bundle b) {
        if (b == null)
            return null;
        Reservation r = new Reservation ();
        r.status = b.getInt ("status");
        r.pk_reservation = b.getString ("pk_reservation");
        r.pk_lot = b.getString ("pk_lot");
        r.name = b.getString ("name");
        r.detailsUrl = b.getString ("details_url");
        r.start = decodeDate (b.getLong ("start"));
        r.end = decodeDate (b.getLong ("end"));
        r.expire = decodeDate (b.getLong ("expire"));
        r.scan = decodeDate (b.getLong ("scan"));
        r.coupon = b.getString ("coupon");
        r.receipt = b.getString ("receipt");
        return r;
    }

    /**
     * 0 is the null marker, so a date exactly at the epoch also comes back as null.
     */
    private static Date decodeDate (long l) {
        if (l == 0)
            return null;
        return new Date (l);
    }

    /**
     * Inverse of decodeDate: null becomes 0.
     */
    private static long encodeDate (Date d) {
        if (d == null)
            return 0;
        return d.getTime ();
    }


    /**
     * Writes every field under the same keys createFromBundle reads, so the two must change
     * together.
     */
    public Bundle getBundle () {
        Bundle b = new Bundle ();
        b.putInt ("status", status);
        b.putString ("pk_reservation", pk_reservation);
        b.putString ("pk_lot", pk_lot);
        b.putString ("name", name);
        b.putString ("details_url", detailsUrl);
        b.putLong ("start", encodeDate (start));
        b.putLong ("end", encodeDate (end));
        b.putLong ("expire", encodeDate (expire));
        b.putLong ("scan", encodeDate (scan));
        b.putString ("coupon", coupon);
        b.putString ("receipt", receipt);
        return b;
    }

}
