package com.norrolio.l4_clean.model.bean;

/**
 * A help entry (main screen tips, help list): title, picture and the page it opens.
 */
public class UserNotLoginHelp {

    private String title;
    private String pic;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
