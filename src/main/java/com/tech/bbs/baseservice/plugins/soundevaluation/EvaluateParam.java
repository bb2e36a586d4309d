/*
 * Immutable parameter set for a sound evaluation, assembled through the nested Builder. The
 * constructor copies every builder field through package-private static accessors. Each build
 * therefore takes a snapshot, and later setter calls on the same builder do not change instances
 * already built. @Keep tells the Android shrinker to retain this class.
 */
package com.tech.bbs.baseservice.plugins.soundevaluation;

import androidx.annotation.Keep;

@Keep
public class EvaluateParam {

    public final String coreType;
    public final int feedback;
    public final int rank;
    public final String refText;
    public final double precision;
    public final float rateScale;
    public final int typeThres;

    /**
     * Public, so an instance can also be made directly from a Builder without calling build.
     */
    public EvaluateParam(Builder builder) {
        coreType = Builder.getCoreType(builder);
        refText = Builder.getRefText(builder);
        feedback = Builder.getFeedback(builder);
        rank = Builder.getRank(builder);
        precision = Builder.getPrecision(builder);
        rateScale = Builder.getRateScale(builder);
        typeThres = Builder.getTypeThres(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * coreType and refText stay null, and feedback stays 0, unless set.
         */
        private String coreType;
        private String refText;
        private int feedback;
        /**
         * Defaults when not set: rank 100, precision 1.0, rateScale 1.0 and typeThres 1. For
         * example, newBuilder().setCoreType(EN_WORD_SCORE).build() carries these four values
         * unchanged.
         */
        private int rank = 100;
        private double precision = 1.0;
        private float rateScale = 1.0f;
        private int typeThres = 1;

        static String getCoreType(Builder builder) {
            return builder.coreType;
        }

        static String getRefText(Builder builder) {
            return builder.refText;
        }

        static int getFeedback(Builder builder) {
            return builder.feedback;
        }

        static int getRank(Builder builder) {
            return builder.rank;
        }

        static double getPrecision(Builder builder) {
            return builder.precision;
        }

        static float getRateScale(Builder builder) {
            return builder.rateScale;
        }

        static int getTypeThres(Builder builder) {
            return builder.typeThres;
        }

        public EvaluateParam build() {
            return new EvaluateParam(this);
        }

        /**
         * The annotation has source retention, so any String is accepted at runtime. It only marks
         * that values are meant to come from EvaluateCoreType.
         */
        public Builder setCoreType(@EvaluateCoreType String coreType) {
            this.coreType = coreType;
            return this;
        }

        public Builder setRefText(String refText) {
            this.refText = refText;
            return this;
        }

        public Builder setFeedback(int feedback) {
            this.feedback = feedback;
            return this;
        }

        public Builder setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder setPrecision(double precision) {
            this.precision = precision;
            return this;
        }

        public Builder setRateScale(float rateScale) {
            this.rateScale = rateScale;
            return this;
        }

        public Builder setTypeThres(int typeThres) {
            this.typeThres = typeThres;
            return this;
        }
    }
}
