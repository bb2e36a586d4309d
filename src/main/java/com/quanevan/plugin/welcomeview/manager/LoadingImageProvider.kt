/*
 * Keeps a downloadable welcome-screen resource pack and serves its images and music, falling back
 * to bundled drawables and an asset sound. loadData reads the remote config, stores the pack's
 * time window, and downloads a new zip when the server MD5 differs from the stored zip MD5; the
 * download listener records that MD5 only after checking the file's digest. init creates both
 * directories and, if a zip is present and the window is active, unpacks it and sets available.
 * Nothing here calls analyzeZip after a download, so a new pack is unpacked only on a later init
 * call. The getters serve pack files only while available is true.
 */
package com.quanevan.plugin.welcomeview.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.quanevan.app.App
import com.quanevan.plugin.welcomeview.R
import com.quanevan.plugin.welcomeview.bean.WelcomeResDateBean
import com.quanevan.utils.SpUtil
import com.tech.android.util.GsonUtils
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager
import com.tech.bbs.download.DownloadManager
import com.tech.bbs.download.core.DownloadInfo
import com.tech.bbs.download.template.BaseDownloadTask
import com.tech.bbs.download.template.IDownloadListener
import com.tech.bbs.utils.ZipUtil
import java.io.File
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lasting state is kept in SpUtil under the four keys below and in the two directories; only
 * available lives in memory.
 */
object LoadingImageProvider {
    const val RES_MD5_KEY = "WelcomeViewResMd5"
    const val ZIP_MD5_KEY = "WelcomeViewZipMd5"
    const val RES_START_TIME_KEY = "WelcomeViewResStartTime"
    const val RES_END_TIME_KEY = "WelcomeViewResEndTime"

    /**
     * Only checkLocalRes writes this. It starts false, so until init finds an active pack, every
     * getter returns the bundled fallback.
     */
    private var available = false
    /**
     * Both paths are built when the object is first touched, so App.getInstance() must already
     * return the application by then.
     */
    private val resDir = App.getInstance().filesDir.path + "/welcomeViewRes/res"
    private val zipDir = App.getInstance().filesDir.path + "/welcomeViewRes/zip"

    fun init() {
        ensureDirectory(resDir)
        ensureDirectory(zipDir)
        // This runs after both directories exist, so hasLocalZip can list zipDir.
        checkLocalRes()
    }

    fun loadData() {
        // The config is JSON array text; a null or empty string stops loading here.
        val configList = ConfigManager.getInstance().getFullConfigList("welcomePageConfig")
        if (TextUtils.isEmpty(configList)) {
            logDebug("loadData error configData is empty")
            return
        }
        logDebug("loadData 获取到的完整数据：$configList")
        val jsonArray = JSONArray(configList)
        if (jsonArray.length() <= 0) {
            val error = "loadData error array is empty"
            logDebug(error)
            return
        }
        // Only the first config entry is used; if it is not an object, such as null, nothing loads.
        // A missing startTime or endTime becomes 0.
        val jsonObj: JSONObject = jsonArray.optJSONObject(0) ?: return
        val resJson = jsonObj.optString("data")
        // RES_START_TIME
        val startTime = jsonObj.optLong("startTime", 0)
        // RES_END_TIME
        val endTime = jsonObj.optLong("endTime", 0)
        // GsonUtils may give null, and TextUtils.isEmpty treats a null resourceUrl as empty, so
        // either case returns below.
        val dataBean = GsonUtils.fromJson(resJson, WelcomeResDateBean::class.java)
        if (TextUtils.isEmpty(dataBean?.resourceUrl)) {
            val error = "loadData error resourceUrl is empty"
            logDebug(error)
            return
        }
        // The window is saved before the MD5 check, so new times also apply to the zip already on
        // disk when no download is needed.
        setResStartTime(startTime)
        setResEndTime(endTime)

        // resourceUrl has the form "<zip url>?<key>=<zip md5>"
        dataBean?.resourceUrl?.let {
            // Example: "p.zip?v=abc" splits into "p.zip" and "v=abc", giving zipUrl "p.zip" and
            // resVersion "abc". A query with no '=' gives a null second piece, and nothing is
            // downloaded.
            val parts = it.split("?")
            if (parts.size >= 2) {
                val resVersion = parts[1].split("=").getOrNull(1) ?: return@let
                val zipUrl = parts[0]
                // This compares against the stored zip MD5, which is written only after a verified
                // download, not against resMd5.
                if (resVersion != zipMd5) {
                    logDebug("checkLocalRes 本地ZIP资源MD5与服务器不一致，需要下载新资源")
                    downLoadZip(zipUrl, resVersion)
                } else {
                    logDebug("checkLocalRes 本地ZIP资源MD5与服务器一致，无需下载")
                }
            }
        }
    }

