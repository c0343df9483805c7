package com.norrolio.l4_clean.model.bean;

/**
 * Price of the ride in progress so far.
 */
public class UseBikeMoney {

    private String price;

    public String getPrice() {
        return price;
    }
}
