/* Stand-in for Google Play services Maps (not runnable here): keeps markers, lines, polygons, camera and listeners as plain state, calls the listeners, draws a plain background. */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Every camera change here takes effect at once, animateCamera included, which the library
 * animates over time before calling onFinish; the move, idle and finish callbacks are posted to
 * the main looper.
 */
public final class GoogleMap {
	/**
	 * The library also defines MAP_TYPE_NONE (0) and MAP_TYPE_TERRAIN (3); this stub has neither.
	 */
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnCameraMoveStartedListener {
		int REASON_GESTURE = 1;
		int REASON_API_ANIMATION = 2;
		int REASON_DEVELOPER_ANIMATION = 3;

		void onCameraMoveStarted(int reason);
	}

	public interface OnCameraMoveListener {
		void onCameraMove();
	}

	public interface OnCameraIdleListener {
		void onCameraIdle();
	}

	/** Deprecated in the real library; kept for callers that still use it. */
	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnInfoWindowLongClickListener {
		void onInfoWindowLongClick(Marker marker);
	}

	public interface OnInfoWindowCloseListener {
		void onInfoWindowClose(Marker marker);
	}

	/**
	 * Declares neither getInfoWindow nor getInfoContents, which the library's interface has.
	 */
	public interface InfoWindowAdapter {
	}

	public interface OnPolygonClickListener {
		void onPolygonClick(Polygon polygon);
	}

	public interface OnPolylineClickListener {
		void onPolylineClick(Polyline polyline);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface CancelableCallback {
		void onFinish();
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	private static final float MIN_ZOOM = 2.0f;
	private static final float MAX_ZOOM = 21.0f;

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<>();
	private final List<Polyline> polylines = new ArrayList<>();
	private final List<Polygon> polygons = new ArrayList<>();
	private int nextId;
	private CameraPosition camera = new CameraPosition(new LatLng(0.0d, 0.0d), MIN_ZOOM, 0.0f, 0.0f);
	/**
	 * The library has setOnCameraMoveListener, setOnInfoWindowLongClickListener,
	 * setOnInfoWindowCloseListener, setInfoWindowAdapter, setPadding and zoom-preference setters,
	 * but this stub does not, so those fields keep null, zero or the default zoom limits.
	 */
	private final int[] padding = new int[4];
	private float minZoomPreference = MIN_ZOOM;
	private float maxZoomPreference = MAX_ZOOM;
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private boolean moving;
	private boolean gesture;
	private boolean loaded;
	private Marker dragged;
	private Marker openInfoWindow;

	private OnCameraMoveStartedListener cameraMoveStartedListener;
	private OnCameraMoveListener cameraMoveListener;
	private OnCameraIdleListener cameraIdleListener;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnInfoWindowLongClickListener infoWindowLongClickListener;
	private OnInfoWindowCloseListener infoWindowCloseListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnPolygonClickListener polygonClickListener;
	private OnPolylineClickListener polylineClickListener;
	private OnMapLoadedCallback mapLoadedCallback;

	private final Runnable idle = new Runnable() {
		@Override
		public void run() {
			moving = false;
			if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
			if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
		}
	};

	GoogleMap(MapView view) {
		this.view = view;
	}

	// ---- camera ----

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		changeCamera(update.op.apply(this, camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, null);
	}

	public void animateCamera(CameraUpdate update, CancelableCallback callback) {
		changeCamera(update.op.apply(this, camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
	}

	public Projection getProjection() {
		return new Projection(camera, viewWidth(), viewHeight(), padding.clone(), density());
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	// ---- shapes ----

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + nextId++, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline("pl" + nextId++, options);
		polylines.add(polyline);
		return polyline;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon("pg" + nextId++, options);
		polygons.add(polygon);
		return polygon;
	}

	public void clear() {
		for (Marker marker : markers) marker.remove();
		for (Polyline polyline : polylines) polyline.remove();
		for (Polygon polygon : polygons) polygon.remove();
		markers.clear();
		polylines.clear();
		polygons.clear();
		openInfoWindow = null;
	}

	/** Stand-in only: the markers now on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		prune();
		return new ArrayList<>(markers);
	}

	/** Stand-in only: the polylines now on the map. */
	public List<Polyline> getPolylines() {
		prune();
		return new ArrayList<>(polylines);
	}

	/** Stand-in only: the polygons now on the map. */
	public List<Polygon> getPolygons() {
		prune();
		return new ArrayList<>(polygons);
	}

	/** Stand-in only: the marker whose info window is open, or null. */
	public Marker getInfoWindowMarker() {
		Marker shown = null;
		for (Marker marker : getMarkers()) {
			if (marker.isInfoWindowShown() && (shown == null || marker.getInfoWindowShownAt() > shown.getInfoWindowShownAt())) {
				shown = marker;
			}
		}
		return shown;
	}

	private void prune() {
		for (int i = markers.size() - 1; i >= 0; i--) if (markers.get(i).isRemoved()) markers.remove(i);
		for (int i = polylines.size() - 1; i >= 0; i--) if (polylines.get(i).isRemoved()) polylines.remove(i);
		for (int i = polygons.size() - 1; i >= 0; i--) if (polygons.get(i).isRemoved()) polygons.remove(i);
	}

	// ---- map settings ----

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int type) {
		mapType = type;
		view.showMapType(type);
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled && view.getContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
				&& view.getContext().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
		}
		myLocationEnabled = enabled;
	}

	// ---- listeners ----

	public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
		cameraMoveStartedListener = listener;
	}

