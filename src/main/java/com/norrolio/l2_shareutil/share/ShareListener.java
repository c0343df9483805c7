/*
 * Callback for the outcome of a share: success, failure with its exception, or cancel.
 */
package com.norrolio.l2_shareutil.share;

/**
 * 分享结果，总在主线程
 */
public interface ShareListener {

    void shareSuccess();

    void shareFailure(Exception e);

    void shareCancel();
}
