/*
 * Pairs a URL with a header map. Constructing one at once passes it to the "platform" network's
 * initWebData, which NetworkImpl hands to a new AppBusinessXXTeaHeader, so building a WebData can
 * also create and set up that network.
 */
package com.tech.bbs.bbnetwork;

import java.util.Map;

public class WebData {
    private Map<String, String> headers;
    private String url;

    public WebData(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        // Both fields are assigned first so initWebData sees the given url and headers.
        NetworkManager.getInstance().initWebData(this);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
