/*
 * A map overlay box that points toward the nearest parking spot: it shows the distance in miles,
 * slides toward the screen edge matching the bearing and draws a pointer on that edge. Map touch
 * callbacks drive it: drags re-aim the box at the current result, and touch end reruns
 * findNearestParking, which scans the current region's parkables and falls back to a
 * NearbyLotsTask server query when none lies within about five miles. updateDirection turns a
 * bearing into an arrow side and two screen fractions for animateTranslation, and setShownAnimated
 * fades the box and registers it on the map fragment.
 */
package com.melnerio.consumer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.fragment.MapFragmentWithTouch;
import com.melnerio.consumer.fragment.MapTouchListener;
import com.melnerio.consumer.utils.ToastUtils;

public class MapHelper extends FrameLayout implements View.OnClickListener, MapTouchListener
{
  public NearbyLotsTask serverTask;
  public final MapFragmentWithTouch mapFragment;
  /**
   * Static and reassigned by each constructor from MainActivity.instance, which must already be
   * set because the constructors read its fragment manager.
   */
  public static MainActivity mainActivity;
  public TextView distanceView;
  public LatLng serverPosition;
  /**
   * Current target; its location is null until a search finds one, and onClick and onMapDragged do
   * nothing while it is null.
   */
  public MapPlace parkingResult = new MapPlace();
  /**
   * visible is the caller's request from setVisibility(boolean); shown tracks the last fade
   * actually run, so setShownAnimated only animates on a change.
   */
  public boolean visible;
  public boolean shown;
  public AnimatorSet animatorSet;
  public LinearLayout boxLayout;
  /**
   * True between onMapTouchStart and onMapTouchEnd; while set and the box is shown,
   * findNearestParking skips the search.
   */
  public boolean searchPending;
  /**
   * Pointer side 1 to 4 as chosen in updateDirection; it stays 0 until the first update, so no
   * pointer is drawn before then.
   */
  public int arrowDirection;
  public int mapWidth, mapHeight;
  public ObjectAnimator alphaAnimator;

  public MapHelper(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
    setOnClickListener(this);
    mainActivity = MainActivity.instance;
    mapFragment = (MapFragmentWithTouch) mainActivity.getSupportFragmentManager().findFragmentById(R.id.map);
  }

