/*
 * Visitable battery group with a long id, code, brand, model, num text and a selected flag.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 电池组
 */
public class ItemGroup implements Visitable {
    private long id;
    private String code;
    private String brand;
    private String model;
    /**
     * num is a String, so arithmetic needs a parse, e.g. Integer.parseInt("12") gives 12, while an
     * empty or null value throws NumberFormatException.
     */
    private String num;
    /**
     * Selection lives on each group object, so it lasts only while the same instance is kept.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
