/*
 * Keeps the signed-in user's profile, tokens and flags as public fields that mirror the default
 * SharedPreferences. The constructor loads the fields from preferences, callers change fields
 * directly, and saveToPreferences writes them all back asynchronously through apply(). logOut
 * blanks the account fields, saves that state, signs out of Facebook when that was the login path,
 * clears WebView cookies and resets Firebase messaging. allowedEdit enforces a one-day wait after
 * the last recorded modification.
 */
package com.melnerio.consumer.beans;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.utils.FcmTopics;
import com.melnerio.consumer.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;


public class User {
    /**
     * These names serve as preference keys, so a value written with persistToken under one of them
     * is picked up by the next User constructor.
     */
    public static final String CSRF_TOKEN = "csrf_token";
    public static final String BETA_TOKEN = "beta_melnerio";
    public static final String LAST_MODIFIED_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    //user type groups
    public static final String GROUP_COLLECTORS = "5";

    public String email;
    public String password = "";
    public String token;
    public String firstName;
    public String lastName;
    public String phone;
    public String lastLogin;
    public String primaryKey;
    public boolean remember;
    public boolean loggedIn;
    public String facebookAccessToken;
    public boolean loggedInThroughFacebook;
    public String cardNumber;
    public String cardName;
    public Boolean isStaff;
    public Set<String> groups;
    public String state;
    public String postalCode;
    public String language;
    public String emailAllowed;
    public String vehicleName;
    public String csrfToken;
    public String betaToken;
    /**
     * Stored as text in LAST_MODIFIED_DATE_FORMAT under dt_modified_date; it is the epoch when no
     * valid value is stored.
     */
    public Date lastModifiedDate;
    public boolean emailConfirmed;

    public User() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
        email = prefs.getString("email", "");
        password = prefs.getString("password", "");
        token = prefs.getString("token", "");
        firstName = prefs.getString("first_name", "");
        lastName = prefs.getString("last_name", "");
        phone = prefs.getString("phone", "");
        lastLogin = prefs.getString("last_login", "");
        primaryKey = prefs.getString("primary_key", "");
        remember = prefs.getBoolean("remember_user", false);
        loggedIn = prefs.getBoolean("user_logged_in", false);
        facebookAccessToken = prefs.getString("facebook_access_token", "");
        loggedInThroughFacebook = prefs.getBoolean("user_logged_in_facebook", false);
        cardNumber = prefs.getString("card_number", "");
        cardName = prefs.getString("card_name", "");
        isStaff = prefs.getBoolean("is_staff", false);
        // Under Android's SharedPreferences contract, the set this returns must not be modified in
        // place.
        groups = prefs.getStringSet("groups", new HashSet<>());
        state = prefs.getString("state","");
        postalCode = prefs.getString("postal_code","");
        language = prefs.getString("language","");
        // Stored as a string; an unset preference reads as "false".
        emailAllowed = prefs.getString("email_allowed","false");
        vehicleName = prefs.getString("vehicle_name","");
        csrfToken = prefs.getString(CSRF_TOKEN,"");
        betaToken = prefs.getString(BETA_TOKEN, "");

        // An absent or malformed stored date means no edit is on record, so it falls back to the
        // epoch and allowedEdit lets the user edit.
        try {
            // This parse and the format call in saveToPreferences both use the device's default
            // time zone, so a saved value round-trips on the same device.
            lastModifiedDate = new SimpleDateFormat(LAST_MODIFIED_DATE_FORMAT).parse(prefs.getString("dt_modified_date", ""));
        } catch (ParseException e) {
            lastModifiedDate = new Date(0);
        }

        emailConfirmed = prefs.getBoolean("email_confirmed", false);
    }

    /**
     * Writes one string preference asynchronously. Fields of existing User instances are not
     * refreshed, so a new User must be constructed to see the value.
     */
    public static void persistToken(String name, String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
        prefs.edit().putString(name, value).apply();
    }

    /**
     * Adds one calendar day to lastModifiedDate and returns true only if the result is strictly
     * before now; otherwise it shows a toast and returns false. For example, a last edit at 10:00
     * allows editing from just after 10:00 on the next day.
     */
    public boolean allowedEdit() {
        Calendar lastEdit = Calendar.getInstance();
        Calendar dateNow = Calendar.getInstance();
        lastEdit.setTime(lastModifiedDate);
        lastEdit.add(Calendar.DATE, 1);
        // Calendar.compareTo returns -1 only when lastEdit is earlier than now, so an exactly
        // equal time still blocks editing.
        if (lastEdit.compareTo(dateNow) == -1) {
            return true;
        }
        ToastUtils.show(R.string.not_allowed_to_edit);
        return false;
    }

    public boolean canEnableInternalMode() {
        //Use either (a) true if this user is a staff member otherwise (b) true if this user
        // belongs to the 'Collectors' group
        return isStaff || groups.contains(GROUP_COLLECTORS);
    }

    public void logOut() {
        // Checked before the flag is cleared below, so it still holds the stored login method.
        if (loggedInThroughFacebook) {
            LoginManager.getInstance().logOut();
        }

        // lastLogin, lastModifiedDate and emailConfirmed are not reset, so the one-day edit wait
        // survives a logout.
        email = "";
        password = "";
        token = "";
        firstName = "";
        lastName = "";
        phone = "";
        primaryKey = "";
        remember = false;
        loggedIn = false;
        facebookAccessToken = "";
        loggedInThroughFacebook = false;
        cardNumber = "";
        cardName = "";
        isStaff = false;
        // Saving a null set through putStringSet removes the key, so the next constructor falls
        // back to an empty HashSet.
        groups = null;
        state = "";
        postalCode = "";
        language = "";
        emailAllowed = "";
        vehicleName = "";
        csrfToken = "";
        betaToken = "";

        // Persists the blanked fields so that a User constructed later reads a logged-out state.
        saveToPreferences();

        // removeAllCookies exists only from API 21; older devices use the deprecated call instead.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            //for old versions
            //noinspection deprecation
            CookieManager.getInstance().removeAllCookie();
        }

        MainActivity mainActivity = MainActivity.instance;
        // Re-subscribes topics through FcmTopics and then deletes this install's FCM registration
        // token.
        FcmTopics.subscribeTopic();
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.deleteToken();
    }

    public void saveToPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);

        // Uses the same keys as the constructor, one for one; apply() returns before the write
        // reaches disk.
        prefs
                .edit()
                .putString("email", email)
                .putString("password", password)
                .putString("token", token)
                .putString("first_name", firstName)
                .putString("last_name", lastName)
                .putString("phone", phone)
                .putString("last_login", lastLogin)
                .putString("primary_key", primaryKey)
                .putBoolean("remember_user", remember)
                .putBoolean("user_logged_in", loggedIn)
                .putString("facebook_access_token", facebookAccessToken)
                .putBoolean("user_logged_in_facebook", loggedInThroughFacebook)
                .putString("card_number", cardNumber)
                .putString("card_name", cardName)
                .putBoolean("is_staff", isStaff)
                .putStringSet("groups", groups)
                .putString("state",state)
                .putString("postal_code",postalCode)
                .putString("language",language)
                .putString("email_allowed",emailAllowed)
                .putString("vehicle_name",vehicleName)
                .putString(CSRF_TOKEN, csrfToken)
                .putString(BETA_TOKEN, betaToken)
                .putString("dt_modified_date", new SimpleDateFormat(LAST_MODIFIED_DATE_FORMAT).format(lastModifiedDate))
                .putBoolean("email_confirmed",emailConfirmed)
                .apply();
    }
}
