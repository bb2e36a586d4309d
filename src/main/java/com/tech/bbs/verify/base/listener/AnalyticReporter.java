/*
 * Static report helpers that take an AnalyticListener plus an event value. Every body here is
 * empty, so a call has no effect and never touches the listener, even when it is null.
 */
package com.tech.bbs.verify.base.listener;

public final class AnalyticReporter {
    public static void reportFrom(AnalyticListener panelListener, String router) {
    }

    public static void reportViewActivating(AnalyticListener panelListener, String from_kw) {
    }

    public static void reportShowAgeVerify(AnalyticListener panelListener) {
    }

    public static void reportShow(AnalyticListener panelListener, boolean isAwake) {
    }

    public static void reportSuccess(AnalyticListener panelListener, boolean isAwake) {
    }

    public static void reportTrafficVerifySuccess(AnalyticListener panelListener) {
    }

}
