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

import androidx.appcompat.app.y0_2;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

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

public final class MediaFileHelper implements y6.c_2, com.google.gson.internal.n_2 {

  public static MediaFileHelper instance;

  // Selects the role this instance plays; the three slots below hold that role's state
  public int kind;
  public Object first;
  public Object second;
  public Object third;

  public MediaFileHelper(int kind, int variant) {
    this.kind = kind;
  }

  public MediaFileHelper(final Context context, final String articleId) {
    this.kind = 0;
    this.first = ra.c_2.b(MediaFileHelper.class);
    this.third = context;
    this.second = articleId;
  }

  public File importImage(Uri imageUri) {
    File imageFile = null;

    try {
      imageFile = copyUriToFile(imageUri);
    } catch (IOException e) {
      ((ra.b_2) first).error("Image " + imageUri + " was not added into directory " + getImageDirectory());
      e.printStackTrace();
    }

    return imageFile;
  }

  public final File createThumbnail(File file) throws FileNotFoundException {
    File thumbFile = new File(getImageDirectory() + File.separator + String.format("thumb_%s", file.getName()));
    Bitmap bitmapImage = BitmapFactory.decodeFile(file.getPath());
    Bitmap thumbImage = Bitmap.createScaledBitmap(bitmapImage, 320, 320, true);
    FileOutputStream fos = new FileOutputStream(thumbFile.getPath());
    thumbImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);

