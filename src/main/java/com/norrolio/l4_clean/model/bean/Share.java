/*
 * Read-only share content: title, description, picture and link, each a string.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * Share content: title, text, picture and link.
 */
public class Share {

    private String title;
    private String desc;
    private String pic;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
