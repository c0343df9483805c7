/*
 * Holds the detailed data of one trip, returned by ApiService.getTripData for the trip id it is
 * asked for, with a getter and setter per field.
 */
package com.norrolio.l4_clean.model.bean;

public class UserTripData {

    /**
     * log_id, user_id and total_time are ints and read 0 when unset; all other fields are Strings
     * and read null.
     */
    private int log_id;
    private int user_id;
    /**
     * route_info, juli, paitan and haoneng share their names with the fields that
     * ApiService.postTripData sends, so a value read here can be posted back under the same key
     * without conversion.
     */
    private String route_info;
    private int total_time;
    private String paitan;
    private String juli;
    private String haoneng;
    /**
     * Kept as a String, the same type as the imei form field used by the ApiService calls.
     */
    private String imei;
    private String unlock_lat;
    private String unlock_lng;
    private String locked_lat;
    private String locked_lng;

    public String getRoute_info() {
        return route_info;
    }

    public void setRoute_info(String route_info) {
        this.route_info = route_info;
    }

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPaitan() {
        return paitan;
    }

    public void setPaitan(String paitan) {
        this.paitan = paitan;
    }

    public String getHaoneng() {
        return haoneng;
    }

    public void setHaoneng(String haoneng) {
        this.haoneng = haoneng;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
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

    /**
     * The getters are declared in a different order from the fields; the order has no effect on
     * behavior.
     */
    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
