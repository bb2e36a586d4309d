/*
 * Persists objects as files on disk and exposes them to RxJava streams. CacheBuilder gathers the
 * directory, converter, version and size limit, and build() hands them to one CacheCore, which
 * does all the file work. The manager's load and save wrap CacheCore calls in Observables that run
 * only when subscribed; rename returns an ObservableOnSubscribe for the caller to wrap.
 * CacheCore's read, write and remove methods lock the same instance, so an entry is not read while
 * it is being rewritten. Each successful save may then trim the directory, oldest files first.
 */
package com.tech.bbs.network.cache;

import android.content.Context;

import com.tech.bbs.network.cache.converter.CacheConverter;
import com.tech.bbs.network.encrypt.Digest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache for the cache strategies. Each key is one file named by the key's MD5, holding the
 * cache version, the save time and the converter's bytes. An entry whose version differs, or
 * that is older than the expire time in milliseconds (a negative time never expires), is a miss.
 * When the files pass maxSize bytes, the oldest are removed.
 */
public class CacheManager {

    /**
     * Shared by every Observable this manager creates; getCacheCore and getDiskCache both return
     * this same instance.
     */
    private final CacheCore cacheCore;

    private CacheManager(CacheBuilder builder) {
        this.cacheCore = new CacheCore(builder.directory, builder.converter, builder.version, builder.maxSize);
    }

    public CacheCore getCacheCore() {
        return cacheCore;
    }

    public CacheCore getDiskCache() {
        return cacheCore;
    }

    /**
     * Emits the cached value, or fails with NullPointerException when there is none.
     */
    public <T> Observable<T> load(final Type type, final String key, final long expire) {
        // Nothing is read until subscription. An IOException from loadSync is thrown out of
        // subscribe, and Observable.create turns it into onError, so a failed read and a miss both
        // end in an error.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T value = cacheCore.loadSync(type, key, expire);
                if (value == null) {
                    emitter.onError(new NullPointerException("Not find the cache!"));
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }
        });
    }

    /**
     * Once subscribed, emits CacheCore.save's result. That result is false for a null value, a
     * directory that cannot be made, a failed write, or a converter that reports failure.
     */
    public <T> Observable<Boolean> save(final String key, final T value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(cacheCore.save(key, value));
                emitter.onComplete();
            }
        });
    }

    /**
     * Moves the entry of key to newKey; emits false when there is nothing to move.
     */
    public ObservableOnSubscribe<Boolean> rename(final Type type, final String key, final long expire, final String newKey) {
        // The caller subscribes this itself, for example through Observable.create, and the load
        // and save happen only then.
        return new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Uses the lenient load, so an unreadable or expired entry counts as nothing to
                // move. The value is saved under newKey with a new save time, so its age restarts.
                // The old file is removed only after that save succeeds.
                Object value = cacheCore.load(type, key, expire);
                boolean moved = value != null && cacheCore.save(newKey, value);
                if (moved) {
                    cacheCore.remove(key);
                }
                emitter.onNext(moved);
                emitter.onComplete();
            }
        };
    }

    /**
     * Does the file I/O for one directory; version and maxSize are fixed at construction.
     */
    public static class CacheCore {
        private final File directory;
        private final CacheConverter converter;
        private final int version;
        private final long maxSize;

        CacheCore(File directory, CacheConverter converter, int version, long maxSize) {
            this.directory = directory;
            this.converter = converter;
            this.version = version;
            this.maxSize = maxSize;
        }

        /**
         * Keys map to 32-character hex names, so any non-null key string gives a valid file name.
         */
        private File fileOf(String key) {
            return new File(directory, Digest.md5(key));
        }

        /**
         * Reads an entry; read errors propagate.
         */
        public synchronized <T> T loadSync(Type type, String key, long expire) throws IOException {
            // A missing entry is a miss, and no stream is opened.
            File file = fileOf(key);
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                // DataInputStream reads straight from in. After the 12 header bytes (4 for the
                // int, 8 for the long), the converter receives in positioned at the body.
                DataInputStream data = new DataInputStream(in);
                int storedVersion = data.readInt();
                long savedAt = data.readLong();
                // Example: with expire 60000 and an entry saved 90000 ms ago, 90000 > 60000, so it
                // is a miss. With expire -1 the age test is skipped and only a version change
                // invalidates. A stale entry's file is left in place.
                if (storedVersion != version || (expire >= 0 && System.currentTimeMillis() - savedAt > expire)) {
                    return null;
                }
                // The converter may also return null (GsonCacheConverter does on bad JSON), and
                // callers treat that as a miss.
                return converter.load(in, type);
            }
        }

        /**
         * Reads an entry; a read error is a miss.
         */
        public <T> T load(Type type, String key, long expire) {
            // Same as loadSync but turns IOException into null, so a failed read looks like a
            // miss.
            try {
                return loadSync(type, key, expire);
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * Overwrites any earlier entry for the key. The header carries the current version and
         * time, which loadSync later checks.
         */
        public synchronized boolean save(String key, Object value) {
            if (value == null) {
                return false;
            }
            // mkdirs is tried only when the directory is absent; if it cannot be created, the
            // method returns false before any file is opened.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                return false;
            }
            File file = fileOf(key);
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                DataOutputStream data = new DataOutputStream(out);
                data.writeInt(version);
                data.writeLong(System.currentTimeMillis());
                // Flushing pushes the header into out before the converter writes, so header and
                // body stay in order on the one stream.
                data.flush();
                boolean written = converter.writer(out, value);
                out.flush();
                // Trimming runs only after a successful write, and the new file counts toward the
                // total.
                if (written) {
                    trim();
                }
                return written;
            } catch (IOException e) {
                // Removes the partly written file so it is not read back as an entry.
                file.delete();
                return false;
            }
        }

        public synchronized boolean remove(String key) {
            return fileOf(key).delete();
        }

        /**
         * Called only from save, so it runs under the same lock.
         */
        private void trim() {
            File[] files = directory.listFiles();
            // A maxSize of 0 or below disables trimming; listFiles gives null when the directory
            // cannot be listed.
            if (maxSize <= 0 || files == null) {
                return;
            }
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            // Sorted by modification time, oldest first, so the loop below deletes the oldest
            // entries.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            // Stops when the total fits or only the newest file remains, so the newest entry stays
            // even when it alone exceeds maxSize. Example: maxSize 100 and files of 40, 50 and 30
            // bytes, oldest first: the total is 120, deleting the 40-byte file leaves 80, and the
            // loop stops.
            for (int i = 0; i < files.length - 1 && total > maxSize; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }

    /**
     * Collects the settings; each build() makes a manager from the current ones. Without a
     * directory the cache lives in the context's cache directory.
     */
    public static class CacheBuilder {
        private Context context;
        private CacheConverter converter;
        /**
         * Defaults to 0, which turns trimming off.
         */
        private long maxSize;
        private File directory;
        /**
         * Written into every file; changing it turns all earlier entries into misses.
         */
        private int version = 1;

        public CacheBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public CacheBuilder converter(CacheConverter converter) {
            this.converter = converter;
            return this;
        }

        public CacheBuilder maxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CacheBuilder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public CacheBuilder version(int version) {
            this.version = version;
            return this;
        }

        public CacheManager build() {
            if (directory == null && context != null) {
                // The default is written back into the builder, so later build() calls reuse it.
                directory = new File(context.getCacheDir(), "bbnetwork_cache");
            }
            return new CacheManager(this);
        }
    }
}
