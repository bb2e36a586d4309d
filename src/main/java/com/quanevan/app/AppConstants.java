package com.quanevan.app;

/**
 * Constants of the application layer.
 */
public class AppConstants {

    public static class StoragePaths {
        /** Root of the files the app downloads for itself. */
        public static final String basePath = App.getInstance().getFilesDir().getAbsolutePath();
    }
}
