/*
 * Holds one parking block, keyed by blockId, made of segments that each carry rates, an open flag
 * and point lists, and draws that block on a Google map. A selection made of selectedSegmentId,
 * its cached Segment and a polyline index drives the pin drawable, the price label, the pin
 * position and the rate queries. Drawing is posted through activity.handler: below zoom 16 one
 * block-coloured line is drawn, and at 16 or more one line per segment. The drawn Polyline objects
 * are kept in fields so the hide methods can later remove them. Marker bitmaps come from inflating
 * R.layout.marker off-screen, and getBundle and createFromBundle save and restore the block, with
 * segments travelling as Parcelables.
 */
package com.melnerio.consumer.beans.meter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.FlaggedModeFilter;
import com.melnerio.consumer.beans.TimeBucket;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.ui.ShadowTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

/**
 * Two meters are equal when their blockId matches. The Polyline fields and Segment.mapPolyLines
 * hold lines already added to the map, so they are cleared through the hide methods rather than by
 * dropping the references.
 */
public class Meter extends Parkable {

    private static final Logger logger = LoggerFactory.getLogger(Meter.class);

    public static Logger getLogger() {
        return logger;
    }

    /**
     * These amenity ids are matched against the amenities list in checkOnAmenities and mapped to
     * drawables in findAmenityResourseById.
     */
    public static final int MeterAmenityTypeFree = 1;
    public static final int MeterAmenityTypeMetered = 2;
    public static final int MeterAmenityTypeOvernight = 3;
    public static final int MeterAmenityTypeResidential = 4;
    public static final String TYPE = "Meter";

    /**
     * Sole key compared by equals, and written to and read from the bundle.
     */
    public String blockId;
    /**
     * selectedSegmentId is the form that is saved in the bundle. selectedSegment caches the
     * matching Segment; getSelectedSegment fills it lazily and setSelectedSegmentBy sets it
     * directly.
     */
    protected String selectedSegmentId;
    protected Segment selectedSegment;
    /**
     * Index into the selected segment's polylines; getMarkerPos places the pin at the centre of
     * that line.
     */
    protected int selectedPolylineIndex;
    public ArrayList<Segment> segments = new ArrayList<>();
    /**
     * Points of the single block-level line that showMainline draws at low zoom.
     */
    public List<LatLng> polyline;
    /**
     * The block line currently on the map, or null. While it is non-null, showMainline draws
     * nothing.
     */
    private Polyline mainPolyline;
    /**
     * Highlight lines added by showHighlight; a non-empty list means the highlight is showing.
     */
    private List<Polyline> selectedPolylines = new ArrayList<>();
    /**
     * TimeBucket ids resolved through FlaggedModeFilter; isFlagged is true as soon as the list is
     * non-empty.
     */
    protected List<String> evaluationTimes = new ArrayList<>();

    public Meter() {
    }

