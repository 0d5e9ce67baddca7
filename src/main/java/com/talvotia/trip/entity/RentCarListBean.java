/*
 * One page of rentable vehicle offers, each RecordsBean tying a store (int storeId, storeName) to
 * a spec (specCode, specName) with photo, remaining count, lowest price and distance.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of rentable vehicles (showRentCarList). */
public class RentCarListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    public static class RecordsBean {
        private int storeId;
        private String storeName;
        private String specCode;
        private String specName;
        private String photo;
        private int surplusNum;
        private double lowestPrice;
        /**
         * float distance and double lowestPrice differ in precision; mixing them widens the float,
         * e.g. 1.1f becomes 1.100000023841858.
         */
        private float distance;

        public int getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getSpecCode() { return specCode; }
        public String getSpecName() { return specName; }
        public String getPhoto() { return photo; }
        public int getSurplusNum() { return surplusNum; }
        public double getLowestPrice() { return lowestPrice; }
        public float getDistance() { return distance; }
    }
}
