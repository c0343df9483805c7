/*
 * Declares a single callback method, UserStop, for implementers to supply.
 */
package com.norrolio.l4_clean.util;

public interface InterFaceUtil {
    /**
     * 停止行程接口
     */
    void UserStop();
}
