package com.tech.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The host's part of a start, as Android does it: the application from the manifest is already
 * created; this starts the manifest's launcher activity and then every activity the app starts,
 * until the app rests on the game screen. A screen started for a result (a confirmation such as
 * the privacy agreement) is answered the way a user answers it: its agree button is pressed (a
 * screen without one finishes with RESULT_OK), and its starter receives the result it set.
 */
public final class AppLauncher {
    static final String MAIN = "com.tech.bbs.Main";
    /** The agree button of the privacy confirmation screen. */
    static final String AGREE_ID = "agreement_tv_agree";

    final Application app = RuntimeEnvironment.getApplication();
    /** Every activity class the app went through, in start order. */
    public final List<String> visited = new ArrayList<>();
    public Activity current;
    /** The surfaces the host has made for the SurfaceViews on screen. */
    private final Set<SurfaceHolder> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The screens opened since this start and not ended, in start order (the system's back stack). */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public AppLauncher() {
        opened.clear();
    }

    /** Starts the launcher and follows the app until Main is up or the time runs out. */
    public Activity launch(long timeoutMillis) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        startProviders();
        current = start(launcher);
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            // Main is up once the plug-ins' SDK start, which waits on the agreement, has run too.
            if (current != null && MAIN.equals(current.getClass().getName()) && !current.isFinishing()
                    && com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK()) {
                return current;
            }
            ShadowActivity.IntentForResult forResult =
                    current == null ? null : shadowOf(current).getNextStartedActivityForResult();
            Intent next;
            if (forResult != null) {
                next = forResult.intent;
                // The same start is also in the application's list; take it off there too.
                Intent same = shadowOf(app).peekNextStartedActivity();
                if (same != null && same.filterEquals(next)) {
                    shadowOf(app).getNextStartedActivity();
                }
            } else {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                Thread.sleep(50);
                continue;
            }
            Activity starter = current;
            Activity started = start(next);
            // Only a start for a result (a request code) is a confirmation; a plain start is the next screen.
            if (forResult != null && forResult.requestCode >= 0 && starter != null && !MAIN.equals(started.getClass().getName())) {
                // The user's OK on the confirmation screen: its agree button where it has one.
                int agreeId = started.getResources().getIdentifier(AGREE_ID, "id", started.getPackageName());
                View agree = agreeId == 0 ? null : started.findViewById(agreeId);
                if (agree != null) {
                    agree.performClick();
                } else {
                    started.setResult(Activity.RESULT_OK);
                    started.finish();
                }
                idle();
                int resultCode = shadowOf(started).getResultCode();
                try {
                    shadowOf(starter).receiveResult(next, resultCode, shadowOf(started).getResultIntent());
                } catch (RuntimeException notTracked) {
                    // The request is no longer tracked: hand the result over with its request code.
                    java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod(
                            "onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(starter, forResult.requestCode, resultCode, null);
                }
            } else {
                current = started;
            }
        }
        throw new AssertionError("the app did not reach " + MAIN + "; went through " + visited);
    }

    /**
     * On a device the androidx.startup provider that work-runtime's manifest declares sets up
     * WorkManager before the app runs; the host does that here when no provider did.
     */
    private void startProviders() {
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
    }

    /** Runs the main looper and gives the app's background threads time to post back. */
    public void idle() throws InterruptedException {
        // The looper's clock moves on as much as the threads were given, so delayed posts come due.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (current != null) {
                createSurfaces(current.getWindow().getDecorView());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends every screen that is finishing, as the system does (pause, stop, destroy; a screen may post its result
     * then), and makes the screen under them current again. Returns whether it ended one.
     */
    public boolean endFinished() throws InterruptedException {
        boolean ended = false;
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get().isFinishing() || opened.get(i).get().isDestroyed()) {
                ended |= !opened.get(i).get().isDestroyed();
                opened.remove(i).close();
            }
        }
        if (!opened.isEmpty()) {
            current = opened.get(opened.size() - 1).get();
        }
        idle();
        return ended;
    }

    /** As the window does on a device: each SurfaceView on screen gets its surface once, and its holder's callbacks hear of it. */
    private void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            if (surfaces.add(holder)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Activity activity = open(intent).get();
        visited.add(activity.getClass().getName());
        return activity;
    }

    /**
     * Starts an activity the app asked for as the system does: resolved through the manifest (an
     * undeclared one fails, as on a device), then created, started and resumed.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (resolved == null) {
            throw new ActivityNotFoundException("No activity in the manifest for " + intent);
        }
        // A launcher icon is an activity-alias: the activity behind it is its target.
        ActivityInfo info = resolved.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
        opened.add(controller);
        // A screen it started through an IntentSender for a result (the store's purchase screen) runs, and its
        // result goes back to it.
        ShadowActivity.IntentSenderRequest request = shadowOf(controller.get()).getLastIntentSenderRequest();
        if (request != null) {
            Activity started = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
            shadowOf(controller.get()).callOnActivityResult(request.requestCode,
                    shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        }
        return controller;
    }
}