	public void setOnCameraIdleListener(OnCameraIdleListener listener) {
		cameraIdleListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnPolygonClickListener(OnPolygonClickListener listener) {
		polygonClickListener = listener;
	}

	public void setOnPolylineClickListener(OnPolylineClickListener listener) {
		polylineClickListener = listener;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		mapLoadedCallback = callback;
		// Once the map has loaded, the callback is posted to the main looper here, while the
		// library calls it immediately.
		if (loaded && callback != null) handler.post(this::deliverLoaded);
	}

	// ---- what the map view reports ----

	int viewWidth() {
		int width = view.getWidth();
		return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
	}

	int viewHeight() {
		int height = view.getHeight();
		return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
	}

	private float density() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return metrics.density > 0 ? metrics.density : 1.0f;
	}

	/** The camera that shows {@code bounds} in a width x height view with the given padding. */
	CameraPosition fit(LatLngBounds bounds, int width, int height, int pad) {
		double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
		if (spanX < 0) spanX += 1.0d;
		double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
		double worldAtZoom0 = 256.0d * density();
		double zoomX = spanX > 0 ? Math.log(Math.max(1, width - 2 * pad) / (spanX * worldAtZoom0)) / Math.log(2) : MAX_ZOOM;
		double zoomY = spanY > 0 ? Math.log(Math.max(1, height - 2 * pad) / (spanY * worldAtZoom0)) / Math.log(2) : MAX_ZOOM;
		float zoom = (float) Math.min(zoomX, zoomY);
		double centerY = (Projection.worldY(bounds.southwest.latitude) + Projection.worldY(bounds.northeast.latitude)) / 2.0d;
		LatLng center = new LatLng(Projection.latitudeOf(centerY), bounds.getCenter().longitude);
		return new CameraPosition(center, zoom, 0.0f, 0.0f);
	}

	private void changeCamera(CameraPosition next, int reason, CancelableCallback callback) {
		float zoom = Math.max(Math.max(MIN_ZOOM, minZoomPreference), Math.min(Math.min(MAX_ZOOM, maxZoomPreference), next.zoom));
		camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
		if (!moving) {
			moving = true;
			handler.post(() -> {
				if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
			});
		}
		handler.post(() -> {
			if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
		});
		if (callback != null) handler.post(callback::onFinish);
		if (!gesture) {
			handler.removeCallbacks(idle);
			handler.post(idle);
		}
	}

	void onFirstLayout() {
		loaded = true;
		handler.post(this::deliverLoaded);
		handler.removeCallbacks(idle);
		handler.post(idle);
	}

	private void deliverLoaded() {
		OnMapLoadedCallback callback = mapLoadedCallback;
		if (callback != null) {
			mapLoadedCallback = null;
			callback.onMapLoaded();
		}
	}

