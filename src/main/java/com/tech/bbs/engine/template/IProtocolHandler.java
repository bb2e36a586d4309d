/*
 * Handles a JSON protocol message and returns a string reply.
 */
package com.tech.bbs.engine.template;

/**
 * 游戏引擎与main进程通信协议处理
 */
public interface IProtocolHandler {
    String dispatchProtocol(String json);
}
