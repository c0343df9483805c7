/*
 * Tells which payment SDK a PayResultCallBack result came from.
 */
package com.norrolio.l2_pay;

/**
 * 支付方式：支付宝、微信
 */
public enum PayType {
    ALI, WX
}
