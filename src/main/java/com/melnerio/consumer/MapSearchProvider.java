/*
 * Serves search suggestions for the map screen as a read-only ContentProvider and acts on what the
 * user picks. query matches the URI against three single-path matchers (autocomplete for typed
 * text, saved searches plus nearby places, or saved searches only), each answered with a
 * four-column MatrixCursor. handleSearchIntent later turns the chosen row's code, or a typed
 * query, into a map position through saved coordinates, the autocomplete list, a place-details
 * task or a geocode task. showSearchResult then moves the camera and keeps at most one search
 * marker. The suggestion list, marker, tasks and Places client are static, shared by the query
 * thread and the main thread, and guarded by the provider's monitor and suggestionsLock.
 */
package com.melnerio.consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.fragment.PermissionRequestFragment;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.preferences.SearchSuggestionPreferences;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import permissions.PermissionUtils;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

@SuppressLint("LongLogTag")
public class MapSearchProvider extends ContentProvider {
	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(MainActivity.class);
	private static final int SEARCH_SUGGEST = 0;
	private static final int SEARCH_NEARBY_SAVED = 1;
	private static final int SEARCH_SAVED = 2;
	private static final String READ_ONLY = "This ContentProvider is read-only";
	/**
	 * Built from the package name at class load, so the application instance must exist first; the
	 * provider's manifest authority must equal this for any matcher to hit.
	 */
	private static final String AUTHORITY = MelnerioApplication.instance.getPackageName() + ".MapSearchProvider";
	private static final String GOOGLE_GEOCODER_URI = "https://maps.google.com/maps/api/geocode/json";
	private static final UriMatcher suggestURIMatcher = buildUriMatcher(SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
	public static final String POPULAR_PLACES_NEARBY_QUERY = "POPULAR_PLACES_NEARBY_SEARCH";
	private static final UriMatcher nearbySavedURIMatcher = buildUriMatcher(POPULAR_PLACES_NEARBY_QUERY, SEARCH_NEARBY_SAVED);
	public static final String SAVED_PLACES_QUERY = "SAVED_PLACES_SEARCH";
	private static final UriMatcher savedPlacesURIMatcher = buildUriMatcher(SAVED_PLACES_QUERY, SEARCH_SAVED);
	/**
	 * Autocomplete results shared with the listener classes and handleSearchIntent; this file
	 * reads it only while holding suggestionsLock.
	 */
	private static List<Suggestion> suggestions = new ArrayList<>();
	private static ReentrantLock suggestionsLock = new ReentrantLock();
	/**
	 * Position of the last shown result, set by showSearchResult.
	 */
	private static LatLng searchTarget;
	private static PlacesClient placesClient;
	private static MapSearchProvider instance;
	private static GeocodeTask geocodeSearchTask;
	private static PlaceDetailsTask placesDetailTask;
	/**
	 * Created once in onCreate and attached to every autocomplete request.
	 */
	private static CancellationToken cancellationToken;
	/**
	 * At most one search marker is on the map, because showSearchResult removes the old one before
	 * adding a new one.
	 */
	private static Marker searchMarker;

	/**
	 * Row layout for every cursor here: id, main text, second line and the entry's reference; each
	 * RowBuilder must add values in this order.
	 */
	String[] columns = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
			SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};

	/**
	 * reference holds either "lat,lng" text or a place reference that handleSearchIntent resolves
	 * with a details task.
	 */
	@Keep
	public class Suggestion implements Serializable {
		public String name;
		public String address;
		public String reference;
	}

	/**
	 * Each matcher knows one path under AUTHORITY and returns match for it, or NO_MATCH otherwise;
	 * query tries the three matchers in turn.
	 */
	private static UriMatcher buildUriMatcher(String path, int match) {
		logger.debug("buildUriMatcher called");
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

		matcher.addURI(AUTHORITY, path, match);

		return matcher;
	}

