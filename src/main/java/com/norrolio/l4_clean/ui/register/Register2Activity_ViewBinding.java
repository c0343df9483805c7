/*
 * Binds a Register2Activity: ten view fields are looked up by id, and three views reach
 * target.onClick through debounced listeners. Two of these, rl_register_alipay_choose and
 * rl_register_wechat_choose, have no field and are reachable only through clickViews. unbind nulls
 * the ten fields, detaches the listeners through clickViews and clears target; a second call
 * throws.
 */
package com.norrolio.l4_clean.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * Binds the views of a Register2Activity and routes the two pay rows and the pay button to
 * target.onClick, as ButterKnife's processor would generate it.
 */
public class Register2Activity_ViewBinding<T extends Register2Activity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the two row views, which unbind needs to detach their listeners.
   */
  private View[] clickViews;

  @UiThread
  public Register2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, and the message
    // names the field, so a layout mismatch fails at bind time.
    target.ivRegisterStep2 = Utils.findRequiredViewAsType(source, R.id.iv_register_step2, "field 'ivRegisterStep2'", ImageView.class);
    target.tvRegisterDeposit = Utils.findRequiredViewAsType(source, R.id.tv_register_deposit, "field 'tvRegisterDeposit'", TextView.class);
    target.tvRegisterDepositDesc = Utils.findRequiredViewAsType(source, R.id.tv_register_deposit_desc, "field 'tvRegisterDepositDesc'", TextView.class);
    target.ivRegisterAlipay = Utils.findRequiredViewAsType(source, R.id.iv_register_alipay, "field 'ivRegisterAlipay'", ImageView.class);
    target.tvRegisterAlipay = Utils.findRequiredViewAsType(source, R.id.tv_register_alipay, "field 'tvRegisterAlipay'", TextView.class);
    // The choose images are bound only as fields; taps are registered on the rl_register_*_choose
    // views below, not on these images.
    target.ivRegisterAlipayChoose = Utils.findRequiredViewAsType(source, R.id.iv_register_alipay_choose, "field 'ivRegisterAlipayChoose'", ImageView.class);
    target.ivRegisterWechat = Utils.findRequiredViewAsType(source, R.id.iv_register_wechat, "field 'ivRegisterWechat'", ImageView.class);
    target.tvRegisterWechat = Utils.findRequiredViewAsType(source, R.id.tv_register_wechat, "field 'tvRegisterWechat'", TextView.class);
    target.ivRegisterWechatChoose = Utils.findRequiredViewAsType(source, R.id.iv_register_wechat_choose, "field 'ivRegisterWechatChoose'", ImageView.class);
    target.btnRegisterStep2 = Utils.findRequiredViewAsType(source, R.id.btn_register_step2, "field 'btnRegisterStep2' and method 'onClick'", Button.class);
    // The two row views come first, then the step button reused from its field so it is not looked
    // up twice.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.rl_register_alipay_choose, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.rl_register_wechat_choose, "method 'onClick'"), target.btnRegisterStep2};
    for (View view : clickViews) {
      // One debounced listener per view; the tapped view is passed to onClick, which is how the
      // two rows and the button are told apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRegisterStep2 = null;
    target.tvRegisterDeposit = null;
    target.tvRegisterDepositDesc = null;
    target.ivRegisterAlipay = null;
    target.tvRegisterAlipay = null;
    target.ivRegisterAlipayChoose = null;
    target.ivRegisterWechat = null;
    target.tvRegisterWechat = null;
    target.ivRegisterWechatChoose = null;
    target.btnRegisterStep2 = null;

    // Detaching here drops the listeners' captured reference to the activity before target is
    // cleared.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
