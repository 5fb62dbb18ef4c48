/*
 * Holds form fields in a mutable map; toParams returns that same map, so callers fill it directly.
 */
package com.pm.hsd.utils.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单请求参数
 */
public class RequestParams {

    private Map<String, String> params = new HashMap<>();

    /**
     * The form fields for HttpRequestUtil.postRequest.
     */
    public Map<String, String> toParams() {
        return params;
    }
}
