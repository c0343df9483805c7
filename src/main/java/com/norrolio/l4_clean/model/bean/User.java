/*
 * Serializable account record for the signed-in user, holding identity, credentials, profile and
 * balances. Only avatar, register_step, deposit_pay, deposit and money have setters, so only these
 * can be changed in place after loading.
 */
package com.norrolio.l4_clean.model.bean;

import java.io.Serializable;

/**
 * The signed-in user, kept in the serialized AppHolder; money, deposit and score are strings.
 */
public class User implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored copies readable after changes to the class that stay
     * compatible with them.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String mobile;
    /**
     * The access token and secret are the credentials for this account.
     */
    private String accessToken;
    private String accessSecret;
    private String avatar;
    private String unickname;
    private String truename;
    /**
     * register_step and deposit_pay are ints, so an absent value reads as 0.
     */
    private int register_step;
    private int deposit_pay;
    /**
     * Balances are strings, so any arithmetic has to parse them first.
     */
    private String deposit;
    private String money;
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnickname() {
        return unickname;
    }

    public String getTruename() {
        return truename;
    }

    public int getRegister_step() {
        return register_step;
    }

    public void setRegister_step(int register_step) {
        this.register_step = register_step;
    }

    public int getDeposit_pay() {
        return deposit_pay;
    }

    public void setDeposit_pay(int deposit_pay) {
        this.deposit_pay = deposit_pay;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }
}
