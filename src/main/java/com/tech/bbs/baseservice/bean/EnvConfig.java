/*
 * Builds, caches and persists one environment record. On the first getInstance it loads an
 * XOR-encoded key=value file from app storage, or starts fresh, then refreshData recomputes time
 * and install fields and may save. Each construction runs init, which fills launch time, debug
 * flag, channel and install state and, on one channel branch, the split-APK and language-asset
 * checks. update registers a ConfigManager callback that copies server values into the record and
 * writes it back with save. Package-private static setters and queries let package code change
 * fields or rerun the checks on a given instance.
 */
package com.tech.bbs.baseservice.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import androidx.annotation.Keep;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.module.IConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnvConfig {
    private static final String TAG = "EnvConfig";
    /**
     * Cached instance, assigned once by getInstance and returned on every later call.
     */
    private static EnvConfig config;

    private static final byte[] KEY = new byte[]{

    };


    /**
     * Taken from the server key matrix_security_publishMode (default 0), reset to 0 by refreshData
     * after a version change, and forced to 0 or 1 in debug builds.
     */
    @Keep
    private int publishMode;
    /**
     * 0 on first install and 1 otherwise, recomputed on every construction and refresh.
     */
    @Keep
    private int isUpdate;
    /**
     * Certificate strings from the server list, stored joined by commas and split back by
     * parseCertList.
     */
    @Keep
    private List<String> certs;
    /**
     * First start time from AppStartInfo when still 0; set to -1 when the recorded first start is
     * later than the stored value.
     */
    @Keep
    private long appStartTime;
    /**
     * 1 when split names are installed, -1 when none are, and 0 when package info is unavailable
     * or the check never ran.
     */
    @Keep
    private int isGP;
    /**
     * 1 or -1 from isFullLang when init computes it, otherwise left at 0.
     */
    @Keep
    private int fullLang;
    /**
     * Always overwritten from the current build's debug flag after loading and on refresh, so a
     * stored value never survives.
     */
    @Keep
    private int isDebug;
    @Keep
    private String channel;
    /**
     * Milliseconds since appStartTime, or the marker 1 set after a version change, when the server
     * lacks the publishMode key, or in debug without external storage.
     */
    @Keep
    private long startInterval;

    /**
     * App version code stored when update last succeeded, compared against the running version in
     * refreshData.
     */
    @Keep
    private long versionCode;

    /**
     * True only for an instance parsed from the file; it gates the version-change reset in
     * refreshData.
     */
    private boolean fromSaveData;

    private EnvConfig() {
        init();
    }

    /**
     * A missing file yields a fresh instance. An IOException also yields one in release but throws
     * in debug. A NumberFormatException from a bad numeric value is not caught and propagates to
     * getInstance.
     */
    private static EnvConfig createConfig() {
        File file = new File(BBHelper.getApplicationContext().getFilesDir(), "jalnoren_main/cfg/appcfg");
        if (!file.exists()) {
            LogUtil.d(TAG, "Configuration file does not exist. Creating a new one.");
            return new EnvConfig();
        } else {
            try (FileInputStream fis = new FileInputStream(file)) {
                // 读取文件内容
                StringBuilder encryptedContent = new StringBuilder();
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = fis.read(buffer)) != -1) {
                    // Each chunk is turned into UTF-8 text and appended, so the builder holds the
                    // whole encoded file before decoding.
                    encryptedContent.append(new String(buffer, 0, bytesRead, StandardCharsets.UTF_8));
                }

                // 解密内容
                String decryptedContent = decode(encryptedContent.toString());
                LogUtil.d(TAG, "Decrypted content: " + decryptedContent);

                // 按行读取并解析
                String[] lines = decryptedContent.split("\n");
                // The constructor runs init first, so every key present in the file overrides the
                // freshly computed value, and missing keys keep init's values.
                EnvConfig config1 = new EnvConfig();
                for (String line : lines) {
                    if (line.isEmpty()) continue; // 跳过空行
                    // The limit of 2 lets a value contain '='; for example, "channel=a=b" gives
                    // key channel and value "a=b".
                    String[] parts = line.split("=", 2); // 以等号分割，最多分割为两部分
                    if (parts.length != 2) {
                        LogUtil.w(TAG, "Invalid line in configuration file: " + line);
                        continue;
                    }
                    String key = parts[0].trim();
                    String value = parts[1].trim();

                    switch (key) {
                        case "publishMode":
                            config1.publishMode = Integer.parseInt(value);
                            break;
                        case "isUpdate":
                            config1.isUpdate = Integer.parseInt(value);
                            break;
                        case "certs":
                            config1.certs = parseCertList(value);
                            break;
                        case "appStartTime":
                            config1.appStartTime = Long.parseLong(value);
                            break;
                        case "isGP":
                            config1.isGP = Integer.parseInt(value);
                            break;
                        case "fullLang":
                            config1.fullLang = Integer.parseInt(value);
                            break;
                        case "isDebug":
                            config1.isDebug = Integer.parseInt(value);
                            break;
                        case "channel":
                            config1.channel = value;
                            break;
                        case "startInterval":
                            config1.startInterval = Long.parseLong(value);
                            break;
                        case "versionCode":
                            config1.versionCode = Long.parseLong(value);  // 更新versionCode
                            break;
                        default:
                            LogUtil.w(TAG, "Unknown key in configuration file: " + key);
                    }
                }//for end
                config1.fromSaveData = true;
                // The debug flag comes from the current build rather than the file, even though
                // the file may hold a different value.
                config1.isDebug = BBHelper.isDebugMode()?1:0;
                LogUtil.d(TAG, "Configuration loaded successfully.");
                return config1;

            } catch (IOException e) {
                LogUtil.e(TAG, "Failed to load configuration: " + e.getMessage());
                if (BBHelper.isDebugMode()) {
                    // Debug builds fail fast on a read error, while release builds fall back to a
                    // fresh instance below.
                    throw new RuntimeException("");
                }
                return new EnvConfig();
            }
        }
    }


    /**
     * XORs each char with the key byte at its index modulo the key length. Since XOR with the same
     * byte undoes itself, decode runs the identical loop.
     */
    private static String encode(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }

        StringBuilder encrypted = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            encrypted.append((char) (c ^ KEY[i % KEY.length]));
        }
        return encrypted.toString();
    }
    private static String decode(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }

        StringBuilder decrypted = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            decrypted.append((char) (c ^ KEY[i % KEY.length]));
        }
        return decrypted.toString();
    }

    /*matrix 数据*/
    public static EnvConfig getInstance() {
        // refreshData runs only when the instance is first created; later calls return the same
        // object without recomputing startInterval.
        if (null == config) {
            config = createConfig();
            config.refreshData();
        }
        return config;
    }

    /**
     * Package-private static helpers that write fields of a given instance; update uses them from
     * its ConfigManager callback.
     */
    static void setPublishMode(EnvConfig envConfig, int mode) {
        envConfig.publishMode = mode;
    }

    static void setCerts(EnvConfig envConfig, List<String> options) {
        envConfig.certs = options;
    }

    static void setVersionCode(EnvConfig envConfig, long versionCode) {
        envConfig.versionCode = versionCode;
    }


    static void setStartInterval(EnvConfig envConfig, long startInterval) {
        envConfig.startInterval = startInterval;
    }

    /**
     * These rerun the live checks instead of reading the stored isGP or fullLang fields.
     */
    static boolean queryFullLang(EnvConfig envConfig) {
        return envConfig.isFullLang();
    }

    static int queryGp(EnvConfig envConfig) {
        return envConfig.isGp();
    }
    /*matrix 数据*/


    private void init() {
        // At construction the field still holds its default 0, so it takes the first start time
        // from AppStartInfo.
        if (appStartTime == 0) {
            appStartTime = AppStartInfo.getAppStartInfo().getFirstStartTime();
        } else if (appStartTime > 0 && AppStartInfo.getAppStartInfo().getFirstStartTime() > appStartTime) {
            appStartTime = -1;
        }
        isDebug = BBHelper.isDebugMode() ? 1 : 0;
        channel = BBAppHelper.getChannel();
        isUpdate = AppStartInfo.getAppStartInfo().isFirstInstall() ? 0 : 1;
        // For example, a first start 1,000 ms before now gives 1000; createConfig or refreshData
        // may later replace this.
        startInterval = System.currentTimeMillis() - appStartTime;
        // On this channel branch, release builds compute isGP, and compute fullLang only when isGP
        // is not 1; debug builds without external storage get the marker startInterval 1.
        if(channel != null && channel.equals("")) {//原始包
            if(!BBHelper.isDebugMode()) {
                isGP = isGp();
                if(isGP != 1) {
                    fullLang = isFullLang() ? 1 : -1;
                }
            }
            if(!BBHelper.isExternalStorage()) {
                if(BBHelper.isDebugMode()) {
                    startInterval = 1L;
                }
            }
        }
        // Debug builds override publishMode: 0 with external storage, 1 without.
        if(BBHelper.isDebugMode()){
            publishMode = BBHelper.isExternalStorage()?0:1;
        }
    }

    private boolean isFullLang() {
        AssetManager assets = BBHelper.getApplicationContext().getAssets();
        try {
            // True when the asset folder lists at least 12 entries; a null listing or an
            // IOException gives false.
            String[] allLang = assets.list("jalnoren_main/bdc");
            LogUtil.d(TAG, "allLang:", allLang);
            if (allLang != null && allLang.length >= 12) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 1 when the installed package reports split names, -1 when it reports none, and 0
     * when the info is null or the package is not found.
     */
    private int isGp() {
        PackageManager packageManager = BBHelper.getApplicationContext().getPackageManager();
        String packageName = BBHelper.getPackageName4();
        try {
            // 检查 PackageInfo 是否包含 split 信息
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 16384);
            if(packageInfo==null){
                return 0;
            }
            // 获取 splitNames
            if (packageInfo.splitNames != null && packageInfo.splitNames.length > 0) {
                LogUtil.d(TAG, "Installed Split Names: " + Arrays.toString(packageInfo.splitNames));
                return 1;
            } else {
                LogUtil.d(TAG, "No split modules installed.");
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * For example, [a, b, c] becomes "a,b,c"; a null or empty list gives an empty string.
     */
    private static String joinCertList(List<String> options) {
        if (options == null || options.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            builder.append(options.get(i));
            if (i < options.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Splits on commas and trims each part, so "a, b" becomes [a, b]. A null or empty input gives
     * an empty list, never null.
     */
    private static List<String> parseCertList(String options) {
        List<String> certList = new ArrayList<>();
        if (options == null || options.isEmpty()) {
            return certList;
        }
        String[] parts = options.split(",");
        for (String part : parts) {
            certList.add(part.trim());
        }
        return certList;
    }

    /**
     * Runs once after the first load. It recomputes the start time, debug and install fields, then
     * either resets after a version change or refreshes startInterval from the current time.
     */
    private void refreshData() {
        if (appStartTime == 0) {
            appStartTime = AppStartInfo.getAppStartInfo().getFirstStartTime();
        } else if (appStartTime > 0 && AppStartInfo.getAppStartInfo().getFirstStartTime() > appStartTime) {
            appStartTime = -1;
        }
        isDebug = BBHelper.isDebugMode() ? 1 : 0;
        isUpdate = AppStartInfo.getAppStartInfo().isFirstInstall() ? 0 : 1;

        // Fires when the record came from the file, its version differs from the running app, and
        // the marker is not already set. For example, saved version 5, running version 6 and
        // startInterval 3000 give publishMode 0 and startInterval 1, saved at once. A saved
        // startInterval of 1 skips this branch on later loads.
        if(fromSaveData && versionCode != BBHelper.getVersionCode() && startInterval != 1){//曾经保存数据，但是保存数据之后app升级版本
            publishMode = 0;
            startInterval = 1L;
            save(BBHelper.getApplicationContext());
        }else {
            startInterval = System.currentTimeMillis() - appStartTime;
        }

    }

    //保存配置
    public void save(Context context) {
        // 获取应用私有目录
        File cfgDir = new File(context.getFilesDir(), "jalnoren_main/cfg");
        // Creates missing parent directories before writing. The result is not checked; a failure
        // shows up as an IOException when the stream opens, which is caught below.
        if (!cfgDir.exists()) {
            cfgDir.mkdirs(); // 创建目录
        }
        File file = new File(cfgDir, "");

        try {
            // 将所有键值对拼接成一个字符串
            StringBuilder builder = new StringBuilder();
            // Appends every persisted field in a fixed order, with the certs joined by
            // joinCertList.
            builder.append("").append(publishMode).append("");
            builder.append("").append(isUpdate).append("");
            builder.append("").append(joinCertList(certs)).append("");
            builder.append("").append(appStartTime).append("");
            builder.append("").append(isGP).append("");
            builder.append("").append(fullLang).append("");
            builder.append("").append(isDebug).append("");
            builder.append("").append(channel).append("");
            builder.append("").append(versionCode).append("");
            builder.append("").append(startInterval).append("");
            // 加密内容
            String encryptedContent = encode(builder.toString());
            LogUtil.d(TAG, "Encrypted content: " + encryptedContent);

            // 写入文件
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The encoded chars are written as UTF-8 bytes, matching the UTF-8 decoding of the
                // read loop in createConfig.
                fos.write(encryptedContent.getBytes(StandardCharsets.UTF_8));
            }

            LogUtil.d(TAG, "Configuration saved successfully.");

        } catch (IOException e) {
            // Save failures are only logged; the in-memory values stay as they are.
            LogUtil.e(TAG, "Failed to save configuration: " + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "EnvConfig{" +
                "publishMode=" + publishMode +
                ", isUpdate=" + isUpdate +
                ", certs=" + certs +
                ", appStartTime=" + appStartTime +
                ""+isGP +
                ", fullLang=" + fullLang +
                ", isDebug=" + isDebug +
                ", channel='" + channel + '\'' +
                ", startInterval=" + startInterval +
                '}';
    }

    // 更新config类所有对应服务端存储的key和value
    public void update() {
        // Nothing changes until ConfigManager invokes this callback. On success it copies the
        // running version code, the publish mode (default 0) and the cert list from the server
        // config.
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    setVersionCode(EnvConfig.this, BBHelper.getVersionCode());  // 保存当前版本code
                    setPublishMode(EnvConfig.this, ConfigManager.getInstance().getConfig("matrix_security_publishMode", "publishMode", 0));
                    setCerts(EnvConfig.this, ConfigManager.getInstance().getConfigList("matrix_security_certs", "cert", String.class));
                }
                // Runs whether or not the request succeeded: when the server config lacks the
                // publishMode key, startInterval is set to the marker 1.
                if(!ConfigManager.getInstance().containKey("matrix_security_publishMode")) {
                    setStartInterval(EnvConfig.this, 1L);
                }

                // The record is saved on every callback, including failed requests, so earlier
                // server values stay on disk when the request fails.
                EnvConfig.this.save(BBHelper.getApplicationContext());
                LogUtil.d(TAG, EnvConfig.this);

                if (BBHelper.isDebugMode()) {
                    LogUtil.d(TAG, "" + EnvConfig.queryGp(EnvConfig.this));
                    LogUtil.d(TAG, "fullLang=" + (EnvConfig.queryFullLang(EnvConfig.this) ? 1 : -1));
                }
            }

        });


    }
}
