package com.norrolio.l4_clean.model.bean;

/**
 * Last month's credit: dateline is that month in epoch seconds.
 */
public class UserCredit {

    private int dateline;
    private String last_month_score;

    public int getDateline() {
        return dateline;
    }

    public String getLast_month_score() {
        return last_month_score;
    }
}
