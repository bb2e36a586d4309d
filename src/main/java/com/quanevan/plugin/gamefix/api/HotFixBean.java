package com.quanevan.plugin.gamefix.api;

import android.net.Uri;

import androidx.annotation.Keep;

import com.tech.bbs.base.proxy.LogUtil;

@Keep
public class HotFixBean {

    private int patchType;
    private String downloadUrl;
    private String patchHash;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPatchHash() {
        return patchHash;
    }

    public int getPatchType() {
        return patchType;
    }

    /**
     * 下载链接md5处理
     */
    public void setDownloadInfo() {

        // Keeps only scheme, authority and path, dropping the query string; Md5Value is still read
        // from the parsed downloadUri, so it is available after downloadUrl has been overwritten.
        Uri downloadUri = Uri.parse(downloadUrl);
        downloadUrl = downloadUri.getScheme() + "://" + downloadUri.getAuthority() + downloadUri.getPath();
        LogUtil.e("热修复补丁", "downloadUrl:" + downloadUrl);
        //获取md5输出
        setPatchHash(downloadUri.getQueryParameter("Md5Value"));
        LogUtil.e("热修复补丁", "patchHash:" + patchHash);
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
