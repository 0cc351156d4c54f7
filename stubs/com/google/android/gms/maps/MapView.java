/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The map's view: a plain background. A tap, long press, drag of the map or of a draggable marker
 * reaches the stand-in GoogleMap, which calls the app's listeners.
 */
public class MapView extends FrameLayout {
	private static final int LAND = 0xFFE8E6E1;
	private static final int SATELLITE = 0xFF5B6B57;

	private final GoogleMap map;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean laidOut;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean panning;
	private boolean longPressed;
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			longPressed = true;
			map.longPress(Math.round(downX), Math.round(downY));
		}
	};

	public MapView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The library's MapView needs onCreate, onResume and its other lifecycle calls forwarded to
	 * it; this stub has no such methods and works without them.
	 */
	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		map = new GoogleMap(this);
		setBackgroundColor(LAND);
		setClickable(true);
	}

	public MapView(Context context, GoogleMapOptions options) {
		this(context);
		if (options != null) {
			if (options.getMapType() != null) map.setMapType(options.getMapType());
			if (options.getCamera() != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(options.getCamera()));
		}
	}

	/** As the real map, ready once its view is attached and laid out (the app sizes its regions from the view). */
	public void getMapAsync(OnMapReadyCallback callback) {
		post(() -> callback.onMapReady(map));
	}

	void showMapType(int type) {
		setBackgroundColor(type == GoogleMap.MAP_TYPE_SATELLITE || type == GoogleMap.MAP_TYPE_HYBRID ? SATELLITE : LAND);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!laidOut && right > left && bottom > top) {
			laidOut = true;
			map.onFirstLayout();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Only one finger is handled here, so there is no pinch zoom, rotation, tilt or double-tap
		// zoom, all of which the library's map supports.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				downY = lastY = event.getY();
				panning = false;
				longPressed = false;
				handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
				return true;
			case MotionEvent.ACTION_MOVE:
				if (map.isDragging()) {
					map.dragTo(Math.round(event.getX()), Math.round(event.getY()));
				} else if (!longPressed && (panning || Math.hypot(event.getX() - downX, event.getY() - downY) > slop)) {
					handler.removeCallbacks(longPress);
					panning = true;
					map.pan(event.getX() - lastX, event.getY() - lastY);
				}
				lastX = event.getX();
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
				handler.removeCallbacks(longPress);
				if (map.isDragging()) {
					map.dragEnded();
				} else if (panning) {
					map.gestureEnded();
				} else if (!longPressed) {
					map.tap(Math.round(event.getX()), Math.round(event.getY()));
				}
				panning = false;
				return true;
			case MotionEvent.ACTION_CANCEL:
				handler.removeCallbacks(longPress);
				if (map.isDragging()) map.dragEnded();
				map.gestureEnded();
				panning = false;
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
