/*
 * Parsed error body. getError returns null when the body has no "error" object, and code is 0 when
 * it is absent.
 */
package com.talvotia.trip.entity;

/**
 * Error body of a non-2xx response: {"error":{"code":..,"msg":".."}}.
 */
public class FailEntity {
    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
