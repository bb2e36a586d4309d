package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jalnoren.utils.LogUtil2;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 路由请求类
 *
 */
@Keep
public class BBRouteRequest {
    /**
     * url，格式：jalnoren://classify/interfaceName?{json参数}
     */
    public String url;
    /**
     * 终端平台
     */
    public String platform;
    /**
     * 分类，地址中的第一段
     */
    public String classify = "";
    /**
     * 接口名，地址中的第二段
     */
    public String interfaceName = "";
    /// 俩个参数，parameJsonObject和parameSrcString是一样的，只是类型不一样
    public JSONObject parameJsonObject;
    public String parameSrcString = "";

    public BBRouteResponse bbRouteResponse;

    public BBRouteRequest(String url) {
        // url进行解码
        try {
            // Plus signs are escaped to %2B first so URLDecoder keeps them as "+" instead of
            // turning them into spaces; if decoding fails, the raw url is kept.
            this.url = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            this.url = url;
        }
        analysisParam();
    }

    // 解析BBRouter标准格式字符串
    private void analysisParam() {
        if (TextUtils.isEmpty(url)) {
            bbRouteResponse = RouteResponses.urlError();
            return;
        }
        if (!url.startsWith("jalnoren://")) {
            //URL不是babybus://开头，不做任何处理
            bbRouteResponse = RouteResponses.urlError();
            return;
        }

        String noSchemeString = url.replaceFirst("jalnoren://", "");// 去除scheme
        // For example, "Logic/addJob?{"a":1}" splits into "Logic/addJob" and "{"a":1}".
        String[] arrayOne = noSchemeString.split("[?]"); // 用？把地址和参数分开
        // split gives an empty array only when the text after the scheme is made up solely of "?"
        // characters.
        if (arrayOne.length == 0) {// ?号被过滤掉了
            bbRouteResponse = RouteResponses.urlError();
            return;
        }

        String addressStr = arrayOne[0]; // 地址
        if (TextUtils.isEmpty(addressStr)) {
            bbRouteResponse = RouteResponses.urlError();
            return;
        }
        String[] addressStrArray = addressStr.split("[/]");// 用/分开classify和interfaceName
        // Exactly two segments are required: "Logic" and "Logic/addJob/x" fail, and "Logic/" also
        // fails because split drops the trailing empty segment.
        if (addressStrArray.length != 2) {
            bbRouteResponse = RouteResponses.urlError();
            return;
        }
        // addressStr 的格式合法  Logic/addJob
        classify = addressStrArray[0].trim();
        interfaceName = addressStrArray[1].trim();

        try {
            //利用正则，出去掉地址字符串，剩下的就是参数字符串
            String parameStr = noSchemeString.replaceFirst(arrayOne[0], "");
            // A remainder of one character, such as a lone "?", counts as no parameters and yields
            // an empty JSON object.
            if (!TextUtils.isEmpty(parameStr) && parameStr.length() > 1) {
                //减掉被过滤的问号
                if (parameStr.startsWith("?")) {
                    parameStr = parameStr.substring(1);
                }
                // The raw parameter text, without the "?", is kept for forward to append to a web
                // host.
                parameSrcString = parameStr;
                parameJsonObject = new JSONObject(parameStr);
                //如果有key前后有空格，去除空格，否则可能发生不可预知的问题
                deleteJsonKeyBlank();
            } else {
                parameJsonObject = new JSONObject("{}");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            bbRouteResponse = RouteResponses.paramError();
            return;
        }
    }

    //如果有key前后有空格，去除空格，否则可能发生不可预知的问题
    private void deleteJsonKeyBlank() {
        try {
            // Keys are collected first and renamed afterwards, so the object is not changed while
            // its keys are being iterated.
            List<String> arrayList = new ArrayList<>();
            Iterator<String> iterator = parameJsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.length() != key.trim().length()) { // 存在前后空格
                    arrayList.add(key);
                }
            }
            for (String key : arrayList) {
                // If the trimmed key already exists, its value is replaced by the value of the
                // padded key.
                parameJsonObject.put(key.trim(), parameJsonObject.get(key));
                parameJsonObject.remove(key);
            }
            if (arrayList.size() != 0) {
                LogUtil2.log("===route===", "参数键存在空格，已为您自动修复!修复后参数串：" + parameJsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 同步请求
    public BBRouteResponse execRequest() {
        // A parse error set in the constructor skips dispatch entirely.
        if (bbRouteResponse != null) {
            return bbRouteResponse;
        }
        try {
            // The response is returned as it stands after dispatch, so it is null if nothing set
            // it.
            RouteDispatcher.getInstance().dispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
            bbRouteResponse = RouteResponses.execError();
        }
        return bbRouteResponse;
    }

    //把路由路由到WEB端
    public void forward(String h5Host) {
        //把路由拼装成H5格式
        if (h5Host.indexOf("?") == -1 && !TextUtils.isEmpty(parameSrcString)) {
            h5Host += ("?" + parameSrcString);
        }

        // platform is a public field this class never assigns, so it is passed on exactly as it
        // was set on the request.
        String res = new WebRouteRequest(platform).setUrl(h5Host).execute();
        // An empty reply is an execution error; any other reply must be JSON that Gson can read
        // into a BBRouteResponse.
        if (TextUtils.isEmpty(res)) {
            bbRouteResponse = RouteResponses.execError();
            return;
        } else {
            Gson gson = new Gson();
            bbRouteResponse = gson.fromJson(res, BBRouteResponse.class);
        }
    }
}
