/*
 * Mutable, Visitable goods category with a long id, a name and a selected flag.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 商品分类
 */
public class ItemGoodsType implements Visitable {
    private long id;
    private String name;
    /**
     * Each item holds its own flag; keeping a single selected category across a list is left to
     * the caller.
     */
    private boolean selected;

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
