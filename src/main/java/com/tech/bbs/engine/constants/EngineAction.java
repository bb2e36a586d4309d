/*
 * Action names for entering and completing a level, as static strings.
 */
package com.tech.bbs.engine.constants;

public class EngineAction {
    public static String LEVEL_ENTER = "enterLevel";
    public static String LEVEL_COMPLETE = "completeLevel";
}
