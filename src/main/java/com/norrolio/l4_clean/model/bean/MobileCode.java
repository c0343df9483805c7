package com.norrolio.l4_clean.model.bean;

/**
 * SMS code as the server sends it back, with the guid that login must return with it.
 */
public class MobileCode {

    private String code;
    private String guid;

    public String getCode() {
        return code;
    }

    public String getGuid() {
        return guid;
    }
}
