package com.tech.bbs.analysis.interfaces;

import com.tech.bbs.base.analytics.EventRecorder;

/**
 * 数据分析基础服务
 */
public interface AnalysisBase extends EventRecorder {

}
