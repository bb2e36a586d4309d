/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.tech.android.analysis.exception;

public class AnalysisException extends Exception {
    public AnalysisException(String message) {
        super(message);
    }
}
