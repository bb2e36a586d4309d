package com.quanevan.app;

/**
 * Process-wide flags shared by the start chain, the main activity and the plug-ins.
 */
public class AppGlobal {
    /** Set once Main has been created. */
    public static boolean debugEnabled;
    /** Result of the latest config request. */
    public static boolean isLatestConfig;
    /** Members' content unlocked in this session. */
    public static boolean membersUnlocked;
    /** Engine preloaded before the main activity (game-world apps). */
    public static boolean preLoadEngine;
    /** Skip the loading overlay of the main activity. */
    public static boolean skipSplashLoading;
    /** The opening video plays in the main activity. */
    public static boolean playInMainActivity;
    /** The loading overlay is showing. */
    public static boolean flagH;
    /** Show the loading overlay again when a start step asks for it by tag. */
    public static boolean flagF;
}
