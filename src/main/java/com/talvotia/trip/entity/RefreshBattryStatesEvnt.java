/*
 * A data-free marker type whose class alone conveys the signal.
 */
package com.talvotia.trip.entity;

/**
 * 订单详情刷新界面锦衣实体类
 */

public class RefreshBattryStatesEvnt {

    public RefreshBattryStatesEvnt() {
    }
}
