/*
 * Describes one repairman with id, name, image, score, distance and a star rating, and reports its
 * kind through TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 维修师傅
 */
public class ItemRepairman implements Visitable {
    private long id;
    private String name;
    private String img;
    private String score;
    private String distance;
    /**
     * starNum is a boxed Float that stays null until set, and unboxing that null into a float
     * throws; score and distance are plain text.
     */
    private Float starNum;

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

    /**
     * Returns null rather than 0 when no rating was set.
     */
    public Float getStarNum() {
        return starNum;
    }

    public void setStarNum(Float starNum) {
        this.starNum = starNum;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
