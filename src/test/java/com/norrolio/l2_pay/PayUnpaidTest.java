/*
 * Starts one ALI payment and one WX payment from a plain Robolectric activity, using made-up order
 * data, and checks that each ends in onCancel delivered on the main looper. Every callback method
 * records its outcome, prefixed with the kind of thread it ran on, so one list covers both the
 * result and the thread.
 */
package com.norrolio.l2_pay;

import android.app.Activity;
import android.os.Looper;

import com.norrolio.l4_clean.TestSupport;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayUnpaidTest {

    private final List<String> answers = new ArrayList<>();

    private final PayResultCallBack callBack = new PayResultCallBack() {
        @Override
        public void onSuccess(PayType payType) {
            answer("success " + payType);
        }

        @Override
        public void onDealing(PayType payType) {
            answer("dealing " + payType);
        }

        @Override
        public void onError(PayType payType, int errorCode) {
            answer("error " + payType + " " + errorCode);
        }

        @Override
        public void onCancel(PayType payType) {
            answer("cancel " + payType);
        }
    };

    private void answer(String what) {
        // A thread with no looper gives null here and counts as other.
        answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + what);
    }

    @Test
    public void unpaidOrdersAnswerCancelOnMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtil.pay(activity, PayType.ALI, "out_trade_no=D1&total_amount=99.00&sign=abc", callBack);
        // The WX app id is set up with the same value the request carries before wxPay is called.
        PayUtil.initWx("wx01");
        PayReq req = new PayReq();
        req.appId = "wx01";
        req.partnerId = "p1";
        req.prepayId = "pre1";
        req.packageValue = "Sign=WXPay";
        req.nonceStr = "n1";
        req.timeStamp = "1500000000";
        req.sign = "s1";
        PayUtil.wxPay(activity, req, callBack);
        // Answers can come later on the looper, so it is idled until both are in; contains does
        // not depend on which one arrived first.
        TestSupport.idleUntil(() -> answers.size() == 2);
        assertTrue(answers.contains("main cancel ALI"));
        assertTrue(answers.contains("main cancel WX"));
    }
}
