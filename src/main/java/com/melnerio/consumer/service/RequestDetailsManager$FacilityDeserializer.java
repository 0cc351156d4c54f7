package com.melnerio.consumer.service;

import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns only the first facility that FacilityParser finds. An empty result makes get(0) throw
 * IndexOutOfBoundsException.
 */
class RequestDetailsManager$FacilityDeserializer implements com.google.gson.m_2 {
    @Override
    public final Object a(com.google.gson.n_2 json, z5.c_2 target) {
        List<Facility> facilities = new ArrayList<>();
        new FacilityParser().parseFacilities(json.f(), facilities);
        return facilities.get(0);
    }

    public RequestDetailsManager$FacilityDeserializer() {}
}
