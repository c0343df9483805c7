package com.norrolio.l4_clean.model.bean;

/**
 * One credit record; create_time is epoch seconds as a string.
 */
public class UserCreditHistory {

    private String describe;
    private String score;
    private String create_time;

    public String getDescribe() {
        return describe;
    }

    public String getScore() {
        return score;
    }

    public String getCreate_time() {
        return create_time;
    }
}
