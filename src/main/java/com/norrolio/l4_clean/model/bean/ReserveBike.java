package com.norrolio.l4_clean.model.bean;

/**
 * A reservation just made; etime is its expiry in epoch seconds.
 */
public class ReserveBike {

    private String id;
    private long etime;

    public String getId() {
        return id;
    }

    public long getEtime() {
        return etime;
    }
}
