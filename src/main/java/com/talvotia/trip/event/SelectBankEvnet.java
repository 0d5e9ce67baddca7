/*
 * Pairs a BankListEntity2 with an int selectPosition, both supplied to the only constructor and
 * replaceable through setters. The entity reference is stored as passed, so changes made to that
 * object elsewhere show through getBankListEntity2.
 */
package com.talvotia.trip.event;

import com.talvotia.trip.entity.BankListEntity2;

public class SelectBankEvnet {
    public BankListEntity2 getBankListEntity2() {
        return bankListEntity2;
    }

    public void setBankListEntity2(BankListEntity2 bankListEntity2) {
        this.bankListEntity2 = bankListEntity2;
    }

    private BankListEntity2 bankListEntity2;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private int selectPosition;
    public  SelectBankEvnet(BankListEntity2 bankListEntity2,int selectPosition){
        this.bankListEntity2 = bankListEntity2;
        this.selectPosition = selectPosition;
    }
}
