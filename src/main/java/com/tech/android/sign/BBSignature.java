/*
 * Provides the CryptoProvider module: signature checks, AES encryption and decryption through
 * Core, and lookups of several secret keys. Most key getters read a value through
 * SignatureKeyUtils with the app context. They fall back to the matching native SignatureVerify
 * method when that value starts with a fixed prefix. getInstance builds one shared instance and
 * init registers it with ModuleManager, so getInstance must run before init.
 */
package com.tech.android.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tech.android.base.BaseModule;
import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;
import com.tech.android.base.ServiceLocator;
import com.tech.android.base.module.CryptoProvider;
import com.tech.android.security.Core;
import com.tech.android.sign.util.ProtectCheckHelper;
import com.tech.android.sign.util.SignatureKeyUtils;
import com.tech.android.base.util.LogUtils;
import com.tech.bbs.sign.R;

import java.nio.charset.StandardCharsets;

public class BBSignature extends BaseModule<BBSignature> implements CryptoProvider {

    private static final String SECURED_SERVER_KEY = "SECURED_SERVER_KEY";
    private static final String SECURED_SERVER_KEY_H = "SECURED_SERVER_KEY_H";

    /**
     * volatile, together with the double check in getInstance, makes other threads see a fully
     * constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static BBSignature bbSignature;

    private BBSignature(Context context, boolean isDebug) {
        super(context, isDebug);
        // Sets a static debug flag on ProtectCheckHelper when the single instance is built.
        ProtectCheckHelper.IS_DEBUG = isDebug;
    }

    /**
     * Only the first call's context and isDebug are used; later calls return the existing instance
     * and ignore their arguments.
     */
    public static BBSignature getInstance(Context context, boolean isDebug) {
        if (bbSignature == null) {
            synchronized (BBSignature.class) {
                if (bbSignature == null) {
                    bbSignature = new BBSignature(context, isDebug);
                }
            }
        }
        return bbSignature;
    }

    @Override
    public boolean checkSignature(Context context) {
        return SignatureVerify.checkSignatureNative(context);
    }

    @Override
    public String decryptByAes(String key, String aesKey) {
        try {
            String workVal = new String(Core.Companion.decryptBase64WithKey(key, aesKey), StandardCharsets.UTF_8);
            //解密结果为空或解密失败时返回原始输入
            if (!TextUtils.isEmpty(workVal)) {
                return workVal;
            }
        } catch (Exception e) {
            return key;
        }
        return key;
    }

    @Override
    public String desc() {
        return isDebug ? "" : null;
    }

    @Override
    public String encryptByAes(String key, String aesKey) {
        // Encodes the plaintext as UTF-8 before encrypting, matching the UTF-8 decoding in
        // decryptByAes.
        return Core.Companion.encryptWithKeyBase64(key.getBytes(StandardCharsets.UTF_8), aesKey);
    }

    @Override
    public String getADSecretKey(Context context) {
        String ndk_ad_network_secret_key = ModuleManager.getAppContext().getString(R.string.ndk_ad_network_secret_key);
        Object secretKeyObject = SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), ndk_ad_network_secret_key);
        // String.valueOf turns a null lookup into the text "null", so the null check below has to
        // test the raw object.
        String secretKey = String.valueOf(secretKeyObject);
        // Missing values and values with this prefix are passed over, and the native library supplies the key.
        if (secretKeyObject == null || secretKey.startsWith("examplevendor")) return SignatureVerify.getADSecretKey(context);
        return secretKey;
    }

    @Override
    public String getADXXTeaKey(Context context) {
        String ndk_ad_network_xxtea_key = ModuleManager.getAppContext().getString(R.string.ndk_ad_network_xxtea_key);
        // A missing value is not tested here: it becomes "null", which lacks the prefix and is
        // returned as is.
        String adXXTeaKey = String.valueOf(SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), ndk_ad_network_xxtea_key));
        if (adXXTeaKey.startsWith("examplevendor")) return SignatureVerify.getADXXTeaKey(context);
        return adXXTeaKey;
    }

    @Override
    public String getAesKey(Context context, String sec) {
        // A missing primary value becomes "null" through String.valueOf, while a missing secondary
        // value stays null so the isEmpty check skips it.
        Object secObject2 = SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), SECURED_SERVER_KEY);
        String secStr2 = String.valueOf(secObject2);
        Object secObjectH2 = SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), SECURED_SERVER_KEY_H);
        String secStrH2 = secObjectH2 != null ? String.valueOf(secObjectH2) : null;
        // With both values present the result is "primary;secondary", for example "a1;b2";
        // otherwise only the primary value is returned.
        if (!TextUtils.isEmpty(secStrH2)) {
            return secStr2 + ";" + secStrH2;
        }
        return secStr2;
    }

    @Override
    public String getCustomSecretKey(Context context, String keyParamName) {
        String customSecretKey = String.valueOf(SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), keyParamName));
        // Logs at error level on every call, with no key content.
        Log.e("asd", "==getCustomSecretKey==");
        if (customSecretKey.startsWith("examplevendor")) return SignatureVerify.getCustomSecretKey(context, keyParamName);
        return customSecretKey;
    }

    @Override
    public String getCustomXXTeaKey(Context context, String keyParamName) {
        String customXXTeaKey = String.valueOf(SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), keyParamName));
        Log.e("asd", "==getCustomXXTeaKey==");
        if (customXXTeaKey.startsWith("examplevendor")) return SignatureVerify.getCustomXXTeaKey(context, keyParamName);
        return customXXTeaKey;
    }

    @Override
    public BBSignature getIModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "signature";
    }

    @Override
    public int getModuleVersion() {
        return 11000;
    }

    @Override
    public String getSecretKey(Context context) {
        // Comes straight from Core, with no stored lookup or native fallback, and the context is
        // not used.
        return Core.Companion.computeMd5Key();
    }

    @Override
    public String getXXTeaKey(Context context) {
        String ndk_business_xxtea_key = ModuleManager.getAppContext().getString(R.string.ndk_business_xxtea_key);
        String businessXXTeaKey = String.valueOf(SignatureKeyUtils.getKeyValue(ModuleManager.getAppContext(), ndk_business_xxtea_key));
        if (businessXXTeaKey.startsWith("examplevendor")) return SignatureVerify.getXXTeaKey(context);
        return businessXXTeaKey;
    }

    @Override
    public void release() {

    }

    /**
     * Skips adding when ServiceLocator already returns a signature module, and the log line runs
     * either way. Registration uses the static instance, so getInstance must have run first.
     */
    public void init() {
        try {
            if (ServiceLocator.getSignatureModule() == null) {
                ModuleManager.addModule(bbSignature.getModuleName(), bbSignature);
            }
            LogUtils.logObject("==bbSignature==添加到BBModuleManager");
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] listDependencies() {
        // Returns one entry, an empty string, rather than an empty array.
        return new String[]{""};
    }
}
