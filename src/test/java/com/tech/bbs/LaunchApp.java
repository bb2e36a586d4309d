package com.tech.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.engine.EngineMessageManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app outside a test run, as the host does: the server stand-ins (StandIns), the
 * application from the manifest, the launcher activity, then each activity the app starts, until it
 * rests on Main with the Unity stand-in. Prints the activity and its view tree and writes
 * target/screenshots/launch.png.
 * <p>
 * Optional argument: calls the game makes once Main is up, separated by ';'. Each is a route URL
 * (its first part, before any '|', holds "://"; sent as BBRoute.openProtocol), "sendMessage|key|value"
 * (EngineMessageManager.sendMessage) or a PlatformSystem method with its arguments, separated by
 * '|' (e.g. "getAppConfig" or "existsApk|com.example"); "tap|name" or "tap|name|times" is the user's finger
 * tapping that view (an id name, else a shown text) on the screen on top, once or that many times in quick
 * succession; "answerGate" reads the sum on the parent gate on top and taps its answer's digits. Prints each
 * answer and every message the
 * app sent to the game (UnityPlayer.sentMessages); then starts each activity the call started,
 * through the manifest, and prints it and each dialog the call showed, with their visible texts,
 * and writes target/screenshots/&lt;n&gt;-&lt;class&gt;.png (n: the call's number); after a tap that opened
 * neither, the screen on top, so that a change in place shows. A screen that finished is
 * ended as the system ends it (AppLauncher.endFinished; a gate posts its result then) and what that starts is followed.
 */
public final class LaunchApp {
    static final String OUT = "target/screenshots/launch.png";
    static final String PLATFORM_SYSTEM = "com.quanevan.bbmodule.system.jni.PlatformSystem";
    /** How many screens show() printed so far. */
    static int printed;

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
        @Rule
        public final StandIns standIns = new StandIns();

        @Test
        public void run() throws Exception {
            // The device's decoder: the opening video lasts two seconds; and the device has room for downloads.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 50));
            ShadowStatFs.registerStats("/", 1000, 1000, 1000);
            AppLauncher launcher = new AppLauncher();
            Activity main = launcher.launch(60_000);
            System.out.println("activities: " + launcher.visited);
            System.out.println("resting on: " + main.getClass().getName());
            View decor = main.getWindow().getDecorView();
            dump(decor, "");
            writePng(decor, new File(OUT));

            List<String> calls = calls();
            for (int n = 1; n <= calls.size(); n++) {
                int before = UnityPlayer.sentMessages.size();
                int screens = printed;
                List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
                String call = calls.get(n - 1);
                System.out.println("call " + n + " " + call + " -> "
                        + (call.startsWith("tap|") ? tap(launcher, call.substring(4))
                        : call.equals("answerGate") ? answerGate(launcher) : send(call)));
                for (int i = 0; i < 20; i++) {
                    launcher.idle();
                }
                do {
                    follow(launcher, n);
                } while (launcher.endFinished());
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (!shown.contains(dialog) && dialog.isShowing()) {
                        show(dialog.getClass(), dialog.getWindow().getDecorView(), n);
                    }
                }
                if (call.startsWith("tap|") && screens == printed) { // nothing opened: a change in place shows
                    Dialog top = null;
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) top = dialog;
                    show(top != null ? top.getClass() : launcher.current.getClass(),
                            (top != null ? top.getWindow() : launcher.current.getWindow()).getDecorView(), n);
                }
                for (String m : UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size())) {
                    System.out.println("  to game: " + m);
                }
            }
            System.out.println("all messages to the game: " + UnityPlayer.sentMessages);
        }
    }

    /** Starts each activity the app asked for, as the system does, lets it load, prints and writes it. */
    static void follow(AppLauncher launcher, int n) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("  for another app (none on this host): " + next);
                continue;
            }
            launcher.current = AppLauncher.open(next).get();
            for (int i = 0; i < 40; i++) {
                launcher.idle();
            }
            show(launcher.current.getClass(), launcher.current.getWindow().getDecorView(), n);
        }
    }

    static void show(Class<?> cls, View decor, int n) throws Exception {
        printed++;
        String name = cls.getName().substring(cls.getName().lastIndexOf('.') + 1);
        System.out.println("  screen " + cls.getName() + " " + texts(decor));
        writePng(decor, new File("target/screenshots/" + n + "-" + name + ".png"));
    }

    /** The texts a user sees on the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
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

    /**
     * The user's part: a finger's touch (down, then up) at the centre of the named view on the screen on top (a
     * dialog before the activity under it), scrolling lists to their end first when it is not on screen, and a
     * shown view outside the window into it, as a user scrolls. rest is
     * "name" or "name|times" (taps in quick succession); name is a view's id name, else a shown TextView's text.
     */
    public static boolean tap(AppLauncher launcher, String rest) throws Exception {
        String[] parts = rest.split("\\|");
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        List<View> tops = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) tops.add(0, dialog.getWindow().getDecorView());
        }
        tops.add(launcher.current.getWindow().getDecorView());
        for (int scrolled = 0; scrolled < 2; scrolled++) {
            for (boolean byId : new boolean[] {true, false}) {
                for (View top : tops) {
                    View view = find(top, id, byId ? null : parts[0]);
                    if (view == null) continue;
                    // Shown but outside the window (a card under the banner): its lists scroll it in first, as a user does.
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                    for (int i = 0; i < 20; i++) launcher.idle();
                    int[] at = new int[2];
                    view.getLocationInWindow(at);
                    boolean handled = true;
                    for (int i = parts.length > 1 ? Integer.parseInt(parts[1]) : 1; i > 0; i--) {
                        handled &= touch(top, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                    }
                    return handled;
                }
            }
            if (scrolled == 0) {
                for (View top : tops) scrollToEnd(top);
                for (int i = 0; i < 20; i++) launcher.idle();
            }
        }
        throw new IllegalArgumentException("no view " + parts[0] + " on the screen");
    }

    /**
     * The grown-up's part on the parent gate on top: reads its sum ("a x b = " or "a x ( b + c ) = ") and taps the
     * answer's digits (verify_answer_number&lt;d&gt;).
     */
    public static boolean answerGate(AppLauncher launcher) throws Exception {
        TextView sum = launcher.current.findViewById(com.tech.bbs.verify.base.R.id.multi_complex_question_text);
        String[] n = sum.getText().toString().replaceAll("\\D+", " ").trim().split(" ");
        int answer = Integer.parseInt(n[0]) * (Integer.parseInt(n[1]) + (n.length > 2 ? Integer.parseInt(n[2]) : 0));
        boolean handled = true;
        for (char d : String.valueOf(answer).toCharArray()) {
            handled &= tap(launcher, "verify_answer_number" + d);
        }
        return handled;
    }

    /** The first shown view under root with this id (text null) or this text. */
    private static View find(View root, int id, String text) {
        if (root.isShown() && (text == null ? root.getId() == id
                : root instanceof TextView && text.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One finger tap at (x, y) of the window, routed by its views; then the clicks it posted run. */
    private static boolean touch(View decor, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean handled = decor.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        handled &= decor.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static void scrollToEnd(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Sends one call the way the game sends it and returns the app's answer. */
    public static Object send(String call) throws Exception {
        String[] parts = call.split("\\|", -1);
        if (parts[0].contains("://")) {
            return BBRoute.openProtocol(1, call);
        }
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
