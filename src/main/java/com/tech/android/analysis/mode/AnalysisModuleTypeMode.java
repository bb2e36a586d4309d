/*
 * Wraps an analysis module name in an object that can only be built through distributeModule and
 * read back through getValue. Four module name constants are provided.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnalysisModuleTypeMode {

    public static final String UMENG = "analysis_umeng";
    public static final String AIOLOS = "analysis_aiolos";
    public static final String GROWINGIO = "analysis_growingio";
    public static final String SHARJAH = "analysis_sharjah";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    };

    private String value;

    private AnalysisModuleTypeMode(@Mode String value) {
        this.value = value;
    }

    /**
     * Stores the argument as given, including null or a name outside the four constants, and
     * returns a new instance on every call.
     */
    public static AnalysisModuleTypeMode distributeModule(@Mode String moduleName) {
        return new AnalysisModuleTypeMode(moduleName);
    }

    public String getValue() {
        return this.value;
    }
}
