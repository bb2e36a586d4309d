package com.quanevan.plugin.adbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.bbs.AppLauncher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test-side lookups on what the ad layer puts on screen. */
final class AdScreens {
    private AdScreens() {
    }

    /** The placeholder full-screen ad of the AdMob stand-in, if one is up. */
    static Dialog placeholder() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Does what the host does with the screen the app started last: brings it up through the manifest; null if none was started. */
    static Activity startNext() throws ClassNotFoundException {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : AppLauncher.open(next).get();
    }

    /** Forgets the screens started so far, so the next startNext sees only what comes after. */
    static void drainStarts() {
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Presses the view whose text starts with the given text, as a user would. */
    static void press(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view with text " + text);
        }
        found.performClick();
    }

    static View find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
