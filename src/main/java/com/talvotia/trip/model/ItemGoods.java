/*
 * Mutable, Visitable goods entry with id, name, model, image, price, sales count, category name
 * and an int num.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 商品，id为0时是分类标题
 */
public class ItemGoods implements Visitable {
    /**
     * Primitive long defaulting to 0, so an entry built without setId also reads 0, the same value
     * as a category title row.
     */
    private long id;
    private String name;
    private String goodsModel;
    private String img;
    /**
     * price and saleNum are Strings, so sorting them as text misorders numbers, e.g. "9" sorts
     * after "10"; parse them before comparing.
     */
    private String price;
    private String saleNum;
    private String typeName;
    /**
     * Primitive int starting at 0; setNum overwrites the value, it does not add to it.
     */
    private int num;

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

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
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

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
