/*
 * Immutable pair of an int code and a message text, fixed in the constructor and only read
 * afterwards.
 */
package com.talvotia.trip.base.rxbus;

public class RxbusEventBaen {

    private final int code;
    private final String message;

    public RxbusEventBaen(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
