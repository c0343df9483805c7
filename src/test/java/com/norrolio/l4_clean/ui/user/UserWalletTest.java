/*
 * Runs the money screens with seeded user 3 signed in and checks screen text, the AppHolder user
 * and the backend's records. Payment outcome follows PayTask's static test flag: tests that pay
 * set it, and tearDown clears it. The refund test chains the wallet into MoneyRechargeActivity.
 * The recharge tests use WalletRechargeActivity with its server-supplied payment method and tiers,
 * and redeem drives the coupon screen. row reads a bound list row and is also used by
 * UserCentreTest.
 */
package com.norrolio.l4_clean.ui.user;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.ui.user.info.MoneyDetailsActivity;
import com.norrolio.l4_clean.ui.user.info.MoneyRechargeActivity;
import com.norrolio.l4_clean.ui.user.info.UserDiscountActivity;
import com.norrolio.l4_clean.ui.user.info.UserWalletActivity;
import com.norrolio.l4_clean.ui.user.info.WalletRechargeActivity;
import com.norrolio.l4_clean.util.AppHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money screens of the signed-in seeded user 3: wallet, money details, coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWalletTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is cleared after every test, whether or not that test set
        // it.
        PayTask.setPaidForTest(false);
        backend.stop();
    }

    @Test
    public void aRefundReloadsTheWalletWithTheStoredToken() {
        UserWalletActivity activity = Robolectric.setupActivity(UserWalletActivity.class);
        final TextView deposit = (TextView) activity.findViewById(R.id.tv_user_wallet_recharge);
        // The wallet loads the deposit state from the backend, and the refund label appears once
        // it has.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "退押金".equals(deposit.getText().toString());
            }
        });
        // Tapping the refund label opens a confirm dialog. That dialog is the latest one, and its
        // positive button sends the refund.
        deposit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label switching to the pay-deposit text marks the refund as done. The wallet text
        // and a deposit_pay of 0 are checked next.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "充押金".equals(deposit.getText().toString());
            }
        });
        assertEquals("押金0元", ((TextView) activity.findViewById(R.id.tv_user_wallet_money)).getText().toString());
        assertEquals(0, AppHolder.getInstance().user.getDeposit_pay());

        // 充押金 pays the deposit again and comes back to the wallet, the sign-up step kept
        shadowOf(Looper.getMainLooper()).idle();
        // With the deposit refunded, the same label now starts MoneyRechargeActivity.
        deposit.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyRechargeActivity.class.getName(), pay.getComponent().getClassName());
        // The paid flag is set and animations are turned off before the pay screen is built.
        // Payment then succeeds, and the screen's animation does not play out in full.
        PayTask.setPaidForTest(true);
        ValueAnimator.setDurationScale(0);
        final MoneyRechargeActivity recharge = Robolectric.buildActivity(MoneyRechargeActivity.class, pay).setup().get();
        final TextView amount = (TextView) recharge.findViewById(R.id.tv_register_deposit);
        TestSupport.idleUntil(() -> amount.length() > 0);
        recharge.findViewById(R.id.btn_register_step2).performClick();
        TestSupport.idleUntil(recharge::isFinishing);
        // Paying from the wallet finishes without starting another screen. Afterwards deposit_pay
        // is 1, the deposit is 199 and register_step is still 3.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(1, AppHolder.getInstance().user.getDeposit_pay());
        assertEquals("199", AppHolder.getInstance().user.getDeposit());
        assertEquals(3, AppHolder.getInstance().user.getRegister_step());
    }

    @Test
    public void aPaidRechargeOfTheDefaultTierGoesBackToTheMap() {
        PayTask.setPaidForTest(true);
        final WalletRechargeActivity activity = Robolectric.setupActivity(WalletRechargeActivity.class);
        final TextView alipay = (TextView) activity.findViewById(R.id.tv_register_alipay);
        final TextView tier = (TextView) activity.findViewById(R.id.btn_wallet_recharge_10);
        // Waits until both the payment method and the first tier's label have loaded from the
        // backend.
        TestSupport.idleUntil(() -> alipay.length() > 0 && "20元（赠1元）".equals(tier.getText().toString()));
        activity.findViewById(R.id.btn_wallet_recharge).performClick();
        TestSupport.idleUntil(activity::isFinishing);

        JsonArray orders = backend.data().getAsJsonArray("orders");
        // The newest order is the last in the backend's list, and its amount must be 20.00.
        assertEquals("20.00", orders.get(orders.size() - 1).getAsJsonObject().get("amount").getAsString());
        // 50.00 and 20 with the tier's bonus of 1
        assertEquals(71.0, Double.parseDouble(AppHolder.getInstance().user.getMoney()), 0);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        // Masking with CLEAR_TOP checks that one flag, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, map.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A second poll returns null, so exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRechargeAmountOrMethodThatCannotBePaidIsRefused() {
        final WalletRechargeActivity activity = Robolectric.setupActivity(WalletRechargeActivity.class);
        final TextView alipay = (TextView) activity.findViewById(R.id.tv_register_alipay);
        TestSupport.idleUntil(() -> alipay.length() > 0);
        ((EditText) activity.findViewById(R.id.et_wallet_recharge)).setText("99999999999");
        // The tap refuses the typed amount with the minimum-amount toast, which is checked
        // straight away with no idling.
        activity.findViewById(R.id.btn_wallet_recharge).performClick();
        assertEquals("最低充值10元", ShadowToast.getTextOfLatestToast());

        // a method the server lists but the app cannot pay with
        backend.data().getAsJsonObject("deposit").getAsJsonArray("payment_method").get(0).getAsJsonObject()
                .addProperty("payment", "unionpay");
        // Opened after the backend's first payment method was rewritten, so this screen receives
        // the changed method.
        final WalletRechargeActivity other = Robolectric.setupActivity(WalletRechargeActivity.class);
        final TextView method = (TextView) other.findViewById(R.id.tv_register_alipay);
        TestSupport.idleUntil(() -> method.length() > 0);
        // Runs what the loading posted so the next tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        other.findViewById(R.id.btn_wallet_recharge).performClick();
        TestSupport.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theWalletsPayScreensSayWhenTheirSettingsFail() {
        backend.stop();
        // The backend is stopped before either screen opens. Each screen's setup is then handed to
        // failsVisibly.
        TestSupport.failsVisibly(() -> Robolectric.setupActivity(WalletRechargeActivity.class));
        TestSupport.failsVisibly(() -> Robolectric.setupActivity(MoneyRechargeActivity.class));
    }

    @Test
    public void moneyDetailsListTheUsersLogsNewestFirst() {
        MoneyDetailsActivity activity = Robolectric.setupActivity(MoneyDetailsActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_money_details);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for all three logs and at least one laid-out row before reading.
                return list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0;
            }
        });
        // Newest first: row 0 is the ride charge of -1.00 and row 1 is the +50.00 entry.
        assertEquals("骑行消费", row(list, 0, R.id.tv_credit_fu_item_title));
        assertEquals("-1.00元", row(list, 0, R.id.tv_credit_fu_item_money));
        assertEquals("+50.00元", row(list, 1, R.id.tv_credit_fu_item_money));
    }

    @Test
    public void aCouponNumberIsBoundToTheUser() {
        redeem("YH2001");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Redeeming the number binds the backend's second coupon to user id 3.
        assertEquals("3", backend.data().getAsJsonArray("coupons").get(1).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void anEmptyCouponNumberIsRefused() {
        redeem("");
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the coupons, waits for the user's one coupon, then types the number and redeems it. */
    private void redeem(String number) {
        UserDiscountActivity activity = Robolectric.setupActivity(UserDiscountActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_user_discount);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // The same button is tapped twice, once before the number is typed and once after. The
        // first tap's posted work runs in between.
        activity.findViewById(R.id.btn_user_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_user_discount)).setText(number);
        activity.findViewById(R.id.btn_user_discount).performClick();
        // Returns once any toast has been shown, and the caller checks its text.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    /**
     * The row at that position must already be bound. Callers wait or scroll until
     * findViewHolderForAdapterPosition can return its holder.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
