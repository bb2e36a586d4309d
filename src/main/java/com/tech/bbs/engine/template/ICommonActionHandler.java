/*
 * Handles an action with its type and params and returns a string result.
 */
package com.tech.bbs.engine.template;

public interface ICommonActionHandler {
    String action(String action, String actionType, String params);
}
