/*
 * Holds the entries of an account history answer in list; only the inner ListBean is Visitable, so
 * each entry, not the wrapper, goes to TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

import java.util.List;

/**
 * 账户流水（accountHistorys 接口返回），每条记录是一个 ListBean
 */
public class ItemAccountHistorys {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Visitable {
        private String remark;
        private String createTime;
        private double amount;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }

        @Override
        public int type(TypeFactory typeFactory) {
            return typeFactory.type(this);
        }
    }
}
