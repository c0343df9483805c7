/*
 * Carries the trip record that ApiService.postTrip returns after posting a trip id with unlock and
 * lock addresses. Every field is a String with a plain getter and setter, so each reads null until
 * set.
 */
package com.norrolio.l4_clean.model.bean;

public class PostTrip {

    private String id;
    private String user_id;
    private String imei;
    /**
     * unlock_time and locked_time are Strings here while UserTrip holds the same names as int, so
     * copying between the two classes needs a conversion.
     */
    private String unlock_time;
    /**
     * unlock_addre and locked_addre use the same names as the form fields that postTrip sends, so
     * a request and its result can be matched by name.
     */
    private String unlock_addre;
    /**
     * Coordinates are Strings here, as in UserTrip and UserTripData, and must be parsed before any
     * distance math.
     */
    private String unlock_lat;
    private String unlock_lng;
    private String locked_time;
    private String locked_addre;
    private String locked_lat;
    private String locked_lng;
    /**
     * A String, so comparisons need equals rather than ==.
     */
    private String status;
    /**
     * total_time is a String here but an int in UserTripData, so moving it between them needs
     * parsing.
     */
    private String total_time;
    /**
     * A String; any sum over trips must parse it first and handle null when it was never set.
     */
    private String amount;
    private String push_sendno;
    private String push_ecode;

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

    public String getUnlock_time() {
        return unlock_time;
    }

    public void setUnlock_time(String unlock_time) {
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

    public String getLocked_time() {
        return locked_time;
    }

    public void setLocked_time(String locked_time) {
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

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPush_sendno() {
        return push_sendno;
    }

    public void setPush_sendno(String push_sendno) {
        this.push_sendno = push_sendno;
    }

    public String getPush_ecode() {
        return push_ecode;
    }

    public void setPush_ecode(String push_ecode) {
        this.push_ecode = push_ecode;
    }
}
