package com.tech.bbs.base.analytics;

import java.util.Map;

/**
 * 模块级事件统计：模块进入/退出、事件开始/结束、界面激活
 */

public interface ModuleTracker extends EventRecorder {

	/**
	 * 进入模块
	 */
	void enterModule(String moduleId);

	/**
	 * 手动关闭模块
	 */
	void exitModule(String moduleId);

	/**
	 * @param eventId
	 * @param pageId
	 * @param params
	 */
	void startTrack(String eventId, String pageId, Map<String, String> params);

	/**
	 * @param eventId
	 * @param params
	 */
	void startTrack(String eventId, Map<String, String> params);

	/**
	 * @param eventId
	 * @param params
	 * @param pageId
	 */
	void startTrack(String eventId, String params, String pageId);
	/**
	 * 事件开始
	 */
	void startEvent(String eventId, String pageId,String areaId);
	/**
	 * 事件开始
	 */
	void startEvent(String eventId, String pageId);
	/**
	 * 事件开始
	 */
	void startEvent(String eventId);
	/**
	 * 事件结束
	 */
	void endEvent(String eventId);

	/**
	 * @param eventId
	 * @param params
	 */
	void startTrack(String eventId, String params);

	void setCS(String k,String v);

	/**
	 * view被激活时触发
	 *
	 * @param pageId
	 */
	void viewActivating(String pageId);
	/**
	 * view被激活时触发
	 *
	 * @param pageId
	 */
	void viewActivating(String pageId,String areaId);

}
