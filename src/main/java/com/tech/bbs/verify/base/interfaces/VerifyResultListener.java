/*
 * Result callback where only success must be overridden; fail and complete default to no-ops.
 */
package com.tech.bbs.verify.base.interfaces;

public abstract class VerifyResultListener {

    public abstract void onVerifySuccess();

    public void onVerifyFail(boolean isCancel) {
    }

    public void onVerifyComplete() {
    }

}
