/*
 * Uploads the device's messaging token in the background. It POSTs to user/firebase/ with the
 * token in a "token" header, then logs each entry of the "Tokens" array in the JSON reply.
 */
package com.melnerio.consumer.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melnerio.consumer.service.BaseTask;

import java.util.ArrayList;

public final class TokenUploadTask extends BaseTask {
    @Override
    public final void runInBackground(Object[] params) {
        String[] tokens = (String[]) params;
        ServerRequest serverRequest = new ServerRequest(HttpMethod.POST, "user/firebase/");
        // Only the first element is sent; FirebaseCallback passes exactly one.
        serverRequest.putHeader("token", tokens[0]);
        // A ServerException, an empty reply or a reply without "Tokens" is caught below and only
        // printed.
        try {
            for (JsonElement token : JsonParser.parseString(serverRequest.readResponse()).getAsJsonObject().getAsJsonArray("Tokens")) {
                FcmTopics.logger.info("Assigned token = " + token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
