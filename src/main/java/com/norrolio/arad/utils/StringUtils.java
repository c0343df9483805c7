package com.norrolio.arad.utils;

public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneFormat(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