	public static CancellationToken getCancellationToken() {
		return cancellationToken;
	}

	/**
	 * Static entry points for the listener classes, which forward to the private instance methods.
	 */
	public static void handleSuggestionsFailure(MapSearchProvider msp, Exception e) {
		msp.notifySuggestionsFailure(e);
	}

	public static void displaySearchResult(MapSearchProvider msp, LatLng latLng, String name, String address) {
		msp.showSearchResult(latLng, name, address);
	}

	public static org.slf4j.Logger getLogger() {
		return logger;
	}

	public static PlacesClient getPlacesClient() {
		return placesClient;
	}

	public static LatLng getSearchTarget() {
		return searchTarget;
	}

	public static List<Suggestion> getSuggestionList() {
		return suggestions;
	}

	/**
	 * Lazily creates a provider only if none exists yet; onCreate overwrites instance with the
	 * system-created provider.
	 */
	public static MapSearchProvider getInstance() {
		if (instance == null) {
			instance = new MapSearchProvider();
		}
		return instance;
	}

	/**
	 * Needs a last known location; without one the cursor comes back unchanged. Any earlier nearby
	 * task is cancelled so only the newest search runs, and the new task receives the cursor,
	 * which is returned at once instead of after the task ends.
	 */
	private Cursor getNearByPlaces(MatrixCursor cursor) {
		Location location = LocationTracker.getLastLocation();
		if (location != null) {
			if (nearByPlacesTask != null) {
				nearByPlacesTask.cancel(true);
			}
			nearByPlacesTask = new LotSearchTask(this, cursor, location);
			try {
				nearByPlacesTask.execute();
			} catch (Exception e) {
				// A failure to start the task is only logged, and the cursor is still returned.
				logger.debug("Failed to wait for search task!");
			}
		}
		return cursor;
	}

	/**
	 * Adds nothing when no searches are saved. Otherwise it adds a header row with id -1 and the
	 * recent-searches label, then one row per saved entry whose id is 1000 plus its array
	 * position, so the third entry gets 1002.
	 */
	private void getSavedSuggestions(MatrixCursor cursor) {
		SearchSuggestionPreferences.load();
		Set<Suggestion> saved = SearchSuggestionPreferences.suggestions;
		if (saved.size() != 0) {
			MatrixCursor.RowBuilder builder = cursor.newRow();
			builder.add(-1);
			builder.add("");
			builder.add(getContext().getString(R.string.recent_searches));
			// The order comes from the set's iteration; handleSearchIntent rebuilds the array the
			// same way and subtracts 1000, so both must see the same set contents in the same
			// order.
			Suggestion[] suggestionsArray = saved.toArray(new Suggestion[saved.size()]);
			for (int i = 0; i < saved.size(); i++) {
				Suggestion suggestion = suggestionsArray[i];
				builder = cursor.newRow();
				builder.add(i+1000);
				builder.add(suggestion.name);
				builder.add(suggestion.address);
				builder.add(suggestion.reference);
			}
		}
	}

	/**
	 * Held per instance, unlike the other tasks; it is cancelled and replaced on each nearby
	 * query.
	 */
	private LotSearchTask nearByPlacesTask;

