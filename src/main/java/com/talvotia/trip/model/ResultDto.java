package com.talvotia.trip.model;

/**
 * Response envelope {code, message, result}; code 200 means success.
 */
public class ResultDto<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
