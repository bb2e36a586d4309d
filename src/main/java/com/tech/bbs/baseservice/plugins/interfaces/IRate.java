/*
 * Plugin contract that may show a rating prompt, optionally forced, and returns a boolean.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 评分
 */
public interface IRate extends IBasePlugin {

    boolean showRate(String src, String action, boolean isForce, boolean isRateOfGame);

}
