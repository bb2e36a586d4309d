package com.tech.bbs.base.route;

import org.json.JSONObject;

/**
 * The answer of a route: a code (0 success), a message and the data as JSON text, written out as
 * {"code":..,"msg":"..","data":..}.
 */
public class BBRouteResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_PARAM_ERROR = 2;
    public static final int CODE_FORMAT_ERROR = 3;
    public static final int CODE_UNDEFINE = 4;

    private final int code;
    private final String msg;
    /**
     * Raw JSON value, or null for none.
     */
    private final String data;

    public BBRouteResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"code\":").append(code).append(",\"msg\":").append(JSONObject.quote(msg));
        if (data != null && !data.isEmpty()) {
            sb.append(",\"data\":").append(data);
        }
        return sb.append('}').toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
