package com.tech.bbs.analysis.utils;

/**
 * Text rules for names and values sent to Firebase Analytics.
 */
public class AnalysisTextUtils {
    /** Longest text Firebase keeps for an event parameter value. */
    static final int MAX_LENGTH = 100;

    /**
     * Keeps letters, digits and underscores; every other character becomes an underscore, and the
     * text is cut to MAX_LENGTH characters.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(Math.min(text.length(), MAX_LENGTH));
        for (int i = 0; i < text.length() && result.length() < MAX_LENGTH; i++) {
            char c = text.charAt(i);
            result.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
        }
        return result.toString();
    }
}
