package com.tech.bbs.baseservice.plugins.soundevaluation;

import androidx.annotation.NonNull;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of an in-progress evaluation, built by adding word details through Builder. It derives
 * an overall score and a completion flag by scanning the detail list.
 */
public class EvaluateRealTimeResult {
    public final List<EvaluateDetail> evaluateDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {
        private final List<EvaluateDetail> evaluateDetailList = new ArrayList<>();

        private Builder() {
        }

        /**
         * Returns the builder's own list (raw type), which the result constructor wraps.
         */
        static List getEvaluateDetailList(Builder builder) {
            return builder.evaluateDetailList;
        }

        public Builder add(@NonNull String word, int score, boolean isRead) {
            evaluateDetailList.add(new EvaluateDetail(word, score, isRead));
            return this;
        }

        public EvaluateRealTimeResult build() {
            return new EvaluateRealTimeResult(this);
        }
    }

    /**
     * Takes the highest detail score, floored at 0. For example, scores 40, 75 and 60 give 75,
     * while an empty list or all-negative scores give 0.
     */
    public int getScore() {
        int score = 0;
        for( EvaluateDetail detail : evaluateDetails){
            score = Math.max(score, detail.score);
        }
        return score;
    }

    /**
     * True only if every detail is read. An empty list counts as complete.
     */
    public boolean isAllComplete(){
        for( EvaluateDetail detail : evaluateDetails){
            if(!detail.isRead){
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        return "EvaluateRealTimeResult{" +
                "evaluateDetails=" + evaluateDetails +
                '}';
    }

    private EvaluateRealTimeResult(Builder builder) {
        // unmodifiableList wraps the builder's list as a view rather than a copy, so details added
        // to the same builder after build also appear in this result.
        evaluateDetails = Collections.unmodifiableList(Builder.getEvaluateDetailList(builder));
    }
}
