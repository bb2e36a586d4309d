/*
 * Gson request body naming one block and one recommendation, written under the capitalised keys
 * BlockID, BlockType and RecommendID.
 */
package com.tech.bbs.wmrecommend.core.network.bean;

import com.google.gson.annotations.SerializedName;

public class BlockRecommendRequestBean {

    /**
     * Unset int fields are sent as 0. An unset blockType stays null, and Gson leaves it out unless
     * it is set to serialise nulls.
     */
    @SerializedName("BlockID")
    private int blockId;
    @SerializedName("BlockType")
    private String blockType;
    @SerializedName("RecommendID")
    private int recommendId;

    public int getBlockId() {
        return blockId;
    }

    public String getBlockType() {
        return blockType;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }
}
