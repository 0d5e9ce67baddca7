package com.talvotia.trip.event;

/**
 * 添加银行卡完成
 */
public class RefreshBankEvent {
}
