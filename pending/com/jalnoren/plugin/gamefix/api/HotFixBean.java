/*
 * Holds a hot-fix patch's type, hash and download link. setDownloadInfo strips the link to its
 * bare form and takes the hash from its Md5Value query parameter, so setDownloadUrl must come
 * first, and a second call sets patchHash to null because the query is already gone.
 */
package com.jalnoren.plugin.gamefix.api;

import android.net.Uri;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

@Keep
public class HotFixBean {
    private int patchType;
    private String patchHash;
    private String downloadUrl;// 最终需要的下载链接

    public void setDownloadInfo() {
        Uri uri = Uri.parse(downloadUrl);
        downloadUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();

        LogUtil.e("热修复补丁", "downloadUrl:" + downloadUrl);

        // The hash is read from the parsed original URI, which still has the query. Without an
        // Md5Value parameter, patchHash becomes null.
        setPatchHash(uri.getQueryParameter("Md5Value"));

        LogUtil.e("热修复补丁", "patchHash:" + patchHash);

    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPatchHash() {
        return patchHash;
    }

    public int getPatchType() {
        return patchType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPatchHash(String patchHash) {
        this.patchHash = patchHash;
    }

    public void setPatchType(int patchType) {
        this.patchType = patchType;
    }
}
