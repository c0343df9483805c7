package com.norrolio.l4_clean.model.bean;

/**
 * A coupon; totime, the end of its validity, is epoch seconds as a string.
 */
public class UserDiscount {

    private String number;
    private String amount;
    private String totime;

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotime() {
        return totime;
    }
}
