/*
 * Holds one popup option with an int id, an item name and a selected flag, and reports its kind to
 * a TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 弹窗选项
 */
public class PopBean implements Visitable {
    /**
     * id is an int here, unlike the long ids of most other models in this package.
     */
    private int id;
    private String itemName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
