/*
 * Creates and opens the encrypted file cipher_wmr_data.db at schema version 1, which holds the
 * report_data and download_data tables. One helper and one open database live in static fields, so
 * every caller of openDatabase shares the same connection. The database opens only when DbUris
 * yields a non-empty password. The SQLCipher native libraries must already be loaded, which
 * DatabaseAccessor.initDatabase does first.
 */
package com.tech.bbs.wmrecommend.core.data.db;

import android.content.Context;
import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class CipherDatabaseHelper extends SQLiteOpenHelper {

    public static CipherDatabaseHelper instance;
    public static SQLiteDatabase database;

    public CipherDatabaseHelper(Context context) {
        super(context, "cipher_wmr_data.db", null, 1);
    }

    public static synchronized SQLiteDatabase openDatabase(Context context){
        // Returns the cached database once it is open. On an empty password or any failure it
        // stays null, and the next call tries again.
        if(database == null && getInstance(context) != null) {
            try {
                if(!TextUtils.isEmpty(DbUris.getCipherPassword(context))) {
                    database = getInstance(context).getWritableDatabase(DbUris.getCipherPassword(context));
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return database;
    }

    public static synchronized CipherDatabaseHelper getInstance(Context context) {
        if(instance == null){
            synchronized (CipherDatabaseHelper.class) {
                if (instance == null) {
                    try {
                        instance = new CipherDatabaseHelper(context);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        WMRLog.i("WMR_数据库", "数据库onCreate");
        if(db != null) {
            //创建事件数据表
            db.execSQL("CREATE TABLE IF NOT EXISTS report_data(identifier VARCHAR, data VARCHAR )");
            //创建下载数据表
            String fieldsSQL = "CREATE TABLE IF NOT EXISTS download_data(_id integer primary key autoincrement not null, type integer, uniqueId TEXT, downloadId integer, downloadUrl TEXT, path TEXT, statsKey TEXT, state integer, downloadTime integer )";
            db.execSQL(fieldsSQL);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        WMRLog.i("WMR_数据库", "数据库版本降级，oldVersion =" + oldVersion + ",newVersion = " + newVersion);
        if(db != null) {
            String sql2 = "drop table if exists report_data";
            db.execSQL(sql2);
            String sql3 = "drop table if exists download_data";
            db.execSQL(sql3);
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        WMRLog.i("WMR_数据库", "数据库版本升级，oldVersion =" + oldVersion + ",newVersion = " + newVersion);
    }
}
