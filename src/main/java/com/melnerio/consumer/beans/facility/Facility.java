/*
 * Models an off-street parking lot on the map. It is rebuilt from a Bundle by createFromBundle and
 * written back by getBundle, and both use the same keys. A status colour is derived from the open
 * state, the calculated rates, reservability and occupancy; it then picks the pin and dot
 * drawables, the polygon fill and whether a price label is shown. Marker bitmaps are made by
 * inflating a layout, measuring it at its natural size and copying its drawing cache, and marker
 * and dot ids are built from the same inputs that shape those bitmaps. Lot outlines are added by
 * showDetails and removed by hideDetails through mapPolygons, while pep arrows are added by
 * showExtraDetails and removed by hideExtraDetails through each Pep's markerList and the static
 * markers list shared by every instance.
 */
package com.melnerio.consumer.beans.facility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.ui.ShadowTextView;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

public class Facility extends Parkable {
	public static final String EMPTY = "";
	public static final String TYPE = "Facility";
	public static final String FACILITY_PARKING_TYPE = "facility";
	private static final Logger logger = LoggerFactory.getLogger(Facility.class);

	/**
	 * Amenity ids compared with each amenity's id in checkOnAmenities and mapped to icons in
	 * findAmenityResourseById.
	 */
	public static final int LotAmenityTypeMaxWeight = 1;
	public static final int LotAmenityTypeMaxHeight = 2;
	public static final int LotAmenityTypeZipCar = 3;
	public static final int LotAmenityTypeEVCharger = 4;
	public static final int LotAmenityTypeCarWash = 5;
	public static final int LotAmenityTypeAirportShuttle = 6;
	public static final int LotAmenityTypeHandicappedSpaces = 7;
	public static final int LotAmenityTypeValidation = 8;
	public static final int LotAmenityTypeCoveredParking = 9;
	public static final int LotAmenityTypeTransOpen247 = 10;
	public static final int LotAmenityTypeInAndOut = 11;
	public static final int LotAmenityTypePrintedPass = 12;
	public static final int LotAmenityTypeUnobstructed = 13;
	public static final int LotAmenityTypeRVParking = 14;
	public static final int LotAmenityTypeTailgatingPermitted = 15;
	public static final int LotAmenityTypeRestrooms = 16;
	public static final int LotAmenityTypeAirportVenueOfficial = 17;
	public static final int LotAmenityTypeCCardAccepted = 18;
	public static final int LotAmenityTypeOver7ftClearance = 19;
	public static final int LotAmenityTypeWomenFamilyParking = 20;
	public static final int LotAmenityTypeSemiParking = 21;
	public static final int LotAmenityTypeVideoMonitoring = 22;
	public static final int LotAmenityTypeBicycleParking = 23;
	public static final int LotAmenityTypeOnsiteElevator = 24;
	public static final int LotAmenityTypeParkingLighting = 25;
	public static final int LotAmenityTypePayAndDisplay = 26;
	public static final int LotAmenityTypeGuidanceSystem = 27;

	/**
	 * Filter-only ids: checkOnAmenities satisfies 222 through isReservable() and 223 through
	 * isOpen == 1, not through a matching amenity entry.
	 */
	public static final int LotAmenityTypeReservable = 222;
	public static final int LotAmenityTypeOpen = 223;

	public String[] lotImageUris;
	public String building_address;
	public int rate_type;
	public float rate;
	/**
	 * -1 until set; haveRate needs a value above 0, and exactly 0 makes getMarkerColor return a
	 * gray colour.
	 */
	public int calculatedRates = -1;
	public String[] rates;
	public String format;
	public String note;
	public String[] phone_no;
	public int distance;
	public int reviewCount;
	public int reviewScore;
	public FacilityReview reviews[];
	public boolean nonReservable;

	/**
	 * 1 means open and 0 means closed (gray markers); -1 is neither, so isOpen() is false but the
	 * lot is not drawn as closed.
	 */
	public int isOpen = -1;

	public ArrayList<Pep> peps = new ArrayList<>(1);
	/**
	 * Each inner list is one outline, drawn as one filled map polygon by drawPolygons.
	 */
	public final ArrayList<ArrayList<LatLng>> polygons = new ArrayList<>();
	/**
	 * Static, so it collects pep arrow markers from all facilities and hideExtraDetails on any one
	 * facility removes all of them.
	 */
	public static ArrayList<Marker> markers = new ArrayList<>();

