/*
 * Row model for a selectable bank card. Its setters let a screen fill or change it, and
 * selectPosition marks the chosen card. type() resolves its view type through the TypeFactory
 * overload for this class.
 */
package com.talvotia.trip.entity;

import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.type.TypeFactory;

/**
 * 可选银行卡
 */
public class BankListEntity2 implements Visitable {
    private String bankName;
    private String cardLogo;
    private String cardName;
    /**
     * Whether this card is the selected one; false until set. It is read through the boolean
     * getter getSelectPosition.
     */
    private boolean selectPosition;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public boolean getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(boolean selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Picks the TypeFactory overload for BankListEntity2 by static type, separate from the
     * BankListEntity row.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
