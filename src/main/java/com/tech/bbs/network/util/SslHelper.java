/*
 * Builds a TLS SSLContext together with the X509TrustManager it uses, and returns both in an
 * SslConfig. Every public factory funnels into buildSslConfig. That method can load a client key
 * from a BKS keystore stream and can build trust from supplied X.509 certificate streams.
 * Otherwise it uses a trust manager passed by the caller or the platform default. Certificate
 * streams are closed here once they have been read.
 */
package com.tech.bbs.network.util;

import com.tech.android.base.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    /**
     * Returns the first X509TrustManager in the array, or null if there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * No client key and no custom trust, so the system default trust manager is installed.
     */
    public static SslConfig createDefault() {
        return buildSslConfig(null, null, null);
    }

    /**
     * Client key from a BKS stream plus the caller's trust manager, which is installed as given.
     */
    public static SslConfig createWithKeyAndTrust(InputStream keyInputStream, String keyPassword,
                                               X509TrustManager x509TrustManager) {
        return buildSslConfig(x509TrustManager, keyInputStream, keyPassword);
    }

    /**
     * Client key plus trust built only from the given server certificates.
     */
    public static SslConfig createWithClientKey(InputStream keyInputStream, String keyPassword,
                                                     InputStream... serverCertificateInputStreams) {
        return buildSslConfig(null, keyInputStream, keyPassword, serverCertificateInputStreams);
    }

    public static SslConfig createWithTrustManager(X509TrustManager x509TrustManager) {
        return buildSslConfig(x509TrustManager, null, null);
    }

    /**
     * The keystore behind the trust managers holds only these certificates; if none can be loaded,
     * buildSslConfig throws IllegalArgumentException.
     */
    public static SslConfig createWithCertificates(InputStream... serverCertificateInputStreams) {
        return buildSslConfig(null, null, null, serverCertificateInputStreams);
    }

    private static SslConfig buildSslConfig(X509TrustManager x509TrustManager, InputStream keyInputStream,
                                            String keyPassword, InputStream... serverCertificateInputStreams) {
        SslConfig sslConfig = new SslConfig();
        try {
            final KeyManager[] keyManagers = createKeyManagers(keyInputStream, keyPassword);
            final TrustManager[] trustManagers = createTrustManagers(serverCertificateInputStreams);
            // Certificates were supplied but no trust managers came back, so the build fails
            // instead of falling back to the system store.
            if (trustManagers == null && serverCertificateInputStreams != null
                    && serverCertificateInputStreams.length > 0) {
                throw new IllegalArgumentException("Server certificates could not be loaded");
            }
            // 未提供证书时使用系统默认的信任管理器
            final X509TrustManager trustManager = x509TrustManager == null ?
                    (trustManagers != null ? findX509TrustManager(trustManagers) : systemDefaultTrustManager()) :
                    x509TrustManager;
            // The trust manager comes from the caller, then from the supplied certificates, then
            // from the system default, in that order. Only that one manager is installed. Null key
            // managers are passed through when no client key loaded, and a null SecureRandom
            // selects the default source.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // A missing TLS implementation or an init failure is treated as impossible and
            // rethrown as an AssertionError.
            throw new AssertionError(e);
        }
        return sslConfig;
    }

    /**
     * Needs both the stream and the password; the same password unlocks the keystore and its keys.
     * Any failure is logged as a warning and yields null, so the context is then initialised with
     * null key managers.
     */
    private static KeyManager[] createKeyManagers(InputStream keyInputStream, String keyPassword) {
        KeyManager[] result = null;
        if (keyInputStream != null && keyPassword != null) {
            try {
                // Android built in KeyStore type: BKS
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(keyInputStream, keyPassword.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                        KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, keyPassword.toCharArray());
                result = keyManagerFactory.getKeyManagers();
            } catch (Exception e) {
                LogUtils.logWarn("ssl", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Puts the certificates into an in-memory keystore of the default type, under aliases "0",
     * "1", and so on in argument order, and returns trust managers over it. Returns null for no
     * streams or on any failure, which is logged. The finally block closes every stream whether or
     * not parsing succeeded.
     */
    public static TrustManager[] createTrustManagers(InputStream... serverCertificateInputStreams) {
        if (serverCertificateInputStreams != null && serverCertificateInputStreams.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // load(null) creates an empty keystore so that entries can be added.
                keyStore.load(null);
                int index = 0;
                for (InputStream inputStream : serverCertificateInputStreams) {
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(inputStream));
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.logWarn("ssl", e.getMessage());
                        }
                    }
                }
                String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                LogUtils.logWarn("ssl", e.getMessage());
            } finally {
                for (InputStream inputStream : serverCertificateInputStreams) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.logWarn("ssl", e.getMessage());
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Trust manager over the platform's default keystore (init with null); returns null and logs
     * if creation fails.
     */
    private static X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            LogUtils.logWarn("ssl", e.getMessage());
            return null;
        }
    }

    /**
     * Result holder whose two fields buildSslConfig sets together from the same trust manager.
     */
    public static class SslConfig {

        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;

    }

}
