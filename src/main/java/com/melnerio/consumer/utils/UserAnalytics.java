package com.melnerio.consumer.utils;

import android.content.Context;
import android.os.Message;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.User;

import java.util.HashMap;
import java.util.Iterator;

import logging.Logger;
import logging.LoggerFactory;
import mixpanel.AnalyticsClient;
import mixpanel.IdentityMessage;
import mixpanel.MessageHandler;
import mixpanel.PeopleProfile;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserAnalytics {

    public static final Logger logger = LoggerFactory.getLogger(UserAnalytics.class);

    /**
     * Copies the user's identity into Firebase user properties and the people profile; user and
     * tkn must not be null.
     */
    public static void trackUser(Context context, User user, String tkn) {
        FirebaseAnalytics.getInstance(context).a.zzM(user.email);
        // The token is stored in two halves. For a 9-character token, Token1 holds the first 4
        // characters and Token2 the last 5, so joining them restores the token.
        FirebaseAnalytics.getInstance(context).setUserProperty("Token1", tkn.substring(0, tkn.length()/2));
        FirebaseAnalytics.getInstance(context).setUserProperty("Token2", tkn.substring(tkn.length()/2));
        FirebaseAnalytics.getInstance(context).setUserProperty("Email", user.email);
        FirebaseAnalytics.getInstance(context).setUserProperty("FName", user.firstName);
        FirebaseAnalytics.getInstance(context).setUserProperty("LName", user.lastName);
        FirebaseAnalytics.getInstance(context).setUserProperty("Version", AppConstants.getVersionInfo());
        HashMap<String, String> props = new HashMap<>();
        props.put("App client", AppConstants.getVersionInfo());
        props.put("$email", user.email);
        props.put("$first_name", user.firstName);
        props.put("$last_name", user.lastName);
        props.put("Firebase Token", tkn);

        // identify the user in the analytics profile
        PeopleProfile people = MelnerioApplication.mixpanel.people;
        String email = user.email;
        // The identity update is skipped when the client has opted out or the user has no email.
        if (!people.client.hasOptedOut() && email != null && email == people.client.identity.getDistinctId()) {
            // The distinct id and the message store change under the identity lock, so other code
            // that takes that lock never sees them out of step.
            synchronized (people.client.identity) {
                people.client.identity.setDistinctId(email);
                people.client.messageStore.updateDistinctId(email);
            }
            AnalyticsClient client = people.client;
            IdentityMessage identityMessage = new IdentityMessage(email, client.token);
            MessageHandler handler = client.messageHandler;
            Message message = Message.obtain();
            message.what = 4;
            message.obj = identityMessage;
            // The identity change goes to the handler's worker, so this call does not wait for it
            // to be sent.
            handler.worker.sendMessage(message);
        }

        // set the profile properties, merged over the device info
        PeopleProfile profile = MelnerioApplication.mixpanel.people;
        AnalyticsClient profileClient = profile.client;
        if (!profileClient.hasOptedOut()) {
            try {
                JSONObject properties = new JSONObject(props);
                if (!profileClient.hasOptedOut()) {
                    try {
                        // Device info is copied first. A key in props then overrides a device
                        // value with the same name.
                        JSONObject merged = new JSONObject(profileClient.deviceInfo);
                        Iterator<String> keys = properties.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            merged.put(key, properties.get(key));
                        }
                        AnalyticsClient.recordPeopleMessage(profileClient, profile.buildMessage(merged, "$set"));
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
