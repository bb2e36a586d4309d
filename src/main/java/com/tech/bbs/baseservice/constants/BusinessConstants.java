package com.tech.bbs.baseservice.constants;

/**
 * 公共的业务常量
 */
public class BusinessConstants {
}
