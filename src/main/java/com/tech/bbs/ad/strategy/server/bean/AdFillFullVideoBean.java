/*
 * Full-screen video settings, which add nothing beyond the inherited base fields.
 */
package com.tech.bbs.ad.strategy.server.bean;

public class AdFillFullVideoBean extends AdFillBaseBean {

}
