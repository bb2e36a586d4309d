/*
 * Holds shared string constants: a gzip Content-Encoding header line, a base URL and a fully
 * qualified class name. OperatingType groups int codes 1 to 4 for loaded, showed, clicked and
 * closed.
 */
package com.tech.bbs.ad.core.internal.strategy.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CoreConst {
    public static final String AD_HEADER_CONTENT_ENCODING = "Content-Encoding:gzip";
    public static final String BASE_URL = "http://api.example";
    public static final String HEADER_CLASS_NAME = "com.tech.bbs.ad.strategy.server.base.AdHeader";

    /**
     * SOURCE retention discards the annotation at compile time, so only source-level tools see it.
     * The int constants themselves remain usable at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperatingType {
        public static final int AD_CLICKED_TYPE = 3;
        public static final int AD_CLOSED_TYPE = 4;
        public static final int AD_LOADED_TYPE = 1;
        public static final int AD_SHOWED_TYPE = 2;
    }
}
