/*
 * Holds the app's persisted settings in shared static fields and gathers unrelated static helpers:
 * Gson-style reflection type utilities, an encoding-mode cost estimator, and small Android,
 * network, formatting and file helpers. loadSettings creates the shared preferences handle once,
 * calls readSettings to fill the fields (migrating old integer values), then presets the
 * time-of-day filters from the current moment. readSettings calls saveSettings, which writes every
 * field back in one commit, only when it had to correct or migrate a value. resolve substitutes
 * type variables using getGenericSupertype and caches results in the caller's map, while
 * lookAheadTest adds up per-character costs for six modes and compares their rounded totals
 * through findMinimums.
 */
package com.google.gson.internal;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.BucketFilter;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Every member is static, so the class serves only as a namespace and shared store and is never
 * instantiated.
 */
public abstract class AppSettings {

    /**
     * Set by readSettings partway through reading, before the later fields are filled, so it does
     * not mean every field has been read.
     */
    public static boolean settingsLoaded;
    /**
     * Persisted as the text produced by Arrays.toString and turned back into ints by
     * parseIntArray. A missing key reads as "[]", which gives an empty array.
     */
    public static int[] lotParkingFilters; // "lot_parking_filters"
    public static int[] meterParkingFilters; // "meter_parking_filters"
    public static int sliderPosition; // "slider_position"
    public static boolean userInternalMode; // "user_internal_mode"
    public static boolean userFlaggingMode; // "user_flagging_mode"
    public static boolean userShowPolygons; // "user_show_polygons"
    public static boolean flagInternalValue; // "flag_internal_value"
    public static boolean flagStreetTeamValue; // "flag_street_team_value"
    public static boolean flagStaticValue; // "flag_static_value"
    public static boolean flagConstructionValue; // "flag_construction_value"
    public static boolean useLocationBearing; // "use_location_bearing"
    public static boolean filterMt6am12pm; // "filter_mt_6am_12pm"
    public static boolean filterMt12pm6pm; // "filter_mt_12pm_6pm"
    public static boolean filterMt6pm12am; // "filter_mt_6pm_12am"
    public static boolean filterFs6am12pm; // "filter_fs_6am_12pm"
    public static boolean filterFs12pm6pm; // "filter_fs_12pm_6pm"
    public static boolean filterFs6pm12am; // "filter_fs_6pm_12am"
    public static int parkingPriceMaxValue; // "parking_price_max_value"
    /**
     * This field and flagModeCustomTime are neither read nor written by readSettings or
     * saveSettings, so they last only as long as the process.
     */
    public static boolean flagModeCustom;
    public static String flagModeCustomTime;
    public static boolean useBetaServer; // "use_beta_server"
    public static boolean W; // "pizdec-priexali"
    /**
     * Null until loadSettings or saveSettings creates it. loadSettings treats a non-null value as
     * "already loaded", and readSettings uses it without a null check, so it must be set first.
     */
    public static SharedPreferences preferences;
    public static boolean updatePageErrorsClueShown; // "update_page_errors_clue_shown"
    public static int checkedAppUpdateTimes; // "checked_app_update_times"
    public static boolean parsePushEnabled; // "parse_push_enabled"
    public static long parkingTimerExpiration; // "parking_timer_expiration"
    /**
     * Defaults to 3600 when the key is missing. loadSettings and saveSettings replace any value
     * below 1 with 3600, while readSettings replaces only an exact 0.
     */
    public static int parkingDuration; // "parking_duration"
    /**
     * Millisecond timestamp used by entryTimeUtc. The default 0 counts as a time in the past
     * there.
     */
    public static long parkingEntryTime; // "parking_entry_time"
    /**
     * Single-letter string code, "B" by default. readSettings converts the integer form it may
     * find in storage.
     */
    public static String vehicleType; // "vehicle_type"
    public static String costDistanceRatio; // "cost_distance_ratio"
    public static boolean splashScreenShown; // "splash_screen_shown"
    public static boolean savedSpot; // "saved_spot"
    public static boolean saveMySpotPressed; // "save_my_spot_pressed"
    public static boolean carMarkerSaved; // "car_marker_saved"
    public static boolean clearCurrentSpot; // "clear_current_spot"
    /**
     * Coordinates are kept as ints in storage and in memory, unlike lastKnownLat and lastKnownLon,
     * which are floats.
     */
    public static int savedCarLat; // "saved_car_lat"
    public static int savedCarLon; // "saved_car_lon"
    public static int savedSpotLat; // "saved_spot_lat"
    public static int savedSpotLon; // "saved_spot_lon"
    public static float lastKnownLat; // "last_known_lat"
    public static float lastKnownLon; // "last_known_lon"
    /**
     * Not read or written by readSettings or saveSettings.
     */
    public static float lastZoom;
    /**
     * Only this layer defaults to visible; the monthly, meter and reservable layers default to
     * hidden.
     */
    public static boolean facilityLayer; // "facility_layer"
    public static boolean monthlyLayer; // "monthly_layer"
    public static boolean meterLayer; // "meter_layer"
    public static boolean reservableLayer; // "reservable_layer"
    /**
     * Shared zero-length array, so callers need not allocate a fresh empty array each time.
     */
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];

    public static boolean isNetworkAvailable(Context context)
    {
        // getSystemService can return null, so the manager is checked before use.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        if (manager != null)
        {
            activeNetwork = manager.getActiveNetworkInfo();
        } else
        {
            activeNetwork = null;
        }
        // True whenever any active network info exists, even one that is not connected;
        // isWifiConnected also checks isConnected.
        return activeNetwork != null;
    }

    public static boolean isValidEmail(String email)
    {
        // Null or empty input is rejected before the pattern runs, and matches requires the whole
        // string to fit the pattern rather than just a substring.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Saving must come after every read, because saveSettings writes every field and would otherwise
     * overwrite stored values with the defaults of fields not yet loaded.
     */
    public static void readSettings(Context context)
    {
        // Reads through the shared handle, so loadSettings or saveSettings must have set
        // preferences before this runs.
        parkingTimerExpiration = preferences.getLong("parking_timer_expiration", 0L);
        parkingDuration = preferences.getInt("parking_duration", 3600);
        // With the "[]" default, parseIntArray sees two characters or fewer and returns an empty
        // array.
        lotParkingFilters = parseIntArray(preferences.getString("lot_parking_filters", "[]"));
        meterParkingFilters = parseIntArray(preferences.getString("meter_parking_filters", "[]"));
        boolean needsSave;
        // A stored 0 counts as unset. It is replaced with 3600 and flagged so the corrected value
        // is written back. A negative value passes through unchanged here.
        if (parkingDuration == 0)
        {
            parkingDuration = 3600;
            needsSave = true;
        } else
        {
            needsSave = false;
        }
        parkingEntryTime = preferences.getLong("parking_entry_time", 0L);
        // Values stored as ints are migrated to their string form
        try
        {
            // getString throws ClassCastException when the key holds an int. For example, a stored
            // int 1 becomes "O", and needsSave makes the string form replace the int in storage.
            vehicleType = preferences.getString("vehicle_type", "B");
        } catch (ClassCastException ex)
        {
            // Only the legacy codes 0, 1 and 2 are mapped. Any other code leaves vehicleType unchanged, and
            // saveSettings substitutes "B" if it is still null.
            int legacyValue = preferences.getInt("vehicle_type", 0);
            if (legacyValue == 0)
            {
                vehicleType = "B";
            } else if (legacyValue == 1)
            {
                vehicleType = "O";
            } else if (legacyValue == 2)
            {
                vehicleType = "M";
            }
            // Set even for an unmapped code, so a save runs and stores a string in place of the
            // int.
            needsSave = true;
        }
        try
        {
            costDistanceRatio = preferences.getString("cost_distance_ratio", "0.8");
        } catch (ClassCastException ex)
        {
            // Mapping for the older integer form: 0 gives "0.8", 1 gives "0.2" and 2 gives "0.5".
            // Any other code leaves the field as it was.
            int legacyValue = preferences.getInt("cost_distance_ratio", 0);
            if (legacyValue == 0)
            {
                costDistanceRatio = "0.8";
            } else if (legacyValue == 1)
            {
                costDistanceRatio = "0.2";
            } else if (legacyValue == 2)
            {
                costDistanceRatio = "0.5";
            }
            needsSave = true;
        }
        // Defaults to 2 rather than 0 when the key is missing.
        checkedAppUpdateTimes = preferences.getInt("checked_app_update_times", 2);
        parsePushEnabled = preferences.getBoolean("parse_push_enabled", true);
        splashScreenShown = preferences.getBoolean("splash_screen_shown", false);
        savedSpot = preferences.getBoolean("saved_spot", false);
        saveMySpotPressed = preferences.getBoolean("save_my_spot_pressed", false);
        carMarkerSaved = preferences.getBoolean("car_marker_saved", false);
        clearCurrentSpot = preferences.getBoolean("clear_current_spot", false);
        savedSpotLat = preferences.getInt("saved_spot_lat", 0);
        savedSpotLon = preferences.getInt("saved_spot_lon", 0);
        savedCarLat = preferences.getInt("saved_car_lat", 0);
        savedCarLon = preferences.getInt("saved_car_lon", 0);
        lastKnownLat = preferences.getFloat("last_known_lat", 0.0F);
        lastKnownLon = preferences.getFloat("last_known_lon", 0.0F);
        facilityLayer = preferences.getBoolean("facility_layer", true);
        monthlyLayer = preferences.getBoolean("monthly_layer", false);
        meterLayer = preferences.getBoolean("meter_layer", false);
        reservableLayer = preferences.getBoolean("reservable_layer", false);
        settingsLoaded = true;
        sliderPosition = preferences.getInt("slider_position", 0);
        userInternalMode = preferences.getBoolean("user_internal_mode", false);
        userFlaggingMode = preferences.getBoolean("user_flagging_mode", false);
        userShowPolygons = preferences.getBoolean("user_show_polygons", true);
        flagInternalValue = preferences.getBoolean("flag_internal_value", false);
        flagStreetTeamValue = preferences.getBoolean("flag_street_team_value", false);
        flagStaticValue = preferences.getBoolean("flag_static_value", false);
        flagConstructionValue = preferences.getBoolean("flag_construction_value", false);
        useLocationBearing = preferences.getBoolean("use_location_bearing", true);
        filterMt6am12pm = preferences.getBoolean("filter_mt_6am_12pm", false);
        filterMt12pm6pm = preferences.getBoolean("filter_mt_12pm_6pm", false);
        filterMt6pm12am = preferences.getBoolean("filter_mt_6pm_12am", false);
        filterFs6am12pm = preferences.getBoolean("filter_fs_6am_12pm", false);
        filterFs12pm6pm = preferences.getBoolean("filter_fs_12pm_6pm", false);
        filterFs6pm12am = preferences.getBoolean("filter_fs_6pm_12am", false);
        parkingPriceMaxValue = preferences.getInt("parking_price_max_value", 0);
        useBetaServer = preferences.getBoolean("use_beta_server", false);
        W = preferences.getBoolean("pizdec-priexali", false);
        updatePageErrorsClueShown = preferences.getBoolean("update_page_errors_clue_shown", false);
        // Lets the companion preferences class read its own values from the same handle.
        UpdatedSpacesPreferences.load(preferences);
        // Runs only when a duration fix or a type migration happened, and then writes every field,
        // including the ones just read without change.
        if (needsSave)
        {
            saveSettings(context);
        }
    }

    /**
     * Defaults are restored on every call, but storage is read only on the first call, while preferences is
     * still null.
     */
    public static void loadSettings(Context context)
    {
        // These defaults run before the early return, so later calls still repair fields that were
        // changed in memory.
        if (parkingDuration < 1)
        {
            parkingDuration = 3600;
        }
        if (vehicleType == null)
        {
            vehicleType = "B";
        }
        if (costDistanceRatio == null)
        {
            costDistanceRatio = "0.8";
        }
        // If saveSettings ran first it already created the handle, so this returns before
        // readSettings and the time-filter preset.
        if (preferences != null)
        {
            return;
        }
        // preferences must be set before readSettings, which reads through it, and once set it stops later calls from
        // loading again.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Must come before the filter reset below, because readSettings would otherwise replace
        // the preset values with the stored ones.
        readSettings(context);
        // Called before the BucketFilter windows are tested; its return value is not used here.
        TimeBucketFilter.getInstance(context);
        // Preselect the time filters that contain the current moment
        Date now = new Date();
        // The time filter values just read by readSettings are overwritten here, so they never survive a
        // restart.
        filterMt6am12pm = false;
        filterMt12pm6pm = false;
        filterMt6pm12am = false;
        filterFs6am12pm = false;
        filterFs12pm6pm = false;
        filterFs6pm12am = false;
        // Each window is tested on its own, so a flag stays false when its window does not contain
        // now, and every flag stays false if none does.
        if (BucketFilter.monThu6am12pm.containsDate(now))
        {
            filterMt6am12pm = true;
        }
        if (BucketFilter.monThu12pm6pm.containsDate(now))
        {
            filterMt12pm6pm = true;
        }
        if (BucketFilter.monThu6pm12am.containsDate(now))
        {
            filterMt6pm12am = true;
        }
        if (BucketFilter.friSun6am12pm.containsDate(now))
        {
            filterFs6am12pm = true;
        }
        if (BucketFilter.friSun12pm6pm.containsDate(now))
        {
            filterFs12pm6pm = true;
        }
        if (BucketFilter.friSun6pm12am.containsDate(now))
        {
            filterFs6pm12am = true;
        }
    }

    /**
     * Looks ahead from {@code start} and picks the cheapest of six encoding modes for the rest of the text.
     */
    public static int lookAheadTest(String in, int start, int fallback)
    {
        // At or past the end of the text there is nothing to compare, and the current mode is
        // returned unchanged.
        if (start >= in.length())
            return fallback;
        float[] avg;
        // Starting costs: when mode 0 is current, it starts at 0 and the others at 1, with mode 5
        // at 1.25. Otherwise every mode starts one unit higher and the current mode is set to 0.
        // For example, fallback 2 gives {1, 2, 0, 2, 2, 2.25}.
        if (fallback == 0)
        {
            avg = new float[] {
                0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F
            };
        } else
        {
            avg = new float[] {
                1.0F, 2.0F, 2.0F, 2.0F, 2.0F, 2.25F
            };
            avg[fallback] = 0.0F;
        }
        // Counts the characters consumed from start, which also gives the next position to read.
        int iterations = 0;
        while (true)
        {
            int position = start + iterations;
            // Reached the end of the text: the rounded costs decide. Mode 0 wins whenever it
            // shares the minimum. Otherwise a sole minimum in mode 5, 4, 2 or 3 is chosen, checked
            // in that order, and anything else gives mode 1.
            if (position == in.length())
            {
                byte[] minFlags = new byte[6];
                int[] mins = new int[6];
                // Example for "AB" with start 0 and fallback 0: the costs end as {2, 2.33, 3.67,
                // 2.33, 2.5, 3.25}, which round up to {2, 3, 4, 3, 3, 4}. The minimum 2 equals
                // mins[0], so mode 0 is returned.
                int res = findMinimums(avg, mins, minFlags);
                int minCount = 0;
                for (int mode = 0; mode < 6; mode++)
                {
                    minCount += minFlags[mode];
                }
                if (mins[0] == res)
                    return 0;
                if (minCount == 1 && minFlags[5] > 0)
                    return 5;
                if (minCount == 1 && minFlags[4] > 0)
                    return 4;
                if (minCount == 1 && minFlags[2] > 0)
                    return 2;
                if (minCount == 1 && minFlags[3] > 0)
                    return 3;
                return 1;
            }
            char ch = in.charAt(position);
            iterations++;

            // Mode 0 charges half a unit per digit, so two digits share one unit. Any other
            // character first rounds the running cost up, then adds 1, or 2 for a character in the
            // 128–255 range.
            if (isDigit(ch))
                avg[0] += 0.5F;
            else
            if (isExtendedAscii(ch))
                avg[0] = (float)Math.ceil(avg[0]) + 2.0F;
            else
                avg[0] = (float)Math.ceil(avg[0]) + 1.0F;
            // Mode 1 charges two thirds of a unit for a space, a digit or an uppercase letter,
            // which packs three such characters into two units; other characters cost two or four
            // times as much.
            if (ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z')
                avg[1] += 0.6666667F;
            else
            if (isExtendedAscii(ch))
                avg[1] += 2.6666667F;
            else
                avg[1] += 1.3333334F;
            // Same scheme as mode 1, but lowercase letters are cheap here instead of uppercase.
            if (ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z')
                avg[2] += 0.6666667F;
            else
            if (isExtendedAscii(ch))
                avg[2] += 2.6666667F;
            else
                avg[2] += 1.3333334F;
            // Only the characters accepted by isNativeX12 are cheap here. Everything else costs about five
            // times as much.
            if (isNativeX12(ch))
                avg[3] += 0.6666667F;
            else
            if (isExtendedAscii(ch))
                avg[3] += 4.3333335F;
            else
                avg[3] += 3.3333333F;
            // Mode 4 charges three quarters of a unit for the printable range from space to '^'.
            if (ch >= ' ' && ch <= '^')
                avg[4] += 0.75F;
            else
            if (isExtendedAscii(ch))
                avg[4] += 4.25F;
            else
                avg[4] += 3.25F;
            // Mode 5 adds one unit per character whatever the character is.
            avg[5] += 1.0F;
            // From the fourth character on, a decision is tried after each new character, using
            // the rounded costs.
            if (iterations >= 4)
            {
                int[] mins = new int[6];
                byte[] counts = new byte[6];
                findMinimums(avg, mins, counts);
                int minCount = 0;
                for (int mode = 0; mode < 6; mode++)
                {
                    minCount += counts[mode];
                }
                int firstMin = mins[0];
                int lastMin = mins[5];
                // Mode 0 is returned early only when it is strictly below every other mode, not
                // merely tied with one.
                if (firstMin < lastMin && firstMin < mins[1] && firstMin < mins[2] && firstMin < mins[3] && firstMin < mins[4])
                    return 0;
                // If mode 5 is strictly cheaper than mode 0, control skips to the final return of
                // mode 5.
                if (lastMin >= firstMin)
                {
                    byte secondCount = counts[1];
                    byte thirdCount = counts[2];
                    byte fourthCount = counts[3];
                    byte fifthCount = counts[4];
                    // A nonzero sum means at least one of modes 1 to 4 shares the minimum;
                    // otherwise only modes 0 and 5 do, and mode 5 is returned.
                    if (secondCount + thirdCount + fourthCount + fifthCount != 0)
                    {
                        // A sole minimum is picked in the order 4, 2, 3. A sole minimum in mode 1
                        // goes on to the margin test below.
                        if (minCount == 1 && fifthCount > 0)
                            return 4;
                        if (minCount == 1 && thirdCount > 0)
                            return 2;
                        if (minCount == 1 && fourthCount > 0)
                            return 3;
                        int secondMin = mins[1];
                        // Mode 1 must beat modes 0, 5, 4 and 2 by more than one whole unit before
                        // it is compared with mode 3.
                        if (secondMin + 1 < firstMin && secondMin + 1 < lastMin && secondMin + 1 < mins[4] && secondMin + 1 < mins[2])
                        {
                            int fourthMin = mins[3];
                            if (secondMin < fourthMin)
                            {
                                return 1;
                            }
                            if (secondMin == fourthMin)
                            {
                                // On a tie between modes 1 and 3, further characters are scanned.
                                // Reaching CR, '*' or '>' picks mode 3, and any character outside
                                // isNativeX12's set picks mode 1.
                                for (int index = start + iterations + 1; index < in.length(); index++)
                                {
                                    char next = in.charAt(index);
                                    if (next == '\r' || next == '*' || next == '>')
                                        return 3;
                                    if (!isNativeX12(next))
                                        break;
                                }
                                return 1;
                            }
                        }
                        // No decision yet, so the loop reads the next character and updates the
                        // costs again.
                        continue;
                    }
                }
                return 5;
            }
        }
    }

    /**
     * Reads exactly one JSON element from the reader and maps the reader's failures to Gson's own
     * exception types.
     */
    public static com.google.gson.JsonElement parse(com.google.gson.stream.JsonReader reader)
    {
        // isEmpty stays true only when peek throws. An EOF after that point means a truncated
        // document and is reported as a syntax error.
        boolean isEmpty = true;
        try
        {
            // peek pulls in the first token, which tells an empty input apart from one that ends
            // midway.
            reader.peek();
            isEmpty = false;
            return com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT.read(reader);
        }
        catch (EOFException e)
        {
            // An empty document yields the null element
            if (isEmpty)
            {
                return com.google.gson.JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        }
        catch (MalformedJsonException e)
        {
            throw new JsonSyntaxException(e);
        }
        catch (IOException e)
        {
            throw new JsonIOException(e);
        }
        catch (NumberFormatException e)
        {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Parses the output of {@link Arrays#toString(int[])}.
     */
    public static int[] parseIntArray(String text)
    {
        String[] parts;
        int counter;
        // Text of two characters or fewer, such as "[]", gives an empty array. Otherwise the first
        // and last characters are dropped and the rest is split on commas.
        if (text.length() > 2)
        {
            parts = text.substring(1, text.length() - 1).split(",");
        } else
        {
            parts = new String[0];
        }
        int[] values = new int[parts.length];
        counter = 0;
        while (counter < values.length)
        {
            // Example: "[3, 7]" becomes "3, 7", then the parts "3" and " 7", which are trimmed to
            // {3, 7}. A part that is not an integer throws NumberFormatException.
            values[counter] = Integer.valueOf(parts[counter].trim()).intValue();
            counter++;
        }
        return values;
    }

    public static void showKeyboard(Activity activity, AppCompatEditText view)
    {
        // The window's soft-input mode changes only when the view actually took focus; if it did
        // not, the window is left as it was.
        if (view.requestFocus())
        {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static Type resolve(Type context, Class contextRawType, Type toResolve, HashMap visitedTypeVariables)
    {
        // Remembers the first type variable met, so the final result can be cached under it once
        // the loop ends.
        TypeVariable resolving = null;
        while (true)
        {
            if (toResolve instanceof TypeVariable)
            {
                TypeVariable typeVariable = (TypeVariable)toResolve;
                // The caller's map carries results across calls and recursive steps, so each
                // variable is worked out once per map.
                Type previouslyResolved = (Type)visitedTypeVariables.get(typeVariable);
                if (previouslyResolved != null)
                {
                    // void.class marks a variable that is still being resolved
                    return previouslyResolved != void.class ? previouslyResolved : toResolve;
                }
                // Marks the variable as in progress before working on it, so a bound that refers
                // back to it returns the variable itself instead of recursing without end.
                visitedTypeVariables.put(typeVariable, void.class);
                if (resolving == null)
                    resolving = typeVariable;
                // Only variables declared by a class can be replaced. Variables declared by a
                // method or constructor have no class here and stay unresolved.
                GenericDeclaration declaredBy = typeVariable.getGenericDeclaration();
                Class declaredByRaw;
                if (declaredBy instanceof Class)
                    declaredByRaw = (Class)declaredBy;
                else
                    declaredByRaw = null;
                toResolve = typeVariable;
                if (declaredByRaw != null)
                {
                    // Example: resolving List's E against the context ArrayList<String> finds
                    // List<E> written with ArrayList's own E. The loop then resolves that E
                    // against ArrayList<String> itself and reaches String.
                    Type declaringType = getGenericSupertype(context, contextRawType, declaredByRaw);
                    if (declaringType instanceof ParameterizedType)
                    {
                        TypeVariable[] typeParameters = declaredByRaw.getTypeParameters();
                        int found = -1;
                        for (int index = 0; index < typeParameters.length; index++)
                        {
                            if (typeVariable.equals(typeParameters[index]))
                            {
                                found = index;
                                break;
                            }
                        }
                        if (found == -1)
                        {
                            // The variable was declared by this class, so it should be among its
                            // type parameters; if it is not, resolution stops with
                            // NoSuchElementException.
                            throw new NoSuchElementException();
                        }
                        toResolve = ((ParameterizedType)declaringType).getActualTypeArguments()[found];
                    }
                }
                // A different type came back, which may itself be or contain a variable, so the
                // loop runs again. The same variable means no substitution was found, and it falls
                // through to be cached.
                if (toResolve != typeVariable)
                {
                    continue;
                }
            } else if (toResolve instanceof Class && ((Class)toResolve).isArray())
            {
                Class original = (Class)toResolve;
                Class componentType = original.getComponentType();
                // The component is resolved first, and a new array type is built only when it
                // changed, so unchanged array classes keep their identity.
                Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                if (equal(componentType, newComponentType))
                    toResolve = original;
                else
                    toResolve = $Gson$Types.arrayOf(newComponentType);
            } else if (toResolve instanceof GenericArrayType)
            {
                GenericArrayType original = (GenericArrayType)toResolve;
                Type componentType = original.getGenericComponentType();
                Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                if (!equal(componentType, newComponentType))
                    toResolve = $Gson$Types.arrayOf(newComponentType);
            } else if (toResolve instanceof ParameterizedType)
            {
                ParameterizedType original = (ParameterizedType)toResolve;
                Type ownerType = original.getOwnerType();
                // The owner and each type argument are resolved separately, and a new
                // parameterized type is built only if at least one of them changed.
                Type newOwnerType = resolve(context, contextRawType, ownerType, visitedTypeVariables);
                boolean changed = !equal(newOwnerType, ownerType);
                Type[] args = original.getActualTypeArguments();
                for (int index = 0; index < args.length; index++)
                {
                    Type resolvedTypeArgument = resolve(context, contextRawType, args[index], visitedTypeVariables);
                    if (!equal(resolvedTypeArgument, args[index]))
                    {
                        if (!changed)
                        {
                            // The argument array is cloned before the first write, so the array
                            // taken from the original type is not modified.
                            args = (Type[])args.clone();
                            changed = true;
                        }
                        args[index] = resolvedTypeArgument;
                    }
                }
                if (changed)
                {
                    Type rawType = original.getRawType();
                    toResolve = $Gson$Types.newParameterizedTypeWithOwner(newOwnerType, rawType, args);
                }
            } else if (toResolve instanceof WildcardType)
            {
                WildcardType original = (WildcardType)toResolve;
                Type[] lowerBounds = original.getLowerBounds();
                Type[] upperBounds = original.getUpperBounds();
                // A single lower bound takes precedence over the upper bound. If the resolved
                // bound is itself a wildcard, its own bound is used, so the result never nests one
                // wildcard inside another.
                if (lowerBounds.length == 1)
                {
                    Type lowerBound = resolve(context, contextRawType, lowerBounds[0], visitedTypeVariables);
                    // Compared by identity rather than equal, so a bound that resolves to a
                    // different but equal object still produces a new wildcard.
                    if (lowerBound != lowerBounds[0])
                    {
                        Type[] bounds;
                        if (lowerBound instanceof WildcardType)
                            bounds = ((WildcardType)lowerBound).getLowerBounds();
                        else
                            bounds = new Type[] {
                                lowerBound
                            };
                        toResolve = $Gson$Types.supertypeOf(bounds[0]);
                    }
                } else if (upperBounds.length == 1)
                {
                    Type upperBound = resolve(context, contextRawType, upperBounds[0], visitedTypeVariables);
                    if (upperBound != upperBounds[0])
                    {
                        Type[] bounds;
                        if (upperBound instanceof WildcardType)
                            bounds = ((WildcardType)upperBound).getUpperBounds();
                        else
                            bounds = new Type[] {
                                upperBound
                            };
                        toResolve = $Gson$Types.subtypeOf(bounds[0]);
                    }
                }
            }
            // Replaces the in-progress marker with the final result, so later lookups of this
            // variable in the same map return it at once.
            if (resolving != null)
                visitedTypeVariables.put(resolving, toResolve);
            return toResolve;
        }
    }

    /**
     * Creates preferences when needed, so this can run before loadSettings.
     */
    public static void saveSettings(Context context)
    {
        if (preferences == null)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Applies the same defaults as loadSettings, so null or non-positive values never reach storage.
        if (parkingDuration < 1)
        {
            parkingDuration = 3600;
        }
        if (vehicleType == null)
        {
            vehicleType = "B";
        }
        if (costDistanceRatio == null)
        {
            costDistanceRatio = "0.8";
        }
        // Every value goes into one editor and is written together by a single commit.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("checked_app_update_times", checkedAppUpdateTimes);
        editor.putBoolean("parse_push_enabled", parsePushEnabled);
        editor.putLong("parking_timer_expiration", parkingTimerExpiration);
        editor.putInt("parking_duration", parkingDuration);
        // Stored in the Arrays.toString form that parseIntArray parses back.
        editor.putString("lot_parking_filters", Arrays.toString(lotParkingFilters));
        editor.putString("meter_parking_filters", Arrays.toString(meterParkingFilters));
        editor.putLong("parking_entry_time", parkingEntryTime);
        editor.putString("vehicle_type", vehicleType);
        editor.putString("cost_distance_ratio", costDistanceRatio);
        editor.putBoolean("splash_screen_shown", splashScreenShown);
        editor.putBoolean("saved_spot", savedSpot);
        editor.putBoolean("save_my_spot_pressed", saveMySpotPressed);
        editor.putBoolean("car_marker_saved", carMarkerSaved);
        editor.putBoolean("clear_current_spot", clearCurrentSpot);
        editor.putInt("saved_spot_lat", savedSpotLat);
        editor.putInt("saved_spot_lon", savedSpotLon);
        editor.putInt("saved_car_lat", savedCarLat);
        editor.putInt("saved_car_lon", savedCarLon);
        editor.putFloat("last_known_lat", lastKnownLat);
        editor.putFloat("last_known_lon", lastKnownLon);
        editor.putBoolean("facility_layer", facilityLayer);
        editor.putBoolean("monthly_layer", monthlyLayer);
        editor.putBoolean("meter_layer", meterLayer);
        editor.putBoolean("reservable_layer", reservableLayer);
        editor.putInt("slider_position", sliderPosition);
        editor.putBoolean("user_internal_mode", userInternalMode);
        // This key has no backing field and is not read by readSettings; every save writes false.
        editor.putBoolean("automatic_block_selection", false);
        editor.putBoolean("user_flagging_mode", userFlaggingMode);
        editor.putBoolean("user_show_polygons", userShowPolygons);
        editor.putBoolean("flag_internal_value", flagInternalValue);
        editor.putBoolean("flag_street_team_value", flagStreetTeamValue);
        editor.putBoolean("flag_static_value", flagStaticValue);
        editor.putBoolean("flag_construction_value", flagConstructionValue);
        editor.putBoolean("use_location_bearing", useLocationBearing);
        editor.putBoolean("filter_mt_6pm_12am", filterMt6pm12am);
        editor.putBoolean("filter_mt_6am_12pm", filterMt6am12pm);
        editor.putBoolean("filter_mt_12pm_6pm", filterMt12pm6pm);
        editor.putBoolean("filter_fs_6pm_12am", filterFs6pm12am);
        editor.putBoolean("filter_fs_6am_12pm", filterFs6am12pm);
        editor.putBoolean("filter_fs_12pm_6pm", filterFs12pm6pm);
        editor.putInt("parking_price_max_value", parkingPriceMaxValue);
        editor.putBoolean("use_beta_server", useBetaServer);
        editor.putBoolean("pizdec-priexali", W);
        editor.putBoolean("update_page_errors_clue_shown", updatePageErrorsClueShown);
        // Called with the context before this editor's commit, so it is not part of the same
        // write.
        UpdatedSpacesPreferences.save(context);
        // commit writes synchronously and returns whether it succeeded; that result is not checked
        // here.
        editor.commit();
    }

    public static int spToPx(Context context, float sp)
    {
        // scaledDensity includes the user's font scale, and adding 0.5 before the cast rounds
        // positive results to the nearest pixel. Example: 11 sp at 1.5 gives 16.5 + 0.5 = 17.
        return (int)(sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Formats the difference between two dates as "HH:mm".
     */
    public static String formatDuration(Date end, Date start)
    {
        // Integer division drops leftover milliseconds and seconds. Example: a 3,725,000 ms gap
        // gives 3725 s, then 62 minutes, so "01:02".
        long seconds = (end.getTime() - start.getTime()) / 1000L;
        long totalMinutes = seconds / 60L;
        // Hours are not capped, so 125 hours produces "125:00"; only single digits are padded.
        StringBuilder hours = new StringBuilder(Long.toString(totalMinutes / 60L));
        if (hours.length() == 1)
        {
            hours.insert(0, "0");
        }
        StringBuilder minutes = new StringBuilder(Long.toString(totalMinutes % 60L));
        if (minutes.length() == 1)
        {
            minutes.insert(0, "0");
        }
        return new StringBuffer().append(hours.toString()).append(":").append(minutes.toString()).toString();
    }

    public static String typeToString(Type type)
    {
        // For classes getName gives the binary name, so String[] prints as "[Ljava.lang.String;",
        // while other types use their own toString.
        if ((type instanceof Class))
        {
            return ((Class)type).getName();
        } else
        {
            return type.toString();
        }
    }

    public static String basicCredentials(String username, String password)
    {
        try
        {
            // ISO-8859-1 maps each character to one byte; characters outside it become '?'.
            // Example: user "a" and password "b" give "a:b", which encodes to "Basic YTpi".
            byte[] credentials = (new StringBuilder()).append(username).append(":").append(password).toString().getBytes("ISO-8859-1");
            return (new StringBuilder()).append("Basic ").append(okio.ByteString.of(credentials).base64()).toString();
        }
        catch (UnsupportedEncodingException e)
        {
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError();
        }
    }

    /**
     * Array classes are rewrapped too, one level per dimension, so String[][] becomes a GenericArrayType
     * around a GenericArrayType around String. Non-array classes and unknown Type kinds are returned
     * unchanged.
     */
    public static Type canonicalize(Type type)
    {
        if (type instanceof Class)
        {
            Class clazz = (Class)type;
            // The component class is canonicalized recursively, which is what wraps each array
            // dimension in turn.
            return clazz.isArray() ? $Gson$Types.arrayOf(canonicalize(clazz.getComponentType())) : clazz;
        }
        if (type instanceof ParameterizedType)
        {
            ParameterizedType parameterized = (ParameterizedType)type;
            // Rebuilt through $Gson$Types from the owner, raw type and arguments, without
            // resolving or changing the arguments.
            return $Gson$Types.newParameterizedTypeWithOwner(parameterized.getOwnerType(), parameterized.getRawType(), parameterized.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType)
        {
            GenericArrayType arrayType = (GenericArrayType)type;
            // Unlike the Class branch, the component type here is passed on without being
            // canonicalized.
            return $Gson$Types.arrayOf(arrayType.getGenericComponentType());
        }
        if (type instanceof WildcardType)
        {
            WildcardType wildcard = (WildcardType)type;
            // Exactly one lower bound makes a "super" wildcard; otherwise the first upper bound
            // makes an "extends" wildcard.
            return wildcard.getLowerBounds().length == 1 ? $Gson$Types.supertypeOf(wildcard.getLowerBounds()[0]) : $Gson$Types.subtypeOf(wildcard.getUpperBounds()[0]);
        } else
        {
            return type;
        }
    }

    /**
     * Passes false to $Gson$Preconditions.checkArgument only for primitive classes such as int.class.
     */
    public static void checkNotPrimitive(Type type)
    {
        boolean flag;
        // Any non-Class type passes, so parameterized types, arrays and wildcards are never
        // rejected here.
        if (!(type instanceof Class) || !((Class)type).isPrimitive())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        $Gson$Preconditions.checkArgument(flag);
    }

    /**
     * Converts "deg/div,min/div,sec/div" rationals into decimal degrees.
     */
    public static Float toDecimalDegrees(String rationals)
    {
        String coordinateParts[] = rationals.split(",", 3);
        // Each of the three parts is split on "/" into numerator and denominator. Example:
        // "40/1,30/1,3600/100" gives 40 + 30/60 + 36/3600 = 40.51. A missing part or slash throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        double result = new Double(coordinateParts[0].split("/", 2)[0]).doubleValue() / new Double(coordinateParts[0].split("/", 2)[1]).doubleValue() + new Double(coordinateParts[1].split("/", 2)[0]).doubleValue() / new Double(coordinateParts[1].split("/", 2)[1]).doubleValue() / 60D + (new Double(coordinateParts[2].split("/", 2)[0]).doubleValue() / new Double(coordinateParts[2].split("/", 2)[1]).doubleValue()) / 3600D;
        // The double sum is narrowed to float, so some precision is lost on the way out.
        return new Float((float)result);
    }

    public static int dpToPx(Context context, float dp)
    {
        // applyDimension multiplies by the display density, and the cast truncates instead of
        // rounding, unlike spToPx. Example: 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean equal(Type type, Type other)
    {
        // Null-safe: two nulls count as equal, while null against a non-null value is false
        // without calling equals.
        return type == other || type != null && type.equals(other);
    }

    public static boolean typesEqual(Type type, Type other)
    {
        // Same reference, including both null, is equal without any further checks.
        if (type == other)
            return true;
        if ((type instanceof Class) == false)
        {
            if ((type instanceof ParameterizedType) != false)
            {
                if ((other instanceof ParameterizedType) == false)
                    return false;
                ParameterizedType first = (ParameterizedType)type;
                ParameterizedType second = (ParameterizedType)other;
                boolean flag;
                // Owners are compared null-safely, because top-level types have a null owner.
                // Arguments are compared element by element with their own equals, not recursively
                // through typesEqual.
                if (equal(first.getOwnerType(), second.getOwnerType()) && first.getRawType().equals(second.getRawType()) && Arrays.equals(first.getActualTypeArguments(), second.getActualTypeArguments()))
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                if (flag)
                {
                    return true;
                } else
                {
                    return false;
                }
            }
            if ((type instanceof GenericArrayType) != false)
            {
                if ((other instanceof GenericArrayType) == false)
                    return false;
                GenericArrayType first = (GenericArrayType)type;
                GenericArrayType second = (GenericArrayType)other;
                // Generic arrays match when their component types match, checked recursively.
                return typesEqual(first.getGenericComponentType(), second.getGenericComponentType());
            }
            if ((type instanceof WildcardType) != false)
            {
                if ((other instanceof WildcardType) == false)
                    return false;
                WildcardType first = (WildcardType)type;
                WildcardType second = (WildcardType)other;
                boolean flag2;
                // Wildcards match only when both the upper and the lower bound arrays are equal in
                // order.
                if (Arrays.equals(first.getUpperBounds(), second.getUpperBounds()) && Arrays.equals(first.getLowerBounds(), second.getLowerBounds()))
                {
                    flag2 = true;
                } else
                {
                    flag2 = false;
                }
                if (flag2)
                {
                    return true;
                } else
                {
                    return false;
                }
            }
        } else
        {
            return type.equals(other);
        }
        boolean flag1;
        if ((type instanceof TypeVariable) != false)
        {
            if ((other instanceof TypeVariable) == false)
                return false;
            TypeVariable first = (TypeVariable)type;
            TypeVariable second = (TypeVariable)other;
            // Type variables match when they come from the same declaration object and have the
            // same name.
            if (first.getGenericDeclaration() == second.getGenericDeclaration() && first.getName().equals(second.getName()))
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            if (flag1)
            {
                return true;
            } else
            {
                return false;
            }
        }
        // Any other Type kind, or a null type against a non-null one, is treated as not equal.
        return false;
    }

    public static int findMinimums(float in[], int out[], byte list[])
    {
        // Flags are cleared first, so values left over from a previous call cannot count. in, out
        // and list must each hold at least six entries.
        Arrays.fill(list, (byte)0);
        int min = 0x7fffffff;
        for(int index = 0; index < 6; index++)
        {
            // Example: costs {2, 2.3, 1.5, 3, 2, 4} round up to {2, 3, 2, 3, 2, 4}, giving minimum
            // 2 and flags {1, 0, 1, 0, 1, 0}.
            int value = (int)Math.ceil(in[index]);
            out[index] = value;
            if(min > value)
            {
                min = value;
                // A new lower value drops the flags set so far, so only the positions tied at the
                // final minimum stay flagged.
                Arrays.fill(list, (byte)0);
            }
            if(min == value)
                list[index]++;
        }

        return min;
    }

    public static String randomId()
    {
        String uuid = UUID.randomUUID().toString();
        // Keeps the last 8 hex characters of the UUID's final group, so ids are short and random
        // but not guaranteed to be unique.
        uuid = uuid.substring(uuid.length() - 8, uuid.length());
        return uuid;
    }

    public static File uploadDirectory(Class imageClass)
    {
        File dir = null;
        // The upload folder lives next to the app's external files directory
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String uploadFolder = null;
            // isAssignableFrom is true when imageClass is the bean class or one of its supertypes,
            // so passing Object.class also selects "lots".
            if (imageClass.isAssignableFrom(FacilityUploadBean.class))
            {
                uploadFolder = "lots";
            } else if (imageClass.isAssignableFrom(MeterUploadBean.class))
            {
                uploadFolder = "meters";
            } else
            {
                //there is no option for other classes
                uploadFolder = "";
            }

            File extfiles = MelnerioApplication.instance.getExternalFilesDir("");
            String parentPath = extfiles.getAbsolutePath();
            // String.replace removes every occurrence. For example, ".../data/pkg.debug/files"
            // becomes ".../data/pkg", so the folder sits beside the app's external files directory
            // instead of inside it.
            parentPath = parentPath.replace("/files", "");
            parentPath = parentPath.replace(".debug", "");
            dir = new File(parentPath, uploadFolder);

            if (!dir.exists())
            {
                // If the folder cannot be made under the parent, it falls back to the same folder
                // name inside the app's external files directory.
                boolean dirMade =  dir.mkdirs();
                if (!dirMade)
                {
                   dir = MelnerioApplication.instance.getExternalFilesDir("");
                   dir = new File(dir.getPath(), uploadFolder);
                   dir.mkdirs();
                }
            }

            // A last attempt whose result is not checked, so the returned directory may still not
            // exist.
            if (!dir.exists())
               dir.mkdirs();
        }

        return dir;
    }

    public static String entryTimeUtc()
    {
        // Formats to the minute in UTC, and the literal "Z" is appended afterwards to mark the
        // zone.
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar currentTime = Calendar.getInstance();
        Calendar entryTime = (Calendar)currentTime.clone();
        entryTime.setTimeInMillis(parkingEntryTime);
        Date date;
        // An entry time in the past, including the default 0, is replaced by the current time;
        // only a future entry time is kept.
        if (entryTime.before(currentTime))
        {
            date = currentTime.getTime();
        } else
        {
            date = new Date(parkingEntryTime);
        }
        return new StringBuilder(utcFormat.format(date))
        .append("Z")
        .toString();
    }

    public static Type getGenericSupertype(Type context, Class<?> contextRawType, Class<?> supertype)
    {
        // Reached when the search arrives at the wanted class itself, so the context type as
        // passed is the answer.
        if (supertype == contextRawType)
        {
            return context;
        }
        // For an interface target, the direct interfaces are checked first. An exact match returns
        // the generic form at the same index, and otherwise the search goes down into the first
        // interface that extends the target.
        if (supertype.isInterface())
        {
            Class<?>[] interfaces = contextRawType.getInterfaces();
            for(int index = 0; index < interfaces.length; index++)
            {
                Class<?> genericInterface = interfaces[index];
                if (genericInterface == supertype)
                {
                    return contextRawType.getGenericInterfaces()[index];
                }
                if (supertype.isAssignableFrom(genericInterface))
                {
                    return getGenericSupertype(contextRawType.getGenericInterfaces()[index], interfaces[index], supertype);
                }
            }
        }
        // For a class, the superclass chain is walked up to Object, moving down into a superclass
        // once it is known to lead to the target.
        if (!contextRawType.isInterface()) {
            while (contextRawType != Object.class) {
                Class<?> rawSupertype = contextRawType.getSuperclass();
                if (rawSupertype == supertype) {
                    return contextRawType.getGenericSuperclass();
                }
                if (supertype.isAssignableFrom(rawSupertype)) {
                    return getGenericSupertype(contextRawType.getGenericSuperclass(), rawSupertype, supertype);
                }
                contextRawType = rawSupertype;
            }
        }
        // Not found through any path, so the raw class is returned. resolve then sees no
        // ParameterizedType and leaves the variable as it was.
        return supertype;
    }

    public static HashMap authHeaders(User user)
    {
        HashMap headers = new HashMap();
        // Header value of the form "Token " followed by the user's token.
        String token = "Token " + user.token;
        headers.put("Authorization", token);
        return headers;
    }

    public static String getDisplayName(ContentResolver resolver, Uri fileUri)
    {
        String displayName = "";
        Cursor imageCursor = null;
        try
        {
            // All columns are requested, and only "_display_name" from the first row is read.
            imageCursor = resolver.query(fileUri, null, null, null, null);
            int index = imageCursor.getColumnIndex("_display_name");
            imageCursor.moveToFirst();
            displayName = imageCursor.getString(index);
        } finally
        {
            // The cursor is closed even when reading throws; any exception still reaches the
            // caller.
            if (imageCursor != null)
                imageCursor.close();
        }

        return displayName;
    }

    public static Class getRawType(Type baseType)
    {
        Type type = baseType;
        if ((type instanceof Class) != false)
        {
            // A class is its own raw type.
            return (Class)type;
        }
        boolean flag;
        if ((type instanceof ParameterizedType) != false)
        {
            Type rawType = ((ParameterizedType)type).getRawType();
            if ((rawType instanceof Class) != false)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            // Fails through checkArgument when the raw type is not a Class.
            $Gson$Preconditions.checkArgument(flag);
            return (Class)rawType;
        }
        if ((type instanceof GenericArrayType) != false)
        {
            Type componentType = ((GenericArrayType)type).getGenericComponentType();
            // A zero-length array of the raw component type yields the array class. Example:
            // List<String>[] gives List[].class.
            return Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if ((type instanceof TypeVariable) != false)
        {
            // A type variable gives Object, since no bound is looked at here.
            return Object.class;
        }
        if ((type instanceof WildcardType) != false)
        {
            WildcardType wildcard = (WildcardType)type;
            // Only the first upper bound counts, so "? super Integer", whose upper bound is
            // Object, gives Object.class.
            return getRawType(wildcard.getUpperBounds()[0]);
        }
        String className = "null";
        if (type != null)
        {
            className = type.getClass().getName();
        }
        // Any other Type kind, or null, ends here. The message names the value and its class, or
        // "null".
        throw new IllegalArgumentException((new StringBuilder()).append("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type).append("> is of type ").append(className).toString());
    }

    public static String getColumnString(Cursor imageCursor, int index)
    {
        // getColumnIndex returns -1 for a missing column, which gives null without touching the
        // cursor.
        if (index != -1)
        {
            try
            {
               String text = imageCursor.getString(index);
                return text;
            } catch (Exception e) {}
        }

        return null;
    }

    /**
     * The dots are added after len characters, so the result can be longer than len: ellipsize(5, 3,
     * "abcdefgh") gives "abcde...".
     */
    public static String ellipsize(int len, int numEllipsis, String value)
    {
        String result = "";
        if (value.length() <= len)
            return value;
        else
        {

            String ellipsis = "";
            // With numEllipsis of 0 or less the loop adds nothing, and the result is a plain cut
            // to len characters.
            for(int index = 0; index < numEllipsis; ++index)
            {
                ellipsis = ellipsis + ".";
            }
            // len must not be negative, or substring throws StringIndexOutOfBoundsException.
            result = value.substring(0, len) + ellipsis;
            return result;
        }
    }

    public static String userAgent()
    {
        Context app = MelnerioApplication.instance;
        StringBuilder userAgent = new StringBuilder();
        // The result has the form "<prefix>/<versionName> (<versionCode>) Android <release>".
        userAgent.append("CurbFinder/");

        // Each package lookup is caught on its own, so a failure leaves out only that part; the
        // space after the version name is added either way.
        try
        {
            userAgent.append(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        userAgent.append(" ");

        try
        {
            userAgent.append("(" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + ")");
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        userAgent.append(" Android " + Build.VERSION.RELEASE);
        return userAgent.toString();
    }

    public static void hideKeyboard(Activity view)
    {
        // Check if no view has focus:
        View focusedView = view.getCurrentFocus();
        if (focusedView != null)
        {
            // The input service is taken from the application instance, not from the activity
            // passed in; the focused view's window token picks the window.
            InputMethodManager imManager = (InputMethodManager) MelnerioApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public static void illegalCharacter(char ch)
    {
        String hex = Integer.toHexString(ch);
        // A char is at most 0xffff, so the hex text has at most four digits and the padding index
        // never goes negative. Example: 'é' gives "e9", padded to "00e9".
        hex = (new StringBuilder()).append("0000".substring(0, 4 - hex.length())).append(hex).toString();
        // This method throws on every call and never returns normally.
        throw new IllegalArgumentException((new StringBuilder()).append("Illegal character: ").append(ch).append(" (0x").append(hex).append(")").toString());
    }

    public static boolean isWifiConnected(Context context)
    {
        boolean isWiFi = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null)
            activeNetwork = cm.getActiveNetworkInfo();

        // True only when the active network is connected and is Wi-Fi; a null manager or no active
        // network gives false.
        if (activeNetwork != null)
            if (activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                isWiFi = true;

        return isWiFi;
    }

    public static boolean isDigit(char ch)
    {
        // Only ASCII '0' to '9' count, unlike Character.isDigit, which also accepts digits from
        // other scripts.
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch)
    {
        // Covers 128–255, which the cost tables in lookAheadTest charge extra.
        return ch >= '\200' && ch <= '\377';
    }

    public static boolean isNativeX12(char ch)
    {
        // The set of cheap characters for mode 3 in lookAheadTest.
        return ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
    }
}
