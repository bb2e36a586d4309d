/*
 * A private constructor keeps this constants holder, which declares no constants, from being
 * instantiated.
 */
package com.tech.bbs.safe;

/**
 * 常量
 */
public final class SafeConstants {

    private SafeConstants() {
    }

}
