/*
 * Deserializes a facility response by running FacilityParser over the whole JSON object and
 * returning the first facility it adds to the list. If none is added, get(0) throws
 * IndexOutOfBoundsException.
 */
package com.melnerio.consumer.service;

import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityParser;

import java.util.ArrayList;
import java.util.List;

class RequestDetailsManager$FacilityDeserializer implements com.google.gson.JsonDeserializer<Object> {
    @Override
    public final Object deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext target) {
        List<Facility> facilities = new ArrayList<>();
        new FacilityParser().parseFacilities(json.getAsJsonObject(), facilities);
        return facilities.get(0);
    }

    public RequestDetailsManager$FacilityDeserializer() {}
}
