// The stand-in's side of the app's body encoding (XXTEA + Base64 with the business key from the manifest meta-data).
package com.tech.stubserver;

import com.tech.bbs.network.encrypt.Xxtea;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Codec {

    /**
     * Requests that name this header class have their JSON body encoded by the client.
     */
    static final String ENCODING_HEADER_CLASS = "com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader";

    private static String key;

    private Codec() {
    }

    static boolean isEncoded(StubServer.Request request) {
        return ENCODING_HEADER_CLASS.equals(request.headers.get("dynamic-header"));
    }

    static String encode(String text) {
        byte[] encrypted = Xxtea.encrypt(text.getBytes(StandardCharsets.UTF_8), key().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * Text that is not Base64 is taken as plain.
     */
    static String decode(String text) {
        if (text.isEmpty()) {
            return text;
        }
        try {
            byte[] encrypted = Base64.getDecoder().decode(text.trim());
            return new String(Xxtea.decrypt(encrypted, key().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The value of the manifest meta-data that the app reads its business XXTEA key from
     * (property stubserver.manifest names the manifest, stubserver.keyName the meta-data).
     */
    private static synchronized String key() {
        if (key == null) {
            String name = System.getProperty("stubserver.keyName", "business xxtea key");
            File manifest = new File(System.getProperty("stubserver.manifest", "src/main/AndroidManifest.xml"));
            key = "";
            try {
                String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
                Matcher matcher = Pattern.compile("<meta-data\\s+android:name=\"" + Pattern.quote(name)
                        + "\"\\s+android:value=\"([^\"]*)\"").matcher(xml);
                if (matcher.find()) {
                    key = matcher.group(1);
                }
            } catch (Exception ignored) {
            }
        }
        return key;
    }
}
