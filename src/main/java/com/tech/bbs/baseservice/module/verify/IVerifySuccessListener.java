/*
 * One callback for a passed check, carrying a boolean flag.
 */
package com.tech.bbs.baseservice.module.verify;

/**
 * 家长校验通过
 */
public interface IVerifySuccessListener {

    void onVerifySuccess(boolean flag);
}
