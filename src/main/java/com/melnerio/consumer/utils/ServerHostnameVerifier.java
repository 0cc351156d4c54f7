/*
 * Accepts a TLS host name only if the strict hostname verifier does. For the app's own server
 * host, the peer chain must first pass the supplied trust manager. Any exception is logged and the
 * host is rejected.
 */
package com.melnerio.consumer.utils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import com.melnerio.consumer.AppConstants;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

public final class ServerHostnameVerifier implements HostnameVerifier {

  public final X509TrustManager trustManager;

  public ServerHostnameVerifier(final X509TrustManager trustManager) {
    this.trustManager = trustManager;
  }

  @Override
  public final boolean verify(String hostname, SSLSession sslSession) {
    try {
      String serverHost = AppConstants.getServerHost();
      String[] array = serverHost.split("//");
      String host = array[1];

      if (hostname.equals(host)) {
        trustManager.checkServerTrusted((X509Certificate[]) sslSession.getPeerCertificates(), sslSession.getCipherSuite());

        return SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(hostname, sslSession);
      } else {
        return SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(hostname, sslSession);
      }

    } catch (CertificateException e) {
      SslUtils.log.info("CertificateException - " + e.toString(), "Host verifier");
    } catch (Exception e) {
      SslUtils.log.info("Exception - " + e.toString(), "Host verifier");
    }
    return false;
  }
}
