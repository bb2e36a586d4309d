/*
 * Serves the two SQLCipher tables, report_data and download_data, to other components through
 * content URIs. Each call maps its URI to a table with the shared static matcher, then runs on one
 * lazily opened database taken from CipherDatabaseHelper. onCreate must register the URIs before
 * any match can succeed; until then every URI is unmatched, and calls return 0, null or the input
 * URI. Database errors are caught and logged, so callers get those fallback values rather than
 * exceptions.
 */
package com.tech.bbs.wmrecommend.core.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.data.db.CipherDatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;

public class WMRContentProvider extends ContentProvider {

    /**
     * Static, and filled by onCreate with the authority package name plus ".WMRContentProvider",
     * the same form DbUris builds, so URIs from DbUris resolve here.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int MATCH_REPORT_SINGLE = 1;
    private static final int MATCH_REPORT_MULTI = 2;
    private static final int MATCH_DOWNLOAD = 100;

    public SQLiteDatabase database;
    /**
     * Opens on first use and caches the result. If CipherDatabaseHelper returns null, because
     * there is no password or the open failed, the next call tries again, and callers that get
     * null fail with a caught NullPointerException.
     */
    public SQLiteDatabase getDatabase(){
        if(database == null){
            database = CipherDatabaseHelper.openDatabase(getContext());
        }
        return database;
    }
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int inserted = 0;
        boolean began = false;
        try{
            getDatabase().beginTransaction();
            began = true;
            inserted = super.bulkInsert(uri, values);
            getDatabase().setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(began){
                getDatabase().endTransaction();
            }
        }

        return inserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = "";
        int matchCode = uriMatcher.match(uri);
        // Both report codes map to report_data here, so the multi URI with a null selection clears
        // the whole table.
        if(matchCode == MATCH_REPORT_SINGLE || matchCode == MATCH_REPORT_MULTI){
            tableName = "report_data";
        }else if(matchCode == MATCH_DOWNLOAD){
            tableName = "download_data";
        }
        try{
            if(TextUtils.isEmpty(tableName)){
                WMRLog.i("WMR_数据库", "删除数据失败，tableName 为空");
                return 0;
            }
            return getDatabase().delete(tableName, selection, selectionArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null or empty values are not written. The input URI comes back unchanged, as it does for
        // unmatched URIs and errors.
        if(values == null || values.size() == 0){
            return uri;
        }
        try {
            String tableName = "";
            int matchCode = uriMatcher.match(uri);
            if(matchCode == MATCH_REPORT_SINGLE || matchCode == MATCH_REPORT_MULTI){
                tableName = "report_data";
            }else if(matchCode == MATCH_DOWNLOAD){
                tableName = "download_data";
            }
            if(TextUtils.isEmpty(tableName)){
                WMRLog.i("WMR_数据库", "插入数据失败，tableName 为空");
                return uri;
            }
            long rowId = getDatabase().insert(tableName, "", values);
            // For example, rowId 5 on .../download_data gives .../download_data/5; a failed
            // database insert gives -1 as the row id.
            return ContentUris.withAppendedId(uri, rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if(context != null){
            WMRLog.t("WMR_数据库", "ContentProvider Create");
            String copAddress = context.getApplicationContext().getPackageName() + ".WMRContentProvider";
            uriMatcher.addURI(copAddress, "report_data", MATCH_REPORT_SINGLE);
            uriMatcher.addURI(copAddress, "report_multi_data", MATCH_REPORT_MULTI);
            uriMatcher.addURI(copAddress, "download_data", MATCH_DOWNLOAD);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            String tableName = "";
            int matchCode = uriMatcher.match(uri);
            // Only the single report code and the download code match here, so report_multi_data
            // returns null. Projection and sort order are not passed to the database, so every
            // column comes back in its default order.
            if (matchCode == MATCH_REPORT_SINGLE) {
                tableName = "report_data";
            } else if (matchCode == MATCH_DOWNLOAD) {
                tableName = "download_data";
            }
            if(TextUtils.isEmpty(tableName)){
                WMRLog.i("WMR_数据库", "查询数据失败，tableName 为空");
                return null;
            }
            return getDatabase().query(tableName, null, selection, selectionArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = "";
        int matchCode = uriMatcher.match(uri);
        if(matchCode == MATCH_REPORT_SINGLE){
            tableName = "report_data";
        }else if(matchCode == MATCH_DOWNLOAD){
            tableName = "download_data";
        }
        try{
            if(TextUtils.isEmpty(tableName)){
                WMRLog.i("WMR_数据库", "更新数据失败，tableName 为空");
                return 0;
            }
            return getDatabase().update(tableName, values, selection, selectionArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
