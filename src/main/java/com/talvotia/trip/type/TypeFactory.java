/*
 * Declares the contract that ties list item models to row view types. Each model class gets an
 * overload that returns an int type code, and a single method turns such a code plus an already
 * built View back into a BaseViewHolder. The overloads differ only in parameter type, so Java
 * picks among them at compile time from the static type of the argument.
 */
package com.talvotia.trip.type;

import android.view.View;

import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.entity.BankListEntity2;
import com.talvotia.trip.holder.BaseViewHolder;
import com.talvotia.trip.model.ItemAccountHistorys;
import com.talvotia.trip.model.ItemAddImg;
import com.talvotia.trip.model.ItemAddress;
import com.talvotia.trip.model.ItemBatteryInfo;
import com.talvotia.trip.model.ItemCart;
import com.talvotia.trip.model.ItemCommitOrder;
import com.talvotia.trip.model.ItemDay;
import com.talvotia.trip.model.ItemGetProblem;
import com.talvotia.trip.model.ItemGoods;
import com.talvotia.trip.model.ItemGoodsType;
import com.talvotia.trip.model.ItemGroup;
import com.talvotia.trip.model.ItemImg;
import com.talvotia.trip.model.ItemLeave;
import com.talvotia.trip.model.ItemMallOrder;
import com.talvotia.trip.model.ItemMallOrderProduct;
import com.talvotia.trip.model.ItemMallShop;
import com.talvotia.trip.model.ItemMallShopGoods;
import com.talvotia.trip.model.ItemMessage;
import com.talvotia.trip.model.ItemMyMessage;
import com.talvotia.trip.model.ItemOldBattery;
import com.talvotia.trip.model.ItemRecord;
import com.talvotia.trip.model.ItemRentMessage;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.model.ItemRentRecord;
import com.talvotia.trip.model.ItemRentTime;
import com.talvotia.trip.model.ItemRepairOrder;
import com.talvotia.trip.model.ItemRepairman;
import com.talvotia.trip.model.ItemServiceShop;
import com.talvotia.trip.model.ItemSetMeal;
import com.talvotia.trip.model.ItemWalletRecord;
import com.talvotia.trip.model.ItemWithdraw;
import com.talvotia.trip.model.PopBean;
import com.talvotia.trip.model.ShareItem;

/**
 * An implementation must keep the two halves consistent: every int a type overload returns should
 * be a value createViewHolder recognises, or the holder lookup for that row finds no match.
 */
public interface TypeFactory {
    int type(ItemAddress entity);

    int type(ItemDay entity);

    int type(ItemGroup entity);

    int type(ItemImg entity);

    int type(ItemBatteryInfo entity);

    int type(ItemGoods entity);

    int type(ItemSetMeal entity);

    int type(ItemRentMessage entity);

    int type(ItemMallShop entity);

    int type(ItemMallShopGoods entity);

    int type(ItemCart entity);

    int type(ShareItem entity);

    int type(ItemRepairOrder entity);

    int type(ItemMallOrder entity);

    int type(ItemAddImg entity);

    int type(ItemLeave entity);

    int type(BankListEntity entity);

    int type(ItemWalletRecord entity);

    int type(ItemMessage entity);

    int type(ItemMallOrderProduct entity);

    int type(ItemServiceShop entity);

    int type(PopBean entity);

    int type(ItemRepairman entity);

    int type(ItemGoodsType entity);

    int type(ItemWithdraw entity);

    int type(ItemCommitOrder entity);

    int type(ItemRecord entity);

    /**
     * Nested ListBean types are distinct classes, so they get their own overloads, separate from
     * any outer model of similar name.
     */
    int type(ItemAccountHistorys.ListBean entity);


    int type(ItemOldBattery entity);

    int type(ItemMyMessage entity);

    int type(ItemRentTime entity);

    int type(ItemRentRecord entity);

    int type(ItemRentOrder.ListBean entity);

    int type(BankListEntity2 entity);

    int type(ItemGetProblem itemGetProblem);

    /**
     * Receives a code produced by one of the overloads above and the View for that row; it is the
     * only way back from the int to a holder.
     */
    BaseViewHolder createViewHolder(int type, View view);
}
