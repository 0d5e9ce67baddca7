/*
 * Maps the current user's details: identity, certification, package and order states, rental days,
 * balance, coupon count and agent settings, plus a nested store entity that carries a deposit
 * amount. Fields are private with getters only, so values reach them by reflection and otherwise
 * keep Java defaults: 0 for numbers and null for references.
 */
package com.talvotia.trip.model;

/** Current user (currentUserDetail); also kept as JSON in SPUtils "userInfojson". */
public class ItemUserDetail {
    private int id;
    private String phoneNumber;
    private String realname;
    private String identityNumber;
    private String headimgUrl;
    private int certifyResult;
    private int packageType;
    private int orderStatus;
    private String rentOrderStatus;
    private int overDays;
    private int surplusDays;
    private double unlockBalance;
    private int userCouponsNum;
    /**
     * Some flags and ids here, such as isSeparateUser, agentId and rentOrderStatus, are strings
     * while other states are ints, so compare each one using its own type.
     */
    private String isSeparateUser;
    private String agentId;
    private String showCouponAgentIds;
    private String qhcxAppSettings;
    /**
     * ebikeStoreEntity is null whenever nothing wrote it, so check getEbikeStoreEntity before
     * reading getDepositAmount, which is itself text.
     */
    private EbikeStoreEntityBean ebikeStoreEntity;

    public int getId() { return id; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getRealname() { return realname; }
    public String getIdentityNumber() { return identityNumber; }
    public String getHeadimgUrl() { return headimgUrl; }
    public int getCertifyResult() { return certifyResult; }
    public int getPackageType() { return packageType; }
    public int getOrderStatus() { return orderStatus; }
    public String getRentOrderStatus() { return rentOrderStatus; }
    public int getOverDays() { return overDays; }
    public int getSurplusDays() { return surplusDays; }
    public double getUnlockBalance() { return unlockBalance; }
    public int getUserCouponsNum() { return userCouponsNum; }
    public String getIsSeparateUser() { return isSeparateUser; }
    public String getAgentId() { return agentId; }
    public String getShowCouponAgentIds() { return showCouponAgentIds; }
    public String getQhcxAppSettings() { return qhcxAppSettings; }
    public EbikeStoreEntityBean getEbikeStoreEntity() { return ebikeStoreEntity; }

    public static class EbikeStoreEntityBean {
        private String depositAmount;

        public String getDepositAmount() { return depositAmount; }
    }
}
