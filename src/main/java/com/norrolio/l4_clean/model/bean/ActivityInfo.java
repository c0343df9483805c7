package com.norrolio.l4_clean.model.bean;

/**
 * Operations notice shown on the main screen: its title and the page it opens.
 */
public class ActivityInfo {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
