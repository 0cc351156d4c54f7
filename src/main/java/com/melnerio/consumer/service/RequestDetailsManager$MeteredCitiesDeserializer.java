/*
 * Converts a response object into a list of MeteredArea, one for each element of its
 * "Destinations" array that binds without a NullPointerException. Each area's point is set from
 * the element's "point" array.
 */
package com.melnerio.consumer.service;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.JsonObject;
import com.melnerio.consumer.beans.MeteredArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "Destinations" array into MeteredArea objects, binding each entry through the
 * deserialization context of the Gson instance in use.
 */
class RequestDetailsManager$MeteredCitiesDeserializer implements com.google.gson.JsonDeserializer<Object> {
    @Override
    public final Object deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext target) {
        List<MeteredArea> meteredAreas = new ArrayList<>();
        com.google.gson.JsonArray destinations = json.getAsJsonObject().getAsJsonArray("Destinations");
        for (int i = 0; i < destinations.size(); i++) {
            MeteredArea area = null;
            try {
                JsonObject outerJson = destinations.get(i).getAsJsonObject();
                Object object = target.deserialize(outerJson, MeteredArea.class);
                area = (MeteredArea) object;
                com.google.gson.JsonArray latLngJson = outerJson.getAsJsonArray("point");
                // The "point" array holds longitude first and latitude second, so [13.4, 52.5]
                // becomes LatLng(52.5, 13.4).
                area.point = new LatLng(latLngJson.get(1).getAsDouble(), latLngJson.get(0).getAsDouble());
                meteredAreas.add(area);
            } catch (NullPointerException e) {
                String name = area.name;
                e.printStackTrace();
            }
        }
        return meteredAreas;
    }

    public RequestDetailsManager$MeteredCitiesDeserializer() {}
}
