/*
 * Package-private contract for an engine view. It mirrors the host activity's lifecycle and memory
 * callbacks and adds access to the game SurfaceView and a release step. BaseEngineView implements
 * it.
 */
package com.tech.bbs.engine.template;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

interface IEngineView {
    SurfaceView getGameSurfaceView();

    void onCreate(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity, boolean isTaskRoot);

    void onDestroy(Activity activity);

    void onLowMemory();

    void onTrimMemory(int level);

    void release();
}
