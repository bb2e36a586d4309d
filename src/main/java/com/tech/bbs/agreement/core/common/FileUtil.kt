/*
 * File and URL helpers for the agreement pages: existence checks, whole-file reads from internal
 * storage or assets, and writes that create missing parent folders. They also parse query strings
 * and add app, screen and switch parameters from AgreementState to page URLs. Failures are caught
 * and come back as empty, null or false results, not exceptions.
 */
package com.tech.bbs.agreement.core.common

import android.text.TextUtils
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.agreement.core.manager.AgreementTypes
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.BBAppHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

object FileUtil {

    const val WEB_DIR = "web/"
    const val ASSET_PREFIX = "file:///android_asset/"

    /** Application internal storage root dir with trailing slash */
    fun getFilesDirPath(): String {
        val ctx = BBHelper.getApplicationContext() ?: return ""
        // HtmlUtil uses this as the root of its cached web pages; the trailing slash lets callers
        // append relative paths directly.
        return ctx.filesDir.path + "/"
    }

    /** Append common query params based on orientation */
    fun addCommonParams(url: String, info: AgreementBean2?): String {
        if (TextUtils.isEmpty(url) || info == null) return url

        // When orientation is 2, width takes phoneWidth and height takes phoneHeight; any other
        // value swaps them.
        val width: String
        val height: String
        if (info.orientation == 2) {
            width = AgreementState.phoneWidth.toString()
            height = AgreementState.phoneHeight.toString()
        } else {
            width = AgreementState.phoneHeight.toString()
            height = AgreementState.phoneWidth.toString()
        }

        try {
            // A URL that cannot be parsed, like any exception below, returns the input unchanged.
            val httpUrl = url.toHttpUrlOrNull() ?: return url
            val builder = httpUrl.newBuilder()

            // addQueryParameter appends and encodes, so a name already present in the URL ends up
            // in it twice.
            builder.addQueryParameter("appName", AgreementState.appName)
            builder.addQueryParameter("channel", BBAppHelper.getChannel())
            builder.addQueryParameter("appId", BBHelper.getPackageName4())
            builder.addQueryParameter("company", AgreementState.company)
            builder.addQueryParameter("sign", AgreementState.sign)
            builder.addQueryParameter("appSdk", AgreementState.appSdk)
            // appPlugin repeats the appSdk value.
            builder.addQueryParameter("appPlugin", AgreementState.appSdk)
            builder.addQueryParameter("permissions", AgreementState.permissions)
            builder.addQueryParameter("width", width)
            builder.addQueryParameter("height", height)
            builder.addQueryParameter("isModal", "0")
            builder.addQueryParameter("appVersion", BBAppHelper.getVersionCode().toString())

            // caseNumber and switch are added only when non-empty, so the URL never carries them
            // blank.
            val caseNumber = AgreementState.caseNumber
            if (!TextUtils.isEmpty(caseNumber)) {
                builder.addQueryParameter("caseNumber", caseNumber!!)
            }

            val switchVal = AgreementTypes.joinTypes()
            LogUtil.i("[agreement]", "FileUtil switch=$switchVal")
            if (switchVal.isNotEmpty()) {
                builder.addQueryParameter("switch", switchVal)
            }

            return builder.build().toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return url
    }

    fun writeFile(filePath: String, data: ByteArray) {
        try {
            val file = File(filePath)
            if (!file.exists()) {
                val parent = file.parentFile
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                file.createNewFile()
            }
            // FileOutputStream truncates an existing file, so the new bytes replace its content;
            // an IOException is logged and swallowed, and the caller gets no signal.
            FileOutputStream(file).use { fos ->
                fos.write(data)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun assetExists(assetPath: String): Boolean {
        val ctx = BBHelper.getApplicationContext() ?: return false
        val am = ctx.assets
        return try {
            // Opening the asset is the existence test; the stream is closed at once, and any
            // failure counts as absent.
            am.open(assetPath).close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun fileExists(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        return File(filePath).exists()
    }

    /** Parse query parameters from a URL string */
    fun parseQuery(url: String?): Map<String, String>? {
        try {
            // A null or malformed URL, or one without a query, throws here, and the method then
            // returns null.
            val query = URL(url).query!!
            val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (pairs.isEmpty()) return null

            val params = HashMap<String, String>()
            for (pair in pairs) {
                try {
                    // A pair without a value throws on kv[1] and is skipped. Values stay
                    // URL-encoded, later duplicate keys overwrite earlier ones, and text after a
                    // second "=" is dropped. For example, "a=1&b&c=2=3" gives {a=1, c=2}.
                    val kv = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    params[kv[0]] = kv[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return params
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    /** Read local file as String */
    fun readFile(filePath: String): String {
        try {
            val file = File(filePath)
            // The buffer is sized by available() and filled with one read call; the bytes are
            // decoded with the platform default charset, and any exception gives "".
            val buf = FileInputStream(file).use { fis ->
                ByteArray(fis.available()).also { fis.read(it) }
            }
            return String(buf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /** Read from assets */
    fun readAsset(assetPath: String): String? {
        val ctx = BBHelper.getApplicationContext() ?: return null
        if (TextUtils.isEmpty(assetPath)) return null
        try {
            // Same single-read approach as readFile; gives null for no context, an empty path or
            // an IOException.
            val buf = ctx.getAssets().open(assetPath).use { stream ->
                val size = stream.available()
                ByteArray(size).also { stream.read(it) }
            }
            return String(buf)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
