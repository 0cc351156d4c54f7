/*
 * Static SSL helpers shared by the app. They build the HTTP client's socket factory with strict
 * host checking and pick the X509 manager out of a trust manager array, and they hold the shared
 * trust objects and logger.
 */
package com.melnerio.consumer.utils;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SslUtils {

  public static final Logger log = LoggerFactory.getLogger(SslUtils.class);

  public static TrustManager[] trustManagers;
  public static ServerHostnameVerifier hostnameVerifier;
  public static final PlatformTrustManager platformTrustManager = new PlatformTrustManager();

  /**
   * Returns null instead of throwing when the default factory cannot be obtained or configured.
   */
  public static SSLSocketFactory createSocketFactory() {
    try {
      final SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
      factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

      return factory;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Finds first X509TrustManager in the TrustManager array
   */
  public static X509TrustManager findX509TrustManager(TrustManager[] tm) {
    // Returns null when the array holds none; a null array throws.
    for (final TrustManager trustManager : tm) {
      if ((trustManager instanceof X509TrustManager)) {
        return ((X509TrustManager) trustManager);
      }
    }

    return null;
  }
}
