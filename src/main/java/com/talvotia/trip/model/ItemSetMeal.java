/*
 * Holds one plan option for ItemSetMealViewHolder: its name, id, rent, original rent and the index
 * of the selected row. type passes the object to TypeFactory so the adapter can pick its row
 * layout.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 套餐月份
 */
public class ItemSetMeal implements Visitable{
    /**
     * The holder highlights a row when this value equals that row's position, so one highlight
     * across the list needs the same value in every item.
     */
    private int selectIndex;//选中的日期的位置
    private String tvMonthName;//月份名称
    private int monthId;
    private double tvMonthlyRent;//月租 套餐金额
    /**
     * Shown by the holder as the struck-through "原价" price.
     */
    private double tvMonthlyRentOrigin;
    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getTvMonthName() {
        return tvMonthName;
    }

    public void setTvMonthName(String tvMonthName) {
        this.tvMonthName = tvMonthName;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public double getTvMonthlyRent() {
        return tvMonthlyRent;
    }

    public void setTvMonthlyRent(double tvMonthlyRent) {
        this.tvMonthlyRent = tvMonthlyRent;
    }

    public double getTvMonthlyRentOrigin() {
        return tvMonthlyRentOrigin;
    }

    public void setTvMonthlyRentOrigin(double tvMonthlyRentOrigin) {
        this.tvMonthlyRentOrigin = tvMonthlyRentOrigin;
    }

    /**
     * Passing this picks the TypeFactory overload for ItemSetMeal when compiled.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
