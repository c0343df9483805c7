package com.norrolio.l4_clean.model.bean;

/**
 * A payment method: name, icon and the code sent as payment.
 */
public class PayWay {

    private String name;
    private String icon;
    private String payment;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPayment() {
        return payment;
    }
}
