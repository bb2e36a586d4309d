/*
 * Holds the resultCode and resultMessage fields that Gson fills from an API response, and reports
 * success when resultCode is the text "0".
 */
package com.tech.bbs.ad.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 对应 API 返回数据 data 之外的字段。
 * 
 */
public class BaseResponseBean {
	/**
	 * 访问成功 code
	 */
	public static final String RESULT_CODE_SUCCESS = "0";

	@SerializedName("resultCode")
	protected String resultCode;

	@SerializedName("resultMessage")
	protected String resultMessage;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * 访问是否成功
	 */
	public boolean isSuccess() {
		// 服务端返回数据：code == 0 表示没有错误
		if ("0".equals(this.resultCode)) {
			// A null resultCode, as when the JSON lacks the field, does not equal "0", so the
			// method returns false.
			return true;
		}
		return false;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	@Override
	public String toString() {
		return "BaseResponseBean{" +
				"resultCode='" + resultCode + '\'' +
				", resultMessage='" + resultMessage + '\'' +
				'}';
	}
}
