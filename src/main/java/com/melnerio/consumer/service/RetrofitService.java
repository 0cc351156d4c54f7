package com.melnerio.consumer.service;

import com.melnerio.consumer.beans.MeteredArea;
import com.melnerio.consumer.beans.facility.Facility;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Retrofit calls of LotLoader. getFacility goes to the API host and is read by
 * RequestDetailsManager$FacilityDeserializer (a /lots-shaped result); getStreetGeometry goes to the
 * www host and is read by RequestDetailsManager$MeteredCitiesDeserializer (a "Destinations" list).
 */
public interface RetrofitService {

    @GET("lot")
    Call<Facility> getFacility(@Query("id") String id, @Query("chk") String hash,
                               @Query("pub_id") String publisherId, @Query("locale") String locale);

    /**
     * limit and beta are primitives and are always sent. box is sent exactly as given.
     */
    @GET("street_geometry")
    Call<List<MeteredArea>> getStreetGeometry(@Query("box") String points, @Query("type") String type,
                                              @Query("pub_id") String publisherId, @Query("limit") int limit,
                                              @Query("beta") boolean beta);
}
