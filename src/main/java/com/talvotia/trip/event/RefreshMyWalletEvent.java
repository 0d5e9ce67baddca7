package com.talvotia.trip.event;

/**
 * 刷新我的钱包
 */
public class RefreshMyWalletEvent {
}
