/*
 * Shared constants: int codes for screen and page selection, string keys, the API base URL and the
 * text a scanned QR code must contain. Values overlap between groups; for example, YHXY and
 * USUALLY_ADDRESS are both 1, and ZBDC and USUALLY_ADDRESS_CHANGE are both 9.
 */
package com.norrolio.l4_clean.util;

import com.norrolio.l4_clean.L4Application;

public class Constants {
    public static final int MAIN = 0;
    public static final int USUALLY_ADDRESS = 1;
    public static final int SEARCH = 2;
    public static final int HELP = 3;
    public static final int USER_INFO_HEAD = 5;
    /**
     * YHXY to GYWM run from 1 to 11. WebActivity.from() switches on these values to pick a page.
     */
    public static final int YHXY = 1;
    public static final int YJSM = 2;
    public static final int CZXY = 3;
    public static final int FWTK = 4;
    public static final int SYBZ = 5;
    public static final int TKSM = 6;
    public static final int YHQSYSM = 7;
    public static final int XYGZJX = 8;
    public static final int ZBDC = 9;
    public static final int CZSM = 10;
    public static final int GYWM = 11;
    public static final int USUALLY_ADDRESS_CHANGE = 9;


    public static final int HELP_LOCK = 25;
    public static final int HELP_TOOL = 26;
    public static final int HELP_WARNING = 27;


    public static final String PUSH = "isReceivePush";
    public static final String USER_TOKEN = "userToken";
    public static final String USER_SECRET = "userSecret";
    public static final String USE_TIME = "useTime";
    public static final String P_User_Id = "userId";


    public static final String P_ISFIRSTLOAD = "asfaagdse";

    /**
     * This is computed when the class loads, so L4Application.getContext() must already return a
     * context before Constants is first used.
     */
    public static String MAP_STYLE_PATH = L4Application.getContext().getFilesDir().getAbsolutePath() + "/custom_config_map";

    public static String URL ="http://vehicles.service.example/apis/";

    /**
     * ScanUtil accepts a scan only if its text contains this string.
     */
    public static String SCANQRSTR ="http://test.service.example";

    public static final int SCAN_LOCK = 33;

    public static final int MANUAL_LOCK = 34;
}
