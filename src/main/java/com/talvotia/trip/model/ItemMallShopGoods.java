/*
 * Holds one item a shop offers, with name, image and price as text, and hands itself to a
 * TypeFactory so the matching overload supplies its kind number.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 店铺商品
 */
public class ItemMallShopGoods implements Visitable {
    private long id;
    private String name;
    private String img;
    /**
     * Price is a string, with no format checks here.
     */
    private String price;

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
