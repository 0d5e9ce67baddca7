/*
 * Wraps a single boolean, certifyResult, which reads false until it is set.
 */
package com.talvotia.trip.entity;

public class ResultEntity {
    private boolean certifyResult;

    public boolean isCertifyResult() {
        return certifyResult;
    }

    public void setCertifyResult(boolean certifyResult) {
        this.certifyResult = certifyResult;
    }
}
