/*
 * Content provider used as a rendezvous between processes: onCreate records the context for
 * IPCHelper, and call answers one request by returning the main process's channel binder inside a
 * Bundle. The query, insert, update, delete and getType methods are stubs that return null or 0.
 */
package com.tech.bbs.ipc.aidl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tech.bbs.ipc.IPCHelper;

/**
 * The main process's IPC authority (package + ".ipchelper"): hands child processes the channel
 * of IpcServerManager when IpcClientManager connects.
 */
public class IPCChannelProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Android creates content providers before Application.onCreate, so IPCHelper gets a
        // context before app code starts; returning true reports the provider as loaded.
        IPCHelper.setContext(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name gets null, so a caller reading the binder from the result has to
        // handle a null Bundle, as IpcClientManager.connect does.
        if (!IpcClientManager.METHOD_GET_CHANNEL.equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder(IpcClientManager.KEY_BINDER, IpcServerManager.getInstance().getBinder());
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
