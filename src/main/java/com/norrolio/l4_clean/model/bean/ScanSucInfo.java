package com.norrolio.l4_clean.model.bean;

/**
 * Answer to a scanned or typed bike code: type 1 is a tip that ends the attempt, type 2 asks
 * whether to unlock a bike with low battery, any other type unlocks the bike in data.
 */
public class ScanSucInfo {

    private int type;
    private String message;
    private Data data;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String imei;

        public String getImei() {
            return imei;
        }
    }
}
