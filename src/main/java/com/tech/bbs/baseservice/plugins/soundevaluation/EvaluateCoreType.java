package com.tech.bbs.baseservice.plugins.soundevaluation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 测评的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EvaluateCoreType {
    /**
     * 中文单字、词语
     */
    String CN_WORD_SCORE = "cn.word.score";

    /**
     * 中文句子
     */
    String CN_SENT_SCORE = "cn.sent.score";

    /**
     * 中文篇章
     */
    String CN_RAW_SCORE = "cn.raw.score";

    /**
     * 英文单字、词语
     */
    String EN_WORD_SCORE = "en.word.score";

    /**
     * 英文句子
     */
    String EN_SENT_SCORE = "en.sent.score";

    /**
     * 儿童版句子测评
     */
    String EN_SENT_KID_SCORE = "en.sent_kid.score";

    /**
     * 发音发声测评
     */
    String EN_PCHA_SCORE = "en.pcha.score";

    /**
     * 预测发音发声评测
     */
    String EN_PRED_SCORE = "en.pred.score";

    /**
     * 自然拼读测评
     */
    String EN_NSP_SCORE = "en.nsp.score";

    /**
     * 字母测评
     */
    String EN_ALPHA_SCORE = "en.alpha.score";
}
