// Stand-in for the Unity engine's player (not served): a plain view in place of the game, with
// only the members this app calls. UnitySendMessage keeps what Java sends to the game, so a
// launcher or a test can print or read it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** Each message as "object|method|argument", oldest first. */
    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        this.events = events;
        setBackgroundColor(Color.rgb(30, 60, 90));
        TextView label = new TextView(context);
        label.setText("Unity engine stand-in");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        sentMessages.add(gameObject + "|" + method + "|" + arg);
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void pause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void destroy() {
        if (events != null) {
            events.onUnityPlayerUnloaded();
        }
    }
}
