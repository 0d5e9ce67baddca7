/*
 * A data-free marker type whose class alone is its whole message.
 */
package com.talvotia.trip.entity;

/**
 * 用于退出登录的注销的eventbus
 */

public class LogoutEvent {

    public LogoutEvent() {
    }
}
