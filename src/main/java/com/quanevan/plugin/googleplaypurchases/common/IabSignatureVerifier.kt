package com.quanevan.plugin.googleplaypurchases.common

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.tech.bbs.utils.ManifestUtil
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlin.text.Charsets

/**
 * Checks Play purchase data against its signature using the app's RSA public key.
 */
object IabSignatureVerifier {
    /**
     * Read from the manifest once, when this object is first used.
     */
    val publicKey =
        ManifestUtil.getValueWithSubString("A57")
    private const val KEY_ALGORITHM = "RSA"

    /**
     * Must match the algorithm the signature was produced with, or every check fails.
     */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    private const val TAG = "IABUtil/Security"

    /**
     * Decodes a Base64-encoded RSA public key from a string.
     *
     * @param base64PublicKey the key to decode
     * @return the PublicKey object
     * @throws NoSuchAlgorithmException if the algorithm is not supported
     * @throws IOException              on errors decoding the key
     */
    @Throws(IOException::class)
    private fun decodePublicKey(base64PublicKey: String): PublicKey {
        return try {
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // Rethrown instead of returning false, so a missing algorithm reaches the caller.
            throw NoSuchAlgorithmException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w(TAG, msg)
            // A malformed key becomes an IOException; verifyPurchase does not catch it, so callers
            // must.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature from the servers matches the computed
     * signature on the data. Returns true if the data is correctly signed.
     *
     * @param publicKey   public key associated with the developer account
     * @param signedData  signed data from server
     * @param signature   server signature
     * @return true if the data and signature match
     */
    private fun verifySignature(
        publicKey: PublicKey,
        signedData: String,
        signature: String,
    ): Boolean {
        val signatureBytes: ByteArray
        // Base64 decoding failed, or invalid signature
        try {
            // Bad Base64 in the signature counts as a failed check, not an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // The JSON must be the exact string that was signed; any reformatting makes
            // verification fail.
            val bytes = signedData.toByteArray(Charsets.UTF_8)
            signatureAlgorithm.update(bytes)
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed...")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw NoSuchAlgorithmException(e)
        } catch (e: InvalidKeyException) {
            Log.w(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.w(TAG, "Signature exception.")
        }
        // Key and signature exceptions fall through to here and report false.
        return false
    }

    @Throws(IOException::class)
    fun verifyPurchase(
        base64PublicKey: String,
        signedData: String,
        signature: String,
    ): Boolean {
        // Empty input returns false before the key is decoded, so an empty key never throws.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        val key = decodePublicKey(base64PublicKey)
        return verifySignature(key, signedData, signature)
    }
}
