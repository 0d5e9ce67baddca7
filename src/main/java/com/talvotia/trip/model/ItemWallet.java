package com.talvotia.trip.model;

/** Wallet of the user (accountsDetail). */
public class ItemWallet {
    private double unlockBalance;

    public double getUnlockBalance() { return unlockBalance; }
}
