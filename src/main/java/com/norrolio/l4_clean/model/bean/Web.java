/*
 * Read-only set of eleven named web pages, one field per page code. Each page is a title and a
 * link, and any page the server leaves out comes back as null.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * The web pages by name; WebActivity picks one by the page code in Constants (YHXY ... GYWM).
 */
public class Web {

    private Page yhxy;
    private Page yjsm;
    private Page czxy;
    private Page fwtk;
    private Page sybz;
    private Page tksm;
    private Page yhq_sysm;
    private Page xy_gzjx;
    private Page zbdc;
    private Page czsm;
    private Page gywm;

    public Page getYhxy() {
        return yhxy;
    }

    public Page getYjsm() {
        return yjsm;
    }

    public Page getCzxy() {
        return czxy;
    }

    public Page getFwtk() {
        return fwtk;
    }

    public Page getSybz() {
        return sybz;
    }

    public Page getTksm() {
        return tksm;
    }

    public Page getYhq_sysm() {
        return yhq_sysm;
    }

    public Page getXy_gzjx() {
        return xy_gzjx;
    }

    public Page getZbdc() {
        return zbdc;
    }

    public Page getCzsm() {
        return czsm;
    }

    public Page getGywm() {
        return gywm;
    }

    /**
     * One web page: the title to show and the URL to load.
     */
    public static class Page {

        private String title;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
