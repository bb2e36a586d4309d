/*
 * A single callback with no arguments, so listeners learn nothing of the outcome.
 */
package com.tech.bbs.baseservice.module.verify;

/**
 * 家长校验结束，无论结果
 */
public interface IVerifyCompleteListener {

    void onVerifyComplete();
}
