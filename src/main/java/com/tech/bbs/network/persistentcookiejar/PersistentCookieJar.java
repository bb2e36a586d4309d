/*
 * Acts as OkHttp's CookieJar. SetCookieCache holds every cookie in memory, and
 * SharedPrefsCookiePersistor mirrors the persistent ones on disk. The constructor seeds memory
 * from disk, saveFromResponse writes to both, and loadForRequest filters by URL while pruning
 * expired cookies from both. The public methods all lock the jar.
 */
package com.tech.bbs.network.persistentcookiejar;

import android.content.Context;

import com.tech.bbs.network.persistentcookiejar.cache.SetCookieCache;
import com.tech.bbs.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar kept in memory by SetCookieCache and on disk by the persistor: persistent cookies
 * survive a restart, session cookies only the process. Expired cookies are dropped on load.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(Context context, SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Memory gets every cookie and replaces any with the same key. Disk gets only persistent
        // ones, so session cookies are never written.
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Removing through the iterator deletes from SetCookieCache's map. Expired cookies are
        // dropped whether or not they match url.
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Uses the persistor's key format, so expired cookies that were saved are deleted there
        // too.
        persistor.removeAll(expired);
        return valid;
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