	/**
	 * Runs synchronously on the query thread: it starts the autocomplete request and waits until a
	 * listener calls notify(), then copies the suggestions into the cursor under suggestionsLock.
	 * Row ids are list indexes, which handleSearchIntent uses to look up the chosen entry.
	 */
	private Cursor getSuggestions(String query) {
		MatrixCursor cursor = new MatrixCursor(columns);

		// Empty text gives an empty cursor and sends no request.
		if (query.length() == 0) {
			return cursor;
		}

		if (MainActivity.instance.bounds == null) {
			logger.debug("Map has no view bounds yet - refusing to do search");
			return null;
		}

		// Each query gets its own new session token.
		AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

		FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
				.setSessionToken(token)
				.setQuery(query)
				.setCancellationToken(cancellationToken)
				.build();

		// The lock is taken only after the wait, as the listeners that end it run on the main
		// thread, which takes the lock too (handleSearchIntent and the tasks' onSuccess).
		synchronized (MapSearchProvider.this) {
			Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
			task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AutocompleteSuccessListener(this));
			// A failure goes through notifySuggestionsFailure, which notifies on this same
			// monitor.
			task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> handleSuggestionsFailure(this, e));
			task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, () -> {
				// A cancelled request wakes getSuggestions like a failure does.
				synchronized (MapSearchProvider.this) {
					notify();
				}
			});
			// Block until one of the listeners calls notify()
			try {
				// wait() needs this object's monitor, and the failure path notifies on the same
				// monitor. The monitor is held since the request started, so notify() cannot
				// come before wait() starts.
				wait();
			} catch (InterruptedException e) {
				// After an interrupt the method carries on and builds rows from whatever the
				// shared list holds.
				e.printStackTrace();
			}
		}
		// The lock is held over the whole loop so the list cannot change between size() and get().
		suggestionsLock.lock();
		for (int i = 0; i < suggestions.size(); i++) {
			MatrixCursor.RowBuilder builder = cursor.newRow();
			builder.add(i);
			builder.add(suggestions.get(i).name);
			builder.add(suggestions.get(i).address);
			builder.add(suggestions.get(i).reference);
		}
		suggestionsLock.unlock();

		return cursor;
	}

	public static ReentrantLock getSuggestionsLock() {
		return suggestionsLock;
	}

	/**
	 * Compares by marker id and returns false whenever no search marker is shown.
	 */
	public static boolean isSearchMarker(Marker marker) {
		if (searchMarker != null) {
			return marker.getId().equals(searchMarker.getId());
		}
		return false;
	}

	/**
	 * Runs on the main thread. It can enter the monitor only once getSuggestions has released it
	 * by waiting, and notify then wakes that thread so it returns the current list. For status
	 * code 9011 it also records an Error carrying the message to Crashlytics.
	 */
	private void notifySuggestionsFailure(Exception e) {
		synchronized (MapSearchProvider.this) {
			if (((ApiException)e).getStatusCode() == 9011) {
				FirebaseCrashlytics.getInstance().recordException(new Error(e.getMessage()));
			}
			notify();
		}
	}

	/**
	 * Shows the rationale and the system request through PermissionRequestFragment; the callback
	 * below receives the outcome.
	 */
	private void requestLocationPermissions(MainActivity activity) {
		String[] permissions = PermissionUtils.locationPermissions;

		String doLabel = activity.getString(android.R.string.yes);
		String message = activity.getString(R.string.permissions_location_warning);
		String title = activity.getString(R.string.permissions_dialog_title_denied);
		String positiveButtonLabel = activity.getString(android.R.string.yes);
		String negativeButtonLabel = activity.getString(android.R.string.no);
		Rationale rationale = new Rationale(title, message, positiveButtonLabel, negativeButtonLabel, false, true, new Rationale.OnPermissionResult() {
			@Override
			public final void onResult(boolean isPermissionGranted) {
				// On grant the map moves to the device location, and on a first run a tooltip
				// points at the layers slider.
				if (isPermissionGranted) {
					activity.moveToCurrentLocation();
					if (activity.firstRun) {
						MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(activity);
						tooltip.setBackgroundColour(activity.getResources().getColor(R.color.tooltip_color));
						tooltip.setTarget(activity.layersSlider);
						tooltip.setPrimaryText(activity.getString(R.string.parking_selector));
						tooltip.setSecondaryText(activity.getString(R.string.parking_selector_details));
						tooltip.setPromptStateChangeListener((prompt, state) -> { });
						tooltip.show();
					}
				} else {
					// Coarse access being granted while the request failed means only precise
					// location was refused, so the toast names precise location.
					if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						ToastUtils.showToast(activity.getString(R.string.location_precise) + " " + activity.getString(R.string.location) + " " + activity.getString(R.string.permission_denied));
					} else {
						ToastUtils.showToast(activity.getString(R.string.location) + " " + activity.getString(R.string.permission_denied));
					}
				}
			}
		});
		PermissionRequestFragment.showRequest(activity, permissions, rationale);
	}

	/**
	 * A null position only shows the no-results toast. Otherwise the position becomes searchTarget
	 * and any old marker is removed. A new marker is added only for a non-empty name; the
	 * current-location case passes an empty name and gets the default title instead. In both cases
	 * the current region's fetch is cancelled, detailed features are hidden, and the camera
	 * animates to the point at zoom 17.2.
	 */
	private void showSearchResult(LatLng result, String name, String address) {
		if (result == null) {
			ToastUtils.showToast(R.string.no_results_found);
		} else {
			logger.debug(String.format("Showing search result: [%f, %f]", result.latitude, result.longitude));
			searchTarget = result;
			removeMarker();
			MainActivity activity = MainActivity.instance;
			if (!name.isEmpty()) {
				MarkerOptions options = new MarkerOptions();
				options.position(result);
				// The marker title and search-bar text are set only when an address is given; a
				// null address leaves the marker untitled.
				if (address != null) {
					String[] items = ToastUtils.formatAddress(address).split("\n");
					address = items[0];
					options.title(name);
					options.snippet("");
					activity.searchView.setTitleText(name);
				}
				searchMarker = activity.mapView.addMarker(options);

				// Records that a search marker is shown; removeMarker clears this flag again.
				activity.hasPendingUpdate = true;
			} else {
				activity.searchView.setTitleText(MelnerioApplication.instance.getString(R.string.i_want_to_park_near));
			}

			if (activity.regionManager.getCurrentRegion() != null) {
				activity.regionManager.getCurrentRegion().cancelFetch();
			}
			activity.regionManager.hideDetailedFeatures();

			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(result, 17.2f);
			activity.mapView.animateCamera(update);
		}
	}

	/**
	 * Selection codes follow the cursor row ids: -3 means the current location, 1000 and up a
	 * saved entry, and other values index the autocomplete list. Codes -2 and -1 do nothing. Typed
	 * searches instead start a geocode task for the raw query text.
	 */
	public void handleSearchIntent(MainActivity activity, Intent intent) {
		if (intent.getAction() == null) return;

		if (intent.getAction().equals(Intent.ACTION_VIEW)) {
			// Throws NumberFormatException if the extra is not an integer string.
			int selection = Integer.parseInt(intent.getExtras().getString(SearchManager.EXTRA_DATA_KEY));
			if (selection == -3) {
				Location location = LocationTracker.getLastLocation();
				// Without a location, permission is requested only if it is missing; with
				// permission but no fix, nothing happens.
				if (location != null) {
					showSearchResult(new LatLng(location.getLatitude(), location.getLongitude()), "", "");
				} else if (!activity.hasLocationPermission()) {
					requestLocationPermissions(activity);
				}
			} else if (selection - 1000 >= 0) {
				SearchSuggestionPreferences.load();
				// Code 1002 selects index 2 of the reloaded set's array, and that entry's
				// reference is parsed as "lat,lng".
				Suggestion suggestion = (Suggestion)SearchSuggestionPreferences.suggestions.toArray()[selection-1000];
				String[] locationParts = suggestion.reference.split(",");
				showSearchResult(new LatLng(Double.parseDouble(locationParts[0]), Double.parseDouble(locationParts[1])), suggestion.name, suggestion.address);
			} else if (selection != -2 && selection != -1) {
				// The entry is read under the lock because main-thread listeners share the list;
				// for example, code 2 reads the third prediction.
				suggestionsLock.lock();
				Suggestion suggestion;
				try {
					suggestion = suggestions.get(selection);
				} finally {
					suggestionsLock.unlock();
				}
				String[] locationParts = suggestion.reference.split(",");
				// Two comma-separated parts are taken as coordinates. Anything else is treated as
				// a place reference and resolved by a details task, which replaces any earlier
				// one.
				if (locationParts.length == 2) {
					showSearchResult(new LatLng(Double.parseDouble(locationParts[0]), Double.parseDouble(locationParts[1])), suggestion.name, suggestion.address);
				} else {
					if (placesDetailTask != null) {
						placesDetailTask.cancel(true);
					}
					placesDetailTask = new PlaceDetailsTask(this, suggestion.reference);
					placesDetailTask.execute();
				}
			}
		} else if (intent.getAction().equals(Intent.ACTION_SEARCH) || intent.getAction().equals("com.google.android.gms.actions.SEARCH_ACTION")) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			logger.debug("Search query: " + query);
			// Only the newest geocode search is kept running.
			if (geocodeSearchTask != null) {
				geocodeSearchTask.cancel(true);
			}
			geocodeSearchTask = new GeocodeTask(this, query);
			geocodeSearchTask.execute();
		}
	}

	/**
	 * Does nothing when there is no search marker; otherwise it shows a cancelable list dialog of
	 * the search menu items, with DialogClickListener handling the choice.
	 */
	public void infoWindowClick(MelnerioActivity activity) {
		if (searchMarker == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(activity.getResources().getStringArray(R.array.search_info_menu), new DialogClickListener(this, activity, 0));
		final Dialog sortableDialog = builder.create();
		sortableDialog.setCancelable(true);
		sortableDialog.setCanceledOnTouchOutside(true);
		builder.setCancelable(true);

		sortableDialog.show();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(READ_ONLY); }

	public Marker getSearchMarker() {
		return searchMarker;
	}

	/**
	 * Only the suggest path has a MIME type; the nearby and saved paths throw here.
	 */
	@Override
	public String getType(Uri uri) {
		logger.debug("getType: " + uri);
		switch (suggestURIMatcher.match(uri)) {
			case SEARCH_SUGGEST:
				return SearchManager.SUGGEST_MIME_TYPE;
			default:
				throw new IllegalArgumentException(
						"Unknown URI :" + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(READ_ONLY); }

	/**
	 * Stores the system-created provider as instance. Reading AppConstants here loads that class,
	 * which needs the application instance. placesClient and cancellationToken are created once
	 * and used by every later autocomplete request.
	 */
	@Override
	public boolean onCreate() {
		instance = this;
		Places.initialize(getContext(), AppConstants.googleBrowserKey);
		placesClient = Places.createClient(getContext());
		cancellationToken = new ImmediateCancellationToken();
		return true;
	}

	/**
	 * selectionArgs[0] holds the typed text for suggestions. Nearby results follow the saved rows
	 * in the same cursor. Unknown URIs return null.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[]
			selectionArgs, String sortOrder) {
		if (suggestURIMatcher.match(uri) == SEARCH_SUGGEST) {
			return getSuggestions(selectionArgs[0]);
		} else if (nearbySavedURIMatcher.match(uri) == SEARCH_NEARBY_SAVED) {
			MatrixCursor cursor = new MatrixCursor(columns);
			getSavedSuggestions(cursor);
			getNearByPlaces(cursor);
			return cursor;
		} else if (savedPlacesURIMatcher.match(uri) == SEARCH_SAVED) {
			MatrixCursor cursor = new MatrixCursor(columns);
			getSavedSuggestions(cursor);
			return cursor;
		}
		return null;
	}

	/**
	 * Does nothing when no marker is shown.
	 */
	public void removeMarker() {
		if (searchMarker != null) {
			searchMarker.remove();
			searchMarker = null;
			// no search left to recentre on once the region shows
			MainActivity.instance.hasPendingUpdate = false;
		}
	}

	/**
	 * Read-only, like insert and delete.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) { throw new UnsupportedOperationException(READ_ONLY); }
}
