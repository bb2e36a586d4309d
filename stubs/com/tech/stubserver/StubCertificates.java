// Certificate for the server stand-in: the key pair build/android-res.sh makes with the JDK's keytool in the
// folder the property stubserver.tls names; the JVM trusts it through javax.net.ssl.trustStore (pom.xml).
package com.tech.stubserver;

import java.io.File;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;

final class StubCertificates {

    private static final char[] PASSWORD = "stubserver".toCharArray();

    private StubCertificates() {
    }

    /**
     * A server context whose certificate names the hosts of the data folders and 127.0.0.1 (the build makes it
     * again when the folders change).
     */
    static SSLContext serverContext() throws Exception {
        File dir = new File(System.getProperty("stubserver.tls", "target/stubserver-tls"));
        KeyStore keyStore = StubServer.load(new File(dir, "server.p12"), PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(StubServer.keyManagers(keyStore, PASSWORD).getKeyManagers(), null, null);
        return context;
    }
}