	public ArrayList<ReservationProduct> products = new ArrayList<>(0);

	/**
	 * Polygons currently on the map for this lot; while it is non-empty, showDetails does not draw
	 * again.
	 */
	private final List<Polygon> mapPolygons = new ArrayList<>();

	/**
	 * Reads the keys written by getBundle after the shared Parkable fields; a null bundle gives
	 * null.
	 */
	public static Facility createFromBundle(Bundle bundle) {
		if (bundle == null)
			return null;
		Facility facility = new Facility();
		Parkable.inflateFromBundle(facility, bundle);
		// read out extra variables
		facility.thumbsUri = bundle.getStringArray("thumbsUri");
		facility.lotImageUris = bundle.getStringArray("lotImageUris");
		facility.building_address = bundle.getString("building_address");
		facility.rate_type = bundle.getInt("rate_type");
		facility.rate = bundle.getFloat("rate");
		facility.calculatedRates = bundle.getInt("calculated_rates");
		facility.rates = bundle.getStringArray("rates");
		facility.format = bundle.getString("format");
		facility.note = bundle.getString("note");
		facility.phone_no = bundle.getStringArray("phone_no");
		// Each reservation is rebuilt as a TransactionApi carrying only its uri, which is all
		// getBundle stores.
		String[] reservation_uris = bundle.getStringArray("reservation_uris");
		bundle.getStringArray("reservation_labels");
		for (int i = 0; i < reservation_uris.length; i++) {
			TransactionApi trApi = new TransactionApi();
			trApi.uri = reservation_uris[i];

			facility.reservations.add(trApi);
		}
		facility.distance = bundle.getInt("distance");
		facility.reviewCount = bundle.getInt("review_count");
		facility.reviewScore = bundle.getInt("review_score");
		{
			Parcelable[] parcels = bundle.getParcelableArray("reviews");
			// getBundle writes the reviews field as is, so a null field there means a null array
			// here, and reviews is then left null.
			if (parcels != null) {
				facility.reviews = new FacilityReview[parcels.length];
				for (int i = 0; i < parcels.length; i++)
					facility.reviews[i] = (FacilityReview) parcels[i];
			}
		}

		// Overwrites the value read from "rate"; getBundle puts the same rate under both keys, so
		// the result matches.
		facility.rate = bundle.getFloat("rate_cost");
		facility.nonReservable = bundle.getBoolean("non_reservable");

		// getBundle stores the raw value, so -1 (unknown) survives the round trip; a bundle
		// without the key yields 0, which marks the lot closed.
		facility.isOpen = bundle.getInt("is_open");

		facility.products = (ArrayList<ReservationProduct>) bundle.getSerializable("products");

		return facility;
	}
	@Override
	public Parkable.Color getMarkerColor() {
		return getMarkerColor("def", false);
	}

	/**
	 * Checks run in order: closed or zero calculated rates gives gray first; for the facility
	 * type, no rate gives dark gray, reservable gives blue and otherwise the inherited rateColor;
	 * other types use occupancy or green. isRes picks the R variants. Example: isOpen 1 and
	 * calculatedRates -1 with the facility type skip the first test and return DarkGray.
	 */
	public Parkable.Color getMarkerColor(String markerType, boolean isRes) {
		if (isOpen == 0 || getCalculatedRates() == 0) {
			return  isRes ? Parkable.Color.GrayR : Parkable.Color.Gray;
		}
		if (markerType.equals(FACILITY_PARKING_TYPE)) {
			if (!haveRate()) {
				return isRes ? Parkable.Color.DarkGrayR : Parkable.Color.DarkGray;
			}

			return isRes ? Parkable.Color.Blue : rateColor;
		}

		if (haveOccupancy) {
			return getOccupancyColor();
		}

		return Parkable.Color.Green;
	}

	@Override
	public Parkable.Color getOccupancyColor() {
		// occPct -1 means no percentage; 0 to 64 is green, 65 to 89 orange and 90 or more red, so
		// 72 gives Orange. Only without a percentage does occFull decide.
		if (occPct != -1) {
			if (occPct <= 64) {
				return Parkable.Color.Green;
			}
			if (occPct >= 65 && occPct <= 89) {
				return Parkable.Color.Orange;
			}
			return Parkable.Color.Red;
		}

		if (occFull) {
			return Parkable.Color.Red;
		}

		return Parkable.Color.Green;
	}

