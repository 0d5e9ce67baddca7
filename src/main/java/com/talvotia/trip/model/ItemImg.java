/*
 * Visitable image item with a name, an image reference and an int width.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 图片
 */
public class ItemImg implements Visitable {
    private String name;
    private String img;
    /**
     * Primitive int, 0 when never filled, so any size computed from it would be 0.
     */
    private int width;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
