/*
 * Holds a free-offer config with a getter and a setter for each field. When parsed with Gson,
 * freeConfig is read from the JSON key freeConfigValue.
 */
package com.quanevan.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsFreeConfigBean {

	private long endDate;
	@SerializedName("freeConfigValue")
	private String freeConfig;
	private int freeType;
	@SerializedName("isDirectTry")
	private int isDirectTry;
	private long startDate;
	private int userTag;
	
	public long getEndDate() {
		return endDate;
	}
	
	public String getFreeConfig() {
		return freeConfig;
	}
	
	public int getFreeType() {
		return freeType;
	}
	
	public int getIsDirectTry() {
		return isDirectTry;
	}
	
	public long getStartDate() {
		return startDate;
	}
	
	public int getUserTag() {
		return userTag;
	}
	
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	
	public void setFreeConfig(String freeConfig) {
		this.freeConfig = freeConfig;
	}
	
	public void setFreeType(int freeType) {
		this.freeType = freeType;
	}
	
	public void setIsDirectTry(int isDirectTry) {
		this.isDirectTry = isDirectTry;
	}
	
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	
	public void setUserTag(int userTag) {
		this.userTag = userTag;
	}
}
