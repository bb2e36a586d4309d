/*
 * Single yes/no device checks plus a JSON summary of Build values. Root is judged by fixed su
 * paths and test-keys build tags. Emulators are judged by a kernel property read through
 * ShellRunner and by Build strings. Tracing is judged by the TracerPid line of /proc/self/status.
 * Most checks turn their own errors into false, but isPortUsing throws when the host cannot be
 * resolved.
 */
package com.tech.bbs.safe.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Device checks on what Android gives: files, /proc, system properties and Build values.
 */
public class Detector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/bin/failsafe/su", "/system/app/Superuser.apk"};

    private static final Detector INSTANCE = new Detector();

    public static Detector getInstance() {
        return INSTANCE;
    }

    /**
     * Any existing file or directory counts, and null gives false rather than an error.
     */
    public boolean checkSuspiciousPath(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * A su binary, or a system built with test keys.
     */
    public boolean isRooted() {
        for (String path : SU_PATHS) {
            if (checkSuspiciousPath(path)) {
                return true;
            }
        }
        // Checked only after no su path was found; a null TAGS value counts as not rooted.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * A tracer attached to this process: TracerPid in /proc/self/status is not 0.
     */
    public boolean isBeingTraced() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // The first TracerPid line decides, and 0 means no tracer. A read error or an
                    // unparsable number is logged and treated as untraced.
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) != 0;
                }
            }
        } catch (IOException | NumberFormatException e) {
            SafeLog.log("isBeingTraced " + e);
        }
        return false;
    }

    /**
     * True when something accepts a connection on host:port within a second.
     */
    public boolean isPortUsing(String host, int port) throws UnknownHostException {
        // Name resolution happens outside the try, so an unknown host throws instead of returning
        // false.
        InetAddress address = InetAddress.getByName(host);
        try (Socket socket = new Socket()) {
            // Waits at most 1000 ms. A refusal, timeout or other I/O error returns false, and the
            // socket is closed either way.
            socket.connect(new InetSocketAddress(address, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The emulator's kernel property, hardware, or build names.
     */
    public boolean isInEmulator() {
        // ro.kernel.qemu set to 1 decides at once; any other or missing value falls through to the
        // Build string checks.
        if ("1".equals(ShellRunner.getInstance().getSystemProperty("ro.kernel.qemu"))) {
            return true;
        }
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk") || Build.MANUFACTURER.contains("Genymotion");
    }

    public boolean isDebuggable(Context context) {
        // Reads the manifest flag, so it shows how the app was built, not whether a debugger is
        // attached.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebuggerConnected() {
        // Also true while the process is held waiting for a debugger to attach.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /**
     * The Xposed bridge is loaded in the system class loader.
     */
    public boolean isXposedExist() {
        try {
            // Only the system class loader is searched, so a class loaded by another loader is not
            // found here.
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The device's build values as a JSON object.
     */
    public String getSystemInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("device", Build.DEVICE)
                    .put("product", Build.PRODUCT)
                    .put("hardware", Build.HARDWARE)
                    .put("fingerprint", Build.FINGERPRINT)
                    .put("release", Build.VERSION.RELEASE)
                    .put("sdkInt", Build.VERSION.SDK_INT)
                    .put("packageName", context.getPackageName());
        } catch (JSONException e) {
            // After a JSONException the object keeps the fields put so far, so the returned string
            // may hold fewer keys.
            e.printStackTrace();
        }
        return info.toString();
    }
}
