package com.melnerio.consumer.utils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.beans.User;

import logging.Logger;
import logging.LoggerFactory;
import messaging.TopicAction;

public abstract class FcmTopics {

    public static final Logger logger = LoggerFactory.getLogger(FcmTopics.class);

    public static final String topic = "is_stuff";

    public static void subscribeTopic() {
        // Both branches act on the same topic. The flag only chooses the action code passed with
        // it.
        if (com.google.gson.internal.d_2.E) {
            FirebaseMessaging.c().f().b(new TopicAction(topic, 2));
        } else {
            FirebaseMessaging.c().f().b(new TopicAction(topic, 3));
        }
    }

    public static void subscribeIfLoggedIn() {
        // Only a logged-in user's token is fetched. Mode 0 uploads it when the task completes.
        if (new User().loggedIn) {
            FirebaseMessaging.c().f().b(new FirebaseCallback(0));
        }
    }
}
