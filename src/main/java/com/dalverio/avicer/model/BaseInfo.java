/*
 * Response envelope with an int code, raw Gson JsonElement data and page, and an untyped msg.
 */
package com.dalverio.avicer.model;

import com.google.gson.JsonElement;

public class BaseInfo {
    public int code;
    public JsonElement data;
    public JsonElement page;
    public Object msg;
}
