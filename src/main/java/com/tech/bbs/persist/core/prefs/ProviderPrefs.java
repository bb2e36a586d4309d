/*
 * Implements PreferenceEngine by forwarding each operation to a ContentProvider at
 * SpUriHelper.getBaseUri() through ContentResolver.insert. Each request is a ContentValues naming
 * the action (save, get, contains, remove or clear), the key, the value or requested type, the
 * commit flag and the set's name. Writes ignore the Uri that insert returns; reads go through
 * query, which decodes the answer from that Uri. Exceptions are printed and swallowed, so getters
 * fall back to their defaults and setters fail without telling the caller.
 */
package com.tech.bbs.persist.core.prefs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.List;

public class ProviderPrefs implements PreferenceEngine {

    public String spName;

    public ProviderPrefs(String spName) {
        this.spName = spName;
    }

    /**
     * No KEY_TYPE is sent with a save; the value's type travels only as the Java type of the
     * KEY_VALUE entry.
     */
    @Override
    public void putInt(String key, Integer value, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "save");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_VALUE", value);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            // sendAction catches its own exceptions, so a failed delivery never reaches this catch
            // and the caller gets no signal.
            sendAction(contentValues);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Always returns null; no action exists here for listing keys over the provider.
     */
    @Override
    public List<String> allKeys() {
        return null;
    }
    @Override
    public void putFloat(String key, Float value, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "save");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_VALUE", value);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            sendAction(contentValues);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void putLong(String key, Long value, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "save");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_VALUE", value);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            sendAction(contentValues);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Any reply other than a case-insensitive "true" counts as absent, and so does the null that a
     * failed query returns.
     */
    @Override
    public boolean contains(String key) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "contains");
            contentValues.put("KEY_NAME", key);
            String containStr = query(contentValues);
            if (containStr == null) {
                return false;
            }
            return Boolean.parseBoolean(containStr);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void putBoolean(String key, Boolean value, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "save");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_VALUE", value);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            sendAction(contentValues);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void putString(String key, String value, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "save");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_VALUE", value);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            sendAction(contentValues);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public String getSpName() {
        return spName;
    }


    /**
     * Write path: stamps the set name, inserts and discards the returned Uri. A null argument
     * becomes an empty ContentValues that still gets the name, and a non-null one is changed in
     * place.
     */
    public void sendAction(ContentValues contentValues) {
        try {
            ContentResolver contentResolver = SpContext.getContext().getContentResolver();
            Uri uri = Uri.parse(SpUriHelper.getBaseUri());
            if (contentValues == null) {
                contentValues = new ContentValues();
            }
            // Added here rather than by each caller, so every request carries the name of its
            // preference set.
            contentValues.put("KEY_SP_NAME", getSpName());
            contentResolver.insert(uri, contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only a null reply gives defaultValue; Boolean.parseBoolean never throws, so a reply such as
     * "yes" returns false rather than the default.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "get");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_TYPE", "boolean");
            String ret = query(contentValues);
            if (ret == null) {
                return defaultValue;
            }
            return Boolean.parseBoolean(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Text that Float.parseFloat rejects throws NumberFormatException, which is caught below; for
     * example, reply "1.5" gives 1.5f and reply "abc" gives defaultValue.
     */
    @Override
    public float getFloat(String key, float defaultValue) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "get");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_TYPE", "float");
            String ret = query(contentValues);
            if (ret == null) {
                return defaultValue;
            }
            return Float.parseFloat(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Integer.parseInt rejects decimals and values out of int range, so "3.0" or "3000000000"
     * return defaultValue through the catch.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "get");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_TYPE", "int");
            String ret = query(contentValues);
            if (ret == null) {
                return defaultValue;
            }
            return Integer.parseInt(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Like getInt, a malformed reply or one outside long range falls back to defaultValue through
     * the catch.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "get");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_TYPE", "long");
            String ret = query(contentValues);
            if (ret == null) {
                return defaultValue;
            }
            return Long.parseLong(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * The reply is returned unchanged; only a null reply yields defaultValue.
     */
    @Override
    public String getString(String key, String defaultValue) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "get");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_TYPE", "string");
            String ret = query(contentValues);
            if (ret == null) {
                return defaultValue;
            }
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Uses the same insert call as sendAction, but the Uri the provider returns carries the
     * answer, which SpUriHelper.getResultFromUri extracts. Any exception yields null, which every
     * getter treats as "use the default".
     */
    public String query(ContentValues contentValues) {
        try {
            ContentResolver contentResolver = SpContext.getContext().getContentResolver();
            Uri uri = Uri.parse(SpUriHelper.getBaseUri());
            if (contentValues == null) {
                contentValues = new ContentValues();
            }
            contentValues.put("KEY_SP_NAME", getSpName());
            Uri ret = contentResolver.insert(uri, contentValues);
            return SpUriHelper.getResultFromUri(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }

    /**
     * Returns true once insertAction returns without throwing. insertAction does not catch, so a
     * resolver failure here is reported as false.
     */
    @Override
    public boolean removeKey(String key, boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "remove");
            contentValues.put("KEY_NAME", key);
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            insertAction(contentValues);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike sendAction, this lets exceptions reach the caller and needs a non-null ContentValues.
     */
    private void insertAction(ContentValues contentValues) {
        ContentResolver contentResolver = SpContext.getContext().getContentResolver();
        Uri uri = Uri.parse(SpUriHelper.getBaseUri());
        contentValues.put("KEY_SP_NAME", getSpName());
        contentResolver.insert(uri, contentValues);
    }

    /**
     * No KEY_NAME is sent, only the action, the commit flag and the set name.
     */
    @Override
    public boolean clearAll(boolean useCommit) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("KEY_ACTION", "clear");
            contentValues.put("KEY_SAVE_USE_COMMIT", useCommit);
            insertAction(contentValues);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