	/** A finger moved the map by (dx, dy) pixels. */
	void pan(float dx, float dy) {
		if (!uiSettings.isScrollGesturesEnabled()) return;
		gesture = true;
		Projection projection = getProjection();
		Point center = projection.toScreenLocation(camera.target);
		LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
		changeCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), OnCameraMoveStartedListener.REASON_GESTURE, null);
	}

	void gestureEnded() {
		if (gesture) {
			gesture = false;
			handler.removeCallbacks(idle);
			handler.post(idle);
		}
	}

	/** A tap at (x, y): info window, then markers, then clickable polygons and polylines, then the map. */
	void tap(int x, int y) {
		Marker shown = getInfoWindowMarker();
		if (shown != null && infoWindowRectContains(shown, x, y)) {
			if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(shown);
			return;
		}
		Marker marker = markerAt(x, y);
		if (marker != null) {
			if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
				changeCamera(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing),
						OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
				if (marker.getTitle() != null || infoWindowAdapter != null) showInfoWindow(marker);
			}
			return;
		}
		closeInfoWindow();
		Projection projection = getProjection();
		Object shape = shapeAt(projection, x, y);
		if (shape instanceof Polygon) {
			if (polygonClickListener != null) polygonClickListener.onPolygonClick((Polygon) shape);
			return;
		}
		if (shape instanceof Polyline) {
			if (polylineClickListener != null) polylineClickListener.onPolylineClick((Polyline) shape);
			return;
		}
		if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
	}

	void longPress(int x, int y) {
		Marker shown = getInfoWindowMarker();
		if (shown != null && infoWindowRectContains(shown, x, y)) {
			if (infoWindowLongClickListener != null) infoWindowLongClickListener.onInfoWindowLongClick(shown);
			return;
		}
		Marker marker = markerAt(x, y);
		if (marker != null && marker.isDraggable()) {
			dragged = marker;
			if (markerDragListener != null) markerDragListener.onMarkerDragStart(marker);
			return;
		}
		if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
	}

	boolean isDragging() {
		return dragged != null;
	}

	void dragTo(int x, int y) {
		if (dragged == null) return;
		dragged.setPosition(getProjection().fromScreenLocation(new Point(x, y)));
		if (markerDragListener != null) markerDragListener.onMarkerDrag(dragged);
	}

	void dragEnded() {
		Marker marker = dragged;
		dragged = null;
		if (marker != null && markerDragListener != null) markerDragListener.onMarkerDragEnd(marker);
	}

	private void showInfoWindow(Marker marker) {
		closeInfoWindow();
		marker.showInfoWindow();
		openInfoWindow = marker;
	}

	private void closeInfoWindow() {
		Marker shown = getInfoWindowMarker();
		if (shown != null) {
			shown.hideInfoWindow();
			if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(shown);
		}
		openInfoWindow = null;
	}

	/** The icon rectangle of a marker on screen: left, top, right, bottom. */
	private int[] iconRect(Projection projection, Marker marker) {
		Point p = projection.toScreenLocation(marker.getPosition());
		BitmapDescriptor icon = marker.getIcon();
		int[] size = icon != null ? icon.getSize(view.getResources())
				: new int[] {Math.round(27 * density()), Math.round(43 * density())};
		int left = Math.round(p.x - marker.getAnchorU() * size[0]);
		int top = Math.round(p.y - marker.getAnchorV() * size[1]);
		return new int[] {left, top, left + size[0], top + size[1]};
	}

	private boolean infoWindowRectContains(Marker marker, int x, int y) {
		int[] icon = iconRect(getProjection(), marker);
		int centerX = (icon[0] + icon[2]) / 2;
		int halfWidth = Math.round(100 * density());
		int height = Math.round(60 * density());
		return x >= centerX - halfWidth && x <= centerX + halfWidth && y >= icon[1] - height && y < icon[1];
	}

	private Marker markerAt(int x, int y) {
		Projection projection = getProjection();
		int slop = Math.round(8 * density());
		Marker hit = null;
		for (Marker marker : getMarkers()) {
			if (!marker.isVisible()) continue;
			int[] r = iconRect(projection, marker);
			if (x >= r[0] - slop && x <= r[2] + slop && y >= r[1] - slop && y <= r[3] + slop
					&& (hit == null || marker.getZIndex() >= hit.getZIndex())) {
				hit = marker;
			}
		}
		return hit;
	}

	private Object shapeAt(Projection projection, int x, int y) {
		Object hit = null;
		float hitZ = Float.NEGATIVE_INFINITY;
		for (Polygon polygon : getPolygons()) {
			if (polygon.isVisible() && polygon.isClickable() && polygon.getZIndex() >= hitZ
					&& inside(projection, polygon.getPoints(), x, y)) {
				hit = polygon;
				hitZ = polygon.getZIndex();
			}
		}
		float tolerance = 12 * density();
		for (Polyline polyline : getPolylines()) {
			if (polyline.isVisible() && polyline.isClickable() && polyline.getZIndex() >= hitZ
					&& near(projection, polyline.getPoints(), x, y, Math.max(tolerance, polyline.getWidth() / 2))) {
				hit = polyline;
				hitZ = polyline.getZIndex();
			}
		}
		return hit;
	}

	private static boolean inside(Projection projection, List<LatLng> points, int x, int y) {
		boolean inside = false;
		int n = points.size();
		for (int i = 0, j = n - 1; i < n; j = i++) {
			Point a = projection.toScreenLocation(points.get(i));
			Point b = projection.toScreenLocation(points.get(j));
			if ((a.y > y) != (b.y > y) && x < (double) (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside;
		}
		return inside;
	}

	private static boolean near(Projection projection, List<LatLng> points, int x, int y, float tolerance) {
		for (int i = 1; i < points.size(); i++) {
			Point a = projection.toScreenLocation(points.get(i - 1));
			Point b = projection.toScreenLocation(points.get(i));
			double dx = b.x - a.x;
			double dy = b.y - a.y;
			double length = dx * dx + dy * dy;
			double t = length == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / length));
			double px = a.x + t * dx - x;
			double py = a.y + t * dy - y;
			if (px * px + py * py <= tolerance * tolerance) return true;
		}
		return false;
	}
}
