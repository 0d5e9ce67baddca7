package com.talvotia.trip.model;

/** One region (province, city, district or street) of getProvince. */
public class Province {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
