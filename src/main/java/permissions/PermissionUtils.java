package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks shared by the photo screens of the staff forms.
 */
public final class PermissionUtils {
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts; a grant of coarse location alone returns false.
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean shouldShowRationale(Activity activity) {
        // True when the user has denied fine location before.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The permission that lets the app read picked images. */
    public static String getMediaPermission() {
        // From Android 13 (API 33) image access is granted by READ_MEDIA_IMAGES, not
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** The permission that lets the app store camera photos and copies of picked images. */
    public static String getStoragePermission() {
        // From Android 10 (API 29) the write permission is not asked for; the media read
        // permission is asked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getMediaPermission();
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
