package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.CarOrderRentPreBean;
import com.talvotia.trip.entity.PayOrderIdBean;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RentOrderEntity;
import com.talvotia.trip.entity.WXScoreOrderBean;

/**
 * Contract for the vehicle order confirmation screen. Each show* request on the presenter reports
 * back through one matching get* method on the view, or through the view's error display.
 */
public interface ConfirmVehicleOrderContract {
    interface ConfirmVehicleOrderPresenter extends Presenter {
        /**
         * 获取车辆出面预支付信息试算
         * @param ueSn 车辆编号
         */
        void showCarOrderRentPre(String ueSn);

        /**
         * 获取微信支付分预约单信息
         * @param productId 产品id
         */
        void showWXScoreOrder(int productId);

        /**
         * 微信支付分预约单结果查询
         */
        void showWXScoreOrderResult(String orderNo);

        /**
         * 获取车辆预支付订单号
         */
        void showVehiclePrePayOrderId();

        /**
         * 获取车辆租赁预支付信息
         * @param ueSn 机器序列号
         * @param rentTime 租赁时间
         * @param rentType 支付方式，1，支付宝；2微信；0余额
         * @param money 在线支付货币数
         * @param payOrder 预支付订单号
         * @param couponId 卡券Id
         * @param payCode 微信支付时调用wx.login返回的code 可空，wxAppId必传
         * @param wxAppId 微信APPID 可空，payCode必传
         * @param ueSn1 机器编号,多电池时传
         */
        void showVehicleRentPayOrder(String ueSn, int rentTime, int rentType, double money, String payOrder,String couponId,String payCode,String wxAppId,String ueSn1);

        /**
         * 查询支付购买结果
         * @param id 订单号
         */
        void showPayResult(long id);

        /**
         * 取消预约
         */
        void showWxScoreOrderCancel(String orderNo);

        /**
         *   电池续租或充值 返回订单支付参数
         * @param month 租赁时间
         * @param advance_money 预付押金
         * @param ueSn 电池编号
         * @param payOrderId 可空 预支付接口返回值，单电池传"",双电池客户传生成的预支付ID
         * @param payType 1支付宝 2微信
         * @param couponId1 可空租金优惠券ID
         * @param couponId2 可空押金优惠券ID
         */
        void showRenewalTopup(int month, int advance_money, String ueSn, String payOrderId, String payType, String couponId1, String couponId2);

        /**
         * 查询当前用户租赁的电池编号
         */
        void showUeList();
    }

    /**
     * Most results arrive as the parsed response objects. getPayResult gets only the raw status
     * text, and getUeList gets a single battery entry rather than the whole list.
     */
    interface ConfirmVehicleOrderView extends NetAccessView{
        void getCarOrderRentPre(CarOrderRentPreBean result);
        void getWXScoreOrder(WXScoreOrderBean result);
        void getVehiclePrePayOrderId(PayOrderIdBean result);
        void getVehicleRentPayOrder(RentOrderEntity result);
        void getPayResult(String status);
        void getRenewalTopup(ReletEntity result);
        void getUeList(RentBatteryInfoEntity.Data5Bean result);
    }
}
