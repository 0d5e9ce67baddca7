/*
 * Implements the type contract by using Android layout resource ids as the view type codes. Each
 * overload returns the R.layout id for its model without reading the model's contents, so every
 * instance of a class gets the same type. createViewHolder then switches on that same id to pick
 * the holder class and wraps the given View in it. The two halves must be edited together: adding
 * a model means a new interface overload, a new overload here returning a layout id, and a
 * matching case in the switch.
 */
package com.talvotia.trip.type;

import android.view.View;

import com.talvotia.trip.R;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.entity.BankListEntity2;
import com.talvotia.trip.holder.BaseViewHolder;
import com.talvotia.trip.holder.ItemAccountHistorysViewHolder;
import com.talvotia.trip.holder.ItemAddImgViewHolder;
import com.talvotia.trip.holder.ItemAddressViewHolder;
import com.talvotia.trip.holder.ItemBankViewHolder;
import com.talvotia.trip.holder.ItemBankViewHolder2;
import com.talvotia.trip.holder.ItemBatteryInfoViewHolder;
import com.talvotia.trip.holder.ItemCartViewHolder;
import com.talvotia.trip.holder.ItemCommitOrderViewHolder;
import com.talvotia.trip.holder.ItemDayViewHolder;
import com.talvotia.trip.holder.ItemGetProblemViewHolder;
import com.talvotia.trip.holder.ItemGoodsTypeViewHolder;
import com.talvotia.trip.holder.ItemGoodsViewHolder;
import com.talvotia.trip.holder.ItemGroupViewHolder;
import com.talvotia.trip.holder.ItemImgViewHolder;
import com.talvotia.trip.holder.ItemLeaveViewHolder;
import com.talvotia.trip.holder.ItemMallOrderProductViewHolder;
import com.talvotia.trip.holder.ItemMallOrderViewHolder;
import com.talvotia.trip.holder.ItemMallShopGoodsViewHolder;
import com.talvotia.trip.holder.ItemMallShopViewHolder;
import com.talvotia.trip.holder.ItemMessageViewHolder;
import com.talvotia.trip.holder.ItemMyMessageViewHolder;
import com.talvotia.trip.holder.ItemOldBatteryViewHolder;
import com.talvotia.trip.holder.ItemRecordViewHolder;
import com.talvotia.trip.holder.ItemRentMessageViewHolder;
import com.talvotia.trip.holder.ItemRentOrderViewHolder;
import com.talvotia.trip.holder.ItemRentRecordViewHolder;
import com.talvotia.trip.holder.ItemRentTimeViewHolder;
import com.talvotia.trip.holder.ItemRepairOrderViewHolder;
import com.talvotia.trip.holder.ItemRepairmanViewHolder;
import com.talvotia.trip.holder.ItemServiceShopViewHolder;
import com.talvotia.trip.holder.ItemSetMealViewHolder;
import com.talvotia.trip.holder.ItemWalletRecordViewHolder;
import com.talvotia.trip.holder.ItemWithdrawViewHolder;
import com.talvotia.trip.holder.PopIdVerifyViewHolder;
import com.talvotia.trip.holder.ShareItemHolder;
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
 * Holds no state, so one instance can be shared across lists and its methods called in any order;
 * every result depends only on which overload or case is chosen.
 */
public class TypeFactoryForList implements TypeFactory {
    /**
     * Layout ids are unique per resource, and each overload here returns a different one, so the
     * codes of different models never collide without a separate numbering scheme; for example
     * ItemAddress maps to R.layout.item_address, which the switch below turns into an
     * ItemAddressViewHolder.
     */
    @Override
    public int type(ItemAddress entity) {
        return R.layout.item_address;
    }

    @Override
    public int type(ItemDay entity) {
        return R.layout.item_day;
    }

    @Override
    public int type(ItemGroup entity) {
        return R.layout.item_group;
    }

    @Override
    public int type(ItemImg entity) {
        return R.layout.item_img;
    }

    @Override
    public int type(ItemBatteryInfo entity) {
        return R.layout.item_battery_info;
    }

    @Override
    public int type(ItemGoods entity) {
        return R.layout.item_goods;
    }

