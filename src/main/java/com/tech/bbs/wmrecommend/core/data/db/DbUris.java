/*
 * Holds the three content URIs for WMRContentProvider and derives the database password, both from
 * the app package name. The URIs stay null until initUris runs.
 */
package com.tech.bbs.wmrecommend.core.data.db;

import android.content.Context;
import android.net.Uri;

public class DbUris {

    public Uri downloadUri;
    public Uri reportUri;
    public Uri reportMultiUri;


    public static DbUris instance;

    public static DbUris getInstance(){
        if(instance == null){
            instance = new DbUris();
        }
        return instance;
    }

    public Uri getDownloadUri(){
        return downloadUri;
    }

    public Uri getReportUri(){
        return reportUri;
    }

    public Uri getReportMultiUri(){
        return reportMultiUri;
    }


    public static String getCipherPassword(Context context){
        String password = "";
        try {
            // The password is the package name plus a fixed suffix. If that call throws, the empty
            // string is returned, and openDatabase then skips opening.
            password = context.getPackageName() + ".wmr";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    public void initUris(String packageName){
        // The authority is the package name plus ".WMRContentProvider", matching what the provider
        // registers in onCreate; the path selects the table code.
        reportUri = Uri.parse("content://" + packageName + ".WMRContentProvider/report_data");
        reportMultiUri = Uri.parse("content://" + packageName + ".WMRContentProvider/report_multi_data");
        downloadUri = Uri.parse("content://" + packageName + ".WMRContentProvider/download_data");
    }
}
