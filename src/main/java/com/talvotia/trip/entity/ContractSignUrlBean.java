/*
 * Holds one string, contractSignUrl, with a getter and setter; it stays null until set.
 */
package com.talvotia.trip.entity;

public class ContractSignUrlBean {

    private String contractSignUrl;

    public String getContractSignUrl() {
        return contractSignUrl;
    }

    public void setContractSignUrl(String contractSignUrl) {
        this.contractSignUrl = contractSignUrl;
    }
}
