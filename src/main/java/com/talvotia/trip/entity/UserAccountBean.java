/*
 * Holds an account's balances and a list of detail records, each a DetailListVosBean. Every
 * amount, balance and time is kept as a String, so nothing here parses, sums or compares them.
 * totalBalance is not computed from lockBalance and unlockBalance; the three are set
 * independently. Fields stay null until their setters run.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class UserAccountBean {
    private String totalBalance;
    private String lockBalance;
    private String unlockBalance;
    /**
     * Null until setDetailListVos runs; the getter returns this same list object, so changes made
     * through it affect this bean.
     */
    private List<DetailListVosBean> detailListVos;

    public String getUnlockBalance() {
        return unlockBalance;
    }

    public void setUnlockBalance(String unlockBalance) {
        this.unlockBalance = unlockBalance;
    }

    public String getLockBalance() {
        return lockBalance;
    }

    public void setLockBalance(String lockBalance) {
        this.lockBalance = lockBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public List<DetailListVosBean> getDetailListVos() {
        return detailListVos;
    }

    public void setDetailListVos(List<DetailListVosBean> detailListVos) {
        this.detailListVos = detailListVos;
    }

    /**
     * Static nested class, so each record can be built without an enclosing UserAccountBean; its
     * fields are all Strings reached only through getters and setters.
     */
    public static class DetailListVosBean {
        private String trxType;

        private String amount;
        /**
         * Per-record balance, held apart from the outer totals; no code here keeps the two in
         * step.
         */
        private String balance;
        private String withdrawCardNo;
        private String withdrawChannel;
        private String expectSettTime;
        private String createTime;
        /**
         * A String rather than a boolean, so callers must compare its text against the values they
         * expect; its accessors are named getIsCompleteSett and setIsCompleteSett.
         */
        private String isCompleteSett;
        private String remark;
        private String id;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsCompleteSett() {
            return isCompleteSett;
        }

        public void setIsCompleteSett(String isCompleteSett) {
            this.isCompleteSett = isCompleteSett;
        }


        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpectSettTime() {
            return expectSettTime;
        }

        public void setExpectSettTime(String expectSettTime) {
            this.expectSettTime = expectSettTime;
        }

        public String getWithdrawChannel() {
            return withdrawChannel;
        }

        public void setWithdrawChannel(String withdrawChannel) {
            this.withdrawChannel = withdrawChannel;
        }

        public String getWithdrawCardNo() {
            return withdrawCardNo;
        }

        public void setWithdrawCardNo(String withdrawCardNo) {
            this.withdrawCardNo = withdrawCardNo;
        }


        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTrxType() {
            return trxType;
        }

        public void setTrxType(String trxType) {
            this.trxType = trxType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
