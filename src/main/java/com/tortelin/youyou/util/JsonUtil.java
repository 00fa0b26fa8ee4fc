/*
 * Fluent helper that builds one Gson JsonObject of string properties and, separately, one
 * JsonArray of strings, then serializes either to a JSON string. getJsonArray must run before
 * setJsonObject or buildJsonArray, since the array starts null. getJsonObject discards any
 * properties already set.
 */
package com.tortelin.youyou.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JsonUtil {

    private JsonObject mJsonObject;
    private JsonArray mJsonArray;

    public JsonUtil(){
        mJsonObject = new JsonObject();
    }

    /**
     * 新建一个JsonObject
     */
    public JsonUtil getJsonObject(){
        mJsonObject = new JsonObject();
        return this;
    }

    /**
     * 新建一个JsonArray
     */
    public JsonUtil getJsonArray(){
        mJsonArray = new JsonArray();
        return this;
    }

    /**
     * 向jsonArray添加一个字符串
     */
    public JsonUtil setJsonObject(String object){
        mJsonArray.add(object);
        return this;
    }

    public JsonUtil setParam(String key,String value){
        // A repeated key overwrites the earlier value.
        mJsonObject.addProperty(key, value);
        return this;
    }

    public String build(){
        return mJsonObject.getAsJsonObject().toString();
    }

    public String buildJsonArray(){
        return mJsonArray.getAsJsonArray().toString();
    }


}
