/*
 * Row model for a bound bank card. It has no setters, so its fields come only from deserializing
 * the response. type() hands the entity to the TypeFactory so CommonAdapter gets the view type for
 * this row.
 */
package com.talvotia.trip.entity;

import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.type.TypeFactory;

/**
 * 已绑定的银行卡（banksList 接口返回）
 */
public class BankListEntity implements Visitable {
    private int id;
    private String bankName;
    private String cardName;
    private String cardNo;
    private String cardTypeLabel;
    private String cardLogo;
    private String cardBackground;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardTypeLabel() {
        return cardTypeLabel;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    /**
     * Passing this picks the TypeFactory overload for BankListEntity at compile time; that is the
     * visitor double dispatch.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
