/*
 * Holds one usage record as plain String fields: identifiers (id, user, IMEI, vehicle number), a
 * timestamp, an unlock group and a locked group each with time, address, latitude and longitude,
 * then status, ride, total time, amount and three pairs of push send-number and error-code fields.
 * Each getter returns its field and each setter stores its argument unchanged. Nothing is parsed,
 * validated or defaulted, so an unset field reads as null and any text is accepted, even a
 * non-numeric coordinate or amount.
 */
package com.norrolio.l4_clean.model.bean;

public class UserUse {
    /**
     * Identifiers are text, so compare them with equals; in text ordering "10" sorts before "9".
     */
    private String id;
    private String user_id;
    private String imei;
    private String vehicle_no;

    private String addtime;
    /**
     * The unlock_ fields and the locked_ fields below form two parallel groups of time, address,
     * latitude and longitude, and a setter on one group never touches the other.
     */
    private String unlock_time;
    private String unlock_addre;
    /**
     * Coordinates stay as strings, so a caller needing numbers must parse them itself, for example
     * with Double.parseDouble, and handle null or malformed text.
     */
    private String unlock_lat;
    private String unlock_lng;
    private String locked_time;
    private String locked_addre;
    private String locked_lat;
    private String locked_lng;
    /**
     * Status is free text rather than an enum, so this class enforces no set of allowed values.
     */
    private String status;
    private String ride;
    private String total_time;
    /**
     * Amount and total time are strings, so no arithmetic or rounding happens here; they keep
     * whatever text the setter received.
     */
    private String amount;
    /**
     * This send-number and error-code pair is separate from the unlock_ and locked_ pairs below,
     * and setting one pair leaves the others unchanged.
     */
    private String push_sendno;
    private String push_ecode;

    private String unlock_push_sendno;
    private String unlock_push_ecode;

    private String locked_push_sendno;
    private String locked_push_ecode;


    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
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

    public String getUnlock_push_sendno() {
        return unlock_push_sendno;
    }

    public void setUnlock_push_sendno(String unlock_push_sendno) {
        this.unlock_push_sendno = unlock_push_sendno;
    }

    public String getUnlock_push_ecode() {
        return unlock_push_ecode;
    }

    public void setUnlock_push_ecode(String unlock_push_ecode) {
        this.unlock_push_ecode = unlock_push_ecode;
    }

    public String getLocked_push_sendno() {
        return locked_push_sendno;
    }

    public void setLocked_push_sendno(String locked_push_sendno) {
        this.locked_push_sendno = locked_push_sendno;
    }

    public String getLocked_push_ecode() {
        return locked_push_ecode;
    }

    public void setLocked_push_ecode(String locked_push_ecode) {
        this.locked_push_ecode = locked_push_ecode;
    }
}
