/*
 * Called for each answer with whether it was right.
 */
package com.tech.bbs.baseservice.module.verify;

/**
 * 每次作答的点击反馈：答案是否正确
 */
public interface IVerifyClickFeedback {

    void onFeedback(boolean correct);
}
