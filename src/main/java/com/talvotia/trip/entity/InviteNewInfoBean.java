/*
 * Groups a user's invite counts and income totals as public fields, read and written without
 * accessors.
 */
package com.talvotia.trip.entity;

public class InviteNewInfoBean {
    public String headimgUrl;
    public int invite;
    public int inviteLevel;
    public int todayInvite;
    public int yesterdayInvite;
    public double income;
    public double todayIncome;
    public double yesterdayIncome;
}
