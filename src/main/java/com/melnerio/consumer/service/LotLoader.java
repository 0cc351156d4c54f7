/*
 * Makes two Retrofit calls. getFacility2 fetches one facility by id, and getMeteredCities fetches
 * the metered areas inside map bounds. Each call builds its own OkHttpClient through
 * createHttpClient and its own Gson with a custom deserializer, then enqueues the request so that
 * the result arrives on the given callback. createHttpClient fills the static trust managers and
 * hostname verifier in SslUtils only when they are null, so later clients reuse the same
 * instances.
 */
package com.melnerio.consumer.service;

import com.google.android.gms.maps.model.LatLngBounds;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.utils.ServerHostnameVerifier;
import com.melnerio.consumer.utils.SslUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LotLoader {

    public static OkHttpClient createHttpClient() {
        Object cachedTrustManagers = SslUtils.trustManagers;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The array is built around SslUtils.platformTrustManager only when none is stored;
            // any array already set is used as it is.
            if (SslUtils.trustManagers == null) {
                SslUtils.trustManagers = new TrustManager[]{SslUtils.platformTrustManager};
            }
            TrustManager[] trustManagers = SslUtils.trustManagers;
            sslContext.init(null, trustManagers, null);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // OkHttp takes the X509TrustManager together with the socket factory, and it is looked
            // up from the same array the SSL context was initialised with.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), SslUtils.findX509TrustManager(trustManagers));
            X509TrustManager trustManager = SslUtils.findX509TrustManager(trustManagers);
            if (SslUtils.hostnameVerifier == null) {
                SslUtils.hostnameVerifier = new ServerHostnameVerifier(trustManager);
            }
            ServerHostnameVerifier hostnameVerifier = SslUtils.hostnameVerifier;
            clientBuilder.hostnameVerifier(hostnameVerifier);
            return clientBuilder.build();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getFacility2(String id, MultiCallbackHandler callback) {
        // The hash parameter is the MD5 of the id followed by AppConstants.secretKey.
        String hash = ServerAgent.md5(id + AppConstants.secretKey);

        Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(AppConstants.getServerHost())
            .client(createHttpClient());

        GsonBuilder gsonBuilder = new GsonBuilder();
        // With the adapter registered for Facility, the response body goes through FacilityParser
        // and the call yields a single Facility.
        gsonBuilder.registerTypeAdapter(Facility.class, new RequestDetailsManager$FacilityDeserializer());
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = builder
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        retrofitService.getFacility(id, hash, AppConstants.publisherId,
            Locale.getDefault().getLanguage()).enqueue(callback);
    }

    public static void getMeteredCities(
        LatLngBounds bounds,
        retrofit2.Callback target) {
        Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(AppConstants.getWwwHost())
            .client(createHttpClient());

        GsonBuilder gsonBuilder = new GsonBuilder();
        // A hierarchy adapter for List sends every List-typed value this Gson parses, the response
        // included, through the metered-cities deserializer.
        gsonBuilder.registerTypeHierarchyAdapter(List.class, new RequestDetailsManager$MeteredCitiesDeserializer());
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = builder
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        // Four bound values joined by "|": west, south, east, north.
        String points = bounds.southwest.longitude + "|" +
            bounds.southwest.latitude + "|" + bounds.northeast.longitude + "|" + bounds.northeast.latitude;

        // "onstreet" and 20 are fixed request values, while the beta flag is read from AppSettings
        // each time the method is called.
        retrofitService.getStreetGeometry(
            points,
            "onstreet",
            AppConstants.publisherId,
            20,
            com.google.gson.internal.AppSettings.useBetaServer
        ).enqueue(target);
    }
}
