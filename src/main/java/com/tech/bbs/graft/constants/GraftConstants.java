/*
 * Groups graft type identifiers as implicitly static final String constants on an annotation that
 * is dropped after compilation, so only the constants are usable.
 */
package com.tech.bbs.graft.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GraftConstants {
    String HQY_TYPE = "GRAFT_HQY";
    String MATH_TYPE = "GRAFT_MATH";
    String ABC_TYPE = "GRAFT_ABC";
    String JIGSAW_TYPE = "GRAFT_JIGSAW";
    String PRINCESS_TYPE = "GRAFT_PRINCESS";
}
