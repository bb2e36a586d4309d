/*
 * Caches response text on disk and lets the server confirm the cached copy is current.
 * addCacheHeader sends a ClientMd5 header with the digest of any cached text for the URL;
 * processResponse compares the server's ServiceMd5 header with the local digest and either swaps
 * in the cached text or stores the new body in the background. Entries are keyed by a digest of
 * the URL without its signature parameters, and the key-to-file map is mirrored to an index file.
 * A trim removes the oldest files once the directory grows past its limit.
 */
package com.tech.bbs.bbnetwork.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ModuleManager;
import com.tech.android.util.FileIOUtils;
import com.tech.android.util.FileUtils;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.bbnetwork.util.BodyReader;
import com.tech.bbs.bbnetwork.util.LogUtil2;
import com.tech.bbs.network.encrypt.Digest;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiCache {
    private static final String LOG_TAG = "[接口缓存]";
    private static final String INDEX_FILE_NAME = "info";
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes; the index file counts toward this total but the trim
     * never deletes it.
     */
    private static final long MAX_CACHE_SIZE = 1024 * 1024 * 30;
    private static final String CACHE_DIR = ModuleManager.getAppContext().getFilesDir().getPath() + "/interfacecache/";
    private static final String INDEX_FILE = CACHE_DIR + INDEX_FILE_NAME;
    /**
     * Built during class initialization, after CACHE_DIR and INDEX_FILE are set; those
     * non-constant fields must stay declared above it, or loadIndex would see them as null.
     */
    private static final ApiCache INSTANCE = new ApiCache();
    /**
     * This initializer runs before the constructor body, so loadIndex can replace the map with the
     * loaded one.
     */
    protected Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    private ApiCache() {
        loadIndex();
    }

    static String getCacheDir() {
        return CACHE_DIR;
    }

    private synchronized void trimCache() {
        File dir = new File(CACHE_DIR);

        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // 目录自身的 length() 不代表其内容大小，需累加各文件大小
        long totalSize = 0;
        for (File f : files) {
            totalSize += f.length();
        }
        if (totalSize <= MAX_CACHE_SIZE) {
            return;
        }

        List<File> fileList = new ArrayList<>();
        for (File f : files) {
            if (INDEX_FILE_NAME.equals(f.getName())) continue;
            fileList.add(f);
        }

        // 排序
        Collections.sort(fileList, (file, other) -> {
            long modified = file.lastModified();
            long otherModified = other.lastModified();
            if (modified < otherModified) {
                return -1;
            } else if (modified > otherModified) {
                return 1;
            } else {
                return 0;
            }
        });

        // 删除
        int count = (int) (fileList.size() * 0.2);
        // Removes the oldest 20% by modification time, rounded down: 12 files give 2, while fewer
        // than 5 files give 0 and nothing is removed.
        if (count == 0) {
            return;
        }
        List<File> removeList = fileList.subList(0, count);
        for (File f : removeList) {
            boolean deleted = false;
            try {
                deleted = f.delete();
            } catch (Throwable t) {
                LogUtil2.logError(t);
            }
            // The entry is dropped only once the file is really gone; keys are stored without an
            // extension, so the bare file name is the key.
            if (deleted) {
                String fileNameNoExtension = FileUtils.getFileNameNoExtension(f);
                entries.remove(fileNameNoExtension);
            }
        }

        LogUtil2.log(LOG_TAG + "清理成功，共清理" + removeList.size() + "个缓存接口文件");
    }

    public static ApiCache getInstance() {
        return INSTANCE;
    }

    private CacheEntry getEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return entries.get(key);
    }

    /**
     * Removing SignatureStamp and SignatureMD5 lets requests differing only in those query
     * parameters share one entry.
     */
    private String buildCacheKey(HttpUrl httpUrl) {
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        urlBuilder.removeAllEncodedQueryParameters("SignatureStamp");
        urlBuilder.removeAllEncodedQueryParameters("SignatureMD5");
        HttpUrl newUrl = urlBuilder.build();

        return Digest.md5(newUrl.toString());
    }

    /**
     * Synchronized with trimCache so writes and deletions never interleave; stores the text, then
     * rewrites the whole index as JSON mapping each key to its file name.
     */
    private synchronized void saveEntry(String key, String text) {
        CacheEntry e = new CacheEntry();
        e.fileName = key;
        entries.put(key, e);

        FileIOUtils.writeFileFromBytesByChannel(e.getFilePath(), text.getBytes(), true);

        String json = GsonUtils.toJson(entries);
        FileIOUtils.writeFileFromBytesByChannel(INDEX_FILE, json.getBytes(), true);
    }

    /**
     * A missing or empty index, or JSON that yields null, leaves an empty map, so entries is never
     * null after loading.
     */
    private void loadIndex() {
        String json = FileIOUtils.readFile2String(INDEX_FILE);
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<HashMap<String, CacheEntry>>() {
            }.getType();
            Map<String, CacheEntry> map = GsonUtils.fromJson(json, type);
            entries = map != null ? new ConcurrentHashMap<>(map) : null;
        }

        if (entries == null) {
            entries = new ConcurrentHashMap<>();
        }
    }

    /**
     * Empty keys or bodies are not cached; otherwise saving and then trimming are handed to
     * ThreadManager as one task.
     */
    private void saveEntryAsync(final String key, final String responseText) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(responseText)) {
            return;
        }

        final ApiCache self = this;
        ThreadManager.run(() -> {
            self.saveEntry(key, responseText);
            self.trimCache();
        });
    }

    public Response processResponse(Response response) {
        String serviceMd5 = response.header("ServiceMd5");
        if (TextUtils.isEmpty(serviceMd5)) {
            return response;
        }

        String key = buildCacheKey(response.request().url());
        CacheEntry entry = getEntry(key);
        if (entry == null) {
            // 没有缓存，接口返回了 ServiceMd5 字段，缓存下返回的接口内容
            String content = BodyReader.readResponseBody(response.body());
            saveEntryAsync(key, content);
            return response;
        }

        // 有缓存
        String localText = entry.readContent();

        // 计算本地文件 md5
        String localMd5 = Digest.md5(localText);
        // Lowercased because TextUtils.equals is case-sensitive, so a ServiceMd5 matches only when
        // written in lowercase.
        localMd5 = localMd5.toLowerCase(Locale.ENGLISH);

        // 打印接口数据和 md5
        LogUtil2.log("处理返回数据,url:" + response.request().url().toString() + ",responseBodyMd5:" + localMd5 + ",serviceMd5:" + serviceMd5 + ",responseBody" + localText);

        // 和请求头返回的值比较，判断接口缓存的是否可用
        if (!TextUtils.equals(localMd5, serviceMd5)) {
            // MD5 不一致，缓存失效
            String content = BodyReader.readResponseBody(response.body());
            saveEntryAsync(key, content);

            return response;
        } else {
            // 构造 response
            ResponseBody body = ResponseBody.create(response.body() != null ? response.body().contentType() : null, localText);
            // On a match the cached text becomes the body with the original content type, and the
            // network body is closed.
            if (response.body() != null) {
                response.body().close();
            }
            return response.newBuilder().body(body).build();
        }
    }

    public Request addCacheHeader(Request request) {
        String key = buildCacheKey(request.url());
        CacheEntry entry = getEntry(key);

        if (entry == null) {
            return request;
        }

        String content = entry.readContent();
        String cm = Digest.md5(content);
        // Without a usable digest no ClientMd5 is added and the request goes out unchanged.
        if (TextUtils.isEmpty(cm)) {
            return request;
        }

        LogUtil2.log(LOG_TAG + "设置缓存请求头,url：" + request.url().toString() + ",Key:" + key + ",ClientMd5:" + cm);

        Request newRequest = request.newBuilder()
                .addHeader("ClientMd5", cm)
                .build();
        return newRequest;
    }

    /**
     * Only fileName is serialized to the index; the path is rebuilt from the cache directory on
     * each use.
     */
    private static class CacheEntry {
        private String fileName;

        public String getFilePath() {
            return ApiCache.getCacheDir() + fileName;
        }

        public String readContent() {
            File file = new File(getFilePath());
            if (file.exists()) {
                return FileIOUtils.readFile2String(file);
            }
            return null;
        }
    }
}
