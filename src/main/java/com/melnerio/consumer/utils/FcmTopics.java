/*
 * Keeps this device's Firebase Cloud Messaging state in line with the app. subscribeTopic joins or
 * leaves one fixed topic according to an internal-mode flag. subscribeIfLoggedIn fetches the
 * messaging token for a logged-in user and hands it to FirebaseCallback, which uploads it.
 */
package com.melnerio.consumer.utils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.beans.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FcmTopics {

    public static final Logger logger = LoggerFactory.getLogger(FcmTopics.class);

    public static final String topic = "is_stuff";

    public static void subscribeTopic() {
        if (com.google.gson.internal.AppSettings.userInternalMode) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    public static void subscribeIfLoggedIn() {
        if (new User().loggedIn) {
            // Mode 0 makes no difference here, because onComplete does not read the mode.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseCallback(0));
        }
    }
}
