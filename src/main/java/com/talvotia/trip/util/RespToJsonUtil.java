package com.talvotia.trip.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.talvotia.trip.model.ResultDto;

/**
 * Turns a whole ResultDto body into a fastjson object, logging it under tag.
 */
public class RespToJsonUtil {

    public static JSONObject ObjectToJson(ResultDto body, String tag) {
        String json = new Gson().toJson(body);
        Log.d(tag, json);
        return JSON.parseObject(json);
    }
}