	@Override
	public String getOccupancyText() {
		Context context = MelnerioApplication.instance;

		if (occPct != -1) {
			return context.getString(R.string.pct_full, occPct);
		}

		if (occFull) {
			return context.getString(R.string.lot_full);
		}

		return context.getString(R.string.spaces_available);
	}

	@Override
	public String getMarkerId(Context context) {
		// Joins the pin resource, label, currency, reservation count, pill text, the permit-only
		// flag and the updated state, so markers whose inputs match share an id; the "f" prefix
		// and "_marker" suffix keep it apart from dot ids.
		return String.format(Locale.ENGLISH, "f%d%s%s%d%s%s%s%s", getMarkerResource(), getLabel(),
				currency, reservations.size(), getPillText(), type.equals("Permit Only"),
				getIsUpdatedId(context), "_marker");
	}

	@Override
	public String getDotId() {
		// Same inputs as getMarkerId but with the dot resource and without the updated state,
		// ending in "_dot".
		return String.format(Locale.ENGLISH, "f%d%s%s%d%s%s%s", getDotResource(), getLabel(),
				currency, reservations.size(), getPillText(), type.equals("Permit Only"),
				"_dot");
	}

	/**
	 * Whole rates, and rates whose ceiling is 10 or more, are shown as the rounded-up integer;
	 * others get two decimals. Examples: 7.0 gives "7", 12.3 gives "13", 4.5 gives "4.50", and
	 * 1500 becomes "1k+".
	 */
	private String getLabel() {
		String label;
		if (rate % 1 == 0 || (int) Math.ceil(rate) >= 10) {
			label = String.format(Locale.ENGLISH, "%d", (int) Math.ceil(rate));
		} else {
			label = String.format(Locale.ENGLISH, "%.2f", rate);
		}

		// closed lots and lots without a rate show no label
		if (getMarkerColor(FACILITY_PARKING_TYPE, isReservable()) != Parkable.Color.Gray && haveRate()) {
			if (rate >= 1000) {
				label = "1k+";
			}
		} else {
			label = "";
		}

		return label;
	}

	/**
	 * Colour to dot drawable; Blue and any colour not listed fall to dot_open.
	 */
	private int getDotResource() {
		final Parkable.Color color;
		color = getMarkerColor("facility",  isReservable());
		final int resource;
		switch (color) {
			case Red:
			case Orange:
			case Green:
			case DarkGray: {
				resource = R.drawable.dot_low;
				break;
			}
			case Gray:
			case GrayR: {
				resource = R.drawable.dot_closed;
				break;
			}
			case DarkGrayR: {
				resource = R.drawable.dot_no_rate;
				break;
			}
			default: {
				resource = R.drawable.dot_open;
			}
		}

		return resource;
	}

	/**
	 * The short occupancy badge text, for example "40%" when occPct is 40.
	 */
	public String getPillText() {
		Context context = MelnerioApplication.instance;

		if (occPct != -1) {
			return occPct + "%";
		}

		if (occFull) {
			return context.getString(R.string.full);
		}

		return context.getString(R.string.avail);
	}

	@Override
	public void infoWindowClick(Context context) {
	}

