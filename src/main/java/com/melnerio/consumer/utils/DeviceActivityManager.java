/*
 * Receives activity-recognition broadcasts and logs the type of the first detected activity in the
 * result. hasResult decides whether a result is present: either the EXTRA_ACTIVITY_RESULT extra is
 * set or ActivityRecognitionResult.s0 returns a non-empty list. onReceive reads the extra,
 * unmarshalling a byte array through unpackSafely. If the extra yields nothing, it falls back to
 * getResult, which tries the extra again and then the list. A present result is logged with
 * "Driving Mode ON". An absent one is logged with "Driving Mode OFF".
 */
package com.melnerio.consumer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;

import logging.Logger;
import logging.Loggers;

public final class DeviceActivityManager
{
  /**
   * Static so the receiver and DeviceActivityManager$1 share one logger.
   */
  public static final Logger logger = Loggers.forClass(DeviceActivityManager.class);
  
  public static class ActivityBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      boolean resultPresent = hasResult(intent);
      if (resultPresent) {
        Object extra;
        if (hasResult(intent)) {
          extra = intent.getExtras();
          if (extra != null) {
            // The extra may hold a marshalled byte array or an already unparcelled result; any
            // other type is treated as absent.
            extra = ((Bundle)extra).get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
            if ((extra instanceof byte[]))
            {
              extra = unpackSafely((byte[])extra, ActivityRecognitionResult.CREATOR);
            } else if ((extra instanceof ActivityRecognitionResult)) {
              extra = (ActivityRecognitionResult)extra;
            } else {
              extra = null;
            }
          } else {
            extra = null;
          }
        } else {
          extra = null;
        }
        Object result;
        if (extra != null) {
          result = extra;
        } else {
          // Used only when the extra gave nothing, so in practice this yields the last entry of
          // the s0 list.
          result = getResult(intent);
        }
        DetectedActivity activity = (DetectedActivity) ((ActivityRecognitionResult)result).b.get(0);

        int type = activity.b;
        // Out-of-range activity types are logged as 4
        if ((type > 22) || (type < 0)) {
          // For example, a type of 23 or -1 is logged as 4, while 0 through 22 pass unchanged.
          type = 4;
        }
        logger.i("Activity type = " + type + "\n Activity Transition - " + activity.d);
        logger.i("Driving Mode ON");
      }
      else {
        logger.i("Activity type = NO result");
        logger.i("Driving Mode OFF");
    
      }
    }

  private static boolean hasResult(Intent intent) {
    boolean present = true;
    if (intent != null) {
      // A missing extra still counts as present when s0 returns a non-empty list; a null intent
      // never does.
      if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")) {
        List list = ActivityRecognitionResult.s0(intent);
        if ((list == null) || (list.isEmpty())) {
          present = false;
        }
      }

    } else {
      present = false;
    }
    return present;
  }

  private static ActivityRecognitionResult getResult(Intent intent) {
    Object parsed;
    if (hasResult(intent)) {
      Object extra = intent.getExtras();
      if (extra != null) {
        extra = ((Bundle)extra).get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
        if ((extra instanceof byte[])) {
          parsed = unpackSafely((byte[])extra, ActivityRecognitionResult.CREATOR);
    
        } else if ((extra instanceof ActivityRecognitionResult)) {
          parsed = (ActivityRecognitionResult)extra;
        } else {
          parsed = null;
        }
      } else {
        parsed = null;
      }
    } else {
      parsed = null;
    }
    ActivityRecognitionResult result;
    if (parsed != null) {
      result = (ActivityRecognitionResult)parsed;
    } else {
      // For example, a three-entry list yields its element at index 2, the last one.
      parsed = ActivityRecognitionResult.s0(intent);
      if ((parsed != null) && (!((List) parsed).isEmpty()))
        result = (ActivityRecognitionResult)((List)parsed).get(((List) parsed).size() - 1);
      else {
        result = null;
      }
    }

    return result;
  }

  // Reads a result that was marshalled into a byte array
  private static ActivityRecognitionResult unpackSafely(byte[] bytes, Parcelable.Creator<ActivityRecognitionResult> creator) {
    Preconditions.checkNotNull(creator);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // Rewinds after unmarshall so that createFromParcel reads from the start of the copied bytes.
    parcel.setDataPosition(0);
    SafeParcelable parcelable = creator.createFromParcel(parcel);
    // Returns the parcel to the pool once decoding is done; it must not be touched afterwards.
    parcel.recycle();
    return (ActivityRecognitionResult) parcelable;
  }
  }
}
