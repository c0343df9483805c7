/*
 * Holds the configuration values that ApiService.configInfo returns from config/info, one plain
 * field with a getter and setter each. Every value is a String except unlock_expire, so callers
 * must parse the amount and count strings before doing arithmetic on them.
 */
package com.norrolio.l4_clean.model.bean;

public class ConfigInfo {

    private String car_amount; //车辆数量
    private String minimum_limit; //最少使用费
    /**
     * The send_pay_* values are four separate fields, not a table, so adding another tier means a
     * new field plus its own getter and setter.
     */
    private String send_pay_ten; //充值赠送余额
    private String send_pay_twenty; //充值赠送余额
    private String send_pay_fifty; //充值赠送余额
    private String send_pay_hundred; //充值赠送余额
    /**
     * A String like the other amounts; PayDepositSet carries its own amount string from
     * deposit/info.
     */
    private String deposit_amount; //押金金额
    /**
     * A primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int unlock_expire; //过期时间

    public String getCar_amount() {
        return car_amount;
    }

    public void setCar_amount(String car_amount) {
        this.car_amount = car_amount;
    }

    public String getMinimum_limit() {
        return minimum_limit;
    }

    public void setMinimum_limit(String minimum_limit) {
        this.minimum_limit = minimum_limit;
    }

    public String getSend_pay_ten() {
        return send_pay_ten;
    }

    public void setSend_pay_ten(String send_pay_ten) {
        this.send_pay_ten = send_pay_ten;
    }

    public String getSend_pay_twenty() {
        return send_pay_twenty;
    }

    public void setSend_pay_twenty(String send_pay_twenty) {
        this.send_pay_twenty = send_pay_twenty;
    }

    public String getSend_pay_fifty() {
        return send_pay_fifty;
    }

    public void setSend_pay_fifty(String send_pay_fifty) {
        this.send_pay_fifty = send_pay_fifty;
    }

    public String getSend_pay_hundred() {
        return send_pay_hundred;
    }

    public void setSend_pay_hundred(String send_pay_hundred) {
        this.send_pay_hundred = send_pay_hundred;
    }

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public int getUnlock_expire() {
        return unlock_expire;
    }

    public void setUnlock_expire(int unlock_expire) {
        this.unlock_expire = unlock_expire;
    }
}
