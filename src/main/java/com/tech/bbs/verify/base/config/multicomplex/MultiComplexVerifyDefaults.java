/*
 * Fallback difficulty for IMultiComplexVerifyConfig is always DIFFICULTY_NORMAL (1), whatever
 * config is passed.
 */
package com.tech.bbs.verify.base.config.multicomplex;

public final class MultiComplexVerifyDefaults {

    public static int defaultDifficulty(IMultiComplexVerifyConfig config) {
        return IMultiComplexVerifyConfig.DIFFICULTY_NORMAL;
    }
}
