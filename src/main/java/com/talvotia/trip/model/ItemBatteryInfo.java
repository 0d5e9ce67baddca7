/*
 * Mutable, Visitable battery description of three Strings, type, model and code, each null until
 * its setter runs.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 电池信息
 */
public class ItemBatteryInfo implements Visitable {
    private String type;
    private String model;
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
