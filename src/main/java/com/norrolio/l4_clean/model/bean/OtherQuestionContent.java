package com.norrolio.l4_clean.model.bean;

/**
 * One common question; content is HTML-escaped.
 */
public class OtherQuestionContent {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