	@Override
	public boolean checkOnAmenities(int[] selectedAmenities) {
		for (int i = 0; i < amenities.size(); i++) {
			if (amenities.get(i).id == LotAmenityTypePrintedPass)
				return false;
		}

		for (int selectedAmenity : selectedAmenities) {
			boolean result = false;
			for (int j = 0; j < amenities.size(); j++) {
				if (amenities.get(j).id == selectedAmenity ||
						(selectedAmenity == LotAmenityTypeCCardAccepted && ccAccepted()) ||
						(selectedAmenity == LotAmenityTypeReservable && isReservable()) ||
						(selectedAmenity == LotAmenityTypeOpen && isOpen == 1)) {

					result = true;
					break;
				}
			}
			if (!result) {
				return false;
			}
		}

		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public Bitmap generateDot(Activity activity) {
		View marker = ((FrameLayout) activity.getLayoutInflater().inflate(R.layout.marker, null));

		ImageView imageView = marker.findViewById(R.id.dot);
		imageView.setBackgroundResource(getDotResource());

		marker.setDrawingCacheEnabled(true);
		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
		marker.buildDrawingCache(true);

		final Bitmap bitmap = marker.getDrawingCache();
		if (bitmap == null)
			throw new AssertionError("Could not generate marker!");

		Bitmap b = Bitmap.createBitmap(bitmap);

		marker.destroyDrawingCache();
		marker.setDrawingCacheEnabled(false);

		return b;
	}

	@SuppressLint("InflateParams")
	@Override
	public Bitmap generateMarker(Activity activity) {
		// Builds the price pin: the label with a superscript currency prefix, paddings tuned by
		// label length, the status background and an optional permit-only badge, then renders it
		// like generateDot and records its size.
		View markerView = ((FrameLayout) activity.getLayoutInflater().inflate(R.layout.marker, null));
		ShadowTextView cutrrency = markerView.findViewById(R.id.currency);
		ShadowTextView amount = markerView.findViewById(R.id.amount);

		String amountStr = getLabel();
		if (amountStr.length() > 0) {
			// Text is currency, a space, the label, then as many spaces as the currency has
			// characters plus one. Example: "$" and "4.50" give "$ 4.50  ", eight characters, with
			// index 0 in superscript at 10sp and indices 1 to 8 at 16sp.
			StringBuilder stringBuilder = new StringBuilder();
			boolean hasCurrency = currency != null && !currency.isEmpty();
			if (hasCurrency) {
				stringBuilder.append(currency).append(' ');
			}
			stringBuilder.append(amountStr);
			if (hasCurrency) {
				for (int i = 0; i < currency.length(); i++) {
					stringBuilder.append(' ');
				}
				stringBuilder.append(' ');
			}

			SpannableString spannableString = new SpannableString(stringBuilder.toString());
			if (hasCurrency) {
				spannableString.setSpan(new SuperscriptSpan(), 0, currency.length(), 0);
				spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, currency.length(), 0);
				spannableString.setSpan(new AbsoluteSizeSpan(16, true), currency.length(), spannableString.length(), 0);
			}
			else {
				spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString.length(), 0);
			}
			amount.setAllCaps(false);
			amount.setText(spannableString);
		}

		// Runs even for an empty label; then no length case matches, and only the text size of a
		// one-character currency changes.
		setCurrencyPadding(amountStr, cutrrency, amount);

		amount.setBackgroundResource(getMarkerResource());

		// In internal mode an updated lot's background is tinted, with a different colour when
		// selected; otherwise any filter on the background is cleared.
		if (isUpdated(activity) && com.google.gson.internal.AppSettings.userInternalMode) {
			if (!isSelected()) {
				amount.getBackground().setColorFilter(new PorterDuffColorFilter(activity.getResources().getColor(R.color.updated_parking), PorterDuff.Mode.SRC_ATOP));
			} else {
				amount.getBackground().setColorFilter(new PorterDuffColorFilter(activity.getResources().getColor(R.color.updated_parking_selected), PorterDuff.Mode.SRC_ATOP));
			}
		} else {
			amount.getBackground().clearColorFilter();
		}

		// The permit-only badge appears only when no price label is shown.
		if (amountStr.length() == 0 && type.equals("Permit Only")) {
			markerView.findViewById(R.id.permit_only).setVisibility(View.VISIBLE);
		}

		markerView.setDrawingCacheEnabled(true);
		markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
		markerView.buildDrawingCache(true);

		// Read after layout; getPinWidth and getPinHeight return these, so they stay at their
		// prior values until a marker has been generated.
		markerWidth = markerView.getWidth();
		markerHeight = markerView.getHeight();

		final Bitmap bitmap = markerView.getDrawingCache();
		if (bitmap == null)
			throw new AssertionError("Could not generate marker!");
		Bitmap b = Bitmap.createBitmap(bitmap);
		markerView.destroyDrawingCache();
		markerView.setDrawingCacheEnabled(false);
		bitmap.recycle();

