/*
 * An empty type with no fields that serves as the block-recommend response payload.
 */
package com.tech.bbs.wmrecommend.core.bean.blockrecommend;

public class BlockRecommendRequestResultBean {
}
