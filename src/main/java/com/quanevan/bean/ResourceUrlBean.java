/*
 * Holds a status string and a nested data object carrying two domain strings, matching a JSON
 * reply that has a data field.
 */
package com.quanevan.bean;

public class ResourceUrlBean {

	private String status;
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public String getStatus() {
		return status;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public static class DataBean {

		private String domain;
		/**
		 * The field is spelled domainzip while its accessors use DomainZip.
		 */
		private String domainzip;

		public String getDomain() {
			return domain;
		}

		public String getDomainZip() {
			return domainzip;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setDomainZip(String domainzip) {
			this.domainzip = domainzip;
		}
	}
}
