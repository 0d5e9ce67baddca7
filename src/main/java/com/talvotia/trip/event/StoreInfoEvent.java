/*
 * Carries four strings, phone, address, bankingHours and xiugeHours, all given to the only
 * constructor and each replaceable through its own setter.
 */
package com.talvotia.trip.event;

public class StoreInfoEvent {

    private String phone;
    private String address;
    private String bankingHours;
    private String xiugeHours;

    /**
     * No null or format checks, so each argument is stored exactly as passed; with no no-argument
     * constructor, every instance needs all four values up front.
     */
    public StoreInfoEvent(String phone, String address, String bankingHours, String xiugeHours) {
        this.phone = phone;
        this.address = address;
        this.bankingHours = bankingHours;
        this.xiugeHours = xiugeHours;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankingHours() {
        return bankingHours;
    }

    public void setBankingHours(String bankingHours) {
        this.bankingHours = bankingHours;
    }

    public String getXiugeHours() {
        return xiugeHours;
    }

    public void setXiugeHours(String xiugeHours) {
        this.xiugeHours = xiugeHours;
    }
}
