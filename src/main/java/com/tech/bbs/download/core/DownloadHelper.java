/*
 * Static utilities for the download code: they key an address by MD5, pick a file suffix from an
 * address, percent-encode characters above 255 and read the total parallel-download limit from
 * FileTypeManager.
 */
package com.tech.bbs.download.core;

import android.text.TextUtils;

import com.tech.bbs.ipc.utils.MD5;

import java.nio.charset.StandardCharsets;

public class DownloadHelper {
    public static String TAG = "DownloadManager";
    public static String getMD5(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return MD5.MD5Encode(url.replaceFirst("https://", "").replaceFirst("http://", ""));
    }

    /**
     * 通过url获取文件名后缀（含"."），超过4个字符时返回".unknown"
     */
    public static String getSuffixName(String url) {
        String path = url;
        String suffix = path.substring(path.lastIndexOf("."));
        if (suffix.length() > 4) {
            suffix = ".unknown";
        }
        return suffix;
    }

    /**
     * UTF-8编码
     */
    public static String utf8URLencode(String s) {
        StringBuffer sb = new StringBuffer();
        if (s == null) {
            return "";
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Chars up to 255 are copied unencoded. Any other char becomes its UTF-8 bytes as %XX,
            // so U+4E2D becomes %E4%B8%AD, and since those bytes are all 0x80 or above, the hex
            // always has two digits.
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes(StandardCharsets.UTF_8);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    if (k < 0) {
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }

        return sb.toString();
    }

    /***
     * 获取最大允许的并行下载数量
     */
    public static int getMaxParallelRunningCount(){
        return  FileTypeManager.getInstance().getMaxParallelRunningCount();
    }
}
