/*
 * Adapts an ExtendedPreferences instance to the PersistentStore interface, so code holding a
 * PersistentStore reads and writes through those preferences. Each typed get and set forwards to
 * the matching preferences call. When the wrapped preferences is null, getters return the caller's
 * default, setters return false and allKeys returns an empty array. The untyped putValue and
 * putValueQuick hand the value, together with this store, to StorageUtils.
 */
package com.tech.bbs.persist.core;

import android.os.Parcelable;

import com.tech.android.base.module.PersistentStore;
import com.tech.android.base.module.StorageUtils;
import com.tech.bbs.persist.core.prefs.ExtendedPreferences;

import java.util.List;
import java.util.Set;

public class PersistDelegate implements PersistentStore {

    /**
     * Public and may be null, which is why every method checks it before use.
     */
    public ExtendedPreferences delegate;

    public PersistDelegate(ExtendedPreferences preferences) {
        delegate = preferences;
    }

    @Override
    public void putValue(String key, Object value, boolean async) {
        // The async flag is passed through unchanged, with this store as the target.
        StorageUtils.putObjectPersist(this, key, value, async);
    }

    @Override
    public String[] allKeys() {
        if (delegate != null) {
            List<String> keys = delegate.allKeys();
            if (keys != null) {
                // Copies the key list into a fresh array; a null list or a null delegate both give
                // an empty array, never null.
                return keys.toArray(new String[0]);
            }
        }
        return new String[0];
    }

    @Override
    public void putValueQuick(String key, Object value) {
        StorageUtils.putObject(this, key, value);
    }

    @Override
    public void clear() {
        if (delegate != null) {
            delegate.clearAll();
        }
    }

    @Override
    public void delete(String key) {
        if (delegate != null) {
            delegate.remove(key);
        }
    }

    @Override
    public double get(String key, double defValue) {
        if (delegate != null) {
            // Doubles are stored as floats, so precision beyond float is lost: 0.1 comes back as
            // about 0.100000001.
            return delegate.getFloat(key, (float) defValue);
        }
        return defValue;
    }

    @Override
    public boolean has(String key) {
        if (delegate != null) {
            return delegate.contains(key);
        }
        return false;
    }

    @Override
    public PersistentStore obtainPersist(String tag) {
        // The tag is ignored and every tag maps back to this same store, so all callers share one
        // preferences object.
        return this;
    }

    @Override
    public boolean set(String key, double value) {
        if (delegate != null) {
            // Narrowed to float to match the double getter above; a double beyond float range,
            // such as 1e300, becomes infinity.
            delegate.putFloat(key, (float) value);
            // True only means the call was forwarded; the outcome of the underlying write is not
            // checked.
            return true;
        }
        return false;
    }

    @Override
    public float get(String key, float defValue) {
        if (delegate != null) {
            return delegate.getFloat(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, float value) {
        if (delegate != null) {
            delegate.putFloat(key, value);
            return true;
        }
        return false;
    }

    @Override
    public int get(String key, int defValue) {
        if (delegate != null) {
            return delegate.getInt(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, int value) {
        if (delegate != null) {
            delegate.putInt(key, value);
            return true;
        }
        return false;
    }

    @Override
    public long get(String key, long defValue) {
        if (delegate != null) {
            return delegate.getLong(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, long value) {
        if (delegate != null) {
            delegate.putLong(key, value);
            return true;
        }
        return false;
    }

    @Override
    public Parcelable get(String key, Parcelable defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, Parcelable value) {
        if (delegate != null) {
            delegate.set(key, value);
            return true;
        }
        return false;
    }

    @Override
    public String get(String key, String defValue) {
        if (delegate != null) {
            return delegate.getString(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, String value) {
        if (delegate != null) {
            delegate.putString(key, value);
            return true;
        }
        return false;
    }

    @Override
    public Set<String> get(String key, Set<String> defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, Set<String> value) {
        if (delegate != null) {
            delegate.set(key, value);
            return true;
        }
        return false;
    }

    @Override
    public boolean get(String key, boolean defValue) {
        if (delegate != null) {
            return delegate.getBoolean(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, boolean value) {
        if (delegate != null) {
            delegate.putBoolean(key, value);
            return true;
        }
        return false;
    }

    @Override
    public byte[] get(String key, byte[] defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return defValue;
    }

    @Override
    public boolean set(String key, byte[] value) {
        if (delegate != null) {
            delegate.set(key, value);
            return true;
        }
        return false;
    }
}
