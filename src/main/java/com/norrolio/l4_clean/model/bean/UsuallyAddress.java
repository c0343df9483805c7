/*
 * Read-only usual address, with a main address, extra address text, an id, and coordinates that
 * must be parsed before use.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * A usual address; coordinates are strings.
 */
public class UsuallyAddress {

    private String id;
    private String address;
    private String address_ext;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_ext() {
        return address_ext;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
