package com.melnerio.consumer.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melnerio.consumer.service.BaseTask;

import java.util.ArrayList;

public final class TokenUploadTask extends BaseTask {
    @Override
    public final void runInBackground(Object[] objArr) {
        // Element 0 is the token. An empty array throws before any request is made.
        String[] strArr = (String[]) objArr;
        ServerRequest serverRequest = new ServerRequest(HttpMethod.POST, "user/firebase/");
        serverRequest.putHeader("token", strArr[0]);
        // Network and parse errors are printed and dropped, so an upload failure never reaches the
        // caller.
        try {
            for (JsonElement token : JsonParser.parseString(serverRequest.readResponse()).getAsJsonObject().getAsJsonArray("Tokens")) {
                FcmTopics.logger.info("Assigned token = " + token);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
