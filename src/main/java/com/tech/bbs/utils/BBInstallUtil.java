/*
 * One shared instance owns a broadcast receiver registered on the application context. The
 * receiver hears packages being added, replaced and removed, and it writes each package's
 * resulting state into InstallUtil. destroy unregisters the receiver and clears the field, so a
 * later init registers again. restState works on its own and does not need the receiver.
 */
package com.tech.bbs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.tech.android.util.InstallUtil;
import com.tech.bbs.base.BBHelper;

/**
 * Keeps InstallUtil's remembered install states true to the device: it hears apps being
 * installed and removed, and can drop everything remembered.
 */
public class BBInstallUtil {
    private static final BBInstallUtil INSTANCE = new BBInstallUtil();
    private BroadcastReceiver receiver;

    public static BBInstallUtil get() {
        return INSTANCE;
    }

    /**
     * Starts hearing package changes; later calls do nothing until destroy.
     */
    public synchronized void init() {
        Context context = BBHelper.getApplicationContext();
        // A non-null receiver means it is already registered; under the lock this keeps a second
        // receiver from being added.
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                // A package broadcast carries data such as "package:com.example", whose
                // scheme-specific part is "com.example".
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                if (packageName == null) {
                    return;
                }
                // Removal writes false; an update sends removed before added and replaced, so the
                // last write leaves true.
                boolean installed = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                        || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction());
                InstallUtil.get().setAppInstallStatus(packageName, installed);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: URIs, and without this scheme the filter would not
        // match them.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Forgets every remembered install state, so the next check looks again.
     */
    public void restState() {
        InstallUtil.get().clear();
    }

    public synchronized void destroy() {
        Context context = BBHelper.getApplicationContext();
        if (receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
        // Cleared even when unregistering failed, so init can run again.
        receiver = null;
    }
}
