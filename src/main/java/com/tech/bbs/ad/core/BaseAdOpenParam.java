/*
 * Bundles what BaseAdOpenProvider.open receives: app credentials, the click target url and a
 * callback. The constructor sets all four public fields, and each can be reassigned later.
 */
package com.tech.bbs.ad.core;

public class BaseAdOpenParam {

    public String appKey;   //授权appKey
    public String secretKey;    //授权秘钥
    public String url;  //广告点击跳转的地址
    public IOpenAppCallback openAppCallback;//打开三方app的回调

    public BaseAdOpenParam(String appKey, String secretKey, String url, IOpenAppCallback openAppCallback){
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.url = url;
        this.openAppCallback = openAppCallback;
    }
}