    /**
     * Returns true only if every point of every polyline lies inside activity.bounds, so a single
     * point outside rejects the segment. A segment with no points counts as contained.
     */
    private boolean containsSegment(MapActivity activity, Segment segment) {
        for (List<LatLng> latLngList : segment.polylines) {
            for (LatLng latLng : latLngList) {
                if (!activity.bounds.contains(latLng))
                    return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds a Meter from the keys that getBundle writes and returns null for a null bundle.
     * Parkable.inflateFromBundle restores the shared fields first, and then the meter-specific
     * keys are read.
     */
    public static Meter createFromBundle(Bundle bundle) {

        if (bundle == null)
            return null;

        Meter meter = new Meter();
        Parkable.inflateFromBundle(meter, bundle);

        meter.blockId = bundle.getString("blockId");
        meter.selectedPolylineIndex = bundle.getInt("selectedPolylineIndex");
        meter.selectedSegmentId = bundle.getString("selectedSegmentId");
        // Replaces the default empty list with the bundle's list, so segments is null when the key
        // is absent.
        meter.segments  = bundle.getParcelableArrayList("segments");

        // Expects reservation_uris to be present, which getBundle always writes. Only the uri of
        // each reservation is restored, and the entries are appended to the inherited reservations
        // list.
        String[] tmp = bundle.getStringArray("reservation_uris");
        String[] times = bundle.getStringArray("reservation_labels");

        for(int i = 0; i < tmp.length; i++) {
            TransactionApi res = new TransactionApi();
            res.uri = tmp[i];
            meter.reservations.add(res);
        }

        return meter;
    }

    /**
     * Checks each id in list order and lets the first one that resolves to a TimeBucket decide, by
     * whether that bucket contains the current time. Ids with no bucket are skipped, and an empty
     * list or no resolvable id gives false.
     */
    private boolean flagInCurrentDate(Context context) {

        FlaggedModeFilter filter = FlaggedModeFilter.getInstance(context);
        TimeBucket timeBucket;
        Date now = new Date();

        for (String id : evaluationTimes) {
            timeBucket = filter.getBucketById(id);
            if (timeBucket != null) {
                return timeBucket.containsDate(now);
            }
        }

        return false;
    }

    /**
     * Builds the price text with an optional currency prefix. For example, currency "$" and str
     * "2.50" give "$ 2.50" plus one trailing space per currency character and one more, which is
     * "$ 2.50  ", 8 characters. The "$" at 0..1 is superscript at 10dp and everything from 1 to 8
     * is 16dp. With no currency the whole text is 16dp.
     */
    private SpannableString generatePrice(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean mod = currency != null && !currency.isEmpty(); // Modify the price a bit by adding a little superscript before it for the currency
        if(mod) {
            stringBuilder.append(currency).append(' ');
        }
        stringBuilder.append(str);
        if(mod) {
            // The trailing padding grows with the currency length, so the number is padded after
            // it as well as before it.
            for(int i = 0; i < currency.length(); i++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(' ');
        }
        SpannableString result = new SpannableString(stringBuilder.toString());

        if(mod) {
            result.setSpan(new SuperscriptSpan(), 0, currency.length(), 0);
            result.setSpan(new AbsoluteSizeSpan(10, true), 0, currency.length(), 0);
            result.setSpan(new AbsoluteSizeSpan(16, true), currency.length(), result.length(), 0);
        }
        else {
            result.setSpan(new AbsoluteSizeSpan(16, true), 0, result.length(), 0);
        }

        return result;
    }

    /**
     * Picks the dot drawable from the first segment's marker colour; Red, Orange and Green all
     * share dot_low.
     */
    private int getDotResource() {
        int resid = R.drawable.dot_open;
        switch (getMarkerColor(segments.get(0))) {
            case Gray:
            case GrayR:
                resid = R.drawable.dot_closed;
                break;

            case Red:
            case Orange:
            case Green:
                resid = R.drawable.dot_low;
                break;

            case DarkGray:
            case DarkGrayR:
                resid = R.drawable.dot_no_rate;
                break;

            default:
                resid = R.drawable.dot_open;
                break;

        }
        return resid;
    }

    /**
     * Formats the selected segment's rate for the pin. A fractional rate whose ceiling is below 10
     * keeps two decimals, so 2.5 gives "2.50", while 9.99 has ceiling 10 and gives "10", and 12.5
     * gives "13". Because %.2f follows the default locale, the decimal separator can be a comma.
     */
    private String getLabel() {

        String str = "";
        Segment segment = getSelectedSegment();
        if (segment.rate % 1 != 0 && (int) Math.ceil(segment.rate) < 10) {
            str = String.format("%.2f", segment.rate);
        } else {
            str = String.format("%d", (int) Math.ceil(segment.rate));
        }

        // Closed (Gray) segments and meters without a rate show no number. Rates of 100 or more
        // collapse to "99+", so 150 becomes "99+".
        if (getMarkerColor(segment) != Parkable.Color.Gray && haveRate()) {
            if (segment.rate >= 100)
                str = "99+";
        } else
            str = "";
        return str;
    }

    /**
     * Maps occPct to a level string: 30 or less is low, 31 to 45 is medium and above 45 is high.
     * These thresholds differ from getOccupancyColor's, so 60 gives high text while the colour is
     * Orange.
     */
    private String getOccupancyLevelText() {

        Context app = MelnerioApplication.instance;
        if (occPct <= 30)
            return app.getString(R.string.low_occupancy);

        if (occPct <= 45)
            return app.getString(R.string.medium_occupancy);

        return app.getString(R.string.high_occupancy);

    }

    /**
     * Removes the highlight lines from the map and empties the list, so showHighlight can draw
     * again.
     */
    private void hideHighlight() {
        for (Polyline poly : selectedPolylines) {
            poly.remove();
        }
        selectedPolylines.clear();
    }

    /**
     * Removes the block line and nulls the field, so a later showMainline draws it again.
     */
    private void hideMainPolyline() {
        if (mainPolyline != null)
            mainPolyline.remove();
        mainPolyline = null;
    }

    /**
     * Removes every segment's drawn lines from the map and clears each list, so showDetails
     * redraws them.
     */
    private void hidePoly() {
        for (Segment segment : segments) {
            if (segment.mapPolyLines.size() > 0) {
                for (Polyline poly : segment.mapPolyLines) {
                    poly.remove();
                }
                segment.mapPolyLines.clear();
            }
        }
    }

    private void hideSegmentLines(Segment segment) {
        for (Polyline poly : segment.mapPolyLines) {
            poly.remove();
        }
        segment.mapPolyLines.clear();
    }

    /**
     * A meter is flagged when it has any evaluation time, whatever those times resolve to.
     */
    private boolean isFlagged() {

        return evaluationTimes.size() > 0;
    }

    /**
     * Adjusts the currency and amount padding, in multiples of AppConstants.dp1, by currency
     * length (exactly 1 or not) and label length. Only labels of 1 to 3 characters are adjusted,
     * so "2.50" (4 characters) or "" keep the layout's padding. With a multi-character currency
     * and a 3-character label such as "99+", the amount text also shrinks to 12.
     */
    private void setCurrencyPadding(String str, ShadowTextView currencyView, ShadowTextView rateView) {
        float scale = AppConstants.dp1;
        
        if(currency.length() != 1) {
            switch(str.length()) {
                case 1:
                    int padding = (int)(4 * scale);
                    currencyView.setPadding((int)(2 * scale), padding, 0, 0);
                    rateView.setPadding(padding, 1, 0, (int)(5 * scale));
                    break;

                case 2:
                    padding = (int)(4 * scale);
                    currencyView.setPadding((int)(2 * scale), padding, 0, 0);
                    rateView.setPadding((int)(7 * scale), 1, 0, padding);
                    break;

                case 3:
                    currencyView.setPadding((int)(1 * scale), (int)(2 * scale), 0, 0);
                    rateView.setPadding((int)(8 * scale), 0, 0, (int)(4 * scale));
                    rateView.setTextSize(12);
                    break;

                default:
                    break;
            }
        }
        else {
            switch(str.length()) {
                case 1:
                    currencyView.setPadding((int)(8 * scale), (int)(4 * scale), 0, 0);
                    rateView.setPadding((int)(2 * scale), 0, 0, (int)(3 * scale));
                    break;

                case 2:
                    int padding = (int)(4 * scale);
                    currencyView.setPadding((int)(5 * scale), padding, 0, 0);
                    rateView.setPadding(padding, 0, 0, (int)(3 * scale));
                    break;

                case 3:
                    currencyView.setPadding((int)(2 * scale), (int)(4 * scale), 0, 0);
                    rateView.setPadding((int)(5 * scale), 0, 0, (int)(3 * scale));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds wider (6dp), clickable, translucent copies of every segment line, but only when
     * AppSettings.userInternalMode is on and this meter is selected.
     */
    private void showHighlight(MapActivity activity) {

        if(activity.mapView == null) {
            return;
        }

        // Drawing only when the list is empty prevents stacking a second set of highlight lines on
        // the map; a repeat call is logged instead.
        if (selectedPolylines.size() > 0) {
            logger.error("Highlight is already shown !");
            return;
        }

        for (Segment segment : segments) {
            for (List<LatLng> polyline : segment.polylines) {
                if (AppSettings.userInternalMode && isSelected()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(polyline);
                    polylineOptions.color(activity.getResources().getColor(R.color.updated_parking_transparent));
                    polylineOptions.width(6 * AppConstants.dp1);
                    Polyline poly = activity.mapView.addPolyline(polylineOptions);
                    poly.setClickable(true);
                    selectedPolylines.add(poly);
                }
            }
        }
    }

    /**
     * Draws one 3dp line over the block's own polyline points, posted to activity.handler.
     */
    private void showMainline(MapActivity activity) {


        if (mainPolyline == null) {
            // mainPolyline is assigned only when the runnable runs on the handler, so the posted
            // drawing checks it again.
            activity.handler.post(() -> {
                if (mainPolyline != null)
                    return;
                PolylineOptions options = new PolylineOptions();
                options.addAll(polyline);
                // Internal mode shows an updated, unselected block in the updated_parking colour.
                // Otherwise the block uses the colour shared by most of its open segments, as
                // computed by getBlockColor.
                if (isUpdated(activity) && AppSettings.userInternalMode && !isSelected())
                    options.color(activity.getResources().getColor(R.color.updated_parking));
                else
                    options.color(getBlockColor());
                options.width(3 * AppConstants.dp1);
                mainPolyline = activity.mapView.addPolyline(options);
            });
        }

    }

    /**
     * Draws one 3dp clickable line per point list of the segment in that segment's colour. Unless
     * force is set, a segment that already has lines is left alone.
     */
    private void showSegmentLines(MapActivity activity, Segment segment, boolean force) {

        if (!force && segment.mapPolyLines.size() > 0)
            return;

        // Old lines are removed first, so a forced redraw replaces them instead of adding
        // duplicates.
        hideSegmentLines(segment);

        for (List<LatLng> points : segment.polylines) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(points);
            if (isUpdated(activity) && AppSettings.userInternalMode && !isSelected())
                options.color(activity.getResources().getColor(R.color.updated_parking));
            else
                options.color(getColor(segment));
            options.width(3 * AppConstants.dp1);
            Polyline line = activity.mapView.addPolyline(options);
            line.setClickable(true);
            segment.mapPolyLines.add(line);
        }
    }

    /**
     * Returns true only when every requested id appears among this meter's amenities, so an empty
     * request gives true. The first requested id that is missing returns false immediately.
     */
    @Override
    public boolean checkOnAmenities(int[] amenities) {
        for (int i = 0; i < amenities.length; i++) {
            boolean check = false;
            for (int j = 0; j < this.amenities.size(); j++)
                if (this.amenities.get(j).id == amenities[i]) {
                    check = true;
                    break;
                }
            if (!check)
                return check;
        }
        return true;
    }

    /**
     * Compares blockId only, so two meters with different segments but the same block are equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof Meter))
            return false;
        if (obj == this)
            return true;

        Meter rhs = (Meter) obj;
        return this.blockId.equals(rhs.blockId);
    }

    @Override
    public void infoWindowClick(Context context) {

    }

    /**
     * Counts points inside bounds rather than segments, so a block with 3 points in view returns 3
     * and 0 means no point is visible.
     */
    public int existsInBounds(LatLngBounds bounds) {
        int inside_count = 0;
        for (Segment s : segments) {
            for (List<LatLng> polyline : s.polylines) {
                for (LatLng point : polyline) {
                    if (bounds.contains(point))
                        inside_count += 1;
                }
            }
        }
        return inside_count;
    }

    /**
     * Renders the dot layout at its natural size (both measure specs UNSPECIFIED), lays it out,
     * and reads the result from the drawing cache. The cache is destroyed and disabled afterwards.
     */
    @Override
    public Bitmap generateDot(Activity activity) {

        FrameLayout markerview  = (FrameLayout)activity.getLayoutInflater().inflate(R.layout.marker, null);
        ImageView dotView = (ImageView)markerview.findViewById(R.id.dot);
        int dot = getDotResource();
        dotView.setBackgroundResource(dot);

        markerview.setDrawingCacheEnabled(true);
        markerview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerview.layout(0, 0, markerview.getMeasuredWidth(), markerview.getMeasuredHeight());
        markerview.buildDrawingCache(true);

        Bitmap b = markerview.getDrawingCache();

        // A null cache is treated as fatal and raises AssertionError instead of returning null.
        if (b == null)
            throw new AssertionError("Could not generate marker!");

        Bitmap bitmap = Bitmap.createBitmap(b);
        markerview.destroyDrawingCache();
        markerview.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Renders the price pin by filling the label, padding and background into R.layout.marker and
     * capturing it the same way as generateDot. It also records the pin size.
     */
    @Override
    public Bitmap generateMarker(Activity activity) {

        FrameLayout markerview  = (FrameLayout)activity.getLayoutInflater().inflate(R.layout.marker, null);
        ShadowTextView currencyview = (ShadowTextView) (markerview.findViewById(R.id.currency));
        ShadowTextView amount = (ShadowTextView)(markerview.findViewById(R.id.amount));
        ShadowTextView occupancy = (ShadowTextView)(markerview.findViewById(R.id.occupancy));

        String label = getLabel();
        // An empty label, which occurs for closed meters or meters without a rate, leaves the
        // amount text as inflated. When both internal and flagging modes are on, the amount stays
        // hidden while keeping its space.
        if (label.length() > 0) {
            amount.setAllCaps(false);
            amount.setText(generatePrice(label));
            if (AppSettings.userInternalMode && AppSettings.userFlaggingMode) {
                amount.setVisibility(View.INVISIBLE);
            }
        }

        // Runs even for an empty label, whose length 0 matches no case, so the padding is left
        // unchanged.
        setCurrencyPadding(label, currencyview, amount);

        amount.setBackgroundResource(getMarkerResource());

        // Only when isUpdated and AppSettings.userInternalMode hold, and the pin is not selected, is the background
        // tinted with the updated_parking color. Otherwise any earlier filter is cleared, because
        // the drawable may be shared with other pins.
        if (isUpdated(activity) && AppSettings.userInternalMode) {
            if (!isSelected())
                amount.getBackground().setColorFilter(new PorterDuffColorFilter(activity.getResources().getColor(R.color.updated_parking), PorterDuff.Mode.SRC_ATOP));
            else
                amount.getBackground().clearColorFilter();
        } else {
            amount.getBackground().clearColorFilter();
        }

        markerview.setDrawingCacheEnabled(true);
        markerview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerview.layout(0, 0, markerview.getMeasuredWidth(), markerview.getMeasuredHeight());
        markerview.buildDrawingCache(true);

        Bitmap b = markerview.getDrawingCache();

        if (b == null)
            throw new AssertionError("Could not generate marker!");

        Bitmap bitmap = Bitmap.createBitmap(b);
        markerview.destroyDrawingCache();
        markerview.setDrawingCacheEnabled(false);

        b.recycle();

        // markerWidth and markerHeight are updated only with non-zero sizes, so a zero-sized
        // capture keeps the previous values that getPinWidth and getPinHeight return.
        if (b.getWidth() != 0)
            markerWidth = b.getWidth();
        if (b.getHeight() != 0)
            markerHeight = b.getHeight();

        return bitmap;
    }

    /**
     * Counts the colours of open segments and returns the most frequent one. For example, two
     * Green, one Orange and one closed segment give Green, because the closed segment is skipped.
     * On a tie the first entry in HashMap iteration order wins, since only a strictly larger count
     * replaces the current choice.
     */
    public int getBlockColor() {
        HashMap<Integer, Integer> segmentCountMap = new HashMap<>();
        for (Segment segment : segments) {
            if (!segment.isOpen())
                continue;

            int n = getColor(segment);
            if (segmentCountMap.get(n) == null)
                segmentCountMap.put(n, 1);
            else
                segmentCountMap.put(n, segmentCountMap.get(n) + 1);
        }

        // If no segment is open the map stays empty and the first segment's colour is returned. An
        // empty segments list throws at get(0).
        int mostCommon = getColor(segments.get(0));
        int biggestCount = 0;
        for (HashMap.Entry<Integer, Integer> entry : segmentCountMap.entrySet()) {
            if (biggestCount < entry.getValue()) {
                biggestCount = entry.getValue();
                mostCommon = entry.getKey();
            }
        }

        return mostCommon;
    }

    /**
     * Adds the meter keys to the shared Parkable bundle; the keys are the ones createFromBundle
     * reads. reservation_labels is written with the same length as reservation_uris.
     */
    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();

        final int sz = reservations.size();
        String[] uris = new String[sz];
        String[] labels = new String[sz];
        for (int i = 0; i < sz; ++i) {
            uris[i] = reservations.get(i).uri;
        }
        bundle.putString("type", "meter");
        bundle.putString("blockId", blockId);
        bundle.putInt("selectedPolylineIndex", selectedPolylineIndex);
        bundle.putString("selectedSegmentId", selectedSegmentId);
        bundle.putStringArray("reservation_uris", uris);
        bundle.putStringArray("reservation_labels", labels);
        bundle.putParcelableArrayList("segments", segments);
        return bundle;
    }

    /**
     * Uses the selected segment, or the first segment if no id matches.
     */
    @Override
    public int getCalculatedRates() {
        return getSelectedSegment().calculated_rates;
    }

    /**
     * Returns a resolved colour value, not a resource id, from the application resources. Any
     * colour other than Gray, Red, Orange or Green uses line_blue.
     */
    public int getColor(Segment segment) {

        int color;
        switch (getMarkerColor(segment)) {
            case Gray:
                color = R.color.line_gray;
                break;

            case Red:
                color = R.color.line_red;
                break;

            case Orange:
                color = R.color.line_orange;
                break;

            case Green:
                color = R.color.line_green;
                break;

            default:
                color = R.color.line_blue;
                break;
        }

        return MelnerioApplication.instance.getResources().getColor(color);

    }

    /**
     * Builds a cache key from the pin resource, label, currency and occPct. For example, label
     * "2.50", currency "$" and occPct 40 give "m<resource>2.50$40_dot".
     */
    @Override
    public String getDotId() {
        return (String.format("m%d%s%s%s%s", getMarkerResource(), getLabel(), currency, occPct,  "_dot"));
    }

    @Override
    public Parkable.Color getMarkerColor() {
        return getMarkerColor(getSelectedSegment());
    }

    /**
     * Same key as getDotId plus the updated-state id, so a pin that changes its updated state gets
     * a distinct key.
     */
    @Override
    public String getMarkerId(Context context) {
        return (String.format("m%d%s%s%s%s%s", getMarkerResource(), getLabel(), currency, occPct, getIsUpdatedId(context), "_marker"));
    }

    /**
     * Centre of the selected polyline of the selected segment; see getSegmentMarkerPos.
     */
    @Override
    public LatLng getMarkerPos() {
        return this.getSelectedSegment().getSegmentMarkerPos(selectedPolylineIndex);
    }

    @Override
    public int getMarkerResource() {
        int resid = R.drawable.pin_onstreet_open;

        // When both AppSettings flags are set, occupancy colors are not used. Only the open pin is shown,
        // tinted when no segment is open.
        if (AppSettings.userInternalMode && AppSettings.userFlaggingMode) {
            // The tinted pin is used only when no segment is open
            if (!openSegmentAvailable()) {
                resid = R.drawable.pin_onstreet_open_tint;
            }
            return resid;
        }

        // Otherwise the pin follows the selected segment's colour, and the tinted variant is used
        // while the meter is selected.
        switch (getMarkerColor(getSelectedSegment())) {
            case Gray:
                resid = isSelected() ? R.drawable.pin_onstreet_closed_tint : R.drawable.pin_onstreet_closed;
                break;

            case Red:
                resid = isSelected() ? R.drawable.pin_onstreet_high_tint : R.drawable.pin_onstreet_high;
                break;

            case Orange:
                resid = isSelected() ? R.drawable.pin_onstreet_medium_tint : R.drawable.pin_onstreet_medium;
                break;

            case Green:
                resid = isSelected() ? R.drawable.pin_onstreet_low_tint : R.drawable.pin_onstreet_low;
                break;

            default:
                resid = isSelected() ? R.drawable.pin_onstreet_open_tint : R.drawable.pin_onstreet_open;
                break;
        }
        return resid;
    }

    /**
     * Only isOpen == 0 means closed and Gray. The default of -1 is treated as not closed and gets
     * the occupancy colour, even though Segment.isOpen() reports false for it.
     */
    public Color getMarkerColor(Segment segment) {

        if (segment.isOpen == 0)
            return Color.Gray;
        return getOccupancyColor();
    }

    /**
     * occPct == -1 means no percentage is known, and then occFull picks Red or Green. Otherwise 30
     * or less gives Green, 31 to 89 gives Orange and 90 or more gives Red, so any other negative
     * value falls into Green.
     */
    @Override
    public Color getOccupancyColor() {
        if (occPct != -1) {
            if (occPct <= 30)
                return Color.Green;
            else if (occPct >= 30 && occPct <= 89)
                return Color.Orange;

            return Color.Red;
        }

        if (occFull)
            return Color.Red;

        return Color.Green;
    }

    /**
     * A known percentage gives the level text; otherwise occFull chooses between full and
     * available wording.
     */
    @Override
    public String getOccupancyText() {
        Context app = MelnerioApplication.instance;

        if (occPct != -1)
            return getOccupancyLevelText();
        if (occFull)
            return app.getString(R.string.lot_full);

        return app.getString(R.string.spaces_available);
    }

    /**
     * Same decision as getOccupancyText, but with the shorter full and avail strings.
     */
    public String getPillText() {
        Context app = MelnerioApplication.instance;
        if (occPct != -1)
            return getOccupancyLevelText();
        else if (occFull)
            return app.getString(R.string.full);

        return app.getString(R.string.avail);
    }

    /**
     * Checks the cached selectedSegment field rather than calling getSelectedSegment. Until a
     * lookup or setSelectedSegmentBy has filled it, the result is the highest rate of all
     * segments, or 0 when none is positive.
     */
    @Override
    public float getRate() {
        if (selectedSegment == null) {
            float rate = 0;
            for (Segment segment : segments) {
                if (segment.rate > rate)
                    rate = segment.rate;
            }
            return rate;
        } else
            return getSelectedSegment().rate;

    }

    /**
     * With nothing cached, starts from the rate of getSelectedSegment(), a call that may also fill
     * the cache. It then walks the segments, taking the rates of any rated segment that is
     * strictly cheaper than the best so far. For rates 3, 2 and 1 starting from 3, it takes 2 and
     * then 1, and returns the third segment's rates.
     */
    @Override
    public String[] getRates() {
        if (selectedSegment != null) {
            return getSelectedSegment().rates;
        }

        String[] found = new String[0];
        float rate =  segments.size() > 0 ? getSelectedSegment().rate : 0;
        for (Segment segment : segments) {
            if (segment.calculated_rates > 0 && segment.rate < rate) {
                //rate is minimum rate in all segments
                found = segment.rates;
                rate = segment.rate;
            }
        }

        return found;
    }

    /**
     * Returns the cache when set; otherwise it finds the segment whose id equals selectedSegmentId
     * and caches it.
     */
    public Segment getSelectedSegment() {
        if (this.selectedSegment != null)
            return this.selectedSegment;
        for (Segment segment : segments) {
            if (segment.segmentId.equals(selectedSegmentId)) {
                this.selectedSegment = segment;
                return segment;
            }
        }

        // The fallback to the first segment is not cached, so later calls search again. An empty
        // segments list throws here.
        return segments.get(0);
    }

    /**
     * Finds which segment owns a drawn map line and returns null when the line is not one of this
     * meter's.
     */
    public Segment getSelectedSegmentBy(Polyline polyline) {

        for (Segment segment : segments)
            for (Polyline p : segment.mapPolyLines)
                if (polyline.equals(p))
                    return segment;
        return null;
    }

    /**
     * With nothing cached, true when any segment has a positive rate. With a cached segment, true
     * when its calculated_rates is positive, which the default of -1 is not.
     */
    @Override
    public boolean haveRate() {
        if (selectedSegment == null) {
            float rate = 0;
            for (Segment segment : segments) {
                if (segment.rate > rate)
                    rate = segment.rate;
            }
            return rate > 0;
        } else
            return getSelectedSegment().calculated_rates > 0;
    }

    /**
     * Removes both the block line and all per-segment lines, whichever zoom drew them.
     */
    @Override
    public void hideDetails() {
        hideMainPolyline();
        hidePoly();
    }

    /**
     * Also removes the highlight, since showMarker can add one.
     */
    @Override
    public void hideMarker() {
        super.hideMarker();
        hideHighlight();
    }

    /**
     * True only for isOpen == 1 on the selected segment.
     */
    @Override
    public boolean isOpen() {
        return getSelectedSegment().isOpen == 1;
    }

    @Override
    public boolean isPep(Marker position) {
        return false;
    }

    @Override
    public boolean isReservable() {
        return reservations.size() > 0;
    }

    /**
     * True when at least one segment has isOpen == 1; getMarkerResource uses it to tint the pin in
     * flagging mode.
     */
    public boolean openSegmentAvailable() {
        for (Segment segment : segments) {
            if (segment.isOpen())
                return true;
        }
        return false;
    }

    /**
     * Selects the segment that owns the clicked line and keeps the id in step for the bundle.
     * break leaves only the inner loop, so the remaining segments are still scanned.
     */
    public void setSelectedSegmentBy(Polyline polyline) {

        for (Segment segment : segments)
            for (Polyline p : segment.mapPolyLines)
                if (polyline.equals(p)) {
                    selectedSegment = segment;
                    selectedSegmentId = segment.segmentId;
                    break;
                }

        // getSelectedPolyIndex gives -1 when the selected segment has no such line.
        selectedPolylineIndex = selectedSegment.getSelectedPolyIndex(polyline);
    }

    /**
     * Returns without drawing when there is no map view. The lock covers only the zoom check and
     * the posting; the posted drawing runs later on the handler.
     */
    @Override
    public synchronized void showDetails(MapActivity activity, boolean force) {

        if(activity.mapView == null) {
            return;
        }

        // Below zoom 16 only the block line is drawn. At 16 or more it is removed and replaced by
        // per-segment lines for segments lying wholly inside activity.bounds that have no lines
        // yet or when force is set.
        if (activity.zoom < 16) {
            showMainline(activity);
        } else {
            activity.handler.post(() -> {
                hideMainPolyline();

                for (Segment segment : segments) {
                    if (containsSegment(activity, segment) && (segment.mapPolyLines.size() == 0 || force))
                        showSegmentLines(activity, segment, force);
                }
            });
        }
    }

    /**
     * The highlight is drawn only when showPolyline is true, and showHighlight also requires
     * internal mode and selection.
     */
    @Override
    public void showMarker(MapActivity activity, boolean showPolyline) {

        super.showMarker(activity, showPolyline);

        if (showPolyline)
            showHighlight(activity);
    }

    /**
     * Always tries the highlight after the base marker.
     */
    @Override
    public void showMarker(MapActivity activity) {
        super.showMarker(activity);
        showHighlight(activity);
    }

    /**
     * Maps the four amenity constants, and id 223, to a plain or blue drawable depending on
     * selected. Any other id returns 0.
     */
    @Override
    public int findAmenityResourseById(int id, boolean selected) {

        if (id == MeterAmenityTypeFree)
            return selected ? R.drawable.amenity_free_blue : R.drawable.amenity_free;
        if (id == MeterAmenityTypeMetered)
            return selected ? R.drawable.amenity_metered_blue : R.drawable.amenity_metered;
        if (id == MeterAmenityTypeOvernight)
            return selected ? R.drawable.amenity_overnight_blue : R.drawable.amenity_overnight;
        if (id == MeterAmenityTypeResidential)
            return selected ? R.drawable.amenity_residental_blue : R.drawable.amenity_residental;
        if(id == 223) {
            return selected ? R.drawable.amenity_open_blue : R.drawable.amenity_open;
        }

        return 0;
    }

    /**
     * Returns the live list, so changes made by callers affect isFlagged and flagInCurrentDate.
     */
    public List<String> getEvaluationTimes() {
        return evaluationTimes;
    }

    /**
     * Size captured by the last generateMarker call.
     */
    @Override
    public int getPinHeight() {
        return markerHeight;
    }

    @Override
    public int getPinWidth() {
        return markerWidth;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String mainAddress() {
        return address;
    }

    public int getSelectedPolylineIndex(){
        return selectedPolylineIndex;
    }

    public void setSelectedPolylineIndex(int index){
        selectedPolylineIndex = index;
    }

    public String getSelectedSegmentId(){
        return selectedSegmentId;
    }

    public void setSelectedSegmentId(String id){
        selectedSegmentId = id;
    }

    /**
     * A rate rule that travels inside a Segment's parcel. writeToParcel and readFromParcel must
     * keep the same field order, and repeats is stored as one byte.
     */
    public static class StructuredRate implements Parcelable{
        public String time;
        public float rate;
        public String startDay;
        public String endDay;
        public int max;
        public int increment;
        public boolean repeats;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeFloat(rate);
            dest.writeString(startDay);
            dest.writeString(endDay);
            dest.writeInt(max);
            dest.writeInt(increment);
            dest.writeByte((byte)(repeats ? 1 : 0));
        }

        public void readFromParcel(Parcel source){
            time = source.readString();
            rate = source.readFloat();
            startDay = source.readString();
            endDay = source.readString();
            max = source.readInt();
            increment = source.readInt();
            repeats = source.readByte() != 0;
        }

        public static final Creator<StructuredRate> CREATOR = new Creator<StructuredRate>() {
            @Override
            public StructuredRate createFromParcel(Parcel source) {
                return new StructuredRate(source);
            }

            @Override
            public StructuredRate[] newArray(int size) {
                return new StructuredRate[size];
            }
        };

        public StructuredRate(){

        }

        public StructuredRate(Parcel in){
            readFromParcel(in);
        }
    }

    /**
     * One stretch of the block with its own rates, open state and point lists. Only data is
     * parceled; the drawn mapPolyLines are not written, so a restored segment starts with none.
     */
    public static class Segment implements Parcelable {

        public String segmentId;
        public int start, end;
        public String side;
        /**
         * -1 means no calculated rates; haveRate and getRates treat only positive values as rated.
         */
        public int calculated_rates = -1;
        public float rate;
        public int rate_type;
        /**
         * 1 means open, 0 means closed, and -1 (the default) means unknown. Only 1 counts as open
         * in isOpen(), and only 0 turns the pin Gray.
         */
        public int isOpen = -1;
        public String[] rates;
        public boolean generatedId;
        public List<StructuredRate> structuredRates = new ArrayList<>(1);
        /**
         * Each inner list is one line's points; getSegmentMarkerPos and showSegmentLines index
         * into it in parallel with mapPolyLines.
         */
        public List<List<LatLng>> polylines = new ArrayList<>(1);
        public final List<Polyline> mapPolyLines = new ArrayList<>(1);
        public ArrayList<PaymentID> paymentIds = new ArrayList<>(1);

        @Override
        public int describeContents(){
            return 0;
        }

        //get coordinate in the middle of the input polylines group
        public LatLng getSegmentMarkerPos(int polylineindex){
            // An index past the end is clamped to the last polyline and logged to both the logger
            // and Crashlytics. The index is expected to be non-negative.
            if(polylineindex >= polylines.size()) {
                int prev = polylineindex;
                polylineindex = (polylines.size() - 1);
                logger.error("Incorrect polylines : " + prev + " selected but size of map polylines list is " + mapPolyLines.size() + " for " + polylines);
                FirebaseCrashlytics.getInstance().log("Incorrect polylines : " + prev + " selected but size of map polylines list is " + mapPolyLines.size() + " for " + polylines);
            }

            List<LatLng> coords = polylines.get(polylineindex);

            // Takes the plain arithmetic mean of the points. For example, (0,0) and (2,4) give
            // (1,2).
            double totlat = 0, totlng = 0;
            for (LatLng ll : coords) {
                totlat += ll.latitude;
                totlng += ll.longitude;
            }

            totlat /= (double) coords.size();
            totlng /= (double) coords.size();

            return new LatLng(totlat, totlng);
        }

        /**
         * Returns the index of the drawn line equal to target, or -1.
         */
        public int getSelectedPolyIndex(Polyline target){
            for (int i = 0; i <mapPolyLines.size(); i++)
                if (target.equals(mapPolyLines.get(i)))
                    return i;
            return -1;
        }

        /**
         * The order here must match readFromParcel exactly, because a Parcel has no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(segmentId);
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeString(side);
            dest.writeInt(calculated_rates);
            dest.writeFloat(rate);
            dest.writeInt(rate_type);
            dest.writeInt(isOpen);
            dest.writeStringArray(rates);
            dest.writeByte((byte)(generatedId ? 1 : 0));
            dest.writeList(this.structuredRates);
            dest.writeList(this.polylines);
            dest.writeList(this.paymentIds);
        }

        public void readFromParcel(Parcel source){
            segmentId = source.readString();
            start = source.readInt();
            end = source.readInt();
            side = source.readString();
            calculated_rates = source.readInt();
            rate = source.readFloat();
            rate_type = source.readInt();
            isOpen = source.readInt();
            rates = source.createStringArray();
            generatedId = source.readByte() != 0;
            // readArrayList needs a class loader to rebuild the Parcelable entries. Each list is
            // read back in the same order it was written.
            structuredRates = source.readArrayList(StructuredRate.class.getClassLoader());
            polylines = source.readArrayList(LatLng.class.getClassLoader());
            paymentIds = source.readArrayList(PaymentID.class.getClassLoader());
        }

        public static final Creator<Segment> CREATOR = new Creator<Segment>() {
            @Override
            public Segment createFromParcel(Parcel source) {
                return new Segment(source);
            }

            @Override
            public Segment[] newArray(int size) {
                return new Segment[size];
            }
        };

        public Segment(){

        }

        public Segment(Parcel in){
            readFromParcel(in);
        }

        /**
         * Only the value 1 counts; both 0 and the unknown -1 give false.
         */
        public boolean isOpen() {
            return isOpen == 1;
        }

        /**
         * Payment identifier for a segment, parceled as id then company; the Parcel constructor
         * reads them in the same order.
         */
        public static class PaymentID implements Parcelable{
            public String id;
            public String company;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(company);
            }

            public static final Creator<PaymentID> CREATOR = new Creator<PaymentID>() {
                @Override
                public PaymentID createFromParcel(Parcel source) {
                    return new PaymentID(source);
                }

                @Override
                public PaymentID[] newArray(int size) {
                    return new PaymentID[size];
                }
            };

            public PaymentID(){

            }

            public PaymentID(Parcel in){
                id = in.readString();
                company = in.readString();
            }

        }

    }
}
