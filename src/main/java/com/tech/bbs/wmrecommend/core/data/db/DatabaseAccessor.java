/*
 * Gives the rest of the module typed reads and writes over the report and download tables. It
 * works through the ContentResolver and the URIs from DbUris, so every call lands in
 * WMRContentProvider. Each data method holds the DatabaseAccessor class lock, so calls from
 * different threads run one at a time. initDatabase must run first, because it loads the SQLCipher
 * libraries, opens the database and fills the URIs. Errors are caught and logged: reads then
 * return null or an empty list, and writes that take a callback report the error through its
 * failure method.
 */
package com.tech.bbs.wmrecommend.core.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.DBReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.DownloadBean;
import com.tech.bbs.wmrecommend.core.interfaces.IDeleteDbCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IMultiInsertCallback;
import com.tech.bbs.wmrecommend.core.interfaces.ISingleInsertDbCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IUpdateDbCallback;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

//数据库读取
public class DatabaseAccessor {
    public static DatabaseAccessor instance;

    public static DatabaseAccessor getInstance(){
        if(instance == null){
            synchronized (DatabaseAccessor.class){
                if(instance == null){
                    instance = new DatabaseAccessor();
                }
            }
        }
        return instance;
    }

    //查询下载数据
    public DownloadBean findDownloadBean(int type, String uniqueId, String downloadUrl){
        synchronized (DatabaseAccessor.class){
            DownloadBean bean = null;
            Cursor cursor = null;
            // uniqueId and downloadUrl are matched exactly. type is matched as its decimal text.
            String selection = "type like ? and uniqueId = ?";
            // A null or empty uniqueId switches the match to downloadUrl, and the URL takes
            // uniqueId's place as the second selection argument.
            if(TextUtils.isEmpty(uniqueId)){
                uniqueId = downloadUrl;
                selection = "type like ? and downloadUrl = ?";
            }
            try {
                String[] selectionArgs = new String[]{String.valueOf(type), uniqueId};
                cursor = ModuleManager.getAppContext().getContentResolver().query(DbUris.getInstance().getDownloadUri(), null, selection, selectionArgs, null);
                if (cursor != null) {
                    // When several rows match, the last one the cursor returns wins; no match
                    // leaves bean null. Only the five columns below are copied, not type, state or
                    // downloadTime.
                    if(cursor.moveToLast()){
                        bean = new DownloadBean();
                        bean.uniqueId = cursor.getString(cursor.getColumnIndex("uniqueId"));
                        bean.downloadId = cursor.getLong(cursor.getColumnIndex("downloadId"));
                        bean.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
                        bean.path = cursor.getString(cursor.getColumnIndex("path"));
                        bean.statsKey = cursor.getString(cursor.getColumnIndex("statsKey"));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the cursor is released even when reading a column throws.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return bean;
        }
    }

    //查询全部下载数据
    public List<DownloadBean> getDownloadList() {
        // Returns every download row in cursor order and never null. A missing cursor leaves the
        // list empty, an error leaves it empty or partly filled, and try-with-resources closes the
        // cursor on each path.
        synchronized (DatabaseAccessor.class){
            List<DownloadBean> list = new ArrayList<>();
            try (Cursor cursor = ModuleManager.getAppContext().getContentResolver().query(DbUris.getInstance().getDownloadUri(), null, null, null, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            DownloadBean bean = new DownloadBean();
                            bean.uniqueId = cursor.getString(cursor.getColumnIndex("uniqueId"));
                            bean.downloadId = cursor.getLong(cursor.getColumnIndex("downloadId"));
                            bean.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
                            bean.path = cursor.getString(cursor.getColumnIndex("path"));
                            bean.statsKey = cursor.getString(cursor.getColumnIndex("statsKey"));
                            list.add(bean);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    //新增下载数据
    public void insertDownload(int type, String uniqueId, long downloadId, String downloadUrl, String path, String statsKey){
        synchronized (DatabaseAccessor.class){
            try {
                ContentValues values = new ContentValues();
                values.put("type", type);
                values.put("uniqueId", uniqueId);
                values.put("downloadId", downloadId);
                values.put("downloadUrl", downloadUrl);
                values.put("path", path);
                values.put("statsKey", statsKey);
                // downloadTime is stamped with the current time in milliseconds. state is not set,
                // so it stays NULL in the new row.
                values.put("downloadTime", System.currentTimeMillis());
                ModuleManager.getAppContext().getContentResolver().insert(DbUris.getInstance().getDownloadUri(), values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化数据库
    public void initDatabase(){
        // The order matters: SQLCipher's native libraries must be loaded before the database can
        // open, and the URIs must be set before any other method here builds a resolver call.
        SQLiteDatabase.loadLibs(ModuleManager.getAppContext());
        CipherDatabaseHelper.openDatabase(ModuleManager.getAppContext());
        DbUris.getInstance().initUris(ModuleManager.getAppContext().getPackageName());
        WMRLog.i("WMR_数据库", "数据库初始化结束");
    }

    //查询全部事件数据
    public List<DBReportDataBean> getReportDataList(){
        synchronized (DatabaseAccessor.class){
            List<DBReportDataBean> list = new ArrayList<>();
            try (
                    Cursor cursor = ModuleManager.getAppContext().getContentResolver().query(DbUris.getInstance().getReportUri(), null, null, null, null);
            ) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            DBReportDataBean bean = new DBReportDataBean();
                            // With no selection, this reads the whole report_data table in the
                            // provider's default order.
                            bean.setData(cursor.getString(cursor.getColumnIndex("data")));
                            bean.setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")));
                            list.add(bean);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

    }

    //插入单个事件数据
    public void insertReportData(DBReportDataBean bean, ISingleInsertDbCallback callback){
        synchronized (DatabaseAccessor.class){
            try {
                ContentValues values = new ContentValues();
                values.put("identifier", bean.getIdentifier());
                values.put("data", bean.getData());
                // Completion is signalled once the resolver call returns, whatever row id the
                // provider gave back. The failure callback runs only for exceptions that reach
                // this method, such as a null bean.
                ModuleManager.getAppContext().getContentResolver().insert(DbUris.getInstance().getReportUri(),values);
                if(callback != null){
                    callback.onSingleInsertComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onAsyncOperateFailed();
                }
            }
        }

    }


    //更新事件数据
    public void updateReportData(DBReportDataBean bean, IUpdateDbCallback callback){
        synchronized (DatabaseAccessor.class){
            try{
                // Rewrites data in every row whose identifier equals the bean's. report_data has
                // no key, so duplicate identifiers are all updated, and an identifier with no row
                // changes nothing.
                String where =  "identifier = ?";
                ContentValues values = new ContentValues();
                values.put("data", bean.getData());
                ModuleManager.getAppContext().getContentResolver().update(DbUris.getInstance().getReportUri(),values, where, new String[] { bean.getIdentifier() });
                if(callback != null){
                    callback.onUpdateComplete();
                }
            }catch (Exception e){
                e.printStackTrace();
                if(callback != null){
                    callback.onAsyncOperateFailed();
                }
            }
        }

    }

    //清空事件数据
    public void deleteAllReportData(IDeleteDbCallback callback){
        synchronized (DatabaseAccessor.class){
            try {
                // The multi URI with no selection makes the provider delete every report_data row.
                // The count it returns, 0 on failure, goes to the callback.
                long deleteCount = ModuleManager.getAppContext().getContentResolver().delete(DbUris.getInstance().getReportMultiUri(), null, null);
                if(callback != null){
                    callback.onDeleteComplete(deleteCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onAsyncOperateFailed();
                }
            }
        }

    }

    //多条插入事件数据
    public void insertReportDataBatch(List<DBReportDataBean> writeBeans, IMultiInsertCallback callback){
        synchronized (DatabaseAccessor.class){
            try {
                // A null list throws here and reaches the failure callback. An empty list gives an
                // empty array and inserts nothing.
                ContentValues[] values = new ContentValues[writeBeans.size()];
                int i = 0;
                for (DBReportDataBean bean : writeBeans) {
                    ContentValues cv = new ContentValues();
                    cv.put("identifier", bean.getIdentifier());
                    cv.put("data", bean.getData());
                    values[i] = cv;
                    i++;
                }
                // The provider runs the whole batch in one transaction. The callback always
                // receives 0 and 0L, not the inserted count.
                ModuleManager.getAppContext().getContentResolver().bulkInsert(DbUris.getInstance().getReportUri(), values);
                if(callback != null){
                    callback.onMultiInsertComplete(0, 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onAsyncOperateFailed();
                }
            }
        }

    }
}
