// The stand-in's side of the app's encodings: XXTEA + Base64 with the business key, AES (EncryptType 2) with the SECURED_SERVER_KEY key, both from the manifest meta-data.
package com.tech.stubserver;

import com.tech.bbs.network.encrypt.Xxtea;

import standin.security.Bbc;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Codec {

    /**
     * Requests that name this header class have their JSON body encoded by the client.
     */
    static final String ENCODING_HEADER_CLASS = "com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader";

    private static final Map<String, String> META = new HashMap<>();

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
     * Requests whose header (ClientHeaderInfo) the client encoded with AES: EncryptType 2 in the
     * query or the headers.
     */
    static boolean isAes(StubServer.Request request) {
        return "2".equals(request.query.get("EncryptType")) || "2".equals(request.headers.get("encrypttype"));
    }

    static String encodeAes(String text) {
        byte[] encrypted = Bbc.encrypt(text.getBytes(StandardCharsets.UTF_8), aesKey());
        return encrypted == null ? text : Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * Null when the text is not AES from the client with this key.
     */
    static String decodeAes(String text) {
        try {
            byte[] plain = Bbc.decrypt(Base64.getDecoder().decode(text.trim()), aesKey());
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The key of the first "&lt;base64 key&gt;_&lt;sha256 hex&gt;" entry of the SECURED_SERVER_KEY meta-data.
     */
    private static byte[] aesKey() {
        return Base64.getDecoder().decode(meta("SECURED_SERVER_KEY").split(";")[0].split("_")[0].trim());
    }

    /**
     * The value of the manifest meta-data that the app reads its business XXTEA key from
     * (property stubserver.manifest names the manifest, stubserver.keyName the meta-data).
     */
    private static String key() {
        return meta(System.getProperty("stubserver.keyName", "business xxtea key"));
    }

    private static synchronized String meta(String name) {
        String value = META.get(name);
        if (value == null) {
            File manifest = new File(System.getProperty("stubserver.manifest", "src/main/AndroidManifest.xml"));
            value = "";
            try {
                String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
                Matcher matcher = Pattern.compile("<meta-data\\s+android:name=\"" + Pattern.quote(name)
                        + "\"\\s+android:value=\"([^\"]*)\"").matcher(xml);
                if (matcher.find()) {
                    value = matcher.group(1);
                }
            } catch (Exception ignored) {
            }
            META.put(name, value);
        }
        return value;
    }
}
