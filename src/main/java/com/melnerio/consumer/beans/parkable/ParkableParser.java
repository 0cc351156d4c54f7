/*
 * Copies name and currency from a JSON object into a Parkable. operator is copied only when its
 * key is present and not JSON null, so a missing operator leaves the field unchanged.
 */
package com.melnerio.consumer.beans.parkable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public abstract class ParkableParser {

    public void loadParkableObjects(Parkable parkable, JsonObject jsonObject) {
        // name and currency are required: a missing key makes get return null, so getAsString
        // throws.
        parkable.name = jsonObject.get("name").getAsString();
        parkable.currency = jsonObject.get("currency").getAsString();
        if (jsonObject.has("operator")) {
            JsonElement operatorElement = jsonObject.get("operator");
            if (!(operatorElement instanceof JsonNull)) {
                parkable.operator = jsonObject.get("operator").getAsString();
            }
        }
    }
}
