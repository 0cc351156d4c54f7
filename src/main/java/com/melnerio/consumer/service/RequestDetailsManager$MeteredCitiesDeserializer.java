package com.melnerio.consumer.service;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.p_2;
import com.melnerio.consumer.beans.MeteredArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "Destinations" array into MeteredArea objects, binding each entry with the Gson
 * instance held by target.g.
 */
class RequestDetailsManager$MeteredCitiesDeserializer implements com.google.gson.m_2 {
    @Override
    public final Object a(com.google.gson.n_2 json, z5.c_2 target) {
        List<MeteredArea> meteredAreas = new ArrayList<>();
        com.google.gson.l_2 destinations = json.f().j("Destinations");
        for (int i = 0; i < destinations.b.size(); i++) {
            MeteredArea area = null;
            try {
                p_2 outerJson = destinations.i(i).f();
                com.google.gson.j_2 gson = ((TreeTypeAdapter) target.g).b;
                Object object = gson.b(
                    new com.google.gson.internal.bind.d_2(outerJson),
                    new c8.a_2<>(MeteredArea.class)
                );
                area = (MeteredArea) object;
                com.google.gson.l_2 latLngJson = outerJson.j("point");
                // "point" stores longitude at index 0 and latitude at index 1, while LatLng takes
                // latitude first.
                area.point = new LatLng(latLngJson.i(1).b(), latLngJson.i(0).b());
                // Only entries that parse fully reach the list.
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
