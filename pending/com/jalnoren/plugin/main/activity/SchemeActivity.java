/*
 * Receives a deep-link intent, keeps the part of the URL after the first "://" in URL-decoded
 * form, and saves it in SpHelper under "SCHEME_URL_PARAMS". When no main activity exists yet, it
 * also starts SplashAct, and in every case it finishes at once without showing any UI.
 */
package com.jalnoren.plugin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.utils.LogUtil2;
import com.jalnoren.utils.SpHelper;
import com.ralbetec.jalnoren.SplashAct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = parseSchemeUrl(getIntent());
        // The value is saved even when parsing gives an empty string, so any earlier stored value
        // is overwritten.
        SpHelper.putString("SCHEME_URL_PARAMS", url);
        // If the main activity already exists, nothing is launched and the stored value is left
        // for other code to read.
        if (App.get().mainActivity == null) {
            startActivity(new Intent(this, SplashAct.class));
        }
        finish();
    }

    private String parseSchemeUrl(Intent intent) {
        if (intent != null) {
            String url = intent.getDataString();
            LogUtil2.log("SchemeUrl：" + url);
            if (!TextUtils.isEmpty(url)) {
                // Scheme Url 格式：[prefix]://[scheme_url]
                // 取第一个 :// 之后的内容作为真正的 Scheme Url
                url = url.substring(url.indexOf("://") + 3);
                // If decoding throws, the string is returned as cut but not decoded.
                try {
                    // 将 URL Encode 字符转换为原始字符串
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return url;
            }
        }
        // A null intent or empty data string gives "".
        return "";
    }

}
