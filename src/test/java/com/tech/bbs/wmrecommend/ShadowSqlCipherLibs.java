package com.tech.bbs.wmrecommend;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the device's SQLCipher native library, which has no build for this JVM: loading it does nothing, so opening a database fails the way the code already handles. */
@Implements(SQLiteDatabase.class)
public class ShadowSqlCipherLibs {

    @Implementation
    protected static void loadLibs(Context context) {
    }
}
