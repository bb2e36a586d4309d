package com.tech.bbs.baseservice.module.verify;

/**
 * 答题点击反馈：每次作答时告知答案是否正确
 */
public interface IVerifyClickFeedback {

    void onFeedback(boolean correct);
}
