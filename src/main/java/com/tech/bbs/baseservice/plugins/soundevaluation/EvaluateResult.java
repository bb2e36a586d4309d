/*
 * Final outcome of one evaluation: an overall score, the core type, the recording path and
 * per-word details. All of these are assembled through Builder. The score is stored exactly as
 * given to withScore and is not derived from the details.
 */
package com.tech.bbs.baseservice.plugins.soundevaluation;

import androidx.annotation.NonNull;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class EvaluateResult {
    public final int score;
    public final String coreType;
    public final String audioPath;
    public final List<EvaluateDetail> evaluateDetailList;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * score defaults to 0, and coreType and audioPath to null, unless set.
     */
    public final static class Builder {
        private int score;
        private String coreType;
        private String audioPath;
        /**
         * Public, so callers can add to it directly as well as through add.
         */
        public final List<EvaluateDetail> evaluateDetailList = new ArrayList<EvaluateDetail>();

        private Builder() {
        }

        static int getScore(Builder builder) {
            return builder.score;
        }

        static String getCoreType(Builder builder) {
            return builder.coreType;
        }

        static String getAudioPath(Builder builder) {
            return builder.audioPath;
        }

        /**
         * Appends in call order, and the resulting list keeps that order.
         */
        public Builder add(@NonNull String word, int score, boolean isRead) {
            evaluateDetailList.add(new EvaluateDetail(word, score, isRead));
            return this;
        }

        public EvaluateResult build() {
            return new EvaluateResult(this);
        }

        public Builder withAudioPath(String audioPath) {
            this.audioPath = audioPath;
            return this;
        }

        public Builder withCoreType(String coreType) {
            this.coreType = coreType;
            return this;
        }

        public Builder withScore(int score) {
            this.score = score;
            return this;
        }
    }

    @Override
    public String toString() {
        return "EvaluateResult{" +
                "score=" + score +
                ", coreType='" + coreType + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", evaluateDetailList=" + evaluateDetailList +
                '}';
    }

    private EvaluateResult(Builder builder) {
        score = Builder.getScore(builder);
        coreType = Builder.getCoreType(builder);
        audioPath = Builder.getAudioPath(builder);
        // Wraps the builder's list as a read-only view rather than a copy. Later additions through
        // the same builder therefore show up in results already built, but the result itself
        // cannot modify the list.
        evaluateDetailList = Collections.unmodifiableList(builder.evaluateDetailList);
    }
}