  public MapHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setOnClickListener(this);
    mainActivity = MainActivity.instance;
    mapFragment = (MapFragmentWithTouch) mainActivity.getSupportFragmentManager().findFragmentById(R.id.map);
  }

  /**
   * Overloads View.setVisibility(int) rather than overriding it: it stores the request and reruns
   * the search, which fades the box out when false.
   */
  public void setVisibility(boolean visibility) {
    visible = visibility;
    findNearestParking();
  }

  @Override
  public final void onClick(View view)
  {
    if (parkingResult.location == null)
      return;

    // parkingResult is unchanged by this call, because findNearestParking returns right after the
    // fade-out when not visible.
    setVisibility(false);

    // Turning the facility layer on also switches the meter layer off and saves both flags.
    if (!AppSettings.facilityLayer) {
      ToastUtils.showToastRes(R.string.enabling_lots_layer);
      AppSettings.facilityLayer = true;
      AppSettings.meterLayer = false;
      AppSettings.saveSettings(MelnerioApplication.instance);
    }

    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(parkingResult.location, 17.1F);
    mainActivity.mapView.animateCamera(cameraUpdate);
  }

  @Override
  public final void onMapTouchStart()
  {
    searchPending = true;
  }

  /**
   * Re-aims at the existing result from the given target position instead of searching again; the
   * search waits for onMapTouchEnd.
   */
  @Override
  public final void onMapDragged(LatLng target)
  {
    if (!visible)
      return;

    LatLng parkingLatLng = parkingResult.location;
    if (parkingLatLng == null)
      return;

    // distanceBetween puts meters in [0] and the initial bearing, -180 to 180 degrees, in [1]. The
    // bearing drives the arrow.
    float[] results = new float[2];
    Location.distanceBetween(target.latitude, target.longitude, parkingLatLng.latitude, parkingLatLng.longitude, results);
    parkingResult.distance = results[0];
    parkingResult.bearing = results[1];

    // If a translation animation is still running the new one takes 250 ms, otherwise the box
    // jumps at once.
    int duration = (animatorSet != null) && (animatorSet.isRunning()) ? 250 : 0;

    MapPlace place = parkingResult;
    updateDirection(place.bearing, place.distance, duration);
  }

  @Override
  public final void onMapTouchEnd()
  {
    // Must be cleared first, since findNearestParking returns early while it is set and the box is
    // shown.
    searchPending = false;

    findNearestParking();
  }

  /**
   * Starts a NearbyLotsTask around the current location unless the existing task's center is under
   * 16093.4 m (10 miles) away; a replaced task is only flagged disabled.
   */
  public final void queryServer()
  {
    NearbyLotsTask previousTask;
    if (serverTask != null) {
      float[] results = new float[2];
      Location.distanceBetween(mainActivity.currentLocation.latitude, mainActivity.currentLocation.longitude, serverTask.center.latitude, serverTask.center.longitude, results);
      // the running query is still close enough (about 10 miles)
      if (results[0] < 16093.399F)
        return;

      previousTask = serverTask;
      previousTask.disabled = true;
    }
    serverTask = new NearbyLotsTask(this, mainActivity.currentLocation);
    serverTask.execute(new Void[0]);
  }

  /**
   * Three outcomes: a local parkable within 8046.7 m becomes the result; else, if a server query
   * was made within 16093.4 m of here and a result exists, that result is re-measured from the
   * current location; else a query starts if none was made yet or the user moved over 10 miles
   * from it. Within range but with no result, nothing changes.
   */
  public final void findNearestParking()
  {
    if (!visible) {
      setShownAnimated(false);
      return;
    }
    if ((searchPending) && (shown)) {
      return;
    }

    MapActivity mapActivity = MainActivity.instance;
    LatLng currentLocation = mainActivity.currentLocation;
    float[] results = new float[2];
    // Starts at Float.MAX_VALUE so the first parkable always wins; with an empty region it stays
    // there and the local branch is skipped.
    MapPlace nearest = new MapPlace();
    nearest.distance = Float.MAX_VALUE;
    Iterator iterator = mapActivity.regionManager.getCurrentRegion().getParkables().iterator();
    while (iterator.hasNext()) {
      Parkable parkable = (Parkable)iterator.next();
      Location.distanceBetween(currentLocation.latitude, currentLocation.longitude, parkable.pos.latitude, parkable.pos.longitude, results);
      float f = results[0];
      if (f < nearest.distance) {
        nearest.location = parkable.pos;
        nearest.distance = f;
        nearest.bearing = results[1];
      }
    }

    // about 5 miles in meters
    if (nearest.distance <= 8046.6997F)
    {
      String.format("Found parking within %.1f miles", new Object[] { Float.valueOf(parkingResult.distance / 1609.34F) });
      // A new MapPlace replaces the old object, so onClick and onMapDragged now use this spot.
      parkingResult = nearest;
      updateDirection(nearest.bearing, nearest.distance, 500);
      setShownAnimated(true);
      return;
    }

    LatLng lastServerPosition = serverPosition;
    if (lastServerPosition == null) {
      String.format("Did not find parking within %.0f miles; querying server", new Object[] { Float.valueOf(5.0F) });
      queryServer();
    } 
    else {
      float[] serverResults = new float[2];
      Location.distanceBetween(lastServerPosition.latitude, lastServerPosition.longitude,  mainActivity.currentLocation.latitude,  mainActivity.currentLocation.longitude, serverResults);
      float f2 = serverResults[0];
      if ((f2 <= 16093.399F) && (parkingResult.location != null)) {
        LatLng location = mainActivity.currentLocation;
        Location.distanceBetween(location.latitude, location.longitude, parkingResult.location.latitude, parkingResult.location.longitude, serverResults);
        parkingResult.distance = serverResults[0];
        parkingResult.bearing = serverResults[1];
        updateDirection(parkingResult.bearing, parkingResult.distance, 500);
        setShownAnimated(true);
        return;
      }
      if (f2 > 16093.399F)
        queryServer();
    }
  }

  /**
   * Example: bearing 100° gives side 2 (right), x = angleToFraction(100) = 1.0 and y =
   * angleToFraction(10) = 0.611, so the box sits at the right edge a little below middle with
   * right-aligned text.
   */
  public final void updateDirection(float degrees, float meters, int duration)
  {
    if (distanceView == null) {
      distanceView = ((TextView)findViewById(R.id.distance));
    }

    TextView textView = distanceView;
    textView.setText(String.format("%.1f %s", new Object[] { Float.valueOf(meters / 1609.34F), MelnerioApplication.instance.getString(R.string.miles) }));

    // arrow side: 1 top, 2 right, 3 bottom, 4 left
    int i = 2;

    // Bands: -45 to 45 is top, (45, 135] right, beyond ±135 bottom, and [-135, -45) left; the
    // initial 2 is always overwritten.
    if ((degrees >= -45.0F) && (degrees <= 45.0F))
      i = 1;
    else if ((degrees > 45.0F) && (degrees <= 135.0F))
      i = 2;
    else if ((degrees > 135.0F) || (degrees < -135.0F))
      i = 3;
    else {
      i = 4;
    }
    // Redraw only on a side change, since onDraw reads arrowDirection to place the pointer.
    if (i != arrowDirection) {
      invalidate();
    }
    arrowDirection = i;

    float f = angleToFraction(degrees);
    // meters is reused for the vertical fraction; shifting by -90° maps bearing 0 to the top (0)
    // and 180 to the bottom (1).
    meters = angleToFraction(degrees - 90.0F);

    // The text leans toward the side the box is pushed to.
    if (f < 0.1F)
      distanceView.setGravity(Gravity.LEFT);
    else if (f > 0.9F)
      distanceView.setGravity(Gravity.RIGHT);
    else {
      distanceView.setGravity(Gravity.CENTER);
    }
    // A hidden box moves without animation.
    if (getVisibility() == View.VISIBLE)
      animateTranslation(f, meters, duration);
    else
      animateTranslation(f, meters, 0);
  }

  // point reached from start along a bearing (degrees) after a distance (meters)
  public static LatLng destinationPoint(LatLng start, double bearing, double distance)
  {
    // Converts meters to kilometers to match the 6371 km radius. Example: from (0, 0), bearing 90
    // and 111195 m give d/R of about 0.01745 rad, so roughly (0, 1).
    distance /= 1000.0D;
    double earthRadius = 6371.0D;
    double lat1 = Math.toRadians(start.latitude);
    double lon1 = Math.toRadians(start.longitude);
    double bearingRad = Math.toRadians(bearing);

    double lat2 = Math.asin(Math.sin(lat1) 
      * Math.cos(distance / earthRadius) + 
      Math.cos(lat1) * 
      Math.sin(distance / earthRadius) * 
      Math.cos(bearingRad));
    double lon2 = lon1 + Math.atan2(Math.sin(bearingRad) * 
      Math.sin(distance / earthRadius) * 
      Math.cos(lat1), 
      Math.cos(distance / earthRadius) - 
      Math.sin(lat1) * Math.sin(lat2));

    return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2));
  }

  /**
   * Clamped triangle wave: the raw value peaks at 1.5 at 90° and bottoms at -0.5 at -90°, so the
   * result is 0 from -135° to -45°, 1 from 45° to 135°, and 0.5 at 0° and ±180°. Example: 22.5°
   * gives 0.5·0.5+0.5 = 0.75; 180° gives -0.5·4+2.5 = 0.5.
   */
  public static float angleToFraction(float degrees) {
    float value = degrees / 45.0F;
    if ((value >= -2.0F) && (value <= 2.0F))
      value = 0.5F * value + 0.5F;
    else if (value > 2.0F) {
      value = -0.5F * value + 2.5F;
    }
    else {
      value = -0.5F * value + -1.5F;
    }return Math.min(1.0F, Math.max(0.0F, value));
  }

  public final void animateTranslation(float fractionX, float fractionY, int duration)
  {
    // Does nothing until this view and the map have positive sizes, since the offsets are computed
    // from them.
    if ((getWidth() <= 0) || (getHeight() <= 0) || 
      (mapWidth <= 0) || (mapHeight <= 0))
    {
      return;
    }
    float viewMargin = 10.0F * AppConstants.dp1;
    // The fraction spans the free width inside a 10 dp margin: 0 puts the box at the margin, 1 at
    // mapWidth - width - margin; the Y range also subtracts getTop().
    float translationX = viewMargin + fractionX * (mapWidth - getWidth() - 2.0F * viewMargin);
    float translationY = viewMargin + fractionY * (mapHeight - getTop() - getHeight() - 2.0F * viewMargin);

    // Each move starts from the current translation, so an interrupted move continues from where
    // the box is.
    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "TranslationX", new float[] { getTranslationX(), translationX });
    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "TranslationY", new float[] { getTranslationY(), translationY });
    objectAnimator1.setDuration(duration);
    objectAnimator2.setDuration(duration);
    // Kept so onMapDragged can tell whether a move is still running.
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[] { objectAnimator1, objectAnimator2 });
    animatorSet.start();
  }

  /**
   * Acts only when shown changes: fading in makes the view VISIBLE at once and registers it as the
   * fragment's mapPresenter, while fading out unregisters it and attaches a
   * VisibilityAnimatorListener. Listeners are removed before cancel because cancel also fires the
   * end callback.
   */
  public final void setShownAnimated(boolean visible) {
    if ((visible) && (!shown)) {
      shown = true;
      if ((alphaAnimator != null) && (alphaAnimator.isRunning())) {
        alphaAnimator.removeAllListeners();
        alphaAnimator.cancel();
      }
      alphaAnimator = ObjectAnimator.ofFloat(this, "Alpha", new float[] { 0.0F, 1.0F });
      alphaAnimator.start();
      this.setVisibility(View.VISIBLE);
      mapFragment.mapPresenter = this;
    } else if ((!visible) && (shown)) {
      shown = false;
      if ((alphaAnimator != null) && (alphaAnimator.isRunning())) {
        alphaAnimator.removeAllListeners();
        alphaAnimator.cancel();
      }
      alphaAnimator = ObjectAnimator.ofFloat(this, "Alpha", new float[] { 1.0F, 0.0F });
      alphaAnimator.addListener(new VisibilityAnimatorListener(this, 0));
      alphaAnimator.start();
      mapFragment.mapPresenter = null;
    }
  }

  /**
   * Fills one round-joined outline around the child box, inset by getPaddingLeft() horizontally
   * and getPaddingRight() vertically, with a pointer on the arrowDirection side whose tip lies 4
   * dp from the view edge; top and bottom pointers have a base boxHeight wide, centered on the
   * edge.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setColor(getResources().getColor(R.color.semi_transparent_box));
    paint.setStrokeWidth(4.0F * AppConstants.dp1);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setAntiAlias(true);

    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    // Looked up once and cached; its laid-out size sets the outline.
    if (boxLayout == null) {
      boxLayout = ((LinearLayout)findViewById(R.id.box));
    }
    int boxWidth = boxLayout.getWidth();
    int boxHeight = boxLayout.getHeight();

    Path path = new Path();

    path.moveTo(paddingLeft, paddingRight);

    if (arrowDirection == 1) {
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2, paddingRight);
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2 + boxHeight / 2, 4.0F * AppConstants.dp1);
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2 + boxHeight, paddingRight);
    }

    path.lineTo(paddingLeft + boxWidth, paddingRight);
    if (arrowDirection == 2)
      path.lineTo(paddingLeft + boxWidth + paddingLeft - 4.0F * AppConstants.dp1, paddingRight + boxHeight / 2);
    path.lineTo(paddingLeft + boxWidth, paddingRight + boxHeight);

    if (arrowDirection == 3) {
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2 + boxHeight, paddingRight + boxHeight);
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2 + boxHeight / 2, paddingRight + (boxHeight + paddingRight) - 4.0F * AppConstants.dp1);
      path.lineTo(paddingLeft + (boxWidth - boxHeight) / 2, paddingRight + boxHeight);
    }
    path.lineTo(paddingLeft, paddingRight + boxHeight);
    if (arrowDirection == 4)
      path.lineTo(4.0F * AppConstants.dp1, paddingRight + boxHeight / 2);
    path.lineTo(paddingLeft, paddingRight);
    path.close();

    canvas.drawPath(path, paint);
  }
}
