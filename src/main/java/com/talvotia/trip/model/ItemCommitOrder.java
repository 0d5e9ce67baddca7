/*
 * Mutable, Visitable line of an order being committed: goods id, name, model, price text and
 * quantity.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 提交订单的商品
 */
public class ItemCommitOrder implements Visitable {
    private long goodsId;
    private String goodsName;
    private String goodsModel;
    private String goodsPrice;
    /**
     * Integer rather than int, so it is null until set; unboxing, e.g. int n = getGoodsNum(), then
     * throws NullPointerException, unlike goodsNum in ItemCart, which defaults to 0.
     */
    private Integer goodsNum;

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

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
