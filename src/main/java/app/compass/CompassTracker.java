/*
 * Listens to the accelerometer, magnetometer and gravity sensors to work out device orientation,
 * then turns the map camera's bearing toward the compass azimuth. Readings are used only while
 * LocationTracker has a last location. Accelerometer and magnetometer samples are smoothed into
 * gravity and geomagnetic, while gravity-sensor samples replace gravity as they are. Pitch and
 * roll are kept in fields. The activity must be a MainActivity.
 */
package app.compass;

import android.app.Activity;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.Surface;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.utils.LocationTracker;

import java.util.Objects;

public final class CompassTracker implements SensorEventListener {
    public final Sensor accelerometer;
    public final Activity activity;
    public boolean active;
    public final Sensor magnetometer;
    public final Sensor gravitySensor;
    public final SensorManager sensorManager;
    /**
     * Both vectors start at zero, and SensorManager.getRotationMatrix reports failure for such
     * vectors until readings arrive.
     */
    public float[] gravity;
    public float[] geomagnetic;
    public float pitch;
    public float roll;

    public CompassTracker(final SensorManager sensorManager, final Activity activity) {
        this.sensorManager = sensorManager;
        this.activity = activity;

        active = false;
        gravity = new float[3];
        geomagnetic = new float[3];

        // getDefaultSensor returns null when the device lacks that sensor type.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
    }

    /**
     * Adaptive low-pass filter that updates outputArray in place and returns it, or returns the
     * input unchanged if output is null. The factor is 0.01 or 0.01 times the largest magnitude
     * change, whichever is larger. Output 9.0 with input 9.5 changes by 0.5, so the factor stays
     * 0.01 and the result is 9.005. Input 29 changes by 20, so the factor is 0.2 and the result is
     * 13.
     */
    public static float[] lowPassFilter(float[] inputArray, float[] outputArray) {
        float ALPHA = 0.01f;
        if (outputArray == null) {
            return inputArray;
        }
        // The smoothing factor grows with the largest change between the samples.
        float max = ALPHA;
        for (int i = 0; i < inputArray.length; i++) {

            if (max < ALPHA * Math.abs(Math.abs(inputArray[i]) - Math.abs(outputArray[i])))
            {
                max = ALPHA * Math.abs(Math.abs(inputArray[i]) - Math.abs(outputArray[i]));
            }
        }
        for (int i = 0; i < inputArray.length; i++) {
            outputArray[i] = (inputArray[i] - outputArray[i]) * max + outputArray[i];
        }
        return outputArray;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {}

    @Override
    public void onSensorChanged(final SensorEvent event) {
        float azimuth = 0;
        float pitch = 0;
        float roll = 0;
        float declination = 0.0f;
        Location location = LocationTracker.getLastLocation();
        
        if (location != null) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                // Cloning keeps the stored vector separate from the event's own values array,
                // including when the filter returns the input itself.
                gravity = lowPassFilter(event.values.clone(), gravity);
            }
            else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            {
                geomagnetic = lowPassFilter(event.values.clone(), geomagnetic);
            }
            else if (event.sensor.getType() == Sensor.TYPE_GRAVITY)
            {
                // A dedicated gravity reading overwrites the filtered accelerometer estimate
                // without smoothing.
                gravity = event.values.clone();
            }
            final float[] inclinationMatrix = new float[9];
            final float[] rotationMatrix = new float[9];
            final boolean success = SensorManager.getRotationMatrix(
                    rotationMatrix, inclinationMatrix,
                    gravity, geomagnetic);

            if (success) {
                final float[] orientation = new float[3];

                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // In landscape the axes are remapped so the azimuth follows the rotated screen.
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                {
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_Z, rotationMatrix);
                }
                
                SensorManager.getOrientation(rotationMatrix, orientation);

                // Converts radians to degrees in [0, 360): -90° becomes 270.
                azimuth = (float) (Math.toDegrees(orientation[0]) + 360) % 360;
                declination = new GeomagneticField(
                        (float) location.getLatitude(),
                        (float) location.getLongitude(),
                        (float) location.getAltitude(),
                        System.currentTimeMillis()
                ).getDeclination();
                pitch = orientation[1];
                roll = orientation[2];

                this.pitch = pitch;
                this.roll = roll;

                String.format("Azimuth = %s, Pitch = %s, Roll = %s, declination= %s", azimuth, pitch, roll, declination);
                // Throws ClassCastException if the activity is not a MainActivity.
                MapActivity activ = (MainActivity) activity;
                // Skips the camera move unless the bearing differs from the azimuth by more than
                // 0.01 degrees.
                if (Math.abs(activ.mapView.getCameraPosition().bearing - azimuth) > 0.01)
                {
                    LatLng target = activ.mapView.getCameraPosition().target;

                    Objects.requireNonNull(target, "location must not be null.");

                    // Keeps the current target, uses the activity's zoom, tilts to 45 and sets the
                    // bearing to the azimuth.
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(target, activ.zoom, 45, azimuth));
                    activ.mapView.moveCamera(cameraUpdate);
                }
            }
        }
    }
}
