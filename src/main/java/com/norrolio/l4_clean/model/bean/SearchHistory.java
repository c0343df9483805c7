/*
 * A place with its title, address text and coordinates. The setters fill it before it is stored,
 * and the getters feed SearchHistoryAdapter's rows.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * A picked place kept in Arad.db, keyed by its POI id.
 */
public class SearchHistory {

    /**
     * The id can be set but has no getter in this class.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Coordinates are doubles here, unlike UsuallyAddress, which keeps them as strings.
     */
    private double lat;
    private double lon;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
