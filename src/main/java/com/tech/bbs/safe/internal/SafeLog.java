/*
 * Writes a message to the Android error log under one fixed tag, only while the shared static
 * logEnabled switch is on.
 */
package com.tech.bbs.safe.internal;

import android.util.Log;

public class SafeLog {

  public static boolean logEnabled;

  public static void log(String msg) {
    if (logEnabled) {
      Log.e("ExampleSafe", msg);
    }
  }

  public static void setLogEnabled(boolean enabled) {
    logEnabled = enabled;
  }

}
