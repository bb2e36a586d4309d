package com.tech.bbs.baseservice.purchasetrace;

/**
 * 购买链路的追踪数据，从推荐位等入口带到会员中心和支付页
 */
public class PurchaseTraceData {
}