    @Override
    public int type(ItemSetMeal entity) {
        return R.layout.item_set_meal;
    }

    @Override
    public int type(ItemRentMessage entity) {
        return R.layout.item_rent_message;
    }

    @Override
    public int type(ItemMallShop entity) {
        return R.layout.item_mall_shop;
    }

    @Override
    public int type(ItemMallShopGoods entity) {
        return R.layout.item_mall_shop_goods;
    }

    @Override
    public int type(ItemCart entity) {
        return R.layout.item_cart;
    }

    /**
     * ShareItem is the one model whose layout is named layout_share rather than item_…; the switch
     * must use this exact id to reach ShareItemHolder.
     */
    @Override
    public int type(ShareItem entity) {
        return R.layout.layout_share;
    }

    @Override
    public int type(ItemRepairOrder entity) {
        return R.layout.item_repair_order;
    }

    @Override
    public int type(ItemMallOrder entity) {
        return R.layout.item_mall_order;
    }

    @Override
    public int type(ItemAddImg entity) {
        return R.layout.item_addimg;
    }

    @Override
    public int type(ItemLeave entity) {
        return R.layout.item_leave;
    }

    @Override
    public int type(BankListEntity entity) {
        return R.layout.item_bank;
    }

    @Override
    public int type(ItemWalletRecord entity) {
        return R.layout.item_wallet_record;
    }

    @Override
    public int type(ItemMessage entity) {
        return R.layout.item_message;
    }

    @Override
    public int type(ItemMallOrderProduct entity) {
        return R.layout.item_mall_order_product;
    }

    @Override
    public int type(ItemServiceShop entity) {
        return R.layout.item_service_shop;
    }

    /**
     * PopBean maps to item_popup_idverify, whose holder is PopIdVerifyViewHolder, so here the
     * holder name does not follow the model name.
     */
    @Override
    public int type(PopBean entity) {
        return R.layout.item_popup_idverify;
    }

    @Override
    public int type(ItemRepairman entity) {
        return R.layout.item_repairman;
    }

    @Override
    public int type(ItemGoodsType entity) {
        return R.layout.item_goods_type;
    }

    @Override
    public int type(ItemWithdraw entity) {
        return R.layout.item_withdraw;
    }

    @Override
    public int type(ItemCommitOrder entity) {
        return R.layout.item_commit_order;
    }

    @Override
    public int type(ItemRecord entity) {
        return R.layout.item_record;
    }

    /**
     * Rows come from the nested ListBean of ItemAccountHistorys, mapped to
     * R.layout.item_account_historys and then to ItemAccountHistorysViewHolder.
     */
    @Override
    public int type(ItemAccountHistorys.ListBean entity) {
        return R.layout.item_account_historys;
    }

    @Override
    public int type(ItemOldBattery entity) {
        return R.layout.item_old_battery;
    }

    @Override
    public int type(ItemMyMessage entity) {
        return R.layout.item_my_message;
    }

    @Override
    public int type(ItemRentTime entity) {
        return R.layout.item_rent_time;
    }

    @Override
    public int type(ItemRentRecord entity) {
        return R.layout.item_rent_record;
    }

    /**
     * Rows come from the nested ListBean of ItemRentOrder, mapped to R.layout.item_rent_order and
     * then to ItemRentOrderViewHolder.
     */
    @Override
    public int type(ItemRentOrder.ListBean entity) {
        return R.layout.item_rent_order;
    }

    /**
     * BankListEntity and BankListEntity2 get separate layouts, item_bank and item_bank2, so the
     * switch can tell them apart and build ItemBankViewHolder or ItemBankViewHolder2.
     */
    @Override
    public int type(BankListEntity2 entity) {
        return R.layout.item_bank2;
    }

    /**
     * The parameter is named differently from the others but, like them, is not read; the result
     * is always R.layout.item_get_problem.
     */
    @Override
    public int type(ItemGetProblem itemGetProblem) {
        return R.layout.item_get_problem;
    }

