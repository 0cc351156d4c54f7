package com.melnerio.consumer.service;

import com.google.android.gms.maps.model.LatLngBounds;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.utils.MelnerioHostnameVerifier;
import com.melnerio.consumer.utils.SslUtils;

import da.b0_2;
import da.c0_2;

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

    /**
     * Trust managers and hostname verifier are created once and cached in SslUtils. Returns null
     * if TLS is unavailable or init fails.
     */
    public static c0_2 createHttpClient() {
        Object cachedTrustManagers = SslUtils.trustManagers;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (SslUtils.trustManagers == null) {
                SslUtils.trustManagers = new TrustManager[]{SslUtils.trustManager};
            }
            TrustManager[] trustManagers = SslUtils.trustManagers;
            sslContext.init(null, trustManagers, null);
            b0_2 clientBuilder = new b0_2();
            clientBuilder.a(sslContext.getSocketFactory(), SslUtils.findX509TrustManager(trustManagers));
            X509TrustManager trustManager = SslUtils.findX509TrustManager(trustManagers);
            if (SslUtils.hostnameVerifier == null) {
                SslUtils.hostnameVerifier = new MelnerioHostnameVerifier(trustManager);
            }
            MelnerioHostnameVerifier hostnameVerifier = SslUtils.hostnameVerifier;
            b9.m_2.j(hostnameVerifier, "hostnameVerifier");
            // C is reset only when the verifier differs from the one already set.
            if (!b9.m_2.b(hostnameVerifier, clientBuilder.t)) {
                clientBuilder.C = null;
            }
            clientBuilder.t = hostnameVerifier;
            return new c0_2(clientBuilder);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getFacility2(String id, MultiCallbackHandler callback) {
        // The request hash is the md5 of the id followed by the secret key.
        String hash = ServerAgent.md5(t.h_2.b(id).append(AppConstants.secretKey).toString());

        // Each call builds a new client and Retrofit instance. Only the SslUtils state is shared.
        Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(AppConstants.getServerHost())
            .client(createHttpClient());

        com.google.gson.k_2 gsonBuilder = new com.google.gson.k_2();
        // Responses for Facility go through the single-facility deserializer.
        gsonBuilder.b(new RequestDetailsManager$FacilityDeserializer(), Facility.class);
        com.google.gson.j_2 gson = gsonBuilder.a();
        Retrofit retrofit = builder
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        retrofitService.getFacility(id, hash, AppConstants.publisherId,
            Locale.getDefault().getLanguage()).enqueue(callback);
    }

    public static void getMeteredCities(
        LatLngBounds bounds,
        z5.c_2 target) {
        Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(AppConstants.getWwwHost())
            .client(createHttpClient());

        com.google.gson.k_2 gsonBuilder = new com.google.gson.k_2();
        // Registered for List.class, so the list response goes through MeteredCitiesDeserializer.
        gsonBuilder.b(new RequestDetailsManager$MeteredCitiesDeserializer(), List.class);
        com.google.gson.j_2 gson = gsonBuilder.a();
        Retrofit retrofit = builder
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        // Four bound values joined by "|" in the order b.g, b.b, g.g, g.b.
        String points = bounds.b.g + "|" +
            bounds.b.b + "|" + bounds.g.g + "|" + bounds.g.b;

        retrofitService.getStreetGeometry(
            points,
            "onstreet",
            AppConstants.publisherId,
            20,
            com.google.gson.internal.d_2.V
        ).enqueue(target);
    }
}