    /**
     * mkdirs also creates missing parents; a failure is only logged, and callers go on.
     */
    private fun ensureDirectory(dirPath: String) {
        val dir = File(dirPath)
        if (!dir.exists()) {
            val isSuccess = dir.mkdirs()
            if (isSuccess) {
                logDebug("Directory created: $dirPath")
            } else {
                logDebug("Failed to create directory: $dirPath")
            }
        } else {
            logDebug("Directory already exists: $dirPath")
        }
    }

    /**
     * With no zip present, this returns without touching available. An active window unpacks the
     * zip before available is set to true.
     */
    private fun checkLocalRes() {
        logDebug("checkLocalRes 检查本地资源是否可用")
        if (!hasLocalZip()) {
            logDebug("checkLocalRes 本地ZIP资源为空")
            return
        }
        when (resStatus) {
            ResState.NOT_STARTED -> {
                logDebug("checkLocalRes 本地资源未到启用时间")
                available = false
            }
            ResState.EXPIRED -> {
                logDebug("checkLocalRes 本地资源超出使用时间")
                available = false
            }
            ResState.ACTIVE -> {
                logDebug("checkLocalRes 本地资源处于可用时间中")
                analyzeZip()
                available = true
            }
        }
    }

    private fun downLoadZip(url: String, md5: String) {
        logDebug("downLoadZip 下载Zip $url md5 $md5")
        // The MD5 from the URL becomes a file name. If it holds separators or "..", the resolved
        // parent would not be zipDir, so the download is refused.
        if (File(zipDir, "$md5.zip").canonicalFile.parentFile != File(zipDir).canonicalFile) {
            logDebug("downLoadZip md5 无效 $md5")
            return
        }
        // 清空Zip目录
        deleteRecursively(File(zipDir))
        val zipPath = zipDir + "/" + md5 + ".zip"
        // deleteRecursively keeps zipDir itself, so this normally only logs that it exists.
        ensureDirectory(zipDir)
        // The listener keeps the expected MD5 to verify the finished file and name its path.
        DownloadManager.download(url, zipPath, ResDownloadListener(md5))
    }


    /**
     * A zip is unpacked once: resMd5 records the last unpacked zip and is set only after
     * unzipping. The old files are cleared first so none survive into the new pack.
     */
    private fun analyzeZip() {
        logDebug("analyzeZip 解析Zip")
        val newMd5 = zipMd5
        if (newMd5 == resMd5) {
            logDebug("analyzeZip 本地资源与Zip内容一致，无需重新解析")
            return
        }
        clearLocalRes()

        val zipPath = zipDir + "/" + newMd5 + ".zip"
        ZipUtil.unzipFile(zipPath, resDir)

        val resDirFile = File(resDir)
        // The listing is used only for logging.
        val files = resDirFile.listFiles()
        files?.forEach { file ->
            logDebug("analyzeZip 解压后的文件目录: ${file.absolutePath}")
        }
        setResMd5(newMd5)
        logDebug("analyzeZip 解析Zip完成 当前资源md5 $newMd5")
    }


    /**
     * A missing file or an exception gives null. BitmapFactory.decodeFile also returns null for
     * undecodable data, so callers fall back to the bundled drawable.
     */
    private fun loadBitmapFromPath(path: String): Bitmap? {
        val file = File(path)
        if (!file.exists()) {
            val error = "loadBitmapFromPath 文件不存在: $path"
            logDebug(error)
            return null
        }
        return try {
            BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            val errorMessage = "Failed to load bitmap from path: $path, error: ${e.message}"
            logDebug(errorMessage)
            null
        }
    }

    private fun decodeResourceBitmap(resId: Int): Bitmap? {
        return BitmapFactory.decodeResource(BBHelper.getApplicationContext().resources, resId)
    }

    /**
     * The result is never null. It is the pack's bgm.mp3 path when the pack is available and the
     * file exists, and otherwise the asset URI.
     */
    val bgmPath: String?
        get() {
            if (available) {
                java.io.File(resDir, "bgm.mp3").absolutePath.let {
                    if (File(it).exists()) {
                        return it
                    }
                }
            }
            return "file:///android_asset/sound/welcome_bgm.mp3"
        }

    /**
     * Callers get an empty string while the pack is not usable.
     */
    fun getResDir(): String {
        return if (available) resDir else ""
    }

