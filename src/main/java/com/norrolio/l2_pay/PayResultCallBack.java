/*
 * The four outcomes PayUtil reports for a payment, each tagged with its PayType.
 */
package com.norrolio.l2_pay;

/**
 * 支付结果回调，总在主线程
 */
public interface PayResultCallBack {

    void onSuccess(PayType payType);

    /** 支付结果确认中 */
    void onDealing(PayType payType);

    void onError(PayType payType, int errorCode);

    void onCancel(PayType payType);
}
