package com.tech.bbs.bbnetwork;

import java.util.Map;

public class WebData {
    private Map<String, String> headers;
    private String url;

    /**
     * Fields are set before initWebData runs so it sees url and headers. Later setters do not run
     * it again.
     */
    public WebData(String str, Map<String, String> map) {
        this.url = str;
        this.headers = map;
        NetworkManager.getInstance().initWebData(this);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHeaders(Map<String, String> map) {
        this.headers = map;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
