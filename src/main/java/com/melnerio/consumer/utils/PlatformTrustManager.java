/*
 * Hands every X509 trust decision to the platform's default trust manager. That manager is looked
 * up once, lazily, from the default TrustManagerFactory initialised with the system key store, and
 * then cached. Server checks pass CertificateException straight to the caller; client checks turn
 * it into IllegalStateException.
 */
package com.melnerio.consumer.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {

  public final X509Certificate[] acceptedIssuers = new X509Certificate[] {};

  private X509TrustManager platformTrustManager;

  /**
   * Synchronized so that concurrent first calls build only one delegate. A factory failure, or no
   * X509TrustManager, becomes IllegalStateException; the field then stays null, so the next call
   * tries again.
   */
  private synchronized X509TrustManager platformTrustManager() {
    if (platformTrustManager == null) {
      try {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
          if (tm instanceof X509TrustManager) {
            platformTrustManager = (X509TrustManager) tm;
            break;
          }
        }
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
      if (platformTrustManager == null) {
        throw new IllegalStateException("No X509TrustManager available");
      }
    }
    return platformTrustManager;
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] cert, String authType) {
    try {
      platformTrustManager().checkClientTrusted(cert, authType);
    } catch (CertificateException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
    platformTrustManager().checkServerTrusted(cert, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return platformTrustManager().getAcceptedIssuers();
  }
}