    return thumbFile;
  }

  public final File copyUriToFile(Uri inputUri) throws IOException {
    final String imageDirectory = getImageDirectory();
    final String fileName = com.google.gson.internal.d_2.p(((Context) third).getContentResolver(), inputUri);
    final String uuidName = UUID.randomUUID().toString().substring(4, 8);

    final File toFile = new File(imageDirectory + "/" + uuidName + fileName);

    try (InputStream in = ((Context) third).getContentResolver().openInputStream(inputUri); OutputStream out = new FileOutputStream(toFile)) {
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    }

    return toFile;
  }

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
      ((ra.b_2) first).e("Directory " + file.getName() + " maybe not created ...");
    }

    return imageDirectory;
  }

  public final File getFileForUri(Uri uri) {
    if (uri.getScheme().equals("content")) {
       return new File(getImageDirectory() + com.google.gson.internal.d_2.p(((Context) third).getContentResolver(), uri));
    }

    return new File(getImageDirectory() + uri.getLastPathSegment());
  }

  public final l4.d_2 buildConfigValue() {
    String missing = "";
    if (first == null) {
      missing += " delta";
    }
    if (second == null) {
      missing += " maxAllowedDelay";
    }
    if (third == null) {
      missing += " flags";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new l4.d_2((Long) first, (Long) second, (Set) third);
  }

  @Override
  public final Object e() {
    android.support.v4.media.d_2.i(first);
    throw null;
  }

  public final Location getLastKnownLocation(String provider) {
    try {
      if (((LocationManager) first).isProviderEnabled(provider)) {
        return ((LocationManager) first).getLastKnownLocation(provider);
      }
    } catch (Exception e) {
      // treated as no known location
    }
    return null;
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
        if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
          return method;
        }
      }
      method = candidate;
    }
    return method;
  }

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

  public final u3.h_2 performRequest(u3.l_2 request) throws VolleyError {
    long requestStart = SystemClock.elapsedRealtime();
    while (true) {
      Collections.emptyList();
      com.android.volley.toolbox.g_2 httpResponse = null;
      byte[] responseContents = null;
      g5.a_2 retryInfo;
      try {
        u3.a_2 cacheEntry = request.getCacheEntry();
        Map additionalHeaders;
        if (cacheEntry == null) {
          additionalHeaders = Collections.emptyMap();
        } else {
          HashMap<String, String> cacheHeaders = new HashMap<>();
          String etag = cacheEntry.b;
          if (etag != null) {
            cacheHeaders.put("If-None-Match", etag);
          }
          long lastModified = cacheEntry.d;
          if (lastModified > 0L) {
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
          }
          additionalHeaders = cacheHeaders;
        }
        httpResponse = ((com.android.volley.toolbox.b_2) second).a(request, additionalHeaders);
        int statusCode = httpResponse.a;
        List responseHeaders = httpResponse.h();
        if (statusCode == 304) {
          return z1.a_2.d(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders);
        }
        InputStream stream = httpResponse.e();
        if (stream != null) {
          responseContents = z1.a_2.e(stream, httpResponse.b, (com.android.volley.toolbox.c_2) third);
        } else {
          responseContents = new byte[0];
        }
        z1.a_2.g(SystemClock.elapsedRealtime() - requestStart, request, responseContents, statusCode);
        if (statusCode < 200 || statusCode > 299) {
          throw new IOException();
        }
        return new u3.h_2(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart,
            responseHeaders);
      } catch (IOException e) {
        if (e instanceof SocketTimeoutException) {
          retryInfo = new g5.a_2("socket", new TimeoutError());
        } else if (e instanceof MalformedURLException) {
          throw new RuntimeException("Bad URL " + request.getUrl(), e);
        } else if (httpResponse != null) {
          int statusCode = httpResponse.a;
          u3.t_2.a("Unexpected response code %d for %s", statusCode, request.getUrl());
          if (responseContents != null) {
            List responseHeaders = httpResponse.h();
            u3.h_2 networkResponse = new u3.h_2(statusCode, responseContents, false,
                SystemClock.elapsedRealtime() - requestStart, responseHeaders);
            if (statusCode == 401 || statusCode == 403) {
              retryInfo = new g5.a_2("auth", new AuthFailureError(networkResponse));
            } else if (statusCode >= 400 && statusCode <= 499) {
              throw new ClientError(networkResponse);
            } else if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
              throw new ServerError(networkResponse);
            } else {
              retryInfo = new g5.a_2("server", new ServerError(networkResponse));
            }
          } else {
            retryInfo = new g5.a_2("network", new NetworkError());
          }
        } else {
          if (!request.shouldRetryConnectionErrors()) {
            throw new NoConnectionError(e);
          }
          retryInfo = new g5.a_2("connection", new NoConnectionError());
        }
      }
      u3.q_2 retryPolicy = request.getRetryPolicy();
      int timeoutMs = request.getTimeoutMs();
      try {
        VolleyError error = (VolleyError) retryInfo.h;
        u3.c_2 policy = (u3.c_2) retryPolicy;
        int retryCount = ++policy.b;
        int currentTimeout = policy.a;
        policy.a = currentTimeout + (int) (currentTimeout * policy.d);
        if (retryCount > policy.c) {
          throw error;
        }
      } catch (VolleyError giveUp) {
        request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", (String) retryInfo.g,
            Integer.valueOf(timeoutMs)));
        throw giveUp;
      }
      request.addMarker(String.format("%s-retry [timeout=%s]", (String) retryInfo.g, Integer.valueOf(timeoutMs)));
    }
  }

  public final void setRow(int index, String[] labels, int[] firstValues, int[] secondValues) {
    ((String[][]) first)[index] = labels;
    ((int[][]) second)[index] = firstValues;
    ((int[][]) third)[index] = secondValues;
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 2: {
        String result = "[ ";
        if (first != null) {
          for (int i = 0; i < 9; i++) {
            result = result + ((t.i_2) first).m[i] + " ";
          }
        }
        return result + "] " + first;
      }
      default:
        return super.toString();
    }
  }

  @Override
  public final Object zza() {
    Object updateService = ((y6.c_2) first).zza();
    com.google.android.play.core.appupdate.c_2 updateHelper =
        (com.google.android.play.core.appupdate.c_2) ((y6.c_2) second).zza();
    Context context = ((com.google.android.play.core.appupdate.g_2) third).b.a;
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return new com.google.android.play.core.appupdate.f_2(
        (com.google.android.play.core.appupdate.l_2) updateService, updateHelper, context);
  }

  public MediaFileHelper(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public MediaFileHelper(t.g_2 row, t.g_2 otherRow) {
    this.kind = 2;
    this.third = row;
    this.second = otherRow;
  }

  public MediaFileHelper(com.android.volley.toolbox.j_2 httpStack) {
    this(httpStack, new com.android.volley.toolbox.c_2());
  }

  public MediaFileHelper(com.android.volley.toolbox.j_2 httpStack, com.android.volley.toolbox.c_2 pool) {
    this.kind = 5;
    this.first = httpStack;
    this.second = new com.android.volley.toolbox.a_2(httpStack);
    this.third = pool;
  }

  public MediaFileHelper(Context context, LocationManager locationManager) {
    this.kind = 1;
    this.second = new y0_2();
    this.third = context;
    this.first = locationManager;
  }

  public MediaFileHelper(com.android.volley.toolbox.j_2 httpStack, int mode) {
    this(httpStack, new com.android.volley.toolbox.c_2(), 0);
  }

  public MediaFileHelper(com.android.volley.toolbox.j_2 httpStack, com.android.volley.toolbox.c_2 pool, int mode) {
    this.kind = 5;
    this.second = httpStack;
    this.first = httpStack;
    this.third = pool;
  }

  public MediaFileHelper(int size) {
    this.kind = 3;
    this.first = new String[size][];
    this.second = new int[size][];
    this.third = new int[size][];
  }
}
