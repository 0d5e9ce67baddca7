/*
 * Builds a TLS socket factory together with the trust manager it was initialised with, so callers
 * receive a matching pair. Server certificate chains are passed to the first X509TrustManager that
 * the platform's default TrustManagerFactory yields. Any failure while setting this up is rethrown
 * as an unchecked AssertionError rather than a checked exception.
 */
package com.talvotia.trip.network;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL settings for the OkHttp clients: server certificates are checked against the platform trust store.
 */
public class HttpsUtils {

    /**
     * Keeps the socket factory and the trust manager used to create it side by side, so both can
     * be handed on together.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        SSLParams params = new SSLParams();
        final X509TrustManager platformTrustManager = defaultTrustManager();
        params.trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // If the platform rejects the chain, this throws CertificateException, which
                // aborts the TLS handshake.
                platformTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default source.
            sslContext.init(null, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Setup failures are rethrown as unchecked AssertionError, so callers need no
            // try/catch.
            throw new AssertionError(e);
        }
        return params;
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted CA
            // certificates.
            tmf.init((KeyStore) null);
            // Only the first X509TrustManager is returned; if there is none, the AssertionError
            // below is thrown.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("No default X509TrustManager");
    }
}
