/*
 * Settings holder in two forms: the outer class keeps the settings as one raw string,
 * qhcxAppSettings, and the inner class QhcxAppSettingsBean declares typed fields for withdraw
 * limits and fees, display texts and city lists. No code here parses the string into the inner
 * class, so callers must do that step and keep both in step themselves.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class AppSetBean {


    /**
     * A non-static inner class: each instance needs an enclosing AppSetBean, as in outer.new
     * QhcxAppSettingsBean(), and holds a reference to it.
     */
    public class QhcxAppSettingsBean {

        /**
         * The numeric fields are primitive ints, so a value that was never set reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int ifExchangeShowActivity;
        private int minWithDrawAmount;
        private int maxWithDrawAmount;
        /**
         * withDrawFee and withDrawFeeType are plain ints; nothing here applies the fee or checks
         * the type.
         */
        private int withDrawFee;
        private int withDrawFeeType;
        /**
         * Kept as raw text; nothing here parses or checks it.
         */
        private String allowWithDrawTime;
        private String customerServicePhone;
        private String exchangeShowActivityContent;
        private String exchangeShowActivityImage;
        /**
         * Both list fields are null until set. Their getters return the stored list itself, so a
         * caller that edits the returned list changes this bean.
         */
        private List<String> exchangeShowActivityApplyCities;
        private List<String> limitRentCarCities;
        private String packageChargeDesc;

        public void setPackageChargeDesc(String packageChargeDesc) {
            this.packageChargeDesc = packageChargeDesc;
        }

        public String getPackageChargeDesc() {
            return packageChargeDesc;
        }

        public int getIfExchangeShowActivity() {
            return ifExchangeShowActivity;
        }

        public void setIfExchangeShowActivity(int ifExchangeShowActivity) {
            this.ifExchangeShowActivity = ifExchangeShowActivity;
        }

        public String getExchangeShowActivityContent() {
            return exchangeShowActivityContent;
        }

        public void setExchangeShowActivityContent(String exchangeShowActivityContent) {
            this.exchangeShowActivityContent = exchangeShowActivityContent;
        }

        public String getExchangeShowActivityImage() {
            return exchangeShowActivityImage;
        }

        public void setExchangeShowActivityImage(String exchangeShowActivityImage) {
            this.exchangeShowActivityImage = exchangeShowActivityImage;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public int getMinWithDrawAmount() {
            return minWithDrawAmount;
        }

        public void setMinWithDrawAmount(int minWithDrawAmount) {
            this.minWithDrawAmount = minWithDrawAmount;
        }

        public int getMaxWithDrawAmount() {
            return maxWithDrawAmount;
        }

        public void setMaxWithDrawAmount(int maxWithDrawAmount) {
            this.maxWithDrawAmount = maxWithDrawAmount;
        }

        public int getWithDrawFee() {
            return withDrawFee;
        }

        public void setWithDrawFee(int withDrawFee) {
            this.withDrawFee = withDrawFee;
        }

        public int getWithDrawFeeType() {
            return withDrawFeeType;
        }

        public void setWithDrawFeeType(int withDrawFeeType) {
            this.withDrawFeeType = withDrawFeeType;
        }

        public String getAllowWithDrawTime() {
            return allowWithDrawTime;
        }

        public void setAllowWithDrawTime(String allowWithDrawTime) {
            this.allowWithDrawTime = allowWithDrawTime;
        }

        public List<String> getExchangeShowActivityApplyCities() {
            return exchangeShowActivityApplyCities;
        }

        public void setExchangeShowActivityApplyCities(List<String> exchangeShowActivityApplyCities) {
            this.exchangeShowActivityApplyCities = exchangeShowActivityApplyCities;
        }

        public List<String> getLimitRentCarCities() {
            return limitRentCarCities;
        }

        public void setLimitRentCarCities(List<String> limitRentCarCities) {
            this.limitRentCarCities = limitRentCarCities;
        }
    }


    /**
     * Null until setQhcxAppSettings is called; nothing here checks its format.
     */
    private String qhcxAppSettings;

    public String getQhcxAppSettings() {
        return qhcxAppSettings;
    }

    public void setQhcxAppSettings(String qhcxAppSettings) {
        this.qhcxAppSettings = qhcxAppSettings;
    }
}
