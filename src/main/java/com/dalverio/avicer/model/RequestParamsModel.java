/*
 * Wraps a string map and turns it into an OkHttp request body. JsonUtil.toString serializes the
 * map, and the body is tagged with the static JSON media type. The map is kept by reference, so
 * later changes to the caller's map appear in the next body that is built.
 */
package com.dalverio.avicer.model;

import com.dalverio.avicer.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParamsModel {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

    private Map<String, String> bodyMap = new HashMap<>();

    /**
     * Replaces the default empty HashMap with the caller's map itself; no copy is made.
     */
    public RequestParamsModel(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
    }

    public String getRequestString(){
        return JsonUtil.toString(bodyMap);
    }

    public RequestBody createRequestBody(){
        String json = getRequestString();
        return RequestBody.create(JSON_TYPE, json);
    }
}
