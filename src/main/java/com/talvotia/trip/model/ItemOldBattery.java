/*
 * Holds one old battery entry, with id, name, model name and price, and hands itself to
 * TypeFactory to get its kind number.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 旧电池
 */
public class ItemOldBattery implements Visitable {
    private long id;
    private String name;
    private String modelName;
    /**
     * price is text rather than a number, so comparing or adding prices needs parsing by the
     * caller.
     */
    private String price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
