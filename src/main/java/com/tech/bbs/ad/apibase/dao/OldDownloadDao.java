/*
 * Reads download records from a separate SQLite file whose file name equals the table name, and
 * copies every row into an AdDownloadBean. exists checks that the file is present before queryAll
 * opens it read-only, and both methods synchronize on the class. Table holds the file, table and
 * column names that queryAll looks up, so the file's schema must use exactly these names.
 */
package com.tech.bbs.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tech.bbs.ad.core.internal.strategy.bean.AdDownloadBean;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OldDownloadDao {

    /**
     * Returns false both when the file is absent and when resolving its path throws.
     */
    public static synchronized boolean exists(Context context) {
        try {
            return context.getDatabasePath(Table.TABLE_NAME).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Always returns a non-null list. It is empty when the table has no rows, and it holds only
     * the rows read so far when an error stops the loop.
     */
    public static synchronized List<AdDownloadBean> queryAll(Context context) {
        List<AdDownloadBean> adCustomerDownloadItems = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            // Opening read-only means a missing file throws here; that is caught below and yields
            // an empty list.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath(Table.TABLE_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            c = db.query(Table.TABLE_NAME, null, null, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    AdDownloadBean adCustomerDownloadItem = new AdDownloadBean();
                    // getColumnIndex returns -1 for a column the table lacks, and the getter then
                    // throws, so the read ends with only the rows collected before it.
                    int type = c.getInt(c.getColumnIndex(Table.TYPE));
                    String uniqueId = c.getString(c.getColumnIndex(Table.UNIQUE_ID));
                    long downloadId = c.getLong(c.getColumnIndex(Table.DOWNLOAD_ID));
                    String downloadUrl = c.getString(c.getColumnIndex(Table.DOWNLOAD_URL));
                    String path = c.getString(c.getColumnIndex(Table.PATH));
                    int state = c.getInt(c.getColumnIndex(Table.STATE));
                    long downloadTime = c.getLong(c.getColumnIndex(Table.DOWNLOAD_TIME));
                    String startDownloadUrl = c.getString(c.getColumnIndex(Table.START_DOWNLOAD_URL));
                    String downloadedUrl = c.getString(c.getColumnIndex(Table.DOWNLOADED_URL));
                    String startInstallUrl = c.getString(c.getColumnIndex(Table.START_INSTALL_URL));
                    String installedUrl = c.getString(c.getColumnIndex(Table.INSTALLED_URL));
                    adCustomerDownloadItem.type = type;
                    adCustomerDownloadItem.uniqueId = uniqueId;
                    adCustomerDownloadItem.downloadId = downloadId;
                    adCustomerDownloadItem.downloadUrl = downloadUrl;
                    adCustomerDownloadItem.path = path;
                    adCustomerDownloadItem.state = state;
                    adCustomerDownloadItem.downloadTime = downloadTime;
                    adCustomerDownloadItem.startDownloadUrl = startDownloadUrl;
                    adCustomerDownloadItem.downloadedUrl = downloadedUrl;
                    adCustomerDownloadItem.startInstallUrl = startInstallUrl;
                    adCustomerDownloadItem.installedUrl = installedUrl;
                    adCustomerDownloadItems.add(adCustomerDownloadItem);
                }

                c.close();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "DownloadDao", e);
        } catch (OutOfMemoryError e) {
            // An out-of-memory error during a large read is swallowed after asking for garbage
            // collection, and the partial list is still returned.
            System.gc();
        } catch (Throwable e) {
            LogUtil.e(() -> "DownloadDao", e);
        } finally {
            // The finally block closes the cursor and the database on every path, and a failure to
            // close is only printed.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return adCustomerDownloadItems;
    }

    /**
     * Names shared by the file, its single table and the columns that queryAll reads.
     */
    public static class Table {

        public static final String TABLE_NAME = "AdDownloadBean";

        public static final String TYPE = "type";
        public static final String UNIQUE_ID = "uniqueId";
        public static final String DOWNLOAD_ID = "downloadId";
        public static final String DOWNLOAD_URL = "downloadUrl";
        public static final String STATE = "state";
        public static final String PATH = "path";
        public static final String DOWNLOAD_TIME = "downloadTime";
        public static final String START_DOWNLOAD_URL = "startDownloadUrl";
        public static final String DOWNLOADED_URL = "downloadedUrl";
        public static final String START_INSTALL_URL = "startInstallUrl";
        public static final String INSTALLED_URL = "installedUrl";

    }
}
