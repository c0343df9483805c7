package com.norrolio.l4_clean.model.bean;

/**
 * One wallet record; addtime is epoch seconds as a string.
 */
public class MoneyDetails {

    private String reason;
    private String amount;
    private String addtime;

    public String getReason() {
        return reason;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddtime() {
        return addtime;
    }
}
