/*
 * Handles one custom message given as JSON and returns its string reply.
 */
package com.tech.bbs.engine.template;

public interface ICustomMessageHandler {
    String dispatchMessage(String json);
}