    /**
     * Each image getter follows this pattern: a named pack file, then a bundled drawable. Every
     * access decodes a new Bitmap.
     */
    val loadingBackground: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "loadingbackground.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.loading_bg)
        }

    val loadingGirl: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "loadinggirl.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.loading_girl)
        }

    val welcomeBackground: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "background.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.welcome_bg)
        }

    val girlBitmap: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "girl.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.welcome_girl_first)
        }

    val titleBitmap: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "title.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.welcome_title)
        }

    val robotBitmap: Bitmap?
        get() {
            if (available) {
                java.io.File(resDir, "bingo.png").absolutePath.let {
                    loadBitmapFromPath(it)?.let { return it }
                }
            }
            return decodeResourceBitmap(R.drawable.welcome_robot_first)
        }

    // Empties the directory tree; the directories themselves are kept
    private fun deleteRecursively(file: File): Boolean {
        // A missing path counts as success, and a plain file or an unlistable directory returns
        // false. Failures of individual child deletes are ignored.
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory) {
            return false
        }
        file.listFiles()?.let {
            for (child in it) {
                if (child.isDirectory) {
                    deleteRecursively(child)
                } else {
                    child.delete()
                }
            }
        } ?: return false
        return true
    }


    /**
     * These are plain Int codes returned by resStatus, not an enum.
     */
    object ResState {
        const val NOT_STARTED = 0
        const val ACTIVE = 1
        const val EXPIRED = 2
    }

    /**
     * Any entry counts, whether or not it is a zip.
     */
    private fun hasLocalZip(): Boolean {
        // 检查目录是否存在
        val dir = File(zipDir)
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        // 检查目录是否为空
        val files = dir.listFiles()
        return !files.isNullOrEmpty()
    }


    /**
     * Empty until a first verified download.
     */
    private val zipMd5 : String get() = SpUtil.getString(ZIP_MD5_KEY, "")

    private fun setZipMd5(md5: String) {
        SpUtil.putString(ZIP_MD5_KEY, md5)
    }

    private val resMd5 : String get() = SpUtil.getString(RES_MD5_KEY, "")

    private fun setResMd5(md5: String) {
        SpUtil.putString(RES_MD5_KEY, md5)
    }

    private val resStartTime : Long get() = SpUtil.getLong(RES_START_TIME_KEY, 0L)

    private fun setResStartTime(time: Long) {
        SpUtil.putLong(RES_START_TIME_KEY, time)
    }

    private val resEndTime : Long get() = SpUtil.getLong(RES_END_TIME_KEY, 0L)

    private fun setResEndTime(time: Long) {
        SpUtil.putLong(RES_END_TIME_KEY, time)
    }

    private fun clearLocalRes() {
        logDebug("clearLocalRes 清空本地资源")
        deleteRecursively(File(resDir))
    }

    /**
     * Both bounds are inclusive. With start 1000 and end 2000, a time of 2000 is ACTIVE and 2001
     * is EXPIRED. If the config lacks endTime, the stored end is 0, so any current time is
     * EXPIRED.
     */
    private val resStatus : Int get() {
        val now = System.currentTimeMillis()
        val startTime = resStartTime
        val endTime = resEndTime
        return when {
            now < startTime -> ResState.NOT_STARTED
            now > endTime -> ResState.EXPIRED
            else -> ResState.ACTIVE
        }
    }

    private fun logDebug(message: String) {
        LogUtil.d("WelcomeViewResManager_TAG", message)
    }

    /**
     * The file is read in 8192-byte chunks. Each byte becomes two lowercase hex digits, giving 32
     * characters. A non-file or read error returns null.
     */
    private fun fileMd5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A nested class, not an inner one: it reaches the object's private members through the
     * singleton. Only onCompleted changes state.
     */
    class ResDownloadListener(private val zipMd5: String) : IDownloadListener {
        override fun onStart(task: BaseDownloadTask?, info: DownloadInfo?) {
            logDebug("onStart 下载开始")
        }

        override fun onPending(task: BaseDownloadTask?, info: DownloadInfo?) {
            logDebug("onPending 下载待开始")
        }

        override fun onProgress(task: BaseDownloadTask?, info: DownloadInfo?) {
            logDebug("onProgress 下载进度 ${info?.progress}")
        }

        override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
            logDebug("onCompleted 下载完成 $zipMd5")
            val zipFile = File(zipDir + "/" + zipMd5 + ".zip")
            val actualMd5 = fileMd5(zipFile)
            // The case is ignored because the digest is lowercase while the server value may not
            // be. On a mismatch, the file is deleted and the stored zip MD5 stays as it was.
            if (actualMd5 == null || !actualMd5.equals(zipMd5, ignoreCase = true)) {
                logDebug("onCompleted 下载文件MD5不一致 $actualMd5")
                zipFile.delete()
                return
            }
            // Recording the MD5 makes later loadData calls skip the download. The unpack waits for
            // the next checkLocalRes.
            setZipMd5(zipMd5)
        }

        override fun onPaused(task: BaseDownloadTask?, info: DownloadInfo?) {
            logDebug("onPaused 下载暂停")
        }

        /**
         * Only logged. The stored zip MD5 still differs from the server's, so the next loadData
         * downloads again.
         */
        override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, errorCode: Int, error: String?) {
            logDebug("onFailed 下载失败 $errorCode $error")
        }
    }
}
