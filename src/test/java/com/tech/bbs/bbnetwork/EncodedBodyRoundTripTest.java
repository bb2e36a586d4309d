package com.tech.bbs.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.android.base.ModuleManager;
import com.tech.android.sign.BBSignature;
import com.tech.bbs.bbmarket.network.base.BBMHeader;
import com.tech.bbs.bbmarket.util.AesUtil;
import com.tech.bbs.bbnetwork.interceptor.DynamicHeaderInterceptor;
import com.tech.bbs.bbnetwork.util.CodecUtil;
import com.tech.bbs.network.HeaderProvider;
import com.tech.bbs.network.interceptor.HeaderInterceptor;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncodedBodyRoundTripTest {

    /**
     * The interceptor encodes the JSON body with the business XXTEA key, the stand-in decodes it
     * with the key from the manifest, echoes it in an encoded answer, and the interceptor decodes
     * that answer and maps resultCode/resultMessage to status/info.
     */
    @Test
    public void encodedBodyRoundTripsThroughTheStandIn() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        StubServer.start();
        String json = "{\"a\":1,\"text\":\"中文\"}";
        assertNotEquals(json, CodecUtil.encode(json));

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DynamicHeaderInterceptor()).build();
        Request request = new Request.Builder().url("https://app-api.vendor.example/echo")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            assertEquals("1", answer.getString("status"));
            assertEquals("ok", answer.getString("info"));
            assertEquals(new JSONObject(json).toString(), new JSONObject(answer.getString("data")).toString());
        }
    }

    /**
     * AES (EncryptType 2), the way the cross-promotion client talks: the header provider encodes
     * ClientHeaderInfo and AesUtil the body through the libbbc stand-in with the SECURED_SERVER_KEY
     * key; the server stand-in decodes both with that key and its AES answer decodes on the client.
     */
    @Test
    public void aesHeaderAndBodyRoundTripThroughTheStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app);
        BBSignature.getInstance(app, false).init();
        HeaderStringUtil.setEnabled(true);
        StubServer.start();
        String json = "{\"coins\":300}";
        String sent = AesUtil.encryptAes(json);
        assertNotEquals(json, sent);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        Request request = new Request.Builder().url("https://app-api.vendor.example/header-echo")
                .header(HeaderProvider.DYNAMIC_HEADER_KEY, BBMHeader.CLASS_NAME)
                .post(RequestBody.create(MediaType.parse("application/json"), sent)).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertNotEquals('{', body.charAt(0));
            JSONObject answer = new JSONObject(AesUtil.decryptAes(body));
            assertEquals(json, answer.getString("body"));
            assertTrue(answer.getString("header"), answer.getString("header").contains("ProductID"));
            // The market SDK version 3.9.1 is sent with each part as two digits.
            assertTrue(answer.getString("header"), answer.getString("header").contains("\"SdkVerID\":\"30901\""));
        }
    }
}
