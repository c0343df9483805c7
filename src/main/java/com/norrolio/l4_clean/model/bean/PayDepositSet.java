/*
 * Holds the deposit details that ApiService.payDepositSet returns: an amount and a description as
 * strings, plus a list of PayWay entries.
 */
package com.norrolio.l4_clean.model.bean;

import java.util.List;

public class PayDepositSet {

    private String amount;
    private String deposit_desc;
    /**
     * PayWay has no import, so it sits in this same package; the getter hands back this list
     * itself, not a copy.
     */
    private List<PayWay> payment_method;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeposit_desc() {
        return deposit_desc;
    }

    public void setDeposit_desc(String deposit_desc) {
        this.deposit_desc = deposit_desc;
    }

    public List<PayWay> getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(List<PayWay> payment_method) {
        this.payment_method = payment_method;
    }
}
