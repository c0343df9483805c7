/*
 * Defines two shared string constants, TITLE_H5 and URL_H5, for reuse.
 */
package com.norrolio.l4_clean.constant;

public class IntentConst {
    /*******************h5intent*******************/
    public static final String TITLE_H5 = "title_h5";
    public static final String URL_H5 = "url_h5";
}