    /**
     * Maps a type code back to a holder by matching it against the same layout ids the overloads
     * return, passing itemView unchanged to the chosen holder's constructor. A new holder object
     * is created on each call that matches; nothing is cached here.
     */
    @Override
    public BaseViewHolder createViewHolder(int type, View itemView) {
        // Switching on R.layout values requires them to be compile-time constants. Each id appears
        // in exactly one case, so a code matches at most one holder; a code of 0, which no
        // resource id takes, or the id of any layout not listed, falls through to default.
        switch (type) {
            case R.layout.item_address:
                return new ItemAddressViewHolder(itemView);
            case R.layout.item_day:
                return new ItemDayViewHolder(itemView);
            case R.layout.item_group:
                return new ItemGroupViewHolder(itemView);
            case R.layout.item_img:
                return new ItemImgViewHolder(itemView);
            case R.layout.item_battery_info:
                return new ItemBatteryInfoViewHolder(itemView);
            case R.layout.item_goods:
                return new ItemGoodsViewHolder(itemView);
            case R.layout.item_set_meal:
                return new ItemSetMealViewHolder(itemView);
            // R.layout.layout_share routes to ShareItemHolder, whose name lacks the ViewHolder
            // suffix used elsewhere; changing the layout id returned for ShareItem without
            // updating this case would send ShareItem rows to default.
            case R.layout.layout_share:
                return new ShareItemHolder(itemView);
            case R.layout.item_mall_shop:
                return new ItemMallShopViewHolder(itemView);
            case R.layout.item_mall_shop_goods:
                return new ItemMallShopGoodsViewHolder(itemView);
            case R.layout.item_cart:
                return new ItemCartViewHolder(itemView);
            // item_rent_message sits after item_cart here though its overload comes before
            // ItemMallShop; the case order is free because cases are matched by value.
            case R.layout.item_rent_message:
                return new ItemRentMessageViewHolder(itemView);
            case R.layout.item_repair_order:
                return new ItemRepairOrderViewHolder(itemView);
            case R.layout.item_mall_order:
                return new ItemMallOrderViewHolder(itemView);
            case R.layout.item_addimg:
                return new ItemAddImgViewHolder(itemView);
            case R.layout.item_leave:
                return new ItemLeaveViewHolder(itemView);
            case R.layout.item_bank:
                return new ItemBankViewHolder(itemView);
            case R.layout.item_wallet_record:
                return new ItemWalletRecordViewHolder(itemView);
            case R.layout.item_message:
                return new ItemMessageViewHolder(itemView);
            case R.layout.item_mall_order_product:
                return new ItemMallOrderProductViewHolder(itemView);
            case R.layout.item_service_shop:
                return new ItemServiceShopViewHolder(itemView);
            // Rows typed by PopBean land here, building PopIdVerifyViewHolder from the
            // item_popup_idverify view.
            case R.layout.item_popup_idverify:
                return new PopIdVerifyViewHolder(itemView);
            case R.layout.item_repairman:
                return new ItemRepairmanViewHolder(itemView);
            case R.layout.item_goods_type:
                return new ItemGoodsTypeViewHolder(itemView);
            case R.layout.item_withdraw:
                return new ItemWithdrawViewHolder(itemView);
            case R.layout.item_commit_order:
                return new ItemCommitOrderViewHolder(itemView);
            case R.layout.item_record:
                return new ItemRecordViewHolder(itemView);
            case R.layout.item_account_historys:
                return new ItemAccountHistorysViewHolder(itemView);
            case R.layout.item_old_battery:
                return new ItemOldBatteryViewHolder(itemView);
            case R.layout.item_my_message:
                return new ItemMyMessageViewHolder(itemView);
            case R.layout.item_rent_time:
                return new ItemRentTimeViewHolder(itemView);
            case R.layout.item_rent_record:
                return new ItemRentRecordViewHolder(itemView);
            case R.layout.item_rent_order:
                return new ItemRentOrderViewHolder(itemView);
            case R.layout.item_bank2:
                return new ItemBankViewHolder2(itemView);
            case R.layout.item_get_problem:
                return new ItemGetProblemViewHolder(itemView);
            // A code that no case matches yields null rather than an exception, so the caller
            // receives no holder for that row; any new model whose layout id is missing from the
            // switch ends up on this path.
            default:
                return null;
        }
    }
}
