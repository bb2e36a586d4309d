/*
 * Receives a deep link, saves its decoded payload under SCHEME_URL_PARAMS in SpUtil, starts
 * SplashAct only when no main activity has been recorded yet, and finishes at once.
 */
package com.quanevan.plugin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanevan.app.App;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.SplashAct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String parseUrl = parseSchemeUrl(getIntent());
        SpUtil.putString("SCHEME_URL_PARAMS", parseUrl);
        if (App.getInstance().mainActivity == null) {
            startActivity(new Intent(this, SplashAct.class));
        }
        finish();
    }

    private String parseSchemeUrl(Intent intent) {
        String result = "";
        if (intent != null) {
            String schemeUrl = intent.getDataString();
            AppLog.i("SchemeUrl\uff1a" + schemeUrl);
            if (!TextUtils.isEmpty(schemeUrl)) {
                result = schemeUrl.substring(schemeUrl.indexOf("://") + 3);
                try {
                    return URLDecoder.decode(result, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
