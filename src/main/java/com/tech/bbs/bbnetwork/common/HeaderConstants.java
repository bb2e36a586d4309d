/*
 * Holds header names and values shared by the networking classes; the two class-name strings are
 * the dynamic-header values that opt a request into JSON body encoding and response decoding.
 */
package com.tech.bbs.bbnetwork.common;

public class HeaderConstants {
    /**
     * 签名的时间戳
     */
    public static final String signatureStamp = "SignatureStamp";
    /**
     * 签名的结果
     */
    public static final String signatureMd5 = "SignatureMD5";
    /**
     * 请求的媒体类型
     */
    public static final String contentType = "Content-Type";
    /**
     * 媒体类型 json
     */
    public static final String jsonContentType = "application/json";
    /**
     * 语言
     */
    public static final String acceptI18n = "Accept-I18N";

    /**
     * Matched as text against dynamic-header values; this one equals the fully qualified name of
     * AppBusinessXXTeaHeader, so renaming or moving that class breaks the match.
     */
    public static final String appXxteaHeaderName = "com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader";
    public static final String xxteaHeaderName = "com.tech.bbs.android.header.BusinessXXTeaHeader";
}
