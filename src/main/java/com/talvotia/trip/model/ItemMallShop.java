/*
 * Describes one mall shop, with its display fields, rating and the goods it lists, and reports its
 * kind to a TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;
import java.util.List;

/**
 * 商城店铺
 */
public class ItemMallShop implements Visitable {
    private long id;
    private String name;
    private String img;
    private String score;
    private String distance;
    /**
     * starNum is a boxed Float, so it stays null until set, and unboxing that null into a float
     * throws a NullPointerException; score and distance beside it are plain text.
     */
    private Float starNum;
    private List<ItemMallShopGoods> goodsList;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Float getStarNum() {
        return starNum;
    }

    public void setStarNum(Float starNum) {
        this.starNum = starNum;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this shop's goods; it
     * is null until setGoodsList runs.
     */
    public List<ItemMallShopGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ItemMallShopGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
