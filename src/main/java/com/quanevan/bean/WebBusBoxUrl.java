package com.quanevan.bean;

import androidx.annotation.NonNull;

/**
 * Holds debug, pre and release URL strings with getters and setters. toString quotes each value,
 * so a null value prints as 'null' inside quotes.
 */
public class WebBusBoxUrl {
	private String debug;
	private String pre;
	private String release;
	
	public String getDebug() {
		return debug;
	}
	
	public String getPre() {
		return pre;
	}
	
	public String getRelease() {
		return release;
	}
	
	public void setDebug(String debug) {
		this.debug = debug;
	}
	
	public void setPre(String pre) {
		this.pre = pre;
	}
	
	public void setRelease(String release) {
		this.release = release;
	}
	
	@NonNull
	@Override
	public String toString() {
		return "WebBusBoxUrl{" +
				"debug='" + debug + '\'' +
				", pre='" + pre + '\'' +
				", release='" + release + '\'' +
				'}';
	}
}
