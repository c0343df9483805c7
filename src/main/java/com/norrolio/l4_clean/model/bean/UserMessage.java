package com.norrolio.l4_clean.model.bean;

/**
 * A message to the user; addtime is epoch seconds.
 */
public class UserMessage {

    private String title;
    private String content;
    private int addtime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAddtime() {
        return addtime;
    }
}
