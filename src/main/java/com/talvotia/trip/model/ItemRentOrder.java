/*
 * Maps a rental order list response: the outer class holds only the list of orders, and each
 * ListBean carries one order's id, status and amounts with nested payment and battery details. No
 * class here has setters or constructors taking values, so fields are filled by reflection or Java
 * deserialization and otherwise keep their defaults, 0 for numbers and null for references. Only
 * ListBean reports a kind to TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

import java.io.Serializable;
import java.util.List;

/**
 * 电池租赁订单列表（userOrderList 接口返回），每个订单是一个 ListBean
 */
public class ItemRentOrder {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is Serializable, and that holds only while every non-transient field type is too,
     * which is why both nested beans implement Serializable; a field of any other type would make
     * serialization throw NotSerializableException.
     */
    public static class ListBean implements Visitable, Serializable {
        private long id;
        private String batteryName;
        private int orderStatus;
        /**
         * Amounts are doubles, so sums of them can carry binary rounding error; for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double actualAmount;
        private double amount;
        private double deposit;
        private OrderDetailBean orderDetail;
        private BatteryDetailBean batteryDetail;

        public long getId() {
            return id;
        }

        public String getBatteryName() {
            return batteryName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public double getDeposit() {
            return deposit;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public BatteryDetailBean getBatteryDetail() {
            return batteryDetail;
        }

        @Override
        public int type(TypeFactory typeFactory) {
            return typeFactory.type(this);
        }

        public static class OrderDetailBean implements Serializable {
            private String payment;
            private String paySuccessTime;
            private String trxNo;

            public String getPayment() {
                return payment;
            }

            public String getPaySuccessTime() {
                return paySuccessTime;
            }

            public String getTrxNo() {
                return trxNo;
            }
        }

        public static class BatteryDetailBean implements Serializable {
            private String batterySn;
            private String phoneNumber;
            private String startTime;
            private String endTime;

            public String getBatterySn() {
                return batterySn;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
