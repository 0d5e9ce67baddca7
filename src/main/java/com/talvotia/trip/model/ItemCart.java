/*
 * Mutable, Visitable cart line holding a long goods id, name, model, price as a String and an int
 * count.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 购物车商品
 */
public class ItemCart implements Visitable {
    private long goodsId;
    private String goodsName;
    private String goodsModel;
    /**
     * Price is text while goodsNum is an int, so a line total must parse first, e.g. new
     * BigDecimal("12.50") times 2 gives 25.00; a non-numeric price throws NumberFormatException.
     */
    private String goodsPrice;
    /**
     * Primitive int, 0 until set.
     */
    private int goodsNum;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
