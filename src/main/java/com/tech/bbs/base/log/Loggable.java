/*
 * Lets an object supply the message that gets logged.
 */
package com.tech.bbs.base.log;

public interface Loggable {

    Object getMessage();
}
