package com.talvotia.trip.event;

/** The cart count of one product changed (num 0 = removed). */
public class UpdateCartEvent {
    private final long productId;
    private final int num;

    public UpdateCartEvent(long productId, int num) {
        this.productId = productId;
        this.num = num;
    }
    public long getProductId() { return productId; }
    public int getNum() { return num; }
}
