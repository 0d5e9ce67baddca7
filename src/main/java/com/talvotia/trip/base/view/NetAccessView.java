package com.talvotia.trip.base.view;

public interface NetAccessView extends BaseView {

    /** A request finished successfully; the code tells which one. */
    void success(int code);
}
