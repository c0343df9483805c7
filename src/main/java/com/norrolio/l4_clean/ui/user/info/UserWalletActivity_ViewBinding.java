/*
 * Connects UserWalletActivity's fields and click handling to its layout under ButterKnife's
 * Unbinder contract. The constructor looks up four views, keeps the two clickable ones in private
 * fields and sends their clicks to the activity's onClick, which branches on the view id. unbind
 * undoes all of this and may run only once.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserWalletActivity_ViewBinding<T extends UserWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener after the target's fields have been nulled.
   */
  private View btnUserWalletView;

  private View tvUserWalletRechargeView;

  @UiThread
  public UserWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvUserWalletKm = Utils.findRequiredViewAsType(source, R.id.tv_user_wallet_km, "field 'tvUserWalletKm'", TextView.class);
    View view;
    // The lookup is split into findRequiredView and castView so the plain view can receive a
    // listener while the field still gets a typed reference.
    view = Utils.findRequiredView(source, R.id.btn_user_wallet, "field 'btnUserWallet' and method 'onClick'");
    target.btnUserWallet = Utils.castView(view, R.id.btn_user_wallet, "field 'btnUserWallet'", Button.class);
    btnUserWalletView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, and the activity tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    target.tvUserWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_wallet_money, "field 'tvUserWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_wallet_recharge, "field 'tvUserWalletRecharge' and method 'onClick'");
    target.tvUserWalletRecharge = Utils.castView(view, R.id.tv_user_wallet_recharge, "field 'tvUserWalletRecharge'", TextView.class);
    tvUserWalletRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserWalletKm = null;
    target.btnUserWallet = null;
    target.tvUserWalletMoney = null;
    target.tvUserWalletRecharge = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views stop
    // keeping the activity referenced.
    btnUserWalletView.setOnClickListener(null);
    btnUserWalletView = null;
    tvUserWalletRechargeView.setOnClickListener(null);
    tvUserWalletRechargeView = null;

    this.target = null;
  }
}
