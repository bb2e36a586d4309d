package com.tech.bbs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.engine.EngineMessageManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app outside a test run, as the host does: the application from the manifest, the
 * launcher activity, then each activity the app starts, until it rests on Main with the Unity
 * stand-in. Prints the activity and its view tree and writes target/screenshots/launch.png.
 * <p>
 * Optional argument: calls the game makes once Main is up, separated by ';'. Each is a route URL
 * (anything with "://", sent as BBRoute.openProtocol), "sendMessage|key|value"
 * (EngineMessageManager.sendMessage) or a PlatformSystem method with its arguments, separated by
 * '|' (e.g. "getAppConfig" or "existsApk|com.example"). Prints each answer and every message the
 * app sent to the game (UnityPlayer.sentMessages).
 */
public final class LaunchApp {
    static final String OUT = "target/screenshots/launch.png";
    static final String PLATFORM_SYSTEM = "com.quanevan.bbmodule.system.jni.PlatformSystem";

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].startsWith("${")) {
            System.setProperty("launch.calls", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Not a test: only run through main(); surefire skips nested classes. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public static class Session {
        @Test
        public void run() throws Exception {
            AppLauncher launcher = new AppLauncher();
            Activity main = launcher.launch(60_000);
            System.out.println("activities: " + launcher.visited);
            System.out.println("resting on: " + main.getClass().getName());
            View decor = main.getWindow().getDecorView();
            dump(decor, "");
            writePng(decor, new File(OUT));

            for (String call : calls()) {
                int before = UnityPlayer.sentMessages.size();
                System.out.println("call " + call + " -> " + send(call));
                launcher.idle();
                for (String m : UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size())) {
                    System.out.println("  to game: " + m);
                }
            }
            System.out.println("all messages to the game: " + UnityPlayer.sentMessages);
        }
    }

    static List<String> calls() {
        List<String> list = new ArrayList<>();
        for (String c : System.getProperty("launch.calls", "").split(";")) {
            if (!c.trim().isEmpty()) {
                list.add(c.trim());
            }
        }
        return list;
    }

    /** Sends one call the way the game sends it and returns the app's answer. */
    public static Object send(String call) throws Exception {
        if (call.contains("://")) {
            return BBRoute.openProtocol(1, call);
        }
        String[] parts = call.split("\\|", -1);
        if (parts[0].equals("sendMessage")) {
            return EngineMessageManager.sendMessage(parts[1], parts.length > 2 ? parts[2] : "");
        }
        int argc = parts.length - 1;
        for (Method m : Class.forName(PLATFORM_SYSTEM).getMethods()) {
            if (m.getName().equals(parts[0]) && m.getParameterCount() == argc) {
                Object[] values = new Object[argc];
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < argc; i++) {
                    values[i] = convert(parts[i + 1], types[i]);
                }
                return m.invoke(null, values);
            }
        }
        throw new IllegalArgumentException("PlatformSystem has no " + parts[0] + " with " + argc + " arguments");
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        return value;
    }

    static void writePng(View decor, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + text + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
