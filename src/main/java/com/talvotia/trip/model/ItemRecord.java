/*
 * Holds one record of a code, a model name and a time, all as strings, and reports its kind via
 * the TypeFactory overload for ItemRecord.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 入库记录
 */
public class ItemRecord implements Visitable {
    private String code;
    private String modelName;
    /**
     * time is stored as given; no parsing or ordering happens here.
     */
    private String time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
