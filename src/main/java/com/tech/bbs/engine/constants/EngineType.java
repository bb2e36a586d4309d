/*
 * Integer engine kinds checked by IntDef, so lint flags other ints; the annotation is kept only in
 * source.
 */
package com.tech.bbs.engine.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EngineType.TYPE_AUTO, EngineType.TYPE_COCOS_2DX, EngineType.TYPE_UNITY})
@Retention(RetentionPolicy.SOURCE)
public @interface EngineType {
    int TYPE_AUTO = 0;
    int TYPE_COCOS_2DX = 1;
    int TYPE_UNITY = 2;
}
