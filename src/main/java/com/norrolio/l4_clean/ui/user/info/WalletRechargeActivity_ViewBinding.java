/*
 * Stores thirteen views of a WalletRechargeActivity in its fields: four fixed-amount buttons, the
 * amount EditText, the icon, label and choose mark for each of the two pay ways, the pay button
 * and the terms text. The eight ids in CLICK_IDS are looked up again into clickViews, and each
 * gets a debounced listener that forwards to the activity's onClick. unbind nulls the fields,
 * removes the listeners and clears the target; a second call throws.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * Binds the recharge screen's views and routes the amount buttons, the two pay ways, the terms
 * link and the pay button to onClick.
 */
public class WalletRechargeActivity_ViewBinding<T extends WalletRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Sized to match CLICK_IDS. The constructor fills one slot per id, so the array and the ids must
   * grow together.
   */
  private View[] clickViews = new View[8];

  /**
   * Six of these ids are also field views and are looked up a second time here. The two choose
   * rows have no field and are reachable only through clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.btn_wallet_recharge_10, R.id.btn_wallet_recharge_20,
      R.id.btn_wallet_recharge_50, R.id.btn_wallet_recharge_100, R.id.rl_register_alipay_choose,
      R.id.rl_register_wechat_choose, R.id.tv_recharge_pact, R.id.btn_wallet_recharge};

  @UiThread
  public WalletRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type. A layout change
    // that renames or retypes any of these views therefore fails at bind time.
    target.btnWalletRecharge10 = Utils.findRequiredViewAsType(source, R.id.btn_wallet_recharge_10, "field 'btnWalletRecharge10'", Button.class);
    target.btnWalletRecharge20 = Utils.findRequiredViewAsType(source, R.id.btn_wallet_recharge_20, "field 'btnWalletRecharge20'", Button.class);
    target.btnWalletRecharge50 = Utils.findRequiredViewAsType(source, R.id.btn_wallet_recharge_50, "field 'btnWalletRecharge50'", Button.class);
    target.btnWalletRecharge100 = Utils.findRequiredViewAsType(source, R.id.btn_wallet_recharge_100, "field 'btnWalletRecharge100'", Button.class);
    target.etWalletRecharge = Utils.findRequiredViewAsType(source, R.id.et_wallet_recharge, "field 'etWalletRecharge'", EditText.class);
    target.ivRegisterAlipay = Utils.findRequiredViewAsType(source, R.id.iv_register_alipay, "field 'ivRegisterAlipay'", ImageView.class);
    target.tvRegisterAlipay = Utils.findRequiredViewAsType(source, R.id.tv_register_alipay, "field 'tvRegisterAlipay'", TextView.class);
    target.ivRegisterAlipayChoose = Utils.findRequiredViewAsType(source, R.id.iv_register_alipay_choose, "field 'ivRegisterAlipayChoose'", ImageView.class);
    target.ivRegisterWechat = Utils.findRequiredViewAsType(source, R.id.iv_register_wechat, "field 'ivRegisterWechat'", ImageView.class);
    target.tvRegisterWechat = Utils.findRequiredViewAsType(source, R.id.tv_register_wechat, "field 'tvRegisterWechat'", TextView.class);
    target.ivRegisterWechatChoose = Utils.findRequiredViewAsType(source, R.id.iv_register_wechat_choose, "field 'ivRegisterWechatChoose'", ImageView.class);
    target.btnWalletRecharge = Utils.findRequiredViewAsType(source, R.id.btn_wallet_recharge, "field 'btnWalletRecharge'", Button.class);
    target.tvRechargePact = Utils.findRequiredViewAsType(source, R.id.tv_recharge_pact, "field 'tvRechargePact'", TextView.class);
    // The loop index pairs CLICK_IDS[i] with clickViews[i]. onClick receives the tapped view and
    // must branch on its id.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnWalletRecharge10 = null;
    target.btnWalletRecharge20 = null;
    target.btnWalletRecharge50 = null;
    target.btnWalletRecharge100 = null;
    target.etWalletRecharge = null;
    target.ivRegisterAlipay = null;
    target.tvRegisterAlipay = null;
    target.ivRegisterAlipayChoose = null;
    target.ivRegisterWechat = null;
    target.tvRegisterWechat = null;
    target.ivRegisterWechatChoose = null;
    target.btnWalletRecharge = null;
    target.tvRechargePact = null;

    // Listeners are removed through clickViews because the two pay-way rows have no field, and the
    // other fields were nulled above.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
