/*
 * Pairs a presenter that requests a refund QR code for a rental order id with the view that
 * receives the resulting RefundQrCodeBean.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.RefundQrCodeBean;

public interface FinishCarContract {
    interface FinishCarPresenter extends Presenter {
        /**
         * 获取退单二维码
         * @param carRentOrderId 租赁订单id
         */
        void showRefundQrCode(String carRentOrderId);
    }
    interface FinishCarView extends NetAccessView {
        void getRefundQrCode(RefundQrCodeBean result);
    }
}
