/*
 * Groups a province name with its stores; each StoreListBean pairs a storeId with a storeName.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** Stores of one province (showProvinceStores). */
public class ProvinceStoresBean {
    private String province;
    private List<StoreListBean> storeList;

    public String getProvince() { return province; }
    public List<StoreListBean> getStoreList() { return storeList; }

    public static class StoreListBean {
        /**
         * String here, while RentCarListBean stores storeId as an int.
         */
        private String storeId;
        private String storeName;

        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
    }
}
