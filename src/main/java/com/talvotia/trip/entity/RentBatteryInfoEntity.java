/*
 * Describes the user's rented batteries as the data5 list; each Data5Bean joins a rental order
 * (RentOrderEntityBean with its ProductEntityBean) and a battery report (EbikeReportDataBean).
 * Every level is a separate object reached by getter, so a read such as
 * getRentOrderEntity().getProductEntity().getName() needs a null check at each step. All fields
 * have getters only.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** The user's rented batteries (getRentBatteryInfo, getUeList); remainCapacity is hex. */
public class RentBatteryInfoEntity {
    private List<Data5Bean> data5;

    public List<Data5Bean> getData5() { return data5; }

    public static class Data5Bean {
        /**
         * Primitive ints here and below read 0 when the value is absent, so 0 cannot be told apart
         * from missing.
         */
        private int orderId;
        private String ueSn;
        /**
         * productName sits on Data5Bean itself, apart from the name in
         * rentOrderEntity.productEntity; nothing here keeps the two equal.
         */
        private String productName;
        private int days;
        private int isLeave;
        private int leaveSurplusDays;
        private RentOrderEntityBean rentOrderEntity;
        private EbikeReportDataBean ebikeReportData;

        public int getOrderId() { return orderId; }
        public String getUeSn() { return ueSn; }
        public String getProductName() { return productName; }
        public int getDays() { return days; }
        public int getIsLeave() { return isLeave; }
        public int getLeaveSurplusDays() { return leaveSurplusDays; }
        public RentOrderEntityBean getRentOrderEntity() { return rentOrderEntity; }
        public EbikeReportDataBean getEbikeReportData() { return ebikeReportData; }

        public static class RentOrderEntityBean {
            private String ccuSn;
            private String freeOrderNo;
            private String startTime;
            private String endTime;
            private int packageRelationId;
            private double deposit;
            private ProductEntityBean productEntity;

            public String getCcuSn() { return ccuSn; }
            public String getFreeOrderNo() { return freeOrderNo; }
            public String getStartTime() { return startTime; }
            public String getEndTime() { return endTime; }
            public int getPackageRelationId() { return packageRelationId; }
            public double getDeposit() { return deposit; }
            public ProductEntityBean getProductEntity() { return productEntity; }

            public static class ProductEntityBean {
                private String name;

                public String getName() { return name; }
            }
        }

        public static class EbikeReportDataBean {
            /**
             * A hex string per the class note: read it in base 16, e.g. Integer.parseInt("3C", 16)
             * gives 60, whereas a decimal parse of "3C" throws NumberFormatException.
             */
            private String remainCapacity;
            private String batteryCapacity;
            private String surplusMiles;

            public String getRemainCapacity() { return remainCapacity; }
            public String getBatteryCapacity() { return batteryCapacity; }
            public String getSurplusMiles() { return surplusMiles; }
        }
    }
}
