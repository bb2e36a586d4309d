/*
 * Key strings naming an action, its action type and its parameters.
 */
package com.tech.bbs.engine.constants;

public class EngineConstants {
    public static final String KEY_ACTION = "action";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final String KEY_PARAMS = "params";
}
