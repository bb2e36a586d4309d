/*
 * Keeps a crypt key and a version number for each preference-set name in one multi-process MMKV
 * instance opened under the app's files directory. A single shared instance is created when the
 * class loads.
 */
package com.tech.bbs.persist.core.prefs;

import com.tech.bbs.base.BBHelper;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    public MMKV mmkv;
    /**
     * Built during class initialisation, so BBHelper's application context must already exist when
     * MmkvStore is first touched.
     */
    public static MmkvStore instance = new MmkvStore();

    public MmkvStore() {
        String dir = BBHelper.getApplicationContext().getFilesDir().getAbsolutePath() + "/mmkv";
        mmkv = MMKV.mmkvWithID("jalnoren_mmkv_version", MMKV.MULTI_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY", dir);
    }

    public static MmkvStore getInstance() {
        return instance;
    }

    public String getCryptKey(String spname) {
        return mmkv.decodeString("mmkv_CryptKey_" + spname,null);
    }


    public void setCryptKey(String spname, String key) {
        mmkv.encode("mmkv_CryptKey_" + spname, key);
    }


    /**
     * Returns 0 for a name whose version was never set.
     */
    public int getVersion(String spname) {
        return mmkv.decodeInt("mmkv_version_" + spname,0);
    }


    /**
     * Always writes 2, whatever the current value.
     */
    public void setVersion(String spname) {
        mmkv.encode("mmkv_version_" + spname, 2);
    }
}
