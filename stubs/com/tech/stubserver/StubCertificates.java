// Certificate for the server stand-in: made with the JDK's keytool, trusted through javax.net.ssl.trustStore.
package com.tech.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;

final class StubCertificates {

    private static final char[] PASSWORD = "stubserver".toCharArray();
    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "stubserver-tls");

    private StubCertificates() {
    }

    /**
     * A server context whose certificate names the hosts (wildcards allowed) and 127.0.0.1. The
     * key pair is made again only when the host list changes.
     */
    static SSLContext serverContext(Set<String> hosts) throws Exception {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,dns:localhost");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        File dir = new File(DIR, Integer.toHexString(san.toString().hashCode()));
        if (!new File(dir, "trust.p12").isFile()) {
            // Made in a directory of this process's own, then moved into place in one step, so JVMs that
            // start at once never pair one's key with the other's trust store.
            DIR.mkdirs();
            File made = Files.createTempDirectory(DIR.toPath(), "new").toFile();
            File cert = new File(made, "server.cer");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub server", "-ext", san.toString(), "-keystore", new File(made, "server.p12").getPath(),
                    "-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD));
            keytool("-exportcert", "-alias", "stub", "-keystore", new File(made, "server.p12").getPath(),
                    "-storepass", new String(PASSWORD), "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(),
                    "-keystore", new File(made, "trust.p12").getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD));
            if (!made.renameTo(dir)) {
                // Another process was first: its pair is used.
                for (File f : made.listFiles()) {
                    f.delete();
                }
                made.delete();
            }
        }
        File server = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        trustStore = trust;
        KeyStore keyStore = StubServer.load(server, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(StubServer.keyManagers(keyStore, PASSWORD).getKeyManagers(), null, null);
        return context;
    }

    private static File trustStore;

    static void installTrustStore() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = readAll(process);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(Process process) throws IOException {
        return process.getInputStream().readAllBytes();
    }
}
