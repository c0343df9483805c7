package com.norrolio.l4_clean.ui.user.info;

import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l2_pay.PayType;
import com.norrolio.l4_clean.ui.register.Register2Activity;
import com.norrolio.l4_clean.util.AppHolder;

/**
 * 充押金 from the wallet: Register2Activity's deposit screen for a user past sign-up. A paid
 * deposit marks the user's deposit and goes back to the wallet; his register step is kept.
 */
public class MoneyRechargeActivity extends Register2Activity {

    @Override
    public void onSuccess(PayType payType) {
        hideProgress();
        AppHolder.getInstance().user.setDeposit(mCash);
        AppHolder.getInstance().user.setDeposit_pay(1);
        MessageUtils.showShortToast(this, "支付成功");
        finish();
    }
}
