/*
 * Declares navigation entry points only: launch by Intent, Class, class name or URL, or a path
 * string, with optional Bundle extras, and with a source Activity and requestCode in the
 * result-style variants.
 */
package com.tech.android.base.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 只处理页面跳转的接口
 */
public interface ActivityNavigator {

    void startIntent(Intent i);

    void startIntentForResult(Activity source, Intent i, int requestCode);

    void navigateToPath(String path, Bundle bundle);

    void navigateWithBundle(String classNameOrUrl, Bundle bundle);

    void navigateWithCode(Activity activity, String className, Bundle bundle, int requestCode);

    void navigateToClassWithBundle(Class clazz, Bundle bundle);

    void navigateToClass(Activity activity, Class clazz, Bundle bundle, int requestCode);

    void navigateToRoute(String path);

    void navigateForResult(Activity activity, String classNameOrUrl, int requestCode);

    /**
     * The trailing varargs lets callers pass zero or more extra strings after the requestCode.
     */
    void navigateWithPermissions(Activity activity, String path, Bundle bundle, int requestCode, String... performInfo);

    void navigateWithFlags(String path, Bundle bundle, String... s);

    void navigateWithRequest(Activity activity, String s, Bundle bundle, int requestCode);
}
