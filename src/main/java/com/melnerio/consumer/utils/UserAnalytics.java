/*
 * Identifies the signed-in user to Firebase Analytics and Mixpanel. trackUser sets the Firebase
 * user id and user properties from the user's email, names, the token and the app version. It then
 * identifies the Mixpanel user by email when tracking is allowed and the id differs. Finally it
 * sets the Mixpanel profile to the device info merged with the same details.
 */
package com.melnerio.consumer.utils;

import android.content.Context;
import android.os.Message;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.User;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserAnalytics {

    public static final Logger logger = LoggerFactory.getLogger(UserAnalytics.class);

    public static void trackUser(Context context, User user, String tkn) {
        FirebaseAnalytics.getInstance(context).setUserId(user.email);
        // The token is split into two halves, so each property holds at most half of it. A
        // 7-character token puts 3 characters in Token1 and 4 in Token2. A null tkn throws here.
        FirebaseAnalytics.getInstance(context).setUserProperty("Token1", tkn.substring(0, tkn.length()/2));
        FirebaseAnalytics.getInstance(context).setUserProperty("Token2", tkn.substring(tkn.length()/2));
        FirebaseAnalytics.getInstance(context).setUserProperty("Email", user.email);
        FirebaseAnalytics.getInstance(context).setUserProperty("FName", user.firstName);
        FirebaseAnalytics.getInstance(context).setUserProperty("LName", user.lastName);
        FirebaseAnalytics.getInstance(context).setUserProperty("Version", AppConstants.getVersionInfo());
        HashMap<String, String> props = new HashMap<>();
        props.put("App client", AppConstants.getVersionInfo());
        // Keys starting with $ are Mixpanel's reserved profile fields; the others become custom
        // properties.
        props.put("$email", user.email);
        props.put("$first_name", user.firstName);
        props.put("$last_name", user.lastName);
        props.put("Firebase Token", tkn);

        // identify the user in the analytics profile
        MixpanelAPI.People people = MelnerioApplication.mixpanel.getPeople();
        String email = user.email;
        // Identifying is skipped when the email is null or already the distinct id, so repeated
        // calls for the same user change nothing here.
        if (!MelnerioApplication.mixpanel.hasOptedOutTracking() && email != null && !email.equals(MelnerioApplication.mixpanel.getDistinctId())) {
            // Mixpanel keeps the events identity and the people identity apart, so both are set.
            MelnerioApplication.mixpanel.identify(email);
            people.identify(email);
        }

        // set the profile properties, merged over the device info
        MixpanelAPI.People profile = MelnerioApplication.mixpanel.getPeople();
        MixpanelAPI profileClient = MelnerioApplication.mixpanel;
        // The profile is set only while the user has not opted out of tracking.
        if (!profileClient.hasOptedOutTracking()) {
            try {
                JSONObject properties = new JSONObject(props);
                if (!profileClient.hasOptedOutTracking()) {
                    try {
                        // Device info is copied first and each user property then overwrites any
                        // key of the same name, so user values win on a clash.
                        JSONObject merged = new JSONObject(profileClient.getDeviceInfo());
                        Iterator<String> keys = properties.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            merged.put(key, properties.get(key));
                        }
                        profile.set(merged);
                    } catch (JSONException ignored) {
                        // the profile update is skipped
                    }
                }
            } catch (NullPointerException ignored) {
                // the profile update is skipped
            }
        }
    }
}
