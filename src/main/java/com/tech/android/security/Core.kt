/*
 * Wraps a native cipher behind a handle, with Base64 variants on top. Each instance lazily obtains
 * its handle, receives key material through one of the init overloads, and then encrypts or
 * decrypts through that same handle. Key material is text made of a Base64 blob, an underscore and
 * a hex hash, and several such entries may be joined by semicolons. parseKeyPairFor turns one
 * entry into a blob and a 32-byte hash, and packKeyPairs joins many entries into the two byte
 * arrays that the native initializer and the key-based calls take. The companion adds one-shot
 * key-based and embedded-key operations and a shared instance.
 */
package com.tech.android.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.tech.android.sign.SignatureVerify
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Core {

    /**
     * Obtained from the native layer on first access, so init, encrypt and decrypt on this
     * instance all pass the same handle.
     */
    private val handler: Long by lazy { NewSecurity() }

    fun base64DecodeAndDecrypt(data: String): ByteArray? {
        val d = Base64.decode(data, Base64.NO_WRAP)
        return decrypt(d)
    }

    fun decrypt(data: ByteArray) = SecurityDecrypt(handler, data)

    fun encrypt(data: ByteArray) = SecurityEncrypt(handler, data)

    /**
     * A null result from encryption becomes an empty string, not null.
     */
    fun encryptAndBase64Encode(data: ByteArray) =
        encrypt(data)?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""

    fun init(metaKey: ByteArray, keySha256: ByteArray) {
        SecurityInitialize(handler, metaKey, keySha256)
    }

    /**
     * If any non-empty entry fails to parse, parseKeyHashes returns null and init is skipped
     * without an error.
     */
    fun init(keyHashCombined: String) {
        parseKeyHashes(keyHashCombined)?.let {
            init(it[0], it[1])
        }
    }

    /**
     * Takes the first entry from the SECURED_SERVER_KEY meta-data, or from the built-in default
     * when it is absent. Further semicolon-separated entries come from SECURED_SERVER_KEY_H.
     * Unlike parseKeyHashes, an entry that fails to parse here is dropped rather than aborting the
     * rest, and init is skipped only when no entry parsed.
     */
    fun init(app: Context) {
        val bundle = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val keysMetaKey = bundle?.getString("SECURED_SERVER_KEY")
            ?: "lERq5ljjfTDazLTm2VND8e0WsFz0V3ExF7Ean5lePtTEkHb/ruG/vbf5ivk1//yr_078fe7997bb6f474ed588fc30210dd5fedaf9b1092d0e148abf122e301b8586c"
        val keysMetaHashKey: String? = bundle?.getString("SECURED_SERVER_KEY_H")
        val list = mutableListOf<Pair<ByteArray, ByteArray>>()
        parseKeyPairFor(keysMetaKey)?.let {
            list += it
        }
        keysMetaHashKey?.split(";")?.forEach {
            it.trim().let { keysMetaPart ->
                if (keysMetaPart.isNotEmpty()) {
                    parseKeyPairFor(keysMetaPart)?.let { list += it }
                }
            }
        }
        packKeyPairs(list)?.let { (blob, hashes) ->
            init(blob, hashes)
        }
    }

    companion object {

        private var inst: Core? = null

        init {
            // Reading the flag forces SignatureVerify to be initialized first
            val isSoLoadSuc1 = SignatureVerify.isSoLoadSuc
        }

        // Native 方法：基于自身实例的数据操作
        @JvmStatic
        private external fun NewSecurity(): Long

        @JvmStatic
        private external fun SecurityEncrypt(handle: Long, plainText: ByteArray?): ByteArray?

        @JvmStatic
        private external fun SecurityDecrypt(handle: Long, encrypted: ByteArray?): ByteArray?

        @JvmStatic
        private external fun SecurityInitialize(handle: Long, inhibitedBlob: ByteArray, hashedBlobs: ByteArray)

        // Native 方法：静态工具
        @JvmStatic
        private external fun StringForMd5(): String

        @JvmStatic
        private external fun EncryptByEmbededKey(plainText: ByteArray?): ByteArray?

        @JvmStatic
        private external fun DecryptByEmbededKey(plainText: ByteArray?): ByteArray?

        @JvmStatic
        private external fun Encrypt(data: ByteArray?, inhibitedBlob: ByteArray, hashedBlobs: ByteArray): ByteArray?

        @JvmStatic
        private external fun Decrypt(encrypted: ByteArray?, inhibitedBlob: ByteArray, hashedBlobs: ByteArray): ByteArray?

        fun encryptWithKey(data: ByteArray, metaKey: String): ByteArray? {
            // Returns null when the key text does not parse; otherwise the packed arrays go
            // straight to the native call, and no instance handle is involved.
            return parseKeyHashes(metaKey)?.let { Encrypt(data, it[0], it[1]) }
        }

        fun decryptWithKey(data: ByteArray, metaKey: String): ByteArray? {
            return parseKeyHashes(metaKey)?.let { Decrypt(data, it[0], it[1]) }
        }

        fun encryptWithKeyBase64(data: ByteArray, metaKey: String) = encryptWithKey(data, metaKey)?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""

        fun decryptBase64WithKey(data: String, metaKey: String): ByteArray? {
            val d = Base64.decode(data, Base64.NO_WRAP)
            return decryptWithKey(d, metaKey)
        }

        fun computeMd5Key(): String = StringForMd5()

        fun encryptEmbeddedBase64(data: String): String = EncryptByEmbededKey(data.toByteArray())?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""

        fun decryptEmbeddedBase64(base64Data: String): String? {
            val d = Base64.decode(base64Data, Base64.NO_WRAP)
            return if (d != null) {
                // The decrypted bytes are read as UTF-8 text.
                DecryptByEmbededKey(d)?.let { it.decodeToString() }
            } else {
                null
            }
        }

        /**
         * Empty parts from doubled or trailing semicolons are ignored. For example, "a_H1;;b_H2"
         * with valid hashes yields two pairs, but one bad non-empty part makes the whole result
         * null.
         */
        private fun parseKeyHashes(keysMetaKey: String): Array<ByteArray>? {
            val pairs = mutableListOf<Pair<ByteArray, ByteArray>>()

            keysMetaKey.let { key ->
                if (key.contains(";")) {
                    key.split(";").forEach {
                        it.trim().let { keysMetaPart ->
                            if (keysMetaPart.isNotEmpty()) {
                                parseKeyPairFor(keysMetaPart)?.let { pair -> pairs.add(pair) } ?: return null
                            }
                        }
                    }
                } else {
                    parseKeyPairFor(key)?.let { pairs.add(it) } ?: return null
                }
            }

            return packKeyPairs(pairs)
        }

        /**
         * Only the first two underscore-separated pieces are used: the first is Base64-decoded
         * into the blob, and the second is read as hex two characters at a time. For example, 64
         * hex digits give 32 bytes. Any other resulting size returns null, and a non-hex character
         * makes toInt throw.
         */
        private fun parseKeyPairFor(keysMetaPart: String): Pair<ByteArray, ByteArray>? {
            val split = keysMetaPart.split('_')
            if (split.size < 2) return null
            val blob = Base64.decode(split[0], Base64.NO_WRAP)
            val hex = split[1]
            val hashBytes =
                hex.chunked(2)
                    .map { it.toInt(16).toByte() }
                    .toByteArray()
            return if (hashBytes.size != 32) null else Pair(blob, hashBytes)
        }

        /**
         * For example, blobs of 3 and 5 bytes give a key array of 4+3+4+5 = 16 bytes, with each
         * length written little-endian (3 as 03 00 00 00), and a hash array of 64 bytes.
         */
        private fun packKeyPairs(pairs: List<Pair<ByteArray, ByteArray>>): Array<ByteArray>? {
            if (pairs.isEmpty()) return null
            val keysOut = ByteArrayOutputStream()
            val hashesOut = ByteArrayOutputStream()
            for (i in pairs.indices) {
                val keys = pairs[i].first
                val hashed = pairs[i].second
                if (hashed.size != 32) return null
                keysOut.write(
                    ByteBuffer.allocate(Int.SIZE_BYTES)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(keys.size)
                        .array()
                )
                keysOut.write(keys)
                hashesOut.write(hashed)
            }
            return arrayOf(keysOut.toByteArray(), hashesOut.toByteArray())
        }

        /**
         * Creates the shared instance on the first call and returns it afterwards. The instance is
         * not initialized here, so one of the init overloads still has to be called.
         */
        fun getInstance(): Core {
            if (inst == null) {
                inst = Core()
            }

            return inst!!
        }
    }
}
