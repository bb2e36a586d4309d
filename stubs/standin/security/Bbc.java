// Stand-in for the cipher work of the app's native security library libbbc (not here); stubs/native/bbc.c forwards Core's natives to it.
package standin.security;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a random 16-byte IV put before the cipher text. The keys come the way
 * Core packs them: each blob with a 4-byte little-endian length before it, and the SHA-256 of
 * each blob, in the same order, in the hashes.
 */
public final class Bbc {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Bbc() {
    }

    /**
     * Encrypts with the first key; null when a key does not match its hash or data is null.
     */
    public static byte[] encrypt(byte[] data, byte[] blobs, byte[] hashes) {
        List<byte[]> keys = keys(blobs, hashes);
        return keys == null || keys.isEmpty() ? null : encrypt(data, keys.get(0));
    }

    /**
     * Decrypts with the first key that fits; null when none does or a key does not match its hash.
     */
    public static byte[] decrypt(byte[] data, byte[] blobs, byte[] hashes) {
        List<byte[]> keys = keys(blobs, hashes);
        if (keys == null) {
            return null;
        }
        for (byte[] key : keys) {
            byte[] plain = decrypt(data, key);
            if (plain != null) {
                return plain;
            }
        }
        return null;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(iv);
            out.write(cipher.doFinal(data));
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length <= IV_SIZE) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, IV_SIZE));
            return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The blobs, or null when the packing is broken or a blob's SHA-256 is not its hash.
     */
    private static List<byte[]> keys(byte[] blobs, byte[] hashes) {
        if (blobs == null || hashes == null) {
            return null;
        }
        List<byte[]> keys = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(blobs).order(ByteOrder.LITTLE_ENDIAN);
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            while (buffer.remaining() >= Integer.BYTES) {
                int length = buffer.getInt();
                if (length < 0 || length > buffer.remaining()) {
                    return null;
                }
                byte[] key = new byte[length];
                buffer.get(key);
                int from = keys.size() * 32;
                if (from + 32 > hashes.length
                        || !MessageDigest.isEqual(sha256.digest(key), Arrays.copyOfRange(hashes, from, from + 32))) {
                    return null;
                }
                keys.add(key);
            }
        } catch (Exception e) {
            return null;
        }
        return buffer.hasRemaining() ? null : keys;
    }
}
