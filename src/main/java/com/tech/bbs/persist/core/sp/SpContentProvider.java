/*
 * Exposes named SharedPreferences stores to other processes through ContentProvider calls. Callers
 * put an action and its arguments into ContentValues. insert, and update, which forwards to
 * insert, pass them to handleRequest, which fetches the store through PreferenceRegistry and runs
 * save, get, contains, remove or clear. get and contains answer through the "result" query
 * parameter of a returned Uri. The other actions return null. query and getType return null and
 * delete returns 0.
 */
package com.tech.bbs.persist.core.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.base.interfaces.CommitBase;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.modules.PersistModule;
import com.tech.bbs.persist.core.prefs.PreferenceRegistry;
import com.tech.bbs.persist.core.prefs.SpUriHelper;

/**
 * @desc 映射Sp跨进程
 */

public class SpContentProvider extends ContentProvider {

    /**
     * Called for every action; the registry hands back the same SharedPreferences store each time.
     * A null root path is passed.
     */
    public static CommitBuilder getSpStore(String storeName) {
        return PreferenceRegistry.getPreferences(storeName,
                false,
                PersistModule.TYPE_SP,
                null);
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Any exception from handleRequest is printed and turned into a null return, the same
        // value a successful write returns.
        try {
            getContext();
            return handleRequest(values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // The Uri from insert is discarded, so update callers get no read result and always see 0
        // rows.
        insert(uri, values);
        return 0;
    }

    @Override
    public final boolean onCreate() {
        // No setup is done here; stores are fetched on demand for each request.
        return true;
    }

    public final Uri handleRequest(ContentValues values) {
        String actionString = values.getAsString("KEY_ACTION");
        String storeName = values.getAsString("KEY_SP_NAME");
        Boolean isCommit = values.getAsBoolean("KEY_SAVE_USE_COMMIT");
        String name = values.getAsString("KEY_NAME");
        String type = values.getAsString("KEY_TYPE");
        // values.get keeps the boxed type, so the save branch can pick the put method by
        // instanceof.
        Object value = values.get("KEY_VALUE");
        // KEY_ACTION is required for every action, KEY_NAME for all but clear, which never uses
        // the name.
        if (TextUtils.isEmpty(actionString) || (TextUtils.isEmpty(name) && !"clear".equals(actionString))) {
            return null;
        }
        if("save".equals(actionString)) {
            boolean commit = isCommit;
            // Only saves hold the provider's lock, so concurrent saves run one at a time; get,
            // contains, remove and clear are not locked.
            synchronized (this) {
                CommitBuilder sharePreference = getSpStore(storeName);
                CommitBase sharePreferenceEditor;
                // Boolean, String, Integer, Long and Float values are written; any other value,
                // such as a Double or null, matches no branch and is silently not written.
                if(value instanceof Boolean) {
                    // When commit is true the useCommit() editor is used; otherwise the builder
                    // itself takes the write.
                    sharePreferenceEditor =  commit ? sharePreference.useCommit() :sharePreference;
                    sharePreferenceEditor.putBoolean(name, (Boolean) value);
                }
                if(value instanceof String) {
                    sharePreferenceEditor =  commit ? sharePreference.useCommit() :sharePreference;
                    sharePreferenceEditor.putString(name, (String) value);
                }
                if(value instanceof Integer) {
                    sharePreferenceEditor =  commit ? sharePreference.useCommit() :sharePreference;
                    sharePreferenceEditor.putInt(name, (Integer) value);
                }
                if(value instanceof Long) {
                    sharePreferenceEditor =  commit ? sharePreference.useCommit() :sharePreference;
                    sharePreferenceEditor.putLong(name, (Long) value);
                }
                if(value instanceof Float) {
                    sharePreferenceEditor =  commit ? sharePreference.useCommit() :sharePreference;
                    sharePreferenceEditor.putFloat(name, (Float) value);
                }
            }
        } else if ("get".equals(actionString)) {
            Object storedValue;
            // A missing key gives null without checking type, so the returned Uri has no result
            // parameter.
            if (getSpStore(storeName).contains(name)) {
                // Type names are matched case-insensitively against "String", "Boolean", "int",
                // "long" and "float", so "INT" reads an int; any other name yields null.
                if (type.equalsIgnoreCase("String")) {
                    storedValue = getSpStore(storeName).getString(name, null);
                } else if (type.equalsIgnoreCase("Boolean")) {
                    storedValue = getSpStore(storeName).getBoolean(name, false);
                } else if (type.equalsIgnoreCase("int")) {
                    storedValue = getSpStore(storeName).getInt(name, 0);
                } else if (type.equalsIgnoreCase("long")) {
                    storedValue = getSpStore(storeName).getLong(name, 0L);
                } else if (type.equalsIgnoreCase("float")) {
                    storedValue = getSpStore(storeName).getFloat(name, 0.0F);
                } else {
                    storedValue = null;
                }
            } else {
                storedValue = null;
            }
            // Example: a stored Boolean true becomes "true". A null value adds no parameter at all
            // rather than an empty string.
            String result = null;
            if (storedValue != null) {
                // Values return as text in the "result" query parameter of a URI whose path is
                // SpUriHelper.PATH. For example, int 3 becomes result=3. The scheme and authority are left out; only the query parameter is read.
                result = "" + storedValue;
            }
            Uri.Builder builder = new Uri.Builder().appendPath(SpUriHelper.PATH);
            if (result != null) {
                builder.appendQueryParameter("result", result);
            }
            return builder.build();
        } else if ("contains".equals(actionString)) {
            // Always produces "true" or "false", so a contains reply always carries a result
            // parameter.
            String result = "" + getSpStore(storeName).contains(name);
            Uri.Builder builder = new Uri.Builder().appendPath(SpUriHelper.PATH);
            if (result != null) {
                builder.appendQueryParameter("result", result);
            }
            return builder.build();
        } else if ("remove".equals(actionString)) {
            // remove and clear choose between commit and the plain builder by KEY_SAVE_USE_COMMIT,
            // as save does.
            CommitBase sp = isCommit ? getSpStore(storeName).useCommit() : getSpStore(storeName);
            sp.remove(name);
        } else if ("clear".equals(actionString)) {
            CommitBase sp = isCommit ? getSpStore(storeName).useCommit() : getSpStore(storeName);
            sp.clearAll();
        }
        // save, remove, clear and any unrecognized action all end here with null.
        return null;
    }
}
