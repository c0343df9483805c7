/*
 * Holds one trip entry from the pages that ApiService.userTrip returns inside PageModel, with a
 * getter and setter per field.
 */
package com.norrolio.l4_clean.model.bean;

public class UserTrip {

    private String id;
    private String user_id;
    private String imei;
    /**
     * unlock_time and locked_time are ints, so they read 0 when absent, while the String fields
     * read null; PostTrip keeps the same names as Strings.
     */
    private int unlock_time;
    private String unlock_addre;
    /**
     * Latitude and longitude stay Strings and have to be parsed before they are used as numbers.
     */
    private String unlock_lat;
    private String unlock_lng;
    private int locked_time;
    private String locked_addre;
    private String locked_lat;
    private String locked_lng;
    /**
     * A String, so checks against a status value need equals, not ==.
     */
    private String status;
    /**
     * total has no field of the same name in PostTrip or UserTripData, which use amount and
     * total_time, so code that moves data between these classes has to map it by hand.
     */
    private String total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getUnlock_time() {
        return unlock_time;
    }

    public void setUnlock_time(int unlock_time) {
        this.unlock_time = unlock_time;
    }

    public String getUnlock_addre() {
        return unlock_addre;
    }

    public void setUnlock_addre(String unlock_addre) {
        this.unlock_addre = unlock_addre;
    }

    public String getUnlock_lat() {
        return unlock_lat;
    }

    public void setUnlock_lat(String unlock_lat) {
        this.unlock_lat = unlock_lat;
    }

    public String getUnlock_lng() {
        return unlock_lng;
    }

    public void setUnlock_lng(String unlock_lng) {
        this.unlock_lng = unlock_lng;
    }

    public int getLocked_time() {
        return locked_time;
    }

    public void setLocked_time(int locked_time) {
        this.locked_time = locked_time;
    }

    public String getLocked_addre() {
        return locked_addre;
    }

    public void setLocked_addre(String locked_addre) {
        this.locked_addre = locked_addre;
    }

    public String getLocked_lat() {
        return locked_lat;
    }

    public void setLocked_lat(String locked_lat) {
        this.locked_lat = locked_lat;
    }

    public String getLocked_lng() {
        return locked_lng;
    }

    public void setLocked_lng(String locked_lng) {
        this.locked_lng = locked_lng;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
