/*
 * One class plays several roles chosen by kind, with first, second and third holding that role's
 * state. With the Context and articleId constructor (kind 0), it copies picked images into a
 * per-article folder on external storage and makes thumbnails there; in that role first is the
 * logger, second the article id and third the context. findPublicMethod, invokeOrThrow and
 * invokeIfSupported read second as a method name, third as parameter types and first as the
 * required return type. They resolve and call a public method by reflection. The int-size
 * constructor (kind 3) makes three parallel arrays that setRow fills one index at a time.
 */
package com.melnerio.consumer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class MediaFileHelper {

  public static MediaFileHelper instance;

  // Selects the role this instance plays; the three slots below hold that role's state
  public int kind;
  public Object first;
  public Object second;
  public Object third;

  /**
   * Sets only kind; the three slots stay null and variant is not stored.
   */
  public MediaFileHelper(int kind, int variant) {
    this.kind = kind;
  }

  public MediaFileHelper(final Context context, final String articleId) {
    this.kind = 0;
    this.first = LoggerFactory.getLogger(MediaFileHelper.class);
    this.third = context;
    this.second = articleId;
  }

  /**
   * Returns null when copying throws IOException; the failure is logged with the target directory
   * and not passed on.
   */
  public File importImage(Uri imageUri) {
    File imageFile = null;

    try {
      imageFile = copyUriToFile(imageUri);
    } catch (IOException e) {
      ((Logger) first).error("Image " + imageUri + " was not added into directory " + getImageDirectory());
      e.printStackTrace();
    }

    return imageFile;
  }

  public final File createThumbnail(File file) throws FileNotFoundException {
    // The thumbnail goes in the same folder, named "thumb_" plus the source name. It is scaled to
    // exactly 320 by 320 whatever the aspect ratio, so a 4000x3000 photo is squeezed, and written
    // as JPEG at quality 90.
    File thumbFile = new File(getImageDirectory() + File.separator + String.format("thumb_%s", file.getName()));
    Bitmap bitmapImage = BitmapFactory.decodeFile(file.getPath());
    Bitmap thumbImage = Bitmap.createScaledBitmap(bitmapImage, 320, 320, true);
    FileOutputStream fos = new FileOutputStream(thumbFile.getPath());
    thumbImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);

    return thumbFile;
  }

  public final File copyUriToFile(Uri inputUri) throws IOException {
    final String imageDirectory = getImageDirectory();
    final String fileName = com.google.gson.internal.AppSettings.getDisplayName(((Context) third).getContentResolver(), inputUri);
    // Characters 4 to 7 of a random UUID fall inside its first hex block, so four hex digits are
    // put before the display name. For example, "a1b2photo.jpg" keeps repeated imports of one file
    // apart.
    final String uuidName = UUID.randomUUID().toString().substring(4, 8);

    final File toFile = new File(imageDirectory + "/" + uuidName + fileName);

    // Both streams are closed by try-with-resources. Bytes are copied in 1024-byte chunks until
    // read returns no more data.
    try (InputStream in = ((Context) third).getContentResolver().openInputStream(inputUri); OutputStream out = new FileOutputStream(toFile)) {
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    }

    return toFile;
  }

  /**
   * Gives root/Pictures/<app folder>/<articleId>/ on Android Q and later, and root/<app
   * folder>/<articleId>/ before that. The path always ends in a separator, so callers append a
   * file name directly. mkdirs also returns false when the folders already exist, so the debug
   * line alone does not mean failure.
   */
  public final String getImageDirectory() {
    final String root = Environment.getExternalStorageDirectory().getPath();
    String imageDirectory;

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      imageDirectory = new StringBuilder()
          .append(root)
          .append(File.separator)
          .append(Environment.DIRECTORY_PICTURES)
          .append(String.format("/%s/%s/", "Spotwise", (String) second)).toString();
    } else {
      imageDirectory = new StringBuilder()
          .append(root)
          .append(String.format("/%s/%s/", "Spotwise", (String) second)).toString();
    }

    File file = new File(imageDirectory);

    if (!file.mkdirs()) {
      ((Logger) first).debug("Directory " + file.getName() + " maybe not created ...");
    }

    return imageDirectory;
  }

  /**
   * Content URIs map to their display name inside the image directory, any other scheme to the
   * last path segment. The file itself is neither created nor checked, and a URI without a scheme
   * throws at equals.
   */
  public final File getFileForUri(Uri uri) {
    if (uri.getScheme().equals("content")) {
       return new File(getImageDirectory() + com.google.gson.internal.AppSettings.getDisplayName(((Context) third).getContentResolver(), uri));
    }

    return new File(getImageDirectory() + uri.getLastPathSegment());
  }

  /**
   * Returns the public method named by {@code second} with the parameter types in {@code third},
   * or null when it is missing or its return type does not fit {@code first}.
   */
  public final Method findPublicMethod(Class targetClass) {
    String methodName = (String) second;
    Method method = null;
    if (methodName != null) {
      Method candidate;
      try {
        candidate = targetClass.getMethod(methodName, (Class[]) third);
        if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
          candidate = null;
        }
      } catch (NoSuchMethodException e) {
        candidate = null;
      }
      if (candidate != null) {
        Class returnType = (Class) first;
        // A null first accepts any return type. Otherwise, for example, Object.class accepts every
        // method, while String.class rejects one that returns Object.
        if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
          return method;
        }
      }
      method = candidate;
    }
    return method;
  }

  /**
   * An unusable method is an AssertionError here. An exception thrown inside the called method
   * reaches the caller wrapped in InvocationTargetException.
   */
  public final Object invokeOrThrow(Object[] args, Object target) throws InvocationTargetException {
    Method method = findPublicMethod(target.getClass());
    if (method == null) {
      throw new AssertionError("Method " + (String) second + " not supported for object " + target);
    }
    try {
      return method.invoke(target, args);
    } catch (IllegalAccessException e) {
      AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
      error.initCause(e);
      throw error;
    }
  }

  /**
   * A missing or inaccessible method means nothing happens. A RuntimeException from the called
   * method is rethrown unwrapped; a checked exception or Error is wrapped in an AssertionError.
   */
  public final void invokeIfSupported(Object[] args, Object target) {
    try {
      Method method = findPublicMethod(target.getClass());
      if (method != null) {
        try {
          method.invoke(target, args);
        } catch (IllegalAccessException e) {
          // ignored
        }
      }
    } catch (InvocationTargetException e) {
      Throwable targetException = e.getTargetException();
      if (targetException instanceof RuntimeException) {
        throw (RuntimeException) targetException;
      }
      AssertionError error = new AssertionError("Unexpected exception");
      error.initCause(targetException);
      throw error;
    }
  }

  /**
   * Fills one row of the arrays made by the int-size constructor. An index at or above that size
   * throws ArrayIndexOutOfBoundsException, and using it with other slot contents throws
   * ClassCastException.
   */
  public final void setRow(int index, String[] labels, int[] firstValues, int[] secondValues) {
    ((String[][]) first)[index] = labels;
    ((int[][]) second)[index] = firstValues;
    ((int[][]) third)[index] = secondValues;
  }

  /**
   * Lets the caller choose kind and any slot contents, for example a return type, method name and
   * parameter types for the reflection methods.
   */
  public MediaFileHelper(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Allocates size null rows in each array for setRow to fill.
   */
  public MediaFileHelper(int size) {
    this.kind = 3;
    this.first = new String[size][];
    this.second = new int[size][];
    this.third = new int[size][];
  }
}
