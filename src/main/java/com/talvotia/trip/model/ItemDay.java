/*
 * Mutable, Visitable rental-day option: the day as display text plus a select flag.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 租用天数
 */
public class ItemDay implements Visitable {
    private String day;
    /**
     * One flag per item; nothing here keeps only one day selected across a list.
     */
    private boolean select;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
