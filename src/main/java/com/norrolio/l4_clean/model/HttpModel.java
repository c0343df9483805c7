package com.norrolio.l4_clean.model;

/**
 * The envelope of every server answer: a code, a message and the data. Code 200 is success; any
 * other code is a failure whose message is meant for the user.
 */
public class HttpModel<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
