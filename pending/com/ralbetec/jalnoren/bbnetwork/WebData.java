/*
 * Holds a name and a header map. Its constructor hands the new object to the default network
 * instance's initWebData2, which passes it to a fresh AppBusinessXXTeaHeader. Creating a WebData
 * therefore also creates the "platform" network instance if it does not exist yet.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;

public class WebData {

    private String name;

    private Map<String, String> headers;

    public WebData(String name, Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
        // Runs after both fields are set, so the header code sees the name and headers passed in.
        NetworkManager.getInstance().initWebData2(this);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