		return b;
	}

	@Override
	public boolean isOpen() {
		return isOpen == 1;
	}



	@Override
	public boolean isReservable() {
		// Needs at least one reservation entry and no nonReservable flag.
		return !nonReservable && reservations.size() > 0;
	}

	public boolean containsPolygon(Polygon polygon) {
		return mapPolygons.contains(polygon);
	}

	/**
	 * Maps the status colour to a polygon fill: red, orange, green and dark gray to green; Gray to
	 * gray; GrayR, DarkGrayR, Blue and others to blue. In internal mode a lot flagged for the
	 * street team is filled red instead. The resource id is resolved to a colour int through the
	 * application resources.
	 */
	private int getColorValue() {
		final int color;
		switch (getMarkerColor(FACILITY_PARKING_TYPE, isReservable())) {
			case Red:
			case Orange:
			case Green:
			case DarkGray: {
				color = R.color.poly_green;
				break;
			}
			case Gray: {
				color = R.color.poly_gray;
				break;
			}
			default: {
				color = R.color.poly_blue;
				break;
			}
		}

		final int polygonColor;
		if (com.google.gson.internal.AppSettings.userInternalMode && isNotifyStreetTeam) {
			polygonColor = android.R.color.holo_red_dark;
		} else {
			polygonColor = color;
		}

		return MelnerioApplication.instance.getResources().getColor(polygonColor);
	}

	/**
	 * Each call makes its own one-thread pool; shutdown still lets the submitted task run, and the
	 * pool takes no further work.
	 */
	public void requestProducts(final FacilityProductTask.ProductsTaskCallBack callback) {
		ExecutorService exec;

		exec = Executors.newFixedThreadPool(1);

		exec.execute(new FacilityProductTask(this, callback));
		exec.shutdown();
	}

	@Override
	public int getMarkerResource() {
		final Parkable.Color color;
		color = getMarkerColor(FACILITY_PARKING_TYPE, isReservable());
		final int resource;
		switch (color) {
			case Red:
			case Orange:
			case Green:
			case DarkGray:
				resource = isSelected() ? R.drawable.pin_offstreet_low_tint : R.drawable.pin_offstreet_low;
				break;
			case Gray:
				resource = isSelected() ? R.drawable.pin_offstreet_closed_tint : R.drawable.pin_offstreet_closed;
				break;
			default:
				resource = isSelected() ? R.drawable.pin_offstreet_open_tint : R.drawable.pin_offstreet_open;
		}

		return resource;
	}

	@Override
	public String getTitle() {
		String[] addresses = ToastUtils.sanitize(address).split("\n");
		String[] titles = ToastUtils.sanitize(name).split("\n");

		String title;
		if (titles[0].equals(addresses[0])) {
			if (building_address == null) {
				title = ToastUtils.sanitize(address);
			} else {
				title = ToastUtils.sanitize(building_address);
			}
		} else if (building_address == null) {
			title = name + '\n' + ToastUtils.sanitize(address).split("\n")[0];
		} else {
			String[] building_addresses = ToastUtils.sanitize(building_address).split("\n");
			if (titles[0].equals(building_addresses[0])) {
				title = ToastUtils.sanitize(building_address);
			} else {
				title = name + '\n' + ToastUtils.sanitize(building_address).split("\n")[0];
			}
		}

		return title;
	}

	// Shifts the currency and amount texts depending on the currency symbol and label length
	private void setCurrencyPadding(String amountStr, ShadowTextView cutrrency, ShadowTextView amount) {
		// Paddings are given in dp and scaled by AppConstants.dp1; labels of 3 and 4 characters
		// also shrink the amount text to 14 and 12.
		float dp = AppConstants.dp1;

		if (currency.length() == 1) {
			cutrrency.setTextSize(12.f);
			// Only label lengths 1 to 4 are handled; "1k+" has 3 characters and "4.50" has 4.
			switch (amountStr.length()) {
				case 1:
					cutrrency.setPadding((int) (7 * dp), (int) (9 * dp), 0, 0);
					// The top padding of 1 is in raw pixels, not scaled by dp.
					amount.setPadding((int) (2 * dp), 1, 0, (int) (5 * dp));
					break;
				case 2:
					cutrrency.setPadding((int) (4 * dp), (int) (9 * dp), 0, 0);
					amount.setPadding((int) (2 * dp), 1, 0, (int) (5 * dp));
					break;
				case 3:
					cutrrency.setPadding((int) (1 * dp), (int) (8 * dp), 0, 0);
					amount.setPadding((int) (1 * dp), 0, 0, (int) (4 * dp));
					amount.setTextSize(14.f);
					break;
				case 4:
					cutrrency.setPadding((int) (1 * dp), (int) (8 * dp), 0, 0);
					amount.setPadding((int) (1 * dp), 0, 0, (int) (4 * dp));
					amount.setTextSize(12.f);
					break;
			}
		} else {
			switch (amountStr.length()) {
				case 1:
					cutrrency.setPadding((int) (5 * dp), (int) (9 * dp), 0, 0);
					amount.setPadding((int) (4 * dp), 1, 0, (int) (5 * dp));
					break;
				case 2:
					cutrrency.setPadding((int) (2 * dp), (int) (9 * dp), 0, 0);
					amount.setPadding((int) (7 * dp), 1, 0, (int) (4 * dp));
					break;
				case 3:
					cutrrency.setPadding((int) (5 * dp), (int) (4 * dp), 0, 0);
					amount.setPadding((int) (3 * dp), 0, 0, (int) (4 * dp));
					amount.setTextSize(14.f);
					break;
				case 4:
					cutrrency.setPadding((int) (5 * dp), (int) (4 * dp), 0, 0);
					amount.setPadding((int) (3 * dp), 0, 0, (int) (4 * dp));
					amount.setTextSize(12.f);
					break;
			}
		}
	}

	@Override
	public int getCalculatedRates() {
		return calculatedRates;
	}

	@Override
	public String[] getRates() {
		return rates;
	}

	@Override
	public float getRate() {
		return rate;
	}

	@Override
	public boolean haveRate() {
		return calculatedRates > 0;
	}

	@Override
	public LatLng getMarkerPos() {
		return pos;
	}

	@Override
	public int getPinHeight() {
		return markerHeight;
	}

	@Override
	public int getPinWidth() {
		return markerWidth;
	}

	public boolean haveNavigationAddress() {
		// True only when a building address exists and differs from the address; mainAddress
		// returns it in that case.
		return building_address != null && !address.equals(building_address);
	}

	@Override
	public String mainAddress() {
		if (haveNavigationAddress()) {
			return building_address;
		}

		return address;
	}

	/**
	 * Removes the polygons from the map and empties the list, so a later showDetails draws them
	 * again.
	 */
	private void hideLines() {
		if (mapPolygons.size() > 0) {
			for (Polygon poly : mapPolygons) {
				poly.remove();
			}
			mapPolygons.clear();
		}
	}

	@Override
	public void hideDetails() {
		hideLines();
	}

	/**
	 * Clears the static list's markers from the map, then this lot's pep markers; each markerList
	 * is set to null so isPep stops matching and showExtraDetails starts a new list.
	 */
	public void hideExtraDetails() {
		for (Marker marker : markers) {
			if (marker != null)
				marker.remove();
		}

		for (Pep pep : peps) {
			if (pep.markerList != null) {
				for (Marker marker : pep.markerList) {
					marker.remove();
				}
				pep.markerList = null;
			}
		}
	}

	/**
	 * For each pep, the arrow bitmap is drawn rotated by the pep's azimuth onto a transparent
	 * square canvas whose side is the arrow's larger side, scaled to getPepLength() square and
	 * added as a marker. Example: a 20x30 arrow is drawn on a 30x30 canvas. Any exception is
	 * rethrown as an AssertionError.
	 */
	public void showExtraDetails(MapActivity activity) {
		if (activity.mapView == null) {
			return;
		}

		try {
			Bitmap arrow = BitmapFactory.decodeResource(MelnerioApplication.instance.getResources(), R.drawable.arrow);

			Bitmap rotated;
			for (Pep pep : peps) {
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(pep.loc);

				int maxBit = Math.max(arrow.getWidth(), arrow.getHeight());
				rotated = Bitmap.createBitmap(maxBit,
						maxBit,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(rotated);
				Matrix matrix = new Matrix();
				// The rotation pivots on the arrow's centre, and Matrix.setRotate takes degrees.
				matrix.setRotate(pep.azimuth, arrow.getWidth() / 2.f, arrow.getHeight() / 2.f);
				canvas.drawBitmap(arrow, matrix, new Paint());
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(rotated, getPepLength(), getPepLength(), true)));

				Marker marker = activity.mapView.addMarker(markerOptions);
				if (pep.markerList == null) {
					pep.markerList = new ArrayList<>();
				}

				pep.markerList.add(marker);
				markers.add(marker);
			}
		}
		catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	public int getPepLength() {
		// 17 dp converted to pixels with the system display metrics.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, Resources.getSystem().getDisplayMetrics());
	}

	@Override
	public boolean isPep(Marker marker) {
		for (final Pep pep : peps) {
			if (pep.markerList != null) {
				for (Marker pepMarker : pep.markerList) {
					if (pepMarker.equals(marker)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * One map polygon per outline, filled with getColorValue at draw time and drawn without a
	 * stroke; each is kept in mapPolygons so hideLines can remove it and containsPolygon can
	 * recognise it.
	 */
	private void drawPolygons(MapActivity activity) {
		for (final List<LatLng> polygon : polygons) {
			PolygonOptions polygonOptions = new PolygonOptions();
			polygonOptions.addAll(polygon);
			polygonOptions.fillColor(getColorValue());
			polygonOptions.strokeWidth(0);

			Polygon mapPolygon = activity.mapView.addPolygon(polygonOptions);
			mapPolygon.setVisible(true);
			mapPolygons.add(mapPolygon);

			polygon.toString();
		}
	}

	/**
	 * Drawing is posted to the activity's handler, so mapPolygons fills only once the posted
	 * runnable runs.
	 */
	private void showDetails(MapActivity activity) {
		if (activity.mapView == null) {
			return;
		}

		if (mapPolygons.size() > 0) {
			return ;
		}

		activity.handler.post(() -> drawPolygons(activity));
	}
	@Override
	public void showDetails(MapActivity activity, boolean dynamic) {
		if (mapPolygons.size() == 0 || dynamic) {
			showDetails(activity);
		}
	}
	@Override
	public int findAmenityResourseById(int amenityId, boolean selected) {
		if (amenityId == LotAmenityTypeCarWash) {
			return selected ? R.drawable.amenity_carwash_blue : R.drawable.amenity_carwash;
		}
		if (amenityId == LotAmenityTypeCCardAccepted) {
			return selected ? R.drawable.amenity_ccaccepted_blue : R.drawable.amenity_ccaccepted;
		}
		if (amenityId == LotAmenityTypeEVCharger) {
			return selected ? R.drawable.amenity_ev_charger_blue : R.drawable.amenity_ev_charger;
		}
		if (amenityId == LotAmenityTypeHandicappedSpaces) {
			return selected ? R.drawable.amenity_handicapped_blue : R.drawable.amenity_handicapped;
		}
		if (amenityId == LotAmenityTypeAirportShuttle) {
			return selected ? R.drawable.amenity_shutle_blue : R.drawable.amenity_shutle;
		}
		if (amenityId == LotAmenityTypeValidation) {
			return selected ? R.drawable.amenity_validation_blue : R.drawable.amenity_validation;
		}
		if (amenityId == LotAmenityTypeZipCar) {
			return selected ? R.drawable.amenity_zipcar_blue : R.drawable.amenity_zipcar;
		}
		if (amenityId == LotAmenityTypeCoveredParking) {
			return selected ? R.drawable.amenity_covered_blue : R.drawable.amenity_covered;
		}
		if (amenityId == LotAmenityTypeTransOpen247) {
			return selected ? R.drawable.amenity_247_blue : R.drawable.amenity_247;
		}
		if (amenityId == LotAmenityTypeInAndOut) {
			return selected ? R.drawable.amenity_in_out_blue : R.drawable.amenity_in_out;
		}
		if (amenityId == LotAmenityTypeUnobstructed) {
			return selected ? R.drawable.amenity_unobstructed_blue : R.drawable.amenity_unobstructed;
		}
		if (amenityId == LotAmenityTypeRVParking) {
			return selected ? R.drawable.amenity_rv_parking_blue : R.drawable.amenity_rv_parking;
		}
		if (amenityId == LotAmenityTypeTailgatingPermitted) {
			return selected ? R.drawable.amenity_tailgating_permitted_blue : R.drawable.amenity_tailgating_permitted;
		}
		if (amenityId == LotAmenityTypeRestrooms) {
			return selected ? R.drawable.amenity_restrooms_blue : R.drawable.amenity_restrooms;
		}
		if (amenityId == LotAmenityTypeAirportVenueOfficial) {
			return selected ? R.drawable.amenity_venue_official_blue : R.drawable.amenity_venue_official;
		}
		if (amenityId == LotAmenityTypeOver7ftClearance) {
			return selected ? R.drawable.amenity_7ftclearence_blue : R.drawable.amenity_7ftclearence;
		}
		if (amenityId == LotAmenityTypePrintedPass) {
			return selected ? R.drawable.amenity_printed_pass_blue : R.drawable.amenity_printed_pass;
		}

		if (amenityId == LotAmenityTypeMaxWeight) {
			return selected ? R.drawable.amenity_maxweight_blue : R.drawable.amenity_maxweight;
		}
		if (amenityId == LotAmenityTypeMaxHeight) {
			return selected ? R.drawable.amenity_maxheight_blue : R.drawable.amenity_maxheight;
		}
		if (amenityId == LotAmenityTypeWomenFamilyParking) {
			return selected ? R.drawable.amenity_family_blue : R.drawable.amenity_family;
		}
		if (amenityId == LotAmenityTypeSemiParking) {
			return selected ? R.drawable.amenity_semi_blue : R.drawable.amenity_semi;
		}
		if (amenityId == LotAmenityTypeVideoMonitoring) {
			return selected ? R.drawable.amenity_video_blue : R.drawable.amenity_video;
		}
		if (amenityId == LotAmenityTypeBicycleParking) {
			return selected ? R.drawable.amenity_bycycle_blue : R.drawable.amenity_bycycle;
		}
		if (amenityId == LotAmenityTypeOnsiteElevator) {
			return selected ? R.drawable.amenity_onsite_blue : R.drawable.amenity_onsite;
		}
		if (amenityId == LotAmenityTypeParkingLighting) {
			return selected ? R.drawable.amenity_lighting_blue : R.drawable.amenity_lighting;
		}
		if (amenityId == LotAmenityTypePayAndDisplay) {
			return selected ? R.drawable.amenity_pay_display_blue : R.drawable.amenity_pay_display;
		}
		if (amenityId == LotAmenityTypeGuidanceSystem) {
			return selected ? R.drawable.amenity_guidance_blue : R.drawable.amenity_guidance;
		}

		// Open lot
		if (amenityId == 223) {
			return selected ? R.drawable.amenity_open_blue : R.drawable.amenity_open;
		}

		return 0;
	}

	@Override
	public Bundle getBundle() {
		Bundle bundle = super.getBundle();

		bundle.putString("type", FACILITY_PARKING_TYPE);
		bundle.putStringArray("thumbsUri", thumbsUri);
		bundle.putStringArray("lotImageUris", lotImageUris);
		bundle.putString("building_address", building_address);
		bundle.putInt("rate_type", rate_type);
		bundle.putString("format", format);
		bundle.putString("note", note);
		bundle.putStringArray("phone_no", phone_no);

		String[] reservation_uris = new String[reservations.size()];
		String[] reservation_lables = new String[reservations.size()];

		for (int i = 0; i < reservations.size(); i++) {
			reservation_uris[i] = reservations.get(i).uri;
		}
		bundle.putStringArray("reservation_uris", reservation_uris);
		bundle.putStringArray("reservation_labels", reservation_lables);

		bundle.putInt("distance", distance);
		bundle.putInt("review_score", reviewScore);
		bundle.putInt("review_count", reviewCount);
		bundle.putParcelableArray("reviews", reviews);

		// The rate goes under both "rate_cost" and "rate"; createFromBundle reads "rate_cost"
		// last.
		bundle.putFloat("rate_cost", rate);
		bundle.putFloat("rate", rate);
		bundle.putInt("calculated_rates", calculatedRates);
		bundle.putStringArray("rates", rates);

		bundle.putBoolean("non_reservable", nonReservable);

		bundle.putInt("is_open", isOpen);

		bundle.putSerializable("products", products);

		return bundle;
	}

	/**
	 * Returns a new list of the products whose key equals pkLotProduct, empty when none match.
	 */
	public List<ReservationProduct> getReservationProductsBy(String pkLotProduct) {
		List<ReservationProduct> lotProductList = new ArrayList<>();

		for (ReservationProduct product : products) {
			if (product.getPkReservationProduct().equals(pkLotProduct)) {
				lotProductList.add(product);
			}
		}

		return lotProductList;
	}

	/**
	 * One arrow on the map: its position and its azimuth in degrees. markerList is null while the
	 * arrow is not shown.
	 */
	public static class Pep {
		public LatLng loc;
		public int azimuth;

		List<Marker> markerList;
	}
}
