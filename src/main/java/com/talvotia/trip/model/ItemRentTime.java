/*
 * Holds one selectable rental term, with id, name and a selected flag, and reports its kind to a
 * TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 租期
 */
public class ItemRentTime implements Visitable {
    private long id;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setting one item as selected does not clear any other item, so the caller has to keep a
     * single choice.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
